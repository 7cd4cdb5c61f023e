/*
 * Builds a horizontal slide-in: the view starts 320 dip to the left, converted with the given
 * density, and moves to its own position over 400 ms, easing in and out.
 */
package com.mj.animation;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.mj.util.TestModeUtil;

public final class SlideAnimation {

	/**
	 * Holds the most recent animation built; each call replaces it.
	 */
	private Animation animation;

	/**
	 * Slide in animation
	 * 
	 * @param slideDirection
	 *            slide direction
	 * @param density
	 *            screen density
	 * @return {@link Animation}
	 */
	public final Animation slideIn(int slideDirection, double density) {
		float fromX = -TestModeUtil.dipToPx(320, density);
		float toX = 0;
		float fromY = 0;
		float toY = 0;
		animation = new TranslateAnimation(fromX, toX, fromY, toY);
		animation.setDuration(400);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		return animation;
	}

}
