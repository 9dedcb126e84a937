/*
 * Deletes the photo on the page currently shown in PhotoActivity. If it is the last page, it
 * clears the shared PhotoHelper selection, deletes all files through PhotoFileUtil and closes.
 * Otherwise it drops that page's bitmap, path and view, refreshes the pager, writes the lists back
 * into PhotoHelper and deletes every file named in thumbnails.
 */
package com.veltaria.comicfans.ui.post;

import android.view.View;

final class PhotoDeleteListener implements View.OnClickListener {
	final PhotoActivity activity;

	PhotoDeleteListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.pageViews.size() == 1) {
			PhotoHelper.bitmaps.clear();
			PhotoHelper.paths.clear();
			PhotoHelper.index = 0;
			PhotoFileUtil.deleteAll();
			activity.finish();
		} else {
			// Takes the file name without its folder or extension, so "/sd/a/b.jpg" gives "b". The
			// name is queued in thumbnails and deleted below as "b.JPEG".
			String imageName = activity.imagePaths
					.get(activity.pageIndex).substring(activity.imagePaths.get(activity.pageIndex).lastIndexOf("/") + 1,
							activity.imagePaths.get(activity.pageIndex).lastIndexOf("."));
			// bitmaps, imagePaths and pageViews are all indexed by pageIndex, so removing the same
			// index from each keeps them aligned.
			activity.bitmaps.remove(activity.pageIndex);
			activity.imagePaths.remove(activity.pageIndex);
			activity.thumbnails.add(imageName);
			activity.currentIndex--;
			activity.viewPager.removeAllViews();
			activity.pageViews.remove(activity.pageIndex);
			activity.pagerAdapter.setViews(activity.pageViews);
			activity.pagerAdapter.notifyDataSetChanged();
			// PhotoHelper gets references to the activity's own lists, not copies, so a later
			// change made through either one is seen by both.
			PhotoHelper.bitmaps = activity.bitmaps;
			PhotoHelper.paths = activity.imagePaths;
			PhotoHelper.index = activity.currentIndex;
			// Each click deletes every name queued so far, not only the one just added.
			for (int i = 0; i < activity.thumbnails.size(); i++) {
				PhotoFileUtil.delete(activity.thumbnails.get(i) + ".JPEG");
			}

		}
	}
}
