/*
 * Vertical flings in either direction toggle the calculation step list.
 */
package com.telvoria.calculatorsharp;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
	final CalculatorActivity calculatorActivity;
	
	FlingGestureListener(CalculatorActivity calculatorActivity){
		this.calculatorActivity = calculatorActivity;
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		try {
			// A fling counts when the vertical travel exceeds 90 pixels and the vertical speed
			// exceeds 150 pixels per second. Both branches toggle, so direction does not matter.
			if (e1.getY() - e2.getY() > 90 && Math.abs(velocityY) > 150) {
				calculatorActivity.toggleStepList();
			} else if (e2.getY() - e1.getY() > 90 && Math.abs(velocityY) > 150) {
				calculatorActivity.toggleStepList();
			}
		} catch (Exception e) {
		}
		// Any exception in the check is swallowed, and the fling is never reported as consumed.
		return false;
	}
}
