/*
 * Base for ad network adapters: each is built, usually by AdapterLoader, from a layout and its
 * Ration, and keeps only a weak reference to the layout. The constructor reads colours, screen
 * size, package name, location and targeting values from the layout and its activity into a
 * parameter map keyed by number. A static block runs the SDK initializer and fixes the ration
 * types that swap the values of keys 53 and 54. addAdView puts a subclass's view into the layout's
 * container and then removes older children once the new view has content.
 */
package com.mj;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mj.config.AdLogTags;
import com.mj.obj.AdStyle;
import com.mj.obj.Ration;
import com.mj.util.SdkInitializer;
import com.mj.util.TestModeUtil;
import com.zhuamob.android.ZhuamobTargeting;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseAdapter {
    public Ration ration;

    /**
     * Volatile so that a value written through setEnabled on one thread is seen by adapter code
     * running on another.
     */
    public volatile boolean enabled = true;

    /**
     * The layout this adapter was built for. The weak reference lets the layout be collected;
     * readers must handle get() returning null.
     */
    public WeakReference<MjLayout> layoutRef;

    // 这些类型的SDK使用另一组53、54号参数
    private static List specialTypes;

    static {
        // Runs once, when the class is first initialized, before any adapter constructor runs.
        new SdkInitializer();
        // contains on this list compares by Integer equality, so a ration type matches only when
        // its boxed value equals one of these numbers.
        specialTypes = Arrays.asList(new Integer[]{10, 16, 26, 30, 36, 37, 99});
    }

    public BaseAdapter(MjLayout adMjLayout, Ration r) {
        layoutRef = new WeakReference<MjLayout>(adMjLayout);
        this.ration = r;
        //预装SDK的key值

        final String key = r.key;
        final String secret = r.secret;
        final boolean debugMode = r.debugMode;

        // The layout may already have been collected; then no parameters are read and only the
        // initializer at the end runs.
        MjLayout layout = this.layoutRef.get();

        if (layout != null) {
            AdStyle adStyle = layout.adConfig;
            // Color.rgb makes opaque colours from the AdStyle parts; for example red 255, green 0,
            // blue 0 yields 0xFFFF0000.
            int backgroundTextColor = Color.rgb(adStyle.textRed, adStyle.textGreen, adStyle.textBlue);
            int backgroundColor = Color.rgb(adStyle.backgroundRed, adStyle.backgroundGreen, adStyle.backgroundBlue);
            int strokeColor = Color.rgb(65, 65, 65);
            final Activity activity = layout.activityRef.get();
            // Without a live activity, neither the display nor the package name can be read, so
            // the map is not built.
            if (activity != null) {
                boolean testMode = TestModeUtil.isTestMode();

                // 传给各广告SDK的初始化参数，按编号存放
                Map<Integer, Object> data = new HashMap<Integer, Object>();

                Context context = layout.activityRef.get();
                data.put(1, context);
                data.put(2, key); //APPkey
                data.put(3, secret); //PlaceID
                data.put(4, adStyle.sdkOption);

                // In test mode key 5 holds what the targeting class returns for debugMode;
                // otherwise it holds the ration's own debugMode flag.
                if (testMode)
                    data.put(5, ZhuamobTargeting.getTestMode(debugMode)); //debug Mode
                else
                    data.put(5, debugMode); //debug Mode

                data.put(6, activity);
                data.put(7, backgroundTextColor);
                data.put(8, backgroundColor);
                data.put(9, 255);
                data.put(10, null);
                data.put(11, null);
                data.put(12, 0);
                data.put(13, 0);
                data.put(14, false);
                data.put(15, null);
                data.put(16, false);

                // Targeting keys 17 to 21 come from the targeting class only in test mode;
                // otherwise gender is fixed to "male" and keys 18 to 21 are null.
                if (testMode) {
                    ZhuamobTargeting.Gender sex = ZhuamobTargeting.getGender();
                    if (sex == ZhuamobTargeting.Gender.FEMALE)
                        data.put(17, "female");
                    else if (sex == ZhuamobTargeting.Gender.MALE)
                        data.put(17, "male");
                    else
                        data.put(17, null);

                    data.put(18, ZhuamobTargeting.getBirthDate());

                    data.put(19, ZhuamobTargeting.getPostalCode());

                    data.put(20, adStyle.locationMode == 1);

                    data.put(21, ZhuamobTargeting.getKeywords());

                } else {
                    data.put(17, "male");
                    data.put(18, null);
                    data.put(19, null);
                    data.put(20, null);
                    data.put(21, null);

                }

                Display display = activity.getWindowManager().getDefaultDisplay();
                // Screen size as text in width x height form, for example "480x800".
                data.put(22, "" + display.getWidth() + "x" + display.getHeight());
                data.put(23, null);
                data.put(24, true);
                data.put(25, activity.getPackageName());
                data.put(26, 0);
                data.put(27, 0);
                data.put(28, 0);
                data.put(29, 0);
                if (testMode)
                    data.put(30, ZhuamobTargeting.getBirthDate() != null ? new SimpleDateFormat("yyyyMMdd").format(ZhuamobTargeting.getBirthDate().getTime()) : null);
                else
                    data.put(31, null);
                data.put(31, layout.location);
                data.put(32, 0);
                data.put(33, strokeColor);
                data.put(34, 255);
                data.put(35, 5);
                data.put(36, true);
                data.put(37, 15);
                data.put(38, null);
                data.put(39, null);
                data.put(40, 0);
                data.put(41, -1);
                data.put(42, false);
                data.put(43, "Mj SDK v1.0.0");
                data.put(44, 311);
                data.put(45, 0);
                data.put(46, 0);
                data.put(47, false);
                data.put(48, 0);
                data.put(49, true);
                data.put(50, 0.0);
                data.put(51, 0.0);
                data.put(52, null);
                data.put(53, false);
                data.put(54, true);
                data.put(55, null);
                data.put(56, null);
                data.put(57, null);
                data.put(58, null);
                data.put(59, layout.screenWidth);
                data.put(60, layout.adHeight);
                // For a listed type, such as 10, key 53 becomes true and key 54 false; every other
                // type keeps false and true.
                if (specialTypes.contains(this.ration.type)) {
                    data.put(53, true);
                    data.put(54, false);
                }

                data.put(61, 1);
                data.put(62, 2);
                data.put(63, 2);

                // Coordinates are passed only when locationMode is 1 and a location is known;
                // otherwise keys 65 and 66 hold the Integer 0, not a Double.
                if (adStyle.locationMode == 1 && layout.location != null ) {
                    data.put(64, true);
                    data.put(65, layout.location.getLatitude());
                    data.put(66, layout.location.getLongitude());
                } else {
                    //如果location没有获取到，传0
                    data.put(64, false);
                    data.put(65, 0);
                    data.put(66, 0);
                }

                data.put(67, null);
                data.put(68, "");
                data.put(69, "");
            }
        }
        new SdkInitializer();
    }

    /**
     * Subclasses declare how they check their SDK; callers must handle
     * PackageManager.NameNotFoundException.
     */
    public abstract void checkInstalled() throws PackageManager.NameNotFoundException;

    /**
     * A view can have only one parent, so it is detached from any previous container by clearing
     * that container. The cast assumes the old parent is a RelativeLayout. Nothing is added once
     * the layout is gone.
     */
    protected final void addAdView(ViewGroup adView) {
        MjLayout layout = layoutRef.get();
        if (layout == null)
            return;
        if (adView.getParent() != null) {
            ((RelativeLayout) adView.getParent()).removeAllViews();
        }
        // The new view fills the container's width and wraps its height, and is appended after any
        // existing children.
        layout.containerRef.get().addView(adView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        //移除stale adview
        removeStaleAdViews(layout, adView);
    }

    /**
     * 移除父布局中除最后一个之外的所有子view
     *
     * @param layout
     */
    public static void removeStaleViews(MjLayout layout) {
        // Removing index 0 count minus 1 times leaves only the last child; for example, with 3
        // children two removals leave the newest one.
        int count = layout.containerRef.get().getChildCount();
        if (count > 1) {
            for (int i = 0; i < count - 1; i++) {
                if (layout.containerRef.get().getChildAt(0) != null) {
                    Log.d(AdLogTags.TAG, "remove pre adview " + layout.containerRef.get().getChildAt(0));
                    layout.containerRef.get().removeViewAt(0);
                }
            }
        }
    }

    /**
     * 新广告有内容时，移除布局中遗留的旧广告
     */
    public static void removeStaleAdViews(MjLayout layout, ViewGroup adView) {
        // Same removal as removeStaleViews, but only when the new ad view already has children, so
        // an empty new view never displaces the ad that is showing.
        int count = layout.containerRef.get().getChildCount();
        int adNum = adView.getChildCount();
        // For example, with 2 container children and an ad view holding 1 child, index 0 is
        // removed once and the new view stays.
        if (count > 1 && adNum > 0) {
            for (int i = 0; i < count - 1; i++) {
                if (layout.containerRef.get().getChildAt(0) != null) {
                    Log.d(AdLogTags.TAG, "remove pre adview " + layout.containerRef.get().getChildAt(0));
                    layout.containerRef.get().removeViewAt(0);
                }
            }
        }
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
