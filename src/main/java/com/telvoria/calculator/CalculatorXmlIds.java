/*
 * Single int constant set in a static block, so it is not a constant expression.
 */
package com.telvoria.calculator;

public final class CalculatorXmlIds {

	public static final int calc_options;

	static {
		calc_options = 2131492864;
	}
}
