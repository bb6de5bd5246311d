/*
 * Long-press handler that passes the pressed view to the activity's endCursor and always consumes
 * the press.
 */
package com.telvoria.calculatorsharp;

import android.view.View;

class EndCursorLongClickListener implements View.OnLongClickListener {
	final CalculatorActivity calculatorActivity;
	EndCursorLongClickListener(CalculatorActivity calculatorActivity){
		this.calculatorActivity = calculatorActivity;
	}
	@Override
	public boolean onLongClick(View v) {
		calculatorActivity.endCursor(v);
		return true;
	}

}
