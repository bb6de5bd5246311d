/*
 * Turns a calculator expression string into a tree of ExpressionNode objects and then computes its
 * value. build() clears the previous run, rejects a second '=', and has parseSubexpression scan
 * the text into the root of a new NumberTree. It then runs validateNode over the shape and
 * evaluates the result with evaluateTree. Scanning shares one cursor (expression, position,
 * length, lastIndex) across the character helpers, and nextChar moves it forward as a side effect.
 * Every check and arithmetic call adds to the one errors list, which the CalcEvaluator is also
 * handed, and each step stops once hasErrors is true. With rememberSubsteps set, each evaluated
 * node is appended to results, and buildResultIndex then maps those nodes to positions.
 */
package com.telvoria.calc;

import com.telvoria.math.BooleanHolder;
import com.telvoria.math.NumberUtils;
import com.telvoria.util.convert.BinaryConverter;
import com.telvoria.util.convert.DecimalConverter;
import com.telvoria.util.convert.HexConverter;
import com.telvoria.util.convert.OctalConverter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

public class ExpressionParser implements TokenSource {
	/**
	 * Shared error sink: any entry makes hasErrors true, and most methods test that instead of a
	 * return value, so an entry left from an earlier step also fails later checks.
	 */
	private List errors;
	/**
	 * Built with the same errors list, so failures inside its arithmetic show up through hasErrors
	 * here.
	 */
	private CalcEvaluator arithmetic = null;
	/**
	 * Maps each recorded node's hashCode to its 1-based position in results; buildResultIndex
	 * fills it.
	 */
	private Map resultIndexes;
	/**
	 * Starts in degree mode; build switches to radian mode when the parsed expression contains no
	 * trigonometric function.
	 */
	private AngleMode angleMode = AngleMode.CalculatorDegMode;
	/**
	 * When true, the constructor keeps the text as given and does not run normalizeSynonyms.
	 */
	private boolean skipSetup = false;
	private NumberTree tree;

	/**
	 * Text before synonym replacement; build names the NumberTree after it, and validateNode uses
	 * its length to tell empty input apart.
	 */
	private String originalExpression;
	private int length;
	private int lastIndex;
	/**
	 * Scan cursor into expression; nextChar and the skip helpers advance it, and parseNumber
	 * rewinds it when a guess fails.
	 */
	private int position;
	/**
	 * Characters that start a numeric literal in parseSubexpression: e, π, the decimal point and
	 * the ten digits.
	 */
	protected static String numericChars = "e\u03c0.0123456789";
	private String expression;

	/**
	 * Nodes appended in evaluation order whenever evaluateTree runs with rememberSubsteps true.
	 */
	private List results;
	/**
	 * When true, build evaluates on the double value path instead of the BigDecimal path.
	 */
	public boolean fastEval = false;

	/**
	 * Token lookup keyed by a lowercase first character; each entry is a list tried in order by
	 * parseSubexpression.
	 */
	private FunctionIndex functions = new FunctionIndex();

	/**
	 * Delegates with skipSetup false, so synonym symbols are always normalized.
	 */
	public ExpressionParser(String expression) {
		this(expression, false);
	}

	/**
	 * length and lastIndex come from the text before normalizeSynonyms runs; a null expression
	 * fails at the length call.
	 */
	public ExpressionParser(String expression, boolean skipSetup) {
		this.expression = expression;
		originalExpression = expression;
		this.position = 0;
		this.length = expression.length();
		this.lastIndex = this.length - 1;

		errors = new ArrayList();
		results = new ArrayList();
		resultIndexes = new HashMap();

		// The evaluator receives the errors list itself, so its messages land in the same place as
		// this class's checks.
		arithmetic = new CalcEvaluator(errors);

		this.skipSetup = skipSetup;
		if (!this.skipSetup) {
			normalizeSynonyms();
		}
	}

	/**
	 * ln(x + √(x² + 1)); for x = 0 this is ln(1) = 0.
	 */
	private double asinh(double x) {
		return Math.log(Math.pow(Math.pow(x, 2.0D) + 1.0D, 0.5D) + x);
	}

	/**
	 * Trapezoid rule over delta equal sections: step · (f(lower)/2 + f(upper)/2 + f at the delta-1
	 * inner points), where f is evalSource with varType set. For x² on [0, 2] with 2 sections: 1 ·
	 * (0/2 + 4/2 + 1) = 3. Returns 0 when an evaluation fails and leaves the error in errors for
	 * the caller.
	 */
	private double integrate(double lower, double upper, int delta, ActionType varType, ExpressionNode evalSource, boolean triggConv, ExpressionNode source, boolean fastEval) {
		double step;
		// With trigonometry in the integrand, the bounds are converted to radians so the step is
		// in radians; inner points are converted back to the angle unit below. In degree mode on
		// [0, 90] with 2 sections, the step is (π/2)/2 = π/4 and the single inner point is 45.
		if (triggConv) {
			step = (adjustAngle(upper, evalSource) - adjustAngle(lower, evalSource)) / delta;
		} else {
			step = (upper - lower) / delta;
		}
		// One variable node is reused for every sample; the integrand's variable nodes read it
		// through varMap in evaluateTree, so only its value changes between evaluations.
		ExpressionNode varNode = new ExpressionNode(varType, null);
		varNode.setValue(lower);
		Map varMap = new HashMap();
		varMap.put(varType, varNode);
		// Both endpoints are evaluated first because they are weighted by one half; each inner
		// point below has weight one.
		if (!evaluateTree(evalSource, varMap, false, source, fastEval)) {
			return 0.0D;
		} else {
			double lastResult = evalSource.getValue();
			varNode.setValue(upper);
			if (!evaluateTree(evalSource, varMap, false, source, fastEval)) {
				return 0.0D;
			} else {
				double total = (evalSource.getValue() + lastResult) / 2.0D;
				for (int i = 1; i < delta; ++i) {
					varNode.setValue(triggConv ? (i) * radiansToAngle(step, evalSource) + lower : (i) * step + lower);
					if (!evaluateTree(evalSource, varMap, false, source, fastEval)) {
						return 0.0D;
					}

					total += evalSource.getValue();
				}

				// The sum of weights times the section width is the trapezoid estimate.
				return total * step;
			}
		}
	}

	/**
	 * Multiplies 2·3·…·total through multiplyDecimal, so 5 gives 120, and 0 or 1 give ONE. Returns
	 * null as soon as any error is recorded, so callers must check hasErrors before using the
	 * value.
	 */
	private BigDecimal factorialDecimal(int total, ExpressionNode node) {
		BigDecimal result = BigDecimal.ONE;
		for (int i = 2; i <= total; ++i) {
			result = arithmetic.multiplyDecimal(result, new BigDecimal(i), node);
			if (this.hasErrors()) {
				return null;
			}
		}

		return result;
	}

	/**
	 * A payload is either a literal BigDecimal or a subtree to evaluate. When evaluation fails
	 * this returns ONE with the error recorded, so callers must check hasErrors before using the
	 * value. With fastEval the subtree's double value is used, since that path sets no BigDecimal.
	 */
	private BigDecimal resolveValue(Object value, Map vars, boolean rememberSubsteps, ExpressionNode source, boolean fastEval) {
		if (value instanceof BigDecimal) {
			return (BigDecimal)value;
		} else {
			// Anything that is not a BigDecimal is treated as a subtree and evaluated with the
			// same variables and mode as the caller.
			ExpressionNode valueSource = (ExpressionNode)value;
			if (!evaluateTree(valueSource, vars, rememberSubsteps, source, fastEval)) {
				return BigDecimal.ONE;
			}
			if (fastEval) {
				// new BigDecimal(double) keeps the full binary expansion of the double, so the
				// value can carry more digits than the decimal path would produce.
				return new BigDecimal(valueSource.getValue());
			}
			return valueSource.getBigValue();
		}
	}

