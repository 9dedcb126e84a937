/*
 * Reacts to a long press on the newest grid: it records the position and opens the detail screen
 * with the entry's feed id and uid.
 */
package com.veltaria.comicfans.ui.main;

import android.content.Intent;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.widget.StaggeredGridView.OnItemLongPressListener;

final class NewestItemClickListener implements OnItemLongPressListener{
	final NewestFragment fragment;
	NewestItemClickListener(NewestFragment fragment){
		this.fragment=fragment;
	}
	@Override
    public final void onItemLongPress(int position) {
		// Unlike the list fragment, position indexes feeds directly, with no offset.
		fragment.selectedPosition=position;
		Intent intent = new Intent( fragment.getActivity(),
				ActiveInfoActivity2.class);
		intent.putExtra("feed_id", fragment.feeds.get(position).getFeedId());
		intent.putExtra("sourceId",
				fragment.feeds.get(position).getUid());
		// Request code 222 lets the host activity tell this result apart from others.
		fragment.getActivity().startActivityForResult(intent, 222);
		fragment.getActivity().overridePendingTransition(R.anim.anim_left_in,
		        R.anim.anim_left_out);

    }
};
