/*
 * Stands in for the app's remote backend, which can't be had here: the form API under /api/, POI
 * search and details, auto-suggest, geocoding, the city list, routing, the update check, the
 * static map and the image host, all on one loopback port. The app reaches it when the system property
 * explore.base.url is set to baseUrl(); it keeps each URL's path and query, so requests are told
 * apart by path and by the q/layer parameters. Data lives for one run.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class Backend {

	/** Data file; relative paths are taken from the working directory (the project root). */
	public static final String PLACES_PROPERTY = "explore.backend.places";
	public static final String DEFAULT_PLACES = "stubs/backend/places.json";

	/** Version the update check answers when none is given to start(). */
	public static final String VERSION_PROPERTY = "explore.backend.version";

	// Paths of ApiConfig.locationSuggestUrl, poiSuggestUrl and reverseGeocodeUrl (location
	// auto-suggest, POI auto-suggest, reverse geocode).
	static final String LOCATION_SUGGEST_PATH = "/autosuggest/location";
	static final String POI_SUGGEST_PATH = "/autosuggest/poi";
	static final String REVERSE_GEOCODE_PATH = "/geocode/reverse";

	private static final Pattern USER_PHOTO = Pattern.compile(".*/explore/images/user_photos/final/(?:original/|thumb/thumb_|medium/medium_)([^/]+)$");
	private static final Pattern PIN_PHOTO = Pattern.compile(".*/api/photos/pins/final/(?:thumb|original)/([^/]+)$");
	private static final Pattern PLACE_PHOTO = Pattern.compile(".*/media/explore/(?:large|medium)/([^/]+)$");

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	private final HttpServer server;
	private final ExecutorService executor;
	private final FormApi api;
	private final Places places;
	private final String version;
	private final byte[] placeholder;

	/** An uploaded file part of a multipart body. */
	static final class Upload {
		byte[] data;
	}

	/** The parameters of one request, query string and body merged, plus its uploaded files. */
	static final class Request {
		final Map<String, String> params = new LinkedHashMap<String, String>();
		final List<Upload> files = new ArrayList<Upload>();

		String get(String name) {
			return params.get(name);
		}
	}

	private Backend(int port, String version) throws IOException {
		Path places = Paths.get(System.getProperty(PLACES_PROPERTY, DEFAULT_PLACES));
		this.places = new Places(places);
		this.placeholder = Files.readAllBytes(places.resolveSibling("placeholder.png"));
		this.api = new FormApi(this.places);
		this.version = version;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts the backend on 127.0.0.1; port 0 picks a free port. */
	public static Backend start(int port) throws IOException {
		return start(port, System.getProperty(VERSION_PROPERTY, "1.0"));
	}

	/** Starts the backend on 127.0.0.1 with the version the update check answers. */
	public static Backend start(int port, String version) throws IOException {
		return new Backend(port, version);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	/** Arguments: [port (0 or none = a free one)] [version]. Prints the base URL and keeps serving. */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		Backend backend = args.length > 1 ? start(port, args[1]) : start(port);
		System.out.println(backend.baseUrl());
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getRawPath();
			Request request = readRequest(exchange);
			if (path.endsWith("/api/") || path.endsWith("/api/index.php")) {
				sendJson(exchange, api.handle(request));
			} else if (path.contains("/con-1.2-") && "3764".equals(request.get("q"))) {
				sendJson(exchange, places.route(request.get("from"), request.get("via"), request.get("to")));
			} else if (path.contains("/con-1.2-") && "7598".equals(request.get("q"))) {
				sendJson(exchange, places.poiDetails(request.get("search")));
			} else if (path.contains("/con-1.1-")) {
				sendJson(exchange, nearby(request));
			} else if (path.endsWith("/common.php") && "geo".equals(request.get("q"))) {
				sendJson(exchange, places.geocode(geocodeText(request)));
			} else if (path.endsWith(LOCATION_SUGGEST_PATH)) {
				sendJson(exchange, places.suggestLocations(request.get("q")));
			} else if (path.endsWith(POI_SUGGEST_PATH)) {
				sendJson(exchange, places.suggestPois(request.get("val")));
			} else if (path.endsWith(REVERSE_GEOCODE_PATH)) {
				sendJson(exchange, places.reverseGeocode(Double.parseDouble(request.get("y")), Double.parseDouble(request.get("x"))));
			} else if (path.endsWith("/version.php") || path.endsWith("/amazon.php") || path.endsWith("/samsung.php")) {
				sendJson(exchange, update(path));
			} else if (path.endsWith("/staticmap.php")) {
				sendImage(exchange, staticMap(request));
			} else {
				sendImage(exchange, image(path));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	/** POI search by category: code (one or more, comma separated), 0-based page, geo = Base64 of "lat+lng". */
	private Object nearby(Request request) {
		double lat = Double.NaN, lng = Double.NaN;
		String geo = request.get("geo");
		if (geo != null && geo.length() > 0) {
			String[] point = new String(Base64.getMimeDecoder().decode(geo), StandardCharsets.ISO_8859_1).split("\\+");
			lat = Double.parseDouble(point[0].trim());
			lng = Double.parseDouble(point[1].trim());
		}
		String page = request.get("page");
		return places.nearby(request.get("code"), lat, lng, page == null ? 0 : Integer.parseInt(page.trim()));
	}

	/**
	 * The geocoding call glues the search text straight after its key placeholder, so the text is
	 * what follows that placeholder in the key parameter.
	 */
	private static String geocodeText(Request request) {
		String key = request.get("key");
		String placeholder = "YOUR_GEO_API_KEY";
		return key.substring(placeholder.length());
	}

	private Object update(String path) {
		Map<String, Object> update = new LinkedHashMap<String, Object>();
		update.put("response", "201");
		update.put("platform", path.endsWith("/amazon.php") ? "amazon" : path.endsWith("/samsung.php") ? "samsung" : "android");
		update.put("APP", "explore");
		update.put("version", version);
		return update;
	}

	/**
	 * A plain map of size=WxH around center at zoom, with a dot at each of the markers (lat,lng,
	 * '|' between them) placed by the Web Mercator projection, as the map renderer places them.
	 */
	private static byte[] staticMap(Request request) throws IOException {
		String[] size = request.get("size").split("x");
		int width = Integer.parseInt(size[0].trim()), height = Integer.parseInt(size[1].trim());
		double[] center = Places.point(request.get("center"));
		double scale = 256 * Math.pow(2, Integer.parseInt(request.get("zoom").trim()));
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0xEEEAE2));
		g.fillRect(0, 0, width, height);
		g.setColor(new Color(0xD93025));
		String markers = request.get("markers");
		for (String marker : markers == null ? new String[0] : markers.split("\\|")) {
			double[] m = Places.point(marker);
			int x = (int) Math.round(width / 2.0 + (mercatorX(m[1]) - mercatorX(center[1])) * scale);
			int y = (int) Math.round(height / 2.0 + (mercatorY(m[0]) - mercatorY(center[0])) * scale);
			g.fillOval(x - 8, y - 8, 16, 16);
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** Web Mercator: 0..1 across the world from the west, and from the north. */
	private static double mercatorX(double lng) {
		return (lng + 180) / 360;
	}

	private static double mercatorY(double lat) {
		double sin = Math.sin(Math.toRadians(lat));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}

	/** Uploaded user and pin photos, the data file's place photos, else the placeholder. */
	private byte[] image(String path) throws IOException {
		byte[] data = null;
		Matcher m;
		if ((m = USER_PHOTO.matcher(path)).matches()) {
			data = api.userPhoto(decode(m.group(1)));
		} else if ((m = PIN_PHOTO.matcher(path)).matches()) {
			data = api.pinPhoto(decode(m.group(1)));
		} else if ((m = PLACE_PHOTO.matcher(path)).matches()) {
			data = places.photo(decode(m.group(1)));
		}
		return data != null ? data : placeholder;
	}

	// --- reading requests ---

	private static Request readRequest(HttpExchange exchange) throws IOException {
		Request request = new Request();
		parseForm(exchange.getRequestURI().getRawQuery(), request.params);
		byte[] body = readAll(exchange.getRequestBody());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (body.length > 0) {
			if (type != null && type.toLowerCase().startsWith("multipart/")) {
				parseMultipart(body, boundary(type), request);
			} else {
				parseForm(new String(body, StandardCharsets.ISO_8859_1), request.params);
			}
		}
		return request;
	}

	/** Decodes name=value pairs; percent escapes are read as UTF-8 when they form UTF-8, else as ISO-8859-1. */
	private static void parseForm(String form, Map<String, String> into) {
		if (form == null || form.isEmpty()) return;
		for (String pair : form.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(decode(name), decode(value));
		}
	}

	static String decode(String encoded) {
		byte[] bytes = URLDecoder.decode(encoded, StandardCharsets.ISO_8859_1).getBytes(StandardCharsets.ISO_8859_1);
		return text(bytes);
	}

	private static String text(byte[] bytes) {
		try {
			return StandardCharsets.UTF_8.newDecoder()
					.onMalformedInput(CodingErrorAction.REPORT)
					.onUnmappableCharacter(CodingErrorAction.REPORT)
					.decode(ByteBuffer.wrap(bytes)).toString();
		} catch (CharacterCodingException e) {
			return new String(bytes, StandardCharsets.ISO_8859_1);
		}
	}

	private static String boundary(String contentType) {
		for (String part : contentType.split(";")) {
			part = part.trim();
			if (part.startsWith("boundary=")) {
				String b = part.substring("boundary=".length());
				return b.startsWith("\"") ? b.substring(1, b.length() - 1) : b;
			}
		}
		return null;
	}

	/** Splits a multipart/form-data body: parts without a file name are parameters, the rest uploads. */
	private static void parseMultipart(byte[] body, String boundary, Request request) {
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delimiter, 0);
		while (pos >= 0) {
			int start = pos + delimiter.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
			start += 2; // CRLF after the delimiter
			int next = indexOf(body, delimiter, start);
			if (next < 0) break;
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
			int dataStart = headerEnd + 4;
			int dataEnd = next - 2; // CRLF before the next delimiter
			byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
			System.arraycopy(body, dataStart, data, 0, data.length);
			String name = headerValue(headers, "name");
			String fileName = headerValue(headers, "filename");
			if (fileName == null) {
				request.params.put(name, text(data));
			} else {
				Upload upload = new Upload();
				upload.data = data;
				request.files.add(upload);
			}
			pos = next;
		}
	}

	private static String headerValue(String headers, String key) {
		Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(headers);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) continue outer;
			}
			return i;
		}
		return -1;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	// --- writing responses ---

	private static void sendJson(HttpExchange exchange, Object body) throws IOException {
		send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
	}

	private static void sendImage(HttpExchange exchange, byte[] data) throws IOException {
		boolean png = data.length > 3 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
		send(exchange, 200, png ? "image/png" : "image/jpeg", data);
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		OutputStream out = exchange.getResponseBody();
		out.write(data);
		out.close();
	}
}
