/*
 * Bottom-anchored popup menu for the feed shown in ActiveInfoActivity2, offering report, delete
 * and cancel. The constructor builds and shows the window at once, then gives each button a
 * listener that holds this popup. Those listeners reach the activity through the popup and can
 * dismiss the menu. The delete button is hidden unless the feed's user id matches the signed-in
 * user read from UserInfoManager.
 */
package com.veltaria.comicfans.ui.main;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.utils.UserInfoManager;

public final class ActiveMenuPopup extends PopupWindow
{
    final ActiveInfoActivity2 activity;

    public ActiveMenuPopup(ActiveInfoActivity2 activity, Context context, View parent)
    {
        super();
        this.activity = activity;
        // Inflated with no parent, so the popup's size comes from the setWidth and setHeight calls
        // below.
        View view = View.inflate(context, R.layout.active_menu_popup, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));

        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // A non-null background drawable, together with setOutsideTouchable, lets the PopupWindow
        // close when the user taps outside it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        TextView reportView = (TextView) view.findViewById(R.id.item_popupwindows_report);
        Button deleteButton = (Button) view.findViewById(R.id.item_popupwindows_delete);
        Button cancelButton = (Button) view.findViewById(R.id.item_popupwindows_cancel);

        reportView.setOnClickListener(new ReportClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));

        //如果不是自己的图片，则无删除权限
        String feedUid = activity.feed.getUserId().trim();
        // Delete stays visible only when the trimmed feed owner id equals the current user's id
        // exactly; for example, a feed uid of " 42" and a user id of "42" keep it visible.
        if (!feedUid.equals(UserInfoManager.readUserInfo(activity).getUserId()))
        {
            deleteButton.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden, but a GONE view cannot be
        // clicked.
        deleteButton.setOnClickListener(new DeleteClickListener(this));
    }
}
