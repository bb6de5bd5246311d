/*
 * Replaces the primary clip on the system clipboard with one plain-text clip, using the text
 * itself as both the clip's label and its content.
 */
package com.telvoria.system;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {
	/**
	 * Replaces the system clipboard's content with text.
	 */
	public static void copyToClipboard(String text, Context context) {
		ClipboardManager clipboard = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
	}
}
