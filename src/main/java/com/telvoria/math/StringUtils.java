/*
 * String trimming helpers that turn null input into empty text and return empty input unchanged.
 */
package com.telvoria.math;

public class StringUtils {
  public static String nullToEmpty(String s) {
    return s == null ? "" : s;
  }
  public static String trimTrailingChar(String value, char delim) {
    if (value == null) value = "";
    else if (!(value.length() == 0))  {
      // Removes every trailing delim, so "101bb" with 'b' gives "101" and "bbb" gives empty text.
      while (value.length() > 0 && value.charAt(value.length() - 1) == delim)
        value = value.substring(0, value.length() - 1);
    }
    return value;
  }
  public static String removePrefix(String value, String delim) {
    if (value == null) value = "";
    else if (!(value.length() == 0) && (value.length() >= delim.length())) {
      int from = 0;
      // Removes only one leading occurrence: "0x0xff" with "0x" gives "0xff".
      if ((value.indexOf(delim)) == from)
        value = value.substring(from + delim.length());
    }
    return value;
  }
  public static String removeSuffix(String value, String delim) {
    if (value == null) value = "";
    else if (!(value.length() == 0) && (value.length() >= delim.length())) {
      int loc = value.length() - delim.length();
      // Repeats while delim is still at the end, so "sum(,," gives "sum(" for ",".
      while (loc >= 0 && (value.lastIndexOf(delim)) == loc) {
        // Example: "abab" with "ab" loses both copies and becomes empty text.
        value = value.substring(0, loc); loc = value.length() - delim.length();
      }
    }
    return value;
  }
}
