/*
 * Static helpers for a remotely configured splash image and for error reporting.
 * downSplash02FromServer reads a URL from the splash02_url config parameter and saves the file
 * under ffanswer/pic, named by the URL's last path segment. It skips the download when a local
 * file of the same length already exists. checkSplashInSD returns the path of splash02.png when
 * that file is present. sendErrorToServer turns an exception's stack trace into text and reports
 * it through MobclickAgent; other classes here call it from their catch blocks.
 */
package org.misaza.yd.tools;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class CommonTools {

	public static void downSplash02FromServer(Context mContext) {
		FileOutputStream output = null;
		InputStream stream_content = null;
		try {
			String downloadUrl = "";

			String download_url_file = MobclickAgent.getConfigParams(mContext, "splash02_url");
			Log.d("CommonTools", "downSplash02FromServer download_url_file =" + download_url_file);
			// A value of "1" leaves downloadUrl empty, so new URL("") throws and the catch block
			// ends the attempt.
			if (!download_url_file.equals("1")) {
				downloadUrl = download_url_file;
			}
			Log.d("CommonTools", "downSplash02FromServer downloadUrl is :" + downloadUrl);

			// 根据url得到fileName
			String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
			Log.d("CommonTools", "downSplash02FromServer fileName is :" + fileName);

			URL url = new URL(downloadUrl);
			URLConnection connection = url.openConnection();
			connection.connect();
			// getContentLength gives -1 when the server sends no length, which never equals a file
			// length, so the local file is then replaced.
			int serverFileLength = connection.getContentLength();

			String SDCard = "" + Environment.getExternalStorageDirectory();
			String sPath = SDCard + "/ffanswer/pic/" + fileName;

			Log.d("CommonTools", "sPath is " + sPath);
			File storeFile = new File(sPath);

			if (!storeFile.getParentFile().exists()) {
				storeFile.getParentFile().mkdirs();
			}

			Log.d("CommonTools", "serverFileLength=" + serverFileLength + " localFile length is "
							+ storeFile.length());

			// Equal byte length is the only freshness test; file content is never compared.
			if (storeFile.exists()) {
				if (serverFileLength == storeFile.length()) {
					return;

				} else {
					storeFile.delete();
				}
			}

			storeFile.createNewFile();

			output = new FileOutputStream(storeFile);

			Log.d("CommonTools", "begin read inputstrem ");
			// The body is fetched by a second request through HttpClient; the URLConnection above
			// only supplies the expected length.
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(downloadUrl);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			stream_content = httpResponse.getEntity().getContent();

			long total = 0;
			byte[] buffer = new byte[512];
			int cnt;
			while ((cnt = stream_content.read(buffer)) != -1) {
				total += cnt;
				output.write(buffer, 0, cnt);
			}

			output.flush();
			output.close();

		} catch (Exception e) {
			e.printStackTrace();
			CommonTools.sendErrorToServer(mContext, e);
		} finally {
			try { if (stream_content != null) stream_content.close(); } catch (Exception e) { }
			try { if (output != null) output.close(); } catch (Exception e) { }
		}
	}

	/**
	 * Looks only for the fixed name splash02.png and returns its full path, or "" when it is
	 * absent.
	 */
	public static String checkSplashInSD(Context mContext) {
		String s = "";
		try {
			String SDCard = "" + Environment.getExternalStorageDirectory();
			String sPath = SDCard + "/ffanswer/pic/splash02.png";

			Log.d("commonTools", "sPath=" + sPath);
			File file = new File(sPath);
			if (file.exists()) {
				MobclickAgent.onEvent(mContext, "count_splash02_download");
				s = sPath;
			}
		} catch (Exception e) {
			e.printStackTrace();
			CommonTools.sendErrorToServer(mContext, e);
		}
		return s;
	}

	public static void sendErrorToServer(Context mContext, Exception e) {
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		e.printStackTrace(printWriter);
		String err = stringWriter.toString();
		MobclickAgent.reportError(mContext, err);
	}

}
