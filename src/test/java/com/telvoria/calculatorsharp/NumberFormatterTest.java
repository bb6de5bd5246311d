/*
 * Robolectric tests that format exact BigDecimal values through NumberFormatter, storing
 * CalcSettings round modes and display styles first and checking the strings returned.
 */
package com.telvoria.calculatorsharp;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NumberFormatterTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private String format(String value, int places) {
		return NumberFormatter.formatNumber(new BigDecimal(value), places, context);
	}

	@Test
	public void roundsToTheDecimalPlacesWithTheStoredRoundMode() {
		// Before any mode is stored, 2.5 at zero places gives 3; storing mode 4 afterwards makes
		// it 2.
		assertEquals("3", format("2.5", 0));
		CalcSettings.setRoundMode(4, context);
		assertEquals("2", format("2.5", 0));
	}

	@Test
	public void plainStyleSwitchesToScientificAboveTenToTheHundred() {
		// 10^100 prints as 101 digits with no decimals despite two places, while 2e101 prints as
		// 2E101.
		assertEquals("1" + "0".repeat(100), format("1e100", 2));
		assertEquals("2E101", format("2e101", 2));
	}

	@Test
	public void displayStylesUseTheirFormats() {
		CalcSettings.setDisplayStyle(1, context);
		assertEquals("1,234.5", format("1234.5", -1));
		CalcSettings.setDisplayStyle(3, context);
		assertEquals("50%", format("0.5", -1));
	}
}
