/*
 * Wraps NumberUtils arithmetic in double and BigDecimal variants and turns thrown exceptions, zero
 * divisors and non-finite results into CalcMessage entries on a list the caller supplies. Each
 * entry carries either the span of the ExpressionNode being worked on or, for parsing, an explicit
 * start and length, so the caller can point at the offending input. The list is shared state:
 * hasErrors reports on all of it, and gcdDecimal and lcmDecimal read it between steps to stop
 * after a failed one. A returned 0 or 1 can also be a genuine result, so callers check hasErrors
 * rather than the value.
 */
package com.telvoria.calc;

import com.telvoria.math.NumberUtils;
import java.math.BigDecimal;
import java.util.List;

/**
 * Every helper appends failures to the shared errors list instead of throwing. It then returns a
 * default: 0 for double, null for BigDecimal, 1 from modDouble and ONE from
 * gcdDecimal/lcmDecimal.
 */
public class CalcEvaluator {
    /**
     * Raw list owned by the caller; this class only appends CalcMessage objects to it and never
     * clears or replaces it.
     */
    private List errors;

    public CalcEvaluator(List errors) {
        this.errors = errors;
    }

    /**
     * The message text is the exception's localized message, so its wording comes from whatever
     * NumberUtils threw rather than a fixed key.
     */
    private void addError(Exception exc, ExpressionNode node) {
        CalcMessage error = CalcMessage.ofSpan(node, exc.getLocalizedMessage());
        this.errors.add(error);
    }

    /**
     * Used where no node exists yet, such as a literal being parsed, so the span comes straight
     * from the caller's start and length.
     */
    private void addErrorAt(String localizedMessage, int start, int length) {
        CalcMessage error = CalcMessage.ofRange(start, length, localizedMessage);
        this.errors.add(error);
    }

