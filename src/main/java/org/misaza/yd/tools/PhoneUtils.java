/*
 * Gathers device and app details as strings: screen size, model, OS release, version code and
 * name, network type, build fields and device identifiers. getAll joins several of them into one
 * colon-separated line. getAllID combines four-character pieces of an IMEI-derived hex string and
 * the Android ID with the colon-free MAC, then hashes them into a name-based UUID that stays
 * stable while those inputs do. Most failures return a default ("", 1 or null), and several are
 * reported through CommonTools.sendErrorToServer.
 */
package org.misaza.yd.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;

import java.util.UUID;

/**
 * @描述	手机信息工具
 */
public class PhoneUtils {
	
	
	/**
	 * 获得当前手机屏幕的真实宽度
	 */
	public static int getRealWidth(Activity activity){
		//利用反射机制和低等级SDK中不存在的方法拿到真实高宽
        WindowManager w = activity.getWindowManager();
        Display d = w.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        d.getMetrics(metrics);
        // Starts from getMetrics values, which may leave out system decorations; the two
        // reflective attempts below overwrite them when the methods exist.
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        // includes window decorations (statusbar bar/menu bar)
        try
        {
            // Looked up by reflection because these methods are absent on some SDK levels; any
            // failure is swallowed and the earlier values remain.
            widthPixels = (Integer) Display.class.getMethod("getRawWidth").invoke(d);
            heightPixels = (Integer) Display.class.getMethod("getRawHeight").invoke(d);
        }
        catch (Exception ignored)
        {
        }

        // includes window decorations (statusbar bar/menu bar)
        try
        {
            Point realSize = new Point();
            // Tried after getRawWidth, so on success its size wins; only the width is returned.
            Display.class.getMethod("getRealSize", Point.class).invoke(d, realSize);
            widthPixels = realSize.x;
            heightPixels = realSize.y;
        }
        catch (Exception ignored)
        {
        }
        
        return widthPixels;
	}
	
	
	
	/**
	 * 获得手机的型号
	 * @return
	 */
	public static String getPhoneName(){
		 return android.os.Build.MODEL; 
	}
	
	/**
	 * 获得android版本
	 * @return
	 */
	public static String getAndroidVerion(){
		  return android.os.Build.VERSION.RELEASE;  
	}
	
