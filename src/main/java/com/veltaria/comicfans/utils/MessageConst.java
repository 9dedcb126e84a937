/*
 * Holds user-facing message text; API_ERROR is the text for a failed network request.
 */
package com.veltaria.comicfans.utils;

public final class MessageConst {

	public static final String API_ERROR = "网络请求失败，请稍后重试";
}
