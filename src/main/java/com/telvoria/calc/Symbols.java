/*
 * Holds the text of operators, function names, digits, keys, mode labels and variable names as
 * public static strings. ActionType reads its symbols from here when its constants are created.
 * The fields are not final, so reassigning one later does not change an ActionType that already
 * holds the old string. Several constants share the same text, so code that matches input by
 * string equality cannot tell them apart.
 */
package com.telvoria.calc;

public class Symbols {
    /**
     * Each _OPEN form is its root sign followed by the same extra character; ActionType uses only
     * the forms without it.
     */
    public static String SQRT = "√";
    public static String SQRT_OPEN = "√￣";
    public static String CUBE_ROOT = "³√";
    public static String CUBE_ROOT_OPEN = "³√￣";
    public static String FOURTH_ROOT = "⁴√";
    public static String FOURTH_ROOT_OPEN = "⁴√￣";
    public static String NTH_ROOT_OPEN = "ⁿ√￣";

    /**
     * ABS and OR are the same "|", and NORM is two of them, so a prefix match on "|" also hits
     * NORM.
     */
    public static String ABS = "|";
    public static String ABS_WRAP = "|x|";
    public static String VERTICAL_LINE_BAR = "\ufe33";
    public static String NORM = "||";

    public static String POWER = "^";
    public static String POWER_X = "xⁿ";
    /**
     * SQUARED is POWER followed by the digit 2.
     */
    public static String SQUARED = "^2";
    public static String SQUARED_X = "x²";

    /**
     * PERCENT and MODULO are the same "%"; PercentType uses it with factor 100.
     */
    public static String PERCENT = "%";
    public static String PERCENT_FULLWIDTH = "﹪";
    public static String PER_MILLE = "‰";

    public static String FACTORIAL = "!";
    public static String FACTORIAL_FULLWIDTH = "！";
    public static String FACTORIAL_N = "n!";
    /**
     * DOUBLE_FACTORIAL begins with FACTORIAL, so a lookup that takes the first prefix match
     * depends on which it tries first.
     */
    public static String DOUBLE_FACTORIAL = "!!";
    public static String DOUBLE_FACTORIAL_N = "n!!";

    /**
     * ActionType uses only the ASCII forms PLUS, MINUS, MULTIPLY and DIVIDE; the dash, small,
     * full-width and sign variants below appear in no ActionType.
     */
    public static String PLUS = "+";
    public static String PLUS_SMALL = "﹢";
    public static String PLUS_FULLWIDTH = "＋";
    public static String MINUS = "-";
    public static String MINUS_DASH = "–";
    public static String MINUS_SMALL = "﹣";
    public static String MINUS_FULLWIDTH = "－";
    public static String MULTIPLY = "*";
    public static String MULTIPLY_SIGN = "×";
    public static String MULTIPLY_SMALL = "﹡";
    public static String MULTIPLY_FULLWIDTH = "＊";
    public static String DIVIDE = "/";
    public static String DIVIDE_SIGN = "÷";
    public static String DIVISION_SLASH = "∕";
    public static String OPEN_PAREN = "(";
    public static String OPEN_PAREN_FULLWIDTH = "（";
    public static String CLOSE_PAREN = ")";
    public static String CLOSE_PAREN_FULLWIDTH = "）";
    /**
     * DOT and PERIOD are the same string.
     */
    public static String DOT = ".";
    public static String CLEAR_KEY = "C";
    public static String DELETE_KEY = "Del";

    public static String DIGIT_0 = "0";
    public static String DIGIT_1 = "1";
    public static String DIGIT_2 = "2";
    public static String DIGIT_3 = "3";
    public static String DIGIT_4 = "4";
    public static String DIGIT_5 = "5";
    public static String DIGIT_6 = "6";
    public static String DIGIT_7 = "7";
    public static String DIGIT_8 = "8";
    public static String DIGIT_9 = "9";
    public static String EQUALS = "=";
    public static String EQUALS_FULLWIDTH = "＝";
    /**
     * Only CalculatorActivity reads these: highlightSymbols colours them and findTokenStart stops
     * at them.
     */
    public static String DEGREE = "°";
    public static String MODULO = "%";
    public static String AND = "&";
    public static String OR = "|";
    public static String LESS_THAN = "<";
    public static String GREATER_THAN = ">";
    public static String NOT_EQUAL = "≠";
    public static String ASSIGN = "≔";
    public static String SPACE = " ";

    public static String RAD_MODE = "Rad";
    public static String DEG_MODE = "Deg";

