/*
 * Adapts a list of HotTagsDTO to rows showing a tag cover and the tag's name. Each bind loads the
 * tag image with an ImageDisplayConfig whose display step is a HotTagImageLoadListener. That
 * listener resizes the cover to the screen width and then calls notifyDataSetChanged on this
 * adapter.
 */
package com.veltaria.comicfans.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.HotTagsDTO;
import com.veltaria.comicfans.utils.imageload.ImageDisplayConfig;
import com.veltaria.comicfans.utils.imageload.ImageLoader;

import java.util.List;

public final class HotTagsAdapter2 extends BaseAdapter {

    /**
     * Package-private so HotTagImageLoadListener can get the screen width through it.
     */
    Context context;
    private List<HotTagsDTO> tags;
    public HotTagsAdapter2(Context context, List<HotTagsDTO> tags) {
    	this.context = context;
    	this.tags = tags;
    }

    @Override
	public final int getCount() {
		return tags.size();
    }

    @Override
	public final Object getItem(int position) {
		return tags.get(position);
    }

    @Override
	public final long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
        HotTagViewHolder holder;
		// Inflates item_hottag2 once per new row and keeps its two views in a HotTagViewHolder
		// tag.
		if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_hottag2, null);
            holder = new HotTagViewHolder();
			holder.coverView = (ImageView) convertView
					.findViewById(R.id.tag_cover);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tag_name);
            convertView.setTag(holder);
        } else {
            holder = (HotTagViewHolder) convertView.getTag();
        }
		// A fresh config and listener are made on each bind, so every load carries its own
		// callback tied to this adapter; 0 is passed as the placeholder resource.
		ImageDisplayConfig imageDisplayConfig = new ImageDisplayConfig();
		imageDisplayConfig.setOptions(new HotTagImageLoadListener(this));
		ImageLoader.getInstance(context).display(
				tags.get(position).getImg(), holder.coverView, 0,
                imageDisplayConfig);
		holder.nameView.setText(tags.get(position).getPname());
        return convertView;
    }
}
