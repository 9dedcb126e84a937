/*
 * Click handler that forwards every click on the view it is attached to straight to the held
 * AboutActivity's back() method.
 */
package com.veltaria.comicfans.ui.profile;

import android.view.View;

final class AboutBackClickListener implements View.OnClickListener {
  final AboutActivity activity;

  AboutBackClickListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.back();
  }
}
