// Stand-in for the Aduu ad SDK (outside code that no registry serves): only the members that com.mj.adapters.AduuAdapter implements.
package cn.aduu.adsdk;

public interface AdViewListener {
	void onAdSwitch();

	void onReceiveFail(int errorCode);

	void onReceiveSuccess();
}
