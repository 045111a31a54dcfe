/*
 * Relays establishment events from the rest of the app to one registered StayFrameworkManager and
 * keeps the data each event carries for the listener to read back. Each public notify method first
 * checks that a listener is set; without one the call is dropped entirely, including any field or
 * preference update it would make. The current establishment id is kept in a SharedPreferences
 * file, with -1 meaning none. A pending push is kept both in memory and as JSON in another
 * preferences file until getestablishmentPush consumes it. Callers reach the single instance
 * through getInstance.
 */
package smart.resortuno.externalInterface.Class;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import smart.resortuno.lib.Logger;

public class Stay_SDK {
	
	/**
	 * Created lazily on the first getInstance call and kept for the life of the process.
	 */
	private static Stay_SDK mInstance = null;

	/** Listener **/
	private StayFrameworkManager mListener;
	
	/** Status of established **/
	private boolean mState;

	
	//**** class SDK ****//
	private String nstate;

	/**
	 * Last push delivered through establishmentPush; when the push is read back, it takes
	 * precedence over the stored JSON copy.
	 */
	private Class_Push class_Push;

	/**
	 * User data text from the last establishmentClosedWithUserData call, returned as-is by its
	 * getter.
	 */
	private String dataUser;
	
	private Stay_SDK (){
		
	}

	
	/** Singleton Helper **/
	public static Stay_SDK getInstance(){
		if(mInstance == null){
			mInstance = new Stay_SDK();
			}
		return mInstance;
	}
	
	
	/********          LISTENER INTERFACE          ********/
	public interface StayFrameworkManager{
		void establishmentClosed();
		void establishmentPush();
		void establishmentState();
		void showNoConnection(String msj);
		void establishmentBranch(String state);
		void establishmentClosedWithUserData();
	}


	/** Listener managers **/
	public void setListener(StayFrameworkManager listener){
		// Only one listener is kept: a new call replaces the previous one, and passing null turns
		// all notifications off.
		mListener = listener;
	}
	
	/** NOTIFY ESTABLISHMENT **/
	public void establishmentClosed(boolean state, Context con){
		if(mListener != null){
			// The flag is set before notifying so the listener can read it through
			// getestablishmentClosed; the stored id is reset to -1 only after the listener
			// returns.
			mState = state;
			notifyestablishmentClosed();
			setStatusEstablisment(con,false);
		}
	}
	/** get establishment closed **/
	public boolean getestablishmentClosed() {
		return mState;
	}
	
	private void notifyestablishmentClosed() {
		mListener.establishmentClosed();
	}
	
	private void notifyestablishmentPush() {
		mListener.establishmentPush();
	}
	
	/** check if there is a listener **/
	public boolean isListener(){
		if(mListener != null){
			return true;
		}else
			return false;
	}

	
	/** nofity push to establishment **/
	public void establishmentPush(Class_Push pushEntra){
		if(mListener != null){

			Logger.debugSR1_Full("STAY_SDK", "************establishmentPush establishmentPush: ", "");
			// The push is kept in memory only; it is not written to preferences here.
			class_Push = pushEntra;
			notifyestablishmentPush();
		}
		
	}
	
	/** notify state of establishment and store the id of the complex **/
	public void establishmentState(Context context, String state){
		if(mListener != null){
			
			
			nstate = state;
			// The complex id is stored before notifying, so a listener calling
			// getStatusEstablisment already sees it.
			setStatusEstablisment(context,true);
			notifyestablishmentState();
		}
		
	}

	/** notify state of establishment and store the given id **/
	public void establishmentStateIdEstablisment(Context context, String state, int id_esta){
		if(mListener != null){
			nstate = state;
			// For example, id 7 is stored as 7, while 0 or a negative id is stored as -1, meaning
			// no establishment.
			setStatusEstablismentID(context,id_esta);
			notifyestablishmentState();
		}
	}

	/** get state of establishment **/
	public String getestablishmentState(){
		return nstate;
		
	}
	
	/** get push of establishment and delete the stored one **/
	public Class_Push getestablishmentPush(Context con){
		Logger.debugSR1_Full("STAY_SDK", "setStatusEstablisment getestablishmentPush: ", "");
		// The in-memory push wins, and the stored JSON is read only when none is held. Both copies
		// are then cleared, so each push is handed out once; with neither present, null is
		// returned.
		Class_Push objeto = class_Push;
		if (class_Push == null) {
			if (getPushClass(con) != null) {
				Logger.debugSR1_Full("STAY_SDK", "class_Push_==null && getPushClass(context) ", "");
				objeto = getPushClass(con);
			}
		}
		setPushJson(con, null);// eliminando
		class_Push = null;
		return objeto;

	}

