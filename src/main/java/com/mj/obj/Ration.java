/*
 * Mutable record of one ad network entry, chosen by its type.
 */
package com.mj.obj;

/**
 * 一条广告配置：广告平台类型及其在该平台上的key值
 */
public class Ration {
    public int id;
    public int type;
    public String key;
    public String secondKey;
    public String secret;
    public boolean debugMode;
    public boolean testModeKey;
}