	/**
	 * Reads one numeric literal starting at the cursor and leaves the cursor just past it. It sets
	 * the constant type on cv, and sets cv's value for e, π and decimal numbers. Binary, octal and
	 * hex literals get only a type here; their text is converted later in evaluateTree's
	 * NumberOnlyType case. Returns false with an error recorded when the text looks like a number
	 * but is malformed.
	 */
	private boolean parseNumber(ConstantValue cv, ExpressionNode node) {
		boolean valid = true;
		int start = this.position;
		if (currentChar().equalsIgnoreCase(Symbols.E)) {
			cv.setConstType(ConstType.NumberConstEType);
			cv.setValue(NumberUtils.eulerNumber());
			++this.position;
		} else if (currentChar().equalsIgnoreCase(Symbols.PI)) {
			cv.setConstType(ConstType.NumberConstPIType);
			cv.setValue(NumberUtils.piNumber());
			++this.position;
		} else {
			int lastPosition;
			// The condition itself moves the cursor past the leading 0, so every branch below
			// starts at the character after it.
			if (currentChar().equals(Symbols.DIGIT_0) && ++this.position > 0) {
				// After "0" and a digit, binary is tried first: a run of 0/1 followed by the
				// binary suffix. If that fails, the cursor rewinds and the same digits are read as
				// octal. For example, "017" becomes octal, while "019" stops at 9 and is reported
				// as neither binary nor octal.
				if (this.isDigitAtCursor()) {
					lastPosition = this.position;
					while(this.position < this.length && this.isBinaryDigit(currentChar())) {
						++this.position;
					}
					// nextChar consumes the suffix on a match, so a binary literal ends after its
					// suffix.
					if (nextChar().equalsIgnoreCase(Symbols.BINARY_SUFFIX)) {
						cv.setConstType(ConstType.NumberConstBinType);
						return valid;
					}
					this.position = lastPosition;
					while(this.position < this.length && this.isOctalDigit(currentChar())) {
						++this.position;
					}
					if (this.position > lastPosition) {
						if (this.isDigitAtCursor()) {
							this.errors.add(CalcMessage.ofRange(start, this.position - start, "CalculateNotAValidBinaryOrOctal"));
							return false;
						}
						cv.setConstType(ConstType.NumberConstOctType);
						return valid;
					}
					this.errors.add(CalcMessage.ofRange(start, this.position - start, "CalculateNotAValidBinaryOrOctal"));
					return false;
				}
				// Hex needs at least one hex digit after the prefix; the prefix alone is an error
				// covering the text read so far.
				if (currentChar().equalsIgnoreCase(Symbols.HEX_PREFIX)) {
					++this.position;
					lastPosition = this.position;
					while(this.position < this.length && this.isHexDigit(currentChar())) {
						++this.position;
					}
					if (this.position > lastPosition) {
						cv.setConstType(ConstType.NumberConstHexType);
						return valid;
					}
					this.errors.add(CalcMessage.ofRange(start, this.position - start, "CalculateNotAValidHex"));
					return false;
				}
				// A lone "0" followed directly by the binary suffix is binary zero; any other
				// character after "0" falls through to the fraction and exponent checks, as in
				// "0.5".
				if (currentChar().equalsIgnoreCase(Symbols.BINARY_SUFFIX)) {
					cv.setConstType(ConstType.NumberConstBinType);
					++this.position;
					return valid;
				}
			} else {
				lastPosition = this.position;
				// A literal starting with 1 may also be binary, such as "101" plus the suffix;
				// otherwise the cursor rewinds and the text is read as decimal.
				if (currentChar().equalsIgnoreCase(Symbols.DIGIT_1)) {
					while(this.position < this.length && this.isBinaryDigit(currentChar())) {
						++this.position;
					}
					if (this.position > lastPosition && nextChar().equalsIgnoreCase(Symbols.BINARY_SUFFIX)) {
						cv.setConstType(ConstType.NumberConstBinType);
						return valid;
					}
				}
				this.position = lastPosition;

				// digits may be grouped in threes by thousands separators
				int lastCommaPos = Integer.MIN_VALUE;
				// Each pass reads one digit group. After a separator, the group must be exactly
				// three digits: "1,234,567" is read as 1234567. A shorter group such as "1,23"
				// rewinds to the comma, so only "1" is taken and the comma is left for the caller,
				// which rejects it outside function brackets. A first group longer than three
				// digits, as in "1234,567", ends the number at the comma.
				while (true) {
					this.skipDigits();
					// Inside function parentheses, commas separate arguments, so only a single run
					// of digits is read.
					if (node.isBracketsParams()) {
						break;
					}
					if (this.position <= lastPosition) {
						if (lastCommaPos != Integer.MIN_VALUE) {
							this.position = lastCommaPos;
						}
						break;
					}
					if (lastCommaPos != Integer.MIN_VALUE) {
						if (this.position - lastPosition != 3) {
							this.position = lastPosition - 1;
							break;
						}
					} else if (this.position - lastPosition > 3) {
						break;
					}
					String separator = currentChar();
					// The full-width and small comma variants are accepted here because
					// normalizeSynonyms does not run when skipSetup is true.
					if (!separator.equals(Symbols.COMMA)
							&& !separator.equals(Symbols.COMMA_FULLWIDTH)
							&& !separator.equals(Symbols.COMMA_SMALL)) {
						break;
					}
					lastCommaPos = this.position;
					++this.position;
					lastPosition = this.position;
				}
			}

			// A decimal point must be followed by at least one digit, so "1." is an error, while
			// ".5" is read as a fraction with no integer part.
			if (currentChar().equals(".")) {
				++this.position;
				if (!this.isDigitAtCursor()) {
					addInvalidNumberError(start, this.position - start);
					return false;
				}

				this.skipDigits();
			}

			// An exponent marker counts only if digits follow, with an optional sign in between;
			// otherwise the cursor goes back to the marker so the next token can start there.
			if (currentChar().equalsIgnoreCase(Symbols.E)) {
				lastPosition = this.position;
				++this.position;
				if (currentChar().equals(Symbols.PLUS) || currentChar().equals(Symbols.MINUS)) {
					++this.position;
				}

				if (!this.isDigitAtCursor()) {
					this.position = lastPosition;
				} else {
					this.skipDigits();
				}
			}

			// Separators are removed before the text goes to the evaluator's parser, which may
			// itself record an error; valid then reflects every error recorded so far.
			String value = this.textFrom(start).replace(Symbols.COMMA, "").replace(Symbols.COMMA_FULLWIDTH, "").replace(Symbols.COMMA_SMALL, "");
			if (value.length() > 0) {
				cv.setValue(this.arithmetic.parseNumber(value, start, this.position - start));
				cv.setConstType(ConstType.NumberConstDefault);
				valid = !this.hasErrors();
			} else {
				this.addInvalidNumberError(start, start - this.position);
				valid = false;
			}
		}

		return valid;
	}

	/**
	 * ln(x + √(x² − 1)); x = 1 gives 0, and the caller rejects arguments below 1 before calling.
	 */
	private double acosh(double x) {
		return Math.log(Math.pow(Math.pow(x, 2.0D) - 1.0D, 0.5D) + x);
	}

	/**
	 * Builds the product in a double. 170! still fits in a double, but 171! overflows to infinity,
	 * which checkFinite reports; the method then returns 0.
	 */
	private double factorialValue(int total, ExpressionNode node) {
		double result = 1.0D;
		for (int i = 2; i <= total; ++i) {
			result = i * result;
		}

		if (!this.checkFinite(result, node)) {
			return 0.0D;
		}
		return result;
	}

	private void addInvalidNumberError(int start, int length) {
		this.errors.add(CalcMessage.ofRange(start, length, "CalculateNotAValidNumber"));
	}

	/**
	 * ln(√(1 − x²)/(1 − x)), which is ½·ln((1 + x)/(1 − x)) for |x| < 1; x = 0 gives 0. The caller
	 * rejects exactly 1.
	 */
	private double atanh(double x) {
		return Math.log(Math.pow(1.0D - Math.pow(x, 2.0D), 0.5D) / (1.0D - x));
	}

	/**
	 * Multiplies total, total − 2, … down to 3 or 2, so 7 gives 7·5·3 = 105; 0 and 1 give 1. An
	 * overflow to infinity is reported through checkFinite.
	 */
	private double doubleFactorialValue(int total, ExpressionNode node) {
		double result = 1.0D;
		for (int i = total; i > 1; i -= 2) {
			result *= i;
		}

		if (!this.checkFinite(result, node)) {
			return 0.0D;
		}
		return result;
	}

	/**
	 * The same product computed exactly with multiplyDecimal; returns null once an error is
	 * recorded.
	 */
	private BigDecimal doubleFactorialDecimal(int total, ExpressionNode node) {
		BigDecimal result = BigDecimal.ONE;
		for (int i = total; i > 1; i -= 2) {
			result = arithmetic.multiplyDecimal(result, new BigDecimal(i), node);
			if (hasErrors()) {
				return null;
			}
		}
		return result;
	}

	/**
	 * Converts radians to the angle mode's unit; identity in radian mode.
	 */
	private double radiansToAngle(double angle, ExpressionNode source) {
		return this.angleMode != AngleMode.CalculatorRadMode ? this.arithmetic.toDegreesDouble(angle, source) : angle;
	}

