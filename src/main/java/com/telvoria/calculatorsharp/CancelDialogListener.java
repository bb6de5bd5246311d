/*
 * Click handler that closes the dialog through cancel(), so a cancel listener on that dialog also
 * runs. It does nothing else.
 */
package com.telvoria.calculatorsharp;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final CalculatorActivity calculatorActivity;

	CancelDialogListener(CalculatorActivity calculatorActivity) {
		this.calculatorActivity = calculatorActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
