/*
 * Full-screen pager over the photos held in PhotoHelper. onCreate copies PhotoHelper.bitmaps and
 * paths into this activity's lists, builds one black-backed ImageView per bitmap and hands the
 * views to PhotoPagerAdapter. Page changes, closing and deleting go to listeners built around this
 * activity, which reach its public lists and currentIndex. The first page shown comes from the
 * "ID" intent extra, not from currentIndex.
 */
package com.veltaria.comicfans.ui.post;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.veltaria.comicfans.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;


public class PhotoActivity extends Activity {
	ViewPager viewPager;
	public int currentIndex;
	int pageIndex;
	public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	public List<String> imagePaths = new ArrayList<String>();
	public List<String> thumbnails = new ArrayList<String>();
	ArrayList<View> pageViews = null;
	PhotoPagerAdapter pagerAdapter;
	RelativeLayout overlayLayout;

	private ViewPager.OnPageChangeListener pageChangeListener = new PhotoPageChangeListener(this);

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_view_pager);
		overlayLayout = (RelativeLayout) findViewById(R.id.title_down);
		// ARGB colour with alpha 0x70 over black, which gives a translucent overlay.
		overlayLayout.setBackgroundColor(0x70000000);

		// These are copies, so later changes to the PhotoHelper lists are not seen here.
		for (int i = 0; i < PhotoHelper.bitmaps.size(); i++) {
			bitmaps.add(PhotoHelper.bitmaps.get(i));
		}
		for (int i = 0; i < PhotoHelper.paths.size(); i++) {
			imagePaths.add(PhotoHelper.paths.get(i));
		}
		currentIndex = PhotoHelper.index;

		Button cameraButton = (Button) findViewById(R.id.camera_button);
		cameraButton.setOnClickListener(new PhotoCloseListener(this));
		Button delText = (Button) findViewById(R.id.photo_delete_btn);
		delText.setOnClickListener(new PhotoDeleteListener(this));
		viewPager = (ViewPager) findViewById(R.id.post_view_pager);
		viewPager.setOnPageChangeListener(pageChangeListener);

		for (int i = 0; i < bitmaps.size(); i++) {
			Bitmap bm = bitmaps.get(i);
			// pageViews is created lazily, so with no bitmaps it stays null and the adapter
			// receives null.
			if (pageViews == null) {
				pageViews = new ArrayList<View>();
			}
			ImageView imageView = new ImageView(this);
			imageView.setBackgroundColor(Color.BLACK);
			// Fall back to the cached bitmap when the file cannot be decoded
			try {
				// Indexes PhotoHelper.paths by the bitmap index, so paths must hold at least as
				// many entries as bitmaps. A successful decode replaces the cached bitmap for that
				// page.
				bm = PhotoHelper.loadSampledBitmap(PhotoHelper.paths.get(i));
			} catch (IOException e) {
				e.printStackTrace();
			}
			imageView.setImageBitmap(bm);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			pageViews.add(imageView);
		}
		pagerAdapter = new PhotoPagerAdapter(this, pageViews);
		viewPager.setAdapter(pagerAdapter);
		// A missing extra selects page 0.
		int extraIndex = getIntent().getIntExtra("ID", 0);
		viewPager.setCurrentItem(extraIndex);
	}
}
