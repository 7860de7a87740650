/*
 * The first home tab. Its upper part is the showcase banner: an endless pager of featured places
 * near the saved location that moves on every BANNER_DELAY ms (touching it pauses that, see
 * ShowcaseTouchListener), a tap opening the place. Below it, a sliding panel holds the grid of
 * categories; dragging its handle up shows the whole grid over the banner. A category opens
 * RecommendedNearbyActivity with the extras "homeIcon" and "has_showcase"; the latter is true
 * when a showcase of that category was found, which gives the activity its Recommended tab.
 *
 * The categories are the keys of CategoryCodes; the three with recommended places (1201 hotels,
 * 1202 things to do, 1203 food) carry that code as their type.
 */
package com.weldazo.explore.fragment;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.weldazo.custom.widget.InfiniteViewPager;
import com.weldazo.custom.widget.SlidingUpPanelLayout;
import com.weldazo.explore.R;
import com.weldazo.explore.RecommendedNearbyActivity;
import com.weldazo.explore.adapter.HomeIconAdapter;
import com.weldazo.explore.adapter.ShowcasePagerAdapter;
import com.weldazo.explore.api.model.Showcase;
import com.weldazo.explore.data.HomeIcon;
import com.weldazo.explore.data.LocationInfo;
import com.weldazo.explore.helpers.SavedLocationStore;

import java.util.ArrayList;

public class HomeFragment extends LocationFragment implements AdapterView.OnItemClickListener {

    static final int BANNER_DELAY = 5000;

    /** Per category: CategoryCodes key, recommended type (0 for none), name, icon. */
    private static final int[][] CATEGORIES = {
            {1203, 1203, R.string.home_category_food, R.drawable.ic_home_food},
            {1201, 1201, R.string.home_category_hotels, R.drawable.ic_home_hotels},
            {1202, 1202, R.string.home_category_things_to_do, R.drawable.ic_home_things_to_do},
            {3, 0, R.string.home_category_atms_banks, R.drawable.ic_home_atms_banks},
            {4, 0, R.string.home_category_coffee, R.drawable.ic_home_coffee},
            {6, 0, R.string.home_category_cinemas, R.drawable.ic_home_cinemas},
            {7, 0, R.string.home_category_petrol, R.drawable.ic_home_petrol},
            {8, 0, R.string.home_category_chemists, R.drawable.ic_home_chemists},
            {9, 0, R.string.home_category_hospitals, R.drawable.ic_home_hospitals},
            {10, 0, R.string.home_category_emergency, R.drawable.ic_home_emergency},
            {5, 0, R.string.home_category_religious, R.drawable.ic_home_religious},
            {11, 0, R.string.home_category_liquor, R.drawable.ic_home_liquor},
    };

    private static HomeFragment instance = null;

    private String title = "Home";
    private ArrayList<HomeIcon> icons;
    private SlidingUpPanelLayout slidingPanel;
    InfiniteViewPager showcasePager;
    final Handler handler = new HomeHandler(this);
    final Runnable bannerAdvance = new BannerAdvanceRunnable(this);

    /** The showcases near the location they were loaded for; null until a load succeeds. */
    ArrayList<Showcase> showcases;
    boolean loadingShowcases = false;
    private int showcaseLatitude;
    private int showcaseLongitude;

    public static HomeFragment getInstance() {
        // A home screen made anew (the earlier one destroyed) gets a new fragment: the banner's
        // child fragments can't follow the old one into another activity.
        if (instance == null || instance.getActivity() == null) {
            instance = new HomeFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        icons = new ArrayList<HomeIcon>(CATEGORIES.length);
        for (int[] category : CATEGORIES) {
            icons.add(new HomeIcon(getString(category[2]), category[0], category[1], category[3]));
        }
        GridView grid = (GridView) rootView.findViewById(R.id.home_grid);
        grid.setAdapter(new HomeIconAdapter(getActivity(), icons));
        grid.setOnItemClickListener(this);

        slidingPanel = (SlidingUpPanelLayout) rootView.findViewById(R.id.home_sliding_panel);
        slidingPanel.setPanelHeight(getResources().getDimensionPixelSize(R.dimen.home_panel_height));
        slidingPanel.setDragView(rootView.findViewById(R.id.home_panel_handle));

        showcasePager = (InfiniteViewPager) rootView.findViewById(R.id.slider_home);
        if (showcases != null) {
            showShowcases(showcases);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        LocationInfo saved = SavedLocationStore.loadLocation(getActivity());
        // A place chosen on SetLocationActivity replaces the showcases of the old one.
        if (showcases == null || (!saved.getEnabled()
                && (saved.getLatitude() != showcaseLatitude || saved.getLongitude() != showcaseLongitude))) {
            loadShowcases();
        }
        handler.removeCallbacks(bannerAdvance);
        handler.postDelayed(bannerAdvance, BANNER_DELAY);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(bannerAdvance);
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
     * The first fix after start: it is kept as the saved location (unless the user chose a
     * place), and the showcases are loaded if that has not happened yet.
     */
    @Override
    public void onLocationAvailable(Location location) {
        if (location == null || !isAdded()) {
            return;
        }
        onLocationChanged(location);
        if (showcases == null) {
            loadShowcases();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (!isAdded()) {
            return;
        }
        if (SavedLocationStore.loadLocation(getActivity()).getEnabled()) {
            SavedLocationStore.saveLocation(getActivity(), new LocationInfo((int) (1000000.0D * location.getLatitude()),
                    (int) (1000000.0D * location.getLongitude()), null, false, true));
        }
    }

    public final boolean isPanelCollapsed() {
        return !slidingPanel.isExpanded();
    }

    public final void collapsePanel() {
        slidingPanel.collapsePane();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HomeIcon icon = icons.get(position);
        Intent intent = new Intent(getActivity(), RecommendedNearbyActivity.class);
        intent.putExtra("homeIcon", icon);
        intent.putExtra("has_showcase", hasShowcase(icon.getType()));
        startActivity(intent);
    }

    private boolean hasShowcase(int type) {
        if (showcases != null) {
            for (Showcase showcase : showcases) {
                if (showcase.catCode == type) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fetches the showcases near the saved location in the background; nothing happens while
     * there is no saved location yet or a fetch is running.
     */
    private void loadShowcases() {
        LocationInfo saved = SavedLocationStore.loadLocation(getActivity());
        if (loadingShowcases || saved.getLatitude() == Integer.MIN_VALUE) {
            return;
        }
        loadingShowcases = true;
        showcaseLatitude = saved.getLatitude();
        showcaseLongitude = saved.getLongitude();
        new Thread(new ShowcaseLoader(this, showcaseLatitude / 1000000.0D, showcaseLongitude / 1000000.0D)).start();
    }

    /**
     * Shows the showcases in the banner; an empty list leaves the banner empty.
     */
    final void showShowcases(ArrayList<Showcase> list) {
        showcases = list;
        if (list.size() > 0) {
            showcasePager.setAdapter(new ShowcasePagerAdapter(getChildFragmentManager(), list, bannerAdvance, handler));
        }
    }
}
