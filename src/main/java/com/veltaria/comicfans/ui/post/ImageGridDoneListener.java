/*
 * Confirms the picked images: it mirrors the select-all box into AppState, closes the picker or
 * opens PublishedActivity, and appends the picked paths to PhotoHelper.paths.
 */
package com.veltaria.comicfans.ui.post;

import android.content.Intent;
import android.view.View;

import com.veltaria.comicfans.counters.AppState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final class ImageGridDoneListener implements View.OnClickListener {
	final ImageGridActivity activity;
	ImageGridDoneListener(ImageGridActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		if (activity.selectAllBox.isChecked()){
			AppState.selectAllChecked=true;
		}else{
			AppState.selectAllChecked=false;
		}
		List<String> list = new ArrayList<String>();
		// selectedUrls is a LinkedHashMap, so paths come out in the order they were picked.
		Collection<String> c = activity.adapter.selectedUrls.values();
		
		Iterator<String> it = c.iterator();
		for (; it.hasNext();) {
			list.add(it.next());
		}
		if (AppState.fromPublished == true) {
			activity.finish();
		} else {
			Intent i = new Intent(activity, PublishedActivity.class);
			activity.startActivity(i);		
		}
		for(int i=0;i<list.size();i++){
			// Adding stops at nine; with seven paths stored and three picked, only the first two
			// picks are added.
			if(PhotoHelper.paths.size()<9){
				PhotoHelper.paths.add(list.get(i));
			}
		}
		activity.finish();
	}
}
