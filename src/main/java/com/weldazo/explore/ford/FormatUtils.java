/*
 * Turns a distance in meters and a duration in seconds into short spoken-style English phrases,
 * keeping no state between calls.
 */
package com.weldazo.explore.ford;

import java.text.DecimalFormat;

public final class FormatUtils {
	public static String formatDistance(double meters) {
	    String text;
	    // The cast truncates, so 523.7 becomes "523 meters" and 1000.9 still counts as meters.
	    if((int) meters <= 1000){
	        String valueText = String.valueOf(meters);
	        if (valueText.indexOf(".") >= 0){
	            text = valueText.substring(0, valueText.indexOf("."));
	            text += " meters";
	        }
	        else
	        {
	        	text = valueText;
	        	text += " meters";
	        }
	    }
	    else
	    {
	        DecimalFormat oneDecimal = new DecimalFormat("#.#");
	        // Rounds to one decimal and parses the result back, so 1530 gives "1.5 kilometers" and
	        // 2000 gives "2.0 kilometers".
	        double kilometers = Double.valueOf(oneDecimal.format(meters/1000));
	        String valueText = String.valueOf(kilometers);
	        text = valueText;	        	
	        text += " kilometers";
	    }
	    return text;
	}
	public static String formatDuration(double duration){
		String text;
		
		if((int)duration < 2)
			text = "1 second";
		else if ((int)duration <= 60)
		{
			// Concatenating the double keeps its fraction, so 45 reads "45.0 seconds".
			text = ""+duration;
			text += " seconds";
		}
		else if ((int)duration <= 3600)
		{
			int minutes = (int) (duration/60);
			// Below 2 the count is forced to 1, so anything from 61 to 119 seconds reads "1
			// minute".
			if(minutes < 2) text = "1";
			else
				text = ""+minutes;
			
			if(minutes < 2) text += " minute";
			else
				text += " minutes";
		}
		else
		{
			// Whole hours and leftover minutes: 5400 gives 1 and 30, read as "1 hour 30 minutes",
			// and 7260 gives "2 hours 1 minute".
			int hours = (int) (duration/60);
			hours = hours / 60;  //HOURS
			int minutes = (int)( (duration % 3600) / 60);
			if(hours < 2)
				text = "1";
			else
				text = ""+hours;
			
			if(minutes < 2 && hours < 2){
				text += " hour ";
				text += minutes;
				text += " minute";
			}
			else if (minutes < 2 && hours > 1)
			{
				text += " hours ";
				text += minutes;
				text += " minute";
			}
			else if (minutes > 1 && hours < 2)
			{
				text += " hour ";
				text += minutes;
				text += " minutes";
			}
			else
			{
				text += " hours ";
				text += minutes;
				text += " minutes";
			}

		}	
		return text;
	}
}
