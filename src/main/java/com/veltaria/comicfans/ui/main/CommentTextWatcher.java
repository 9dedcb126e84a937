/*
 * On each edit, rewrites CommentActivity's counter label with the characters left, placed between
 * two string resources.
 */
package com.veltaria.comicfans.ui.main;

import android.text.Editable;
import android.text.TextWatcher;

import com.veltaria.comicfans.R;

final class CommentTextWatcher implements TextWatcher {
    final CommentActivity activity;

    CommentTextWatcher(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The count left is maxLength minus the current length; for example, maxLength 140 with 25
        // characters typed shows 115.
        this.activity.countView.setText(this.activity.getString(R.string.hint_part_before_comment) + (this.activity.maxLength - s.length()) + this.activity.getString(R.string.hint_part_after_comment));
    }
}
