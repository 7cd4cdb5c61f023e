/*
 * Turns a Ration into a live ad adapter by reflection. loadAdapter picks this class's own class
 * loader, then selectAdapter switches on the ration's type, probes for a marker class of that
 * type's SDK and, if it loads, builds the matching adapter class through its (MjLayout, Ration)
 * constructor. A missing marker class is logged with a name from AdSettings.sdkNames and turns on
 * auto update, and null is returned, as it also is for a type with no case. The last result is
 * kept in the adapter field.
 */
package com.mj;

import android.util.Log;

import com.mj.config.AdLogTags;
import com.mj.obj.Ration;
import com.mj.settings.AdSettings;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

// 将需要使用的广告SDK动态加载到内存中
public final class AdapterLoader {

    /**
     * Set at the start of each loadAdapter call and read by selectAdapter and instantiateAdapter,
     * which are reached only through loadAdapter; it is null before the first call.
     */
    private ClassLoader classLoader;

    //当前AdapterView的实例
    private BaseAdapter adapter = null;

    //初始化实例化相应的AdapterView
    private BaseAdapter instantiateAdapter(String adapterClass,
                                           MjLayout layout, Ration ration)
            throws ClassNotFoundException, IllegalAccessException,
            InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        // The cast is not checked at run time, so a named class that is not a BaseAdapter subtype
        // is only caught when the new instance is returned.
        @SuppressWarnings("unchecked")
        final Class<? extends BaseAdapter> clazz = (Class<? extends BaseAdapter>) classLoader
                .loadClass(adapterClass);
        // Each adapter class needs a public constructor taking exactly (MjLayout, Ration);
        // getConstructor sees only public constructors and otherwise throws NoSuchMethodException,
        // which passes up to the caller.
        final Constructor<? extends BaseAdapter> constructor = clazz
                .getConstructor(MjLayout.class,Ration.class);
        // An exception thrown inside the adapter's constructor reaches the caller wrapped in
        // InvocationTargetException.
        return constructor.newInstance(layout, ration);
    }

    // 按Ration的类型找到已集成的SDK，并实例化对应的AdapterView
    private BaseAdapter selectAdapter(MjLayout layout, Ration ration)
            throws IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {

        // Only ClassNotFoundException is handled here; the other reflection exceptions propagate
        // through loadAdapter to its caller.
        try {
            // 逐一判断，哪一个SDK存在，则返回
            switch (ration.type) {
                // Each case probes one marker class of an SDK: when it is absent, loadClass throws
                // ClassNotFoundException and control goes to the catch block; when it loads, the
                // matching adapter is built and returned.
                case 1:
                    // For example, type 1 is served only when com.mj.ad.MjExchangeWebview can be
                    // loaded, and then com.mj.adapters.MjExchangeAdapter is instantiated.
                    if (classLoader.loadClass("com.mj.ad.MjExchangeWebview") != null)
                        return instantiateAdapter("com.mj.adapters.MjExchangeAdapter",
                                layout, ration);
                case 2:
                    if (classLoader.loadClass("cn.smartmad.ads.android.SMAdBannerView") != null)
                        return instantiateAdapter("com.mj.adapters.SmartAdAdapter",
                                layout, ration);
                case 3:
                    if (classLoader.loadClass("net.youmi.android.AdView") != null)
                        return instantiateAdapter("com.mj.adapters.YoumiAdapter",
                                layout, ration);
                case 4:
                    if (classLoader.loadClass("com.wiyun.ad.AdView") != null)
                        return instantiateAdapter("com.mj.adapters.WiyunAdapter",
                                layout, ration);
                case 5:
                    if (classLoader.loadClass("cn.casee.adsdk.CaseeAdView") != null)
                        return instantiateAdapter("com.mj.adapters.CaseeAdapter",
                                layout, ration);
                case 6:
                    if (classLoader.loadClass("com.wooboo.adlib_android.WoobooAdView") != null)
                        return instantiateAdapter("com.mj.adapters.WoobooAdapter",
                                layout, ration);
                case 7:
                    if (classLoader.loadClass("cn.domob.android.ads.DomobAdView") != null)
                        return instantiateAdapter("com.mj.adapters.DomobAdapter",
                                layout, ration);
                case 8:
                    if (classLoader.loadClass("com.adchina.android.ads.views.AdView") != null)
                        return instantiateAdapter("com.mj.adapters.AdChinaAdapter",
                                layout, ration);
                case 9:
                    if (classLoader.loadClass("com.vpon.adon.android.AdView") != null)
                        return instantiateAdapter("com.mj.adapters.VponAdapter",
                                layout, ration);
                case 10:
                    if (classLoader.loadClass("com.energysource.adtouch.ad.AdHelper") != null)
                        return instantiateAdapter("com.mj.adapters.AdTouchAdapter",
                                layout, ration);
                case 11:
                    if (classLoader.loadClass("com.adwo.adsdk.AdwoAdView") != null)
                        return instantiateAdapter("com.mj.adapters.AdwoAdapter",
                                layout, ration);
                case 12:
                    if (classLoader.loadClass("com.baidu.mobads.AdView") != null)
                        return instantiateAdapter("com.mj.adapters.AdBaiduAdapter",
                                layout, ration);
                case 13:
                    if (classLoader.loadClass("cn.immob.sdk.ImmobView") != null)
                        return instantiateAdapter("com.mj.adapters.LmMobAdapter",
                                layout, ration);
                case 14:
                    if (classLoader.loadClass("com.google.ads.AdView") != null)
                        return instantiateAdapter("com.mj.adapters.AdMobAdapter",
                                layout, ration);
                case 15:
                    if (classLoader.loadClass("com.millennialmedia.android.MMAdView") != null)
                        return instantiateAdapter("com.mj.adapters.MillennialAdapter",
                                layout, ration);
                case 16:
                    if (classLoader.loadClass("com.mt.airad.AirAD") != null)
                        return instantiateAdapter("com.mj.adapters.AirAdAdapter",
                                layout, ration);
                case 17:
                    if (classLoader.loadClass("com.l.adlib_android.AdView") != null)
                        return instantiateAdapter("com.mj.adapters.LsenseAdapter",
                                layout, ration);
                case 18:
                    if (classLoader.loadClass("cn.appmedia.ad.BannerAdView") != null)
                        return instantiateAdapter("com.mj.adapters.AppMediaAdapter",
                                layout, ration);
                case 21:
                    if (classLoader.loadClass("com.inmobi.androidsdk.IMAdView") != null)
                        return instantiateAdapter("com.mj.adapters.InmobiAdapter",
                                layout, ration);
                case 22:
                    if (classLoader.loadClass("com.greystripe.android.sdk.BannerView") != null)
                        return instantiateAdapter("com.mj.adapters.GreystripeAdapter",
                                layout, ration);
                case 23:
                    if (classLoader.loadClass("com.mdotm.android.ads.MdotMView") != null)
                        return instantiateAdapter("com.mj.adapters.MdotMAdapter", layout, ration);
                case 24:
                    if (classLoader.loadClass("com.zestadz.android.ZestADZAdView") != null)
                        return instantiateAdapter("com.mj.adapters.ZestADZAdapter",
                                layout, ration);
                case 25:
                    if (classLoader.loadClass("com.smaato.SOMA.SOMABanner") != null)
                        return instantiateAdapter("com.mj.adapters.SmaatoAdapter", layout, ration);
                case 26:
                    if (classLoader.loadClass("com.wqmobile.sdk.WQAdView") != null)
                        return instantiateAdapter("com.mj.adapters.WqAdapter", layout, ration);
                case 27:
                    if (classLoader.loadClass("com.ignitevision.android.ads.AdView") != null)
                        return instantiateAdapter("com.mj.adapters.TinmooAdapter", layout, ration);
                case 28:
                    if (classLoader.loadClass("com.mobisage.android.MobiSageAdBanner") != null)
                        return instantiateAdapter("com.mj.adapters.MobiSageAdapter",
                                layout, ration);
                case 30:
                    if (classLoader.loadClass("com.fractalist.sdk.ad.view.FtadBannerView") != null)
                        return instantiateAdapter("com.mj.adapters.FractalAdapter", layout, ration);
                case 33:
                    if (classLoader.loadClass("com.tencent.exmobwin.banner.TAdView") != null)
                        return instantiateAdapter("com.mj.adapters.MobwinAdapter", layout, ration);
                case 36:
                    if (classLoader.loadClass("com.youyuad.android.YYAdView") != null)
                        return instantiateAdapter("com.mj.adapters.YouyuAdAdapter", layout, ration);
                case 37:
                    if (classLoader.loadClass("com.nd.diandong.AdView") != null)
                        return instantiateAdapter("com.mj.adapters.DiandongAdapter", layout, ration);
                case 38:
                    if (classLoader.loadClass("com.suizong.mobplate.ads.AdView") != null)
                        return instantiateAdapter("com.mj.adapters.SuizongAdapter", layout, ration);
                case 39:
                    if (classLoader.loadClass("cn.aduu.adsdk.AdView") != null)
                        return instantiateAdapter("com.mj.adapters.AduuAdapter", layout, ration);
                    break;
                // Type 99 skips every SDK probe; after the switch, a test view class is probed
                // and, if it loads, the test adapter is built from the same layout and ration.
                case 99:
                    break;
                // Types with no case, for example 19, 20, 29 or 31, return null at once, without
                // logging or enabling auto update.
                default:
                    return null;
            }
            //test
            return classLoader.loadClass("com.bpo.zhuamob.mj.thirdjar.TestAdView") != null
                    ? instantiateAdapter("com.mj.adapters.TestViewAdapter", layout, ration) : null;
        } catch (ClassNotFoundException e) {
            // The warning names the SDK from AdSettings.sdkNames, or uses a generic word when the
            // type has no entry in that map.
            Log.w(AdLogTags.TAG,
                    String.format(
                            "没有找到%s的SDK，如果您在后台设置了SDK在线更新，下次启动app后admesh将自动为您找到该SDK",
                            (AdSettings.sdkNames.get(ration.type)==null)?"相应":AdSettings.sdkNames.get(ration.type)));
            // Turns on the auto-update setting that the warning text refers to; the method then
            // falls through to return null.
            AdSettings.getInstance().setAutoUpdate(true);
        }
        // Null tells the caller no adapter could be built for this ration.
        return null;
    }

    /**
     * 通过ClassLoader加载相应的SDK
     */
    public final BaseAdapter loadAdapter(MjLayout layout, Ration ration)
            throws IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        // The loader is the one that loaded AdapterLoader, so an SDK is found only if its classes
        // are visible to that loader.
        classLoader = getClass().getClassLoader();
        // The result, which may be null, replaces whatever adapter the previous call stored.
        adapter = selectAdapter(layout, ration);
        return adapter;
    }
}