	/**
	 * Scans tokens into stackNode until the text ends, an '=' appears, or the closing symbol of
	 * stackNode is found. Operands and operators go to a fresh ExpressionBuilder. '(' and '|'
	 * recurse with a new node, so each bracket level gets its own builder. A node closed by its
	 * symbol is marked, and callers use checkSymbolMissing to report a bracket the text never
	 * closed.
	 */
	private boolean parseSubexpression(ExpressionNode stackNode) {
		ExpressionBuilder builder = new ExpressionBuilder(this);
		while (this.position < this.length) {
			this.skipWhitespace();
			if (this.position >= this.length) {
				break;
			}
			// nextChar consumes the character, so every branch below works with the cursor one
			// past it.
			String nextChar = this.nextChar();
			if (numericChars.indexOf(nextChar) >= 0) {
				// Steps back so parseNumber sees the first character of the literal.
				--this.position;
				int lastPosition = this.position;
				ConstantValue cv = new ConstantValue();
				if (!this.parseNumber(cv, stackNode)) {
					return false;
				}
				// The number node spans from lastPosition to the cursor and records both its
				// double and BigDecimal values and its constant type.
				ExpressionNode valueNode = new ExpressionNode(cv.getValue(), ActionType.NumberOnlyType, lastPosition, this.position - lastPosition, stackNode.getSource());
				if (cv.getValue() != null) {
					valueNode.setValue(cv.getValue().doubleValue());
				}
				valueNode.setBigValue(cv.getValue());
				valueNode.setConstType(cv.getConstType());
				if (!builder.addOperand(valueNode)) {
					return false;
				}
			} else if (nextChar.equals(Symbols.PLUS) || nextChar.equals(Symbols.MINUS) || nextChar.equals(Symbols.MULTIPLY) || nextChar.equals(Symbols.DIVIDE)) {
				ActionType type = ActionType.NumberActionTypeNone;
				if (nextChar.equals(Symbols.PLUS)) {
					type = ActionType.AdditionType;
				} else if (nextChar.equals(Symbols.MINUS)) {
					type = ActionType.SubtractionType;
				} else if (nextChar.equals(Symbols.MULTIPLY)) {
					type = ActionType.MultiplicationType;
				} else {
					type = ActionType.DivisionType;
				}

				ExpressionNode curr = new ExpressionNode(type, this.position - 1, 1, stackNode.getSource());
				// The builder decides whether an operator may come next. It sets the flag when a
				// minus must be read as a sign, and that sign is pushed as a prefix NegativeType
				// operator.
				BooleanHolder unaryMinus = new BooleanHolder();
				if (!builder.canAcceptOperator(curr, unaryMinus)) {
					this.errors.add(CalcMessage.ofRange(this.position - 1, 1, "CalculateOperatorTooMuch"));
					return false;
				}
				if (unaryMinus.getFlag()) {
					curr.setActionType(ActionType.NegativeType);
					builder.pushOperator(curr);
				} else {
					// A binary operator arriving while prefix operators still wait for an operand
					// is reported against the oldest waiting one.
					if (builder.getOperatorStack().size() > 0) {
						this.errors.add(CalcMessage.ofSpan((ExpressionNode)builder.getOperatorStack().firstElement(), "CalculateOperatorMissingParameters"));
						return false;
					}
					if (!builder.addOperator(curr)) {
						return true;
					}
				}
			} else {
				// '(' directly after a special function becomes a parameter list whose arguments
				// are collected as children; otherwise it is a plain grouping node.
				if (nextChar.equals(Symbols.OPEN_PAREN)) {
					ActionType type = ActionType.BracketsType;
					ExpressionNode lastPeekOperator = builder.peekOperator();
					if (lastPeekOperator != null && lastPeekOperator.isSpecialFunction()) {
						type = ActionType.BracketsParamsType;
					}

					int lastPosition = this.position - 1;
					ExpressionNode expNode = new ExpressionNode(type, lastPosition, 0, stackNode.getSource());
					// The recursive call consumes up to and including the matching ')'. If it ran
					// off the end of the text instead, the node stays unmarked and
					// checkSymbolMissing reports the missing ')'.
					if (this.parseSubexpression(expNode)) {
						expNode.setLength(this.position - lastPosition);
						if (this.checkSymbolMissing(expNode, Symbols.CLOSE_PAREN)) {
							return false;
						}

						if (!builder.addOperand(expNode)) {
							return false;
						}
						continue;
					}

					// A generic bracket error is added only when the inner parse failed without
					// leaving a more specific message.
					if (!this.hasErrors()) {
						this.errors.add(CalcMessage.ofRange(lastPosition, 1, "CalculateBracketsError"));
					}
					return false;
				}

				// ')' closes the current level. For a parameter list, the last argument moves from
				// the left subtree into children and left is cleared, so function arguments are
				// always found in getChildren and never in getLeft.
				if (nextChar.equals(Symbols.CLOSE_PAREN)) {
					if (stackNode.isBrackets()) {
						this.finishParse(builder, stackNode);
						if (this.checkMissingParams(stackNode)) {
							return false;
						}

						stackNode.setMarked(true);
						return true;
					}

					// ')' at a level that is neither kind of bracket has no opening partner and is
					// reported as such.
					if (stackNode.isBracketsParams()) {
						this.finishParse(builder, stackNode);
						if (this.checkMissingParams(stackNode)) {
							return false;
						}

						stackNode.addChild(stackNode.getLeft());
						builder.reset();
						stackNode.setLeft(null);
						stackNode.setMarked(true);
						return true;
					}

					this.errors.add(CalcMessage.ofRange(this.position - 1, 1, "CalculateMissingLeftBrackets"));
					return false;
				}

				// A comma ends one argument in the same way as ')' but keeps scanning at this
				// level; outside a parameter list it is an error.
				if (nextChar.equals(Symbols.COMMA)) {
					if (stackNode.isBracketsParams()) {
						this.finishParse(builder, stackNode);
						if (this.checkMissingParams(stackNode)) {
							return false;
						}

						stackNode.addChild(stackNode.getLeft());
						builder.reset();
						stackNode.setLeft(null);
					} else {
						this.errors.add(CalcMessage.ofRange(this.position - 1, 1, "CalculateUnRecognizedComma"));
						return false;
					}
				} else {
					// '|' closes the current absolute-value level if one is open, and otherwise
					// opens a new one. So in "||x||" the second bar closes the first instead of
					// nesting.
					if (nextChar.equals(Symbols.ABS)) {
						if (stackNode.isAbsolute()) {
							this.finishParse(builder, stackNode);
							if (this.checkMissingParams(stackNode)) {
								return false;
							}

							stackNode.setMarked(true);
							return true;
						}

						int lastPosition = this.position - 1;
						ExpressionNode absNode = new ExpressionNode(ActionType.AbsoluteType, lastPosition, 0, stackNode.getSource());
						if (this.parseSubexpression(absNode)) {
							absNode.setLength(this.position - lastPosition);
							if (this.checkSymbolMissing(absNode, Symbols.ABS)) {
								return false;
							}

							if (!builder.addOperand(absNode)) {
								return false;
							}
							continue;
						}

						if (!this.hasErrors()) {
							errors.add(CalcMessage.ofRange(lastPosition, 1, "CalculateAbsoluteSignError"));
						}
						return false;
					}

					// '=' stops the scan, and text after it is ignored. Any other character is
					// looked up by its lowercase form, and the first token in the list whose full
					// text matches at this point wins, so list order decides between tokens
					// sharing a first character.
					if (!nextChar.equals(Symbols.EQUALS)) {
						int lastPosition = this.position - 1;
						boolean found = false;
						List list = (List)this.functions.getIndex().get(nextChar.toLowerCase());
						if (list != null) {
							for (int i = 0; i < list.size(); ++i) {
								Token token = (Token)list.get(i);
								if (this.matchesAhead(token.getText())) {
									ActionType type = token.getType();
									ExpressionNode curr = new ExpressionNode(type, lastPosition, token.getText().length(), stackNode.getSource());
									// Variables are operands. Other tokens carry an optional
									// numeric payload, such as an exponent or root index, and go
									// to the output queue if they are postfix or to the operator
									// stack otherwise.
									if (type == ActionType.XType || type == ActionType.YType || type == ActionType.ZType) {
										found = builder.addOperand(curr);
									} else {
										if (token.getValue() != null) {
											curr.setPayload(NumberUtils.toBigDecimal(token.getValue().doubleValue()));
										}
										if (ExpressionNode.isPostfixType(type)) {
											builder.enqueue(curr);
										} else {
											builder.pushOperator(curr);
										}
										found = true;
									}

									// The first character was already consumed by nextChar, hence
									// the minus one.
									this.position += token.getText().length() - 1;
									break;
								}
							}
						}
						// An unmatched character is reported, but scanning continues; the recorded
						// error makes finishParse fail at the end.
						if (!found) {
							this.addUnknownFunctionError(lastPosition, 1);
						}
					} else {
						break;
					}
				}
			}
		}

		// End of text or '=': no closing symbol was seen here, so the node is left unmarked.
		return this.finishParse(builder, stackNode);
	}

	/**
	 * Returns true, meaning an error was recorded, when a bracket closed over nothing, as in "()".
	 * The error spans from the node's start to the cursor.
	 */
	public boolean checkMissingParams(ExpressionNode node) {
		if (node.getLeft() == null) {
			this.errors.add(CalcMessage.ofRange(node.getStart(), this.position - node.getStart(), "CalculateMissingParametersInBrackets"));
			return true;
		}
		return false;
	}

	/**
	 * Replaces full-width, small and alternative symbol forms with the one form the parser
	 * compares against, so later code checks a single symbol per operator.
	 */
	private void normalizeSynonyms() {
		Map charset = new HashMap();
		charset.put(Symbols.PLUS_SMALL, Symbols.PLUS);
		charset.put(Symbols.PLUS_FULLWIDTH, Symbols.PLUS);
		charset.put(Symbols.MINUS_DASH, Symbols.MINUS);
		charset.put(Symbols.MINUS_SMALL, Symbols.MINUS);
		charset.put(Symbols.MINUS_FULLWIDTH, Symbols.MINUS);
		charset.put(Symbols.MULTIPLY_SIGN, Symbols.MULTIPLY);
		charset.put(Symbols.MULTIPLY_SMALL, Symbols.MULTIPLY);
		charset.put(Symbols.MULTIPLY_FULLWIDTH, Symbols.MULTIPLY);
		charset.put(Symbols.DIVIDE_SIGN, Symbols.DIVIDE);
		charset.put(Symbols.DIVISION_SLASH, Symbols.DIVIDE);
		charset.put(Symbols.PERCENT_FULLWIDTH, Symbols.PERCENT);
		charset.put(Symbols.OPEN_PAREN_FULLWIDTH, Symbols.OPEN_PAREN);
		charset.put(Symbols.CLOSE_PAREN_FULLWIDTH, Symbols.CLOSE_PAREN);
		charset.put(Symbols.EQUALS_FULLWIDTH, Symbols.EQUALS);
		charset.put(Symbols.COMMA_FULLWIDTH, Symbols.COMMA);
		charset.put(Symbols.COMMA_SMALL, Symbols.COMMA);
		charset.put(Symbols.MIDDLE_DOT, Symbols.PERIOD);
		charset.put(Symbols.FACTORIAL_FULLWIDTH, Symbols.FACTORIAL);
		charset.put(Symbols.VERTICAL_LINE_BAR, Symbols.ABS);
		Iterator it = charset.keySet().iterator();
		while (it.hasNext()) {
			String k = (String)it.next();
			if (this.expression.indexOf(k) >= 0) {
				this.expression = this.expression.replace(k, (CharSequence)charset.get(k));
			}
		}

	}

	private void skipDigits() {
		while (this.position < this.length && this.isDigitAtCursor()) {
			++this.position;
		}

	}

	private void skipWhitespace() {
		while (this.position < this.length && this.isWhitespaceAtCursor()) {
			++this.position;
		}

	}

	public NumberTree getTree() {
		return this.tree;
	}

	/**
	 * Returns the text consumed since start, or an empty string when nothing was consumed or start
	 * lies past the end.
	 */
	public String textFrom(int start) {
        if (this.position == start) {
            return "";
        } else {
            return start > this.lastIndex ? "" : this.expression.substring(start, this.position);
        }
	}

	/**
	 * Computes n·(n−1)·…·(n−r+1), the number of ordered picks. For n = 5 and r = 2 this is 5·4 =
	 * 20, and r = 0 gives ONE. Returns null once an error is recorded.
	 */
	public BigDecimal permutation(int n, int r, ExpressionNode node) {
		int lowerBound = n - r + 1;
		BigDecimal result = BigDecimal.ONE;
		for (int i = n; i >= lowerBound; --i) {
			result = this.arithmetic.multiplyDecimal(result, new BigDecimal(i), node);
			if (this.hasErrors()) {
				return null;
			}
		}

		return result;
	}

	/**
	 * Iterative pre-order walk over left and right links only, so parameter-list children are not
	 * included. For a+b the result stack holds +, a, b from bottom to top.
	 */
	public Stack preOrderNodes(ExpressionNode n) {
		Stack result = new Stack();
		Stack stack = new Stack();
		ExpressionNode current = n;
		while (current != null || !stack.isEmpty()) {
			while (current != null) {
				stack.push(current);
				result.push(current);
				current = current.getLeft();
			}
			if (!stack.isEmpty()) {
				ExpressionNode node = (ExpressionNode)stack.peek();
				stack.pop();
				current = node.getRight();
			}
		}
		return result;
	}

	/**
	 * build may later switch a degree setting to radians when the expression has no trigonometry.
	 */
	public void setAngleMode(AngleMode angleMode) {
		this.angleMode = angleMode;
	}

	/**
	 * Values only close to zero, not exactly zero, also count as zero here; returns true when the
	 * error was recorded.
	 */
	public boolean checkDivideByZero(double number, ExpressionNode node) {
		if (MathUtils.isNearlyEqual(number, 0.0D)) {
			this.errors.add(CalcMessage.ofSpan(node, "CalculateDivideZeroError"));
			return true;
		}
		return false;
	}

	/**
	 * Strictly greater than limit is an error; a value equal to the limit passes.
	 */
	public boolean checkNotTooLarge(double number, ExpressionNode node, double limit) {
		if (number > limit) {
			this.errors.add(CalcMessage.ofSpan(node, "CalculateNumberTooLarge"));
			return true;
		}
		return false;
	}

	public boolean addUnknownFunctionError(int start, int length) {
		this.errors.add(CalcMessage.ofRange(start, length, "CalculateUnRecognizedFunctionName"));
		return true;
	}

	/**
	 * Unlike most check methods here, this returns true when the value is acceptable and false
	 * after recording an error; zero is rejected.
	 */
	public boolean checkPositive(ExpressionNode node, double number) {
		if (!NumberUtils.isGreater(number, 0.0D)) {
			this.errors.add(CalcMessage.ofSpan(node, "CalculateMustBeGreaterThan0"));
			return false;
		}
		return true;
	}

