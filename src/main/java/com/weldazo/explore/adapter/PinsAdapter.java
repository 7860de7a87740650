package com.weldazo.explore.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldazo.custom.widget.FontLoader;
import com.weldazo.custom.widget.NetworkImageView;
import com.weldazo.explore.R;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.api.model.PlacePins;
import com.weldazo.explore.helpers.ExploreUtils;
import com.weldazo.explore.image.ImageCacheManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public final class PinsAdapter extends BaseListAdapter<PlacePins> {
    View.OnClickListener clickListener = new PinsClickListener(this);
    ArrayList<PlacePins> pins;
    Activity ownerActivity;
    private Calendar calendar;
    private SimpleDateFormat timeFormat;
    private PrettyTime prettyTime;

    public PinsAdapter(Activity activity, ArrayList<PlacePins> pins) {
        super(activity, pins);
        this.calendar = Calendar.getInstance();
        this.ownerActivity = activity;
        this.pins = pins;
        prettyTime = new PrettyTime();
        timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    }

    @Override
    public final View bindView(int position, View convertView) {
        PlacePins reviews = pins.get(position);
        final PinsViewHolder mViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(ownerActivity).inflate(
                    R.layout.activity_list_item, null);

            mViewHolder = new PinsViewHolder();

            mViewHolder.imageView = (NetworkImageView) convertView
                    .findViewById(R.id.activity_imageview);
            mViewHolder.imageView.setDefaultImageResId(R.drawable.ic_default);
            mViewHolder.detailsLayout = convertView
                    .findViewById(R.id.feed_details_layout);
            mViewHolder.detailsLayout.setVisibility(View.GONE);
            mViewHolder.usernameView = (TextView) convertView
                    .findViewById(R.id.feed_username);
            mViewHolder.usernameView.setTypeface(FontLoader.getTypeface(ownerActivity,
                    "Roboto-Bold.ttf"));
            mViewHolder.usernameView.setTextColor(ownerActivity.getResources().getColor(
                    R.color.common_orange));

            mViewHolder.usernameView.setSingleLine(true);
            mViewHolder.usernameView.setEllipsize(TextUtils.TruncateAt.END);

            mViewHolder.dateView = (TextView) convertView
                    .findViewById(R.id.feed_date);
            mViewHolder.titleView = (TextView) convertView
                    .findViewById(R.id.feed_message);

            mViewHolder.messageView = (TextView) convertView
                    .findViewById(R.id.feed_message_detail);
            mViewHolder.progressBar = (ProgressBar) convertView
                    .findViewById(R.id.activity_progress);

            mViewHolder.userProfileLayout = convertView
                    .findViewById(R.id.userprofile_layout);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (PinsViewHolder) convertView.getTag();
        }
        mViewHolder.userProfileLayout.setTag(position);
        mViewHolder.userProfileLayout.setOnClickListener(this.clickListener);

        mViewHolder.imageView.setImageUrl(Base64Util.identityCopy("http://maps.example/explore/images/user_photos/final/thumb/thumb_")
                + reviews.userPhoto, ImageCacheManager.getInstance().getImageLoader());

        mViewHolder.usernameView.setText(reviews.name);
        mViewHolder.titleView.setVisibility(View.GONE);
        mViewHolder.titleView.setText(reviews.storyTitle);

        try {
            mViewHolder.messageView.setVisibility(View.VISIBLE);
            if (reviews.story == null || reviews.story.trim().length() <= 0
                    || reviews.story.trim().equalsIgnoreCase("null")) {
                mViewHolder.messageView.setVisibility(View.GONE);
                mViewHolder.userProfileLayout
                        .setBackgroundResource(R.drawable.activity_feed_bg_full);
            } else {
                mViewHolder.messageView.setText(ExploreUtils.identity(reviews.story.trim()
                        .replaceAll("<br />", "\n")));
                mViewHolder.userProfileLayout
                        .setBackgroundResource(R.drawable.activity_feed_user_profile_bg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Date date = timeFormat.parse(reviews.createDate);
            calendar.setTime(date);

            mViewHolder.dateView.setVisibility(View.VISIBLE);

            String prettyTimeStr = prettyTime.format(date);
            mViewHolder.dateView.setText(prettyTimeStr);
        } catch (Exception e) {
            e.printStackTrace();
            mViewHolder.dateView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
