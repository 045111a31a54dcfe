/*
 * Runs a Facebook login from a fragment that shows no dialog window, then fetches the user's
 * profile fields from the Graph API and hands them as JSON to Gestion_Fragment under
 * FACEBOOK_SYNC_INFO. onCreate registers the login callback on callbackManager, and
 * onActivityCreated either starts a login or, when the current token already holds every read
 * permission, goes straight to onSessionReady. The host must forward activity results to
 * onActivityResult so the callback fires. The flag ya_hizo_sincro_facebook is shared by these
 * steps so that only one login outcome is handled, and every outcome ends by dismissing the
 * fragment and usually showing an AlertStay message on Activity_Principal's UI thread. A separate
 * set of share helpers posts a link or photo through a ShareDialog or ShareApi, using
 * pendingAction to hold a post that is waiting.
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
import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.gestion_fragments.Gestion_Fragment;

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

public class Facebook_Sync_Dialog_Park extends DialogFragment {

    private static final String ARG_AUTHORIZATION_TYPE = "facebook_authorization_type";
    private static final String ARG_DEFAULT_AUDIENCE = "facebook_default_audience";
    private static final String ARG_LOGIN_BEHAVIOR = "facebook_login_behavior";
    /**
     * Bundle key under which newArgs stores the requested permission list.
     */
    private static final String ARG_PERMISSIONS = "facebook_permissions";
    /**
     * Created in onCreate. onActivityResult feeds it the login result, which is how the
     * LoginManager callback registered in onCreate gets called.
     */
    public CallbackManager callbackManager;
    /**
     * Static, so it is shared by every instance. The static progressDialogClose can close it
     * without a fragment reference.
     */
    static ProgressDialog mDialog;
    /**
     * Alias of this, used where the code needs the fragment's activity.
     */
    private DialogFragment me = this;
    private ShareDialog shareDialog;

    private boolean posteado = false;
    /**
     * Replaced in onCreate by a fixed-size Arrays.asList list, so calling add or remove on it
     * later would throw UnsupportedOperationException.
     */
    private List<String> permissions = new ArrayList<String>();
    private List<String> permissions_with_publish = new ArrayList<String>();
    /**
     * Same literal that hasPublishPermission looks for among the token's granted permissions.
     */
    private static final String PERMISSION = "publish_actions";

    private Button postStatusUpdateButton;
    private Button postPhotoButton;
    /**
     * A share action waiting to run. handlePendingAction resets it to NONE before dispatching, and
     * the post methods set it again if they cannot complete.
     */
    private PendingAction pendingAction = PendingAction.NONE;
    /**
     * Both flags start false. While they are false, performPublish needs a current token, and the
     * post methods fall back to ShareApi or to recording a pending action.
     */
    private boolean canPresentShareDialog;
    private boolean canPresentShareDialogWithPhotos;
    private ProfilePictureView profilePictureView;
    private TextView greeting;
    private ProfileTracker profileTracker;

    /**
     * Builds the argument bundle holding the requested permissions.
     *
     * @param permissions the permissions to request
     * @return the argument bundle
     */
    public static Bundle newArgs(List<String> permissions) {
        Bundle args = new Bundle();
        // Stores only a non-empty list: null or an empty list yields an empty bundle. The list is
        // copied into an ArrayList because putStringArrayList needs that type.
        if (permissions != null && !permissions.isEmpty()) {
            args.putStringArrayList(ARG_PERMISSIONS, new ArrayList<>(permissions));
        }
        return args;
    }

    /**
     * Creates the fragment with its permission arguments attached.
     */
    public static Facebook_Sync_Dialog_Park newInstance(List<String> permissions) {
        Facebook_Sync_Dialog_Park fragment = new Facebook_Sync_Dialog_Park();
        fragment.setArguments(newArgs(permissions));

        return fragment;
    }

    /**
     * Constructs a new instance.
     */
    public Facebook_Sync_Dialog_Park() {
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Removes any fragment already shown with the same tag before showing this one.
        manager.executePendingTransactions();
        // A null or empty tag skips the lookup, and super.show then adds the fragment without
        // removing anything first.
        if (!TextUtils.isEmpty(tag)) {
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment != null) {
                manager.beginTransaction().remove(fragment).commit();
                // Second flush so the removal is applied synchronously, before super.show adds a
                // new fragment under the same tag.
                manager.executePendingTransactions();
            }
        }
        super.show(manager, tag);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // user_birthday is requested only when the configuration reports that birthday permission
        // is enabled. Otherwise the read list has two entries.
        if (Clase_Configuracion.hasFacebookBirthdayPermiso(Activity_Principal.getMe())) {
            permissions = Arrays.asList("public_profile", "email", "user_birthday");
        } else {
            permissions = Arrays.asList("public_profile", "email");
        }

        // Unlike the read list, the publish list always includes user_birthday, whatever the
        // configuration says.
        permissions_with_publish = Arrays.asList("public_profile", "email", "user_birthday", PERMISSION);
        // Retaining the instance keeps callbackManager and the flag alive across activity
        // recreation. With showsDialog false, the fragment is added without its own dialog window.
        setRetainInstance(true);
        setShowsDialog(false);

        Logger.debugSR1_Basic("FACEBOOK", "Facebook_Sync_Dialog_Stay y  " + getActivity() + " " + permissions.size());
        if (savedInstanceState == null) {
            Logger.debugSR1_Basic("FACEBOOK", "savedInstanceState null");
        } else {
            Logger.debugSR1_Basic("FACEBOOK", "savedInstanceState !=null");
        }
        // Reset so this instance handles exactly one login outcome. The first callback to run sets
        // it, and any later one only logs.
        ya_hizo_sincro_facebook = false;
        Logger.debugSR1_Basic("FACEBOOK", "onCreate conexion");

        try {

            // Any exception from SDK initialisation or callback registration is only printed,
            // which leaves callbackManager unset.
            FacebookSdk.sdkInitialize(Activity_Principal.getMe().getApplicationContext());
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(callbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult result) {
                            Logger.debugSR1_Basic("FACEBOOK", "onSuccess1");
                            if (!ya_hizo_sincro_facebook) {
                                ya_hizo_sincro_facebook = true;
                                Logger.debugSR1_Basic("FACEBOOK", "onSuccess2");
                                // The profile fetch is posted to the UI thread and finishes
                                // asynchronously. onSessionReady uses only the token, so the
                                // profile still loading does not affect the Graph request.
                                cargaProfile();
                                // Here the result is only logged, tagged with call site 2.
                                isFacebookUser(2);
                                onSessionReady(AccessToken.getCurrentAccessToken(), Profile.getCurrentProfile());
                            }

                        }

                        @Override
                        public void onCancel() {
                            Logger.debugSR1_Basic("FACEBOOK", "onCancel1");
                            if (!ya_hizo_sincro_facebook) {
                                ya_hizo_sincro_facebook = true;

                                Logger.debugSR1_Basic("FACEBOOK", "onCancel2");

                                // Clearing the token means the next onActivityCreated finds no
                                // token and starts a fresh read-permission login.
                                AccessToken.setCurrentAccessToken(null);
                                isFacebookUser(3);

                            }
                        }

                        @Override
                        public void onError(FacebookException exception) {
                            Logger.debugSR1_Basic("FACEBOOK", "onError1");
                            if (!ya_hizo_sincro_facebook) {
                                Logger.debugSR1_Basic("FACEBOOK", "onError2");
                                ya_hizo_sincro_facebook = true;
                                AccessToken.setCurrentAccessToken(null);

                                // The token is cleared first, so this check logs false.
                                // ShowMessage then dismisses the fragment and shows the
                                // server-error alert.
                                isFacebookUser(4);
                                ShowMessage("ERROR_SOCIAL_CONNECTION_SERVER");
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState == null) {
            Logger.debugSR1_Basic("FACEBOOK", "onActivityCreated savedInstanceState y null");
        } else {
            Logger.debugSR1_Basic("FACEBOOK", "onActivityCreated savedInstanceState y !=null");
        }
        ya_hizo_sincro_facebook = false;

        // Login work starts only on a fresh creation. When the fragment is restored from saved
        // state, nothing is started here.
        if (savedInstanceState == null) {
            // With no connection, the fragment is dismissed (errors ignored) and the NO_CONNECTION
            // alert is shown instead of logging in.
            if (!Funciones_aux.NoHayConexion(me.getActivity())) {
                Logger.debugSR1_Basic("FACEBOOK", "onActivityCreated");
                // If the current token already grants every entry of permissions, no login is
                // needed and the Graph request runs directly.
                if (!(isFacebookUser(8))) {
                    try {
                        // With no token, read permissions are requested. With a token that already
                        // has publish_actions, a publish login is made with the list that includes
                        // birthday and publish. Otherwise read permissions are requested again to
                        // fill in the missing ones.
                        if (AccessToken.getCurrentAccessToken() == null) {
                            Logger.debugSR1_Basic("FACEBOOK", "login 1");
                            LoginManager.getInstance().logInWithReadPermissions(this, permissions);
                        } else {
                            if (hasPublishPermission()) {
                                Logger.debugSR1_Basic("FACEBOOK", "login 2");
                                LoginManager.getInstance().logInWithPublishPermissions(this, permissions_with_publish);
                            } else {

                                Logger.debugSR1_Basic("FACEBOOK", "login 3");

                                LoginManager.getInstance().logInWithReadPermissions(this, permissions);
                            }
                        }

                    } catch (Exception e) {
                        // Any failure while choosing the login type falls back to a plain
                        // read-permission login.
                        Logger.debugSR1_Basic("FACEBOOK", "login 4");
                        LoginManager.getInstance().logInWithReadPermissions(this, permissions);
                    }

                    // The login outcome arrives later through onActivityResult and the registered
                    // callback, not here.
                    return;
                } else {
                    onSessionReady(AccessToken.getCurrentAccessToken(),
                            Profile.getCurrentProfile());
                }

            } else {
                Logger.debugSR1_Basic("FACEBOOK", "onActivityCreated 2");
                try {
                    dismiss();
                } catch (Exception e) {
                }
                AlertaConnection();
            }

        }

    }

    @Override
    public void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        Logger.debugSR1_Basic("FACEBOOK", "onActivityResult y " + requestCode + " : " + resultCode + " : " + data);
        Logger.debugSR1_Basic("FACEBOOK", "onActivityResult ya_hizo_sincro_facebook " + ya_hizo_sincro_facebook);
            // Must run before super so that LoginManager sees the result and calls onSuccess,
            // onCancel or onError.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        try
        {
            super.onActivityResult(requestCode, resultCode, data);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Posts to Activity_Principal's UI thread and resets the flag so a later login can be handled
     * again. A dismiss that fails, for example after the fragment is detached, is swallowed.
     */
    public void exit() {

        try {
            Activity_Principal.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {

                        ya_hizo_sincro_facebook = false;
                        dismiss();
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the throwable, then dismisses the fragment.
     */
    protected void onError(Throwable error) {
        android.util.Log.d("facebook", "errorrr   faceboook: " + error.toString() + " ");
        dismiss();
    }

    @Override
    public void onResume() {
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
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Which post a share flow is waiting to perform.
     */
    private enum PendingAction {
        NONE,
        POST_PHOTO,
        POST_STATUS_UPDATE
    }

    /**
     * Returns true when every element of subset is found in superset. An empty subset returns
     * true. For example, [email] against [public_profile, email] is true, and [user_birthday]
     * against the same list is false.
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
     * Share outcome handler. A cancel only logs. An error shows the share-error alert. A success
     * shows the OK alert only when the result carries a post id.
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

        // Ignores both arguments and always shows the generic share-error alert.
        private void showResult(String title, String alertMessage) {
            ShowMessageKO();
        }
    };

    /**
     * Runs on the UI thread. It dismisses this fragment, then shows the SHARED_WALL_ERROR alert
     * with one button. Any exception, including from dismissing a detached fragment, is swallowed.
     */
    public void ShowMessageKO() {


        Activity_Principal.getMe().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    dismiss();

                    AlertStay newFragmentupdate = new AlertStay();

                    // Key "1" carries the localized label for the alert's single button.
                    TreeMap<String, String> data = new TreeMap<String, String>();
                    data.put("1", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "OK"));

                    newFragmentupdate.init(Activity_Principal.getMe(), "TIPO_POUP_OK_GENERIC", "",
                            Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "SHARED_WALL_ERROR"), 0, 0, data, 0 + 4 - 2);
                    newFragmentupdate.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");


                } catch (Exception e2) {

                }
            }
        });
    }

    /**
     * llave is resolved as a string key through Obtener_String_Key. hasError passes the raw Graph
     * error message here as that key.
     */
    public void ShowMessage(final String llave) {


        Activity_Principal.getMe().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    dismiss();

                    AlertStay newFragmentupdate = new AlertStay();

                    TreeMap<String, String> data = new TreeMap<String, String>();
                    data.put("1", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "OK"));

                    newFragmentupdate.init(Activity_Principal.getMe(), "TIPO_POUP_OK_GENERIC", "",
                            Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), llave), 0, 0, data, 1);
                    newFragmentupdate.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");


                } catch (Exception e2) {

                }
            }
        });
    }

    /**
     * Same flow as ShowMessageKO, but with the SHARED_WALL_OK text and 1 as the last argument.
     */
    public void ShowMessageOK() {


        Activity_Principal.getMe().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    dismiss();
                    AlertStay newFragmentupdate = new AlertStay();

                    TreeMap<String, String> data = new TreeMap<String, String>();
                    data.put("1", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "OK"));

                    newFragmentupdate.init(Activity_Principal.getMe(), "TIPO_POUP_OK_GENERIC", "",
                            Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "SHARED_WALL_OK"), 0, 0, data, 1);
                    newFragmentupdate.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");


                } catch (Exception e2) {

                }
            }
        });
    }

    /**
     * Identical to ShowMessageOK, except that it also logs the posteado flag.
     */
    public void ShowMessageOKRepintaMyProfile() {


        Activity_Principal.getMe().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    dismiss();
                    android.util.Log.d("facebook", "FacebookLoginDialogFragment posteado ok: " + posteado);

                    AlertStay newFragmentupdate = new AlertStay();

                    TreeMap<String, String> data = new TreeMap<String, String>();
                    data.put("1", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "OK"));

                    newFragmentupdate.init(Activity_Principal.getMe(), "TIPO_POUP_OK_GENERIC", "",
                            Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "SHARED_WALL_OK"), 0, 0, data, 1);
                    newFragmentupdate.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");

                } catch (Exception e2) {

                }
            }
        });
    }

    /**
     * Each call builds a new dialog and overwrites the static reference, so progressDialogClose
     * can only close the most recent one.
     */
    public void progressDialogShow() {

        mDialog = new ProgressDialog(Activity_Principal.getMe(), R.style.DialogTransparenteHolo);
        mDialog.setIndeterminate(true);
        mDialog.show();


    }

    /**
     * If mDialog was never created, isShowing throws NullPointerException, which is caught and
     * printed.
     */
    public static void progressDialogClose() {
        try {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Static and not posted to the UI thread, so callers must already be on it. Exceptions from
     * building or showing the alert are swallowed.
     */
    public static void AlertaConnection() {

        try {
            android.util.Log.d("facebook", "FacebookLoginDialogFragment no conexion");

            AlertStay newFragmentupdate = new AlertStay();

            TreeMap<String, String> data = new TreeMap<String, String>();
            data.put("1", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "OK"));

            newFragmentupdate.init(Activity_Principal.getMe(), "TIPO_POUP_OK_GENERIC", "", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "NO_CONNECTION"), 0, 0, data, 1);
            newFragmentupdate.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");

        } catch (Exception e) {

        }
    }

    private void onClickPostStatusUpdate() {
        // Runs the post right away only if a token exists or a share dialog can be shown.
        performPublish(PendingAction.POST_STATUS_UPDATE, canPresentShareDialog);
    }

    /**
     * Shares a fixed sample link. It uses the dialog when possible, then ShareApi if a profile and
     * publish permission exist. Otherwise it only records the pending action and, unlike
     * postPhoto, requests no new login.
     */
    private void postStatusUpdate() {
        Profile profile = Profile.getCurrentProfile();

        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentTitle("Hello Facebook")
                .setContentDescription(
                        "The 'Hello Facebook' sample  showcases simple Facebook integration")
                .setContentUrl(Uri.parse("http://developers.facebook.com/docs/android"))
                .build();
        if (canPresentShareDialog) {
            shareDialog.show(content);
        } else if (profile != null && hasPublishPermission()) {
            ShareApi.share(content, shareCallback);
        } else {
            pendingAction = PendingAction.POST_STATUS_UPDATE;
        }
    }

    private void onClickPostPhoto() {
        performPublish(PendingAction.POST_PHOTO, canPresentShareDialogWithPhotos);
    }

    private void postPhoto() {
        // The bitmap is decoded from the app's icon drawable, so this needs the fragment to be
        // attached for getResources.
        Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
        SharePhoto photo = new SharePhoto.Builder().setBitmap(image).build();
        ArrayList<SharePhoto> photos = new ArrayList<SharePhoto>();
        photos.add(photo);

        SharePhotoContent content = new SharePhotoContent.Builder().setPhotos(photos).build();
        if (canPresentShareDialogWithPhotos) {
            shareDialog.show(content);
        } else if (hasPublishPermission()) {
            ShareApi.share(content, shareCallback);
        } else {
            // The photo post is kept pending while a publish-only login asks for publish_actions
            // alone.
            pendingAction = PendingAction.POST_PHOTO;
            // We need to get new permissions, then complete the action when we get called back.
            LoginManager.getInstance().logInWithPublishPermissions(
                    this,
                    Arrays.asList(PERMISSION));
        }
    }

    /**
     * False when there is no current token. Otherwise true only if publish_actions is among the
     * granted permissions.
     */
    private boolean hasPublishPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && accessToken.getPermissions().contains("publish_actions");
    }

    /**
     * When there is no token and allowNoToken is false, nothing happens and pendingAction keeps
     * its previous value.
     */
    private void performPublish(PendingAction action, boolean allowNoToken) {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null || allowNoToken) {
            pendingAction = action;
            handlePendingAction();
        }
    }

    /**
     * The action is copied and the field is reset before dispatch, so a post that still cannot
     * complete can set pendingAction again without being overwritten.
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

    private void updateUI() {

    }

    /**
     * num only tags the log lines: 2 after success, 3 after cancel, 4 after error, 8 from
     * onActivityCreated. The method returns true only when a token exists and its granted
     * permissions contain every entry of permissions. For example, a token granting public_profile
     * and email returns false if the configuration also requests user_birthday. Exceptions leave
     * the result false.
     */
    public boolean isFacebookUser(int num) {
        boolean isUser = false;

        try {

            Logger.debugSR1_Basic("FACEBOOK", "isFacebookUser " + num);
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken != null) {
                Logger.debugSR1_Basic("FACEBOOK", "accestoken no es null");
                isUser = accessToken.getPermissions().containsAll(permissions);

                if (!isUser) {
                    Logger.debugSR1_Basic("FACEBOOK", "faltan permisos");
                }

            } else {
                Logger.debugSR1_Basic("FACEBOOK", "no hay token");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debugSR1_Basic("FACEBOOK", "isFacebookUser " + num + " " + isUser);
        return isUser;
    }


    /**
     * Does nothing when accessToken is null, and profile is not used. Otherwise it sends an
     * asynchronous Graph "me" request whose callback ends the flow.
     */
    protected void onSessionReady(AccessToken accessToken, Profile profile) {
        if (accessToken != null) {
            GraphRequest request = GraphRequest.newMeRequest(
                    accessToken,
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(
                                JSONObject user,
                                GraphResponse response) {

                            // Errors that hasError recognises have already shown their message, so
                            // the callback stops here. The fragment is then dismissed by
                            // ShowMessage.
                            if (hasError(response)) {
                                return;
                            }

                            // If there is no user data, an error reports an empty sync with
                            // network id 0 and shows the server error. With no error, the callback
                            // returns and the fragment stays open.
                            if (user == null) {
                                if (response.getError() != null) {
                                    Gestion_Fragment.OptionTabButtonActionExtends(ConstantesSocial.FACEBOOK_SYNC_INFO, 0, "");
                                    ShowMessage("ERROR_SOCIAL_CONNECTION_SERVER");
                                }
                                return;
                            }

                            try {
                                // Connectivity is checked again because the request finished
                                // asynchronously.
                                if (!Funciones_aux.NoHayConexion(Activity_Principal.getMe())) {

                                    //get the JSON object
                                    JSONObject jsonObject = new JSONObject();
                                    Log.i("FACEBOOK", "respuesta onsessionready: " + user.toString() + " ");
                                    // The user object is rebuilt from its string form, so
                                    // Gestion_Fragment receives the same JSON text tagged with the
                                    // Facebook network id.
                                    jsonObject = new JSONObject(user.toString());

                                    Gestion_Fragment.OptionTabButtonActionExtends(ConstantesSocial.FACEBOOK_SYNC_INFO, ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK, jsonObject.toString());

                                    exit();

                                } else {
                                    try {
                                        dismiss();
                                    } catch (Exception e) {
                                    }
                                    AlertaConnection();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // If the JSON cannot be parsed, the sync is reported as empty with
                                // network id 0 and the fragment closes without an alert.
                                Gestion_Fragment.OptionTabButtonActionExtends(ConstantesSocial.FACEBOOK_SYNC_INFO, 0, "");

                                exit();
                            }

                        }
                    });
            Bundle parameters = new Bundle();
            // Explicit field list for the request. The birthday field can only return data when
            // user_birthday was granted.
            parameters.putString("fields", "id,name,first_name,last_name,link,email,gender,locale,timezone,updated_time,verified,birthday");
            request.setParameters(parameters);
            request.executeAsync();
        }
    }

    /**
     * Returns true only when the response has no JSON body, its error carries no exception, and
     * the error message passes Utils.checkStr. In that case the message is shown as well. All
     * other errors return false and are handled by the user-null check in the caller.
     */
    private boolean hasError(GraphResponse response) {
        FacebookRequestError error = response.getError();
        FacebookException exception = error == null ? null : error.getException();

        if (response.getJSONObject() == null && exception == null && error != null) {
            // Default message
            String message = error.getErrorMessage();

            if (Utils.checkStr(message)) {
                ShowMessage(message);
                return true;
            }
        }

        return false;
    }

    public void cargaProfile() {
        try {
            // If the fragment has no activity, getActivity returns null and the resulting
            // exception is printed. The fetch itself runs on the UI thread, and its failures are
            // ignored.
            this.me.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Profile.fetchProfileForCurrentAccessToken();
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    /**
     * Guard so that only the first login callback is handled. onCreate and onActivityCreated reset
     * it to false, and so does exit.
     */
    private boolean ya_hizo_sincro_facebook = false;
}
