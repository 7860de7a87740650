/*
 * Shows a list of HomeIcon entries as a grid of cells. Each cell is a single label whose text is
 * the icon's name and whose top compound drawable is the icon's resource. getView inflates
 * home_grid_layout only when no recycled view is given, and keeps the label in a
 * HomeIconViewHolder stored as the view's tag.
 */
package com.weldazo.explore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldazo.explore.R;
import com.weldazo.explore.data.HomeIcon;

import java.util.List;

public final class HomeIconAdapter extends BaseAdapter {

    private Context context;
    private List<HomeIcon> icons;

    public HomeIconAdapter(Context context, List<HomeIcon> icons) {
        this.context = context;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return icons.size();
    }

    @Override
    public Object getItem(int position) {
        return icons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids do not tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HomeIcon icon = icons.get(position);

        HomeIconViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_grid_layout, null);

            viewHolder = new HomeIconViewHolder();
            viewHolder.label = (TextView) convertView.findViewById(R.id.tvName);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HomeIconViewHolder) convertView.getTag();
        }

        viewHolder.label.setText(icon.getName());
        // The resource id goes in the top slot, and the zeros leave the left, right and bottom
        // slots empty.
        viewHolder.label.setCompoundDrawablesWithIntrinsicBounds(0, icon.getIconResId(), 0, 0);

        return convertView;
    }
}
