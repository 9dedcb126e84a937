/*
 * Lays hot tags out two per row: row n shows tags 2n and 2n+1 in its left and right text views.
 * getView binds both cells and attaches left and right click listeners. Each listener parses the
 * tapped tag's pid and passes it to the OnHotTagClickListener set through setTagListener.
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
import com.veltaria.comicfans.dto.HotTagsDTO;

import java.util.List;

public final class HotTagsAdapter extends BaseAdapter {

	private Context context;
	List<HotTagsDTO> tags;

	public HotTagsAdapter(final Context context, final List<HotTagsDTO> tags) {
		this.context = context;
		this.tags = tags;
	}

	public void setTagListener(final OnHotTagClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// Rows needed for the pairs: 5 tags give ceil(2.5) = 3 rows, 4 tags give 2, and an empty
		// list gives 0.
		final int length = tags.size();
		if (length <= 0) {
			return 0;
		}
		return (int) Math.ceil(length / 2.0);
	}

	@Override
	public Object getItem(final int position) {
		return tags.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	/**
	 * Set by setTagListener. Both click listeners call it without a null check, so it must be set
	 * before any tap.
	 */
	OnHotTagClickListener listener;

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {

		HotTagHolder item;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.hdima_common_hot_tag_list_item, null);

			item = new HotTagHolder();
			item.left = (TextView) convertView
					.findViewById(R.id.hdima_common_hot_tag_list_item_left);
			item.right = (TextView) convertView
					.findViewById(R.id.hdima_common_hot_tag_list_item_right);
			convertView.setTag(item);
		} else {
			item = (HotTagHolder) convertView.getTag();
		}

		item.left.setText(tags.get(position * 2).getPname());

		// With an odd count, the last row has no right tag. That cell is made INVISIBLE, which
		// keeps its space, instead of showing text left over from a recycled row.
		if (position * 2 + 1 < tags.size()) {
			item.right.setVisibility(View.VISIBLE);
			item.right.setText(tags.get(position * 2 + 1).getPname());
		} else {
			item.right.setVisibility(View.INVISIBLE);
		}
		
		/**
		 * Listener
		 */
		item.left.setOnClickListener(new HotTagLeftClickListener(this,
				position));
		item.right.setOnClickListener(new HotTagRightClickListener(this,
				position));

		return convertView;
	}

}
