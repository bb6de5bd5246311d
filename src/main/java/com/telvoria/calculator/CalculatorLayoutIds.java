/*
 * Thirteen int constants spanning 2130903040 to 2130903052 without repeats; copy_progress and help
 * match com.telvoria.resources.LayoutIds.
 */
package com.telvoria.calculator;

public final class CalculatorLayoutIds {

	public static final int calcstepslist = 2130903040;
	public static final int calculateview = 2130903042;
	public static final int calculateviewdetail = 2130903043;
	public static final int calculateviewtop = 2130903044;
	public static final int calculateviewtop2 = 2130903045;
	public static final int copy_progress = 2130903046;
	public static final int help = 2130903047;
	public static final int mathview = 2130903050;
	public static final int mathviewleft = 2130903051;
	public static final int mathviewtop = 2130903052;
	public static final int input_result_view = 2130903048;
	public static final int calculate_step_item;
	public static final int main;

	static {
		calculate_step_item = 2130903041;
		main = 2130903049;
	}
}
