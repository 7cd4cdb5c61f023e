package org.welronor.android.ffanswer.gui;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its host here: launches SplashActivity as the launcher does
 * and prints the titles that the list screen shows. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() {
		// Runs from the splash screen to the list. The rows are printed, not asserted.
		ListView list = StartTest.start().findViewById(R.id.listView1);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			System.out.println(StartTest.rowTitle(list, i));
	}
}
