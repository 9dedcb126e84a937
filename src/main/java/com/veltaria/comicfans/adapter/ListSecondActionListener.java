/*
 * Passes a tap on an ActiveAdapter row to that adapter's listener as onSecondAction, with the
 * position fixed when the listener was made.
 */
package com.veltaria.comicfans.adapter;

import android.view.View;

final class ListSecondActionListener
		implements View.OnClickListener
{
	final ActiveAdapter outer;
	private final int position;

	ListSecondActionListener(ActiveAdapter adapter, int position)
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
