/*
 * Called after each change the watcher records; undo and redo replays do not trigger it.
 */
package com.telvoria.undo;

public interface UndoListener {
	void onChanged();
}
