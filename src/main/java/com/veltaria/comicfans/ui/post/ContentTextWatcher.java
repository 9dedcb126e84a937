/*
 * Blocks emoji in the post content box. Before each change it records the cursor position and
 * text; after an insert of two or more characters it tests the inserted slice against emojiPattern
 * and puts the recorded text back on a match. The restoringText flag links the two callbacks so
 * the put-back is not itself checked, and every change refreshes the remaining-count label.
 */
package com.veltaria.comicfans.ui.post;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.utils.LogUtils;

final class ContentTextWatcher
		implements TextWatcher {
	final PublishedActivity activity;

	ContentTextWatcher(PublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
		LogUtils.log("textbefore", activity.contentEdit.getText().toString());
		LogUtils.log("textbeforeL", activity.contentEdit.getText().toString().length() + "");
		// restoringText is set while the text is being restored below. The snapshot is skipped so the
		// restored text is not treated as a new edit.
		if (activity.restoringText) {
			return;
		}
		// The selection end before the edit is where the inserted text begins. onTextChanged uses
		// it as the slice start.
		activity.insertStart = activity.contentEdit.getSelectionEnd();
		activity.textBefore = s.toString();
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		LogUtils.log("text", activity.contentEdit.getText().toString());
		LogUtils.log("textL", activity.contentEdit.getText().toString().length() + "");
		if (activity.restoringText) {
			activity.restoringText = false;
		}else {
			// Changes of one character are never tested against the pattern.
			if (count >= 2) {
				CharSequence inputContent = null;
				try {
					inputContent = s.subSequence(activity.insertStart, activity.insertStart + count);
				} catch (Exception e) {
					Toast.makeText(activity, "不支持表情输入", Toast.LENGTH_SHORT).show();
				}

				// restore the previous text when the inserted part is an emoji
				if (inputContent != null && activity.emojiPattern.matcher(inputContent.toString())
						.matches()) {
					// The flag is set before setText, so the callbacks that setText fires skip the
					// snapshot and clear the flag instead of testing the restored text.
					activity.restoringText = true;
					activity.contentEdit.setText(activity.textBefore);
					activity.contentEdit.invalidate();
					Toast.makeText(activity, "不支持表情输入", Toast.LENGTH_SHORT)
							.show();
				}
			
			}
		}

			// This runs after every change, including a restore. For example, 590 characters shows
			// 10 left of 600.
			int contentLength = s.length();
			activity.titleCountText.setText(activity.getString(R.string.count_left)
							+ (600 - contentLength)
							+ activity.getString(R.string.count_word));
	}
}
