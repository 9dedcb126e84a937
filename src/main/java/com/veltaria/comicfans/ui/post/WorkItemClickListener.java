/*
 * Returns the tapped search result to the calling screen: the work's name and pid from
 * searchResults at the tapped position go into a result intent, then the screen closes with a
 * slide-up animation.
 */
package com.veltaria.comicfans.ui.post;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltaria.comicfans.R;

final class WorkItemClickListener implements AdapterView.OnItemClickListener {
	final ZuoPinActivity activity;
	WorkItemClickListener(ZuoPinActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String pname = activity.searchResults.get(position).getPname();
		String pid = activity.searchResults.get(position).getPid();
		Intent intent = new Intent(activity, PublishedActivity.class);
		intent.putExtra("works_name", pname);
		intent.putExtra("pid", pid);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}

}
