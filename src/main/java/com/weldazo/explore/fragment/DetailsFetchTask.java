/*
 * Fetches place details for the fragment's eloc on a background thread and reports the outcome to
 * the fragment's handler as a message code. Any exception is treated as a null response and sends
 * code 0.
 */
package com.weldazo.explore.fragment;

import com.weldazo.explore.api.request.PoiDetailsApi;
import com.weldazo.explore.api.response.POIDetailsResponse;

final class DetailsFetchTask implements Runnable
{
    final NearbyDetailFragment fragment;
    
    DetailsFetchTask(NearbyDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        POIDetailsResponse response;
        try
        {
            response = PoiDetailsApi.fetchPoiDetails(fragment.eloc);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            response = null;
        }
        if(response == null)
            fragment.handler.sendEmptyMessage(0);
        else
        if(response.response == 201)
        {
            // Stored before message 1 is sent so the handler's populateDetails can find it; code
            // 101 maps to message 2 and any other code to message 3.
            NearbyDetailFragment.details = response.details;
            fragment.handler.sendEmptyMessage(1);
        } else
        if(response.response == 101)
            fragment.handler.sendEmptyMessage(2);
        else
            fragment.handler.sendEmptyMessage(3);
    }
}
