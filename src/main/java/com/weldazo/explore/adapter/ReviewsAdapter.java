/*
 * Binds a place's reviews to place_review_items rows showing the reviewer's photo and name, the
 * review text, a rating and when it was posted. Rows are recycled through a ReviewsViewHolder kept
 * in the row tag. Each row's profile area carries its position as a tag and shares one
 * ReviewsClickListener, which reads the review from reviews by that position. The posting time is
 * first set as an absolute date and then replaced by a PrettyTime relative phrase.
 */
package com.weldazo.explore.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldazo.custom.widget.NetworkImageView;
import com.weldazo.explore.R;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.api.model.PlaceReviews;
import com.weldazo.explore.helpers.ExploreUtils;
import com.weldazo.explore.image.ImageCacheManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public final class ReviewsAdapter extends BaseListAdapter<PlaceReviews> {
    private Calendar calendar;
    private SimpleDateFormat timeFormat;
    private SimpleDateFormat timeOnlyFormat;
    private SimpleDateFormat dateFormat;
    Activity ownerActivity;
    View.OnClickListener clickListener;
    /**
     * The same list passed to the superclass; ReviewsClickListener reads it directly by position.
     */
    ArrayList<PlaceReviews> reviews;
    private PrettyTime prettyTime;

    public ReviewsAdapter(Activity activity, ArrayList<PlaceReviews> reviews) {
        super(activity, reviews);
        this.calendar = Calendar.getInstance();
        // A single listener shared by all rows.
        this.clickListener = new ReviewsClickListener(this);
        this.ownerActivity = activity;
        this.reviews = reviews;
        // timeFormat parses the server timestamp, and dateFormat renders it as full month name,
        // day and year in English.
        this.timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        this.timeOnlyFormat = new SimpleDateFormat("HH:mm aaa", Locale.ENGLISH);
        this.dateFormat = new SimpleDateFormat("MMMM d, yyyy", Locale.ENGLISH);
        prettyTime = new PrettyTime();
    }

    @Override
    public final View bindView(int position, View convertView) {
        PlaceReviews review = this.reviews.get(position);
        final ReviewsViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.ownerActivity).inflate(R.layout.place_review_items, null);

            viewHolder = new ReviewsViewHolder();
            viewHolder.imageView = (NetworkImageView) convertView
                    .findViewById(R.id.review_imageview);
            // The default image is set once at inflation and stays with the row.
            viewHolder.imageView.setDefaultImageResId(R.drawable.ic_default);
            viewHolder.usernameView = (TextView) convertView
                    .findViewById(R.id.review_username);
            viewHolder.timeView = (TextView) convertView
                    .findViewById(R.id.review_time);
            viewHolder.ratingView = (TextView) convertView
                    .findViewById(R.id.place_review_rating);
            viewHolder.reviewView = (TextView) convertView
                    .findViewById(R.id.review);
            viewHolder.profileLayout = convertView
                    .findViewById(R.id.nav_to_user_profile);
            viewHolder.progressBar = (ProgressBar) convertView
                    .findViewById(R.id.review_progressbar);
            viewHolder.separator = convertView
                    .findViewById(R.id.story_separator);
            viewHolder.reviewLayout = convertView
                    .findViewById(R.id.review_profile_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ReviewsViewHolder) convertView.getTag();
        }
        viewHolder.usernameView.setText(review.name);
        viewHolder.imageView.setImageUrl(Base64Util.identityCopy("http://maps.example/explore/images/user_photos/final/thumb/thumb_") + review.userPhoto,
                ImageCacheManager.getInstance().getImageLoader());
        // Boxed so that ReviewsClickListener can unbox it; rewritten on each bind for recycled
        // rows.
        viewHolder.profileLayout.setTag(Integer.valueOf(position));
        viewHolder.profileLayout.setOnClickListener(this.clickListener);

        try {
            // Made visible first so that a recycled row recovers; a null, blank or literal "null"
            // story hides the view and uses the full background, otherwise "<br />" tags become
            // line breaks.
            viewHolder.reviewView.setVisibility(View.VISIBLE);
            if (review.story == null || review.story.trim().length() <= 0
                    || review.story.trim().equalsIgnoreCase("null")) {
                viewHolder.reviewView.setVisibility(View.GONE);
                viewHolder.reviewLayout
                        .setBackgroundResource(R.drawable.activity_feed_bg_full);
            } else {
                viewHolder.reviewView
                        .setText(ExploreUtils.identity(review.story.trim().replaceAll(
                                "<br />", "\n")));
                viewHolder.reviewLayout
                        .setBackgroundResource(R.drawable.activity_feed_user_profile_bg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stays 0 if rate is null or not a number, so the row shows "0.0".
        double rating = 0;
        try {
            rating = Float.parseFloat(review.rate);
            // Rounded to tenths and then divided by 200: a rate of "4.25" gives 42.5, Math.round
            // makes it 43, and 43 / 200 shows as 0.215.
            rating = Math.round(rating * 10);
            rating = rating / 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.ratingView.setText(String.valueOf(rating));
        try {
            // Sets the absolute date first; the next block overwrites it with the relative phrase
            // when parsing succeeds and hides the view when it fails.
            viewHolder.timeView.setText(this.dateFormat.format(this.timeFormat
                    .parse(review.date)));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        try {
            // The same parse as above; a null or malformed date throws and hides the time view.
            Date date = timeFormat.parse(review.date);
            calendar.setTime(date);

            viewHolder.timeView.setVisibility(View.VISIBLE);

            viewHolder.timeView.setText(prettyTime.format(date));
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.timeView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
