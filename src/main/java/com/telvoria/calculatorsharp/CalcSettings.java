/*
 * Persists the calculator's settings through the inherited int-preference helpers and turns stored
 * values into enum values or localized labels. Each label getter reads a string array and maps any
 * out-of-range value to the first entry, so a bad stored value still yields a label. Decimal
 * places are stored as the count itself, and their label lookup shifts that count by one.
 */
package com.telvoria.calculatorsharp;

import android.content.Context;
import android.preference.PreferenceManager;

import com.telvoria.calc.AngleMode;
import com.telvoria.calc.DisplayStyle;
import com.telvoria.calc.RoundMode;
import com.telvoria.calculator.ArrayIds;
import com.telvoria.prefs.AppPrefs;

public class CalcSettings extends AppPrefs {
	/**
	 * These keys name the stored entries. SettingsFragment uses the same strings to find the
	 * matching preferences.
	 */
	public static String roundModeKey = "RoundModeKey";
	public static String decimalPlacesKey = "DecimalPlacesKey";
	public static String calculatorModeKey = "CalculatorModeKey";
	public static String displayStylesKey = "DisplayStylesKey";
	public static String autoCalculationKey = "AutoCalculationKey";

	public static AngleMode getCalculatorMode(Context context) {
		// Reads the same stored int that getCalculatorModeIndex returns and converts it with
		// AngleMode.fromValue.
		return AngleMode.fromValue(getIntPref(calculatorModeKey, context));
	}

	public static String getCalculatorModeName(Context context) {
		return getCalculateModeLabel(getCalculatorModeIndex(context), context);
	}

	public static int getCalculatorModeIndex(Context context) {
		return getIntPref(calculatorModeKey, context);
	}

	public static void setCalculatorMode(int index, Context context) {
		setIntPref(calculatorModeKey, index, context);
	}

	public static String getCalculateModeLabel(int index, Context context) {
		String[] labels = context.getResources().getStringArray(
				ArrayIds.calculate_mode_names);

		// Values below zero or past the array end select the first label. For example, index 5
		// with three labels gives labels[0].
		if (index >= labels.length || index < 0) {
			index = 0;
		}

		return labels[index];
	}

	public static DisplayStyle getDisplayStyle(Context context) {
		return DisplayStyle.fromValue(getDisplayStyleIndex(context));
	}

	public static int getDisplayStyleIndex(Context context) {
		return getIntPref(displayStylesKey, context);
	}

	public static void setDisplayStyle(int index, Context context) {
		setIntPref(displayStylesKey, index, context);
	}

	public static String getDisplayStyleName(Context context) {
		return getDisplayStyleLabel(getDisplayStyleIndex(context), context);
	}

	public static String getDisplayStyleLabel(int styleIndex, Context context) {
		String[] labels = context.getResources().getStringArray(
				ArrayIds.display_styles_names);

		if (styleIndex >= labels.length || styleIndex < 0) {
			styleIndex = 0;
		}

		return labels[styleIndex];
	}

	public static RoundMode getRoundMode(Context context) {
		return RoundMode.fromValue(getRoundModeIndex(context));
	}

	public static int getRoundModeIndex(Context context) {
		return getIntPref(roundModeKey, context);
	}

	public static void setRoundMode(int roundMode, Context context) {
		setIntPref(roundModeKey, roundMode, context);
	}

	public static String getRoundModeName(Context context) {
		return getRoundModeLabel(getRoundModeIndex(context), context);
	}

	public static String getRoundModeLabel(int index, Context context) {
		String[] labels = context.getResources().getStringArray(
				ArrayIds.round_mode_names);

		if (index >= labels.length || index < 0) {
			index = 0;
		}
		return labels[index];
	}

	public static int getDecimalPlacesIndex(Context context) {
		// Returns the stored decimal-places count, not a list position, and passes "-1" as the
		// default string.
		return getIntPrefOrDefault(decimalPlacesKey, context, "-1");
	}

	public static void setDecimalPlaces(int decimalIndex, Context context) {
		String[] values = context.getResources().getStringArray(
				ArrayIds.decimal_places_values);

		// An out-of-range position uses entry 0. The entry's string is parsed, and that number,
		// not the position, is stored.
		if (decimalIndex >= values.length || decimalIndex < 0) {
			decimalIndex = 0;
		}

		int decimalPlaces = Integer.valueOf(values[decimalIndex]);
		setIntPref(decimalPlacesKey, decimalPlaces, context);
	}

	public static String getDecimalPlacesName(Context context) {
		int decimalIndex = -1;
		// Any failure while reading leaves -1, which selects the first label.
		try {
			decimalIndex = getDecimalPlacesIndex(context);
		} catch (Exception e) {
		}
		return getDecimalPlacesLabel(decimalIndex, context);
	}

	public static String getDecimalPlacesLabel(int decimalIndex,
			Context context) {
		// A negative value selects the first label; other values are shifted by one
		if (decimalIndex < 0) {
			decimalIndex = 0;
		} else {
			// For example, a stored count of 2 becomes position 3. A count whose shifted position
			// passes the array end falls back to label 0.
			decimalIndex++;
		}

		String[] labels = context.getResources().getStringArray(
				ArrayIds.decimal_places_names);

		if (decimalIndex >= labels.length || decimalIndex < 0) {
			decimalIndex = 0;
		}
		return labels[decimalIndex];
	}

	public static boolean isAutoCalculation(Context context) {
		// Reads the default shared preferences directly and yields true when the key was never
		// written.
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean(autoCalculationKey, true);
	}
}
