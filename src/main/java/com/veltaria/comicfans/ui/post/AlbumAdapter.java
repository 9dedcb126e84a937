/*
 * Feeds a list of photo albums to a list view, one row per AlbumBucket showing its name, its image
 * count and a thumbnail of its first picture. Rows are recycled through an AlbumViewHolder kept as
 * each row's tag. Thumbnails load asynchronously through a BitmapCache owned by this adapter.
 * Before each load the image view is tagged with the first picture's full path, and
 * AlbumImageCallback shows a finished bitmap only while that tag still matches.
 */
package com.veltaria.comicfans.ui.post;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltaria.comicfans.R;

import java.util.List;

/**
 * 相册选择的适配器
 */
public final class AlbumAdapter extends BaseAdapter {
	final String tag = getClass().getSimpleName();
	Activity activity;
	List<AlbumBucket> buckets;
	BitmapCache cache;
	ImageLoadCallback callback = new AlbumImageCallback(this);// 图片加载完成后的回调接口

	public AlbumAdapter(Activity activity, List<AlbumBucket> buckets) {
		this.activity = activity;
		this.buckets = buckets;
		cache = new BitmapCache();
	}

	@Override
	public final int getCount() {
		// A null bucket list gives an empty list rather than an error.
		return buckets != null ? buckets.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		// No item object is exposed; callers work from positions, and the id is the position
		// itself.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AlbumViewHolder holder;
		if (convertView == null) {
			holder = new AlbumViewHolder(this);
			convertView = View.inflate(activity, R.layout.album_item, null);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.first_iamge);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.check_icon);
			holder.title = (TextView) convertView.findViewById(R.id.album_title);
			holder.countView = (TextView) convertView.findViewById(R.id.total_count);
			convertView.setTag(holder);
		} else {
			holder = (AlbumViewHolder) convertView.getTag();
		}

		// 填充相册信息
		AlbumBucket bucket = buckets.get(position);
		holder.countView.setText(bucket.imageCount + "");
		holder.title.setText(bucket.bucketName);
		holder.checkIcon.setVisibility(View.GONE);

		if (bucket.images != null && bucket.images.size() > 0) {
			String urlThumb = bucket.images.get(0).thumbPath;
			String urlLarge = bucket.images.get(0).fullPath;
			holder.thumbnail.setTag(urlLarge);
			cache.loadImage(holder.thumbnail, urlThumb, urlLarge, callback);
		} else {
			// Clearing the bitmap keeps a recycled row from still showing the previous album's
			// picture when this album has no images.
			holder.thumbnail.setImageBitmap(null);
			Log.e(tag, "no images in bucket " + bucket.bucketName);
		}
		return convertView;
	}
}
