/*
 * Robolectric tests of a place's reviews and pins tabs and of the review and pin forms, against
 * the backend that AppHost reaches. Each test registers a user, fills backend data through
 * AppHost.form with star-separated values, opens the place with openPlace, and moves through tabs
 * with tab or reviewForm. After a post, the test reads the stored record back through another
 * AppHost.form query and checks its JSON fragments. shareOffer waits for the Facebook share dialog
 * that the forms show after a post; the order is register, then openPlace, then the form.
 */
package com.weldazo.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.Session;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.DateGridFragment;
import com.weldazo.explore.cropimage.CropImage;
import com.weldazo.explore.fragment.NearbyDetailFragment;
import com.weldazo.explore.fragment.PinsFragment;
import com.weldazo.explore.fragment.PlaceReviewsFragment;
import com.weldazo.poi.model.POIExtended;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A place's reviews and pins tabs, writing a review, adding a pin, the offer to share on Facebook and a refused publish permission. */
@RunWith(RobolectricTestRunner.class)
public class PlaceActivityTest {

	static void register(String user) throws Exception {
		// Every test user gets the password secret1, which openPlace signs in with, so register
		// must run before openPlace.
		AppHost.register(user, "Name " + user, user + "@example.com", "secret1");
	}

	/**
	 * Signs the user in and opens the place as the place search does (type 101 nearby, 201
	 * recommended); returns once its details (named in the title) are in.
	 */
	static ExplorePlaceDetailActivity openPlace(String user, int type, String eloc) {
		AppHost.signIn(user, "secret1");
		Intent intent = new Intent().putExtra("with_details_extra", false).putExtra("item_type_extra", type).putExtra("eloc", eloc);
		ExplorePlaceDetailActivity place = AppHost.start(ExplorePlaceDetailActivity.class, intent);
		TextView title = (TextView) place.getSupportActionBar().getCustomView().findViewById(R.id.title);
		// An empty title means the details have not arrived. The test fails unless AppHost.waitFor
		// reports that the title has text.
		assertTrue(AppHost.waitFor(() -> title.getText().length() > 0));
		return place;
	}

