/*
 * Shows the details of one place. The host activity supplies an eloc, a background
 * DetailsFetchTask fetches the details, and DetailMessageHandler applies the result by calling
 * populateDetails or by showing an error. The loaded details live in a static field that the
 * static review launchers also read; when it is empty they fall back to the place passed in the
 * intent. Views are built in onCreateView but attached in onActivityCreated, where the first fetch
 * starts if a network is available; otherwise a later network event from the EventBus starts it.
 * Taps open the map, dial numbers, send mail, open websites or start review screens.
 */
package com.weldazo.explore.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.flurry.android.FlurryAgent;
import com.chooser.dialog.list.ui.DialogItemClickListener;
import com.chooser.dialog.list.ui.Dialogs;
import com.weldazo.explore.AddPinReviewActivity;
import com.weldazo.explore.CommonActivity;
import com.weldazo.explore.Explore;
import com.weldazo.explore.ExplorePlaceDetailActivity;
import com.weldazo.explore.MapActivity;
import com.weldazo.explore.R;
import com.weldazo.explore.api.model.POIDetails;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.image.ImageCacheManager;
import com.weldazo.explore.data.MapItem;
import com.weldazo.explore.state.IndexHolder;
import com.weldazo.explore.helpers.ExploreUtils;
import com.weldazo.explore.helpers.NetworkUtils;
import com.weldazo.explore.helpers.UserSessionStore;
import com.weldazo.parallax.ParallaxScrollable;
import com.weldazo.parallax.effects.ParallaxEffect;
import com.weldazo.parallax.views.ParallaxScrollView;
import com.weldazo.poi.model.POIExtended;
import com.weldazo.util.GeoPoint;

import java.util.Locale;

public class NearbyDetailFragment extends BaseDetailFragment implements android.view.View.OnClickListener, DialogItemClickListener
{
    private static final String TAG = NearbyDetailFragment.class.getSimpleName();
    /**
     * Static, so it outlives the instance and the static launchers can read it; it is cleared in
     * both onCreate and onDestroy so each new fragment starts without the previous place's data.
     */
    public static POIDetails details = null;
    /**
     * Place parcel taken from the host intent's "poi" extra in onActivityCreated; the review
     * launchers use it when no details are loaded yet.
     */
    private static POIExtended poi;
    View reloadMapButton;
    /**
     * Created together with the fragment, so its messages are handled on the looper of the thread
     * that constructed the fragment; the fetch thread posts result codes 0 to 3 here.
     */
    Handler handler = new DetailMessageHandler(this);
    View tryAgainButton;
    ImageView connectionErrorImage;
    NetworkImageView mapImage;
    ProgressBar mapProgress;
    private ParallaxScrollView scrollView;
    private View addressMapLayout;
    private View addressContainer;
    private TextView addressText;
    private View zipContainer;
    private View phoneContainer;
    private TextView phoneText;
    private View emailContainer;
    private TextView emailText;
    private View webContainer;
    private TextView webText;
    private TextView zipText;
    private View ratingContainer;
    private TextView ratingText;
    private View typeContainer;
    private TextView typeText;
    private View rootView;
    /**
     * Records whether a fetch has started since a network was seen, so onEvent(Boolean) does not
     * start a second fetch.
     */
    private boolean connected;
    private Bundle mapBundle;
    private String title = "Info";
    /**
     * Filled by populateDetails from comma-separated fields and indexed by the position chosen in
     * the list dialogs.
     */
    private String[] phoneNumbers;
    private String[] websites;
    /**
     * Place identifier copied from the host activity in onAttach and sent to the details API by
     * the fetch thread.
     */
    String eloc;

    public NearbyDetailFragment()
    {
    }

    /**
     * Copies the fetched details into the POIExtended shape that the review screen receives as its
     * "nearby" extra; y holds the latitude and x the longitude.
     */
    private static POIExtended toPoiExtended(POIDetails poiDetails)
    {
        POIExtended extended = new POIExtended();
        extended.poiName = poiDetails.poiname;
        extended.phone = poiDetails.tel;
        extended.address = poiDetails.getFullAddress();
        extended.web = poiDetails.web;
        extended.email = poiDetails.email;
        extended.eloc = poiDetails.eloc;
        extended.y = poiDetails.latitude;
        extended.x = poiDetails.longitude;
        extended.pin = poiDetails.pin;
        return extended;
    }

