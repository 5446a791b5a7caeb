/*
 * Text watcher that copies the whole current text into the activity's signatureCanvas and
 * drawCanvas on each edit.
 */
package com.alsavel.instatext.free;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Sends the typed text to both canvases on every change.
 */
class TextInputWatcher implements TextWatcher {
	final MainActivity activity;

	TextInputWatcher(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// s is the full text after the edit, not just the changed span, so deletions reach both
		// canvases too.
		activity.signatureCanvas.setText(s.toString());
		activity.drawCanvas.setTextDraw(s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
