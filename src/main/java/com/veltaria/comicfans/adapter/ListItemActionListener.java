/*
 * Receives like, comment and share taps from ListAdapter2 rows, each with the row position.
 */
package com.veltaria.comicfans.adapter;

public abstract interface ListItemActionListener
{
	public abstract void onFirstAction(int position);

	public abstract void onSecondAction(int position);

	public abstract void onThirdAction(int position);
}
