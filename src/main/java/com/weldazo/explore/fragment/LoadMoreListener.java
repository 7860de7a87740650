/*
 * Scroll callback for the endless list: it loads the next page without the progress indicator
 * while the fragment still has more data, and otherwise shows a short toast.
 */
package com.weldazo.explore.fragment;

import android.widget.Toast;

import com.weldazo.custom.widget.EndlessListener;

final class LoadMoreListener
    implements EndlessListener
{
    final ShowcaseFragment fragment;

    LoadMoreListener(ShowcaseFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean loadMore()
    {
        if(fragment.hasMore)
            fragment.loadData(false);
        else
            Toast.makeText(fragment.getActivity(), "No more data to load", Toast.LENGTH_SHORT).show();
        // The result tells the list whether a load was started.
        return fragment.hasMore;
    }
}
