/*
 * Binds users to grid cells that show the middle-size avatar and the user name. A cell is inflated
 * once and its two views are kept in a holder stored as the tag. A reused cell only gets a new
 * image and new text.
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
import com.veltaria.comicfans.dto.UserInfoDTO;
import com.veltaria.comicfans.utils.imageload.ImageLoader;

import java.util.List;

public final class UserAdapter extends BaseAdapter
{
    private Context context;

    /**
     * Used as given: the count and items are read from it directly.
     */
    private List<UserInfoDTO> users;

    public UserAdapter(Context context, List<UserInfoDTO> users)
    {
        this.context = context;
        this.users = users;
    }

    @Override
    public final int getCount()
    {
        return users.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return users.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ItemHolder holder = null;
        // Only a fresh cell is inflated and looked up; a recycled one returns its ItemHolder
        // through getTag.
        if (null == convertView)
        {
            holder = new ItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_grid_item, null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.main_thumb);
            holder.label = (TextView) convertView.findViewById(R.id.nickname);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ItemHolder) convertView.getTag();
        }

        // The image and the name are set on every bind, so a reused cell never keeps the previous
        // user's data.
        ImageLoader.getInstance(context).display(users.get(position).getAvatarMiddle(), holder.thumbnail,
            R.drawable.def_thumb_985688087);

        holder.label.setText(users.get(position).getUserName());

        return convertView;
    }

}
