/*
 * Button listener that cancels its dialog; showRetryDialog uses it as the negative button, so
 * choosing it leaves the network settings closed.
 */
package com.veltaria.comicfans.utils;

import android.content.DialogInterface;

/** @component 取消提示联网 */
final class CancelDialogListener implements DialogInterface.OnClickListener
{
    /* 取消设置网络 */
    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.cancel();
    }
}
