/*
 * Drives the sign-in screen (CommonActivity) and the screens around it under Robolectric, against
 * the backend that AppHost runs. Accounts are seeded with AppHost.register. Outcomes are read from
 * the "pref" shared preferences, from the screen's progressDialog field, or from the texts of the
 * latest dialog. Each test starts its own activities and wraps every check that depends on a
 * backend answer in AppHost.waitFor. Three private helpers fill a text view, read one back, and
 * look for a message in the dialog shown last.
 */
package com.weldazo.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.Session;
import com.weldazo.explore.api.endpoint.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

/** Sign in (also by Facebook still signed in), register, the e-mail check of social sign-in, forgot password, the signed-out profile tab. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	@Test
	public void profileTabOpensSignInThatKeepsTheSession() throws Exception {
		// The account has to exist on the backend before sign-in, and the password typed below
		// must match the one given here.
		AppHost.register("asha", "Asha Rao", "asha@mail.example", "secret1");
		HomeScreenActivity home = AppHost.start(HomeScreenActivity.class);
		// On the home screen, move_to_login opens CommonActivity, which AppHost.next picks up as
		// the next started activity.
		home.findViewById(R.id.move_to_login).performClick();
		CommonActivity signIn = (CommonActivity) AppHost.next(home);
		// The username, not the e-mail address, goes into the field named for e-mail, so sign-in
		// is expected to take either.
		type(signIn, R.id.login_email_et, "asha");
		type(signIn, R.id.login_password_et, "secret1");
		signIn.findViewById(R.id.loginButton).performClick();

		SharedPreferences pref = signIn.getSharedPreferences("pref", 0);
		// The sign-in screen finishing is the sign of success; after it the prefs hold the name
		// and e-mail of the account registered above.
		assertTrue(AppHost.waitFor(signIn::isFinishing));
		assertTrue(pref.getBoolean("logged_in", false));
		assertEquals("Asha Rao", pref.getString("name", null));
		assertEquals("asha@mail.example", pref.getString("email", null));
	}

	@Test
	public void facebookWithTheSessionStillOpenAsksForTheProfile() throws Exception {
		CommonActivity signIn = AppHost.start(CommonActivity.class);
		// An already open session holding the public_profile and email permissions, so pressing
		// the button needs no new Facebook login.
		Session.openActiveSessionWithAccessToken(signIn, AccessToken.createFromExistingAccessToken("token", null, null,
				AccessTokenSource.FACEBOOK_APPLICATION_WEB, Arrays.asList("public_profile", "email")), null);
		signIn.findViewById(R.id.facebookButton).performClick();
		// A set progressDialog shows that the screen went on to fetch the profile.
		assertNotNull(signIn.progressDialog);
	}

	@Test
	public void unknownSocialEmailFillsRegistrationThatSendsThePhoto() throws Exception {
		CommonActivity signIn = AppHost.start(CommonActivity.class);
		Intent answer = new Intent().putExtra("name", "Meera Iyer").putExtra("email", "meera@mail.example")
				.putExtra("photo", AppHost.backend().baseUrl() + "/media/explore/large/meera.jpg");
		// Request code 5 with RESULT_OK hands in a name, an e-mail and a photo URL on the test
		// backend, as a social sign-in would; the e-mail is unknown there, so the registration
		// form is filled in.
		signIn.onActivityResult(5, Activity.RESULT_OK, answer);
		// photo stays null until the image at that URL has been fetched.
		assertTrue(AppHost.waitFor(() -> signIn.photo != null));
		assertEquals("meera@mail.example", text(signIn, R.id.register_email_et));
		type(signIn, R.id.register_username_et, "meera");
		type(signIn, R.id.register_password_et, "secret2");
		// The terms box has to be ticked before registerButton will register.
		signIn.findViewById(R.id.t_and_c).performClick();
		signIn.findViewById(R.id.registerButton).performClick();

		assertTrue(AppHost.waitFor(signIn::isFinishing));
		assertEquals("Meera Iyer", signIn.getSharedPreferences("pref", 0).getString("name", null));
		// The backend serves the uploaded photo under this path.
		InputStream photo = new URL(AppHost.backend().baseUrl()
				+ "/explore/images/user_photos/final/original/meera.jpg").openStream();
		// 0xff followed by 0xd8 is the JPEG start-of-image marker, so a real JPEG was stored.
		assertEquals(0xff, photo.read());
		assertEquals(0xd8, photo.read());
		photo.close();
	}

	@Test
	public void forgotPasswordShowsTheAnswerOnSignIn() throws Exception {
		AppHost.register("ravi", "Ravi Das", "ravi@mail.example", "secret3");
		CommonActivity signIn = AppHost.start(CommonActivity.class, new Intent().putExtra("intent_type", 3));
		signIn.findViewById(R.id.forgot_password).performClick();
		Activity forgot = AppHost.next(signIn);
		type(forgot, R.id.edit_email, "ravi@mail.example");
		forgot.findViewById(R.id.btn_reset_password).performClick();
		assertTrue(AppHost.waitFor(forgot::isFinishing));

		// Robolectric does not return an activity result by itself, so forgot's result code and
		// intent are handed back to signIn here.
		shadowOf(signIn).receiveResult(new Intent(signIn, ForgotPassword.class),
				shadowOf(forgot).getResultCode(), shadowOf(forgot).getResultIntent());
		// Only the start of the message is matched; shows compares with startsWith, so whatever
		// follows the prefix is not checked.
		assertTrue(AppHost.waitFor(() -> shows("Your password has been reset to ")));
		// The e-mail used for the reset is copied into the login field.
		assertEquals("ravi@mail.example", text(signIn, R.id.login_email_et));
	}

	@Test
	public void wrongPasswordAndTakenNamesShowTheirMessages() throws Exception {
		AppHost.register("kiran", "Kiran Shah", "kiran@mail.example", "secret4");
		CommonActivity signIn = AppHost.start(CommonActivity.class, new Intent().putExtra("intent_type", 3));
		type(signIn, R.id.login_email_et, "kiran@mail.example");
		type(signIn, R.id.login_password_et, "wrong1");
		signIn.findViewById(R.id.loginButton).performClick();
		Thread.sleep(1000); // the answer is back before the main thread runs again
		assertTrue(AppHost.waitFor(() -> shows(signIn.getString(R.string.something_went_wrong_login))));
		// The progress dialog is dismissed and cleared to null once the failure has been shown.
		assertNull(signIn.progressDialog);

		// The registration form opens inside the same activity.
		signIn.findViewById(R.id.move_to_registerButton).performClick();
		type(signIn, R.id.register_name_et, "Kiran S");
		type(signIn, R.id.register_username_et, "kiran");
		type(signIn, R.id.register_email_et, "other@mail.example");
		type(signIn, R.id.register_password_et, "secret5");
		signIn.findViewById(R.id.t_and_c).performClick();
		signIn.findViewById(R.id.registerButton).performClick();
		// "kiran" is already taken, so the username message is shown.
		assertTrue(AppHost.waitFor(() -> shows(signIn.getString(R.string.registration_exists_username))));

		type(signIn, R.id.register_username_et, "kiran2");
		type(signIn, R.id.register_email_et, "kiran@mail.example");
		signIn.findViewById(R.id.registerButton).performClick();
		// With a free username but an e-mail already in use, the e-mail message is shown, and none
		// of the three attempts has signed anyone in.
		assertTrue(AppHost.waitFor(() -> shows(signIn.getString(R.string.registration_exists_email))));
		assertTrue(!signIn.getSharedPreferences("pref", 0).getBoolean("logged_in", false));
	}

	/** The domain may hold digits, hyphens and capitals; the password is kept only as its MD5. */
	@Test
	public void emailRegistrationKeepsTheEmailAndNoPlainPassword() throws Exception {
		CommonActivity signIn = AppHost.start(CommonActivity.class, new Intent().putExtra("intent_type", 3));
		signIn.findViewById(R.id.move_to_registerButton).performClick();
		type(signIn, R.id.register_name_et, "Noor Khan");
		type(signIn, R.id.register_username_et, "noor");
		// The domain holds a capital, a hyphen and a digit; the assertion below expects it stored
		// with its case unchanged.
		type(signIn, R.id.register_email_et, "noor@Post-2.example");
		type(signIn, R.id.register_password_et, "secret6");
		signIn.findViewById(R.id.t_and_c).performClick();
		signIn.findViewById(R.id.registerButton).performClick();
		assertTrue(AppHost.waitFor(signIn::isFinishing));
		assertEquals("noor@Post-2.example", signIn.getSharedPreferences("pref", 0).getString("email", null));
		assertEquals(ApiConfig.md5Hex("secret6"), signIn.getSharedPreferences("pref", 0).getString("password", null));
	}

	/**
	 * Sets the text directly rather than typing keys; the id must name a TextView or a subclass of
	 * it such as EditText, or the cast throws.
	 */
	private static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	private static String text(Activity screen, int id) {
		// Returns the current text as a String; an empty field gives "".
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Whether the dialog shown last has a text starting with the given one. */
	private static boolean shows(String message) {
		// Robolectric's latest dialog is the last one created, so an older dialog that is still
		// open is not looked at.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing()) {
			// A dismissed dialog counts as not showing its message.
			return false;
		}
		// Every text in the dialog's view tree is tried, whether it is the title, the message or a
		// button label.
		for (String text : AppHost.texts(dialog.getWindow().getDecorView())) {
			if (text.startsWith(message)) {
				return true;
			}
		}
		return false;
	}
}
