/*
 * Stands in for the app's remote backend: the form API under /api/ (layer=explore, an operation
 * code in q, its fields joined by '*' in val). Users, follows, pins, reviews, the activity feed and
 * uploaded photos are kept in memory for one run; place data comes from Places.
 */
package backend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Answers each request by reading the operation code q and its '*'-joined fields val, with one
 * exception: layer=user with q=forgot goes to the password reset and reads the email field
 * instead. The code is dispatched to an account, follow, pin/review or feed method, or handed to
 * Places; an unknown or missing code answers 101. Replies are LinkedHashMaps built by envelope and
 * map, holding "response" and an optional "data", and lists are cut by pageOf into pages of ten
 * counted from 1. handle, userPhoto and pinPhoto are synchronized, so the shared user, follow,
 * pin, review and activity collections and the nextId counter are only touched under this object's
 * lock. One counter numbers pins, reviews and activities, so their ids never collide. follow,
 * addPin and addReview each record an Activity, and the feed reads those back newest first.
 */
final class FormApi {

	static final int OK = 201;
	static final int FAIL = 101;
	/** Answered by register for a taken username / e-mail. */
	static final int USERNAME_TAKEN = 402;
	static final int EMAIL_TAKEN = 403;
	/** "Not given / unchanged" inside val. */
	static final String UNSET = "401";
	static final int PAGE_SIZE = 10;
	static final int MAX_PIN_PHOTOS = 5;
	/** Photo name of users who never uploaded one. */
	static final String DEFAULT_PHOTO = "avatar.jpg";

	static final class User {
		String username, name, email, password, photo, lastvisited;
	}

	static final class Follow {
		String follower, followed, since;
	}

	static final class Pin {
		int id;
		String eloc, placeName, title, story, lat, lng, username, date, toDate, photos, created;
	}

	static final class Review {
		int id;
		String eloc, placeName, text, rate, lat, lng, username, created;
	}

	static final class Activity {
		int id, pinId;
		String type, actor, target, targetUser, description, story, placeId, time;
	}

	private final Places places;
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
	private final Random random = new Random();
	private int nextId = 1;

	private final Map<String, User> users = new LinkedHashMap<String, User>();
	private final List<Follow> follows = new ArrayList<Follow>();
	private final List<Pin> pins = new ArrayList<Pin>();
	private final List<Review> reviews = new ArrayList<Review>();
	private final List<Activity> activities = new ArrayList<Activity>();
	private final Map<String, byte[]> userPhotos = new HashMap<String, byte[]>();
	private final Map<String, byte[]> pinPhotos = new HashMap<String, byte[]>();

	FormApi(Places places) {
		this.places = places;
	}

	synchronized byte[] userPhoto(String name) {
		return userPhotos.get(name);
	}

	synchronized byte[] pinPhoto(String name) {
		return pinPhotos.get(name);
	}

	synchronized Object handle(Backend.Request r) {
		String q = r.get("q");
		String val = r.get("val");
		if ("user".equals(r.get("layer")) && "forgot".equals(q)) {
			return forgotPassword(r.get("email"));
		}
		switch (q == null ? "" : q) {
			case "302": return login(val);
			case "303": return userInfo(val);
			case "304": return userPins(val);
			case "305": return userReviews(val);
			case "306": return followers(val);
			case "307": return following(val);
			case "308": return checkEmail(val);
			case "311": return isFollowing(val);
			case "401": return places.showcases(val);
			case "402": return places.recommendedDetail(val);
			case "403": return places.searchPois(val);
			case "404": return envelope(places.placeType(val), null);
			case "405": return recommended(val);
			case "406": return places.cities();
			case "502": return placePins(val);
			case "503": return placeReviews(val);
			case "504": return feed(val);
			case "601": return register(val, r.files);
			case "602": return editProfile(val, r.files);
			case "603": return follow(val);
			case "604": return unfollow(val);
			case "605": return addPin(val, r.files);
			case "606": return addReview(val);
			default: return envelope(FAIL, null);
		}
	}

