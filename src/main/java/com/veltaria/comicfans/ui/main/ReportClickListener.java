/*
 * Opens ReportActivity for the feed shown behind the popup menu, then closes the menu. Nothing
 * happens while the activity has no feed. The report screen receives the feed id, content and
 * owner id, the source "feed", an empty source URL and the current user's id.
 */
package com.veltaria.comicfans.ui.main;

import android.content.Intent;
import android.view.View;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.ReportActivity;
import com.veltaria.comicfans.utils.UserInfoManager;

final class ReportClickListener implements View.OnClickListener
{
    final ActiveMenuPopup popup;

    ReportClickListener(ActiveMenuPopup popup)
    {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v)
    {
        if(popup.activity.feed!=null){
          //新建intent到举报页
            Intent intent = new Intent(popup.activity, ReportActivity.class);
            // Integer.parseInt needs the feed id, the owner id and the stored user id to be plain
            // decimal text; anything else throws NumberFormatException before the activity starts.
            intent.putExtra("aid", Integer.parseInt(popup.activity.feed.getFeedId()));
            intent.putExtra("content", popup.activity.feed.getContent());
            intent.putExtra("from", "feed");
            intent.putExtra("fuid", Integer.parseInt(popup.activity.feed.getUserId()));
            intent.putExtra("source_url", "");
            intent.putExtra("uid", Integer.parseInt(UserInfoManager.readUserInfo(popup.activity).getUserId()));
            popup.activity.startActivity(intent);
            // The slide transition is set right after startActivity so that it applies to this
            // launch.
            popup.activity.overridePendingTransition(R.anim.in_from_right,
                    R.anim.out_to_left);
            //关闭菜单
            popup.dismiss();
        }
    }
}
