/*
 * Stores and reads string settings in one SharedPreferences file named by
 * ConstsTools.rootIniFloder, opened on first use and cached statically; fixed keys hold an
 * initialization flag and a saved click date, while setParameter and getParameter take any key.
 */
package org.misaza.yd.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @初始化配置
 * 
 */
public class IniUtils {

	/**
	 * Null until the first getSharedPreferences call; after that every method reuses this
	 * instance, so the Context passed on later calls is ignored.
	 */
	private static SharedPreferences SHAER_PRE_SETTINGS = null;

	/**
	 * Argument order: the value comes before its key. commit() writes synchronously
	 * before returning.
	 */
	public static void setParameter(Context context, String value, String key) {
		getSharedPreferences(context).edit().putString(key, value).commit();

	}

	public static String getParameter(Context context, String key) {
		// Yields "" for a key never written, so an unset key and a stored empty string look the
		// same.
		return getSharedPreferences(context).getString(key, "");
	}
	
	/**
	 * 是否已经初始化过了
	 * @param context
	 * @param value
	 */
	public static void setDejaInit(Context context, String value) {
		getSharedPreferences(context).edit().putString("dejainit", value).commit();

	}
	
	public static String getDejaInit(Context context) {
		return getSharedPreferences(context).getString("dejainit", "");
	}
	
	
	/**
	 * 保存点击的日期
	 * @param context
	 * @param value
	 */
	public static void setCliqueDate(Context context, String value) {
		getSharedPreferences(context).edit().putString("cliquedate", value).commit();

	}
	
	public static String getCliqueDate(Context context) {
		return getSharedPreferences(context).getString("cliquedate", "");
	}
	

	/**
	 * Not synchronized, so two threads calling at once may each open the file; both get the same
	 * named, private preferences.
	 */
	private static SharedPreferences getSharedPreferences(Context context) {
		if (SHAER_PRE_SETTINGS == null) {
			SHAER_PRE_SETTINGS = context.getSharedPreferences(ConstsTools.rootIniFloder, Context.MODE_PRIVATE);
		}
		return SHAER_PRE_SETTINGS;
	}

}
