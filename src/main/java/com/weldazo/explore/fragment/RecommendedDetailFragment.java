/*
 * Shows the details of one recommended place: it resolves the place's eloc, fetches its details on
 * a DetailsLoader thread, and fills an image slider, contact rows, a static map and
 * category-specific labels once ResultHandler posts success back. The loaded detail lives in the
 * static lastDetail, which the static openAddReview and openBeenHere helpers share and which
 * onCreate and onDestroy clear. Phone and web taps open list dialogs whose choice returns through
 * onDialogItemSelected under the same dialog id. EventBus events trigger a reload when
 * connectivity returns and scroll to the top when a non-zero page index arrives.
 */
package com.weldazo.explore.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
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
import com.chooser.dialog.list.ui.DialogItemClickListener;
import com.chooser.dialog.list.ui.Dialogs;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.flurry.android.FlurryAgent;
import com.weldazo.explore.AddPinReviewActivity;
import com.weldazo.explore.CommonActivity;
import com.weldazo.explore.Explore;
import com.weldazo.explore.ExplorePlaceDetailActivity;
import com.weldazo.explore.ImagePagerActivity;
import com.weldazo.explore.MapActivity;
import com.weldazo.explore.R;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.api.model.Recommended;
import com.weldazo.explore.api.model.RecommendedDetail;
import com.weldazo.explore.data.MapItem;
import com.weldazo.explore.helpers.ExploreUtils;
import com.weldazo.explore.helpers.NetworkUtils;
import com.weldazo.explore.helpers.UserSessionStore;
import com.weldazo.explore.image.ImageCacheManager;
import com.weldazo.explore.state.IndexHolder;
import com.weldazo.parallax.Parallaxable;
import com.weldazo.parallax.transformers.DefaultParallaxTransformer;
import com.weldazo.parallax.views.ParallaxScrollView;
import com.weldazo.util.GeoPoint;

import java.util.Locale;

public class RecommendedDetailFragment extends BaseDetailFragment implements View.OnClickListener, DialogItemClickListener, BaseSliderView.OnSliderClickListener {
	private View addressMapLayout;
	private String[] websites;
	private String[] phones;

	/**
	 * Sends users without a session to CommonActivity; otherwise opens AddPinReviewActivity with
	 * activity_type true, describing the place from lastDetail once it has loaded and from the
	 * intent's cachedRecommended before that.
	 */
	public static void openAddReview(Activity activity) {
		if (UserSessionStore.getLoggedInUser(activity) == null) { // user not logged in
			activity.startActivity(new Intent(activity, CommonActivity.class));
		} else {
			Intent launchIntent = new Intent(activity, AddPinReviewActivity.class);
			Bundle args = new Bundle();
			args.putBoolean("activity_type", true);
			args.putBoolean("is_nearby", false);

			if (lastDetail != null) {
				args.putString("eloc", lastDetail.eloc);
				launchIntent.putExtra("recommended", ExplorePlaceDetailActivity.toRecommended(lastDetail));
			} else {
				args.putString("eloc", cachedRecommended.eloc);
				launchIntent.putExtra("recommended", cachedRecommended);
			}

			launchIntent.putExtras(args);
			activity.startActivity(launchIntent);
		}
	}

	/**
	 * Same flow as openAddReview; it differs only in passing activity_type false.
	 */
	public static void openBeenHere(Activity activity) {
		if (UserSessionStore.getLoggedInUser(activity) == null) { // user not logged in
			activity.startActivity(new Intent(activity, CommonActivity.class));
		} else {
			Intent launchIntent = new Intent(activity, AddPinReviewActivity.class);
			Bundle args = new Bundle();
			args.putBoolean("activity_type", false);
			args.putBoolean("is_nearby", false);

			if (lastDetail != null) {
				args.putString("eloc", lastDetail.eloc);
				launchIntent.putExtra("recommended", ExplorePlaceDetailActivity.toRecommended(lastDetail));
			} else {
				args.putString("eloc", cachedRecommended.eloc);
				launchIntent.putExtra("recommended", cachedRecommended);
			}

			launchIntent.putExtras(args);
			activity.startActivity(launchIntent);
		}
	}

	public RecommendedDetailFragment() {
	}

	/**
	 * Created with the fragment, so it is bound to the looper of the thread that constructs it;
	 * DetailsLoader posts its result codes here from its worker thread.
	 */
	Handler handler = new ResultHandler(this);
	

	static final String TAG = RecommendedDetailFragment.class.getSimpleName();
	View tryAgainView;

	private static RecommendedDetailFragment instance = null;