	/**
	 * A node without a children list counts as having no parameters; returns true on error.
	 */
	public boolean checkMinParams(ExpressionNode node, int n) {
		if (node.getChildren() == null || node.getChildren().size() < n) {
			this.errors.add(CalcMessage.ofSpan(node, "CalculateMissingParametersInBrackets"));
			return true;
		}
		return false;
	}

	/**
	 * Expects a children list to exist; returns true when the count is outside min..max inclusive.
	 */
	public boolean checkParamCount(ExpressionNode node, int min, int max) {
		if (node.getChildren().size() > max || node.getChildren().size() < min) {
			this.errors.add(CalcMessage.ofSpan(node, "CalculateWrongNumberParameters"));
			return true;
		}
		return false;
	}

	/**
	 * Returns true when the node's constant type matches, and false after recording an error that
	 * names the expected type.
	 */
	public boolean checkFirstParam(ExpressionNode node, ConstType compareType, String type) {
		if (node.getConstType() != compareType) {
			this.errors.add(CalcMessage.ofSpanDetail(node, "CalculateFirstParameterMustBe", type));
			return false;
		}
		return true;
	}

	/**
	 * Returns true, after recording an error, when first is strictly less than second; equal
	 * values pass.
	 */
	public boolean checkNotLess(ExpressionNode first, ExpressionNode second, ExpressionNode origin) {
		if (NumberUtils.isLessThan(first.getBigValue(), second.getBigValue())) {
			this.errors.add(CalcMessage.ofSpan(origin, "CalculateFirstCanNotLessThanSecond"));
			return true;
		}
		return false;
	}

	/**
	 * The allowed targets are 2, 8, 10 and 16 without the source base. The message lists the same
	 * set by deleting the source base from the text, so a source base of 8 leaves 2, 10 and 16. A
	 * null value or a value whose integer part is not in the list is an error; returns true when
	 * the value is accepted.
	 */
	public boolean checkBase(ExpressionNode node, Integer enteredBase) {
		String allowedBases = "(2 8 10 16)";
		allowedBases = allowedBases.replace(enteredBase.toString(), "");
		List bases = new ArrayList();
		bases.add(2);
		bases.add(8);
		bases.add(10);
		bases.add(16);
		// enteredBase is an Integer, so this removes that element rather than the one at that
		// index.
		bases.remove(enteredBase);
		if (node.getBigValue() == null || bases.indexOf(node.getBigValue().intValue()) == -1) {
			this.errors.add(CalcMessage.ofSpanDetail(node, "CalculateSecondParameterOnlyIn", allowedBases));
			return false;
		}
		return true;
	}

	/**
	 * An unmarked node never saw its closing symbol; returns true after recording the error.
	 */
	public boolean checkSymbolMissing(ExpressionNode node, String symbol) {
		if (!node.isMarked()) {
			this.errors.add(CalcMessage.ofSpanDetail(node, "CalculateMissingSymbol", symbol));
			return true;
		}
		return false;
	}

