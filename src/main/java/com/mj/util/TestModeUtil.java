/*
 * Static helpers for detecting the optional ZhuamobTargeting class and its test run mode,
 * converting dp to pixels, Base64 encoding, creating HTTP clients and decoding gzip.
 */
package com.mj.util;

import android.util.Base64;

import com.zhuamob.android.ZhuamobTargeting;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 测试模式、定向参数与网络请求的工具方法
 */
public final class TestModeUtil {

    /**
     * 应用把运行模式设为TEST时为测试模式
     */
    public static boolean isTestMode() {
        // Short-circuit evaluation means ZhuamobTargeting is touched only after the class lookup
        // has succeeded.
        return isTargetingEnabled() && ZhuamobTargeting.getRunMode() == ZhuamobTargeting.RunMode.TEST;
    }

    /**
     * 应用集成了ZhuamobTargeting时，才把其中的定向参数传给各SDK
     */
    public static boolean isTargetingEnabled() {
        try {
            // The class is looked up on every call; nothing is cached.
            Class.forName("com.zhuamob.android.ZhuamobTargeting");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static float dipToPx(int dip, double density) {
        // Example: 50 dp at density 1.5 gives 75.0 px.
        return (float) (dip * density);
    }

    public static String encode(String data) {
        // NO_WRAP keeps the encoded output on one line.
        return Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);
    }

    /**
     * 每次返回新的客户端
     */
    public static HttpClient getHttpClient() {
        return new DefaultHttpClient();
    }

    public static String readGzip(InputStream in) throws IOException {
        GZIPInputStream gzip = new GZIPInputStream(in);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        // All bytes are collected before decoding, so a UTF-8 character split across two 1024-byte
        // reads still decodes correctly.
        while ((n = gzip.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        gzip.close();
        return out.toString("UTF-8");
    }
}
