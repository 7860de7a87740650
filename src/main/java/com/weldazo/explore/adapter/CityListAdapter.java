/*
 * Renders a list of City items, showing only each city's name in a row view that may be recycled.
 */
package com.weldazo.explore.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.weldazo.explore.R;
import com.weldazo.explore.api.model.City;

import java.util.List;

public class CityListAdapter extends BaseListAdapter<City>  {

	private static final String TAG = CityListAdapter.class.getSimpleName();
	
	private Activity activity;
	
	/**
	 * Same list handed to the superclass; bindView reads it by position.
	 */
	private List<City> cities;
	
	public CityListAdapter(Activity activity, List<City> cityList) {
		super(activity, cityList);
		this.activity = activity;
		cities = cityList;
	}

	@Override
	public final View bindView(int position, View convertView) {
		// Position indexes the constructor's list, so it must be below its size.
		City city = cities.get(position);
		CityViewHolder viewHolder = null;
		// The row is inflated and its name view cached in a CityViewHolder tag only when no
		// recycled view is given; recycled rows read that tag back.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.city_list_item, null);
			viewHolder = new CityViewHolder();
			viewHolder.name  = (TextView) convertView.findViewById(R.id.city_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CityViewHolder) convertView.getTag();
		}
		
		new StringBuilder().append(city.y).append(", ").append(city.x);
		viewHolder.name.setText(city.city);
		
		return convertView;
	}

	
}
