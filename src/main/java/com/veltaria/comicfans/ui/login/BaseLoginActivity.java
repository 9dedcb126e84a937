/*
 * Base for the login-area screens: onCreate sets the layout named by getLayoutId, then calls
 * initViews, where subclasses find their views and call setupTitleBar to fill the shared title-bar
 * fields. The back key and onBackPressed both end in back(), which subclasses override to route
 * elsewhere.
 */
package com.veltaria.comicfans.ui.login;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veltaria.comicfans.BaseFragmentActivity;
import com.veltaria.comicfans.R;

public abstract class BaseLoginActivity extends BaseFragmentActivity {

	protected abstract int getLayoutId();

	protected abstract void initViews();

	protected Button leftButton;
	protected TextView titleView;
	protected Button rightButton;

	public void back() {
		finish();
		overridePendingTransition(R.anim.activity_back_in,
				R.anim.activity_back_out);
	}

	@Override
	public void onBackPressed() {
		back();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// Apps targeting ECLAIR or later only track the key here, so the framework's key-up
		// handling calls onBackPressed; older targets go back at once, and the event is consumed
		// either way.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.ECLAIR) {
				event.startTracking();
			}
			else {
				onBackPressed();
			}
			handled = true;
		}
		else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * 初始化Title
	 * @param backText 返回按钮的文字，null则不显示
	 * @param titleText 标题文字
	 * @param isShowRight 是否显示右侧按钮
	 * @param rightText 右侧按钮文字
	 */
	protected final void setupTitleBar(Integer backText, Integer titleText,
			boolean isShowRight, Integer rightText) {
		// Back Button
		String title = getResources().getString(titleText.intValue());
		// titleText is unboxed above, so it must be non-null; a null backText leaves the left
		// button as the layout defines it.
		leftButton = (Button) findViewById(R.id.btn_back);
		if (backText != null) {
			leftButton.setText(backText.intValue());
			leftButton.setVisibility(View.VISIBLE);
		}
		// Title
		titleView = (TextView) findViewById(R.id.txt_title);
		if (title != null) {
			titleView.setText(title);
		}
		// Right Button
		rightButton = (Button) findViewById(R.id.btn_ok);
		// false hides the button with INVISIBLE, so it keeps its space; true with a null rightText
		// leaves the button untouched.
		if (isShowRight) {
			if (rightText != null) {
				rightButton.setText(rightText.intValue());
				rightButton.setVisibility(View.VISIBLE);
			}
		}
		else {
			rightButton.setVisibility(View.INVISIBLE);
		}
	}
}
