/*
 * Rewrites the decimal-places summary when that preference changes, then returns true so the value
 * is saved.
 */
package com.telvoria.calculatorsharp;

import android.preference.Preference;

class DecimalPlacesChangeListener implements
		Preference.OnPreferenceChangeListener {
	final SettingsFragment calcPreferenceFragment;

	DecimalPlacesChangeListener(SettingsFragment calcPreferenceFragment) {
		this.calcPreferenceFragment = calcPreferenceFragment;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object obj) {
		String newValue = (String) obj;

		// The value is a decimal-places count. For example, -1 shows labels[0] and 2 shows
		// labels[3], because getDecimalPlacesLabel shifts non-negative counts by one.
		int decimalPlaces = Integer.valueOf(newValue);

		calcPreferenceFragment.calcPreferencesActivity.decimalPlacesPreference
				.setSummary(CalcSettings.getDecimalPlacesLabel(decimalPlaces,
						calcPreferenceFragment.getActivity()));
		return true;
	}

}
