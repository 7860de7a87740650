package com.weldazo.explore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.facebook.Session;
import com.geo.location.tracker.api.LocationTracker;
import com.squareup.picasso.Picasso;
import com.weldazo.explore.api.endpoint.ApiConfig;
import com.weldazo.explore.fragment.FeedFragment;
import com.weldazo.explore.fragment.HomeFragment;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Hosts the app for the tests and the start command: the backend replacement that the app is
 * pointed at, the screens it opens, and what a person sees on them.
 */
public final class AppHost {

	private static Backend backend;
	private static Application process;

	private AppHost() {
	}

	/** Starts the backend replacement once and points every URL of the app at it. */
	public static synchronized Backend backend() {
		if (backend == null) {
			try {
				backend = Backend.start(0);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			System.setProperty("explore.base.url", backend.baseUrl());
		}
		return backend;
	}

	/** Registers a user on the backend, as the app's registration form sends it. */
	public static void register(String username, String name, String email, String password) throws Exception {
		form("601", username + "*" + name + "*" + email + "*" + ApiConfig.md5Hex(password));
	}

	/** Signs in through the sign-in form; returns when the session is kept. */
	public static void signIn(String login, String password) {
		Intent intent = new Intent().putExtra("intent_type", 3);
		CommonActivity screen = start(CommonActivity.class, intent);
		((TextView) screen.findViewById(R.id.login_email_et)).setText(login);
		((TextView) screen.findViewById(R.id.login_password_et)).setText(password);
		screen.findViewById(R.id.loginButton).performClick();
		if (!waitFor(() -> screen.getSharedPreferences("pref", 0).getBoolean("logged_in", false))) {
			throw new AssertionError("not signed in: " + texts(screen.getWindow().getDecorView()));
		}
	}

	/** Gives the device a network fix at the given place. */
	public static void locate(double latitude, double longitude) {
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
	}

	/** Runs the main looper while the app's threads work, until done or 10 s have passed. */
	public static boolean waitFor(BooleanSupplier done) {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (done.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return false;
	}

	/** Lets the main looper run for the given time. */
	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		backend();
		Application app = RuntimeEnvironment.getApplication();
		newProcess(app);
		// A device's package is signed; the host's is not.
		PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		if (info.signatures == null) {
			info.signatures = new Signature[] { new Signature("0a0b") };
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static <T extends Activity> T start(Class<T> type) {
		return start(type, null);
	}

	/**
	 * A device starts each run of the app as a new process; the host runs every test in one, so what
	 * the app keeps in static fields is cleared when a test (a new application) starts its first screen.
	 */
	private static void newProcess(Application app) {
		if (app == process) {
			return;
		}
		process = app;
		try {
			clear(EventBus.class, "defaultInstance", null);
			clear(HomeFragment.class, "instance", null);
			clear(FeedFragment.class, "instance", null);
			clear(LocationTracker.class, "lastLocation", LocationTracker.instance);
			clear(Picasso.class, "singleton", null);
			clear(Session.class, "activeSession", null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void clear(Class<?> type, String name, Object owner) throws ReflectiveOperationException {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(owner, null);
	}

	/** Opens the screen that the given one started last, or returns null when it started none. */
	public static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || intent.getComponent() == null) {
			return null;
		}
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return start(type, intent);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The texts of the shown text views under root, in layout order. */
	public static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		collect(root, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) {
				texts.add(text.toString().trim());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/** Finds the shown text view whose text is the given one. */
	public static View findText(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = findText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Saves the screen as target/screens/name.png. */
	public static File save(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		idle(0);
		int width = Math.max(root.getWidth(), 1);
		int height = Math.max(root.getHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		return file;
	}

	/** Sends one form request (q, val) to the backend as the app's form calls do; returns its answer. */
	public static String form(String q, String val) throws Exception {
		String body = "layer=explore&client=101&key=k&q=" + q + "&val=" + URLEncoder.encode(val, "UTF-8");
		HttpURLConnection connection = (HttpURLConnection) new URL(backend().baseUrl() + "/api/").openConnection();
		connection.setDoOutput(true);
		connection.getOutputStream().write(body.getBytes("UTF-8"));
		return new String(connection.getInputStream().readAllBytes(), "UTF-8");
	}

	/**
	 * Ends a screen as leaving it for good does on a device (pause, stop, destroy). The host keeps
	 * every screen alive until the process ends, but the home screen's tabs are single instances
	 * (HomeFragment, FeedFragment): a later home screen gets them only once the earlier one is gone.
	 */
	public static void close(Activity activity) {
		if (activity == null || activity.isDestroyed()) {
			return;
		}
		android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
		instrumentation.callActivityOnPause(activity);
		instrumentation.callActivityOnStop(activity);
		instrumentation.callActivityOnDestroy(activity);
		idle(0);
	}
}
