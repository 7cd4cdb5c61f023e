// Stand-in for the InMobi ad SDK (outside code that no registry serves): only the members that com.mj.adapters.InmobiAdapter calls.
package com.inmobi.androidsdk;

public class IMAdRequest {
	public enum GenderType {
		MALE, FEMALE
	}

	// The adapter names this type but no constant of it.
	public enum ErrorCode {
	}

	private boolean testMode;
	private GenderType gender;

	public void setTestMode(boolean testMode) {
		this.testMode = testMode;
	}

	public void setGender(GenderType gender) {
		this.gender = gender;
	}
}
