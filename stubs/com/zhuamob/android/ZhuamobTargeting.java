// Stand-in for the Zhuamob ad SDK (outside code that no registry serves): the targeting values
// that com.mj reads. The app sets none of them, so each reads as unset.
package com.zhuamob.android;

import java.util.GregorianCalendar;
import java.util.Set;

public class ZhuamobTargeting {
	// com.mj.adapters.AdMobAdapter maps ordinal 2 to male and 3 to female.
	public enum Gender {
		UNKNOWN, UNSET, MALE, FEMALE
	}

	public enum RunMode {
		NORMAL, TEST
	}

	private static RunMode runMode = RunMode.NORMAL;

	/**
	 * A network runs in test mode when its configuration asks for it or the app runs in TEST mode.
	 */
	public static boolean getTestMode(boolean configured) {
		return configured || runMode == RunMode.TEST;
	}

	public static RunMode getRunMode() {
		return runMode;
	}

	public static Gender getGender() {
		return Gender.UNKNOWN;
	}

	public static GregorianCalendar getBirthDate() {
		return null;
	}

	public static String getPostalCode() {
		return null;
	}

	public static String getKeywords() {
		return null;
	}

	public static Set<String> getKeywordSet() {
		return null;
	}
}