    /**
     * LOG is a prefix of LOG_XY and LOG2; LG and LN are the names of Log10Type and LogEType, and
     * the subscripted _X forms appear in no ActionType.
     */
    public static String LOG = "log";
    public static String LOG_XY = "logₓʸ";
    public static String LG = "lg";
    public static String LOG10_X = "log₁₀ˣ";
    public static String LN = "ln";
    public static String LOG_E_X = "logₑˣ";
    public static String LOG2 = "log2";
    public static String LOG2_X = "log₂ˣ";
    public static String EXP = "exp";
    public static String E_POW = "e^";
    /**
     * SIN is a prefix of SINH, ARC_SIN and ARC_SINH, and the same holds for COS and TAN, so prefix
     * matching depends on the order in which names are tried.
     */
    public static String SIN = "sin";
    public static String COS = "cos";
    public static String TAN = "tan";
    public static String SINH = "sinh";
    public static String COSH = "cosh";
    public static String TANH = "tanh";

    public static String PI = "π";
    /**
     * Euler's number, also the exponent marker in a number such as 1e3.
     */
    public static String E = "e";
    /**
     * A hex literal is 0x followed by hex digits; a binary literal ends in b.
     */
    public static String HEX_PREFIX = "x";
    public static String BINARY_SUFFIX = "b";
    /**
     * ActionType uses the spellings ending in "-1"; the superscript forms appear in no ActionType.
     */
    public static String ARC_SIN = "sin-1";
    public static String ARC_SIN_SUPERSCRIPT = "sin⁻¹";
    public static String ARC_COS = "cos-1";
    public static String ARC_COS_SUPERSCRIPT = "cos⁻¹";
    public static String ARC_TAN = "tan-1";
    public static String ARC_TAN_SUPERSCRIPT = "tan⁻¹";
    public static String ARC_SINH = "sinh-1";
    public static String ARC_SINH_SUPERSCRIPT = "sinh⁻¹";
    public static String ARC_COSH = "cosh-1";
    public static String ARC_COSH_SUPERSCRIPT = "cosh⁻¹";
    public static String ARC_TANH = "tanh-1";
    public static String ARC_TANH_SUPERSCRIPT = "tanh⁻¹";

    public static String RAND = "rand";

    public static String ARROW_RIGHT = "→";
    public static String ARROW_LEFT = "←";
    public static String ARROW_LEFT_BAR = "|←";
    public static String ARROW_RIGHT_BAR = "→|";
    public static String COMMA = "," ;
    public static String COMMA_FULLWIDTH = "，";
    public static String COMMA_SMALL = "﹐";
    public static String PERIOD = ".";
    public static String MIDDLE_DOT = "·";

    public static String SUM = "sum";
    public static String AVG = "avg";
    public static String MIN = "min";
    public static String MAX = "max";
    public static String GCD = "gcd";
    public static String LCM = "lcm";
    /**
     * RAND_ALT is the same string as RAND.
     */
    public static String RAND_ALT = "rand";
    public static String MOD = "mod";
    public static String FLOOR = "floor";
    public static String CEIL = "ceil";
    public static String ROUND = "round";
    public static String TRUNC = "trunc";
    /**
     * DEGS_SHORT and RADS_SHORT are the alternate spellings of DegreesType and RadiansType.
     */
    public static String DEGREES = "degrees";
    public static String DEGS_SHORT = "degs";
    public static String RADIANS = "radians";
    public static String RADS_SHORT = "rads";

    public static String RECIPROCAL = "1/";
    public static String RECIPROCAL_X = "1/x";

    public static String SIGMA = "∑";
    public static String PI_PRODUCT = "∏";
    public static String INTEGRAL = "∫";

    public static String OCT = "oct";
    public static String HEX = "hex";
    public static String BIN = "bin";
    public static String DEC = "dec";

    /**
     * Single letters overlap other constants: VAR_E equals E, VAR_B equals BINARY_SUFFIX, VAR_X
     * equals HEX_PREFIX and VAR_C equals COMBINATION_C; only x, y and z have ActionTypes of their
     * own.
     */
    public static String VAR_A = "a";
    public static String VAR_B = "b";
    public static String VAR_C = "c";
    public static String VAR_D = "d";
    public static String VAR_E = "e";
    public static String VAR_F = "f";
    public static String VAR_X = "x";
    public static String VAR_Y = "y";
    public static String VAR_Z = "z";

    public static String COMBINATION_C = "c";
    public static String COMBINATION_XY = "Cₓʸ";

    /**
     * Also the symbol of ArrangementType.
     */
    public static String VAR_P = "p";
    public static String PERMUTATION_XY = "Pₓʸ";

    public static String ARROW_UP_LEFT = "↖";
    public static String ARROW_UP_RIGHT = "↗";
}
