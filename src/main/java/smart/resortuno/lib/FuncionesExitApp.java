/*
 * Tears down the signed-in session when the user leaves an establishment, and reads and writes
 * string flags in multi-process SharedPreferences. back_exit_app stores the caller activity and
 * two mode booleans in static fields, then takes one of two paths. The gateway path builds an SDK
 * payload, wipes user data, saves reopen markers, may launch the selector launcher, finishes the
 * activity and notifies Stay_SDK. Otherwise hilo_a_home does a similar wipe on a background
 * thread. back_pasarela_user, hilo_a_home and pintaCurrentContext all use the static me, so
 * back_exit_app or back_pasarela must set it before they run.
 */
package smart.resortuno.lib;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.nostra13.socialsharing.twitter.extpack.winterwell.json.JSONObject;

import java.util.List;

import smart.resortuno.Login;
import smart.resortuno.db.AlertasDbAdapter;
import smart.resortuno.db.ChatDbAdapter;
import smart.resortuno.db.UsersDbAdapter;
import smart.resortuno.externalInterface.Class.Stay_SDK;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheMemoryCache;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Establishments;
import smart.resortuno.tools.Funciones_aux;

public class FuncionesExitApp {

	/**
	 * Set by back_exit_app; when true, the exit paths start the launcher component instead of only
	 * finishing.
	 */
	static boolean va_a_selector=false;
	/**
	 * Set by back_exit_app; picks the gateway path and stops hilo_a_home from launching the
	 * selector.
	 */
	static boolean viene_de_pasarela = false;


	/**
	 * Activity shared by every teardown method; any of them reached before it is set has no
	 * activity to use.
	 */
	static FragmentActivity me = null;

	/**
	 * Entry point for leaving. The statics must be assigned first, because the helpers called
	 * below read them instead of taking parameters.
	 */
	public static void back_exit_app(FragmentActivity mActivity, boolean esDePasarela, boolean quiereIrASelector) {


		va_a_selector = quiereIrASelector;
		viene_de_pasarela = esDePasarela;
		me = mActivity;
		Log.d("pasarela", "back_exit_app " + viene_de_pasarela);

		FuncionesNodes.setStringHotel(null);
		Almacen_Navegacion.Limpiar_Array();
		if (viene_de_pasarela) {
			// The application context is captured here because me is finished inside
			// back_pasarela, before the SDK calls that need a context.
			Context mContext = me.getApplicationContext();
			// The payload is built before back_pasarela_user deletes stored users and login
			// preferences and before the activity is finished.
			String extraData = getUserDataSDK(me.getApplicationContext());
			back_pasarela_user();
			FuncionesExitApp.back_pasarela(me);
			// Each SDK notification sits in its own try, so a failure in the first still lets the
			// second run.
			try {
				Stay_SDK.getInstance().establishmentClosed(true, mContext);
			} catch (Exception e) {

			}
			try {
				Stay_SDK.getInstance().establishmentClosedWithUserData(extraData, mContext);
			} catch (Exception e) {
			}
		} else {
			hilo_a_home();
		}
	}

	/**
	 * Sets offline mode, empties the users, chats and alerts tables and clears the login
	 * parameters. Each adapter is opened, used and closed in turn, and all of them use me as their
	 * context.
	 */
	public static void back_pasarela_user() {

		Login.flag_offline = true;

		UsersDbAdapter mDbHelper;

		mDbHelper = new UsersDbAdapter(me);

		mDbHelper.open();

		mDbHelper.deleteAllUsers();

		mDbHelper.close();

		ChatDbAdapter mDbHelper_Chat;

		mDbHelper_Chat = new ChatDbAdapter(me);

		mDbHelper_Chat.open();

		mDbHelper_Chat.deleteAllChats();

		mDbHelper_Chat.close();

		AlertasDbAdapter mDbHelper_Alerts;

		mDbHelper_Alerts = new AlertasDbAdapter(me);

		mDbHelper_Alerts.open();

		mDbHelper_Alerts.deleteAllAlerts();

		mDbHelper_Alerts.close();

		Funciones_aux.insertaVariosElementosShared(me, "parametros_authentication_login", "return_login_user", null, 0);
		Funciones_aux.insertaVariosElementosShared(me, "parametros_authentication_login", "validator_tipo1", null, 0);
		Funciones_aux.insertaElementoShared(me, "user_info_login", "");

		Log.d("PASARELA", "ELIMINANDO INFOOOOO");

	}

