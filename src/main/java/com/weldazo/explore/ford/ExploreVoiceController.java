/*
 * Runs a voice and menu session for a head unit. Spoken commands, soft-button presses and choice
 * responses all arrive as integer ids and are routed through handleCommand, which starts search,
 * detail, route or reverse-geocode work on background threads, or posts Messages to the list,
 * distance and feedback handlers. Outgoing display, speech and choice-set messages get the next
 * nextCorrelationId and are mostly added to pendingMessages, with one SyncRequestRunnable per
 * message queued on a single-thread executor. A few session-level requests instead go straight to
 * AppLinkService.sendRequest. Shared state ties the steps together: the current position, the
 * latest result lists, the recommended flag and the fields of the selected place.
 */
package com.weldazo.explore.ford;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import com.b.a.e.c.ax;
import com.b.a.e.c.bd;
import com.b.a.e.c.bh;
import com.b.a.e.c.bj;
import com.b.a.e.c.bm;
import com.b.a.e.c.br;
import com.b.a.e.cb;
import com.weldazo.explore.R;
import com.weldazo.explore.api.model.Recommended;
import com.weldazo.explore.api.model.RecommendedDetail;
import com.weldazo.explore.helpers.NetworkUtils;
import com.weldazo.poi.PoiFetcher;
import com.weldazo.poi.model.POIExtended;
import com.weldazo.routing.Road;
import com.weldazo.routing.model.latest.Routes;
import com.weldazo.util.GeoPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements all voice and spread functionality
 **/
public final class ExploreVoiceController {
	//Command id values
	private final int emergencyCategoryId = 101,
			   religiousCategoryId = 102,
			   emergencyGroupId = 700,
			   placeIdOffset = 500,
			   placeOptionsId = 600,
			   religiousGroupId = 800,
			   repeatListId = 513,
			   nextSixId = 511,
			   previousId = 512,
			   locationCommandId = 514,
			   dialCommandId = 601,
			   dialListId = 602,
			   routeId = 603,
			   repeatInfoId = 604,
			   backToListId = 605,
			   zoomInId = 520,
			   zoomOutId = 521;
	
	//POI Extended data
	List<POIExtended> poiResults = null;
	/**
	 * Results of a recommended search; read instead of poiResults whenever recommended is true,
	 * and reset to null by searchNearby before each new search.
	 */
	ArrayList<Recommended> recommendedPlaces = null;
	/**
	 * Detail of the chosen recommended place; speakPlaceDetails reads it without a null check
	 * unless it is called with singleInfo true.
	 */
	RecommendedDetail recommendedDetail;
	/**
	 * Place type named in the "unable to search" message of speakSearchError.
	 */
	String searchedPlaceType = "";
	/**
	 * Name of the chosen place; used as the title of the place options choice list and in progress
	 * and error messages.
	 */
	String selectedPlaceName = "";
	/**
	 * Destination taken from the chosen result; calculateRoute pairs it with the current position.
	 */
	private double destLat, destLng;
	/**
	 * A latitude of 0 is read as "position unknown" by searchNearby, handleCommand and
	 * onButtonPress.
	 */
	double currentLat, currentLng;
	Runnable addCommandsTask, requestTask;
	/**
	 * Chooses between recommendedPlaces and poiResults when building lists and resolving a place
	 * id, and is passed to the list handler as isRecommended.
	 */
	boolean recommended;
	/**
	 * Phone of the chosen place; a blank value hides the dial option, and a comma-separated value
	 * is dialled using only its first number.
	 */
	String selectedPhone = "";
	/**
	 * Area spoken in place details; for POI results it falls back to the address when the locality
	 * is null or blank.
	 */
	String selectedLocality = "";
	Road road;
	Routes routes;
	/**
	 * Start and end points handed to TripFetcher; replaced with a new two-point list on each
	 * calculateRoute call.
	 */
	ArrayList<GeoPoint> routePoints;
	
	//Executor
	ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * Used for network checks, string resources, preferences and the location service.
	 */
	Context context;
	
	//Apps Link - Main terms
	private final String[] restaurantTerms = {"Restaurants"};
	/**
	 * In each term array, the first entry becomes the menu name and spoken title, and every entry
	 * is registered as a voice alias.
	 */
	private final String[] hotelTerms = {"Hotels", "Places to stay"};
	private final String[] attractionTerms = {"Places to see", "Malls", "Attractions", "Historical Places", "Shopping", "Shopping Malls"};
	private final String[] coffeeTerms = {"Coffee Shops", "Coffee"};
	private final String[] atmTerms = {"ATMs", "ATM"};
	private final String[] petrolTerms = {"Petrol Pumps", "Gas Stations"};
	private final String[] bankTerms = {"Banks"};
	private final String[] liquorTerms = {"Liquor and Wine Shops", "Liquor Shops", "Wine Shops"};
	private final String[] cinemaTerms = {"Cinemas", "Multiplexes", "Theatre"};
	private final String[] chemistTerms = {"Chemists", "Medical Stores"};
	private final String[] hospitalTerms = {"Hospitals"};
	private final String[] religiousTerms = {"Religious"}, hinduTempleTerms = {"Hindu Temples", "Temple"}, churchTerms = {"Church"}, gurudwaraTerms = {"Gurudwaras", "Gurudwara"};
	private final String[] buddhistTerms = {"Buddhist Places", "Buddhist"}, islamicTerms = {"Islamic Centers"}, jainTerms = {"Jain Temples"};
	private final String[] emergencyTerms = {"Emergency"}, policeTerms = {"Police Stations", "Police"}, ambulanceTerms = {"Ambulance Services", "Ambulance"}, fireTerms = {"Fire Stations"};
	
	//Apps Link - Secondary Terms
	private final String[] zoomInTerms = {"Zoom In"}, zoomOutTerms = {"Zoom Out"};
	/**
	 * Registered under id 524 in mainCategoryNames, the same id handleCommand treats as the
	 * current-location request.
	 */
	private final String[] locationTerms = {"My Location", "Current Location"};
	
