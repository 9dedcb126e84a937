/*
 * Filter screen that opens with the three indexes passed in under "checkedIndexs" and checks the
 * matching radio buttons. The three check listeners then rewrite that array slot by slot, and Done
 * returns it with RESULT_OK. Cancel only finishes, so the caller sees no OK result and keeps its
 * current filter.
 */
package com.veltaria.comicfans.ui.nearby;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import com.veltaria.comicfans.R;

public class FilterActivity extends BaseNearbyActivity implements View.OnClickListener {
	
	RadioGroup sexGroup;
	RadioGroup starGroup;
	RadioGroup intervalGroup;
	/**
	 * Slot 0 is sex (0 all, 1 male, 2 female), slot 1 is star (0 all, 1 only stars), and slot 2 is
	 * interval (0, 1, 2 for the recent-15, recent-1 and recent-24 buttons).
	 */
	int[] checkedIndexes;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected final void initContent() {
		setupTitleBar(R.string.cancel, R.string.title_filter,
				R.string.done);

		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		
		sexGroup = (RadioGroup) findViewById(R.id.rg_sex);
		starGroup = (RadioGroup) findViewById(R.id.rg_star);
		intervalGroup = (RadioGroup) findViewById(R.id.rg_interval);

		checkedIndexes = new int[3];

		// The extra must be present with at least three entries; a slot holding a value not
		// handled below leaves that group unchecked.
		checkedIndexes = getIntent().getIntArrayExtra("checkedIndexs");
		
		if(checkedIndexes[0] == 0) {
			sexGroup.check(R.id.rb_all);
		}
		if(checkedIndexes[0] == 1) {
			sexGroup.check(R.id.rb_male);
		}
		if(checkedIndexes[0] == 2) {
			sexGroup.check(R.id.rb_female);
		}
		
		if(checkedIndexes[1] == 0) {
			starGroup.check(R.id.rb_all_star);
		}
		if(checkedIndexes[1] == 1) {
			starGroup.check(R.id.rb_just_star);
		}
		
		if(checkedIndexes[2] == 0) {
			intervalGroup.check(R.id.rb_recent_15);
		}
		if(checkedIndexes[2] == 1) {
			intervalGroup.check(R.id.rb_recent_1);
		}
		if(checkedIndexes[2] == 2) {
			intervalGroup.check(R.id.rb_recent_24);
		}
		
		// Listeners are attached after the initial checks, so restoring the state does not pass
		// through them.
		sexGroup.setOnCheckedChangeListener(new SexCheckListener(this));
		starGroup.setOnCheckedChangeListener(new StarCheckListener(this));
		intervalGroup.setOnCheckedChangeListener(new IntervalCheckListener(this));

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_left:
			back();
			break;
		case R.id.button_right:			
			Intent data = new Intent(FilterActivity.this, NearbyFragment.class);
			data.putExtra("checkedIndexs", checkedIndexes);
			setResult(RESULT_OK, data);
			Log.e("index", checkedIndexes[0]+" "+ checkedIndexes[1]+" "+ checkedIndexes[2]);
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		default:
			break;
		}

	}
}
