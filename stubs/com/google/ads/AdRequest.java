// Stand-in for the AdMob ad SDK (outside code that no registry serves): only the members that com.mj.adapters.AdMobAdapter calls.
package com.google.ads;

import android.location.Location;

import java.util.Set;

public class AdRequest {
	public enum Gender {
		MALE, FEMALE
	}

	// The adapter names this type but no constant of it.
	public enum ErrorCode {
	}

	private boolean testing;
	private Gender gender;
	private String birthday;
	private Set<String> keywords;
	private Location location;

	public void setTesting(boolean testing) {
		this.testing = testing;
	}

	public void setGender(Gender gender) {
		this.gender = gender;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setKeywords(Set<String> keywords) {
		this.keywords = keywords;
	}

	public void setLocation(Location location) {
		this.location = location;
	}
}
