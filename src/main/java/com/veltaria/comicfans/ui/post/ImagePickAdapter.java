/*
 * Backs the multi-select photo grid: one cell per PhotoItem, with an asynchronously loaded
 * thumbnail plus a check mark and mask on picked items. Picks are tracked three ways that
 * ImagePickClickListener updates together: each item's selected flag, selectedCount, and
 * selectedUrls keyed by full path. The activity can register a SelectionCountListener to hear
 * every count change and reads selectedUrls when the user confirms.
 */
package com.veltaria.comicfans.ui.post;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltaria.comicfans.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ImagePickAdapter extends BaseAdapter{
	Activity activity;
	List<PhotoItem> items;
	BitmapCache cache;
	Handler handler;
	SelectionCountListener countListener = null;
	final String tag = getClass().getSimpleName();
	/**
	 * Insertion-ordered so picks are read back in the order made; key and value are both the full
	 * path.
	 */
	Map<String, String> selectedUrls = new LinkedHashMap<String, String>();
	int selectedCount = 0;
	/**
	 * One callback serves every cell; it matches loaded bitmaps to views by their full-path tag.
	 */
	ImageLoadCallback callback = new ImagePickCallback(this);// 图片加载完成后的回调接口

	public final void setOnCountListener(SelectionCountListener listener) {
		countListener = listener;
	}

	public ImagePickAdapter(Activity activity, List<PhotoItem> list, Handler handler) {
		this.activity = activity;
		this.items = list;
		this.cache = new BitmapCache();// 图片缓存类初始化
		this.handler = handler;
	}

	@Override
	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		PickViewHolder holder;
		if (convertView == null) {
			holder = new PickViewHolder(this);
			convertView = View.inflate(activity, R.layout.grid_item, null);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.first_iamge);
			holder.checkIcon = (ImageView) convertView
					.findViewById(R.id.check_icon);
			holder.overlay = (TextView) convertView.findViewById(R.id.overlay);
			convertView.setTag(holder);
		} else {
			holder = (PickViewHolder) convertView.getTag();
		}

		// 填充图片信息
		PhotoItem item = items.get(position);
		String urlThumb = item.thumbPath;
		String urlLarge = item.fullPath;
		// The tag is set before loading so the callback can reject a bitmap meant for this view's
		// earlier item.
		holder.thumbnail.setTag(urlLarge);
		cache.loadImage(holder.thumbnail, urlThumb, urlLarge, callback);

		// 根据isSelected来设置checkbox的选中状况
		if (item.selected) {
			holder.checkIcon.setImageResource(R.drawable.compose_photo_preview_right);
			holder.overlay.setBackgroundResource(R.drawable.mask_not_work);
		} else {
			holder.checkIcon.setImageResource(-1);
			holder.overlay.setBackgroundColor(Color.TRANSPARENT);
		}
		// A new listener per bind captures the current position, item and holder, so a recycled
		// view acts on the item it now shows.
		holder.thumbnail.setOnClickListener(new ImagePickClickListener(this, position, item, holder));
		return convertView;
	}
}
