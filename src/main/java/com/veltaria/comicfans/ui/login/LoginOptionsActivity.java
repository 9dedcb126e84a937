/*
 * Shows the page_login_options layout only; initViews is empty, so no title bar is set up and no
 * listeners are attached.
 */
package com.veltaria.comicfans.ui.login;

import android.os.Bundle;

import com.veltaria.comicfans.R;

public class LoginOptionsActivity extends BaseLoginActivity {
	
	@Override
	protected final int getLayoutId() {
		return R.layout.page_login_options;
	}
	
	@Override
	protected final void initViews() {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
