/*
 * Binds a list of UserReviews to rows with the place name, a relative date, a derived rating and
 * the review text, using a ReviewViewHolder cached as each view's tag. The plain activity inflates
 * rows, while the fragment activity drives lookups. Tapping a row runs ReviewClickListener, which
 * calls lookupPlace. For ids of six or more characters, lookupPlace posts an explore request whose
 * ReviewPlaceLookupCallback opens the place detail screen or shows an error toast.
 */
package com.weldazo.explore.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.weldazo.explore.R;
import com.weldazo.explore.api.model.UserReviews;
import com.weldazo.explore.helpers.ExploreRequest;
import com.weldazo.explore.helpers.ExploreUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public final class ReviewsListAdapter extends BaseListAdapter<UserReviews> {

	private Activity activity;
	/**
	 * Package-private so ReviewClickListener can pass it to lookupPlace.
	 */
	FragmentActivity fragmentActivity;
	private PrettyTime prettyTime;
	private Calendar calendar;
	private ArrayList<UserReviews> reviews;
	private SimpleDateFormat inputFormat;
	private SimpleDateFormat timeFormat;
	private SimpleDateFormat dayFormat;

	
	public ReviewsListAdapter(Activity activity, FragmentActivity fragmentActivity, ArrayList<UserReviews> reviews) {
		super(activity, reviews);
		this.activity = activity;
		this.fragmentActivity = fragmentActivity;
		prettyTime = new PrettyTime();
		calendar = Calendar.getInstance();
		this.reviews = reviews;
		// Must match the review date text; otherwise parse throws and the date view is hidden.
		inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		timeFormat = new SimpleDateFormat("HH:mm aaa", Locale.ENGLISH);
		dayFormat = new SimpleDateFormat("MMMM d, yyyy", Locale.ENGLISH);
	}

	@Override
	public final View bindView(int position, View convertView) {
		UserReviews review = reviews.get(position);
		ReviewViewHolder reviewViewHolder = null;
		// Views are looked up only for a freshly inflated row; a recycled row reuses its tagged
		// holder, so every field below is set again on each bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.review_list_item, null);
			reviewViewHolder = new ReviewViewHolder();
			reviewViewHolder.placeName = (TextView) convertView.findViewById(R.id.review_place_name);
			reviewViewHolder.date = (TextView) convertView.findViewById(R.id.review_date);
			reviewViewHolder.rating = (TextView) convertView.findViewById(R.id.review_rating);
			reviewViewHolder.story = (TextView) convertView.findViewById(R.id.review_story);
			reviewViewHolder.storySeparator = convertView.findViewById(R.id.story_separator);
			reviewViewHolder.profileLayout = convertView.findViewById(R.id.profile_layout);
			convertView.setTag(reviewViewHolder);
		} else {
			reviewViewHolder = (ReviewViewHolder) convertView.getTag();
		}
		reviewViewHolder.placeName.setText(Html.fromHtml(review.placeName));
		
		// Null or malformed date text throws, and the date view is hidden; PrettyTime renders a
		// parsed date as a relative phrase.
		try {
			Date reviewDate = inputFormat.parse(review.date);
			calendar.setTime(reviewDate);
			reviewViewHolder.date.setVisibility(View.VISIBLE);
			reviewViewHolder.date.setText(prettyTime.format(reviewDate));
		} catch (Exception e) {
			e.printStackTrace();
			reviewViewHolder.date.setVisibility(View.GONE);
		}

		double rating = 0.0;
		try {
			// The rate text is scaled by ten, rounded, then divided by 200: "85" becomes 850 and
			// then 4.25. Unparsable text leaves 0.0.
			rating = Math.round(Float.parseFloat(review.rate) * 10.0) / 200.0;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		reviewViewHolder.rating.setText(String.valueOf(rating));
		
		// The story shows only when it has more than one character and is not the text "null" once
		// trimmed. Its line-break tags become newlines, and the background is chosen to match.
		if(review.story != null && review.story.length() > 1 && !review.story.trim().equalsIgnoreCase("null")) {
			reviewViewHolder.story.setText(ExploreUtils.identity(review.story.trim().replaceAll("<br />", "\n")));
			reviewViewHolder.story.setVisibility(View.VISIBLE);
			reviewViewHolder.profileLayout.setBackgroundResource(R.drawable.activity_feed_user_profile_bg);
		} else {
			reviewViewHolder.story.setVisibility(View.GONE);
			reviewViewHolder.profileLayout.setBackgroundResource(R.drawable.activity_feed_bg_full);
		}

		
		// The listener is rebound on each bind so a recycled row opens the place of its current
		// review.
		convertView.setOnClickListener(new ReviewClickListener(this, review.placeId));
		
		return (convertView);

	}

	/**
	 * The activity is passed in explicitly; it both posts the request and, through the callback,
	 * starts the detail screen. Ids shorter than six characters do nothing.
	 */
	final synchronized void lookupPlace(FragmentActivity activity, String placeId) {
		if (placeId.length() >= 6) {
			ExploreRequest.postExploreRequest(activity, placeId, new ReviewPlaceLookupCallback(this, activity, placeId));
		}
	}

}
