/*
 * Fetches one page of recommendations for the fragment's type, location and page, and runs on its
 * own thread started by loadData. The outcome reaches the fragment only as an empty handler
 * message. Just before sending it, the task writes the new adapter or item list into fragment
 * fields so that the handler can read them.
 */
package com.weldazo.explore.fragment;

import com.weldazo.explore.api.request.RecommendedApi;
import com.weldazo.explore.api.response.RecommendedResponse;
import com.weldazo.explore.adapter.RecommendedAdapter;

final class RecommendedFetchTask
    implements Runnable
{
    final ShowcaseFragment fragment;

    RecommendedFetchTask(ShowcaseFragment showcaseFragment)
    {
        fragment = showcaseFragment;
    }

    @Override
    public final void run()
    {
        RecommendedResponse recommendedResponse = null;
        new RecommendedApi();
        try {
            // Longitude is passed before latitude. An exception leaves the response null, which is
            // reported the same way as a missing response.
            recommendedResponse = RecommendedApi.fetchRecommended(fragment.recommendedType, fragment.location.getLongitude(), fragment.location.getLatitude(), fragment.page);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();

        }
        if(recommendedResponse == null)
        {
            fragment.handler.sendEmptyMessage(0);
            return;
        }
        // Only code 201 carries items: the first page creates the adapter with them, and later
        // pages store them in recommendedItems for the handler.
        if(recommendedResponse.response == 201)
        {
            if(fragment.recommendedAdapter == null)
                fragment.recommendedAdapter = new RecommendedAdapter(fragment.getActivity(), recommendedResponse.data, fragment.recommendedType);
            else
                fragment.recommendedItems = recommendedResponse.data;
            fragment.handler.sendEmptyMessage(1);
        } else
        if(recommendedResponse.response == 101)
        {
            fragment.handler.sendEmptyMessage(2);
            return;
        } else
        {
            fragment.handler.sendEmptyMessage(3);
            return;
        }
    }
}
