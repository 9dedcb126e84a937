/*
 * Shows the face input panel as a popup anchored to the bottom of parent's window. The constructor
 * inflates and fades in the layout, sizes it full width and content height, and makes it focusable
 * and dismissible by an outside touch. It shows the popup at once and sends face clicks to the
 * activity.
 */
package com.veltaria.comicfans.ui.post;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.view.FaceInputView;

public final class FacePopupWindow extends PopupWindow {
	final PublishedActivity activity;

	public FacePopupWindow(PublishedActivity activity, Context context,
			View parent) {
		this.activity = activity;
		View view = View.inflate(context, R.layout.face_input_window, null);
		view.startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.fade_ins));
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A non-null background lets PopupWindow on older Android versions dismiss on an outside
		// touch or Back.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		try {
			setContentView(view);
		} catch (Error localError) {
		}
		// The panel sits at the bottom of parent's window.
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();
		((FaceInputView) view.findViewById(R.id.face_input)).setOnFaceClickedListener(activity);
	}

}
