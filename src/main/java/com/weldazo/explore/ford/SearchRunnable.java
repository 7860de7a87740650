/*
 * Runs one place search for the owner and stores the results on it. It resets the recommended flag
 * and then branches on the query. A query starting with "520" is turned into a category code (the
 * query minus 4000). That code is checked against nearby showcases, which leads either to
 * recommended places or to a POI query built from the location. Any other query goes to
 * PoiFetcher. After the search, it speaks error 0 if nothing came back. If the query is still the
 * only pending id, it posts the list message to the main thread after a delay.
 */
package com.weldazo.explore.ford;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.weldazo.explore.api.endpoint.Base64Util;
import com.weldazo.explore.api.model.Showcase;
import com.weldazo.util.GeoPoint;

import java.util.ArrayList;

final class SearchRunnable implements Runnable {

	final ExploreVoiceController owner;
	final String query;

	SearchRunnable(ExploreVoiceController owner, String query){

		this.owner = owner;
		this.query = query;
	}

	@Override
	public void run() {

		FordLog.log("callSearch","Insidedoinbackground");
		owner.recommended = false;
		ExploreVoiceController.showCurrentLocation(new GeoPoint(owner.currentLat, owner.currentLng), false, false);
		if(query.startsWith("520")){
			ArrayList<Showcase> showcases = PoiApi.searchShowcases(owner.currentLat, owner.currentLng);	
			if(showcases != null){
				for (Showcase showcase : showcases) {
					// For example, "5201" gives 1201. A query with non-digits after the prefix
					// makes Integer.valueOf throw NumberFormatException, which ends run.
					int categoryId = Integer.valueOf(query) - 4000;
					if(categoryId == showcase.catCode){
						owner.recommended = true;
						// One matching catCode is enough to switch to the recommended path.
						break;
					}
				}}

			if(owner.recommended){
				owner.recommendedPlaces = PoiApi.fetchRecommended(Integer.valueOf(query)-4000, owner.currentLat, owner.currentLng);
			}
			else {
				//This is used to map recommended to beans subcat names
				String specificCategoryFilter = "";
				// Codes 1201, 1203 and 1202 map to filters "5803", "5801" and "5802"; any other
				// code leaves the filter empty.
				if(Integer.valueOf(query)-4000 == 1201){
					specificCategoryFilter = "5803";
				}
				else if (Integer.valueOf(query)-4000 == 1203){
					specificCategoryFilter = "5801";
				}
				else if (Integer.valueOf(query)-4000 == 1202){
					specificCategoryFilter = "5802";
				}

				String poiQuery = null;
				GeoPoint currentLoc = new GeoPoint(owner.currentLat,owner.currentLng);
				// No query is built when either b() or a() of the point is 0, and poiResults then
				// becomes null.
				if(currentLoc.b() != 0 && currentLoc.a() != 0){
					// Joins both values divided by 1E06 with "+" and Base64-encodes the result
					// with DEFAULT flags.
					String encodedLocation = new String(Base64.encode((currentLoc.b() / 1E06 + "+" + currentLoc.a() / 1E06).getBytes(), Base64.DEFAULT));
					// drop the trailing newline added by the encoder
					poiQuery = "401"+"*"+"1"+"*"+specificCategoryFilter+"*"+encodedLocation.substring(0, encodedLocation.length() - 1);
				}

				owner.poiResults = poiQuery == null ? null : PoiApi.searchPOIs(poiQuery);

			}
		}
		else {
			try {
				// Any exception from the fetch is printed and leaves poiResults null.
				owner.poiResults = com.weldazo.poi.PoiFetcher.searchPois(Base64Util.identityCopy("https://poi.example/v1.0/1725/2530/con-1.1-n6feuu.php?layer=maps&p=4390&q=5459"), 
						Base64Util.identityCopy("YOUR_API_KEY")				
						, new GeoPoint(owner.currentLat,owner.currentLng), query, 0);
			} catch (Exception e) {
				e.printStackTrace();
				owner.poiResults = null;
			}
		}
		// Error 0 is spoken only when both result fields are null.
		if(owner.poiResults == null && owner.recommendedPlaces == null){
			FordLog.log("callSearch","POI Null");
			owner.speakSearchError(0);
		}
		else {
			// Results are posted only if this query is still the single pending id. A search whose
			// id has been replaced or joined by others posts nothing.
			if(owner.pendingIds.size() == 1 && owner.pendingIds.get(0).equalsIgnoreCase(query)){
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putBoolean("isRecommended", owner.recommended);
				data.putBoolean("firstfive", true);
				data.putBoolean("isRepeat", false);
				msg.setData(data);

				// The Handler is bound to the main looper. After 2000 ms, DelayedMessageRunnable
				// sends the message on the main thread.
				new Handler(owner.context.getMainLooper()).postDelayed(new DelayedMessageRunnable(this,msg), 2000);

			} 
		}
	}
}
