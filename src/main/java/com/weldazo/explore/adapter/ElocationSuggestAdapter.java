/*
 * Fills a suggestion list with one row per ElocationAuto, showing its address. A freshly inflated
 * row gets an ElocationSuggestViewHolder stored in its tag, so the TextView lookup runs once per
 * inflated row and recycled rows reuse it.
 */
package com.weldazo.explore.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.weldazo.explore.R;
import com.weldazo.explore.api.model.ElocationAuto;

import java.util.List;

public final class ElocationSuggestAdapter extends BaseListAdapter<ElocationAuto> {
	
	Activity activity;
	
	private LayoutInflater inflater;
	
	public ElocationSuggestAdapter(Activity activity, List<ElocationAuto> results) {
		super(activity, results);
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}
	

	@Override
	public final View bindView(int position, View convertView) {
		ElocationAuto result = items.get(position);
		
		ElocationSuggestViewHolder viewHolder = null;
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.auto_list, null);
			viewHolder = new ElocationSuggestViewHolder(this);
			viewHolder.text = (TextView) convertView.findViewById(R.id.auto_list_item);
			convertView.setTag(viewHolder);
		} else {
			// The tag is set whenever this adapter inflates a row, so the cast holds for rows it
			// made.
			viewHolder = (ElocationSuggestViewHolder) convertView.getTag();
		}
		
		viewHolder.text.setText(result.getAddr());
		
		return convertView;
	}
}
