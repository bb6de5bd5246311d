/*
 * Turns a BigDecimal result into display text using the rounding mode and display style stored in
 * CalcSettings and a given number of fraction digits. Trailing zeros are stripped first, and a
 * negative digit count becomes a 37-digit limit. Plain style switches to scientific notation when
 * the magnitude exceeds 1e100. Scientific and plain output build a DecimalFormat from a '#'
 * pattern, and the other styles use the NumberFormat the style supplies.
 */
package com.telvoria.calculatorsharp;

import android.content.Context;

import com.telvoria.calc.DisplayStyle;
import com.telvoria.math.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumberFormatter {
	/**
	 * For example, 3 gives "#.###", while zero or a negative count gives "#" with no fraction
	 * part.
	 */
	private static String buildPattern(int decimalPlaces) {
		StringBuffer sb = new StringBuffer();
		sb.append("#");
		if (decimalPlaces > 0) {
			sb.append(".");
			for (int i = 0; i < decimalPlaces; i++) {
				sb.append("#");
			}
		}
		return sb.toString();
	}

	public static String formatNumber(BigDecimal result, int decimalPlaces,
			Context ctx) {
		RoundingMode roundMode = CalcSettings.getRoundMode(ctx)
				.getRoundingMode();
		DisplayStyle style = CalcSettings.getDisplayStyle(ctx);

		BigDecimal resultWithoutTrailingZeros = result.stripTrailingZeros();
		// A negative value means no fixed number of decimal places
		if (decimalPlaces < 0) {
			decimalPlaces = 37;
		}

		// Very large numbers fall back to scientific notation
		if (style == DisplayStyle.NumberDisplayStyleNone) {
			try {
				// Values above 1e100 in size, of either sign, switch to scientific. A failed
				// parse or comparison keeps the plain style.
				if (NumberUtils.isGreaterThan(
						resultWithoutTrailingZeros.abs(),
						NumberUtils.parse("1e100"))) {
					style = DisplayStyle.NumberDisplayStyleScientificStyle;
				}
			} catch (Exception e) {
			}
		}

		switch (style) {
		case NumberDisplayStyleScientificStyle:
			// With 3 places the pattern is "#.###E0", and the fraction limit and rounding mode are
			// then set explicitly.
			String scientificPattern = buildPattern(decimalPlaces) + "E0";
			DecimalFormat scientificDecimalFormat = new DecimalFormat(
					scientificPattern);
			scientificDecimalFormat.setMaximumFractionDigits(decimalPlaces);
			scientificDecimalFormat.setRoundingMode(roundMode);
			return scientificDecimalFormat
					.format(resultWithoutTrailingZeros);
		case NumberDisplayStyleCurrencyStyle:
		case NumberDisplayStyleDecimalStyle:
		case NumberDisplayStylePercentStyle:
			// The format's fraction limit and rounding mode are set here, so the stored settings
			// apply to the currency, decimal and percent styles.
			NumberFormat nf = style.getFormat();
			nf.setMaximumFractionDigits(decimalPlaces);
			nf.setRoundingMode(roundMode);
			return nf.format(resultWithoutTrailingZeros);
		case NumberDisplayStyleNone:
		default:
			String pattern = buildPattern(decimalPlaces);
			DecimalFormat decimalFormat = new DecimalFormat(pattern);
			decimalFormat.setMaximumFractionDigits(decimalPlaces);
			decimalFormat.setRoundingMode(roundMode);
			return decimalFormat.format(resultWithoutTrailingZeros);
		}
	}

	public static String formatNumberDefault(BigDecimal result, Context ctx) {
		// Uses the stored decimal-places count, so a negative stored value gives the 37-digit
		// limit.
		return formatNumber(result, CalcSettings.getDecimalPlacesIndex(ctx),
				ctx);
	}
}
