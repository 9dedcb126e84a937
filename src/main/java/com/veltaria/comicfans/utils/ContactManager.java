/*
 * Holds the signed-in user's contact data in static fields and starts the chat login that fills
 * them. loginToChat resets userMap and signs in to the EaseMob chat service with the uid as both
 * name and password. LoginCallback then fetches the follow list, and ContactsResponseListener
 * rebuilds contacts, contactMap and userMap from it. assignHeader gives each contact the index
 * letter that groups the contact list.
 */
package com.veltaria.comicfans.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.domain.User;
import com.easemob.util.HanziToPinyin;
import com.veltaria.comicfans.dto.ContactDTO;
import com.veltaria.comicfans.dto.StarDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ContactManager
{

    // 好友信息map
    public static Map<String, User> userMap;

    public static List<ContactDTO> contacts;
    private static ContactManager instance = null;

    public static HashMap<String, StarDTO> starMap;
    public static HashMap<String, ContactDTO> contactMap;

    /**
     * Lazy singleton without locking, so it should be created from one thread.
     */
    public static ContactManager getInstance()
    {
        if (instance == null)
        {
            instance = new ContactManager();
        }
        return instance;
    }

    // 头部为昵称首字的拼音首字母，非字母时为"#"
    @SuppressLint("DefaultLocale")
    public static void assignHeader(String contactUid, User user)
    {
        String headerName = null;
        if (!TextUtils.isEmpty(user.getNick()))
        {
            headerName = user.getNick();
        } else
        {
            headerName = user.getUsername();
        }
        // The special 'item_new_friends' row always gets an empty header, whatever its nick.
        if (contactUid.equals("item_new_friends"))
        {
            user.setHeader("");
        } else if (!Character.isDigit(headerName.charAt(0))
                && HanziToPinyin.getInstance().get(headerName.substring(0, 1))
                        .size() > 0)
        {
            // Takes the first pinyin result for the first character and upper-cases its first
            // letter, e.g. a nick starting with a Han character whose pinyin is 'zhang' gets 'Z'.
            user.setHeader(HanziToPinyin.getInstance()
                    .get(headerName.substring(0, 1)).get(0).target
                    .substring(0, 1).toUpperCase());
            char headerTest = user.getHeader().toLowerCase().charAt(0);
            // Anything that is not a letter a to z after lowering falls back to '#'.
            if (headerTest < 'a' || headerTest > 'z')
            {
                user.setHeader("#");
            }
        } else
        {
            user.setHeader("#");
        }
    }

    public final void loginToChat(final Activity context, final ProgressDialogUtil pDialog,
            int uid)
    {
        // userMap is replaced before login so contacts from an earlier session are dropped;
        // ContactsResponseListener later assigns the filled map.
        userMap = new HashMap<String, User>();
        EMChatManager.getInstance().login(String.valueOf(uid),
                String.valueOf(uid), new LoginCallback(this, context, pDialog));
    }

}
