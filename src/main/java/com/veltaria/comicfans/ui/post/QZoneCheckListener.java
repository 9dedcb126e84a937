/*
 * Handles ticking the QZone box when canShareTo(activity, 2) is false. The box is unticked first;
 * an offline device then gets the network settings dialog, and an online one starts shareTo with a
 * QZone platform.
 */
package com.veltaria.comicfans.ui.post;

import android.widget.CompoundButton;

import cn.sharesdk.tencent.qzone.QZone;

import com.veltaria.comicfans.utils.NetworkDialogUtil;

final class QZoneCheckListener
		implements CompoundButton.OnCheckedChangeListener {
	final PublishedActivity activity;

	QZoneCheckListener(PublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			if (!PublishedActivity.canShareTo(activity, 2)) {
				// Unticking calls this listener again with isChecked false, which does nothing.
				activity.qzoneCheck.setChecked(false);
				if (!NetworkDialogUtil.isNetworkConnected(activity)) {
					NetworkDialogUtil.showNetworkSettingsDialog(activity);
				} else {
					PublishedActivity.shareTo(activity, new QZone(activity));
				}
			}
		}
	}
}
