/*
 * Reports whether the checkbox with the given view id is checked; the context must be an Activity.
 */
package es.obnotix.parkparquesreunidos.function;

import android.app.Activity;
import android.content.Context;
import android.widget.CheckBox;

public class Funciones_GPDR {
	
	public static boolean getIsCheckForId(Context context, int id)
	{
		Boolean state = false;
		
		CheckBox check = (CheckBox)((Activity)context).findViewById(id);
		if (check.isChecked())
		{
			state = true;
		}
		
		return state;
	}
	
}
