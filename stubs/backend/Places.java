/*
 * Stands in for the app's remote backend: the place side. Places and cities are read from the
 * data file (places.json; photos/ beside it holds the recommended places' photos) and serve POI
 * search by category, recommended lists and details, POI details, the city list, auto-suggest,
 * geocoding and reverse geocoding. Routing is a stand-in, as no road data is to be had: straight
 * legs through the given points, with length and time computed from the coordinates.
 */
package backend;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Places {

	static final int PAGE_SIZE = 10;
	static final int SUGGESTIONS = 10;
	/** Reverse geocoding names the nearest place's locality within this many metres, else the nearest city within CITY_RADIUS. */
	static final double PLACE_RADIUS = 3000;
	static final double CITY_RADIUS = 50000;
	/** Average speed of the route stand-in, metres per second (25 km/h). */
	static final double SPEED = 25 / 3.6;

	/** Voice search category groups: the app's sub-category codes of food (5801), sights and shopping (5802), hotels (5803). */
	private static final Map<String, String> GROUPS = new LinkedHashMap<String, String>();
	static {
		GROUPS.put("5801", "1101,1102,1103,1106,1107,1109,1110");
		GROUPS.put("5802", "1301,1302,1310,2001,2002,2003,2004,2006,2007");
		GROUPS.put("5803", "1001,1002,1003,1004");
	}

	static final class Recommendation {
		int type, rating, photo_count;
		String category, subtype, entry_fee, timing, closed, cost_for_2, desc;
	}

	static final class Place {
		String eloc, poiid, name, code, address, locality, city, district, state, pin, phone, email, web;
		double lat, lng;
		Recommendation recommended;

		String fullAddress() {
			return address + ", " + locality + ", " + city + " - " + pin;
		}
	}

	static final class City {
		String city;
		double lat, lng;
	}

	static final class Data {
		Map<String, String> categories;
		List<City> cities;
		List<Place> places;
	}

	private final List<Place> places;
	private final List<City> cities;
	private final Map<String, String> categories;
	private final Path photoDir;
	private final Set<String> photoNames = new HashSet<String>();

	Places(Path file) throws IOException {
		try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
			Data data = Backend.GSON.fromJson(reader, Data.class);
			places = data.places;
			cities = data.cities;
			categories = data.categories;
		}
		photoDir = file.resolveSibling("photos");
		for (Place p : places) {
			if (p.recommended == null) continue;
			for (int n = 1; n <= p.recommended.photo_count; n++) {
				photoNames.add(photoName(p, n));
			}
		}
	}

	/** <poiid>.jpg, then <poiid>_2.jpg ... as the app builds them. */
	private static String photoName(Place p, int n) {
		return p.poiid + (n == 1 ? "" : "_" + n) + ".jpg";
	}

	byte[] photo(String name) throws IOException {
		return photoNames.contains(name) ? Files.readAllBytes(photoDir.resolve(name)) : null;
	}

	Place byEloc(String eloc) {
		for (Place p : places) {
			if (p.eloc.equalsIgnoreCase(eloc)) return p;
		}
		return null;
	}

	// --- POI search by category ---

	/** Places whose category code is among codes (comma separated), nearest first, 0-based pages. */
	Object nearby(String codes, double lat, double lng, int page) {
		return search(new HashSet<String>(Arrays.asList(codes == null ? new String[0] : codes.split(","))), null, lat, lng, page);
	}

	/**
	 * Voice search (q=403): val = keyword (401 for none)*page (from 1)*category*Base64 of "lat+lng";
	 * the category is a code or one of the groups 5801 food, 5802 sights and shopping, 5803 hotels.
	 */
	Object searchPois(String val) {
		String[] f = val.split("\\*");
		String[] point = new String(Base64.getMimeDecoder().decode(f[3]), StandardCharsets.ISO_8859_1).split("\\+");
		String group = GROUPS.get(f[2]);
		Set<String> codes = new HashSet<String>(Arrays.asList((group != null ? group : f[2]).split(",")));
		return search(codes, FormApi.UNSET.equals(f[0]) ? null : f[0], Double.parseDouble(point[0].trim()),
				Double.parseDouble(point[1].trim()), Integer.parseInt(f[1].trim()) - 1);
	}

	/** A POIResponse of the places with one of the codes (and the keyword in the name), nearest first. */
	private Object search(Set<String> codes, String keyword, double lat, double lng, int page) {
		List<Place> found = new ArrayList<Place>();
		for (Place p : places) {
			if (!codes.contains(p.code)) continue;
			if (keyword != null && !p.name.toLowerCase(Locale.ENGLISH).contains(keyword.toLowerCase(Locale.ENGLISH))) continue;
			found.add(p);
		}
		if (!Double.isNaN(lat)) sortByDistance(found, lat, lng);
		List<Object> result = new ArrayList<Object>();
		for (int i = page * PAGE_SIZE; i >= 0 && i < found.size() && i < (page + 1) * PAGE_SIZE; i++) {
			Place p = found.get(i);
			result.add(FormApi.map("eloc", p.eloc, "poiName", p.name, "address", p.address,
					"locality", p.locality, "city", p.city, "district", p.district, "state", p.state,
					"pin", p.pin, "phone", p.phone, "fax", "", "email", p.email, "web", p.web,
					"x", p.lng, "y", p.lat,
					"distance", Double.isNaN(lat) ? "0" : String.valueOf(Math.round(distance(lat, lng, p.lat, p.lng))),
					"pc", p.code));
		}
		Map<String, Object> response = new LinkedHashMap<String, Object>();
		response.put("response", String.valueOf(result.isEmpty() ? FormApi.FAIL : FormApi.OK));
		response.put("result", result);
		response.put("total", found.size());
		return response;
	}

	// --- showcases (q=401) ---

	/**
	 * val = lat*lng: for each recommended category with a place within CITY_RADIUS, its nearest
	 * place as a Showcase; 101 when there is none.
	 */
	Object showcases(String val) {
		String[] f = val.split("\\*");
		double lat = Double.parseDouble(f[0].trim()), lng = Double.parseDouble(f[1].trim());
		Map<Integer, Place> nearest = new LinkedHashMap<Integer, Place>();
		List<Place> sorted = new ArrayList<Place>(places);
		sortByDistance(sorted, lat, lng);
		for (Place p : sorted) {
			if (p.recommended == null || nearest.containsKey(p.recommended.type)) continue;
			if (distance(lat, lng, p.lat, p.lng) <= CITY_RADIUS) nearest.put(p.recommended.type, p);
		}
		List<Object> list = new ArrayList<Object>();
		for (Place p : nearest.values()) {
			City city = nearest(cities, p.lat, p.lng, c -> c.lat, c -> c.lng);
			list.add(FormApi.map("photo_count", p.recommended.photo_count, "catcode", p.recommended.type,
					"poiid", p.poiid, "eloc", p.eloc, "cityid", String.valueOf(cities.indexOf(city) + 1),
					"plcname", p.name, "city", city.city));
		}
		return FormApi.envelope(list.isEmpty() ? FormApi.FAIL : FormApi.OK, list);
	}

	// --- recommended places (q=402, 404, 405) ---

	/** All recommended places of the type, nearest first. */
	List<Object> recommended(int type, double lat, double lng) {
		List<Place> found = new ArrayList<Place>();
		for (Place p : places) {
			if (p.recommended != null && p.recommended.type == type) found.add(p);
		}
		sortByDistance(found, lat, lng);
		List<Object> result = new ArrayList<Object>();
		for (Place p : found) {
			result.add(FormApi.map("eloc", p.eloc, "poiid", p.poiid, "plcname", p.name,
					"address", p.address + ", " + p.locality, "type", p.recommended.category,
					"distance", String.valueOf(Math.round(distance(lat, lng, p.lat, p.lng))),
					"rating", p.recommended.rating, "photo_count", p.recommended.photo_count,
					"y", p.lat, "x", p.lng, "category", p.recommended.type));
		}
		return result;
	}

	/** By eloc (detail screen) or poiid (voice flow). */
	Object recommendedDetail(String id) {
		for (Place p : places) {
			if (p.recommended == null || !(p.eloc.equalsIgnoreCase(id) || p.poiid.equalsIgnoreCase(id))) continue;
			Recommendation r = p.recommended;
			return FormApi.envelope(FormApi.OK, FormApi.map("eloc", p.eloc, "poiid", p.poiid,
					"plcname", p.name, "type", r.category, "subtype", r.subtype, "address", p.fullAddress(),
					"phone", p.phone, "email", p.email, "web", p.web, "entry_fee", r.entry_fee,
					"timing", r.timing, "closed", r.closed, "cost_for_2", r.cost_for_2,
					"rating", String.valueOf(r.rating), "desc", r.desc, "photo_count", r.photo_count,
					"y", p.lat, "x", p.lng, "categoryCode", r.type));
		}
		return FormApi.envelope(FormApi.FAIL, null);
	}

	/** 201 for a recommended place, 101 for an ordinary one, 404 for an unknown eloc. */
	int placeType(String eloc) {
		Place p = byEloc(eloc);
		if (p == null) return 404;
		return p.recommended != null ? FormApi.OK : FormApi.FAIL;
	}

	// --- POI details (q=7598) ---

	Object poiDetails(String eloc) {
		Place p = byEloc(eloc);
		if (p == null) return FormApi.envelope(FormApi.FAIL, null);
		StringBuilder photos = new StringBuilder();
		for (int n = 1; p.recommended != null && n <= p.recommended.photo_count; n++) {
			if (photos.length() > 0) photos.append(',');
			photos.append(photoName(p, n));
		}
		return FormApi.envelope(FormApi.OK, FormApi.map("eloc", p.eloc, "poiname", p.name,
				"address", p.address, "locality", p.locality, "city", p.city, "state", p.state,
				"pin", p.pin, "tel", p.phone, "email", p.email, "web", p.web, "subcat", categories.get(p.code),
				"photos", photos.toString(), "latitude", p.lat, "longitude", p.lng));
	}

	// --- cities (q=406) ---

	/** The app reads a city's x as latitude and y as longitude. */
	Object cities() {
		List<Object> list = new ArrayList<Object>();
		for (City c : cities) {
			list.add(FormApi.map("city", c.city, "x", c.lat, "y", c.lng));
		}
		return FormApi.envelope(FormApi.OK, list);
	}

	// --- auto-suggest and geocoding ---

	/** Places and cities whose name holds the text, or whose suggestion text it is; names starting with it come first. */
	private List<Object[]> match(String text) {
		String t = text == null ? "" : text.trim().toLowerCase(Locale.ENGLISH);
		List<Object[]> starts = new ArrayList<Object[]>();
		List<Object[]> contains = new ArrayList<Object[]>();
		if (t.isEmpty()) return starts;
		for (City c : cities) {
			String name = c.city.toLowerCase(Locale.ENGLISH);
			Object[] item = {c.city, c.lat, c.lng, name.equals(t), null};
			if (name.startsWith(t)) starts.add(item);
			else if (name.contains(t)) contains.add(item);
		}
		for (Place p : places) {
			String name = p.name.toLowerCase(Locale.ENGLISH);
			boolean suggested = (p.name + ", " + p.fullAddress()).equalsIgnoreCase(t);
			Object[] item = {p.name + ", " + p.fullAddress(), p.lat, p.lng, name.equals(t) || suggested, p};
			if (name.startsWith(t) || suggested) starts.add(item);
			else if (name.contains(t) || p.locality.toLowerCase(Locale.ENGLISH).startsWith(t)) contains.add(item);
		}
		starts.addAll(contains);
		return starts;
	}

	/** An ElocationAuto: x = longitude, y = latitude. */
	private static Map<String, Object> location(Object[] m) {
		return FormApi.map("addr", m[0], "type", (Boolean) m[3] ? "exact" : "partial", "x", m[2], "y", m[1]);
	}

	/** Location auto-suggest: a JSON array of ElocationAuto. */
	Object suggestLocations(String text) {
		List<Object> list = new ArrayList<Object>();
		for (Object[] m : match(text)) {
			if (list.size() == SUGGESTIONS) break;
			list.add(location(m));
		}
		return list;
	}

	/** POI auto-suggest: a JSON array of POIAuto (explore = 1 for a recommended place). */
	Object suggestPois(String text) {
		List<Object> list = new ArrayList<Object>();
		for (Object[] m : match(text)) {
			Place p = (Place) m[4];
			if (p == null) continue;
			if (list.size() == SUGGESTIONS) break;
			list.add(FormApi.map("elc", p.eloc, "explore", p.recommended != null ? 1 : 0, "addr", m[0]));
		}
		return list;
	}

	/** Forward geocoding: {"childList":[{"list":ElocationAuto}]}, an exact name match marked "exact". */
	Object geocode(String text) {
		List<Object> children = new ArrayList<Object>();
		for (Object[] m : match(text)) {
			children.add(FormApi.map("list", location(m)));
		}
		return FormApi.map("childList", children);
	}

	/** {"code":200,"addr":...}; 404 without an address when nothing is near. */
	Object reverseGeocode(double lat, double lng) {
		Place place = nearest(places, lat, lng, p -> p.lat, p -> p.lng);
		if (place != null && distance(lat, lng, place.lat, place.lng) <= PLACE_RADIUS) {
			String state = place.state.equals(place.city) ? "" : ", " + place.state;
			return FormApi.map("code", 200, "addr", place.locality + ", " + place.city + state + " - " + place.pin);
		}
		City city = nearest(cities, lat, lng, c -> c.lat, c -> c.lng);
		if (city != null && distance(lat, lng, city.lat, city.lng) <= CITY_RADIUS) {
			return FormApi.map("code", 200, "addr", city.city);
		}
		return FormApi.map("code", 404);
	}

	// --- routing stand-in ---

	/**
	 * One trip from -> via -> to (each "lat,lng") of straight legs: length from the great-circle
	 * distances, time at SPEED, the path as the app's E6 polyline, one advice per point with
	 * cumulative metres and seconds.
	 */
	Object route(String from, String via, String to) {
		List<double[]> points = new ArrayList<double[]>();
		points.add(point(from));
		if (via != null && via.length() > 0) points.add(point(via));
		points.add(point(to));

		List<Object> advices = new ArrayList<Object>();
		StringBuilder pts = new StringBuilder();
		int lastLat = 0, lastLng = 0;
		double meters = 0;
		for (int i = 0; i < points.size(); i++) {
			double[] p = points.get(i);
			int latE6 = (int) Math.round(p[0] * 1e6), lngE6 = (int) Math.round(p[1] * 1e6);
			encodeSigned(latE6 - lastLat, pts);
			encodeSigned(lngE6 - lastLng, pts);
			lastLat = latE6;
			lastLng = lngE6;

			String text;
			if (i == points.size() - 1) {
				text = "Arrive at your destination";
			} else {
				double[] next = points.get(i + 1);
				String heading = compass(bearing(p[0], p[1], next[0], next[1]));
				text = (i == 0 ? "Head <b>" : "Pass the stop and head <b>") + heading + "</b> for "
						+ Math.round(distance(p[0], p[1], next[0], next[1])) + " m";
			}
			Map<String, Object> advice = FormApi.map("exit_nr", 0, "icon_id", 0,
					"meters", Math.round(meters), "pt", FormApi.map("lat", p[0], "lng", p[1]),
					"seconds", Math.round(meters / SPEED), "text", text);
			advices.add(advice);
			if (i < points.size() - 1) {
				double[] next = points.get(i + 1);
				meters += distance(p[0], p[1], next[0], next[1]);
			}
		}
		double[] start = points.get(0), end = points.get(points.size() - 1);
		Map<String, Object> trip = FormApi.map("duration", Math.round(meters / SPEED),
				"length", Math.round(meters), "lvls", "",
				"pt_start", FormApi.map("x", start[0], "y", start[1]),
				"pt_end", FormApi.map("x", end[0], "y", end[1]),
				"pts", pts.toString(), "status", 0, "advices", advices);
		return FormApi.map("trips", new ArrayList<Object>(Arrays.asList(trip)));
	}

	static double[] point(String latLng) {
		String[] p = latLng.split(",");
		return new double[] {Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
	}

	/** The polyline encoding the app decodes in Trip.getPath (E6 deltas). */
	private static void encodeSigned(int num, StringBuilder out) {
		int shifted = num << 1;
		if (num < 0) shifted = ~shifted;
		while (shifted >= 32) {
			out.append((char) ((32 | (shifted & 31)) + 63));
			shifted >>= 5;
		}
		out.append((char) (shifted + 63));
	}

	private static double bearing(double lat1, double lng1, double lat2, double lng2) {
		double f1 = Math.toRadians(lat1), f2 = Math.toRadians(lat2), dl = Math.toRadians(lng2 - lng1);
		double y = Math.sin(dl) * Math.cos(f2);
		double x = Math.cos(f1) * Math.sin(f2) - Math.sin(f1) * Math.cos(f2) * Math.cos(dl);
		return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
	}

	private static String compass(double degrees) {
		String[] names = {"north", "north-east", "east", "south-east", "south", "south-west", "west", "north-west"};
		return names[(int) Math.round(degrees / 45) % 8];
	}

	// --- geometry ---

	/** Great-circle distance in metres. */
	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double f1 = Math.toRadians(lat1), f2 = Math.toRadians(lat2);
		double df = f2 - f1, dl = Math.toRadians(lng2 - lng1);
		double a = Math.sin(df / 2) * Math.sin(df / 2) + Math.cos(f1) * Math.cos(f2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private static void sortByDistance(List<Place> list, double lat, double lng) {
		list.sort(Comparator.comparingDouble(p -> distance(lat, lng, p.lat, p.lng)));
	}

	private static <T> T nearest(List<T> items, double lat, double lng,
			java.util.function.ToDoubleFunction<T> latOf, java.util.function.ToDoubleFunction<T> lngOf) {
		T best = null;
		double bestDistance = Double.MAX_VALUE;
		for (T item : items) {
			double d = distance(lat, lng, latOf.applyAsDouble(item), lngOf.applyAsDouble(item));
			if (d < bestDistance) {
				bestDistance = d;
				best = item;
			}
		}
		return best;
	}
}
