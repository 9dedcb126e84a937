/*
 * Turns the follow-list response into the chat contact list and then opens the main screen. On
 * code 200 it refills ContactManager.contacts and keeps only mutual follows in contactMap and in a
 * User map. It adds two fixed entries for the new-friends and group-chat rows, then stores that
 * map in CFApplication and in the UserDao database. Next it fetches groups from the server,
 * updates the current user's chat nick, closes the dialog and starts MainActivity, finishing the
 * current activity. Any other code closes the dialog and toasts the server message.
 */
package com.veltaria.comicfans.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;
import com.easemob.exceptions.EaseMobException;
import com.veltaria.comicfans.CFApplication;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.ContactDTO;
import com.veltaria.comicfans.response.ContactPageResponse;
import com.veltaria.comicfans.ui.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** @component 获取关注列表后的回调 */
final class ContactsResponseListener implements Response.Listener<JSONObject>
{
    final LoginCallback owner;
    private final Activity activity;
    private final ProgressDialogUtil dialog;

    ContactsResponseListener(LoginCallback loginCallback, Activity activity,
            ProgressDialogUtil dialog)
    {
        super();
        owner = loginCallback;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONObject jsonObject)
    {
        // 组装关注列表
        // 启动进入软件的动画
        ContactPageResponse respose = new ContactPageResponse();
        respose.parseResponse(jsonObject);
        int code = respose.getCode();

        switch (code)
        {
            case 200:
                // 获取响应成功
                ContactManager.contactMap = new HashMap<String, ContactDTO>();
                List<ContactDTO> contacts = respose.getContacts();
                // clear() needs contacts to be non-null; LoginCallback.onSuccess creates the list
                // before sending this request.
                ContactManager.contacts.clear();

                // A missing contacts array leaves the list empty, but the two fixed rows are still
                // added below.
                if (contacts != null)
                {
                    ContactManager.contacts.addAll(contacts);
                }
                Iterator<ContactDTO> iterator = ContactManager.contacts.iterator();
                ContactDTO cRecord = null;
                Map<String, User> map = new HashMap<String, User>();

                // 组装环信登陆数据
                while (iterator.hasNext())
                {
                    cRecord = iterator.next();
                    // Only mutual follows become chat contacts, so following and follower must
                    // both equal 1. For example, following=1 with follower=0 is skipped: it stays
                    // in contacts but is left out of contactMap and userMap.
                    if (cRecord.getFollowing() != 1 || cRecord.getFollower() != 1)
                    {
                        continue;
                    }
                    ContactManager.contactMap.put(cRecord.getUid(),
                            cRecord);
                    User user = new User();
                    user.setUsername(cRecord.getUid());
                    user.setNick(cRecord.getUname());
                    ContactManager.assignHeader(cRecord.getUid(),
                            user);
                    map.put(cRecord.getUid(), user);
                }

                // 添加user"申请与通知"
                User newFriends = new User();
                // This fixed username matches the 'item_new_friends' check in
                // ContactManager.assignHeader and shares the map with uid keys.
                newFriends.setUsername("item_new_friends");
                String strChat = "申请与通知";
                newFriends.setNick(strChat);
                newFriends.setHeader("");
                map.put("item_new_friends", newFriends);
                // 添加"群聊"
                User groupUser = new User();
                String strGroup = "群聊";
                groupUser.setUsername("item_groups");
                groupUser.setNick(strGroup);
                groupUser.setHeader("");
                map.put("item_groups", groupUser);

                // The static map is assigned only after it is complete, rather than filled in
                // place.
                ContactManager.userMap = map;

                // 存入内存
                CFApplication.getInstance().setContactList(ContactManager.userMap);
                // 存入db
                UserDao dao = new UserDao(activity);
                List<User> users = new ArrayList<User>(
                        ContactManager.userMap.values());
                dao.saveContactList(users);
                try
                {
                    // getGroupsFromServer throws a checked exception; a failure is only printed
                    // and login continues.
                    EMGroupManager.getInstance().getGroupsFromServer();
                } catch (EaseMobException e)
                {
                    e.printStackTrace();
                }

                // 更新当前用户在环信的昵称
                if (!EMChatManager.getInstance().updateCurrentUserNick(
                        EMChatManager.getInstance().getCurrentUser()))
                {
                    LogUtils.log("LoginActivity", "update current user nick fail");
                }
                // The dialog is closed and the welcome toast is shown before this activity
                // finishes.
                activity.runOnUiThread(new HideDialogToastRunnable(this,
                        dialog, activity));
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
                // overridePendingTransition follows startActivity and finish so the slide
                // animation applies to this switch.
                activity.overridePendingTransition(R.anim.slide_right_in,
                        R.anim.slide_right_out);
                break;
            default:
                if (dialog != null)
                {
                    dialog.cancel();
                }
                // login_failed is a format string that receives the server message.
                Toast.makeText(activity, activity.getString(R.string.login_failed,
                        respose.getMessage()), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