	/** get push of establishment without deleting it **/
	public Class_Push getestablishmentPushNoDel(Context con){
		Logger.debugSR1_Full("STAY_SDK", "setStatusEstablisment getestablishmentPush: ", "");
		// Same lookup as getestablishmentPush but leaves both copies in place, so a later
		// consuming call still returns this push.
		Class_Push objeto = class_Push;
		if (class_Push == null) {
			if (getPushClass(con) != null) {
				Logger.debugSR1_Full("STAY_SDK", "class_Push_==null && getPushClass(context) ", "");
				objeto = getPushClass(con);
			}
		}
		return objeto;

	}
	
	private void notifyestablishmentState() {
		mListener.establishmentState();
	}

	/** send message No Connection**/
	public void showNoConnection(String menssage){
		if(mListener != null){
			notifyNoConnection(menssage);
		}		
	}
	
	private void notifyNoConnection(String menssage){
		mListener.showNoConnection(menssage);
	}

	
	/** notify branch **/
	public void establishmentBranch(String state){
		if(mListener != null){
			enterBranch(state);
		}
	}
		
	private void enterBranch(String state) {
		mListener.establishmentBranch(state);
	}
	
	/** get user data of closed establishment **/
	public String getestablishmentClosedWithUserData() {
		return dataUser;
	}

	
	/** NOTIFY ESTABLISHMENT CLOSED WITH USER DATA **/
	public void establishmentClosedWithUserData(String dataUt, Context con){
		if(mListener != null){
			dataUser = dataUt;
			notifyestablishmentClosedWithUserData();
		}
	}
	
	private void notifyestablishmentClosedWithUserData() {
		mListener.establishmentClosedWithUserData();
	}

	// MANEJAS EL ID DE ALOJAMIENTO

	public static final String STAY_STATE_ENTER_ESTABLISHMENT = "STAY_STATE_ENTER_ESTABLISHMENT";

	/**
	 * Key, within the STAY_STATE_ENTER_ESTABLISHMENT file, that holds the current establishment
	 * id.
	 */
	public static final String STAY_ID_ESTABLISHMENT = "STAY_ID_ESTABLISHMENT";

	/**
	 * Used both as the preferences file name and as the key of the stored push JSON.
	 */
	public static final String STAY_PUSH_SAVE_ESTABLISHMENT = "STAY_PUSH_SAVE_ESTABLISHMENT"; 


	/**
	 * Stored id meaning no establishment is open; also the default when nothing was stored.
	 */
	public static final int STAY_VALUE_NO_ESTABLISHMENT = -1;

	

