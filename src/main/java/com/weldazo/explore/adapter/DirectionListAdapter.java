/*
 * Builds each row of a route's turn-by-turn direction list from the Advise items held by
 * BaseListAdapter. bindView inflates a new row or reuses an old one, and keeps the row's child
 * views in a DirectionViewHolder stored as the row's tag. It then fills in the advice text, a
 * distance label taken from the next item's meters, a "Go" label with the gap between this item's
 * meters and the next item's, and a step icon looked up by name. The last row is styled
 * differently: its distance container is hidden and it gets a different background.
 */
package com.weldazo.explore.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldazo.custom.widget.FontLoader;
import com.weldazo.explore.R;
import com.weldazo.routing.model.latest.Advise;
import com.weldazo.routing.model.latest.Trip;

import java.util.List;

public class DirectionListAdapter extends BaseListAdapter<Advise> {

    private static final String TAG = DirectionListAdapter.class
            .getSimpleName();

    /**
     * Set from the activity passed to the constructor; used to reach the inflater service, fonts,
     * resources and the package name.
     */
    private Context context;

    public DirectionListAdapter(Activity activity, List<Advise> advises) {
        super(activity, advises);
        context = activity;
    }

    @Override
    public final View bindView(int position, View oldView) {

        DirectionViewHolder viewHolder;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null oldView means there is no recycled row, so the layout is inflated and its child
        // views are looked up once and stored as the tag. A recycled row reuses the holder it
        // already stores.
        if (oldView == null) {
            viewHolder = new DirectionViewHolder();
            oldView = inflater.inflate(R.layout.direction_list_item, null);
            viewHolder.distanceText = (TextView) oldView
                    .findViewById(R.id.direction_cummulative_distance);
            viewHolder.goNextText = (TextView) oldView
                    .findViewById(R.id.direction_advises_go_next_text);
            viewHolder.adviseText = (TextView) oldView
                    .findViewById(R.id.direction_advises_text);

            viewHolder.stepIcon = (ImageView) oldView
                    .findViewById(R.id.direction_steps);

            // The typeface is set only when the row is created, and recycled rows keep it.
            viewHolder.distanceText.setTypeface(FontLoader.getTypeface(context,"Roboto-BoldItalic.ttf"));

            viewHolder.container = oldView
                    .findViewById(R.id.direction_distance_container);
            oldView.setTag(viewHolder);
        } else {
            viewHolder = (DirectionViewHolder) oldView.getTag();
        }

        Advise advise = items.get(position);

        viewHolder.adviseText.setText(Html.fromHtml(advise.getText()));
        // The distance label shows the formatted meters of the next item. The last row has no next
        // item, so its label is emptied.
        if (items.size() - 1 == position) {
            viewHolder.distanceText.setText("");
        } else if (items.size() - 1 > position) {
            viewHolder.distanceText.setText(Trip.getLength(items.get(position + 1).getMeters()));
        }

        // The last row hides the distance container and uses the full background, while every
        // other row shows the container with the normal background. Both branches set the distance
        // text again, to the same values as the block above.
        if (items.size() - 1 == position) {
            viewHolder.container.setVisibility(View.GONE);
            viewHolder.distanceText.setText("");
            viewHolder.adviseText
                    .setBackgroundResource(R.drawable.activity_feed_user_profile_full);
        } else if (items.size() - 1 > position) {
            viewHolder.container.setVisibility(View.VISIBLE);
            viewHolder.distanceText.setText(Trip.getLength(items.get(position + 1).getMeters()));
            viewHolder.adviseText
                    .setBackgroundResource(R.drawable.activity_feed_user_profile_bg);
        }

        // The "Go" text is the next item's meters minus this item's, so 1200 followed by 1500
        // shows Trip.getLength(300). A difference of zero or less hides the label, and so does the
        // last row.
        if(position < getCount() - 1){
            if(items.get(position+1).getMeters()-advise.getMeters()>0){
                viewHolder.goNextText.setText("Go "+Trip.getLength(items.get(position+1).getMeters()-advise.getMeters()));
                viewHolder.goNextText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.goNextText.setVisibility(View.GONE);
            }
        } else if (position == getCount() - 1) {
            viewHolder.goNextText.setVisibility(View.GONE);
        }

        try {

            // The icon is resolved by the name "step_" plus the icon id. getIdentifier returns 0
            // when no drawable has that name, and then a transparent image is set so a recycled
            // row does not keep its previous icon.
            String dynamicImageIdString = "step_" + advise.getIcon_id();
            int dynamicImageId = context.getResources().getIdentifier(
                    dynamicImageIdString, "drawable", context.getPackageName());

            if (dynamicImageId != 0) {
                viewHolder.stepIcon.setImageResource(dynamicImageId);
            } else {
                viewHolder.stepIcon.setImageResource(android.R.color.transparent);
            }

        } catch (Exception e) {
        }
        return oldView;

    }

}
