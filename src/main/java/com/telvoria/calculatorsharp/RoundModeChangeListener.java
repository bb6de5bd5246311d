/*
 * Keeps the rounding-mode preference summary in step with a newly chosen value and returns true so
 * the value is saved.
 */
package com.telvoria.calculatorsharp;

import android.preference.Preference;

class RoundModeChangeListener implements Preference.OnPreferenceChangeListener {
	final SettingsFragment calcPreferenceFragment;

	RoundModeChangeListener(SettingsFragment calcPreferenceFragment) {
		this.calcPreferenceFragment = calcPreferenceFragment;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object obj) {
		String newValue = (String) obj;

		// A non-integer string throws. An index outside the label array shows the first label.
		int modeIndex = Integer.valueOf(newValue);

		calcPreferenceFragment.calcPreferencesActivity.roundModePreference
				.setSummary(CalcSettings.getRoundModeLabel(modeIndex,
						calcPreferenceFragment.getActivity()));
		return true;
	}

}
