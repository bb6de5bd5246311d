package com.telvoria.calculatorsharp;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.telvoria.calculator.PreferenceResourceIds;

/**
 * Settings screen whose content comes only from SettingsFragment; if the fragment manager check
 * fails, no settings are added here.
 */
public class CalcPreferencesActivity extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener
{

	Preference			calculatorModePreference;
	Preference			displayStylePreference;
	Preference			roundModePreference;
	Preference			decimalPlacesPreference;
	static int			preferencesXml	= PreferenceResourceIds.preferences;


	// puts the settings fragment into the android.R.id.content area of the activity,
	// which requires at least API 11
	@TargetApi(11)
	protected void loadPreferenceFragment()
	{
		getFragmentManager().beginTransaction()
				.replace(android.R.id.content, new SettingsFragment(this)).commit();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// When the reflection check throws, both the fragment and the listener registration are
		// skipped.
		try
		{
			// check for API 11 or later using reflection;
			// throws if the fragment manager is not available
			getClass().getMethod("getFragmentManager");

			loadPreferenceFragment();

			PreferenceManager.getDefaultSharedPreferences(this)
					.registerOnSharedPreferenceChangeListener(this);

		}
		catch (Exception e)
		{
			// fragments are not available
		}

	}


	@Override
	public void onDestroy()
	{
		// Runs even when onCreate skipped registration; unregistering a listener that was never
		// registered does nothing.
		PreferenceManager.getDefaultSharedPreferences(this)
				.unregisterOnSharedPreferenceChangeListener(this);

		super.onDestroy();
	}


	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
	}

}
