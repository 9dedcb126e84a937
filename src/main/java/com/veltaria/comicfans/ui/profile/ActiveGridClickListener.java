/*
 * Opens the detail screen for a tapped item in PersonalActiveFragment3's staggered grid. It stores
 * the index in selectedPosition and passes the feed id, the author uid and the position as extras.
 * It then starts ActiveInfoActivity2 for a result with the fragment's editRequestCode and a custom
 * open animation. The fromhomepage extra is added only when HomePageActivity.starId equals the
 * logged-in user's id.
 */
package com.veltaria.comicfans.ui.profile;

import android.content.Intent;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.ui.main.ActiveInfoActivity2;
import com.veltaria.comicfans.utils.UserInfoManager;
import com.veltaria.comicfans.widget.StaggeredGridView.OnGridItemClickListener;

final class ActiveGridClickListener implements
		OnGridItemClickListener {
	final PersonalActiveFragment3 fragment;

	ActiveGridClickListener(PersonalActiveFragment3 fragmentactive) {
		fragment = fragmentactive;
	}

	@Override
	public void onItemClick(int position) {
		// Stored before launching so later callbacks, such as the like reply, can find the same
		// entry.
		fragment.selectedPosition = position;
		Intent i = new Intent(fragment.getActivity(), ActiveInfoActivity2.class);
		int feedId = fragment.activeList.get(position).getFeedId();
		i.putExtra("feed_id", feedId);
		int suId = fragment.activeList.get(position).getUid();
		i.putExtra("sourceId", suId);
		// readUserInfo is called twice, and the null check guards the second call. getUserId must
		// parse as an int. Example: starId 42 with a stored user id "42" adds fromhomepage 1.
		if (UserInfoManager.getInstance().readUserInfo(fragment.getActivity()) != null
				&& HomePageActivity.starId == Integer.parseInt(UserInfoManager.getInstance().readUserInfo(fragment.getActivity()).getUserId()))
			i.putExtra("fromhomepage", 1);
		i.putExtra("curPosition", position);
		// curPosition travels with editRequestCode so the result can be matched to this grid
		// item.
		fragment.getActivity().startActivityForResult(i, fragment.editRequestCode);
		fragment.getActivity().overridePendingTransition(
				R.anim.activity_open_enter, R.anim.activity_open_exit);
	}
}
