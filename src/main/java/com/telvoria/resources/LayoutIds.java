/*
 * Same copy_progress and help values as CalculatorLayoutIds; here help is set in a static block.
 */
package com.telvoria.resources;

public final class LayoutIds {

	public static final int copy_progress = 2130903046;
	public static final int help;

	static {
		help = 2130903047;
	}
}
