/*
 * Forward-button handler for AdActivity's in-page browser. It moves one entry forward in the
 * WebView history and does nothing when no later page exists.
 */
package com.veltaria.comicfans.ui.main;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener
{
    final AdActivity activity;

    ForwardClickListener(AdActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        if(activity.webView.canGoForward())
        {
            activity.webView.goForward();
        }
    }
}
