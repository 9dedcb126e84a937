/*
 * Binds a list of ActiveDTO posts into recycled row views for an AnimatedListAdapter, which calls
 * createView for each position. Each row shows the poster's name and badge tags, shortened content
 * text, a relative post time, a like icon and counts, an avatar and an attached image sized from
 * the screen width. createView keeps child views in a ListItemViewHolder stored as the view tag.
 * On every call it rebinds each field and click listener from items2. Taps go to listener objects
 * built with this adapter and the row index.
 */
package com.veltaria.comicfans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter2.AnimatedListAdapter;
import com.veltaria.comicfans.adapter2.ScrollSpeedListener;
import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.utils.DimensionUtil;
import com.veltaria.comicfans.utils.FormatTimeUtil;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.utils.ScreenUtil;
import com.veltaria.comicfans.utils.imageload.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 
 * item数据源适配器
 * 
 */
public final class ActiveAdapter extends AnimatedListAdapter {

	/**
	 * The constructor's references, read by createView, getCount and getItem. items2 is the
	 * caller's list, not a copy, so the adapter sees later changes the caller makes to it.
	 */
	Context context2;
	List<ActiveDTO> items2;
	ListActionListener listener;

	/**
	 * Passes a fresh ScrollSpeedListener and the same list to the superclass, then keeps its own
	 * references to the context and list.
	 */
	public ActiveAdapter(final Context context, final List<ActiveDTO> items) {
		super(context, new ScrollSpeedListener(), items);
		this.context2 = context;
		this.items2 = items;
	}

