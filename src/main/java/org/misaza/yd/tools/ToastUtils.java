/*
 * Shows a long, centered toast whose text comes from the "contenu_please" online config, or from a
 * built-in default when that value is null or empty, with the please drawable placed above the
 * text.
 */
package org.misaza.yd.tools;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import org.welronor.android.ffanswer.gui.R;

/**
 * @描述	显示温馨提醒的Toast
 */
public class ToastUtils {
	
	public static void showPlease(Context mContext)
	{
		String contenu = MobclickAgent.getConfigParams(mContext, "contenu_please");
		if(contenu==null||contenu.equals("")){
			contenu = "本软件永久免费，为了支持作者开发更多、更好的法语学习软件，请单击一下按钮下方的广告。一次即可！";
		}
		Toast toast = Toast.makeText(mContext, contenu, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		// Assumes the toast's default view is a LinearLayout; adding at index 0 puts the image
		// before the message.
		LinearLayout toastView = (LinearLayout) toast.getView();
		ImageView imageCodeProject = new ImageView(mContext);
		imageCodeProject.setImageResource(R.drawable.please);
		toastView.addView(imageCodeProject, 0);
		toast.show();
	}

}
