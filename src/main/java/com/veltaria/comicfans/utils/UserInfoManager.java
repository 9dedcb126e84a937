/*
 * Saves the logged-in user's UserInfoDTO in the login_preferences file as Base64 text of its Java
 * serialization, reads it back and clears it. It also signs out of three ShareSDK platforms.
 * saveUserInfo and readUserInfo must agree on the userinfo key and on Base64.DEFAULT.
 * clearUserInfo writes an empty string, which readUserInfo turns into null.
 */
package com.veltaria.comicfans.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.veltaria.comicfans.dto.UserInfoDTO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class UserInfoManager {
    private static UserInfoManager instance = null;

    public static UserInfoDTO readUserInfo(Context context)
    {
        UserInfoDTO userInfo = null;
        try {
        	SharedPreferences preferences = context.getSharedPreferences(
        			"login_preferences", Context.MODE_PRIVATE);
        	// A missing key reads as "", which fails in ObjectInputStream and so yields null.
        	String uiString = preferences.getString("userinfo", "");
        	byte[] base64Bytes = Base64.decode(uiString.getBytes(), Base64.DEFAULT);
        	ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
        	ObjectInputStream ois = new ObjectInputStream(bais);
        	// Any decoding, class or cast failure returns null instead of throwing, so null stands
        	// both for no saved user and for unreadable data.
        	userInfo = (UserInfoDTO) ois.readObject();
        } catch (Exception e) {
        }
        return userInfo;
    }

    public static UserInfoManager getInstance() {
        if(instance == null){
            instance = new UserInfoManager();
        }
        return instance;
    }

    public static void saveUserInfo(Context context, UserInfoDTO userInfo) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        // UserInfoDTO and its fields must be Serializable; otherwise writeObject throws and the
        // IOException reaches the caller before anything is stored.
        oos.writeObject(userInfo);
        // Base64.DEFAULT inserts line breaks, and readUserInfo decodes with the same flag.
        String oAuthBase64String = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));

        SharedPreferences preferences = context.getSharedPreferences(
        		"login_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("userinfo", oAuthBase64String );
        editor.commit();
    }
    
    /**
     * Removes the stored authorization on Sina Weibo, QQ and QZone; the saved userinfo in
     * preferences is left unchanged.
     */
    public static void removeSocialAccounts(Context context){
    	Platform sina = ShareSDK.getPlatform(context,
    			SinaWeibo.NAME);
    	sina.removeAccount();
    	Platform qq = ShareSDK.getPlatform(context,
    			QQ.NAME);
    	qq.removeAccount();
    	Platform qzone = ShareSDK.getPlatform(context,
    			QZone.NAME);
    	qzone.removeAccount();
    }
    
    public static void clearUserInfo(Context context){
        SharedPreferences preferences = context.getSharedPreferences(
        		"login_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The value is blanked rather than removed, and readUserInfo returns null in both cases.
        editor.putString("userinfo", "");
        editor.commit();
    }
}
