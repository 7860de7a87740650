/*
 * Backs the pin's photo grid directly with the fragment's imageFiles list, showing one thumbnail
 * per file with a delete button. Deleting removes the file from that shared list, so the next post
 * uploads one file fewer. Rows are recycled through ImageViewHolder.
 */
package com.weldazo.explore.fragment;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.weldazo.explore.R;

import java.io.File;

final class ImageGridAdapter extends BaseAdapter implements
        OnClickListener {

    final AddPinFragment fragment;

    private Context context;

    public ImageGridAdapter(AddPinFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final Object getItem(int position) {
        // The position itself stands for the item; the rows read from imageFiles directly instead.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        File file = fragment.imageFiles.get(position);

        ImageViewHolder holder;

        // Inflates and caches the view lookups only for a new row; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.pin_grid_imageview, null);

            holder = new ImageViewHolder();
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.pin_imageView);

            holder.deleteButton = (ImageButton) convertView
                    .findViewById(R.id.delete_image);

            convertView.setTag(holder);

        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        // The tag must be reset on every bind, because a recycled row may have been showing a
        // different position.
        holder.deleteButton.setTag(position);
        holder.deleteButton.setOnClickListener(this);
        holder.imageView.setImageURI(Uri.parse(file.toString()));
        return convertView;
    }

    @Override
    public final int getCount() {
        return fragment.imageFiles.size();
    }

    @Override
    public final void onClick(View view) {

        switch (view.getId()) {

        case R.id.delete_image:
            // Unboxing to int makes ArrayList.remove drop the entry at that index rather than look
            // for an equal object. With three files, deleting position 1 leaves the former first
            // and third.
            int position = (Integer) view.getTag();
            fragment.imageFiles.remove(position);
            notifyDataSetChanged();
            break;

        default:
            break;
        }
    }
}
