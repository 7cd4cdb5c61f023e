/*
 * Splash screen shown for two seconds before the list screen; on first launch it also runs the
 * one-time setup in CheckTools.checkApp.
 */
package org.welronor.android.ffanswer.gui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import org.welronor.android.ffanswer.service.CheckTools;
import org.welronor.android.ffanswer.service.CommonTools;

public class SplashActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		ImageView splash = (ImageView) findViewById(R.id.splashscreen);
		String sPath = CommonTools.checkSplashInSD(this);
		// An empty path means no splash image was found, so the bundled drawable is used.
		if (sPath.equals("")) {
			splash.setImageResource(R.drawable.splash);
		} else {
			splash.setImageBitmap(BitmapFactory.decodeFile(sPath));
		}
		// 第一次启动时把assets中的新闻和词典复制到sdcard
		CheckTools checkTools = new CheckTools();
		if (checkTools.isFirstRun(this)) {
			checkTools.checkApp(this);
		}
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(SplashActivity.this, MainActivity.class));
				// Finishing removes the splash from the back stack, so Back from the list does not
				// return here.
				finish();
			}
		}, 2000);
	}
}
