/*
 * Shows a cancelable loading dialog with an endlessly spinning image and the loading text, and
 * tracks it so it can be queried or cancelled. Each call to show builds a new Dialog and makes it
 * the active one. cancel closes the active dialog and forgets it, after which isShowing reports
 * false. setCancelable acts on the most recently built dialog, so it throws NullPointerException
 * if show has not built one.
 */
package com.veltaria.comicfans.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltaria.comicfans.R;

public class ProgressDialogUtil {
	/**
	 * The dialog currently tracked as open: set by show and cleared by cancel. The dialog field
	 * keeps the last one built.
	 */
	private Dialog activeDialog;
	Dialog dialog;
	private Context context;
	TextView messageView;
	private android.content.DialogInterface.OnKeyListener keyListener;
	
	public ProgressDialogUtil(Context context) {
		this.context = context;
	}

	public final void show() {
		// Any Throwable while building or showing is swallowed, so show never throws and
		// activeDialog keeps its previous value.
		try {
			String s = this.context.getString(R.string.loading);
			View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
			ImageView imageview = (ImageView) view
					.findViewById(R.id.loadingdialog_image);
			messageView = (TextView) view.findViewById(R.id.loadingdialog_label);
			// The pivot is at half the image's own width and height, so the image spins about its
			// centre.
			RotateAnimation rotateanimation = new RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF,
					0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
			rotateanimation.setInterpolator(new LinearInterpolator());
			rotateanimation.setDuration(700L);
			rotateanimation.setFillAfter(true);
			// One full turn takes 700 ms.
			rotateanimation.setRepeatCount(Animation.INFINITE);
			imageview.startAnimation(rotateanimation);
			messageView.setText(s);
			dialog = new Dialog(context, R.style.dialog_progress);
			// The back key can cancel the dialog, but touches outside it cannot.
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(false);
			// A key listener takes effect only if it was set before show.
			if (keyListener != null)
				dialog.setOnKeyListener(keyListener);
			android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			dialog.setContentView(view, layoutparams);
			// A second show without cancel replaces this reference, so cancel then closes only the
			// newer dialog.
			activeDialog = this.dialog;
			activeDialog.show();
		} catch (Throwable throwable) {
		}

	}

	public final void setCancelable(Boolean cancelable) {
		dialog.setCancelable(cancelable);
	}

	public final boolean isShowing() {
		// Returns false when no dialog is active, including after cancel.
		return activeDialog != null ? activeDialog.isShowing() : false;
	}
	
	public void cancel(){
		try
        {
			if(activeDialog!=null){
				activeDialog.cancel();
				activeDialog = null;
			}
        }
        catch (Exception exception1)
        {
        }
	}
}
