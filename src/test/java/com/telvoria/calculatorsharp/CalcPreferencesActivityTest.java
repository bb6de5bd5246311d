/*
 * Robolectric tests of the settings screen. open() reaches it the way a user does, through the
 * main screen's menu, and builds CalcPreferencesActivity from the captured intent. It then finds
 * the SettingsFragment hosted in android.R.id.content. The controller, activity and fragment
 * fields are shared by the helpers and must be refreshed after a recreate. choose and click
 * imitate user input by calling the preference's change listener and the fragment's tree-click
 * handler. The tests then check summaries, values read back by a fresh main screen, or the next
 * started intent.
 */
package com.telvoria.calculatorsharp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.telvoria.calculator.CalculatorViewIds;
import com.telvoria.resources.ViewIds;
import com.telvoria.system.HelpActivity;
import com.telvoria.ui.EmailSender;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CalcPreferencesActivityTest {
	private ActivityController<CalcPreferencesActivity> controller;
	private CalcPreferencesActivity activity;
	private SettingsFragment fragment;

	/** Opens the settings screen as a user does, from the main screen's menu. */
	private void open() {
		CalculatorActivity calculator = Robolectric.setupActivity(CalculatorActivity.class);
		shadowOf(calculator).clickMenuItem(CalculatorViewIds.open_calc_settings);
		Intent settings = shadowOf(calculator).getNextStartedActivity();
		// Fails early if the menu item starts any screen other than the settings one.
		assertEquals(CalcPreferencesActivity.class.getName(), settings.getComponent().getClassName());
		controller = Robolectric.buildActivity(CalcPreferencesActivity.class, settings).setup();
		activity = controller.get();
		// Idling the main looper runs posted work, such as a pending fragment transaction, before
		// the fragment is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		fragment = (SettingsFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
	}

	private Preference pref(String key) {
		return fragment.findPreference(key);
	}

	private void choose(String key, String value) {
		ListPreference list = (ListPreference) pref(key);
		// Applies a choice the way a ListPreference does: the value is stored only if the change
		// listener accepts it, so a rejected value leaves the preference unchanged.
		if (list.getOnPreferenceChangeListener().onPreferenceChange(list, value)) {
			list.setValue(value);
		}
	}

	private Intent click(String key) {
		// The click must be reported as handled; the started intent is then taken from the
		// activity's shadow, or null if none was started.
		assertTrue(fragment.onPreferenceTreeClick(fragment.getPreferenceScreen(), pref(key)));
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void listSummariesFollowChangesAndTheMainScreenUsesTheStoredValues() {
		open();
		// Summaries before any change show the defaults, DEG and Auto.
		assertEquals("DEG", pref(CalcSettings.calculatorModeKey).getSummary());
		assertEquals("Auto", pref(CalcSettings.decimalPlacesKey).getSummary());

		// choose takes entry values, not labels: mode 1 shows RAD, display style 1 shows Decimal,
		// round mode 3 shows Round down and decimal places 2 shows 2.
		choose(CalcSettings.calculatorModeKey, "1");
		choose(CalcSettings.displayStylesKey, "1");
		choose(CalcSettings.roundModeKey, "3");
		choose(CalcSettings.decimalPlacesKey, "2");
		assertEquals("RAD", pref(CalcSettings.calculatorModeKey).getSummary());
		assertEquals("Decimal", pref(CalcSettings.displayStylesKey).getSummary());
		assertEquals("Round down", pref(CalcSettings.roundModeKey).getSummary());
		assertEquals("2", pref(CalcSettings.decimalPlacesKey).getSummary());

		// A fresh main screen must read the stored values, so 20000/3 = 6666.666… appears rounded
		// down to two places and grouped as 6,666.66.
		CalculatorActivity calculator = Robolectric.setupActivity(CalculatorActivity.class);
		assertEquals("RAD", ((Button) calculator.findViewById(CalculatorViewIds.calculateMode)).getText().toString());
		// The decimal places button label starts with a space.
		assertEquals(" 2", ((Button) calculator.findViewById(CalculatorViewIds.decimalPlacesBtn)).getText().toString());
		calculator.inputEditText.setText("20000/3");
		assertEquals("6,666.66", ((TextView) calculator.findViewById(CalculatorViewIds.resultView)).getText().toString());
	}

	@Test
	public void autoCalculationIsOnByDefaultAndVersionIsShown() {
		open();
		assertTrue(((CheckBoxPreference) pref(CalcSettings.autoCalculationKey)).isChecked());
		assertEquals("1.0", pref("app_version").getSummary());
	}

	@Test
	public void contactStartsAMailChooserCarryingTheDeviceInfo() {
		open();
		Intent chooser = click("contact_us");
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		Uri data = mail.getData();
		// An unescaped # in the body would start a URI fragment and cut the body short, so the URI
		// must have no fragment.
		assertNull(data.toString(), data.getFragment());
		String query = data.getSchemeSpecificPart();
		// Recipients, subject and body all sit in the scheme-specific part of the SENDTO data, and
		// the body must carry the SDK level and device model.
		assertTrue(query, query.startsWith("support@mail.example;feedback@mail.example?subject=Calculator Sharp&body="));
		assertTrue(query, query.contains("SDK:" + Build.VERSION.SDK_INT));
		assertTrue(query, query.contains("MODEL:" + Build.MODEL));

		// The subject holds #, & and ?, and the body holds =, to check that these characters
		// survive encoding.
		new EmailSender(new String[] { "support@mail.example" }, activity, "Calc #2 & more?", "a=b").sendEmail();
		chooser = shadowOf(activity).getNextStartedActivity();
		data = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
		assertEquals("support@mail.example?subject=Calc #2 & more?&body=a=b", data.getSchemeSpecificPart());
		// Decoded, the part reads back verbatim; encoded, it splits on ? and & into exactly three
		// pieces (recipient, subject, body), so the & and ? inside the subject must be escaped.
		assertEquals(3, data.getEncodedSchemeSpecificPart().split("[?&]").length);
	}

	@Test
	public void rotationAndRecreationKeepTheScreenWithItsPreferencesAndSummaries() {
		open();
		choose(CalcSettings.calculatorModeKey, "1");
		// The activity must handle both orientation changes itself: the same activity and fragment
		// instances remain, with the chosen summary and all preferences.
		for (String orientation : new String[] { "land", "port" }) {
			// The + prefix adds the orientation to the current qualifiers instead of replacing
			// them.
			RuntimeEnvironment.setQualifiers("+" + orientation);
			controller.configurationChange();
			assertSame(activity, controller.get());
			assertSame(fragment, activity.getFragmentManager().findFragmentById(android.R.id.content));
			assertEquals("RAD", pref(CalcSettings.calculatorModeKey).getSummary());
			assertNotNull(pref("contact_us"));
		}

		// recreate builds a new activity, so the shared fields are refreshed and the looper idled
		// again as in open, and the stored RAD must reappear in the summary.
		controller.recreate();
		activity = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		fragment = (SettingsFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
		assertEquals("RAD", pref(CalcSettings.calculatorModeKey).getSummary());
		// A change made after recreation must reach the new fragment's listener.
		choose(CalcSettings.calculatorModeKey, "0");
		assertEquals("DEG", pref(CalcSettings.calculatorModeKey).getSummary());
	}

	@Test
	public void manualStartsTheHelpScreenWhichLoadsTheHelpPage() throws Exception {
		open();
		Intent help = click("manual_key");
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());

		HelpActivity helpActivity = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
		WebView webView = (WebView) helpActivity.findViewById(ViewIds.helpWebView);
		String url = shadowOf(webView).getLastLoadedUrl();
		// The help page must load from the app's assets, and its text must include the dec(255,16)
		// example.
		assertEquals("file:///android_asset/help.html", url);
		try (InputStream page = helpActivity.getAssets().open("help.html")) {
			assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("dec(255,16)"));
		}
	}

	@Test
	public void weiboIsRemovedOutsideAChineseLocale() {
		open();
		// Outside a Chinese locale the weibo_key preference is removed while the others stay.
		assertNull(pref("weibo_key"));
		assertNotNull(pref("contact_us"));
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void weiboOpensTheAuthorsPageInAChineseLocale() {
		open();
		Intent weibo = click("weibo_key");
		assertEquals(Intent.ACTION_VIEW, weibo.getAction());
		// Only a VIEW action with non-empty data is checked, not the target itself.
		assertFalse(weibo.getData().toString().isEmpty());
	}
}
