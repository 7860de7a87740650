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
		
		Iterator<Map.Entry<String, SparseArray<Vector<String>>>> subcatItr = owner.categoryGroups.entrySet().iterator();
		while(subcatItr.hasNext()){
			Map.Entry<String, SparseArray<Vector<String>>> subcatGroup = subcatItr.next();
			String keyName = subcatGroup.getKey();
			SparseArray<Vector<String>> subcatCodeNamePair = owner.categoryGroups.get(keyName);
			Vector<com.b.a.e.c.h> combinedSubcategories = new Vector<com.b.a.e.c.h>();
			for(int j=0; j<subcatCodeNamePair.size(); j++){
				int subcatCode = subcatCodeNamePair.keyAt(j);
				//Create a subcategory and add it to the category Command List
				com.b.a.e.c.h catID = new com.b.a.e.c.h();
				catID.a(Integer.valueOf(subcatCode));
				catID.a(subcatCodeNamePair.get(subcatCode).get(0));
				catID.a(subcatCodeNamePair.get(subcatCode));
				combinedSubcategories.add(catID);
			}
			try {
				AppLinkService.sendRequest(com.b.a.e.e_2.a(combinedSubcategories, Integer.valueOf(keyName), Integer.valueOf(owner.nextCorrelationId++)));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
