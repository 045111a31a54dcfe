/*
 * Shows a localized update dialog and can send the user to an update URL. onUpdateNeeded reads a
 * JSON asset through getStringPopup and turns it into a JsonNode, from which the title,
 * description and button text are looked up. It then shows an AlertSR1 on the context's
 * FragmentActivity, and the alert's response callback calls redirectStore, which opens the URL
 * with an ACTION_VIEW intent.
 */
package smart.resortuno.updatePopup.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.TreeMap;

import org.apache.http.util.ByteArrayBuffer;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.tools.Funciones_aux;

public class popupUpdate {

	public static void checkUpdateApp(Context context) {
		if (Funciones_aux.NoHayConexion(context)) {
			FuncionesNodes.loadSharedUnique(context, "UPDATE_APPS").equals("1");
		}
	}
	
	public static void onUpdateNeeded(final Context context, final String url, int logo, String strPopUp, boolean isUpdate) {
		final AlertSR1 alert = new AlertSR1();
		
		final boolean multiparque = isUpdate;
		
		TreeMap<String, String> buttons = new TreeMap<>();
		// The TreeMap holds a single button entry under key "1", labeled with the localized "OK"
		// string.
		buttons.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
		final JsonNode nodeString = Utils.getNodeFromStr(getStringPopup(context, strPopUp));
		String strTitle;
		String strDescription;
		String strButton;
		
		Utils.Guardar_Idioma(context);
		strTitle = Funciones_Utilidades.Obtener_String_Key_Precarga(context, "UPDATE_POPUP_TITLE", nodeString);
		strDescription = Funciones_Utilidades.Obtener_String_Key_Precarga(context, "UPDATE_POPUP_DESCRIPTION", nodeString);
		strButton = Funciones_Utilidades.Obtener_String_Key_Precarga(context, "UPDATE_POPUP_BUTTON", nodeString);
		
		alert.initD(context, "TIPO_POUP_OK_GENERIC", strTitle, strDescription, 0, logo, buttons,
				new Response_Alert() {
			
			@Override
			public void onResponse_alert(String alert, int escogio, String result) {
				
				if (result.equals("update") && !multiparque){
					// With isUpdate false, for the "update" result the store is opened only
					// when url passes Utils.checkStr.
					if( Utils.checkStr(url)){
						redirectStore(url, context);
						Logger.debugSR1_Full("UPDATE", "resultlllllllll -------: " + url, "");
					}
				}
				// With isUpdate true, any response opens the URL without checking it and sets
				// MenuManager.cambiaComplex to true.
				if(multiparque){
					redirectStore(url, context);
					try{
						MenuManager.cambiaComplex = true;
					}catch(Exception e){
						
					}
				}
			}
		}, "update", 0, strButton);
		
		// Context must be a FragmentActivity, because any other Context type throws
		// ClassCastException at this cast.
		alert.show(((FragmentActivity) context).getSupportFragmentManager(), "alert_dialog");
		
	}
	
	public static void redirectStore(String updateUrl, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(updateUrl));
		// FLAG_ACTIVITY_NEW_TASK lets startActivity run from a Context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	
	/**
	 * Reads the asset named key + ".json" one byte at a time into a growing buffer and returns its
	 * text decoded with the platform default charset, so key "update" reads "update.json"; an
	 * IOException, including a missing asset, yields "".
	 */
	public static String getStringPopup(Context context, String key) {
		InputStream is = null;
		
		try
		{
			is = context.getAssets().open(key + ".json");
			
			BufferedInputStream bis = new BufferedInputStream(is);
			
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			
			int current = 0;
			while((current = bis.read()) != -1) {
				baf.append((byte)current);
			}
			
			key = new String(baf.toByteArray());
			if (is == null && key.equals("-no hay-"))
				key = "";
			
			is.close();
		} catch (IOException e) {
			key = "";
			e.printStackTrace();
		}
		return key;
	}
	
}
