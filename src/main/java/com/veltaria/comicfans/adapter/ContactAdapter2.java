/*
 * Adapts a list of ContactDTO to rows that show only the contact's small avatar, loaded through
 * the app ImageLoader with default_avatar as the placeholder. Each row is inflated from
 * item_contact2 once, and its ImageView is cached in a ContactViewHolder set as the view tag, so
 * recycled rows skip the lookup.
 */
package com.veltaria.comicfans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.ContactDTO;
import com.veltaria.comicfans.utils.imageload.ImageLoader;

import java.util.List;

public final class ContactAdapter2 extends BaseAdapter {
	private Context context;
    private List<ContactDTO> contacts;

    public ContactAdapter2(Context context, List<ContactDTO> contacts) {
    	this.context = context;
    	this.contacts = contacts;
    }

    @Override
	public final int getCount() {
		return contacts.size();
    }

    @Override
	public final Object getItem(int position) {
		return contacts.get(position);
    }

    @Override
	public final long getItemId(int position) {
		// Item ids are the positions themselves, so they change when items move.
		return position;
    }

    @Override
	public final View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder contactViewHolder;
		if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_contact2, null);
            contactViewHolder = new ContactViewHolder();
			contactViewHolder.avatar = (ImageView) convertView.findViewById(R.id.contact_avatar);
            convertView.setTag(contactViewHolder);
        } else {
            contactViewHolder = (ContactViewHolder) convertView.getTag();
        }
		// The avatar load is requested on every bind, recycled rows included, for the contact at
		// the current position.
		ImageLoader.getInstance(context).display(
				contacts.get(position).getAvatarSmall(), contactViewHolder.avatar,
                R.drawable.default_avatar);
        return convertView;
    }
}
