package com.weldazo.explore.helpers;

import java.util.HashMap;

public final class CategoryCodes {
	public static HashMap<String,String> getCategoryCodes(int pos){
		HashMap<String,String> poiCodes = null;
		switch(pos){
		case 1203 : {
			poiCodes = new HashMap<String,String>(7);
			poiCodes.put("Fast Food", "1102");// Fast Food 1102
			poiCodes.put("Continental Restaurants", "1101");// Continental
															// Restaurants
															// 1101
			poiCodes.put("Pubs and Bars", "1103");// Pubs and Bars 1103
			poiCodes.put("Oriental Restaurants", "1109");// Oriental Restaurants
															// 1109
			poiCodes.put("Other restaurants", "1106");// Other restaurants 1106
			poiCodes.put("Indian Restaurants", "1110");// Indian Restaurants 1110
			poiCodes.put("Ice Cream and Desserts", "1107");// Ice Cream and
			// Desserts 1107
			break;}
		case 1202: {
			poiCodes = new HashMap<String,String>(10);
			poiCodes.put("Malls", "1301");// Malls 1301
			poiCodes.put("Markets", "1302");// Markets 1302
			poiCodes.put("Book Shops", "1310");// Book Shops 1310
			poiCodes.put("Historical Places", "2001");// Historical Places 2001
			poiCodes.put("Museums", "2002");// Museums 2002
			poiCodes.put("Waterfall", "2004");// Waterfall 2004
			poiCodes.put("Attractions", "2006");// Attractions 2006
			poiCodes.put("Lakes and Beaches", "2003");// Lakes and Beaches 2003
			poiCodes.put("Sanctuaries and Parks", "2007");// Sanctuaries and
															// Parks 2007
			break;}
		case 1201:{
			poiCodes = new HashMap<String,String>(4);
			poiCodes.put("Budget Hotels", "1001");// Budget Hotels 1001
			poiCodes.put("Premium Hotels", "1002");// Premium Hotels 1002
			poiCodes.put("Resorts", "1004");// Resorts 1004
			poiCodes.put("Dharamshalas & Youth hostels", "1003");// Dharamshalas
															// &
															// Youth
			// hostels 1003
			break;
		}
		case 7:{
			poiCodes = new HashMap<String,String>(1);
			poiCodes.put("Petrol Pumps", "1005");// Petrol Pumps 1005
			break;
		}
		case 8:{
			poiCodes = new HashMap<String,String>(1);
			poiCodes.put("Chemists", "1705");// Chemists 1705
			break;
		}
		case 9:{
			poiCodes = new HashMap<String,String>(1);
			poiCodes.put("Hospitals", "1706");// Hospitals 1706
			break;
		}
		case 10:{
			poiCodes = new HashMap<String,String>(3);
			poiCodes.put("Fire Station", "1501");// Fire Station 1501
			poiCodes.put("Ambulance Service", "1504");// Ambulance Service 1504
			poiCodes.put("Police Station", "1502");// Police Station 1502
			break;
		}
		case 4:{
			poiCodes = new HashMap<String,String>(1);
			poiCodes.put("Coffee Shops", "1105");// Coffee Shops 1105
			break;
		}
		case 3:{
			poiCodes = new HashMap<String,String>(2);
			poiCodes.put("ATMs", "1201");// ATMs 1201
			poiCodes.put("Bank Branches", "1202");// Bank Branches 1202
			break;
		}
		case 6:{
			poiCodes =  new HashMap<String,String>(1);
			poiCodes.put("Cinemas and Multiplexes", "1906");// Cinemas and
															// Multiplexes 1906
			break;
		}
		case 5:{
			poiCodes =  new HashMap<String,String>(7);
			poiCodes.put("Hindu Temple", "1804");// Hindu Temple 1804
			poiCodes.put("Buddhist Sites", "1801");// Buddhist Sites 1801
			poiCodes.put("Church", "1802");// Church 1802
			poiCodes.put("Gurudwara", "1803");// Gurudwara 1803
			poiCodes.put("Islamic", "1805");// Islamic 1805
			poiCodes.put("Jain Temple", "1806");// Jain Temple 1806
			poiCodes.put("Others", "1807");// Others 1807
			break;
		}
		case 11:{
			poiCodes =  new HashMap<String,String>(1);
			poiCodes.put("Liquor & Wine", "1305");// Liquor & Wine 1305
			break;
		}
		}
		return poiCodes;
	}
}
