/*
 * Runs a Facebook login with no dialog window of its own. It reads the user's Graph profile and
 * passes the JSON to main's Return_Param_Advanced under FACEBOOK_SYNC_INFO, then dismisses itself.
 * onCreate builds the permission lists and registers a login callback on a CallbackManager.
 * onActivityCreated checks connectivity and the current token, then either starts a login or goes
 * straight to onSessionReady. A login result comes back through onActivityResult into that
 * callback, which calls onSessionReady, whose /me request ends in exit or an AlertStay popup. The
 * flag ya_hizo_sincro_facebook makes the callback act once per pass; the post methods share
 * pendingAction.
 */
package es.obnotix.sync_social;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.ProfilePictureView;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import es.obnotix.alertas.AlertStay;
import es.obnotix.parkparquesreunidos.main;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.tools.Funciones_aux;

import smartresortuno.library.R;

/**
 * A DialogFragment used as a host for the login flow rather than as a visible dialog, because
 * onCreate turns showsDialog off. Each outcome ends in dismiss(), either directly or through exit
 * or one of the ShowMessage methods.
 */
public class Facebook_Sync_Dialog_Parques extends DialogFragment
{


	/**
	 * Bundle keys for fragment arguments. newArgs writes ARG_PERMISSIONS, while onCreate builds
	 * the permissions field from its own fixed lists.
	 */
	private static final String ARG_AUTHORIZATION_TYPE = "facebook_authorization_type";
	private static final String ARG_DEFAULT_AUDIENCE = "facebook_default_audience";
	private static final String ARG_PERMISSIONS = "facebook_permissions";
	private static final String ARG_LOGIN_BEHAVIOR = "facebook_login_behavior";

	private ShareDialog shareDialog;
	private CallbackManager callbackManager;

	private TextView greeting;
	private Button postStatusUpdateButton;
	private Button postPhotoButton;
	private ProfilePictureView profilePictureView;
	private ProfileTracker profileTracker;

	/**
	 * Static, so every instance shares it. progressDialogShow replaces it, and the static
	 * progressDialogClose reads it. Before any show it is null; the resulting exception is caught
	 * and printed in progressDialogClose.
	 */
	static ProgressDialog mDialog; 

	// Proceso para el posteo en la pared.
	private DialogFragment me=this;
	/**
	 * Never set to true in the code shown. It is only read by the log line in
	 * ShowMessageOKRepintaMyProfile.
	 */
	private boolean posteado=false;
	

	/**
	 * The publish permission. hasPublishPermission checks for it, and postPhoto requests it when
	 * neither sharing path is available.
	 */
	private static final String PERMISSION = "publish_actions";
	/**
	 * Both default to false. They choose between ShareDialog and ShareApi in the post methods and
	 * allow performPublish to run without a token.
	 */
	private boolean canPresentShareDialog;
	private boolean canPresentShareDialogWithPhotos;

	/**
	 * onCreate replaces both lists with fixed-size Arrays.asList lists. isFacebookUser requires
	 * every entry of permissions to be granted before login is skipped.
	 */
	private List<String> permissions = new ArrayList<String>();
	private List<String> permissions_with_publish = new ArrayList<String>();
	
	/**
	 * A publish action remembered until it can run. handlePendingAction consumes it, and
	 * postStatusUpdate or postPhoto set it again when neither sharing path is possible.
	 */
	private enum PendingAction {
		NONE,
		POST_PHOTO,
		POST_STATUS_UPDATE
	}
	private PendingAction pendingAction = PendingAction.NONE;
	
	/**
	 * Receives the outcome of ShareApi.share. Cancel is only logged. An error shows the
	 * SHARED_WALL_ERROR popup, which also dismisses this fragment.
	 */
	private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
		@Override
		public void onCancel() 
		{
			Log.d("HelloFacebook", "Canceled");
		}

		@Override
		public void onError(FacebookException error) 
		{
			Log.d("HelloFacebook", String.format("Error: %s", error.toString()));
			ShowMessageKO();
		}

