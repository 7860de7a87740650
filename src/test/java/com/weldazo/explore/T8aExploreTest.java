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

	@Test
	public void walk() throws Exception {
		AppHost.backend();
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(28.635383);
		fix.setLongitude(77.225118);
		fix.setTime(System.currentTimeMillis());
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
		HomeScreenActivity home = AppHost.start(HomeScreenActivity.class);
		AppHost.idle(3000);
		AppHost.waitFor(() -> false == true);
		show(home);
		GridView grid = (GridView) home.findViewById(R.id.home_grid);
		System.out.println("grid " + grid.getCount() + " children " + grid.getChildCount());
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Activity rn = AppHost.next(home);
		System.out.println("next " + rn);
		AppHost.waitFor(() -> false);
		show(rn);
		ListView l = list(rn.getWindow().getDecorView());
		System.out.println("list " + l + " " + (l == null ? 0 : l.getCount()));
		l.performItemClick(l.getChildAt(0), 0, 0);
		Activity d = AppHost.next(rn);
		AppHost.waitFor(() -> false);
		show(d);
	}
}
