/*
 * Rebuilds an AttachInfoDTO from a Parcel by reading seven strings and then two ints in a fixed
 * sequence, and newArray supplies arrays typed to the same class.
 */
package com.veltaria.comicfans.dto;

import android.os.Parcel;
import android.os.Parcelable;

final class AttachInfoCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		AttachInfoDTO attachInfoDTO = new AttachInfoDTO();
		// Parcel reads are positional, so whatever writes this parcel must emit the same values in
		// exactly this order. A mismatch shifts every later field.
		attachInfoDTO.attachId = source.readString();
		attachInfoDTO.attachName = source.readString();
		attachInfoDTO.attachUrl = source.readString();
		attachInfoDTO.extension = source.readString();
		attachInfoDTO.size = source.readString();
		attachInfoDTO.attachSmall = source.readString();
		attachInfoDTO.attachMiddle = source.readString();
		attachInfoDTO.width = source.readInt();
		attachInfoDTO.height = source.readInt();
		return attachInfoDTO;
	}

	@Override
	public final Object[] newArray(int size) {
		return new AttachInfoDTO[size];
	}
}
