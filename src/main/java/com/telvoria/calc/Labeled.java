/*
 * One-method contract for objects that report a display label.
 */
package com.telvoria.calc;

public interface Labeled {
    public String getLabel();
}
