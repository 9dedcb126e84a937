// Part of the stand-in for the app's PHP API server: its data (accounts, posts, comments, diggs, follows, works,
// uploads, reports) in memory, the settings file, and the JSON shapes the app's DTOs read.
package server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The server's data and settings. */
final class Store {

	/** A row with a numeric id, counted per list; lists keep rows in id order. */
	static class Row {
		int id;
		long ctime = System.currentTimeMillis();
	}

	static final class User extends Row {
		String login = "";
		String password = "";
		String uname = "";
		int sex;
		String birthday = "0";
		String location = "";
		String intro = "";
		String mobile = "";
		String tag = "";
		int isV;
		String avatar;
		String sinaId;
		String sinaToken;
		String qqId;
		String qqToken;
		Double lat;
		Double lng;
		long locTime;
		int unreadAtme;
		int unreadComment;
		int unreadDigg;
		int newFans;
	}

	static final class Feed extends Row {
		int uid;
		String content = "";
		List<Integer> attachIds = new ArrayList<Integer>();
		int pid;
		Set<Integer> atUids = new LinkedHashSet<Integer>();
		String x = "";
		String y = "";
		String position = "";
	}

	static final class Comment extends Row {
		int feedId;
		int uid;
		String content = "";
		int toCommentId;
		int toUid;
	}

	static final class Digg extends Row {
		int feedId;
		int uid;
	}

	static final class Follow extends Row {
		int uid;
		int fid;
	}

	static final class Work extends Row {
		int uid;
		String name = "";
	}

	static final class Attach extends Row {
		int uid;
		String name = "";
		String ext = "jpg";
		byte[] data;
		int width = 550;
		int height = 550;
	}

	static final class Report extends Row {
		int uid;
		Map<String, Object> fields;
	}

	final List<User> users = new ArrayList<User>();
	final List<Feed> feeds = new ArrayList<Feed>();
	final List<Comment> comments = new ArrayList<Comment>();
	final List<Digg> diggs = new ArrayList<Digg>();
	final List<Follow> follows = new ArrayList<Follow>();
	final List<Work> works = new ArrayList<Work>();
	final List<Attach> attaches = new ArrayList<Attach>();
	final List<Report> reports = new ArrayList<Report>();
	final List<Report> feedback = new ArrayList<Report>();
	final Map<String, byte[]> avatars = new HashMap<String, byte[]>();
	final Map<String, Integer> sessions = new HashMap<String, Integer>();
	final Map<String, Object> settings;
	private final Map<List<?>, Integer> lastIds = new IdentityHashMap<List<?>, Integer>();

	Store() {
		settings = readSettings();
	}

	/** The settings file: system property stubserver.settings, else stubs/server/settings.json. */
	static File settingsFile() {
		return new File(System.getProperty("stubserver.settings", "stubs/server/settings.json"));
	}