	static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
		// Only the activity's own fragment manager is searched, not child managers. When nothing
		// matches, the method throws an AssertionError naming the class instead of returning null.
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) return type.cast(f);
		}
		throw new AssertionError(type);
	}

	/** Clicks the tab with the title; returns its list once it holds the rows (plus its footer). */
	static ListView tab(ExplorePlaceDetailActivity place, String title, Class<? extends Fragment> type, int rows) {
		AppHost.findText(place.findViewById(R.id.common_sliding_tab), title).performClick();
		ListView list = (ListView) fragment(place, type).getView().findViewById(R.id.listview);
		// The adapter count includes the list's footer, so a first page of 10 rows means a count
		// of 11.
		assertTrue(title, AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows + 1));
		return list;
	}

	/** Waits for the offer to share on Facebook and returns it. */
	static AlertDialog shareOffer(FragmentActivity add) {
		// The dialog is found through its fragment's tag, message_dialog, and then cast to
		// AlertDialog.
		assertTrue(AppHost.waitFor(() -> add.getSupportFragmentManager().findFragmentByTag("message_dialog") != null));
		return (AlertDialog) ((DialogFragment) add.getSupportFragmentManager().findFragmentByTag("message_dialog")).getDialog();
	}

	@Test
	public void reviewsTabShowsThePlacesReviewsPageByPage() throws Exception {
		register("t8breviewer");
		// Twelve reviews are stored for the same place and user, numbered 1 to 12, so they fill
		// more than one page.
		for (int i = 1; i <= 12; i++) {
			AppHost.form("606", "PB6X3N*Paharganj Backpackers Inn*review " + i + "*80*28.6*77.2*t8breviewer*1*22 Main Bazar*N*avatar.jpg");
		}
		ExplorePlaceDetailActivity place = openPlace("t8breviewer", 101, "PB6X3N");
		ListView list = tab(place, "Reviews", PlaceReviewsFragment.class, 10);
		// The first page holds 10 reviews with the newest at the top: review 12, shown as posted
		// moments ago.
		assertEquals("[Name t8breviewer, moments ago, 4.0, review 12]", AppHost.texts(list.getChildAt(0)).toString());
		// Selecting the tenth row reaches the end of the first page. Clicking the tab again then
		// waits for all 12 rows.
		list.setSelection(9);
		tab(place, "Reviews", PlaceReviewsFragment.class, 12);
	}

	@Test
	public void writeReviewPostsItTellsTheReviewsTabAndOffersFacebook() throws Exception {
		register("t8bwriter");
		ExplorePlaceDetailActivity place = openPlace("t8bwriter", 101, "GA8R5W");
		AddPinReviewActivity add = reviewForm(place);
		// The reviews fragment is fetched from the place so the test can later check that the post
		// reached it without reopening the tab.
		PlaceReviewsFragment reviews = fragment(place, PlaceReviewsFragment.class);
		((TextView) add.findViewById(R.id.review_edittext)).setText("Quiet and green");
		((SeekBar) add.findViewById(R.id.add_review_seekbar)).setProgress(90);
		add.findViewById(R.id.review_addButton).performClick();
		AlertDialog offer = shareOffer(add);
		// Query 503 returns the place's stored reviews. The rate is posted as the seek bar's raw
		// progress, so 90 is sent as "90".
		assertTrue(AppHost.form("503", "GA8R5W*1").contains("\"pin_story\":\"Quiet and green\",\"pin_rate\":\"90\""));
		AppHost.idle(100);
		// The reviews list was updated in place with the new review. Progress 90 is shown as 4.5.
		assertEquals("[Name t8bwriter, moments ago, 4.5, Quiet and green]", AppHost.texts(reviews.getView().findViewById(R.id.listview)).toString());

		assertTrue(AppHost.texts(offer.getWindow().getDecorView()).contains("I reviewed Green Acres Retreat"));
		// signed in to Facebook, without the publish permission, which the user refuses
		Session.openActiveSessionWithAccessToken(add, AccessToken.createFromExistingAccessToken("token", null, null,
				AccessTokenSource.FACEBOOK_APPLICATION_WEB, Arrays.asList("public_profile", "email")), null);
		// Accepting the offer starts the Facebook login activity to request that permission.
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppHost.waitFor(() -> shadowOf(add).peekNextStartedActivity() != null));
		Intent ask = shadowOf(add).getNextStartedActivity();
		assertEquals("com.facebook.LoginActivity", ask.getComponent().getClassName());
		// Cancelling that request, as a user who refuses would, must close the form.
		shadowOf(add).receiveResult(ask, Activity.RESULT_CANCELED, null);
		assertTrue(AppHost.waitFor(add::isFinishing));
	}

	@Test
	public void pinsTabShowsPinsAndBeenHerePostsStoryDatesAndPhoto() throws Exception {
		register("t8bpinner");
		// Query 605 stores one pin for the place, so the pins tab starts with a single row.
		AppHost.form("605", "SC3Q7L*Saffron Courtyard*been here*Kebabs at noon*28.6*77.2*t8bpinner*1*18 Netaji Subhash Marg*N*avatar.jpg*401*401");
		ExplorePlaceDetailActivity place = openPlace("t8bpinner", 201, "SC3Q7L");
		ListView list = tab(place, "Pins", PinsFragment.class, 1);
		assertEquals("[Name t8bpinner, moments ago, Kebabs at noon]", AppHost.texts(list).toString());
		fragment(place, PinsFragment.class).getView().findViewById(R.id.add_pins_review_button).performClick();
		AddPinReviewActivity add = (AddPinReviewActivity) AppHost.next(place);
		((TextView) add.findViewById(R.id.pin_story)).setText("Lunch in the courtyard");
		add.findViewById(R.id.radio1).performClick();

		// from: the 1st of this month, picked in the calendar
		add.findViewById(R.id.pin_calendar_from_date).performClick();
		CaldroidFragment calendar = fragment(add, CaldroidFragment.class);
		// The view pager's current item modulo NUMBER_OF_PAGES selects the month grid that is on
		// screen.
		DateGridFragment month = calendar.getFragments().get(calendar.getDateViewPager().getCurrentItem() % CaldroidFragment.NUMBER_OF_PAGES);
		int first = 0;
		while (month.getGridAdapter().getDatetimeList().get(first).getDay() != 1) first++;
		GridView days = month.getGridView();
		days.performItemClick(days.getChildAt(first), first, first);

		// a photo from the gallery, through the crop
		add.findViewById(R.id.gallery).performClick();
		// The gallery button starts an activity for a result. The test takes its intent and
		// answers it with a 40 by 30 PNG written to the cache.
		Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
		File png = new File(add.getCacheDir(), "picked.png");
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		AppHost.idle(100);
		// After the pick, the form starts the crop screen. CropImage is run with that intent, and
		// its result code and intent are passed back to the form.
		Intent cropping = shadowOf(add).getNextStartedActivityForResult().intent;
		CropImage crop = Robolectric.buildActivity(CropImage.class, cropping).setup().get();
		shadowOf(add).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
		assertEquals(1, ((GridView) add.findViewById(R.id.pin_images_grid)).getAdapter().getCount());

		add.findViewById(R.id.been_hereButton).performClick();
		assertNotNull(shareOffer(add));
		// The expected pin date is midnight on the 1st of the current month, written as yyyy-MM-01
		// 00:00:00.
		String month1 = new SimpleDateFormat("yyyy-MM-").format(new Date()) + "01 00:00:00";
		String pins = AppHost.form("502", "SC3Q7L*1");
		assertTrue(pins, pins.contains("\"pin_date\":\"" + month1 + "\""));
		// The stored photo name must match pin, then digits, then _1.jpg, and it must be followed
		// by the story title and the story in that order.
		assertTrue(pins, pins.matches(".*\"pin_photos\":\"pin\\d+_1.jpg\",\"pin_story_title\":\"been here\",\"pin_story\":\"Lunch in the courtyard\".*"));
		AppHost.idle(100);
		// The same list object now shows the new pin above the seeded one, so the tab refreshed
		// without being reopened.
		assertEquals("[Name t8bpinner, moments ago, Lunch in the courtyard, Name t8bpinner, moments ago, Kebabs at noon]", AppHost.texts(list).toString());
	}

	/** The form for a nearby place's review gets the place with its phone number. */
	@Test
	public void nearbyPlacesReviewFormGetsThePlacesPhone() throws Exception {
		register("t25phone");
		// Opened as a nearby place (type 101), the form's intent carries the place under "nearby",
		// including its phone number.
		POIExtended poi = reviewForm(openPlace("t25phone", 101, "HL7K2P")).getIntent().getParcelableExtra("nearby");
		assertEquals("011-5550-0101", poi.phone);
	}

	/** Opens the review form from the place's reviews tab. */
	static AddPinReviewActivity reviewForm(ExplorePlaceDetailActivity place) {
		AppHost.findText(place.findViewById(R.id.common_sliding_tab), "Reviews").performClick();
		PlaceReviewsFragment reviews = fragment(place, PlaceReviewsFragment.class);
		assertTrue(AppHost.waitFor(() -> reviews.isContentShown()));
		reviews.getView().findViewById(R.id.add_pins_review_button).performClick();
		return (AddPinReviewActivity) AppHost.next(place);
	}

	@Test
	public void keysOtherThanBackPassOnToTheSystem() throws Exception {
		register("u21keys");
		ExplorePlaceDetailActivity place = openPlace("u21keys", 101, "GA8R5W");
		AddPinReviewActivity add = reviewForm(place);
		// The screens come from HomeTabsTest helpers and plain starts, so one loop can check five
		// different activities.
		RecommendedNearbyActivity coffee = HomeTabsTest.openCategory(HomeTabsTest.openHome(), "Coffee");
		SetLocationActivity setLocation = AppHost.start(SetLocationActivity.class);
		for (Activity screen : Arrays.asList(place, add, coffee, setLocation, AppHost.start(SearchPOIActivity.class))) {
			// Volume up must not be consumed: onKeyDown returns false and the screen stays open.
			assertFalse(screen.getClass().getSimpleName(), screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
			assertFalse(screen.getClass().getSimpleName(), screen.isFinishing());
		}
		// Back still leaves.
		assertTrue(setLocation.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(setLocation.isFinishing());
	}

	@Test
	public void linkToAPlaceWithoutAnActionOpensItsDetails() throws Exception {
		// The link names only the eloc, with no action segment after it.
		ExplorePlaceDetailActivity place = AppHost.start(ExplorePlaceDetailActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("explore://place/GA8R5W")));
		TextView title = (TextView) place.getSupportActionBar().getCustomView().findViewById(R.id.title);
		assertTrue(AppHost.waitFor(() -> title.getText().length() > 0));
		assertEquals("Green Acres Retreat", title.getText().toString());
		// The place opens in the nearby detail fragment.
		assertNotNull(fragment(place, NearbyDetailFragment.class));
	}

	/** A review the server refuses (its account is no longer there) is told to the user. */
	@Test
	public void refusedReviewIsTold() throws Exception {
		register("t25refused");
		AddPinReviewActivity add = reviewForm(openPlace("t25refused", 101, "HL7K2P"));
		// The stored username is replaced with one that was never registered, so the server
		// refuses the post and the form shows its error toast.
		add.getSharedPreferences("pref", 0).edit().putString("username", "t25gone").commit();
		((TextView) add.findViewById(R.id.review_edittext)).setText("Shady lawns");
		((SeekBar) add.findViewById(R.id.add_review_seekbar)).setProgress(80);
		add.findViewById(R.id.review_addButton).performClick();
		assertTrue(AppHost.waitFor(() -> "Something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast())));
	}

	/** In a locale that writes decimals with a comma, a half-star rating is posted. */
	@Test
	public void reviewWithHalfStarInACommaLocale() throws Exception {
		register("t25comma");
		AddPinReviewActivity add = reviewForm(openPlace("t25comma", 101, "HL7K2P"));
		Locale locale = Locale.getDefault();
		// The German locale writes decimals with a comma. The finally block restores the previous
		// locale, so later tests keep their own locale.
		Locale.setDefault(Locale.GERMANY);
		try {
			((TextView) add.findViewById(R.id.review_edittext)).setText("Cool at dusk");
			((SeekBar) add.findViewById(R.id.add_review_seekbar)).setProgress(70);
			add.findViewById(R.id.review_addButton).performClick();
			assertNotNull(shareOffer(add));
		} finally {
			Locale.setDefault(locale);
		}
		// With progress 70 in the comma locale, the rate is still posted as the plain integer
		// string "70".
		assertTrue(AppHost.form("503", "HL7K2P*1").contains("\"pin_story\":\"Cool at dusk\",\"pin_rate\":\"70\""));
	}
}