	// --- account ---

	private Object login(String val) {
		String[] f = fields(val, 0, 1);
		if (f == null) return envelope(FAIL, null);
		User user = find(f[0]);
		if (user == null) {
			for (User u : users.values()) {
				if (u.email.equalsIgnoreCase(f[0])) user = u;
			}
		}
		if (user == null || !user.password.equalsIgnoreCase(f[1])) return envelope(FAIL, null);
		user.lastvisited = now();
		return envelope(OK, map("username", user.username));
	}

	private Object userInfo(String username) {
		User user = find(username);
		if (user == null) return envelope(FAIL, null);
		Map<String, Object> result = envelope(OK, map("username", user.username, "name", user.name,
				"photo", user.photo, "email", user.email, "lastvisited", user.lastvisited));
		result.put("actcount", counts(user));
		return result;
	}

	private Object checkEmail(String email) {
		for (User u : users.values()) {
			if (u.email.equalsIgnoreCase(email)) return envelope(OK, map("username", u.username));
		}
		return envelope(FAIL, null);
	}

	/** val = username*name*email*md5(password); an optional file part is the photo. */
	private Object register(String val, List<Backend.Upload> files) {
		String[] f = fields(val, 1, 2);
		if (f == null) return envelope(FAIL, null);
		if (find(f[0]) != null) return envelope(USERNAME_TAKEN, null);
		for (User u : users.values()) {
			if (u.email.equalsIgnoreCase(f[2])) return envelope(EMAIL_TAKEN, null);
		}
		User user = new User();
		user.username = f[0];
		user.name = f[1];
		user.email = f[2];
		user.password = f[3].toLowerCase(Locale.ENGLISH);
		user.photo = DEFAULT_PHOTO;
		user.lastvisited = now();
		if (!files.isEmpty()) {
			user.photo = user.username + ".jpg";
			userPhotos.put(user.photo, files.get(0).data);
		}
		users.put(user.username, user);
		return envelope(OK, map("username", user.username));
	}

	/** val = username*(new name or 401)*(md5 of the new password or 401); an optional file part is the new photo. */
	private Object editProfile(String val, List<Backend.Upload> files) {
		String[] f = fields(val, 1, 1);
		User user = f == null ? null : find(f[0]);
		if (user == null) return envelope(FAIL, null);
		if (!UNSET.equals(f[1])) user.name = f[1];
		if (!UNSET.equals(f[2])) user.password = f[2].toLowerCase(Locale.ENGLISH);
		if (!files.isEmpty()) {
			// The app keeps username.png as the new photo's name (ProfileUpdateCallback).
			user.photo = user.username + ".png";
			userPhotos.put(user.photo, files.get(0).data);
		}
		return envelope(OK, null);
	}

	/**
	 * No mail can be sent from here, so the password is reset to a new random one and the message
	 * tells it.
	 */
	private Object forgotPassword(String email) {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		for (User u : users.values()) {
			if (email != null && u.email.equalsIgnoreCase(email.trim())) {
				String password = Long.toString(Math.abs(random.nextLong()) % 0x7fffffffL, 36);
				u.password = md5Hex(password);
				result.put("code", 301);
				result.put("msg", "Your password has been reset to " + password);
				return result;
			}
		}
		result.put("code", 302);
		result.put("msg", "No account uses this e-mail address");
		return result;
	}

	// --- follow ---

	private Object follow(String val) {
		String[] f = val == null ? null : val.split("\\*");
		User me = f == null || f.length < 2 ? null : find(f[0]);
		User target = me == null ? null : find(f[1]);
		if (target == null || target == me || findFollow(me.username, target.username) != null) {
			return envelope(FAIL, new ArrayList<Object>());
		}
		Follow follow = new Follow();
		follow.follower = me.username;
		follow.followed = target.username;
		follow.since = now();
		follows.add(follow);
		Activity a = activity("follow", me.username);
		a.target = target.name;
		a.targetUser = target.username;
		return envelope(OK, new ArrayList<Object>(Arrays.asList(activityJson(a))));
	}

