/*
 * Binds contacts to rows with avatar, name, an author mark and a checkbox showing whether the
 * contact is among the selected contacts. Rows are inflated once and reused through a holder tag.
 * When the adapter's context is the friend search activity, the checkbox is hidden. Selection is
 * matched by uid, so the selected list may hold different objects from the contacts list.
 */
package com.veltaria.comicfans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.ContactDTO;
import com.veltaria.comicfans.utils.imageload.ImageLoader;

import java.util.List;

public final class ContactAdapter3 extends BaseAdapter
{
    private Context context;

    private List<ContactDTO> contacts;

    /**
     * Matched against each row by uid on every bind to set the checkbox.
     */
    private List<ContactDTO> selectedContacts;

    public ContactAdapter3(Context context, List<ContactDTO> contacts, List<ContactDTO> selectedContacts)
    {
        this.context = context;
        this.contacts = contacts;
        this.selectedContacts = selectedContacts;
    }

    @Override
    public final int getCount()
    {
        return contacts.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return contacts.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ContactViewHolder2 holder;
        if (null == convertView)
        {
            // Only a fresh row is inflated and looked up; a recycled one returns its
            // ContactViewHolder2 through getTag.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_contact_item2, null);

            holder = new ContactViewHolder2();
            holder.avatar = (ImageView) convertView.findViewById(R.id.main_thumb);
            holder.nameText = (TextView) convertView.findViewById(R.id.contact_item_name);
            holder.badge = (ImageView) convertView.findViewById(R.id.contact_item_thumb);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.choose_contact_checkbox);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ContactViewHolder2) convertView.getTag();
        }

        convertView.findViewById(R.id.group_divider).setVisibility(View.GONE);

        // An isStar value of 1 shows the author mark; any other value hides it.
        if (contacts.get(position).getIsStar() == 1)
        {
            convertView.findViewById(R.id.author_markline).setVisibility(View.VISIBLE);
        }
        else
        {
            convertView.findViewById(R.id.author_markline).setVisibility(View.GONE);
        }

        // Class.toString() gives "class " followed by the full class name, so this matches only
        // that exact activity class and not a subclass.
        if (context.getClass().toString().equals("class com.veltaria.comicfans.ui.main.SearchFriendsActivity"))
        {
            holder.checkBox.setVisibility(View.GONE);
        }

        holder.nameText.setText(contacts.get(position).getUname());

        if (selectedContacts != null)
        {
            // An empty selection unchecks the row without scanning.
            if (selectedContacts.size() == 0)
            {
                holder.checkBox.setChecked(false);
            }
            else
            {
                // Each non-matching entry sets the box unchecked, and a match sets it checked and
                // stops, so the final state is checked only when some uid matches. For example,
                // with selections [A, B] and row uid B, A unchecks, then B checks and breaks.
                for (ContactDTO selectedContact : selectedContacts)
                {
                    if (contacts.get(position).getUid().equals(selectedContact.getUid()))
                    {
                        holder.checkBox.setChecked(true);
                        break;
                    }
                    holder.checkBox.setChecked(false);
                }
            }
        }

        ImageLoader.getInstance(context).display(contacts.get(position).getAvatarSmall(), holder.avatar,
            R.drawable.def_thumb_985688087);

        return convertView;
    }
}
