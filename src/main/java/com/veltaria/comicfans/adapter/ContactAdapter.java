/*
 * Lists followed users as rows with avatar, name, intro, a V tag and a follow button whose text,
 * color and icon follow the following and follower flags. While binding, getView also keeps the
 * static ContactManager maps in step. A mutual pair not yet in contactMap is added to contactMap
 * and userMap, and an unfollowed user still in contactMap is removed from both. After either
 * change the whole userMap is set on CFApplication and saved through UserDao.
 */
package com.veltaria.comicfans.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;
import com.veltaria.comicfans.CFApplication;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.ContactDTO;
import com.veltaria.comicfans.utils.ContactManager;
import com.veltaria.comicfans.utils.imageload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 关注好友
 *
 */
public final class ContactAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	List<ContactDTO> contacts;

	/**
	 * Keeps the caller's list by reference and builds the inflater once for all rows.
	 */
	public ContactAdapter(final Context context, final List<ContactDTO> contacts) {
		this.context = context;
		this.contacts = contacts;
		inflater = LayoutInflater.from(context);
	}

	public void setFollowListener(final OnFollowListener listener) {
		this.followListener = listener;
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(final int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	// 点击关注/已关注
	OnFollowListener followListener;

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {

		ContactHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.hdiam_frag_follow_friends_list_item, null);
			holder = new ContactHolder();
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.hdima_follow_friends_item_avatar_view);
			holder.name = (TextView) convertView
					.findViewById(R.id.hdima_follow_friends_item_name_view);
			holder.signature = (TextView) convertView
					.findViewById(R.id.hdima_follow_friends_item_signature_view);
			holder.followButton = (TextView) convertView
					.findViewById(R.id.hdima_follow_friends_item_icon);
			convertView.setTag(holder);
		} else {
			holder = (ContactHolder) convertView.getTag();
		}

		// The star container is always hidden here. The V container is shown only when getIsStar()
		// is 1, and hidden otherwise so a recycled row doesn't keep it.
		convertView.findViewById(R.id.tag_star_container).setVisibility(
				View.GONE);
		if (contacts.get(position).getIsStar() == 1) {
			convertView.findViewById(R.id.tag_v_container).setVisibility(
					View.VISIBLE);
		} else {
			convertView.findViewById(R.id.tag_v_container).setVisibility(
					View.GONE);
		}
		holder.name.setText(contacts.get(position).getUname());
		holder.signature.setText(contacts.get(position).getIntro());
		ImageLoader.getInstance(context).display(contacts.get(position).getAvatarSmall(),
				holder.avatar, R.drawable.default_avatar_1);

		int drawableId = 0;
		// Three states: following and follower gives the mutual label, following only gives the
		// followed label, and neither gives the follow label. Each state sets the text, color,
		// background and an icon id used below.
		if (contacts.get(position).getFollowing() == 1) {
			if (contacts.get(position).getFollower() == 1) {
				holder.followButton
						.setText("相互关注");
				holder.followButton.setTextColor(context.getResources()
						.getColor(R.color.followText));
				holder.followButton
						.setBackgroundResource(R.drawable.custom_main_bg_2);
				drawableId = R.drawable.hdima_common_atom_follow_3_dark;

				String conuid = contacts.get(position).getUid();
				// The mutual user is added only when its uid is not yet in contactMap, so the
				// database write happens once per newly seen uid rather than on every bind. The
				// small avatar is stored in the middle-avatar field.
				if (!ContactManager.contactMap.containsKey(conuid)) {
					ContactDTO contact = new ContactDTO();
					contact.setUid(contacts.get(position).getUid());
					contact.setUname(contacts.get(position).getUname());
					contact.setAvatarMiddle(contacts.get(position)
							.getAvatarSmall());

					ContactManager.contactMap.put(
							contacts.get(position).getUid(), contact);

					User user = new User();
					user.setUsername(contact.getUid());
					user.setNick(contact.getUname());
					ContactManager.assignHeader(contact.getUid(), user);
					ContactManager.userMap.put(contact.getUid(), user);

					// The full userMap, not just the new user, is set on the application and
					// saved, so both hold the same list as ContactManager.
					CFApplication.getInstance().setContactList(
							ContactManager.userMap);
					UserDao dao = new UserDao(context);


					List<User> users = new ArrayList<User>(ContactManager.userMap.values());
					dao.saveContactList(users);
				}
			} else {
				holder.followButton.setText("已关注");
				holder.followButton.setTextColor(context.getResources()
						.getColor(R.color.followText));
				holder.followButton
						.setBackgroundResource(R.drawable.custom_main_bg_2);
				drawableId = R.drawable.hdima_common_atom_follow_dark;
			}
		} else {
			holder.followButton.setText("关注");
			holder.followButton.setTextColor(context.getResources().getColor(
					R.color.followed));
			holder.followButton
					.setBackgroundResource(R.drawable.custom_main_bg_2);
			drawableId = R.drawable.hdima_common_atom_follow_2_light;

			// The reverse of the mutual case: a user no longer followed is dropped from both maps,
			// and the smaller list is saved the same way.
			String uid = contacts.get(position).getUid();
			if (ContactManager.contactMap.containsKey(uid)) {
				ContactManager.contactMap.remove(uid);
				ContactManager.userMap.remove(uid);
				CFApplication.getInstance().setContactList(
						ContactManager.userMap);

				UserDao dao = new UserDao(context);
				List<User> users = new ArrayList<User>(ContactManager.userMap.values());
				dao.saveContactList(users);
			}
		}

		// setCompoundDrawables draws a drawable at its current bounds, so the bounds are set to
		// its minimum size first.
		Drawable drawable = context.getResources().getDrawable(drawableId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());

		holder.followButton.setCompoundDrawables(drawable, null, null, null);
		// follow
		holder.followButton.setOnClickListener(new ContactFollowClickListener(
				this, position));
		return convertView;
	}

}
