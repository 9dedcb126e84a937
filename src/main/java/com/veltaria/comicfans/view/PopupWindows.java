/*
 * Offers a choice between camera and album as a popup anchored to the bottom of a parent view. The
 * constructor builds three buttons in code, sets up dismissal and shows the window at once, so
 * constructing one is the whole call. Each button routes through onClick, which starts the chosen
 * source and then dismisses the popup.
 */
package com.veltaria.comicfans.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.ui.MainActivity;
import com.veltaria.comicfans.ui.post.TestPicActivity;

/**
 * Bottom menu to add a photo: take one with the camera, pick from the album, or cancel. Building
 * it also shows it at the bottom of parent. Its views are made in code.
 */
public class PopupWindows extends PopupWindow implements View.OnClickListener {

	private final Context context;

	public PopupWindows(Context ctx, View parent) {
		super(ctx);
		context = ctx;
		LinearLayout content = new LinearLayout(ctx);
		content.setId(R.id.ll_popup);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(Color.WHITE);
		content.addView(button(R.id.item_popupwindows_camera, "拍照"));
		content.addView(button(R.id.item_popupwindows_Photo, "从相册中选择"));
		content.addView(button(R.id.item_popupwindows_cancel, "取消"));
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// A background lets a touch outside dismiss it.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Focusable together with outside-touchable lets the back key and taps outside close the
		// window.
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(content);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();
	}

	private Button button(int id, String text) {
		Button button = new Button(context);
		button.setId(id);
		button.setText(text);
		button.setOnClickListener(this);
		return button;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.item_popupwindows_camera) {
			// MainActivity handles the camera through its own takePhoto; any other Activity starts
			// the system camera with request code 999 and gets the result in its onActivityResult.
			if (context instanceof MainActivity) {
				((MainActivity) context).takePhoto();
			} else if (context instanceof Activity) {
				((Activity) context).startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 999);
			}
		} else if (id == R.id.item_popupwindows_Photo) {
			// the album list of ui.post, which leads on to ImageGridActivity
			context.startActivity(new Intent(context, TestPicActivity.class));
		}
		// Reached for cancel and for both choices, so the popup closes whichever button was
		// tapped.
		dismiss();
	}
}
