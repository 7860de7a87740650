/*
 * TextWatcher that debounces typing in a search field into location-suggestion requests. Each
 * change resets a 500 ms timer on its Handler, and when it fires an ElocationSearchTask sends the
 * request. The task's response listener then calls showResults to fill the ListView. When built
 * with the four-argument constructor, it also hides a GridView while suggestions are listed.
 */
package com.weldazo.explore.search;

import android.app.Activity;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.weldazo.explore.AppRequests;
import com.weldazo.explore.adapter.ElocationSuggestAdapter;
import com.weldazo.explore.api.model.ElocationAuto;

import java.util.Arrays;

public class ElocationSearchWatcher implements TextWatcher
{
    protected static final String TAG = ElocationSearchWatcher.class.getSimpleName();
    /**
     * Taken from AppRequests; ElocationSearchTask reads it directly to cancel and add requests.
     */
    RequestQueue requestQueue;
    EditText searchText;
    private Handler handler;
    private Activity activity;
    private ListView listView;
    private GridView gridView;

    public ElocationSearchWatcher(Activity activity, ListView listView, EditText searchText)
    {
        this.activity = activity;
        this.searchText = searchText;
        this.requestQueue = AppRequests.getRequestQueue();
        this.listView = listView;
        // A Handler built on the constructing thread, so delayed search tasks run on that thread's
        // looper.
        this.handler = new Handler();
    }

    public ElocationSearchWatcher(Activity activity, ListView listView, EditText searchText, GridView gridView)
    {
        this(activity, listView, searchText);
        this.gridView = gridView;

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        if (gridView != null)
        {
            // The grid is hidden only while the list holds at least one suggestion and the field
            // is non-empty; clearing the text shows it again.
            if ((listView.getAdapter() != null) && (listView.getAdapter().getCount() > 0) && (s.length() > 0))
            {
                gridView.setVisibility(GridView.GONE);
            }
            else
            {
                gridView.setVisibility(GridView.VISIBLE);
            }

        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after){



    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count){
        // Removing every pending task first means only the last change within 500 ms runs: typing
        // "a" then "b" quickly runs just the task for "ab".
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(new ElocationSearchTask(this, s, count), 500L);
    }

    final synchronized void showResults(ElocationAuto[] results){

        // Each result set gets a fresh adapter, replacing whatever the list showed before.
        ElocationSuggestAdapter adapter = new ElocationSuggestAdapter(this.activity, Arrays.asList(results));

        this.listView.setAdapter(adapter);

    }
}
