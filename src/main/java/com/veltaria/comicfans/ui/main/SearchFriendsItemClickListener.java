/*
 * Opens the profile page for the tapped search result and passes that star's user id as star_id.
 */
package com.veltaria.comicfans.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.ui.profile.HomePageActivity;

final class SearchFriendsItemClickListener implements AdapterView.OnItemClickListener {
	final SearchFriendsActivity activity;
	SearchFriendsItemClickListener(SearchFriendsActivity activity){
		this.activity=activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(activity, HomePageActivity.class);
		// position indexes stars directly, so the list rows must line up with stars one to one.
		intent.putExtra("star_id", activity.stars.get(position).getUserId());
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.anim_left_in,
		        R.anim.anim_left_out);
	}
};
