/*
 * Starts an activity of the given class from the given context through an explicit Intent.
 */
package com.telvoria.ads;

import android.content.Context;
import android.content.Intent;

public class ActivityLauncher {
	public static void launchActivity(Class activityClass, Context context) {
		Intent myIntent = new Intent(context, activityClass);
		context.startActivity(myIntent);
	}
}
