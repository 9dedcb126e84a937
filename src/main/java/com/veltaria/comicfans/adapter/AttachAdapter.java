/*
 * Shows one row per AttachInfoDTO, each holding an STGNetworkImageView loaded through Volley.
 * getView reuses the AttachHolder stored in the view tag and copies the attachment's width and
 * height into the image view. It then starts the load with a VolleyResponseListener tied to that
 * holder, which puts the bitmap into the row's view, or clears it on error.
 */
package com.veltaria.comicfans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.AttachInfoDTO;
import com.veltaria.comicfans.ui.main.BitmapCache;
import com.veltaria.comicfans.utils.imageload.ImageDisplayConfig;
import com.veltaria.comicfans.view.STGNetworkImageView;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.List;

public final class AttachAdapter extends BaseAdapter {

	Context context;
	List<AttachInfoDTO> attachments;

	public AttachAdapter(final Context context, final List<AttachInfoDTO> attachments) {
		this.context = context;
		this.attachments = attachments;
	}

	@Override
	public int getCount() {
		return attachments.size();
	}

	@Override
	public Object getItem(final int position) {
		return attachments.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		AttachHolder item;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.hdima_posts_attach_list_item, null);

			item = new AttachHolder();
			convertView.setTag(item);

			item.image = (STGNetworkImageView) convertView
					.findViewById(R.id.hdima_posts_list_item_image_view);

		} else {
			item = (AttachHolder) convertView.getTag();
		}

		ImageDisplayConfig config = new ImageDisplayConfig();
		config.setOptions(new ImageLoadListener(this));

		final String url = attachments.get(position).getAttachUrl();
		// The attachment's own height and width are set on the view before setImageUrl, so they
		// are in place when the load starts.
		item.image.mHeight = attachments.get(position).getHeight();
		item.image.mWidth = attachments.get(position).getWidth();
		// Each call takes the app's one request queue. Bitmaps come from the shared BitmapCache.
		final RequestQueue requestQueue = VolleyHelper.getInstance(context)
				.getRequestQueue();

		// A new ImageLoader wraps the shared queue and cache on each bind. The response listener
		// is bound to this row's holder, so the result lands in this view.
		final ImageLoader imageLoader = new ImageLoader(
				requestQueue, BitmapCache.getInstance());
		item.image.setImageUrl(url, imageLoader, new VolleyResponseListener(this, item));

		return convertView;
	}
}
