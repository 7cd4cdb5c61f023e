/*
 * Plain holder of one exchange ad's text, link, consumer identifiers and HTML address, filled
 * through setters.
 */
package com.mj.ad;

/**
 * 服务器返回的一条互推广告
 */
final class ExchangeAd {
	private String showText;
	private String link;
	private String consumeAppId;
	private String consumeUserId;
	private String htmlUrl;

	public String getShowText() {
		return showText;
	}

	public void setShowText(String showText) {
		this.showText = showText;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setConsumeAppId(String consumeAppId) {
		this.consumeAppId = consumeAppId;
	}

	public void setConsumeUserId(String consumeUserId) {
		this.consumeUserId = consumeUserId;
	}

	/**
	 * ExchangeHandler hashes this value to produce the md5 passed to onExchangeAdLoaded.
	 */
	public String getHtmlUrl() {
		return htmlUrl;
	}

	public void setHtmlUrl(String htmlUrl) {
		this.htmlUrl = htmlUrl;
	}
}