	private Object unfollow(String val) {
		String[] f = val == null ? null : val.split("\\*");
		Follow follow = f == null || f.length < 2 ? null : findFollow(f[0], f[1]);
		if (follow == null) return envelope(FAIL, new ArrayList<Object>());
		follows.remove(follow);
		return envelope(OK, new ArrayList<Object>());
	}

	private Object isFollowing(String val) {
		String[] f = val == null ? null : val.split("\\*");
		return envelope(f != null && f.length >= 2 && findFollow(f[0], f[1]) != null ? OK : FAIL, null);
	}

	/** People who follow the user, newest first. */
	private Object followers(String val) {
		String[] f = listFields(val);
		if (f == null || find(f[0]) == null) return envelope(FAIL, null);
		List<Object> list = new ArrayList<Object>();
		for (Follow follow : newestFirst(follows)) {
			if (follow.followed.equals(f[0])) list.add(userJson(users.get(follow.follower), follow.since));
		}
		return pageOf(list, f[1]);
	}

	/** People the user follows, newest first. */
	private Object following(String val) {
		String[] f = listFields(val);
		if (f == null || find(f[0]) == null) return envelope(FAIL, null);
		List<Object> list = new ArrayList<Object>();
		for (Follow follow : newestFirst(follows)) {
			if (follow.follower.equals(f[0])) list.add(userJson(users.get(follow.followed), follow.since));
		}
		return pageOf(list, f[1]);
	}

	// --- pins and reviews ---

	/** val = eloc*placeName*title*story*lat*lng*username*1*address*name*photo*fromDate*toDate; file parts are up to 5 photos. */
	private Object addPin(String val, List<Backend.Upload> files) {
		String[] f = fields(val, 3, 9);
		User user = f == null ? null : find(f[6]);
		if (user == null) return envelope(FAIL, null);
		Pin pin = new Pin();
		pin.id = nextId++;
		pin.eloc = f[0];
		pin.placeName = f[1];
		pin.title = f[2];
		pin.story = story(f[3]);
		pin.lat = f[4];
		pin.lng = f[5];
		pin.username = user.username;
		pin.date = UNSET.equals(f[11]) ? "null" : f[11];
		pin.toDate = UNSET.equals(f[12]) ? "null" : f[12];
		pin.created = now();
		StringBuilder photos = new StringBuilder();
		for (int i = 0; i < files.size() && i < MAX_PIN_PHOTOS; i++) {
			String name = "pin" + pin.id + "_" + (i + 1) + ".jpg";
			pinPhotos.put(name, files.get(i).data);
			if (photos.length() > 0) photos.append(',');
			photos.append(name);
		}
		pin.photos = photos.toString();
		pins.add(pin);
		Activity a = activity("atlas", user.username);
		a.pinId = pin.id;
		a.target = pin.placeName;
		a.placeId = pin.eloc;
		a.story = pin.story;
		a.description = pin.title;
		return envelope(OK, null);
	}

	/** val = eloc*placeName*text*rating(0-100)*lat*lng*username*1*address*name*photo. */
	private Object addReview(String val) {
		String[] f = fields(val, 2, 8);
		User user = f == null ? null : find(f[6]);
		if (user == null) return envelope(FAIL, null);
		Review review = new Review();
		review.id = nextId++;
		review.eloc = f[0];
		review.placeName = f[1];
		review.text = story(f[2]);
		review.rate = f[3];
		review.lat = f[4];
		review.lng = f[5];
		review.username = user.username;
		review.created = now();
		reviews.add(review);
		Activity a = activity("review", user.username);
		a.pinId = review.id;
		a.target = review.placeName;
		a.placeId = review.eloc;
		a.description = review.text;
		return envelope(OK, null);
	}

