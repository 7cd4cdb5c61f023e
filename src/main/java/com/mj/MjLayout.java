/*
 * Banner layout that owns one inner RelativeLayout container for ad views and receives request
 * results from adapters. The constructor adds that container as its first child. It also fills
 * shared public state that adapters read: weak references, a Handler, the style, the screen width,
 * a 50 dp ad height and a RationSelector. A successful server response adds a close button beside
 * the container, so the layout then has two children.
 */
package com.mj;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mj.config.AdLogTags;
import com.mj.obj.AdStyle;
import com.mj.util.TestModeUtil;

import java.lang.ref.WeakReference;

/**
 * 广告条布局：各Adapter把广告显示在它的容器里，并把请求结果报告给它
 */
public class MjLayout extends RelativeLayout {
    public WeakReference<Activity> activityRef;
    public WeakReference<RelativeLayout> layoutRef;
    public WeakReference<RelativeLayout> containerRef;
    public Handler handler;
    public AdStyle adConfig;
    public Location location;
    public int screenWidth;
    public int adHeight;
    public String channelId;
    public RationSelector rationSelector;
    //点击关闭按钮的时间
    public long lastShowTime;
    public boolean clicked;

    /**
     * The context must be an Activity, or the cast throws ClassCastException; the no-argument
     * Handler binds to the constructing thread's looper.
     */
    public MjLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        activityRef = new WeakReference<Activity>((Activity) context);
        layoutRef = new WeakReference<RelativeLayout>(this);
        RelativeLayout container = new RelativeLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        containerRef = new WeakReference<RelativeLayout>(container);
        handler = new Handler();
        adConfig = new AdStyle();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        // At density 2.0 the 50 dp height becomes 100 px, truncated by the int cast.
        adHeight = (int) TestModeUtil.dipToPx(50, dm.density);
        rationSelector = new RationSelector();
    }

    public void onAdRequested(String status, String msg) {
        Log.d(AdLogTags.TAG, "onAdRequested status=" + status + " " + msg);
    }

    /**
     * status为"1"表示成功，"0"表示失败；成功时显示关闭按钮
     */
    public void onServerResponse(String status, String msg, int type) {
        Log.d(AdLogTags.TAG, "onServerResponse type=" + type + " status=" + status + " " + msg);
        // Requiring exactly one child, the container, means a repeated success adds no second
        // close button.
        if ("1".equals(status) && getChildCount() == 1) {
            TextView close = new TextView(getContext());
            close.setText("关闭");
            close.setOnClickListener(new AdDismissListener(this));
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_RIGHT);
            addView(close, params);
        }
    }

    public void onAdResponse(String adViewTime, String md5, String status, String msg, int type) {
        Log.d(AdLogTags.TAG, "onAdResponse adViewTime=" + adViewTime + " md5=" + md5);
        // Delegates to onServerResponse, so an ad response with status "1" also adds the close
        // button.
        onServerResponse(status, msg, type);
    }
}
