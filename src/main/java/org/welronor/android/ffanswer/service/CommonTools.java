/*
 * Static helpers for the splash image and for error reporting. checkSplashInSD looks for
 * splash02.png under ffanswer/pic on external storage, and downSplash02FromServer saves an image
 * whose address comes from the umeng online parameter splash02_url into that folder. Failures in
 * both end in sendErrorToServer, which turns the stack trace into text and passes it to
 * MobclickAgent.reportError.
 */
package org.welronor.android.ffanswer.service;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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

	/**
	 * 检查sdcard中是否已有下载好的splash02，有则返回文件地址，否则返回空串
	 * @param mContext
	 * @return
	 */
	public static String checkSplashInSD(Context mContext) {
		String sPath = "";
		try {
			String SDCard= Environment.getExternalStorageDirectory()+"";		
			// The name checked is fixed, while the downloader saves under the name taken from the
			// URL, so the two match only when the URL ends in splash02.png.
			sPath = SDCard + "/ffanswer/pic/splash02.png";
			Log.d("commonTools", "sPath="+sPath);

			File file = new File(sPath);
			if (!file.exists()){
				return "";
			}else{
				// Counted on each call that finds the file, not only once.
				MobclickAgent.onEvent(mContext, "count_splash02_download");//计数 加载下载完毕splash02的次数
				return sPath;
			}		 
		} catch (Exception e) {
			e.printStackTrace();
			sendErrorToServer(mContext, e);
		}
		return "";
	}

	/**
	 * 从服务器下载splash02.png显示在闪屏广告界面
	 */
	public static void downSplash02FromServer(Context mContext){
		File storeFile = null;
		FileOutputStream output = null;
		try {
			String download_url_file ="", downloadUrl="";
			download_url_file = MobclickAgent.getConfigParams(mContext, "splash02_url");
			Log.d("CommonTools", "downSplash02FromServer download_url_file =" + download_url_file );

			// The value "1" leaves downloadUrl empty, so new URL("") throws MalformedURLException,
			// which the catch reports without downloading.
			if(!download_url_file.equals("1"))	downloadUrl=download_url_file;
			Log.d("CommonTools", "downSplash02FromServer downloadUrl is :" + downloadUrl);
			// The name is the text after the last slash, so ".../img/splash02.png" gives
			// "splash02.png"; with no slash, lastIndexOf gives -1 and the whole string is kept.
			String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/")+1);
			Log.d("CommonTools", "downSplash02FromServer fileName is :" + fileName);	    
			URL url = new URL(downloadUrl);		
			// This connection is used only to read the length; the body is fetched by a second
			// request through HttpClient further down.
			URLConnection connection = url.openConnection();
			connection.connect();
			// getContentLength gives -1 when the server sends no length, so an existing local file
			// never matches and is fetched again.
			int serverFileLength = connection.getContentLength();//服务器的文件长度
			String SDCard= Environment.getExternalStorageDirectory()+"";		
			String sPath = SDCard + "/ffanswer/pic/"+fileName;
			Log.d("CommonTools", "sPath is "+sPath);
			storeFile = new File(sPath);	    
			if(!storeFile.getParentFile().exists()){
				storeFile.getParentFile().mkdirs();	    		
			}
			Log.d("CommonTools", "serverFileLength="+serverFileLength+" localFile length is "+storeFile.length());
			// An existing file of the same length counts as complete and the method returns; any
			// other length causes it to be deleted and downloaded again.
			if(storeFile.exists() ){
				if(serverFileLength!=storeFile.length()){
					storeFile.delete();
				}else{
					return ;
				}
			}
			storeFile.createNewFile();//如果因为手机空间不足在这里可能会出现异常
			output = new FileOutputStream(storeFile);


			Log.d("CommonTools", "begin read inputstrem ");


			long total = 0; 	
			byte[ ] buffer = new byte[512];
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(downloadUrl);


			HttpResponse response = httpClient.execute(httpGet);
			org.apache.http.HttpEntity httpEntity = response.getEntity();

			InputStream stream_content = httpEntity.getContent(); 
			// Reads 512-byte chunks until read returns -1 at the end of the stream, writing each
			// chunk as it arrives.
			while (true) {
				int cnt=stream_content.read(buffer);					
				if (cnt == -1) break; {
					total += cnt;
					output.write(buffer, 0, cnt);
				}
			}

			output.flush();
			output.close();
			stream_content.close();
			// Releases the client's connections once the body has been consumed.
			httpClient.getConnectionManager().shutdown();


		} catch (Exception e) {
			// A download that fails partway leaves no partial splash file behind.
			if (output != null) {
				try {
					output.close();
				} catch (IOException e1) {
				}
				storeFile.delete();
			}
			e.printStackTrace();
			sendErrorToServer(mContext, e);
		}
	}
	
	/**
	  * 将异常信息直接倒出给服务器
	  * @param mContext 上下文对象
	  * @param e  异常对象
	  */
	public static void sendErrorToServer(Context mContext, Exception e){		
		// The stack trace is printed into a StringWriter so that it can be passed to reportError
		// as one string.
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		e.printStackTrace(printWriter);
		String err = stringWriter.toString();	
		//将异常堆栈上传服务器
		MobclickAgent.reportError(mContext, err);
	}
	
}
