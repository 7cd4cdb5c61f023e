/*
 * Copies the bundled faitdoc and dic asset trees into an ffanswer folder on external storage,
 * lists the copied news entries and reads their first two lines. isFirstRun keeps a first-start
 * flag and a news count in the mason.ffanswer preferences, and on later runs it calls checkApp,
 * which copies each tree only when its target folder is absent. getAllFileList reads that same
 * stored count to trim the sorted listing, deleting the oldest surplus entries from disk. Each
 * method catches its own exceptions, reports them through CommonTools.sendErrorToServer, and
 * returns its default value instead of throwing.
 */
package org.welronor.android.ffanswer.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Arrays;

public class CheckTools {

	/**
	 * The constructor builds these paths once, and each ends with the separator, so a relative
	 * name can be appended directly.
	 */
	private final String sSdcardPath;
	private final String sBasePath;
	private final String sFaitdocPath;
	private final String sDicPath;
	/**
	 * News count written on first start, and the fallback in getAllFileList when the counts_news
	 * key is missing.
	 */
	private final int iTotalNews = 8 ;
	
	public CheckTools() {
		sSdcardPath = Environment.getExternalStorageDirectory() + File.separator;
		sBasePath = sSdcardPath + "ffanswer"	+ File.separator;
		sFaitdocPath = sBasePath + "faitdoc" + File.separator;
		sDicPath = sBasePath + "dic" + File.separator;
		Log.d("splash", "sSdcardPath=" + sSdcardPath + " sBasePath=" + sBasePath+ "  sFaitdocPath=" + sFaitdocPath + "  sDicPath" + sDicPath);
	}

	/**
	 * 判断app是不是第一次启动
	 */
	public boolean isFirstRun(Context con){
		// Stays true if an exception is thrown before the else branch, so a failing preference
		// read is reported as a first run.
		boolean bret=true;
		try {
			SharedPreferences settingSharedPreferences = con.getSharedPreferences("mason.ffanswer", Context.MODE_PRIVATE);
			boolean isFirstStart = settingSharedPreferences.getBoolean("firstStart", true);
			// The first launch only records the flag and news count and returns true; the caller
			// then copies the assets with checkApp.
			if(isFirstStart){
				//set isFirstStart to false
				SharedPreferences.Editor settingEditor = settingSharedPreferences.edit();
				settingEditor.putBoolean("firstStart", false);
				settingEditor.putInt("counts_news", iTotalNews);
				
				// commit writes synchronously, so a later call in the same process already reads
				// firstStart as false.
				settingEditor.commit();
				Log.d("splash", "The program is first start!");
				return true;
			}else{
				bret=false;
				checkApp(con);
				Log.d("splash", "The program is not the  first time start!" );
			}
		} catch (Exception e) {
			e.printStackTrace();
			CommonTools.sendErrorToServer(con, e);
		}
		return bret;
	}
	
	/**
	 * Only the existence of each target folder is checked; its contents are never compared with
	 * the assets.
	 */
	public void checkApp(Context context){
		try {
			AssetManager assetManager = context.getAssets();
			String[] filesPath = assetManager.list("faitdoc");
			Log.d("splash", "filesPath lengh is " + filesPath.length );
			Log.d("splash", "sFaitdocPath in checkapp =" + sFaitdocPath);
			File faitdocDir = new File(sFaitdocPath);
			if (!faitdocDir.exists()) {
				// The folder is created before copying, so copyFileOrDir finds the top level
				// already present and skips its own mkdirs.
				faitdocDir.mkdirs();
				copyFileOrDir( "faitdoc", context);
				MobclickAgent.onEvent(context, "count_copy_faitdoc");
			} else {
				Log.d("splash", "already exit");
			}
			filesPath = assetManager.list("dic");
			Log.d("splash", "filesPath lengh is " + filesPath.length );
			Log.d("splash", "sDicPath in checkapp=" + sDicPath);
			File dicDir = new File(sDicPath);
			if (!dicDir.exists()) {
				dicDir.mkdirs();
				copyFileOrDir( "dic", context);
				MobclickAgent.onEvent(context, "count_copy_dic");
			} else {
				Log.d("splash", "already exit");
			}
		} catch (Exception e) {
			e.printStackTrace();
			CommonTools.sendErrorToServer(context, e);
		}
	
	}
	
	
	/**
	 * 拷贝asset 文件到sdcard ， 如果不是文件夹，则递归返回
	 * @param path
	 * @param context
	 */
	private void copyFileOrDir(String path, Context context) {
		AssetManager assetManager = context.getAssets();
		String assets[] = null;
		try {
			Log.i("tag", "copyFileOrDir() "+path);
			assets = assetManager.list(path);
			// AssetManager.list returns an empty array for a plain file, so an empty listing is
			// copied as a file. Recursion then builds paths such as "faitdoc/x" then
			// "faitdoc/x/y".
			if (assets.length == 0) {
				copyFile(path, context);
			} else {
				// The target mirrors the asset path under sBasePath, so "dic/a" becomes the
				// ffanswer/dic/a folder.
				String fullPath =  sBasePath + path;
				Log.i("tag", "path="+fullPath);
				File dir = new File(fullPath);
				// Paths starting with images, sounds or webkit are neither created here nor
				// descended into in the loop below.
				if (!dir.exists() && !path.startsWith("images") && !path.startsWith("sounds") && !path.startsWith("webkit"))
			    if (!dir.mkdirs())
					Log.i("tag", "could not create dir "+fullPath);
				for (int i = 0; i < assets.length; ++i) {
					String p;
					// An empty path stands for the asset root, so children are named without a
					// leading slash.
					if (path.equals(""))
						p = "";
					else 
						p = path + "/";
					
					if (!path.startsWith("images") && !path.startsWith("sounds") && !path.startsWith("webkit"))
						copyFileOrDir( p + assets[i], context);
				}
			}
		} catch (Exception e) {
			// Child calls catch their own failures, so this catch only sees errors at this level,
			// and one bad child does not stop its siblings.
			e.printStackTrace();
			CommonTools.sendErrorToServer(context, e);
		}
	}
	
