// Part of the stand-in for the app's PHP API server: the endpoints (mod/act), computed from the stored data.
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Store.Attach;
import server.Store.Comment;
import server.Store.Digg;
import server.Store.Feed;
import server.Store.Follow;
import server.Store.Report;
import server.Store.Row;
import server.Store.User;
import server.Store.Work;

/** One method per endpoint; replies code/message/data (200 = success, 2005 = no more data, 1 = no session: the calls after the login check). */
final class Api {

	/** A reply: envelope plus the session to set. */
	static final class Reply {
		final int code;
		final String message;
		final Object data;
		String cookie;

		Reply(int code, String message, Object data) {
			this.code = code;
			this.message = message;
			this.data = data;
		}

		/** code/message/data, and the main feed grid's success and stat.success. */
		String json() {
			boolean ok = code == 200 || code == 2005;
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("code", code);
			m.put("message", message);
			m.put("success", ok);
			Map<String, Object> stat = new LinkedHashMap<String, Object>();
			stat.put("success", ok);
			m.put("stat", stat);
			if (data != null) {
				m.put("data", data);
			}
			return Json.write(m);
		}
	}

	private static final Pattern MENTION = Pattern.compile("@([^\\s@:：,，]+)");

	private final Store store;
	private Map<String, Object> p;
	private User me;
	private String base;

	Api(Store store) {
		this.store = store;
	}

	Reply call(String mod, String act, Map<String, Object> params, String session, String base) {
		this.p = params;
		this.base = base;
		Integer uid = session != null ? store.sessions.get(session) : null;
		this.me = uid != null ? store.user(uid) : null;
		switch (mod + "/" + act) {
		case "Passport/login": return login();
		case "Passport/loginBySina": return openLogin(true);
		case "Passport/loginByQQ": return openLogin(false);
		case "Passport/findPassword": return findPassword();
		case "Register/index": return register();
		case "AppVersion2/checkVersion": return ok("", resolve(setting("version")));
		case "App2/splash": return ok("", resolve(setting("splash")));
		case "Ad2/headerAds": return ok("", resolve(setting("header_ads")));
		case "User/idTags": return ok("", resolve(setting("id_tags")));
		case "System2/official_feed_top": return officialTop();
		case "Member/star": return stars();
		case "Feed/public_timeline": return publicTimeline();
		case "Feed/myFeedList": return userFeeds();
		case "Feed/hotFeedList": return hotFeeds(false);
		case "Feed/recommendFeedList": return hotFeeds(true);
		case "Feed/searchProductionFlow": return searchFeeds();
		case "Feed/getFeedInfo": return feedInfo();
		case "Comment/getCommentList": return commentList();
		case "Friendship/diggUserList": return diggUsers();
		case "Friendship/search": return searchUsers();
		case "Production/explore": return explore();
		case "Production/select": return selectWorks();
		case "Production/hot": return hotWorks();
		case "Production/feedsByProductionID": return workFeeds();
		case "User/feedback": return feedback();
		case "Friendship/userInfo": return userInfo();
		case "Friendship/userFollowing": return contacts(true);
		case "Friendship/userFollowers": return contacts(false);
		default:
			break;
		}
		if (me == null) {
			return fail(1, "请先登录");
		}
		switch (mod + "/" + act) {
		case "Notify2/check_notify": return checkNotify();
		case "Feed/friends_timeline": return friendsTimeline();
		case "Feed/postFeed": return postFeed();
		case "Feed/uploadImage": return uploadImage();
		case "Feed2/destroy": return destroy();
		case "Feed/commentFeed": return commentsOnMe();
		case "Feed/diggMeFeed": return diggsOnMe();
		case "Mentions/myMentions": return mentions();
		case "Digg/addDigg": return addDigg();
		case "Digg/delDigg": return delDigg();
		case "Follow/doFollow": return doFollow();
		case "Follow/unFollow": return unFollow();
		case "Comment/addcomment": return addComment();
		case "Comment/delComment": return delComment();
		case "Friendship/neighbors": return neighbors();
		case "Friendship/changePassword": return changePassword();
		case "Friendship/modifyUserInfo": return modifyUserInfo();
		case "Friendship/modifyUserFace": return modifyUserFace();
		case "Production/add": return addWork();
		case "Denounce2/denounce": return denounce();
		case "User/bindSina": return bind(true);
		case "User/bindQQ": return bind(false);
		case "User/unbindSina": return unbind(true);
		case "User/unbindQQ": return unbind(false);
		default:
			return new Reply(404, "no such api: " + mod + "/" + act, null);
		}
	}

