/*
 * Passes a tap on a ListAdapter2 row's comment area to the adapter's listener as onSecondAction
 * with the bound position.
 */
package com.veltaria.comicfans.adapter;

import android.view.View;

final class ListSecondClickListener
		implements View.OnClickListener
{
	final ListAdapter2 outer;
	private final int position;

	ListSecondClickListener(ListAdapter2 adapter, int position)
	{
		this.outer = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		this.outer.listener.onSecondAction(this.position);
	}
}
