/*
 * Keeps link navigation inside AdActivity's WebView. Every URL the page tries to open is loaded
 * into the same view, and returning true tells the WebView the load was handled here.
 */
package com.veltaria.comicfans.ui.main;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdWebViewClient extends WebViewClient
{
    final AdActivity activity;

    AdWebViewClient(AdActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        view.loadUrl(url);
        return true;
    }
}
