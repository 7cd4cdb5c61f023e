/*
 * Runnable that holds an adapter and a view; run passes the view to the adapter's addView, so the
 * attach happens on whichever thread runs it.
 */
package com.mj;

import android.view.ViewGroup;

/**
 * 在UI线程把广告view加入Adapter所在布局的容器
 */
public class AdViewAttacher implements Runnable {
    private final BaseAdapter adapter;
    private final ViewGroup adView;

    public AdViewAttacher(BaseAdapter adapter, ViewGroup adView) {
        this.adapter = adapter;
        this.adView = adView;
    }

    @Override
    public void run() {
        adapter.addAdView(adView);
    }
}
