/*
 * Keeps a linear list of edits with a cursor, so undo moves the cursor back and redo moves it
 * forward. A negative limit means no cap.
 */
package com.telvoria.undo;

import java.util.LinkedList;

final class EditHistory {
	final UndoManager owner;
	/**
	 * Count of applied edits: entries before it can be undone, entries from it onward can be
	 * redone.
	 */
	int position;
	private int limit;
	final LinkedList edits;

	EditHistory(UndoManager owner) {
		this.owner = owner;
		this.position = 0;
		this.limit = -1;
		this.edits = new LinkedList();
	}

	private void trim() {
		// Drops the oldest edits and shifts the cursor down with them, clamping it at zero.
		while (this.edits.size() > this.limit) {
			this.edits.removeFirst();
			this.position = (this.position - 1);
		}
		if (this.position < 0) {
			this.position = 0;
		}
	}

	final void push(Edit edit) {
		// A new edit discards the redo tail: with 5 edits and position 3, two are removed, the
		// edit lands at index 3, and position becomes 4.
		while (this.edits.size() > this.position) {
			this.edits.removeLast();
		}
		this.edits.add(edit);
		this.position = (this.position + 1);
		if (this.limit >= 0) {
			trim();
		}
	}

	final Edit getUndo() {
		Edit edit = null;
		if (this.position == 0) {
			edit = null;
		} else {
			// Decrements first, so the edit returned is the one just before the cursor.
			this.position -= 1;
			edit = (Edit) this.edits.get(this.position);
		}
		return edit;
	}

	final Edit getRedo() {
		Edit edit = null;
		if (this.position >= this.edits.size()) {
			edit = null;
		} else {
			edit = (Edit) this.edits.get(this.position);
			this.position += 1;
		}
		return edit;
	}
}
