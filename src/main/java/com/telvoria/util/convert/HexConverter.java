/*
 * Converts hexadecimal text to decimal or another base through BaseConverter, returning "0" for an
 * empty result.
 */
package com.telvoria.util.convert;

import com.telvoria.math.StringUtils;

public class HexConverter {
  static String stripHexPrefix(String u) {
    // The match is case-sensitive and removes the prefix once, so "0X1f" keeps its prefix.
    return StringUtils.removePrefix(u, "0x");
  }
  public static String hexToDecimal(String u) {
    u = stripHexPrefix(u);
    BaseConverter bcon = new BaseConverter(16, 10, u);
    String res = bcon.convert();
    if (res.length()==0)
      res = "0";
    return res;
  }
  public static String hexToBase(String u, int base) {
    u = stripHexPrefix(u);
    BaseConverter bcon = new BaseConverter(16, base, u);
    String res = bcon.convert();
    if (res.length() == 0)
      res = "0";
    return res;
  }
}
