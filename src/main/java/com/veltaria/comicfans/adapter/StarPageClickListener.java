/*
 * When an ActiveAdapter3 row's avatar is tapped, starts HomePageActivity with the item's uid as
 * "star_id", then casts context5 to Activity and overrides the transition with the app's enter and
 * exit animations.
 */
package com.veltaria.comicfans.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.ui.profile.HomePageActivity;

final class StarPageClickListener
		implements View.OnClickListener
{
	final ActiveAdapter3 outer;
	private final int position;

	StarPageClickListener(ActiveAdapter3 adapter, int position)
	{
		this.outer = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent(this.outer.context5,
				HomePageActivity.class);
		intent.putExtra("star_id", this.outer.items4.get(this.position).getUid());
		this.outer.context5.startActivity(intent);
		((Activity) this.outer.context5).overridePendingTransition(R.anim.activity_enter_anim,
				R.anim.activity_exit_anim);
	}
}
