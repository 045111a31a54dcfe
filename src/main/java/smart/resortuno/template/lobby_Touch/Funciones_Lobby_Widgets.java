/*
 * Stores and reads one boolean degree-unit preference in SharedPreferences, and opens the weather
 * widget dialog while keeping the last one shown in a static field.
 */
package smart.resortuno.template.lobby_Touch;

import android.content.Context;
import android.content.SharedPreferences;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.newfragments.FragmentDialog_Widget_Weather;

public class Funciones_Lobby_Widgets {
    public static String BOOLEAN_MEASURE_DEGREES = "BOOLEAN_MEASURE_DEGREES";
    public static FragmentDialog_Widget_Weather mWidgetWeatherFragment;

    /**
     * Writes the flag synchronously with commit(); any exception is swallowed, so a failed write
     * keeps the previous value.
     */
    public static void setDegreesMeasureWeather( Context context, boolean celcius ){
        try {
            SharedPreferences prefs =  context.getSharedPreferences(BOOLEAN_MEASURE_DEGREES, Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(BOOLEAN_MEASURE_DEGREES, celcius);
            editor.commit();
        }
        catch(Exception e){};
    }

    public static boolean getDegreesMeasureWeather( Context context ){
        try{
            SharedPreferences prefs = context.getSharedPreferences(BOOLEAN_MEASURE_DEGREES, Context.MODE_MULTI_PROCESS);
            // Returns true when nothing has been stored yet; the fallback below also returns true
            // if reading throws.
            return prefs.getBoolean(BOOLEAN_MEASURE_DEGREES, true);
        }
        catch(Exception e){};
        return true;
    }

    public static void showPopupWeatherWidget(){
        try {
            // Dismisses the dialog from the previous call before the static reference is replaced,
            // so repeated calls don't stack dialogs.
            if( null != mWidgetWeatherFragment ){
                mWidgetWeatherFragment.dismiss();
            }
        }
        catch(Exception e){}

        mWidgetWeatherFragment = new FragmentDialog_Widget_Weather();
        mWidgetWeatherFragment.setContext( MenuManager.getMe() );
        mWidgetWeatherFragment.show( MenuManager.getMeFragmentManager(), "tag");
    }
}