	/**
	 * Walks the stack from getFlattened starting at its last element, so this relies on every
	 * operand being placed after the nodes that use it. Each non-constant node computes either its
	 * double value (fastEval) or its BigDecimal value, reading the same field from its children.
	 * Returns false at the first recorded error and true otherwise. vars supplies the variable
	 * values used by the summation and integration loops.
	 */
	public boolean evaluateTree(ExpressionNode parse, Map vars, boolean rememberSubsteps, ExpressionNode source, boolean fastEval) {
		Stack stack = parse.getFlattened();
		ListIterator it = stack.listIterator(stack.size());
		while(it.hasPrevious()) {
			ExpressionNode currentNode = (ExpressionNode)it.previous();
			if (!currentNode.isConstant()) {
				ExpressionNode leftNode = currentNode.getLeft();
				ActionType type = currentNode.getActionType();
				switch (type) {
					case AdditionType:
						if (fastEval) {
							currentNode.setValue(leftNode.getValue() + currentNode.getRight().getValue());
						} else {
							currentNode.setBigValue(this.arithmetic.addDecimal(leftNode.getBigValue(), currentNode.getRight().getBigValue(), currentNode));
						}

						if (this.hasErrors()) {
							return false;
						}

						if (rememberSubsteps) {
							this.results.add(currentNode);
						}
						break;
					case SubtractionType:
						if (fastEval) {
							currentNode.setValue(leftNode.getValue() - currentNode.getRight().getValue());
						} else {
							currentNode.setBigValue(this.arithmetic.subtractDecimal(leftNode.getBigValue(), currentNode.getRight().getBigValue(), currentNode));
						}

						if (this.hasErrors()) {
							return false;
						}

						if (rememberSubsteps) {
							this.results.add(currentNode);
						}
						break;
					case MultiplicationType: {
						if (fastEval) {
							currentNode.setValue(leftNode.getValue() * currentNode.getRight().getValue());
							break;
						}
						BigDecimal product = this.arithmetic.multiplyDecimal(leftNode.getBigValue(), currentNode.getRight().getBigValue(), currentNode);
						if (this.hasErrors()) {
							return false;
						}

						if (rememberSubsteps) {
							this.results.add(currentNode);
						}
						currentNode.setBigValue(product);
						break;
					}
					// Variable nodes copy their value from vars by type, converted to radians in
					// non-radian mode unless the node is inside a trig function. A missing entry
					// or a null map is an error.
					case XType:
					case YType:
					case ZType:
						if (vars != null) {
							ExpressionNode varNode = (ExpressionNode)vars.get(type);
							if (varNode != null) {
								if (fastEval) {
									currentNode.setValue(this.adjustAngleUnlessRaw(varNode.getValue(), currentNode));
								} else {
									currentNode.setBigValue(this.adjustAngleDecimal(varNode.getBigValue(), currentNode));
								}
								break;
							}
						}
						this.reportMissingVariable(currentNode);
						return false;
					case ArccosType:
					case ArcsinType:
					case ArctanType: {
						double result;
						double argument;
						if (fastEval) {
							argument = leftNode.getValue();
						} else {
							argument = leftNode.getBigValue().doubleValue();
						}

						// asin and acos accept only [-1, 1]; the radian result is then converted
						// to the current angle unit, so asin(1) gives 90 in degree mode.
						if ((type == ActionType.ArcsinType || type == ActionType.ArccosType)
								&& (NumberUtils.isGreater(argument, 1.0D) || NumberUtils.isLess(argument, -1.0D))) {
							this.errors.add(CalcMessage.ofSpanDetail(leftNode, "CalculateFunctionDomainError", "x\u2208[-1，1]"));
							return false;
						}
						result = type == ActionType.ArcsinType ? Math.asin(argument) : (type == ActionType.ArccosType ? Math.acos(argument) : Math.atan(argument));
						result = this.radiansToAngle(result, leftNode);
						if (!this.checkFinite(result, leftNode)) {
							return false;
						}

						if (rememberSubsteps) {
							this.results.add(currentNode);
						}

						if (fastEval) {
							currentNode.setValue(result);
						} else {
							currentNode.setBigValue(NumberUtils.roundToDefaultScale(NumberUtils.toBigDecimal(result)));
						}
						break;
					}
					case ArccoshType:
					case ArcsinhType:
					case ArctanhType: {
						double argument;
						double result;
						if (fastEval) {
							argument = leftNode.getValue();
						} else {
							argument = leftNode.getBigValue().doubleValue();
						}

						// asinh accepts any value, acosh needs at least 1, and atanh rejects
						// exactly 1.
						if (type == ActionType.ArcsinhType) {
							result = this.asinh(argument);
						} else if (type == ActionType.ArccoshType) {
							if (NumberUtils.isLess(argument, 1.0D)) {
								this.errors.add(CalcMessage.ofSpanDetail(leftNode, "CalculateFunctionDomainError", "x\u2208[1,∞)"));
								return false;
							}
							result = this.acosh(argument);
						} else {
							if (argument == 1.0D) {
								this.errors.add(CalcMessage.ofSpanDetail(leftNode, "CalculateFunctionDomainError", "x!=1"));
								return false;
							}
							result = this.atanh(argument);
						}

						if (!this.checkFinite(result, currentNode)) {
							return false;
						}

						if (rememberSubsteps) {
							this.results.add(currentNode);
						}

						if (fastEval) {
							currentNode.setValue(result);
						} else {
							currentNode.setBigValue(NumberUtils.toBigDecimal(result));
						}
						break;
					}
					case AbsoluteType:
						if (fastEval) {
							currentNode.setValue(this.arithmetic.absDouble(leftNode.getValue(), currentNode));
						} else {
							currentNode.setBigValue(this.arithmetic.absDecimal(leftNode.getBigValue(), currentNode));
						}

						if (this.hasErrors()) {
							return false;
						}

						if (rememberSubsteps) {
							this.results.add(currentNode);
						}
						break;
					// Adds the parameter list's children, which must number at least two, as
					// BigDecimals on both paths. Average then divides by the count: avg(2, 4, 9) =
					// 15/3 = 5.
					case AverageType:
					case SumType: {
						if (this.checkMinParams(leftNode, 2)) {
							return false;
						}

						int count = leftNode.getChildren().size();
						BigDecimal sum = BigDecimal.ZERO;
						for (int i = 0; i < count; ++i) {
							ExpressionNode child = (ExpressionNode)leftNode.getChildren().get(i);
							sum = this.arithmetic.addDecimal(sum, child.getBigValue(), currentNode);
							if (this.hasErrors()) {
								return false;
							}
						}

						if (rememberSubsteps) {
							this.results.add(currentNode);
						}

						if (type == ActionType.AverageType) {
							sum = this.arithmetic.divideDecimal(sum, new BigDecimal(count), currentNode);
						}

						if (fastEval) {
							currentNode.setValue(sum.doubleValue());
						} else {
							currentNode.setBigValue(sum);
						}
						break;
					}
					case BracketsType:
						if (fastEval) {
							currentNode.setValue(leftNode.getValue());
						} else {
							currentNode.setBigValue(leftNode.getBigValue());
						}
						break;
					// Resolves each argument and stores it as a BigDecimal on the child even in
					// fastEval, because the function cases above and below read getBigValue from
					// children.
					case BracketsParamsType: {
						int count = currentNode.getChildren().size();
						for (int i = 0; i < count; ++i) {
							ExpressionNode child = (ExpressionNode)currentNode.getChildren().get(i);
							BigDecimal value;
							// A base literal as an argument is checked only when the enclosing
							// function is not the matching conversion; checkBadFormat then fails
							// unless the literal's parent is the root. Other arguments are resolved
							// and stored as BigDecimal, those with variables only once vars gives
							// their values, and currentNode keeps the last one's double value.
							if (child.getConstType() == ConstType.NumberConstOctType) {
								if (currentNode.getParent().getActionType() != ActionType.OctalType && this.checkBadFormat(child)) {
									return false;
								}
							} else if (child.getConstType() == ConstType.NumberConstHexType) {
								if (currentNode.getParent().getActionType() != ActionType.HexType && this.checkBadFormat(child)) {
									return false;
								}
							} else if (child.getConstType() == ConstType.NumberConstBinType) {
								if (currentNode.getParent().getActionType() != ActionType.BinaryType && this.checkBadFormat(child)) {
									return false;
								}
							} else if (vars != null || !child.hasVariable()) {
								value = this.resolveValue(child, vars, rememberSubsteps, source, fastEval);
								currentNode.setValue(value.doubleValue());
								child.setBigValue(value);
								if (this.hasErrors()) {
									return false;
								}
							}
						}
						break;
					}
					// Needs exactly two integer arguments n and r with r > 0 and n ≥ r.
					// Arrangement is permutation(n, r); combination divides that by r!, so C(5, 2)
					// = 20/2 = 10.
					case CombinationType:
					case ArrangementType: {
						if (this.checkArgCount(leftNode, 2)) {
							return false;
						}

						ExpressionNode totalNode = (ExpressionNode)leftNode.getChildren().get(0);
						ExpressionNode partNode = (ExpressionNode)leftNode.getChildren().get(1);
						if (!this.checkInteger(totalNode.getBigValue(), totalNode)) {
							return false;
						}

						if (!this.checkInteger(partNode.getBigValue(), partNode)) {
							return false;
						}

						if (!this.checkPositive(partNode, partNode.getBigValue().doubleValue())) {
							return false;
						}

						if (this.checkNotLess(totalNode, partNode, currentNode)) {
							return false;
						}
						// r must fit in an int.
						if (this.checkNotTooLarge(partNode.getBigValue().doubleValue(), leftNode, Integer.MAX_VALUE)) {
							return false;
						}
						BigDecimal total = this.permutation(totalNode.getBigValue().intValue(), partNode.getBigValue().intValue(), leftNode);
						if (this.hasErrors()) {
							return false;
						}

						if (currentNode.getActionType() == ActionType.CombinationType) {
							BigDecimal partFactorial = this.factorialDecimal(partNode.getBigValue().intValue(), leftNode);
							if (this.hasErrors()) {
								return false;
							}

							total = this.arithmetic.divideDecimal(total, partFactorial, currentNode);
							if (this.hasErrors()) {
								return false;
							}
						}
						if (fastEval) {
							currentNode.setValue(total.doubleValue());
						} else {
							currentNode.setBigValue(total);
						}

						if (rememberSubsteps) {
							this.results.add(currentNode);
						}
						break;
					}
					// The argument is converted to radians in non-radian mode before the Math
					// call, so sin(30) in degree mode is sin(π/6) ≈ 0.5. The decimal path then
					// rounds the result to the default scale.
					case CosType:
					case SinType:
					case TanType: {
						double radians;
						if (fastEval) {
							radians = this.adjustAngle(leftNode.getValue(), leftNode);
						} else {
							radians = this.adjustAngle(leftNode.getBigValue().doubleValue(), leftNode);
						}

						if (this.hasErrors()) {
							return false;
						}

						double trigResult;
						if (type == ActionType.SinType) {
							trigResult = Math.sin(radians);
						} else if (type == ActionType.CosType) {
							trigResult = Math.cos(radians);
						} else {
							trigResult = Math.tan(radians);
						}

						if (rememberSubsteps) {
							this.results.add(currentNode);
						}

						if (fastEval) {
							currentNode.setValue(trigResult);
						} else {
							currentNode.setBigValue(NumberUtils.roundToDefaultScale(NumberUtils.toBigDecimal(trigResult)));
						}
						break;
					}
					case CoshType:
					case SinhType:
					case TanhType: {
						double argument;
						if (fastEval) {
							argument = leftNode.getValue();
						} else {
							argument = leftNode.getBigValue().doubleValue();
						}

						double result;
						if (type == ActionType.SinhType) {
							result = Math.sinh(argument);
						} else if (type == ActionType.CoshType) {
							result = Math.cosh(argument);
						} else {
							result = Math.tanh(argument);
						}

						if (rememberSubsteps) {
							this.results.add(currentNode);
						}

						if (!this.checkFinite(result, leftNode)) {
							return false;
						}

						if (fastEval) {
							currentNode.setValue(result);
						} else {
							currentNode.setBigValue(NumberUtils.toBigDecimal(result));
						}
						break;
					}
					// Converts a literal of one base to the text of another. The call must be the
					// whole expression; its first argument must be a literal of the matching type
					// and its second must be another allowed base. The result is stored as node
					// text, not as a number, and build copies that text up to the root.
					case DecimalType:
					case BinaryType:
					case HexType:
					case OctalType: {
						if (!this.checkComplexSupported(currentNode)) {
							return false;
						}

						String oldBaseName;
						int newBase;
						ConstType oldBaseType;
						if (type == ActionType.BinaryType) {
							oldBaseName = "binary";
							oldBaseType = ConstType.NumberConstBinType;
							newBase = 2;
						} else if (type == ActionType.OctalType) {
							oldBaseName = "octal";
							oldBaseType = ConstType.NumberConstOctType;
							newBase = 8;
						} else if (type == ActionType.HexType) {
							oldBaseName = "hex";
							oldBaseType = ConstType.NumberConstHexType;
							newBase = 16;
						} else {
							oldBaseName = "decimal";
							oldBaseType = ConstType.NumberConstDefault;
							newBase = 10;
						}
						if (this.checkArgCount(leftNode, 2)) {
							return false;
						}
						ExpressionNode baseNode = (ExpressionNode)leftNode.getChildren().get(0);
						ExpressionNode newBaseNode = (ExpressionNode)leftNode.getChildren().get(1);
						if (!this.checkBase(newBaseNode, newBase)) {
							return false;
						}

						if (!this.checkFirstParam(baseNode, oldBaseType, oldBaseName)) {
							return false;
						}

						if (rememberSubsteps) {
							this.results.add(currentNode);
						}

						int base = newBaseNode.getBigValue().intValue();
						String output;
						if (type == ActionType.BinaryType) {
							output = BinaryConverter.binaryToBase(baseNode.getNodeText(), base);
						} else if (type == ActionType.OctalType) {
							output = OctalConverter.octalToBase(baseNode.getNodeText(), base);
						} else if (type == ActionType.HexType) {
							output = HexConverter.hexToBase(baseNode.getNodeText(), base);
						} else {
							output = DecimalConverter.decimalToBase(baseNode.getNodeText(), base);
						}

						currentNode.setText(output);
						break;
					}
					case DegreesType:
						if (fastEval) {
							currentNode.setValue(this.arithmetic.toDegreesDouble(leftNode.getValue(), leftNode));
						} else {
							currentNode.setBigValue(this.arithmetic.toDegreesDecimal(leftNode.getBigValue(), leftNode));
						}

						if (this.hasErrors()) {
							return false;
						}

						if (rememberSubsteps) {
							this.results.add(currentNode);
						}
						break;
					// The double path checks for a near-zero divisor here; the decimal path leaves
					// that check to divideDecimal.
					case DivisionType:
						if (fastEval) {
							if (this.checkDivideByZero(currentNode.getRight().getValue(), currentNode.getRight())) {
								return false;
							}
							currentNode.setValue(leftNode.getValue() / currentNode.getRight().getValue());
						} else {
							currentNode.setBigValue(this.arithmetic.divideDecimal(leftNode.getBigValue(), currentNode.getRight().getBigValue(), currentNode));
						}

						if (this.hasErrors()) {
							return false;
						}

						if (rememberSubsteps) {
							this.results.add(currentNode);
						}
						break;
					// The payload holds the exponent, or for roots the root index, which is turned
					// into its reciprocal. A root index of 3 applied to 8 becomes 8^(1/3) = 2.
					case SqureRootType3:
					case SqureRootType4:
					case SqureRootType:
					case ExponentType: {
						BigDecimal power = this.resolveValue(currentNode.getPayload(), vars, rememberSubsteps, source, fastEval);
						if (this.hasErrors()) {
							return false;
						}
						if (rememberSubsteps) {
							this.results.add(currentNode);
						}

						if (type != ActionType.ExponentType) {
							power = this.arithmetic.reciprocalDecimal(power, currentNode);
							if (this.hasErrors()) {
								return false;
							}
						}

						if (fastEval) {
							double value = Math.pow(leftNode.getValue(), power.doubleValue());
							if (!this.arithmetic.checkFinite(value, leftNode)) {
								return false;
							}
							currentNode.setValue(value);
						} else {
							BigDecimal bigResult;
							// Integer powers up to 99,999,999 in magnitude are computed exactly. A
							// negative power first goes through the same absDecimal call as
							// the absolute-value case, and the result is inverted afterwards: 2^-3
							// becomes 2^3 = 8, then 1/8 = 0.125.
							if (NumberUtils.isInteger(power) && Math.abs(power.doubleValue()) <= 9.9999999E7D) {
								boolean negative = NumberUtils.isLessThan(power, BigDecimal.ZERO);
								if (negative) {
									power = this.arithmetic.absDecimal(power, currentNode);
									if (this.hasErrors()) {
										return false;
									}
								}
								bigResult = this.arithmetic.powerDecimal(leftNode.getBigValue(), power.intValue(), currentNode);
								if (negative) {
									bigResult = this.arithmetic.reciprocalDecimal(bigResult, currentNode);
								}
								if (this.hasErrors()) {
									return false;
								}
							} else {
								// Non-integer or very large powers go through Math.pow. Fractional
								// powers outside trig functions are rounded to the default scale,
								// so a square root of 2 is not kept at full double expansion.
								double dResult = Math.pow(leftNode.getBigValue().doubleValue(), power.doubleValue());
								if (!this.arithmetic.checkFinite(dResult, leftNode)) {
									return false;
								}
								bigResult = NumberUtils.toBigDecimal(dResult);
								if (Math.abs(power.doubleValue()) < 1.0D && !currentNode.isInsideTrig()) {
									bigResult = NumberUtils.roundToDefaultScale(bigResult);
								}
							}
							currentNode.setBigValue(bigResult);
						}
						break;
					}
					// Divides the operand by the factor the action type carries, on whichever
					// value path is active.
					case PercentType:
					case PercentThousandType: {
						double factor = type.getFactor();
						if (fastEval) {
							currentNode.setValue(this.arithmetic.divideDouble(leftNode.getValue(), factor, currentNode));
						} else {
							currentNode.setBigValue(this.arithmetic.divideDecimal(leftNode.getBigValue(), new BigDecimal(factor), currentNode));
						}

						if (this.hasErrors()) {
							return false;
						}

						if (rememberSubsteps) {
							this.results.add(currentNode);
						}
						break;
					}
					// Needs an integer no larger than Integer.MAX_VALUE; negative values must be
					// odd. A negative argument takes the reciprocal of the double factorial of its
					// magnitude, so -3 gives 1/(3) ≈ 0.333, and 7 gives 105.
					case Factorial2Type: {
						int n;
						if (fastEval) {
							double value = leftNode.getValue();
							if (!this.checkIntegerValue(value, leftNode)) {
								return false;
							}

							if (this.checkNotTooLarge(value, leftNode, Integer.MAX_VALUE)) {
								return false;
							}

							n = (int)value;
							boolean isNegative = value < 0.0D;
							if (isNegative && n % 2 == 0) {
								this.errors.add(CalcMessage.ofSpan(leftNode, "CalculateLessThan0BeNigativeOdd"));
								return false;
							}

							double result = this.doubleFactorialValue(Math.abs(n), leftNode);
							if (isNegative) {
								result = this.arithmetic.reciprocalDouble(result, currentNode);
								if (this.hasErrors()) {
									return false;
								}
							}

							currentNode.setValue(result);
						} else {
							BigDecimal bigValue = leftNode.getBigValue();
							if (!this.checkInteger(bigValue, leftNode)) {
								return false;
							}
							if (this.checkNotTooLarge(bigValue.doubleValue(), leftNode, Integer.MAX_VALUE)) {
								return false;
							}
							n = (int)bigValue.doubleValue();
							boolean isNegative = NumberUtils.isLessThan(bigValue, BigDecimal.ZERO);
							if (isNegative && NumberUtils.isEqual(this.arithmetic.modDecimal(bigValue, new BigDecimal(2), leftNode), BigDecimal.ZERO)) {
								this.errors.add(CalcMessage.ofSpan(leftNode, "CalculateLessThan0BeNigativeOdd"));
								return false;
							}
							bigValue = this.doubleFactorialDecimal(Math.abs(n), leftNode);
							if (isNegative) {
								bigValue = this.arithmetic.reciprocalDecimal(bigValue, currentNode);
								if (this.hasErrors()) {
									return false;
								}
							}

							currentNode.setBigValue(bigValue);
						}

						if (this.hasErrors()) {
							return false;
						}

						if (rememberSubsteps) {
							this.results.add(currentNode);
						}
						break;
					}
					// Needs a non-negative integer no larger than Integer.MAX_VALUE. The double
					// path turns overflow into an error, while the decimal path multiplies
					// exactly, so 5 gives 120 either way.
					case FactorialType: {
						if (fastEval) {
							double value = leftNode.getValue();
							if (!this.checkIntegerValue(value, leftNode)) {
								return false;
							}

							if (this.checkNotTooLarge(value, leftNode, Integer.MAX_VALUE)) {
								return false;
							}

							if (this.checkNonNegative(leftNode, value)) {
								return false;
							}

							currentNode.setValue(this.factorialValue((int)value, leftNode));
						} else {
							BigDecimal bigValue = leftNode.getBigValue();
							if (!this.checkInteger(bigValue, leftNode)) {
								return false;
							}
							if (this.checkNotTooLarge(bigValue.doubleValue(), leftNode, Integer.MAX_VALUE)) {
								return false;
							}
							if (this.checkNonNegative(leftNode, bigValue.doubleValue())) {
								return false;
							}
							bigValue = this.factorialDecimal((int)bigValue.doubleValue(), leftNode);
							currentNode.setBigValue(bigValue);
						}

						if (this.hasErrors()) {
							return false;
						}

						if (rememberSubsteps) {
							this.results.add(currentNode);
						}
						break;
					}
					// Folds gcd or lcm across all children from left to right, each of which must
					// be an integer. gcd(12, 18, 8) is gcd(12, 18) = 6, then gcd(6, 8) = 2.
					case GcdType:
					case LcmType: {
						if (this.checkMinParams(leftNode, 2)) {
							return false;
						}

						ExpressionNode firstNode = (ExpressionNode)leftNode.getChildren().get(0);
						BigDecimal result = firstNode.getBigValue();
						if (!this.checkInteger(result, firstNode)) {
							return false;
						}

						int count = leftNode.getChildren().size();
						for (int i = 1; i < count; ++i) {
							ExpressionNode child = (ExpressionNode)leftNode.getChildren().get(i);
							if (!this.checkInteger(child.getBigValue(), child)) {
								return false;
							}

							result = currentNode.getActionType() == ActionType.GcdType ? this.arithmetic.gcdDecimal(result, child.getBigValue(), child) : this.arithmetic.lcmDecimal(result, child.getBigValue(), child);
							if (this.hasErrors()) {
								return false;
							}
						}

						if (rememberSubsteps) {
							this.results.add(currentNode);
						}

						if (fastEval) {
							currentNode.setValue(result.doubleValue());
						} else {
							currentNode.setBigValue(result);
						}
						break;
					}
					// Needs exactly two arguments with the second strictly greater than the first.
					// The lower bound must also stay below Double.MAX_VALUE, since the random
					// value is drawn in doubles.
					case RandBetweenType: {
						if (this.checkArgCount(leftNode, 2)) {
							return false;
						}

						ExpressionNode minNode = (ExpressionNode)leftNode.getChildren().get(0);
						ExpressionNode maxNode = (ExpressionNode)leftNode.getChildren().get(1);
						if (this.checkSecondGreater(minNode, maxNode, currentNode)) {
							return false;
						}

						if (NumberUtils.isGreaterOrEqual(minNode.getBigValue(), NumberUtils.toBigDecimal(Double.MAX_VALUE))) {
							this.errors.add(CalcMessage.ofSpan(minNode, "CalculateNumberTooLarge"));
							return false;
						}

						if (fastEval) {
							currentNode.setValue(NumberUtils.randomValue(minNode.getValue(), maxNode.getValue()));
						} else {
							currentNode.setBigValue(NumberUtils.toBigDecimal(NumberUtils.randomValue(minNode.getBigValue().doubleValue(), maxNode.getBigValue().doubleValue())));
						}

						if (rememberSubsteps) {
							this.results.add(currentNode);
						}
						break;
					}
					// Exactly two arguments; both the double and decimal mod functions report
					// their own errors.
					case ModType: {
						if (this.checkArgCount(leftNode, 2)) {
							return false;
						}

						ExpressionNode aNode = (ExpressionNode)leftNode.getChildren().get(0);
						ExpressionNode bNode = (ExpressionNode)leftNode.getChildren().get(1);

						if (fastEval) {
							currentNode.setValue(this.arithmetic.modDouble(aNode.getValue(), bNode.getValue(), currentNode));
						} else {
							currentNode.setBigValue(this.arithmetic.modDecimal(aNode.getBigValue(), bNode.getBigValue(), currentNode));
						}

						if (this.hasErrors()) {
							return false;
						}

						if (rememberSubsteps) {
							this.results.add(currentNode);
						}
						break;
					}
					case TruncType:
						if (fastEval) {
							currentNode.setValue(this.arithmetic.truncateDouble(leftNode.getValue(), currentNode));
						} else {
							currentNode.setBigValue(this.arithmetic.truncateDecimal(leftNode.getBigValue(), currentNode));
						}

						if (this.hasErrors()) {
							return false;
						}

						if (rememberSubsteps) {
							this.results.add(currentNode);
						}
						break;
					// The optional second argument is the number of decimal places, an integer no
					// greater than 40 that defaults to 0. Round uses half-up, so round(2.345, 2)
					// gives 2.35, while floor of the same gives 2.34.
					case CeilType:
					case RoundType:
					case FloorType: {
						if (this.checkParamCount(leftNode, 1, 2)) {
							return false;
						}

						int count = leftNode.getChildren().size();
						BigDecimal roundValue = ((ExpressionNode)leftNode.getChildren().get(0)).getBigValue();
						int decimalPos = 0;
						if (count == 2) {
							ExpressionNode posNode = (ExpressionNode)leftNode.getChildren().get(1);
							if (!this.checkInteger(posNode.getBigValue(), posNode)) {
								return false;
							}

							if (this.checkNotTooLarge(posNode.getBigValue().doubleValue(), posNode, 40.0D)) {
								return false;
							}

							decimalPos = posNode.getBigValue().intValue();
						}

						BigDecimal rounded;
						if (type == ActionType.RoundType) {
							rounded = NumberUtils.setScaleHalfUp(roundValue, decimalPos);
						} else if (type == ActionType.CeilType) {
							rounded = NumberUtils.ceilToScale(roundValue, decimalPos);
						} else {
							rounded = NumberUtils.floorToScale(roundValue, decimalPos);
						}

						if (rememberSubsteps) {
							this.results.add(currentNode);
						}

						if (fastEval) {
							currentNode.setValue(rounded.doubleValue());
						} else {
							currentNode.setBigValue(rounded);
						}
						break;
					}
					// Keeps the first child and replaces it only on a strict improvement, so among
					// equal values the earliest one is returned.
					case MaxType:
					case MinType: {
						int count = leftNode.getChildren().size();
						if (this.checkMinParams(leftNode, 2)) {
							return false;
						}

						ExpressionNode pickNode = (ExpressionNode)leftNode.getChildren().get(0);
						BigDecimal picked = pickNode.getBigValue();
						for (int i = 1; i < count; ++i) {
							ExpressionNode child = (ExpressionNode)leftNode.getChildren().get(i);
							if (type == ActionType.MaxType) {
								if (NumberUtils.isGreaterThan(child.getBigValue(), picked)) {
									picked = child.getBigValue();
								}
							} else if (NumberUtils.isLessThan(child.getBigValue(), picked)) {
								picked = child.getBigValue();
							}
						}

						if (rememberSubsteps) {
							this.results.add(currentNode);
						}

						if (fastEval) {
							currentNode.setValue(picked.doubleValue());
						} else {
							currentNode.setBigValue(picked);
						}
						break;
					}
					case RadiansType:
						if (fastEval) {
							currentNode.setValue(this.arithmetic.toRadiansDouble(leftNode.getValue(), leftNode));
						} else {
							currentNode.setBigValue(this.arithmetic.toRadiansDecimal(leftNode.getBigValue(), leftNode));
						}

						if (this.hasErrors()) {
							return false;
						}

						if (rememberSubsteps) {
							this.results.add(currentNode);
						}
						break;
					case SumFromToType:
					case MultiplyFromToType: {
						// Arguments are (expression, start, end[, step]). The expression must
						// contain exactly one variable, and start must be below end. The step
						// defaults to 1, must be above 0 and is capped at end - start. Example: x
						// from 1 to 5 sums to 1+2+3+4+5 = 15. With step 10 the step becomes 4, so
						// only x = 1 and x = 5 are used, giving 6.
						if (this.checkParamCount(leftNode, 3, 4)) {
							return false;
						}

						int count = leftNode.getChildren().size();
						ExpressionNode termNode = (ExpressionNode)leftNode.getChildren().get(0);
						Set keys = termNode.collectVariableTypes();
						if (keys.size() > 1) {
							this.errors.add(CalcMessage.ofSpan(termNode, "CalculateTooManyVarious"));
							return false;
						}

						if (keys.size() < 1) {
							this.errors.add(CalcMessage.ofSpan(termNode, "CalculateMissingVarious"));
							return false;
						}

						ActionType vType = (ActionType)keys.toArray()[0];
						ExpressionNode startNode = (ExpressionNode)leftNode.getChildren().get(1);
						ExpressionNode endNode = (ExpressionNode)leftNode.getChildren().get(2);
						if (this.checkSecondGreater(startNode, endNode, endNode)) {
							return false;
						}

						ExpressionNode stepNode;
						if (count == 4) {
							stepNode = (ExpressionNode)leftNode.getChildren().get(3);
							if (!this.checkPositive(stepNode, stepNode.getBigValue().doubleValue())) {
								return false;
							}
						} else {
							stepNode = new ExpressionNode(ActionType.NumberOnlyType, null);
							stepNode.setBigValue(BigDecimal.ONE);
						}
						BigDecimal span = this.arithmetic.subtractDecimal(endNode.getBigValue(), startNode.getBigValue(), currentNode);
						if (this.hasErrors()) {
							return false;
						}
						if (NumberUtils.isGreaterThan(stepNode.getBigValue(), span)) {
							stepNode.setBigValue(span);
						}
						BigDecimal current = startNode.getBigValue();
						BigDecimal end = endNode.getBigValue();
						BigDecimal step = stepNode.getBigValue();
						BigDecimal total = currentNode.getActionType() == ActionType.SumFromToType ? BigDecimal.ZERO : BigDecimal.ONE;
						ExpressionNode varNode = new ExpressionNode(vType, null);
						Map varMap = new HashMap();
						varMap.put(vType, varNode);
						// termNode's BigDecimal is reset to zero before each pass, and the single
						// variable node takes the current value before the term is evaluated
						// again.
						for (; NumberUtils.isLessOrEqual(current, end); current = NumberUtils.add(current, step)) {
							termNode.setBigValue(BigDecimal.ZERO);
							if (fastEval) {
								varNode.setValue(current.doubleValue());
							} else {
								varNode.setBigValue(current);
							}

							if (!this.evaluateTree(termNode, varMap, false, source, fastEval)) {
								return false;
							}

							if (currentNode.getActionType() == ActionType.SumFromToType) {
								if (fastEval) {
									total = this.arithmetic.addDecimal(total, NumberUtils.toBigDecimal(termNode.getValue()), currentNode);
								} else {
									total = this.arithmetic.addDecimal(total, termNode.getBigValue(), currentNode);
								}
							} else {
								if (fastEval) {
									total = this.arithmetic.multiplyDecimal(total, NumberUtils.toBigDecimal(termNode.getValue()), currentNode);
								} else {
									total = this.arithmetic.multiplyDecimal(total, termNode.getBigValue(), currentNode);
								}
							}

							if (this.hasErrors()) {
								return false;
							}
						}

						if (rememberSubsteps) {
							this.results.add(currentNode);
						}
						if (fastEval) {
							currentNode.setValue(total.doubleValue());
						} else {
							currentNode.setBigValue(total);
						}
						break;
					}
					// Needs exactly three arguments: an integrand with one variable, a lower bound
					// and an upper bound, where the lower must be strictly smaller. Trapezoid sums
					// with 10000 and 5000 sections are combined as (4·T10000 − T5000)/3, which is
					// Simpson's rule and exact for polynomials up to degree three. For x² on [0,
					// 2] it gives 8/3.
					case IntegrationType: {
						if (this.checkArgCount(leftNode, 3)) {
							return false;
						}

						ExpressionNode integrateFunction = (ExpressionNode)leftNode.getChildren().get(0);
						ExpressionNode lowerBound = (ExpressionNode)leftNode.getChildren().get(1);
						Set variables = integrateFunction.collectVariableTypes();
						if (variables.size() > 1) {
							this.errors.add(CalcMessage.ofSpan(integrateFunction, "CalculateTooManyVarious"));
							return false;
						}
						if (variables.size() < 1) {
							this.errors.add(CalcMessage.ofSpan(integrateFunction, "CalculateMissingVarious"));
							return false;
						}
						ActionType integralVar = (ActionType)variables.toArray()[0];
						ExpressionNode upperBoundNode = (ExpressionNode)leftNode.getChildren().get(2);
						if (this.checkSecondGreater(lowerBound, upperBoundNode, upperBoundNode)) {
							return false;
						}

						boolean triggConv = integrateFunction.hasTrigonometric();
						double lower = lowerBound.getBigValue().doubleValue();
						double upper = upperBoundNode.getBigValue().doubleValue();
						// The integrand's pre-order node stack is stored on it before integrate
						// evaluates it repeatedly.
						integrateFunction.setNodeStack(this.preOrderNodes(integrateFunction));
						int sections = 10000;
						double simpson1 = this.integrate(lower, upper, sections, integralVar, integrateFunction, triggConv, source, true);
						if (this.hasErrors()) {
							return false;
						}
						simpson1 *= 4.0D;
						if (!this.checkFinite(simpson1, integrateFunction)) {
							return false;
						}
						double difference = simpson1 - this.integrate(lower, upper, sections / 2, integralVar, integrateFunction, triggConv, source, true);
						if (!this.checkFinite(difference, integrateFunction)) {
							return false;
						}
						double integral = difference / 3.0D;
						if (rememberSubsteps) {
							this.results.add(currentNode);
						}

						currentNode.setBigValue(NumberUtils.toBigDecimal(integral));
						currentNode.setValue(integral);
						break;
					}
					// Binary, octal and hex literals are converted from their text to decimal,
					// which is allowed only when the literal is the whole expression. Other
					// numbers take their BigDecimal from the payload.
					case NumberOnlyType:
						if (currentNode.getConstType() == ConstType.NumberConstHexType) {
							if (this.checkComplexSupported(currentNode)) {
								currentNode.setBigValue(NumberUtils.parse(HexConverter.hexToDecimal(currentNode.getNodeText())));
								break;
							}
							return false;
						} else if (currentNode.getConstType() == ConstType.NumberConstOctType) {
							if (this.checkComplexSupported(currentNode)) {
								currentNode.setBigValue(NumberUtils.parse(OctalConverter.octalToDecimal(currentNode.getNodeText())));
								break;
							}
							return false;
						} else if (currentNode.getConstType() == ConstType.NumberConstBinType) {
							if (this.checkComplexSupported(currentNode)) {
								currentNode.setBigValue(NumberUtils.parse(BinaryConverter.binaryToDecimal(currentNode.getNodeText())));
								break;
							}
							return false;
						} else {
							currentNode.setBigValue((BigDecimal)currentNode.getPayload());
						}
						break;
					case NegativeType:
						if (fastEval) {
							currentNode.setValue(this.arithmetic.negateDouble(leftNode.getValue(), currentNode));
						} else {
							currentNode.setBigValue(this.arithmetic.negateDecimal(leftNode.getBigValue(), currentNode));
						}

						if (this.hasErrors()) {
							return false;
						}

						if (rememberSubsteps) {
							this.results.add(currentNode);
						}
						break;
					// The root copies both value and text, so a base conversion's text result
					// reaches the top.
					case NumberTreeRootType:
						currentNode.setBigValue(leftNode.getBigValue());
						currentNode.setText(leftNode.getText());
						break;
					// Base 10 unless a log node carries a base payload. The base must be positive
					// and not 1, and the argument must be positive. A custom base uses
					// log10(x)/log10(a), so a base of 2 on 8 gives 0.903…/0.301… = 3.
					case LogType:
					case Log10Type:
					case LogEType: {
						double base = 10.0D;
						if (type == ActionType.LogType && currentNode.getPayload() != null) {
							base = this.resolveValue(currentNode.getPayload(), vars, rememberSubsteps, source, fastEval).doubleValue();
						}

						if (this.hasErrors()) {
							return false;
						}

						if (!this.checkFinite(base, leftNode)) {
							return false;
						}
						if (base == 1.0D || base <= 0.0D) {
							this.errors.add(CalcMessage.ofSpanDetail(leftNode, "CalculateFunctionDomainError", "loga(x) a>0,a\u22601"));
							return false;
						}
						double logNumber;
						if (fastEval) {
							logNumber = leftNode.getValue();
						} else {
							logNumber = leftNode.getBigValue().doubleValue();
						}

						if (logNumber <= 0.0D) {
							this.errors.add(CalcMessage.ofSpanDetail(leftNode, "CalculateFunctionDomainError", "loga(x) x\u2208(0,∞)"));
							return false;
						}
						double result;
						if (type == ActionType.Log10Type) {
							result = Math.log10(logNumber);
						} else if (type == ActionType.LogEType) {
							result = Math.log(logNumber);
						} else {
							double baseResult = Math.log10(base);
							result = Math.log10(logNumber)/baseResult;
						}

						if (!this.checkFinite(result, leftNode)) {
							return false;
						}
						if (rememberSubsteps) {
							this.results.add(currentNode);
						}

						if (fastEval) {
							currentNode.setValue(result);
						} else {
							currentNode.setBigValue(NumberUtils.roundToDefaultScale(NumberUtils.toBigDecimal(result)));
						}
						break;
					}
					default:
						break;
				}
			}

		}
		return true;
	}

