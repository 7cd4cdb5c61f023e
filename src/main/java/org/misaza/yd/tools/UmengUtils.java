/*
 * Returns the "StartDateRequiredClick" online config value from MobclickAgent as is, with no
 * parsing and no fallback default.
 */
package org.misaza.yd.tools;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * @描述	友盟云设置
 */
public class UmengUtils {
	
	
	/**
	 * 从友盟在线参数获取开始要求点击的日期
	 * @param mContext
	 * @return
	 */
	public static String getStartDateRequiredClick(Context mContext){
		String date = "";
		date = MobclickAgent.getConfigParams(mContext, "StartDateRequiredClick");
		
		return date;
	}

}
