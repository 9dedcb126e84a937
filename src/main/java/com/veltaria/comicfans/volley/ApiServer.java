/*
 * Rewrites request URLs aimed at the hosts HOST matches so they go to a configurable base instead.
 */
package com.veltaria.comicfans.volley;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The setting that names the API server. The code's URLs name hosts 203.0.113.x (http or https); {@link #url} sends them to
 * {@link #base}: system property comicfans.server, else the stand-in (stubs/server) on this machine.
 */
public class ApiServer {

	/**
	 * Read once when the class loads; being public and not final, it can also be reassigned at run
	 * time.
	 */
	public static String base = System.getProperty("comicfans.server", "http://127.0.0.1:8080");

	private static final Pattern HOST = Pattern.compile("^https?://203\\.0\\.113\\.\\d+(:\\d+)?");

	/** The same path on {@link #base} for a 203.0.113.x URL (a leading "//" read as one "/"); other URLs as they are. */
	public static String url(String url) {
		Matcher m = url == null ? null : HOST.matcher(url);
		if (m == null || !m.find()) {
			return url;
		}
		// Joining drops a trailing slash of base and any leading slashes of the rest, so exactly
		// one slash separates them; a URL that is only the host becomes base plus a slash.
		String root = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
		return root + "/" + url.substring(m.end()).replaceFirst("^/+", "");
	}
}
