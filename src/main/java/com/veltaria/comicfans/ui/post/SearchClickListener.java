/*
 * Runs a keyword search for contacts. A blank box shows a toast. Otherwise
 * UserChooseBanBanActivity starts for a result with request code 0 and receives the keyword and
 * the current selectedContacts.
 */
package com.veltaria.comicfans.ui.post;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.io.Serializable;

final class SearchClickListener
		implements View.OnClickListener {
	final UserChooseActivity activity;

	SearchClickListener(UserChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.searchEdit.getText().toString().trim().equals(""))
			Toast.makeText(activity, "输入不能为空", Toast.LENGTH_SHORT).show();
		else {
			Intent intent = new Intent(activity,
					UserChooseBanBanActivity.class);
			// The blank check uses trimmed text, but the keyword is sent untrimmed.
			intent.putExtra("keyword", activity.searchEdit.getText()
					.toString());
			intent.putExtra("contactDTOs",
					(Serializable) activity.selectedContacts);
			activity.startActivityForResult(intent, 0);
		}
	}
}
