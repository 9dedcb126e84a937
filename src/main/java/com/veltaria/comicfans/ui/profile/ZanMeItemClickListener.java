/*
 * Opens the feed detail screen for a tapped digg, passes that digg's feed id as the "feed_id"
 * extra and uses a slide transition.
 */
package com.veltaria.comicfans.ui.profile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.ui.main.ActiveInfoActivity2;

final class ZanMeItemClickListener implements AdapterView.OnItemClickListener {

	final ZanMeActivity activity;

	ZanMeItemClickListener(ZanMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> listView, View view,
			int position, long id) {
		Intent intent = new Intent(activity, ActiveInfoActivity2.class);
		// The list index is position - 1, so the row at position 1 opens diggList index 0.
		intent.putExtra("feed_id",
				activity.diggList.get(position - 1).getFeedId());
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_to_right);
	}

}
