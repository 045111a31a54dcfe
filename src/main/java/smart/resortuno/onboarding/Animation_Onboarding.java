/*
 * Waits delay_time ms on a Handler tied to the calling thread's looper, then on the UI thread
 * makes the view visible and animates its X translation back to 0 over 400 ms, logging and
 * swallowing any failure.
 */
package smart.resortuno.onboarding;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import smart.resortuno.lib.Logger;

public class Animation_Onboarding {
	
	
	
/**
 * context must be an Activity because it is cast to one; delay_time delays the post and value_time
 * is the animator's own start delay, so movement starts after about their sum, e.g. 300 + 200 =
 * 500 ms.
 */
public static void StartAnimationTranslationElementX(final Context context, final int elment,int delay_time,final int value_time,int initialX){
	
	
	try{
		Logger.debugSR1_Full("ONBOARDING", "ENTRANDO EN StartAnimation XXXXXXXXXXXXXXXXX", "");
		Handler handler = new Handler(); 
		 handler.postDelayed(new Runnable() { 
		      public void run() { 
					((Activity) context).runOnUiThread(new Runnable() { public void run() { 
						
						Logger.debugSR1_Full("ONBOARDING", "LANZANDO ANIMATION SLIDE", "");
						
						// A missing id makes findViewById return null; the resulting exception is
						// logged here instead of crashing.
						try{	
							
							((Activity)context).findViewById(elment).setVisibility(View.VISIBLE);
							((Activity)context).findViewById(elment).animate().setStartDelay(value_time).translationX(0).setDuration(400);
							
						}catch(Exception e){Logger.debugSR1_Full("ONBOARDING", "ERROR ANIMACION StartAnimationTranslationElement 111111111: "+e.toString(), "");} 
					}}); 
					}
				}, delay_time);
	}catch(Exception e){Logger.debugSR1_Full("ONBOARDING", "ERROR ANIMACION 2222222222: "+e.toString(), "");}  
	
	
}
	
	
	
}
