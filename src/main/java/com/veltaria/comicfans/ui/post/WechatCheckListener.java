/*
 * Rejects the WeChat share box when the WeChat platform's isValid is false. Ticking the box then
 * unticks it again and shows a toast saying WeChat must be installed.
 */
package com.veltaria.comicfans.ui.post;

import android.widget.CompoundButton;
import android.widget.Toast;

import cn.sharesdk.wechat.friends.Wechat;

final class WechatCheckListener
		implements CompoundButton.OnCheckedChangeListener {
	final PublishedActivity activity;

	WechatCheckListener(PublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if ((isChecked) && (!new Wechat(activity).isValid())) {
			activity.wechatCheck.setChecked(false);
			Toast.makeText(activity, "需要安装微信才能分享", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