	/**
	 * Fails when prefix or binary operators are still waiting for operands. Otherwise the builder
	 * assembles its queue and attaches the result under stackNode. The return value reflects every
	 * recorded error, not only ones from this step.
	 */
	public boolean finishParse(ExpressionBuilder builder, ExpressionNode stackNode) {
		boolean result = false;
		if (builder.getOperatorStack().size() > 0) {
			this.errors.add(CalcMessage.ofSpan((ExpressionNode)builder.getOperatorStack().firstElement(), "CalculateOperatorMissingParameters"));
		} else {
			if (builder.advanceSlots()) {
				builder.resolveSlots();
				builder.attachSlots(stackNode);
			}

			result = !this.hasErrors();
		}
		return result;
	}

	public boolean isBinaryDigit(String c) {
		return c.equals("0") || c.equals("1");
	}

	/**
	 * Returns true for an integer value; otherwise records an error and returns false.
	 */
	public boolean checkInteger(BigDecimal number, ExpressionNode node) {
		if (!NumberUtils.isInteger(number)) {
			this.errors.add(CalcMessage.ofSpan(node, "CalculateMustBeInteger"));
			return false;
		}
		return true;
	}

	/**
	 * Converts to radians in non-radian mode except for nodes inside a trig function.
	 */
	public BigDecimal adjustAngleDecimal(BigDecimal angle, ExpressionNode node) {
		return this.angleMode != AngleMode.CalculatorRadMode && !node.isInsideTrig() ? this.arithmetic.toRadiansDecimal(angle, node) : angle;
	}

