/*
 * Runs only on code 200; other codes leave the stored list untouched. Image loads for every entry
 * start first. An IOException during serialization then silently skips the save, though those
 * loads are already under way. A later launch can decode the Base64 text under the splash key back
 * into a List of SplashListDTO.
 */
package com.veltaria.comicfans.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.widget.ImageView;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.SplashListDTO;
import com.veltaria.comicfans.response.SplashResponse;
import com.veltaria.comicfans.utils.imageload.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.List;

import org.json.JSONObject;

/**
 * 获得splashes列表的监听器
 * <p/>
 * 获得splashes列表，把splashlist以序列化对象的方式存储到sp，先把splash图片放到图片缓存中
 */

final class MainSplashListListener implements Response.Listener<JSONObject> {
    final MainActivity activity;

    MainSplashListListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject jsonObject) {
        SplashResponse splashResponse = new SplashResponse();
        splashResponse.parseResponse(jsonObject);
        switch (splashResponse.getCode()) {
            case 200:
                try {
                    List<SplashListDTO> mList = splashResponse.getSplashes();
                    String mSplashUrl;
                    for (int mIndex = 0; mIndex < mList.size(); mIndex++) {// 缓存splash图片
                        // Each load targets a new ImageView that is never attached to a layout. It
                        // exists only so ImageLoader fetches the image and caches it.
                        ImageView imageView = new ImageView(activity);
                        mSplashUrl = mList.get(mIndex).getImage();
                        ImageLoader.getInstance(activity).display(mSplashUrl,
                                imageView, R.drawable.ic_launcher);
                    }
                    // List转换为字节存到SP中
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // writeObject needs the list and every SplashListDTO in it to be Serializable.
                    // If one is not, NotSerializableException, an IOException, skips the save.
                    new ObjectOutputStream(baos).writeObject(mList);
                    // 将字节流编码成base64的字符串
                    String mSplashListBase64 = new String(Base64.encode(
                            baos.toByteArray(), Base64.DEFAULT));

                    SharedPreferences splashSp = activity.getSharedPreferences(
                            "splash_preferences", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = splashSp.edit();
                    editor.putString("splash", mSplashListBase64);
                    // commit writes synchronously and replaces the previously saved list as a
                    // whole.
                    editor.commit();
                } catch (IOException e) {

                }

                break;
            default:
                break;
        }

    }
}
