/*
 * Click handler that opens DirectionActivity for one map item, passing the item's name and point
 * as intent extras.
 */
package com.weldazo.explore;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.weldazo.explore.data.MapItem;

final class DirectionClickListener implements View.OnClickListener {
    final MapActivity activity;
    final MapItem item;

    DirectionClickListener(MapActivity activity, MapItem mapItem) {
        this.activity = activity;
        this.item = mapItem;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent( activity, DirectionActivity.class );
        // Extras use the keys "activity" (always false here), "poiname" and "end"; the point is
        // cast to Parcelable, so getPoint() must return a Parcelable or the cast throws.
        intent.putExtra( "activity",false);
        intent.putExtra( "poiname", item.getName() );
        intent.putExtra( "end", (Parcelable) this.item.getPoint() );
        activity.startActivity( intent );
    }
}