    /**
     * Unlike modDouble and reciprocalDouble, there is no zero test here. A zero divisor surfaces
     * only through what divideWithPrecision returns or throws; a non-finite quotient is rejected
     * by checkFinite and leaves 0.
     */
    public double divideDouble(double a, double b, ExpressionNode node) {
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
     * The exception's own message is dropped and the fixed key CalculateNotAValidNumber is
     * recorded over the literal's range.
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

    public BigDecimal powerDecimal(BigDecimal a, int b, ExpressionNode node) {
        BigDecimal result = null;
        try {
            result = NumberUtils.power(a, b);
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    public BigDecimal addDecimal(BigDecimal a, BigDecimal b, ExpressionNode node) {
        BigDecimal result = null;
        try {
            result = NumberUtils.add(a, b);
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    public boolean hasErrors() {
        // True if the shared list holds any message, including ones recorded before this call or
        // by other code holding the same list.
        return errors.size() != 0;
    }

    public boolean checkDivideByZero(double value, ExpressionNode node) {
        // Absolute tolerance of machineEpsilon (2^-52, about 2.22e-16): 1e-17 counts as zero and
        // records an error, 1e-15 does not. Returns true when it recorded the error, so callers
        // proceed only on false.
        if (MathUtils.isNearlyEqual(value, 0.0d)) {
            this.errors.add(CalcMessage.ofSpan(node, "CalculateDivideZeroError"));
            return true;
        }
        return false;
    }

    public boolean checkDivideByZeroDecimal(BigDecimal decVal, ExpressionNode node) {
        // Has no epsilon, unlike the double version; whether a value counts as zero is whatever
        // NumberUtils.isEqual decides against BigDecimal.ZERO.
        if (NumberUtils.isEqual(decVal, BigDecimal.ZERO)) {
            this.errors.add(CalcMessage.ofSpan(node, "CalculateDivideZeroError"));
            return true;
        }
        return false;
    }

    public double modDouble(double dividend, double divisor, ExpressionNode node) {
        double result = 1;
        try {
            if (!checkDivideByZero(divisor, node)) {
                result = NumberUtils.fmod(dividend, divisor);
            }
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    public double negateDouble(double operand, ExpressionNode node) {
        double result = 0;
        try {
            result = NumberUtils.negate(operand);
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    public BigDecimal negateDecimal(BigDecimal operand, ExpressionNode node) {
        BigDecimal result = null;
        try {
            result = NumberUtils.negateDecimal(operand);
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    public BigDecimal subtractDecimal(BigDecimal a, BigDecimal b, ExpressionNode node) {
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
            // Two guards in order: the near-zero test before dividing, then checkFinite after,
            // which catches a non-finite reciprocal the zero test let through.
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

    public BigDecimal multiplyDecimal(BigDecimal a, BigDecimal b, ExpressionNode node) {
        BigDecimal result = null;
        try {
            result = NumberUtils.multiply(a, b);
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    public BigDecimal divideDecimal(BigDecimal dividend, BigDecimal divisor, ExpressionNode node) {
        BigDecimal result = null;
        try {
            if (!checkDivideByZeroDecimal(divisor, node)) {
                result = NumberUtils.divideBig(dividend, divisor);
            }
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    public double absDouble(double operand, ExpressionNode node) {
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

    public BigDecimal absDecimal(BigDecimal operand, ExpressionNode node) {
        BigDecimal result = null;
        try {
            result = NumberUtils.absDecimal(operand);
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    public BigDecimal modDecimal(BigDecimal dividend, BigDecimal divisor, ExpressionNode node) {
        BigDecimal result = null;
        try {
            if (!checkDivideByZeroDecimal(divisor, node)) {
                result = NumberUtils.remainderBig(dividend, divisor);
            }
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    public BigDecimal truncateDecimal(BigDecimal operand, ExpressionNode node) {
        BigDecimal result = null;
        try {
            result = NumberUtils.integerPart(operand);
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    public double truncateDouble(double operand, ExpressionNode node) {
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

    public BigDecimal toRadiansDecimal(BigDecimal operand, ExpressionNode node) {
        BigDecimal result = null;
        try {
            result = NumberUtils.toRadiansDecimal(operand);
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    public BigDecimal gcdDecimal(BigDecimal a, BigDecimal b, ExpressionNode node) {
        // A zero operand is reported with the divide-by-zero key, since the remainder steps below
        // would divide by it.
        if (NumberUtils.isZero(a) || NumberUtils.isZero(b)) {
            this.errors.add(CalcMessage.ofSpan(node, "CalculateDivideZeroError"));
            return BigDecimal.ONE;
        }
        // Euclid's algorithm
        BigDecimal temp = a;
        BigDecimal result = b;
        // Each pass replaces (result, temp) with (temp, result mod temp) until temp is zero; for
        // a=4, b=6 the pairs go (6,4), (4,2), (2,0) and 2 is returned. hasErrors checks the whole
        // shared list, so an error recorded before this call also ends the loop at once with ONE.
        while (!NumberUtils.isZero(temp)) {
            BigDecimal next = modDecimal(result, temp, node);
            if (hasErrors()) {
                return BigDecimal.ONE;
            }
            result = temp;
            temp = next;
        }
        return result;
    }

    public boolean checkFinite(double value, ExpressionNode node) {
        // Returns true only for a finite value. NaN gets CalculateNotAValidNumber; an infinity
        // gets CalculateNumberOverflow with a detail showing its sign.
        boolean finite = false;
        if (Double.isNaN(value)) {
            this.errors.add(CalcMessage.ofSpan(node, "CalculateNotAValidNumber"));
        } else if (Double.isInfinite(value)) {
            this.errors.add(CalcMessage.ofSpanDetail(node, "CalculateNumberOverflow", value > 0 ? "∞" : "−∞"));
        } else {
            finite = true;
        }
        return finite;
    }

    public double toRadiansDouble(double operand, ExpressionNode node) {
        double degs = NumberUtils.degreesToRadians(operand);
        checkFinite(degs, node);
        return degs;
    }

    public BigDecimal toDegreesDecimal(BigDecimal operand, ExpressionNode node) {
        BigDecimal result = null;
        try {
            result = NumberUtils.toDegreesDecimal(operand);
        } catch (Exception exc) {
            addError(exc, node);
        }
        return result;
    }

    // n * r / gcd(n, r)
    public BigDecimal lcmDecimal(BigDecimal n, BigDecimal r, ExpressionNode node) {
        // ONE stays the result when the gcd step fails; if the product fails nothing more runs,
        // and if the final division fails its null is returned. For n=4, r=6: gcd 2, product 24,
        // result 12.
        BigDecimal result = BigDecimal.ONE;
        BigDecimal gcd = gcdDecimal(n, r, node);
        if (!hasErrors()) {
            BigDecimal product = multiplyDecimal(n, r, node);
            if (!hasErrors()) {
                result = divideDecimal(product, gcd, node);
                if (hasErrors()) {
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * As with toRadiansDouble, a non-finite result is still returned after the error is recorded.
     */
    public double toDegreesDouble(double operand, ExpressionNode node) {
        double degs = NumberUtils.radiansToDegrees(operand);
        checkFinite(degs, node);
        return degs;
    }
}