		@Override
		public void onSuccess(Sharer.Result result) 
		{
			Log.d("HelloFacebook", "Success!");
			// Success with a null post id shows no popup and leaves the fragment in place.
			if (result.getPostId()!=null)
			{
				ShowMessageOK();
				
			}
		}
		private void showResult(String title, String alertMessage) 
		{
			ShowMessageKO();
		}

	};

	/**
	 * Guard so the login callback handles at most one outcome per pass. It is reset to false in
	 * onCreate, onActivityCreated and exit, so the next pass can act again.
	 */
	private boolean ya_hizo_sincro_facebook=false;

	/**
	 * Copies the list into a new ArrayList under ARG_PERMISSIONS. A null or empty list gives an
	 * empty Bundle.
	 */
	static public Bundle newArgs(List<String> permissions) {
		Bundle args = new Bundle();
		if (permissions != null && !permissions.isEmpty()) {
			args.putStringArrayList(ARG_PERMISSIONS, new ArrayList<String>(permissions));
		}
		
		return args;
	}

	/**
	 * Creates the fragment with its arguments set before it is attached.
	 */
	static public Facebook_Sync_Dialog_Parques  newInstance(List<String> permissions) {
		Facebook_Sync_Dialog_Parques  fragment = new Facebook_Sync_Dialog_Parques ();
		fragment.setArguments(newArgs(permissions));
		return fragment;
	}

	/**
	 * Removes any fragment already registered under the same tag, so only one instance is attached
	 * at a time. The second executePendingTransactions makes that removal finish before super.show
	 * adds the new one. A null or empty tag skips the lookup.
	 */
	@Override
	public void show(FragmentManager fm, String tag) {

		fm.executePendingTransactions();
		if (!TextUtils.isEmpty(tag)) {
			Fragment prev = fm.findFragmentByTag(tag);
			if (prev != null) {
				fm.beginTransaction().remove(prev).commit();
				fm.executePendingTransactions();
			}
		}

		super.show(fm, tag);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}



	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		// The read list always includes public_profile and email. user_birthday is added only when
		// the configuration allows it. The publish list is always these four entries.
		permissions = Arrays.asList("public_profile", "email");

		if (Clase_Configuracion.hasFacebookBirthdayPermiso(main.getMe())==true)
		{
			permissions = Arrays.asList("public_profile", "email", "user_birthday");
		}

		permissions_with_publish = Arrays.asList("public_profile", "email", "user_birthday", "publish_actions");
		ya_hizo_sincro_facebook=false;

		// The instance is kept across activity recreation, so callbackManager, the permission
		// lists and the guard flag stay with the fragment that started the login.
		setRetainInstance(true);

		// No dialog window is created, so the fragment shows nothing while the login runs.
		setShowsDialog(false);

		if (savedInstanceState==null)
		{
			Logger.debugSR1_Basic("FACEBOOK", "savedInstanceState null");
		}
		else
		{
			Logger.debugSR1_Basic("FACEBOOK", "savedInstanceState !=null");
		}
		
		Logger.debugSR1_Basic("FACEBOOK", "onCreate conexion");


		try
		{
			// The SDK is initialised before the CallbackManager and LoginManager are used. Any
			// exception here is printed and the callback is not registered.
			FacebookSdk.sdkInitialize(main.getMe().getApplicationContext());

			callbackManager = CallbackManager.Factory.create();

			// LoginManager delivers login results to this callback once onActivityResult forwards
			// them to callbackManager.
			LoginManager.getInstance().registerCallback(callbackManager,
					new FacebookCallback<LoginResult>() 
			{
						@Override
						public void onSuccess(LoginResult loginResult) 
						{	
							if (ya_hizo_sincro_facebook==false)
							{
								ya_hizo_sincro_facebook=true;
								Logger.debugSR1_Basic("FACEBOOK", "onSuccess");


								// cargaProfile starts an asynchronous profile fetch, so the
								// Profile passed to onSessionReady may not reflect it yet.
								// onSessionReady only uses the token to build its request.
								cargaProfile();

								// The return value is ignored here; this call only writes its log
								// lines.
								isFacebookUser(2);
								onSessionReady(AccessToken.getCurrentAccessToken(),Profile.getCurrentProfile());
							}
						}
						@Override
						public void onCancel() {
							// A cancelled login clears the token so the next pass starts with a
							// fresh read login. No popup is shown and the fragment is not
							// dismissed here.
							if (ya_hizo_sincro_facebook==false)
							{
								ya_hizo_sincro_facebook=true;
								Logger.debugSR1_Basic("FACEBOOK", "onCancel");
								AccessToken.setCurrentAccessToken(null);
							}
						}

						@Override
						public void onError(FacebookException exception) {
								Logger.debugSR1_Basic("FACEBOOK", "onError");
								// Clears the token and shows ERROR_SOCIAL_CONNECTION_SERVER.
								// ShowMessage also dismisses this fragment.
								if (ya_hizo_sincro_facebook==false)
								{
									ya_hizo_sincro_facebook=true;

									AccessToken.setCurrentAccessToken(null);
									isFacebookUser(4);
									ShowMessage("ERROR_SOCIAL_CONNECTION_SERVER");
								}
						}

			});    

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	@Override
	public void onSaveInstanceState(Bundle bundle)
	{
		super.onSaveInstanceState(bundle);
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{

		super.onActivityCreated(savedInstanceState);

		// Reset on each activity creation so the callback can accept the result of the login
		// started below.
		ya_hizo_sincro_facebook=false;
		
		if (savedInstanceState==null)
		{
			Logger.debugSR1_Basic("FACEBOOK", "onActivityCreated savedInstanceState j null");
		}
		else
		{
			Logger.debugSR1_Basic("FACEBOOK", "onActivityCreated savedInstanceState j !=null");
		}

		// When the fragment is restored with saved state, nothing is started here, so a login is
		// not launched a second time.
		if (savedInstanceState==null)
		{
			if (Funciones_aux.NoHayConexion(getActivity())==false)
			{
				Logger.debugSR1_Basic("FACEBOOK", "onActivityCreated");

				// Decision: if the token grants every read permission, go straight to the profile
				// request. With no token, or a token lacking publish_actions, start a read login.
				// With a token that has publish_actions but lacks a read permission, start a
				// publish login with the four-entry list. Any exception falls back to a read
				// login.
				if (isFacebookUser(8)==false)
				{
					try
					{
						if (AccessToken.getCurrentAccessToken()==null)
						{
							Logger.debugSR1_Basic("FACEBOOK", "login 1");
							LoginManager.getInstance().logInWithReadPermissions(this, permissions);
							
						}
						else
						{
							
							if (hasPublishPermission()==true)
							{
								Logger.debugSR1_Basic("FACEBOOK", "login 2");
								LoginManager.getInstance().logInWithPublishPermissions(this, permissions_with_publish);
								
							}
							else
							{
								Logger.debugSR1_Basic("FACEBOOK", "login 3");
								LoginManager.getInstance().logInWithReadPermissions(this, permissions);
								
							}
						}
					}
					catch(Exception e)
					{
						Logger.debugSR1_Basic("FACEBOOK", "login 4");
						LoginManager.getInstance().logInWithReadPermissions(this, permissions);
						
					}
				}
				else
				{
					onSessionReady(AccessToken.getCurrentAccessToken(),Profile.getCurrentProfile());
				}
			}
			else
			{
				try
				{
					// dismiss can throw depending on the fragment's state. The exception is
					// ignored so the NO_CONNECTION popup is still shown.
					dismiss();
				}
				catch(Exception e)
				{

				}

				Log.i("FACEBOOK", "AlertaConnection 1");
				AlertaConnection();
			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		Logger.debugSR1_Basic("FACEBOOK", "onActivityResult j " + requestCode + " : " + resultCode + " : " + data);
		
		// Forwarding to callbackManager first is what triggers the login callback registered in
		// onCreate. The super call is wrapped so that its failure cannot stop that step.
		callbackManager.onActivityResult(requestCode, resultCode, data);

		try
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}




	/**
	 * Called from the Graph request callback. The reset and dismiss are posted to main's UI
	 * thread, and any exception from dismiss is swallowed.
	 */
	public void exit()
	{
		try
		{
			main.getMe().runOnUiThread
			(
					new Runnable()
			{
				public void run()
				{

					try
					{
						ya_hizo_sincro_facebook=false;
						dismiss();
					}
					catch (Exception e)
					{
					}
				}
			});
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Logs the throwable and dismisses the fragment, without showing a popup.
	 */
	protected void onError(Throwable error) 
	{
		Log.d("facebook", "errorrr   faceboook: " + error.toString() + " ");
		dismiss();
	}


	@Override
	public void onResume() 
	{
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() 
	{
		super.onDetach();
	}



	/**
	 * Returns false at the first element missing from superset. An empty subset gives true.
	 * Example: {email} in {email, public_profile} is true; {user_birthday} in the same set is
	 * false.
	 */
	private boolean isSubsetOf(Collection<String> subset, Collection<String> superset) {
		for (String string : subset) {
			if (!superset.contains(string)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Dismisses this fragment, then shows an AlertStay on main's FragmentManager. The popup has
	 * one button keyed "1" with the localised OK text and the localised SHARED_WALL_ERROR message.
	 * Its last init argument is 2, whereas the other popups pass 1.
	 */
	public void ShowMessageKO()
	{
		main.getMe().runOnUiThread
		(
				new Runnable()
		{
			public void run()
			{
				try
				{
					dismiss();

					AlertStay  alert_stay_not_action_all= new AlertStay();
					TreeMap<String,String> hash_alert_stay_not_action_all = new TreeMap<String,String>();
					hash_alert_stay_not_action_all.put("1",Funciones_Utilidades.Obtener_String_Key(main.getMe(),"OK"));
					String identificador="";
					String texto="SHARED_WALL_ERROR";
					alert_stay_not_action_all.init(main.getMe(),"TIPO_POUP_OK_GENERIC",identificador,Funciones_Utilidades.Obtener_String_Key(main.getMe(),texto),0,0,hash_alert_stay_not_action_all,2);
					alert_stay_not_action_all.show(main.getMeFragmentManager(),"alert_dialog");

				}
				catch(Exception e)
				{
					
				}
			}
		});

	}

	/**
	 * key is passed to Obtener_String_Key for lookup. hasError passes the Graph error message
	 * itself here when Utils.checkStr accepts it.
	 */
	public void ShowMessage(final String key)
	{
		main.getMe().runOnUiThread
		(
				new Runnable()
		{
			public void run()
			{
				try
				{
					dismiss();

					AlertStay  alert_stay_not_action_all= new AlertStay();
					TreeMap<String,String> hash_alert_stay_not_action_all = new TreeMap<String,String>();
					hash_alert_stay_not_action_all.put("1",Funciones_Utilidades.Obtener_String_Key(main.getMe(),"OK"));
					String identificador="";
					String texto=key;
					alert_stay_not_action_all.init(main.getMe(),"TIPO_POUP_OK_GENERIC",identificador,Funciones_Utilidades.Obtener_String_Key(main.getMe(),texto),0,0,hash_alert_stay_not_action_all,1);
					alert_stay_not_action_all.show(main.getMeFragmentManager(),"alert_dialog");

				}
				catch(Exception e)
				{
					
				}
			}
		});

	}

	/**
	 * Same popup as ShowMessageKO, but with the SHARED_WALL_OK text and final argument 1.
	 */
	public void ShowMessageOK()
	{
		main.getMe().runOnUiThread
		(
				new Runnable()
		{
			public void run()
			{
				try
				{
					dismiss();

					AlertStay  alert_stay_not_action_all= new AlertStay();
					TreeMap<String,String> hash_alert_stay_not_action_all = new TreeMap<String,String>();
					hash_alert_stay_not_action_all.put("1",Funciones_Utilidades.Obtener_String_Key(main.getMe(),"OK"));
					String identificador="";
					String texto="SHARED_WALL_OK";
					alert_stay_not_action_all.init(main.getMe(),"TIPO_POUP_OK_GENERIC",identificador,Funciones_Utilidades.Obtener_String_Key(main.getMe(),texto),0,0,hash_alert_stay_not_action_all,1);
					alert_stay_not_action_all.show(main.getMeFragmentManager(),"alert_dialog");
				}
				catch(Exception e)
				{
					
				}
			}
		});

	}

	/**
	 * Shows the same popup as ShowMessageOK and also logs posteado before it.
	 */
	public void ShowMessageOKRepintaMyProfile()
	{
		main.getMe().runOnUiThread
		(
				new Runnable()
		{
			public void run()
			{
				try
				{
					dismiss();

					Log.d("facebook", "FacebookLoginDialogFragment posteado ok: " + posteado);

					AlertStay  alert_stay_not_action_all= new AlertStay();
					TreeMap<String,String> hash_alert_stay_not_action_all = new TreeMap<String,String>();
					hash_alert_stay_not_action_all.put("1",Funciones_Utilidades.Obtener_String_Key(main.getMe(),"OK"));
					String identificador="";
					String texto="SHARED_WALL_OK";
					alert_stay_not_action_all.init(main.getMe(),"TIPO_POUP_OK_GENERIC",identificador,Funciones_Utilidades.Obtener_String_Key(main.getMe(),texto),0,0,hash_alert_stay_not_action_all,1);
					alert_stay_not_action_all.show(main.getMeFragmentManager(),"alert_dialog");
				}
				catch(Exception e)
				{
					
				}
			}
		});

	}

	/**
	 * Needs the fragment to be attached so that me.getActivity() is non-null. The new dialog
	 * replaces the static reference without closing any earlier one.
	 */
	public void progressDialogShow()
	{

		mDialog = new ProgressDialog(me.getActivity(), R.style.DialogTransparenteHolo);
		mDialog.setIndeterminate(true);
		mDialog.show();
	}

	/**
	 * Closes the dialog only while it is showing. A null mDialog raises an exception that is
	 * caught and printed.
	 */
	public static void progressDialogClose()
	{
		try
		{
			if (mDialog.isShowing())
			{
				mDialog.dismiss(); 
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
 

	/**
	 * Static and tied to main's activity, so it does not dismiss this fragment; both callers
	 * dismiss before calling it.
	 */
	public static void AlertaConnection()
	{
		try
		{
			Log.d("facebook", "FacebookLoginDialogFragment no conexion");

			AlertStay  alert_stay_not_action_all= new AlertStay();
			TreeMap<String,String> hash_alert_stay_not_action_all = new TreeMap<String,String>();
			hash_alert_stay_not_action_all.put("1",Funciones_Utilidades.Obtener_String_Key(main.getMe(),"OK"));
			String identificador="";
			String texto="NO_CONNECTION";
			alert_stay_not_action_all.init(main.getMe(),"TIPO_POUP_OK_GENERIC",identificador,Funciones_Utilidades.Obtener_String_Key(main.getMe(),texto),0,0,hash_alert_stay_not_action_all,1);
			alert_stay_not_action_all.show(main.getMeFragmentManager(), "alert_dialog");

		}
		catch(Exception e)
		{
			
		}
	}

	

	private void updateUI() {
	  }

	  
	  /**
	   * The field is cleared before the action runs, so a post that still cannot proceed sets it
	   * again. Example: POST_PHOTO with no photo share dialog and no publish_actions makes
	   * postPhoto set POST_PHOTO and request publish login.
	   */
	  private void handlePendingAction() {
	    PendingAction previouslyPendingAction = pendingAction;
	    // These actions may re-set pendingAction if they are still pending, but we assume they
	    // will succeed.
	    pendingAction = PendingAction.NONE;

	    switch (previouslyPendingAction) {
	      case NONE:
	        break;
	      case POST_PHOTO:
	        postPhoto();
	        break;
	      case POST_STATUS_UPDATE:
	        postStatusUpdate();
	        break;
	    }
	  }

	  private void onClickPostStatusUpdate() 
	  {
	    // Passes canPresentShareDialog, so that the share dialog path can run without a token.
	    performPublish(PendingAction.POST_STATUS_UPDATE, canPresentShareDialog);
	  }

	  private void postStatusUpdate() 
	  {
	    Profile profile = Profile.getCurrentProfile();
	    ShareLinkContent linkContent = new ShareLinkContent.Builder()
	        .setContentTitle("Hello Facebook")
	        .setContentDescription("The 'Hello Facebook' sample  showcases simple Facebook integration")
	        .setContentUrl(Uri.parse("http://developers.facebook.com/docs/android"))
	        .build();
	    // Order of choice: the share dialog first, then ShareApi when a profile and publish
	    // permission exist, otherwise the action is left pending.
	    if (canPresentShareDialog) {
	      shareDialog.show(linkContent);
	    } else if (profile != null && hasPublishPermission()) {
	      ShareApi.share(linkContent, shareCallback);
	    } else {
	      pendingAction = PendingAction.POST_STATUS_UPDATE;
	    }
	  }

	  private void onClickPostPhoto() 
	  {
	    performPublish(PendingAction.POST_PHOTO, canPresentShareDialogWithPhotos);
	  }

	  private void postPhoto() 
	  {
	    // The photo is the library's icon drawable decoded to a Bitmap. This needs an attached
	    // fragment for getResources.
	    Bitmap image = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon);
	    SharePhoto sharePhoto = new SharePhoto.Builder().setBitmap(image).build();
	    ArrayList<SharePhoto> photos = new ArrayList<SharePhoto>();
	    photos.add(sharePhoto);

	    SharePhotoContent sharePhotoContent =
	        new SharePhotoContent.Builder().setPhotos(photos).build();
	    if (canPresentShareDialogWithPhotos) {
	      shareDialog.show(sharePhotoContent);
	    } else if (hasPublishPermission()) {
	      ShareApi.share(sharePhotoContent, shareCallback);
	    } else {
	      pendingAction = PendingAction.POST_PHOTO;
	      LoginManager.getInstance().logInWithPublishPermissions(this, Arrays.asList(PERMISSION));
	    }
	  }

	  /**
	   * True only when a token exists and its granted permissions include publish_actions.
	   */
	  private boolean hasPublishPermission() 
	  {
	    AccessToken accessToken = AccessToken.getCurrentAccessToken();
	    return accessToken != null && accessToken.getPermissions().contains(PERMISSION);
	  }

	  private void performPublish(PendingAction action, boolean allowNoToken) 
	  {
	    // With no token and allowNoToken false, nothing runs and nothing is remembered.
	    if (AccessToken.getCurrentAccessToken() != null || allowNoToken) {
	      pendingAction = action;
	      handlePendingAction();
	    }
	  }


		/**
		 * index only labels the log lines. The result is true only when a token exists and it
		 * grants every entry of permissions. Example: if permissions includes user_birthday but
		 * the token grants only public_profile and email, the result is false. An exception gives
		 * false.
		 */
		public boolean isFacebookUser(int index)
		{
			boolean retorno=false;

			try
			{
				Logger.debugSR1_Basic("FACEBOOK", "isFacebookUser " + index);
				AccessToken accessToken = AccessToken.getCurrentAccessToken();
				
				if (accessToken != null)
				{
					Logger.debugSR1_Basic("FACEBOOK", "accestoken no es null");
					

					if (accessToken.getPermissions().containsAll(permissions)==true)
					{
						retorno=true;
					}
					else
					{
						Logger.debugSR1_Basic("FACEBOOK", "faltan permisos");
					}
				}
				else
				{
					Logger.debugSR1_Basic("FACEBOOK", "no hay token");
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			
			Logger.debugSR1_Basic("FACEBOOK", "isFacebookUser " + index + " " + retorno);

			return retorno;
		}


		/**
		 * A null token is only logged. Otherwise an asynchronous /me request runs. Its callback
		 * sends the profile JSON to main and calls exit, or shows a popup on a Graph error or when
		 * the connection is lost. A JSONException sends an empty string with id 0 and then calls
		 * exit.
		 */
		protected void onSessionReady(AccessToken accessToken,Profile profile)
		{
			if (accessToken!=null)
			{
				Log.i("FACEBOOK", "onSessionReady accessToken!=null");
				GraphRequest request = GraphRequest.newMeRequest(accessToken,

						new GraphRequest.GraphJSONObjectCallback() 
				{
							@Override
							public void onCompleted(JSONObject object, GraphResponse response) {

								if (hasError(response)==false)
								{
									if (object != null)
									{
										try 
										{
											if (Funciones_aux.NoHayConexion(main.getMe())==false)
											{
												JSONObject json=new JSONObject();
												Log.i("FACEBOOK", "respuesta onsessionready: " + object.toString() + " ");
												// Rebuilding the object from its own string gives
												// the same text that is then passed on.
												json=new JSONObject(object.toString());
												main.getMe().Return_Param_Advanced(ConstantesSocial.FACEBOOK_SYNC_INFO,ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK,json.toString());												
												exit();
											}
											else
											{
												try
												{
													dismiss();
												}
												catch(Exception e)
												{
													
												}
												Log.i("FACEBOOK", "AlertaConnection 2");
												AlertaConnection();
											}
										}
										catch (JSONException e)
										{
											e.printStackTrace();
											main.getMe().Return_Param_Advanced(ConstantesSocial.FACEBOOK_SYNC_INFO,0,"");
											exit();
										}

									}

								}
							}

						});
				
				Bundle parameters = new Bundle();
				// The fields requested from /me. Fields the token has no permission for, such as
				// birthday without user_birthday, are left out of the response.
				parameters.putString("fields", "id,name,first_name,last_name,link,email,gender,locale,timezone,updated_time,verified,birthday");

				request.setParameters(parameters);

				request.executeAsync();
			}
			else
			{
				Log.i("FACEBOOK", "onSessionReady accessToken==null");
			}
		}

		/**
		 * Returns true when the response carries a Graph error. main gets an empty
		 * FACEBOOK_SYNC_INFO result; a non-empty error message is passed to ShowMessage as a string
		 * key, otherwise a generic error key is shown.
		 */
		private boolean hasError(GraphResponse response) 
		{
			FacebookRequestError error = response.getError();
			FacebookException exception = null;
			if (error == null)
			{
				exception = null;
			}
			else
			{
				exception = error.getException();
			}
			Object graphObject = response.getJSONObject();


			if (error != null) 
			{
				String errorMessage = error.getErrorMessage();

				Log.i("FACEBOOK", "hasError: " + errorMessage);
				main.getMe().Return_Param_Advanced(ConstantesSocial.FACEBOOK_SYNC_INFO,0,"");
				ShowMessage(Utils.checkStr(errorMessage) ? errorMessage : "ERROR_SOCIAL_CONNECTION_SERVER");
				return true;
			}
			return false;
		}



	/**
	 * Runs the fetch on the UI thread of this fragment's activity, so it needs the fragment to be
	 * attached. Profile.getCurrentProfile returns the new profile only after the fetch completes.
	 */
	public void cargaProfile()
	{
		    	  try
		    	  {
		    		  me.getActivity().runOnUiThread
		    		  (
		    				  new Runnable()
		    		  {
		    			  @Override
		    			  public void run()
		    			  { 
		    				  try
		    				  {
		    					  Profile.fetchProfileForCurrentAccessToken();
		    				  }
		    				  catch(Exception e)
		    				  {
		    					  
		    				  }
		    			  }
		    		  });
		    	  }
		    	  catch (Exception e)
		    	  {
		    		  e.printStackTrace();
		    	  }
	}
}
