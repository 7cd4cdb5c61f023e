/*
 * Runnable that shows an adapter's view in its MjLayout's container. It moves the view there if
 * needed, has BaseAdapter remove stale views, then starts a slide-in animation chosen by ad type
 * and screen density.
 */
package com.mj.tasks;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mj.BaseAdapter;
import com.mj.MjLayout;
import com.mj.animation.SlideAnimation;
import com.mj.config.AdLogTags;

/**
 * 在布局的容器中显示广告view，移除旧的广告并滑入
 */
public final class AdDisplayTask implements Runnable {
    private final MjLayout layout;
    private final View adView;
    private final int type;

    public AdDisplayTask(MjLayout layout, View adView, int type) {
        this.layout = layout;
        this.adView = adView;
        this.type = type;
    }

    @Override
    public void run() {
        RelativeLayout container = layout.containerRef.get();
        // The container is held weakly; once it has been collected, the task does nothing.
        if (container == null)
            return;
        // A view may have only one parent, so it is detached from any other parent before being
        // added; a view already in the container stays in place.
        if (adView.getParent() != container) {
            if (adView.getParent() != null)
                ((ViewGroup) adView.getParent()).removeView(adView);
            container.addView(adView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
        BaseAdapter.removeStaleViews(layout);
        adView.startAnimation(new SlideAnimation().slideIn(type, layout.getResources().getDisplayMetrics().density));
        Log.d(AdLogTags.TAG, "display ad type=" + type);
    }
}
