/*
 * Runs a Facebook login from a retained fragment that shows no dialog window, then sends the
 * user's Graph "me" fields to ManagerInterno as a sync payload. onCreate chooses the read
 * permissions, initializes the SDK and registers a login callback on a CallbackManager. On first
 * creation with a connection, onActivityCreated either calls onSessionReady at once, when the
 * current token already holds every read permission, or starts a LoginManager login whose result
 * comes back through onActivityResult. The ya_hizo_sincro_facebook flag lets only the first login
 * outcome act until exit or a new onCreate/onActivityCreated clears it. Outcomes appear as
 * AlertSR1 popups shown through MenuManager, and a separate share path driven by pendingAction
 * posts a link or a photo.
 */
package smart.resortuno.social;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.tools.Funciones_aux;

/**
 * Dialog fragment that logs in via Facebook and syncs the user's profile data.
 */
public class FacebookSyncDialogFragment extends DialogFragment{

	/**
	 * Lets the anonymous callbacks and Runnables below reach getActivity and dismiss on this
	 * fragment without qualifying the outer class.
	 */
	private DialogFragment me = this;
	
	/*** ARGUMENTS  */
	private static final String ARG_PERMISSIONS = "facebook_permissions";
    private static final String ARG_LOGIN_BEHAVIOR = "facebook_login_behavior";
    private static final String ARG_AUTHORIZATION_TYPE = "facebook_authorization_type";
    private static final String ARG_DEFAULT_AUDIENCE = "facebook_default_audience";
	/*** ARGUMENTS  */
	
	/*** otros  */
	private boolean posteado = false;
	/**
	 * Read permissions requested at login and required by isFacebookUser; onCreate replaces this
	 * with a fixed-size list of two or three entries.
	 */
	private List<String> permissions=new ArrayList<>();
	/**
	 * Read set plus publish_actions, requested only when the current token already carries the
	 * publish permission.
	 */
	private List<String> permissions_with_publish=new ArrayList<>();
    /*** otros  */
    
	private ProfileTracker profileTracker;
    private Button postStatusUpdateButton;
    private Button postPhotoButton;
    private ShareDialog shareDialog;
    private boolean canPresentShareDialog;
    private boolean canPresentShareDialogWithPhotos;
	
	private CallbackManager callbackManager;
	/**
	 * Publish permission name checked by hasPublishPermission and requested by postPhoto.
	 */
	private static final String PERMISSION = "publish_actions";
	
	/**
	 * Share action waiting to run; handlePendingAction consumes it and the post methods set it
	 * again while they are still blocked.
	 */
	private enum PendingAction {
        NONE,
        POST_PHOTO,
        POST_STATUS_UPDATE
    }
	private PendingAction pendingAction = PendingAction.NONE;

	/**
	 * Static so the static progressDialogClose can reach it; holds only the most recent dialog
	 * created by progressDialogShow.
	 */
	static ProgressDialog mDialog;
	
	
	private TextView greeting;
    private ProfilePictureView profilePictureView;
	
	/**
	 * Copies the list into a new ArrayList, so later changes to the caller's list do not reach the
	 * Bundle; a null or empty list gives an empty Bundle with no permissions key.
	 */
	public static Bundle newArgs(List<String> permissions) {
        Bundle args = new Bundle();
        
		if (permissions != null && !permissions.isEmpty()) {
			args.putStringArrayList(ARG_PERMISSIONS, new ArrayList<String>(permissions));
		}
        
		return args;
	}

