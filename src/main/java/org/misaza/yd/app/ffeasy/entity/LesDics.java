/*
 * Wraps a single raw, untyped list, listMots, in a Serializable holder with a plain getter and
 * setter.
 */
package org.misaza.yd.app.ffeasy.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class LesDics implements Serializable {
	
	private ArrayList listMots;

	public ArrayList getListMots() {
		return listMots;
	}

	public void setListMots(ArrayList listMots) {
		this.listMots = listMots;
	}

}
