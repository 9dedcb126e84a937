/*
 * Receives the result of the EaseMob chat login started by ContactManager.loginToChat. On failure
 * it toasts the chat error on the UI thread and closes the dialog. On success it records the chat
 * id and password in CFApplication and loads groups and conversations. It then creates a fresh
 * ContactManager.contacts list and queues a follow-list request through Volley, whose listeners go
 * on with the same activity and dialog.
 */
package com.veltaria.comicfans.utils;

import android.app.Activity;

import com.android.volley.toolbox.CookieJsonRequest;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.veltaria.comicfans.CFApplication;
import com.veltaria.comicfans.dto.ContactDTO;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** @component 环信登陆的回调 */
final class LoginCallback implements EMCallBack
{
    final ContactManager manager;
    private final Activity activity;
    private final ProgressDialogUtil dialog;

    LoginCallback(ContactManager contactManager, Activity activity,
            ProgressDialogUtil dialog)
    {
        super();
        manager = contactManager;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onError(int code, String message)
    {
        activity.runOnUiThread(new ShowLoginErrorRunnable(this, activity, message));

        if (dialog != null)
        {
            dialog.cancel();
        }
    }

    @Override
    public void onProgress(int progress, String status)
    {
    }

    /** 环信登陆成功之后存储登陆信息与关注列表 */
    @Override
    public void onSuccess()
    {
        String hxId = EMChatManager.getInstance().getCurrentUser();
        CFApplication.sessionCookie = "a3";
        CFApplication.getInstance().setHxId(hxId);
        // ContactManager.loginToChat signs in with the uid as the chat password
        CFApplication.getInstance().setPassword(hxId);

        // 加载所有群聊
        try
        {
            // Groups and conversations are loaded before the follow-list request is queued.
            EMGroupManager.getInstance().loadAllGroups();
            EMChatManager.getInstance().loadAllConversations();

            // 获取关注列表
            ContactManager.contacts = new ArrayList<ContactDTO>();

            // Requests with count 100, and no further pages are requested here.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("count", 100);
            CookieJsonRequest request = ApiRequests.getMyFollowing(params,
                    new ContactsResponseListener(this, activity, dialog),
                    new ContactsErrorListener(this, activity, dialog));
            VolleyHelper.getInstance(activity).add(request);

        } catch (Exception e)
        {
            // An exception here is only printed; no error toast or listener call follows.
            e.printStackTrace();
        }
    }
}