	NetworkImageView addressMap;
	View reloadMapView;
	ProgressBar mapProgress;

	/**
	 * Place taken from the launching intent; when present it supplies eloc and backs the review
	 * helpers until lastDetail is set.
	 */
	private static Recommended cachedRecommended = null;
	Activity activity;
	SliderLayout sliderLayout;

	private Bundle mapBundle;
	private View rootView;
	private ScrollView scrollView;
	private TextView addressText;
	private TextView phoneText;
	private TextView costText;
	private TextView ratingText;
	private ParallaxScrollView parallaxScrollView;
	/**
	 * Read from the intent's type extra, copied onto the loaded detail by DetailsLoader and
	 * switched on at the end of populateDetails.
	 */
	int categoryCode;
	private View sliderImagesView;

	/**
	 * Photo file names built in populateDetails; the slider loads them under a base URL and
	 * onSliderClick hands the same array to ImagePagerActivity.
	 */
	String[] photoUrls = null;
	private TextView cuisinesText;
	private TextView timingsText;
	private ViewGroup photoContainer = null;
	/**
	 * Identifier sent to the details API; set in onCreateView, which runs before onActivityCreated
	 * starts the loader.
	 */
	String eloc = null;
	private TextView descriptionText;
	private TextView emailText;
	private TextView webText;
	private TextView cuisinesLabel;
	private View addressContainer;
	private View phoneContainer;
	private View emailContainer;
	private View webContainer;
	private View cuisinesContainer;
	private View timingsContainer;
	private View costContainer;
	private View ratingContainer;
	/**
	 * False when the network was down at start; onEvent(Boolean) reads it so only that case
	 * reloads when connectivity returns.
	 */
	private boolean isOnline;
	private String title = "Info";
	ImageView connectionErrorImage;

	private ViewPager viewPager;

