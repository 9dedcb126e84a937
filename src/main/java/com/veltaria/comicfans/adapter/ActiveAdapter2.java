/*
 * Binds a list of ActiveDTO feed items to fixed-height rows showing the author, title, prefixed
 * content, a relative post time, badges, like and comment counts, an avatar and a cover image.
 * Child views are looked up once per new row and cached in an ActiveViewHolder stored as the
 * view's tag. On every bind, four click listeners capture the row position and forward it to the
 * ActiveActionListener set through setListener. The like, comment and online layouts map to the
 * first, second and third actions, and the delete view maps to the fourth. The delete view appears
 * only for items whose uid matches the saved user's id.
 */
package com.veltaria.comicfans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter2.AnimatedListAdapter;
import com.veltaria.comicfans.adapter2.ScrollSpeedListener;
import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.dto.UserInfoDTO;
import com.veltaria.comicfans.utils.FormatTimeUtil;
import com.veltaria.comicfans.utils.ScreenUtil;
import com.veltaria.comicfans.utils.UserInfoManager;
import com.veltaria.comicfans.utils.imageload.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class ActiveAdapter2 extends AnimatedListAdapter {

	/**
	 * Keep the context and list that were also handed to the superclass; the list is read by
	 * position on every bind, so changes to it show on the next bind.
	 */
	private Context context3;
    private List<ActiveDTO> items3;
    /**
     * Package-private so the four Active*ClickListener classes can read it when clicked; it stays
     * null until setListener is called, and a click before that throws NullPointerException.
     */
    ActiveActionListener listener;

    public ActiveAdapter2(Context context, List<ActiveDTO> items) {
		super(context, new ScrollSpeedListener(),items);
        context3 = context;
        items3 = items;
    }

    @Override
	protected final View createView(final int position, View convertView) {
        ActiveViewHolder activeViewHolder;
		// Inflates item_firstpage2 only for a fresh row; recycled rows reuse the holder in their
		// tag and skip the findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context3).inflate(
                    R.layout.item_firstpage2, null);
            activeViewHolder = new ActiveViewHolder();
			activeViewHolder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
			activeViewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			activeViewHolder.subtitleView = (TextView) convertView
					.findViewById(R.id.tv_subtitle);
			activeViewHolder.infoView = (TextView) convertView.findViewById(R.id.tv_info);
			activeViewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			activeViewHolder.diggCountView = (TextView) convertView
					.findViewById(R.id.tv_comment);
			activeViewHolder.commentCountView = (TextView) convertView
					.findViewById(R.id.tv_like);
			activeViewHolder.deleteView = (TextView) convertView
					.findViewById(R.id.tv_online);
			activeViewHolder.coverView = (ImageView) convertView.findViewById(R.id.iv_cover);
			activeViewHolder.likeIconView = (ImageView) convertView
					.findViewById(R.id.iv_like);
			activeViewHolder.firstActionLayout = (LinearLayout) convertView
					.findViewById(R.id.layout_like);
			activeViewHolder.secondActionLayout = (LinearLayout) convertView
					.findViewById(R.id.layout_comment);
			activeViewHolder.thirdActionLayout = (LinearLayout) convertView
					.findViewById(R.id.layout_online);
            convertView.setTag(activeViewHolder);
        } else {
            activeViewHolder = (ActiveViewHolder) convertView.getTag();
        }

		// Clears the cover left by this row's previous item, so it does not show while the new
		// cover loads.
		activeViewHolder.coverView.setImageBitmap(null);
		// Half the screen height, e.g. 1920 px gives 960.
		int height = ScreenUtil.getScreenHeight(context3) >> 1;
		// Every row gets full width and the fixed half-screen height, replacing whatever layout
		// params the inflater gave it.
		convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
		activeViewHolder.titleView.setText(items3.get(position).getUname());
		activeViewHolder.subtitleView.setText(items3.get(position).getPname());
		// The content is shown after the charactor_text string resource, which acts as a prefix.
		activeViewHolder.infoView.setText((new StringBuilder(
				String.valueOf(context3.getString(R.string.charactor_text)))).append(
				items3.get(position).getContent()).toString());
		// These badge views are looked up on each bind, not cached in the holder; both branches
		// set visibility so a recycled row does not keep the previous item's badge.
		if (items3.get(position).getIsStar() == 1) {
			convertView.findViewById(R.id.iv_verified).setVisibility(View.VISIBLE);
        } else {
			convertView.findViewById(R.id.iv_verified).setVisibility(View.GONE);
        }
		if (items3.get(position).getIsV() == 1) {
			convertView.findViewById(R.id.iv_important).setVisibility(View.VISIBLE);
        } else {
			convertView.findViewById(R.id.iv_important).setVisibility(View.GONE);
        }
        String timeString = items3.get(position).getCtime();
        // The stored time is parsed at minute precision and reformatted with a seconds field that
        // is always 00 before FormatTimeUtil makes the relative text; a null time or a
        // ParseException leaves timeView as it was.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (null != timeString) {
            Date time;
            try {
                time = sdf.parse(timeString);
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                FormatTimeUtil ft = new FormatTimeUtil(context3);
				activeViewHolder.timeView.setText(ft.formatRelativeTime(sdf.format(time)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        UserInfoManager userInfoManager = UserInfoManager.getInstance();
        UserInfoDTO userInfoDTO = userInfoManager.readUserInfo(context3);
        // Delete shows only when the saved user's id equals the item's uid turned into a string;
        // when no user info is stored, its visibility is not touched.
        if (userInfoDTO != null) {
			if (userInfoDTO.getUserId().equals(
					String.valueOf(items3.get(position).getUid()))) {
				activeViewHolder.deleteView.setVisibility(View.VISIBLE);
            } else {
				activeViewHolder.deleteView.setVisibility(View.GONE);
            }
        }
		if (items3.get(position).getIsDigg() == 1) {
			activeViewHolder.likeIconView
					.setBackgroundResource(R.drawable.favorite_icon);
        } else {
			activeViewHolder.likeIconView
                    .setBackgroundResource(R.drawable.unfavorite_icon);
        }
		activeViewHolder.diggCountView.setText(String.valueOf(items3.get(position)
                .getDiggCount()));
		activeViewHolder.commentCountView.setText(String.valueOf(items3.get(position)
                .getCommentCount()));
		ImageLoader.getInstance(context3).display(items3.get(position).getAvatarMiddle(), activeViewHolder.avatarView, R.drawable.default_avatar);
		ImageLoader.getInstance(context3).display(items3.get(position).getAttachMiddle(), activeViewHolder.coverView, 0);

		// New listeners are attached on every bind, so each captures the position this row shows
		// now, not the position it was inflated for.
		activeViewHolder.firstActionLayout.setOnClickListener(new ActiveFirstClickListener(this, position));
		activeViewHolder.secondActionLayout.setOnClickListener(new ActiveSecondClickListener(this, position));
		activeViewHolder.thirdActionLayout.setOnClickListener(new ActiveThirdClickListener(this, position));
		activeViewHolder.deleteView.setOnClickListener(new ActiveFourthClickListener(this, position));
        return convertView;
    }
	
    public final void setListener(ActiveActionListener listener) {
        this.listener = listener;
    }

    @Override
	public final int getCount() {
		return items3.size();
    }

    @Override
	public final Object getItem(int position) {
		return items3.get(position);
    }

    /**
     * Item ids are simply positions, so they do not stay stable when the list changes.
     */
    @Override
	public final long getItemId(int position) {
        return position;
    }
}
