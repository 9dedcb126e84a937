/*
 * Holds one attachment's names and image URLs parsed from JSON. It derives a display width and
 * height from the middle image URL, writes its fields to a Parcel and exposes CREATOR for reading
 * them back.
 */
package com.veltaria.comicfans.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.veltaria.comicfans.utils.LogUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附件信息
 * 
 */
public class AttachInfoDTO extends BaseDTO implements Serializable {
	String attachId; // 附件id
	String attachName; // 附件名称
	String attachUrl; // 附件网络全路径
	String extension; // 附件后缀名
	String size; // 附件尺寸
	String attachSmall;// 网络小图片路径
	String attachMiddle;// 网络中图片路径
	int width;
	int height;

	public static final Parcelable.Creator<AttachInfoDTO> CREATOR = new AttachInfoCreator();

	public final String getAttachUrl() {
		return this.attachUrl;
	}

	@Override
	public final void parse(JSONObject json) throws JSONException {
		super.parse(json);
		// optString turns every missing key into "", so attachMiddle is null only when json itself
		// is null and toString throws first; width and height then stay 0.
		try {
			LogUtils.debug("--jsonArray--", json.toString());
			attachId = json.optString("attach_id", "");
			attachName = json.optString("attach_name", "");
			attachUrl = json.optString("attach_url", "");
			extension = json.optString("extension", "");
			size = json.optString("size", "");
			attachSmall = json.optString("attach_small", "");
			attachMiddle = json.optString("attach_middle", "");

		} catch (Exception e) {
		}

		int first;
		int last;
		// 从图片地址中取出宽度，再按 w=、h= 参数等比算出高度
		try {
			if (attachMiddle != null) {
				// The constant strings differ, so the '!' and 'xauto' markers are used. An empty
				// URL makes substring(0, -1) throw, which gives the 550 fallback.
				if ("http://203.0.113.10/".equals("http://203.0.113.20:8040/")) {
					first = attachMiddle.indexOf("_");
					last = attachMiddle.lastIndexOf("_");
				} else {
					first = attachMiddle.indexOf("!");
					last = attachMiddle.indexOf("xauto");
				}
				int w = attachMiddle.indexOf("w=");
				int wf = attachMiddle.indexOf("&h");
				int h = attachMiddle.indexOf("h=");
				int hf = attachMiddle.length();
				width = Integer.parseInt(attachMiddle.substring(first + 1, last));
				int datW = Integer.parseInt(attachMiddle.substring(w + 2, wf));
				int datH = Integer.parseInt(attachMiddle.substring(h + 2, hf));
				height = datH * width / datW;
			}
		} catch (Exception e) {
			width = 550;
			height = 550;
		}
	}

	public final String getAttachMiddle() {
		return this.attachMiddle;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A reader must take the seven strings first, then width and height, in this order.
		dest.writeString(attachId);
		dest.writeString(attachName);
		dest.writeString(attachUrl);
		dest.writeString(extension);
		dest.writeString(size);
		dest.writeString(attachSmall);
		dest.writeString(attachMiddle);
		dest.writeInt(width);
		dest.writeInt(height);
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

}
