/*
 * Writes the chosen star button into slot 1 of FilterActivity's shared checkedIndexes: 0 all, 1
 * only stars. Any other id leaves the slot unchanged.
 */
package com.veltaria.comicfans.ui.nearby;

import android.widget.RadioGroup;

import com.veltaria.comicfans.R;

final class StarCheckListener implements
		RadioGroup.OnCheckedChangeListener {
	final FilterActivity activity;

	StarCheckListener(FilterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_all_star:
			activity.checkedIndexes[1] = 0;
			break;
		case R.id.rb_just_star:
			activity.checkedIndexes[1] = 1;
			break;
		default:
			break;
		}
	}

}
