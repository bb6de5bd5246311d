/*
 * Computes machine epsilon once at class load by halving 1 until adding half of it to 1 leaves 1
 * unchanged, which ends at 2^-52 for doubles. isNearlyEqual compares absolute differences against
 * it.
 */
package com.telvoria.calc;

public class MathUtils {

    public static final Integer hashSeed = 37;
    public static double machineEpsilon = computeMachineEpsilon();

    public static double computeMachineEpsilon() {
        double machEps = 1.0d;
        do {
            machEps /= 2.0d;
        } while ((machEps / 2.0d) + 1.0d != 1.0d);

        return machEps;
    }

    public static boolean isNearlyEqual(double a, double b) {
        return Math.abs(b - a) < machineEpsilon;
    }
}