	private static Map<String, Object> readSettings() {
		File file = settingsFile();
		if (!file.isFile()) {
			return new LinkedHashMap<String, Object>();
		}
		try {
			return Json.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	<T extends Row> T add(List<T> list, T row) {
		Integer last = lastIds.get(list);
		row.id = last == null ? 1 : last + 1;
		lastIds.put(list, row.id);
		list.add(row);
		return row;
	}

	static <T extends Row> T byId(List<T> list, int id) {
		for (T row : list) {
			if (row.id == id) {
				return row;
			}
		}
		return null;
	}

	User user(int id) {
		return byId(users, id);
	}

	User userByLogin(String login) {
		for (User u : users) {
			if (u.login.equalsIgnoreCase(login)) {
				return u;
			}
		}
		return null;
	}

	User userByName(String uname) {
		for (User u : users) {
			if (u.uname.equals(uname)) {
				return u;
			}
		}
		return null;
	}

	Follow follow(int uid, int fid) {
		for (Follow f : follows) {
			if (f.uid == uid && f.fid == fid) {
				return f;
			}
		}
		return null;
	}

	Digg digg(int feedId, int uid) {
		for (Digg d : diggs) {
			if (d.feedId == feedId && d.uid == uid) {
				return d;
			}
		}
		return null;
	}

	int followingCount(int uid) {
		int n = 0;
		for (Follow f : follows) {
			n += f.uid == uid ? 1 : 0;
		}
		return n;
	}

	int followerCount(int uid) {
		int n = 0;
		for (Follow f : follows) {
			n += f.fid == uid ? 1 : 0;
		}
		return n;
	}

	int feedCount(int uid) {
		int n = 0;
		for (Feed f : feeds) {
			n += f.uid == uid ? 1 : 0;
		}
		return n;
	}

	int commentCount(int feedId) {
		int n = 0;
		for (Comment c : comments) {
			n += c.feedId == feedId ? 1 : 0;
		}
		return n;
	}

	int diggCount(int feedId) {
		int n = 0;
		for (Digg d : diggs) {
			n += d.feedId == feedId ? 1 : 0;
		}
		return n;
	}

	/** A star: a login listed in settings "stars", or a user with at least "star_min_fans" fans. */
	boolean isStar(User u) {
		Object stars = settings.get("stars");
		if (stars instanceof List && ((List<?>) stars).contains(u.login)) {
			return true;
		}
		Object min = settings.get("star_min_fans");
		return followerCount(u.id) >= (min instanceof Number ? ((Number) min).intValue() : 10);
	}

	static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
	}

	static String sexText(int sex) {
		return sex == 1 ? "男" : sex == 2 ? "女" : "";
	}

	String avatarUrl(User u, String base) {
		return base + (u.avatar != null ? u.avatar : "/data/avatar/default.png");
	}

	String attachUrl(Attach a, String base) {
		return base + "/data/upload/" + a.id + "." + a.ext;
	}

	/** attach_middle: "<url>!<w>xauto?w=<W>&h=<H>" (the DTOs take the shown size from it). */
	String attachMiddle(Attach a, String base) {
		return attachUrl(a, base) + "!" + Math.min(300, a.width) + "xauto?w=" + a.width + "&h=" + a.height;
	}

	Map<String, Object> attachJson(Attach a, String base) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("attach_id", a.id);
		m.put("attach_name", a.name);
		m.put("attach_url", attachUrl(a, base));
		m.put("extension", a.ext);
		m.put("size", a.data.length);
		m.put("attach_small", attachUrl(a, base) + "!100xauto");
		m.put("attach_middle", attachMiddle(a, base));
		return m;
	}

