/*
 * Lists TagsDTO titles in item_fragment_tag rows, caching the label in a TagViewHolder on each
 * row's tag. Count and item come from the tag list, and ids are positions.
 */
package com.veltaria.comicfans.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.TagsDTO;

import java.util.List;

/**
 * 标签列表适配器
 */
public final class TagsAdapter
		extends BaseAdapter
{

	private Context context;

	private List<TagsDTO> tags;

	public TagsAdapter(Context context, List<TagsDTO> tags)
	{
		this.context = context;
		this.tags = tags;
	}

	@Override
	public final int getCount()
	{
		return tags.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return tags.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	/**
	 * Turns off lint's ResourceAsColor check for this method.
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public final View getView(int position, View view, ViewGroup parent)
	{
		TagViewHolder holder;
		if (view == null)
		{
			view = LayoutInflater.from(this.context).inflate(
					R.layout.item_fragment_tag, null);
			holder = new TagViewHolder();
			holder.label = ((TextView) view.findViewById(R.id.tv_label));
			view.setTag(holder);
		}
		else
		{
			holder = (TagViewHolder) view.getTag();
		}
		// The color id is resolved through Resources.getColor before it is applied. It is set
		// again on every bind, so recycled rows get it too.
		holder.label.setTextColor(context.getResources().getColor(R.color.comic_main_bg));
		holder.label.setText(this.tags.get(position).getTitle());
		return view;
	}
}
