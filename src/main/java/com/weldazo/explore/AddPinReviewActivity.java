/*
 * Tab activity where a pin or a review is added for a place handed over in the launching intent.
 * onCreate titles the action bar from a nearby POI or a recommended place, then opens
 * ReviewFragment or AddPinFragment. postActivity broadcasts a new entry on the default EventBus.
 * showShareDialog stores the post fields and asks for confirmation, which arrives in a(int);
 * a(int) then posts those fields to Facebook through shareOnFacebook, while a() and b() finish the
 * activity.
 */
package com.weldazo.explore;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.dialogs.simple.builder.MessageDialogBuilder;

import com.actionbarsherlock.app.ActionBar;
import com.facebook.Session;
import com.weldazo.explore.api.model.RecentActivities;
import com.weldazo.explore.api.model.Recommended;
import com.weldazo.explore.api.model.User;
import com.weldazo.explore.fragment.AddPinFragment;
import com.weldazo.explore.fragment.ReviewFragment;
import com.weldazo.explore.helpers.ConditionCheck;
import com.weldazo.explore.helpers.UserSessionStore;
import com.weldazo.facebookconnect.FacebookListener;
import com.weldazo.poi.model.POIExtended;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import de.greenrobot.event.EventBus;

public class AddPinReviewActivity extends ActivityInTabAddPin implements c.a.a.a.a.h, c.a.a.a.a.i {
	private static final String TAG = AddPinReviewActivity.class.getSimpleName();

	private ReviewFragment reviewFragment;
	private AddPinFragment addPinFragment;
	private POIExtended poiItem;
	private Recommended recommendedItem;

	public ConditionCheck backPressHandler = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// true opens ReviewFragment below; false, which is also the value when the extra is
		// absent, opens AddPinFragment.
		boolean fromAddPin = getIntent().getBooleanExtra("activity_type", false);

		ActionBar actionbar = getSupportActionBar();

		actionbar.setLogo(R.color.transparent);
		// Setting only DISPLAY_SHOW_CUSTOM turns off home, title and logo display, leaving the
		// inflated header as the bar's content.
		int flags = ActionBar.DISPLAY_SHOW_CUSTOM;
		actionbar.setDisplayOptions(flags);

		// Override the custom view
		LayoutInflater inflater = getLayoutInflater();
		View v = inflater.inflate(R.layout.abs_header_layout, null);
		TextView title = ((TextView) v.findViewById(R.id.title));
		// The header is inflated with a null parent, so it has no layout params of its own, and
		// full width is set here.
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		v.setLayoutParams(layoutParams);
		// is_nearby chooses which extra holds the place: nearby (POIExtended) or recommended
		// (Recommended). The other field stays null, and if the chosen extra is absent, the title
		// line throws.
		boolean isNearby = getIntent().getBooleanExtra("is_nearby", false);

		if (isNearby) {
			poiItem = getIntent().getParcelableExtra("nearby");
			title.setText(poiItem.poiName);

		} else {
			recommendedItem = getIntent().getParcelableExtra("recommended");
			title.setText(recommendedItem.placeName);
		}
		actionbar.setCustomView(v);

		if (fromAddPin) {
			reviewFragment = new ReviewFragment();

			showFragment(reviewFragment);
		} else {
			addPinFragment = new AddPinFragment();
			showFragment(addPinFragment);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	FacebookListener sessionListener = new FacebookUpdateListener(this);

	public final void shareOnFacebook(final Context context, final String description, final String picture,
			final String link, final String caption) {

		// With no open active session it logs in first, handing every post field to the login
		// listener; with an open session it publishes to me/feed straight away.
		if (!Session.getActiveSession().isOpened()) {
			if (!Session.getActiveSession().isOpened()) {
				login(new FacebookLoginListener(this, context, description, picture, link, caption));
			} else {
				onSessionOpened();
			}

		} else {
			publishFeed( "me/feed", picture, link, caption, "", "",
					description, sessionListener);
		}
	}

	// Tells the lists that listen for RecentActivities (feed, place and user lists, profile counts)
	// of the pin ("atlas") or review just posted; a review's rating travels as activityID.
	public final void postActivity(String type, String eloc, String placeName, String story, String description, String rating) {
		// Expects a stored logged-in user, whose username, name and photo are read without a null
		// check.
		User user = UserSessionStore.getLoggedInUser(this);
		RecentActivities activity = new RecentActivities();
		activity.activityID = rating;
		activity.type = type;
		activity.target = placeName;
		activity.username = user.username;
		activity.targetPlaceEloc = eloc;
		activity.description = description;
		// Formatted in the default time zone; Locale.ENGLISH keeps the digits Latin whatever the
		// device locale.
		activity.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
		activity.name = user.name;
		activity.userPhoto = user.photo;
		activity.story = story;
		activity.placeID = eloc;
		EventBus.getDefault().post(activity);
	}

	/**
	 * Post fields kept from showShareDialog until the OK callback; a later call overwrites them.
	 */
	private String description;
	private String picture;
	private String link;
	private String caption;

	public final void showShareDialog(String title, String description, String picture, String link, String caption) {
		this.description = description;
		this.picture = picture;
		this.link = link;
		this.caption = caption;

		MessageDialogBuilder dialogBuilder = new MessageDialogBuilder(this);
		dialogBuilder.setMessage(title).setDefaults().setPositiveButtonText(android.R.string.ok).setNegativeButtonText(android.R.string.cancel).setRequestCode(3).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// While the handler reports itself available, the key is left unconsumed and the
			// parent's pop-or-finish logic is skipped.
			if (backPressHandler != null && backPressHandler.isAvailable()) {
				return false;

			}
			return super.onKeyDown(keyCode, event);
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void a(int callbackID) { // request code 3 is the share dialog
		switch (callbackID) {
			case 3:
				// Uses the fields from the latest showShareDialog; any other code is ignored.
				shareOnFacebook(this, description, picture, link, caption);
				break;

			default:
		}

	}

	@Override
	public final void b() {
		// An Exception from finish is printed instead of reaching the caller; a() below does the
		// same.
		try {
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void a() {
		try {
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
