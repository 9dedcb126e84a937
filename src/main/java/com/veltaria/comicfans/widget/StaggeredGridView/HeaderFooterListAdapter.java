/*
 * Wraps a ListAdapter with an optional single header view placed before its items and an optional
 * single footer after them. It translates positions so the wrapped adapter only ever sees its own
 * offsets. The header and footer get fixed view types 0 and 1, and the wrapped adapter's types are
 * shifted up by two so none collide. Data-set observers go straight to the wrapped adapter, so its
 * change notifications reach the grid directly.
 */
package com.veltaria.comicfans.widget.StaggeredGridView;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

public final class HeaderFooterListAdapter
  implements WrapperListAdapter {
    public static int EXTRA_VIEW_TYPES = 0;
    public static int FOOTER_VIEW_TYPE = 0;
    public static int HEADER_VIEW_TYPE = 0;
    public static int WRAPPED_VIEW_TYPE_OFFSET;
    boolean allItemsEnabled;
    View footerView;
    private int footerCount;
    View headerView;
    private int headerCount;
    private ListAdapter wrappedAdapter;

    /**
     * HEADER_VIEW_TYPE keeps its default of 0, and the wrapped offset equals the number of extra
     * types, which is two.
     */
    static
    {
      FOOTER_VIEW_TYPE = 1;
      EXTRA_VIEW_TYPES = 2;
      WRAPPED_VIEW_TYPE_OFFSET = 2;
    }

    public HeaderFooterListAdapter(View header, View footer, ListAdapter adapter)
    {
      headerCount = -1;
      footerCount = -1;
      wrappedAdapter = adapter;
      // Each count ends up 0 or 1, because there is at most one header and one footer.
      if (header == null)
        headerCount = 0;
      else
      {
        headerCount = 1;
        headerView = header;
      }
      if (footer == null)
        footerCount = 0;
      else
      {
        footerCount = 1;
        footerView = footer;
      }
      allItemsEnabled = true;
    }

    @Override
    public final boolean areAllItemsEnabled()
    {
      return (wrappedAdapter == null) || ((allItemsEnabled) && (wrappedAdapter.areAllItemsEnabled()));
    }

    @Override
    public final int getCount()
    {
      if (wrappedAdapter != null)
        return headerCount + footerCount + wrappedAdapter.getCount();
      return headerCount + footerCount;
    }

    @Override
    public final Object getItem(int position)
    {
      if (position < headerCount)
        return headerView;
      int offset = position - headerCount;
      if ((wrappedAdapter != null) && (offset < wrappedAdapter.getCount()))
        return wrappedAdapter.getItem(offset);
      // Any position past the wrapped items returns the footer view, as does every non-header
      // position when no adapter is wrapped. That view is null when no footer was given.
      return footerView;
    }

    @Override
    public final long getItemId(int position)
    {
      if ((wrappedAdapter != null) && (position >= headerCount))
      {
        int offset = position - headerCount;
        if (offset < wrappedAdapter.getCount())
          return wrappedAdapter.getItemId(offset);
      }
      // Header and footer positions report id -1.
      return -1L;
    }

    @Override
    public final int getItemViewType(int position)
    {
      if (position < headerCount)
        return HEADER_VIEW_TYPE;
      if ((wrappedAdapter != null) && (position >= headerCount) && (position - headerCount < wrappedAdapter
          .getCount()))
        return wrappedAdapter.getItemViewType(position - headerCount) + WRAPPED_VIEW_TYPE_OFFSET;
      return FOOTER_VIEW_TYPE;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
      if (position < headerCount)
        return headerView;
      int offset = position - headerCount;
      if ((wrappedAdapter != null) && (offset < wrappedAdapter.getCount()))
        return wrappedAdapter.getView(offset, convertView, parent);
      return footerView;
    }

    @Override
    public final int getViewTypeCount()
    {
      // Adds two types for the header and footer; this count must stay in step with
      // EXTRA_VIEW_TYPES and WRAPPED_VIEW_TYPE_OFFSET.
      if (wrappedAdapter != null)
        return wrappedAdapter.getViewTypeCount() + EXTRA_VIEW_TYPES;
      return 1;
    }

    @Override
    public final ListAdapter getWrappedAdapter()
    {
      return wrappedAdapter;
    }

    @Override
    public final boolean hasStableIds()
    {
      if (wrappedAdapter != null)
        return wrappedAdapter.hasStableIds();
      return false;
    }

    @Override
    public final boolean isEmpty()
    {
      // The header and footer are not counted, so an adapter with only those still reports itself
      // empty.
      return (wrappedAdapter == null) || (wrappedAdapter.isEmpty());
    }

    @Override
    public final boolean isEnabled(int position)
    {
      if (position < headerCount)
        return true;
      int offset = position - headerCount;
      // The header is always enabled, while the footer is never enabled; with no wrapped adapter,
      // every non-header position is disabled.
      if ((wrappedAdapter == null) || (offset >= wrappedAdapter.getCount()))
        return false;
      return wrappedAdapter.isEnabled(offset);
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver observer)
    {
      // Without a wrapped adapter the observer is silently dropped, so no change notifications
      // arrive.
      if (wrappedAdapter != null)
        wrappedAdapter.registerDataSetObserver(observer);
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer)
    {
      if (wrappedAdapter != null)
        wrappedAdapter.unregisterDataSetObserver(observer);
    }
}
