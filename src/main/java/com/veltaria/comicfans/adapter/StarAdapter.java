/*
 * Lays out a list of StarDTO two per row: row n shows item 2n on the left and item 2n+1 on the
 * right. When the list length is odd, the right cell of the last row is made invisible. Avatars
 * are square, sized from the screen width, and loaded with the app ImageLoader. Avatar clicks go
 * to StarLeftClickListener or StarRightClickListener, which pass the clicked star's user id to the
 * OnStarClickListener set through setListener.
 */
package com.veltaria.comicfans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter2.AnimatedListAdapter;
import com.veltaria.comicfans.adapter2.ScrollSpeedListener;
import com.veltaria.comicfans.dto.StarDTO;
import com.veltaria.comicfans.utils.ScreenUtil;
import com.veltaria.comicfans.utils.imageload.ImageLoader;

import java.util.List;

public final class StarAdapter extends AnimatedListAdapter {

    /**
     * Package-private so the left and right click listeners can map a row position back to a star.
     */
    List<StarDTO> stars;
    private Context context4;
    OnStarClickListener listener;

    public StarAdapter(Context context, List<StarDTO> stars) {
		super(context, new ScrollSpeedListener(),stars);
        context4 = context;
        this.stars = stars;
    }

    public final void setListener(OnStarClickListener listener) {
        this.listener = listener;
    }

    @Override
	public final int getCount() {
		// The row count is half the item count rounded up: 5 stars give ceil(2.5) = 3 rows, with
		// the last row holding one star.
		return stars.size() <= 0 ? 0 : (int) Math.ceil(stars.size() / 2.0);
    }

	@Override
	public final Object getItem(int position) {
		// Returns the row position itself, not a StarDTO.
		return position;
    }

    @Override
	public final long getItemId(int position) {
        return position;
    }

    @Override
	protected final View createView(int position, View convertView) {
        StarViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context4).inflate(
                    R.layout.item_star2, null);
            holder = new StarViewHolder();
			holder.leftCell = (RelativeLayout) convertView
					.findViewById(R.id.cell_left);
			holder.rightCell = (RelativeLayout) convertView
					.findViewById(R.id.cell_right);
			holder.extraCell = (RelativeLayout) convertView
					.findViewById(R.id.cell_extra);
			holder.leftAvatar = (ImageView) convertView
					.findViewById(R.id.avatar1);
			holder.rightAvatar = (ImageView) convertView
					.findViewById(R.id.avatar2);
			holder.extraAvatar = (ImageView) convertView
                    .findViewById(R.id.avatar3);
			holder.leftName = (TextView) convertView
					.findViewById(R.id.tv_name1);
			holder.rightName = (TextView) convertView
					.findViewById(R.id.tv_name2);
			holder.extraName = (TextView) convertView
                    .findViewById(R.id.tv_name3);
            convertView.setTag(holder);
        } else {
            holder = (StarViewHolder) convertView.getTag();
        }
		int screenWidth = ScreenUtil.getScreenWidth(context4); // 屏幕的宽度
		int screenHeight = ScreenUtil.getScreenHeight(context4); // 屏幕的高度
		// Each avatar is a square of half the screen width less 15 px, e.g. 1080 / 2 - 15 = 525
		// px.
		int cellWidth = screenWidth / 2 - 15;

		RelativeLayout.LayoutParams leftLayout = new RelativeLayout.LayoutParams(
                cellWidth, cellWidth);
        holder.leftAvatar.setLayoutParams(leftLayout);

		RelativeLayout.LayoutParams rightLayout = new RelativeLayout.LayoutParams(
				cellWidth, cellWidth);
        holder.rightAvatar.setLayoutParams(rightLayout);

		RelativeLayout.LayoutParams extraLayout = new RelativeLayout.LayoutParams(
				cellWidth, cellWidth);
        holder.extraAvatar.setLayoutParams(extraLayout);

        int listSize = stars.size();
		holder.leftName.setText(stars.get(position * 2)
                .getUserName());
		ImageLoader.getInstance(context4).display(stars.get(position * 2).getAvatarBig(), holder.leftAvatar, R.drawable.image_pager_default);
		// A right item exists only while 2n+1 is below the list size; INVISIBLE, unlike GONE,
		// still reserves the right cell's space.
		if (position * 2 + 1 < listSize) {
			holder.rightCell.setVisibility(View.VISIBLE);
			holder.rightName.setText(stars.get(position * 2 + 1)
                    .getUserName());
			ImageLoader.getInstance(context4).display(stars.get(position * 2 + 1).getAvatarBig(), holder.rightAvatar, R.drawable.image_pager_default);
			// iv_rank1 follows the right item's verified flag; no badge is set for the left item
			// here.
			if (stars.get(position * 2 + 1).getVerified() == 1) {
				convertView.findViewById(R.id.iv_rank1).setVisibility(View.VISIBLE);
            } else {
				convertView.findViewById(R.id.iv_rank1).setVisibility(View.GONE);
            }
        } else {
			holder.rightCell.setVisibility(View.INVISIBLE);
        }
		holder.leftAvatar.setOnClickListener(new StarLeftClickListener(this, position));
		// Both listeners capture the row position; the right one maps it to index 2n+1.
		holder.rightAvatar.setOnClickListener(new StarRightClickListener(this, position));
        return convertView;
    }
}
