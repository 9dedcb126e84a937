/*
 * Sends taps on FanActivity's back button to the activity's back().
 */
package com.veltaria.comicfans.ui.profile;

import android.view.View;

final class FanBackClickListener implements View.OnClickListener {
  final FanActivity activity;

  FanBackClickListener(FanActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.back();
  }
}
