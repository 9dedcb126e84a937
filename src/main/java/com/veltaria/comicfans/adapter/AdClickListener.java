/*
 * On click, opens AdActivity from the ActiveAdapter's context with AppState.followLink as the
 * "url" extra, then applies the custom enter and exit animations. The context must be an Activity,
 * because it is cast for overridePendingTransition.
 */
package com.veltaria.comicfans.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.counters.AppState;
import com.veltaria.comicfans.ui.main.AdActivity;

final class AdClickListener implements View.OnClickListener {

    final ActiveAdapter adapter;
	
    AdClickListener(ActiveAdapter activeadapter){
    	adapter = activeadapter;
    }
	
	@Override
	public final void onClick(View v) {
		 Intent intent = new Intent(adapter.context2, AdActivity.class);
		 intent.putExtra("url", AppState.followLink);
		 adapter.context2.startActivity(intent);
         ((Activity)(adapter.context2)).overridePendingTransition(R.anim.activity_enter_anim, R.anim.activity_exit_anim);
	}

}
