package com.telvoria.calc;

import com.telvoria.math.NumberUtils;
import java.math.BigDecimal;
import java.util.List;

/**
 * Every helper appends failures to the shared errors list instead of throwing. It then returns a
 * default: 0 for double, null for BigDecimal, 1 from safeDivide and ONE from
 * gcdDecimal/combineDecimal.
 */
public class CalcEvaluator {
    private List errors;

    /**
     * The list is kept by reference. Messages land in the caller's list, and hasErrors sees
     * entries added by anyone holding it.
     */
    public CalcEvaluator(List errors2) {
        errors = errors2;
    }

    private void addError(Exception exc, ExpressionNode node) {
        CalcMessage error = CalcMessage.ofSpan(node, exc.getLocalizedMessage());
        this.errors.add(error);
    }

    private void addErrorAt(String localizedMessage, int start, int length) {
        CalcMessage error = CalcMessage.ofRange(start, length, localizedMessage);
        this.errors.add(error);
    }

    public double applyDoubleBinary(double a, double b, ExpressionNode node) {
        double result = 0;
        try {
            double num = NumberUtils.divideWithPrecision(a, b);
            if (checkFinite(num, node)) {
                result = num;
            }
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    /**
     * Returns null when parsing throws. The error covers the given start and length, not a node.
     */
    public BigDecimal parseNumber(String value, int start, int length) {
        BigDecimal result = null;
        try {
            result = NumberUtils.parse(value);
        } catch (Exception e) {
            addErrorAt("CalculateNotAValidNumber", start, length);
        }
        return result;
    }

    public BigDecimal applyPowerInt(BigDecimal a, int b, ExpressionNode node) {
        BigDecimal result = null;
        try {
            result = NumberUtils.power(a, b);
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    public BigDecimal applyDecimalBinary(BigDecimal a, BigDecimal b, ExpressionNode node) {
        BigDecimal result = null;
        try {
            result = NumberUtils.add(a, b);
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    public boolean hasErrors() {
        return errors.size() != 0;
    }

    /**
     * Zero means within machineEpsilon of 0, so a divisor such as 1e-17 is also reported.
     */
    public boolean checkDivideByZero(double value, ExpressionNode node) {
        if (MathUtils.isNearlyEqual(value, 0.0d)) {
            this.errors.add(CalcMessage.ofSpan(node, "CalculateDivideZeroError"));
            return true;
        }
        return false;
    }

    public boolean checkDivideByZeroDecimal(BigDecimal decVal, ExpressionNode node) {
        if (NumberUtils.isEqual(decVal, BigDecimal.ZERO)) {
            this.errors.add(CalcMessage.ofSpan(node, "CalculateDivideZeroError"));
            return true;
        }
        return false;
    }

    /**
     * Returns 1, not 0, when the divisor counts as zero or the call throws.
     */
    public double safeDivide(double remainderOnly, double divideByFirst, ExpressionNode node) {
        double result = 1;
        try {
            if (!checkDivideByZero(divideByFirst, node)) {
                result = NumberUtils.fmod(remainderOnly, divideByFirst);
            }
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    public double applyUnaryDouble(double operand, ExpressionNode node) {
        double result = 0;
        try {
            result = NumberUtils.negate(operand);
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    public BigDecimal applyUnaryDecimal(BigDecimal operand, ExpressionNode node) {
        BigDecimal result = null;
        try {
            result = NumberUtils.negateDecimal(operand);
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    public BigDecimal applyDecimalBinaryB(BigDecimal a, BigDecimal b, ExpressionNode node) {
        BigDecimal result = null;
        try {
            result = NumberUtils.subtract(a, b);
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    public double reciprocalDouble(double operand, ExpressionNode node) {
        double result = 0;
        try {
            if (!checkDivideByZero(operand, node)) {
                double num = NumberUtils.reciprocal(operand);
                if (checkFinite(num, node)) {
                    result = num;
                }
            }
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    public BigDecimal reciprocalDecimal(BigDecimal operand, ExpressionNode node) {
        BigDecimal result = null;
        try {
            if (!checkDivideByZeroDecimal(operand, node)) {
                result = NumberUtils.reciprocalBig(operand);
            }
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    public BigDecimal powerDecimal(BigDecimal a, BigDecimal b, ExpressionNode node) {
        BigDecimal result = null;
        try {
            result = NumberUtils.multiply(a, b);
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    /**
     * The second argument is the one checked for zero.
     */
    public BigDecimal divideDecimal(BigDecimal divisor, BigDecimal dividend, ExpressionNode node) {
        BigDecimal result = null;
        try {
            if (!checkDivideByZeroDecimal(dividend, node)) {
                result = NumberUtils.divideBig(divisor, dividend);
            }
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    public double evaluateDouble(double operand, ExpressionNode node) {
        double result = 0;
        try {
            double num = NumberUtils.abs(operand);
            if (checkFinite(num, node)) {
                result = num;
            }
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    public BigDecimal evaluateDecimal(BigDecimal operand, ExpressionNode node) {
        BigDecimal result = null;
        try {
            result = NumberUtils.absDecimal(operand);
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    public BigDecimal modDecimal(BigDecimal dividend, BigDecimal divisr, ExpressionNode node) {
        BigDecimal result = null;
        try {
            if (!checkDivideByZeroDecimal(divisr, node)) {
                result = NumberUtils.remainderBig(dividend, divisr);
            }
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    public BigDecimal applyDecimalFuncE(BigDecimal operand, ExpressionNode node) {
        BigDecimal result = null;
        try {
            result = NumberUtils.integerPart(operand);
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    public double evaluateDoubleE(double operand, ExpressionNode node) {
        double result = 0;
        try {
            double num = NumberUtils.truncate(operand);
            if (checkFinite(num, node)) {
                result = num;
            }
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    public BigDecimal applyDecimalFuncF(BigDecimal operand, ExpressionNode node) {
        BigDecimal result = null;
        try {
            result = NumberUtils.toRadiansDecimal(operand);
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    /**
     * A zero on either side is reported as a divide-by-zero and yields ONE.
     */
    public BigDecimal gcdDecimal(BigDecimal a, BigDecimal b, ExpressionNode node) {
        if (NumberUtils.isZero(a) || NumberUtils.isZero(b)) {
            this.errors.add(CalcMessage.ofSpan(node, "CalculateDivideZeroError"));
            return BigDecimal.ONE;
        }
        // Euclid's algorithm
        BigDecimal temp = a;
        BigDecimal result = b;
        while (!NumberUtils.isZero(temp)) {
            BigDecimal next = modDecimal(result, temp, node);
            // hasErrors checks the whole list, so an error recorded before this call also ends the
            // loop with ONE.
            if (hasErrors()) {
                return BigDecimal.ONE;
            }
            result = temp;
            temp = next;
        }
        return result;
    }

    /**
     * Returns true only for finite values. NaN records NotAValidNumber, and an infinity of either
     * sign records NumberOverflow.
     */
    public boolean checkFinite(double value, ExpressionNode node) {
        boolean z = false;
        if (Double.isNaN(value)) {
            this.errors.add(CalcMessage.ofSpan(node, "CalculateNotAValidNumber"));
        } else if (Double.isInfinite(value)) {
            this.errors.add(CalcMessage.ofSpanDetail(node, "CalculateNumberOverflow", value > 0 ? "∞" : "−∞"));
        } else {
            z = true;
        }
        return z;
    }

    /**
     * The converted value is returned even when it is not finite. Callers must consult hasErrors.
     */
    public double checkedDoubleG(double operand, ExpressionNode node) {
        double degs = NumberUtils.degreesToRadians(operand);
        checkFinite(degs, node);
        return degs;
    }

    public BigDecimal applyDecimalFuncG(BigDecimal operand, ExpressionNode node) {
        BigDecimal result = null;
        try {
            result = NumberUtils.toDegreesDecimal(operand);
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    // n * r / gcd(n, r)
    public BigDecimal combineDecimal(BigDecimal n, BigDecimal r, ExpressionNode node) {
        BigDecimal result;
        result = BigDecimal.ONE;
        BigDecimal gcd = gcdDecimal(n, r, node);
        if (!hasErrors()) {
            BigDecimal powerResult = powerDecimal(n, r, node);
            if (!hasErrors()) {
                result = divideDecimal(powerResult, gcd, node);
                if (hasErrors()) {
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * As with checkedDoubleG, a non-finite result is still returned after the error is recorded.
     */
    public double checkedDoubleH(double operand, ExpressionNode node) {
        double degs = NumberUtils.radiansToDegrees(operand);
        checkFinite(degs, node);
        return degs;
    }
}
