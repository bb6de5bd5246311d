/*
 * Stores the clicked position as the rounding mode, recalculates so the shown result is rounded
 * the new way, then closes the dialog.
 */
package com.telvoria.calculatorsharp;

import android.content.DialogInterface;

class RoundModeDialogListener implements DialogInterface.OnClickListener {
	final CalculatorActivity calculatorActivity;

	RoundModeDialogListener(CalculatorActivity calculatorActivity) {
		this.calculatorActivity = calculatorActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CalcSettings.setRoundMode(which, calculatorActivity);
		calculatorActivity.recalculate();
		dialog.cancel();
	}
}
