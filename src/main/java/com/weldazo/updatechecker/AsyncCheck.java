/*
 * Fetches, off the main thread, the version currently offered for download and reports the outcome
 * to a CheckResultInterface. doInBackground returns VERSION_FOUND or ERROR and keeps the fetched
 * version in versionDownloadable. onPostExecute then calls the matching callback. No request is
 * made when isNetworkAvailable reports no connection.
 */
package com.weldazo.updatechecker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.weldazo.explore.api.HttpUtils;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.helpers.ExploreUtils;

import java.io.InputStream;
import java.io.InputStreamReader;

public class AsyncCheck extends AsyncTask<String, Integer, Integer> {

    CheckResultInterface resultInterface;
    Context context;
    String versionDownloadable;
    private static final String LOG_TAG = "UpdateChecker";
    private final static int VERSION_FOUND = 5;
    private final static int ERROR = 7;


    AsyncCheck(CheckResultInterface resultInterface, Context context) {
        this.resultInterface = resultInterface;
        this.context = context;
    }

    @Override
    protected Integer doInBackground(String... params) {
        int status;
        if (isNetworkAvailable(context)) {
            InputStream versionStream = null;
            try {
                // The endpoint is chosen in the same flag order as Dialog.goToMarket: atlas
                // provider first, then review provider, then the default.
                if (ExploreUtils.useAtlasProvider) {
                    versionStream = HttpUtils.openStream(Base64Util.identityCopy("https://papi.example/amazon.php?p=1&q=e&key=YOUR_API_KEY"));
                } else if (ExploreUtils.useReviewProvider) {
                    versionStream = HttpUtils.openStream(Base64Util.identityCopy("https://papi.example/samsung.php?p=1&q=e&key=YOUR_API_KEY"));
                } else {
                    versionStream = HttpUtils.openStream(Base64Util.identityCopy("https://papi.example/version.php?p=1&q=e&key=YOUR_API_KEY"));
                }
                // The reply is read as JSON into Update and only its version is kept. Any
                // exception while opening, parsing or reading it, including a null parse result,
                // is logged and turned into ERROR.
                InputStreamReader versionReader = new InputStreamReader(versionStream);
                Update update;
                try {
                    update = new Gson().fromJson(versionReader, Update.class);
                } finally {
                    versionReader.close();
                }
                status = VERSION_FOUND;
                this.versionDownloadable = update.getVersion();
            } catch (Exception e) {
                logConnectionError();
                status = ERROR;
            }
        } else {
            status = ERROR;
        }
        return status;
    }

    @Override
    protected void onPostExecute(Integer result) {

        // Runs after doInBackground, so versionDownloadable holds the fetched value whenever
        // result is VERSION_FOUND. That value may still be null if the reply had no version.
        if (result == VERSION_FOUND) {
            resultInterface.versionDownloadableFound(versionDownloadable);
        } else {
            resultInterface.versionDownloadableNotFound();
        }

    }

    /**
     * True only when a ConnectivityManager exists and its active network reports connected; a
     * missing service or no active network counts as offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        if (connectivityManager != null) {
            final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isConnected();
            }
        }
        return false;
    }

    public void logConnectionError() {
        Log.e(LOG_TAG, "Cannot connect to the Internet!");
    }
}
