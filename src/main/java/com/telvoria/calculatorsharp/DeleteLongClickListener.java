/*
 * A long press on delete removes text from the position findTokenStart returns for the cursor up
 * to the cursor.
 */
package com.telvoria.calculatorsharp;

import android.view.View;

class DeleteLongClickListener implements View.OnLongClickListener {
	final CalculatorActivity calculatorActivity;
	DeleteLongClickListener(CalculatorActivity calculatorActivity){
		this.calculatorActivity = calculatorActivity;
	}
	@Override
	public boolean onLongClick(View view) {
		// Empty input does nothing but still consumes the long press.
		if (calculatorActivity.inputEditText.getText().length() > 0) {
			int tokenIndex = calculatorActivity.findTokenStart(calculatorActivity.inputEditText.getSelectionEnd());
			// This sentinel means no start position was found. Returning false leaves the text
			// unchanged and the press unconsumed.
			if(tokenIndex == Integer.MIN_VALUE){
				return false;
			}
			calculatorActivity.inputEditText.getEditableText().delete(
					tokenIndex,calculatorActivity.inputEditText.getSelectionEnd());
		}
		return true;
	}

}
