/*
 * Span that, when tapped, starts an ACTION_VIEW intent for its url from AboutActivity. It draws
 * the text in the paint's link color without underline.
 */
package com.veltaria.comicfans.ui.profile;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 *帮助url点击
 */
final class UrlClickableSpan extends ClickableSpan {

	final AboutActivity activity;
	String url;

	public UrlClickableSpan(AboutActivity activity, String url) {
		super();
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View widget) {
		// Uri.parse accepts any string. If no app can view the url, startActivity throws
		// ActivityNotFoundException.
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(intent);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(ds.linkColor);
		ds.setUnderlineText(false);
	}
}