	/** set id of establishment; state true opened, false closed */
	public void setStatusEstablisment(Context con, boolean state) {
		try {
			SharedPreferences pref = con.getSharedPreferences(STAY_STATE_ENTER_ESTABLISHMENT, Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor;
			editor = pref.edit();
			if (state) {// abriendo
				// The opened id is copied from the "id_complex_app" entry of the "user"
				// preferences. If that entry is missing, -1 is stored, the same value as closed.
				int id = con.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", -1);
				editor.putInt(STAY_ID_ESTABLISHMENT, id);
				Logger.debugSR1_Full("STAY_SDK", "setStatusEstablisment id_complex: " + id);
			} else {// cerrando
				editor.putInt(STAY_ID_ESTABLISHMENT, STAY_VALUE_NO_ESTABLISHMENT);
				Logger.debugSR1_Full("STAY_SDK", "setStatusEstablisment id_complex: " + STAY_VALUE_NO_ESTABLISHMENT);
			}

			// commit writes synchronously, so a following getStatusEstablisment returns the new
			// id; any exception is swallowed and the old value stays.
			editor.commit();

		} catch (Exception e) {
		}
	}

	
	
	/** set id of establishment */
	public static void setStatusEstablismentID(Context con, int id_esta) { 
		
		try {
			SharedPreferences pref;
			SharedPreferences.Editor editor;
			pref = con.getSharedPreferences(STAY_STATE_ENTER_ESTABLISHMENT, Context.MODE_MULTI_PROCESS);
			editor = pref.edit();
			// Only positive ids count as opening.
			if (id_esta >0) {// abriendo
				editor.putInt(STAY_ID_ESTABLISHMENT, id_esta);
			} else {// cerrando
				editor.putInt(STAY_ID_ESTABLISHMENT, STAY_VALUE_NO_ESTABLISHMENT);
			}

			editor.commit();

		} catch (Exception e) {
		}
	}
	
	
	
	
	/** get id of the stored establishment **/
	public static int getStatusEstablisment(Context con) { 
		// Returns -1 both when nothing is stored and when reading fails.
		int state_return = STAY_VALUE_NO_ESTABLISHMENT;
		try {
			SharedPreferences pref;
			pref = con.getSharedPreferences(STAY_STATE_ENTER_ESTABLISHMENT, Context.MODE_MULTI_PROCESS);
			state_return = pref.getInt(STAY_ID_ESTABLISHMENT, STAY_VALUE_NO_ESTABLISHMENT);

		} catch (Exception e) {
		}
		return state_return;
	}

	// ADMINISTRA LOS PUSH

	public static void setPushJson(Context con, Class_Push class_push) {
		Logger.debugSR1_Full("STAY_SDK", "entrando en setPushJson______", "");
		// A null push clears the stored copy by writing an empty string, which getPushClass later
		// reads back as no push.
		if (class_push == null) {
			Logger.debugSR1_Full("STAY_SDK", "entrando en setPushJson class_Push_==null", "");
			try {
				SharedPreferences pref;
				SharedPreferences.Editor editor;
				pref = con.getSharedPreferences(STAY_PUSH_SAVE_ESTABLISHMENT, Context.MODE_MULTI_PROCESS);
				editor = pref.edit();
				editor.putString(STAY_PUSH_SAVE_ESTABLISHMENT, "");
				editor.commit();
			} catch (Exception e) {
				Logger.debugSR1_Full("STAY_SDK", "erro dentro del null", "");
			}
		} else {
			JSONObject json;
			try {
				Logger.debugSR1_Full("PUSH", "entrando en setPushJson hay contenido", "");
				json = new JSONObject();
				// Each field is added in its own try, so a failing getter only leaves that field
				// out instead of losing the whole push.
				try {
					json.put("establishment", class_push.getId_establishment());
				} catch (Exception e) {
				}
				try {
					json.put("message", class_push.getMessage());
				} catch (Exception e) {
				}
				try {
					json.put("name", class_push.getName());
				} catch (Exception e) {
				}

				Logger.debugSR1_Full("STAY_SDK", "++++++++++++SE HA GUARDADO EL CONTENIDO DEL JSON setPushJson json: " + json.toString());

				SharedPreferences pref;

				SharedPreferences.Editor editor;

				pref = con.getSharedPreferences(STAY_PUSH_SAVE_ESTABLISHMENT, Context.MODE_MULTI_PROCESS);
				editor = pref.edit();
				editor.putString(STAY_PUSH_SAVE_ESTABLISHMENT, json.toString());
				editor.commit();
			} catch (Exception e) {
				Logger.debugSR1_Full("STAY_SDK", "setPushJson error: " + e.toString());
			}
		}
	}

	/** get push of establishment */
	public static Class_Push getPushClass(Context con) {
		Logger.debugSR1_Full("STAY_SDK", "obteniendo getPushClass : ", "");
		Class_Push objeto = null;
		try {
			JSONObject json;
			String jsontext = "";

			SharedPreferences pref;
			pref = con.getSharedPreferences(STAY_PUSH_SAVE_ESTABLISHMENT, Context.MODE_MULTI_PROCESS);
			jsontext = pref.getString(STAY_PUSH_SAVE_ESTABLISHMENT, "");
			// An empty stored string is not valid JSON, so the constructor throws and the catch
			// returns null; this is how a cleared push reads as absent.
			json = new JSONObject(jsontext);
			if (jsontext != null) {
				if (jsontext.length() > 0) {
					String valor = "";
					int valor_number = -1;
					try {
						valor = json.getString("name");
					} catch (Exception e) {
					}
					// A missing or non-numeric establishment leaves -1, and a missing name or
					// message leaves an empty string. So a stored "{}" still yields a push built
					// from "", -1 and "".
					try {
						valor_number = Integer.valueOf(json.getString("establishment"));
					} catch (Exception e) {
					}
					String mensage = "";
					try {
						mensage = json.getString("message");
					} catch (Exception e) {
					}
					objeto = new Class_Push(valor, valor_number, mensage);
				}
			}

		} catch (Exception e) {
			Logger.debugSR1_Full("STAY_SDK", "getPushClass error: " + e.toString());
		}
		return objeto;
	}

}
