/*
 * Holds shared HTTP state in static fields: the cookie store passed between GET requests, the
 * default header array and a proxy host. Each construction rebuilds the header array, so callers
 * construct an instance before reading it.
 */
package com.veltaria.comicfans.utils.imageload;

import android.content.Context;

import org.apache.http.Header;
import org.apache.http.client.CookieStore;
import org.apache.http.message.BasicHeader;

public class HttpCookies {
	public HttpCookies(Context context) {
		this.context = context;

		headers = new Header[] { new BasicHeader("PagingRows", pagingRows + "") };
	}

	Context context;
	private static CookieStore cookieStore = null;
	private static int pagingRows = 10;
	private static Header[] headers;

	public static CookieStore getCookieStore() {
		return cookieStore;
	}

	public static void setCookieStore(CookieStore cookieStore) {
		HttpCookies.cookieStore = cookieStore;
	}

	public static Header[] getHeaders() {
		return headers;
	}

	private static String proxyHost;

	public static String getProxyHost() {
		return proxyHost;
	}
}
