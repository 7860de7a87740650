/*
 * Binds a list of UserPins to rows showing a thumbnail, place name, relative date and story, and
 * sets up two click paths. Tapping the photo area opens the image pager through
 * PinPhotoClickListener. Tapping the row goes through PinClickListener to lookupPlace, which posts
 * an explore request; PlaceLookupCallback then opens the place detail screen or shows an error.
 * Row views are cached in a PinViewHolder on the view's tag. Because rows are recycled, each bind
 * sets the photo, date and story visibility, the background and both listeners again.
 */
package com.weldazo.explore.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.weldazo.explore.R;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.api.model.UserPins;
import com.weldazo.explore.helpers.ExploreRequest;
import com.weldazo.explore.helpers.ExploreUtils;
import com.weldazo.explore.image.ImageCacheManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public class PinsListAdapter extends BaseListAdapter<UserPins> {

	private static final String TAG = PinsListAdapter.class.getSimpleName();
	/**
	 * Package-private so the click listeners and the lookup callback can start activities from it.
	 */
	FragmentActivity activity;
	private PrettyTime prettyTime;
	private Calendar calendar;
	private ArrayList<UserPins> pins;
	private SimpleDateFormat dateFormat;
	private SimpleDateFormat shortDateFormat;

	public PinsListAdapter(FragmentActivity activity, ArrayList<UserPins> pins) {
		super(activity, pins);
		this.activity = activity;
		this.pins = pins;
		// Must match the layout of the pins' createDate text; a mismatch makes parse throw and the
		// date view is hidden.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		shortDateFormat = new SimpleDateFormat("d MMM", Locale.ENGLISH);
		prettyTime = new PrettyTime();
		calendar = Calendar.getInstance();

	}

	@Override
	public final View bindView(int position, View convertView) {
		// Position indexes the list given to the constructor, which the superclass also holds.
		UserPins pin = pins.get(position);
		PinViewHolder pinViewHolder = null;
		// Views are looked up and configured only for a freshly inflated row; the single-line
		// ellipsized place name and the default thumbnail carry over when a row is recycled.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.place_pin_items, null);
			pinViewHolder = new PinViewHolder();
			pinViewHolder.thumbnail = (NetworkImageView) convertView.findViewById(R.id.pin_image_view);
			pinViewHolder.thumbnail.setDefaultImageResId(R.drawable.user_profile);
			pinViewHolder.placeName = (TextView) convertView.findViewById(R.id.pin_place);
			pinViewHolder.placeName.setSingleLine(true);
			pinViewHolder.placeName.setEllipsize(TextUtils.TruncateAt.END);
			pinViewHolder.date = (TextView) convertView.findViewById(R.id.pin_date);
			pinViewHolder.story = (TextView) convertView.findViewById(R.id.pin_story);

			pinViewHolder.photoInfo = (TextView) convertView.findViewById(R.id.pin_photo_info);

			pinViewHolder.photoLayout = convertView.findViewById(R.id.pin_photo_layout);

			pinViewHolder.storySeparator = convertView.findViewById(R.id.story_separator);

			pinViewHolder.profileLayout = convertView.findViewById(R.id.profile_picture_layout);
			convertView.setTag(pinViewHolder);
		} else {
			pinViewHolder = (PinViewHolder) convertView.getTag();
		}
		try {

			// Null, empty and the literal text "null" all count as no photos, which hides the
			// photo area.
			if (!TextUtils.isEmpty(pin.photos) && !pin.photos.equalsIgnoreCase("") && !pin.photos.equalsIgnoreCase("null")) {
				pinViewHolder.photoLayout.setVisibility(View.VISIBLE);
				new StringBuilder("URL= ").append(Base64Util.identityCopy("http://maps.example/api/photos/pins/final/thumb/")).append(pin.photos);
				int photoCount = 0;
				// For a comma list the count is the number of parts and the thumbnail uses the
				// first name: "a,b,c" gives 3 and loads a.
				if (pin.photos.contains(",")) {
					photoCount = pin.photos.split(",").length;
					pinViewHolder.thumbnail.setImageUrl(Base64Util.identityCopy("http://maps.example/api/photos/pins/final/thumb/") + pin.photos.split(",")[0], ImageCacheManager.getInstance().getImageLoader());
				} else {
					pinViewHolder.thumbnail.setImageUrl(Base64Util.identityCopy("http://maps.example/api/photos/pins/final/thumb/") + pin.photos, ImageCacheManager.getInstance().getImageLoader());
					photoCount = 1;
				}

				// A count of 1 gives "1 photo"; larger counts give plural text such as "3 photos".
				if (photoCount > 1)
					pinViewHolder.photoInfo.setText(photoCount + " photos");
				else
					pinViewHolder.photoInfo.setText(photoCount + " photo");
			} else {
				pinViewHolder.photoLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			pinViewHolder.photoLayout.setVisibility(View.GONE);
		}
		// The photo listener is attached even when the area is hidden, and it captures this row's
		// raw photos value.
		pinViewHolder.photoLayout.setOnClickListener(new PinPhotoClickListener(this, pin.photos));
		pinViewHolder.placeName.setText(Html.fromHtml(pin.placeName));
		try {
			// A null or malformed createDate throws here, and the date view is hidden instead;
			// PrettyTime renders a parsed date as a relative phrase.
			Date pinDate = dateFormat.parse(pin.createDate);
			calendar.setTime(pinDate);
			pinViewHolder.date.setVisibility(View.VISIBLE);

			pinViewHolder.date.setText(prettyTime.format(pinDate));

		} catch (Exception e) {
			e.printStackTrace();
			pinViewHolder.date.setVisibility(View.GONE);
		}

		// A story shows only if it is non-blank after trimming and is not the text "null". Its
		// line-break tags become newlines, and the profile area switches between two backgrounds
		// depending on whether a story shows.
		if (!TextUtils.isEmpty(pin.story) && pin.story.trim().length() > 0 && !pin.story.trim().equalsIgnoreCase("null")) {
			pinViewHolder.story.setVisibility(View.VISIBLE);
			pinViewHolder.story.setText(ExploreUtils.identity(pin.story.trim().replaceAll("<br />", "\n")));
			pinViewHolder.profileLayout.setBackgroundResource(R.drawable.activity_feed_user_profile_bg);
		} else {
			pinViewHolder.profileLayout.setBackgroundResource(R.drawable.activity_feed_bg_full);
			pinViewHolder.story.setVisibility(View.GONE);
		}
		
		// The row listener is replaced on each bind so a recycled row looks up its current pin's
		// place id.
		convertView.setOnClickListener(new PinClickListener(this, pin.placeId));

		return (convertView);
	}

	/**
	 * Only ids of six or more characters start a request; shorter ones do nothing. The callback
	 * receives a result code and either opens the detail screen or shows a toast.
	 */
	final synchronized void lookupPlace(String placeId) {
		if (placeId.length() >= 6) {
			ExploreRequest.postExploreRequest(activity, placeId, new PlaceLookupCallback(this, placeId));
		}
	}

}
