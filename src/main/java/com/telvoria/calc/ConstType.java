/*
 * Tags a ConstantValue carries; NumberConstNone is its starting tag.
 */
package com.telvoria.calc;

public enum ConstType {
    NumberConstNone,
    NumberConstDefault,
    NumberConstEType,
    NumberConstPIType,
    NumberConstHexType,
    NumberConstOctType,
    NumberConstBinType
}
