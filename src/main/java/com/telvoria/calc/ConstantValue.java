/*
 * Mutable pair of a BigDecimal value and its ConstType tag; the value starts as null and the tag
 * as NumberConstNone until the setters run.
 */
package com.telvoria.calc;

import java.math.BigDecimal;

public class ConstantValue {
    private BigDecimal value = null;
    private ConstType constType = ConstType.NumberConstNone;

    public ConstType getConstType() { return constType; }

    public void setConstType(ConstType newVal) { constType = newVal; }

    public void setValue(BigDecimal newVal) { this.value = newVal; }

    public BigDecimal getValue() { return value; }
}
