/*
 * Declares three row-action callbacks, each receiving the position of the tapped row.
 */
package com.veltaria.comicfans.adapter;

public abstract interface ListActionListener
{
	public abstract void onFirstAction(int position);

	public abstract void onSecondAction(int position);

	public abstract void onThirdAction(int position);
}
