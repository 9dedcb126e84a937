/*
 * Bottom popup for picking a profile tag. The constructor builds, animates and shows the window at
 * once, then fills its list from the activity's tags. A row tap goes to TagItemClickListener and
 * the skip button to NpcClickListener. Both write to the activity's tag field and dismiss this
 * popup.
 */
package com.veltaria.comicfans.ui.profile;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter.TagsAdapter;

public final class TagSelectPopup extends PopupWindow {

	final UserInfoEditActivity activity;

	public TagSelectPopup(UserInfoEditActivity activity, Context context,
			View v) {
		this.activity = activity;
		View view = View.inflate(context, R.layout.tags_select_popup, null);
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.window_in);
		view.startAnimation(animation);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.popup_main);
		animation = AnimationUtils.loadAnimation(context, R.anim.push_up_in);
		layout.startAnimation(animation);

		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// A background drawable together with outside touch lets a tap outside the window dismiss
		// it.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		// An Error thrown by setContentView is caught and ignored, and the window is shown anyway.
		try {
			setContentView(view);
		} catch (Error e) {
		}
		showAtLocation(v, Gravity.BOTTOM, 0, 0);
		update();
		// The adapter reads activity.tags as it is now, so an empty tag list shows no rows.
		ListView listView = (ListView) view.findViewById(R.id.city_list);
		TagsAdapter adapter = new TagsAdapter(activity, activity.tags);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TagItemClickListener(TagSelectPopup.this));
		Button skipButton = (Button) view.findViewById(R.id.skip);
		skipButton.setOnClickListener(new NpcClickListener(TagSelectPopup.this));
	}
}
