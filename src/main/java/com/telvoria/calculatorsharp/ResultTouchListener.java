/*
 * Sends every touch on the result view into the activity's resultGestureDetector, so gestures such
 * as a double tap on the result are recognised. That detector field is read on each touch and must
 * be set before the first one arrives.
 */
package com.telvoria.calculatorsharp;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class ResultTouchListener implements View.OnTouchListener {
	final CalculatorActivity calculatorActivity;

	ResultTouchListener(CalculatorActivity calculatorActivity) {
		this.calculatorActivity = calculatorActivity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Every touch goes to the result gesture detector. Its return value decides whether the
		// touch counts as consumed.
		return calculatorActivity.resultGestureDetector
				.onTouchEvent(event);
	}
}
