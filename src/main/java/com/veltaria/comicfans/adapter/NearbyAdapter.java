/*
 * Lists nearby users as rows showing avatar, name, sex, age, distance, a user tag and a follow
 * button. getView reuses the NearbyHolder kept in the view tag and rebinds every field from the
 * NearbyDTO at that position. Like the contact list, it keeps the static ContactManager maps in
 * step with the follow state while binding. After each change it saves the whole user list to
 * CFApplication and UserDao. Follow taps are handled by a NearbyItemClickListener built with this
 * adapter and the position.
 */
package com.veltaria.comicfans.adapter;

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
import com.veltaria.comicfans.dto.NearbyDTO;
import com.veltaria.comicfans.utils.ContactManager;
import com.veltaria.comicfans.utils.FormatTimeUtil;
import com.veltaria.comicfans.utils.imageload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class NearbyAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	List<NearbyDTO> nearby;

	/**
	 * Built once in the constructor and reused on every bind to turn birthdays into ages.
	 */
	private FormatTimeUtil timeFormatter;

	OnNearbyActionListener listener;

	public NearbyAdapter(final Context context, final List<NearbyDTO> nearby) {
		this.context = context;
		this.nearby = nearby;
		inflater = LayoutInflater.from(context);
		timeFormatter = new FormatTimeUtil(context);
	}

	public void setNearbyListener(final OnNearbyActionListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return nearby.size();
	}

	@Override
	public Object getItem(final int position) {
		return nearby.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		NearbyHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.hdiam_layout_search_list,
					null);
			holder = new NearbyHolder();

			holder.avatar = (ImageView) convertView
					.findViewById(R.id.hdima_follow_friends_item_avatar_view);

			holder.name = (TextView) convertView
					.findViewById(R.id.hdima_follow_friends_item_name_view);
			holder.distance = (TextView) convertView
					.findViewById(R.id.hdima_follow_friends_item_distance_view);
			holder.container = convertView
					.findViewById(R.id.hdima_search_list_item_container);
			holder.sex = (TextView) convertView
					.findViewById(R.id.hdima_user_info_sex_icon);
			holder.followButton = (TextView) convertView
					.findViewById(R.id.hdima_follow_friends_item_icon);
			holder.age = (TextView) convertView
					.findViewById(R.id.hdima_user_info_age_icon);
			holder.userTag = (TextView) convertView
					.findViewById(R.id.hdima_follow_friends_item_id_view);
			convertView.setTag(holder);
		} else {
			holder = (NearbyHolder) convertView.getTag();
		}

		// 明星们
		if (nearby.get(position).getStarFlag() == 1) {
			convertView.findViewById(R.id.tag_v_container).setVisibility(
					View.VISIBLE);
		} else {
			convertView.findViewById(R.id.tag_v_container).setVisibility(
					View.GONE);
		}

		// The V container follows getStarFlag(), and the star container is always hidden in this
		// list.
		convertView.findViewById(R.id.tag_star_container).setVisibility(
				View.GONE);

		holder.name.setText(nearby.get(position).getUserName());

		// 性别
		int drawableId = 0;
		// Sex "2" selects the female icon and label; any other value gets the male ones.
		if (nearby.get(position).getSex().equals("2")) {
			drawableId = R.drawable.hdima_common_atom_woman_light_2;
			holder.sex.setText("女生");
		} else {
			drawableId = R.drawable.hdima_common_atom_man_light_2;
			holder.sex.setText("男生");
		}
		// The bounds are set to the drawable's minimum size because setCompoundDrawables draws at
		// the drawable's existing bounds.
		Drawable drawable = context.getResources().getDrawable(drawableId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		holder.sex.setCompoundDrawables(drawable, null, null, null);

		try {
			// Birthday is in seconds. A value of "0" shows a fixed age of 14, and any other value
			// is multiplied by 1000 into milliseconds for calculateAge. A value that doesn't parse
			// leaves the age text unchanged, and the error is only printed.
			if (nearby.get(position).getBirthday().equals("0")) {
				holder.age.setText("14岁");
			} else {
				holder.age.setText(String.valueOf(timeFormatter
						.calculateAge(Long.parseLong(nearby.get(position)
								.getBirthday()) * 1000)) + "岁");
			}
		} catch (final NumberFormatException e1) {
			e1.printStackTrace();
		} catch (final Exception e) {
			e.printStackTrace();
		}

		ImageLoader.getInstance(context).display(nearby.get(position)
				.getAvatarMiddle(), holder.avatar,R.drawable.default_avatar_1);

		try {
			final Double latitude = Double.valueOf(nearby.get(position)
					.getLastLatitude());
			final Double longitude = Double.valueOf(nearby.get(position)
					.getLastLongitude());
			// Distance is in meters. Under 1,000,000 it shows in km with two decimals, so 12345
			// becomes round(1234.5) = 1235, shown as 12.35km. Larger values show fixed text. If any
			// value fails to parse, the field is left as it was.
			final int distance = Integer.parseInt(nearby.get(position)
					.getDistanceDisplay());
			if (distance < 1000000) {
				holder.distance.setText(" "
						+ (Math.round((distance) / 10.0)) / 100.0 + "km");
			} else {
				holder.distance.setText(" 千里之外");
			}
		} catch (final Exception e) {
		}

		// 关注
		int drawableId2 = 0;
		// Uses the same three follow states and the same map sync as the contact list. The map key
		// here is the user id turned into a String.
		if (nearby.get(position).getFollowing() == 1) {
			if (nearby.get(position).getFollower() == 1) {
				holder.followButton
						.setText("相互关注");
				holder.followButton.setTextColor(context.getResources()
						.getColor(R.color.followText));
				holder.followButton
						.setBackgroundResource(R.drawable.custom_main_bg_2);
				drawableId2 = R.drawable.hdima_common_atom_follow_3_dark;

				// A mutual user not already present is added. The whole userMap is then set and
				// saved, so the application, the database and ContactManager hold the same list.
				if (!ContactManager.contactMap.containsKey(nearby.get(position).getUserId())) {
					String conuid = String
							.valueOf(nearby.get(position).getUserId());
					ContactDTO contact = new ContactDTO();
					contact.setUid(conuid);
					contact.setUname(nearby.get(position).getUserName());
					contact.setAvatarMiddle(nearby.get(position)
							.getAvatarMiddle());

					ContactManager.contactMap.put(conuid, contact);

					User user = new User();
					user.setUsername(contact.getUid());
					user.setNick(contact.getUname());
					ContactManager.assignHeader(contact.getUid(), user);
					ContactManager.userMap.put(contact.getUid(), user);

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
				drawableId2 = R.drawable.hdima_common_atom_follow_dark;
			}
		} else {
			holder.followButton.setText("关注");
			holder.followButton.setTextColor(context.getResources().getColor(
					R.color.followed));
			holder.followButton
					.setBackgroundResource(R.drawable.custom_main_bg_2);
			drawableId2 = R.drawable.hdima_common_atom_follow_2_light;

			// A user no longer followed is removed from both maps, and the smaller list is saved.
			String uid = String.valueOf(nearby.get(position).getUserId());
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

		Drawable drawable2 = context.getResources().getDrawable(drawableId2);
		drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
				drawable2.getMinimumHeight());
		holder.followButton.setCompoundDrawables(drawable2, null, null, null);
		// Built on each bind with the current position, so a recycled view reports its present
		// row.
		holder.followButton.setOnClickListener(new NearbyItemClickListener(
				this, position));

		// A non-empty user tag is shown as it is, while a null or empty one shows the fixed text
		// NPC. Both branches set VISIBLE, so this view is never hidden.
		if (nearby.get(position).getUserTag() != null
				&& !nearby.get(position).getUserTag().equals("")) {
			holder.userTag.setVisibility(View.VISIBLE);
			holder.userTag.setText(nearby.get(position).getUserTag());
		} else {
			holder.userTag.setVisibility(View.VISIBLE);
			holder.userTag.setText("NPC");
		}

		return convertView;
	}

}
