/*
 * Callback that receives the adapter position of a long-pressed grid item.
 */
package com.veltaria.comicfans.widget.StaggeredGridView;

public abstract interface OnItemLongPressListener
{
  public abstract void onItemLongPress(int position);
}
