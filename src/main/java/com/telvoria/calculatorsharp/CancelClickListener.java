/*
 * Dialog button handler whose click only cancels the dialog that raised it, which closes the
 * dialog and fires its cancel listener.
 */
package com.telvoria.calculatorsharp;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final CalculatorActivity calculatorActivity;

	CancelClickListener(CalculatorActivity calculatorActivity) {
		this.calculatorActivity = calculatorActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
