package com.veltaria.comicfans.widget.StaggeredGridView;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The column one laid-out position went into; the grid keeps one per position it has laid out.
 */
final class StaggeredGridView$ColMap implements Parcelable
{
    public static final Parcelable.Creator CREATOR = new ColMapCreator();
    final int column;

    StaggeredGridView$ColMap(int col)
    {
      column = col;
    }

    private StaggeredGridView$ColMap(Parcel parcel)
    {
      column = parcel.readInt();
    }

    StaggeredGridView$ColMap(Parcel parcel, byte unused)
    {
      this(parcel);
    }

    @Override
    public final int describeContents()
    {
      return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags)
    {
      out.writeInt(column);
    }
}
