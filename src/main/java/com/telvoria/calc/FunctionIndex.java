/*
 * Builds a lookup of function symbols keyed by the lowercase first letter of each symbol, for
 * callers that fetch the map through getIndex. The constructor walks every ActionType and skips
 * those with an empty symbol and the four arithmetic, absolute and bracket types. It adds a Token
 * for each main symbol and sub-symbol, then sorts every bucket longest first.
 */
package com.telvoria.calc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FunctionIndex {
	private Map entries;
	
	public FunctionIndex() {
		entries = new HashMap();
		buildIndex();
	}
	
	/**
	 * Expects a non-empty symbol, since its first character is the key; each token carries its
	 * type's factor as its value.
	 */
	private void addEntry(final ActionType type, final String symbol) {
		Token token = new Token(symbol, type);
		token.setValue(type.getFactor());
		String identifier = symbol.substring(0, 1).toLowerCase();
		if (entries.get(identifier) != null) {
			List list = (List) entries.get(identifier);
			list.add(token);
		} else {
			List list = new ArrayList();
			list.add(token);
			entries.put(identifier, list);
		}
	}
	
	private void buildIndex() {
		ActionType[] types = ActionType.values();
		for (ActionType type: types) {
			// Types with an empty main symbol are skipped entirely, sub-symbols included.
			if (type.getSymbol().length() != 0) {
				switch (type) {
					case AdditionType:
					case SubtractionType:
					case MultiplicationType:
					case DivisionType:
					case AbsoluteType:
					case BracketsType: break;
					default:
						addEntry(type, type.getSymbol());
						if (type.getSubSymbols() != null) {
							String[] symbols = type.getSubSymbols();
							if (symbols != null) {
								for (String symbol: symbols) {
									addEntry(type, symbol);
								}
							}
						}
				}
			}
		}
		// Within each first-letter bucket, longer symbols come first
		Set keys = entries.keySet();
		for (Object k: keys) {
			String key = (String) k;
			List list = (List) entries.get(key);
			// Sorting longest first means a scan of a bucket meets "sinh" before "sin".
			Collections.sort(list, new LengthComparator());
		}
	}
	
	/**
	 * Returns the internal map itself, so changes made through it affect this index.
	 */
	public Map getIndex() {
		return entries;
	}
}
