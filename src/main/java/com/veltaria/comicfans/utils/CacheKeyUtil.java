/*
 * Turns a string into a lowercase hex MD5 key, or into the decimal hashCode if hashing fails.
 */
package com.veltaria.comicfans.utils;

import java.security.MessageDigest;

public final class CacheKeyUtil {

	/**
	 * A file-name-safe key for a URL or name: the MD5 of it in hex.
	 */
	public static String getKey(String name) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(name.getBytes("UTF-8"));
			StringBuilder builder = new StringBuilder();
			for (byte b : bytes) {
				// Masking with 0xff stops negative bytes from sign-extending, so every byte
				// becomes exactly two hex digits, 32 in all.
				builder.append(String.format("%02x", b & 0xff));
			}
			return builder.toString();
		} catch (Exception e) {
			return String.valueOf(name.hashCode());
		}
	}
}
