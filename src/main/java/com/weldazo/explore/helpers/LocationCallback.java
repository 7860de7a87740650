package com.weldazo.explore.helpers;

import com.weldazo.explore.api.model.ElocationAuto;

public interface LocationCallback {
	/**
	 * The callback which returns the location found by a geolocation search.
	 * 
	 * @param eloc
	 *            -- the matched {@link ElocationAuto}, or null on failure.</p><p>
	 *            <b>status</b> -- the request status. <br>
	 *            0 -- Success (single match found)<br>
	 *            1 -- Fail (no result or error) <br>
	 *            2 -- Success (match picked from a list) <br>
	 *            </p>
	 */
	public void onLocation(ElocationAuto eloc, int status);
}
