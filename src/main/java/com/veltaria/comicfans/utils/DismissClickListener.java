/*
 * Button listener that dismisses its dialog; showNoticeDialog uses it as its only button.
 */
package com.veltaria.comicfans.utils;

import android.content.DialogInterface;

/* 关闭对话框 */
final class DismissClickListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }
}
