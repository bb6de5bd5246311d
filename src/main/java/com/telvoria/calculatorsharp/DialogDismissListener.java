/*
 * Button handler that cancels the dialog it belongs to, closing it and triggering any cancel
 * listener set on it.
 */
package com.telvoria.calculatorsharp;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final CalculatorActivity calculatorActivity;

	DialogDismissListener(CalculatorActivity calculatorActivity) {
		this.calculatorActivity = calculatorActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
