// Stand-in for the SmartMad ad SDK (outside code that no registry serves): com.mj.adapters.SmartAdAdapter names this type but no constant of it.
package cn.smartmad.ads.android;

public enum SMRequestErrorCode {
}