	/**
	 * 获得手机分辨率
	 * @param mContext
	 * @return
	 */
	public static String getDisplay(Context mContext){
		  WindowManager wm = (WindowManager) mContext
			        .getSystemService(Context.WINDOW_SERVICE);
			    Display display = wm.getDefaultDisplay();
			    DisplayMetrics dm = new DisplayMetrics();
			    display.getMetrics(dm);
			    // Produces text such as "720 * 1280", width first.
			    return dm.widthPixels + " * " + dm.heightPixels;
	}
	

	
	/**
	 * 获取本程序的版本代码
	 * 
	 * @param context
	 * @return
	 */
	public  static int getVersionCode(Context context )
	{
		
		// Stays 1 if the package lookup throws.
		int ret = 1;
		try
		{
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			ret = info.versionCode;
			
			Log.d("download", "appVersion="+ret);
		} catch (Exception e1)
		{
			e1.printStackTrace();
			CommonTools.sendErrorToServer(context, e1);
		}
		
		return ret;
	}
	
	
	/**
	 * 获取当前版本名称
	 */
	public static String getAppVersionName(Context context) {
		String versionName = "";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			// A null or empty versionName becomes "", so callers never receive null from this
			// method.
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			 
		    e.printStackTrace();
		}
		return versionName;
	}
	
	/**
	 * 获得网络类型
	 * @param context
	 * @return
	 */
	public static String getNetType(Context context){
		String ret ;
		try
		{
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			// Any exception, for example when no network is active and info is null, or when extra
			// info is null, makes the method return null.
			ret = info.getTypeName().toLowerCase();
			if(ret.equals("wifi")){
				
			}else{
				// For non-wifi networks the lowercased extra info replaces the type name.
				ret = info.getExtraInfo().toLowerCase();
			}
		} catch (Exception e1)
		{
			ret = null;
		}
		
		return ret;
	}
	
	public static String getAll(Context mContext){
		// Fields are joined with ':' and a null network type appears as the text "null".
		String ret = "phoneInfo:" + PhoneUtils.getPhoneName() + ":"
				+ PhoneUtils.getAndroidVerion() + ":"
				+ PhoneUtils.getDisplay(mContext) + ":"
				+ PhoneUtils.getAppVersionName(mContext) + ":" + PhoneUtils.getNetType(mContext);
		return ret;
	}
	
	
	public static String getallInfo(){
    	StringBuffer buf = new StringBuffer();
        buf.append("VERSION.RELEASE {" + android.os.Build.VERSION.RELEASE+"}");
        buf.append("\nVERSION.INCREMENTAL {" + android.os.Build.VERSION.INCREMENTAL);
        buf.append("\nVERSION.SDK {" + android.os.Build.VERSION.SDK + "}");
        buf.append("\nBOARD {" + android.os.Build.BOARD + "}");
        
        
        /**  
         * Build.BRAND 获取手机的品牌 
        */ 
        buf.append("\nBRAND {" + android.os.Build.BRAND + "}");
        
        
        /**  
         * Build.DEVICE 设备参数 
        */ 
        buf.append("\nDEVICE {" + android.os.Build.DEVICE + "}");
       
        /**  
         * Build.FINGERPRINT 构建指纹 
        */ 
        buf.append("\nFINGERPRINT {" + android.os.Build.FINGERPRINT + "}");
        
        /**  
         * Build.HOST  HOST 
        */ 
        buf.append("\nHOST {" + android.os.Build.HOST + "}");
        
        /**  
         * Build.ID 构建标识 
        */ 
        buf.append("\nID {" + android.os.Build.ID + "}");
        
		// Returns one line per Build field, each introduced by a newline except the first.
		return buf.toString();
		
    }
	/**
	 * 获得imei码，解析为数字后转成16进制字符串
	 */
	private static String getImei(Context context) {
		String ret = "";
		try {
			String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		    // The IMEI is read as a decimal number and written in hex, e.g. "123" becomes "7b"; a
		    // null or non-numeric value throws, leaving "" and reporting the error.
		    long limie =  Long.parseLong(imei);
		    String sscode =  Long.toHexString(limie);
		    ret = sscode;
		} catch (Exception e) {
			 
			e.printStackTrace();
			CommonTools.sendErrorToServer(context, e);
		}
		return ret;
	}
	
	/**
	 * 获得Mac地址，把冒号去除
	 * @param context
	 * @return
	 */
	public static String getMac(Context context)
	{
		String ret = "";
		String mac = "";
		try {
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			mac = info.getMacAddress();
			
			if(mac==null||mac.equals("")){
				
			}else{
				// Colons are stripped, so six colon-separated pairs become 12 hex characters; null
				// or empty is passed through as is.
				mac = mac.replaceAll(":", "");
			}
			
			ret = mac;
		} catch (Exception e) {
			e.printStackTrace();
			CommonTools.sendErrorToServer(context, e);
		}		
		return ret;
	}
	
	/**
	 * 获得androidid
	 * @param context
	 * @return
	 */
	 private static String getAndroidID(Context context)
	   {
		 	String ret = "";
		 	try
			{
				// Any exception leaves "" and is reported.
				ret = Settings.Secure.getString(context.getContentResolver(),
						   Settings.Secure.ANDROID_ID);
			} catch (Exception e)
			{
				e.printStackTrace();
				CommonTools.sendErrorToServer(context, e);
			}
		    	
	      return ret;
	   }
	 
	 /**
		 * 获得手机号码
		 */
		public static String getNumber(Context context) {

			String ret = "";

			try {// 获取手机号码功能
				TelephonyManager telephonyMgr = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				// 获取手机号码
				ret = telephonyMgr.getLine1Number();

			} catch (Exception e) {

				e.printStackTrace();
				CommonTools.sendErrorToServer(context, e);
			}

			return ret;
		}
	 
	 /**
	  * 由imei、mac、androidid拼接后生成的UUID
	  * 
	  */
	  	public static String getAllID(Context context) {
		String imei = "";
		String mac = "";
		String androidid = "";
		
		boolean canUseImei = false;
		boolean canUseMac = false;

		imei = getImei(context);
		
		// Anything of four characters or fewer, after the empty and blank checks, falls back to a
		// fixed token; otherwise only the first four hex characters are kept.
		if(imei==null||imei.equals("")||imei.trim().equals("")||imei.length()<=4){
			
			imei = "A1B2";
		}else{
			
			imei = imei.substring(0, 4);	
			canUseImei = true;
		}
		
		
		
		mac = getMac(context);
		
		// Unlike the other two sources, a usable MAC is kept at full length, not cut to four
		// characters.
		if(mac==null||mac.equals("")||mac.trim().equals("")||mac.length()<=4){
			
			mac = "DBCV";
		}else{
			
			canUseMac = true;
		}
		
		
		androidid = getAndroidID(context);
		if(androidid==null||androidid.equals("")||androidid.trim().equals("")||androidid.length()<=4){
			//androidid、imei和mac都取不到时记录事件
			if(canUseImei==false&&canUseMac==false){
				
				// Logged only when all three sources have fallen back.
				MobclickAgent.onEventBegin(context, "allid_isSame");
			}
			
			// When all three fall back, the joined string is the same fixed 12 characters on every
			// such device, so they all get one UUID.
			androidid = "LMCD";
		}else{
			
			androidid = androidid.substring(0, 4);
		}
		
		Log.d("checkTools", "ret final imei="+imei+"mac="+mac+"androidid="+androidid);

		String ret = imei + mac + androidid;
		Log.d("checkTools", "get ALLID ret " + ret);
		// 转成UUID
		ret = UUID.nameUUIDFromBytes(ret.getBytes()).toString();
		Log.d("checkTools", "get ALLID ret " + ret);

		return ret;
	}
	
}
