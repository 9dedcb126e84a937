/*
 * Writes the chosen interval button into slot 2 of FilterActivity's shared checkedIndexes: 0, 1 or
 * 2 for the recent-15, recent-1 and recent-24 buttons. Any other id leaves the slot unchanged.
 */
package com.veltaria.comicfans.ui.nearby;

import android.widget.RadioGroup;

import com.veltaria.comicfans.R;

final class IntervalCheckListener implements
		RadioGroup.OnCheckedChangeListener {
	final FilterActivity activity;

	IntervalCheckListener(FilterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_recent_15:
			activity.checkedIndexes[2] = 0;
			break;
		case R.id.rb_recent_1:
			activity.checkedIndexes[2] = 1;
			break;
		case R.id.rb_recent_24:
			activity.checkedIndexes[2] = 2;
			break;
		default:
			break;
		}
	}

}
