package com.weldazo.explore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

	static void show(Activity a) {
		System.out.println("== " + a.getClass().getSimpleName() + " " + AppHost.texts(a.getWindow().getDecorView()));
	}

	@Test
	public void explore() throws Exception {
		AppHost.register("ea", "Asha Rao", "ea@mail.test", "secret1");
		AppHost.signIn("ea", "secret1");
		UserProfileActivity mine = AppHost.start(UserProfileActivity.class, new Intent().putExtra("username", "ea"));
		AppHost.waitFor(() -> AppHost.findText(mine.getWindow().getDecorView(), "Asha Rao") != null);
		AppHost.findText(mine.getWindow().getDecorView(), "Edit profile").performClick();
		System.out.println("after click: " + shadowOf(mine).peekNextStartedActivity());
		shadowOf(mine).clickMenuItem(R.id.menu_edit_user_profile);
		EditUserProfileActivity edit = (EditUserProfileActivity) AppHost.next(mine);
		show(edit);
		((EditText) edit.findViewById(R.id.name)).setText("Asha R. Rao");
		((EditText) edit.findViewById(R.id.password)).setText("better7");
		edit.findViewById(R.id.update_profile).performClick();
		AppHost.waitFor(() -> false);
		show(edit);
		System.out.println("toast " + ShadowToast.getTextOfLatestToast());
		System.out.println("login " + AppHost.form("302", "ea*" + com.weldazo.explore.api.endpoint.ApiConfig.md5Hex("better7")));
		System.out.println("info " + AppHost.form("303", "ea"));
		System.out.println("profile name " + AppHost.texts(mine.getWindow().getDecorView()));

		File jpeg = new File(edit.getCacheDir(), "pick.jpg");
		Bitmap bitmap = Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff3366cc);
		FileOutputStream out = new FileOutputStream(jpeg);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		edit.findViewById(R.id.change_photo_btn).performClick();
		AppHost.idle(100);
		AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
		System.out.println("dialog " + chooser);
		shadowOf(chooser).clickOnItem(1);
		AppHost.idle(100);
		Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
		System.out.println("pick " + pick);
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
		AppHost.idle(100);
		org.robolectric.shadows.ShadowActivity.IntentForResult cropRequest = shadowOf(edit).getNextStartedActivityForResult();
		System.out.println("crop " + cropRequest.intent + " " + cropRequest.intent.getExtras());
		com.weldazo.explore.cropimage.CropImage crop = Robolectric.buildActivity(com.weldazo.explore.cropimage.CropImage.class, cropRequest.intent).setup().get();
		System.out.println("crop result " + shadowOf(crop).getResultCode() + " " + shadowOf(crop).getResultIntent().getExtras());
		shadowOf(edit).receiveResult(cropRequest.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
		AppHost.waitFor(() -> false);
		System.out.println("toast " + ShadowToast.getTextOfLatestToast());
		System.out.println("info " + AppHost.form("303", "ea"));
		System.out.println("pref " + edit.getSharedPreferences("pref", 0).getAll());
	}
}
