/*
 * Extracts a downloaded zip into one document directory, creating the directory first, and closes
 * the stream even when extraction fails.
 */
package org.welronor.android.ffanswer.service;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileManagement {

	/**
	 * 把下载的zip解压到新闻目录：zip中是一篇新闻的文件（article.db、a.mp3、标题文件），
	 * 只取文件名，放到sPath目录下
	 */
	public void unpackZip(String sPath, String zipPath, Context con) throws IOException {
		File dir = new File(sPath);
		dir.mkdirs();
		ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath));
		try {
			ZipEntry entry;
			byte[] buffer = new byte[1024];
			while ((entry = zis.getNextEntry()) != null) {
				if (entry.isDirectory()) {
					continue;
				}
				// Only the last path segment is kept, so an entry news/a.mp3 lands at sPath/a.mp3,
				// and a later entry with the same name overwrites the earlier file.
				File file = new File(dir, new File(entry.getName()).getName());
				Log.d("download", "unpackZip " + file.getAbsolutePath());
				OutputStream out = new FileOutputStream(file);
				int count;
				// read returns -1 at the end of the current entry, not at the end of the whole
				// archive.
				while ((count = zis.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
				out.close();
			}
		} finally {
			zis.close();
		}
	}
}
