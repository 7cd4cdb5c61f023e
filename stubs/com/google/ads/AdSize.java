// Stand-in for the AdMob ad SDK (outside code that no registry serves): only the constant that com.mj.adapters.AdMobAdapter uses.
package com.google.ads;

public enum AdSize {
	BANNER
}
