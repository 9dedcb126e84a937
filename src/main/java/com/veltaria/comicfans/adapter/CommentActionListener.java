package com.veltaria.comicfans.adapter;

/**
 * Callbacks from comment row buttons; the ids arrive already parsed from the comment's strings.
 */
public interface CommentActionListener
{
    void onDeleteClick(int position, int commentId);

    void onReplyClick(int position, int appUid, int commentId, int uid);
}
