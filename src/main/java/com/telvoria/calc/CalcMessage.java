/*
 * A message with a text key, an optional detail and a character range in the input. The node-based
 * constructor derives the range from the node's minimum and maximum index.
 */
package com.telvoria.calc;

public class CalcMessage {
    private int start = Integer.MIN_VALUE;
    private int length = Integer.MIN_VALUE;
    private boolean valid = false;
    private String text;
    private String detail;

    /**
     * text must not be null, because the constructor calls isEmpty on it; detail may be null, as
     * ofRange and ofSpan pass it.
     */
    public CalcMessage(int start, int length, String text, String detail) {
        this.start = start;
        this.length = length;
        this.text = text;
        this.detail = detail;
        if (text.isEmpty()) {
        }

        valid = true;
    }

    public CalcMessage(ExpressionNode node, String text, String detail) {
        // The length is max minus min, so indices 3 and 7 give start 3 and length 4.
        this(node.getMinIndex(), node.getMaxIndex() - node.getMinIndex(), text, detail);
    }

    public static CalcMessage ofRange(int start, int length, String text) {
        return new CalcMessage(start, length, text, null);
    }

    public static CalcMessage ofSpan(ExpressionNode node, String text) {
        return new CalcMessage(node, text, null);
    }

    public static CalcMessage ofSpanDetail(ExpressionNode node, String text, String detail) {
        return new CalcMessage(node, text, detail);
    }

    public int getStart() {
        return start;
    }

    public int getLength() {
        return length;
    }

    public String getText() {
        return text;
    }

    public String getDetail() {
        return detail;
    }
}
