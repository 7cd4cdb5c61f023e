/*
 * Handles first-run setup and local storage. isFirstRun clears a first-start flag in the
 * mason.ffanswer preferences. On that first call it also builds a device ID with getAllID, passes
 * it to ZcTools.initAll and logs an analytics event. On both paths it then runs checkApp, which
 * copies the conjugaison asset tree to external storage when the target folder is absent.
 * getAllFileList trims the ffanswer/faitdoc folder to a configured count by deleting the oldest
 * entries, and getTitleFromFile reads two header lines from a file. Every method catches its
 * exceptions and reports them through CommonTools.sendErrorToServer rather than throwing.
 */
package org.misaza.yd.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

public class CheckTools {
	
	/**
	 * Default number of entries getAllFileList keeps when the counts_news preference has never
	 * been set.
	 */
	private final int iTotalNews = 8;
	private final String sSdcardPath = Environment.getExternalStorageDirectory() + File.separator; //  /mnt/sdcard/
	/**
	 * Paths are fixed once per instance from the external storage root: every copied asset lands
	 * under sBasePath, and checkApp tests whether sFaitdocPath exists.
	 */
	private final String sBasePath = sSdcardPath + "ttquery" + File.separator;  // /mnt/sdcard/ttquery/
	private final String sFaitdocPath = sBasePath + "conjugaison" + File.separator;
	

	public CheckTools() {
		super();
		Log.d("splash", "sSdcardPath=" + sSdcardPath + " sBasePath=" + sBasePath + "  sFaitdocPath="
						+ sFaitdocPath);
	}

	/**
	 * 判断第一次启动程序
	 */
	public boolean isFirstRun(Context context) {
		// Starts as true, so if an exception is thrown before the preference is read, the method
		// still reports a first run.
		boolean bFirst = true;
		try {
			SharedPreferences settingSharedPreferences = context.getSharedPreferences("mason.ffanswer", Context.MODE_PRIVATE);

			// The flag is cleared and committed before the setup work runs, so a failure in
			// getAllID or initAll still leaves the next launch counted as not first.
			if (settingSharedPreferences.getBoolean("firstStart", true)) {
				SharedPreferences.Editor editor = settingSharedPreferences.edit();
				editor.putBoolean("firstStart", false);
				editor.commit();
				Log.d("checkTools", "The program is first start!");

				String all = getAllID(context);

				ZcTools zcTools = new ZcTools();
				zcTools.initAll(context, all);
				MobclickAgent.onEvent(context, "first_run", all);
				bFirst = true;
			} else {
				bFirst = false;
				Log.d("checkTools", "The program is not the  first time start!");
			}
			// Runs on every launch, not only the first, so a conjugaison folder removed from
			// storage is copied again next time.
			checkApp(context);
		} catch (Exception e) {
			e.printStackTrace();
			CommonTools.sendErrorToServer(context, e);
		}
		return bFirst;
	}

	/**
	 * 检查判断遍历复制文件
	 */
	public void checkApp(Context context) {
		try {
				String[] filesPath = context.getAssets().list("conjugaison");
                Log.d("checkTools", "filesPath lengh is " + filesPath.length);
				Log.d("checkTools", "sFaitdocPath in checkapp =" + sFaitdocPath);

                File faitdocDir = new File(sFaitdocPath);
                // Only the folder's existence is tested; if it exists, whatever files are inside
                // are left unchanged and nothing is copied.
                if (!faitdocDir.exists()) {
                    faitdocDir.mkdirs();
                    copyFileOrDir("conjugaison", context);
                    MobclickAgent.onEvent(context, "first_copy_bw");
                } else {

                    Log.d("checkTools", "already exit");
                }
			
		} catch (Exception e) {
			e.printStackTrace();
			CommonTools.sendErrorToServer(context, e);
		}
	}

