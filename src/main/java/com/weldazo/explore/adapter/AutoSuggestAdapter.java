/*
 * Shows each POI autocomplete suggestion as a single text row from auto_list, labelled with the
 * suggestion's address. Rows are recycled through an AutoSuggestViewHolder stored in the row tag,
 * so the label lookup runs once per inflated row.
 */
package com.weldazo.explore.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.weldazo.explore.R;
import com.weldazo.explore.api.model.POIAuto;

import java.util.List;

public final class AutoSuggestAdapter extends BaseListAdapter<POIAuto> {
    private LayoutInflater inflater;
    Activity ownerActivity;

    public AutoSuggestAdapter(Activity activity, List<POIAuto> items) {
        super(activity, items);
        this.ownerActivity = activity;
        // Created once from the owning activity and reused for every inflation.
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public final View bindView(int itemPosition, View convertView) {
        POIAuto suggestion = items.get(itemPosition);

        AutoSuggestViewHolder mViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.auto_list, null);
            mViewHolder = new AutoSuggestViewHolder(this);
            mViewHolder.label = (TextView) convertView
                    .findViewById(R.id.auto_list_item);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (AutoSuggestViewHolder) convertView.getTag();
        }
        // Runs for fresh and recycled rows alike and overwrites any earlier label.
        mViewHolder.label.setText(suggestion.getAddr());
        return convertView;
    }
}
