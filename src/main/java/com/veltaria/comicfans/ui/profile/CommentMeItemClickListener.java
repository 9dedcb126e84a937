/*
 * Opens the feed detail screen for a tapped comment and uses the comment's row id as the feed id.
 */
package com.veltaria.comicfans.ui.profile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.ui.main.ActiveInfoActivity2;

final class CommentMeItemClickListener implements AdapterView.OnItemClickListener {

	final CommentMeActivity activity;

	CommentMeItemClickListener(CommentMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> listView, View view,
			int position, long id) {
		Intent intent = new Intent(activity, ActiveInfoActivity2.class);
		// The row id is a string, so it is trimmed and parsed, e.g. " 42 " gives 42. The list
		// index is position - 1, so position 1 reads commentList index 0.
		intent.putExtra("feed_id",
				Integer.valueOf(activity.commentList
						.get(position - 1).getRowId().trim()));
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_to_right);
	}
}
