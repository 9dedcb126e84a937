// Stand-in for ShareSDK's WechatFavorite platform: only its name (the app hides it from the share list).
package cn.sharesdk.wechat.favorite;

public class WechatFavorite {
	public static final String NAME = "WechatFavorite";
}
