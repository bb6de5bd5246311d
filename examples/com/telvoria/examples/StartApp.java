/*
 * The README's start command: launches the app under Robolectric as the launcher would, presses
 * the keys named in the system property keys (labels separated by spaces) and prints the input
 * and result boxes after each press. It does the host's part only; the test command does not
 * run it.
 */
package com.telvoria.examples;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telvoria.calculator.CalculatorViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launcher entry in the manifest decides which activity starts; if none is declared,
		// launch is null and the next line throws.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup runs create, start, resume and visible, so views are laid out and the isShown
		// check in findKey can match.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		TextView input = (TextView) activity.findViewById(CalculatorViewIds.inputView);
		TextView result = (TextView) activity.findViewById(CalculatorViewIds.resultView);
		// Labels are split on runs of whitespace after trimming. With the property unset, split
		// returns one empty label, which is skipped, so nothing is pressed.
		for (String label : System.getProperty("keys", "").trim().split("\\s+")) {
			if (label.isEmpty()) {
				continue;
			}
			// The search starts at the decor view so keys anywhere in the window are found; a
			// missing label is reported and the remaining presses still run.
			Button key = findKey(activity.getWindow().getDecorView(), label);
			if (key == null) {
				System.out.println("[" + label + "] no such key on the screen");
				continue;
			}
			key.performClick();
			// Both boxes are read after the click returns, so each line shows the state that press
			// produced.
			System.out.println("[" + label + "] input: " + input.getText() + "   result: " + result.getText());
		}
	}

	/**
	 * Depth-first search that returns the first shown Button whose text equals label exactly, or
	 * null. Keys on a keypad that is gone are skipped.
	 */
	private static Button findKey(View view, String label) {
		if (view instanceof Button && view.isShown() && ((Button) view).getText().toString().equals(label)) {
			return (Button) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				Button key = findKey(group.getChildAt(i), label);
				if (key != null) {
					return key;
				}
			}
		}
		return null;
	}
}
