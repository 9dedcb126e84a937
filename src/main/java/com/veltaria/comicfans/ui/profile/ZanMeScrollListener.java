/*
 * Keeps a reference to the diggs activity for scroll callbacks; it declares no methods itself.
 */
package com.veltaria.comicfans.ui.profile;

import com.veltaria.comicfans.pulltorefresh.library.OnScrollListener;

final class ZanMeScrollListener implements OnScrollListener {

	final ZanMeActivity activity;

	ZanMeScrollListener(ZanMeActivity activity) {
		this.activity = activity;
	}
}
