// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK): sign-in and share through the platforms below,
// with the accounts of stubs/sdk-settings.properties instead of the networks' servers.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

public class ShareSDK {
	public static void initSDK(Context ctx) {
		// nothing to set up: the accounts are read when a platform signs in
	}

	/**
	 * Any other name, WechatFavorite's included, gives null here, unlike ShareSDK when that
	 * platform is configured.
	 */
	public static Platform getPlatform(Context ctx, String name) {
		if (SinaWeibo.NAME.equals(name)) {
			return new SinaWeibo(ctx);
		} else if (QQ.NAME.equals(name)) {
			return new QQ(ctx);
		} else if (QZone.NAME.equals(name)) {
			return new QZone(ctx);
		}
		return null;
	}
}
