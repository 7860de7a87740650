/*
 * Lists recommended places; each row shows name, address, type, a photo, a distance view and a
 * mini compass aimed at the place. bindView registers every distance and compass view it binds.
 * updateLocation and updateAzimuth push new values to all registered views without rebinding.
 * notifyDataSetChanged empties those registries, so only views bound after a change get later
 * updates. The location comes from live sensor data when usable and from the saved location store
 * otherwise.
 */
package com.weldazo.explore.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.weldazo.compass.AngleUtils;
import com.weldazo.compass.CompassMiniView;
import com.weldazo.compass.CompassSensorData;
import com.weldazo.compass.DistanceView;
import com.weldazo.explore.Explore;
import com.weldazo.explore.R;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.api.model.Recommended;
import com.weldazo.explore.data.LocationInfo;
import com.weldazo.explore.helpers.SavedLocationStore;
import com.weldazo.explore.image.ImageCacheManager;
import com.weldazo.geopoint.Geopoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class RecommendedAdapter extends BaseListAdapter<Recommended> {
    /**
     * Shared by every instance; the synchronized wrapper serializes single calls, but iterating it
     * still requires the caller to lock the list.
     */
    static final List<String> pendingUrls = Collections
            .synchronizedList(new LinkedList<String>());
    @SuppressWarnings("unused")
    private static final String logTag = RecommendedAdapter.class
            .getSimpleName();
    /**
     * Insertion-ordered sets, so a recycled view bound again for another position is held only
     * once.
     */
    private final Set<CompassMiniView> compassViews = new LinkedHashSet<CompassMiniView>();
    private final Set<DistanceView> distanceViews = new LinkedHashSet<DistanceView>();
    private AbsListView.LayoutParams layoutParams;
    private Activity ownerActivity;
    private Geopoint location = null;
    /**
     * Last applied heading; bindView gives it to every compass, and updateAzimuth replaces it only
     * on a large enough change.
     */
    private float azimuth = 0.0F;
    private int listMode;

    public RecommendedAdapter(Activity activity,
                              ArrayList<Recommended> items, int mode) {
        super(activity, items);
        // Each row is a third of the screen height, or 300 when the height is not positive; a
        // screenHeight of 1920 gives rows of 640.
        if (Explore.screenHeight > 0)
            this.layoutParams = new AbsListView.LayoutParams(
                    new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Explore.screenHeight
                            / 3));
        else
            this.layoutParams = new AbsListView.LayoutParams(
                    new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 300));

        CompassSensorData sensorData = Explore.getInstance().getLocation();
        // A null sensor reading, or a latitude of 1.0 or less, counts as no usable fix, and the
        // saved location is used instead.
        if ((sensorData != null) && (sensorData.getLocation().getLatitude() > 1.0D))
            this.location = sensorData.getLocation();
        else {
            // For example, a stored latitude of 28613900 becomes 28.6139 degrees after the
            // division below.
            LocationInfo locationInfo = SavedLocationStore.loadLocation(activity);

            // stored coordinates are in micro-degrees
            this.location = new Geopoint(
                    locationInfo.getLatitude() / 1000000.0D,
                    locationInfo.getLongitude() / 1000000.0D);
        }
        this.ownerActivity = activity;
        this.listMode = mode;
    }

    @Override
    public final View bindView(int itemPosition, View convertView) {
        Recommended recommended = items.get(itemPosition);

        RecommendedViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.ownerActivity).inflate(
                    R.layout.recommonded_list_item, null);
            viewHolder = new RecommendedViewHolder();

            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.recommonded_name);
            viewHolder.addressView = (TextView) convertView
                    .findViewById(R.id.recommonded_address);
            viewHolder.extrasView = (TextView) convertView
                    .findViewById(R.id.recommonded_extras);
            viewHolder.distanceView = (DistanceView) convertView
                    .findViewById(R.id.recommonded_distance);
            viewHolder.imageView = (NetworkImageView) convertView
                    .findViewById(R.id.recommonded_image);
            viewHolder.compassView = (CompassMiniView) convertView
                    .findViewById(R.id.direction);

            viewHolder.imageView.setDefaultImageResId(R.color.grey_text);
            convertView.setTag(viewHolder);
            // The fixed row height is applied only at inflation; recycled rows keep it.
            convertView.setLayoutParams(this.layoutParams);
        } else {
            viewHolder = (RecommendedViewHolder) convertView.getTag();
        }

        convertView.setBackgroundResource(R.drawable.list_selector_invert);

        // Concatenating with an empty string turns a null name or address into the text "null"
        // instead of throwing.
        viewHolder.nameView.setText(""
                + recommended.placeName);
        viewHolder.addressView.setText(""
                + recommended.address);
        viewHolder.extrasView.setText(
                recommended.type);

        // Registered on every bind; the set ignores a view already present.
        this.distanceViews.add(viewHolder.distanceView);
        viewHolder.distanceView.setTarget(new Geopoint(
                recommended.latitude, recommended.longitude));

        new StringBuilder()
                .append(recommended.latitude)
                .append(",")
                .append(recommended.longitude);
        Geopoint geopoint = new Geopoint(recommended.latitude,
                recommended.longitude);

        viewHolder.compassView.setTarget(geopoint);
        this.compassViews.add(viewHolder.compassView);
        // The image name is poiId plus ".jpg" appended to a fixed media prefix, loaded through the
        // shared image loader.
        viewHolder.imageView.setImageUrl(
                Base64Util.identityCopy("https://papi.example/media/explore/medium/")
                        + recommended.poiId
                        + ".jpg",
                ImageCacheManager.getInstance().getImageLoader());

        // Visibility is reset on every bind because the row may have been hidden for an earlier
        // item.
        viewHolder.compassView.setVisibility(View.VISIBLE);
        viewHolder.compassView.setAzimuth(this.azimuth);

        // The compass needs a latitude above 1.0, while the distance view below needs only a
        // non-null location.
        if ((this.location != null) && (this.location.getLatitude() > 1.0D))
            viewHolder.compassView.setCurrentLocation(this.location);
        else
            viewHolder.compassView.setVisibility(View.GONE);

        viewHolder.distanceView.setVisibility(View.VISIBLE);
        if (this.location != null)
            viewHolder.distanceView.setCurrentLocation(this.location);
        else
            viewHolder.distanceView.setVisibility(View.GONE);

        return convertView;
    }

    public final void updateLocation(Geopoint newLocation) {
        // Stored even when null or unusable, so the next bindView hides views to match.
        this.location = newLocation;

        // Views are updated only when the new location is non-null with a latitude of at least
        // 1.0; otherwise the registered views keep their old location.
        if ((newLocation != null) && !(newLocation.getLatitude() < 1.0D)) {
	        Iterator<DistanceView> distanceIterator = this.distanceViews.iterator();
	        DistanceView distanceView;
	        while (distanceIterator.hasNext()) {
	            distanceView = distanceIterator.next();
	            // Shows again any distance views that bindView hid while no location was known.
	            if (distanceView.getVisibility() != View.VISIBLE)
	                distanceView.setVisibility(View.VISIBLE);
	            distanceView.setCurrentLocation(this.location);
	        }
	        Iterator<CompassMiniView> compassIterator = this.compassViews.iterator();
	        CompassMiniView compassMiniView;
	        while (compassIterator.hasNext()) {
	            compassMiniView = compassIterator.next();
	            compassMiniView.setCurrentLocation(this.location);
	            compassMiniView.setVisibility(View.VISIBLE);
	        }
        }
    }

    /**
     * The threshold is checked against this.azimuth, which changes only when a reading passes it,
     * so each reading is measured from the last applied heading rather than from the previous
     * call.
     */
    public final void updateAzimuth(float azimuth) {
        // heading changes under 5 degrees are ignored
        if (!(Math.abs(AngleUtils.difference(this.azimuth, azimuth)) < 5.0F)) {
            this.azimuth = azimuth;
            Iterator<CompassMiniView> compassIterator = this.compassViews.iterator();
            while (compassIterator.hasNext()) {
                CompassMiniView compassMiniView = compassIterator.next();
                // Compasses hidden for lack of a location reappear only once a location with
                // latitude above 1.0 is known.
                if (compassMiniView.getVisibility() != View.VISIBLE
                        && (this.location != null) && (this.location.getLatitude() > 1.0D))
                    compassMiniView.setVisibility(View.VISIBLE);
                compassMiniView.setAzimuth(this.azimuth);
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        this.distanceViews.clear();
        this.compassViews.clear();
    }
}
