/*
 * Saves the clicked item's position as the display style, then recalculates so the shown result
 * uses the new style before the dialog closes.
 */
package com.telvoria.calculatorsharp;

import android.content.DialogInterface;

class DisplayStyleDialogListener implements DialogInterface.OnClickListener {
	final CalculatorActivity calculatorActivity;

	DisplayStyleDialogListener(CalculatorActivity calculatorActivity) {
		this.calculatorActivity = calculatorActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CalcSettings.setDisplayStyle(which, calculatorActivity);
		calculatorActivity.recalculate();
		dialog.cancel();
	}
}
