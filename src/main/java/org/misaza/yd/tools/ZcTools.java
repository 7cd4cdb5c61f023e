/*
 * Decides whether this device's ID is registered by matching it against lists fetched from Umeng
 * online config, and keeps the registered code in four places: a private internal file, shared
 * preferences, and two files on external storage. initAll writes a code to all four places. The
 * checkExist* methods each read one place and compare only the part before the first ';', while
 * the checkALLExist* methods compare the stored value whole. zc chains these: a server match, then
 * the four prefix checks, then the exact "code;date" checks, and it also sets userDate and
 * userPoints for the getters. Each check method reports exceptions through
 * CommonTools.sendErrorToServer and then answers false.
 */
package org.misaza.yd.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

import org.misaza.yd.app.ffeasy.entity.WebviewConnect;

public class ZcTools {
	/**
	 * CheckTools instance used only by zc to obtain the device ID.
	 */
	private final CheckTools check ;
	/**
	 * Date of the last server entry zc parsed; when a match is found it is the matching entry's
	 * date, because the scan stops there. Null until zc runs.
	 */
	private String userDate;
	private String userPoints;

	public ZcTools(){
		check  = new CheckTools();
	}

	/**
	 * Wraps the stream so deserialization resolves only WebviewConnect and classes whose names
	 * start with java.lang.; any other class name in the stream makes readObject throw
	 * InvalidClassException, which the callers' catch turns into false.
	 */
	private static ObjectInputStream openCodeStream(InputStream in) throws IOException {
		return new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				String name = desc.getName();
				if (!name.equals(WebviewConnect.class.getName()) && !name.startsWith("java.lang.")) {
					throw new InvalidClassException(name, "Unexpected serialized class");
				}
				return super.resolveClass(desc);
			}
		};
	}
	
	public String getUserDate() {
		return userDate;
	}
	
	public String getUserPoints() {
		return userPoints;
	}
	
	/**
	 * Reads the WebviewConnect stored in the app's private file ttzc.db and compares its code, cut
	 * at the first ';', with code. For example a stored "abc;d1" becomes "abc" and matches "abc".
	 * A missing file or a null stored code throws and yields false.
	 */
	public boolean checkExistDataFloder(Context context, String code) {
		boolean ret = false;
		FileInputStream inputStream;
		try {
			inputStream = context.openFileInput("ttzc.db");
			ObjectInputStream ois = new ObjectInputStream(inputStream);
			WebviewConnect webv = (WebviewConnect) ois.readObject();
			
			String inCode = webv.getCode();
			Log.d("zctools", "checkExistDataFloder inCode is " + inCode);
			// A stored value may carry ";date" after the ID, the form checkTodayExist looks for;
			// only the ID part is compared here.
			if (inCode.indexOf(";") != -1) {
				Log.d("zctools", "checkExistDataFloder inCode is " + inCode);
				inCode = inCode.substring(0, inCode.indexOf(";"));
				Log.d("zctools", "checkExistDataFloder inCode is " + inCode);
			}
			
			ret = inCode.equals(code);
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			CommonTools.sendErrorToServer(context, e);
		}
		return ret;
	}

	/**
	 * Reads "code" from the "mason.ffanswer" preferences. While firstStart is unset or true the
	 * answer is false whatever code is stored; otherwise an empty stored code gives false, and the
	 * prefix before ';' must equal code.
	 */
	public boolean checkExistIni(Context context, String code) {
		boolean ret = false;
		try {
			SharedPreferences settingSharedPreferences = context
					.getSharedPreferences("mason.ffanswer", Context.MODE_PRIVATE);
			if (settingSharedPreferences.getBoolean("firstStart", true)) {
				ret = false;
				Log.d("checktools", "checkIni is false!");
			} else {
				String scode = settingSharedPreferences.getString("code", "");
				
				String inCode = scode;
				Log.d("zctools", "checkExistIni inCode is " + inCode);
				if (inCode.indexOf(";") != -1) {
						Log.d("zctools", "checkExistIni inCode is " + inCode);
						inCode = inCode.substring(0, inCode.indexOf(";"));
						Log.d("zctools", "checkExistIni inCode is " + inCode);
				}
				scode = inCode;
				if (scode.equals("")) {
					ret = false;
				} else {
					if (scode.equals(code)) {
						ret = true;
					} else {
						ret = false;
					}
				}
				Log.d("zcTools", "checkExistIni is true! code is :" + code);
			}
		} catch (Exception e) {
			e.printStackTrace();
			CommonTools.sendErrorToServer(context, e);
		}
		return ret;
	}

	/**
	 * Reads the whole of userdata/ttuser.log on external storage as text in 1024-byte chunks, cuts
	 * it at the first ';' and compares the result with code; the answer is false if the file does
	 * not exist.
	 */
	public boolean checkExistSD1(Context context, String code) {
		boolean ret = false;
		try {
			String sSdcardPath = Environment.getExternalStorageDirectory() + File.separator;
			String sBasePath = sSdcardPath + "userdata" + File.separator;
			File file = new File(sBasePath + "ttuser.log");
			if (file.exists()) {
				String path = sBasePath + "ttuser.log";
				FileInputStream fis = new FileInputStream(path);

				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				int len = -1;
				byte[] buffer = new byte[1024];
				while ((len = fis.read(buffer)) != -1) {
					bos.write(buffer, 0, len);
				}
				Log.d("checktools", "bos string is :" + bos.toString());
				
				// toString decodes with the platform default charset, the same one code.getBytes()
				// uses when initAll writes this file.
				String inCode = bos.toString();
				Log.d("zctools", "checkExistSD1 inCode is " + inCode);
				if (inCode.indexOf(";") != -1) {
					Log.d("zctools", "checkExistSD1 inCode is " + inCode);
					inCode = inCode.substring(0, inCode.indexOf(";"));
					Log.d("zctools", "checkExistSD1 inCode is " + inCode);
				}
				ret = inCode.equals(code);
				fis.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			CommonTools.sendErrorToServer(context, e);
		}
		return ret;
	}

	/**
	 * Same prefix comparison against the WebviewConnect in localdb/ttsystem_user.db on external
	 * storage, read through openCodeStream so unexpected classes give false.
	 */
	public boolean checkExistSD2(Context context, String code) {
		boolean ret = false;
		FileInputStream inputStream;
		try {
			String sSdcardPath = Environment.getExternalStorageDirectory() + File.separator;
			String sBasePath = sSdcardPath + "localdb" + File.separator;
			File file = new File(sBasePath + "ttsystem_user.db");

			if (file.exists()) {
				inputStream = new FileInputStream(sBasePath + "ttsystem_user.db");
				ObjectInputStream ois = openCodeStream(inputStream);
				WebviewConnect webv = (WebviewConnect) ois.readObject();
				Log.d("checktools", "checkExistSD2 code=" + webv.getCode());
				
				String inCode = webv.getCode();
				Log.d("zctools", "checkExistSD2 inCode is " + inCode);
				if (inCode.indexOf(";") != -1) {
					Log.d("zctools", "checkExistSD2 inCode is " + inCode);
					inCode = inCode.substring(0, inCode.indexOf(";"));
					Log.d("zctools", "checkExistSD2 inCode is " + inCode);
				}
				ret = inCode.equals(code);
				inputStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			CommonTools.sendErrorToServer(context, e);
		}
		return ret;
	}

	/**
	 * Writes code to all four places in a fixed order: ttzc.db, the "mason.ffanswer" preferences,
	 * localdb/ttsystem_user.db and userdata/ttuser.log, creating the external directories when
	 * needed. An exception stops the remaining writes and is reported, yet true is still returned.
	 */
	public boolean initAll(Context context, String code) {
		try {
			// create ttzc.db in "data/data"
			FileOutputStream outFile = context.openFileOutput("ttzc.db", Context.MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(outFile);
			WebviewConnect webv = new WebviewConnect();
			webv.setCode(code);
			// The same WebviewConnect object is serialized to both the private file and the
			// external localdb file, so checkers reading either one see the same code.
			oos.writeObject(webv);
			oos.flush();
			oos.close();
			outFile.close();

			// createini
			SharedPreferences settingSharedPreferences = context
					.getSharedPreferences("mason.ffanswer", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settingSharedPreferences.edit();
			editor.putString("code", code);
			editor.commit();

			// mkdirs sd card "localdb"
			String sSdcardPath = Environment.getExternalStorageDirectory() + File.separator;
			String sBasePath = sSdcardPath + "localdb" + File.separator;
			sBasePath += "ttsystem_user.db";
			File file = new File(sBasePath);
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				file.createNewFile();
			}
			FileOutputStream out2 = new FileOutputStream(sBasePath);
			ObjectOutputStream oos1 = new ObjectOutputStream(out2);
			oos1.writeObject(webv);
			oos1.flush();
			oos1.close();
			out2.close();
			// create ttuser.log in sd card "userdata"
			sBasePath = sSdcardPath + "userdata" + File.separator;
			sBasePath += "ttuser.log";
			File file1 = new File(sBasePath);
			if (!file1.exists()) {
				file1.getParentFile().mkdirs();
				file1.createNewFile();
			}
			FileOutputStream out = new FileOutputStream(file1);
			// Written as raw bytes with no serialization header, which is why the SD1 checkers
			// read it back as plain text.
			out.write(code.getBytes());
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			CommonTools.sendErrorToServer(context, e);
		}
		return true;
	}

	/**
	 * Requires the ID prefix to match in all four places. They are checked in order and the chain
	 * stops at the first false: ttzc.db, preferences, ttuser.log, then ttsystem_user.db.
	 */
	private boolean checkAllidIsFound(Context context, String code) {
		String sscode = code ;
		boolean ret = false, allFound = false;
		Log.d("checktools", "checkAllidIsFound sscode" + sscode);
		String imei = sscode;
		ret = checkExistDataFloder(context, imei);
		Log.d("checkTools", "checkAllidIsFound checkExistDataFloder retis :" + ret);
		
		if (ret) {
			ret = checkExistIni(context, imei);
			Log.d("checkTools", "checkAllidIsFound checkExistIni retis :" + ret);
			if (ret) {
				ret = checkExistSD1(context, imei);
				Log.d("checkTools", "checkAllidIsFound checkExistSD1 retis :" + ret);
				if (ret) {
					ret = checkExistSD2(context, imei);
					Log.d("checkTools", "checkAllidIsFound checkExistSD2 retis :" + ret);
					if (ret) {
						allFound = true;
					}
				}
			}
		}

		return allFound;
	}
	
	/**
	 * 
	 * @param context
	 * @param code
	 * @param date
	 * @return 当天是否存在证才入口
	 */
	public boolean checkTodayExist(Context context, String code, String date) {
		// Builds the exact value to look for, e.g. "abc" and "d1" give "abc;d1", and requires it
		// untrimmed in all four places; the preferences read here are "mason.ttquery", via
		// checkALLExistIni.
		String sscode = code + ";" + date;
		boolean ret = false, allFound = false;
		Log.d("checktools", "checkTodayExist sscode" + sscode);
		ret = checkALLExistDataFloder(context,sscode);
		Log.d("checkTools", "today checkExistDataFloder retis :" + ret);
		if(ret){
			ret = checkALLExistIni(context,sscode);
			Log.d("checkTools", "today checkExistIni retis :" + ret);
			if(ret){
				ret = checkALLExistSD1(context,sscode);
				Log.d("checkTools", "today checkExistSD1 retis :" + ret);
				if(ret){
					ret = checkALLExistSD2(context,sscode);
					Log.d("checkTools", "today checkExistSD2 retis :" + ret);
					if(ret){
						allFound = true;
					}
				}
			}
		}
		return allFound;
	}

	/**
	 * Returns true only when the device ID appears in a server list, is already stored in all four
	 * places, and the exact "ID;userDate" pair is not yet in all four. Without an active network
	 * it logs a "count_a_zc_noweb" event carrying the ID and returns false.
	 */
	public boolean zc(Context context) {
		boolean ret = false;
		try {
			final String imei = check.getAllID(context);
			String sscode = imei;

			ConnectivityManager cManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cManager.getActiveNetworkInfo();

			if (info != null && info.isAvailable()) {
				// "money_tatol_list" holds ';'-separated names of other config parameters, each
				// holding '@'-separated entries of the form code;date;points. For example "k1;k2"
				// with k1 = "x;d1;3@abc;d2;8" matches ID "abc" at the second entry, leaving
				// userDate "d2" and userPoints "8".
				String check_list = MobclickAgent.getConfigParams(context,
						"money_tatol_list");
				String[] listAll = check_list.split(";");
				// The outer loop also stops once ret is true, so later lists are not fetched.
				for (int j = 0; j < listAll.length && ret == false; j++) {
					final String codes = MobclickAgent.getConfigParams(
							context, listAll[j]);
					final String[] code = codes.split("@");
					Log.d("zcTools", "zc listAll[" + j + "] ="+ listAll[j]+" codes in server is:" + codes);
					for (int i = 0; i < code.length; i++) {
						Log.d("checkTools","zc code in server is:"+ code[i] + "  imei is" + imei);		
						// 检查导入验证码在不在已知服务器列表中
						String[] sline = code[i].split(";");// 0:用户的code 1:用户今日的日期 2:用户的积分数
						String userCode = sline[0];
						userDate = sline[1];
						userPoints =sline[2];
						if (userCode.equals(imei)) {
							ret = true;
							break;
						}
					}
				}
				if (ret == true) {
					boolean allFound = checkAllidIsFound(context, imei);
					// With ID "abc" and userDate "d2", the result is false if any place lacks
					// "abc"; otherwise it is true unless all four places already hold exactly
					// "abc;d2".
					ret = allFound ? !checkTodayExist(context, sscode, userDate) : false;
				}
			} else {
				Log.d("checkTools", "checkNet is false");
				MobclickAgent.onEvent(context, "count_a_zc_noweb", sscode);
				ret = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			CommonTools.sendErrorToServer(context, e);
		}

		return ret;
	}
	
	/**
	 * Like checkExistDataFloder but compares the whole stored code, so "abc;d1" matches only
	 * "abc;d1".
	 */
	public boolean checkALLExistDataFloder(Context context, String code) {
		boolean ret = false;
		FileInputStream inputStream;
		try {
			inputStream = context.openFileInput("ttzc.db");
			ObjectInputStream ois = new ObjectInputStream(inputStream);
			WebviewConnect webv = (WebviewConnect) ois.readObject();
			ret = webv.getCode().equals(code);
			inputStream.close();

		} catch (Exception e) {
			e.printStackTrace();
			CommonTools.sendErrorToServer(context, e);
		}
		return ret;
	}

	/**
	 * Reads "code" from the "mason.ttquery" preferences rather than "mason.ffanswer". firstStart
	 * unset or true, or an empty code, gives false; otherwise the whole value must equal code.
	 */
	public boolean checkALLExistIni(Context context, String code) {
		boolean ret = false;
		try {
			SharedPreferences settingSharedPreferences = context
					.getSharedPreferences("mason.ttquery", Context.MODE_PRIVATE);
			if (settingSharedPreferences.getBoolean("firstStart", true)) {
				ret = false;
				Log.d("zctools", "all checkIni is false!");
			} else {
				String scode = settingSharedPreferences.getString("code", "");
				if (scode.equals("")) {
					ret = false;
				} else {
					if (scode.equals(code)) {
						ret = true;
					} else {
						ret = false;
					}
				}
				Log.d("zcTools", "all checkIni is true! code is :" + code);
			}
		} catch (Exception e) {
			e.printStackTrace();
			CommonTools.sendErrorToServer(context, e);
		}
		return ret;
	}

	/**
	 * Whole-text version of checkExistSD1 for userdata/ttuser.log; a file holding only the ID
	 * never matches an "ID;date" argument.
	 */
	public boolean checkALLExistSD1(Context context, String code) {
		boolean ret = false;
		try {
			String sSdcardPath = Environment.getExternalStorageDirectory() + File.separator;
			String sBasePath = sSdcardPath + "userdata" + File.separator;
			File file = new File(sBasePath + "ttuser.log");
			if (file.exists()) {
				String path = sBasePath + "ttuser.log";
				FileInputStream fis = new FileInputStream(path);

				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				int len = -1;
				byte[] buffer = new byte[1024];
				while ((len = fis.read(buffer)) != -1) {
					bos.write(buffer, 0, len);
				}
				Log.d("checktools", "all bos string is :" + bos.toString());
				ret = bos.toString().equals(code);
				fis.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			CommonTools.sendErrorToServer(context, e);
		}
		return ret;
	}

	/**
	 * Whole-code version of checkExistSD2 for localdb/ttsystem_user.db, also read through
	 * openCodeStream.
	 */
	public boolean checkALLExistSD2(Context context, String code) {
		boolean ret = false;
		FileInputStream inputStream;
		try {
			String sSdcardPath = Environment.getExternalStorageDirectory() + File.separator;
			String sBasePath = sSdcardPath + "localdb" + File.separator;
			File file = new File(sBasePath + "ttsystem_user.db");

			if (file.exists()) {
				inputStream = new FileInputStream(sBasePath + "ttsystem_user.db");

				ObjectInputStream ois = openCodeStream(inputStream);
				WebviewConnect webv = (WebviewConnect) ois.readObject();
				Log.d("checktools", "all code=" + webv.getCode());
				ret = webv.getCode().equals(code);
				inputStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			CommonTools.sendErrorToServer(context, e);
		}
		return ret;
	}
	
}
