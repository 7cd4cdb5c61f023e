/*
 * Wraps a single raw, untyped list, listDoc, in a Serializable holder with a plain getter and
 * setter.
 */
package org.misaza.yd.app.ffeasy.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MontDocument implements Serializable {
	
	private ArrayList listDoc;

	public ArrayList getListDoc() {
		return listDoc;
	}

	public void setListDoc(ArrayList listDoc) {
		this.listDoc = listDoc;
	}

}
