/*
 * Rebuilds a ContactDTO from a Parcel by reading fourteen strings, then three ints, then two more
 * strings, strictly in sequence into the contact's fields.
 */
package com.veltaria.comicfans.dto;

import android.os.Parcel;
import android.os.Parcelable;

final class ContactCreator implements Parcelable.Creator{

	@Override
	public final Object createFromParcel(Parcel source) {
		ContactDTO contact = new ContactDTO();
		contact.uid = source.readString();
		contact.login = source.readString();
		contact.uname = source.readString();
		contact.logo = source.readString();
		contact.email = source.readString();
		contact.sex = source.readString();
		contact.mobile = source.readString();
		contact.ctime = source.readString();
		contact.lastLoginTime = source.readString();
		contact.registerType = source.readString();
		contact.loginSalt = source.readString();
		contact.searchKey = source.readString();
		contact.firstLetter = source.readString();
		contact.location = source.readString();
		// The three int flags sit between location and the avatar strings. A Parcel carries no
		// field names and is read by position, so any writer must keep that same interleaving.
		contact.isActive = source.readInt();
		contact.isInit = source.readInt();
		contact.isAudit = source.readInt();
		contact.avatarSmall = source.readString();
		contact.avatarMiddle = source.readString();
		return contact;
	}

	@Override
	public final Object[] newArray(int size) {
		// The array is typed as ContactDTO[], so arrays made through this creator can be cast to
		// that type.
		return new ContactDTO[size];
	}
	
}
