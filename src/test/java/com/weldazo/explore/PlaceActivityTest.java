package com.weldazo.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.weldazo.explore.fragment.PinsFragment;
import com.weldazo.explore.fragment.PlaceReviewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 15-19: a place's reviews and pins tabs, writing a review, adding a pin, the Facebook offer. */
@RunWith(RobolectricTestRunner.class)
public class PlaceActivityTest {

	/** Signs a new user in and opens the place as the place search opens it (101 nearby, 201 recommended). */
	static ExplorePlaceDetailActivity openPlace(String user, int type, String eloc) throws Exception {
		AppHost.signIn(user, "secret1");
		Intent intent = new Intent().putExtra("with_details_extra", false).putExtra("item_type_extra", type).putExtra("eloc", eloc);
		return AppHost.start(ExplorePlaceDetailActivity.class, intent);
	}

	static void register(String user) throws Exception {
		AppHost.register(user, "Name " + user, user + "@example.com", "secret1");
	}

	static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) return type.cast(f);
		}
		throw new AssertionError(type);
	}

	static ListView list(Fragment f) {
		return (ListView) f.getView().findViewById(R.id.listview);
	}

	/** Opens the tab by its title and returns the list on it once it shows rows. */
	static ListView tab(ExplorePlaceDetailActivity place, String title, Class<? extends Fragment> type, int rows) {
		AppHost.findText(place.findViewById(R.id.common_sliding_tab), title).performClick();
		ListView list = list(fragment(place, type));
		assertTrue(title, AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - 1 >= rows));
		return list;
	}

	@Test
	public void reviewsTabShowsThePlacesReviewsPageByPage() throws Exception {
		register("t8brev");
		for (int i = 1; i <= 12; i++) {
			AppHost.form("606", "PB6X3N*Paharganj Backpackers Inn*review " + i + "*80*28.6*77.2*t8brev*1*22 Main Bazar*Name t8brev*avatar.jpg");
		}
		ExplorePlaceDetailActivity place = openPlace("t8brev", 101, "PB6X3N");
		ListView list = tab(place, "Reviews", PlaceReviewsFragment.class, 10);
		assertEquals(10 + 1, list.getAdapter().getCount());
		System.out.println(AppHost.texts(list));
		list.setSelection(10);
		AppHost.idle(500);
		System.out.println("vis " + list.getFirstVisiblePosition() + ".." + list.getLastVisiblePosition() + " h=" + list.getHeight() + " shown=" + list.isShown());
		assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() == 12 + 1));
		System.out.println(AppHost.texts(list));
	}

	@Test
	public void writeReviewPostsItTellsTheReviewsTabAndOffersFacebook() throws Exception {
		register("t8bwriter");
		ExplorePlaceDetailActivity place = openPlace("t8bwriter", 101, "GA8R5W");
		ListView list = list(fragment(place, PlaceReviewsFragment.class));
		AppHost.findText(place.findViewById(R.id.common_sliding_tab), "Reviews").performClick();
		AppHost.idle(500);
		fragment(place, PlaceReviewsFragment.class).getView().findViewById(R.id.add_pins_review_button).performClick();
		AddPinReviewActivity add = (AddPinReviewActivity) AppHost.next(place);
		((TextView) add.findViewById(R.id.review_edittext)).setText("Quiet and green");
		((SeekBar) add.findViewById(R.id.add_review_seekbar)).setProgress(90);
		add.findViewById(R.id.review_addButton).performClick();
		AppHost.waitFor(() -> add.getSupportFragmentManager().findFragmentByTag("message_dialog") != null);
		System.out.println(AppHost.form("503", "GA8R5W*1"));
		System.out.println(AppHost.texts(list));
		android.app.Dialog d = ((android.support.v4.app.DialogFragment) add.getSupportFragmentManager().findFragmentByTag("message_dialog")).getDialog();
		System.out.println(AppHost.texts(d.getWindow().getDecorView()));
		((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.idle(500);
		Intent next = shadowOf(add).getNextStartedActivity();
		System.out.println("next " + next);
	}

	@Test
	public void addPin() throws Exception {
		register("t8bpinner");
		ExplorePlaceDetailActivity place = openPlace("t8bpinner", 201, "SC3Q7L");
		AppHost.findText(place.findViewById(R.id.common_sliding_tab), "Pins").performClick();
		AppHost.waitFor(() -> com.weldazo.explore.fragment.RecommendedDetailFragment.lastDetail != null);
		fragment(place, PinsFragment.class).getView().findViewById(R.id.add_pins_review_button).performClick();
		AddPinReviewActivity add = (AddPinReviewActivity) AppHost.next(place);
		AppHost.idle(500);
		System.out.println(AppHost.texts(add.getWindow().getDecorView()));
		((TextView) add.findViewById(R.id.pin_story)).setText("Lunch in the courtyard");
		((android.widget.RadioButton) add.findViewById(R.id.radio1)).performClick();
		add.findViewById(R.id.pin_calendar_from_date).performClick();
		com.roomorama.caldroid.CaldroidFragment cal = fragment(add, com.roomorama.caldroid.CaldroidFragment.class);
		int page = cal.getDateViewPager().getCurrentItem() % com.roomorama.caldroid.CaldroidFragment.NUMBER_OF_PAGES;
		android.widget.GridView grid = cal.getFragments().get(page).getGridView();
		java.util.List<hirondelle.date4j.DateTime> days = cal.getFragments().get(page).getGridAdapter().getDatetimeList();
		int first = -1;
		for (int i = 0; i < days.size(); i++) if (days.get(i).getDay() == 1 && first < 0) first = i;
		grid.performItemClick(grid.getChildAt(first), first, first);
		System.out.println(AppHost.texts(add.getWindow().getDecorView()));
		add.findViewById(R.id.gallery).performClick();
		Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
		System.out.println("pick " + pick);
		java.io.File png = new java.io.File(add.getCacheDir(), "pic.png");
		android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
		bmp.eraseColor(0xff336699);
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) { bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out); }
		shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
		AppHost.idle(200);
		Intent cropIntent = shadowOf(add).getNextStartedActivityForResult().intent;
		System.out.println("crop " + cropIntent);
		com.weldazo.explore.cropimage.CropImage crop = org.robolectric.Robolectric.buildActivity(com.weldazo.explore.cropimage.CropImage.class, cropIntent).setup().get();
		shadowOf(add).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
		AppHost.idle(200);
		System.out.println("grid " + ((android.widget.GridView) add.findViewById(R.id.pin_images_grid)).getAdapter().getCount());
		add.findViewById(R.id.been_hereButton).performClick();
		AppHost.waitFor(() -> add.getSupportFragmentManager().findFragmentByTag("message_dialog") != null);
		System.out.println(AppHost.form("502", "SC3Q7L*1"));
		System.out.println(AppHost.texts(list(fragment(place, PinsFragment.class))));
	}
}
