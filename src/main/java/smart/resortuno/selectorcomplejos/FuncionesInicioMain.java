/*
 * Startup helpers for the complex selector keep a once-only visitor flag in shared preferences and
 * read the selector text template from assets. They route launch in one of three ways: a
 * first-time visitor request, an Elastic search, or, when offline, straight into the main
 * activity. callsVisitorFirstTime is the branch point and reads the flag written by
 * setAlreadyVisitor. Its offline path goes through entra_sin_llamada_complexlist, which fills the
 * launch intent with parametros. change_idioma separately compares the device language with the
 * stored one.
 */
package smart.resortuno.selectorcomplejos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.elasticsearch.Funciones_Elastic;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Funciones_App_Inicio_Main;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class FuncionesInicioMain 
{	
	public static JsonNode refrescaNodoPrecarga(Context context)
	{
		JsonNode ret = null;
		
		JsonNode node = FuncionesNodes.loadLastNodeEstablishment(context);		
		if(node != null)
		{
			ret = node;
		}
		
		return ret;
	}
	
	public static boolean checkHasBranch(String ID_COMPLEX_BRANCH)
	{
		if(Utils.checkStr(ID_COMPLEX_BRANCH))
		{
			if(ID_COMPLEX_BRANCH == "0")
			{
				return false;
			}
			else
			{
				// Only ids of two or more characters count as a branch; a one-character id such as
				// "7" falls through to false.
				if(ID_COMPLEX_BRANCH.length() > 1)
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Writes "1" under a fixed key in a fixed preferences file, the same pair that
	 * checkFirtTimeCallComplexList reads, so after this call that check returns true; commit
	 * writes synchronously.
	 */
	public static void setAlreadyVisitor(Context context)
	{
		SharedPreferences preLanguage =	context.getSharedPreferences("visitor_already_shared", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editPreLanguage = preLanguage.edit();
		editPreLanguage.putString("visitor_already_shared",  "1");
		editPreLanguage.commit();
	}
	
	public static boolean checkFirtTimeCallComplexList(Context context)
	{
		SharedPreferences preLanguage =	context.getSharedPreferences("visitor_already_shared", Context.MODE_MULTI_PROCESS);		
		String go = preLanguage.getString("visitor_already_shared", "0");
		
		// True once the flag is set; false when it is missing or still "0", which is the
		// first-time case.
		if(go != null && !go.equals("0"))
		{
			return true;
		}
		
		return false;
	}
	
	//lee la plantilla de textos del selector desde assets
	public static JsonNode inserta_precarga_keys_selector(Context context)
	{
		try
		{
			InputStream is = context.getAssets().open("complex_template_strings.json");
			BufferedInputStream bis = new BufferedInputStream(is);
			try
			{
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			
			int current;
			// Copies the asset one byte at a time into a growable buffer, then decodes the bytes
			// with the platform default charset.
			while((current = bis.read()) != -1)
			{
				baf.append((byte) current);
			}
			
			String json = new String(baf.toByteArray());
			
			if(is == null && json.equals("-no hay-"))
			{
				is.close();
				return null;
			}
			
			return Utils.getNodeFromStr(json);
			}
			finally
			{
				// Closing the buffered stream also closes the asset stream it wraps.
				bis.close();
			}
		}
		catch(IOException e)
		{
			// A missing or unreadable asset ends here and the method returns null.
			e.printStackTrace();
		}
		
		return null;
	}

	public static boolean callsVisitorFirstTime(String image_property_id, String has_complex_selector, Context context, Class main_context, String tam)
	{
		// First run: the visitor is created and true is returned, but this method does not set the
		// flag itself; the context must also implement NetworkInterface for the cast below.
		if(!checkFirtTimeCallComplexList(context))
		{
			Logger.debugSR1_Basic("testin app2", "callsVisitorFirstTime");
			//llamada visitor
			new WebServices(context, ((NetworkInterface)context), "").createVisitor();
			
			return true;
		}
		else
		{
			Logger.debugSR1_Basic("testin app2", "callElastic");
			// Already a visitor: with no connection the main activity opens directly, otherwise
			// the Elastic search starts with tam parsed as an int, so tam must be numeric; both
			// paths return false.
			if(Funciones_aux.NoHayConexion(context))
			{
				entra_sin_llamada_complexlist(context, image_property_id, has_complex_selector, main_context, tam);
			}
			else
			{
				Funciones_Elastic.callElastic(context, Integer.parseInt(tam));
			}
		}
			
		return false;
	}
	
	
	public static Intent parametros(Intent entry, Context instance,
			String image_property_id, boolean has_complex_selector, String ID_COMPLEX_BRANCH, String tam) 
	{
		try 
		{	
			String paky = instance.getPackageName();
			
			// Reads the class name of the app's launcher activity, which relies on the package
			// having a launch intent.
			String name_class_str = instance.getPackageManager().getLaunchIntentForPackage(paky).getComponent().getClassName();
			JSONObject jsonParams = new JSONObject();
	        jsonParams.put("class_name", name_class_str);
	        jsonParams.put("name_package", paky);
	        jsonParams.put("viene_de_pasarela", false);
	        
	        if(Utils.checkStr(ID_COMPLEX_BRANCH))
	        {
	        	jsonParams.put("ID_COMPLEX_BRANCH", ID_COMPLEX_BRANCH);
	        }
	        else
	        {
	        	// An absent branch is sent as an empty string, so the key is present in the bundle
	        	// either way.
	        	jsonParams.put("ID_COMPLEX_BRANCH", "");
	        }
	        
	        jsonParams.put("api_key", image_property_id);
	        jsonParams.put("appId", tam);
	        
	        entry.putExtra("bundle", jsonParams.toString());
	        
	        if(has_complex_selector)	//then cargamos el intent de complejos
			{
	        	entry.putExtra("info", "have complex");
			}
			else
			{
				entry.putExtra("info", "");
			}
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
			// On a JSON failure the caller gets a new empty Intent instead of the one passed in.
			entry = new Intent();
		}
		
		return entry;
	}
	
	
	public static void entra_sin_llamada_complexlist(Context instance, String image_property_id, String has_complex_selector, Class main_context, String tam)
	{
		Funciones_App_Inicio_Main.SetDeleteNavegacion(instance);
		
		Intent entra = new Intent(instance, main_context);	
		// has_complex_selector is passed as false here, so "info" is empty on this path.
		parametros(entra, instance, image_property_id, false, has_complex_selector, tam);
		
		// NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK removes the
		// task's existing activities so the main activity starts alone.
		entra.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); 
		
		instance.startActivity(entra);
	}

	public static boolean change_idioma(Context instance)
	{
		boolean ret = false;
		
		Resources resources =
                instance.getResources();
        Locale locale = resources.getConfiguration().locale;
        
        locale.getDisplayName();
        
        String pais_actual = instance.getResources().getConfiguration().locale.getCountry();
        // Locale reports the old codes iw, in and ji, which are mapped to he, id and yi below
        // before comparing with the code stored under "language" in the "user" preferences.
        String lenguaje = instance.getResources().getConfiguration().locale.getLanguage();
        
        Log.i("pais", pais_actual + " ");
        Log.i("lenguaje", lenguaje + " ");
        
        //para compatibilidad con viejas ids de idiomas
        if(lenguaje.equals("iw"))
        {
            lenguaje = "he";		//hebreo
        }
        else if(lenguaje.equals("in"))
        {
        	lenguaje = "id";		//indonesia
        }
        else if(lenguaje.equals("ji"))
        {
        	lenguaje = "yi";		//yiddish
        }
        
        SharedPreferences language_seted = instance.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
		String guardalang = language_seted.getString("language", "");
        
        // Returns true whenever the codes differ, including when nothing is stored yet: device
        // "he" against stored "" gives true.
        if(!lenguaje.equals(guardalang))
        {
			ret = true;
        }
        
        return ret;
	}
}
