/*
 * Enumerates the kinds of node an expression tree can hold. Each kind is tied to the text that
 * stands for it, taken from Symbols, and can also carry alternate spellings and a numeric factor.
 * The first three kinds have an empty symbol and so no text of their own; NumberTree gives its
 * root NumberTreeRootType.
 */
package com.telvoria.calc;

public enum ActionType {
    NumberActionTypeNone(""),
    NumberTreeRootType(""),
    NumberOnlyType(""),
    XType(Symbols.VAR_X),
    YType(Symbols.VAR_Y),
    ZType(Symbols.VAR_Z),
    AdditionType(Symbols.PLUS),
    SubtractionType(Symbols.MINUS),
    MultiplicationType(Symbols.MULTIPLY),
    DivisionType(Symbols.DIVIDE),
    ExponentType(Symbols.POWER),
    PercentType(Symbols.PERCENT,100.0),
    PercentThousandType(Symbols.PER_MILLE,1000.0d),
    FactorialType(Symbols.FACTORIAL),
    Factorial2Type(Symbols.DOUBLE_FACTORIAL),
    AbsoluteType(Symbols.ABS),
    SqureRootType(Symbols.SQRT,2.0d),
    SqureRootType3(Symbols.CUBE_ROOT,3.0d),
    SqureRootType4(Symbols.FOURTH_ROOT, 4.0d),
    BracketsType(Symbols.OPEN_PAREN),
    BracketsParamsType(Symbols.CLOSE_PAREN),
    SinType(Symbols.SIN),
    CosType(Symbols.COS),
    TanType(Symbols.TAN),
    SinhType(Symbols.SINH),
    CoshType(Symbols.COSH),
    TanhType(Symbols.TANH),
    ArcsinType(Symbols.ARC_SIN),
    ArccosType(Symbols.ARC_COS),
    ArctanType(Symbols.ARC_TAN),
    ArcsinhType(Symbols.ARC_SINH),
    ArccoshType(Symbols.ARC_COSH),
    ArctanhType(Symbols.ARC_TANH),
    SumType(Symbols.SUM),
    AverageType(Symbols.AVG),
    MinType(Symbols.MIN),
    MaxType(Symbols.MAX),
    GcdType(Symbols.GCD),
    LcmType(Symbols.LCM),
    RandBetweenType(Symbols.RAND),
    ModType(Symbols.MOD),
    TruncType(Symbols.TRUNC),
    CeilType(Symbols.CEIL),
    FloorType(Symbols.FLOOR),
    /**
     * DegreesType and RadiansType are the only kinds with alternate spellings, so "degs" and
     * "rads" name the same kinds as "degrees" and "radians".
     */
    DegreesType(Symbols.DEGREES, new String[]{Symbols.DEGS_SHORT}),
    RadiansType(Symbols.RADIANS, new String[]{Symbols.RADS_SHORT}),
    RoundType(Symbols.ROUND),
    LogType(Symbols.LOG),
    Log10Type(Symbols.LG, 10.0d),
    LogEType(Symbols.LN, Math.E),
    /**
     * NegativeType shares MINUS with SubtractionType, so the symbol text alone cannot tell the two
     * apart; no other pair of kinds here shares a symbol.
     */
    NegativeType(Symbols.MINUS),

    SumFromToType(Symbols.SIGMA),
    MultiplyFromToType(Symbols.PI_PRODUCT),
    IntegrationType(Symbols.INTEGRAL),

    OctalType(Symbols.OCT),
    HexType(Symbols.HEX),
    BinaryType(Symbols.BIN),
    DecimalType(Symbols.DEC),

    CombinationType(Symbols.COMBINATION_C),
    ArrangementType(Symbols.VAR_P);

    private String symbol;
    private String[] subSymbols = null;
    /**
     * Holds the number a kind is tied to: 100 for percent, 1000 for per mille, 2, 3 or 4 for the
     * square, cube and fourth roots, and 10 or Math.E for lg and ln; null for every other kind.
     */
    private Double factor = null;

    ActionType(String symbol) {
        this(symbol, null, null);
    }

    ActionType(String symbol, Double factor) {
        this(symbol, null, factor);
    }

    ActionType(String symbol, String[] subSymbols) {
        this(symbol, subSymbols, null);
    }

    ActionType(String symbol, String[] subSymbols, Double factor) {
        this.symbol = symbol;
        this.subSymbols = subSymbols;
        this.factor = factor;
    }

    /**
     * Boxed and null for most kinds, so unboxing it into a double without a null check throws
     * NullPointerException.
     */
    public Double getFactor() { return factor; }

    public String getSymbol() {
        return symbol;
    }

    /**
     * Returns the enum's own array, not a copy, so changing an element changes it for every
     * caller; null for all kinds except DegreesType and RadiansType.
     */
    public String[] getSubSymbols() {
        return subSymbols;
    }
}
