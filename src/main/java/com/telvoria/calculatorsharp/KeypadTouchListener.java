/*
 * Sends every touch on the view it is attached to into the activity's keypadGestureDetector, so a
 * gesture such as a fling is seen even when it starts on a key. The activity must create that
 * detector before the first touch arrives.
 */
package com.telvoria.calculatorsharp;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class KeypadTouchListener implements View.OnTouchListener {
	final CalculatorActivity calculatorActivity;

	KeypadTouchListener(CalculatorActivity calculatorActivity) {
		this.calculatorActivity = calculatorActivity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every touch goes to the keypad gesture detector. Its return value decides whether the
		// touch counts as consumed.
		return calculatorActivity.keypadGestureDetector.onTouchEvent(event);
	}
}
