package com.weldazo.explore.ford;

import com.weldazo.explore.AppHost;
import com.google.gson.Gson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class T10ScratchTest {
	@Test
	public void scratch() {
		AppHost.backend();
		System.out.println("SHOW " + new Gson().toJson(PoiApi.searchShowcases(28.635383, 77.225118)));
		System.out.println("REC " + new Gson().toJson(PoiApi.fetchRecommended(1203, 28.635383, 77.225118)));
		String loc = android.util.Base64.encodeToString("28.635383+77.225118".getBytes(), 0).trim();
		System.out.println("POI " + new Gson().toJson(PoiApi.searchPOIs("401*1*5801*" + loc)));
	}
}
