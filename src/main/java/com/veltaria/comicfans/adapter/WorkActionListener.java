/*
 * Receives like, reply and share taps from ActiveAdapter3 rows, each with the row position.
 */
package com.veltaria.comicfans.adapter;

public abstract interface WorkActionListener
{
	public abstract void onFirstAction(int position);

	public abstract void onSecondAction(int position);

	public abstract void onThirdAction(int position);
}
