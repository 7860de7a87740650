/*
 * Starts a nearby search for a category when the owner has a location. It first shows and speaks
 * which category is being searched. It then searches the single pending id, if there is exactly
 * one. Without a location it speaks the could-not-find-location string.
 */
package com.weldazo.explore.ford;

import com.weldazo.explore.R;

final class SearchCategoryRunnable implements Runnable {

	final ExploreVoiceController owner;
	final int categoryId;

	SearchCategoryRunnable(ExploreVoiceController owner, int categoryId){
		this.owner = owner;
		this.categoryId = categoryId;
	}

	@Override
	public void run() {
		// A latitude of exactly 0 is treated as having no location.
		if(owner.currentLat != 0){

			try {
				boolean isSubcategory = false;
				// Checks whether categoryId is a key of categoryNamesByCode. A match reads the
				// name from that map; otherwise the name comes from mainCategoryNames.
				for(int index=0; index<owner.categoryNamesByCode.size(); index++){
					int categoryCode = owner.categoryNamesByCode.keyAt(index);
					if(categoryId == categoryCode){
						isSubcategory = true;
						break;
					}
				}
				if(isSubcategory){
					// Takes the first name in the list stored for the code.
					owner.searchedPlaceType = owner.categoryNamesByCode.get(categoryId).get(0);
				}
				else {
					owner.searchedPlaceType = owner.mainCategoryNames.get(categoryId).get(0);
				}
				owner.sendCenteredMessage("Please wait..", "Searching "+owner.searchedPlaceType);
				owner.speakMessage("Searching nearby "+owner.searchedPlaceType);
			} catch (Exception e) {}

			// Skipped when zero or several ids are pending.
			if(owner.pendingIds.size() == 1){
				owner.searchNearby(owner.pendingIds.get(0));
			}
		}	
		else {
			owner.speakMessage(owner.context.getResources().getString(R.string.couldnotfindlocation));
		}
	}
}
