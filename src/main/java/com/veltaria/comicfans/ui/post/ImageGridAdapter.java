/*
 * Shows the pictures already chosen for a post as a grid, with one extra cell at the end for the
 * add button. The cell count comes from PhotoHelper.bitmaps, while each picture cell decodes a
 * sampled bitmap from PhotoHelper.paths at the same index, so both shared lists must stay in step.
 * The handler passed in is the one ImageLoadTask messages while it loads pictures.
 */
package com.veltaria.comicfans.ui.post;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.veltaria.comicfans.R;

import java.io.IOException;

/**
 * 已选图片网格的适配器,最后一格为添加按钮
 */
@SuppressLint("HandlerLeak")
public final class ImageGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;

	private int selectedPosition = -1;
	Handler handler;

	public ImageGridAdapter(Context context, Handler handler) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public final int getCount() {
		// Example: three loaded bitmaps give four cells, positions 0 to 2 for pictures and 3 for
		// the add button.
		return PhotoHelper.bitmaps.size()+1;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_grid, parent, false);
			viewHolder = new GridViewHolder(this);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_thumb);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GridViewHolder) convertView.getTag();
		}
		if(position==PhotoHelper.bitmaps.size()){
			viewHolder.imageView.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.icon_addpic_focused));
			// With nine pictures the add cell falls at position 9 and is hidden, capping the grid
			// at nine.
			if(position==9){
				viewHolder.imageView.setVisibility(View.GONE);
			}
		}
		else{
			Bitmap bitmap1=null;
			try {
				bitmap1 = PhotoHelper.loadSampledBitmap(PhotoHelper.paths.get(position));
			} catch (IOException e) {
				// A picture that fails to decode shows as an empty cell.
				e.printStackTrace();
			}
			viewHolder.imageView.setImageBitmap(bitmap1);
		}
		return convertView;
	}

}
