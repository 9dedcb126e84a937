/*
 * Passes a tap on an ActiveAdapter3 row's like area to the adapter's WorkActionListener as
 * onFirstAction with that row's position.
 */
package com.veltaria.comicfans.adapter;

import android.view.View;

final class ItemFirstActionListener
		implements View.OnClickListener
{
	final ActiveAdapter3 outer;
	private final int position;

	ItemFirstActionListener(ActiveAdapter3 adapter, int position)
	{
		this.outer = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		this.outer.actionListener.onFirstAction(this.position);
	}
}
