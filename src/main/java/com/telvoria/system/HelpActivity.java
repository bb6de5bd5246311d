/*
 * Help screen that calls the base activity's onCreate first, then inflates the help layout and
 * hands the help_path string to the layout's WebView.
 */
package com.telvoria.system;

import android.os.Bundle;
import android.webkit.WebView;

import com.telvoria.ads.BaseActivity;
import com.telvoria.resources.LayoutIds;
import com.telvoria.resources.StringIds;
import com.telvoria.resources.ViewIds;

/**
 * Help screen: its WebView shows the page that string help_path names.
 */
public class HelpActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.help);
		WebView helpView = (WebView) findViewById(ViewIds.helpWebView);
		// The string is passed to loadUrl unchanged; CalcPreferencesActivityTest expects it to
		// point at the help.html asset.
		helpView.loadUrl(getString(StringIds.help_path));
	}
}
