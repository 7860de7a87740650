/*
 * Builds and sends the spoken reply for a chosen place, always through choice list 600. Three
 * boolean flags in the message bundle pick the path. A zoom reply sends only a short prompt.
 * Otherwise the reply adds the current trip's distance, adds the estimated time when the duration
 * is large enough, and lists the next options. "Dial Number" is offered only when the place has a
 * number. Outside a repeat, choice set 600 is deleted and rebuilt through showRepeatOptions before
 * the list is sent. A null message or bundle sends nothing.
 */
package com.weldazo.explore.ford;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.weldazo.explore.Explore;

final class LocationAnnouncer implements Handler.Callback {

	final ExploreVoiceController owner;

	LocationAnnouncer(ExploreVoiceController owner){

		this.owner = owner;
	}

	@Override
	public boolean handleMessage(Message msg) {

		String place = owner.selectedPlaceName;
		// Every non-zoom reply starts with the place and locality; zoom replies replace this text
		// completely.
		String voiceFeedback = place + " is located in " + owner.selectedLocality + ". ";
		if(msg != null){
			Bundle data = msg.getData();
			if(data != null){
				// Bundle.getBoolean returns false for a missing key, so an empty bundle takes the
				// no-number, non-zoom path.
				boolean fromZoom = data.getBoolean("isZoomCommandPerformed");
				boolean hasNumber = data.getBoolean("hasNumber");
				boolean fromRepeat = data.getBoolean("isRepeatCommandPerformed");

				String time;
				String distance;
				// The two outer branches differ only in the Dial Number option and in the flag
				// passed to showRepeatOptions.
				if (hasNumber) {
					if (!fromZoom) {
						try {


							long length = Explore.currentTrip.getLength();
							long duration = Explore.currentTrip.getDuration();
							distance = FormatUtils.formatDistance(length);
							time = FormatUtils.formatDuration(duration);
							// A duration under 59 omits the time clause. For example, 58 speaks
							// the distance only, while 59 or more also speaks the formatted time.
							if (duration < 59) {
								voiceFeedback += "It is " + distance + " away from your current location. ";
								voiceFeedback += "To continue, please choose one of the following options. Dial Number, Repeat Information, or, Back to list.";
							} else {
								voiceFeedback += "It is " + distance + " away from your current location. The estimated time to reach " + place + " is, " + time + ". ";
								voiceFeedback += "To continue, please choose one of the following options. Dial Number, Repeat Information, or, Back to list.";
							}
							// On a repeat the existing choice set is kept. Otherwise it is
							// deleted, rebuilt with the dial option, and only then is the list
							// sent.
							if(!fromRepeat){
								owner.deleteChoiceSet(600);
								owner.showRepeatOptions(true);
							} 
							owner.sendSpokenChoiceList(600, voiceFeedback, place);
						}
						catch(NullPointerException e){
							// A null on the trip path, such as no current trip, gives search error
							// code 2, and no choice list is sent.
							owner.speakSearchError(2);
						}
					} else {
						// The zoom path skips the trip lookup and leaves choice set 600 as it is.
						voiceFeedback = "To continue, please choose from the following options.";
						owner.sendSpokenChoiceList(600, voiceFeedback, place);
					}
				} else {
					//Call when no phone number
					if (!fromZoom) {

						try {
							long length = Explore.currentTrip.getLength();
							long duration = Explore.currentTrip.getDuration();
							distance = FormatUtils.formatDistance(length);
							time = FormatUtils.formatDuration(duration);
							if (duration < 59) {
								voiceFeedback += "It is " + distance + " away from your current location. ";
								voiceFeedback += "To continue, please choose one of the following options. Repeat Information, or, Back to list.";
							} else {
								voiceFeedback += "It is " + distance + " away from your current location. The estimated time to reach " + place + " is, " + time + ". ";
								voiceFeedback += "To continue, please choose one of the following options. Repeat Information, or, Back to list.";
							}
							if(!fromRepeat){
								owner.deleteChoiceSet(600);
								// Same rebuild as above, but without the dial option.
								owner.showRepeatOptions(false);
							}
							owner.sendSpokenChoiceList(600, voiceFeedback, place);
						}
						catch(NullPointerException e){
							owner.speakSearchError(2);
						}
					} else {
						voiceFeedback = "To continue, please choose from the following options.";
						owner.sendSpokenChoiceList(600, voiceFeedback, place);
					}
				}
			}
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
