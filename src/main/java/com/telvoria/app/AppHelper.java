/*
 * Stores the Context passed to its constructor in a final field and declares nothing else.
 */
package com.telvoria.app;

import android.content.Context;

/**
 * Holds the application context; BaseApplication creates one in onCreate.
 */
public class AppHelper {
	private final Context context;

	public AppHelper(Context context) {
		this.context = context;
	}
}
