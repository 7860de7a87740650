package com.weldazo.explore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class T8aExploreTest {

	static void show(Activity a) {
		System.out.println("== " + a.getClass().getSimpleName() + " " + AppHost.texts(a.getWindow().getDecorView()));
	}

	static ListView list(android.view.View root) {
		if (root instanceof ListView && root.isShown()) return (ListView) root;
		if (root instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				ListView l = list(g.getChildAt(i));
				if (l != null) return l;
			}
		}
		return null;
	}

	static void fix() {
		AppHost.backend();
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(28.635383);
		fix.setLongitude(77.225118);
		fix.setTime(System.currentTimeMillis());
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
	}

	@Test
	public void walk() throws Exception {
		fix();
		AppHost.close(com.weldazo.explore.fragment.HomeFragment.getInstance().getActivity());
		HomeScreenActivity home = AppHost.start(HomeScreenActivity.class);
		AppHost.waitFor(() -> ((android.view.ViewGroup) home.findViewById(R.id.slider_home)).getChildCount() > 0);
		show(home);
		GridView grid = (GridView) home.findViewById(R.id.home_grid);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Activity rn = AppHost.next(home);
		AppHost.waitFor(() -> false);
		show(rn);
		ListView l = (ListView) rn.findViewById(R.id.listview);
		l.performItemClick(l.getChildAt(0), 0, 0);
		Activity d = AppHost.next(rn);
		AppHost.waitFor(() -> false);
		show(d);
		ListView nl = (ListView) rn.findViewById(R.id.nearby_listview);
		System.out.println("nearby count " + nl.getCount());
		rn.findViewById(R.id.filter_button).performClick();
		ListView sub = (ListView) rn.findViewById(R.id.listview_subcategory);
		System.out.println("subcats " + sub.getCount() + " shown " + sub.isShown());
		sub.performItemClick(sub.getChildAt(1), 1, 1);
		AppHost.waitFor(() -> false);
		show(rn);
		nl.performItemClick(nl.getChildAt(0), 0, 0);
		Activity nd = AppHost.next(rn);
		AppHost.waitFor(() -> false);
		show(nd);
		for (int id : new int[] {R.id.nearby_phone_text, R.id.nearby_email_text, R.id.nearby_web_text, R.id.address_map}) {
			try {
				nd.findViewById(id).performClick();
				AppHost.idle(100);
				System.out.println("click " + id + " -> " + shadowOf(nd).getNextStartedActivity() + " dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
			} catch (Throwable t) { t.printStackTrace(); }
		}
	}

	@Test
	public void feedAndSearch() throws Exception {
		fix();
		AppHost.register("feeder", "Fee Der", "feeder@x.example", "secret1");
		String form = "layer=explore&q=606&client=101&key=k&val=" + java.net.URLEncoder.encode("HL7K2P*Hotel Lotus Residency*Nice rooms*80*28.639156*77.218877*feeder*1*14 Netaji Subhash Marg*Fee Der*avatar.jpg", "UTF-8");
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppHost.backend().baseUrl() + "/api/").openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes("UTF-8"));
		System.out.println("post " + new String(c.getInputStream().readAllBytes()));
		for (int k = 0; k < 11; k++) AppHost.form("606", "YG4M8R*Yamuna Grand*Review " + k + "*60*28.627298*77.236885*feeder*1*7 Bahadur Shah Zafar Marg*Fee Der*avatar.jpg");
		AppHost.close(com.weldazo.explore.fragment.HomeFragment.getInstance().getActivity());
		HomeScreenActivity home = AppHost.start(HomeScreenActivity.class);
		AppHost.waitFor(() -> false);
		show(home);
		ListView feed = (ListView) home.findViewById(R.id.listview);
		System.out.println("feed " + feed + " " + (feed == null ? -1 : feed.getCount()));
		feed.setSelection(feed.getCount() - 1);
		AppHost.waitFor(() -> false);
		System.out.println("feed after scroll " + feed.getCount());
		feed.setSelection(0);
		AppHost.idle(100);
		feed.getChildAt(0).performClick();
		AppHost.waitFor(() -> false);
		Activity d = AppHost.next(home);
		System.out.println("feed->" + d);
		if (d != null) { AppHost.waitFor(() -> false); show(d); }
		android.widget.EditText in = (android.widget.EditText) home.findViewById(R.id.search_poi_exittext);
		in.append("L");
		in.append("o");
		AppHost.waitFor(() -> false);
		ListView res = (ListView) home.findViewById(R.id.search_poi_listview);
		System.out.println("search " + res.getCount() + " " + AppHost.texts(res));
		res.performItemClick(res.getChildAt(0), 0, 0);
		Activity s = AppHost.next(home);
		System.out.println("search->" + s);
		if (s != null) { AppHost.waitFor(() -> false); show(s); }
	}

	@Test
	public void links() throws Exception {
		fix();
		AppHost.register("linker", "Lin Ker", "linker@x.example", "secret1");
		AppHost.signIn("linker", "secret1");
		Activity d = AppHost.start(ExplorePlaceDetailActivity.class, new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("explore://place/BC9W3U/2")));
		AppHost.waitFor(() -> false);
		show(d);
		System.out.println("deeplink-> " + shadowOf(d).getNextStartedActivity());
		com.weldazo.poi.model.POIExtended poi = new com.weldazo.poi.model.POIExtended();
		poi.eloc = "CS4G7Z";
		poi.poiName = "Chai Sutta Stop";
		Activity sp = AppHost.start(SplashActivity.class, new android.content.Intent().putExtra("POIDetails", poi));
		AppHost.close(com.weldazo.explore.fragment.HomeFragment.getInstance().getActivity());
		Activity h = AppHost.next(sp);
		System.out.println("splash-> " + h);
		Activity pd = AppHost.next(h);
		System.out.println("home-> " + pd);
		AppHost.waitFor(() -> false);
		show(pd);
	}
}
