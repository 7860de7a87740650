/*
 * Seeds users, pins, reviews and follows on the backend through AppHost.form, each call sending a
 * code and a record whose fields are split by "*". It then opens UserProfileActivity and checks
 * the header counts and the four list tabs, which lists finds in view-tree order as pins, reviews,
 * followers and following. Further pages are loaded by scrolling a ListView until its footer shows
 * and its count grows. Several tests post a review or pin from a place screen through
 * PlaceActivityTest helpers, then check which profile picks it up.
 */
package com.weldazo.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.weldazo.explore.fragment.PinsFragment;

import java.util.ArrayList;
import java.util.List;

/** A user's profile with its counts and its four paged tabs; signing out. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

	/** pr7a: 11 pins, 1 review, followed by and following pr7b (the newest) and 11 others. */
	static void seed() throws Exception {
		// If the reply for pr7a contains "201", seeding is skipped, so every test that calls seed
		// can share the data already posted.
		if (AppHost.form("303", "pr7a").contains("201")) {
			return;
		}
		AppHost.register("pr7a", "Asha Rao", "pr7a@mail.test", "secret1");
		AppHost.register("pr7b", "Bo Lind", "pr7b@mail.test", "secret2");
		// Eleven pins: the first page shows ten, which leaves one for page 2.
		for (int i = 1; i <= 11; i++) {
			AppHost.form("605", "P10001*Cafe " + i + "*Visit*Story " + i + "*28.6*77.2*pr7a*1*Addr*Asha Rao*avatar.jpg*401*401");
		}
		AppHost.form("606", "P10002*Museum*Fine place*80*28.6*77.2*pr7a*1*Addr*Asha Rao*avatar.jpg");
		// Each fan follows pr7a and is followed back, giving 11 of each.
		for (int i = 1; i <= 11; i++) {
			AppHost.register("pr7f" + i, "Fan " + i, "pr7f" + i + "@mail.test", "secret3");
			AppHost.form("603", "pr7f" + i + "*pr7a*Asha Rao*person*Asha Rao*2*Fan " + i + "*avatar.jpg");
			AppHost.form("603", "pr7a*pr7f" + i + "*Fan " + i + "*person*Fan " + i + "*2*Asha Rao*avatar.jpg");
		}
		// pr7b is posted last in both directions, so it is the newest and comes first in either
		// list, making 12 followers and 12 following.
		AppHost.form("603", "pr7b*pr7a*Asha Rao*person*Asha Rao*2*Bo Lind*avatar.jpg");
		AppHost.form("603", "pr7a*pr7b*Bo Lind*person*Bo Lind*2*Asha Rao*avatar.jpg");
	}

	@Test
	public void ownProfileOpensFromHomeTabWithCountsAndSignsOut() throws Exception {
		seed();
		AppHost.signIn("pr7a", "secret1");
		HomeScreenActivity home = AppHost.start(HomeScreenActivity.class);
		AppHost.findText(home.findViewById(R.id.common_sliding_tab), "Profile").performClick();
		// The pager scrolls to the tab as frames are drawn; a device draws them by itself.
		View root = home.getWindow().getDecorView();
		// createBitmap throws on a zero size, which the decor view can have before layout, so each
		// side is at least 1.
		Bitmap frame = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		assertTrue(AppHost.waitFor(() -> {
			// Each poll draws a frame so the pager moves on and the tab can start the profile
			// activity.
			root.draw(new Canvas(frame));
			return shadowOf(home).peekNextStartedActivity() != null;
		}));
		UserProfileActivity profile = (UserProfileActivity) AppHost.next(home);
		View screen = profile.getWindow().getDecorView();
		assertTrue(AppHost.waitFor(() -> AppHost.findText(screen, "pr7a@mail.test") != null));
		List<String> texts = AppHost.texts(screen);
		// The counts are 11 pins, 1 review, 11 fans plus pr7b as followers, and the same 12 as
		// following.
		assertTrue(texts.toString(), texts.containsAll(List.of("Asha Rao", "11\n Pins", "1\n Reviews", "12\n Followers", "12\n Following", "Edit profile")));

		profile.findViewById(R.id.user_image_me).performClick();
		Intent photo = shadowOf(profile).getNextStartedActivity();
		assertEquals(ImagePagerActivity.class.getName(), photo.getComponent().getClassName());
		// The first image in the pager's image list is the user's photo file.
		assertEquals("avatar.jpg", photo.getStringArrayExtra("com.nostra13.example.universalimageloader.IMAGES")[0]);

		shadowOf(profile).clickMenuItem(R.id.menu_logout);
		AppHost.idle(100);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.idle(100);
		// Sign-out removes the logged_in key entirely, rather than setting it to false.
		assertFalse(profile.getSharedPreferences("pref", 0).contains("logged_in"));
		assertNull(AppHost.findText(screen, "Edit profile"));
		// Once signed out, the screen offers Follow in place of Edit profile.
		assertNotNull(AppHost.findText(screen, "Follow"));
	}

	@Test
	public void tabsListPinsReviewsFollowersAndFollowingPageByPage() throws Exception {
		seed();
		UserProfileActivity profile = AppHost.start(UserProfileActivity.class, new Intent().putExtra("username", "pr7a"));
		List<ListView> lists = new ArrayList<ListView>();
		// The test waits until all four tab lists exist and each has an adapter, because the rows
		// are counted right after.
		assertTrue(AppHost.waitFor(() -> lists(profile.getWindow().getDecorView(), lists).size() == 4
				&& lists.stream().allMatch(list -> list.getAdapter() != null)));
		ListView pins = lists.get(0);
		// 10 pins and the footer; the footer coming into view loads page 2.
		assertEquals(11, pins.getCount());
		assertTrue(AppHost.waitFor(() -> {
			// Scrolling by a whole height brings the footer into view; 12 is the 11 pins plus the
			// footer.
			pins.scrollListBy(pins.getHeight());
			return pins.getCount() == 12;
		}));
		// The review's score of 80 from seed is shown as 4.0.
		assertEquals(List.of("Museum", "4.0"), AppHost.texts(lists.get(1)).subList(0, 2));
		assertEquals("Bo Lind", AppHost.texts(lists.get(2)).get(0));
		assertEquals("Bo Lind", AppHost.texts(lists.get(3)).get(0));

		// The name's text view sits two levels below the clickable row.
		View row = (View) AppHost.findText(lists.get(2), "Bo Lind").getParent().getParent();
		row.performClick();
		Intent other = shadowOf(profile).getNextStartedActivity();
		assertEquals(UserProfileActivity.class.getName(), other.getComponent().getClassName());
		assertEquals("pr7b", other.getStringExtra("username"));

		// 12 followers and 12 followed: the end of either list loads page 2.
		for (ListView users : lists.subList(2, 4)) {
			assertTrue(AppHost.waitFor(() -> {
				users.scrollListBy(users.getHeight());
				// 13 is the 12 users plus the footer once page 2 has loaded.
				return users.getCount() == 13;
			}));
		}
	}

	/**
	 * Walks the tree depth first and appends each ListView in order, without searching inside a
	 * ListView. It appends to into, so callers that poll clear the list each time.
	 */
	static List<ListView> lists(View view, List<ListView> into) {
		if (view instanceof ListView) {
			into.add((ListView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				lists(((ViewGroup) view).getChildAt(i), into);
			}
		}
		return into;
	}

	@Test
	public void ownCountsKeptAtSignInShowFollowersAndFollowingStraight() throws Exception {
		// u21c follows u21e only; u21e follows u21d.
		AppHost.register("u21c", "Cy Moss", "u21c@mail.test", "secret1");
		AppHost.register("u21d", "Di Park", "u21d@mail.test", "secret1");
		AppHost.register("u21e", "Ed Wu", "u21e@mail.test", "secret1");
		// u21c follows u21e, who follows u21d, so u21c's own counts are 0 followers and 1
		// following.
		AppHost.form("603", "u21c*u21e*Ed Wu*person*Ed Wu*2*Cy Moss*avatar.jpg");
		AppHost.form("603", "u21e*u21d*Di Park*person*Di Park*2*Ed Wu*avatar.jpg");
		AppHost.signIn("u21c", "secret1");
		// Signed in as u21c, the test views u21d, whose only follower is Ed Wu.
		UserProfileActivity profile = AppHost.start(UserProfileActivity.class, new Intent().putExtra("username", "u21d"));
		View screen = profile.getWindow().getDecorView();
		assertTrue(AppHost.waitFor(() -> AppHost.findText(screen, "Ed Wu") != null && AppHost.findText(screen, "Follow") != null));
		AppHost.findText(screen, "Follow").performClick();
		// The followers list now starts with the signed-in user, with the counts kept at sign-in.
		assertTrue(AppHost.waitFor(() -> AppHost.findText(screen, "Cy Moss") != null));
		List<String> row = AppHost.texts((View) AppHost.findText(screen, "Cy Moss").getParent().getParent());
		// The new row shows the counts stored for u21c at sign-in, not ones fetched again.
		assertTrue(row.toString(), row.containsAll(List.of("0 Followers", "1 Following")));
	}

	@Test
	public void anotherUsersReviewLeavesThisProfilesCounts() throws Exception {
		PlaceActivityTest.register("u21g");
		AppHost.register("u21h", "Hal Roy", "u21h@mail.test", "secret1");
		// The place is opened for u21g, so the review below is posted as u21g and not as u21h.
		ExplorePlaceDetailActivity place = PlaceActivityTest.openPlace("u21g", 101, "SL2H6F");
		UserProfileActivity profile = AppHost.start(UserProfileActivity.class, new Intent().putExtra("username", "u21h"));
		View screen = profile.getWindow().getDecorView();
		assertTrue(AppHost.waitFor(() -> AppHost.texts(screen).contains("0\n Reviews")));

		AddPinReviewActivity add = PlaceActivityTest.reviewForm(place);
		((TextView) add.findViewById(R.id.review_edittext)).setText("Calm rooms");
		((SeekBar) add.findViewById(R.id.add_review_seekbar)).setProgress(80);
		add.findViewById(R.id.review_addButton).performClick();
		PlaceActivityTest.shareOffer(add);
		AppHost.idle(100);
		// u21h's profile keeps 0 reviews and 0 pins after u21g posts.
		assertTrue(AppHost.texts(screen).toString(), AppHost.texts(screen).containsAll(List.of("0\n Reviews", "0\n Pins")));
	}

	@Test
	public void ownListsTakeANewReviewAndPin() throws Exception {
		// u24p has 11 pins and no review yet; the profile's lists hear of what is posted from a place
		PlaceActivityTest.register("u24p");
		// Eleven pins fill page 1 and put one on page 2.
		for (int i = 1; i <= 11; i++) {
			AppHost.form("605", "OG2B9T*Old Gate Guest House*been here*Kebabs " + i + "*28.6*77.2*u24p*1*18 Netaji Subhash Marg*N*avatar.jpg*401*401");
		}
		ExplorePlaceDetailActivity place = PlaceActivityTest.openPlace("u24p", 201, "OG2B9T");
		UserProfileActivity profile = AppHost.start(UserProfileActivity.class, new Intent().putExtra("username", "u24p"));
		List<ListView> lists = new ArrayList<ListView>();
		assertTrue(AppHost.waitFor(() -> {
			// lists appends, so it is emptied before each poll.
			lists.clear();
			return lists(profile.getWindow().getDecorView(), lists).size() == 4 && lists.get(0).getCount() == 11
					&& AppHost.findText(profile.getWindow().getDecorView(), "No reviews yet.") != null;
		}));
		ListView pins = lists.get(0);
		ListView reviews = lists.get(1);
		// Page 2 is loaded before the new pin, so the final count also shows no page was added
		// twice.
		assertTrue(AppHost.waitFor(() -> {
			pins.scrollListBy(pins.getHeight());
			return pins.getCount() == 12;
		}));

		AddPinReviewActivity review = PlaceActivityTest.reviewForm(place);
		((TextView) review.findViewById(R.id.review_edittext)).setText("Quiet and green");
		((SeekBar) review.findViewById(R.id.add_review_seekbar)).setProgress(90);
		review.findViewById(R.id.review_addButton).performClick();
		PlaceActivityTest.shareOffer(review);
		// The new review reaches the reviews list of the profile that is already open.
		assertTrue(AppHost.waitFor(() -> AppHost.texts(reviews).contains("Quiet and green")));

		AppHost.findText(place.findViewById(R.id.common_sliding_tab), "Pins").performClick();
		PinsFragment placePins = PlaceActivityTest.fragment(place, PinsFragment.class);
		placePins.getView().findViewById(R.id.add_pins_review_button).performClick();
		AddPinReviewActivity pin = (AddPinReviewActivity) AppHost.next(place);
		((TextView) pin.findViewById(R.id.pin_story)).setText("Lunch in the courtyard");
		pin.findViewById(R.id.radio1).performClick();
		pin.findViewById(R.id.been_hereButton).performClick();
		PlaceActivityTest.shareOffer(pin);
		// The new pin is expected at the top, so the list is scrolled back there.
		pins.setSelection(0);
		assertTrue(AppHost.waitFor(() -> AppHost.texts(pins).contains("Lunch in the courtyard")));
		// the new pin above the 11 there were, and no page listed twice
		assertEquals(13, pins.getCount());
	}

	@Test
	public void firstPinOfTheUserIsListed() throws Exception {
		PlaceActivityTest.register("u24q");
		ExplorePlaceDetailActivity place = PlaceActivityTest.openPlace("u24q", 201, "OG2B9T");
		UserProfileActivity profile = AppHost.start(UserProfileActivity.class, new Intent().putExtra("username", "u24q"));
		// Before any pin, the pins tab shows its empty text.
		assertTrue(AppHost.waitFor(() -> AppHost.findText(profile.getWindow().getDecorView(), "No pins yet.") != null));
		AppHost.findText(place.findViewById(R.id.common_sliding_tab), "Pins").performClick();
		PlaceActivityTest.fragment(place, PinsFragment.class).getView().findViewById(R.id.add_pins_review_button).performClick();
		AddPinReviewActivity pin = (AddPinReviewActivity) AppHost.next(place);
		((TextView) pin.findViewById(R.id.pin_story)).setText("First visit");
		pin.findViewById(R.id.radio1).performClick();
		pin.findViewById(R.id.been_hereButton).performClick();
		PlaceActivityTest.shareOffer(pin);
		List<ListView> lists = new ArrayList<ListView>();
		// The first pin replaces the empty text in the pins list, the first list found.
		assertTrue(AppHost.waitFor(() -> {
			lists.clear();
			return AppHost.texts(lists(profile.getWindow().getDecorView(), lists).get(0)).contains("First visit");
		}));
	}
}