	/**
	 * Recursively mirrors an asset path under sBasePath. An asset path whose listing is empty is
	 * treated as a file and copied; otherwise it is a directory, created on disk, and its children
	 * are visited with "path/" as prefix. Example: "conjugaison" listing "a.html" recurses into
	 * "conjugaison/a.html", which lists empty and is copied to sBasePath + "conjugaison/a.html".
	 */
	private void copyFileOrDir(String path, Context context) {
		AssetManager assetManager = context.getAssets();
		String assets[] = null;
		try {
			Log.i("tag", "copyFileOrDir() " + path);
			assets = assetManager.list(path);
			if (assets.length == 0) {
				copyFile(path, context);
			} else {
				String fullPath = sBasePath + path;
				Log.i("tag", "path=" + fullPath);
				File dir = new File(fullPath);
				if (!dir.exists() && !path.startsWith("images") && !path.startsWith("sounds") && !path.startsWith("webkit"))
					if (!dir.mkdirs()) // 此处为创建一个唯一的多级目录，单个目录可使用mkdir()
						;
				Log.i("tag", "could not create dir " + fullPath);
				for (int i = 0; i < assets.length; ++i) {
					String p;
					// An empty path is the assets root, so its children are used as bare names
					// with no leading slash.
					if (path.equals(""))
						p = "";
					else
						p = path + "/";
					// Children of a path starting with images, sounds or webkit are not visited,
					// so those subtrees are never copied.
					if (!path.startsWith("images") && !path.startsWith("sounds") && !path.startsWith("webkit"))
						copyFileOrDir(p + assets[i], context);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			CommonTools.sendErrorToServer(context, e);
		}
	}


    /**
     * Streams one asset to sBasePath plus its asset path in 1 KB chunks. The parent folder must
     * already exist; copyFileOrDir creates it before visiting the children. A FileOutputStream
     * replaces any existing file of that name.
     */
    private void copyFile(String filename, Context context) {
        AssetManager assetManager = context.getAssets();
        String newFileName = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            Log.i("tag", "copyFile() "+filename);
            in = assetManager.open(filename);
            // Drops the final "h": "a.jpgh" is written as "a.jpg".
            if (filename.endsWith(".jpgh")) // 去掉文件名末尾的"h"
                newFileName = sBasePath + filename.substring(0, filename.length()-1);
            else
                newFileName = sBasePath + filename;
            out = new FileOutputStream(newFileName);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Each stream is set to null right after closing, so the finally block only closes
            // streams left open by an exception, and ignores any error from that close.
            in.close();
            in = null;
            out.flush();
            out.close();
            out = null;
        } catch (Exception e) {
            Log.e("tag", "Exception in copyFile() of "+newFileName);
            e.printStackTrace();
            CommonTools.sendErrorToServer(context, e);
        } finally {
            try { if (in != null) in.close(); } catch (Exception e) { }
            try { if (out != null) out.close(); } catch (Exception e) { }
        }
    }
	
	/**
	 * 获取SD卡上文件的列表
	 */
	public String[] getAllFileList(Context context) {
		// Returns the names in ffanswer/faitdoc, minus any containing "zip", sorted ascending.
		// When the stored counts_news value (default 8) is smaller than the number found, only the
		// last that-many names are returned and the earlier entries are deleted from disk.
		// Example: 10 names with a count of 8 returns names 2 to 9 (zero-based) and deletes names
		// 0 and 1.
		String[] ret = null;
		try {

			String SDCard = "" + Environment.getExternalStorageDirectory();
			String ffanswerPath = SDCard + File.separator + "ffanswer/faitdoc/";

			File file = new File(ffanswerPath);
			FilenameFilter filter = new FilenameFilter() {
				public boolean accept(File dir, String filename) {
					// Matches "zip" anywhere in the name, not only as an extension.
					return (filename.indexOf("zip") == -1);
				}
			};

			ret = file.list(filter);
			Arrays.sort(ret); // names are dates (yyyyMMdd): oldest first, so the newest are kept
			SharedPreferences settingSharedPreferences = context.getSharedPreferences("mason.ffanswer", Context.MODE_PRIVATE);
			int realCountsOfNews = settingSharedPreferences.getInt("counts_news", iTotalNews);
			Log.d("main", "realCountsOfNews=" + realCountsOfNews);
			int fileCountsOfNews = ret.length;
			if (realCountsOfNews < fileCountsOfNews) {
				Log.d("main", "ffanswer_isNotEquelFilesCount fileCountsOfNews is :" + fileCountsOfNews
								+ "  realCountsOfNews is :" + realCountsOfNews);
				MobclickAgent.onEvent(context, "ffanswer_isNotEquelFilesCount");
				int j = 0;

				String[] retTrue = new String[realCountsOfNews];
				for (int i = (fileCountsOfNews - realCountsOfNews); i < fileCountsOfNews; i++) {
					retTrue[j] = ret[i];
					j++;
					Log.d("main", "realCountsOfNews ret is " + ret[i]);
				}

				for (int i = 0; i < (fileCountsOfNews - realCountsOfNews); i++) {
					Log.d("main", "多出来的 file path is " + ret[i]);
					File file1 = new File(ffanswerPath + ret[i]);
					// File.delete removes only empty directories, so each entry's direct children
					// are deleted before the entry itself.
					if (file1.isDirectory()) // 如果是目录的话
					{
						String[] children = file1.list();
						for (int k = 0; k < children.length; k++) {
							new File(file1, children[k]).delete();
						}
						file1.delete();
					} else {
						file1.delete();
					}
				}
				return retTrue;

			}
		} catch (Exception e) {
            e.printStackTrace();
 			CommonTools.sendErrorToServer(context, e);
        }
		// After an exception this returns whatever ret held: null if listing or sorting failed, or
		// the untrimmed list if a later step failed.
		return ret;
	}

	/**
	 * 从文件中读取相应的标题
	 */
	public String[] getTitleFromFile(String pathFile,Context context) {
		// Reads the first two lines of ffanswer/<pathFile> into a two-slot array; a missing line
		// or a failed open leaves that slot null.
		String[] sret = new String[2];
		try {
			BufferedReader br = null;

			String SDCard = "" + Environment.getExternalStorageDirectory();
			String ffanswerPath = SDCard + File.separator + "ffanswer" + File.separator + pathFile;

			br = new BufferedReader(new InputStreamReader(new FileInputStream(ffanswerPath)));

			sret[0] = br.readLine();
			sret[1] = br.readLine();

			br.close();

		} catch (Exception e) {
			e.printStackTrace();
 			CommonTools.sendErrorToServer(context, e);
		}
		return sret;
	}


	/**
	 * 得到imei
	 */
	private String getImei(Context context) {
		// Turns the device ID into hexadecimal by parsing it as a decimal long, so "255" becomes
		// "ff". A null or non-numeric ID throws; the error is reported and the result is "".
		String ret = "";

		try {

			TelephonyManager mTm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

			String imei = mTm.getDeviceId();

			long limie = Long.parseLong(imei);
			String sscode = Long.toHexString(limie);
			ret = sscode;

		} catch (Exception e) {
			e.printStackTrace();
			CommonTools.sendErrorToServer(context, e);
		}

		return ret;
	}

	/**
	 * 得到mac地址
	 */
	public String getMac(Context context) {
		String ret = "";

		try {

			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			// Colons are stripped, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff"; a null address
			// is returned as null.
			ret = info.getMacAddress();
			if (ret != null && !ret.equals("")) {
				ret = ret.replaceAll(":", "");
			}

		} catch (Exception e) {
			e.printStackTrace();
			CommonTools.sendErrorToServer(context, e);
		}

		return ret;
	}

	/**
	 * 获取androidid
	 */
	private String getAndroidID(Context context) {
		String ret = "";

		try {

			String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			ret = androidId;

		} catch (Exception e) {
			e.printStackTrace();
			CommonTools.sendErrorToServer(context, e);
		}

		return ret;
	}

	/**
	 * 通过id的结合：imei+mac+androidid进行自定义id的生成
	 */
	public String getAllID(Context context) {
		// Builds a name-based (MD5, version 3) UUID from three parts joined in order: the first
		// four characters of the hex IMEI, the whole MAC, and the first four characters of the
		// Android ID. Each part falls back to a fixed four-letter default when missing. Identical
		// inputs always give the same UUID, so repeated calls on one device agree.
		boolean b1 = false;
		boolean b2 = false;

		String imeiPart = "A1B2";
		String macPart = "DBCV";
		String androidIdPart = "LMCD";

		String imei = getImei(context);
		// The check is length() > 4, so a value of exactly four characters counts as missing and
		// the default is used.
		if (imei != null && !imei.equals("") && !imei.trim().equals("") && imei.length() > 4) {
			imeiPart = imei.substring(0, 4);
			b1 = true;
		}

		String mac = getMac(context);
		if (mac != null && !mac.equals("") && !mac.trim().equals("") && mac.length() > 4) {
			macPart = mac;
			b2 = true;
		}

		String androidid = getAndroidID(context);
		if (androidid != null && !androidid.equals("") && !androidid.trim().equals("") && androidid.length() > 4) {
			androidIdPart = androidid.substring(0, 4);
		} else if (!b1 && !b2) {
			MobclickAgent.onEventBegin(context, "allid_isSame");
		}

		Log.d("checkTools", "ret final imei=" + imeiPart + "mac=" + macPart + "androidid=" + androidIdPart);
		String ret = imeiPart + macPart + androidIdPart;
		Log.d("checkTools", "get ALLID ret " + ret);

		ret = UUID.nameUUIDFromBytes(ret.getBytes()).toString();
		Log.d("checkTools", "get ALLID ret " + ret);
		return ret;
	}
}
