/*
 * Converts binary text to decimal or another base through BaseConverter, and maps an empty result,
 * as from all-zero input, to "0".
 */
package com.telvoria.util.convert;

import com.telvoria.math.StringUtils;

public class BinaryConverter {
  public static String binaryToDecimal(String u) {
    // Trailing 'b' markers are stripped, so "101b" reads as 101.
    u = StringUtils.trimTrailingChar(u, 'b');
    BaseConverter bcon = new BaseConverter(2, 10, u);
    String res = bcon.convert();
    if (res.length() == 0)
      res = "0";
    return res;
  }
  public static String binaryToBase(String u, int base) {
    u = StringUtils.trimTrailingChar(u, 'b');
    BaseConverter bcon = new BaseConverter(2, base, u);
    String res = bcon.convert();
    if (res.length() == 0)
      res = "0";
    return res;
  }
}
