/*
 * Settings screen that inflates the preference XML and sets each of the four calculator settings'
 * summaries to its current label. It also handles clicks on the contact, manual and Weibo entries.
 * onCreate stores the found preferences in the host CalcPreferencesActivity, and the change
 * listeners reach them there through this fragment to rewrite summaries. It also shows the version
 * name and removes the Weibo entry outside Chinese locales.
 */
package com.telvoria.calculatorsharp;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;

import com.telvoria.ads.ActivityLauncher;
import com.telvoria.app.BaseApplication;
import com.telvoria.prefs.AppPrefs;
import com.telvoria.system.HelpActivity;
import com.telvoria.ui.EmailSender;
import com.telvoria.ui.LocaleUtils;

@TargetApi(11)
public class SettingsFragment extends PreferenceFragment {
	/**
	 * The four preferences found in onCreate are written into this activity's fields so the change
	 * listeners can update their summaries. onCreate takes it from the host, which also covers a
	 * fragment that the system recreates through the no-argument constructor.
	 */
	CalcPreferencesActivity calcPreferencesActivity;

	public SettingsFragment() {
		super();
	}

	public SettingsFragment(CalcPreferencesActivity calcPreferencesActivity) {
		super();

		this.calcPreferencesActivity = calcPreferencesActivity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The XML must be inflated before findPreference can locate the keys below. Otherwise the
		// lookups return null and setSummary throws.
		addPreferencesFromResource(CalcPreferencesActivity.preferencesXml);
		calcPreferencesActivity = (CalcPreferencesActivity) getActivity();

		// Each of the four blocks follows one order: find the entry by its CalcSettings key, show
		// the stored value's label, then attach the listener that keeps that label current.
		calcPreferencesActivity.calculatorModePreference = findPreference(CalcSettings.calculatorModeKey);
		calcPreferencesActivity.calculatorModePreference.setSummary(CalcSettings
				.getCalculatorModeName(this.getActivity()));
		calcPreferencesActivity.calculatorModePreference
				.setOnPreferenceChangeListener(new CalcModeChangeListener(this));

		calcPreferencesActivity.displayStylePreference = findPreference(CalcSettings.displayStylesKey);
		calcPreferencesActivity.displayStylePreference.setSummary(CalcSettings
				.getDisplayStyleName(this.getActivity()));
		calcPreferencesActivity.displayStylePreference
				.setOnPreferenceChangeListener(new DisplayStyleChangeListener(
						this));

		calcPreferencesActivity.roundModePreference = findPreference(CalcSettings.roundModeKey);
		calcPreferencesActivity.roundModePreference.setSummary(CalcSettings
				.getRoundModeName(this.getActivity()));
		calcPreferencesActivity.roundModePreference
				.setOnPreferenceChangeListener(new RoundModeChangeListener(this));

		calcPreferencesActivity.decimalPlacesPreference = findPreference(CalcSettings.decimalPlacesKey);
		calcPreferencesActivity.decimalPlacesPreference.setSummary(CalcSettings
				.getDecimalPlacesName(this.getActivity()));
		calcPreferencesActivity.decimalPlacesPreference
				.setOnPreferenceChangeListener(new DecimalPlacesChangeListener(
						this));
		
		Preference versionNumber = findPreference("app_version");
		versionNumber.setSummary(BaseApplication.getVersionName(this.getActivity()));
		
		// Outside a Chinese locale the Weibo entry is removed from its contact group, so its click
		// branch can only be reached in that locale.
		if (!LocaleUtils.isChineseLocale()) {
			Preference weiboPreference = findPreference("weibo_key");
			PreferenceGroup prefGroup = (PreferenceGroup) findPreference("contact_key");
			prefGroup.removePreference(weiboPreference);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
			Preference preference) {
		boolean result = false;
		String key = preference.getKey();
		if (key.equals("contact_us")) {
			StringBuffer debugInfo = new StringBuffer();
			// Blank lines lead the email body, followed by the SDK level, device, model and
			// product.
			debugInfo.append("\n\n\n\n");
			debugInfo.append("SDK:" + Build.VERSION.SDK_INT + "\n");
			debugInfo.append("DEVICE:" + Build.DEVICE+ "\n");
			debugInfo.append("MODEL:" + Build.MODEL+ "\n");
			debugInfo.append("PRODUCT:" + Build.PRODUCT);
			EmailSender emailSender = new EmailSender(new String[] { "support@mail.example", "feedback@mail.example"},
					getActivity(),BaseApplication.getAppLabel(getActivity()), debugInfo.toString());
			emailSender.sendEmail();
			result = true;
		} else if (key.equals("manual_key")) {
			ActivityLauncher.launchActivity(HelpActivity.class, getActivity());
			result = true;
		} else if (key.equals("weibo_key")) {
			AppPrefs.openAuthorWeibo(getActivity());
			result = true;
		} else {
			// Returning true in the branches above skips the default handling. Other keys go here,
			// where nested screens, for example, are opened.
			result = super.onPreferenceTreeClick(preferenceScreen, preference);
		}

		return result;
	}
}
