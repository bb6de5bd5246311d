/*
 * Rebases decimal text through BaseConverter and returns "0" when it yields nothing.
 */
package com.telvoria.util.convert;

public class DecimalConverter {
  public static String decimalToBase(String u, int base) {
    BaseConverter bcon = new BaseConverter(10, base, u);
    String res = bcon.convert();
    if (res.length() == 0)
      res = "0";
    return res;
  }
}
