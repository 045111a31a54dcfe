/*
 * Stores and reads two per-hotel values, an update-needed flag and an update URL, through
 * FuncionesNodes shared hotel storage under fixed keys; both loaders turn a missing value into a
 * default, so callers never get null.
 */
package smart.resortuno.updatePopup.utils;

import android.content.Context;

import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;

public class UtilsSave {
	
	
	/**
	 * A save and a load for the same hotel only meet when both use the same key, so these keys
	 * must not change between writing and reading.
	 */
	public static String NEED_UPDATE_ESTABLISHMENT = "NEED_UPDATE_ESTABLISHMENT";
	public static String NEED_UPDATE_ESTABLISHMENT_URL = "NEED_UPDATE_ESTABLISHMENT_URL";
	
	
	
	public static void setValueUpdateApp(Context context, String idHotel, String isNeeded) {

		FuncionesNodes.saveSharedHotels(context, NEED_UPDATE_ESTABLISHMENT, idHotel, isNeeded);
	}
	
	public static void setValueUrlUpdateApp(Context context, String idHotel, String url) {

		FuncionesNodes.saveSharedHotels(context, NEED_UPDATE_ESTABLISHMENT_URL, idHotel, url);
	}

	public static String loadValueUpdateApp(Context context, String idHotel) {

		String results = FuncionesNodes.loadSharedHotels(context, NEED_UPDATE_ESTABLISHMENT, idHotel);
		Logger.debugSR1_Full("UPDATE", "loadValueUpdateApp loadValueUpdateApp: " + results, "");

		// A hotel with no stored flag reads as "0".
		if (results == null) {
			results = "0";
		}

		return results;
	}

	public static String loadValueUrlUpdateApp(Context context, String idHotel) {

		String result = FuncionesNodes.loadSharedHotels(context, NEED_UPDATE_ESTABLISHMENT_URL, idHotel);
		Logger.debugSR1_Full("UPDATE", "loadValueUpdateApp loadValueUpdateApp: " + result, "");

		// A hotel with no stored URL reads as the empty string.
		if (result == null) {
			result = "";
		}

		return result;
	}
	
	
	
}
