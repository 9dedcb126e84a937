/*
 * Opens the profile page of a comment's author when the avatar is tapped, reading the comment at
 * the captured position from the adapter. The trimmed uid is parsed to an int and sent as the
 * "star_id" extra. The adapter's context must be an Activity for the transition cast.
 */
package com.veltaria.comicfans.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.ui.profile.HomePageActivity;

final class CommentAvatarClickListener implements View.OnClickListener
{
    private final int position;

    CommentAvatarClickListener(CommentActionAdapter adapter, int position)
    {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    final CommentActionAdapter adapter;

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(adapter.context, HomePageActivity.class);

        // A uid that is not a decimal integer after trimming makes Integer.valueOf throw
        // NumberFormatException.
        intent.putExtra("star_id", Integer.valueOf(adapter.comments.get(position).getUid().trim()));

        // 启动页面
        adapter.context.startActivity(intent);
        ((Activity) adapter.context).overridePendingTransition(R.anim.animator_in_right, R.anim.animator_out_left);
    }
}
