package com.veltaria.comicfans.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 评论视图持有者
 */
final class CommentViewHolder
{
    /**
     * Filled once per inflated row and reused when the row is recycled.
     */
    ImageView avatar; // 头像

    TextView nickname; // 昵称

    ImageView badge; // 角标

    TextView subtitle; // 副标题

    TextView content; // 内容

    TextView timeText; // 时间
}
