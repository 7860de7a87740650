package com.weldazo.explore.ford;

import com.google.gson.Gson;
import com.weldazo.explore.api.HttpUtils;
import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.api.model.Recommended;
import com.weldazo.explore.api.model.Showcase;
import com.weldazo.explore.api.request.RecommendedApi;
import com.weldazo.explore.api.response.RecommendedResponse;
import com.weldazo.explore.api.response.ShowcaseResponse;
import com.weldazo.explore.data.MapItem;
import com.weldazo.poi.model.POIExtended;
import com.weldazo.poi.model.POIResponse;
import com.weldazo.util.GeoPoint;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Fetches the places the voice search speaks from the explore service, and turns them into the
 * items the lock screen shows. Each fetch gives null when there is no answer.
 */
public final class PoiApi {

	/**
	 * The showcases near a point: the recommended categories (1201 hotels, 1202 sights,
	 * 1203 food) that have places there.
	 */
	public static ArrayList<Showcase> searchShowcases(double latitude, double longitude){
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>(1);
			params.add(new BasicNameValuePair("val", latitude + "*" + longitude));
			InputStream responseStream = HttpUtils.openStream(Base64Util.identityCopy("https://papi.geo.example/api/index.php?layer=explore&q=401&client=101&key=API_KEY_PLACEHOLDER"), params);
			ShowcaseResponse showcaseResponse = new Gson().fromJson(new InputStreamReader(responseStream), ShowcaseResponse.class);
			if(showcaseResponse.response == 201)
				return showcaseResponse.data;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The first page of recommended places of a category near a point, each marked with the category.
	 */
	static ArrayList<Recommended> fetchRecommended(int category, double latitude, double longitude){
		try {
			// Longitude goes before latitude, as RecommendedFetchTask passes them
			RecommendedResponse recommendedResponse = RecommendedApi.fetchRecommended(category, longitude, latitude, 1);
			if(recommendedResponse.response == 201){
				for(Recommended place : recommendedResponse.data)
					place.category = category;
				return recommendedResponse.data;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Places found for a query of the form keyword*page*category*location, where 401 stands for
	 * no keyword and the location is the Base64 text of "lat+lng".
	 */
	static List<POIExtended> searchPOIs(String poiQuery){
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>(1);
			params.add(new BasicNameValuePair("val", poiQuery));
			InputStream responseStream = HttpUtils.openStream(Base64Util.identityCopy("https://papi.geo.example/api/index.php?layer=explore&q=403&client=101&key=API_KEY_PLACEHOLDER"), params);
			POIResponse poiResponse = new Gson().fromJson(new InputStreamReader(responseStream), POIResponse.class);
			return poiResponse.result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	static MapItem toPOIModel(ArrayList<Recommended> places, boolean recommended, int index){
		Recommended place = places.get(index);
		return new MapItem(place.placeName, place.address, new GeoPoint(place.latitude, place.longitude));
	}

	static MapItem toPOIModel(List<POIExtended> places, boolean recommended, int index){
		POIExtended place = places.get(index);
		return new MapItem(place.poiName, place.address, place.getPoint());
	}

	/**
	 * The five places spoken together: the first five, or six to ten.
	 */
	static ArrayList<MapItem> toPOIModels(ArrayList<Recommended> places, boolean firstFive, boolean isRecommended){
		ArrayList<MapItem> items = new ArrayList<MapItem>();
		int first = firstFive ? 0 : 5;
		for(int index = first; index < first + 5 && index < places.size(); index ++)
			items.add(toPOIModel(places, isRecommended, index));
		return items;
	}

	static ArrayList<MapItem> toPOIModels(List<POIExtended> places, boolean firstFive, boolean isRecommended){
		ArrayList<MapItem> items = new ArrayList<MapItem>();
		int first = firstFive ? 0 : 5;
		for(int index = first; index < first + 5 && index < places.size(); index ++)
			items.add(toPOIModel(places, isRecommended, index));
		return items;
	}
}