	/**
	 * Resets errors and results but not the cursor, then parses into a fresh tree. Exactly one '='
	 * is allowed, and a second one is reported at its index in the normalized text.
	 */
	public void build() {
		this.errors.clear();
		this.results.clear();
		this.resultIndexes.clear();
		this.tree = new NumberTree(this.originalExpression);
		int equalsIndex = this.expression.indexOf(Symbols.EQUALS);
		if (equalsIndex >= 0) {
			int secondEqualsIndex = this.expression.indexOf(Symbols.EQUALS, equalsIndex + 1);
			if (secondEqualsIndex >= 0) {
				this.errors.add(CalcMessage.ofRange(secondEqualsIndex, 1, "CalculateSyntaxError"));
				return;
			}
		}
		if (!this.hasErrors()) {
			ExpressionNode sourceNode = this.tree.getRoot();
			this.parseSubexpression(sourceNode);
			if (!this.hasErrors() && !this.isTreeEmpty()) {
				// With no trigonometry, degree mode is dropped for the rest of this parser's life,
				// so variable values are no longer converted.
				if (this.angleMode == AngleMode.CalculatorDegMode && !sourceNode.getLeft().hasTrigonometric()) {
					this.angleMode = AngleMode.CalculatorRadMode;
				}
				if (this.validateNode(sourceNode) && sourceNode.getLeft() != null) {
					// No variables, substeps recorded; fastEval set means the double path.
					this.evaluateTree(sourceNode.getLeft(), null, true, sourceNode.getLeft(), this.fastEval);
					// A top node with no left child, such as a single number, produces no substep,
					// so it is recorded as the only result.
					if (sourceNode.getLeft().getLeft() == null) {
						this.results.add(sourceNode.getLeft());
					}
					// Results of expressions that contain trig functions are rounded with
					// roundToPreviousScale before being copied to the root.
					if (sourceNode.getLeft().hasTrigonometric() && sourceNode.getLeft().getBigValue() != null) {
						sourceNode.getLeft().setBigValue(NumberUtils.roundToPreviousScale(sourceNode.getLeft().getBigValue()));
					}

					sourceNode.setBigValue(sourceNode.getLeft().getBigValue());
					sourceNode.setText(sourceNode.getLeft().getText());
					this.buildResultIndex();
				}
			}
		}
	}

