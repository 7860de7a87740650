package com.weldazo.explore.ford;

import java.text.DecimalFormat;

public final class FormatUtils {
	public static String formatDistance(double i) {
	    String text;
	    if((int) i <= 1000){
	        String theString = String.valueOf(i);
	        if (theString.indexOf(".") >= 0){
	            text = theString.substring(0, theString.indexOf("."));
	            text += " meters";
	        }
	        else
	        {
	        	text = theString;
	        	text += " meters";
	        }
	    }
	    else
	    {
	        DecimalFormat twoDForm = new DecimalFormat("#.#");
	        double show_me = Double.valueOf(twoDForm.format((double) i/1000));
	        String theString = String.valueOf(show_me);
	        text = theString;	        	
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
			text = ""+duration;
			text += " seconds";
		}
		else if ((int)duration <= 3600)
		{
			int showme = (int) ((double) duration/(double)60);
			if(showme < 2) text = "1";
			else
				text = ""+showme;
			
			if(showme < 2) text += " minute";
			else
				text += " minutes";
		}
		else
		{
			int showme = (int) ((double) duration/(double)60);
			showme = showme / 60;  //HOURS
			int showme2 = (int)( ((double)duration % (double)3600) / (double)60);
			if(showme < 2)
				text = "1";
			else
				text = ""+showme;
			
			if(showme2 < 2 && showme < 2){
				text += " hour ";
				text += showme2;
				text += " minute";
			}
			else if (showme2 < 2 && showme > 1)
			{
				text += " hours ";
				text += showme2;
				text += " minute";
			}
			else if (showme2 > 1 && showme < 2)
			{
				text += " hour ";
				text += showme2;
				text += " minutes";
			}
			else
			{
				text += " hours ";
				text += showme2;
				text += " minutes";
			}

		}	
		return text;
	}
}
