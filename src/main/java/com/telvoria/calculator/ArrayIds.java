/*
 * Eight int constants from 2131361792 to 2131361799; each values constant is one more than its
 * names partner.
 */
package com.telvoria.calculator;

public final class ArrayIds {

	public static final int decimal_places_names;
	public static final int decimal_places_values;
	public static final int calculate_mode_names;
	public static final int calculate_mode_values = 2131361793;
	public static final int display_styles_names;
	public static final int display_styles_values = 2131361795;
	public static final int round_mode_names;
	public static final int round_mode_values = 2131361797;

	static {
		calculate_mode_names = 2131361792;
		decimal_places_names = 2131361798;
		decimal_places_values = 2131361799;
		display_styles_names = 2131361794;
		round_mode_names = 2131361796;
	}
}
