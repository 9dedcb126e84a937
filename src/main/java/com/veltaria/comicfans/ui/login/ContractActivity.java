/*
 * Shows the bundled contract.htm asset in a WebView under a title bar that has a back button and a
 * hidden right button.
 */
package com.veltaria.comicfans.ui.login;

import android.os.Bundle;
import android.webkit.WebView;

import com.veltaria.comicfans.R;

public class ContractActivity extends BaseLoginActivity {
	
	WebView webView;
	
	@Override
	protected final int getLayoutId() {
		return R.layout.page_contract;
	}
	
	@Override
	protected final void initViews() {
		// isShowRight is false, so the right button goes INVISIBLE and its text argument is never
		// applied.
		setupTitleBar(Integer.valueOf(R.string.button_back), Integer.valueOf(R.string.contract),
				false, Integer.valueOf(R.string.register_button_next));
		leftButton.setOnClickListener(new BackClickListener(this));
		
		webView = (WebView) findViewById(R.id.cartoon_webview);
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("file:///android_asset/contract.htm");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
