/*
 * Tests following from another user's profile: fo7a follows and then unfollows fo7b, with the
 * button text, the follower count and the backend's 311 answer checked at each step. A tap on
 * Follow while signed out must start the sign-in screen instead.
 */
package com.weldazo.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Following and unfollowing from another user's profile. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

	/**
	 * Both tests call this and the backend is shared by the run, so the users are registered only
	 * when request 303 for fo7b does not answer 201.
	 */
	static void users() throws Exception {
		if (!AppHost.form("303", "fo7b").contains("201")) {
			AppHost.register("fo7a", "Asha Rao", "fo7a@mail.test", "secret1");
			AppHost.register("fo7b", "Bo Lind", "fo7b@mail.test", "secret2");
		}
	}

	static UserProfileActivity openProfileOfFo7b() throws Exception {
		// As a user row of the lists opens it.
		Intent intent = new Intent().putExtra("username", "fo7b").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		UserProfileActivity profile = AppHost.start(UserProfileActivity.class, intent);
		assertTrue(AppHost.waitFor(() -> AppHost.findText(profile.getWindow().getDecorView(), "Bo Lind") != null));
		return profile;
	}

	@Test
	public void followThenUnfollowTurnsTheButtonAndTheCounts() throws Exception {
		users();
		AppHost.signIn("fo7a", "secret1");
		UserProfileActivity profile = openProfileOfFo7b();
		View screen = profile.getWindow().getDecorView();

		AppHost.findText(screen, "Follow").performClick();
		assertTrue(AppHost.waitFor(() -> AppHost.findText(screen, "Unfollow") != null));
		// 311 for fo7a*fo7b answers 201 while fo7a follows fo7b and 101 once unfollowed.
		assertEquals("{\"response\":201}", AppHost.form("311", "fo7a*fo7b"));
		// The count and its label are one text with a line break.
		assertTrue(AppHost.texts(screen).contains("1\n Followers"));
		// fo7b had no followers: the list now shows the new one.
		assertTrue(AppHost.waitFor(() -> AppHost.findText(screen, "Asha Rao") != null));

		AppHost.findText(screen, "Unfollow").performClick();
		assertTrue(AppHost.waitFor(() -> AppHost.findText(screen, "Follow") != null));
		assertEquals("{\"response\":101}", AppHost.form("311", "fo7a*fo7b"));
		assertTrue(AppHost.texts(screen).contains("0\n Followers"));
	}

	@Test
	public void followWhenSignedOutOpensSignIn() throws Exception {
		users();
		UserProfileActivity profile = openProfileOfFo7b();
		AppHost.findText(profile.getWindow().getDecorView(), "Follow").performClick();
		// Checks only the started screen's class, without opening it.
		assertEquals(CommonActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
	}
}
