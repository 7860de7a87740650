package com.weldazo.explore;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

	@Test
	public void everyLayoutInflates() throws Exception {
		ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
				com.actionbarsherlock.R.style.Theme_Sherlock_Light);
		LayoutInflater inflater = LayoutInflater.from(context);
		List<String> failed = new ArrayList<String>();
		// The app's own layouts; the libraries' come with them.
		for (String file : new File("src/main/res/layout").list()) {
			String name = file.replace(".xml", "");
			try {
				inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(context), false);
			} catch (Exception e) {
				failed.add(name + ": " + e);
			}
		}
		assertTrue(failed.toString(), failed.isEmpty());
	}
}
