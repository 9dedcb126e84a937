/*
 * Static factories that each build one CookieJsonRequest for a single server action. The caller's
 * parameter map becomes the JSON body, the success and error listeners are passed straight
 * through, and a fixed string tag is set before the request is returned. Nothing is sent here: a
 * request only runs once the caller adds it to a queue, for example through VolleyHelper.add,
 * which replaces the tag with its own shared one. The class holds no state, so the factories can
 * be called in any order.
 */
package com.veltaria.comicfans.volley;

import com.android.volley.toolbox.CookieJsonRequest;
import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

/**
 * Every factory follows the same three steps: build the request, tag it, return it. A new endpoint
 * is added by copying one method and changing its target and its tag.
 */
public final class ApiRequests
{
	/**
	 * The map is wrapped in a JSONObject when the request is built, so its keys become the body
	 * fields the server action reads. On success the listener gets the response as a JSONObject,
	 * and on failure errorListener gets a VolleyError.
	 */
	public static CookieJsonRequest login(Map<String, Object> map, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{

		CookieJsonRequest request = 
				new CookieJsonRequest("https://203.0.113.10//index.php?app=api&mod=Passport&act=login"
		                 , new JSONObject(map)
		                 , listener
		                 , errorListener
		                 , (byte) 0);
		// The tag lets a queue's cancelAll(tag) drop just this kind of call. VolleyHelper.add
		// overwrites it, so the tag only takes effect for requests added to a queue directly.
		request.setTag("LOGIN_TAG");
		return request;
	}
	
	/**
	 * Every factory from here on repeats login's construction and differs only in the server
	 * action that receives the map and in the tag. Callers must therefore supply the keys that
	 * each action expects.
	 */
	public static CookieJsonRequest getStarList(Map<String, Object> map, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		CookieJsonRequest request = 
				new CookieJsonRequest("http://203.0.113.10//index.php?app=api&mod=Member&act=star", 
		                 new JSONObject(map),
		                 listener, errorListener, (byte) 0);
		request.setTag("GET_STAR_LIST_TAG");
		return request;
	}
	public static CookieJsonRequest getActiveList(Map<String, Object> map, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		CookieJsonRequest request = 
				new CookieJsonRequest("http://203.0.113.10//index.php?app=api&mod=Feed&act=friends_timeline", 
		                 new JSONObject(map),
		                 listener, errorListener, (byte) 0);
		request.setTag("GET_ACTIVE_LIST_TAG");
		return request;
	}
	
	public static CookieJsonRequest getUserActiveList(Map<String, Object> map, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		CookieJsonRequest request = 
				new CookieJsonRequest("http://203.0.113.10//index.php?app=api&mod=Feed&act=myFeedList", 
		                 new JSONObject(map),
		                 listener, errorListener, (byte) 0);
		request.setTag("GET_USER_ACTIVE_LIST_TAG");
		return request;
	}
	
	public static CookieJsonRequest getAtMeActiveList(Map<String, Object> map, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		CookieJsonRequest request = 
				new CookieJsonRequest("http://203.0.113.10/index.php?app=api&mod=Mentions&act=myMentions", 
		                 new JSONObject(map),
		                 listener, errorListener, (byte) 0);
		request.setTag("AT_ME_ACTIVE_LIST_TAG");
		return request;
	}
	
	public static CookieJsonRequest sinaLogin(Map<String, Object> map, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		CookieJsonRequest request = 
				new CookieJsonRequest("http://203.0.113.10//index.php?app=api&mod=Passport&act=loginBySina", 
                        new JSONObject(map),
                        listener, errorListener, (byte) 0);
		request.setTag("SINA_LOGIN_TAG");
		return request;
	}
	
	public static CookieJsonRequest qqLogin(Map<String, Object> map, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		CookieJsonRequest request = 
				new CookieJsonRequest("http://203.0.113.10//index.php?app=api&mod=Passport&act=loginByQQ", 
                        new JSONObject(map),
                        listener, errorListener, (byte) 0);
		request.setTag("QQ_LOGIN_TAG");
		return request;
	}
	
	public static CookieJsonRequest searchFriend(Map<String, Object> map, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		CookieJsonRequest request = 
				new CookieJsonRequest("http://203.0.113.10//index.php?app=api&mod=Friendship&act=search", 
                        new JSONObject(map),
                        listener, errorListener, (byte) 0);
		request.setTag("SEARCH_FRIEND_TAG");
		return request;
	}
	
	public static CookieJsonRequest getDiggUserList(Map<String, Object> map, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		CookieJsonRequest request = 
				new CookieJsonRequest("http://203.0.113.10//index.php?app=api&mod=Friendship&act=diggUserList", 
                        new JSONObject(map),
                        listener, errorListener, (byte) 0);
		request.setTag("DIGG_USER_LIST_TAG");
		return request;
	}
	
	public static CookieJsonRequest addDig(Map<String, Object> map, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		CookieJsonRequest request = 
				new CookieJsonRequest("http://203.0.113.10//index.php?app=api&mod=Digg&act=addDigg", 
                        new JSONObject(map),
                        listener, errorListener, (byte) 0);
		request.setTag("ADD_DIG_TAG");
		return request;
	}
	
	public static CookieJsonRequest delDig(Map<String, Object> map, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		CookieJsonRequest request = 
				new CookieJsonRequest("http://203.0.113.10//index.php?app=api&mod=Digg&act=delDigg", 
                        new JSONObject(map),
                        listener, errorListener, (byte) 0);
		request.setTag("DEL_DIG_TAG");
		return request;
	}
	
	public static CookieJsonRequest doFollow(Map<String, Object> map, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		CookieJsonRequest request = 
				new CookieJsonRequest("http://203.0.113.10//index.php?app=api&mod=Follow&act=doFollow", 
                        new JSONObject(map),
                        listener, errorListener, (byte) 0);
		request.setTag("DO_FOLLOW_TAG");
		return request;
	}
	
	public static CookieJsonRequest unFollow(Map<String, Object> map, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		CookieJsonRequest request = 
				new CookieJsonRequest("http://203.0.113.10//index.php?app=api&mod=Follow&act=unFollow", 
                        new JSONObject(map),
                        listener, errorListener, (byte) 0);
		request.setTag("UN_FOLLOW_TAG");
		return request;
	}
	
	public static CookieJsonRequest deleteWeibo(Map<String, Object> map, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		CookieJsonRequest request = 
				new CookieJsonRequest("http://203.0.113.10//index.php?app=api&mod=Feed2&act=destroy", 
                        new JSONObject(map),
                        listener, errorListener, (byte) 0);
		request.setTag("DEL_WEIBO_TAG");
		return request;
	}
	
	public static CookieJsonRequest getCommentList(Map<String, Object> map, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		CookieJsonRequest request = 
				new CookieJsonRequest("http://203.0.113.10//index.php?app=api&mod=Comment&act=getCommentList", 
                        new JSONObject(map),
                        listener, errorListener, (byte) 0);
		request.setTag("GET_COMMENT_LIST_TAG");
		return request;
	}
	
	public static CookieJsonRequest getMyFans(Map<String, Object> map, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		CookieJsonRequest request = 
				new CookieJsonRequest("http://203.0.113.10/index.php?app=api&mod=Friendship&act=userFollowers", 
                        new JSONObject(map),
                        listener, errorListener, (byte) 0);
		request.setTag("MY_FAN_URL_TAG");
		return request;
	}
	
	public static CookieJsonRequest getNearbyList(Map<String, Object> map, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		CookieJsonRequest request = 
				new CookieJsonRequest("http://203.0.113.10//index.php?app=api&mod=Friendship&act=neighbors", 
                        new JSONObject(map),
                        listener, errorListener, (byte) 0);
		request.setTag("GET_NEARBY_LIST_TAG");
		return request;
	}
	
	public static CookieJsonRequest getHotFeedList(Map<String, Object> map, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		CookieJsonRequest request = 
				new CookieJsonRequest("http://203.0.113.10//index.php?app=api&mod=Feed&act=hotFeedList", 
                        new JSONObject(map),
                        listener, errorListener, (byte) 0);
		request.setTag("GET_HOT_FEED_LIST_TAG");
		return request;
	}
	
	public static CookieJsonRequest getUserInfo(Map<String, Object> map, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		CookieJsonRequest request = 
				new CookieJsonRequest("http://203.0.113.10/index.php?app=api&mod=Friendship&act=userInfo", 
                        new JSONObject(map),
                        listener, errorListener, (byte) 0);
		request.setTag("GET_USERINFO_URL_TAG");
		return request;
	}
	
	public static CookieJsonRequest getMyFollowing(Map<String, Object> map, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		CookieJsonRequest request = 
				new CookieJsonRequest("http://203.0.113.10//index.php?app=api&mod=Friendship&act=userFollowing", 
                        new JSONObject(map),
                        listener, errorListener, (byte) 0);
		request.setTag("MY_FOLLOWING_URL_TAG");
		return request;
	}
	
	public static CookieJsonRequest getCommentMeList(Map<String, Object> map, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		CookieJsonRequest request = 
				new CookieJsonRequest("http://203.0.113.10/index.php?app=api&mod=Feed&act=commentFeed", 
                        new JSONObject(map),
                        listener, errorListener, (byte) 0);
		request.setTag("COMMENT_ME_LIST_TAG");
		return request;
	}
	
	public static CookieJsonRequest getDiggedMeList(Map<String, Object> map, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		CookieJsonRequest request = 
				new CookieJsonRequest("http://203.0.113.10/index.php?app=api&mod=Feed&act=diggMeFeed", 
                        new JSONObject(map),
                        listener, errorListener, (byte) 0);
		request.setTag("DIGGED_ME_LIST_TAG");
		return request;
	}
	
	public static CookieJsonRequest getPublicTimeline(Map<String, Object> map, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		CookieJsonRequest request = 
				new CookieJsonRequest("http://203.0.113.10//index.php?app=api&mod=Feed&act=public_timeline", 
                        new JSONObject(map),
                        listener, errorListener, (byte) 0);
		request.setTag("GET_PUBLIC_TIMELINE_TAG");
		return request;
	}
	
	public static CookieJsonRequest getHotTags(Map<String, Object> map, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		CookieJsonRequest request = 
				new CookieJsonRequest("http://203.0.113.10/index.php?app=api&mod=Production&act=explore", 
                        new JSONObject(map),
                        listener, errorListener, (byte) 0);
		request.setTag("HOT_TAGS_TAG");
		return request;
	}
	
	public static CookieJsonRequest getZuopinList(Map<String, Object> map, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		CookieJsonRequest request = 
				new CookieJsonRequest("http://203.0.113.10/index.php?app=api&mod=Production&act=feedsByProductionID", 
                        new JSONObject(map),
                        listener, errorListener, (byte) 0);
		request.setTag("ZUOPIN_LIST_TAG");
		return request;
	}
	
	
}
