/*
 * Checks that calculateAge refuses a birthday in the future.
 */
package com.veltaria.comicfans.utils;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The age that the home page, rank and nearby rows show from a birthday. */
@RunWith(RobolectricTestRunner.class)
public class BirthdayDateTest {

	@Test
	public void ageOfALaterBirthdayIsRefused() {
		// This is 400 days ahead, past a full year even in a leap year: 400L*24*3600*1000 =
		// 34,560,000,000 ms, which the L keeps from overflowing int.
		final long nextYear = System.currentTimeMillis() + 400L * 24 * 3600 * 1000;
		assertThrows(IllegalArgumentException.class, new ThrowingRunnable() {
			public void run() {
				FormatTimeUtil.calculateAge(nextYear);
			}
		});
	}
}
