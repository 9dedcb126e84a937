/*
 * Handles the popup menu's delete button. It dismisses the menu, then asks for confirmation in a
 * Holo-light alert dialog. Only the positive button acts, through DeleteConfirmListener, which
 * reaches the activity through this listener's popup field; the negative button just closes the
 * dialog.
 */
package com.veltaria.comicfans.ui.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;

import com.veltaria.comicfans.R;

final class DeleteClickListener implements View.OnClickListener
{
    final ActiveMenuPopup popup;

    DeleteClickListener(ActiveMenuPopup popup)
    {
        this.popup = popup;
    }

    /**
     * NewApi is suppressed because the Builder constructor that takes a theme needs API level 11.
     */
    @SuppressLint("NewApi")
    @Override
    public final void onClick(View v)
    {
        // 关闭菜单
        popup.dismiss();
        // 弹出确认对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(popup.activity, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(R.string.delete_weibo_title);
        builder.setMessage(R.string.delete_weibo_message);
        builder.setPositiveButton(R.string.confirm, new DeleteConfirmListener(this));
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }
}
