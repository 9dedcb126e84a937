/*
 * Binds comments to rows showing the author's avatar, name, an author mark, the production name,
 * content, relative time and a feed image. Rows are inflated once and reused through a holder kept
 * as the view tag. The group divider is hidden on every bind. A comment without user info gets a
 * blanked row instead of a bound one.
 */
package com.veltaria.comicfans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.CommentDTO;
import com.veltaria.comicfans.utils.FormatTimeUtil;
import com.veltaria.comicfans.utils.imageload.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class CommentAdapter extends BaseAdapter
{
    private Context context;

    /**
     * Used as given: the row count and items are read from it directly.
     */
    private List<CommentDTO> comments;

    public CommentAdapter(Context context, List<CommentDTO> comments)
    {
        this.context = context;
        this.comments = comments;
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
        // The id is the position, so it does not stay with a comment when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        CommentViewHolder holder;
        // Only a fresh row is inflated and has its views looked up; a recycled one returns its
        // holder through getTag.
        if (null == convertView)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_comment_item, null);

            holder = new CommentViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.main_thumb);
            holder.nickname = (TextView) convertView.findViewById(R.id.main_title);
            holder.badge = (ImageView) convertView.findViewById(R.id.item_thumb);
            holder.subtitle = (TextView) convertView.findViewById(R.id.comment_item_subtitle);
            holder.content = (TextView) convertView.findViewById(R.id.comment_item_content);
            holder.timeText = (TextView) convertView.findViewById(R.id.comment_item_time);

            convertView.setTag(holder);
        }
        else
        {
            holder = (CommentViewHolder) convertView.getTag();
        }

        // Hidden on each bind, so no row of this list shows the divider.
        convertView.findViewById(R.id.group_divider).setVisibility(View.GONE);

        // Fields are bound only for a comment with user info, and then getProduction() must be
        // non-null too; without it they are cleared, so a recycled row keeps nothing of another.
        if (comments.get(position).getUserInfo() != null)
        {
            // A star value of 1 shows the author mark line; any other value hides it, so a
            // recycled row is reset either way.
            if (comments.get(position).getUserInfo().getStar() == 1)
            {
                convertView.findViewById(R.id.author_markline).setVisibility(View.VISIBLE);
            }
            else
            {
                convertView.findViewById(R.id.author_markline).setVisibility(View.GONE);
            }
            holder.nickname.setText(comments.get(position).getUserInfo().getUserName());
            holder.content.setText(comments.get(position).getContent());
            holder.subtitle.setText(comments.get(position).getProduction().getPname());

            String time = comments.get(position).getCtime();
            // Same conversion as the action list: the leading yyyy-MM-dd HH:mm part is parsed,
            // trailing text is ignored, and the date is rewritten with seconds for
            // formatRelativeTime.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            if (time != null)
            {
                try
                {
                    Date date = sdf.parse(time);
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    FormatTimeUtil formatTimeUtil = new FormatTimeUtil(context);
                    holder.timeText.setText(formatTimeUtil.formatRelativeTime(sdf2.format(date)));
                }
                catch (ParseException e)
                {
                    // nothing to do
                }
            }

            // Both images use the shared ImageLoader with the same default drawable; the badge
            // image comes from the comment's feed image, not from the user.
            ImageLoader.getInstance(context).display(comments.get(position).getUserInfo().getAvatarMiddle(), holder.avatar, R.drawable.def_thumb_985688087);
            ImageLoader.getInstance(context).display(comments.get(position).getFeedImageUrl(), holder.badge, R.drawable.def_thumb_985688087);
        }
        else
        {
            // Every field the other branch sets is cleared here, including the mark line and both
            // images.
            convertView.findViewById(R.id.author_markline).setVisibility(View.GONE);
            holder.nickname.setText("");
            holder.content.setText("");
            holder.subtitle.setText("");
            holder.timeText.setText("");
            ImageLoader.getInstance(context).display("", holder.avatar, R.drawable.def_thumb_985688087);
            ImageLoader.getInstance(context).display("", holder.badge, R.drawable.def_thumb_985688087);
        }

        return convertView;
    }

}
