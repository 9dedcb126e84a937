/*
 * Shows the about page: a title bar with a back button, and the about text as a SpannableString
 * with one colored, tappable range and two link ranges. Each range's start is found by searching
 * that string for a label, and its length is a fixed number, so the text resource and these
 * numbers must agree.
 */
package com.veltaria.comicfans.ui.profile;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.veltaria.comicfans.R;

public class AboutActivity extends BaseProfileActivity {
	TextView descriptionView;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_about;
	}

	@Override
	protected final void initViews() {
		setupTitleBar(R.string.back,
				R.string.activity_title_about_us, false, null);
		// leftButton is assigned inside setupTitleBar, so its listener can only be set after that
		// call.
		leftButton.setOnClickListener(new AboutBackClickListener(this));
		this.descriptionView = (TextView) findViewById(R.id.description);
		int aStart = getString(R.string.about).indexOf("@");
		int aEnd = aStart + 6;
		// Adding the label length moves the start past the label: "官网 : " is five characters, so a
		// label at index 40 gives a link from 45 covering 19 characters.
		int guanwangStart = getString(R.string.about).indexOf("官网 : ") + 5;
		int qqKongjianStart = getString(R.string.about).indexOf("QQ空间 : ") + 7;

		SpannableString span = new SpannableString(getString(R.string.about));
		span.setSpan(new ForegroundColorSpan(Color.BLUE), aStart, aEnd,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new URLSpan("http://www.comicsite.example"), guanwangStart,
				guanwangStart + 19,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new URLSpan("http://exampleapp.qzone.qq.com"), qqKongjianStart,
				qqKongjianStart + 26,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The six characters starting at the @ get both the blue color and a click span;
		// LinkMovementMethod below is what lets taps reach these spans.
		span.setSpan(new UrlClickableSpan(this, "http://weibo.com/exampleapp"),
				aStart, aEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		descriptionView.setText(span);
		descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	@Override
	protected final void initData() {
		
	}

	@Override
	protected final void initListeners() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

}
