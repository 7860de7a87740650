/*
 * Binds nearby points of interest to list rows, each showing a name, an address, a distance view
 * and a mini compass aimed at the place. The constructor takes the current location from the app's
 * live sensor data, or else from the saved location. bindView registers each row's distance and
 * compass views in two sets. updateLocation and updateBearing then push new readings straight to
 * those views without rebinding. notifyDataSetChanged empties both sets, and rows register again
 * as they are bound.
 */
package com.weldazo.explore.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.weldazo.compass.AngleUtils;
import com.weldazo.compass.CompassMiniViewBlack;
import com.weldazo.compass.CompassSensorData;
import com.weldazo.compass.DistanceView;
import com.weldazo.explore.Explore;
import com.weldazo.explore.R;
import com.weldazo.explore.data.LocationInfo;
import com.weldazo.explore.helpers.SavedLocationStore;
import com.weldazo.geopoint.Geopoint;
import com.weldazo.poi.model.POIExtended;

import java.text.DecimalFormat;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PoiListAdapter extends BaseListAdapter<POIExtended> {

    private static final String TAG = PoiListAdapter.class.getSimpleName();

    private Geopoint currentLocation = null;
    private float bearing = 0;

    private Activity ownerActivity;
    private List<POIExtended> pois;

    /**
     * Kept in a LinkedHashSet, so a recycled view that is bound again is held once, in the order
     * it was first bound.
     */
    private final Set<DistanceView> distanceViews = new LinkedHashSet<DistanceView>();
    private final Set<CompassMiniViewBlack> compassViews = new LinkedHashSet<CompassMiniViewBlack>();

    /**
     * The "#.#" pattern keeps at most one decimal digit: 2.0 prints as "2" and 2.34 as "2.3".
     */
    DecimalFormat distanceFormat;

    public PoiListAdapter(Activity activity, List<POIExtended> list) {
        super(activity, list);
        final CompassSensorData sensorData = Explore.getInstance().getLocation();
        // The live location is used only when its longitude is above 1.0. Any other value falls
        // back to the saved location, whose values are divided by 1E6, so 28613939 becomes
        // 28.613939.
        if (sensorData != null && sensorData.getLocation().getLongitude() > 1.0d) {
            currentLocation = sensorData.getLocation();
        } else {
            LocationInfo info = SavedLocationStore.loadLocation(activity);
            currentLocation = new Geopoint(info.getLatitude() / 1E6,
                    info.getLongitude() / 1E6);
        }
        ownerActivity = activity;
        pois = list;
        distanceFormat = new DecimalFormat("#.#");
    }

    @Override
    public final View bindView(int position, View convertView) {
        final POIExtended poi = pois.get(position);

        PoiViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(ownerActivity).inflate(
                    R.layout.nearby_list_item, null);

            viewHolder = new PoiViewHolder();
            viewHolder.poiName = (TextView) convertView.findViewById(R.id.poi_name);
            viewHolder.address = (TextView) convertView.findViewById(R.id.poi_address);
            viewHolder.extras = (TextView) convertView.findViewById(R.id.poi_extras);
            viewHolder.distance = (DistanceView) convertView
                    .findViewById(R.id.poi_distance);
            viewHolder.compass = (CompassMiniViewBlack) convertView
                    .findViewById(R.id.direction);
            
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PoiViewHolder) convertView.getTag();
        }

        // Every row gets the same full background.
        convertView.setBackgroundResource(R.drawable.activity_feed_bg_full);

        viewHolder.poiName.setText(poi.poiName);
        viewHolder.address.setText(poi.getAddress());

        // The extras line shows the same fixed italic text for every row.
        viewHolder.extras.setText(Html.fromHtml("<i>not Available</i>"));

        distanceViews.add(viewHolder.distance);
        // poi.y is passed first and poi.x second, the same latitude-then-longitude order used in
        // the constructor.
        viewHolder.distance.setDestination(new Geopoint(poi.y, poi.x));

        final Geopoint poiLocation = new Geopoint(poi.y, poi.x);
        viewHolder.compass.setDestination(poiLocation);
        compassViews.add(viewHolder.compass);
        viewHolder.compass.setVisibility(View.VISIBLE);
        // set current bearing
        viewHolder.compass.setBearing(bearing);

        // The compass needs a location with longitude above 1.0 and is hidden otherwise. The
        // distance view below is shown whenever any location exists.
        if (currentLocation != null && currentLocation.getLongitude() > 1.0d) {
            viewHolder.compass.updateLocation(currentLocation);
        } else {
            viewHolder.compass.setVisibility(View.GONE);
        }
        
        viewHolder.distance.setVisibility(View.VISIBLE);
        if (currentLocation != null) {
            viewHolder.distance.updateLocation(currentLocation);
        } else {
            viewHolder.distance.setVisibility(View.GONE);
        }

        return convertView;
    }

    public final void updateLocation(Geopoint geopoint) {
        // Null locations and those with longitude below 1 are ignored. An accepted location is
        // kept for later binds and pushed to every registered view.
        if (geopoint != null && !(geopoint.getLongitude() < 1)) {
            currentLocation = geopoint;
            for (DistanceView dv : distanceViews) {
                dv.updateLocation(geopoint);
            }
            
            for (CompassMiniViewBlack cv : compassViews) {
                cv.updateLocation(geopoint);
            }
        }
    }

    public final void updateBearing(float newBearing) {
        // The change is dropped when the absolute angleDifference between the old and new bearing
        // is under 5. Otherwise the new bearing is stored and sent to every registered compass.
        if (!(Math.abs(AngleUtils.angleDifference(bearing, newBearing)) < 5)) {
            bearing = newBearing;
            for (CompassMiniViewBlack cv : compassViews) {
                cv.setBearing(bearing);
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // The sets are cleared after the superclass notify, and rows add their views back when
        // they are bound next.
        super.notifyDataSetChanged();
        distanceViews.clear();
        compassViews.clear();
    }
}
