/*
 * Mutable banner style whose RGB defaults give white text on a black background; the remaining
 * settings start at zero.
 */
package com.mj.obj;

/**
 * 广告条的样式：文字颜色、背景颜色、定位与刷新间隔
 */
public class AdStyle {
    public int textRed = 255;
    public int textGreen = 255;
    public int textBlue = 255;
    public int backgroundRed = 0;
    public int backgroundGreen = 0;
    public int backgroundBlue = 0;
    public int sdkOption;
    public int locationMode;
    public int refreshInterval;
}