	// ---- params and replies

	private String str(String key) {
		Object v = p.get(key);
		if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) {
			return String.valueOf(((Double) v).longValue());
		}
		return v == null || v instanceof Multipart.Upload ? "" : String.valueOf(v).trim();
	}

	private int num(String key) {
		Object v = p.get(key);
		if (v instanceof Number) {
			return ((Number) v).intValue();
		}
		try {
			return Integer.parseInt(str(key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Ids sent as a JSON array of numbers or as text ("|1|2", "1,2"). */
	private List<Integer> ids(String key) {
		List<Integer> ids = new ArrayList<Integer>();
		if (p.get(key) instanceof List) {
			for (Object o : (List<?>) p.get(key)) {
				ids.add(o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(String.valueOf(o).trim()));
			}
			return ids;
		}
		for (String id : str(key).split("[^0-9]+")) {
			if (!id.isEmpty()) {
				ids.add(Integer.parseInt(id));
			}
		}
		return ids;
	}

	private static Reply ok(String message, Object data) {
		return new Reply(200, message, data);
	}

	private static Reply fail(int code, String message) {
		return new Reply(code, message, null);
	}

	private Object setting(String key) {
		Object v = store.settings.get(key);
		return v != null ? v : new ArrayList<Object>();
	}

	/** Settings as JSON: values that start with "/" (images, downloads) become URLs on this server, whole numbers stay whole. */
	@SuppressWarnings("unchecked")
	private Object resolve(Object v) {
		if (v instanceof String && ((String) v).startsWith("/")) {
			return base + v;
		}
		if (v instanceof Map) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
				m.put(e.getKey(), resolve(e.getValue()));
			}
			return m;
		}
		if (v instanceof List) {
			List<Object> l = new ArrayList<Object>();
			for (Object o : (List<Object>) v) {
				l.add(resolve(o));
			}
			return l;
		}
		if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) {
			return ((Double) v).longValue();
		}
		return v;
	}

	private Reply session(User u, String message) {
		String sid = UUID.randomUUID().toString().replace("-", "");
		store.sessions.put(sid, u.id);
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("uid", u.id);
		data.put("PHPSESSID", sid);
		Reply r = ok(message, data);
		r.cookie = sid;
		return r;
	}

	/** Rows newest first, those older than max_id, at most count (default 10). */
	private <T extends Row> List<T> page(List<T> newestFirst) {
		int max = num("max_id");
		int count = num("count") > 0 ? num("count") : 10;
		List<T> out = new ArrayList<T>();
		for (T row : newestFirst) {
			if (out.size() == count) {
				break;
			}
			if (max <= 0 || row.id < max) {
				out.add(row);
			}
		}
		return out;
	}

	/** Rows of page "page" (from 1) of size "limit". */
	private <T> List<T> pageOf(List<T> list) {
		int limit = num("limit") > 0 ? num("limit") : 10;
		int from = (Math.max(1, num("page")) - 1) * limit;
		return new ArrayList<T>(list.subList(Math.min(from, list.size()), Math.min(from + limit, list.size())));
	}

	private static <T> List<T> newest(List<T> list) {
		List<T> copy = new ArrayList<T>(list);
		Collections.reverse(copy);
		return copy;
	}

	/** A feed list, as listReply. */
	private Reply feeds(List<Feed> list) {
		List<Object> data = new ArrayList<Object>();
		for (Feed f : list) {
			data.add(store.feedJson(f, me, base));
		}
		return listReply(data);
	}

	/** A list: 2005 with an empty array when the page is empty. */
	private static Reply listReply(List<Object> data) {
		return data.isEmpty() ? new Reply(2005, "没有更多数据", data) : ok("", data);
	}

	private Feed feed(int id) {
		return Store.byId(store.feeds, id);
	}

	private static String birthday(String text) {
		if (text.matches("\\d+")) {
			return text;
		}
		try {
			return String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(text).getTime() / 1000);
		} catch (ParseException e) {
			return "0";
		}
	}

	// ---- accounts

	private Reply login() {
		User u = store.userByLogin(str("login"));
		if (u == null || u.password.isEmpty() || !u.password.equals(str("password"))) {
			return fail(2002, "账号或密码错误");
		}
		return session(u, "登录成功");
	}

	private Reply openLogin(boolean sina) {
		String openId = str("uid");
		String token = str("access_token");
		if (openId.isEmpty() && token.isEmpty()) {
			return fail(2002, "授权失败");
		}
		User found = linked(sina);
		if (found == null) {
			found = store.add(store.users, new User());
			String name = str("uname");
			found.uname = !name.isEmpty() && !name.equals("null") ? name : (sina ? "新浪用户" : "QQ用户") + openId;
		}
		link(found, sina);
		return session(found, "登录成功");
	}

	/** The user the request's Sina or QQ account (uid, access_token) is linked to, or null. */
	private User linked(boolean sina) {
		String openId = str("uid");
		String token = str("access_token");
		User found = null;
		for (User u : store.users) {
			String id = sina ? u.sinaId : u.qqId;
			String t = sina ? u.sinaToken : u.qqToken;
			if (!openId.isEmpty() && openId.equals(id) || !token.isEmpty() && token.equals(t)) {
				found = u;
			}
		}
		return found;
	}

	/** Links the request's Sina or QQ account to u (with Sina's is_v). */
	private void link(User u, boolean sina) {
		if (sina) {
			u.sinaId = str("uid");
			u.sinaToken = str("access_token");
			u.isV = num("is_v");
		} else {
			u.qqId = str("uid");
			u.qqToken = str("access_token");
		}
	}

	private Reply register() {
		String email = str("email");
		if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			return fail(1013, "邮箱格式不正确");
		}
		if (store.userByLogin(email) != null) {
			return fail(1013, "该邮箱已被注册");
		}
		if (str("password").length() < 6) {
			return fail(1012, "密码至少6位");
		}
		if (!str("password").equals(str("repassword"))) {
			return fail(1012, "两次输入的密码不一致");
		}
		if (str("uname").isEmpty()) {
			return fail(1014, "昵称不能为空");
		}
		User u = store.add(store.users, new User());
		u.login = email;
		u.password = str("password");
		u.uname = str("uname");
		u.sex = num("sex");
		u.birthday = birthday(str("birthday"));
		return session(u, "注册成功");
	}

	private Reply findPassword() {
		User u = store.userByLogin(str("email"));
		if (u == null || u.login.isEmpty()) {
			return fail(2003, "该邮箱未注册");
		}
		u.password = UUID.randomUUID().toString().substring(0, 8);
		// The new password is not mailed, only printed to standard output, so it must be read from
		// the server console even though the reply says it went to the mailbox.
		System.out.println("stub server mail: To: " + u.login + " | 新密码: " + u.password);
		return ok("新密码已发送到您的邮箱", null);
	}

	private Reply changePassword() {
		if (me.password.isEmpty() || !me.password.equals(str("password"))) {
			return fail(2003, "原密码错误");
		}
		if (str("new_password").length() < 6) {
			return fail(2003, "新密码至少6位");
		}
		if (!str("new_password").equals(str("repassword"))) {
			return fail(2003, "两次输入的密码不一致");
		}
		me.password = str("new_password");
		return ok("密码修改成功", null);
	}

	private Reply bind(boolean sina) {
		User owner = linked(sina);
		if (owner != null && owner != me) {
			return fail(2002, "该账号已绑定其他用户");
		}
		link(me, sina);
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("uid", me.id);
		return ok("绑定成功", data);
	}

	private Reply unbind(boolean sina) {
		if ((sina ? me.sinaToken : me.qqToken) == null) {
			return fail(2003, "尚未绑定");
		}
		if (sina) {
			me.sinaToken = null;
			me.sinaId = null;
		} else {
			me.qqToken = null;
			me.qqId = null;
		}
		return ok("解除绑定成功", null);
	}

	// ---- users

	private User target() {
		int id = num("uid") != 0 ? num("uid") : num("user_id");
		return id != 0 ? store.user(id) : me;
	}

	private Reply userInfo() {
		User u = target();
		if (u == null) {
			return me == null ? fail(1, "请先登录") : fail(2002, "用户不存在");
		}
		return ok("", store.userJson(u, me, base));
	}

	private Reply modifyUserInfo() {
		String uname = str("uname");
		if (uname.isEmpty() || uname.length() > 15) {
			return fail(2003, "昵称应为1到15个字");
		}
		String tag = null;
		if (p.containsKey("tag_id")) {
			int tagId = num("tag_id");
			tag = tagId == -1 ? "" : null;
			for (Object o : (List<?>) setting("id_tags")) {
				Map<?, ?> t = (Map<?, ?>) o;
				if (t.get("id") instanceof Number && ((Number) t.get("id")).intValue() == tagId) {
					tag = String.valueOf(t.get("title"));
				}
			}
			if (tag == null) {
				return fail(2003, "身份标签不存在");
			}
		}
		me.uname = uname;
		me.sex = num("sex");
		me.birthday = birthday(str("birthday"));
		me.location = str("location");
		me.intro = str("introduction");
		me.mobile = str("mobile");
		if (tag != null) {
			me.tag = tag;
		}
		return ok("修改成功", store.userJson(me, me, base));
	}

	private Reply modifyUserFace() {
		Object file = p.get("Filedata");
		if (!(file instanceof Multipart.Upload)) {
			return fail(2003, "请选择图片");
		}
		byte[] data = ((Multipart.Upload) file).data;
		String key = "/data/avatar/" + me.id + "_" + System.currentTimeMillis() + "." + Images.extension(data);
		store.avatars.put(key, data);
		me.avatar = key;
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("attach_id", store.avatars.size());
		m.put("name", ((Multipart.Upload) file).filename);
		return ok("头像上传成功", m);
	}

	private Reply contacts(boolean following) {
		User u = target();
		if (u == null) {
			return me == null ? fail(1, "请先登录") : fail(2002, "用户不存在");
		}
		List<Follow> rows = new ArrayList<Follow>();
		for (Follow f : newest(store.follows)) {
			if ((following ? f.uid : f.fid) == u.id) {
				rows.add(f);
			}
		}
		List<Object> data = new ArrayList<Object>();
		for (Follow f : page(rows)) {
			Map<String, Object> m = store.userJson(store.user(following ? f.fid : f.uid), me, base);
			m.put("follow_id", f.id);
			m.put("remark", "");
			data.add(m);
		}
		if (!following && u == me && num("max_id") == 0) {
			me.newFans = 0;
		}
		return data.isEmpty() && num("max_id") > 0 ? new Reply(2005, "没有更多数据", data) : ok("", data);
	}

	private Reply searchUsers() {
		String key = str("search_keyword").toLowerCase();
		List<Object> data = new ArrayList<Object>();
		for (User u : store.users) {
			if (!key.isEmpty() && u.uname.toLowerCase().contains(key)) {
				data.add(store.userJson(u, me, base));
			}
		}
		return data.isEmpty() ? new Reply(2002, "没有找到相关用户", data) : ok("", data);
	}

	private Reply stars() {
		List<User> list = new ArrayList<User>();
		for (User u : store.users) {
			if (store.isStar(u)) {
				list.add(u);
			}
		}
		Collections.sort(list, new Comparator<User>() {
			@Override
			public int compare(User a, User b) {
				return store.followerCount(b.id) - store.followerCount(a.id);
			}
		});
		int limit = num("limit") > 0 ? num("limit") : 20;
		List<Object> data = new ArrayList<Object>();
		for (User u : list.subList(0, Math.min(limit, list.size()))) {
			data.add(store.userJson(u, me, base));
		}
		return data.isEmpty() ? new Reply(2001, "暂无明星用户", data) : ok("", data);
	}

	private Reply doFollow() {
		User u = store.user(num("fid"));
		if (u == null) {
			return fail(2002, "用户不存在");
		}
		if (u == me) {
			return fail(2003, "不能关注自己");
		}
		if (store.follow(me.id, u.id) != null) {
			return fail(2003, "已经关注过了");
		}
		Follow f = store.add(store.follows, new Follow());
		f.uid = me.id;
		f.fid = u.id;
		u.newFans++;
		return ok("关注成功", null);
	}

	private Reply unFollow() {
		Follow f = store.follow(me.id, num("fid"));
		if (f == null) {
			return fail(2003, "尚未关注");
		}
		store.follows.remove(f);
		return ok("已取消关注", null);
	}

	private Reply neighbors() {
		double lat;
		double lng;
		try {
			lat = Double.parseDouble(str("latitude"));
			lng = Double.parseDouble(str("longitude"));
		} catch (NumberFormatException e) {
			return fail(2002, "位置无效");
		}
		if (lat == 0 || lng == 0) {
			return fail(2002, "位置无效");
		}
		long now = System.currentTimeMillis();
		me.lat = lat;
		me.lng = lng;
		me.locTime = now;
		int sex = num("sex");
		boolean starOnly = Boolean.parseBoolean(str("is_star")) || num("is_star") == 1;
		int interval = num("interval");
		Object radius = store.settings.get("nearby_radius_km");
		long maxMetres = (radius instanceof Number ? ((Number) radius).longValue() : 5000) * 1000;
		final Map<User, Integer> distance = new LinkedHashMap<User, Integer>();
		for (User u : store.users) {
			if (u == me || u.lat == null || interval > 0 && u.locTime < now - interval * 1000L
					|| sex > 0 && u.sex != sex || starOnly && !store.isStar(u)
					|| metres(lat, lng, u.lat, u.lng) > maxMetres) {
				continue;
			}
			distance.put(u, metres(lat, lng, u.lat, u.lng));
		}
		List<User> list = new ArrayList<User>(distance.keySet());
		Collections.sort(list, new Comparator<User>() {
			@Override
			public int compare(User a, User b) {
				return distance.get(a) - distance.get(b);
			}
		});
		List<Object> rows = new ArrayList<Object>();
		for (User u : list.subList(0, Math.min(100, list.size()))) {
			Map<String, Object> m = store.userJson(u, me, base);
			m.put("sex", String.valueOf(u.sex));
			m.put("distance_display", String.valueOf(distance.get(u)));
			m.put("last_latitude", String.valueOf(u.lat));
			m.put("last_longitude", String.valueOf(u.lng));
			m.put("pname", u.location);
			Map<String, Object> userData = new LinkedHashMap<String, Object>();
			userData.put("follower_count", store.followerCount(u.id));
			m.put("user_data", userData);
			m.put("is_following", store.follow(me.id, u.id) != null ? 1 : 0);
			m.put("is_follower", store.follow(u.id, me.id) != null ? 1 : 0);
			rows.add(m);
		}
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("data", rows);
		return ok("", data);
	}

	/** Great-circle distance in metres. */
	static int metres(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
	}

	// ---- posts

	private Reply uploadImage() {
		Object file = p.get("Filedata");
		if (!(file instanceof Multipart.Upload)) {
			return fail(2003, "请选择图片");
		}
		Multipart.Upload upload = (Multipart.Upload) file;
		Attach a = store.add(store.attaches, new Attach());
		a.uid = me.id;
		a.name = upload.filename;
		a.data = upload.data;
		a.ext = Images.extension(upload.data);
		int[] size = Images.size(upload.data);
		if (size != null) {
			a.width = size[0];
			a.height = size[1];
		}
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("attach_id", String.valueOf(a.id));
		data.put("name", a.name);
		return ok("上传成功", data);
	}

	/** Publishes a post: content, attach_id "|id|id", pid (work), at_uid (ids), x/y_coordinate, position. */
	private Reply postFeed() {
		Feed f = new Feed();
		f.content = str("content");
		for (Integer id : ids("attach_id")) {
			Attach a = Store.byId(store.attaches, id);
			if (a != null && a.uid == me.id) {
				f.attachIds.add(a.id);
			}
		}
		if (f.content.isEmpty() && f.attachIds.isEmpty()) {
			return fail(2003, "内容不能为空");
		}
		f.pid = num("pid");
		if (f.pid != 0 && Store.byId(store.works, f.pid) == null) {
			return fail(2003, "作品不存在");
		}
		for (Integer id : ids("at_uid")) {
			User u = store.user(id);
			if (u != null && u != me) {
				f.atUids.add(u.id);
			}
		}
		Matcher m = MENTION.matcher(f.content);
		while (m.find()) {
			User u = store.userByName(m.group(1));
			if (u != null && u != me) {
				f.atUids.add(u.id);
			}
		}
		f.uid = me.id;
		f.x = str("x_coordinate");
		f.y = str("y_coordinate");
		f.position = str("position");
		store.add(store.feeds, f);
		for (Integer id : f.atUids) {
			store.user(id).unreadAtme++;
		}
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("feed_id", f.id);
		return ok("发布成功", data);
	}

	private Reply destroy() {
		Feed f = feed(num("id"));
		if (f == null || f.uid != me.id) {
			return fail(2003, "无权删除");
		}
		store.feeds.remove(f);
		for (Comment c : new ArrayList<Comment>(store.comments)) {
			if (c.feedId == f.id) {
				store.comments.remove(c);
			}
		}
		for (Digg d : new ArrayList<Digg>(store.diggs)) {
			if (d.feedId == f.id) {
				store.diggs.remove(d);
			}
		}
		return ok("删除成功", null);
	}

	private Reply feedInfo() {
		Feed f = feed(num("feed_id"));
		return f == null ? fail(2003, "内容不存在或已删除") : ok("", store.feedJson(f, me, base));
	}

	private Reply publicTimeline() {
		return feeds(page(newest(store.feeds)));
	}

	private Reply friendsTimeline() {
		List<Feed> list = new ArrayList<Feed>();
		for (Feed f : newest(store.feeds)) {
			if (f.uid == me.id || store.follow(me.id, f.uid) != null) {
				list.add(f);
			}
		}
		return feeds(page(list));
	}

	private Reply userFeeds() {
		User u = target();
		if (u == null) {
			return fail(2002, "用户不存在");
		}
		List<Feed> list = new ArrayList<Feed>();
		for (Feed f : newest(store.feeds)) {
			if (f.uid == u.id) {
				list.add(f);
			}
		}
		return feeds(page(list));
	}

	private Reply mentions() {
		List<Feed> list = new ArrayList<Feed>();
		for (Feed f : newest(store.feeds)) {
			if (f.atUids.contains(me.id)) {
				list.add(f);
			}
		}
		if (num("max_id") == 0) {
			me.unreadAtme = 0;
		}
		return feeds(page(list));
	}

	private Reply officialTop() {
		Object official = store.settings.get("official");
		Object count = store.settings.get("official_top_count");
		int max = count instanceof Number ? ((Number) count).intValue() : 3;
		List<Object> data = new ArrayList<Object>();
		for (Feed f : newest(store.feeds)) {
			if (data.size() < max && official instanceof List && ((List<?>) official).contains(store.user(f.uid).login)) {
				data.add(store.feedJson(f, me, base));
			}
		}
		return ok("", data);
	}

	/** Ranking: diggs plus comments, newer first on a tie; page/limit. */
	private Reply hotFeeds(boolean withImagesOnly) {
		List<Feed> list = new ArrayList<Feed>();
		for (Feed f : newest(store.feeds)) {
			if (!withImagesOnly || !f.attachIds.isEmpty()) {
				list.add(f);
			}
		}
		Collections.sort(list, new Comparator<Feed>() {
			@Override
			public int compare(Feed a, Feed b) {
				return store.diggCount(b.id) + store.commentCount(b.id) - store.diggCount(a.id) - store.commentCount(a.id);
			}
		});
		List<Object> data = new ArrayList<Object>();
		for (Feed f : pageOf(list)) {
			Map<String, Object> m = store.feedJson(f, me, base);
			if (!withImagesOnly) {
				m.put("pname", store.user(f.uid).location);
			}
			data.add(m);
		}
		return listReply(data);
	}

	private Reply searchFeeds() {
		String key = str("search_keyword").toLowerCase();
		List<Feed> list = new ArrayList<Feed>();
		for (Feed f : newest(store.feeds)) {
			Work w = Store.byId(store.works, f.pid);
			if (!key.isEmpty() && (w != null && w.name.toLowerCase().contains(key) || f.content.toLowerCase().contains(key))) {
				list.add(f);
			}
		}
		List<Object> data = new ArrayList<Object>();
		for (Feed f : page(list)) {
			data.add(store.feedJson(f, me, base));
		}
		return ok("", data);
	}

	// ---- comments, diggs, notices

	private Reply commentList() {
		Feed f = feed(num("feed_id"));
		if (f == null) {
			return fail(2003, "内容不存在或已删除");
		}
		List<Comment> all = new ArrayList<Comment>();
		for (Comment c : newest(store.comments)) {
			if (c.feedId == f.id) {
				all.add(c);
			}
		}
		List<Comment> shown = page(all);
		List<Object> rows = new ArrayList<Object>();
		for (Comment c : shown) {
			rows.add(store.commentJson(c, me, base));
		}
		if (rows.isEmpty() && num("max_id") > 0) {
			return new Reply(2005, "没有更多数据", null);
		}
		int count = num("count") > 0 ? num("count") : 10;
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("comment_count", String.valueOf(all.size()));
		data.put("totalPages", (all.size() + count - 1) / count);
		data.put("totalRows", String.valueOf(all.size()));
		data.put("nowPage", shown.isEmpty() ? 1 : all.indexOf(shown.get(0)) / count + 1);
		data.put("html", "");
		data.put("comment_list", rows);
		return ok("", data);
	}

	private Reply addComment() {
		Feed f = feed(num("feed_id"));
		if (f == null) {
			return fail(2003, "内容不存在或已删除");
		}
		if (str("content").isEmpty()) {
			return fail(2003, "评论内容不能为空");
		}
		Comment c = new Comment();
		c.feedId = f.id;
		c.uid = me.id;
		c.content = str("content");
		Comment to = Store.byId(store.comments, num("to_comment_id"));
		if (to != null) {
			c.toCommentId = to.id;
			c.toUid = to.uid;
		}
		store.add(store.comments, c);
		if (f.uid != me.id) {
			store.user(f.uid).unreadComment++;
		}
		if (c.toUid != 0 && c.toUid != me.id && c.toUid != f.uid) {
			store.user(c.toUid).unreadComment++;
		}
		return ok("评论成功", store.commentJson(c, me, base));
	}

	private Reply delComment() {
		Comment c = Store.byId(store.comments, num("comment_id"));
		Feed f = c != null ? feed(c.feedId) : null;
		if (c == null || c.uid != me.id && (f == null || f.uid != me.id)) {
			return fail(2003, "无权删除");
		}
		store.comments.remove(c);
		return ok("删除成功", null);
	}

	private Reply commentsOnMe() {
		List<Comment> list = new ArrayList<Comment>();
		for (Comment c : newest(store.comments)) {
			Feed f = feed(c.feedId);
			if (c.uid != me.id && (f.uid == me.id || c.toUid == me.id)) {
				list.add(c);
			}
		}
		if (num("max_id") == 0) {
			me.unreadComment = 0;
		}
		List<Object> data = new ArrayList<Object>();
		for (Comment c : page(list)) {
			data.add(store.commentJson(c, me, base));
		}
		return listReply(data);
	}

	private Reply addDigg() {
		Feed f = feed(num("feed_id"));
		if (f == null) {
			return fail(2003, "内容不存在或已删除");
		}
		if (store.digg(f.id, me.id) != null) {
			return fail(2003, "已经赞过了");
		}
		Digg d = store.add(store.diggs, new Digg());
		d.feedId = f.id;
		d.uid = me.id;
		if (f.uid != me.id) {
			store.user(f.uid).unreadDigg++;
		}
		return ok("赞成功", null);
	}

	private Reply delDigg() {
		Digg d = store.digg(num("feed_id"), me.id);
		if (d == null) {
			return fail(2003, "还没有赞过");
		}
		store.diggs.remove(d);
		return ok("已取消赞", null);
	}

	private Reply diggUsers() {
		List<Digg> list = new ArrayList<Digg>();
		for (Digg d : newest(store.diggs)) {
			if (d.feedId == num("feed_id")) {
				list.add(d);
			}
		}
		List<Object> data = new ArrayList<Object>();
		for (Digg d : page(list)) {
			Map<String, Object> m = store.userJson(store.user(d.uid), me, base);
			m.put("digg_id", d.id);
			data.add(m);
		}
		return data.isEmpty() && num("max_id") > 0 ? new Reply(2005, "没有更多数据", data) : ok("", data);
	}

	private Reply diggsOnMe() {
		List<Digg> list = new ArrayList<Digg>();
		for (Digg d : newest(store.diggs)) {
			if (d.uid != me.id && feed(d.feedId).uid == me.id) {
				list.add(d);
			}
		}
		if (num("max_id") == 0) {
			me.unreadDigg = 0;
		}
		List<Object> data = new ArrayList<Object>();
		for (Digg d : page(list)) {
			data.add(store.diggJson(d, me, base));
		}
		return listReply(data);
	}

	private Reply checkNotify() {
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("feed_count", store.feedCount(me.id));
		data.put("weibo_count", store.feedCount(me.id));
		data.put("follower_count", store.followerCount(me.id));
		data.put("following_count", store.followingCount(me.id));
		data.put("new_folower_count", me.newFans);
		data.put("unread_atme", me.unreadAtme);
		data.put("unread_comment", me.unreadComment);
		data.put("unread_digg", me.unreadDigg);
		return ok("", data);
	}

	// ---- works

	private List<Work> worksBy(final boolean byHot) {
		List<Work> list = newest(store.works);
		final Map<Work, Integer> score = new LinkedHashMap<Work, Integer>();
		for (Work w : list) {
			score.put(w, ((Number) store.tagJson(w, base).get(byHot ? "hot" : "feed_count")).intValue());
		}
		Collections.sort(list, new Comparator<Work>() {
			@Override
			public int compare(Work a, Work b) {
				return score.get(b) - score.get(a);
			}
		});
		return list;
	}

	private Reply explore() {
		List<Object> recommend = new ArrayList<Object>();
		for (Work w : pageOf(worksBy(false))) {
			recommend.add(store.tagJson(w, base));
		}
		List<Object> hot = new ArrayList<Object>();
		for (Work w : pageOf(worksBy(true))) {
			hot.add(store.tagJson(w, base));
		}
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("recommend", recommend);
		data.put("hot", hot);
		return ok("", data);
	}

	private Reply selectWorks() {
		String key = str("pname").toLowerCase();
		List<Object> data = new ArrayList<Object>();
		for (Work w : worksBy(false)) {
			if (!key.isEmpty() && w.name.toLowerCase().contains(key)) {
				data.add(store.tagJson(w, base));
			}
		}
		return ok("", data);
	}

	private Reply hotWorks() {
		List<Object> data = new ArrayList<Object>();
		for (Work w : worksBy(false)) {
			if (data.size() < 20) {
				data.add(store.tagJson(w, base));
			}
		}
		return ok("", data);
	}

	private Reply addWork() {
		String name = str("pname");
		if (name.isEmpty()) {
			return fail(2003, "作品名不能为空");
		}
		Work found = null;
		for (Work w : store.works) {
			if (w.name.equalsIgnoreCase(name)) {
				found = w;
			}
		}
		if (found == null) {
			found = store.add(store.works, new Work());
			found.uid = me.id;
			found.name = name;
		}
		return ok("", store.workJson(found.id));
	}

	private Reply workFeeds() {
		int pid = num("pid");
		if (Store.byId(store.works, pid) == null) {
			return fail(2003, "作品不存在");
		}
		List<Feed> list = new ArrayList<Feed>();
		for (Feed f : newest(store.feeds)) {
			if (f.pid == pid) {
				list.add(f);
			}
		}
		return feeds(page(list));
	}

	// ---- reports and feedback

	private Reply denounce() {
		if (feed(num("aid")) == null) {
			return fail(2003, "内容不存在或已删除");
		}
		if (str("reason").isEmpty()) {
			return fail(2003, "请填写举报理由");
		}
		Report r = store.add(store.reports, new Report());
		r.uid = me.id;
		r.fields = new LinkedHashMap<String, Object>(p);
		return ok("举报成功，我们会尽快处理", null);
	}

	private Reply feedback() {
		String content = str("content");
		if (content.isEmpty() || content.length() > 600) {
			return fail(2003, "反馈内容应为1到600个字");
		}
		Report r = store.add(store.feedback, new Report());
		r.uid = me != null ? me.id : 0;
		r.fields = new LinkedHashMap<String, Object>(p);
		return ok("感谢您的反馈", null);
	}

	// ---- images

	/** The image at a path of this server: uploads (with "!<w>xauto" thumbnails), avatars, placeholders. */
	byte[] image(String path) {
		int bang = path.indexOf('!');
		String file = bang >= 0 ? path.substring(0, bang) : path;
		if (file.startsWith("/data/upload/")) {
			String name = file.substring(13);
			Attach a = name.matches("\\d+\\.\\w+") ? Store.byId(store.attaches, Integer.parseInt(name.substring(0, name.indexOf('.')))) : null;
			if (a == null) {
				return null;
			}
			String size = bang >= 0 ? path.substring(bang + 1).replace("xauto", "") : "";
			return size.matches("\\d+") ? Images.scaleToWidth(a.data, Integer.parseInt(size)) : a.data;
		}
		if (file.equals("/data/avatar/default.png")) {
			// The default avatar and the /static/ placeholders are painted as solid-colour images
			// here rather than read from files.
			return Images.solid(0x9e9e9e, 120, 120);
		}
		if (store.avatars.containsKey(file)) {
			return store.avatars.get(file);
		}
		if (file.startsWith("/static/") && file.endsWith(".png")) {
			Object colours = store.settings.get("placeholders");
			Object colour = colours instanceof Map ? ((Map<?, ?>) colours).get(file.substring(8)) : null;
			return colour == null ? null : Images.solid(Integer.parseInt(String.valueOf(colour).replace("#", ""), 16), 640, 320);
		}
		return null;
	}
}
