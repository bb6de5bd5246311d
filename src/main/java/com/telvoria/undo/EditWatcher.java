/*
 * Turns each text change into an Edit and pushes it onto the owner's history, then notifies the
 * owner's listener. beforeTextChanged must run before onTextChanged for the same change, which the
 * TextWatcher contract provides. Both steps are skipped while the owner is replaying an undo or
 * redo.
 */
package com.telvoria.undo;

import android.text.Editable;
import android.text.TextWatcher;

final class EditWatcher implements TextWatcher {
	private CharSequence beforeText;
	private CharSequence afterText;
	final UndoManager owner;

	EditWatcher(UndoManager owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
		if (!this.owner.ignoring) {
			// Captures the count characters at start that are about to be replaced.
			this.beforeText = text.subSequence(start, start + count);
		}
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		if (!this.owner.ignoring) {
			// Captures the count characters now at start that replaced them.
			this.afterText = text.subSequence(start, start + count);
			Edit edit = new Edit(this.owner, start, this.beforeText, this.afterText);
			this.owner.history.push(edit);
			this.owner.listener.onChanged();
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}
}
