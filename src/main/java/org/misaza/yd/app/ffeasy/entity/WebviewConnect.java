package org.misaza.yd.app.ffeasy.entity;

import java.io.Serializable;

/**
 * Serializable holder of one registration code, as stored by ZcTools.
 */
public class WebviewConnect implements Serializable {

	/**
	 * This field defines the serialized form; changing it affects codes already stored.
	 */
	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