	//Values used to distinguish commands
	SparseArray<Vector<String>> mainCategoryNames = new SparseArray<Vector<String>>();
	/**
	 * Holds the same code-to-terms pairs as emergencyCategories and religiousCategories combined,
	 * in one lookup.
	 */
	SparseArray<Vector<String>> categoryNamesByCode = new SparseArray<Vector<String>>();
	SparseArray<Vector<String>> secondaryCategoryNames = new SparseArray<Vector<String>>();
	//Category group ids
	HashMap<String, SparseArray<Vector<String>>> categoryGroups = new HashMap<String, SparseArray<Vector<String>>>();
	/**
	 * Sub-categories offered after the emergency entry; reached through categoryGroups under the
	 * key "700".
	 */
	private SparseArray<Vector<String>> emergencyCategories = new SparseArray<Vector<String>>();
	private SparseArray<Vector<String>> religiousCategories = new SparseArray<Vector<String>>();
	/**
	 * Each handler wraps one of the callback classes built in the constructor, so Messages sent to
	 * it are processed on the thread that created this controller.
	 */
	Handler listHandler, distanceHandler, feedbackHandler;
	/**
	 * Sent as "firstfive" when going back to the list, so the handler can redisplay the half of
	 * the list that was last shown.
	 */
	boolean firstFive = true;
	/**
	 * Shared counter; each outgoing message takes the current value and advances it by one, so no
	 * two messages from this controller share an id.
	 */
	int nextCorrelationId = 0;
	//Storage
	ArrayList<com.b.a.e.d_2> pendingMessages = new ArrayList<com.b.a.e.d_2>();
	/**
	 * Ids of category searches started by the current command; cleared at the start of each
	 * handleCommand call.
	 */
	ArrayList<String> pendingIds = new ArrayList<String>();
	private PoiApi poiApi;
	private PoiFetcher poiFetcher;
	private SharedPreferences preferences;
	private PreferencesSingleton settings;
	/**
	 * Spoken aliases by list position: index 0 is "One", so choices can be picked by number as
	 * well as by name.
	 */
	String[] numberWords = {"One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten"};
	/**
	 * Makes sure AddSecondaryCommandsTask starts only once per session; startSession sets it back
	 * to false.
	 */
	boolean secondaryCommandsStarted = false;
	private boolean searching = false;
	
	/**
	 * Builds the handlers first so they are bound to the calling thread, then fills the category
	 * maps that the command-adding tasks and speakCategories read.
	 */
	public ExploreVoiceController(Context context){
		//Set handlers
		listHandler = new Handler(new ResultsHandler(this));
		// Distance, list and feedback Messages are processed by these three callback objects, each
		// of which gets a reference to this controller.
		distanceHandler = new Handler(new DistanceAnnouncer(this));
		feedbackHandler = new Handler(new LocationAnnouncer(this));
		this.context = context;
		//init objects
		poiApi = new PoiApi();
		poiFetcher = new PoiFetcher();
		preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
		settings = PreferencesSingleton.getInstance(preferences);
		// Category codes are the command ids: when handleCommand receives a code that matches no
		// reserved range, it starts a search with that code.
		mainCategoryNames.put(5203, new Vector<String>(Arrays.asList(restaurantTerms)));
		mainCategoryNames.put(5201, new Vector<String>(Arrays.asList(hotelTerms)));
		mainCategoryNames.put(5202, new Vector<String>(Arrays.asList(attractionTerms)));
		mainCategoryNames.put(1202, new Vector<String>(Arrays.asList(bankTerms)));
		mainCategoryNames.put(1201, new Vector<String>(Arrays.asList(atmTerms)));
		mainCategoryNames.put(1105, new Vector<String>(Arrays.asList(coffeeTerms)));
		mainCategoryNames.put(1005, new Vector<String>(Arrays.asList(petrolTerms)));
		mainCategoryNames.put(1305, new Vector<String>(Arrays.asList(liquorTerms)));
		mainCategoryNames.put(1906, new Vector<String>(Arrays.asList(cinemaTerms)));
		mainCategoryNames.put(1706, new Vector<String>(Arrays.asList(hospitalTerms)));
		mainCategoryNames.put(1705, new Vector<String>(Arrays.asList(chemistTerms)));
		// Emergency and religious entries use the small ids 101 and 102, so handleCommand opens a
		// sub-category list for them instead of searching.
		mainCategoryNames.put(emergencyCategoryId, new Vector<String>(Arrays.asList(emergencyTerms)));
		mainCategoryNames.put(religiousCategoryId, new Vector<String>(Arrays.asList(religiousTerms)));
		mainCategoryNames.put(524, new Vector<String>(Arrays.asList(locationTerms)));
		// Sub-category codes fall outside every reserved range in handleCommand, so choosing one
		// starts a search for it.
		emergencyCategories.put(1504, new Vector<String>(Arrays.asList(ambulanceTerms)));
		emergencyCategories.put(1501, new Vector<String>(Arrays.asList(fireTerms)));
		emergencyCategories.put(1502, new Vector<String>(Arrays.asList(policeTerms)));
		religiousCategories.put(1801, new Vector<String>(Arrays.asList(buddhistTerms)));
		religiousCategories.put(1802, new Vector<String>(Arrays.asList(churchTerms)));
		religiousCategories.put(1803, new Vector<String>(Arrays.asList(gurudwaraTerms)));
		religiousCategories.put(1804, new Vector<String>(Arrays.asList(hinduTempleTerms)));
		religiousCategories.put(1805, new Vector<String>(Arrays.asList(islamicTerms)));
		religiousCategories.put(1806, new Vector<String>(Arrays.asList(jainTerms)));
		categoryNamesByCode.put(1504, new Vector<String>(Arrays.asList(ambulanceTerms)));
		categoryNamesByCode.put(1501, new Vector<String>(Arrays.asList(fireTerms)));
		categoryNamesByCode.put(1502, new Vector<String>(Arrays.asList(policeTerms)));
		categoryNamesByCode.put(1801, new Vector<String>(Arrays.asList(buddhistTerms)));
		categoryNamesByCode.put(1802, new Vector<String>(Arrays.asList(churchTerms)));
		categoryNamesByCode.put(1803, new Vector<String>(Arrays.asList(gurudwaraTerms)));
		categoryNamesByCode.put(1804, new Vector<String>(Arrays.asList(hinduTempleTerms)));
		categoryNamesByCode.put(1805, new Vector<String>(Arrays.asList(islamicTerms)));
		categoryNamesByCode.put(1806, new Vector<String>(Arrays.asList(jainTerms)));
		// Group keys are the choice-set ids 700 and 800 in string form; speakCategories looks them
		// up with String.valueOf(emergencyGroupId) or String.valueOf(religiousGroupId).
		categoryGroups.put("700", emergencyCategories);
		categoryGroups.put("800", religiousCategories);
	}