	private Object userPins(String val) {
		String[] f = listFields(val);
		if (f == null) return envelope(FAIL, null);
		List<Object> list = new ArrayList<Object>();
		for (Pin p : newestFirst(pins)) {
			if (!p.username.equals(f[0])) continue;
			list.add(map("pinid", String.valueOf(p.id), "plcid", p.eloc, "plcname", p.placeName,
					"pin_date", p.date, "pin_todate", p.toDate, "pin_photos", p.photos,
					"pin_story_title", p.title, "pin_story", p.story, "pin_create_date", p.created,
					"place_lat", number(p.lat), "place_long", number(p.lng)));
		}
		return pageOf(list, f[1]);
	}

	private Object userReviews(String val) {
		String[] f = listFields(val);
		if (f == null) return envelope(FAIL, null);
		List<Object> list = new ArrayList<Object>();
		for (Review r : newestFirst(reviews)) {
			if (!r.username.equals(f[0])) continue;
			list.add(map("pinid", String.valueOf(r.id), "plcid", r.eloc, "plcname", r.placeName,
					"pin_story", r.text, "pin_create_date", r.created, "pin_rate", r.rate,
					"place_lat", number(r.lat), "place_long", number(r.lng)));
		}
		return pageOf(list, f[1]);
	}

	private Object placePins(String val) {
		String[] f = listFields(val);
		if (f == null) return envelope(FAIL, null);
		List<Object> list = new ArrayList<Object>();
		for (Pin p : newestFirst(pins)) {
			if (!p.eloc.equals(f[0])) continue;
			User u = users.get(p.username);
			list.add(map("pinid", String.valueOf(p.id), "pin_date", p.date, "pin_todate", p.toDate,
					"pin_photos", p.photos, "pin_story_title", p.title, "pin_story", p.story,
					"pin_create_date", p.created, "username", u.username, "name", u.name, "photo", u.photo));
		}
		return pageOf(list, f[1]);
	}

	private Object placeReviews(String val) {
		String[] f = listFields(val);
		if (f == null) return envelope(FAIL, null);
		List<Object> list = new ArrayList<Object>();
		for (Review r : newestFirst(reviews)) {
			if (!r.eloc.equals(f[0])) continue;
			User u = users.get(r.username);
			Map<String, Object> item = map("pinid", String.valueOf(r.id), "pin_create_date", r.created,
					"pin_story", r.text, "pin_rate", r.rate, "user_name", u.username, "name", u.name,
					"photo", u.photo, "placeId", r.eloc, "placeName", r.placeName);
			item.put("actcount", counts(u));
			list.add(item);
		}
		return pageOf(list, f[1]);
	}

	/** Everyone's activity, newest first; val = page. */
	private Object feed(String val) {
		List<Object> list = new ArrayList<Object>();
		for (Activity a : newestFirst(activities)) {
			list.add(activityJson(a));
		}
		return pageOf(list, val);
	}

	/** val = page*type*latitude*longitude. */
	private Object recommended(String val) {
		String[] f = val == null ? null : val.split("\\*");
		if (f == null || f.length < 4) return envelope(FAIL, null);
		List<Object> list = places.recommended(Integer.parseInt(f[1].trim()),
				Double.parseDouble(f[2].trim()), Double.parseDouble(f[3].trim()));
		return pageOf(list, f[0]);
	}

	// --- helpers ---

	private Activity activity(String type, String actor) {
		Activity a = new Activity();
		a.id = nextId++;
		a.type = type;
		a.actor = actor;
		a.time = now();
		activities.add(a);
		return a;
	}

