/*
 * True when the default locale's language is zh or its country is CN, ignoring case.
 */
package com.telvoria.ui;

import java.util.Locale;

public class LocaleUtils {
  public static boolean isChineseLocale() {
    return (Locale.getDefault().getLanguage().equalsIgnoreCase("zh") ||
        Locale.getDefault().getCountry().equalsIgnoreCase("cn"));
  }
}
