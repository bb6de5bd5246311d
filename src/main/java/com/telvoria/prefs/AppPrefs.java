/*
 * Stores integers as decimal strings in the app's default SharedPreferences and parses them back
 * when read, and opens a fixed web page through an ACTION_VIEW intent.
 */
package com.telvoria.prefs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

public class AppPrefs {
  public static int getIntPref(String key, Context context) {
    return getIntPrefOrDefault(key, context, "0");
  }
  public static int getIntPrefOrDefault(String key, Context context, String defaultValue) {
   SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
   // A missing key falls back to defaultValue, which is parsed as well; stored text that is not an
   // integer throws NumberFormatException.
   return Integer.valueOf(sharedPrefs.getString(key, defaultValue));
  }
  public static void setIntPref(String key, int value, Context context) {
    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor editor = sharedPrefs.edit();
    editor.putString(key, String.valueOf(value));
    // commit writes synchronously, and its success flag is ignored.
    editor.commit();
  }
  public static void openAuthorWeibo(Context context) {
    Uri myUri = Uri.parse("http://weibo.example/developer?source=blog");
    Intent weiboChannel = new Intent(Intent.ACTION_VIEW, myUri);
    // Throws ActivityNotFoundException if no installed app handles the link.
    context.startActivity(weiboChannel);
  }
}
