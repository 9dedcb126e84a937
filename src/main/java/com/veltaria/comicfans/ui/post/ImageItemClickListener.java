/*
 * Opens ImageGridActivity for the tapped album, passing that album's images as the "imagelist"
 * extra. It then finishes the album list and plays a slide transition.
 */
package com.veltaria.comicfans.ui.post;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltaria.comicfans.R;

import java.io.Serializable;

final class ImageItemClickListener
		implements AdapterView.OnItemClickListener {
	final TestPicActivity activity;

	ImageItemClickListener(TestPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(activity, ImageGridActivity.class);
		intent.putExtra("imagelist",
				(Serializable) activity.albumList.get(position).images);
		activity.startActivity(intent);
		activity.finish();
		// This is called right after startActivity and finish, so the transition applies to this
		// switch.
		activity.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}
}
