/*
 * Robolectric tests of the place menu's navigate and share items and of the image viewer. Which
 * intent the menu starts depends on the packages installed in the shadow PackageManager, so the
 * test calls install between clicks. started reports the last started activity as "action data".
 * The photo test uploads a pin with a file through ApiClient and then opens it from the user's
 * profile.
 */
package com.weldazo.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.DialogFragment;
import android.widget.ImageView;

import com.weldazo.explore.network.ApiCallback;
import com.weldazo.explore.network.ApiClient;
import com.weldazo.explore.network.ApiParams;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The place menu's links to the companion apps, and the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class PlaceLinksTest {

	static void install(ExplorePlaceDetailActivity place, String name, int versionCode) {
		PackageInfo app = new PackageInfo();
		app.packageName = name;
		app.versionCode = versionCode;
		app.applicationInfo = new ApplicationInfo();
		app.applicationInfo.packageName = name;
		// The package is registered with the shadow PackageManager, so the app sees it as
		// installed with this version code.
		shadowOf(place.getPackageManager()).installPackage(app);
	}

	static String clickMenu(ExplorePlaceDetailActivity place, int id) {
		shadowOf(place).clickMenuItem(id);
		return started(place);
	}

	static String started(ExplorePlaceDetailActivity place) {
		AppHost.idle(100);
		Intent started = shadowOf(place).getNextStartedActivity();
		// The started activity is reported as its action and data joined by a space, or as null
		// when no activity was started.
		return started == null ? null : started.getAction() + " " + started.getData();
	}

	@Test
	public void shareAndNavigateOpenTheCompanionAppsOrTheirStorePages() {
		Intent intent = new Intent().putExtra("with_details_extra", false).putExtra("item_type_extra", 101).putExtra("eloc", "BV7P1M");
		ExplorePlaceDetailActivity place = AppHost.start(ExplorePlaceDetailActivity.class, intent);
		assertTrue(AppHost.waitFor(() -> AppHost.findText(place.getWindow().getDecorView(), "Bistro Verde") != null));

		// With navimaps missing, navigate starts nothing and shows a dialog instead. Its positive
		// button opens the store page for the package.
		assertEquals(null, clickMenu(place, R.id.menu_navigate_to));
		AlertDialog notInstalled = (AlertDialog) ((DialogFragment) place.getSupportFragmentManager().findFragmentByTag("message_dialog")).getDialog();
		notInstalled.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(Intent.ACTION_VIEW + " market://details?id=com.weldazo.navimaps", started(place));

		install(place, "com.weldazo.navimaps", 1);
		// Once navimaps is installed, navigate opens a gm link with the place's latitude and
		// longitude separated by a space.
		assertEquals(Intent.ACTION_VIEW + " gm://?p=28.618764 77.208235", clickMenu(place, R.id.menu_navigate_to));
		install(place, "com.weldazo.reachme", 13);
		// Share is checked after reachme is installed at version code 13, and it opens a maps link
		// with the coordinates separated by a comma.
		assertEquals(Intent.ACTION_VIEW + " maps://reachme/28.618764,77.208235", clickMenu(place, R.id.menu_share));
	}

	@Test
	public void tappingAPinsPhotoInAUsersPinsOpensItInTheImageViewer() throws Exception {
		AppHost.register("t8bphotos", "Photo Taker", "t8bphotos@example.com", "secret1");
		File png = File.createTempFile("pin", ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ApiParams params = new ApiParams();
		params.put("layer", "explore");
		params.put("q", "605");
		params.put("val", "LW4T6Y*Lantern Wok*been here*Dim sum*28.6*77.2*t8bphotos*1*5 Asaf Ali Road*N*avatar.jpg*401*401");
		// The PNG goes along with query 605 as a file in the multipart request.
		params.putFiles(new ArrayList<File>(Arrays.asList(png)));
		new ApiClient().send(AppHost.backend().baseUrl() + "/api/", params, new ApiCallback());
		// The test fails unless query 304 lists the stored pin with a photo name ending in _1.jpg.
		assertTrue(AppHost.waitFor(() -> form("304", "t8bphotos*1").contains("_1.jpg")));

		UserProfileActivity profile = AppHost.start(UserProfileActivity.class, new Intent().putExtra("username", "t8bphotos"));
		assertTrue(AppHost.waitFor(() -> AppHost.findText(profile.getWindow().getDecorView(), "1 photo") != null));
		((android.view.View) AppHost.findText(profile.getWindow().getDecorView(), "1 photo").getParent()).performClick();
		ImagePagerActivity viewer = (ImagePagerActivity) AppHost.next(profile);
		ImageView image = (ImageView) viewer.findViewById(R.id.image);
		// The viewer must show a bitmap 40 pixels wide, the width of the uploaded image.
		assertTrue(AppHost.waitFor(() -> image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 40));
	}

	static String form(String q, String val) {
		try {
			// Any exception from AppHost.form is rethrown as an IllegalStateException, so this
			// method can be called inside the lambda at 533 without a checked exception.
			return AppHost.form(q, val);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