	/**
	 * Static so the loader thread, ResultHandler and the static review helpers share one detail;
	 * reset to null in onCreate and onDestroy so the helpers fall back to cachedRecommended until
	 * this screen's detail loads.
	 */
	public static RecommendedDetail lastDetail;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setContentView(rootView);
		setEmptyText(R.string.no_data);
		// Requires the launching intent to carry extras.
		categoryCode = getActivity().getIntent().getExtras().getInt("type");
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			isOnline = true;
			loadDetails();
		} else {
			isOnline = false;
			setEmptyText(R.string.connection_error);
			setContentEmpty(true);
			setContentShown(true);
			connectionErrorImage.setVisibility(View.VISIBLE);
			tryAgainView.setVisibility(View.GONE);
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy; the two onEvent methods receive posts
		// only between these calls.
		de.greenrobot.event.EventBus.getDefault().register(this);
		activity = getActivity();
		lastDetail = null;

		// Read under the key "recommonded"; an intent without that extra leaves this null, and
		// onCreateView then takes eloc from the activity.
		cachedRecommended = getActivity().getIntent().getParcelableExtra("recommonded");
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// rootView is kept for onActivityCreated to pass to setContentView; the view this method
		// returns is the progress layout.
		rootView = inflater.inflate(R.layout.recomm_detail_page_new, container, false);

		sliderLayout = (SliderLayout) rootView.findViewById(R.id.slider);
		sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
		sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Right_Top);
		photoContainer = (ViewGroup) rootView.findViewById(R.id.container);

		parallaxScrollView = (ParallaxScrollView) rootView.findViewById(R.id.recommonded_details);

		// Slider height is the screen height divided by 2.5, e.g. 1920 px gives 768 px.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (Explore.screenHeight / 2.5));

		addressMapLayout = rootView.findViewById(R.id.address_map_layout);

		viewPager = (ViewPager) rootView.findViewById(R.id.view_pager_recommended_details);

		addressContainer = rootView.findViewById(R.id.address_container);
		phoneContainer = rootView.findViewById(R.id.phone_container);
		emailContainer = rootView.findViewById(R.id.email_container);
		webContainer = rootView.findViewById(R.id.web_container);
		cuisinesContainer = rootView.findViewById(R.id.cuisines_container);
		timingsContainer = rootView.findViewById(R.id.timings_container);
		costContainer = rootView.findViewById(R.id.cost_container);
		ratingContainer = rootView.findViewById(R.id.rating_container);
		sliderImagesView = rootView.findViewById(R.id.slider_images);
		sliderImagesView.setLayoutParams(params);

		scrollView = (ScrollView) rootView.findViewById(R.id.recommonded_details);
		rootView.findViewById(R.id.review_container).setOnClickListener(this);
		rootView.findViewById(R.id.beenhere_container).setOnClickListener(this);
		reloadMapView = rootView.findViewById(R.id.address_reload_map);
		reloadMapView.setOnClickListener(this);

		addressText = (TextView) rootView.findViewById(R.id.address_text);
		addressMap = (NetworkImageView) rootView.findViewById(R.id.address_map);
		addressMap.setDefaultImageResId(R.color.place_holder_color);
		addressMap.setOnClickListener(this);
		phoneText = (TextView) rootView.findViewById(R.id.phone_text);
		phoneText.setOnClickListener(this);
		emailText = (TextView) rootView.findViewById(R.id.email_text);
		emailText.setOnClickListener(this);
		webText = (TextView) rootView.findViewById(R.id.web_text);
		webText.setOnClickListener(this);
		cuisinesText = (TextView) rootView.findViewById(R.id.cuisines_text);
		timingsText = (TextView) rootView.findViewById(R.id.timings_text);
		costText = (TextView) rootView.findViewById(R.id.cost_text);
		descriptionText = (TextView) rootView.findViewById(R.id.descr_text);
		ratingText = (TextView) rootView.findViewById(R.id.rating_text);
		cuisinesLabel = (TextView) rootView.findViewById(R.id.cuisines_label);
		mapProgress = (ProgressBar) rootView.findViewById(R.id.address_map_progress);

		// The map only gets the parallax effect when the scroll view implements Parallaxable.
		if (scrollView instanceof Parallaxable) {
			((Parallaxable) scrollView).parallaxViewBy(addressMap, new DefaultParallaxTransformer(), 0.2f);
		}

		if (cachedRecommended == null) {
			eloc = ((ExplorePlaceDetailActivity) getActivity()).eloc;
		} else {
			eloc = cachedRecommended.eloc;
		}

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		layoutParams.setMargins(0, 0, 0, 0);
		rootView.setLayoutParams(layoutParams);
		// This layout holds the retry button and connection error image that onActivityCreated and
		// ResultHandler toggle.
		View v = inflater.inflate(R.layout.fragment_custom_progress, container, false);
		tryAgainView = v.findViewById(R.id.try_againButton);
		tryAgainView.setOnClickListener(this);
		connectionErrorImage = (ImageView) v.findViewById(R.id.connection_error_image);
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		de.greenrobot.event.EventBus.getDefault().unregister(this);

		lastDetail = null;

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void showToast(String message) {
		// getActivity is not usable once the fragment is detached, so toasts are skipped then.
		if (isAdded()) {
			Toast.makeText(this.getActivity(), message, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Runs on the handler's thread after a successful load; fills each row and hides rows whose
	 * value is absent.
	 */
	final void populateDetails(RecommendedDetail detail) {
		// A failed cast or null detail name only leaves the title unchanged.
		try {
			((ExplorePlaceDetailActivity) getActivity()).setTitle(detail.placeName);
		} catch (Exception e) {
		}
		
		// For poiID P7 and photoCount 3 this gives P7.jpg, P7_2.jpg, P7_3.jpg, since the first
		// photo has no suffix; a count of 0 leaves the array empty and the loop below adds no
		// slides.
		photoUrls = new String[detail.photoCount];
		if (photoUrls.length > 0) {
			photoUrls[0] = detail.poiID + ".jpg";
			if (photoUrls.length > 1) {
				for (int i = 1; i < photoUrls.length; i++) {
					photoUrls[i] = detail.poiID + "_" + (i + 1) + ".jpg";
				}
			}
		}
		// Kept hidden while slides are added and shown 500 ms later by SliderShowRunnable.
		sliderLayout.setVisibility(View.INVISIBLE);
		new Handler().postDelayed(new SliderShowRunnable(this), 500);
		for (int i = 0; i < photoUrls.length; i++) {
			DefaultSliderView defaultSliderView = new DefaultSliderView(getActivity());
					defaultSliderView.image(Base64Util.resolveUrl("https://papi.geo-service.example/media/explore/large/") + photoUrls[i]).bundle(new Bundle()).description("").setOnSliderClickListener(this);
			// The index stored under extra lets onSliderClick open the pager at the tapped photo.
			defaultSliderView.getBundle().putInt("extra", i);
			sliderLayout.addSlider(defaultSliderView);
		}
		// With no photos the indicator is hidden and auto-cycling stopped.
		if (photoUrls != null && photoUrls.length > 0) {
			sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);
			sliderLayout.startAutoCycle();
		} else {
			sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
			sliderLayout.stopAutoCycle();
		}

		// isNumeric throws on a null rating; the catch hides the rating row just as a non-numeric
		// value does.
		try {
			if (isNumeric(detail.rating)) {
				ratingText.setText(detail.rating + " out of 5");
			}

			else {
				ratingContainer.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			ratingContainer.setVisibility(View.GONE);
		}
		sliderImagesView.setVisibility(View.VISIBLE);
		scrollView.setVisibility(View.VISIBLE);
		// A value counts as absent when null, empty or the text "null" in any case; its row is
		// then hidden instead of filled.
		if (TextUtils.isEmpty(detail.phone) || detail.phone.equalsIgnoreCase("null") || detail.phone.equalsIgnoreCase("")) {
			phoneContainer.setVisibility(View.GONE);
		} else {
			phoneText.setText(detail.phone);
		}
		if (TextUtils.isEmpty(detail.address) || detail.address.equalsIgnoreCase("null") || detail.address.equalsIgnoreCase("")) {
			addressContainer.setVisibility(View.GONE);
		} else {
			addressText.setText(detail.address);
		}
		if (TextUtils.isEmpty(detail.type) || detail.type.equalsIgnoreCase("null") || detail.type.equalsIgnoreCase("")) {
			cuisinesContainer.setVisibility(View.GONE);
		} else {
			cuisinesText.setText(detail.type);
		}
		if (TextUtils.isEmpty(detail.costForTwo) || detail.costForTwo.equalsIgnoreCase("null") || detail.costForTwo.equalsIgnoreCase("")) {
			costContainer.setVisibility(View.GONE);
		} else {
			costText.setText(detail.costForTwo);
		}
		if (TextUtils.isEmpty(detail.timing) || detail.timing.equalsIgnoreCase("null") || detail.timing.equalsIgnoreCase("")) {
			timingsContainer.setVisibility(View.GONE);
		} else {
			timingsText.setText(detail.timing);
		}
		if (TextUtils.isEmpty(detail.description) || detail.description.equalsIgnoreCase("null")) {
			descriptionText.setVisibility(View.GONE);
		} else {
			descriptionText.setText(detail.description);
		}
		if (TextUtils.isEmpty(detail.email) || detail.email.equalsIgnoreCase("null")) {
			emailContainer.setVisibility(View.GONE);
		} else {
			emailText.setText(detail.email);
		}
		if (TextUtils.isEmpty(detail.web) || detail.web.equalsIgnoreCase("null")) {
			webContainer.setVisibility(View.GONE);
		} else {
			webText.setText(detail.web);
		}
		loadStaticMap(detail);

		setContentEmpty(false);
		setContentShown(true);

		// Comma-separated values become dialog choices, e.g. "111,222" gives two entries; parts
		// are not trimmed, and with no phone the array stays null.
		if (null != detail.phone && detail.phone.length() > 0) {
			if (detail.phone.contains(",")) {
				phones = detail.phone.split(",");
			} else {
				phones = new String[1];
				phones[0] = detail.phone;
			}
		}

		if (null != detail.web && detail.web.length() > 0) {
			if (detail.web.contains(",")) {
				websites = detail.web.split(",");
			} else {
				websites = new String[1];
				websites[0] = detail.web;
			}
		}

		// 1201 also hides cost and timings; 1203 hides the description and keeps the layout's
		// label; every other code relabels the type row as Category.
		switch (detail.categoryCode) {
		case 1201:
			cuisinesLabel.setText("Category");
			costContainer.setVisibility(View.GONE);
			timingsContainer.setVisibility(View.GONE);
			break;
		case 1202:
			cuisinesLabel.setText("Category");
			break;
		case 1203:
			descriptionText.setVisibility(View.GONE);
			break;
		default:
			cuisinesLabel.setText("Category");
			break;

		}

	}

	/**
	 * True only for a non-empty string of digits: "4" passes, "" and "4.5" do not.
	 */
	private static boolean isNumeric(String str) {
		for (int i = 0, size = str.length(); i < size; ++i) {
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return str.length() > 0;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Uses lastDetail for the map item, so it expects the details to have loaded.
		case R.id.address_map:
			mapBundle = new Bundle();
			new StringBuilder("Latitude= ").append(lastDetail.latitude).append(" Longitude= ").append(lastDetail.longitude);
			mapBundle.putParcelable("mapitem",
					new MapItem(lastDetail.placeName, lastDetail.address, new GeoPoint(lastDetail.latitude, lastDetail.longitude)));
			Intent mapIntent = new Intent(getActivity(), MapActivity.class);

			mapIntent.putExtra("activity", true);
			mapIntent.putExtras(mapBundle);
			startActivity(mapIntent);
			FlurryAgent.logEvent("POI_MapView");
			break;
		case R.id.address_reload_map:
			// Hides the reload button and requests the static map again for the loaded detail.
			v.setVisibility(View.GONE);
			loadStaticMap(lastDetail);
			break;

		case R.id.try_againButton:
			loadDetails();
			break;
		case R.id.phone_text:
			FlurryAgent.logEvent("Dial_Number");
			// phones stays null when the detail had no phone, so the tap then only logs the event.
			if (phones != null) {
				if (phones.length > 0) {
					if (phones != null) {
						Dialogs.showListDialog(getActivity(), this, 4, getString(R.string.call_number), phones);

					}
				} else {
					showToast("No phone");
				}
			}
			break;
		case R.id.email_text:
			// A mailto URI with ACTION_SENDTO limits the chooser to apps that handle email.
			Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", lastDetail.email, null));
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
			startActivity(Intent.createChooser(emailIntent, "Send email using"));
			break;
		case R.id.web_text:
			// The dialog id 5 here must match the case in onDialogItemSelected.
			if (websites != null && websites.length > 0) {
				Dialogs.showListDialog(getActivity(), this, 5, getString(R.string.website), websites);
			} else {
				showToast("No websites");
			}
			break;

		case R.id.review_container:
			RecommendedDetailFragment.openAddReview(getActivity());
			break;

		case R.id.beenhere_container:
			RecommendedDetailFragment.openBeenHere(getActivity());
			break;

		default:
			break;
		}
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Requests a static map image centred on and marked at the detail's coordinates at zoom 17;
	 * the image view is hidden here and the response goes to RecommendedMapImageListener.
	 */
	private void loadStaticMap(RecommendedDetail detail) {
		// The map area is full width and a quarter of the screen tall, e.g. 1080x1920 gives
		// 1080x480, while the requested image is half the screen tall, 1080x960.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Explore.screenWidth, Explore.screenHeight / 4);
		addressMapLayout.setLayoutParams(params);
		addressMap.setVisibility(View.GONE);
		final String STATIC_MAP_URL = "https://papi.geo-service.example/tiles/staticmap.php?center=%f,%f&zoom=%d&size=%dx%d&ssf=%d&markers=%f,%f";
		int density = getResources().getDisplayMetrics().densityDpi;

		// Locale.US keeps %f writing a decimal point whatever the device locale, since some
		// locales would write a comma into the coordinates.
		String apiUrl = String.format(Locale.US, Base64Util.resolveUrl(STATIC_MAP_URL), detail.latitude, detail.longitude, 17,
				Explore.screenWidth, (Explore.screenHeight / 2), 1, detail.latitude, detail.longitude);

		ImageCacheManager.getInstance().getImageLoader().get(apiUrl, new RecommendedMapImageListener(this, apiUrl));

	}

	@Override
	public final void onDialogItemSelected(int item, int id) {
		switch (id) {
		case 4:
			ExploreUtils.dialPhone(getActivity(), phones[item]);
			break;

		case 5:
			String url;
			// Values without an http or https scheme get an http prefix; the check matches the
			// scheme anywhere in the text.
			if (websites[item].contains("http://") || websites[item].contains("https://")) {
				url = websites[item];
			} else {
				url = "http://" + websites[item];
			}

			ExploreUtils.openUrl(getActivity(), url);
			break;
		}
	}

	/**
	 * Switches to the progress state and starts a new loader thread on each call, including
	 * retries; results come back through handler.
	 */
	private void loadDetails() {
		setContentShown(false);
		new Thread(new DetailsLoader(this)).start();

	}

	/**
	 * Reloads only when the screen started offline and a true event arrives; setting isOnline
	 * stops later events from loading again.
	 */
	public void onEvent(Boolean onlineEvent) {
		if (!isOnline && onlineEvent) {
			isOnline = true;
			loadDetails();
		}
	}

	/**
	 * Any non-zero page index scrolls the details back to the top.
	 */
	public void onEvent(IndexHolder holder) {
		if (holder.index != 0) {
			parallaxScrollView.fullScroll(ScrollView.FOCUS_UP);
			parallaxScrollView.pageScroll(ScrollView.FOCUS_UP);
		}
	}

	@Override
	public final void onSliderClick(BaseSliderView slider) {
		int position = slider.getBundle().getInt("extra");
		FlurryAgent.logEvent("POI_ViewPhoto");
		Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
		intent.putExtra("com.nostra13.example.universalimageloader.IMAGES", photoUrls);
		intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
		intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_TYPE", 0);
		startActivity(intent);
	}

}
