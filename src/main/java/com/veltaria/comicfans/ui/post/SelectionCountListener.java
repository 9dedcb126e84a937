/*
 * Callback for the picker to report its pick count after each change.
 */
package com.veltaria.comicfans.ui.post;

/**
 * 用于记录图片选择个数的回调接口
 */
public interface SelectionCountListener {
	void onCountChanged(int count);
}
