/*
 * Handles the reply to a follow request for ActiveInfoActivity2. On code 200 it sets following to
 * true and, depending on loadState, either restyles the follow control as an unfollow button and
 * records the author as a local contact, or restyles it as a follow button. Every reply code ends
 * with a toast of the server's message. Saving a contact touches four stores in order:
 * ContactManager.contactMap keyed by author id, ContactManager.userMap of chat User objects, the
 * application's contact list, and the UserDao database, which receives every user in userMap.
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
import com.veltaria.comicfans.dto.ContactDTO;
import com.veltaria.comicfans.response.ApiResponse;
import com.veltaria.comicfans.utils.ContactManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class FollowListener implements Response.Listener<JSONObject>
{
    final ActiveInfoActivity2 activity;

    FollowListener(ActiveInfoActivity2 activity)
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
            activity.following = true;
            // loadState picks the branch: a value of 1 shows the unfollow look and saves the
            // contact, and any other value shows the follow look.
            if (activity.loadState == 1)
            {
                activity.followTextView.setText(activity.getString(R.string.cancel_follow));
                activity.followTextView.setTextColor(activity.getResources()
                        .getColor(R.color.green));
                activity.followIconView.setImageResource(R.drawable.drawable_unfollow_click);
                activity.followLayout.setBackgroundResource(R.drawable.bg_unfollow_button);
                // 保存该联系人到本地
                if (!ContactManager.contactMap.containsKey(String.valueOf(activity.authorId)))
                {

                    // This block runs only when the author id, as a string key such as "15" for
                    // authorId 15, is not yet in contactMap, so repeated follows add no duplicate
                    // contact.
                    ContactDTO contact = new ContactDTO();
                    contact.setUid(String.valueOf(activity.authorId));
                    contact.setUname(activity.feed.getUserName());
                    contact.setAvatarMiddle(activity.feed.getAvatarMiddle());
                    ContactManager.contactMap.put(String.valueOf(activity.authorId), contact);

                    // A matching chat User is built under the same uid, so userMap and contactMap
                    // share the key.
                    User user = new User();
                    user.setUsername(contact.getUid());
                    user.setNick(contact.getUname());
                    ContactManager.assignHeader(contact.getUid(), user);
                    ContactManager.userMap.put(contact.getUid(), user);
                    // setContactList is called after the put, so it receives the map that already
                    // holds the new user.
                    CFApplication.getInstance().setContactList(ContactManager.userMap);
                    // 存入联系人本地数据库
                    UserDao dao = new UserDao(activity);
                    // The whole userMap is copied into a list, so the database call gets every
                    // contact, not only the new one.
                    List<User> users = new ArrayList<User>(
                            ContactManager.userMap.values());
                    dao.saveContactList(users);
                }
            }
            else
            {
                activity.followTextView.setText(activity.getString(R.string.add_follow_string));
                activity.followTextView.setTextColor(activity.getResources()
                        .getColor(R.color.theme_color));
                activity.followIconView.setImageResource(R.drawable.drawable_follow_click);
                activity.followLayout.setBackgroundResource(R.drawable.bg_follow_button);
            }

            // Both branches toast the server's message, so the text for success and for failure
            // comes from the reply.
            Toast.makeText(activity, apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
            break;
        default:
            Toast.makeText(activity, apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
