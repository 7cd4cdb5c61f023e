// Stand-in for the Umeng feedback SDK (outside code that no registry serves): instead of the
// feedback screen it shows a toast that says the feedback screen was asked for.
package com.umeng.fb;

import android.content.Context;
import android.widget.Toast;

public class UMFeedbackService {
	public static void openUmengFeedbackSDK(Context context) {
		Toast.makeText(context, "Feedback", Toast.LENGTH_SHORT).show();
	}
}
