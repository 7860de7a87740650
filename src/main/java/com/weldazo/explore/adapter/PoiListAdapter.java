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

    private Activity activity12;
    private List<POIExtended> pois;

    private final Set<DistanceView> distanceViews = new LinkedHashSet<DistanceView>();
    private final Set<CompassMiniViewBlack> compassViews = new LinkedHashSet<CompassMiniViewBlack>();

    DecimalFormat distanceFormat;

    public PoiListAdapter(Activity activity, List<POIExtended> list) {
        super(activity, list);
        final CompassSensorData bearing = Explore.getInstance().getLocation();
        if (bearing != null && bearing.getLocation().getLongitude() > 1.0d) {
            currentLocation = bearing.getLocation();
        } else {
            LocationInfo info = SavedLocationStore.loadLocation(activity);
            currentLocation = new Geopoint(info.getLatitude() / 1E6,
                    info.getLongitude() / 1E6);
        }
        activity12 = activity;
        pois = list;
        distanceFormat = new DecimalFormat("#.#");
    }

    @Override
    public final View bindView(int i, View convertView) {
        final POIExtended p = pois.get(i);

        PoiViewHolder h;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity12).inflate(
                    R.layout.nearby_list_item, null);

            h = new PoiViewHolder();
            h.poiName = (TextView) convertView.findViewById(R.id.poi_name);
            h.address = (TextView) convertView.findViewById(R.id.poi_address);
            h.extras = (TextView) convertView.findViewById(R.id.poi_extras);
            h.distance = (DistanceView) convertView
                    .findViewById(R.id.poi_distance);
            h.compass = (CompassMiniViewBlack) convertView
                    .findViewById(R.id.direction);
            
            convertView.setTag(h);
        } else {
            h = (PoiViewHolder) convertView.getTag();
        }

        convertView.setBackgroundResource(R.drawable.activity_feed_bg_full);

        h.poiName.setText(p.poiName);
        h.address.setText(p.getAddress());

        h.extras.setText(Html.fromHtml("<i>not Available</i>"));

        distanceViews.add(h.distance);
        h.distance.setDestination(new Geopoint(p.y, p.x));

        final Geopoint poiLocation = new Geopoint(p.y, p.x);
        h.compass.setDestination(poiLocation);
        compassViews.add(h.compass);
        h.compass.setVisibility(View.VISIBLE);
        // set current bearing
        h.compass.setBearing(bearing);

        if (currentLocation != null && currentLocation.getLongitude() > 1.0d) {
            h.compass.updateLocation(currentLocation);
        } else {
            h.compass.setVisibility(View.GONE);
        }
        
        h.distance.setVisibility(View.VISIBLE);
        if (currentLocation != null) {
            h.distance.updateLocation(currentLocation);
        } else {
            h.distance.setVisibility(View.GONE);
        }

        return convertView;
    }

    public final void updateLocation(Geopoint geopoint) {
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

    public final void updateBearing(float f) {
        if (!(Math.abs(AngleUtils.angleDifference(bearing, f)) < 5)) {
            bearing = f;
            for (CompassMiniViewBlack cv : compassViews) {
                cv.setBearing(bearing);
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        distanceViews.clear();
        compassViews.clear();
    }
}