	public static FacebookSyncDialogFragment newInstance(List<String> permissions) {
		FacebookSyncDialogFragment fragment = new FacebookSyncDialogFragment();
		fragment.setArguments(newArgs(permissions));
		return fragment;
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// Flushing pending transactions first lets findFragmentByTag see a fragment from an
		// earlier show that has not committed yet.
		manager.executePendingTransactions();
        
		if (!TextUtils.isEmpty(tag)) {
			// First check to see if the dialog is already showing
			Fragment existingFragment = manager.findFragmentByTag(tag);
			if (existingFragment != null) {
				// Remove the existing fragment with the same tag before showing again
				manager.beginTransaction().remove(existingFragment).commit();
				// The second flush completes the removal before super.show adds this fragment, so
				// two fragments with the same tag never coexist; a null or empty tag skips the
				// lookup entirely.
				manager.executePendingTransactions();
			}
		}
		super.show(manager, tag);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// With the birthday setting on, three read permissions are requested, for example
		// public_profile, email, user_birthday; otherwise only the first two. The publish list
		// below always includes user_birthday.
		if (Clase_Configuracion.hasFacebookBirthdayPermiso(me.getActivity())){
			permissions=Arrays.asList("public_profile", "email","user_birthday");
		} else {
			permissions=Arrays.asList("public_profile", "email");
		}
		permissions_with_publish=Arrays.asList("public_profile", "email","user_birthday",PERMISSION);
		
		Logger.debugSR1_Basic("FACEBOOK", "ONCREATE");
		
		// Retaining the instance keeps callbackManager and the flags across activity recreation;
		// with setShowsDialog(false) no dialog window is created, so dismiss just removes the
		// fragment.
		setRetainInstance(true);
        setShowsDialog(false);
        if (savedInstanceState==null){
			Logger.debugSR1_Basic("FACEBOOK", "savedInstanceState null");
		} else {
			Logger.debugSR1_Basic("FACEBOOK", "savedInstanceState !=null");
		}
		
		
		// Clears the guard so the first login outcome delivered to this instance is acted on.
		ya_hizo_sincro_facebook=false;
        
        Logger.debugSR1_Basic("FACEBOOK", "onCreate conexion");
        
		 try {
			 // The SDK is initialized before the CallbackManager is created and the callback
			 // registered; if any step throws, the trace is printed and onCreate returns normally.
			 FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
			 
			callbackManager = CallbackManager.Factory.create();
			
		        FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>() {
					
					@Override
					public void onSuccess(final LoginResult loginResult) {
						// Only the first of success, cancel or error acts; later deliveries are
						// ignored until the flag is cleared by exit or the lifecycle methods.
						if (!ya_hizo_sincro_facebook){
							ya_hizo_sincro_facebook=true;
							Logger.debugSR1_Basic("FACEBOOK", "onSuccess");
							// The number passed to isFacebookUser only tags its log lines and its
							// result is discarded here; onSessionReady uses just the token, so the
							// profile read on the next call does not affect the request.
							Profile.fetchProfileForCurrentAccessToken();
							isFacebookUser(2);
							onSessionReady(AccessToken.getCurrentAccessToken(),Profile.getCurrentProfile());
						}
					}
					
					@Override
					public void onCancel() {
						
						if (!ya_hizo_sincro_facebook){
							ya_hizo_sincro_facebook=true;
							Logger.debugSR1_Basic("FACEBOOK", "onCancel");
							// Clearing the token makes the next first-time attach find no token
							// and start a fresh read-permission login.
							AccessToken.setCurrentAccessToken(null);
							isFacebookUser(3);
						}
					}
					@Override
					public void onError(FacebookException exception) {
						Logger.debugSR1_Basic("FACEBOOK", "onError");
						
						if (!ya_hizo_sincro_facebook){
							ya_hizo_sincro_facebook=true;
							
							AccessToken.setCurrentAccessToken(null);
							
							isFacebookUser(4);
							 // The message is a string key; ShowMessage dismisses this fragment
							 // and shows the text found under that key.
							 ShowMessage("ERROR_SOCIAL_CONNECTION_SERVER");
						}
					}
					
			
				};
				
				// The callback fires only for results that onActivityResult forwards into this
				// callbackManager.
				LoginManager.getInstance().registerCallback(callbackManager, callback);

		} catch (Exception e) {
			e.printStackTrace();
		}

    }
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
    	super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		try {
			super.onActivityCreated(savedInstanceState);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Reset again here because a retained instance does not run onCreate when its activity is
		// recreated.
		ya_hizo_sincro_facebook=false;
		if(savedInstanceState==null){
			Logger.debugSR1_Basic("FACEBOOK", "onActivityCreated savedInstanceState z null");
		} else {
			Logger.debugSR1_Basic("FACEBOOK", "onActivityCreated savedInstanceState z !=null");
		}
		
		// A login is started only on first creation; with saved state nothing new starts and a
		// pending login still reports through onActivityResult.
		if (savedInstanceState==null){
			
			// When Funciones_aux.NoHayConexion returns false the login path runs; otherwise the
			// fragment is dismissed and the NO_CONNECTION toast is shown.
			if (Funciones_aux.NoHayConexion(me.getActivity())==false){
				Logger.debugSR1_Basic("FACEBOOK", "onActivityCreated"); 
				// A token holding every entry of permissions skips login and goes straight to the
				// Graph request in onSessionReady.
				if (isFacebookUser(8)){
					onSessionReady(AccessToken.getCurrentAccessToken(),Profile.getCurrentProfile());
				} else {
					try{
						// No token gives a read login; a token missing some read permission but
						// holding publish_actions gives a publish login with the full list; any
						// other case, or an exception, gives a read login. Example: birthday
						// setting on and a token with only public_profile and email gives a read
						// login for all three.
						if (AccessToken.getCurrentAccessToken()==null){
							 LoginManager.getInstance().logInWithReadPermissions(this, permissions);
						} else {
							
							if (hasPublishPermission()){
								LoginManager.getInstance().logInWithPublishPermissions(this,permissions_with_publish);
							} else {
								LoginManager.getInstance().logInWithReadPermissions(this, permissions);
							}
						}
						
					} catch (Exception x){
						LoginManager.getInstance().logInWithReadPermissions(this, permissions);
					}
				}
			} else {
				Logger.debugSR1_Basic("FACEBOOK", "onActivityCreated 2"); 
				
						try{
							// Any exception from dismiss is ignored so the connection alert below
							// is still shown.
							dismiss();
						} catch (Exception x){
							
						}
						
						AlertaConnection();
					}
		}
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.debugSR1_Basic("FACEBOOK", "onActivityResult z "+requestCode+" : "+resultCode+" : "+data); 
		
        // Forwarding first lets the registered login callback run for the SDK's own request code
        // before the default handling.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        try{
			super.onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    
    }
	
