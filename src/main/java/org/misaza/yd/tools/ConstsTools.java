/*
 * Shared folder and file names, plus File.separator as fgf, held in public static fields. They are
 * not final, so any caller can reassign one at runtime, and the change is then seen by every other
 * user.
 */
package org.misaza.yd.tools;

import java.io.File;

public class ConstsTools {
	/** sdcard下数据库文件夹目录 **/
	public static String BaseFloder = "liremont";
	public static String Sub1Floder = "article";
	public static String assetsFloder="article";

	/** 路径分割符 **/
	public static String fgf = File.separator;
	/** sdcard下根目录名称 **/
	public static String rootIniFloder = "mason.liremont";

	/** sdcard下用户数据库 **/
	public static String SD1FileName = "lireuser.log";

	/** sdcard下liresystem_user.db用户db **/
	public static String SD2FileName = "liresystem_user.db";

	public static String dataFileMemoery = "lirezc.db";

	public static String PicFloder = "pic";

	public static String dicFloder="dic";
	
	

}
