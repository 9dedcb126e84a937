/*
 * Handles the home links reply for MainFragment. On code 200 it stores the star, follow and newest
 * links in AppState. Then, for the follow, star and newest pages in turn, it loads the header
 * image into that page's static adView with a hook that fits it to the screen width, and saves the
 * image URL in the "ads_preferences" store. It shows the page's static header layout only when the
 * URL is non-empty. Any other code does nothing.
 */
package com.veltaria.comicfans.ui.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.android.volley.Response;
import com.veltaria.comicfans.counters.AppState;
import com.veltaria.comicfans.response.HomeLinksResponse;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.utils.imageload.ImageDisplayConfig;
import com.veltaria.comicfans.utils.imageload.ImageLoader;

import org.json.JSONObject;

final class MainConfigListener implements Response.Listener<JSONObject> {
    final MainFragment fragment;

    MainConfigListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void onResponse(JSONObject jsonObject) {
        HomeLinksResponse response2 = new HomeLinksResponse();
        response2.parseResponse(jsonObject);
        switch (response2.getCode()) {
            case 200:
                // The links are stored before any view work, so they are kept even if a later
                // image step throws.
                AppState.starLink = response2.getStarLink();
                AppState.followLink = response2.getFollowLink();
                AppState.newLink = response2.getNewLink();
                try {
                    ImageDisplayConfig config = new ImageDisplayConfig();
                    // The hook gets this listener so it can reach the fragment's activity for the
                    // screen width.
                    config.setOptions(new FollowImageLoadListener(this));
                    ImageLoader.getInstance(this.fragment.getActivity()).display(response2.getFollowImg(), ActiveFragment2.adView, 0, config);
                    SharedPreferences.Editor editor = this.fragment.getActivity().getSharedPreferences("ads_preferences", Context.MODE_PRIVATE).edit();
                    editor.putString("img_follow", response2.getFollowImg());
                    // commit writes at once; the three editors write the separate keys img_follow,
                    // img_star and img_new in the same store.
                    editor.commit();
                    LogUtils.debug("follow", response2.getFollowImg());
                    // A null or empty URL leaves the header in whatever visibility it had; it is
                    // not hidden on this path.
                    if (response2.getFollowImg() != null && !response2.getFollowImg().equals("")) {
                        ActiveFragment2.headerLayout.setVisibility(View.VISIBLE);
                    }
                    ImageDisplayConfig config2 = new ImageDisplayConfig();
                    config2.setOptions(new StarImageLoadListener(this));
                    ImageLoader.getInstance(this.fragment.getActivity()).display(response2.getStarImg(), StarFragment.adView, 0, config2);
                    SharedPreferences.Editor editor2 = this.fragment.getActivity().getSharedPreferences("ads_preferences", Context.MODE_PRIVATE).edit();
                    editor2.putString("img_star", response2.getStarImg());
                    editor2.commit();
                    if (response2.getStarImg() != null && !response2.getStarImg().equals("")) {
                        StarFragment.headerLayout.setVisibility(View.VISIBLE);
                    }
                    ImageDisplayConfig config3 = new ImageDisplayConfig();
                    config3.setOptions(new NewestImageLoadListener(this));
                    ImageLoader.getInstance(this.fragment.getActivity()).display(response2.getNewImg(), NewestFragment.adView, 0, config3);
                    SharedPreferences.Editor editor3 = this.fragment.getActivity().getSharedPreferences("ads_preferences", Context.MODE_PRIVATE).edit();
                    editor3.putString("img_new", response2.getNewImg());
                    editor3.commit();
                    if (response2.getNewImg() != null && !response2.getNewImg().equals("")) {
                        NewestFragment.headerLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                } catch (Exception ex) {
                    // The pages' views don't exist yet while another tab hides MainFragment.
                    if (ActiveFragment2.headerLayout != null && StarFragment.headerLayout != null && NewestFragment.headerLayout != null) {
                    ActiveFragment2.headerLayout.setVisibility(View.GONE);
                    StarFragment.headerLayout.setVisibility(View.GONE);
                    NewestFragment.headerLayout.setVisibility(View.GONE);
                    }
                    return;
                }
            // Codes other than 200 leave AppState, the stored URLs and the headers as they were.
            default:
                return;
        }
    }
}
