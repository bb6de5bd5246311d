/*
 * Unit tests for ExpressionParser. Each case builds a parser for one expression in a chosen angle
 * mode, calling setAngleMode before build, and only then reads the tree or the error list. A case
 * checks either the root's BigDecimal value, its text for base conversions, or the text, span and
 * detail of the last message. Values are compared with compareTo, so a result of 3.140 still
 * matches 3.14.
 */
package com.telvoria.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;

import org.junit.Test;

public class ExpressionParserTest {
	private static ExpressionParser build(String expression, AngleMode mode) {
		ExpressionParser parser = new ExpressionParser(expression);
		parser.setAngleMode(mode);
		parser.build();
		return parser;
	}

	private static BigDecimal value(String expression) {
		ExpressionParser parser = build(expression, AngleMode.CalculatorDegMode);
		// The expression doubles as the assertion message, and expecting zero errors means any
		// message, even one that leaves a value, fails a value check.
		assertEquals(expression, 0, parser.getErrors().size());
		return parser.getTree().getRoot().getBigValue();
	}

	private static void assertValue(String expected, String expression) {
		// compareTo ignores scale where equals would not, so 14 and 14.0 count as equal.
		assertEquals(expression, 0, new BigDecimal(expected).compareTo(value(expression)));
	}

	private static CalcMessage lastMessage(String expression) {
		ExpressionParser parser = build(expression, AngleMode.CalculatorDegMode);
		// Only the last message is examined; an expression that yields no message makes get(-1)
		// throw, which fails the test.
		return (CalcMessage) parser.getErrors().get(parser.getErrors().size() - 1);
	}

	private static void assertMessage(String expected, String expression) {
		assertEquals(expression, expected, lastMessage(expression).getText());
	}

	@Test
	public void evaluatesWithOperatorPrecedenceAndReportsDivisionByZero() {
		assertValue("14", "2+3*4");
		// A trailing space must be ignored rather than reported.
		assertValue("3", "1+2 ");
		// The division error covers the whole expression: start 0 and length 3 span all of 1/0.
		CalcMessage message = lastMessage("1/0");
		assertEquals("CalculateDivideZeroError", message.getText());
		assertEquals(0, message.getStart());
		assertEquals(3, message.getLength());
	}

	@Test
	public void readsHexOctalBinaryAndExponentLiterals() {
		assertValue("31", "0x1f");
		// A trailing b marks a binary literal: 101b is 4 + 0 + 1 = 5.
		assertValue("5", "101b");
		// A leading 0 marks octal: 017 is 1·8 + 7 = 15, while 019 is rejected because 9 is not an
		// octal digit.
		assertValue("15", "017");
		assertValue("1500", "1.5e3");
		assertMessage("CalculateNotAValidBinaryOrOctal", "019");
		assertMessage("CalculateNotAValidHex", "0x");
	}

	@Test
	public void evaluatesTheKeyTableExamples() {
		// 7!! is the double factorial 7·5·3·1 = 105.
		assertValue("105", "7!!");
		assertValue("5", "√16+1");
		// A number written before √ is the root index, so 3√8 is the cube root of 8.
		assertValue("2", "3√8");
		assertValue("6", "|2-5|*2");
		assertValue("3.14", "round(3.14159,2)");
		// c(5,2) counts the ways to choose 2 of 5, which is 10.
		assertValue("10", "c(5,2)");
		// The fourth argument is the step: x takes 1, 3, 5, 7, 9, which sum to 25.
		assertValue("25", "∑(x,1,10,2)");
		// The integral is numeric, so 1/3 is compared within 1e-9.
		assertEquals(1.0 / 3, value("∫(x^2,0,1)").doubleValue(), 1e-9);
	}

	/**
	 * The timeout fails the test if a non-positive step keeps the loop running instead of
	 * producing the message.
	 */
	@Test(timeout = 10000)
	public void sumAndProductNeedAPositiveStep() {
		assertMessage("CalculateMustBeGreaterThan0", "∑(x,1,10,0)");
		assertMessage("CalculateMustBeGreaterThan0", "∏(x,1,3,-1)");
	}

