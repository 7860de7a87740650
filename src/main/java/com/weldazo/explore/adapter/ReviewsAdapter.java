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
    ArrayList<PlaceReviews> reviews;
    private PrettyTime prettyTime;

    public ReviewsAdapter(Activity activity, ArrayList<PlaceReviews> reviews) {
        super(activity, reviews);
        this.calendar = Calendar.getInstance();
        this.clickListener = new ReviewsClickListener(this);
        this.ownerActivity = activity;
        this.reviews = reviews;
        this.timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        this.timeOnlyFormat = new SimpleDateFormat("HH:mm aaa", Locale.ENGLISH);
        this.dateFormat = new SimpleDateFormat("MMMM d, yyyy", Locale.ENGLISH);
        prettyTime = new PrettyTime();
    }

    @Override
    public final View bindView(int position, View convertView) {
        PlaceReviews reviews = this.reviews.get(position);
        final ReviewsViewHolder mViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.ownerActivity).inflate(R.layout.place_review_items, null);

            mViewHolder = new ReviewsViewHolder();
            mViewHolder.imageView = (NetworkImageView) convertView
                    .findViewById(R.id.review_imageview);
            mViewHolder.imageView.setDefaultImageResId(R.drawable.ic_default);
            mViewHolder.usernameView = (TextView) convertView
                    .findViewById(R.id.review_username);
            mViewHolder.timeView = (TextView) convertView
                    .findViewById(R.id.review_time);
            mViewHolder.ratingView = (TextView) convertView
                    .findViewById(R.id.place_review_rating);
            mViewHolder.reviewView = (TextView) convertView
                    .findViewById(R.id.review);
            mViewHolder.profileLayout = convertView
                    .findViewById(R.id.nav_to_user_profile);
            mViewHolder.progressBar = (ProgressBar) convertView
                    .findViewById(R.id.review_progressbar);
            mViewHolder.separator = convertView
                    .findViewById(R.id.story_separator);
            mViewHolder.reviewLayout = convertView
                    .findViewById(R.id.review_profile_layout);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ReviewsViewHolder) convertView.getTag();
        }
        mViewHolder.usernameView.setText(reviews.name);
        mViewHolder.imageView.setImageUrl(Base64Util.identityCopy("http://maps.example/explore/images/user_photos/final/thumb/thumb_") + reviews.userPhoto,
                ImageCacheManager.getInstance().getImageLoader());
        mViewHolder.profileLayout.setTag(Integer.valueOf(position));
        mViewHolder.profileLayout.setOnClickListener(this.clickListener);

        try {
            mViewHolder.reviewView.setVisibility(View.VISIBLE);
            if (reviews.story == null || reviews.story.trim().length() <= 0
                    || reviews.story.trim().equalsIgnoreCase("null")) {
                mViewHolder.reviewView.setVisibility(View.GONE);
                mViewHolder.reviewLayout
                        .setBackgroundResource(R.drawable.activity_feed_bg_full);
            } else {
                mViewHolder.reviewView
                        .setText(ExploreUtils.identity(reviews.story.trim().replaceAll(
                                "<br />", "\n")));
                mViewHolder.reviewLayout
                        .setBackgroundResource(R.drawable.activity_feed_user_profile_bg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        double ratingD = 0;
        try {
            ratingD = Float.parseFloat(reviews.rate);
            ratingD = Math.round(ratingD * 10);
            ratingD = ratingD / 200;
        } catch (Exception e) {
            e.printStackTrace();
        }
        mViewHolder.ratingView.setText(String.valueOf(ratingD));
        try {
            mViewHolder.timeView.setText(this.dateFormat.format(this.timeFormat
                    .parse(reviews.date)));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        try {
            Date date = timeFormat.parse(reviews.date);
            calendar.setTime(date);

            mViewHolder.timeView.setVisibility(View.VISIBLE);

            String prettyTimeStr = prettyTime.format(date);
            mViewHolder.timeView.setText(prettyTimeStr);
        } catch (Exception e) {
            e.printStackTrace();
            mViewHolder.timeView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
