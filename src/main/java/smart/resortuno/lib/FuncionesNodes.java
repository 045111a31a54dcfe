/*
 * Loads JSON documents for the hotel, the complex list, the user, the user sync data and tickets,
 * either from bundled asset files or from strings kept in SharedPreferences. It parses them with
 * Jackson into static JsonNode fields, mostly on Funciones_Utilidades. Each preference file is
 * named by its key constant and stores its value under that same key. The hotel file holds one
 * JSON object that maps establishment codes to hotel JSON strings. The load methods call a parser
 * first and then a getter that takes only the context, so that parse must come first.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.UserSyncData;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.ticketing.FuncionesTicketing;

public class FuncionesNodes {
	/**
	 * Used both as the preference file name and as the key inside it. Its value is the JSON object
	 * of establishment code to hotel string that saveSharedHotels maintains.
	 */
	public static final String HOTEL_NODE_SHARED = "hotel_node_shared";


	public static final String COMPLEXLIST_NODE_SHARED = "complex_hotels_share";
	public static final String USER_NODE_SHARED = "user_node_shared";
    public static final String USER_SYNC_NODE_SHARED= "user_sync_node_shared";
    public static final String USER_SYNC_NODE_SHARED_ALERTAS= "user_sync_node_shared_alertas";

	public static final String HOTEL_LAST_NODE_SHARED = "hotel_last_node_shared";
	/**
	 * When set, loadEstablishmentFromStepper returns this object instead of building one from
	 * preferences.
	 */
	public static Establishment establishment_Stepper;
	/**
	 * Overwritten by loadSharedHotels each time it finds a hotel string; a failed lookup leaves
	 * the previous value.
	 */
	public static String String_last_hotel_from_shared;

	public static Establishment getEstablishmentStepper()
	{
		Logger.debugSR1_Full("INICIO","get establishment stepper","");
		return establishment_Stepper;
	}
	public static void setEstablishmentStepper(Establishment e)
	{
		establishment_Stepper=e;
	}

	public static String getStringHotel()
	{
		Logger.debugSR1_Full("INICIO","get string hotel","");
		return String_last_hotel_from_shared;
	}
	public static void setStringHotel(String hotel)
	{
		Logger.debugSR1_Full("INICIO","set string hotel","");
		String_last_hotel_from_shared=hotel;
	}

	/**
	 * Reads the whole asset in 4096-byte chunks and decodes it with the platform default charset.
	 * A missing asset makes open throw IOException to the caller.
	 */
	public static String AssetJSONFile (String filename, Context context) throws IOException {
		AssetManager manager = context.getAssets();
		InputStream file = manager.open(filename);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = file.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		file.close();
		byte[] formArray = out.toByteArray();

		return new String(formArray);
	}

	/**
	 * Returns the raw asset text and also sets Funciones_Utilidades.node. On a read or parse
	 * failure it returns null and node keeps its earlier value.
	 */
	public static String getHotelNode(Context context)
	{
		Log.i("REFRESCO","gethotelnode assets ");
		String json=null;
		try {

			json = AssetJSONFile("hotel_node_shared.json",context);
			Funciones_Utilidades.node= new ObjectMapper().readTree(json);

		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		return json;
	}

	/**
	 * Returns nothing despite its name. A non-null json takes priority over node, and a parse
	 * failure leaves the field unchanged. When both are null the field is untouched. The two null
	 * checks above only log.
	 */
	public static void getHotelNode(Context context,String json,JsonNode node){

		if(MenuManager.establishment==null)
		{
			Log.i("REFRESCO","estalbishment a null");
		}
		if(Funciones_Utilidades.node==null)
		{
			Log.i("REFRESCO","node a null");
		}

		if(json!=null) {
			try {
				Funciones_Utilidades.node= new ObjectMapper().readTree(json);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		else
		{
			if(node!=null)
			{
				Funciones_Utilidades.node= node;
			}
		}

	}

	/**
	 * Same as the json branch of getHotelNode but writes node_aux. A null string leaves node_aux
	 * as it was.
	 */
	public static void getHotelNodeAux(Context context,String json){

		if(json!=null) {
			try {
				Funciones_Utilidades.node_aux= new ObjectMapper().readTree(json);

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Unlike getHotelNode, a null json here clears node to null instead of keeping the old tree.
	 */
	public static void getHotelNodeChange(Context context,String json){

		if(json!=null) {
			try {
				Funciones_Utilidades.node = new ObjectMapper().readTree(json);
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
		else{
			Funciones_Utilidades.node=null;
		}
	}

	/**
	 * Preloads the bundled complex list. It returns null on failure, leaving node_complex
	 * unchanged.
	 */
	public static String getComplexListNode(Context context)
	{
		String str_complex=null;
		try{
			Logger.debugSR1_Basic("COMPLEX", "PRECARGA DE ASSETS");
			str_complex=AssetJSONFile("complex_hotels_share.json",context);
			Funciones_Utilidades.node_complex = new ObjectMapper().readTree(str_complex);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return str_complex;
	}

	/**
	 * A null string or parse failure leaves node_complex as it was.
	 */
	public static void getComplexListNode(Context context,String json){

		if(json!=null) {
			try {
				Funciones_Utilidades.node_complex= new ObjectMapper().readTree(json);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Behaves the same as getUserInfoNodeFromAssets: both read user_node_shared.json into
	 * node_login.
	 */
	public static String getUserInfoNode3(Context context) {
		String json=null;
		try {
			json = AssetJSONFile("user_node_shared.json",context);
			Funciones_Utilidades.node_login = new ObjectMapper().readTree(json);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return json;
	}

	public static String getUserInfoNodeFromAssets(Context context) {
		String json=null;
		try {
			json = AssetJSONFile("user_node_shared.json",context);
			Funciones_Utilidades.node_login = new ObjectMapper().readTree(json);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return json;
	}

	/**
	 * A null string or parse failure leaves node_login holding whatever user was parsed before.
	 */
	public static void getUserInfoNode(Context context, String json) {

		if(json!=null) {
			try {
				Funciones_Utilidades.node_login= new ObjectMapper().readTree(json);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	public static void getUserInfoNodeAuxiliar(Context context, String json) {

		if(json!=null) {
			try {
				Funciones_Utilidades.node_login_auxiliar= new ObjectMapper().readTree(json);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
	/**********************SHARED MAS GENERICO**************************************/

		public static void saveSharedUnique(Context context,
				String PREFS, String body) {
			// Writes body under the key PREFS in the file PREFS, replacing any earlier value.
			// commit writes synchronously before returning.
			try {

				SharedPreferences settings = context.getSharedPreferences(
						PREFS, Context.MODE_MULTI_PROCESS);
				SharedPreferences.Editor editor;

				editor = settings.edit();
				editor.putString(PREFS, body);
				editor.commit();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public static String loadSharedUnique(Context context,
				String PREFS) {

			SharedPreferences settings = context.getSharedPreferences(PREFS,
					Context.MODE_MULTI_PROCESS);
			// Returns "" when nothing was stored, so callers get an empty string rather than null.
			return settings.getString(PREFS, "");
		}

		public static void deleteSharedUnique(Context context,
				String PREFS) {
			try {

				SharedPreferences settings = context.getSharedPreferences(
						PREFS, Context.MODE_MULTI_PROCESS);
				SharedPreferences.Editor editor;

				editor = settings.edit();
				// Deletion stores "" instead of removing the key, so loadSharedUnique returns ""
				// in both cases.
				editor.putString(PREFS, "");
				editor.commit();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}


	/**********************SHARED MAS GENERICO**************************************/

	public static void saveSharedHotels(Context context, String PREFS,
			String body, String codeEstablishment) {
		// Read-modify-write of the whole hotel map. The stored object is parsed, one entry is set,
		// and the full object is written back.
		try {

			SharedPreferences settings = context.getSharedPreferences(PREFS,
				Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor;
			JSONObject jsonshared = new JSONObject();

			try {
				String str_shared = settings.getString(PREFS, "");

				jsonshared = new JSONObject(str_shared);

			} catch (Exception e) {
				// On a first save the stored value is "", which is not a JSON object, so a fresh
				// map is started. Any unparsable stored text is discarded the same way.
				jsonshared = new JSONObject();
				e.printStackTrace();
			}

			try {
				// Example: the stored map {"12":"A"} becomes {"12":"A","7":"B"} after saving body
				// "B" for code "7". Saving code "12" again replaces "A".
				jsonshared.put(String.valueOf(codeEstablishment), body);

				editor = settings.edit();
				editor.putString(PREFS, jsonshared.toString());
				editor.commit();

			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	public static String loadSharedHotels(Context context, String PREFS,
			String codeEstablishment) {

		SharedPreferences settings = context.getSharedPreferences(PREFS,
				Context.MODE_MULTI_PROCESS);

		Logger.debugSR1_Full("INICIO","INICIO_1.................loadSharedHotels...","");

		String str_shared = settings.getString(PREFS, "");
		Logger.debugSR1_Full("INICIO","INICIO_2.................loadSharedHotels...","");

		JSONObject jsonshared = null;

		try {

			// An empty store, or a code absent from the map, throws here. The catch then returns
			// null and leaves String_last_hotel_from_shared unchanged.
			jsonshared = new JSONObject(str_shared);

			Logger.debugSR1_Full("INICIO","FINAL TRY jsonshared.....................loadSharedHotels...","");

			String str_node =  jsonshared.getString(codeEstablishment);
			setStringHotel(str_node);
			return str_node;
		} catch (Exception e) {
			e.printStackTrace();
		}

		Logger.debugSR1_Full("INICIO","FINAL.....................loadSharedHotels...","");

		return null;
	}

	/********* USER DATA *****************/

	public static User_Info loadUserInfoFromShared(Context context)
	{
		String str_node_user = loadSharedUnique(context,FuncionesNodes.USER_NODE_SHARED);
		Logger.debugSR1_Full("USER_INFO","user al cogerlo del shared "+str_node_user,"");
		FuncionesNodes.getUserInfoNode(context,str_node_user);

		return Funciones_Utilidades.Obtener_Info_User(context);

	}

   /**
    * When a stepper establishment is set it is returned as-is, but the hotel node is still
    * refreshed from preferences for establishmentID. Otherwise both come from preferences.
    */
   public static Establishment loadEstablishmentFromStepper(Context context,String establishmentID)
	{

		Logger.debugSR1_Full("INICIO","getHotelNode INICIO...","");
		Establishment establishment =null;
		Establishment temp = FuncionesNodes.getEstablishmentStepper();
		if(temp!=null)
		{
			Logger.debugSR1_Full("INICIO","establishment stepper !=null","");
			establishment = temp;
			loadEstablishmentFromSharedInNode(context,establishmentID);
		}
		else
		{
			Logger.debugSR1_Full("INICIO","establishment stepper ==null, carga de preferences","");
			establishment= loadEstablishmentFromShared(context,establishmentID);
		}

		return establishment;

	}

	public static void loadEstablishmentFromSharedInNode(Context context,String establishmentID){

		String str_hotel = FuncionesNodes.loadSharedHotels(context,FuncionesNodes.HOTEL_NODE_SHARED,establishmentID);

		// Only a string accepted by Utils.checkStr is parsed; otherwise node keeps its previous
		// tree.
		if(Utils.checkStr(str_hotel)) {
			FuncionesNodes.getHotelNode(context,str_hotel,null);
		}

	}

	public static Establishment loadEstablishmentFromShared(Context mactivity,String establishmentID) {

		String str_establishment = FuncionesNodes.loadSharedHotels(mactivity,FuncionesNodes.HOTEL_NODE_SHARED,establishmentID);
		// When no string was found, both arguments are null and node is untouched.
		// Obtener_Datos_Hotel then works on whatever node already held.
		FuncionesNodes.getHotelNode(mactivity,str_establishment,null);
		Establishment establishment = Funciones_Utilidades.Obtener_Datos_Hotel(mactivity);

		return establishment;

	}

	/**
	 * Passes the tree as the node argument with a null json. When no last hotel is found, node
	 * stays as it was.
	 */
	public static void cargaNodeFuncionesUtilidades(Context context)
	{
		JsonNode node_last_establishment = FuncionesNodes.loadLastNodeEstablishment(context);
		FuncionesNodes.getHotelNode(context,null,node_last_establishment);
	}

	public static void cargaNodeFuncionesUtilidadesOtraForma(Context context)
	{
		SharedPreferences settings_var;
		String estalishment_der_defecto;
		settings_var = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE,
				Context.MODE_MULTI_PROCESS);
		// "0" is the default when no last hotel is recorded. This variant does not test for it and
		// looks up code "0" like any other.
		estalishment_der_defecto = settings_var.getString(Login.ULTIMO_HOTEL_LOAD, "0");

		String str_hotel = FuncionesNodes.loadSharedHotels(context,FuncionesNodes.HOTEL_NODE_SHARED,estalishment_der_defecto);

		FuncionesNodes.getHotelNode(context,str_hotel,null);

	}

	public static JsonNode loadLastNodeEstablishment(Context context)
	{
		JsonNode nodo = null;

		SharedPreferences settings_var;
		String estalishment_der_defecto;
		settings_var = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE,
				Context.MODE_MULTI_PROCESS);
		estalishment_der_defecto = settings_var.getString(Login.ULTIMO_HOTEL_LOAD, "0");

		try {

			// With the default "0", no lookup is made and null is returned. A failed lookup or
			// parse is also caught and yields null.
			if(!estalishment_der_defecto.equals("0")) {

				String str_hotel = FuncionesNodes.loadSharedHotels(context, FuncionesNodes.HOTEL_NODE_SHARED, estalishment_der_defecto);

				nodo =
						new ObjectMapper().readTree(str_hotel);
			}

		}catch (Exception e){

		}

		return nodo;
	}

	   /********* USER SYNC DATA *****************/
		public static UserSyncData loadUserSyncDataFromShared2(Context context)
	{
		// Parses the stored sync string through FuncionesUserSync before reading the data back, so
		// the read sees this string.
		String str_node_user_sync = loadSharedUnique(context, FuncionesNodes.USER_SYNC_NODE_SHARED);
		FuncionesUserSync.getUserSyncNode(context,str_node_user_sync);

		return FuncionesUserSync.getUserSyncData(context);

	}

    /********* TICKETS INFO DATA *****************/
    public static void getTicketsInfoNode(Context context,String json){

		// Unlike the hotel loaders, a null string or a parse failure clears node_tickets_actual to
		// null.
		if(json!=null) {
			try {
				FuncionesTicketing.node_tickets_actual= new ObjectMapper().readTree(json);
			} catch (IOException e) {
                FuncionesTicketing.node_tickets_actual = null;
				e.printStackTrace();
			}
		}
		else{
            FuncionesTicketing.node_tickets_actual = null;
		}
	}

    /**
     * Fills node_tickets_actual from the bundled tickets_test.json. It returns null on failure.
     */
    public static String precargaTicketAssets(Context context)
    {
        String json=null;
        try {

            json = AssetJSONFile("tickets_test.json",context);
            FuncionesTicketing.node_tickets_actual = new ObjectMapper().readTree(json);

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    /********* TICKETS INFO DATA *****************/

}
