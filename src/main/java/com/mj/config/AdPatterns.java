/*
 * Computes MD5 digests of strings as lowercase hex.
 */
package com.mj.config;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 请求数据的签名
 */
public final class AdPatterns {

    /**
     * 返回数据的MD5值（32位小写十六进制）
     */
    public static String sign(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"));
            // Signum 1 keeps the number positive, and %032x restores leading zeros: a digest whose
            // first byte is 0x0f would otherwise print only 31 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Any failure, including the NullPointerException from a null argument, is rethrown as
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
