/*
 * Inflates the personal info layout and holds its four stat TextViews, the signature TextView and
 * the about layout. The getters hand these views to callers. The fields are set only in
 * onCreateView, so each getter returns null until the view has been created. After a rebuild it
 * returns the newest view's widgets. onActivityCreated only calls super.
 */
package com.veltaria.comicfans.ui.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltaria.comicfans.R;

public class PersonalInfoFragment extends Fragment {

	private TextView firstText;
	private TextView secondText;
	private TextView thirdText;
	private TextView fourthText;
	private TextView fifthText;
	private LinearLayout infoLayout;

	/**
	 * Returns the about layout, or null before onCreateView.
	 */
	public final LinearLayout getInfoLayout() {
		return this.infoLayout;
	}

	public final TextView getFirstText() {
		return this.firstText;
	}

	public final TextView getSecondText() {
		return this.secondText;
	}

	public final TextView getThirdText() {
		return this.thirdText;
	}

	public final TextView getFourthText() {
		return this.fourthText;
	}

	public final TextView getFifthText() {
		return this.fifthText;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Uses the same layout as PersonalGalleryFragment.
		View view = inflater.inflate(R.layout.fragment_personal_info, null);
		this.firstText = (TextView) view.findViewById(R.id.fgmt_pi_stat_one);
		this.secondText = (TextView) view.findViewById(R.id.fgmt_pi_stat_two);
		this.thirdText = (TextView) view
				.findViewById(R.id.fgmt_pi_stat_three);
		this.fourthText = (TextView) view.findViewById(R.id.fgmt_pi_stat_four);
		// The signature and about views are looked up in addition to the four stat ids that both
		// fragments share.
		this.fifthText = (TextView) view.findViewById(R.id.fgmt_pi_signature);
		this.infoLayout = (LinearLayout) view.findViewById(R.id.fgmt_pi_about);
		return view;
	}
}
