/*
 * Shows the web page named by the url extra in a WebView with JavaScript enabled. The back,
 * forward and reload buttons are each handled by their own listener object built with this
 * activity. The title bar's back button goes through the inherited back method, and onDestroy
 * cancels the progress dialog and detaches the chrome client.
 */
package com.veltaria.comicfans.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.utils.ProgressDialogUtil;

public class AdActivity extends BaseDiscoveryActivity implements View.OnClickListener {
	
	WebView webView;
	ProgressDialogUtil progressDialog;
	ImageButton webBackButton;// 返回继续
	ImageButton forwardButton;// 往前
	private ImageButton refreshButton;// 刷新
	
	@Override
	protected final int getLayoutId() {
		return R.layout.activity_ad;
	}

	@Override
	protected final void initViews() {
		// Passing false hides the right button, so the text id given here is never read.
		setupTitleBar(R.string.back, R.string.title_activity_ad, false, R.string.ad_header_right);
		backButton.setOnClickListener(this);

		progressDialog = new ProgressDialogUtil(this);
		
		webView = (WebView) findViewById(R.id.webViewAd);
		WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        String url = this.getIntent().getStringExtra("url");
        // TextUtils.isEmpty covers both a missing extra and an empty string; in either case no
        // page is loaded.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        webView.setWebViewClient(new AdWebViewClient(this));
        webView.setWebChromeClient(new AdWebChromeClient(this));
        
        webBackButton = (ImageButton) findViewById(R.id.back_btn);
		webBackButton.setOnClickListener(new BackClickListener(this));

		forwardButton = (ImageButton) findViewById(R.id.forward_btn);
		forwardButton.setOnClickListener(new ForwardClickListener(this));

		refreshButton = (ImageButton) findViewById(R.id.refresh_btn);
		refreshButton.setOnClickListener(new ReloadClickListener(this));

	}

	@Override
	protected final void initListeners() {

	}

	@Override
	protected final void loadData() {

	}

	@Override
	public void onClick(View v) {
		// Only the title bar's left button is routed here; the web navigation buttons have their
		// own listeners.
		switch (v.getId()) {
		case R.id.header_left_btn:
			this.back();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
		if (webView != null) {
			webView.setWebChromeClient(null);
			webView = null;
		}
	}
}
