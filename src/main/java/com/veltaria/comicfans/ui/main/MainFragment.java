/*
 * Hosts three feed pages in a ViewPager behind three text tabs, each with an indicator under it.
 * onCreateView builds the pages in the order newest, active, star, and the tab listeners get the
 * matching indices 0, 1 and 2. MyOnPageChangeListener keeps currentPage, the tab colours and the
 * indicators in step with the page on show. After the activity is created, run is posted to the
 * pager to request the header ads, whose answer goes to the shared success and error listeners.
 * Activity results are passed on to the active and newest pages, and onResume and onPause open and
 * close a page statistics session.
 */
package com.veltaria.comicfans.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.CookieJsonRequest;
import com.baidu.mobstat.StatService;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MainFragment extends Fragment implements Runnable {

    ViewPager viewPager;
    List<Fragment> fragments;
    TextView tabStar;
    TextView tabActive;
    TextView tabNewest;
    TextView indicatorNewest;
    TextView indicatorActive;
    TextView indicatorStar;

    /**
     * startPage and pageOffset are read only once, when the page-change listener is built. With
     * both at their default of 0, its offsets are 0 too.
     */
    int startPage = 0;
    int pageOffset;
    /**
     * Holds the selected page index, set by the page-change listener; 0 is the newest page.
     */
    int currentPage = 0;

    private Fragment starFragment;
    private Fragment activeFragment;
    private Fragment newestFragment;

    private ImageView menuButton;

    Listener<JSONObject> successListener = new MainConfigListener(this);
    ErrorListener errorListener = new MainErrorListener(this);

    private LayoutInflater layoutInflater;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // the header ads fill the pager's pages: ask once the first layout has made them
        viewPager.post(this);
    }

    /**
     * Runs on the main thread through the pager's post. The request body is an empty JSON object.
     */
    @Override
    public void run() {
        Map<String, Object> map = new HashMap<String, Object>();
        CookieJsonRequest request = new CookieJsonRequest("http://203.0.113.10/index.php?app=api&mod=Ad2&act=headerAds",
                new JSONObject(map), successListener, errorListener, (byte) 0);
        request.setTag("HEADER_ADS_TAG");
        VolleyHelper.getInstance(getActivity()).add(request);
    }

    /**
     * Needs onCreateView to have built the pages first. Every result goes to the active and newest
     * pages, without calling super and without reaching the star page; NewestFragment tells its
     * own results apart by request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        activeFragment.onActivityResult(requestCode, resultCode, data);
        newestFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        View content = inflater.inflate(R.layout.main_view, null);

        tabStar = (TextView) content.findViewById(R.id.friends_main_left_btn);
        tabActive = (TextView) content.findViewById(R.id.friends_main_center_btn);
        tabNewest = (TextView) content.findViewById(R.id.friends_main_right_btn);

        // The index given to each tab listener must match the page's position in fragments: newest
        // 0, active 1, star 2.
        tabStar.setOnClickListener(new MainTabClickListener(this, 2));
        tabActive.setOnClickListener(new MainTabClickListener(this, 1));
        tabNewest.setOnClickListener(new MainTabClickListener(this, 0));
        // The starting colours mark the newest tab as selected, matching setCurrentItem(0) below.
        tabNewest.setTextColor(getResources().getColor(R.color.main_default_text_color));
        tabActive.setTextColor(getResources().getColor(R.color.index_grey_color));
        tabStar.setTextColor(getResources().getColor(R.color.index_grey_color));

        indicatorNewest = (TextView) content.findViewById(R.id.indicator_left);
        indicatorActive = (TextView) content.findViewById(R.id.indicator_center);
        indicatorStar = (TextView) content.findViewById(R.id.indicator_right);

        fragments = new ArrayList<Fragment>();
        starFragment = new StarFragment();
        activeFragment = new ActiveFragment2();
        newestFragment = new NewestFragment();

        fragments.add(newestFragment);
        fragments.add(activeFragment);
        fragments.add(starFragment);

        viewPager = (ViewPager) content.findViewById(R.id.viewPager);
        // With three pages, a limit of two keeps every page alive on either side of the one on
        // show, so switching tabs doesn't rebuild them.
        viewPager.setOffscreenPageLimit(2);

        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new MainPagerAdapter(this, this.getChildFragmentManager()));
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));
        viewPager.setCurrentItem(0);

        menuButton = (ImageView) content.findViewById(R.id.right_btn);
        menuButton.setOnClickListener(new MainSearchClickListener(this));

        return content;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume report under the active-tab title for the whole fragment, whichever tab
        // is on show.
        StatService.onPageEnd(getActivity(), getString(R.string.main_tab_active_title));
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), getString(R.string.main_tab_active_title));
    }

    /**
     * The class is static with an explicit owner, so it reaches the tabs and indicators through
     * that reference rather than through an outer instance.
     */
    public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        int slotOffset;
        int doubledSlotOffset;

        final MainFragment owner;

        public MyOnPageChangeListener(MainFragment owner) {
            this.owner = owner;
            // These are computed once, here, so later changes to startPage or pageOffset don't
            // reach them. With startPage 1 and pageOffset 5 they would be 7 and 14.
            this.slotOffset = (owner.startPage * 2) + owner.pageOffset;
            this.doubledSlotOffset = slotOffset * 2;
        }

        @Override
        public void onPageSelected(int position) {
            // Any position other than 0 or 1 is treated as the star page, so after each selection
            // exactly one tab is highlighted and one indicator is visible.
            owner.currentPage = position;

            if (position == 0) {
                owner.tabNewest.setTextColor(owner.getResources().getColor(R.color.main_default_text_color));
                owner.tabActive.setTextColor(owner.getResources().getColor(R.color.index_grey_color));
                owner.tabStar.setTextColor(owner.getResources().getColor(R.color.index_grey_color));

                owner.indicatorNewest.setVisibility(View.VISIBLE);
                owner.indicatorActive.setVisibility(View.INVISIBLE);
                owner.indicatorStar.setVisibility(View.INVISIBLE);
            } else if (position == 1) {
                owner.tabStar.setTextColor(owner.getResources().getColor(R.color.index_grey_color));
                owner.tabActive.setTextColor(owner.getResources().getColor(R.color.main_default_text_color));
                owner.tabNewest.setTextColor(owner.getResources().getColor(R.color.index_grey_color));

                owner.indicatorNewest.setVisibility(View.INVISIBLE);
                owner.indicatorActive.setVisibility(View.VISIBLE);
                owner.indicatorStar.setVisibility(View.INVISIBLE);
            } else {
                owner.tabNewest.setTextColor(owner.getResources().getColor(R.color.index_grey_color));
                owner.tabActive.setTextColor(owner.getResources().getColor(R.color.index_grey_color));
                owner.tabStar.setTextColor(owner.getResources().getColor(R.color.main_default_text_color));

                owner.indicatorNewest.setVisibility(View.INVISIBLE);
                owner.indicatorActive.setVisibility(View.INVISIBLE);
                owner.indicatorStar.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Scroll progress and scroll state are ignored; only the final selection updates the tabs.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