    /**
     * Sends a signed-out user to CommonActivity. Otherwise it opens AddPinReviewActivity in add
     * mode (activity_type true), using the fetched details when present and the intent's poi when
     * they are not.
     */
    public static void openAddPinReview(FragmentActivity activity)
    {
        if(UserSessionStore.getLoggedInUser(activity) == null)
        {
            activity.startActivity(new Intent(activity, CommonActivity.class));
        } else
        {
            Intent intent = new Intent(activity, AddPinReviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("activity_type", true);
            bundle.putBoolean("is_nearby", true);
            if(details != null)
            {
                bundle.putString("eloc", details.eloc);
                intent.putExtra("nearby", toPoiExtended(details));
            } else
            {
                bundle.putString("eloc", poi.eloc);
                intent.putExtra("nearby", poi);
            }
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    /**
     * Routes the same way as openAddPinReview; the only difference is activity_type false.
     */
    public static void openPinReviews(FragmentActivity activity)
    {
        if(UserSessionStore.getLoggedInUser(activity) == null)
        {
            activity.startActivity(new Intent(activity, CommonActivity.class));
        } else
        {
            Intent intent = new Intent(activity, AddPinReviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("activity_type", false);
            bundle.putBoolean("is_nearby", true);
            if(details != null)
            {
                bundle.putString("eloc", details.eloc);
                intent.putExtra("nearby", toPoiExtended(details));
            } else
            {
                bundle.putString("eloc", poi.eloc);
                intent.putExtra("nearby", poi);
            }
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // rootView was inflated in onCreateView but not returned from it, so it is handed to
        // attachView here, after the progress layout is in place.
        attachView(rootView);
        showMessage(R.string.no_data);
        poi = getActivity().getIntent().getParcelableExtra("poi");
        // With no network, the connection-error image is shown and the retry button hidden; the
        // fetch then waits for a true network event in onEvent(Boolean).
        if(NetworkUtils.isNetworkAvailable(getActivity()))
        {
            connected = true;
            fetchDetails();
        } else
        {
            connected = false;
            showMessage(R.string.connection_error);
            setContentEmpty(true);
            setContentVisible(true);
            connectionErrorImage.setVisibility(View.VISIBLE);
            tryAgainButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Requires the host to be an ExplorePlaceDetailActivity; eloc must be set before the fetch
        // thread reads it.
        eloc = ((ExplorePlaceDetailActivity)getActivity()).eloc;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registering lets the two onEvent methods receive posted Boolean network states and
        // IndexHolder values; onDestroy undoes it.
        de.greenrobot.event.EventBus.getDefault().register(this);
        details = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The details layout is kept in rootView, while the view returned at the end is the
        // progress layout that holds the retry button and the error image.
        rootView = inflater.inflate(R.layout.nearby_details_layout, container, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, 0);
        rootView.setLayoutParams(layoutParams);
        View view = rootView;
        scrollView = (ParallaxScrollView)view.findViewById(R.id.main_container_nearby_detail);
        addressContainer = view.findViewById(R.id.nearby_address_container);
        addressMapLayout = view.findViewById(R.id.address_map_layout);
        mapImage = (NetworkImageView)view.findViewById(R.id.address_map);
        mapImage.setDefaultImageResId(R.color.place_holder_color);
        mapImage.setOnClickListener(this);
        phoneContainer = view.findViewById(R.id.nearby_phone_container);
        emailContainer = view.findViewById(R.id.nearby_email_container);
        webContainer = view.findViewById(R.id.nearby_web_container);
        zipContainer = view.findViewById(R.id.nearby_zip_container);
        ratingContainer = view.findViewById(R.id.nearby_rating_container);
        typeContainer = view.findViewById(R.id.nearby_type_container);
        addressText = (TextView)view.findViewById(R.id.nearby_address_text);
        phoneText = (TextView)view.findViewById(R.id.nearby_phone_text);
        emailText = (TextView)view.findViewById(R.id.nearby_email_text);
        webText = (TextView)view.findViewById(R.id.nearby_web_text);
        typeText = (TextView)view.findViewById(R.id.nearby_type_text);
        view.findViewById(R.id.review_container).setOnClickListener(this);
        view.findViewById(R.id.beenhere_container).setOnClickListener(this);
        phoneText.setOnClickListener(this);
        emailText.setOnClickListener(this);
        webText.setOnClickListener(this);
        ratingText = (TextView)view.findViewById(R.id.nearby_rating_text);
        zipText = (TextView)view.findViewById(R.id.nearby_zip_text);
        mapProgress = (ProgressBar)view.findViewById(R.id.address_map_progress);
        reloadMapButton = view.findViewById(R.id.address_reload_map);
        reloadMapButton.setOnClickListener(this);
        // This is the same view as scrollView; when it supports parallax, the map image is
        // registered with a parallax factor of 0.2.
        ScrollView scrollContainer = (ScrollView)view.findViewById(R.id.main_container_nearby_detail);
        if(scrollContainer instanceof ParallaxScrollable)
            ((ParallaxScrollable)scrollContainer).addParallaxedView(mapImage, new ParallaxEffect(), 0.2F);
        // From here on, view refers to the progress layout, so tryAgainButton and
        // connectionErrorImage come from it and not from rootView.
        view = inflater.inflate(R.layout.fragment_custom_progress, container, false);
        tryAgainButton = view.findViewById(R.id.try_againButton);
        tryAgainButton.setOnClickListener(this);
        connectionErrorImage = (ImageView)view.findViewById(R.id.connection_error_image);
        return view;
    }

    private void loadStaticMap()
    {
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        // Locale.US keeps a dot as the decimal separator in the %f coordinates whatever the device
        // locale is. The requested image is screen width by half the screen height at zoom 17,
        // with a marker at the place's coordinates.
        String mapUrl = String.format(Locale.US, Base64Util.identityCopy("https://papi.example/static/staticmap.php?center=%f,%f&zoom=%d&size=%dx%d&ssf=%d&markers=%f,%f"), new Object[] {
            Double.valueOf(details.latitude), Double.valueOf(details.longitude), Integer.valueOf(17), Integer.valueOf(Explore.screenWidth), Integer.valueOf(Explore.screenHeight / 2), Integer.valueOf(1), Double.valueOf(details.latitude), Double.valueOf(details.longitude)
        });
        // The container is a quarter of the screen height, half the requested image height; for a
        // 1080x1920 screen the URL asks for 1080x960 and the layout is 1080x480.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Explore.screenWidth, Explore.screenHeight / 4);
        addressMapLayout.setLayoutParams(layoutParams);
        ImageCacheManager.getInstance().getImageLoader().get(mapUrl, new NearbyMapImageListener(this, mapUrl));
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        // Cleared so that a later instance or the static launchers do not see this place's
        // details.
        details = null;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
        // Relies on the details being loaded; the map screen receives the place's name, address
        // and coordinates as a MapItem.
        case R.id.address_map:
        {
            mapBundle = new Bundle();
            mapBundle.putParcelable("mapitem", new MapItem(details.poiname, details.address, new GeoPoint(details.latitude, details.longitude)));
            Intent intent = new Intent(getActivity(), MapActivity.class);
            intent.putExtra("activity", true);
            intent.putExtras(mapBundle);
            startActivity(intent);
            FlurryAgent.logEvent("POI_MapView");
            break;
        }
        case R.id.address_reload_map:
            // The reload button hides itself before the map request is retried.
            view.setVisibility(View.GONE);
            loadStaticMap();
            break;
        case R.id.try_againButton:
            fetchDetails();
            break;
        case R.id.nearby_phone_text:
            // Request code 4 routes the chosen number to dialling in onDialogItemSelected; the
            // analytics event is logged even when there is no phone.
            if(phoneNumbers != null && phoneNumbers.length > 0)
            {
                Dialogs.showListDialog(getActivity(), this, 4, getString(R.string.call_number), phoneNumbers);
            } else
            {
                showToast("No phone");
            }
            FlurryAgent.logEvent("Dial_Number");
            break;
        case R.id.nearby_email_text:
        {
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that send email, and the
            // subject is prefilled.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", details.email, null));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback/query from android user");
            startActivity(Intent.createChooser(intent, "Send email using"));
            break;
        }
        case R.id.nearby_web_text:
            // Request code 5 routes the chosen site to onDialogItemSelected.
            if(websites != null && websites.length > 0)
            {
                Dialogs.showListDialog(getActivity(), this, 5, getString(R.string.website), websites);
            } else
            {
                showToast("No websites");
            }
            break;
        case R.id.review_container:
            openAddPinReview(getActivity());
            break;
        case R.id.beenhere_container:
            openPinReviews(getActivity());
            break;
        default:
            break;
        }
    }


    private void showToast(String message)
    {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public String getTitle()
    {
        return title;
    }

    @Override
    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * Runs on the handler's thread after a code 1 message, so details is non-null here. It fills
     * the arrays the dialogs use, hides each row whose value is empty or the text "null" in any
     * letter case, then requests the static map.
     */
    final void populateDetails()
    {
        ((ExplorePlaceDetailActivity)getActivity()).setTitle(details.poiname);
        String tel = details.tel;
        // A comma-separated value becomes one entry per part, so "111,222" gives two dialog items;
        // an empty value leaves the array as it was.
        if(tel != null && tel.length() > 0)
            if(tel.contains(","))
                phoneNumbers = tel.split(",");
            else
                phoneNumbers = (new String[] {
                    tel
                });
        if(details.web != null && details.web.length() > 0)
            if(details.web.contains(","))
                websites = details.web.split(",");
            else
                websites = (new String[] {
                    details.web
                });
        if(TextUtils.isEmpty(details.email) || details.email.equalsIgnoreCase("null") || details.email.equalsIgnoreCase(""))
            emailContainer.setVisibility(View.GONE);
        else
            emailText.setText(details.email);
        if(TextUtils.isEmpty(details.web) || details.web.equalsIgnoreCase("null") || details.web.equalsIgnoreCase(""))
            webContainer.setVisibility(View.GONE);
        else
            webText.setText(details.web);
        if(TextUtils.isEmpty(details.getFullAddress()) || details.getFullAddress().equalsIgnoreCase("null") || details.getFullAddress().equalsIgnoreCase(""))
            addressContainer.setVisibility(View.GONE);
        else
            addressText.setText(details.getFullAddress());
        if(TextUtils.isEmpty(details.pin) || details.pin.equalsIgnoreCase("null") || details.pin.equalsIgnoreCase(""))
            zipContainer.setVisibility(View.GONE);
        else
            zipText.setText(details.pin);
        if(TextUtils.isEmpty(details.tel) || details.tel.equalsIgnoreCase("null") || details.tel.equalsIgnoreCase(""))
            phoneContainer.setVisibility(View.GONE);
        else
            phoneText.setText(details.tel);
        if(TextUtils.isEmpty(details.subcat) || details.subcat.equalsIgnoreCase("null") || details.subcat.equalsIgnoreCase(""))
            typeContainer.setVisibility(View.GONE);
        else
            typeText.setText(details.subcat);
        loadStaticMap();
        setContentEmpty(false);
        setContentVisible(true);
    }

    // Called with the chosen list index and the request code passed to the choice dialog
    @Override
    public final void onDialogItemSelected(int item, int requestCode)
    {
        // These codes match the ones passed to showListDialog in onClick: 4 for phone numbers and
        // 5 for websites.
        switch(requestCode)
        {
        case 4:
            ExploreUtils.dialPhone(getActivity(), phoneNumbers[item]);
            break;

        case 5:
            String url = websites[item];
            if(!url.contains("http://") && !url.contains("https://"))
                url = (new StringBuilder("http://")).append(url).toString();
            else
                url = websites[item];
            ExploreUtils.openUrl(getActivity(), url);
            break;
        }
    }

    /**
     * Hides the content and starts a new thread on each call, so every retry tap or network event
     * starts its own request; the result comes back through handler.
     */
    private void fetchDetails()
    {
        setContentVisible(false);
        (new Thread(new DetailsFetchTask(this))).start();
    }

    public void onEvent(Boolean networkState)
    {
        // Only the first true state after an offline start triggers a fetch; connected then stays
        // true for this instance.
        if(!connected && networkState.booleanValue())
        {
            connected = true;
            fetchDetails();
        }
    }

    public void onEvent(IndexHolder indexHolder)
    {
        // A non-zero index scrolls the details back to the top; index 0 leaves the scroll position
        // alone.
        if(indexHolder.index != 0)
        {
            scrollView.fullScroll(View.FOCUS_UP);
            scrollView.pageScroll(View.FOCUS_UP);
        }
    }
}
