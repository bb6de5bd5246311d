/*
 * Shows the newly chosen display style's label as that preference's summary, then returns true so
 * the choice is stored.
 */
package com.telvoria.calculatorsharp;

import android.preference.Preference;

class DisplayStyleChangeListener implements
		Preference.OnPreferenceChangeListener {
	final SettingsFragment calcPreferenceFragment;

	DisplayStyleChangeListener(SettingsFragment calcPreferenceFragment) {
		this.calcPreferenceFragment = calcPreferenceFragment;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object obj) {
		String newValue = (String) obj;

		// A style index outside the label array shows the first label instead of failing.
		int styleIndex = Integer.valueOf(newValue);

		calcPreferenceFragment.calcPreferencesActivity.displayStylePreference
				.setSummary(CalcSettings.getDisplayStyleLabel(styleIndex,
						calcPreferenceFragment.getActivity()));
		return true;
	}

}
