package com.weldazo.explore;

import static org.robolectric.Shadows.shadowOf;
import android.widget.ListView;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.weldazo.explore.fragment.FeedFragment;

@RunWith(RobolectricTestRunner.class)
public class T8aScratchTest {
	static Object f(Object o, Class<?> c, String n) throws Exception { java.lang.reflect.Field x = c.getDeclaredField(n); x.setAccessible(true); return x.get(o); }
	@Test
	public void feed() throws Exception {
		AppHost.register("t8afeed", "Tara Feed", "t8afeed@mail.example", "secret1");
		for (int i = 1; i <= 11; i++) {
			AppHost.form("606", "YG4M8R*Yamuna Grand*Stay " + i + "*80*28.627298*77.236885*t8afeed*1*7 Bahadur Shah Zafar Marg*Tara Feed*avatar.jpg");
		}
		HomeScreenActivity home = HomeTabsTest.openHome();
		EditText input = (EditText) home.findViewById(R.id.search_poi_exittext);
		input.append("Y");
		input.append("a");
		ListView results = (ListView) home.findViewById(R.id.search_poi_listview);
		AppHost.waitFor(() -> results.getCount() > 1);
		System.out.println("S count " + results.getCount() + " children " + results.getChildCount() + " shown " + results.isShown() + " w " + results.getWidth() + " h " + results.getHeight() + " texts " + AppHost.texts(results) + " input " + input.getText());
		AppHost.idle(2000);
		System.out.println("S2 count " + results.getCount() + " children " + results.getChildCount() + " texts " + AppHost.texts(results));
		ListView feed = (ListView) FeedFragment.getInstance().getView().findViewById(R.id.listview);
		AppHost.waitFor(() -> feed.getCount() > 10);
		FeedFragment ff = FeedFragment.getInstance();
		int count = feed.getCount();
		System.out.println("A count " + count + " state " + f(ff, FeedFragment.class, "loadState") + " init " + f(ff, FeedFragment.class, "initialLoad") + " loading " + f(feed, com.weldazo.custom.widget.EndlessListView.class, "loading"));
		for (int i = 0; i < 40 && feed.getLastVisiblePosition() < count - 1; i++) {
			feed.scrollListBy(feed.getHeight() / 2);
			System.out.print(" " + feed.getFirstVisiblePosition() + "-" + feed.getLastVisiblePosition());
		}
		System.out.println();
		System.out.println("B count " + feed.getCount() + " state " + f(ff, FeedFragment.class, "loadState") + " init " + f(ff, FeedFragment.class, "initialLoad") + " loading " + f(feed, com.weldazo.custom.widget.EndlessListView.class, "loading"));
		AppHost.waitFor(() -> feed.getCount() > count);
		System.out.println("C count " + feed.getCount() + " state " + f(ff, FeedFragment.class, "loadState") + " init " + f(ff, FeedFragment.class, "initialLoad") + " loading " + f(feed, com.weldazo.custom.widget.EndlessListView.class, "loading"));
	}
}
