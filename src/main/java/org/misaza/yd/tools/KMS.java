/*
 * Subclass of MS adding onCreate(Bundle), which only calls the superclass's no-argument onCreate.
 */
package org.misaza.yd.tools;

import android.os.Bundle;

import com.pa.a.MS;

/**
 * 封装Service
 */
public class KMS extends MS {
	 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate();

		
	}
	
}