	/** A user as UserInfoDTO, ContactDTO, NearbyDTO and StarDTO read it; login, e-mail and mobile only for me. */
	Map<String, Object> userJson(User u, User me, String base) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		String avatar = avatarUrl(u, base);
		m.put("uid", u.id);
		m.put("uname", u.uname);
		if (me != null && me.id == u.id) {
			m.put("login", u.login);
			m.put("email", u.login);
			m.put("mobile", u.mobile);
		}
		m.put("sex", sexText(u.sex));
		m.put("birthday", u.birthday);
		m.put("location", u.location);
		m.put("intro", u.intro);
		m.put("user_tag", u.tag);
		m.put("is_v", u.isV);
		m.put("is_star", isStar(u) ? 1 : 0);
		m.put("ctime", time(u.ctime));
		m.put("avatar_original", avatar);
		m.put("avatar_big", avatar);
		m.put("avatar_middle", avatar);
		m.put("avatar_small", avatar);
		Map<String, Object> intro = new LinkedHashMap<String, Object>();
		intro.put("value", u.intro);
		Map<String, Object> profile = new LinkedHashMap<String, Object>();
		profile.put("intro", intro);
		m.put("profile", profile);
		Map<String, Object> state = new LinkedHashMap<String, Object>();
		state.put("following", me != null && follow(me.id, u.id) != null ? 1 : 0);
		state.put("follower", me != null && follow(u.id, me.id) != null ? 1 : 0);
		m.put("follow_state", state);
		Map<String, Object> counts = new LinkedHashMap<String, Object>();
		counts.put("following_count", followingCount(u.id));
		counts.put("follower_count", followerCount(u.id));
		counts.put("feed_count", feedCount(u.id));
		counts.put("weibo_count", feedCount(u.id));
		counts.put("favorite_count", 0);
		if (me != null && me.id == u.id) {
			counts.put("unread_atme", u.unreadAtme);
			counts.put("unread_comment", u.unreadComment);
			counts.put("new_folower_count", u.newFans);
		}
		m.put("count_info", counts);
		return m;
	}

	Map<String, Object> workJson(int pid) {
		Work w = byId(works, pid);
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("pid", w != null ? String.valueOf(w.id) : "0");
		m.put("pname", w != null ? w.name : "");
		return m;
	}

	/** A post as ActiveDTO, WeiBoTextDTO and RankDTO read it. */
	Map<String, Object> feedJson(Feed f, User me, String base) {
		User author = user(f.uid);
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		String avatar = avatarUrl(author, base);
		Work work = byId(works, f.pid);
		Digg mine = me != null ? digg(f.id, me.id) : null;
		m.put("uid", f.uid);
		m.put("feed_id", f.id);
		m.put("uname", author.uname);
		m.put("is_v", author.isV);
		m.put("is_star", isStar(author) ? 1 : 0);
		m.put("pid", f.pid);
		m.put("pname", work != null ? work.name : "");
		m.put("production", work != null ? work.name : "");
		m.put("avatar_big", avatar);
		m.put("avatar_middle", avatar);
		m.put("avatar_small", avatar);
		m.put("content", f.content);
		m.put("feed_content", f.content);
		m.put("ctime", time(f.ctime));
		m.put("publish_time", f.ctime / 1000);
		m.put("type", f.attachIds.isEmpty() ? "post" : "postimage");
		m.put("app", "public");
		m.put("from", 2);
		m.put("is_del", 0);
		m.put("comment_count", commentCount(f.id));
		m.put("comment_all_count", commentCount(f.id));
		m.put("repost_count", 0);
		m.put("is_digg", mine != null ? 1 : 0);
		m.put("digg_count", diggCount(f.id));
		m.put("x_coordinate", f.x);
		m.put("y_coordinate", f.y);
		m.put("position", f.position);
		m.put("sex", sexText(author.sex));
		m.put("birthday", author.birthday);
		m.put("has_attach", f.attachIds.isEmpty() ? 0 : 1);
		Map<String, Object> coll = new LinkedHashMap<String, Object>();
		coll.put("colled", 0);
		m.put("iscoll", coll);
		List<Object> attach = new ArrayList<Object>();
		for (Integer id : f.attachIds) {
			Attach a = byId(attaches, id);
			if (a != null) {
				attach.add(attachJson(a, base));
			}
		}
		m.put("attach", attach);
		m.put("is_follow", me != null && follow(me.id, f.uid) != null ? 1 : 0);
		m.put("is_following", me != null && follow(me.id, f.uid) != null ? 1 : 0);
		m.put("is_follower", me != null && follow(f.uid, me.id) != null ? 1 : 0);
		m.put("is_self", me != null && me.id == f.uid ? 1 : 0);
		return m;
	}

	String feedImage(Feed f, String base) {
		Attach a = f.attachIds.isEmpty() ? null : byId(attaches, f.attachIds.get(0));
		return a != null ? attachMiddle(a, base) : "";
	}

	/** A comment as CommentDTO reads it (storey: its number on the post), with its post (sourceInfo), work and the post's first image. */
	Map<String, Object> commentJson(Comment c, User me, String base) {
		Feed f = byId(feeds, c.feedId);
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("comment_id", c.id);
		m.put("app", "public");
		m.put("table", "feed");
		m.put("row_id", c.feedId);
		m.put("app_uid", f != null ? f.uid : 0);
		m.put("uid", c.uid);
		m.put("content", c.content);
		m.put("to_comment_id", c.toCommentId);
		m.put("to_uid", c.toUid);
		m.put("ctime", time(c.ctime));
		m.put("is_del", 0);
		int storey = 0;
		for (Comment o : comments) {
			storey += o.feedId == c.feedId && o.id <= c.id ? 1 : 0;
		}
		m.put("storey", storey);
		m.put("user_info", userJson(user(c.uid), me, base));
		if (f != null) {
			m.put("sourceInfo", feedJson(f, me, base));
			m.put("production", workJson(f.pid));
			m.put("feed_image_url", feedImage(f, base));
		}
		return m;
	}

	/** A digg as DiggDTO reads it (the diggs-on-me list). */
	Map<String, Object> diggJson(Digg d, User me, String base) {
		Feed f = byId(feeds, d.feedId);
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("id", d.id);
		m.put("feed_id", d.feedId);
		m.put("digg_count", diggCount(d.feedId));
		m.put("is_digg", true);
		m.put("uid", d.uid);
		m.put("ctime", time(d.ctime));
		m.put("user_info", userJson(user(d.uid), me, base));
		m.put("production", workJson(f.pid));
		m.put("feed_image_url", feedImage(f, base));
		return m;
	}

	/** A work as HotWorkDTO / HotTagsDTO read it, with its post count and latest image. */
	Map<String, Object> tagJson(Work w, String base) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		int count = 0;
		int hot = 0;
		String img = "";
		for (Feed f : feeds) {
			if (f.pid == w.id) {
				count++;
				hot += diggCount(f.id) + commentCount(f.id);
				String i = feedImage(f, base);
				img = i.isEmpty() ? img : i;
			}
		}
		m.put("pid", String.valueOf(w.id));
		m.put("pname", w.name);
		m.put("uid", w.uid);
		m.put("status", 1);
		m.put("hot", hot);
		m.put("ctime", time(w.ctime));
		m.put("sort", 0);
		m.put("img", img);
		m.put("feed_count", count);
		return m;
	}
}
