/*
 * Fixes the setup order for subclasses: after the parent's onCreate it sets the layout from
 * getLayoutId, then calls initViews, then initData, so views exist before data code runs;
 * onDestroy adds a debug log line.
 */
package com.veltaria.comicfans.ui;

import android.os.Bundle;

import com.veltaria.comicfans.BaseFragmentActivity;
import com.veltaria.comicfans.utils.LogUtils;

public abstract class BaseMainActivity extends BaseFragmentActivity {
	protected abstract int getLayoutId();
	
	protected abstract void initViews();
	
	protected abstract void initData();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		initViews();
		initData();
	}
	
	@Override
	public void onDestroy() {
		LogUtils.debug("====BaseMainActivity=====", "onDestroy");
		super.onDestroy();
	}
	
}
