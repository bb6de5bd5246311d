package com.telvoria.calculator;

/**
 * Resource id of the preferences definition.
 */
public final class PreferenceResourceIds {
	/**
	 * 2130968576 is 0x7F040000: the same 0x7F package byte as the string ids, but type byte 0x04
	 * instead of 0x06, with entry 0. It therefore belongs to a different resource type table and
	 * cannot be looked up as a string.
	 */
	public final static int preferences = 2130968576;
}
