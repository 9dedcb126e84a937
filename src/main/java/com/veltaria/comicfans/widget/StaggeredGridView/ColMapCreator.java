/*
 * Parcelable creator that rebuilds StaggeredGridView.ColMap objects from a Parcel and allocates
 * typed arrays of them.
 */
package com.veltaria.comicfans.widget.StaggeredGridView;

import android.os.Parcel;
import android.os.Parcelable;

final class ColMapCreator
  implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
      return new StaggeredGridView.ColMap(parcel, (byte) 0);
    }

    @Override
    public final Object[] newArray(int size)
    {
      return new StaggeredGridView.ColMap[size];
    }
}