	/**
	 * The double counterpart of checkInteger; true means the value is whole.
	 */
	public boolean checkIntegerValue(double number, ExpressionNode node) {
		if (!NumberUtils.isWhole(number)) {
			this.errors.add(CalcMessage.ofSpan(node, "CalculateMustBeInteger"));
			return false;
		}
		return true;
	}

	/**
	 * Returns true after recording an error when the number is below zero; zero passes.
	 */
	public boolean checkNonNegative(ExpressionNode node, double number) {
		if (NumberUtils.isLess(number, 0.0D)) {
			this.errors.add(CalcMessage.ofSpan(node, "CalculateCanNotLessThan0"));
			return true;
		}
		return false;
	}

	/**
	 * Needs exactly count children; a missing list counts as a mismatch. Returns true on error.
	 */
	public boolean checkArgCount(ExpressionNode node, int count) {
		if (node.getChildren() == null || node.getChildren().size() != count) {
			this.errors.add(CalcMessage.ofSpan(node, "CalculateWrongNumberParameters"));
			return true;
		}
		return false;
	}

	/**
	 * Equal values are also rejected: the second must be strictly greater. Returns true on error.
	 */
	public boolean checkSecondGreater(ExpressionNode first, ExpressionNode second, ExpressionNode origin) {
		if (NumberUtils.isGreaterOrEqual(first.getBigValue(), second.getBigValue())) {
			this.errors.add(CalcMessage.ofSpan(origin, "CalculateSecondMustBeGreaterThanFirst"));
			return true;
		}
		return false;
	}

	public boolean isHexDigit(String c) {
		return this.isOctalDigit(c) || c.equals("8") || c.equals("9") || c.equalsIgnoreCase("a") || c.equalsIgnoreCase("b") || c.equalsIgnoreCase("c") || c.equalsIgnoreCase("d") || c.equalsIgnoreCase("e") || c.equalsIgnoreCase("f");
	}

	/**
	 * Returns the character at the cursor and moves past it; at the end it returns an empty string
	 * and leaves the cursor alone.
	 */
	public String nextChar() {
		return this.position > this.lastIndex ? "" : this.expression.substring(this.position, this.position++ + 1);
	}

	/**
	 * Returns false if any error exists at all, including ones recorded before this call.
	 */
	public boolean checkFinite(double value, ExpressionNode node) {
		this.arithmetic.checkFinite(value, node);
		return !this.hasErrors();
	}

	/**
	 * Checks the shape of the tree recursively. Binary operators need both sides. Prefix and
	 * postfix operators, and the root of non-empty input, need a left subtree. Parameter lists
	 * need at least one child. Bracket and absolute nodes must have seen their closing symbol.
	 * Returns true only when this node and both subtrees pass with no error recorded.
	 */
	public boolean validateNode(ExpressionNode node) {
		boolean result = false;
		ExpressionNode leftSubtree = node.getLeft();
		ExpressionNode rightSubtree = node.getRight();
		if (!node.isBinaryOperator()) {
			if ((node.isOperator() || node.isPostfix()) ||
					(node.isRoot() && this.originalExpression.length() > 0 && leftSubtree == null)) {
				if (!node.isBracketsParams()) {
					if (leftSubtree == null) {
						this.errors.add(CalcMessage.ofSpan(node, "CalculateOperatorMissingParameters"));
						return result;
					}
				} else if (node.getChildren().size() == 0) {
					this.errors.add(CalcMessage.ofSpan(node, "CalculateOperatorMissingParameters"));
					return result;
				}

				if (node.isBrackets() || node.isBracketsParams()) {
					if (this.checkSymbolMissing(node, Symbols.CLOSE_PAREN)) {
						return result;
					}
				} else if (node.isAbsolute() && this.checkSymbolMissing(node, Symbols.ABS)) {
					return result;
				}
			}
		} else if (leftSubtree == null || rightSubtree == null) {
			this.errors.add(CalcMessage.ofSpan(node, "CalculateOperatorMissingParameters"));
			return result;
		}

		if (!this.hasErrors() && (leftSubtree == null || this.validateNode(leftSubtree)) && (rightSubtree == null || this.validateNode(rightSubtree))) {
			result = true;
		}

		return result;
	}

	@Override
	public boolean matches(String s) {
		// Moves the cursor past whitespace as a side effect, then compares the character there
		// without consuming it.
		this.skipWhitespace();
		return this.currentChar().equals(s);
	}

	public boolean isOctalDigit(String c) {
		return c.equals("0") || c.equals("1") || c.equals("2") || c.equals("3") || c.equals("4") || c.equals("5") || c.equals("6") || c.equals("7");
	}

	/**
	 * Unlike adjustAngleUnlessRaw, this converts even for nodes inside trig functions.
	 */
	public double adjustAngle(double angle, ExpressionNode node) {
		return this.angleMode != AngleMode.CalculatorRadMode ? this.arithmetic.toRadiansDouble(angle, node) : angle;
	}

	/**
	 * Looks at the character under the cursor without moving it; returns an empty string at the
	 * end.
	 */
	public String currentChar() {
		return this.position > this.lastIndex ? "" : this.expression.substring(this.position, this.position + 1);
	}

	public void reportMissingVariable(ExpressionNode node) {
		this.errors.add(CalcMessage.ofSpan(node, "CalculateVariableMissingValue"));
	}

	/**
	 * Converts to radians in non-radian mode except for nodes inside a trig function.
	 */
	public double adjustAngleUnlessRaw(double angle, ExpressionNode node) {
		return this.angleMode != AngleMode.CalculatorRadMode && !node.isInsideTrig() ? this.arithmetic.toRadiansDouble(angle, node) : angle;
	}

	public List getResults() {
		return this.results;
	}

	/**
	 * Compares from the character nextChar just consumed, ignoring case; a token that would run
	 * past the end never matches.
	 */
	public boolean matchesAhead(String s) {
		int start = this.position - 1;
		int end = start + s.length();
		return end <= this.length && this.expression.substring(start, end).equalsIgnoreCase(s);
	}

	public Map getResultIndexes() {
		return this.resultIndexes;
	}

	/**
	 * The node must hang directly under the root, meaning it is the whole expression; returns true
	 * when it does.
	 */
	public boolean checkComplexSupported(ExpressionNode node) {
		if (node.getParent() == null || !node.getParent().isRoot()) {
			this.errors.add(CalcMessage.ofSpan(node, "CalculateNotSupportComplexOperation"));
			return false;
		}
		return true;
	}

	/**
	 * The opposite polarity to checkComplexSupported: returns true, after recording an error, when
	 * the parent is not the root.
	 */
	public boolean checkBadFormat(ExpressionNode node) {
		if (!node.getParent().isRoot()) {
			this.errors.add(CalcMessage.ofSpan(node, "CalculateBadParameterFormat"));
			return true;
		} else {
			return false;
		}
	}

	@Override
	public List getErrors() {
		return this.errors;
	}

	public boolean isDigitAtCursor() {
		return this.position > this.lastIndex ? false : Character.isDigit(this.expression.charAt(this.position));
	}

	public boolean isWhitespaceAtCursor() {
		return this.position > this.lastIndex ? false : Character.isWhitespace(this.expression.charAt(this.position));
	}

	public boolean isTreeEmpty() {
		return this.tree.getRoot().getLeft() == null;
	}

	public boolean hasErrors() {
		return this.errors.size() > 0;
	}

	/**
	 * Keys are node hash codes and values are 1-based positions, so results [a, b] gives {hash(a):
	 * 1, hash(b): 2}. A node recorded twice keeps its later position.
	 */
	protected void buildResultIndex() {
		for (int i = 0; i < this.results.size(); ++i) {
			ExpressionNode node = (ExpressionNode)this.results.get(i);
			this.resultIndexes.put(node.hashCode(), i + 1);
		}

	}
}
