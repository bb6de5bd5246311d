/*
 * Converts octal text to decimal or another base through BaseConverter, returning "0" when the
 * conversion yields empty text, as it does for all-zero input.
 */
package com.telvoria.util.convert;

public class OctalConverter {
  public static String octalToDecimal(String u) {
    BaseConverter bcon = new BaseConverter(8, 10, u);
    String res = bcon.convert();
    if (res.length() == 0)
      res = "0";
    return res;
  }
  public static String octalToBase(String u, int base) {
    BaseConverter bcon = new BaseConverter(8, base, u);
    String res = bcon.convert();
    if (res.length() == 0)
      res = "0";
    return res;
  }
}
