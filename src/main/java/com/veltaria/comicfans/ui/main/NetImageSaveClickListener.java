/*
 * Saves the image of the page on screen. It looks up the attachment URL at startPosition in the
 * shared image cache; if a bitmap is there, it writes it with PhotoFileUtil and shows a long
 * toast. With no cached bitmap the click does nothing.
 */
package com.veltaria.comicfans.ui.main;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.veltaria.comicfans.ui.post.PhotoFileUtil;

final class NetImageSaveClickListener implements View.OnClickListener {
    final NetImageActivity activity;

    NetImageSaveClickListener(NetImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Bitmap bitmap = this.activity.imageCache.getBitmap(this.activity.attachInfos.get(this.activity.startPosition).getAttachUrl());
        if (bitmap != null) {
            PhotoFileUtil.saveBitmap(bitmap);
            Toast.makeText(this.activity, "已保存到/半半/文件夹", Toast.LENGTH_LONG).show();
        }
    }
}
