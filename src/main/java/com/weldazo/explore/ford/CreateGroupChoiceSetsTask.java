/*
 * Sends one choice-set request per category group of the controller. Each subcategory code becomes
 * a com.b.a.e.c.h filled with the code, the first name in its vector and the whole vector. Groups
 * go in the map's iteration order, each with the next correlation id.
 */
package com.weldazo.explore.ford;

import android.util.SparseArray;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

final class CreateGroupChoiceSetsTask implements Runnable {
	
	final ExploreVoiceController owner;
	
	CreateGroupChoiceSetsTask(final ExploreVoiceController owner){
		
		this.owner = owner;
	}

	@Override
	public void run() {
		
		Iterator<Map.Entry<String, SparseArray<Vector<String>>>> groupIterator = owner.categoryGroups.entrySet().iterator();
		while(groupIterator.hasNext()){
			Map.Entry<String, SparseArray<Vector<String>>> group = groupIterator.next();
			String groupId = group.getKey();
			SparseArray<Vector<String>> subcategories = owner.categoryGroups.get(groupId);
			Vector<com.b.a.e.c.h> choices = new Vector<com.b.a.e.c.h>();
			for(int j=0; j<subcategories.size(); j++){
				int subcatCode = subcategories.keyAt(j);
				//Create a subcategory and add it to the category Command List
				com.b.a.e.c.h choice = new com.b.a.e.c.h();
				choice.a(Integer.valueOf(subcatCode));
				// get(0) needs every subcategory to have at least one name; an empty vector
				// throws.
				choice.a(subcategories.get(subcatCode).get(0));
				choice.a(subcategories.get(subcatCode));
				choices.add(choice);
			}
			try {
				// Group keys must be decimal integers: a NumberFormatException is not caught here
				// and ends the run. The id is read first, then incremented.
				AppLinkService.sendRequest(com.b.a.e.e_2.a(choices, Integer.valueOf(groupId), Integer.valueOf(owner.nextCorrelationId++)));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
