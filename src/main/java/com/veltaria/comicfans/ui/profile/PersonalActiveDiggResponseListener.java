/*
 * Applies the result of a like toggle to the post at the fragment's selectedPosition, but only
 * while the fragment is hosted by HomePageActivity. On code 200 the post's isDigg flips between 0
 * and 1 and its count moves with it. Other codes leave the list untouched.
 */
package com.veltaria.comicfans.ui.profile;

import com.android.volley.Response;
import com.veltaria.comicfans.response.ApiResponse;

import org.json.JSONObject;

final class PersonalActiveDiggResponseListener implements
    Response.Listener<JSONObject> {
  final PersonalActiveFragment fragment;

  PersonalActiveDiggResponseListener(PersonalActiveFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onResponse(JSONObject response) {
    if (fragment.getActivity() instanceof HomePageActivity) {
      ApiResponse digg = new ApiResponse();
      digg.parseResponse(response);
      switch (digg.getCode()) {
        case 200:
          // The flip is based on the local flag, not on the reply. isDigg 0 with count 5 becomes 1
          // and 6, and isDigg 1 with count 6 goes back to 0 and 5.
          if (fragment.activeList.get(fragment.selectedPosition).getIsDigg() == 0) {
            fragment.activeList.get(fragment.selectedPosition).setIsDigg(1);
            fragment.activeList
                .get(fragment.selectedPosition)
                .setDiggCount(
                    fragment.activeList.get(fragment.selectedPosition)
                        .getDiggCount() + 1);
          } else {
            fragment.activeList.get(fragment.selectedPosition).setIsDigg(0);
            fragment.activeList
                .get(fragment.selectedPosition)
                .setDiggCount(
                    fragment.activeList.get(fragment.selectedPosition)
                        .getDiggCount() - 1);
          }
          fragment.activeAdapter.notifyDataSetChanged();
          break;

        default:
          break;
      }
    }
  }
}
