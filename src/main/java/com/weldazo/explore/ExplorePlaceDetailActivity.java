/*
 * Shows a place in three swipeable tabs: details, reviews and pins. onCreate works out which place
 * to show and whether it is "nearby" or "recommended", first from a deep-link URI and otherwise
 * from intent extras. That flag picks the detail fragment, the analytics type, and which
 * fragment's static detail supplies coordinates for the share and navigate menu items. The dialog
 * callback a(int) opens a store page for codes 4 and 8; the missing or outdated sharing-app
 * dialogs here use code 4.
 */
package com.weldazo.explore;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.dialogs.simple.builder.MessageDialogBuilder;
import c.a.a.a.a.i;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.BaseFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.flurry.android.FlurryAgent;
import com.weldazo.custom.widget.CustomViewPager;
import com.weldazo.custom.widget.PagerSlidingTabStrip;
import com.weldazo.explore.adapter.FragmentListPagerAdapter;
import com.weldazo.explore.api.model.Recommended;
import com.weldazo.explore.api.model.RecommendedDetail;
import com.weldazo.explore.fragment.NearbyDetailFragment;
import com.weldazo.explore.fragment.PinsFragment;
import com.weldazo.explore.fragment.PlaceReviewsFragment;
import com.weldazo.explore.fragment.RecommendedDetailFragment;
import com.weldazo.explore.helpers.ExploreUtils;
import com.weldazo.poi.model.POIExtended;
import com.weldazo.util.GeoPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExplorePlaceDetailActivity extends BaseSherlockActivity
        implements i {
    public static final String TAG = ExplorePlaceDetailActivity.class
            .getSimpleName();
    /**
     * Copies detail fields one by one, leaves distance as an empty string and parses rating as a
     * whole number. For example, "4" gives 4, while "4.5" or null throw NumberFormatException and
     * give 0.
     */
    public static Recommended toRecommended(RecommendedDetail detail) {
        Recommended model = new Recommended();
        model.address = detail.address;
        model.category = detail.categoryCode;
        model.distance = "";
        model.latitude = detail.latitude;
        model.longitude = detail.longitude;
        model.photoCount = detail.photoCount;
        model.placeName = detail.placeName;
        model.poiId = detail.poiID;
        model.eloc = detail.eloc;
        try {
            model.rating = Integer.parseInt(detail.rating);
        } catch (NumberFormatException e) {
            model.rating = 0;
        }
        model.type = detail.type;
        return model;
    }

    FragmentActivity hostActivity;
    private CustomViewPager viewPager;
    public boolean nearby = false;
    public String eloc = null;
    private ActionBar actionBar;
    private TextView titleView;
    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private MessageDialogBuilder dialogBuilder = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        dialogBuilder = new MessageDialogBuilder(this)
                .setDefaults()
                .setPositiveButtonText(R.string.ok)
                .setNegativeButtonText(R.string.cancel)
                .setRequestCode(4)
                .setMessage(R.string.application_not_installed);

        // Deep link: the path holds the eloc and the action to run
        try {
            // Any failure in this block is swallowed. Without a URI, data is null and the first
            // toString throws, so eloc, nearby and the deep-link fields keep their defaults.
            Uri data = getIntent().getData();
            Log.d(TAG, data.toString());
            String scheme = data.getScheme();
            Log.d(TAG, scheme);
            String host = data.getHost();
            Log.d(TAG, host);
            data.toString();
            List<String> params = data.getPathSegments();
            // eloc, nearby and hasDeepLink are set before the second segment is parsed. A path
            // with only one segment, or a non-numeric second one, still counts as a deep link with
            // action -1. For example, /X/2 gives eloc "X" and action 2.
            eloc = params.get(0);
            Log.d(TAG, "" + eloc);

            nearby = true;

            hasDeepLink = true;

            deepLinkAction = Integer.parseInt(params.get(1));
        } catch (Exception e) {
        }
        if (eloc == null) {
            hostActivity = this;
            // Reached only when no deep link supplied an eloc. Without the details flag,
            // item_type_extra 101 means nearby and 201 means recommended; any other value finishes
            // the activity.
            boolean withDetails = getIntent().getBooleanExtra(
                    "with_details_extra", false);
            if (!withDetails) {
                int type = getIntent().getIntExtra("item_type_extra",
                        -1);
                eloc = getIntent().getStringExtra("eloc");
                if (type == 101) {
                    nearby = true;
                } else if (type == 201) {
                    nearby = false;
                } else {
                    finish();
                }
            } else {
                // With the details flag, the eloc comes from the parcelable extra, "poi" for
                // nearby and "recommonded" otherwise.
                nearby = getIntent().getBooleanExtra("isNearby", false);
                if (nearby) {
                    eloc = ((POIExtended) getIntent().getParcelableExtra(
                            "poi")).eloc;

                } else {
                    eloc = ((Recommended) getIntent().getParcelableExtra(
                            "recommonded")).eloc;
                }
            }
        }

        // Only the first tab depends on nearby; reviews and pins are always tabs two and three.
        if (nearby) {
            fragments.add(new NearbyDetailFragment());
        } else {
            fragments.add(new RecommendedDetailFragment());
        }

        Map<String, String> params = new HashMap<String, String>();
        fragments.add(new PlaceReviewsFragment());
        fragments.add(new PinsFragment());

        // The analytics event records which kind of place was opened.
        if (!nearby) {
            params.put("type", "Recommended");
        } else {
            params.put("type", "nearby");
        }
        FlurryAgent.logEvent("POI_Info", params);

        setContentView(R.layout.title_indicator_paged);
        findViewById(R.id.address_layout_list).setVisibility(View.GONE);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setLogo(android.R.color.transparent);
        View headerView = getLayoutInflater().inflate(
                R.layout.abs_header_layout, null);
        titleView = (TextView) headerView.findViewById(R.id.title);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        actionBar.setCustomView(headerView);
        viewPager = (CustomViewPager) findViewById(R.id.common_view_pager);
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(
                fragmentManager, fragments);

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.setPageMarginDrawable(R.color.transparent);
        // With three pages and a limit of 2, every page stays alive whichever tab is current.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setSliderId(R.id.slider);

        PagerSlidingTabStrip pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.common_sliding_tab);
        pagerSlidingTabStrip.setIndicatorColorResource(R.color.sliding_indicator_color_alternate);
        pagerSlidingTabStrip.setTextColor(getResources().getColor(
                android.R.color.white));
        pagerSlidingTabStrip.setBackgroundResource(R.color.actionbar_bg_color_alternate);
        pagerSlidingTabStrip.setStripHeight(getResources().getDimensionPixelOffset(R.dimen.action_bar_height));
        pagerSlidingTabStrip.refreshTabStyles();
        pagerSlidingTabStrip.setViewPager(viewPager);
        // Page changes are handled by PlaceDetailPageListener, which receives this activity.
        pagerSlidingTabStrip.onPageChangeListener = new PlaceDetailPageListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public final void setTitle(String title) {
        // A null title leaves the current header text in place. The view is disabled and set to
        // capitalise words before the text is applied.
        if (title != null) {
            titleView.setEnabled(false);
            titleView.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            titleView.setText(title);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.place_detail_page_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                super.finish();
                break;
            case R.id.menu_share:
                try {
                    // Sharing needs the sharing app installed at versionCode 13 or higher;
                    // otherwise a dialog with request code 4 is shown, and its positive button
                    // reaches a(4).
                    if (ExploreUtils.isPackageInstalled(hostActivity,
                            "com.weldazo.reachme")) {
                        if (getPackageManager().getPackageInfo(
                                "com.weldazo.reachme", 0).versionCode >= 13) {
                            Intent intent = null;
                            // Coordinates come from the static detail of whichever fragment
                            // matches nearby.
                            intent = !nearby ? new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("maps://reachme/"
                                            + RecommendedDetailFragment.lastDetail.latitude
                                            + ","
                                            + RecommendedDetailFragment.lastDetail.longitude))
                                    : new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("maps://reachme/"
                                                    + NearbyDetailFragment.details.latitude
                                                    + ","
                                                    + NearbyDetailFragment.details.longitude));
                            startActivity(intent);
                        } else {
                            dialogBuilder
                                    .setMessage(getString(
                                            R.string.updated_explore_not_installed,
                                            "Location Sharing App"))
                                    .setRequestCode(4).show();

                        }
                    } else {
                        dialogBuilder
                                .setMessage(getString(R.string.application_not_installed,
                                        "Location Sharing App"))
                                .setRequestCode(4).show();

                    }

                } catch (Exception e) {
                    // Any exception is printed, and the item still counts as handled.
                    e.printStackTrace();
                }
                break;

            case R.id.menu_navigate_to:
                try {
                    // find direction
                    GeoPoint geoPoint = null;
                    // Uses the same nearby-based choice of coordinates as sharing. Exceptions are
                    // swallowed and the item is still reported as handled.
                    if (!nearby) {
                        geoPoint = new GeoPoint(
                                RecommendedDetailFragment.lastDetail.latitude,
                                RecommendedDetailFragment.lastDetail.longitude);
                    } else {
                        geoPoint = new GeoPoint(
                                NearbyDetailFragment.details.latitude,
                                NearbyDetailFragment.details.longitude);
                    }
                    ExploreUtils.launchNavimaps(hostActivity, dialogBuilder,
                            geoPoint);
                } catch (Exception e) {
                }
                break;

            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * These stay false and -1 unless onCreate parsed a deep-link URI.
     */
    boolean hasDeepLink = false;
    int deepLinkAction = -1;

    /**
     * Does nothing without a deep link. Action 1 opens the pin reviews, action 2 opens the
     * add-review screen, and any other value does nothing.
     */
    public final void handleDeepLink() {
        if (hasDeepLink) {
            if (deepLinkAction == 1) {
                NearbyDetailFragment.openPinReviews(this);
            } else if (deepLinkAction == 2) {
                NearbyDetailFragment.openAddPinReview(this);
            }
        }
    }

    @Override
    public final void a(int dialogId) {
        // Code 4 opens the store page for the sharing app and code 8 the one for the navigation
        // app; other codes are ignored.
        switch (dialogId) {
            case 4:
                ExploreUtils.openStorePage(hostActivity, "com.weldazo.reachme");
                break;
            case 8:
                ExploreUtils.openStorePage(hostActivity, "com.weldazo.navimaps");
                break;
            default:
                break;
        }
    }

    @Override
    public final void a() {
    }

}
