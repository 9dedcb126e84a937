/*
 * Fills ActiveInfoActivity2's detail screen from a WeiBoTextResponse. On code 200 it stores the
 * feed, author id, digg state and both counts in activity fields. It then sets the name, text,
 * relative time, location, comment and digg tabs, follow button, attachment images, long-post
 * indicator and avatar. The diggState and diggCount written here are the values LikeToggleListener
 * later flips, and attachments and imageUrls are rebuilt together so that index i of one matches
 * index i of the other. Other codes only close the progress dialog.
 */
package com.veltaria.comicfans.ui.main;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.UserInfoDTO;
import com.veltaria.comicfans.response.WeiBoTextResponse;
import com.veltaria.comicfans.utils.FormatTimeUtil;
import com.veltaria.comicfans.utils.UserInfoManager;
import com.veltaria.comicfans.utils.imageload.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

final class ActiveInfo2DetailListener implements Response.Listener<JSONObject>
{

    final ActiveInfoActivity2 activity ;
    
    ActiveInfo2DetailListener(ActiveInfoActivity2 activity)
    {
        this.activity = activity ;
    }
    
    @Override
    public final void onResponse(JSONObject jsonObject)
    {
        if (activity.progressDialog != null)
        {
            activity.progressDialog.cancel();
        }
        WeiBoTextResponse response = new WeiBoTextResponse();
        response.parseResponse(jsonObject);
        switch (response.getCode())
        {
            case 200:
                activity.feed = response.getWeiboText();
                // The user id is trimmed before Integer.valueOf, so " 42 " gives authorId 42; a
                // non-numeric id throws NumberFormatException and the rest of the screen is not
                // filled.
                activity.authorId = Integer.valueOf(activity.feed.getUserId().trim());
                activity.nameView.setText(activity.feed.getUserName());
                activity.descriptionView.setText(activity.feed.getContent());
                activity.levelView.setText(activity.feed.getContent());
                activity.diggState = activity.feed.getDigg();
               
                // 格式化日期
                String time = activity.feed.getCreateTime();
                // The server time is read at minute precision and reformatted with seconds before
                // formatRelativeTime gets it, so a value in the yyyy-MM-dd HH:mm form gains ":00".
                SimpleDateFormat oldformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // A null time leaves timeView unchanged.
                if (time != null)
                {
                    try
                    {
                        Date date = oldformat.parse(time);
                        SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        FormatTimeUtil formatTime = new FormatTimeUtil(activity);
                        activity.timeView.setText(formatTime.formatRelativeTime(newFormat.format(date)));
                    }
                    catch (ParseException e)
                    {
                        // An unparsable time also leaves timeView unchanged; the fill goes
                        // on.
                        e.printStackTrace();
                    }
                    
                }
                
                String location = activity.feed.getPosition();
                // An empty position, or one equal to the fixed text compared here, hides the whole
                // location row; otherwise only the text is set and the row's visibility is left as
                // it was.
                if (TextUtils.isEmpty(location) || "所在位置".equals(location))
                {
                    activity.locationLayout.setVisibility(View.GONE);
                }
                else
                {
                    activity.locationView.setText(activity.feed.getPosition());
                }
                
                // Both counts are kept as ints in the activity so they can be adjusted later;
                // Integer.parseInt throws on an empty or non-numeric count.
                activity.commentCount = Integer.parseInt(activity.feed.getCommentCount());
                activity.commentTab.setText("" + activity.commentCount);
                
                activity.diggCount = Integer.parseInt(activity.feed.getDiggCount());
                activity.diggTab.setText("" + activity.feed.getDiggCount());
                
                int drawableId;
                // Digg state 1 picks the locked drawable and any other value picks the unlocked
                // one; the same choice is made again for diggIconView further down.
                if (activity.diggState == 1)
                {
                    drawableId = R.drawable.locked;
                }
                else 
                {
                    drawableId = R.drawable.unlocked;
                }
                Drawable digg = activity.getResources().getDrawable(drawableId);
                // setCompoundDrawables uses the drawable's own bounds, so it is sized to its
                // minimum width and height before being placed on the left of diggTab.
                digg.setBounds(0, 0, digg.getMinimumWidth(), digg.getMinimumHeight());
                activity.diggTab.setCompoundDrawables(digg, null, null, null);
                
                // 关注此人
                UserInfoDTO readUserInfo = UserInfoManager.readUserInfo(activity);
                // With no stored user info the follow button keeps its current visibility. For the
                // author's own post it becomes INVISIBLE, which still reserves its space in the
                // layout.
                if (readUserInfo != null)
                {
                    if (readUserInfo.getUserId().equals(activity.feed.getUserId().trim()))
                    {
                        activity.followLayout.setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        activity.followLayout.setVisibility(View.VISIBLE);
                    }
                }
                
                // Only an own post sets loadState to 1; other posts leave its previous value.
                if (activity.feed.getIsSelf() == 1)
                {
                    activity.loadState = 1;
                }
                
                // check follow state
                if (activity.feed.getFollowing() == 1)
                {
                    // Following one's own post shows the follow-myself text with the confirm icon,
                    // and following another author shows the followed text. Both cases set
                    // following to true and use grey text.
                    if (activity.feed.getIsSelf() == 1)
                    {
                        activity.following = true;
                        activity.followTextView.setText(activity.getString(R.string.text_follow_myself));
                        activity.followTextView.setTextColor(activity.getResources().getColor(R.color.text_grey));
                        activity.followIconView.setImageResource(R.drawable.icon_followed_confirm);
                        activity.followLayout.setBackgroundResource(R.drawable.btn_focused);
                    }
                    else
                    {
                        activity.following = true;
                        activity.followTextView.setText(activity.getString(R.string.text_followed));
                        activity.followTextView.setTextColor(activity.getResources().getColor(R.color.text_grey));
                        activity.followIconView.setImageResource(R.drawable.icon_unlocked);
                        activity.followLayout.setBackgroundResource(R.drawable.btn_focused);
                    }
                }
                else
                {
                    // Not following sets following to false and shows the follow text in red with
                    // the fans icon; the button background is the same in all three cases.
                    activity.following = false;
                    activity.followTextView.setText(activity.getString(R.string.text_follow));
                    activity.followTextView.setTextColor(activity.getResources().getColor(R.color.text_red));
                    activity.followIconView.setImageResource(R.drawable.icon_fans);
                    activity.followLayout.setBackgroundResource(R.drawable.btn_focused);
                    }
                
                
                if (activity.diggState == 1)
                {
                    activity.diggIconView.setBackgroundResource(R.drawable.locked);
                }
                else 
                {
                    activity.diggIconView.setBackgroundResource(R.drawable.unlocked);
                    
                }
                
                // Both lists are cleared first so a repeated detail response does not stack
                // duplicate attachments; imageUrls gets each attachment's URL in the same order.
                activity.attachments.clear();
                activity.imageUrls.clear();
                activity.attachments.addAll(activity.feed.getAttachments());                
                int len = activity.attachments.size();
                for (int i = 0; i < len; i++)
                {
                    activity.imageUrls.add(activity.attachments.get(i).getAttachUrl());
                }
                // The adapter is notified once, after both lists are rebuilt.
                activity.attachAdapter.notifyDataSetChanged();
                
                // The detail loading view is hidden only on success, so a failed response leaves
                // it showing.
                activity.findViewById(R.id.detail_loading).setVisibility(View.GONE);
                if (activity.feed.getIsLong() == 1)
                {
                    activity.findViewById(R.id.long_weibo_indicator).setVisibility(View.VISIBLE);
                }
                else
                {
                    activity.findViewById(R.id.long_weibo_indicator).setVisibility(View.GONE);
                }
                
                // The avatar URL from the feed is passed to this activity's ImageLoader instance
                // with avatarView as the target.
                ImageLoader.getInstance(activity).display(
                        activity.feed.getAvatarMiddle(), activity.avatarView, R.drawable.my_feedback);
                
                break;
            default:
                break;
        }
    }
}