	/**
	 * Builds a voice command whose menu name is the first term of the given category.
	 */
	com.b.a.e.c.a_2 buildCategoryCommand(SparseArray<Vector<String>> categories, int categoryId){
		// The category code doubles as the command id, so a later command with this id routes back
		// to the same category.
		Integer commandId = categoryId;
		// The caller must pass an id present in the map; otherwise get returns null and this line
		// throws.
		String menuName = categories.get(categoryId).get(0);
		Vector<String> voiceCommands = categories.get(categoryId);
		// Takes the current counter value and advances it, so the next message gets a new id.
		int correlationId = nextCorrelationId ++;
		com.b.a.e.c.a_2 command = new com.b.a.e.c.a_2();
		command.b(commandId);
		command.a(voiceCommands);
		com.b.a.e.c.aa menuParams = new com.b.a.e.c.aa();
		menuParams.a(menuName);
		command.a(menuParams);
		command.a(Integer.valueOf(correlationId));
		return command;
	}

	/**
	 * Builds a choice interaction for a single choice set, using the same description for the
	 * speech and display fields and a fixed help prompt; unlike sendChoiceList it sets the title
	 * before the speech.
	 */
	void sendSpokenChoiceList(int choiceSetId, String speechDesc, String title){
		com.b.a.e.c.ap interaction = new com.b.a.e.c.ap();
		int correlationId = nextCorrelationId;
		nextCorrelationId ++;
		interaction.a(Integer.valueOf(correlationId));
		Vector<Integer> choiceSetIds = new Vector<Integer>();
		choiceSetIds.add(Integer.valueOf(choiceSetId));
		Vector<br> speech = cb.a(speechDesc);
		Vector<br> display = cb.a(speechDesc);
		Vector<br> parameterHelp = cb.a("Please select an option to continue");
		interaction.a(title);
		interaction.a(speech);
		interaction.b(choiceSetIds);
		interaction.a(com.b.a.e.c.a.f.BOTH);
		interaction.b(Integer.valueOf(10000));
		interaction.c(display);
		interaction.d(parameterHelp);
		enqueueMessage(interaction);
	}

	/**
	 * Presents the place list, whose choice set is registered under id 500 by createPlaceChoices.
	 */
	void sendPlaceChoiceList(String title, String speechDesc){
		sendChoiceList(title, placeIdOffset, speechDesc);
	}

	/**
	 * Sends the choice set for the first five places or for places six to ten.
	 */
	void createPlaceChoices(boolean firstSet, boolean isRecommended){
		// Builds the place choice set (id 500). The first set holds places 1 to 5 plus Next and
		// Repeat; the second holds places 6 to 10 plus Previous.
		Vector<com.b.a.e.c.h> choices = new Vector<com.b.a.e.c.h>();
		// The first set reads list indexes 0 to 4, so the active list needs at least five entries;
		// the second set reads up to index 9 and needs ten.
		if(firstSet){
			for(int index = 0; index < 7; index ++){
				// Positions 5 and 6 of the first set are used for navigation, so only indexes 0 to
				// 4 become places.
				if(index == 5){
					com.b.a.e.c.h choice = new com.b.a.e.c.h();
					choice.a(Integer.valueOf(nextSixId));
					Vector<String> voiceCommands = new Vector<String>();
					voiceCommands.add("Next");
					voiceCommands.add("Six");
					choice.a(voiceCommands);
					choice.a("Next");
					choices.add(choice);
				}
				else if(index == 6){
					// Repeat has only the single alias "Repeat"; its id 513 is handled in
					// handleCommand like Previous.
					com.b.a.e.c.h choice = new com.b.a.e.c.h();
					choice.a(Integer.valueOf(repeatListId));
					Vector<String> voiceCommands = new Vector<String>();
					voiceCommands.add("Repeat");
					choice.a(voiceCommands);
					choice.a("Repeat");
					choices.add(choice);
				}
				else{
					com.b.a.e.c.h choice = new com.b.a.e.c.h();
					// Place choice ids start at 501: index 0 becomes 501, and index 4 becomes 505.
					choice.a(Integer.valueOf(index + placeIdOffset + 1));
					Vector<String> voiceCommands = new Vector<String>();
					String placeName;
					// The first set depends on recommended already matching the list that was
					// filled, or get is called on a null list.
					if(isRecommended)
						placeName = recommendedPlaces.get(index).placeName;
					else
						placeName = poiResults.get(index).poiName;
					//Long names with many words lose their last word
					if(placeName.trim().length() > 40){
						// Example: "Grand Central City Mall Food Court Family Restaurant" has 52
						// characters and 8 words, so it becomes "Grand Central City Mall Food
						// Court Family " with a trailing space. A long name with five or fewer
						// words is kept whole.
						String[] words = placeName.split(" ");
						// Only names over 40 characters with more than five words are shortened.
						if(words.length > 5){
							placeName = "";
							for(int word = 0; word < words.length - 1; word ++)
								placeName += words[word] + " ";
						}
					}
					// Each place can be picked by its label, for example "03. Name", or by its
					// number word, such as "Three" for index 2.
					voiceCommands.add("0" + (index + 1) + ". " + placeName);
					// numberWords only goes up to index 9, which limits the list to ten places.
					voiceCommands.add(numberWords[index]);
					choice.a(voiceCommands);
					choice.a("0" + (index + 1) + ". " + placeName);
					choices.add(choice);
				}
			}
		}
		else{
			// Index 10 is the Previous entry, and indexes 5 to 9 are places 506 to 510.
			for(int index = 5; index < 11; index ++){
				Vector<String> voiceCommands = new Vector<String>();
				// Previous (512) returns to the first five through the list handler.
				if(index == 10){
					com.b.a.e.c.h choice = new com.b.a.e.c.h();
					choice.a(Integer.valueOf(previousId));
					voiceCommands.add("Previous");
					choice.a(voiceCommands);
					choice.a("Previous");
					choices.add(choice);
				}
				else if(index == 9){
					// The tenth place has its own branch so that its label reads "10." rather than
					// "010." from the "0" prefix.
					com.b.a.e.c.h choice = new com.b.a.e.c.h();
					choice.a(Integer.valueOf(index + placeIdOffset + 1));
					String placeName;
					if(isRecommended)
						placeName = recommendedPlaces.get(index).placeName;
					else
						placeName = poiResults.get(index).poiName;
					//Long names with many words lose their last word
					if(placeName.trim().length() > 40){
						String[] words = placeName.split(" ");
						if(words.length > 5){
							placeName = "";
							for(int word = 0; word < words.length - 1; word ++)
								placeName += words[word] + " ";
						}
					}
					// The 1 is added to index before the string is joined, so index 9 gives "10.
					// Name".
					voiceCommands.add(index + 1 + ". " + placeName);
					voiceCommands.add(numberWords[index]);
					choice.a(voiceCommands);
					choice.a(index + 1 + ". " + placeName);
					choices.add(choice);
				}
				else{
					// Index 5 gives id 506, label "06. Name" and alias "Six".
					com.b.a.e.c.h choice = new com.b.a.e.c.h();
					choice.a(Integer.valueOf(index + placeIdOffset + 1));
					String placeName;
					if(isRecommended)
						placeName = recommendedPlaces.get(index).placeName;
					else
						placeName = poiResults.get(index).poiName;
					//Long names with many words lose their last word
					if(placeName.trim().length() > 40){
						String[] words = placeName.split(" ");
						if(words.length > 5){
							placeName = "";
							for(int word = 0; word < words.length - 1; word ++)
								placeName += words[word] + " ";
						}
					}
					voiceCommands.add("0" + (index + 1) + ". " + placeName);
					voiceCommands.add(numberWords[index]);
					choice.a(voiceCommands);
					choice.a("0" + (index + 1) + ". " + placeName);
					choices.add(choice);
				}
				// Logs the aliases of every entry in the second set, including Previous.
				FordLog.log("createdynamicchoices2", String.valueOf(voiceCommands));
			}
		}
		// The whole set is queued as a single message under choice set id 500 with the next
		// correlation id.
		enqueueMessage(com.b.a.e.e_2.a(choices, Integer.valueOf(placeIdOffset), Integer.valueOf(nextCorrelationId ++)));
	}

