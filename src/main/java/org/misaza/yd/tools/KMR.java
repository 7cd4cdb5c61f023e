/*
 * Subclass of MR whose onReceive passes its context and intent straight to the superclass
 * unchanged.
 */
package org.misaza.yd.tools;

import android.content.Context;
import android.content.Intent;

import com.pa.a.MR;

/**
 * 封装广播
 */
public class KMR extends MR {
	 

	@Override
	public void onReceive(Context mContext, Intent mIntent) {
		super.onReceive(mContext,mIntent);
	}
}
