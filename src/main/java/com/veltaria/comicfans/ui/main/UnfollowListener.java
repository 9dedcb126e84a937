/*
 * Handles the reply to an unfollow request for ActiveInfoActivity2. On code 200 it sets following
 * to false, restyles the follow control back to its follow look and shows a success toast. If the
 * author is stored as a contact, it also removes the author from ContactManager's contactMap and
 * userMap, passes userMap to the application's contact list and saves the remaining contacts
 * through UserDao. Other codes only toast the server's message.
 */
package com.veltaria.comicfans.ui.main;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;
import com.veltaria.comicfans.CFApplication;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.response.ApiResponse;
import com.veltaria.comicfans.utils.ContactManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class UnfollowListener implements Response.Listener<JSONObject>
{
    final ActiveInfoActivity2 activity;

    UnfollowListener(ActiveInfoActivity2 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response)
    {
        Log.i("---volley---", response.toString());
        // The loading indicator is hidden before parsing, so it clears whatever the reply code is.
        activity.commentLoading.setVisibility(View.GONE);
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parseResponse(response);
        switch (apiResponse.getCode())
        {
        case 200:
            activity.following = false;
            activity.followTextView.setText(activity.getString(R.string.add_follow_string));
            activity.followTextView.setTextColor(activity.getResources()
                    .getColor(R.color.theme_color));
            activity.followIconView.setImageResource(R.drawable.drawable_follow);
            activity.followLayout.setBackgroundResource(R.drawable.bg_follow_button);
            
            Toast.makeText(activity,
                    R.string.unfollow_success_string, Toast.LENGTH_SHORT).show();
            
            // The author is looked up by id as a string, for example "15" for authorId 15, the
            // same key FollowListener uses when it stores a contact.
            if(ContactManager.contactMap.containsKey(String.valueOf(activity.authorId)))
            {
                //从本地删除相应数据
                ContactManager.contactMap.remove(String.valueOf(activity.authorId));
                // userMap uses the same key, because FollowListener stores each user under the
                // contact's uid, which is that string.
                ContactManager.userMap.remove(String.valueOf(activity.authorId));
                CFApplication.getInstance().setContactList(ContactManager.userMap);
                UserDao dao = new UserDao(activity);
                List<User> users = new ArrayList<User>(
                        ContactManager.userMap.values());
                // The list handed to saveContactList is built from userMap after the removal, so
                // it holds only the remaining contacts.
                dao.saveContactList(users);
            }
            break;
            default:
                Toast.makeText(activity, apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