	/**
	 * Runs the gateway shutdown. It frees cached bitmaps, saves markers that the next launch reads
	 * (needtoupdate_cambio_complex = 1, hotel-changed = "1", last hotel = "0") and records "fuera"
	 * as the current context. It then finishes the activity whether or not the launcher start
	 * succeeds.
	 */
	public static void back_pasarela(FragmentActivity mActivity) {
		Log.d("PASARELA", "back_pasarela");

		Login.flag_offline = true;
		CacheMemoryCache.recycleImageBitmaps();

		// SALVAMOS COSAS PARA CUANDO SE REABRA LA APK
		SharedPreferences mPreferences = mActivity.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor_ultimo_hotel = mPreferences.edit();
		editor_ultimo_hotel.putInt("needtoupdate_cambio_complex", 1);
		editor_ultimo_hotel.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "1");
		editor_ultimo_hotel.putString(Login.ULTIMO_HOTEL_SHARE, "0");
		// commit writes synchronously, so the markers are on disk before the activity finishes.
		editor_ultimo_hotel.commit();

		// Reassigned so this method also works when called directly rather than through
		// back_exit_app.
		me = mActivity;

		pintaCurrentContext("fuera");
		limpia_fragmentos();

		Log.d("posiciones", "back pasarela, hace finish de me");
		if(Utils.isSelectorApp(mActivity))
		 {
			Logger.debugSR1_Basic("APERTURA_PARAMS","backpasarela va_a_selector " + va_a_selector);
		 // The launcher is started only in a selector app, and only when the caller asked for the
		 // selector or Utils reports that the selector is closing.
		 if (va_a_selector || Utils.isSelectorAppClosingSelector(mActivity)) {
            try {

				Logger.debugSR1_Basic("APERTURA_PARAMS","actividad_principal_dead  " + UtilsNavegacion.currentActivityPrincipalStayFreeIsDead(mActivity));

				SharedPreferences mPreferencesInicio = me.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
				String package_app = mPreferencesInicio.getString("package_app", "");

				Intent intent = new Intent(Intent.ACTION_MAIN);
				// The target is package_app plus ".inicio", read from the "user" preferences. For
				// example, package_app "com.x" gives component com.x/com.x.inicio. A missing or
				// bad package fails in startActivity and is caught below.
				intent.setComponent(new ComponentName(package_app, package_app + ".inicio"));
				// CLEAR_TASK together with NEW_TASK starts the launcher in a fresh task and drops
				// the activities stacked above it.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				me.startActivity(intent);

			} catch (ActivityNotFoundException mE) {
				mE.printStackTrace();
			} catch (Exception mE) {
				mE.printStackTrace();
			}
		}
		}

