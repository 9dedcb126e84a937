package com.veltaria.comicfans.ui.post;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltaria.comicfans.R;

/**
 * Returns a tapped suggestion to the calling screen as a result intent carrying the work's name
 * and pid, then closes with a slide-up animation. The name comes from the suggestion adapter and
 * the pid from hotWorks at the same position.
 */
final class PicItemClickListener implements AdapterView.OnItemClickListener {
	final ZuoPinActivity activity;
	PicItemClickListener(ZuoPinActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String name = (String) activity.suggestionAdapter.getItem(position);
		Intent intent = new Intent(activity, PublishedActivity.class);
		intent.putExtra("works_name", name);
		intent.putExtra("pid", activity.hotWorks.get(position).getPid());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}
}
