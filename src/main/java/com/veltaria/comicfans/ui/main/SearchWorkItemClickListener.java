/*
 * Opens the detail screen when a result on the works grid is long-pressed, passing the entry's
 * feed id and uid.
 */
package com.veltaria.comicfans.ui.main;

import android.content.Intent;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.widget.StaggeredGridView.OnItemLongPressListener;

final class SearchWorkItemClickListener implements OnItemLongPressListener{
	final SearchWorkActivity activity;
	SearchWorkItemClickListener(SearchWorkActivity activity){
		this.activity=activity;
	}
	@Override
    public final void onItemLongPress(int position) {
		Intent intent = new Intent(activity,
				ActiveInfoActivity2.class);
		intent.putExtra("feed_id", activity.works.get(position).getFeedId());
		intent.putExtra("sourceId", activity.works.get(position).getUid());

		// Started with startActivity rather than for a result, so no outcome comes back to the
		// search screen.
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.anim_left_in,
		        R.anim.anim_left_out);

    }
};
