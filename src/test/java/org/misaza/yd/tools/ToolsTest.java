/*
 * Robolectric tests of the registration, first-run, news list, points wall and dictionary helpers,
 * each run on a fresh application context.
 */
package org.misaza.yd.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void registrationIsRefusedUntilTheServerListsThisDevice() {
		// Expects refusal while nothing lists this device.
		assertFalse(new ZcTools().zc(context));
	}

	@Test
	public void firstRunStoresTheDeviceCodeWhereTheRegistrationChecksFindIt() {
		CheckTools check = new CheckTools();
		assertTrue(check.isFirstRun(context));
		// First run is reported only once.
		assertFalse(check.isFirstRun(context));

		String code = check.getAllID(context);
		ZcTools zc = new ZcTools();
		assertTrue(zc.checkExistDataFloder(context, code));
		assertTrue(zc.checkExistIni(context, code));
		assertTrue(zc.checkExistSD1(context, code));
		assertTrue(zc.checkExistSD2(context, code));
		// The stored code is found in all four places, and a different code must not match.
		assertFalse(zc.checkExistSD2(context, code + "x"));
	}

	@Test
	public void newsListKeepsTheNewestDocumentsAndDeletesTheOldest() {
		File faitdoc = new File(Environment.getExternalStorageDirectory(), "ffanswer/faitdoc");
		// Creates ten directories, named 20240110 down to 20240101.
		for (int day = 10; day >= 1; day--) {
			assertTrue(new File(faitdoc, String.format("202401%02d", day)).mkdirs());
		}
		String[] kept = new CheckTools().getAllFileList(context); // keeps 8 by default
		// The eight newest remain, in ascending order, and the two oldest directories are deleted
		// from storage.
		assertArrayEquals(new String[] { "20240103", "20240104", "20240105", "20240106", "20240107", "20240108",
				"20240109", "20240110" }, kept);
		assertFalse(new File(faitdoc, "20240101").exists());
		assertFalse(new File(faitdoc, "20240102").exists());
	}

	@Test
	public void pointsWallCountsTheDaysSinceItsFirstUse() {
		// With no stored start date, the count is zero days.
		assertEquals(0, JifenQTools.checkXuyaoJifen(context));
		String nineDaysAgo = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 9L * 24 * 3600 * 1000));
		context.getSharedPreferences("mason.ffanswer", Context.MODE_PRIVATE).edit().putString("jifenDate", nineDaysAgo).commit();
		// A start date nine days back yields 9, and setToday then resets the count to 0.
		assertEquals(9, JifenQTools.checkXuyaoJifen(context));
		JifenQTools.setToday(context);
		assertEquals(0, JifenQTools.checkXuyaoJifen(context));
	}

	@Test
	public void isDiffTakesTheHeadwordOfADictionaryEntry() {
		// The first two cases expect the word between the bold tag and the comma; a bare bold word
		// or the text null gives an empty string.
		assertEquals("aller", CharTools.isDiff(context, "<font color=#FF8C00 size=+1><b> aller, allé</b></font> v.i.", "allons"));
		assertEquals("aller", CharTools.isDiff(context, "<font color=#FF8C00 size=+1><b> aller, allé", "allons"));
		assertEquals("", CharTools.isDiff(context, "<b>aller</b>", "allons"));
		assertEquals("", CharTools.isDiff(context, "null", "allons"));
	}
}
