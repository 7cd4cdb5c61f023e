/*
 * Reads one serialized dictionary from ffanswer/dic/dic.db on external storage and answers word
 * lookups from its map, with getInstance sharing one lazily built instance. If loading fails, the
 * stack trace is printed and every query returns null.
 */
package org.welronor.android.ffanswer.tools;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;

import org.misaza.yd.app.ffeasy.entity.Xfhcd;

public class QueryDatabase {
	private static QueryDatabase instance = null;
	private Xfhcd dictionary;

	public QueryDatabase() {
		try {
			// Prepending the empty string turns the returned File into its path string.
			String SDCard = "" + Environment.getExternalStorageDirectory();

			String ffanswerPath = SDCard + File.separator + "ffanswer/dic/dic.db";
			

			InputStream inputStream = new FileInputStream(ffanswerPath);
			ObjectInputStream ois = new EntityInputStream(inputStream);
			// A stored object that is not an Xfhcd throws here and is caught below.
			dictionary = (Xfhcd) ois.readObject();
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Synchronized so concurrent first calls build only one instance; a failed load stays cached.
	 */
	public static synchronized QueryDatabase getInstance() {
		if (instance == null)
			instance = new QueryDatabase();
		return instance;
	}

	public String query(String word) {
		if (dictionary == null)
			return null;
		// Returns null when the word has no entry.
		return (String) dictionary.getDicMap().get(word);
	}
}
