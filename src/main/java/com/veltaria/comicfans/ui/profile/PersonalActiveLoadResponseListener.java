/*
 * Volley success handler for the user's post list, active only inside HomePageActivity. It ends
 * the refresh state, then on code 200 replaces or extends activeList depending on isRefreshing. It
 * also stores the last feed id for the next page and stamps the pull header with the current time.
 * Other codes leave the list as it was.
 */
package com.veltaria.comicfans.ui.profile;

import android.text.format.DateUtils;

import com.android.volley.Response;
import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.response.ActiveListResponse;

import java.util.List;

import org.json.JSONObject;

final class PersonalActiveLoadResponseListener implements
    Response.Listener<JSONObject> {
  final PersonalActiveFragment fragment;

  PersonalActiveLoadResponseListener(PersonalActiveFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * 加载微博列表
   */
  @Override
  public final void onResponse(JSONObject response) {
    if (fragment.getActivity() instanceof HomePageActivity) {
      fragment.listView.onRefreshComplete();
      ActiveListResponse activeListResponse = new ActiveListResponse();
      activeListResponse.parseResponse(response);
      switch (activeListResponse.getCode()) {
        case 200:
          List<ActiveDTO> actives = activeListResponse.getActives();
          // isRefreshing is true after a pull-down, so the list is replaced; after a pull-up it is
          // false and the new page is appended.
          if (fragment.isRefreshing) {
            fragment.activeList.clear();
          }
          fragment.activeList.addAll(actives);
          int len = fragment.activeList.size();
          if (len > 0)
            fragment.lastFeedId = fragment.activeList.get(len - 1).getFeedId();
          fragment.activeAdapter.notifyDataSetChanged();
          try {
            String label =
                DateUtils.formatDateTime(fragment.getActivity(),
                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL
                        | DateUtils.FORMAT_SHOW_TIME);
            fragment.listView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
          } catch (Exception e) {
          }
          break;
        default:
          break;
      }
    }
  }
}
