/*
 * Compares tokens by text length in reverse, so sorting with it puts the longest texts first.
 */
package com.telvoria.calc;

import java.util.Comparator;

class LengthComparator implements Comparator {
	
	public int compareLength(Token o1, Token o2) {
		int length1 = o1.getText().length();
		int length2 = o2.getText().length();
		// Equal lengths give 0; Collections.sort is stable, so they keep insertion order.
		if (length1 == length2) {
			return 0;
		} else if (length1 < length2) {
			return 1;
		} else {
			return -1;
		}
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		return compareLength((Token) o1, (Token) o2);
	}
}
