/*
 * Passes a tap on an ActiveAdapter3 row's share area to the adapter's WorkActionListener as
 * onThirdAction with that row's position.
 */
package com.veltaria.comicfans.adapter;

import android.view.View;

final class ItemThirdActionListener
		implements View.OnClickListener
{
	final ActiveAdapter3 outer;
	private final int position;

	ItemThirdActionListener(ActiveAdapter3 adapter , int position)
	{
		this.outer = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		this.outer.actionListener.onThirdAction(this.position);
	}
}
