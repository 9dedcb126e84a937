/*
 * Lists points of interest from a Baidu map search, one row per PoiInfo showing its name and
 * address, with a PoiViewHolder kept as each row's tag.
 */
package com.veltaria.comicfans.ui.post;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.veltaria.comicfans.R;

import java.util.List;

public final class PoiAdapter extends BaseAdapter {
	private Context context;
	private List<PoiInfo> poiList;
	public PoiAdapter(Context context, List<PoiInfo> poiList) {
		this.context = context;
		this.poiList = poiList;
	}
	@Override
	public final int getCount() {
		// The list must not be null; an empty list gives no rows.
		return poiList.size();
	}
	@Override
	public final Object getItem(int position) {
		// getItem returns the PoiInfo itself.
		return poiList.get(position);
	}
	@Override
	public final long getItemId(int position) {
		return position;
	}
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		PoiViewHolder holder;
		if(convertView == null){
			// Inflated with no parent, so the row root's layout parameters are not applied here.
			convertView = LayoutInflater.from(context).inflate(R.layout.poi_list_item, null);
			holder = new PoiViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.poi_name_item_text);
			holder.addressView = (TextView) convertView.findViewById(R.id.poi_address_item_text);
			convertView.setTag(holder);
		}else{
			holder = (PoiViewHolder)convertView.getTag();
		}
		holder.nameView.setText(poiList.get(position).name);
		holder.addressView.setText(poiList.get(position).address);
		return convertView;
	}
}
