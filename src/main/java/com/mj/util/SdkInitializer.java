package com.mj.util;

/**
 * 各广告SDK的预加载：BaseAdapter在类加载和每次构造时创建它，这里的SDK都不需要额外初始化
 */
public class SdkInitializer {
}
