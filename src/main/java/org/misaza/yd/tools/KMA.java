/*
 * Subclass of MA whose onCreate override only forwards to the superclass.
 */
package org.misaza.yd.tools;

import android.os.Bundle;

import com.pa.a.MA;

/**
 * 封装普通Activity
 */
public class KMA extends MA {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		

	}

}