	/**
	 * 拷贝asset 文件file
	 * @param filename
	 * @param context
	 */
	private void copyFile(String filename, Context context) {
		AssetManager assetManager = context.getAssets();

		InputStream in = null;
		OutputStream out = null;
		String newFileName = null;
		try {
			Log.i("tag", "copyFile() "+filename);
			in = assetManager.open(filename);
			// Assets ending in ".jpgh" are written without the final "h", so "a.jpgh" becomes "a.jpg".
			if (filename.endsWith(".jpgh"))
				newFileName = sBasePath + filename.substring(0, filename.length()-1);
			else
				newFileName = sBasePath + filename;
			// The parent folder must already exist, which copyFileOrDir ensures; an existing file
			// of the same name is overwritten.
			out = new FileOutputStream(newFileName);

			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			in.close();
			out.flush();
			out.close();
		} catch (Exception e) {
			Log.e("tag", "Exception in copyFile() of "+newFileName);
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (IOException e1) {
			}
			// A non-null out means the target was opened, so the partly written file is removed;
			// if opening failed nothing was created.
			if (out != null) new File(newFileName).delete();
			e.printStackTrace();
			CommonTools.sendErrorToServer(context, e);
		}

	}
	
	
	
	/*
	 * 获取新闻文件列表名称
	 */
	public String[] getAllFileList(Context con){
		// Stays null when the listing or sort fails, and null is what the caller then gets.
		String[] ret=null;
		try {
			String SDCard= Environment.getExternalStorageDirectory()+"";			
			String ffanswerPath = SDCard + File.separator + "ffanswer/faitdoc/";
			    // 列表
			File file = new File(ffanswerPath);
			FilenameFilter filter = new FilenameFilter() {
		        @Override
		        public boolean accept(File dir, String filename) {
		            // Any name containing "zip" anywhere is left out of the listing.
		            return filename.indexOf("zip")==-1;
		        }
		    };
		    ret = file.list(filter);	
		    // The order is lexical on the names, which is what lets the later loops treat the last
		    // entries as the newest.
		    Arrays.sort(ret);
		    
		    SharedPreferences settingSharedPreferences = con.getSharedPreferences("mason.ffanswer", Context.MODE_PRIVATE);
			// Falls back to iTotalNews when the key is absent, for example if isFirstRun never
			// recorded it.
			int realCountsOfNews = settingSharedPreferences.getInt("counts_news", iTotalNews);			
			Log.d("main", "realCountsOfNews=" + realCountsOfNews);			
		    // The sort above throws if the faitdoc directory is missing, because File.list then
		    // returns null; the catch reports it and null is returned.
		    int fileCountsOfNews = ret.length;
		    // Only prunes when the listing holds more entries than the stored count; with 10 files
		    // and a count of 8, the 8 newest dates are kept and the 2 oldest are deleted from disk.
		    if(realCountsOfNews<fileCountsOfNews){	
		    	Log.d("main", "ffanswer_isNotEquelFilesCount fileCountsOfNews is :"+fileCountsOfNews+"  realCountsOfNews is :"+realCountsOfNews);
		    	MobclickAgent.onEvent(con, "ffanswer_isNotEquelFilesCount");
		    	// With 10 entries and a count of 8, the loop below copies ret[2] through ret[9]
		    	// into retTrue[0] through retTrue[7].
		    	String[] retTrue = new String[realCountsOfNews];
		    	int j=0;
		    	// Keeps the last realCountsOfNews entries of the sorted listing, the newest dates.
		    	for (int i=fileCountsOfNews-realCountsOfNews;i<fileCountsOfNews;i++){
		    		retTrue[j]= ret[i];
		    		j++;
		    		Log.d("main", "realCountsOfNews ret is " + ret[i]);
		    	}
		    	
		    	for (int i = 0; i < fileCountsOfNews-realCountsOfNews; i++) {
		    		//清除多出的新闻文件
		    		Log.d("main", "多出来的 file path is " + ret[i]);
					File file1 =  new File(ffanswerPath+ret[i]);		
					// Only direct children are deleted before the folder itself, because
					// File.delete removes a folder only when it is empty.
					if(file1.isDirectory()){
						//如果是文件夹就把文件夹中的文件先删除
						String[] children = file1.list();
						for (int j1 = 0; j1 < children.length; j1++) {
		                      new File(file1, children[j1]).delete();
		                }
						 file1.delete();
					}else{
						file1.delete();
					}
				}
		    	// The trimmed array keeps the sorted order of the original listing.
		    	ret= retTrue;
		    }
			} catch (Exception e) {
			e.printStackTrace();
			CommonTools.sendErrorToServer(con, e);
		}
		return ret;
	}
	
	/*
	 * 获得标题和简介
	 */
	public String[] getTitleFromFile(String pathFile, Context con) {
		// Entries stay null when the file cannot be read or has fewer than two lines; pathFile is
		// relative to the ffanswer folder, such as "faitdoc/name".
		String[] sret = new String[2];		
		try {
			String SDCard= Environment.getExternalStorageDirectory()+"";			
			String ffanswerPath = SDCard + File.separator +"ffanswer" + File.separator +pathFile ;	
			BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(ffanswerPath)));	
			sret[0] = br.readLine();
			sret[1] = br.readLine();			
			br.close();
		}catch (Exception e) {
			e.printStackTrace();
			CommonTools.sendErrorToServer(con, e);
		}
		return sret;
	}

	

}
