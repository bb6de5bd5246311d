/*
 * Long-press handler that hands the pressed view to the activity's homeCursor and always consumes
 * the press.
 */
package com.telvoria.calculatorsharp;

import android.view.View;

class HomeCursorLongClickListener implements View.OnLongClickListener {
	final CalculatorActivity calculatorActivity;
	
	HomeCursorLongClickListener(CalculatorActivity calculatorActivity){
		this.calculatorActivity = calculatorActivity;
	}
	
	@Override
	public boolean onLongClick(View v) {
		calculatorActivity.homeCursor(v);
		return true;
	}
}
