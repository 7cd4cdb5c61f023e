package org.misaza.yd.tools;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class CharTools {

	public static void main(String[] args) {

	}

	/**
	 * Returns the text of the first orange bold span, cut at its first comma. Example:
	 * "...color=#FF8C00 size=+1><b> aller, allé</b>" gives "aller". Input that is null, "null" or
	 * 10 characters or fewer gives "", as does input without the marker. A span with no closing tag
	 * runs to the end of the text.
	 */
	public static String isDiff(Context mContext, String sQuestion, String sword) {
		String ret = "";
		if (sQuestion == null || sQuestion.equals("") || sQuestion.equals("null") || sQuestion.length() <= 10) {
			return ret;
		}

		String startTag = "color=#FF8C00 size=+1><b>";
		String endTag = "</b>";
		if (sQuestion.indexOf(startTag) != -1) {
			String s1 = sQuestion.substring(sQuestion.indexOf(startTag) + startTag.length());
			String send = s1.indexOf(endTag) != -1 ? s1.substring(0, s1.indexOf(endTag)) : s1;
			Log.d("charTools", "send=" + send);
			if (send == null || send.equals("")) {
				send = "";
				return send;
			}
			send = send.trim();
			if (send.indexOf(",") != -1) {
				send = send.substring(0, send.indexOf(","));
			}
			ret = send;
			Map<String, String> mapWord = new HashMap<String, String>();
			mapWord.put("word", sword);
			mapWord.put("trueWord", send);
			// This event pairs the looked-up word with the extracted one. It fires only when the
			// marker is found and the span is not empty.
			MobclickAgent.onEvent(mContext, "count_trueword", mapWord);
		}
		return ret;
	}
}
