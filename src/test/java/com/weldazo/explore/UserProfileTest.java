package com.weldazo.explore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

	static void show(Activity a) {
		System.out.println("== " + a.getClass().getSimpleName() + " " + AppHost.texts(a.getWindow().getDecorView()));
	}

	@Test
	public void explore() throws Exception {
		AppHost.register("upa", "Asha Rao", "upa@mail.test", "secret1");
		AppHost.register("upb", "Bo Lind", "upb@mail.test", "secret2");
		for (int i = 1; i <= 11; i++) {
			System.out.println(AppHost.form("605", "P10001*Cafe " + i + "*Title " + i + "*Story " + i + "*28.6*77.2*upa*1*Addr*Asha Rao*avatar.jpg*401*401"));
		}
		System.out.println(AppHost.form("606", "P10002*Museum*Fine place*80*28.6*77.2*upa*1*Addr*Asha Rao*avatar.jpg"));
		System.out.println(AppHost.form("603", "upb*upa*Asha Rao*person*Asha Rao*2*Bo Lind*avatar.jpg"));
		AppHost.signIn("upa", "secret1");
		HomeScreenActivity home = AppHost.start(HomeScreenActivity.class);
		ViewGroup strip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.common_sliding_tab)).getChildAt(0);
		System.out.println("tabs " + AppHost.texts(strip));
		strip.getChildAt(3).performClick();
		AppHost.idle(1000);
		Activity next = AppHost.next(home);
		System.out.println("next " + next);
		UserProfileActivity profile = (UserProfileActivity) next;
		AppHost.waitFor(() -> false);
		show(profile);
		System.out.println("menu " + shadowOf(profile).getOptionsMenu());
	}
}
