/*
 * Number display styles keyed by int codes 0 to 4. fromValue returns NumberDisplayStyleNone for
 * any unknown code, and getFormat turns a style into a java.text NumberFormat.
 */
package com.telvoria.calc;

import java.text.NumberFormat;

public enum DisplayStyle {
    NumberDisplayStyleNone(0),
    NumberDisplayStyleDecimalStyle(1),
    NumberDisplayStyleCurrencyStyle(2),
    NumberDisplayStylePercentStyle(3),
    NumberDisplayStyleScientificStyle(4);

    private int value;

    DisplayStyle(int value) {
        this.value = value;
    }

    public static DisplayStyle fromValue(int value) {
        for (DisplayStyle style : DisplayStyle.values()) {
            if (style.getValue() == value) {
                return style;
            }
        }

        return NumberDisplayStyleNone;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scientific, None and any unknown code fall to the default branch, which gives the same plain
     * number format as DecimalStyle; every format uses the default locale.
     */
    public NumberFormat getFormat() {
        switch (this) {
            case NumberDisplayStyleDecimalStyle: return NumberFormat.getNumberInstance();
            case NumberDisplayStyleCurrencyStyle: return NumberFormat.getCurrencyInstance();
            case NumberDisplayStylePercentStyle: return NumberFormat.getPercentInstance();

            default: return NumberFormat.getNumberInstance();
        }
    }
}