	/**
	 * With no activity only the guard is reset; otherwise the reset and dismiss run on the UI
	 * thread, so this can be called from the Graph callback in onSessionReady.
	 */
	public void exit(){
		Activity activity = me.getActivity();
		if (activity == null) {
			ya_hizo_sincro_facebook=false;
			return;
		}
		activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
						try {
							ya_hizo_sincro_facebook=false;
							dismiss();
						} catch (Exception e) {
							
						}
					}
				});
	}
	
	protected void onError(Throwable error) {
		dismiss();
    }

	@Override
	public void onResume() {
		super.onResume();
		Logger.debugSR1_Basic("FACEBOOK", "ONRESUME");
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
	public void onDetach() {
		super.onDetach();
	}
	
	
	
/**
 * Success shows SHARED_WALL_OK only when the result carries a post id; cancel only logs; error
 * shows SHARED_WALL_ERROR.
 */
private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onCancel() {
            Log.d("HelloFacebook", "Canceled");
        	
        }

        @Override
        public void onError(FacebookException error) {
            Log.d("HelloFacebook", String.format("Error: %s", error.toString()));
        	ShowMessageKO();
        }

        @Override
        public void onSuccess(Sharer.Result result) {
            Log.d("HelloFacebook", "Success!");
            if (result.getPostId() != null) {
                ShowMessageOK();
            }
        }

        private void showResult(String title, String alertMessage) {
        	ShowMessageKO();
        }
    };
	

	

    /****** Comprobaciones *******/
    private boolean isSubsetOf(Collection<String> subset,
            Collection<String> superset) {

		// Returns false at the first element missing from superset; an empty subset yields true.
		for (String string : subset) {
			if (!superset.contains(string)) {
				return false;
			}
		}
		return true;
	}
	
    
	/*** AVISOS *******/
    
    private boolean ya_hizo_sincro_facebook=false;
    /**
     * Requires getActivity to be non-null when called. On the UI thread it dismisses this
     * fragment, then shows an OK popup with the SHARED_WALL_ERROR text; map entry "1" supplies the
     * button label. Any exception inside the Runnable is swallowed, so the alert is simply not
     * shown.
     */
    public void ShowMessageKO(){
		
		me.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
						try {
							
							dismiss();
							Log.d("FACEBOOK", "FacebookLoginDialogFragment posteado: "+posteado);
							
							
							AlertSR1 alert=new AlertSR1();
							TreeMap<String, String> map = new TreeMap<String, String>();
							map.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
							alert.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC,Utils.getNameComplex() , Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SHARED_WALL_ERROR"), 0,0, map);
							alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
							
						} catch (Exception e) {
							
						}
						
						
		}});
		
	}
    
    
    
    /**
     * Same flow as ShowMessageKO, but message is passed to Obtener_String_Key as a key, not shown
     * as raw text.
     */
    public void ShowMessage(String message) {
    	
    	
    	me.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
						try {
							
							dismiss();
							Log.d("FACEBOOK", "FacebookLoginDialogFragment posteado: "+posteado);
							
							
							AlertSR1 alert=new AlertSR1();
							TreeMap<String, String> map = new TreeMap<String, String>();
							map.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
							alert.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC,Utils.getNameComplex() ,Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), message), 0,0, map);
							alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
							
						} catch (Exception e) {
							
						}
						
						
		}});
	}
    
    /**
     * Same flow as ShowMessageKO with the SHARED_WALL_OK text.
     */
    public void ShowMessageOK(){
		
		me.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
						try {
							
							dismiss();
							AlertSR1 alert=new AlertSR1();
							TreeMap<String, String> map = new TreeMap<String, String>();
							map.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
							alert.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC,Utils.getNameComplex() , Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SHARED_WALL_OK"), 0,0, map);
							alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
							
						} catch (Exception e) {
							
						}
						
						
		}});
		
	}
    
    /**
     * Shows the same SHARED_WALL_OK popup as ShowMessageOK.
     */
    public void ShowMessageOKRepintaMyProfile(){
		
		me.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
						try {
							
							dismiss();
							AlertSR1 alert=new AlertSR1();
							TreeMap<String, String> map = new TreeMap<String, String>();
							map.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
							alert.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC,Utils.getNameComplex() , Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SHARED_WALL_OK"), 0,0, map);
							alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
							
						} catch (Exception e) {
							
						}
						
						
		}});
		
	}
	
	/**
	 * Each call creates a new indeterminate dialog and overwrites mDialog, so progressDialogClose
	 * only reaches the last one.
	 */
	public void progressDialogShow() {
        mDialog = new ProgressDialog(me.getActivity(),R.style.DialogTransparenteHolo);
        mDialog.setIndeterminate(true);
        mDialog.show();
    }
	
  
    /**
     * The catch also covers mDialog still being null when no dialog was ever shown.
     */
    public static void progressDialogClose() {
    	try {
        if (mDialog.isShowing())
            mDialog.dismiss();
    	} catch (Exception e) {
			e.printStackTrace();
		}
    }

	/**
	 * Static so the Graph callback and the no-connection branch can call it; shows a toast-type
	 * popup with an empty title and an empty button map, and any exception is dropped.
	 */
	public static void AlertaConnection(){
		 try {
        	 AlertSR1 alert=new AlertSR1();
        	 TreeMap<String, String> map = new TreeMap<String, String>();
        	 alert.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TOAST_GENERIC,"" , Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"), 0,2, map);
        	 alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
	        
	        } catch (Exception e){}
	}
	
	/**
	 * pendingAction is cleared before dispatch so a post method that is still blocked can set it
	 * again, and an action that succeeds is not run twice.
	 */
	private void handlePendingAction() {
        PendingAction previouslyPendingAction = pendingAction;
        // These actions may re-set pendingAction if they are still pending.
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

    private void onClickPostStatusUpdate() {
        performPublish(PendingAction.POST_STATUS_UPDATE, canPresentShareDialog);
    }

    /**
     * Three routes: the share dialog when it can be shown, ShareApi when a profile and publish
     * permission exist, otherwise the action is kept pending.
     */
    private void postStatusUpdate() {
        Profile profile = Profile.getCurrentProfile();
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentTitle("Hello Facebook")
                .setContentDescription(
                        "The 'Hello Facebook' sample  showcases simple Facebook integration")
                .setContentUrl(Uri.parse("http://developers.facebook.com/docs/android"))
                .build();
        if (canPresentShareDialog) {
            shareDialog.show(linkContent);
        } else if (profile != null && hasPublishPermission()) {
            ShareApi.share(linkContent, shareCallback);
        } else {
            pendingAction = PendingAction.POST_STATUS_UPDATE;
        }
    }

    private void onClickPostPhoto() {
        performPublish(PendingAction.POST_PHOTO, canPresentShareDialogWithPhotos);
    }

    /**
     * Posts the app icon as a single photo. Without the photo dialog or publish permission it
     * stores POST_PHOTO and requests publish_actions, whose result returns through
     * onActivityResult.
     */
    private void postPhoto() {
        Bitmap image = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon);
        SharePhoto photo = new SharePhoto.Builder().setBitmap(image).build();
        ArrayList<SharePhoto> photos = new ArrayList<>();
        photos.add(photo);

        SharePhotoContent content = new SharePhotoContent.Builder().setPhotos(photos).build();
        if (canPresentShareDialogWithPhotos) {
            shareDialog.show(content);
        } else if (hasPublishPermission()) {
            ShareApi.share(content, shareCallback);
        } else {
            pendingAction = PendingAction.POST_PHOTO;
            // Request the publish permission
            LoginManager.getInstance().logInWithPublishPermissions(this,
                    Arrays.asList(PERMISSION));
        }
    }

    /**
     * True only for a current token whose granted permissions include publish_actions.
     */
    private boolean hasPublishPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && accessToken.getPermissions().contains("publish_actions");
    }

    /**
     * Runs the action only when a token exists or the dialog route allows posting without one;
     * otherwise nothing is done and nothing is stored.
     */
    private void performPublish(PendingAction action, boolean allowNoToken) {
        if (AccessToken.getCurrentAccessToken() != null || allowNoToken) {
            pendingAction = action;
            handlePendingAction();
        }
    }
    
    /**
     * True only when a current token exists and it has been granted every entry of permissions; an
     * empty permissions list would accept any token. pos appears only in the logs, and any
     * exception leaves the result false.
     */
    public boolean isFacebookUser(int pos) {
    	boolean todobien=false;
    	try {
    		Logger.debugSR1_Basic("FACEBOOK", "isFacebookUser "+pos); 
			AccessToken currentToken = AccessToken.getCurrentAccessToken();
			if (currentToken!=null) {
				Logger.debugSR1_Basic("FACEBOOK", "accestoken no es null"); 
				if (currentToken.getPermissions().containsAll(permissions)){
					todobien=true;
				} else {
					Logger.debugSR1_Basic("FACEBOOK", "faltan permisos"); 
				}
	           
	        }  else {
				Logger.debugSR1_Basic("FACEBOOK", "no hay token");
			}
         
		} catch (Exception e) {
			e.printStackTrace();
		}
    	Logger.debugSR1_Basic("FACEBOOK", "isFacebookUser "+pos+" "+todobien);
        return todobien;
    }
    
    
    /* MAIN SYS  */
    
    protected void onSessionReady(final AccessToken token, final Profile user) {
    	// A null token does nothing; user is not read in this method.
    	if (token != null) {
    		GraphRequest request = GraphRequest.newMeRequest(
    				token,
    				new GraphRequest.GraphJSONObjectCallback() {
    					@Override
    					public void onCompleted(JSONObject response, GraphResponse graphresponse) {
    						// When hasError reports an error it has already shown a message; a
    						// null response is skipped.
    						if (!hasError(graphresponse)) {
    							if (response != null) {
    								try {
    									// The connection is checked again because the request
    									// completes some time after it was issued.
    									if (Funciones_aux.NoHayConexion(me.getActivity())==false){
										
    									
		    	        					JSONObject object = new JSONObject();
			

		    	        					Log.i("FACEBOOK", "respuesta onsessionready: "+response.toString()+" ");
			
		    	        					// Parsing the response's string form gives a separate
		    	        					// JSONObject whose string is sent as the payload.
		    	        					object = new JSONObject(response.toString());

			     				
		    	        					// Sends the payload under FACEBOOK_SYNC_INFO with the
		    	        					// Facebook network id, then exit dismisses the
		    	        					// fragment on the UI thread.
		    	        					ManagerInterno.OptionTabButtonActionExtends(ConstantesSocial.FACEBOOK_SYNC_INFO, ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK, object.toString());
		    	        		    	exit();
									
		    							} else {
										
		    								try{
		    									dismiss();
		    								} catch (Exception x){
		    									
		    								}
		    								
		    								FacebookSyncDialogFragment.AlertaConnection();
										}	
		    	        				
		    	           
    								} catch (JSONException e) {
    									e.printStackTrace();
    									// On a parse failure the same action is sent with id 0 and
    									// an empty payload, so the receiver still gets a result.
    									ManagerInterno.OptionTabButtonActionExtends(ConstantesSocial.FACEBOOK_SYNC_INFO, 0, "");
    									exit();
    								}
    							}
    						}
    					}
    					}
    				);
    		Bundle parameters = new Bundle();
    		// The fields list sets which keys the sync payload can hold; executeAsync returns at
    		// once and onCompleted runs later.
    		parameters.putString("fields", "id,name,first_name,last_name,link,email,gender,locale,timezone,updated_time,verified,birthday");
    		request.setParameters(parameters);
    		request.executeAsync();
    	}
    }
    
    /**
     * Reports an error only when there is an error with no JSON body and no exception, and its
     * message passes Utils.checkStr; that message then goes to ShowMessage as a key. Every other
     * case returns false, even when an error object is present.
     */
    private boolean hasError(GraphResponse response) {
    	FacebookRequestError error = response.getError();
    	FacebookException exception = (error == null) ? null : error.getException();
    	
    	if (error != null && response.getJSONObject() == null && exception == null) { 
    		
    		String errorMsg = error.getErrorMessage();
    		if (Utils.checkStr(errorMsg)) {
    			
    			ShowMessage(errorMsg);
    			return true;
    		}
    	}
    	return false;
    }
    
    private void updateUI() {
    	
	}
    
}
