package com.veltaria.comicfans.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 评论视图持有者
 */
final class CommentActionViewHolder
{
    /**
     * Filled once per inflated row and reused when the row is recycled.
     */
    ImageView avatar; // 头像

    TextView nickname; // 昵称

    TextView time; // 时间

    TextView content; // 内容

    TextView deleteButton; // 删除按钮

    TextView replyButton; // 回复按钮
}
