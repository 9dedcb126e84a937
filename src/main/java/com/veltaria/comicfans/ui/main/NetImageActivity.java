/*
 * Shows a swipeable full-screen gallery of the images listed in the intent's attachInfoDTOs extra,
 * starting at its position extra. onCreate builds one DragNetworkImageView per entry and starts
 * its load through an ImageLoader over the shared request queue and BitmapCache. It also gives
 * each view a load listener and a layout listener. The views go to NetImagePagerAdapter and the
 * pager, and a save button and a loading bar show whether an image has arrived. Leaving through
 * back always plays the closing animation pair.
 */
package com.veltaria.comicfans.ui.main;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.AttachInfoDTO;
import com.veltaria.comicfans.view.DragNetworkImageView;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.ArrayList;
import java.util.List;

public class NetImageActivity extends Activity {

    private ViewPager imagePager;

    ProgressBar loadingBar;

    List<AttachInfoDTO> attachInfos;

    ArrayList<View> pageViews = null;

    Button actionButton;

    BitmapCache imageCache;

    private ViewTreeObserver treeObserver;

    private NetImagePagerAdapter pagerAdapter;

    int startPosition;

    int statusBarHeight;

    int screenWidth;

    int screenHeight;

    private ViewPager.OnPageChangeListener pageChangeListener = new NetImagePageChangeListener(this);

    /**
     * Both ways back finish through here, so the close animations always play.
     */
    public void back() {
        finish();
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_net_image);

        // The extra must be a serialized list of AttachInfoDTO; a missing extra gives null, and
        // the loop below then fails on size().
        attachInfos = (List<AttachInfoDTO>) getIntent().getSerializableExtra("attachInfoDTOs");
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        // a cached image answers at once, in setImageUrl, and its listener enables this button
        actionButton = (Button) findViewById(R.id.save_button);
        startPosition = getIntent().getIntExtra("position", 0);

        for (int i = 0; i < attachInfos.size(); i++) {
            String temp = attachInfos.get(i).getAttachUrl();

            // pageViews is created lazily, so it stays null when the list is empty and the
            // loaded-state check at the end is skipped.
            if (pageViews == null) {
                pageViews = new ArrayList<View>();
            }

            DragNetworkImageView dragNetworkImageView = new DragNetworkImageView(this);
            dragNetworkImageView.setBackgroundColor(Color.BLACK);
            dragNetworkImageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RequestQueue queue = VolleyHelper.getInstance(NetImageActivity.this).getRequestQueue();
            // getInstance returns the same cache on every pass, so all images share one bitmap
            // cache even though each gets its own ImageLoader.
            imageCache = BitmapCache.getInstance();
            ImageLoader mImageLoader = new ImageLoader(queue, imageCache);
            dragNetworkImageView.setImageUrl(temp, mImageLoader, new NetImageLoadListener(this, dragNetworkImageView));

            // Obtaining screen width and height
            WindowManager wmManager = getWindowManager();
            // The display size doesn't change between passes, so every pass stores the same
            // values.
            screenWidth = wmManager.getDefaultDisplay().getWidth();
            screenHeight = wmManager.getDefaultDisplay().getHeight();
            dragNetworkImageView.setmActivity(this);

            treeObserver = dragNetworkImageView.getViewTreeObserver();
            treeObserver
                    .addOnGlobalLayoutListener(new NetImageLayoutListener(this, dragNetworkImageView));
            pageViews.add(dragNetworkImageView);
        }

        // Initialize ViewPager
        imagePager = (ViewPager) findViewById(R.id.imagePager);
        imagePager.setOnPageChangeListener(pageChangeListener);
        pagerAdapter = new NetImagePagerAdapter(this, pageViews);

        actionButton.setOnClickListener(new NetImageSaveClickListener(this));

        imagePager.setAdapter(pagerAdapter);
        imagePager.setCurrentItem(startPosition);

        if (pageViews != null) {
            // The button and bar state follow page 0's image, whatever startPosition is.
            if (((DragNetworkImageView) pageViews.get(0)).isNetImageLoaded()) {
                loadingBar.setVisibility(View.GONE);
                actionButton.setClickable(true);
            } else {
                loadingBar.setVisibility(View.VISIBLE);
                actionButton.setClickable(false);
            }
        }
    }

}