	private Map<String, Object> activityJson(Activity a) {
		User u = users.get(a.actor);
		return map("actid", String.valueOf(a.id), "pinid", a.pinId == 0 ? "" : String.valueOf(a.pinId),
				"acttype", a.type, "acturl", a.target, "user_name", u.username,
				"org_user_name", a.targetUser == null ? "" : a.targetUser,
				"act_desc", a.description == null ? "" : a.description, "act_time", a.time,
				"name", u.name, "user_photo", u.photo, "pin_story", a.story == null ? "" : a.story,
				"place_id", a.placeId == null ? "" : a.placeId);
	}

	private Map<String, Object> userJson(User u, String since) {
		Map<String, Object> item = map("username", u.username, "since", since, "name", u.name, "photo", u.photo);
		item.put("actcount", counts(u));
		return item;
	}

	/**
	 * The app's counters: follwings = people following the user, followers = people the user
	 * follows (it labels them the other way round).
	 */
	private Map<String, Object> counts(User u) {
		int pinCount = 0, reviewCount = 0, followedBy = 0, follows = 0;
		for (Pin p : pins) if (p.username.equals(u.username)) pinCount++;
		for (Review r : reviews) if (r.username.equals(u.username)) reviewCount++;
		for (Follow f : this.follows) {
			if (f.followed.equals(u.username)) followedBy++;
			if (f.follower.equals(u.username)) follows++;
		}
		Map<String, Object> count = new LinkedHashMap<String, Object>();
		count.put("pins", pinCount);
		count.put("suscribe", 0);
		count.put("review", reviewCount);
		count.put("follwings", followedBy);
		count.put("followers", follows);
		return count;
	}

	private User find(String username) {
		return username == null ? null : users.get(username);
	}

	private Follow findFollow(String follower, String followed) {
		for (Follow f : follows) {
			if (f.follower.equals(follower) && f.followed.equals(followed)) return f;
		}
		return null;
	}

	private String now() {
		return timeFormat.format(new Date());
	}

	/** Line breaks of stories and reviews are kept as the <br /> the app turns back into lines. */
	private static String story(String text) {
		return text.replace("\r\n", "\n").replace("\n", "<br />");
	}

	/** The same hash the app sends for passwords (lower-case hex). */
	static String md5Hex(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Object number(String s) {
		try {
			return Double.valueOf(s.trim());
		} catch (NumberFormatException e) {
			return 0.0;
		}
	}

	/**
	 * Splits val into head fields from the front and tail fields from the end; whatever lies between
	 * (free text that may itself hold '*') becomes the one field after the head. Null if too few fields.
	 */
	static String[] fields(String val, int head, int tail) {
		if (val == null) return null;
		String[] parts = val.split("\\*", -1);
		if (parts.length < head + 1 + tail) return null;
		String[] f = new String[head + 1 + tail];
		System.arraycopy(parts, 0, f, 0, head);
		StringBuilder middle = new StringBuilder();
		for (int i = head; i < parts.length - tail; i++) {
			if (i > head) middle.append('*');
			middle.append(parts[i]);
		}
		f[head] = middle.toString();
		System.arraycopy(parts, parts.length - tail, f, head + 1, tail);
		return f;
	}

	/** key*page, split at the last '*'. */
	private static String[] listFields(String val) {
		return fields(val, 0, 1);
	}

	private static <T> List<T> newestFirst(List<T> items) {
		List<T> copy = new ArrayList<T>(items);
		Collections.reverse(copy);
		return copy;
	}

	/** Pages start at 1; an empty page answers 101. */
	static Map<String, Object> pageOf(List<Object> all, String page) {
		int n;
		try {
			n = Integer.parseInt(page.trim());
		} catch (RuntimeException e) {
			return envelope(FAIL, null);
		}
		int from = (n - 1) * PAGE_SIZE;
		if (n < 1 || from >= all.size()) return envelope(FAIL, new ArrayList<Object>());
		return envelope(OK, new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE))));
	}

	static Map<String, Object> envelope(int response, Object data) {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("response", response);
		if (data != null) result.put("data", data);
		return result;
	}

	static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			m.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return m;
	}
}
