/*
 * Starts the app the way its launcher does and checks the first run and the document list. start
 * builds SplashActivity and advances the main looper two seconds so the splash screen's delayed
 * start of MainActivity runs, then builds MainActivity from that intent. The other test classes in
 * this package reuse start and rowTitle. The tests check which files are copied to external
 * storage, the order of the rows, and the trimming of document folders when counts_news is below
 * their number.
 */
package org.welronor.android.ffanswer.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Starts the app as its launcher does and returns the list screen it opens. */
	static MainActivity start() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The splash screen's delay must be no longer than two seconds, or getNextStartedActivity
		// returns null and the next line throws.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	static String rowTitle(ListView list, int position) {
		// Each adapter item is a map whose "title" entry holds the row's title.
		return (String) ((java.util.Map<?, ?>) list.getAdapter().getItem(position)).get("title");
	}

	@Test
	public void firstStartCopiesAssetsAndListsDocuments() {
		MainActivity main = start();
		File ffanswer = new File(Environment.getExternalStorageDirectory(), "ffanswer");
		assertTrue(new File(ffanswer, "faitdoc/20131104/article.db").isFile());
		assertTrue(new File(ffanswer, "dic/dic.db").isFile());

		ListView list = main.findViewById(R.id.listView1);
		// Rows are listed newest first. Row 1 is the 20131104 document, as the click below shows.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Une nouvelle ligne de tramway à Lyon", rowTitle(list, 0));
		assertEquals("Le prix de la baguette augmente à Paris", rowTitle(list, 1));

		shadowOf(list).performItemClick(1);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("20131104", detail.getStringExtra("date"));
	}

	@Test
	public void aStoredCountBelowTheDocumentsKeepsTheNewest() {
		MainActivity main = start();
		File faitdoc = new File(Environment.getExternalStorageDirectory(), "ffanswer/faitdoc");
		for (int day = 20; day < 28; day++)
			new File(faitdoc, "201310" + day).mkdir();
		// commit writes the value before returning, so the MainActivity built next reads 2.
		main.getSharedPreferences("mason.ffanswer", Context.MODE_PRIVATE).edit().putInt("counts_news", 2).commit();
		ListView list = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.listView1);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Une nouvelle ligne de tramway à Lyon", rowTitle(list, 0));
		assertEquals("Le prix de la baguette augmente à Paris", rowTitle(list, 1));
		assertFalse(new File(faitdoc, "20131020").exists());
	}
}
