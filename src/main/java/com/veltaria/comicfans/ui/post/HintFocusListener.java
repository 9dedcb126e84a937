/*
 * Hides an EditText's hint while it has focus and keeps the hint in the view's tag meanwhile. The
 * view's tag therefore must not hold anything else.
 */
package com.veltaria.comicfans.ui.post;

import android.view.View;
import android.widget.EditText;

final class HintFocusListener
		implements View.OnFocusChangeListener {
	final PublishedActivity activity;

	HintFocusListener(PublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean focused) {
		EditText edit = (EditText) v;
		if (focused) {
			edit.setTag(edit.getHint().toString());
			edit.setHint("");
		} else {
			edit.setHint(edit.getTag().toString());
		}
	}
}
