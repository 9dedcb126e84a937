/*
 * Back-button handler for AdActivity's in-page browser. It steps back one entry in the WebView
 * history and does nothing when there is no earlier page.
 */
package com.veltaria.comicfans.ui.main;

import android.view.View;

final class BackClickListener implements View.OnClickListener
{
    final AdActivity activity;

    BackClickListener(AdActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        if(activity.webView.canGoBack())
        {
            activity.webView.goBack();
        }
    }
}
