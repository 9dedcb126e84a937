// Stand-in for ShareSDK's OnekeyShare: a dialog of the platforms not hidden; picking one shares the set
// title/text/url with that platform's account (signing it in from stubs/sdk-settings.properties when needed,
// no network) and posts a notification with the set icon and title when done.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;

public class OnekeyShare implements DialogInterface.OnClickListener, PlatformActionListener {
	private final HashMap<String, String> params = new HashMap<String, String>();
	private final List<String> hidden = new ArrayList<String>();
	private final List<String> shown = new ArrayList<String>();
	private int notificationIcon;
	private String notificationTitle;
	private Context context;

	public void setNotification(int icon, String title) {
		notificationIcon = icon;
		notificationTitle = title;
	}

	public void setAddress(String address) {
		params.put("address", address);
	}

	public void setTitle(String title) {
		params.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		params.put("titleUrl", titleUrl);
	}

	public void setSite(String site) {
		params.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		params.put("siteUrl", siteUrl);
	}

	public void setUrl(String url) {
		params.put("url", url);
	}

	public void setText(String text) {
		params.put("text", text);
	}

	public void setImageUrl(String imageUrl) {
		params.put("imageUrl", imageUrl);
	}

	public void setDialogMode() {
		// the list is always a dialog here
	}

	public void disableSSOWhenAuthorize() {
		// no client apps to sign in through here
	}

	public void addHiddenPlatform(String name) {
		hidden.add(name);
	}

	public void show(Context context) {
		this.context = context;
		String[] all = { SinaWeibo.NAME, QZone.NAME, QQ.NAME, WechatFavorite.NAME };
		for (String name : all) {
			if (!hidden.contains(name)) {
				shown.add(name);
			}
		}
		new AlertDialog.Builder(context).setTitle(params.get("title"))
				.setItems(shown.toArray(new String[shown.size()]), this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// WechatFavorite is listed, but getPlatform gives null for it in these stubs, so picking
		// it does nothing, whereas OnekeyShare would share there.
		Platform platform = ShareSDK.getPlatform(context, shown.get(which));
		if (platform == null) {
			return;
		}
		if (platform.isValid()) {
			onComplete(platform, Platform.ACTION_USER_INFOR, null);
		} else {
			platform.setPlatformActionListener(this);
			platform.showUser(null);
		}
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(notificationIcon != 0 ? notificationIcon : android.R.drawable.ic_menu_share)
				.setContentTitle(notificationTitle)
				.setContentText(platform.getName() + " (" + platform.getDb().get("nickname") + "): " + params.get("text"))
				.setAutoCancel(true).build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(params.hashCode(), notification);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();
	}

	@Override
	public void onCancel(Platform platform, int action) {
	}
}
