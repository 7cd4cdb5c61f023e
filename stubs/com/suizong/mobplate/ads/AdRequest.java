// Stand-in for the Suizong ad SDK (outside code that no registry serves): only the members that com.mj.adapters.SuizongAdapter calls.
package com.suizong.mobplate.ads;

public class AdRequest {
	boolean testing;

	public void setTesting(boolean testing) {
		this.testing = testing;
	}
}
