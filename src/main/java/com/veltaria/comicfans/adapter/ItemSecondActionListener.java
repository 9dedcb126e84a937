/*
 * Passes a tap on an ActiveAdapter3 row's reply area to the adapter's WorkActionListener as
 * onSecondAction with that row's position.
 */
package com.veltaria.comicfans.adapter;

import android.view.View;

final class ItemSecondActionListener
		implements View.OnClickListener
{
	final ActiveAdapter3 outer;
	private final int position;

	ItemSecondActionListener(ActiveAdapter3 adapter, int position)
	{
		this.outer = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		this.outer.actionListener.onSecondAction(this.position);
	}
}
