/*
 * Holds one text change: its start offset, the text it replaced and the text it inserted.
 */
package com.telvoria.undo;

final class Edit {
	final UndoManager owner;
	final int start;
	final CharSequence before;
	final CharSequence after;

	public Edit(UndoManager owner, int start, CharSequence before, CharSequence after) {
		this.owner = owner;
		this.start = start;
		this.before = before;
		this.after = after;
	}
}