	/**
	 * errorType 0 means the search failed and 1 means the detail lookup failed; any other value
	 * gives the generic message. The home screen is shown afterwards in every case.
	 */
	void speakSearchError(int errorType){
		if(errorType == 0)
			speakMessage("Sorry. Not able to search for nearby " + searchedPlaceType + ". Please try again.");
		else if(errorType == 1)
			speakMessage("Sorry. Not able to get information for " + selectedPlaceName + ". Please try again.");
		else
			speakMessage("Uh Oh! Looks like something went wrong.");
		showHome();
	}

	/**
	 * Clears both result lists first so that neither a list nor an id from the previous search can
	 * be used against the new one.
	 */
	void searchNearby(String category){
		recommendedPlaces = null;
		poiResults = null;
		// A latitude of exactly 0.0 is read as "no position yet"; nothing is searched and an
		// apology is spoken instead.
		if(currentLat != 0.0){
			FordLog.log("callSearch", "Call Search: Location found");
			// The search runs on its own thread so that the caller, usually a handler, is not
			// blocked.
			new Thread(new SearchRunnable(this, category)).start();
		}
		else{
			FordLog.log("callSearch", "Call Search: Location not found");
			speakMessage("We're unable to find your location. Please try again.");
		}
	}

	/**
	 * Sends feedback for a plain place selection, with neither the zoom nor the repeat flag set.
	 */
	void sendPlaceFeedback(boolean hasNumber){
		sendFeedbackMessage(false, false, hasNumber);
	}

	/**
	 * Speaks the full details and rebuilds the option set, since both flags are false.
	 */
	void announcePlaceDetails(){
		speakPlaceDetails(false, false);
	}

