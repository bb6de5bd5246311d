/*
 * Rounding choices keyed by int codes 0 to 4. fromValue returns NumberRoundNone for unknown codes,
 * and getRoundingMode maps each choice to a java.math RoundingMode.
 */
package com.telvoria.calc;

import java.math.RoundingMode;

public enum RoundMode {
    NumberRoundNone(0),
    NumberRoundPlain(1),
    NumberRoundUp(2),
    NumberRoundDown(3),
    NumberRoundBankers(4);

    private int value;

    RoundMode(int value) {
        this.value = value;
    }

    public static RoundMode fromValue(int value) {
        for (RoundMode mode : RoundMode.values()) {
            if (mode.getValue() == value) {
                return mode;
            }
        }

        return NumberRoundNone;
    }

    public int getValue() {
        return value;
    }

    /**
     * 2.5 becomes 3 under Plain and 2 under Bankers; Up rounds away from zero and Down toward it.
     * None falls to the default branch and rounds like Plain.
     */
    public RoundingMode getRoundingMode() {
        switch (this) {
            case NumberRoundPlain: return RoundingMode.HALF_UP;
            case NumberRoundUp: return RoundingMode.UP;
            case NumberRoundDown: return RoundingMode.DOWN;
            case NumberRoundBankers: return RoundingMode.HALF_EVEN;

            default: return RoundingMode.HALF_UP;
        }
    }
}
