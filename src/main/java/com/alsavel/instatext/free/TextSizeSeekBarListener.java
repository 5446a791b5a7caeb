/*
 * Pushes each seek bar value straight into the text size: progress becomes activity.tempSize, the
 * label shows it, and both canvases receive it, whether the change came from the user or from
 * code.
 */
package com.alsavel.instatext.free;

import android.widget.SeekBar;
import android.widget.TextView;

class TextSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final MainActivity activity;
	final TextView label;

	TextSizeSeekBarListener(MainActivity activity, TextView textSizeLabel) {
		this.activity = activity;
		this.label = textSizeLabel;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		activity.tempSize = progress;
		// Concatenating with "" turns the int into text; passing the int alone to setText would be
		// treated as a string resource id.
		label.setText("" + activity.tempSize);
		activity.drawCanvas.setTextSize(activity.tempSize);
		activity.signatureCanvas.setTextSize(activity.tempSize);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
