/*
 * Tests the download screen against a local FfServer. TestEnv.server fills the server's folder
 * with a 20131201 zip and splash02.png, setUp starts a new server for each test, and tearDown
 * stops it. Each test first writes online parameters through params, which point the preview and
 * download addresses at that server and set version_code. It then opens the screen through
 * openDownload, which starts the app and follows the intent started by the update button. Work on
 * background threads is awaited with TestEnv.waitFor on the status text, and the tests then check
 * the files under ffanswer/faitdoc, the counts_news preference and the list screen.
 */
package org.welronor.android.ffanswer.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import localserver.FfServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
	private FfServer server;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = TestEnv.server("20131201");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * With version_code "1" the download goes ahead. With "2" the screen shows html_webview
	 * instead and downloads nothing, as the tests below check.
	 */
	private void params(String versionCode) throws Exception {
		String url = server.getUrl();
		TestEnv.params("get_url_preview", url + "/info.php", "get_url_download", url + "/getDownloadUrl.php",
				"version_code", versionCode, "download_url_file", "1", "download_url_preview", "1",
				"splash02_url", url + "/splash02.png", "html_webview", "<p>请更新到新版本</p>");
	}

	/** Opens the download screen from the list screen's button. */
	private DownloadActivity openDownload() {
		main = StartTest.start();
		main.findViewById(R.id.textViewUpdate).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(DownloadActivity.class.getName(), intent.getComponent().getClassName());
		// Building from the started intent passes along whatever extras the list screen put into
		// it.
		return Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
	}

	private static File faitdoc(String date) {
		return new File(Environment.getExternalStorageDirectory(), "ffanswer/faitdoc/" + date);
	}

	private int countsNews() {
		// The default of -1 tells a missing key apart from a stored count.
		return main.getSharedPreferences("mason.ffanswer", Context.MODE_PRIVATE).getInt("counts_news", -1);
	}

	@Test
	public void previewLoadsTheServersPreviewPage() throws Exception {
		params("1");
		DownloadActivity download = openDownload();
		DetailActivityTest.touch(download.findViewById(R.id.download_preview));
		TextView info = download.findViewById(R.id.download_text);
		// waitFor polls at most 500 times, 20 ms apart, running the main looper each time, and
		// then throws "timed out".
		TestEnv.waitFor(() -> info.getText().toString().equals("预览加载完成，可以下载。"));
		WebView browser = download.findViewById(R.id.download_info);
		assertEquals(server.getUrl() + "/preview.html", shadowOf(browser).getLastLoadedUrl());
	}

	@Test
	public void downloadUnpacksTheNewestDocumentWhichThenIsListed() throws Exception {
		params("1");
		DownloadActivity download = openDownload();
		DetailActivityTest.touch(download.findViewById(R.id.download_button));
		TextView info = download.findViewById(R.id.download_text);
		TestEnv.waitFor(() -> info.getText().toString().equals("下载成功！"));

		assertTrue(new File(faitdoc("20131201"), "article.db").isFile());
		// After unpacking, the zip must be gone.
		assertFalse(new File(faitdoc("").getPath() + "/20131201.zip").exists());
		// The count is 9 here, while the failing downloads leave it at 8, so a successful download
		// adds one.
		assertEquals(9, countsNews());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "ffanswer/pic/splash02.png").isFile());

		// A new MainActivity rescans the folders: the two bundled documents plus the new one. The
		// new one is row 0, and its title comes from the first line of the zip's title.txt.
		ListView list = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.listView1);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Les nouvelles du jour", StartTest.rowTitle(list, 0));
		// The detail screen for 20131201 shows the bundled 20131105 article.db, which was zipped
		// under the new date.
		assertTrue(DetailActivityTest.shown(DetailActivityTest.detail("20131201")).contains("1. Que relie"));
	}

	@Test
	public void anotherServerVersionCodeAsksForTheUpdateAndDownloadsNothing() throws Exception {
		params("2");
		DownloadActivity download = openDownload();
		downloadFailsWith(download, "下载发生异常，请重试！");
		WebView browser = download.findViewById(R.id.download_info);
		assertEquals("<p>请更新到新版本</p>", shadowOf(browser).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void aDownloadWithoutServerReportsTheNetworkFailure() throws Exception {
		params("1");
		DownloadActivity download = openDownload();
		// The server stops only after the screen is open, so the screen exists but its download
		// request cannot connect.
		server.stop();
		downloadFailsWith(download, "网络连接失败，请返回再试！");
	}

	/** Taps download, waits for the message and checks that nothing was unpacked or counted. */
	private void downloadFailsWith(DownloadActivity download, String message) throws Exception {
		DetailActivityTest.touch(download.findViewById(R.id.download_button));
		TextView info = download.findViewById(R.id.download_text);
		TestEnv.waitFor(() -> info.getText().toString().equals(message));
		// Neither failure may leave the dated folder behind or change the count.
		assertFalse(faitdoc("20131201").exists());
		assertEquals(8, countsNews());
	}

	@Test
	public void feedbackOpensTheFeedbackService() throws Exception {
		params("1");
		DownloadActivity download = openDownload();
		DetailActivityTest.touch(download.findViewById(R.id.faceback));
		// The feedback call is seen only through the toast text that it leaves.
		assertEquals("Feedback", ShadowToast.getTextOfLatestToast());
	}
}
