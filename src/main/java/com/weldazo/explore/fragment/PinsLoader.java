/*
 * Background task that requests one page of pins for PinsFragment's place and parses the JSON
 * reply into a PlacePinsResponse with Gson. Response code 201 carries data, 101 means no more
 * data, and any other code is posted as what 3. A failed request or parse is posted as what 0. The
 * data is written straight into the fragment's adapter or pins field before posting, so
 * PinsHandler reads it from there.
 */
package com.weldazo.explore.fragment;

import com.google.gson.Gson;
import com.weldazo.explore.adapter.PinsAdapter;
import com.weldazo.explore.api.HttpUtils;
import com.weldazo.explore.api.request.ApiMarkerC;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.api.response.PlacePinsResponse;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class PinsLoader implements Runnable {

    final PinsFragment fragment;


    PinsLoader(final PinsFragment frag) {
        fragment = frag;
    }

    @Override
    public final void run() {
        PlacePinsResponse response = null;
        new ApiMarkerC();

        try {
            final String placeId = fragment.placeId;
            final int pageNumber = fragment.pageNumber;
            final String url = Base64Util.identityCopy("https://maps.example/api/");
            final List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>(5);
            nvps.add(new BasicNameValuePair("layer", "explore"));
            nvps.add(new BasicNameValuePair("q", "502"));
            nvps.add(new BasicNameValuePair("client", "101"));
            nvps.add(new BasicNameValuePair("key", Base64Util.identity("YW5kcm9pZC0yMi1hcHJpbC0yMDEz")));
            // Place id and page number travel in one parameter joined by '*': place "abc" at page
            // 2 gives "abc*2".
            nvps.add(new BasicNameValuePair("val", placeId + "*" + pageNumber));

            final InputStream stream = HttpUtils.openStream(url, nvps);
            response = new Gson().fromJson(new InputStreamReader(stream), PlacePinsResponse.class);
        } catch (Exception e) {
            // Any failure here is printed and leaves response null, which is reported as what 0.
            e.printStackTrace();
        }

        if (response == null) {
            // Handle error here
            fragment.handler.sendEmptyMessage(0);
        } else if (response.response == 201) {

            // The first page creates the adapter with its data; later pages are handed over
            // through pins for PinsHandler to append.
            if (fragment.adapter == null) {

                fragment.adapter = new PinsAdapter(fragment.getActivity(), response.data);
            } else {
                fragment.pins = response.data;
            }
            fragment.handler.sendEmptyMessage(1);

        } else if (response.response == 101) {
            // No more data
            fragment.handler.sendEmptyMessage(2);

        } else {
            fragment.handler.sendEmptyMessage(3);
        }
    }
}
