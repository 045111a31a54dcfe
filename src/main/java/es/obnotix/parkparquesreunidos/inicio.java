/*
 * Launch screen that decides how the app is entered and then hands off to main. onCreate starts a
 * preload. onStart clears earlier Branch link data and opens a Branch session with the launching
 * URI. On success the session saves the link parameters and establishment id before calling
 * loadMain. The session callback, a missing Branch instance and any exception all lead to
 * loadMain. loadMain fills the configuration fields, packs them into a JSON extra and starts main
 * in a fresh task.
 */
package es.obnotix.parkparquesreunidos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.externalInterface.Class.Stay_SDK;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Logger;
import smart.resortuno.preload.Function_Call_Preload;
import smart.resortuno.url_direct.Gestion_Parametros;

public class inicio extends Activity {

	// VARIABLES QUE DEBE VENIR DE CONFIGURACION
	public String claveFacebookSR;
	public int icono_app;

	// VARIABLES PARA PASO DE PARAMETROS A SCHEDULED REUNIDOS
	public String checkinautologin;
	public String checkoutautologin;
	public String autologinpass= "";
	public boolean viene_de_pasarela;
	public String id_hotel;
	public String complejos_json;
	public String paso_por_popup;

	/**
	 * Last created instance, set in onCreate and returned by getMe.
	 */
	private static inicio me;
	Context context;
	public static inicio getMe() { return me; }

	@Override
	public void onResume() {
		super.onResume();

		Log.i("onresume", "onresume");
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		this.finish();
	}


	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		context = this;
		Logger.debugSR1_Basic("PRECARGAINFO","oncreate inicio");
		me = this;


		Function_Call_Preload.preLoad(context);

	}


	/**
	 * Must run before parametros, which reads these fields; loadMain keeps that order.
	 */
	public void iniParams(){

		claveFacebookSR = "YOUR_FACEBOOK_APP_ID";
		icono_app = R.drawable.icon_app;
		// el apikey de la app es un resource
		Funciones.setApiKeyApp(this,getResources().getString(R.string.api_key_app));

		// PARAMETROS AUTO LOGIN
		checkinautologin = "2015-01-29";
		checkoutautologin = "2015-02-28";
		autologinpass = "";
		viene_de_pasarela = false;
		id_hotel = "";
		complejos_json= "";
		paso_por_popup = "";

	}

	/**
	 * Packs package name, launcher class, icon, Facebook key, autologin values and API key into
	 * one JSON string under the extra "bundle". On JSONException it discards i and returns a new
	 * empty Intent, so main gets no bundle.
	 */
	public Intent parametros(Intent i, Context c) {

		try {
			String PACKAGE_NAME = c.getPackageName();
			JSONObject claves = new JSONObject();
			PackageManager pm = c.getPackageManager();
			// The class name comes from the package's launcher intent as PackageManager reports
			// it.
			String className = pm.getLaunchIntentForPackage(PACKAGE_NAME).getComponent().getClassName();

			boolean pasarela = viene_de_pasarela;

			claves.put("viene_de_pasarela", pasarela);

			Log.i("testin app", "classname " + className);
			claves.put("class_name", className);

			claves.put("name_package", PACKAGE_NAME);
			claves.put("logo_app", icono_app);
			claves.put("clave_facebook", claveFacebookSR);

			// PARAMETROS AUTO LOGIN
			claves.put("checkinautologin", checkinautologin);
			claves.put("checkoutautologin", checkoutautologin);
			claves.put("autologinpass", autologinpass);
			claves.put("complejos_json", complejos_json);
			claves.put("ID_HOTEL", id_hotel);
			claves.put("paso_por_popup", paso_por_popup);

			// el apikey de la app es un resource
			claves.put("api_key", getResources().getString(R.string.api_key_app));

			i.putExtra("bundle", claves.toString());

		} catch (JSONException e) {
			e.printStackTrace();
			return new Intent();
		}

		return i;
	}

	@Override
	public void onStart() {
		// Branch
		super.onStart();

		try {
			// Earlier Branch data is removed before the new session saves its own; a failure here
			// is ignored.
			Gestion_Parametros.DelInfoBranch(context);
		} catch (Exception e) {}

		try {
			Logger.debugSR1_Full("BRANCH_TEST","******************onStart onStart onStart ","");


			Branch branch = Branch.getInstance(this.getApplicationContext());
			// Kept final so the listener can read it; null when the activity has no intent or the
			// intent carries no data.
			final Uri uridata = ((this.getIntent() != null) ? this.getIntent().getData() : null);
			if (branch != null) {
				branch.initSession(new Branch.BranchReferralInitListener() {
									   @Override
									   public void onInitFinished(JSONObject referringParams, BranchError error) {
										   if (referringParams != null) {
											   Logger.debugSR1_Full("PARQUES","onInitFinished " + referringParams.toString());
										   } else {
											   Logger.debugSR1_Full("PARQUES","onInitFinished referringParams es null");

										   }
										   if (uridata != null) {
											   Logger.debugSR1_Full("PARQUES","uridata " + String.valueOf(uridata));
										   }
										   if (error == null) {

											   try {
												   // The returned id is parsed as an integer; a
												   // non-numeric value such as "abc" throws, and the
												   // status is then left unset.
												   String establismentid = Gestion_Parametros.SaveInfoParam(referringParams, getApplicationContext(), uridata);
												   try {
													   int id_establishment = Integer.valueOf(establismentid);
													   Stay_SDK.setStatusEstablismentID (context,id_establishment);
												   } catch (Exception e) { }

											   } catch (Exception e) {e.printStackTrace();}
											   Logger.debugSR1_Full("PARQUES", "******************onStart onStart onStart load Main1", "");
											   // Reached even when saving the parameters fails,
											   // because that catch only prints the trace.
											   loadMain();

										   } else {
											   // Si ha habido algún problema en branch, cargamos la app sin branch
											   loadMain();
										   }
									   }
								   },
					uridata, this);

				Logger.debugSR1_Full("PARQUES", "despues del initSession***********: " , "");

			} else {

				Logger.debugSR1_Full("PARQUES", "******************onStart onStart onStart load Main3","");

				loadMain();
			}
		} catch(Exception e) {
			Logger.debugSR1_Full("BRANCH_TEST", "******************erro eroor: " + e.toString(), "");
			loadMain();
			e.printStackTrace();
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		// Replacing the intent makes the next onStart read the new link URI from getIntent.
		this.setIntent(intent);

	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.debugSR1_Full("BRANCH_TEST","******************onStop onStop onStop ","");
	}

	public void loadMain(){
		Intent i = new Intent();
		iniParams();
		i = parametros(i, this);
		// Set after parametros because that call may return a different, empty Intent.
		i.setClass(this, main.class);
		// NEW_TASK with CLEAR_TASK clears the current task, so going back from main does not
		// return to this screen.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
	}
}
