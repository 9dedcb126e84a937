/*
 * Writes the chosen sex button into slot 0 of FilterActivity's shared checkedIndexes: 0 all, 1
 * male, 2 female. Any other id leaves the slot unchanged.
 */
package com.veltaria.comicfans.ui.nearby;

import android.widget.RadioGroup;

import com.veltaria.comicfans.R;

final class SexCheckListener implements
		RadioGroup.OnCheckedChangeListener {
	final FilterActivity activity;

	SexCheckListener(FilterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_all:
			activity.checkedIndexes[0] = 0;
			break;
		case R.id.rb_male:
			activity.checkedIndexes[0] = 1;
			break;
		case R.id.rb_female:
			activity.checkedIndexes[0] = 2;
			break;
	
		default:
			break;
		}
	}

}
