/*
 * UI-thread task built by LoginCallback.onError that toasts a chat login failure, putting a fixed
 * Chinese prefix before the SDK's message.
 */
package com.veltaria.comicfans.utils;

import android.app.Activity;
import android.widget.Toast;

/** @component 显示登陆环信登陆异常 */
final class ShowLoginErrorRunnable implements Runnable
{
    ShowLoginErrorRunnable(LoginCallback loginCallback, Activity activity,
            String errorMessage)
    {
        super();
        owner = loginCallback;
        this.activity = activity;
        this.errorMessage = errorMessage;
    }

    final LoginCallback owner;
    private final Activity activity;
    private final String errorMessage;

    @Override
    public void run()
    {
        // A null message is joined as the text "null".
        Toast.makeText(activity, "登录聊天服务器失败：" + errorMessage, Toast.LENGTH_SHORT)
                .show();
    }
}
