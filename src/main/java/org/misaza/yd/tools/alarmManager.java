/*
 * Schedules a daily wake-up broadcast to PushAlarm, first firing about five seconds after
 * sendMessage is called.
 */
package org.misaza.yd.tools;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.welronor.android.ffanswer.gui.PushAlarm;

public class alarmManager {

	public static void main(String[] args) {

	}
	
	public void sendMessage(Context mContext){
		//得到AlarmManager实例    
        AlarmManager am;    
        am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
      

        Intent intent=new Intent(mContext,PushAlarm.class);    
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on each call, so
        // AlarmManager replaces the earlier alarm rather than adding another.
        PendingIntent sender=PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);    
        
        long triggerAtTime = System.currentTimeMillis() + 5 * 1000; 
         
        long interval=AlarmManager.INTERVAL_DAY; // 间隔 24 小时
          
        am.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtTime, interval, sender);
	}
}
