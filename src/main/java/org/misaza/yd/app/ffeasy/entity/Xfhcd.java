/*
 * Wraps one raw, untyped HashMap, dicMap, in a Serializable holder with plain accessors.
 */
package org.misaza.yd.app.ffeasy.entity;

import java.io.Serializable;
import java.util.HashMap;

public class Xfhcd implements Serializable {

	private HashMap dicMap;

	public HashMap getDicMap() {
		return dicMap;
	}

	public void setDicMap(HashMap dicMap) {
		this.dicMap = dicMap;
	}

}
