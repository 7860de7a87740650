/*
 * Binds a place's pins to rows built from the activity_list_item layout, showing the user's photo,
 * display name, an optional story and a relative creation time. Per-row styling is applied once,
 * when a row is inflated: the bold font, the orange name colour and the hidden details section.
 * Recycled rows get their holder back from the tag. Each row's profile area is tagged with its
 * position and shares one PinsClickListener, which looks up the pin in pins by that tag.
 */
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
    /**
     * One listener serves every row and tells rows apart by the Integer position stored in the
     * clicked view's tag.
     */
    View.OnClickListener clickListener = new PinsClickListener(this);
    /**
     * The same list passed to the superclass; PinsClickListener reads it directly by position.
     */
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
        PlacePins pin = pins.get(position);
        final PinsViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(ownerActivity).inflate(
                    R.layout.activity_list_item, null);

            viewHolder = new PinsViewHolder();

            viewHolder.imageView = (NetworkImageView) convertView
                    .findViewById(R.id.activity_imageview);
            // Styling set here stays with the row across recycling, since the rebind path below
            // never changes it.
            viewHolder.imageView.setDefaultImageResId(R.drawable.ic_default);
            viewHolder.detailsLayout = convertView
                    .findViewById(R.id.feed_details_layout);
            viewHolder.detailsLayout.setVisibility(View.GONE);
            viewHolder.usernameView = (TextView) convertView
                    .findViewById(R.id.feed_username);
            viewHolder.usernameView.setTypeface(FontLoader.getTypeface(ownerActivity,
                    "Roboto-Bold.ttf"));
            viewHolder.usernameView.setTextColor(ownerActivity.getResources().getColor(
                    R.color.common_orange));

            // Long names stay on one line and end in an ellipsis.
            viewHolder.usernameView.setSingleLine(true);
            viewHolder.usernameView.setEllipsize(TextUtils.TruncateAt.END);

            viewHolder.dateView = (TextView) convertView
                    .findViewById(R.id.feed_date);
            viewHolder.titleView = (TextView) convertView
                    .findViewById(R.id.feed_message);

            viewHolder.messageView = (TextView) convertView
                    .findViewById(R.id.feed_message_detail);
            viewHolder.progressBar = (ProgressBar) convertView
                    .findViewById(R.id.activity_progress);

            viewHolder.userProfileLayout = convertView
                    .findViewById(R.id.userprofile_layout);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PinsViewHolder) convertView.getTag();
        }
        // Rewritten on every bind, so a recycled row's tag always names its current position.
        viewHolder.userProfileLayout.setTag(position);
        viewHolder.userProfileLayout.setOnClickListener(this.clickListener);

        viewHolder.imageView.setImageUrl(Base64Util.identityCopy("http://maps.example/explore/images/user_photos/final/thumb/thumb_")
                + pin.userPhoto, ImageCacheManager.getInstance().getImageLoader());

        viewHolder.usernameView.setText(pin.name);
        // The title text is filled in, but the view stays hidden.
        viewHolder.titleView.setVisibility(View.GONE);
        viewHolder.titleView.setText(pin.storyTitle);

        try {
            // Made visible first so that a recycled row recovers; a null, blank or literal "null"
            // story hides the view and switches to the full background, otherwise "<br />" tags
            // become line breaks.
            viewHolder.messageView.setVisibility(View.VISIBLE);
            if (pin.story == null || pin.story.trim().length() <= 0
                    || pin.story.trim().equalsIgnoreCase("null")) {
                viewHolder.messageView.setVisibility(View.GONE);
                viewHolder.userProfileLayout
                        .setBackgroundResource(R.drawable.activity_feed_bg_full);
            } else {
                viewHolder.messageView.setText(ExploreUtils.identity(pin.story.trim()
                        .replaceAll("<br />", "\n")));
                viewHolder.userProfileLayout
                        .setBackgroundResource(R.drawable.activity_feed_user_profile_bg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Expects timeFormat's year-month-day 24-hour pattern; a null or malformed createDate
            // throws, and the date view is hidden.
            Date date = timeFormat.parse(pin.createDate);
            calendar.setTime(date);

            viewHolder.dateView.setVisibility(View.VISIBLE);

            // Shown as relative time through PrettyTime.
            viewHolder.dateView.setText(prettyTime.format(date));
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.dateView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
