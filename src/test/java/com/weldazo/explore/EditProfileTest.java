/*
 * Tests the profile editor as a person drives it, with AppHost as device and backend. Each test
 * signs a user in, opens the editor from the own profile's menu and checks both the screen
 * (toasts, texts) and the backend directly through form requests 302 and 303. pickPhoto runs the
 * whole photo path: the choice dialog, the gallery result, then a real CropImage screen whose
 * result goes back to the editor. AppHost starts the backend once for the run, so users registered
 * in one test stay for the next, and each test uses its own username.
 */
package com.weldazo.explore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.weldazo.explore.api.endpoint.ApiConfig;
import com.weldazo.explore.cropimage.CropImage;
import com.weldazo.image.chooser.ImagePicker;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;

/** Editing one's own profile (name, password, photo through the gallery and the crop). */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

	/**
	 * Registers with password secret1 and the display name the profile must show. waitFor runs the
	 * main looper until that name is on screen, for up to 10 s; a false result fails the assert.
	 */
	static UserProfileActivity signInAndOpenOwnProfile(String username) throws Exception {
		AppHost.register(username, "Asha Rao", username + "@mail.test", "secret1");
		AppHost.signIn(username, "secret1");
		UserProfileActivity profile = AppHost.start(UserProfileActivity.class, new Intent().putExtra("username", username));
		assertTrue(AppHost.waitFor(() -> AppHost.findText(profile.getWindow().getDecorView(), "Asha Rao") != null));
		return profile;
	}

	/** Picks a JPEG of the given size in the gallery and crops it, as a person does; returns the cropped file. */
	static File pickPhoto(EditUserProfileActivity edit, int width, int height) throws Exception {
		// A solid-colour JPEG in the app's cache dir, named by a file URI in the gallery result.
		// Its size decides the outcome: 400x500 is accepted, while 200x200 in the second test
		// gives "Image too small".
		File jpeg = new File(edit.getCacheDir(), "gallery.jpg");
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff3366cc);
		try (FileOutputStream out = new FileOutputStream(jpeg)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		edit.findViewById(R.id.change_photo_btn).performClick();
		// Idling lets the choice dialog show before it is read as the latest dialog; item 1 is the
		// gallery and item 0 the camera.
		AppHost.idle(100);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1); // Photo Gallery
		// The request the editor started for a result; feeding its own intent back with RESULT_OK
		// and the JPEG's URI is what a gallery app returns.
		ShadowActivity.IntentForResult gallery = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
		shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
		AppHost.idle(100);
		// After the pick the editor starts the crop screen. Building CropImage with that intent
		// runs it through setup, and its result code and intent go back to the editor as a
		// finished crop would; the cropped file is named by the result's image-path extra.
		Intent cropRequest = shadowOf(edit).getNextStartedActivityForResult().intent;
		CropImage crop = Robolectric.buildActivity(CropImage.class, cropRequest).setup().get();
		Intent cropped = shadowOf(crop).getResultIntent();
		shadowOf(edit).receiveResult(cropRequest, shadowOf(crop).getResultCode(), cropped);
		return new File(cropped.getStringExtra("image-path"));
	}

	@Test
	public void nameAndPasswordThenPhotoReachTheServer() throws Exception {
		UserProfileActivity profile = signInAndOpenOwnProfile("ed7a");
		shadowOf(profile).clickMenuItem(R.id.menu_edit_user_profile);
		EditUserProfileActivity edit = (EditUserProfileActivity) AppHost.next(profile);
		((EditText) edit.findViewById(R.id.name)).setText("Asha R. Rao");
		((EditText) edit.findViewById(R.id.password)).setText("better7");
		// Saves name and password together; the toast is awaited because the answer comes from the
		// backend.
		edit.findViewById(R.id.update_profile).performClick();
		assertTrue(AppHost.waitFor(() -> "Profile updated".equals(ShadowToast.getTextOfLatestToast())));
		// The 302 request carries username*MD5 of the password, as register sends it; a 201 in the
		// answer shows the backend now holds better7.
		assertTrue(AppHost.form("302", "ed7a*" + ApiConfig.md5Hex("better7")).contains("201"));
		assertTrue(AppHost.form("303", "ed7a").contains("\"name\":\"Asha R. Rao\""));
		// The profile screen behind the editor shows the new name without being reopened.
		assertTrue(AppHost.texts(profile.getWindow().getDecorView()).contains("Asha R. Rao"));

		// Clears the earlier "Profile updated" toast, or the next wait would match it at once.
		ShadowToast.reset();
		File photo = pickPhoto(edit, 400, 500);
		assertTrue(AppHost.waitFor(() -> "Profile updated".equals(ShadowToast.getTextOfLatestToast())));
		// The photo the app now names is the uploaded one.
		String image = edit.getSharedPreferences("pref", 0).getString("image", null);
		// The image name the app keeps under "image" is fetched from the backend's original photo
		// folder; equal bytes show the cropped file was uploaded unchanged.
		URL url = new URL(AppHost.backend().baseUrl() + "/explore/images/user_photos/final/original/" + image);
		assertArrayEquals(Files.readAllBytes(photo.toPath()), url.openStream().readAllBytes());
	}

	@Test
	public void shortPasswordAndSmallPhotoAreRefused() throws Exception {
		UserProfileActivity profile = signInAndOpenOwnProfile("ed7b");
		shadowOf(profile).clickMenuItem(R.id.menu_edit_user_profile);
		EditUserProfileActivity edit = (EditUserProfileActivity) AppHost.next(profile);
		((EditText) edit.findViewById(R.id.password)).setText("abcde");
		edit.findViewById(R.id.update_profile).performClick();
		assertEquals(edit.getString(R.string.warning_small_password), ShadowToast.getTextOfLatestToast());

		pickPhoto(edit, 200, 200);
		assertEquals("Image too small", ShadowToast.getTextOfLatestToast());
		// Gives any request a full second, then checks that the password is still secret1 and the
		// photo still avatar.jpg, so neither refusal reached the server.
		AppHost.idle(1000);
		assertTrue(AppHost.form("302", "ed7b*" + ApiConfig.md5Hex("secret1")).contains("201"));
		assertTrue(AppHost.form("303", "ed7b").contains("\"photo\":\"avatar.jpg\""));
	}

	@Test
	public void opensWithNoUserSignedIn() throws Exception {
		// No one is signed in, as Robolectric gives each test a new application. The test has no
		// assert after the click: it passes as long as updating with no user does not throw.
		EditUserProfileActivity edit = AppHost.start(EditUserProfileActivity.class);
		assertEquals("*****", ((EditText) edit.findViewById(R.id.password)).getHint().toString());
		((EditText) edit.findViewById(R.id.password)).setText("secret2");
		edit.findViewById(R.id.update_profile).performClick();
	}

	@Test
	public void cameraPhotoIsTakenAfterTheScreenIsRecreated() throws Exception {
		AppHost.register("u21ed", "Asha Rao", "u21ed@mail.test", "secret1");
		AppHost.signIn("u21ed", "secret1");
		// Built directly with Robolectric rather than AppHost.start so the controller is kept for
		// recreate; signIn has already prepared the process.
		ActivityController<EditUserProfileActivity> screen = Robolectric.buildActivity(EditUserProfileActivity.class).setup();
		screen.get().findViewById(R.id.change_photo_btn).performClick();
		AppHost.idle(100);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // Camera
		Intent camera = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The URI the camera is asked to write its picture to.
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

		// The system ends the screen while the camera is open; the camera writes its picture.
		EditUserProfileActivity edit = screen.recreate().get();
		ByteArrayOutputStream picture = new ByteArrayOutputStream();
		Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, picture);
		// The JPEG bytes are registered under that URI on the recreated screen's resolver, as the
		// camera would have written them.
		shadowOf(edit.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(picture.toByteArray()));
		// The camera answers with no data intent, so the new instance has to find the picture at
		// the output URI without holding the old instance's fields.
		shadowOf(edit).callOnActivityResult(ImagePicker.TAKE_PICTURE, Activity.RESULT_OK, null);
		AppHost.idle(100);
		Intent cropRequest = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(CropImage.class.getName(), cropRequest.getComponent().getClassName());
		// The path itself is the failure message, so a wrong folder shows in the report.
		assertTrue(cropRequest.getStringExtra("image-path"), cropRequest.getStringExtra("image-path").contains("/Explore/"));
	}
}
