/*
 * When an ActiveAdapter row is tapped, starts HomePageActivity with the row item's uid under
 * "star_id", then casts context2 to Activity to override the transition with the app's enter and
 * exit animations.
 */
package com.veltaria.comicfans.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.ui.profile.HomePageActivity;

final class ActiveStarClickListener
		implements View.OnClickListener
{
	final ActiveAdapter outer;
	private final int position;

	ActiveStarClickListener(ActiveAdapter adapter, int position)
	{
		this.outer = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent(this.outer.context2, HomePageActivity.class);
		intent.putExtra("star_id", this.outer.items2.get(this.position).getUid());
		this.outer.context2.startActivity(intent);
		((Activity) this.outer.context2).overridePendingTransition(R.anim.activity_enter_anim, R.anim.activity_exit_anim);
	}
}
