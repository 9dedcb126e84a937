/*
 * Binds a list of comments to rows that show avatar, name, relative time and content, with delete
 * and reply buttons. Each getView call attaches fresh click listeners that carry the row position
 * and read this adapter's context, comments and listener fields directly. The listener given to
 * setListener therefore receives the delete and reply events. The context must be an Activity for
 * the avatar click. The delete button is made visible only on rows whose author id equals the
 * stored user's id.
 */
package com.veltaria.comicfans.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.CommentDTO;
import com.veltaria.comicfans.dto.UserInfoDTO;
import com.veltaria.comicfans.utils.FormatTimeUtil;
import com.veltaria.comicfans.utils.UserInfoManager;
import com.veltaria.comicfans.utils.imageload.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 评论列表Adapter
 */
public final class CommentActionAdapter extends BaseAdapter
{
    /**
     * Also read by the click listeners, which use it to open the profile page and cast it to
     * Activity for the transition.
     */
    Context context; // 上下文

    /**
     * Shared with the click listeners, which index it by the position captured when the row was
     * bound.
     */
    List<CommentDTO> comments; // 评论列表

    /**
     * Receives delete and reply events; the delete and reply click listeners call it directly, so
     * it must be set before those buttons are tapped.
     */
    CommentActionListener listener;

    /**
     * 有参构造
     * @param context
     * @param comments
     */
    public CommentActionAdapter(Context context, List<CommentDTO> comments)
    {
        this.context = context;
        this.comments = comments;
    }

    public void setListener(CommentActionListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final int getCount()
    {
        return comments.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return comments.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // The id is the position itself, so it does not follow a comment when items are inserted
        // or removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        CommentActionViewHolder holder; // 定义ViewHolder
        // No recycled row is available, so the layout is inflated once and its child views are
        // cached in a holder stored as the tag; later binds reuse that holder.
        if (null == convertView)
        {
            // 设置视图
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_comment_holder, null);

            // 设置ViewHolder
            holder = new CommentActionViewHolder();
            convertView.setTag(holder);

            holder.avatar = (ImageView) convertView.findViewById(R.id.main_thumb);
            holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
            holder.time = (TextView) convertView.findViewById(R.id.comment_time);
            holder.content = (TextView) convertView.findViewById(R.id.comment_content);
            holder.deleteButton = (TextView) convertView.findViewById(R.id.delete_button);
            holder.replyButton = (TextView) convertView.findViewById(R.id.reply_button);
        }
        else
        {
            holder = (CommentActionViewHolder) convertView.getTag();
        }

        holder.nickname.setText(comments.get(position).getUserInfo().getUserName());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = comments.get(position).getCtime();
        if (time != null)
        {
            try
            {
                // parse reads from the start of the string and ignores trailing text, so a value
                // with seconds still parses with its seconds dropped. The date is then written out
                // again with ":00" seconds, because formatRelativeTime is handed a yyyy-MM-dd
                // HH:mm:ss string.
                Date date = sdf.parse(time);
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                FormatTimeUtil formatTimeUtil = new FormatTimeUtil(context);
                holder.time.setText(formatTimeUtil.formatRelativeTime(sdf2.format(date)));
            }
            catch (ParseException e)
            {
                // A time that does not match the pattern is shown raw instead of relative.
                holder.time.setText(comments.get(position).getCtime());
            }
        }

        String content = comments.get(position).getContent();

        if (content.startsWith(context.getString(R.string.reply))
            && content.indexOf("\uff1a") > 0)
        {
            SpannableString ss = new SpannableString(content);

            ForegroundColorSpan cSpan = new ForegroundColorSpan(Color.GRAY);
            ss.setSpan(cSpan, 0, content.indexOf("\uff1a") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.content.setText(ss);
        }
        else
        {
            holder.content.setText(content);
        }

        // The stored user decides whether the delete button shows; the ids are compared with
        // equals on the stored user's id.
        UserInfoManager userInfoManager = UserInfoManager.getInstance();
        UserInfoDTO userInfoDTO = userInfoManager.readUserInfo(context);

        if (userInfoDTO != null)
        {
            // 用户可删除自己的评论
            if (userInfoDTO.getUserId().equals(comments.get(position).getUserInfo().getUserId()))
            {
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.deleteButton.setVisibility(View.GONE);
            }
        }

        // New listeners are made on every bind, so a recycled row never keeps the position of the
        // row it showed before.
        holder.deleteButton.setOnClickListener(new CommentDeleteClickListener(this, position));

        holder.replyButton.setOnClickListener(new CommentReplyClickListener(this, position));

        ImageLoader.getInstance(context).display(comments.get(position).getUserInfo().getAvatarMiddle(), holder.avatar,
            R.drawable.avatar);

        holder.avatar.setOnClickListener(new CommentAvatarClickListener(this, position));

        return convertView;
    }

}
