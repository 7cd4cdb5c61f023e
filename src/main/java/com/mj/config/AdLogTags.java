/*
 * Log tag constant and the exchange request address, resolved from a system property when the
 * class loads.
 */
package com.mj.config;

/**
 * 日志标签与互推广告服务器地址
 */
public final class AdLogTags {
    public static final String TAG = "MjAd";

    // 互推广告的请求地址，可用系统属性 mj.exchange.url 指向别的服务器
    public static String EXCHANGE_URL = System.getProperty("mj.exchange.url", "http://ad.example/exchange.php");
}
