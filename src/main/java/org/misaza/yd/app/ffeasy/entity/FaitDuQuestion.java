package org.misaza.yd.app.ffeasy.entity;

import java.io.Serializable;

/**
 * Serializable question of a FaitduDocument: the question text and its answer, both HTML.
 */
public class FaitDuQuestion implements Serializable {

	/**
	 * These fields define the serialized form, so changing them affects reading files already
	 * stored.
	 */
	private String context;
	private String answer;

	public String getContext() {
		return context;
	}

	public String getAnswer() {
		return answer;
	}

}
