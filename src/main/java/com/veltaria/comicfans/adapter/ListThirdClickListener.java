/*
 * Passes a tap on a ListAdapter2 row's share area to the adapter's listener as onThirdAction with
 * the bound position.
 */
package com.veltaria.comicfans.adapter;

import android.view.View;

final class ListThirdClickListener
		implements View.OnClickListener
{
	final ListAdapter2 outer;
	private final int position;

	ListThirdClickListener(ListAdapter2 adapter, int position)
	{
		this.outer = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		this.outer.listener.onThirdAction(this.position);
	}
}
