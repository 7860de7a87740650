package com.weldazo.explore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FollowTest {

	static void show(Activity a) {
		System.out.println("== " + a.getClass().getSimpleName() + " " + AppHost.texts(a.getWindow().getDecorView()));
	}

	@Test
	public void explore() throws Exception {
		AppHost.register("fa", "Asha Rao", "fa@mail.test", "secret1");
		AppHost.register("fb", "Bo Lind", "fb@mail.test", "secret2");
		AppHost.form("603", "fb*fa*Asha Rao*person*Asha Rao*2*Bo Lind*avatar.jpg");
		AppHost.signIn("fa", "secret1");
		UserProfileActivity mine = AppHost.start(UserProfileActivity.class, new android.content.Intent().putExtra("username", "fa"));
		AppHost.waitFor(() -> AppHost.findText(mine.getWindow().getDecorView(), "Bo Lind") != null);
		View name = AppHost.findText(mine.getWindow().getDecorView(), "Bo Lind");
		((View) name.getParent().getParent()).performClick();
		UserProfileActivity other = (UserProfileActivity) AppHost.next(mine);
		AppHost.waitFor(() -> false);
		show(other);
		View follow = AppHost.findText(other.getWindow().getDecorView(), "Follow");
		System.out.println("follow " + follow);
		follow.performClick();
		AppHost.waitFor(() -> false);
		show(other);
		System.out.println(AppHost.form("311", "fa*fb"));
		View unfollow = AppHost.findText(other.getWindow().getDecorView(), "Unfollow");
		System.out.println("unfollow " + unfollow);
		unfollow.performClick();
		AppHost.waitFor(() -> false);
		show(other);
		System.out.println(AppHost.form("311", "fa*fb"));
	}
}
