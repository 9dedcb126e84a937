/*
 * Volley success handler for the home page's activity feed. It hides both progress views and
 * parses the JSON into an ActiveListResponse. On code 200 it merges the feed into activeFragment's
 * list, refreshes its grid adapter and records the last feed id as the activity's maxId, the
 * cursor for the next page. Code 2001 shows an activate-account prompt; other codes are ignored.
 */
package com.veltaria.comicfans.ui.profile;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.response.ActiveListResponse;

import java.util.List;

import org.json.JSONObject;

/**
 * Fills the PersonalActiveFragment3 list from an activity list response.
 */
final class HomePageActiveResponseListener implements
    Response.Listener<JSONObject> {
  final HomePageActivity activity;

  HomePageActiveResponseListener(HomePageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(JSONObject response) {
    // Both indicators are hidden before the code is checked, so they clear on success, on 2001 and
    // on any other code alike.
    activity.bottomProgress.setVisibility(View.INVISIBLE);
    activity.topProgress.setVisibility(View.GONE);
    ActiveListResponse activeListResponse = new ActiveListResponse();
    activeListResponse.parseResponse(response);
    switch (activeListResponse.getCode()) {
      case 200:
        List<ActiveDTO> actives = activeListResponse.getActives();
        // pullDirection 0 marks a fresh load and replaces the fragment's list; any other value appends.
        if (activity.pullDirection == 0) {
          activity.activeFragment.activeList.clear();
        }
        activity.activeFragment.activeList.addAll(actives);
        // maxId follows the last item after the merge: ids 30, 20, 10 give maxId 10. An empty list
        // leaves maxId as it was.
        int len = activity.activeFragment.activeList.size();
        if (len > 0)
          activity.maxId =
              activity.activeFragment.activeList.get(len - 1).getFeedId();
        activity.activeFragment.gridAdapter.notifyDataSetChanged();
        try {
          DateUtils.formatDateTime(activity, System.currentTimeMillis(),
              DateUtils.FORMAT_SHOW_DATE
                  | DateUtils.FORMAT_ABBREV_ALL
                  | DateUtils.FORMAT_SHOW_TIME);
        } catch (Exception e) {
        }
        break;
      case 2001:
        Toast.makeText(activity,
            R.string.activate_please, Toast.LENGTH_SHORT).show();
        break;
      default:
        break;
    }
  }
}
