/*
 * Loads a star list response into the star fragment. On code 200 it replaces stars with the parsed
 * entries in random order, refreshes the adapter and the last-updated label, and rebuilds
 * ContactManager.starMap keyed by user id. Code 2001 shows a toast saying the list is empty.
 */
package com.veltaria.comicfans.ui.main;

import android.text.format.DateUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.StarDTO;
import com.veltaria.comicfans.response.StarResponse;
import com.veltaria.comicfans.utils.ContactManager;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

final class StarFragmentSuccessListener implements Response.Listener<JSONObject> {
	final StarFragment fragment;
	StarFragmentSuccessListener(StarFragment fragment){
		this.fragment=fragment;
	}
	public final void onResponse(JSONObject response) {
		fragment.progressDialog.cancel();
		fragment.starList.onRefreshComplete();
		StarResponse response1 = new StarResponse();
		response1.parseResponse(response);
		switch (response1.getCode()) {
		case 200:

			// stars is cleared before the null check, so a null list leaves it empty without
			// notifying the adapter.
			fragment.stars.clear();
			if (response1.getStars() != null) {
				fragment.stars.addAll(response1.getStars());
				// The list is shuffled after copying, so each refresh shows a new order.
				Collections.shuffle(fragment.stars);
				fragment.starAdapter.notifyDataSetChanged();
				try {
					String refreshTime = DateUtils.formatDateTime(
							fragment.getActivity(), System.currentTimeMillis(),
							DateUtils.FORMAT_ABBREV_ALL
									| DateUtils.FORMAT_SHOW_DATE
									| DateUtils.FORMAT_SHOW_TIME);
					fragment.starList.getLoadingLayoutProxy().setLastUpdatedLabel(
							refreshTime);
				} catch (Exception ex) {

				}
			}
			// A fresh map replaces the old one and is built from stars even when stars is empty.
			// getUserId()+"" turns the id into a string key, so a later duplicate id overwrites an
			// earlier one.
			ContactManager.starMap=new HashMap<String, StarDTO>();
			for(StarDTO s:fragment.stars){
				ContactManager.starMap.put(s.getUserId()+"", s);
			}
			break;

		case 2001: {
			Toast.makeText(fragment.getActivity(),
					R.string.star_lis_empty, Toast.LENGTH_SHORT).show();
			break;
		}
		}

	}
};
