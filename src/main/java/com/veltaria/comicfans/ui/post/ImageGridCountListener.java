/*
 * Keeps the done button's label in step with the pick count; a count of 3 shows 完成(3).
 */
package com.veltaria.comicfans.ui.post;

final class ImageGridCountListener implements SelectionCountListener {
	final ImageGridActivity activity;
	ImageGridCountListener(ImageGridActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onCountChanged(int count) {
		activity.rightButton.setText("完成(" + count + ")");
	}

}
