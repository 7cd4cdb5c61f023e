/*
 * Reads two integer limits from MobclickAgent online config and counts whole days since a start
 * date kept under "jifenDate" in the "mason.ffanswer" preferences. ShowOffer refreshes the limits,
 * then calls checkXuyaoJifen. On first run that call stores today through initJifenDate and
 * returns 0; later it returns the days elapsed. setToday overwrites the stored date at any time,
 * restarting the count from zero.
 */
package org.misaza.yd.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @描述	积分墙相关的日期工具
 */
public class JifenQTools {
	
	/**
	 * Static and shared by all callers; stays 20 unless the "point_value" config parses as an int.
	 */
	private static int	maxPoints			= 20;
	/**
	 * Stays 30 unless the "point_days" config parses as an int.
	 */
	private static int	point_days			= 30;
	
	 public static void ShowOffer(Context mContext, Activity mActivity)
	 {
		
		 try
			{
				String sMaxPoints = MobclickAgent.getConfigParams(mContext, "point_value");
				Log.d("download", "sMaxPoints is :" + sMaxPoints);
				// Empty config keeps the current value; a null config (NullPointerException) or a
				// non-numeric one such as "abc" reaches the catch, which resets to 20 and reports
				// the error.
				if (!sMaxPoints.equals(""))
				{
					maxPoints = Integer.parseInt(sMaxPoints);
				}
			} catch (Exception e1)
			{
				maxPoints	= 20;
				e1.printStackTrace();
				org.welronor.android.ffanswer.service.CommonTools.sendErrorToServer(mContext, e1);
			}
		
		 	try
			{
				String spoint_days = MobclickAgent.getConfigParams(mContext, "point_days");
				Log.d("download", "spoint_days is :" + spoint_days);
				if (!spoint_days.equals(""))
				{
					point_days = Integer.parseInt(spoint_days);
				}
			} catch (Exception e1)
			{
				point_days	= 30;
				e1.printStackTrace();
				org.welronor.android.ffanswer.service.CommonTools.sendErrorToServer(mContext, e1);
			}
		
			// The returned day count is discarded here; the call matters for seeding "jifenDate"
			// on first run.
			checkXuyaoJifen(mContext);
 	 }
	
	/**
	 * 检测返回需要积分天数
	 * @param mContext
	 * @return
	 */
	public static int checkXuyaoJifen(Context mContext)
	{
		int result = 0;
		
		//当前的日期yyyyMMdd
		SimpleDateFormat   format=new SimpleDateFormat("yyyyMMdd");  
		String   now=format.format(new   java.util.Date());
	 
		int ret = 0 ;
		// 设置的值,注意默认是字符串的值是""
		String initDate = mContext.getSharedPreferences("mason.ffanswer", 0).
				getString("jifenDate", "");
		Log.d("JifenQTools", "initDate=" + initDate);
		// With no stored date, today is saved and result stays 0, so the first call always reports
		// zero days.
		if (initDate == null || initDate.equals(""))
		{
			Log.d("JifenQTools", "initDate == null || initDate.equals()");
			initJifenDate(mContext);

		}  else {

			Log.d("JifenQTools", "initDate is not null"+initDate);
			
			//计算距初始化日期的天数
			SimpleDateFormat   sdf=new  SimpleDateFormat("yyyyMMdd");
			  try {
				Date dt=sdf.parse(now);
				Date di = sdf.parse(initDate);
				// Both strings parse to local midnight, so the millisecond gap divided by
				// 86,400,000 gives whole days, e.g. a date stored seven days ago gives 7; a span
				// that loses an hour to a daylight-saving change truncates to one day less.
				ret = (int) ((dt.getTime()-di.getTime())/1000/60/60/24);
	
			} catch (Exception e) {
				 
				// On a parse failure ret is still 0, so a corrupt stored date reads as zero days.
				e.printStackTrace();
				org.welronor.android.ffanswer.service.CommonTools.sendErrorToServer(mContext, e);
			}   
 
			 
			Log.d("JifenQTools", "checkXuyaoJifen="+ret);
			
			result = ret;
		}
		
		return result;
	}
	
	/**
	 * 初始化使用积分墙的日期
	 * @param context
	 * @return
	 */
	public static void initJifenDate(Context context)
	{

		SharedPreferences settingSharedPreferences = context
				.getSharedPreferences("mason.ffanswer",
						Context.MODE_PRIVATE);
		
		String date = settingSharedPreferences.getString("jifenDate", "");
		Log.d("JifenQTools", "initJifenDate date =" + date);
		// Writes only when nothing is stored, so repeated calls keep the first date.
		if (date == null || date.equals(""))
		{
			//当前的日期yyyyMMdd
			SimpleDateFormat   format=new SimpleDateFormat("yyyyMMdd");  
			String   nowTime=format.format(new   java.util.Date()); 
		
			Log.d("JifenQTools", "nowTime="+nowTime);
			
			//保存到sharepad中
			SharedPreferences.Editor editor = settingSharedPreferences.edit();
			editor.putString("jifenDate", nowTime);
			editor.commit();
			
		} 
	}

	
	/**
	 * Unlike initJifenDate, overwrites any stored date with today.
	 */
	public static void  setToday(Context mContext){
		
		SharedPreferences settingSharedPreferences = mContext.getSharedPreferences(
				"mason.ffanswer", Context.MODE_PRIVATE);
		
	//当前的日期yyyyMMdd
		SimpleDateFormat   format=new SimpleDateFormat("yyyyMMdd");  
		String   nowTime=format.format(new   java.util.Date()); 
		
		Log.d("JifenQTools", "nowTime="+nowTime);
		
		//保存到sharepad中
		SharedPreferences.Editor editor = settingSharedPreferences.edit();
		editor.putString("jifenDate", nowTime);
		editor.commit();
	}
}
