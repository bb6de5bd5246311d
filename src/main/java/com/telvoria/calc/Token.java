/*
 * Holds one lexical unit of a calculation: its source text and action type, which are fixed when
 * constructed, plus an optional numeric value.
 */
package com.telvoria.calc;

/**
 * 表示一个词汇或算术中的单元
 */
public class Token
{
	private String text;
	private ActionType type;
	private boolean negated = false;
	/**
	 * Stays null until setValue is called, so callers must check it before unboxing.
	 */
	private Double value = null;

	public Token(String text, ActionType type)
	{
		this(text, type, false);
	}

	public Token(String text, ActionType type, boolean negated)
	{
		this.text = text;
		this.type = type;
		this.negated = negated;
	}

	public Double getValue()
	{
		return value;
	}

	public void setValue(Double value)
	{
		this.value = value;
	}

	public String getText()
	{
		return text;
	}

	public ActionType getType()
	{
		return type;
	}
}
