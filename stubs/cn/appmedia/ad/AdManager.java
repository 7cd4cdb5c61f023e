// Stand-in for the AppMedia ad SDK (outside code that no registry serves): only the members that com.mj.adapters.AppMediaAdapter calls.
package cn.appmedia.ad;

public class AdManager {
	static String aid;

	public static void setAid(String id) {
		aid = id;
	}
}
