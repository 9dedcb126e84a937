/*
 * Adapts a ranked list of RankDTO to rows showing a sized artwork image, the user's name, a sex
 * icon with age, the location, like and comment counts, an avatar and a rank badge. The artwork
 * goes through Volley's ImageLoader on the shared request queue with BitmapCache, and a
 * RankImageResponseListener bound to the row's holder applies the result. The avatar goes through
 * the app's own ImageLoader. The rank shown is the list position plus one, so the list must
 * already be in rank order.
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

import com.android.volley.RequestQueue;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.RankDTO;
import com.veltaria.comicfans.ui.main.BitmapCache;
import com.veltaria.comicfans.utils.FormatTimeUtil;
import com.veltaria.comicfans.utils.imageload.ImageLoader;
import com.veltaria.comicfans.view.STGNetworkImageView;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.List;

public final class RankAdapter extends BaseAdapter {

    private Context context;
    private List<RankDTO> ranks;
    /**
     * RankItemClickListener reads this when a click happens; it is null until setListener is
     * called, and a click before then throws NullPointerException.
     */
    OnRankItemClickListener listener;
    private LayoutInflater inflater;
	RequestQueue requestQueue;
	com.android.volley.toolbox.ImageLoader imageLoader;
	BitmapCache imageCache;
    private FormatTimeUtil timeFormatter;

    public RankAdapter(Context context, List<RankDTO> ranks) {
    	this.context = context;
    	this.ranks = ranks;
    	inflater = LayoutInflater.from(context);
    	timeFormatter = new FormatTimeUtil(context);
		// Each adapter creates its own image loader on the app's one request queue, sharing the
		// BitmapCache instance.
		requestQueue = VolleyHelper.getInstance(context).getRequestQueue();
        imageCache = BitmapCache.getInstance();
		imageLoader = new com.android.volley.toolbox.ImageLoader(requestQueue, imageCache);
    }

    public final void setListener(OnRankItemClickListener listener) {
    	this.listener = listener;
    }

    @Override
	public final int getCount() {
		return ranks.size();
    }

    @Override
	public final Object getItem(int position) {
		return ranks.get(position);
    }

    @Override
	public final long getItemId(int position) {
        return position;
    }

    @Override
	public final View getView(int position, View convertView, ViewGroup parent) {
        RankViewHolder rankViewHolder;
		// Inflates item_rank2 once per new row and caches its views in a RankViewHolder tag.
		if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_rank2,null);
            rankViewHolder = new RankViewHolder();
			rankViewHolder.contentView = convertView.findViewById(R.id.layout_content);
			rankViewHolder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
			rankViewHolder.rankBadge = (ImageView) convertView.findViewById(R.id.rank_badge);
			rankViewHolder.rankText = (TextView) convertView.findViewById(R.id.tv_rank);
			rankViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			rankViewHolder.diggCountView = (TextView) convertView
					.findViewById(R.id.tv_rank_like);
			rankViewHolder.locationView = (TextView) convertView
					.findViewById(R.id.tv_location);
			rankViewHolder.commentCountView = (TextView) convertView
					.findViewById(R.id.tv_rank_comment);
			rankViewHolder.footerView = convertView.findViewById(R.id.layout_bottom);
			rankViewHolder.ageView = (TextView) convertView
                    .findViewById(R.id.tv_age);
			rankViewHolder.picView = (STGNetworkImageView) convertView.findViewById(R.id.cell_image1);
            convertView.setTag(rankViewHolder);
        } else {
            rankViewHolder = (RankViewHolder) convertView.getTag();
        }
		// The item's stored image size goes into the view's mHeight and mWidth fields before the
		// URL is set; each bind makes a new response listener tied to this row's holder.
		rankViewHolder.picView.mHeight = ranks.get(position).getImageHeight();
		rankViewHolder.picView.mWidth = ranks.get(position).getImageWidth();
		rankViewHolder.picView.setImageUrl(ranks.get(position).getAttachMiddle(), imageLoader, new RankImageResponseListener(this, rankViewHolder));
		rankViewHolder.nameView.setText(ranks.get(position).getUserName());
		// The male icon is the default; only a sex value exactly equal to "女" picks
		// favorite_female. A null getSex() throws here.
		int drawableId = R.drawable.favorite_male;
		if (ranks.get(position).getSex().equals("女")) {
            drawableId = R.drawable.favorite_female;
        }
		// iv_verified is always hidden in these rows, while iv_important follows getStar() == 1.
		convertView.findViewById(R.id.iv_verified).setVisibility(View.GONE);
		if (ranks.get(position).getStar() == 1){
			convertView.findViewById(R.id.iv_important).setVisibility(View.VISIBLE);
		} else {
			convertView.findViewById(R.id.iv_important).setVisibility(View.GONE);
		}
		// setCompoundDrawables draws only with explicit bounds, so the drawable is given its
		// minimum width and height first.
		Drawable drawable = context.getResources().getDrawable(drawableId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		rankViewHolder.ageView.setCompoundDrawables(drawable, null, null, null);
		try {
			// A birthday of "0" shows a fixed 14岁; any other value is parsed as a long, multiplied
			// by 1000 and passed to calculateAge. A non-numeric or null birthday is caught and
			// leaves the earlier age text.
			if (ranks.get(position).getBirthday().equals("0")) {
				rankViewHolder.ageView.setText("14岁");
			} else {
                String age = timeFormatter.calculateAge(Long
                        .parseLong(ranks.get(position).getBirthday()) * 1000);
				rankViewHolder.ageView.setText(age + "岁");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
		// Positions 0, 1 and 2 show only the gold, sliver and bronze badges with the number
		// hidden; from position 3 on, the bronze_grey badge and the number (position + 1, so 4 for
		// position 3) both show. The number text is set in every branch.
		if (position == 0) {
			rankViewHolder.rankText.setVisibility(View.GONE);
			rankViewHolder.rankBadge.setVisibility(View.VISIBLE);
			rankViewHolder.rankText.setText(String.valueOf(position + 1));
			rankViewHolder.rankBadge.setImageResource(R.drawable.gold);
		} else if (position == 1) {
			rankViewHolder.rankText.setVisibility(View.GONE);
			rankViewHolder.rankBadge.setVisibility(View.VISIBLE);
			rankViewHolder.rankText.setText(String.valueOf(position + 1));
			rankViewHolder.rankBadge.setImageResource(R.drawable.sliver);
		} else if (position == 2) {
			rankViewHolder.rankText.setVisibility(View.GONE);
			rankViewHolder.rankBadge.setVisibility(View.VISIBLE);
			rankViewHolder.rankText.setText(String.valueOf(position + 1));
			rankViewHolder.rankBadge.setImageResource(R.drawable.bronze);
		} else {
			rankViewHolder.rankText.setVisibility(View.VISIBLE);
			rankViewHolder.rankBadge.setVisibility(View.VISIBLE);
			rankViewHolder.rankText.setText(String.valueOf(position + 1));
			rankViewHolder.rankBadge.setImageResource(R.drawable.bronze_grey);
		}
		rankViewHolder.commentCountView.setText(ranks.get(position).getCommentCount());
		rankViewHolder.diggCountView.setText(String.valueOf(ranks.get(position).getDiggCount()));
		rankViewHolder.locationView.setText(ranks.get(position).getProvinceName());
		ImageLoader.getInstance(context).display(ranks.get(position).getAvatarMiddle(), rankViewHolder.avatarView, R.drawable.default_avatar);

		// Both heart drawables are loaded and given bounds on every bind; getDiggStatus() == 1
		// picks favorite_icon.
		Drawable favoriteDrawable = context.getResources().getDrawable(R.drawable.favorite_icon);
		favoriteDrawable.setBounds(0, 0, favoriteDrawable.getMinimumWidth(), favoriteDrawable.getMinimumHeight());
		Drawable unfavoriteDrawable = context.getResources().getDrawable(
                R.drawable.unfavorite_icon);
		unfavoriteDrawable.setBounds(0, 0, unfavoriteDrawable.getMinimumWidth(),
				unfavoriteDrawable.getMinimumHeight());
		if (ranks.get(position).getDiggStatus() == 1){
			rankViewHolder.diggCountView.setCompoundDrawables(favoriteDrawable, null, null, null);
		} else {
			rankViewHolder.diggCountView.setCompoundDrawables(unfavoriteDrawable, null, null, null);
        }
		// A new listener on each bind captures the current position.
		rankViewHolder.diggCountView.setOnClickListener(new RankItemClickListener(this, position));

        return convertView;
    }
}
