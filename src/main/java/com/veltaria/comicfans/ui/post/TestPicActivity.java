/*
 * Lists the device's image albums in a grid. initViews sets up the title bar, the back button, the
 * fallback preview bitmap and the grid. initData then asks PostDataManager for the album buckets
 * and hands them to AlbumAdapter. initData uses gridView, which initViews assigns, so initViews
 * must run first. Taps on an album go to ImageItemClickListener, and the back button calls back().
 */
package com.veltaria.comicfans.ui.post;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.GridView;

import com.veltaria.comicfans.R;

import java.util.List;

/**
 * The albums on the device; tapping one opens its images in ImageGridActivity.
 */
public class TestPicActivity extends BasePostActivity implements View.OnClickListener {
	List<AlbumBucket> albumList;
	AlbumAdapter adapter;
	GridView gridView;
	/**
	 * Shown where an album's first image cannot be decoded.
	 */
	public static Bitmap previewBitmap;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_album;
	}

	@Override
	protected final void initViews() {
		setupTitleBar(R.string.comic_postback_btn, R.string.comic_post_recent, false, null);
		backButton.setOnClickListener(this);
		// previewBitmap is static, so each new instance replaces the bitmap shared with every
		// other reader of the field.
		previewBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_focused);
		gridView = (GridView) findViewById(R.id.gridview);
	}

	@Override
	protected final void initData() {
		PostDataManager manager = PostDataManager.getInstance();
		// The manager is given the application context before the bucket list is requested from
		// it.
		manager.init(getApplicationContext());
		albumList = manager.getImagesBucketList(true);
		adapter = new AlbumAdapter(this, albumList);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new ImageItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		back();
	}
}
