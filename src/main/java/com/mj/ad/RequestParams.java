/*
 * Mutable holder of the app key, user id and integer test mode for an exchange ad request; the
 * test mode stays 0 until set.
 */
package com.mj.ad;

/**
 * 互推广告请求的参数
 */
final class RequestParams {
	private String appKey;
	private String userId;
	private int testMode;

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getTestMode() {
		return testMode;
	}

	public void setTestMode(int testMode) {
		this.testMode = testMode;
	}
}
