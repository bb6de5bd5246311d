/*
 * Links a TextView to an edit history through a text watcher registered in the constructor. undo
 * and redo take the edit at the history cursor and swap its text back into the view. The ignoring
 * flag is set during that swap so the watcher does not record it. Each swap then removes all
 * underline spans and puts the caret after the restored text. attach moves the watcher to another
 * view and keeps the history.
 */
package com.telvoria.undo;

import android.text.Editable;
import android.text.Selection;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

public class UndoManager {
	EditHistory history;
	UndoListener listener;
	/**
	 * Read by the watcher; it is true only around the replace calls in undo and redo.
	 */
	boolean ignoring = false;
	private EditWatcher watcher;
	private TextView textView;
	
	public UndoManager(TextView textView, UndoListener listener) {
		this.listener = listener;
		this.textView = textView;
		this.history = new EditHistory(this);
		this.watcher = new EditWatcher(this);
		this.textView.addTextChangedListener(this.watcher);
	}
	
	public void detach() {
		this.textView.removeTextChangedListener(this.watcher);
	}
	
	public void attach(TextView textView) {
		// Unregisters from the current view first so that one watcher never feeds edits from two
		// views.
		detach();
		this.textView = textView;
		this.textView.addTextChangedListener(this.watcher);
	}
	
	public boolean canUndo() {
		return (this.history.position > 0);
	}

	public void undo() {
		Edit edit = this.history.getUndo();
		if (edit != null) {
			Editable text = this.textView.getEditableText();
			int start = edit.start;
			// The inserted text is the range to remove. For example, typing "12" over "x" at
			// offset 4 makes undo replace 4..6 with "x" and put the caret at 5.
			int length = (edit.after != null ? edit.after.length() : 0);
			// The flag must be cleared after replace, or later user typing would go unrecorded.
			this.ignoring = true;
			text.replace(start, start + length, edit.before);
			this.ignoring = false;
			// Strips every underline span in the whole text, not just in the edited range.
			UnderlineSpan[] spans = text.getSpans(0, text.length(), UnderlineSpan.class);
			int spanCount = spans.length;
			for (int i = 0; i < spanCount; i++) {
				text.removeSpan(spans[i]);
			}
			Selection.setSelection(text, (edit.before == null ? start : (start + edit.before.length())));
		}
	}

	public boolean canRedo() {
		return (this.history.position < this.history.edits.size());
	}

	public void redo() {
		Edit edit = this.history.getRedo();
		if (edit != null) {
			Editable text = this.textView.getEditableText();
			int start = edit.start;
			// Mirrors undo: the replaced text's length gives the range to overwrite with the
			// inserted text again.
			int length = (edit.before != null ? edit.before.length() : 0);
			this.ignoring = true;
			text.replace(start, start + length, edit.after);
			this.ignoring = false;
			UnderlineSpan[] spans = text.getSpans(0, text.length(), UnderlineSpan.class);
			int spanCount = spans.length;
			for (int i = 0; i < spanCount; i++) {
				text.removeSpan(spans[i]);
			}
			Selection.setSelection(text, (edit.after == null ? start : (start + edit.after.length())));
		}
	}
}
