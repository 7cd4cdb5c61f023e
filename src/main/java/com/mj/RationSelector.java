/*
 * Holds a single flag, true until set otherwise, that reports whether SDK initialization is still
 * pending.
 */
package com.mj;

/**
 * 记录各广告SDK是否还需要初始化
 */
public class RationSelector {
    private boolean initPending = true;

    public boolean isInitPending() {
        return initPending;
    }

    public void setInitPending(boolean initPending) {
        this.initPending = initPending;
    }
}
