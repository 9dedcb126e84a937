/*
 * Holds the avatar ImageView of an item_contact2 row, kept as the row's tag.
 */
package com.veltaria.comicfans.adapter;

import android.widget.ImageView;

final class ContactViewHolder {
    ImageView avatar;
}
