/*
 * Click handler that hands every click on its view to the held FollowerActivity's back() method,
 * whichever view it was.
 */
package com.veltaria.comicfans.ui.profile;

import android.view.View;

final class FollowerBackClickListener implements View.OnClickListener {
  final FollowerActivity activity;

  FollowerBackClickListener(FollowerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.back();
  }
}
