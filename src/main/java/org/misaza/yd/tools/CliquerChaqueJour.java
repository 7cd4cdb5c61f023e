/*
 * Decides, at most once a day, whether a click is required, and records when it was done.
 * ilfautClique reads a remote setting made of "version:yyyyMMdd" entries joined by "@" and takes
 * the entry for the installed version code. It returns true only when that date has passed and the
 * date stored by saveCliquer is not today. Calling saveCliquer stores today's yyyyMMdd, which
 * makes ilfautClique return false for the rest of that day.
 */
package org.misaza.yd.tools;

import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CliquerChaqueJour {

	public boolean ilfautClique(Context mContext) {
		boolean ret = false;
		try {
			String umengDate = UmengUtils.getStartDateRequiredClick(mContext);

			Log.d("detail", "umengDate=" + umengDate);
			if (umengDate == null || umengDate.equals("")) {
				ret = false;
				return ret;
			}

			int currentVersion = PhoneUtils.getVersionCode(mContext);
			boolean inList = false;
			// Example: "12:20140101@13:20140301" with version code 13 selects 20140301; if no
			// entry matches, the result is false.
			String[] s = umengDate.split("@");
			for (int i = 0; i < s.length; i++) {
				String line = s[i];
				String ver = line.split(":")[0];
				String da = line.split(":")[1];

				if (Integer.parseInt(ver) == currentVersion) {
					umengDate = da;
					Log.d("clique", "da=" + da + " ver=" + ver);
					inList = true;
					break;
				}
			}

			if (inList == false) {
				return false;
			}

			Date curDate = new Date(System.currentTimeMillis());
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
			Date d1 = sdf.parse(umengDate);

			// The parsed date is midnight of that day, so true already holds during the start day
			// itself.
			boolean flag = d1.before(curDate);
			if (flag == false) {
				return false;
			}

			String inidate = IniUtils.getCliqueDate(mContext);
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
			String str = formatter.format(curDate);
			if (inidate == null || inidate.equals("")) {
				ret = true;
			} else {
				if (inidate.equals(str.trim())) {
					return false;
				} else {
					return true;
				}
			}

		} catch (Exception e) {
			// A malformed entry (no colon, non-numeric version or bad date) lands here, and the
			// method returns false.
			e.printStackTrace();
			CommonTools.sendErrorToServer(mContext, e);
		}
		return ret;
	}

	public void saveCliquer(Context mContext) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		IniUtils.setCliqueDate(mContext, str.trim());
	}

}
