/*
 * Static numeric helpers in two groups: double operations that mostly wrap Math, and BigDecimal
 * operations whose division goes through a fixed 50-digit HALF_UP MathContext. Doubles enter the
 * BigDecimal side through Double.toString, so 0.1 becomes exactly 0.1 rather than its binary
 * expansion. The rounding helpers build on integerPart and countDigits. The mutable static
 * defaultScale sets the significant-digit target for roundToDefaultScale and the scale used by
 * roundToPreviousScale.
 */
package com.telvoria.math;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Random;

public class NumberUtils {
  /**
   * Shared mutable setting; a change affects every later call of roundToDefaultScale and
   * roundToPreviousScale.
   */
  static public int defaultScale = 15;
  
  public static boolean isGreater(double a, double b) {
    return a > b;
  }
  public static boolean isLess(double a, double b) {
    return a < b;
  }
  public static double negate(double a) {
    return 0.0 - a;
  }
  /**
   * True for any value with no fractional part, e.g. 3.0 but not 3.5; NaN gives false.
   */
  public static boolean isWhole(double a) {
    return a == Math.floor(a);
  }
  public static boolean isNegative(double a) {
    return isLess(a, 0);
  }
  public static double abs(double a) {
    // Because -0.0 is not less than 0, abs(-0.0) returns -0.0 unchanged.
    return isNegative(a) ? negate(a) : a;
  }
  public static double randomValue() {
    return Math.random();
  }
  public static BigDecimal piNumber() {
    return new BigDecimal("3.14159265358979323846264338327950288");
  }
  public static BigDecimal eulerNumber() {
    return new BigDecimal("2.71828182845904523536028747135266250");
  }
  /* Remainder of a / b, keeping the sign of a */
  public static double fmod(double a, double b) {
    // Example: fmod(-7, 3) computes -7/3 = -2.33, truncates it to -2, and returns -7 - (-6) = -1.
    return a - truncate(a / b) * b;
  }
  public static int getMathPrecision() {
    // Counts significant digits, not decimal places, for divideBig and divideWithPrecision.
    return 50;
  }
  public static double reciprocal(double a) {
    // Goes through BigDecimal division, so reciprocal(0) throws ArithmeticException instead of
    // returning infinity.
    return divideWithPrecision(1, a);
  }
  public static BigDecimal reciprocalBig(BigDecimal a) {
    return divideBig(BigDecimal.ONE, a);
  }
  /* Length of the integer part as text; 0 when it is zero */
  public static int countDigits(BigDecimal u) {
    BigDecimal whole = integerPart(u);
    // Example: 123.45 has whole part 123, so the result is 3; 0.5 gives 0.
    return isEqual(whole, BigDecimal.ZERO) ? 0 : whole.toString().length();
  }
  public static BigDecimal parse(String s) {
    return new BigDecimal(s);
  }
  public static BigDecimal add(BigDecimal a, BigDecimal b) {
    return a.add(b);
  }
  public static BigDecimal subtract(BigDecimal a, BigDecimal b) {
    return a.subtract(b);
  }
  public static BigDecimal multiply(BigDecimal a, BigDecimal b) {
    return a.multiply(b);
  }
  public static BigDecimal power(BigDecimal a, int n) {
    return a.pow(n);
  }
  public static BigDecimal divideBig(BigDecimal a, BigDecimal b) {
    // Quotients that do not terminate are cut to 50 significant digits, so 1/3 yields fifty 3s
    // instead of an ArithmeticException; a zero divisor still throws.
    MathContext mc = new MathContext(getMathPrecision(), RoundingMode.HALF_UP);
    return a.divide(b, mc);
  }
  public static double divideWithPrecision(double a, double b) {
    MathContext mc = new MathContext(getMathPrecision(), RoundingMode.HALF_UP);
    // Double.toString gives the shortest decimal form of each operand; the 50-digit quotient is
    // then narrowed back to the nearest double.
    BigDecimal aa = new BigDecimal(Double.toString(a));
    BigDecimal bb = new BigDecimal(Double.toString(b));
    aa = aa.divide(bb, mc);
    return aa.doubleValue();
  }
  public static BigDecimal remainderBig(BigDecimal a, BigDecimal b) {
    return a.remainder(b);
  }
  /* Random whole offset within the integer span from a to b, added to a */
  public static double randomValue(double a, double b) {
    // Example: a = 2.5 and b = 5.9 give integer parts 2 and 5 and a gap of 4, so the remainder is
    // 0 to 3 and the result runs from 2.5 to 5.5, because a itself, not its integer part, is
    // added.
    double offset = Math.abs(new Random().nextInt());
    BigDecimal aa = integerPart(toBigDecimal(a));
    BigDecimal bb = integerPart(toBigDecimal(b));
    BigDecimal firstPart = integerPart(toBigDecimal(offset));
    BigDecimal secondPart = subtract(bb, aa);
    BigDecimal gap = add(secondPart, BigDecimal.ONE);
    return remainderBig(firstPart, gap).doubleValue() + a;
  }
  public static BigDecimal integerPart(BigDecimal u) {
    // The remainder keeps the sign of u, so -2.7 minus -0.7 gives -2 and 12.345 gives 12; the
    // fraction is all zeros by then, so setScale(0) never has to round.
    return subtract(u, remainderBig(u, BigDecimal.ONE)).setScale(0);
  }
  public static double truncate(double x) {
    // Rounds toward zero: 2.7 gives 2 and -2.7 gives -2.
    return x > 0.0f ? Math.floor(x) : Math.ceil(x);
  }
  public static double radiansToDegrees(double radians) {
    return radians * 180.0f / Math.PI;
  }
  public static double degreesToRadians(double degrees) {
    return (Math.PI * degrees) / 180.0f;
  }
  public static boolean isEqual(BigDecimal a, BigDecimal b) {
    // compareTo ignores scale, so 2.0 and 2.00 count as equal here, while equals would report them
    // as different.
    return a.compareTo(b) == 0;
  }
  static public BigDecimal toBigDecimal(double x) {
    return new BigDecimal(Double.toString(x));
  }
  static public BigDecimal toSignificantDigits(BigDecimal u, int digits) {
    int udigits = countDigits(u);
    // Sets the decimal places left after the integer digits: 123.456789 with 5 digits gets scale
    // 2, hence 123.46. When the integer part already has that many digits or more, scale 0 rounds
    // to a whole number.
    int n = udigits < digits ? digits - udigits : 0;
    return setScaleHalfUp(u, n);
  }
  static public BigDecimal setScaleHalfUp(BigDecimal u, int n) {
    return u.setScale(n, BigDecimal.ROUND_HALF_UP);
  }
  static public BigDecimal roundToDefaultScale(BigDecimal u) {
    return toSignificantDigits(u, defaultScale);
  }
  static public BigDecimal roundToPreviousScale(BigDecimal u) {
    // Uses fixed decimal places, unlike roundToDefaultScale: with defaultScale 15 this rounds to
    // 14 places.
    return setScaleHalfUp(u, defaultScale - 1); 
  }
  static public BigDecimal floorToScale(BigDecimal u, int scale) {
    // Rounds toward negative infinity, so -1.25 at scale 1 gives -1.3.
    return u.setScale(scale, BigDecimal.ROUND_FLOOR);
  }
  static public BigDecimal ceilToScale(BigDecimal u, int scale) {
    // Rounds toward positive infinity, so -1.25 at scale 1 gives -1.2.
    return u.setScale(scale, BigDecimal.ROUND_CEILING);
  }
  static public BigDecimal toDegreesDecimal(BigDecimal u) {
    // Multiplies before dividing by piNumber(), so the only rounding is the 50-digit division.
    BigDecimal p = multiply(u, new BigDecimal(180));
    if (p != null)
      p = divideBig(p, piNumber());
    return p;
  }
  static public BigDecimal toRadiansDecimal(BigDecimal u) {
    BigDecimal p = multiply(u, piNumber());
    if (p != null)
      p = divideBig(p, new BigDecimal(180));
    return p;
  }
  static public BigDecimal negateDecimal(BigDecimal u) {
    return multiply(u, new BigDecimal(-1));
  }
  static public boolean isNegativeDecimal(BigDecimal u) {
    return isLessThan(u, BigDecimal.ZERO);
  }
  static public boolean isZero(BigDecimal u) {
    return isEqual(u, BigDecimal.ZERO);
  }
  static public boolean isLessThan(BigDecimal a, BigDecimal b) {
    return a.compareTo(b) < 0;
  }
  static public boolean isLessOrEqual(BigDecimal a, BigDecimal b) {
    return a.compareTo(b) <= 0;
  }
  static public BigDecimal absDecimal(BigDecimal u) {
    return isNegativeDecimal(u) ? negateDecimal(u) : u;
  }
  static public boolean isGreaterThan(BigDecimal a, BigDecimal b) {
    return a.compareTo(b) > 0;
  }
  static public boolean isGreaterOrEqual(BigDecimal a, BigDecimal b) {
    return a.compareTo(b) >= 0;
  }
  static public boolean isInteger(BigDecimal u) {
    // Zero counts as an integer, as does any value with no fractional scale or whose fraction is
    // all zeros, such as 5.00 or 1E+3.
    return u.signum() == 0 || u.scale() <= 0 || u.stripTrailingZeros().scale() <= 0;
  }
}
