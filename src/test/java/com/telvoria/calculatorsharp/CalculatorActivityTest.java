package com.telvoria.calculatorsharp;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.telvoria.calculator.CalculatorViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {
	@Test
	public void smoke() {
		CalculatorActivity a = Robolectric.setupActivity(CalculatorActivity.class);
		press(a, "7", "×", "6", "=");
		assertEquals("42", ((EditText) a.findViewById(CalculatorViewIds.resultView)).getText().toString());
	}

	static void press(CalculatorActivity a, String... labels) {
		for (String l : labels) {
			Button b = find(a.getWindow().getDecorView(), l);
			b.performClick();
		}
	}

	static Button find(View v, String label) {
		if (v instanceof Button && ((Button) v).getText().toString().equals(label) && v.isShown()) {
			return (Button) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Button b = find(((ViewGroup) v).getChildAt(i), label);
				if (b != null) return b;
			}
		}
		return null;
	}
}
