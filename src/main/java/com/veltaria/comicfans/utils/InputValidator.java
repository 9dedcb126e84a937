/*
 * Static input checks. Each one returns false for null before any pattern runs.
 */
package com.veltaria.comicfans.utils;

import java.util.regex.Pattern;

/**
 * Checks of what the user types on the login, register and password screens.
 */
public final class InputValidator {

	private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

	/**
	 * \S matches any non-whitespace character, so tabs and newlines are rejected as well, while
	 * symbols and non-Latin letters are allowed.
	 */
	private static final Pattern PASSWORD = Pattern.compile("^\\S{6,16}$");

	public static boolean isEmail(String text) {
		return text != null && EMAIL.matcher(text).matches();
	}

	/**
	 * 6 to 16 characters, no spaces.
	 */
	public static boolean isValidPassword(String text) {
		return text != null && PASSWORD.matcher(text).matches();
	}

	/**
	 * Accounts are registered by email.
	 */
	public static boolean isValidAccount(String text) {
		return isEmail(text);
	}
}
