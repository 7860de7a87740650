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

    // java.lang.Runnable #run
    @Override
    public final void run()
    {
        POIDetailsResponse poidetailsresponse;
        try
        {
            new PoiDetailsApi();
            poidetailsresponse = PoiDetailsApi.fetchPoiDetails(fragment.eloc);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            poidetailsresponse = null;
        }
        if(poidetailsresponse == null)
            fragment.handler.sendEmptyMessage(0);
        else
        if(poidetailsresponse.response == 201)
        {
            NearbyDetailFragment.details = poidetailsresponse.details;
            fragment.handler.sendEmptyMessage(1);
        } else
        if(poidetailsresponse.response == 101)
            fragment.handler.sendEmptyMessage(2);
        else
            fragment.handler.sendEmptyMessage(3);
    }
}
