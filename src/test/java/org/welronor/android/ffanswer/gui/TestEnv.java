package org.welronor.android.ffanswer.gui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mj.config.AdLogTags;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import localserver.FfServer;

/** Points the app at a local server replacement and at online parameters written by the test. */
public final class TestEnv {

	/** Writes the online parameters that the Umeng stand-in reads (key, value, key, value...). */
	public static void params(String... keyValues) throws IOException {
		Properties params = new Properties();
		// keyValues must have an even length; a trailing key without a value throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < keyValues.length; i += 2)
			params.setProperty(keyValues[i], keyValues[i + 1]);
		// Each call writes a new file and repoints the property, so a later call replaces all
		// earlier parameters rather than adding to them.
		File file = File.createTempFile("umeng", ".properties");
		try (FileOutputStream out = new FileOutputStream(file)) {
			params.store(out, null);
		}
		System.setProperty("umeng.params", file.getPath());
	}

	/**
	 * Starts a server on a new folder and points the exchange ad at it. With a date, the folder
	 * holds that day's zip (the bundled 20131105 document under a new title) and splash02.png.
	 */
	public static FfServer server(String date) throws IOException {
		File folder = Files.createTempDirectory("ffserver").toFile();
		if (date != null) {
			// The zip holds article.db and a.mp3 from the bundled 20131105 folder, plus title.txt,
			// whose first line becomes the listed title.
			try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(folder, date + ".zip")))) {
				for (String name : new String[] { "article.db", "a.mp3" }) {
					zip.putNextEntry(new ZipEntry(name));
					zip.write(Files.readAllBytes(new File("src/main/assets/faitdoc/20131105/" + name).toPath()));
				}
				zip.putNextEntry(new ZipEntry("title.txt"));
				zip.write("Les nouvelles du jour\nUn document tout neuf.\n".getBytes("UTF-8"));
			}
			Files.copy(new File("src/main/res/drawable/splash.png").toPath(), new File(folder, "splash02.png").toPath());
		}
		FfServer server = new FfServer(folder, 0);
		// EXCHANGE_URL is a static field, so the server started last is the one the ad code uses.
		AdLogTags.EXCHANGE_URL = server.getUrl() + "/exchange.php";
		return server;
	}

	/** Runs the main looper until the condition holds, while background threads finish their work. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Runs at most 500 rounds of 20 ms, about 10 seconds. The sleep lets background threads
		// progress, and idle runs what they post to the main looper.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The condition is checked once more so that one met in the last round still passes.
		if (!condition.getAsBoolean())
			throw new AssertionError("timed out");
	}
}
