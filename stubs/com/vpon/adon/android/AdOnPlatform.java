// Stand-in for the Vpon ad SDK (outside code that no registry serves): only the constant that com.mj.adapters.VponAdapter uses.
package com.vpon.adon.android;

public enum AdOnPlatform {
	CN
}
