/*
 * Shows each HotWorkDTO's production name as one line of item_comic_tag. The TextView is cached in
 * a HotWorkViewHolder on the row's tag. Count and item come straight from the list, and ids are
 * positions.
 */
package com.veltaria.comicfans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.HotWorkDTO;

import java.util.List;

/**
 * 热门作品列表适配器
 */
public final class HotWorkAdapter
		extends BaseAdapter
{
	private Context context;

	private List<HotWorkDTO> items;

	public HotWorkAdapter(Context context, List<HotWorkDTO> items)
	{
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getCount()
	{
		return this.items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View view,
			ViewGroup parent)
	{
		HotWorkViewHolder holder;
		// Inflates only when there is no recycled row; otherwise the cached holder is reused and
		// only the title text is set again.
		if (view == null)
		{
			view = LayoutInflater.from(this.context).inflate(
					R.layout.item_comic_tag, null);
			holder = new HotWorkViewHolder();
			holder.title = ((TextView) view.findViewById(R.id.hot_comic_title));
			view.setTag(holder);
		}
		else
		{
			holder = (HotWorkViewHolder) view.getTag();
		}
		holder.title.setText(this.items.get(position).getPname());
		return view;
	}
}
