/*
 * Reloads the page currently shown in AdActivity's WebView when the reload button is tapped.
 */
package com.veltaria.comicfans.ui.main;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener
{
    final AdActivity activity;

    ReloadClickListener(AdActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.webView.reload();
    }
}
