/*
 * Binds each recent-activity record to a feed row inflated from activity_list_item, and reuses
 * rows through an ActivityViewHolder kept in the row's tag. The record's type picks the verb in
 * the message and decides which fields become the target and the user handed to
 * FeedItemClickListener. The avatar gets a UserPhotoClickListener with the poster's username.
 * Whether story or description text is present decides between two row backgrounds. The timestamp
 * is parsed with one fixed pattern and shown as relative time through PrettyTime.
 */
package com.weldazo.explore.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldazo.custom.widget.HtmlTextView;
import com.weldazo.custom.widget.NetworkImageView;
import com.weldazo.explore.R;
import com.weldazo.explore.UserProfileActivity;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.api.model.RecentActivities;
import com.weldazo.explore.helpers.ExploreUtils;
import com.weldazo.explore.image.ImageCacheManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public final class ActivityFeedAdapter extends BaseListAdapter<RecentActivities> {
    /**
     * Parses the server timestamp pattern of year-month-day plus 24-hour time; the English locale
     * keeps parsing independent of the device language.
     */
    private SimpleDateFormat timeFormat;
    private SimpleDateFormat monthFormat;
    /**
     * Set to each parsed date during bind; one instance is shared by all rows.
     */
    private Calendar calendar;
    FragmentActivity fragmentActivity;
    /**
     * The same list object handed to the superclass, so items added in place through addFirst or
     * appendItems are read here by position.
     */
    private ArrayList<RecentActivities> activities;
    private PrettyTime prettyTime;

    public ActivityFeedAdapter(FragmentActivity activity,
                               ArrayList<RecentActivities> activities) {
        super(activity, activities);
        this.timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.ENGLISH);
        this.monthFormat = new SimpleDateFormat("MMMM", Locale.ENGLISH);
        this.calendar = Calendar.getInstance();
        this.fragmentActivity = activity;
        this.activities = activities;
        prettyTime = new PrettyTime();
    }

    @Override
    public final View bindView(int itemPosition, View convertView) {
        // The record is read before the activity check, so the position must be valid even when no
        // view is built.
        RecentActivities recentActivity = this.activities.get(itemPosition);
        // Without a host activity no row can be inflated, and bindView returns null.
        if (this.fragmentActivity == null) {
            convertView = null;
        } else {
            ActivityViewHolder viewHolder;

            // A fresh row is inflated and its child views are looked up once; recycled rows take
            // the same holder from the tag instead.
            if (convertView == null) {
                convertView = LayoutInflater.from(fragmentActivity).inflate(R.layout.activity_list_item, null);
                viewHolder = new ActivityViewHolder();
                viewHolder.image = (NetworkImageView) convertView
                        .findViewById(R.id.activity_imageview);
                viewHolder.message = (TextView) convertView
                        .findViewById(R.id.feed_message);
                viewHolder.username = (TextView) convertView
                        .findViewById(R.id.feed_username);
                viewHolder.date = (TextView) convertView
                        .findViewById(R.id.feed_date);
                viewHolder.story = (HtmlTextView) convertView
                        .findViewById(R.id.feed_message_detail);
                viewHolder.progress = (ProgressBar) convertView
                        .findViewById(R.id.activity_progress);
                viewHolder.container = convertView
                        .findViewById(R.id.userprofile_layout);
                viewHolder.title = (TextView) convertView
                        .findViewById(R.id.feed_message_type);
                viewHolder.separator = convertView
                        .findViewById(R.id.story_separator);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(10, 10, 10, 10);
                // The holder travels with the row so that the else branch can recover it on reuse.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ActivityViewHolder) convertView.getTag();
            }
            // Applied on every bind, not only at inflation, so recycled rows also carry the
            // default image and the five-line limit with an ending ellipsis.
            viewHolder.image.setDefaultImageResId(R.drawable.ic_default);
            viewHolder.story.setMaxLines(5);
            viewHolder.story.setEllipsize(TextUtils.TruncateAt.END);

            // type must be non-null because equalsIgnoreCase is called on it; the checks ignore
            // case, so "Atlas" and "ATLAS" both take the first branch.
            final String type = recentActivity.type, targetEloc;
            final String userName, action;
            if (type.equalsIgnoreCase("atlas")) {
                targetEloc = recentActivity.placeID;
                action = "pinned";
                userName = recentActivity.username;
            } else if (type.equalsIgnoreCase("review")) {
                targetEloc = recentActivity.placeID;
                action = "reviewed";
                userName = recentActivity.username;
            } else if (type.equalsIgnoreCase("subscribe")) {
                targetEloc = recentActivity.targetPlaceEloc;
                action = "subscribed to";
                userName = recentActivity.username;
            } else {
                targetEloc = recentActivity.placeID;
                action = "followed";
                userName = recentActivity.targetPlaceEloc;
            }
            viewHolder.title.setVisibility(View.GONE);
            // Builds an HTML fragment with the verb in grey and the target in bold blue; a review
            // of target X reads "reviewed X".
            String message = "<font color='#8A8A8A'>" + action + " </font><font color='#33b5e5'><b>" + recentActivity.target + "</b></font>";
            viewHolder.message
                    .setText(Html.fromHtml(message));
            // The avatar click always carries username, even for follow items, whose
            // click-listener user comes from targetPlaceEloc.
            viewHolder.image.setOnClickListener(new UserPhotoClickListener(this,
                    recentActivity.username));

            // The photo file name is appended to a fixed thumbnail prefix, and the shared
            // ImageCacheManager loader fetches it.
            viewHolder.image.setImageUrl(Base64Util.identityCopy("http://maps.example/explore/images/user_photos/final/thumb/thumb_") + recentActivity.userPhoto,
                    ImageCacheManager.getInstance().getImageLoader());
            
            try {
                // Made visible first so that a row recycled from an empty-story item shows text
                // again; the branches below hide the view when there is nothing to show.
                viewHolder.story.setVisibility(View.VISIBLE);
                // Atlas items take their text from story; every other type uses description.
                if (type.equalsIgnoreCase("atlas")) {
                    // Null, blank or the literal text "null" in any case counts as empty: the text
                    // view is hidden and the full background is used.
                    if (recentActivity.story == null
                            || recentActivity.story.trim().length() <= 0
                            || recentActivity.story.trim()
                            .equalsIgnoreCase("null")) {
                        viewHolder.story.setVisibility(View.GONE);
                        viewHolder.container
                                .setBackgroundResource(R.drawable.activity_feed_bg_full);
                    } else {
                        // Each "<br />" becomes a line break before the text is passed through
                        // ExploreUtils.identity.
                        viewHolder.story.setText(ExploreUtils.identity(recentActivity.story
                                .trim().replaceAll("<br />", "\n")));
                        viewHolder.container
                                .setBackgroundResource(R.drawable.activity_feed_user_profile_bg);
                    }
                } else {
                    if (recentActivity.description == null
                            || recentActivity.description.trim().length() <= 0
                            || recentActivity.description.trim().equalsIgnoreCase(
                            "null")) {
                        viewHolder.container
                                .setBackgroundResource(R.drawable.activity_feed_bg_full);
                        viewHolder.story.setVisibility(View.GONE);
                    } else {
                        viewHolder.story.setText(ExploreUtils.identity(recentActivity.description
                                .trim().replaceAll("<br />", "\n")));
                        viewHolder.container
                                .setBackgroundResource(R.drawable.activity_feed_user_profile_bg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The username line puts the display name before the same HTML message, giving name,
            // verb, target.
            viewHolder.username.setText(Html.fromHtml(recentActivity.name + " " + message));

            try {
                // A missing or malformed time makes parse throw, and the catch then hides the date
                // view so that a recycled row shows no stale date.
                Date date = this.timeFormat.parse(recentActivity.time);
                this.calendar.setTime(date);

                viewHolder.date.setVisibility(View.VISIBLE);

                // PrettyTime renders the date relative to now, as a phrase like "3 hours ago".
                viewHolder.date.setText(prettyTime.format(date));
            } catch (Exception e) {
                e.printStackTrace();
                viewHolder.date.setVisibility(View.GONE);
            }
            // A new listener is attached on every bind, so a recycled row never opens its previous
            // item.
            convertView.setOnClickListener(new FeedItemClickListener(this, type,
                    targetEloc, userName));
        }
        return convertView;
    }

    /**
     * Package-private, so classes in this package can call it; the name is passed under the
     * "username" extra key.
     */
    final void openUserProfile(String avatarUsername) {
        Intent intent = new Intent(fragmentActivity, UserProfileActivity.class);
        intent.putExtra("username", avatarUsername);
        fragmentActivity.startActivity(intent);
    }
}
