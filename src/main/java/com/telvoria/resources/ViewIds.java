/*
 * Same progressBar1, textView_cpy_file and helpWebView values as CalculatorViewIds; here
 * helpWebView is set in a static block.
 */
package com.telvoria.resources;

public final class ViewIds {

	public static final int progressBar1 = 2131230772;
	public static final int textView_cpy_file = 2131230771;
	public static final int helpWebView;

	static {
		helpWebView = 2131230773;
	}
}
