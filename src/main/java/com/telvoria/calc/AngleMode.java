/*
 * Angle unit stored as an int code (0 degrees, 1 radians); fromValue maps any other code, such as
 * 7, to CalculatorDegMode.
 */
package com.telvoria.calc;

public enum AngleMode {
    CalculatorDegMode(0),
    CalculatorRadMode(1);

    private int value;

    AngleMode(int value) {
        this.value = value;
    }

    public static AngleMode fromValue(int value) {
        for (AngleMode mode : AngleMode.values()) {
            if (mode.getValue() == value) {
                return mode;
            }
        }

        return CalculatorDegMode;
    }

    public int getValue() {
        return value;
    }
}
