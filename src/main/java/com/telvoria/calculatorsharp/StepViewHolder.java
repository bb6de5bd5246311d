/*
 * Holds one step row's input and result text views so recycled rows skip repeated view lookups.
 */
package com.telvoria.calculatorsharp;

import android.widget.TextView;

class StepViewHolder {
	TextView inputView;
	TextView resultView;
}
