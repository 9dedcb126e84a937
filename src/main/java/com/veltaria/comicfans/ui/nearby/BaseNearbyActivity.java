/*
 * Base for the nearby-screen activities: onCreate inflates the shared title-bar layout and then
 * calls initContent, so subclasses can find views there, usually after calling setupTitleBar.
 * Leaving the screen goes through back(), which finishes with a right-slide animation. Both the
 * back key and onBackPressed route to it.
 */
package com.veltaria.comicfans.ui.nearby;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veltaria.comicfans.BaseFragmentActivity;
import com.veltaria.comicfans.R;

public abstract class BaseNearbyActivity extends BaseFragmentActivity {
	protected TextView titleView;
	protected Button leftButton;
	protected Button rightButton;

	/**
	 * 初始化界面
	 */
	protected abstract void initContent();

	/**
	 * 设置导航条的元素
	 * 
	 * @param leftButtonRes
	 *            左边这个button的文本资源ID，若为null，则按默认方式显示
	 * @param titleRes
	 *            中间的动态显示的tiltle的资源ID
	 * @param rightButtonRes
	 *            右边的button的文本资源ID,若为null，则按默认方式显示
	 */
	protected final void setupTitleBar(Integer leftButtonRes,
			Integer titleRes, Integer rightButtonRes) {
		// titleRes is unboxed here, so it must be non-null; a missing resource makes getString
		// throw rather than return null.
		String title_name = getResources().getString(titleRes);
		leftButton = (Button)findViewById(R.id.button_left);
		// With a resource, the button gets that text and is made visible; with null, its layout
		// state is left unchanged.
		if (leftButtonRes != null) {
			leftButton.setText(leftButtonRes);
			leftButton.setVisibility(View.VISIBLE);
		}
		titleView = (TextView) findViewById(R.id.title);
		if (title_name != null) {
			titleView.setText(title_name);
		}
		rightButton = (Button) findViewById(R.id.button_right);
		if (rightButtonRes != null) {
			rightButton.setText(rightButtonRes);
			rightButton.setVisibility(View.VISIBLE);
		}
	}

	public void back() {
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public void onBackPressed() {
		back();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_titlebar);
		initContent();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// From target ECLAIR on, the key is only tracked here. The framework's default key-up
			// handling then calls onBackPressed, so back() runs when the key is released.
			if (getApplicationInfo().targetSdkVersion >= android.os.Build.VERSION_CODES.ECLAIR) {
				event.startTracking();
			} else {
				onBackPressed();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