		me.finish();

	}

	/**
	 * Returns a JSON string with id, completeName, room, checkIn, checkOut and idExternal for a
	 * client user. It returns "" when the user is not a client or when any step throws, because
	 * the outer catch keeps the initial empty value.
	 */
	public static String getUserDataSDK(Context mContext) {
		String userData = "";
		try {
			boolean isClient = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
			if (isClient) {
				String user_complete_name = MenuManager.user_info.getname();
				int entero_hotel = Funciones_Utilidades.getEstablishmentId();
				// 0 and -1 both mean no current establishment id, so the stored one is used
				// instead. For example, -1 with a stored id of 12 gives "id":"12".
				if (entero_hotel == 0 || entero_hotel == -1) {
					entero_hotel = Funciones.getEstablecimientoActual(mContext);
				}
				// A null result or null room leaves room as "", so the key is still written.
				User_Establishments user_establishment = Funciones_Utilidades.getInfoUserEstablisment(FuncionesUserSync.node_user_sync.toString(), entero_hotel);
				String room = "";
				if (user_establishment != null && user_establishment.getUser_Room() != null) {
					room = user_establishment.getUser_Room();
				}
				String externalRef = "";
				// A non-numeric external id makes parseInt throw. That case is caught here, and
				// idExternal becomes "" without losing the rest of the payload.
				try {
					int externalSystem = Integer.parseInt(Funciones.getExternalId(mContext));
					Logger.debugSR1_Basic("STAY_SDK", "externalSystem " + externalSystem);
					externalRef = MenuManager.getEstblecimiento().getExternalIdFromExternalSystem(externalSystem);
					Logger.debugSR1_Basic("STAY_SDK", "idExternalreference " + externalRef);
				} catch (Exception mE) {
					mE.printStackTrace();
					Logger.debugSR1_Basic("STAY_SDK", "idExternal ERR");
					externalRef = "";
				}

				// Check-in and check-out are looked up for the resolved establishment id, then
				// formatted day-month-year.
				String date_out_format = UtilsDates.getDateFormatDayMonthYearByDate(MenuManager.user_info.getUser_checkout(entero_hotel));
				String date_in_format = UtilsDates.getDateFormatDayMonthYearByDate(MenuManager.user_info.getUser_checkin(entero_hotel));
				JSONObject mJSONObject = new JSONObject();
				mJSONObject.put("id", String.valueOf(entero_hotel));
				mJSONObject.put("completeName", user_complete_name);
				mJSONObject.put("room", room);
				mJSONObject.put("checkIn", date_in_format);
				mJSONObject.put("checkOut", date_out_format);
				mJSONObject.put("idExternal", externalRef);
				userData = mJSONObject.toString();
			}
		} catch (Exception mE) {
			mE.printStackTrace();

		}
		return userData;

	}

	public static void limpia_fragmentos() {
		Almacen_Navegacion.Limpiar_Array();

	}

	/**
	 * Clears the same login parameters as back_pasarela_user and sets the change markers. It does
	 * not reset the last hotel to "0" or delete any table.
	 */
	public static void salir_desde_main_pasarela(Context mContext) {

		Funciones_aux.insertaVariosElementosShared(mContext, "parametros_authentication_login", "return_login_user", null, 0);
		Funciones_aux.insertaVariosElementosShared(mContext, "parametros_authentication_login", "validator_tipo1", null, 0);
		Funciones_aux.insertaElementoShared(mContext, "user_info_login", "");

		SharedPreferences mPreferences = mContext.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor_ultimo_hotel = mPreferences.edit();
		editor_ultimo_hotel.putInt("needtoupdate_cambio_complex", 1);
		editor_ultimo_hotel.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "1");

		editor_ultimo_hotel.commit();
	}

	/**
	 * Non-gateway cleanup runs on a new thread, so the database deletes and preference commits
	 * stay off the caller's thread. The statics me, va_a_selector and viene_de_pasarela are read
	 * when the thread runs, not when it is started.
	 */
	public static void hilo_a_home() {

		new Thread() {
			private Handler handler = new Handler();

			@Override
			public void run() {
				Logger.debugSR1_Full("THUMB_IMAGE", "BORRAR CACHE AL SALIR", "");
				// A failure while recycling bitmaps is ignored so that the data wipe below still
				// runs.
				try {
					CacheMemoryCache.recycleImageBitmaps();
				} catch (Exception mE) {

				}

				Funciones_aux.insertaElementoShared(me, "client_already_yes_no", "0");
				Login.flag_offline = true;
				UsersDbAdapter mDbHelper;

				mDbHelper = new UsersDbAdapter(me);

				mDbHelper.open();

				mDbHelper.deleteAllUsers();

				mDbHelper.close();

				// BORRAR ULTIMO HOTEL PONER A ZERO

				SharedPreferences mPreferences_store_user_hotel = me.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
				String package_app = mPreferences_store_user_hotel.getString("package_app", "");
				SharedPreferences mPreferences = me.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
				SharedPreferences.Editor editor_ultimo_hotel_store = mPreferences_store_user_hotel.edit();
				SharedPreferences.Editor editor_ultimo_hotel = mPreferences.edit();

				// The hotel-changed marker is committed on its own first. The last hotel "0" and
				// the update marker follow in a second commit on the same editor.
				editor_ultimo_hotel.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "1");
				editor_ultimo_hotel.commit();

				editor_ultimo_hotel.putString(Login.ULTIMO_HOTEL_SHARE, "0");
				editor_ultimo_hotel.putInt("needtoupdate_cambio_complex", 1);
				editor_ultimo_hotel.commit();

				Funciones_aux.insertaVariosElementosShared(me, "parametros_authentication_login", "return_login_user", null, 0);
				Funciones_aux.insertaVariosElementosShared(me, "parametros_authentication_login", "validator_tipo1", null, 0);
				ChatDbAdapter mDbHelper_Chat;

				mDbHelper_Chat = new ChatDbAdapter(me);
				mDbHelper_Chat.open();
				mDbHelper_Chat.deleteAllChats();
				mDbHelper_Chat.close();
				Funciones_aux.insertaElementoShared(me, "user_info_login", "");

				// Records "enresorts" as the current context, which differs from the "fuera"
				// written by the gateway path.
				pintaCurrentContext("enresorts");

				AlertasDbAdapter mDbHelper_Alerts;

				mDbHelper_Alerts = new AlertasDbAdapter(me);
				mDbHelper_Alerts.open();
				mDbHelper_Alerts.deleteAllAlerts();
				mDbHelper_Alerts.close();

				System.gc();

				limpia_fragmentos();

				// The launcher is started and me finished only off the gateway path and only when
				// the selector was requested. In every other case the activity is left open.
				if (!viene_de_pasarela) {
					try {
						if (va_a_selector) {
							Intent intent = new Intent(Intent.ACTION_MAIN);
							intent.setComponent(new ComponentName(package_app, package_app + ".inicio"));
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							me.startActivity(intent);
							me.finish();
						}
					} catch (ActivityNotFoundException mE) {
						mE.printStackTrace();
					}
				}

			}
		}.start();

	}

	/**
	 * Stores the label under the "currentContext" preferences. It uses the static me, so it must
	 * run after me is set.
	 */
	public static void pintaCurrentContext(String mCadena) {
		Logger.debugSR1_Full("PUSH", "EXIT************************************************pintaCurrentContext: " + " cadena: " + mCadena, "");
		SharedPreferences mPreferences = me.getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor mEditor = mPreferences.edit();
		mEditor.putString("currentContext", mCadena);
		mEditor.commit();

	}

	/**
	 * Compares the package of the first app task's base intent with this app's package, ignoring
	 * case. On versions below Lollipop strTopPackage stays empty, so the comparison fails and the
	 * result is false.
	 */
	public static boolean isAppRunning(final Context context) {
		final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		final List<ActivityManager.RunningTaskInfo> procInfos = activityManager.getRunningTasks(Integer.MAX_VALUE);
		String strTopPackage = "";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			final List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
			if (!appTasks.isEmpty()) {
				strTopPackage = appTasks.get(0).getTaskInfo().baseIntent.getComponent().getPackageName().toString();
			}
		}

		if (!procInfos.isEmpty()) {
			procInfos.get(0).topActivity.getPackageName().toString();
		}

		if (strTopPackage.equalsIgnoreCase(context.getPackageName().toString())) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true as soon as a running process name equals the package reported by
	 * Utils.getPackageClassTop, and false after checking every process otherwise.
	 */
	public static boolean isrunnin(Context mContext) {
		ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
		String packageTop = Utils.getPackageClassTop(mContext);
		for (int i = 0; i < procInfos.size(); i++) {
			Log.i("apps abiertas", i + " " + procInfos.get(i));
			if (procInfos.get(i).processName.equals(packageTop)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Each refresh flag lives in its own preferences file named after the flag, under a key with
	 * the same name. The _YES constants are the values callers store and compare against.
	 */
	public static final String FLAG_REFRESCO_USER = "FLAG_REFRESCO_USER";
	public static final String FLAG_REFRESCO_USER_YES = "FLAG_REFRESCO_USER_YES";

	public static final String FLAG_REFRESCO_USER_AND_HOTEL = "FLAG_REFRESCO_USER_AND_HOTEL";
	public static final String FLAG_REFRESCO_USER_AND_HOTEL_YES = "FLAG_REFRESCO_USER_AND_HOTEL_YES";

	/**
	 * Uses a synchronous commit, so a reader in another process that calls getFlagRefresco
	 * afterwards sees the new value.
	 */
	public static void setFlagRefresco(Context mContext, String mCadena) {
		SharedPreferences mPreferences = mContext.getSharedPreferences(FLAG_REFRESCO_USER, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor mEditor = mPreferences.edit();
		mEditor.putString(FLAG_REFRESCO_USER, mCadena);
		mEditor.commit();
	}

	/**
	 * Returns "" when the flag was never set.
	 */
	public static String getFlagRefresco(Context mContext) {
		String flag = "";
		SharedPreferences mPreferences = mContext.getSharedPreferences(FLAG_REFRESCO_USER, Context.MODE_MULTI_PROCESS);
		flag = mPreferences.getString(FLAG_REFRESCO_USER, "");
		return flag;
	}

	public static void setFlagRefrescoHotelUser(Context mContext, String mCadena) {
		SharedPreferences mPreferences = mContext.getSharedPreferences(FLAG_REFRESCO_USER_AND_HOTEL, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor mEditor = mPreferences.edit();
		mEditor.putString(FLAG_REFRESCO_USER_AND_HOTEL, mCadena);
		mEditor.commit();
	}

	public static String getFlagRefrescoHotelUser(Context mContext) {
		String flag = "";
		SharedPreferences mPreferences = mContext.getSharedPreferences(FLAG_REFRESCO_USER_AND_HOTEL, Context.MODE_MULTI_PROCESS);
		flag = mPreferences.getString(FLAG_REFRESCO_USER_AND_HOTEL, "");
		return flag;
	}

	public static final String FLAG_BACKGROUND_APP = "FLAG_BACKGROUND_APP";
	public static final String FLAG_BACKGROUND_APP_FOCUS = "FLAG_BACKGROUND_APP_FOCUS";

	public static final String FLAG_BACKGROUND_APP_YES = "FLAG_BACKGROUND_APP_YES";
	public static final String FLAG_BACKGROUND_APP_FOCUS_YES = "FLAG_BACKGROUND_APP_FOCUS_YES";

	/**
	 * Uses the FLAG_BACKGROUND_APP file and key; setFlagBackgroundFocus writes a second key into
	 * the same file.
	 */
	public static void setFlagBackground(Context mContext, String mCadena) {
		Logger.debugSR1_Full("PUSH", "EL VALOR setFlagBackground ES: " + mCadena, "");
		SharedPreferences mPreferences = mContext.getSharedPreferences(FLAG_BACKGROUND_APP, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor mEditor = mPreferences.edit();
		mEditor.putString(FLAG_BACKGROUND_APP, mCadena);
		mEditor.commit();
	}

	public static void setFlagBackgroundFocus(Context mContext, String mCadena) {
		SharedPreferences mPreferences = mContext.getSharedPreferences(FLAG_BACKGROUND_APP, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor mEditor = mPreferences.edit();
		mEditor.putString(FLAG_BACKGROUND_APP_FOCUS, mCadena);
		mEditor.commit();
	}

	/**
	 * The stay variant keeps the same keys as the plain background flags but in its own file, so
	 * the two sets never overwrite each other.
	 */
	public static final String FLAG_BACKGROUND_APP_STAY = "FLAG_BACKGROUND_APP_STAY";

	/**
	 * The value is stored under key FLAG_BACKGROUND_APP inside the stay file, which is the key
	 * getFlagBackgroundStay reads.
	 */
	public static void setFlagBackgroundStay(Context mContext, String mCadena) {
		Logger.debugSR1_Full("PUSH", "EL VALOR setFlagBackground ES: " + mCadena, "");
		SharedPreferences mPreferences = mContext.getSharedPreferences(FLAG_BACKGROUND_APP_STAY, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor mEditor = mPreferences.edit();
		mEditor.putString(FLAG_BACKGROUND_APP, mCadena);
		mEditor.commit();
	}

	public static void setFlagBackgroundFocusStay(Context mContext, String mCadena) {
		SharedPreferences mPreferences = mContext.getSharedPreferences(FLAG_BACKGROUND_APP_STAY, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor mEditor = mPreferences.edit();
		mEditor.putString(FLAG_BACKGROUND_APP_FOCUS, mCadena);
		mEditor.commit();
	}

	public static String getFlagBackgroundStay(Context mContext) {
		String flag = "";
		SharedPreferences mPreferences = mContext.getSharedPreferences(FLAG_BACKGROUND_APP_STAY, Context.MODE_MULTI_PROCESS);
		flag = mPreferences.getString(FLAG_BACKGROUND_APP, "");
		return flag;
	}

	public static String getFlagBackground(Context mContext) {
		String flag = "";
		SharedPreferences mPreferences = mContext.getSharedPreferences(FLAG_BACKGROUND_APP, Context.MODE_MULTI_PROCESS);
		flag = mPreferences.getString(FLAG_BACKGROUND_APP, "");
		return flag;
	}

	public static String getFlagBackgroundFocus(Context mContext) {
		String flag = "";
		SharedPreferences mPreferences = mContext.getSharedPreferences(FLAG_BACKGROUND_APP, Context.MODE_MULTI_PROCESS);
		flag = mPreferences.getString(FLAG_BACKGROUND_APP_FOCUS, "");
		return flag;
	}




	/**
	 * Asks MenuManager whether the app went to the background. It returns false when
	 * MenuManager.getMe() is null or the check throws.
	 */
	public static boolean getAppBackground(Context mContext) {

		try {
			if (MenuManager.getMe() != null) {
				return MenuManager.getGoToBackground(mContext);
			} else {
				return false;
			}
		} catch (Exception mE) {

			return false;
		}

	}

	/**
	 * Same check as getAppBackground, but treats a missing MenuManager or an exception as
	 * background and returns true.
	 */
	public static boolean getAppBackgroundMenuManager(Context mContext) {
		//background si no hay menumanager

		try {
			if (MenuManager.getMe() != null) {
				return MenuManager.getGoToBackground(mContext);
			} else {
				return true;
			}
		} catch (Exception mE) {

			return true;
		}

	}

	/**
	 * True only when the stored stay flag equals FLAG_BACKGROUND_APP_YES. An unset flag reads as
	 * "" and gives false, and an exception gives true.
	 */
	public static boolean getAppBackgroundStay(Context mContext) {
		boolean background = false;
		try {
			background = getFlagBackgroundStay(mContext).equals(FLAG_BACKGROUND_APP_YES);
			if (background) {
				background = true;
			} else {
				background = false;
			}
		} catch (Exception mE) {

            return true;
		}

		return background;
	}

	/**
	 * Returns true for any context.
	 */
	public static boolean getAppForeground(Context mContext) {

		return true;
	}


	public static final String FLAG_SCHEDULED_POPUP = "FLAG_SCHEDULED_POPUP";
	public static final String FLAG_SCHEDULED_POPUP_YES = "FLAG_SCHEDULED_POPUP_YES";

	/**
	 * Stores the scheduled-popup marker in its own file under the same-named key;
	 * getPopupScheduled returns "" until it is set.
	 */
	public static void setPopupScheduled(Context mContext, String mCadena) {
		SharedPreferences mPreferences = mContext.getSharedPreferences(FLAG_SCHEDULED_POPUP, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor mEditor = mPreferences.edit();
		mEditor.putString(FLAG_SCHEDULED_POPUP, mCadena);
		mEditor.commit();
	}

	public static String getPopupScheduled(Context mContext) {
		String popup_scheduled = "";
		SharedPreferences mPreferences = mContext.getSharedPreferences(FLAG_SCHEDULED_POPUP, Context.MODE_MULTI_PROCESS);
		popup_scheduled = mPreferences.getString(FLAG_SCHEDULED_POPUP, "");
		return popup_scheduled;
	}
}
