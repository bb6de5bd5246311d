package com.telvoria.calculatorsharp;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class SecondTouchListener implements View.OnTouchListener {
	final CalculatorActivity calculatorActivity;

	SecondTouchListener(CalculatorActivity calculatorActivity) {
		this.calculatorActivity = calculatorActivity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Every touch goes to the input gesture detector. Its return value decides whether the
		// touch counts as consumed.
		return calculatorActivity.inputGestureDetector
				.onTouchEvent(event);
	}
}
