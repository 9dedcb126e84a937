/*
 * Receives the city picked in the city dialog and shows it in the location field. The all-areas
 * entry leaves the field unchanged.
 */
package com.veltaria.comicfans.ui.profile;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.view.CityDialog;

final class CityPickListener implements CityDialog.onCitySelect {

	final UserInfoEditActivity activity;

	CityPickListener(UserInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSelectedCity(String city) {
		if (!activity.getString(R.string.all_areas).equals(city)) {
			activity.locationText.setText(city);
		}
	}
}
