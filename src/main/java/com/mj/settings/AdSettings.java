/*
 * Global settings held by a lazily created singleton, plus a shared static map of SDK names.
 */
package com.mj.settings;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告聚合的全局设置
 */
public class AdSettings {
    // 后台配置的各平台SDK名称，按Ration类型存放
    public static Map<Integer, String> sdkNames = new HashMap<Integer, String>();

    private static AdSettings instance;

    private boolean autoUpdate;
    private boolean requestFailed;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized AdSettings getInstance() {
        if (instance == null)
            instance = new AdSettings();
        return instance;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public void setRequestFailed(boolean requestFailed) {
        this.requestFailed = requestFailed;
    }
}
