package com.veltaria.comicfans.ui.main;

import android.text.Editable;
import android.text.TextWatcher;

final class CommentTextWatcher implements TextWatcher {
    final CommentActivity activity;

    CommentTextWatcher(CommentActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void afterTextChanged(Editable arg0) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Remaining count is maxLength minus current length, between a prefix and a suffix string.
        // For example, maxLength 140 with 25 typed shows 115.
        this.activity.countView.setText(String.valueOf(this.activity.getString(2131427521)) + (this.activity.maxLength - s.length()) + this.activity.getString(2131427522));
    }
}
