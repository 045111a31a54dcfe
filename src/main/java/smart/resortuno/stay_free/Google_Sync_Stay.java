/*
 * Manages one static Google API client with the Plus API and the Plus login scope, which
 * Funciones_Perfil_Register_Social_SR1 also connects directly. start_google_api has to run first:
 * it builds the client when none exists and reconnects an idle one. When connection events are
 * passed to onConnected, onConnectionFailed and onConnectionSuspended, onConnected reads the
 * current Plus profile and sends a link request tagged 50. Gestion_Info_Server_Response handles
 * the reply to that request. mSignInClicked, mIntentInProgress and mConnectionResult are static
 * state shared across these calls and decide whether a failed connection starts a sign-in
 * resolution.
 */
package smart.resortuno.stay_free;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

import org.json.JSONObject;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Logger;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class Google_Sync_Stay
{
	public static final int PICK_MEDIA_REQUEST_CODE = 8;
	public static final int SHARE_MEDIA_REQUEST_CODE = 9;
	/**
	 * Starts true and onConnected clears it. While it is true, onConnectionFailed passes
	 * resolvable failures on to processSignInError.
	 */
	public static  boolean mSignInClicked=true;
	/**
	 * While true, onConnectionFailed neither stores nor resolves resolvable failures.
	 */
	public static  boolean mIntentInProgress;
	private static ConnectionResult mConnectionResult;
	public static final int ERROR_DIALOG_REQUEST_CODE = 11;
	public static final int SIGN_IN_REQUEST_CODE = 10;
	
	public static GoogleApiClient mGoogleApiClient=null;
	
	/**
	 * Disconnects only a connected client; with no client built, the NullPointerException is
	 * caught and ignored.
	 */
	public static void stop_google_api()
	{
		Logger.debugSR1_Full("GOOGLEAPI","STOP");
		
		
		try
		{
			if (mGoogleApiClient.isConnected())
				{
					mGoogleApiClient.disconnect();
				}

		}
		catch(Exception e){}
		
		
	}
	
	/**
	 * An existing idle client is told to connect. A null client is only built, without connecting,
	 * so the first call leaves it disconnected until connect() is called again here or from
	 * Funciones_Perfil_Register_Social_SR1. A client that is connecting or already connected is
	 * only logged.
	 */
	public static void start_google_api(GoogleApiClient.ConnectionCallbacks callback_google,GoogleApiClient.OnConnectionFailedListener listener_google,Context context)
	{
		
		Logger.debugSR1_Full("GOOGLEAPI","start_google_api ");
		try
		{
			if (mGoogleApiClient != null && !mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting())
			{
				 Logger.debugSR1_Full("GOOGLEAPI","reconecta ");
					mGoogleApiClient.connect();
					
			}
			else if (mGoogleApiClient == null)
			{
				Logger.debugSR1_Full("GOOGLEAPI","conecta ES NULL");
				mGoogleApiClient = buildGoogleAPIClient(context,callback_google,listener_google);
			}
			else
			{
				Logger.debugSR1_Full("GOOGLEAPI","connected "+mGoogleApiClient.isConnected()+" connecting "+mGoogleApiClient.isConnecting());
				Logger.debugSR1_Full("GOOGLEAPI","mGoogleApiClient estaba conectado");
			}
				
		}
		catch(Exception e)
		{
			Logger.debugSR1_Full("GOOGLEAPI","exception");
		}

	}
	
	

	 /**
	  * The callbacks passed in receive this client's connection and failure events.
	  */
	 public static GoogleApiClient buildGoogleAPIClient(Context context,GoogleApiClient.ConnectionCallbacks callback_google,GoogleApiClient.OnConnectionFailedListener listener_google) 
	 {
		   
		 Logger.debugSR1_Full("GOOGLEAPI","buildGoogleAPIClient");
		   // When we build the GoogleApiClient we specify where connected and
		   // connection failed callbacks should be returned.
		   return new GoogleApiClient.Builder(context)
		   .addConnectionCallbacks(callback_google)
		   .addOnConnectionFailedListener(listener_google)
		   .addApi(Plus.API, Plus.PlusOptions.builder().build())
		   .addScope(Plus.SCOPE_PLUS_LOGIN).build();
	 }
	 

	 /**
	  * Needs a connected client. Profile fields are put into a JSON object, and org.json drops a
	  * key whose value is null, so missing fields are simply absent. Gender is sent as the text
	  * form of its int code. The request is tagged 50 and sent only when NoHayConexion reports a
	  * connection; otherwise nothing is sent and no alert is shown.
	  */
	 private static void processUserInfoAndUpdateUI(String Nombre,Context context,NetworkInterface mListener)
	 {
		 Logger.debugSR1_Full("GOOGLEAPI","processUserInfoAndUpdateUI");
		 String userName,tagLine,aboutMe,birthday,userLocation,userEmail,gender,userProfilePicUrl,userId,nick_name,language;
		 Person currentPerson = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);
		 
		 if (currentPerson != null)
		 {
			 userId= currentPerson.getId();
			 userName = currentPerson.getDisplayName();
			 tagLine  = currentPerson.getTagline();
			 aboutMe  = currentPerson.getAboutMe();
			 birthday = currentPerson.getBirthday();
			 userLocation= currentPerson.getCurrentLocation();
			 userEmail= Plus.AccountApi.getAccountName(mGoogleApiClient);
			 gender=String.valueOf(currentPerson.getGender());
			 userProfilePicUrl=currentPerson.getImage().getUrl();
			nick_name = currentPerson.getNickname();
			 language = currentPerson.getLanguage();
			 
			 Logger.debugSR1_Full(Nombre,"CREATE userName: "+userName, "");
			 Logger.debugSR1_Full(Nombre,"CREATE tagLine: "+tagLine, "");
			 Logger.debugSR1_Full(Nombre,"CREATE aboutMe: "+aboutMe, "");
			 Logger.debugSR1_Full(Nombre,"CREATE birthday: "+birthday, "");
			 Logger.debugSR1_Full(Nombre,"CREATE userLocation: "+userLocation, "");
			 Logger.debugSR1_Full(Nombre,"CREATE userEmail: "+userEmail, "");
			 
			 try
			 {
				 JSONObject simpleJSONobject=new JSONObject();
				 simpleJSONobject.put("userName", userName);
				 simpleJSONobject.put("tagLine", tagLine);
				 simpleJSONobject.put("aboutMe", aboutMe);
				 simpleJSONobject.put("birthday", birthday);
				 simpleJSONobject.put("userLocation", userLocation);
				 simpleJSONobject.put("userEmail", userEmail);
				 simpleJSONobject.put("gender",gender);
				 simpleJSONobject.put("userProfilePicUrl", userProfilePicUrl);
				 simpleJSONobject.put("nick_name", nick_name);
				 simpleJSONobject.put("language", language);


				 if (!Funciones_aux.NoHayConexion(context))
				 {
				 WebServices mWebservices_google = new WebServices(context,mListener,0);
				 
				 try
				 {
					mWebservices_google.LinkSocial_Stay(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_GOOGLE_PLUS), userId, simpleJSONobject,50);
				 } catch (Exception e)
				 {
					e.printStackTrace();
				 }
				 }


			 } catch (Exception e){}

		 }
	 }
	

	/**
	 * mSignInClicked is cleared before the profile is sent, so later connection failures no longer
	 * start a sign-in resolution.
	 */
	public static void onConnected(Context context, NetworkInterface mListener,String Nombre)
	{
		Logger.debugSR1_Full("GOOGLEAPI","onConnected");
		mSignInClicked = false;
		processUserInfoAndUpdateUI(Nombre, context,mListener);
		
	}
	
	/**
	 * Reconnects the same client at once.
	 */
	public static void onConnectionSuspended()
	{
		Logger.debugSR1_Full("GOOGLEAPI","onConnectionSuspended");
		mGoogleApiClient.connect();
	}
	
	/**
	 * A failure with no resolution shows the Play Services error dialog with request code 11,
	 * which needs context to be an Activity for the cast. A resolvable failure is stored only
	 * while mIntentInProgress is false, and a resolution is started only while mSignInClicked is
	 * true.
	 */
	public static void onConnectionFailed(Context context, ConnectionResult result, String Nombre)
	{
		
		
		Logger.debugSR1_Full("GOOGLEAPI","onConnectionFailed");
		Logger.debugSR1_Full(Nombre,"onConnectionFailed +++++++++++++++++","");
			
		if (!result.hasResolution())
		{
			Logger.debugSR1_Full(Nombre,"onConnectionFailed","");
			// show a dialog using GooglePlayServicesUtil.getErrorDialog()
			Dialog ErrorDialog = GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), (Activity) context,ERROR_DIALOG_REQUEST_CODE);
			ErrorDialog.show();
			
			
			return;
		}
		
		if (!mIntentInProgress)
		{
				
				
			Logger.debugSR1_Full(Nombre,"onConnectionFailed +++++++++++++++++"+" !mIntentInProgress: "+mIntentInProgress,"");
		
		
			mConnectionResult = result;
			Logger.debugSR1_Full(Nombre,"onConnectionFailed +++++++++++++++++"+" !result: "+result.toString(),"");
			
			
			Logger.debugSR1_Full(Nombre,"onConnectionFailed +++++++++++++++++"+" !mSignInClicked: "+mSignInClicked,"");

			if (mSignInClicked) processSignInError(context);

		}
	}
				
	/**
	 * Starts the stored resolution with SIGN_IN_REQUEST_CODE so the Activity gets the result. If
	 * the intent cannot be sent, it tries connect() again instead.
	 */
	private static void processSignInError(Context context)
	{
		Logger.debugSR1_Full("GOOGLEAPI","processSignInError");
		 if (mConnectionResult != null &&  mConnectionResult.hasResolution())
		 {
			 try
			 {
				 mConnectionResult.startResolutionForResult((Activity) context, SIGN_IN_REQUEST_CODE);
			 }
			 catch (IntentSender.SendIntentException e)
			 {
				 mGoogleApiClient.connect();
			 }
		 }
	}
}
