package com.weldazo.explore.ford;

import static com.weldazo.explore.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.b.a.e.HeadUnit;
import com.b.a.e.c.a.d_2;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldazo.explore.AppHost;
import com.weldazo.explore.api.endpoint.Base64Util;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The driver talks to the app through the car's head unit (played by HeadUnit), parked at the
 * app's default location in Delhi, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class CarVoiceTest {

	private HeadUnit car;
	private ServiceController<AppLinkService> service;

	@Before
	public void startCar() {
		AppHost.backend();
		car = HeadUnit.connect();
		car.setGps(28.635383, 77.225118);
		service = Robolectric.buildService(AppLinkService.class).create();
		service.get().startProxy();
		car.setHmiLevel(d_2.HMI_FULL);
		assertTrue(waitFor(() -> car.commands().size() == 14 && AppLinkService.getController().getCurrentLocation() != null));
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	@After
	public void stopCar() {
		service.destroy();
		car.disconnect();
	}

	/**
	 * "Coffee Shops" reads out the ten nearest, five at a time; "Next", "Previous" and
	 * "Repeat" page through them. Prints what the app had the head unit speak and show.
	 */
	@Test
	public void voiceSearch() {
		say(1105, "We've found 10 Coffee Shops near you. First five results are,  1, Bean There Cafe,");
		car.spoken().forEach(text -> System.out.println("spoken:  " + text));
		car.shown().forEach(text -> System.out.println("shown:   " + text));
		System.out.println("choices: " + car.choices());
		say(511, "Next five results are,  6, Espresso Lane,");
		say(512, " 1, Bean There Cafe,");
		say(513, " 1, Bean There Cafe,");
	}

	/**
	 * For a recommended category: "Places to see" reads ten sights; a sight of six to ten
	 * tells its entry fee, and "Back to list" reads six to ten again.
	 */
	@Test
	public void placesToSee() {
		say(5202, "We've found 10 Places to see near you. First five results are,  1, Memorial Gardens,");
		say(511, "Next five results are,  6, Karol Bagh Bazaar,");
		say(508, "Railway Heritage Museum is a Museum located in Station Road, Sarai Rohilla. It is open from,"
				+ "  10 am  to  5 pm , and has an entry fee of, Rs 50. ");
		say(605, "Next five results are,  6, Karol Bagh Bazaar,");
	}

	/** A place's locality, distance and time to drive; "Dial Number" calls it. */
	@Test
	public void placeDetails() {
		say(1105, "We've found 10 Coffee Shops near you.");
		say(503, "Monsoon Brew Coffee is located in Delhi Gate.");
		assertEquals("Monsoon Brew Coffee is located in Delhi Gate. It is 773 meters away from your current location."
				+ " The estimated time to reach Monsoon Brew Coffee is, 1 minute. To continue, please choose one of the"
				+ " following options. Dial Number, Repeat Information, or, Back to list.", last());
		car.voiceCommand(601);
		Intent[] call = new Intent[1];
		assertTrue(waitFor(() -> (call[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
		assertEquals(Intent.ACTION_CALL, call[0].getAction());
		assertEquals("tel:011-5550-0133", call[0].getDataString());
	}

	/** "My Location" speaks the address of the car's position. */
	@Test
	public void myLocation() {
		car.softButton(514);
		assertTrue(waitFor(() -> car.spoken().contains("Your current location is, Daryaganj, Delhi - 110002")));
		assertTrue(car.shown().contains("My Location / Daryaganj, Delhi - 110002"));
	}

	/** South of the equator: "Coffee Shops" searches around the car there too. */
	@Test
	public void voiceSearchSouthOfTheEquator() {
		car.setGps(-33.8688, 151.2093);
		assertTrue(waitFor(() -> AppLinkService.getController().getCurrentLocation().getLatitude() < 0));
		say(1105, "We've found 10 Coffee Shops near you.");
	}

	/** Where only three coffee shops are known: the driver is told the search failed, not left waiting. */
	@Test
	public void voiceSearchWithFewerThanTenPlaces() throws Exception {
		Path dir = Files.createTempDirectory("places");
		JsonObject data = JsonParser.parseString(Files.readString(Paths.get(Backend.DEFAULT_PLACES))).getAsJsonObject();
		JsonArray kept = new JsonArray();
		int coffeeShops = 0;
		for (JsonElement place : data.getAsJsonArray("places")) {
			if (!"1105".equals(place.getAsJsonObject().get("code").getAsString()) || ++coffeeShops <= 3) {
				kept.add(place);
			}
		}
		data.add("places", kept);
		Files.writeString(dir.resolve("places.json"), data.toString());
		Files.copy(Paths.get(Backend.DEFAULT_PLACES).resolveSibling("placeholder.png"), dir.resolve("placeholder.png"));
		System.setProperty(Backend.PLACES_PROPERTY, dir.resolve("places.json").toString());
		Backend fewer = Backend.start(0);
		System.clearProperty(Backend.PLACES_PROPERTY);
		System.setProperty(Base64Util.BASE_URL_PROPERTY, fewer.baseUrl());
		try {
			say(1105, "Sorry. Not able to search for nearby Coffee Shops.");
		} finally {
			System.setProperty(Base64Util.BASE_URL_PROPERTY, AppHost.backend().baseUrl());
			fewer.stop();
		}
	}

	/** The driver says a command or choice; returns when the head unit was asked to speak the answer. */
	private void say(int id, String answer) {
		int before = car.spoken().size();
		car.voiceCommand(id);
		boolean answered = waitFor(() -> {
			List<String> spoken = car.spoken();
			return spoken.size() > before && spoken.get(spoken.size() - 1).startsWith(answer);
		});
		assertTrue("no answer to " + id + ": " + car.spoken(), answered);
	}

	private String last() {
		List<String> spoken = car.spoken();
		return spoken.get(spoken.size() - 1);
	}
}