	@Override
	protected View createView(final int idx, View convertView) {
		LogUtils.log("updateNEW", "getview");
		ListItemViewHolder item;
		// A null convertView means no view is ready for reuse. The layout is inflated once and
		// every child is looked up into the holder, so later binds only read the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context2).inflate(
					R.layout.hdima_frag_posts_list_item, null);
			item = new ListItemViewHolder();
			item.avatar = (ImageView) convertView
					.findViewById(R.id.hdima_posts_list_item_user_avatar_view);
			item.badge = (ImageView) convertView
					.findViewById(R.id.hdima_follow_friends_item_avatar_view);
			item.title = (TextView) convertView
					.findViewById(R.id.hdima_posts_list_item_title_view);
			item.subtitle = (TextView) convertView
					.findViewById(R.id.hdima_posts_list_item_subtitle_view);
			item.content = (TextView) convertView
					.findViewById(R.id.hdima_posts_list_item_like_count_view);
			item.time = (TextView) convertView
					.findViewById(R.id.hdima_posts_list_item_comment_count_view);
			item.diggCount = (TextView) convertView
					.findViewById(R.id.hdima_posts_list_item_has_liked_count_view);
			item.commentCount = (TextView) convertView
					.findViewById(R.id.hdima_posts_list_item_has_share_count_view);
			item.imageContainer = (FrameLayout) convertView
					.findViewById(R.id.hdima_posts_list_item_image_container);
			item.image = (ImageView) convertView
					.findViewById(R.id.hdima_posts_list_item_image_view);
			item.likeIcon = (ImageView) convertView
					.findViewById(R.id.hdima_posts_list_item_no_like_icon_view);
			item.likeLayout = (LinearLayout) convertView
					.findViewById(R.id.hdima_posts_list_item_no_like);
			item.commentLayout = (LinearLayout) convertView
					.findViewById(R.id.hdima_posts_list_item_has_like);
			item.shareLayout = (LinearLayout) convertView
					.findViewById(R.id.hdima_posts_list_item_share_layout);
			convertView.setTag(item);
		} else {
			item = (ListItemViewHolder) convertView.getTag();
		}

		// Clears any bitmap left from the row this view showed before, so it isn't seen while the
		// new attachment loads.
		item.image.setImageBitmap(null);
		// Height for the image container: the screen width minus the value
		// DimensionUtil.getDialogWidth returns. It is applied below with a MATCH_PARENT width.
		final int imageHeight = ScreenUtil.getScreenWidth(context2) - DimensionUtil.getDialogWidth(context2);
		/**
		 * Listener
		 */
		item.avatar.setOnClickListener(new AdClickListener(this));

		// Only the row at index 0 shows the avatar view; all others hide it with GONE, which also
		// frees its space. Both branches are needed because a recycled view keeps the last
		// visibility set on it.
		if (idx == 0) {
			item.avatar.setVisibility(View.VISIBLE);
		} else {
			item.avatar.setVisibility(View.GONE);
		}

		// 明星头像
		if (items2.get(idx).getIsStar() == 1) {
			convertView.findViewById(R.id.tag_star_container).setVisibility(
					View.VISIBLE);
		} else {
			convertView.findViewById(R.id.tag_star_container).setVisibility(
					View.GONE);
		}

		// The star and V tag containers aren't kept in the holder, so they are looked up on every
		// bind. Each one is VISIBLE only when its flag is exactly 1 and GONE otherwise.
		if (items2.get(idx).getIsV() == 1) {
			convertView.findViewById(R.id.tag_v_container).setVisibility(
					View.VISIBLE);
		} else {
			convertView.findViewById(R.id.tag_v_container).setVisibility(
					View.GONE);
		}

		// These listeners are rebuilt on each bind with the current idx. A recycled view would
		// otherwise report the index of the row it held before.
		item.badge.setOnClickListener(new ActiveStarClickListener(this, idx));
		item.title.setOnClickListener(new ActiveNameClickListener(this, idx));
		final LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, imageHeight);

		item.imageContainer.setLayoutParams(p2);
		item.title.setText(items2.get(idx).getUname());
		
		item.subtitle.setText(items2.get(idx).getPname());

		// Content longer than 200 characters is cut and given a trailing "..."; shorter content is
		// shown whole. The result is placed after the R.string.views text.
		String content = items2.get(idx).getContent();
		String descContent;
		if (content.length() > 200) {
			descContent = content.substring(0, 199) + "...";
		} else {
			descContent = content;
		}
		item.content.setText(context2.getString(R.string.views) + descContent);

		// ctime is parsed as "yyyy-MM-dd HH:mm" and written back with seconds, which come out as
		// 00, for formatRelativeTime. If ctime is null or fails the pattern, the time view's text
		// is left unchanged and the parse error is only printed.
		final String time = items2.get(idx).getCtime();
		final SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm");
		Date currenTime;
		if (time != null) {
			try {
				currenTime = formatter.parse(time);

				SimpleDateFormat formatter2 = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String dateString = formatter2.format(currenTime);

				FormatTimeUtil formatTimeUtil = new FormatTimeUtil(context2);
				String likeTime = formatTimeUtil
						.formatRelativeTime(dateString);
				item.time.setText(likeTime);
			} catch (final ParseException e) {
				e.printStackTrace();
			}
		}
		// The like icon uses the focused drawable when getIsDigg() is 1 and the dark one for any
		// other value.
		if (items2.get(idx).getIsDigg() == 1) {
			item.likeIcon
					.setBackgroundResource(R.drawable.hdima_common_atom_like_focus_2);
		} else {
			item.likeIcon
					.setBackgroundResource(R.drawable.hdima_common_atom_like_dark);
		}
		item.diggCount.setText(String.valueOf(items2.get(idx).getDiggCount()));
		item.commentCount.setText(String.valueOf(items2.get(idx).getCommentCount()));

		// The badge view loads the middle avatar with default_avatar_1 as its placeholder, while
		// the attached image passes 0 as its placeholder argument.
		ImageLoader.getInstance(context2).display(items2.get(idx).getAvatarMiddle(),
				item.badge, R.drawable.default_avatar_1);
		ImageLoader.getInstance(context2).display(items2.get(idx).getAttachMiddle(),
				item.image,0);

		item.likeLayout.setOnClickListener(new ListFirstActionListener(this,
				idx));

		item.commentLayout.setOnClickListener(new ListSecondActionListener(
				this, idx));

		item.shareLayout.setOnClickListener(new ListThirdActionListener(this,
				idx));

		return convertView;
	}

	@Override
	public int getCount() {
		return this.items2.size();
	}

	@Override
	public Object getItem(final int position) {
		return this.items2.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// Ids are positions, so an item's id changes when items before it are inserted or removed.
		return position;
	}

	public void setListener(final ListActionListener listener) {
		this.listener = listener;
	}

}