	@Test
	public void trigonometryFollowsTheAngleMode() {
		assertValue("0.5", "sin(30)");
		// In radian mode 30 is read as radians, so the value must match Math.sin(30) rather than
		// 0.5.
		BigDecimal radians = build("sin(30)", AngleMode.CalculatorRadMode).getTree().getRoot().getBigValue();
		assertEquals(Math.sin(30), radians.doubleValue(), 1e-12);
	}

	@Test
	public void unclosedBracketReportsTheMissingSymbol() {
		CalcMessage message = lastMessage("(1+2");
		assertEquals("CalculateMissingSymbol", message.getText());
		assertEquals(")", message.getDetail());
	}

	@Test
	public void baseConversionGivesTextAndOnlyAsTheWholeExpression() {
		ExpressionParser parser = build("dec(255,16)", AngleMode.CalculatorDegMode);
		// A base conversion yields text and no number: dec(255,16) gives ff and a null BigDecimal.
		assertEquals("ff", parser.getTree().getRoot().getText());
		assertNull(parser.getTree().getRoot().getBigValue());
		// A conversion is accepted only as the whole expression, so adding 1 to it is rejected.
		assertMessage("CalculateNotSupportComplexOperation", "1+hex(0x1f,10)");
		// 3 is not among the target bases the second parameter accepts.
		assertMessage("CalculateSecondParameterOnlyIn", "dec(255,3)");
	}

	@Test
	public void coshAndTanhAcceptTheirWholeDomain() {
		assertValue("1", "cosh(0)");
		assertEquals(Math.cosh(-1), value("cosh(-1)").doubleValue(), 1e-12);
		assertEquals(0.7616, value("tanh(1)").doubleValue(), 1e-4);
		// Inverse functions still check their domain: cosh-1 needs at least 1, and tanh-1 needs a
		// value strictly between -1 and 1.
		assertMessage("CalculateFunctionDomainError", "cosh-1(0.5)");
		assertMessage("CalculateFunctionDomainError", "tanh-1(1)");
	}

	@Test
	public void baseFunctionsCheckTheTypeOfTheirFirstArgument() {
		// oct and bin require a literal written in their own base: 19 and 12 are plain decimal
		// literals, while 017 converts to 15 in base 10.
		assertMessage("CalculateFirstParameterMustBe", "oct(19,10)");
		assertMessage("CalculateFirstParameterMustBe", "bin(12,10)");
		assertEquals("15", build("oct(017,10)", AngleMode.CalculatorDegMode).getTree().getRoot().getText());
	}

	@Test
	public void basedLiteralAsExponentLogBaseOrRootIndexIsNotSupported() {
		// 05 and 10b are based literals, and they are refused as an exponent or as a log base.
		assertMessage("CalculateNotSupportComplexOperation", "2^05");
		assertMessage("CalculateNotSupportComplexOperation", "2^10b");
		assertMessage("CalculateNotSupportComplexOperation", "log02(8)");
	}

	@Test
	public void basedLiteralAsTargetBaseIsAnError() {
		// The target base must be a plain decimal literal, even when its value is a valid base
		// such as 0x10 = 16.
		assertMessage("CalculateSecondParameterOnlyIn", "hex(0x1f,0x10)");
		assertMessage("CalculateSecondParameterOnlyIn", "oct(017,010)");
	}

	@Test
	public void multiArgumentFunctionsUseTheVariableOfSumProductAndIntegral() {
		// Inner functions see the loop variable: max(x,1) over 1..3 gives 1 + 2 + 3 = 6, mod(x,2)
		// over 1..5 gives 1 + 0 + 1 + 0 + 1 = 3, and the integral of max(x,1) from 0 to 2 is 1 +
		// 1.5 = 2.5.
		assertValue("6", "∑(max(x,1),1,3)");
		assertValue("3", "∑(mod(x,2),1,5)");
		assertEquals(2.5, value("∫(max(x,1),0,2)").doubleValue(), 1e-9);
	}
}
