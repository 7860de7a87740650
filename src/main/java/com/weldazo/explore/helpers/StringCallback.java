package com.weldazo.explore.helpers;

public interface StringCallback{
	/**
	 * The callback which returns the eLoc String.
	 * @param eloc -- the result String.  </p><p>
	 */
	public void onResult(String eloc);
}
