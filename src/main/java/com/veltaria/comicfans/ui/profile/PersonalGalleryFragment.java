/*
 * Inflates the personal info layout and keeps references to its four stat TextViews. It sets no
 * text on them and exposes none of them, and onActivityCreated only calls through to super.
 */
package com.veltaria.comicfans.ui.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltaria.comicfans.R;

public class PersonalGalleryFragment extends Fragment {

	private TextView firstStat;
	private TextView secondStat;
	private TextView thirdStat;
	private TextView fourthStat;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The views are looked up again on each inflation, so the fields point into the newest
		// view.
		View view = inflater.inflate(R.layout.fragment_personal_info, null);
		this.firstStat = (TextView) view.findViewById(R.id.fgmt_pi_stat_one);
		this.secondStat = (TextView) view.findViewById(R.id.fgmt_pi_stat_two);
		this.thirdStat = (TextView) view.findViewById(R.id.fgmt_pi_stat_three);
		this.fourthStat = (TextView) view.findViewById(R.id.fgmt_pi_stat_four);
		return view;
	}
}
