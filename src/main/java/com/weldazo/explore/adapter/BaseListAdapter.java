/*
 * Shared BaseAdapter base: it holds the backing list and owning activity, answers count, item and
 * id queries (ids are positions), and passes each getView to the subclass's bindView.
 */
package com.weldazo.explore.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Activity activity;
    protected List<T> items;

    public BaseListAdapter(Activity activity, List<T> items) {
        this.items = items;
        this.activity = activity;
    }

    /**
     * Inserts in place without notifying the list; the caller must call notifyDataSetChanged for
     * the change to show.
     */
    public final void addFirst(T item) {
        items.add(0, item);
    }

    public abstract View bindView(int position, View convertView);

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public final List<T> getItems() {
        return this.items;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = bindView(position, convertView);
        return view;
    }

    /**
     * Null or empty input is ignored; a null backing list is replaced with a new one before
     * appending, and no notification is sent.
     */
    public final void appendItems(List<T> items) {
        if ((items != null) && (items.size() > 0)) {
            if (this.items == null)
                this.items = new ArrayList<T>();
            this.items.addAll(items);
        }
    }
}
