/*
 * Shows the chosen calculator mode's label as the preference summary when the value changes.
 * Returning true lets the new value be stored.
 */
package com.telvoria.calculatorsharp;

import android.preference.Preference;

class CalcModeChangeListener implements
		Preference.OnPreferenceChangeListener {
	final SettingsFragment calcPreferenceFragment;

	CalcModeChangeListener(SettingsFragment calcPreferenceFragment) {
		this.calcPreferenceFragment = calcPreferenceFragment;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object obj) {
		String newValue = (String) obj;

		// Throws if the value is not an integer string. An index outside the label array shows the
		// first label.
		int modeIndex = Integer.valueOf(newValue);

		calcPreferenceFragment.calcPreferencesActivity.calculatorModePreference
				.setSummary(CalcSettings.getCalculateModeLabel(modeIndex,
						calcPreferenceFragment.getActivity()));
		return true;
	}
}
