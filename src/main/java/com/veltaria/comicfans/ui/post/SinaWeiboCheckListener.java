/*
 * Handles ticking the Sina Weibo box when canShareTo(activity, 0) is false. The box is unticked
 * first; an offline device then gets the network settings dialog, and an online one starts shareTo
 * with a SinaWeibo platform.
 */
package com.veltaria.comicfans.ui.post;

import android.widget.CompoundButton;

import cn.sharesdk.sina.weibo.SinaWeibo;

import com.veltaria.comicfans.utils.NetworkDialogUtil;

final class SinaWeiboCheckListener
		implements CompoundButton.OnCheckedChangeListener {
	final PublishedActivity activity;

	SinaWeiboCheckListener(PublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			if (!PublishedActivity.canShareTo(activity, 0)) {
				// Unticking calls this listener again with isChecked false, which does nothing.
				activity.weiboCheck.setChecked(false);
				if (!NetworkDialogUtil.isNetworkConnected(activity)) {
					NetworkDialogUtil.showNetworkSettingsDialog(activity);
				} else {
					PublishedActivity.shareTo(activity, new SinaWeibo(
							activity));
				}
			}
		}
	}
}
