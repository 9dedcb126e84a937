/*
 * Builds, in code, a centred horizontal row: a spinner, an arrow text and a column of two labels.
 * PullToRefreshBase moves it through three states: reset (arrow if allowed, idle label),
 * releaseToRefresh (label only) and refreshing (spinner, loading label). The footer variant
 * differs only in its arrow and label texts. showIndicator persists across state changes, and the
 * last-updated label hides itself when empty.
 */
package com.veltaria.comicfans.pulltorefresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The header or footer shown while pulling: a spinner while refreshing, an arrow indicator while
 * pulling, the state label and the last-updated label. Built in code.
 */
public class LoadingLayout extends LinearLayout {

	/**
	 * Selects the up arrow and the footer texts in place of the header ones.
	 */
	final boolean footer;
	final ProgressBar progress;
	final TextView indicator;
	final TextView label;
	final TextView subLabel;
	/**
	 * Read by reset, so a hidden indicator stays hidden after every refresh.
	 */
	boolean showIndicator = true;

	LoadingLayout(Context context, boolean footer) {
		super(context);
		this.footer = footer;
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		progress = new ProgressBar(context);
		progress.setVisibility(View.GONE);
		indicator = new TextView(context);
		indicator.setText(footer ? "\u2191" : "\u2193");
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		label = new TextView(context);
		subLabel = new TextView(context);
		subLabel.setVisibility(View.GONE);
		texts.addView(label);
		texts.addView(subLabel);
		addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Sets the idle label and indicator, which the fields above leave unset.
		reset();
	}

	final void reset() {
		progress.setVisibility(View.GONE);
		indicator.setVisibility(showIndicator ? View.VISIBLE : View.GONE);
		label.setText(footer ? "上拉加载更多" : "下拉刷新");
	}

	final void releaseToRefresh() {
		label.setText(footer ? "松开加载更多" : "松开立即刷新");
	}

	final void refreshing() {
		// The arrow and the spinner are never visible together.
		indicator.setVisibility(View.GONE);
		progress.setVisibility(View.VISIBLE);
		label.setText("正在载入...");
	}

	final void setShowIndicator(boolean show) {
		showIndicator = show;
		// While the spinner shows, only the flag changes; the next reset applies it.
		if (progress.getVisibility() != View.VISIBLE)
			indicator.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	final void setLastUpdatedLabel(CharSequence text) {
		subLabel.setText(text);
		// Null or empty text hides the sub label so it takes no space.
		subLabel.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}
}
