/*
 * Gesture callback that switches the calculator's operator layout on every double tap and reports
 * the event as consumed.
 */
package com.telvoria.calculatorsharp;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
	final CalculatorActivity calculatorActivity;

	DoubleTapListener(CalculatorActivity calculatorActivity) {
		this.calculatorActivity = calculatorActivity;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		calculatorActivity.toggleOperatorLayout();
		return true;
	}
}
