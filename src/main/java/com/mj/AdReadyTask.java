/*
 * Runnable that, as AdViewAttacher does, hands a ready ad view to its adapter.
 */
package com.mj;

import android.view.ViewGroup;

/**
 * 广告就绪后显示它
 */
public final class AdReadyTask extends AdViewAttacher {

    public AdReadyTask(BaseAdapter adapter, ViewGroup adView) {
        super(adapter, adView);
    }
}
