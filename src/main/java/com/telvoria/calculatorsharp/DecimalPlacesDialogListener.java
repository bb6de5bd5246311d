/*
 * Handles a pick in the decimal places list dialog by passing the chosen list position to
 * CalcSettings, then having the activity refresh its label and result before the dialog closes.
 */
package com.telvoria.calculatorsharp;

import android.content.DialogInterface;

class DecimalPlacesDialogListener implements DialogInterface.OnClickListener {
	final CalculatorActivity calculatorActivity;

	DecimalPlacesDialogListener(CalculatorActivity calculatorActivity) {
		this.calculatorActivity = calculatorActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The chosen position goes through setDecimalPlaces, which maps it to a
		// decimal_places_values entry, before the label and result are refreshed.
		CalcSettings.setDecimalPlaces(which, calculatorActivity);
		calculatorActivity.updateDecimalPlacesLabel();
		calculatorActivity.recalculate();
		// cancel runs only after the setting, label and result are updated; CalculatorActivityTest
		// expects the dialog to be gone once an item is clicked.
		dialog.cancel();
	}
}
