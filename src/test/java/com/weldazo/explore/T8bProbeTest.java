package com.weldazo.explore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class T8bProbeTest {

	static void show(String tag, Activity a) {
		System.out.println("== " + tag + " " + a.getClass().getSimpleName() + " " + AppHost.texts(a.getWindow().getDecorView()));
	}

	@Test
	public void probe() throws Exception {
		AppHost.register("asha", "Asha Rao", "asha@example.com", "secret1");
		AppHost.signIn("asha", "secret1");
		Intent intent = new Intent().putExtra("with_details_extra", false).putExtra("item_type_extra", 101).putExtra("eloc", "HL7K2P");
		ExplorePlaceDetailActivity d = AppHost.start(ExplorePlaceDetailActivity.class, intent);
		AppHost.waitFor(() -> false);
		show("detail", d);
		AppHost.findText(d.findViewById(R.id.common_sliding_tab), "Reviews").performClick();
		AppHost.waitFor(() -> false);
		show("reviews", d);
		android.view.View b = AppHost.findText(d.getWindow().getDecorView(), "Write your review");
		System.out.println("button " + b);
		((android.view.View) b.getParent()).performClick();
		Activity add = AppHost.next(d);
		AppHost.idle(1000);
		show("add", add);
	}
}
