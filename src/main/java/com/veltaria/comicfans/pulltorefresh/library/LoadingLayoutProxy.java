/*
 * Forwards the last-updated text to both the header and the footer of one pull view, so callers
 * never reach either layout directly.
 */
package com.veltaria.comicfans.pulltorefresh.library;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands label changes on to every loading layout of one pull-to-refresh view.
 */
public class LoadingLayoutProxy {

	private final List<LoadingLayout> layouts = new ArrayList<LoadingLayout>();

	LoadingLayoutProxy(LoadingLayout header, LoadingLayout footer) {
		layouts.add(header);
		layouts.add(footer);
	}

	public void setLastUpdatedLabel(CharSequence label) {
		for (LoadingLayout layout : layouts) {
			layout.setLastUpdatedLabel(label);
		}
	}
}
