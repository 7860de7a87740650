/*
 * Holds the label of one suggestion row plus a reference back to its adapter.
 */
package com.weldazo.explore.adapter;

import android.widget.TextView;

final class AutoSuggestViewHolder {
    final AutoSuggestAdapter adapter;
    TextView label;

    AutoSuggestViewHolder(AutoSuggestAdapter adapter) {
        this.adapter = adapter;
    }
}
