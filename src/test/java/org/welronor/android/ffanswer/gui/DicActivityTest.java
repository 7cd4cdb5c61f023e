/*
 * Tests the dictionary screen. Each test runs StartTest.start so the bundled files are in external
 * storage, then builds DicActivity with a word and a date in its intent. It reads back the HTML
 * that the screen loaded into its WebView through shown, and reads the recorded words from mots.db
 * through storedWords. The second test deletes dic.db and clears the static field
 * QueryDatabase.instance by reflection, both before and after, so the lookup does not reuse an
 * object left by an earlier test.
 */
package org.welronor.android.ffanswer.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.EditText;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.misaza.yd.app.ffeasy.entity.LesDics;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.welronor.android.ffanswer.tools.QueryDatabase;

@RunWith(RobolectricTestRunner.class)
public class DicActivityTest {

	static String shown(DicActivity dic) {
		WebView browser = dic.findViewById(R.id.dicWebView);
		// Only content passed to loadDataWithBaseURL shows up here. A page loaded with loadUrl
		// would not be seen.
		return shadowOf(browser).getLastLoadDataWithBaseURL().data;
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> storedWords() throws Exception {
		String path = Environment.getExternalStorageDirectory() + "/ffanswer/dic/mots.db";
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
			// The file must hold a serialized LesDics as its first object, or the cast fails. Each
			// call reopens the file, so the counts below reflect what was last written to disk.
			return ((LesDics) in.readObject()).getListMots();
		}
	}

	@Test
	public void looksUpWordsAndStoresEachFoundOne() throws Exception {
		StartTest.start();
		DicActivity dic = Robolectric.buildActivity(DicActivity.class,
				new Intent().putExtra("word", "prix").putExtra("date", "20131104")).setup().get();
		assertTrue(shown(dic).contains("价格"));
		// The lookup made from the intent alone records one entry, carrying the intent's word and
		// date.
		assertEquals(1, storedWords().size());
		assertEquals("prix", storedWords().get(0).get("word"));
		assertEquals("20131104", storedWords().get(0).get("date"));

		EditText word = dic.findViewById(R.id.dicWord);
		word.setText("gare");
		DetailActivityTest.touch(dic.findViewById(R.id.dicQuery));
		assertTrue(shown(dic).contains("火车站"));
		// A found word looked up through the query button adds a second entry.
		assertEquals(2, storedWords().size());

		word.setText("allons");
		DetailActivityTest.touch(dic.findViewById(R.id.dicQuery));
		// A word with no result shows 无结果 and records nothing, so the count stays at 2.
		assertTrue(shown(dic).contains("无结果"));
		assertEquals(2, storedWords().size());
	}

	@Test
	public void aMissingDictionaryGivesNoResult() throws Exception {
		StartTest.start();
		new File(Environment.getExternalStorageDirectory(), "ffanswer/dic/dic.db").delete();
		Field instance = QueryDatabase.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Passing null as the target works because the field is static.
		instance.set(null, null);
		try {
			DicActivity dic = Robolectric.buildActivity(DicActivity.class,
					new Intent().putExtra("word", "prix").putExtra("date", "20131104")).setup().get();
			assertTrue(shown(dic).contains("无结果"));
			// A second query also gives no result, so the missing file affects later lookups too,
			// not only the first.
			DetailActivityTest.touch(dic.findViewById(R.id.dicQuery));
			assertTrue(shown(dic).contains("无结果"));
		} finally {
			instance.set(null, null);
		}
	}
}
