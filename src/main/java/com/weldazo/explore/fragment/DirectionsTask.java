/*
 * Fetches routes for a list of stops off the main thread and hands the first usable trip to a
 * DirectionResultFragment through the shared Explore.currentTrip field. onPreExecute shows a
 * progress dialog and stores it on the owning LocationSearchFragment. doInBackground asks a
 * TripClient for routes. onPostExecute logs a Directions event tagged with where the start point
 * came from, dismisses the dialog, and then either switches to the result screen or shows an error
 * toast.
 */
package com.weldazo.explore.fragment;

import android.os.AsyncTask;

import com.actionbarsherlock.internal.widget.IcsToast;
import com.flurry.android.FlurryAgent;
import com.weldazo.explore.DirectionActivity;
import com.weldazo.explore.Explore;
import com.weldazo.explore.R;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.routing.TripClient;
import com.weldazo.routing.model.latest.Routes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class DirectionsTask extends
        AsyncTask<ArrayList, Integer, Object> {
    private final String tag = DirectionsTask.class.getSimpleName();
    final LocationSearchFragment owner;

    DirectionsTask(LocationSearchFragment locationSearchFragment) {
        owner = locationSearchFragment;
    }

    @Override
    protected Object doInBackground(ArrayList[] params) {
        System.out.println("doInBackground");
        // Only the first argument is used, so execute must be given the stop list as its first
        // parameter.
        ArrayList stops = params[0];

        TripClient client = new TripClient(
                Base64Util.identityCopy("https://papi.service.example/v1.0/1725/2658/con-1.2-n5pqck.php?layer=maps&p=1937&q=3764"),
                Base64Util.identityCopy("YOUR_API_KEY"));


        // The result is returned as Object and cast back to Routes in onPostExecute.
        return client.getRoutes(stops);
    }

    @Override
    protected void onPostExecute(Object result) {
        Routes routes = (Routes) result;
        Map<String, String> eventParams = new HashMap<String, String>();

        // Report where the route's start point came from
        if (!owner.usingCurrentLocation) {
            if (owner.routeRequested) {
                eventParams.put("source", "auto_suggest");
            } else {
                eventParams.put("source", "geocode");
            }
        } else {
            eventParams.put("source", "current_location");
        }

        FlurryAgent.logEvent("Directions", eventParams);

        // The dialog is dismissed only while the dialog fragment still has its Dialog, and this
        // happens whether or not the owner is still attached.
        if (owner.dialog != null && owner.dialog.getDialog() != null) {
            owner.dialog.dismiss();
        }
        // When the owner has left its activity, neither the screen change nor the toast is
        // attempted.
        if (owner.isAdded()) {
            // A result counts only if its first trip has at least one advice. For example, one
            // trip with zero advices falls through to the error toast.
            if (routes != null && routes.getTrips() != null
                    && routes.getTrips().size() > 0
                    && routes.getTrips().get(0).getAdvices() != null
                    && routes.getTrips().get(0).getAdvices().size() > 0) {
                // The trip is stored before the fragment is created because
                // DirectionResultFragment reads it in its onCreate.
                Explore.currentTrip = routes.getTrips().get(0);
                ((DirectionActivity) owner.getActivity())
                        .showFragment(new DirectionResultFragment());
            } else {
                IcsToast.makeText(owner.context,
                        owner.getString(R.string.something_went_wrong),
                        IcsToast.LENGTH_SHORT).show();

            }
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        owner.locationDialog = c.a.a.a.a.n.a(owner.getActivity(),
                owner.getActivity().getSupportFragmentManager())
                .a("Getting directions").c();
        // owner.dialog is replaced only when it is null or has no Dialog, so an open one is kept.
        if (owner.dialog == null || owner.dialog.getDialog() == null) {
            owner.dialog = owner.locationDialog.d();
        }
    }

}
