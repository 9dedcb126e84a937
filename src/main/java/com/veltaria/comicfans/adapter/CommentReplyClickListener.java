/*
 * Forwards a reply tap to the adapter's listener with the position and three ids read from the
 * comment at that position.
 */
package com.veltaria.comicfans.adapter;

import android.view.View;

final class CommentReplyClickListener implements View.OnClickListener
{
    private final int position;

    CommentReplyClickListener(CommentActionAdapter adapter, int position)
    {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    final CommentActionAdapter adapter;

    @Override
    public void onClick(View v)
    {
        // Each id is trimmed before Integer.valueOf, so surrounding whitespace is accepted, but
        // any non-numeric value throws NumberFormatException before the listener runs.
        adapter.listener.onReplyClick(position, Integer.valueOf(adapter.comments.get(position).getAppUid().trim()),
            Integer.valueOf(adapter.comments.get(position).getCommentId().trim()), Integer.valueOf(adapter.comments
                .get(position).getUid().trim()));
    }
}
