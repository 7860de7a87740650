/*
 * Encodes a list of points as a compact text polyline. Each point's E6 latitude and longitude are
 * stored as differences from the previous point, starting from zero. Each difference is encoded by
 * encodeSigned.
 */
package com.weldazo.routing;

import com.weldazo.util.GeoPoint;

import java.util.ArrayList;

public final class PolylineEncoder {
	
	/**
	 * The value is doubled, and negative inputs are inverted after the shift. This maps -1 to 1
	 * and 1 to 2, so small magnitudes stay small. The result is written five bits at a time,
	 * lowest bits first. A chunk gets 32 added when more chunks follow, and 63 is added to every
	 * chunk to make it a printable character. For example, 1 encodes as 'A' and -1 as '@'.
	 */
	private static StringBuffer encodeSigned(int num) {
		int shifted = num << 1;
		// the sign is taken from the value before shifting
		if (num < 0) {
			shifted = ~(shifted);
		}

		StringBuffer sb = new StringBuffer();
		while (shifted >= 32) {
			sb.append((char) ((32 | (shifted & 31)) + 63));
			shifted >>= 5;
		}
		sb.append((char) (shifted + 63));
		return sb;
	}

	public static String encode(ArrayList<GeoPoint> track) {
		StringBuffer output = new StringBuffer();

		int lastLat = 0;
		int lastLng = 0;
		for (GeoPoint point : track) {
			// Values stay at E6 precision, so each difference is in millionths of a degree.
			int lat = point.getLatitudeE6();
			int lng = point.getLongitudeE6();

			output.append(encodeSigned(lat - lastLat));
			output.append(encodeSigned(lng - lastLng));

			lastLat = lat;
			lastLng = lng;
		}
		return output.toString();
	}
}
