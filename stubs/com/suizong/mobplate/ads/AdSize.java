// Stand-in for the Suizong ad SDK (outside code that no registry serves): only the constant that com.mj.adapters.SuizongAdapter uses.
package com.suizong.mobplate.ads;

public enum AdSize {
	BANNER
}