	/**
	 *
	 Starts a session
	 */
	public final void startSession(){
		// A new session must add the secondary commands again on its first command.
		secondaryCommandsStarted = false;
		Vector<bh> softButtons = new Vector<bh>();
		// The correlation id is taken before the button is built, so the screen message's id is
		// lower than the subscription's.
		int showCorrelationId = nextCorrelationId ++;
		// The loop body runs once (c is 0 only), creating the single "My Location" button.
		for(int c = 0; c <= 0; c ++){
			bh softButton = new bh();
			softButton.a(true);
			softButton.a(com.b.a.e.c.a.i.SBT_TEXT);
			softButton.a(com.b.a.e.c.a.o.STEAL_FOCUS);
			softButton.a("My Location");
			// The button id is locationCommandId, the only id that onButtonPress reacts to.
			softButton.a(locationCommandId);
			//Add to list
			softButtons.add(softButton);
		}
		//Now create message itself
		bd showMessage = new bd();
		// The button screen is sent directly rather than through pendingMessages, so it is not
		// dropped when handleCommand clears that queue.
		showMessage.a(showCorrelationId);
		showMessage.a(softButtons);
		try {
			AppLinkService.sendRequest(showMessage);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		int subscribeCorrelationId = nextCorrelationId ++;
		// Only the first two flags are set to true; the other twelve are false.
		bm subscribeVehicleData = new bm();
		subscribeVehicleData.a(true);
		subscribeVehicleData.b(true);
		subscribeVehicleData.c(false);
		subscribeVehicleData.d(false);
		subscribeVehicleData.e(false);
		subscribeVehicleData.f(false);
		subscribeVehicleData.g(false);
		subscribeVehicleData.h(false);
		subscribeVehicleData.i(false);
		subscribeVehicleData.j(false);
		subscribeVehicleData.k(false);
		subscribeVehicleData.l(false);
		subscribeVehicleData.m(false);
		subscribeVehicleData.n(false);
		subscribeVehicleData.a(subscribeCorrelationId);
		try {
			AppLinkService.sendRequest(subscribeVehicleData);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// The home text is queued, while the two requests above were already sent directly.
		sendCenteredMessage("Navora", "Explore");
        // Adding the main commands can take some time, so it runs on its own thread and
        // startSession returns at once.
        new Thread(new AddMainCommandsTask(this)).start();
	}
	
	/**
	 * Sends an alert straight to AppLinkService instead of queuing it; an interruption is only
	 * printed.
	 */
	public final void sendAlert(String text){
		int id = nextCorrelationId ++;
		int duration = 10000;
        Integer messageId = Integer.valueOf(id);
		Integer textDuration = Integer.valueOf(duration);
		ax alert = new ax();
		alert.a(messageId);
		alert.a(text);
		alert.b(textDuration);
		alert.d();
		try {
			AppLinkService.sendRequest(alert);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the one-time vehicle data request with the same flag pattern as the subscription in
	 * startSession: the first two flags true, the rest false. It is sent directly.
	 */
	public final void requestVehicleData(){
		Integer correlationId = nextCorrelationId ++;
		
		com.b.a.e.c.x request = new com.b.a.e.c.x();
		request.a(true);
		request.b(true);
		request.c(false);
		request.d(false);
		request.e(false);
		request.f(false);
		request.g(false);
		request.h(false);
		request.i(false);
		request.j(false);
		request.k(false);
		request.l(false);
		request.m(false);
		request.n(false);
		request.o(false);
		request.a(correlationId);
		try {
			AppLinkService.sendRequest(request);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Queues the same two-line centered text that startSession shows.
	 */
	public final void showHome(){
        sendCenteredMessage("Navora", "Explore");
	}
	
	/**
	 * With no network, the "enable internet" message is spoken instead of the welcome; both
	 * variants are sent directly, not queued.
	 */
	public final void speakWelcome(boolean showAll){
		String initMessage;
        //First check if internet connection is available
        if(NetworkUtils.isNetworkAvailable(context)){
            //create prompt
            if(showAll)
                initMessage = context.getResources().getString(R.string.welcomemessage);
            else{
                // Each isProviderEnabled call has its own try, so an exception from one provider
                // counts as disabled without affecting the other.
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                //Check status of location provider
                boolean gpsEnabled = false, networkEnabled = false;
                try{
                    gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER); //Status of GPS provider
                }
                catch(Exception e){
                    gpsEnabled = false;
                }
                try{
                    networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                }
                catch(Exception e){
                    networkEnabled = false;
                }
	            initMessage = context.getResources().getString(R.string.welcomemessage);
            }
        }
        else
            initMessage = context.getResources().getString(R.string.enableinternetconnection);
        //Now speak it
		bj welcomeSpeech = com.b.a.e.e_2.a(initMessage, Integer.valueOf(nextCorrelationId ++));
		try {
			AppLinkService.sendRequest(welcomeSpeech);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds choice set 600 for a chosen place. For example, with showMore true it holds "01) Dial
	 * Number" (601), "02) Repeat Info" (604) and "03) Back to list" (605); with showMore false the
	 * last two become "01)" and "02)".
	 */
	void showRepeatOptions(boolean showMore){
		Vector<com.b.a.e.c.h> choices = new Vector<com.b.a.e.c.h>();
		int optionCount = 0;
		//Take care of dial option
		if(showMore){
			// Moves the repeat and back entries down one place so that their numbers follow the
			// dial entry.
			optionCount = 1;
			com.b.a.e.c.h dialChoice = new com.b.a.e.c.h();
			dialChoice.a(Integer.valueOf(dialCommandId));
			dialChoice.a("01) Dial Number");
			Vector<String> voiceCommands = new Vector<String>(Arrays.asList("01) Dial Number", "Dial Number", numberWords[0]));
			dialChoice.a(voiceCommands);
			choices.add(dialChoice);
		}
		//Now for the repeat and back to list commands
		for(int option = 0; option < 2; option ++){
			String menuName = "";
			Vector<String> voiceCommands;
			String entry = "";
			// optionCount grows by one after each entry, so selection is the entry's position
			// counted from 1.
			int selection = optionCount + 1;
			if(option == 0){
				menuName = "0" + selection + ") Repeat Info";
				entry = "0" + selection + ") Repeat Info";
				// numberWords[selection - 1] lets the driver say "Two" for the second entry as
				// well as its name.
				voiceCommands = new Vector<String>(Arrays.asList(entry, "Repeat Information", "Repeat", numberWords[selection - 1]));
			}
			else{
				menuName = "0" + selection + ") Back to list";
				entry = "0" + selection + ") Back to list";
				voiceCommands = new Vector<String>(Arrays.asList(entry, "Back to list", "Go Back", "Back", numberWords[selection - 1]));
			}
			com.b.a.e.c.h choice = new com.b.a.e.c.h();
			// The id depends only on the kind of option, not on its position, so handleCommand
			// works the same whether or not dial is shown.
			choice.a(Integer.valueOf((option == 0) ? repeatInfoId : backToListId));
			choice.a(menuName);
			choice.a(voiceCommands);
			choices.add(choice);
			optionCount++;
		}
		//Now send message
		enqueueMessage(com.b.a.e.e_2.a(choices, Integer.valueOf(placeOptionsId), Integer.valueOf(nextCorrelationId ++)));
	}

	/**
	 * Queues removal of a choice set; speakPlaceDetails uses this before re-creating set 600 with
	 * different options.
	 */
	void deleteChoiceSet(int choiceSetId){
		Integer setId = Integer.valueOf(choiceSetId);
		Integer correlationId = nextCorrelationId ++;
		com.b.a.e.c.m request = new com.b.a.e.c.m();
		request.b(setId);
		request.a(correlationId);
		enqueueMessage(request);
	}
	
	/**
	 * Commands are ignored with a spoken notice when there is no network, since almost every
	 * command leads to a network search.
	 */
	public final void onCommandReceived(com.b.a.e.c.af command){
        //Check internet connection and then proceed accordingly
        if(NetworkUtils.isNetworkAvailable(context)) {
            handleCommand(command.c());
        }
        else
            speakMessage(context.getResources().getString(R.string.internetconnectionunavailable));
	}

    /**
     * Bundles the three flags for feedbackHandler, the handler built around LocationAnnouncer in
     * the constructor.
     */
    private void sendFeedbackMessage(boolean isZoomCmd, boolean isRepeatCmd, boolean hasNumber) {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putBoolean("isZoomCommandPerformed", isZoomCmd);
        data.putBoolean("isRepeatCommandPerformed", isRepeatCmd);
        data.putBoolean("hasNumber", hasNumber);
        msg.setData(data);
        feedbackHandler.sendMessage(msg);
    }
	
	/**
	 * Any id other than emergencyCategoryId takes the religious branch. The spoken prompt is fixed
	 * text, and the choice set shown is the group id: 700 or 800.
	 */
	private void speakCategories(int listId){
		if(listId == emergencyCategoryId){
			//Need to speak emergency list and also add prompts
			String emergencyMessage = "";
			//Get list
			SparseArray<Vector<String>> emergencyCommands = categoryGroups.get(String.valueOf(emergencyGroupId));
			//Create list to be spoken
			for(int currentIndex = 0; currentIndex < emergencyCommands.size(); currentIndex ++){
				//If this is our first then just put it in
				int categoryId = emergencyCommands.keyAt(currentIndex);
				if(currentIndex == 0)
					emergencyMessage = emergencyCommands.get(categoryId).get(0);
				else{
					if(currentIndex == (emergencyCommands.size() - 1))
						emergencyMessage += " and " + emergencyCommands.get(categoryId).get(0) + ".";
					else
						emergencyMessage += ", " + emergencyCommands.get(categoryId).get(0);
				}
			}
            // The first emergency term, "Emergency", is used as both the start of the message and
            // the list title.
            String message = mainCategoryNames.get(emergencyCategoryId).get(0) + ",Choose a category. Ambulance Services, Fire Stations and Police Stations. Please say the name of a category.";
			sendChoiceList(mainCategoryNames.get(emergencyCategoryId).get(0), emergencyGroupId, message);
		}
		else{
			String religiousMessage = "";
			//Get list
			SparseArray<Vector<String>> religiousCommands = categoryGroups.get(String.valueOf(religiousGroupId));
			//Create list to be spoken
			for(int currentIndex = 0; currentIndex < religiousCommands.size(); currentIndex ++){
				//If this is our first then just put it in
				int categoryId = religiousCommands.keyAt(currentIndex);
				if(currentIndex == 0)
					religiousMessage = religiousCommands.get(categoryId).get(0);
				else{
					if(currentIndex == (religiousCommands.size() - 1))
						religiousMessage += " and " + religiousCommands.get(categoryId).get(0) + ".";
					else
						religiousMessage += ", " + religiousCommands.get(categoryId).get(0);
				}
			}
            // The religious list is offered as choice set 800.
            String message = mainCategoryNames.get(religiousCategoryId).get(0) + ",Choose a category. Buddhist, Church, Gurudwara, Hindu Temples, Islamic, and Jain Temple. Please say the name of a category.";
			sendChoiceList(mainCategoryNames.get(religiousCategoryId).get(0), religiousGroupId, message);
		}
	}
	
	/**
	 * Synchronized because commands arrive both from command callbacks and from interaction
	 * responses.
	 */
	private synchronized void handleCommand(int commandValue){
		// The first command of a session starts the secondary command registration once; later
		// commands skip it.
		if(!secondaryCommandsStarted){
			secondaryCommandsStarted = true;
			new Thread(new AddSecondaryCommandsTask(this)).start();
		}
        // Posts a NoOpTask to the lock screen's UI thread only when a LockScreenActivity instance
        // exists.
        if(LockScreenActivity.getInstance() != null){
            final LockScreenActivity lockscreenActivity = LockScreenActivity.getInstance();
            lockscreenActivity.runOnUiThread(new NoOpTask(lockscreenActivity));
        }
		FordLog.log("dohandle", "ID is " + commandValue);
		// Messages still waiting from the previous command are discarded, so older prompts are not
		// sent after the new command's prompts.
		pendingMessages.clear();
		pendingIds.clear();
		// Ids 801 and 802 pass the checks above but skip all handling below.
		if(commandValue != 801 && commandValue != 802){
			// List navigation is delegated to listHandler, which receives the list type and which
			// half to show.
			if(commandValue == nextSixId || commandValue == previousId || commandValue == repeatListId){
				if(commandValue == nextSixId){
	                Message msg = new Message();
	                Bundle data = new Bundle();
	                data.putBoolean("isRecommended", recommended);
	                // Next shows places 6 to 10, so firstfive is false.
	                data.putBoolean("firstfive", false);
	                data.putBoolean("isRepeat", false);
	                msg.setData(data);
	                listHandler.sendMessage(msg);
				}
				// Previous and Repeat both redisplay the first five, marked as a repeat.
				if(commandValue == previousId || commandValue == repeatListId){
	                Message msg = new Message();
	                Bundle data = new Bundle();
	                data.putBoolean("isRecommended", recommended);
	                data.putBoolean("firstfive", true);
	                data.putBoolean("isRepeat", true);
	                msg.setData(data);
	                listHandler.sendMessage(msg);
				}
			}
            else if(commandValue == emergencyCategoryId || commandValue == religiousCategoryId){
				speakCategories(commandValue);
			}
			else{
				// Ids 520 to 524 are map and location commands: zoom in, zoom out and the
				// current-location request (524).
				if(commandValue >= 520 && commandValue <= 524) {
                    //Take care of feedback for zoom/repeat
                    if (commandValue == zoomInId || commandValue == zoomOutId) {
                        // After a zoom the place details are spoken again: only the short prompt
                        // for recommended places, or a feedback message with hasNumber set from
                        // whether a phone is known.
                        if(recommended)
                            speakPlaceDetails(false, true);
                        else{
                            if(selectedPhone.trim().equalsIgnoreCase(""))
                                sendFeedbackMessage(true, false, false);
                            else
                                sendFeedbackMessage(true, false, true);
                        }
                    }

                    // Zooming changes the lock screen map, so it must run on that activity's UI
                    // thread and is skipped when there is no lock screen.
                    if (commandValue == zoomInId) {
                        if(LockScreenActivity.getInstance() != null){
                            final LockScreenActivity lockscreenActivity = LockScreenActivity.getInstance();
                            lockscreenActivity.runOnUiThread(new ZoomInTask(lockscreenActivity));
                        }
                    } else if (commandValue == zoomOutId){
                        if(LockScreenActivity.getInstance() != null){
                            final LockScreenActivity lockscreenActivity = LockScreenActivity.getInstance();
                            lockscreenActivity.runOnUiThread(new ZoomOutTask(lockscreenActivity));
                        }
                    } else if(commandValue == 524){
                        //Take care of current location
                        if(currentLat == 0)
                            speakMessage(context.getResources().getString(R.string.couldnotfindlocation));
                        else
                            lookupCurrentAddress();
                    }
                } else if(commandValue >= dialCommandId && commandValue <= backToListId){
                    //Execute or send commands for dial command
                    if(commandValue == dialCommandId){
                        // Only the first of several comma-separated numbers is dialled; for
                        // example "111,222" dials "111".
                        if(selectedPhone.indexOf(",") >= 0){
                            String[] selectedPhones = selectedPhone.split(",");
                            dialNumber(selectedPhones[0]);
                        }
                        else
                            dialNumber(selectedPhone);
                    }
                    else if(commandValue == dialListId){
                        LockScreenActivity.getInstance();
                    }
                    else if(commandValue == routeId){
                        // Ids 601 to 605 are the place option commands from choice set 600 and the
                        // dial list.
                        calculateRoute();
                    }
                    else if(commandValue == repeatInfoId){
                        //Take care of feedback for zoom/repeat
                        if(recommended)
                            speakPlaceDetails(true, false);
                        else{
                            if(selectedPhone.trim().equalsIgnoreCase(""))
                                sendFeedbackMessage(false, true, false);
                            else
                                sendFeedbackMessage(false, true, true);
                        }
                    } else if(commandValue == backToListId){
                        Message msg = new Message();
                        Bundle data = new Bundle();
                        data.putBoolean("isRecommended", recommended);
                        data.putBoolean("firstfive", firstFive);
                        data.putBoolean("isRepeat", true);
                        msg.setData(data);
                        listHandler.sendMessage(msg);
                    }
                } else if(commandValue < zoomInId){
                    // Place ids are 1-based past the offset: 503 gives index 3, which reads list
                    // position 2.
                    int index = commandValue - placeIdOffset;
                    // Recommended places need a detail request before anything can be spoken, so
                    // DetailsFetcher runs on its own thread with the 1-based index.
                    if(recommended){
                        selectedPlaceName = recommendedPlaces.get(index - 1).placeName;
                        // Copies the destination now so that a later route request from this place
                        // uses these coordinates.
                        destLat = recommendedPlaces.get(index - 1).latitude;
                        destLng = recommendedPlaces.get(index - 1).longitude;
                        selectedLocality = recommendedPlaces.get(index - 1).address;
                        sendCenteredMessage("Getting information for", selectedPlaceName);
                        speakMessage("Getting information for " + selectedPlaceName);
                        if(LockScreenActivity.getInstance() != null)
                            LockScreenActivity.getInstance().showPOI(PoiApi.toPOIModel(recommendedPlaces, recommended, index - 1));
                        new Thread(new DetailsFetcher(this, index)).start();
                    }
                    else{
                        // POI results already carry a phone and coordinates, so a route is started
                        // right away without a detail request.
                        selectedPlaceName = poiResults.get(index - 1).poiName;
                        selectedPhone = poiResults.get(index - 1).phone;
                        // Latitude comes from y and longitude from x.
                        destLat = poiResults.get(index - 1).y;
                        destLng = poiResults.get(index - 1).x;
                        selectedLocality = poiResults.get(index - 1).locality;
                        // A null or blank locality falls back to the full address.
                        if(selectedLocality == null)
                            selectedLocality = poiResults.get(index - 1).address;
                        else{
                            if(selectedLocality.trim().length() <= 0)
                                selectedLocality = poiResults.get(index - 1).address;
                        }
                        sendCenteredMessage("Getting information for", selectedPlaceName);
                        speakMessage("Getting information for " + selectedPlaceName);
                        if(LockScreenActivity.getInstance() != null){
                            LockScreenActivity.getInstance().showPOI(PoiApi.toPOIModel(poiResults, recommended, index - 1));
                        }
                        // Starts the route on its own thread straight after the spoken notice is
                        // queued.
                        calculateRoute();
                    }
                } else{
                    //Create search for corresponding code
                    pendingIds.add(String.valueOf(commandValue));
                    // Any other id is treated as a category code; it is recorded in pendingIds and
                    // searched on a new thread.
                    new Thread(new SearchCategoryRunnable(this, commandValue)).start();
                }
			}
		}
	}
	
	/**
	 * Stores the position as plain doubles, which location checks in this class test against 0.
	 */
	public final void setCurrentLocation(GeoPoint point){
		currentLat = point.getLatitude();
		currentLng = point.getLongitude();
	}

	/**
	 * @return the currentLocation
	 */
	public final GeoPoint getCurrentLocation(){
		// A position of exactly 0,0 is treated as unknown and returned as null rather than as a
		// GeoPoint.
		if(currentLat == 0 && currentLng == 0)
			return null;
		return new GeoPoint(currentLat, currentLng);
	}
	
	/**
	 * Only the "My Location" soft button is handled; other button ids are ignored.
	 */
	public final void onButtonPress(com.b.a.e.c.ae buttonPress){
        if(buttonPress.c() == locationCommandId) {
            //Check internet connection and then proceed accordingly
            if(NetworkUtils.isNetworkAvailable(context)) {
                // Without a position, an apology is spoken rather than asking for the address of
                // 0,0.
                if(currentLat == 0)
                    speakMessage(context.getResources().getString(R.string.couldnotfindlocation));
                else
                    lookupCurrentAddress();
            }else{
                speakMessage(context.getResources().getString(R.string.internetconnectionunavailable));
            }
        }
	}

    /**
     * Unboxing is guarded by the null check. Ids of 120 or below are ignored here, which leaves
     * out 101 and 102 but keeps places (501 and up) and the option ids.
     */
    public final void onInteractionResponse(com.b.a.e.c.aq response){
        if(response.i() != null && response.i() > 120){
            //Check internet connection and then proceed accordingly
            if(NetworkUtils.isNetworkAvailable(context)) {
                // Interaction choices are routed through the same handleCommand logic as voice
                // commands.
                handleCommand(response.i());
            }else{
                speakMessage(context.getResources().getString(R.string.internetconnectionunavailable));
            }
        }
    }
	
	/**
	 * Builds the same fields as sendSpokenChoiceList but sets the speech before the title; each
	 * place, category and option prompt goes through here.
	 */
	private void sendChoiceList(String title, int choiceSetId, String speechDesc){
		com.b.a.e.c.ap interaction = new com.b.a.e.c.ap();
		int correlationId = nextCorrelationId ++;
		interaction.a(Integer.valueOf(correlationId));
		Vector<Integer> choiceSetIds = new Vector<Integer>();
		// Each interaction refers to a single choice set, which must already have been queued.
		choiceSetIds.add(Integer.valueOf(choiceSetId));
		Vector<br> speech = cb.a(speechDesc);
		Vector<br> display = cb.a(speechDesc);
		Vector<br> parameterHelp = cb.a("Please select an option to continue");
		interaction.a(speech);
		interaction.a(title);
		interaction.b(choiceSetIds);
		interaction.a(com.b.a.e.c.a.f.BOTH);
		interaction.b(Integer.valueOf(10000));
		interaction.c(display);
		interaction.d(parameterHelp);
		enqueueMessage(interaction);
	}

	/**
	 * Queues a two-line centered text message; it goes through pendingMessages, so a following
	 * command can drop it before it is sent.
	 */
	public final void sendCenteredMessage(String firstLine, String secondLine){
		com.b.a.e.c.a.q alignment = com.b.a.e.c.a.q.CENTERED;
		int correlationId = nextCorrelationId ++;
		bd message = new bd();
		message.a(firstLine);
        message.b(secondLine);
		message.a(alignment);
		message.a(Integer.valueOf(correlationId));
		enqueueMessage(message);
	}
	
	/**
	 * Queues the spoken text with its own correlation id, in order with the display messages.
	 */
	public final void speakMessage(String speakText){
		enqueueMessage(com.b.a.e.e_2.a(speakText, Integer.valueOf(nextCorrelationId ++)));
	}
	
	/**
	 * Each message adds one SyncRequestRunnable to the single-thread executor, so the runnables
	 * run one at a time in the order the messages were queued.
	 */
	private void enqueueMessage(com.b.a.e.d_2 message){
		pendingMessages.add(message);
		executor.execute(new SyncRequestRunnable(this));
	}

    /**
     * With singleInfo true only a short prompt is spoken over the existing option set. Otherwise a
     * description is built from recommendedDetail, and when showAll is false the option set is
     * rebuilt before the prompt.
     */
    private void speakPlaceDetails(boolean showAll, boolean singleInfo){
        String finalMessage = "", baseDetail = "To continue, please choose one of the following options. Dial Number, Repeat Information, or, Back to list. ";
        if(!singleInfo){
            String type = recommendedDetail.type,
                rating = recommendedDetail.rating,
                entryCostFee = recommendedDetail.entry_fee,
                costForTwo = recommendedDetail.costForTwo;
            // Overwrites selectedPhone with the detail's phone, which decides below whether Dial
            // is offered and what the dial command uses.
            selectedPhone = recommendedDetail.phone;
            String placeName = recommendedDetail.placeName,
                time = recommendedDetail.timing;
            // Example: a timing of "10:00-22:00" is spoken as "10:00 to 22:00".
            if (time != null && time.indexOf("-") >= 0)
                time = time.replaceAll("-", " to ");
            boolean showAllCommands = false;
            // Without a phone the closing prompt leaves out "Dial Number" and the option set is
            // built without the dial entry.
            if (selectedPhone == null || selectedPhone.equalsIgnoreCase("")) {
                baseDetail = "To continue, please choose one of the following options. Repeat Information, or, Back to list.";
            } else {
                showAllCommands = true;
            }
            //Now let's see what other information we need to show
            String additionalDetail = "";
            //Check recommended categories
            if (recommendedDetail.categoryCode == 1201) {
                if (rating != null && rating.trim().length() > 0)
                    additionalDetail = placeName + " is a " + type + " located in " + selectedLocality + " , with a guest rating of, " + rating + " out of 5. ";
                else
                    additionalDetail = placeName + " is a " + type + " located in " + selectedLocality + ". ";
            } else if (recommendedDetail.categoryCode == 1202) {
                if (type != null) {
                    if (type.trim().equalsIgnoreCase("shopping"))
                        type = "shopping market";
                }
                // A timing of 4 characters or fewer, such as "Open", is treated as missing and the
                // opening hours are left out.
                if (time != null && time.trim().length() > 4) {
                    // An entry fee of "No" is left out only when opening hours are spoken; in the
                    // branch without hours it would be read out as the fee.
                    if (entryCostFee != null && entryCostFee.trim().length() > 0 && !entryCostFee.equalsIgnoreCase("No")) {
                        additionalDetail = placeName + " is a " + type + " located in " + selectedLocality + ". It is open from,  " + time + " , and has an entry fee of, " + entryCostFee + ". ";
                    } else
                        additionalDetail = placeName + " is a " + type + " located in " + selectedLocality + ". It is open from,  " + time + ". ";
                } else {
                    if (entryCostFee != null && entryCostFee.trim().length() > 0) {
                        additionalDetail = placeName + " is a " + type + " located in " + selectedLocality + ". It has an entry fee of, " + entryCostFee + ". ";
                    } else {
                        additionalDetail = placeName + " is a " + type + " located in " + selectedLocality + ". ";
                    }
                }
            } else if (recommendedDetail.categoryCode == 1203) {
                if (time != null && time.trim().length() > 4) {
                    additionalDetail = placeName + " is located in " + selectedLocality + " and serves " + type + "food. It is open from,  " + time + ", and will cost, " + costForTwo + " for two people. ";
                } else
                    additionalDetail = placeName + " is located in " + selectedLocality + " and serves " + type + "food. It will cost,  " + costForTwo + " for two people. ";
            }

            //Now create actual message
            finalMessage = additionalDetail + baseDetail;
            if (finalMessage.trim().length() > 0) {
                //Send show more commands
                if (!showAll) {
                    //Also display commands below
                    deleteChoiceSet(placeOptionsId);
                    showRepeatOptions(showAllCommands);
                }
                // Repeat (showAll true) skips the rebuild and reuses the set already on the head
                // unit.
                sendChoiceList(selectedPlaceName, placeOptionsId, finalMessage);
            }
        }
        else{
            // Used after a zoom, so the options already shown stay valid and only a short prompt
            // is needed.
            finalMessage = "To continue, please choose from the following options.";
            sendChoiceList(selectedPlaceName, placeOptionsId, finalMessage);
        }
    }

    /**
     * Builds a route from the current position to the chosen place and fetches it on its own
     * thread; both ends must be set before this is called.
     */
    private void calculateRoute(){
        routePoints = new ArrayList<GeoPoint>();
        routePoints.add(new GeoPoint(currentLat, currentLng));
        routePoints.add(new GeoPoint(destLat, destLng));
        new Thread(new TripFetcher(this)).start();
    }

	private static void dialNumber(String phoneNumber){
		try{
			//Dial using the provided number
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			// Opens a call directly (ACTION_CALL) rather than the dialer, using a tel: URI built
			// from the raw number.
			callIntent.setData(Uri.parse("tel:" + phoneNumber));
			// The call is started from a non-activity context, which Android allows only with
			// FLAG_ACTIVITY_NEW_TASK.
			callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Any failure here, such as the call being refused, is caught and ignored so command
			// handling goes on.
			AppLinkService.getInstance().startActivity(callIntent);
		}
		catch(Exception e){
		}
	}

    private void lookupCurrentAddress(){
        // Passes this controller along with the position so the geocoder can report the resulting
        // address back to it.
        new ReverseGeocoder().reverseGeocode(new GeoPoint(currentLat, currentLng), this);
    }

    /**
     * Static so callback classes can place a search result on the map; nothing happens when no
     * lock screen is open.
     */
    public static void showMarker(String address, GeoPoint point){
        if(LockScreenActivity.getInstance() != null){
            LockScreenActivity.getInstance().showSearchResult(address, point);
        }
    }
    /**
     * Forwards the position and the two flags to the lock screen's map, and does nothing when no
     * lock screen exists.
     */
    public static void showCurrentLocation(GeoPoint from, boolean recalculateBounds, boolean lastPoint){
        if(LockScreenActivity.getInstance() != null){
            LockScreenActivity.getInstance().showCurrentLocation(from, recalculateBounds, lastPoint);
        }
    }
}
