/*
 * Passes a tap on a ListAdapter2 row's like area to the adapter's listener as onFirstAction with
 * the bound position.
 */
package com.veltaria.comicfans.adapter;

import android.view.View;

final class ListFirstClickListener
		implements View.OnClickListener
{
	final ListAdapter2 outer;
	private final int position;

	ListFirstClickListener(ListAdapter2 adapter, int position)
	{
		this.outer = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		this.outer.listener.onFirstAction(this.position);
	}
}
