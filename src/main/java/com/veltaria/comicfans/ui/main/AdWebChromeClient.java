/*
 * Tracks page-load progress in AdActivity's WebView. Above 60 percent it treats the page as
 * loaded: it sets the back and forward icons to their active or greyed-out image from the WebView
 * history and closes the progress dialog. At 60 or below it shows the dialog if it is hidden.
 */
package com.veltaria.comicfans.ui.main;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.veltaria.comicfans.R;

final class AdWebChromeClient extends WebChromeClient
{
    final AdActivity activity;

    AdWebChromeClient(AdActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress)
    {
        // 载入进度超过60
        if (newProgress > 60)
        {
            // 设置返回按钮
            if (activity.webView.canGoBack())
            {
                activity.webBackButton.setImageResource(R.drawable.icon_back_2);
            }
            else
            {
                activity.webBackButton.setImageResource(R.drawable.icon_back_2_unclick);
            }
            // 设置前进按钮
            if (activity.webView.canGoForward())
            {
                activity.forwardButton.setImageResource(R.drawable.icon_forward);
            }
            else
            {
                activity.forwardButton.setImageResource(R.drawable.icon_forward_unclick);
            }
            activity.progressDialog.cancel();
        }
        else
        {
            // The isShowing check keeps repeated progress callbacks from calling show on a dialog
            // that is already visible.
            if(!activity.progressDialog.isShowing())
            {
                activity.progressDialog.show();
            }
        }
        super.onProgressChanged(view, newProgress);
    }
}
