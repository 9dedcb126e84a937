/*
 * Forwards a delete tap to the adapter's listener with the row position and the comment id parsed
 * to an int.
 */
package com.veltaria.comicfans.adapter;

import android.view.View;

final class CommentDeleteClickListener implements View.OnClickListener
{
    private final int position;

    CommentDeleteClickListener(CommentActionAdapter adapter, int position)
    {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    final CommentActionAdapter adapter;

    @Override
    public void onClick(View v)
    {
        // The comment id must be a plain decimal string, or Integer.valueOf throws
        // NumberFormatException.
        adapter.listener.onDeleteClick(position, Integer.valueOf(adapter.comments.get(position).getCommentId()));
    }
}
