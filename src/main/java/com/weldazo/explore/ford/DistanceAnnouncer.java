/*
 * Announces the distance to the selected place when it receives message code 100. It reads the
 * current trip's length and duration, formats them, and shows "<distance> away" on screen. It then
 * speaks a sentence naming the place.
 */
package com.weldazo.explore.ford;

import android.os.Handler;
import android.os.Message;

import com.weldazo.explore.Explore;

final class DistanceAnnouncer implements Handler.Callback {

	final ExploreVoiceController owner;

	DistanceAnnouncer(ExploreVoiceController owner){

		this.owner = owner;
	}

	@Override
	public boolean handleMessage(Message msg) {
		
		if (msg.what == 100) {
			LockScreenActivity.getInstance();
			try{
				long length = Explore.currentTrip.getLength();
				long duration = Explore.currentTrip.getDuration();
				String distance = FormatUtils.formatDistance(length);
				String time = FormatUtils.formatDuration(duration);
				String voiceFeedback;
				// A zero or negative duration drops the time clause from the speech; the on-screen
				// text is the same in both branches.
				if(duration > 0){
					voiceFeedback = owner.selectedPlaceName + " is " + distance + " away from your current location. The estimated time to reach "+owner.selectedPlaceName+" is, "+time;
					owner.sendCenteredMessage(distance+" away", "");
					owner.speakMessage(voiceFeedback);
				}
				else {
					voiceFeedback = owner.selectedPlaceName + " is " + distance + " away from your current location.";
					owner.sendCenteredMessage(distance+" away", "");
					owner.speakMessage(voiceFeedback);
				}
			}
			catch(NullPointerException e){
				// A null anywhere on the trip path, such as no current trip, is reported as search
				// error code 2 instead of being spoken.
				owner.speakSearchError(2);
			}
		}
		// Returning false means the Handler also runs its own handleMessage for this message.
		return false;
	}
}
