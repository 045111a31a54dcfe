/*
 * Runs a Facebook login for the host screen and hands the user's Graph profile JSON to
 * ManagerInterno. The fragment is added with show() and never draws a window of its own. When it
 * attaches without saved state, it either reuses a token that already holds the needed read
 * permissions or starts a LoginManager login. The login result arrives through onActivityResult
 * and the registered callback, and leads to onSessionReady. onSessionReady makes an async "me"
 * request, forwards the result, and removes the fragment with exit(). The share helpers and the
 * alert methods report outcomes through AlertSR1 popups shown on MenuManager's fragment manager.
 */
package smart.resortuno.stay_free;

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
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.tools.Funciones_aux;

/**
 * Works as a headless fragment: setShowsDialog(false) in onCreate means all visible feedback comes
 * from the progress dialog and the AlertSR1 popups.
 */
public class Facebook_Sync_Dialog_Stay extends DialogFragment {

	/**
	 * Static, so one progress dialog is shared by every instance, and the static
	 * progressDialogClose can close it without an instance.
	 */
	static ProgressDialog mDialog = null;

	/**
	 * Self reference used inside the anonymous callbacks and Runnables, where "this" would point
	 * at the inner object.
	 */
	private DialogFragment me = this;

	private static final String PERMISSION = "publish_actions";

	private boolean posteado = false;

	// facebook

	private CallbackManager callbackManager;
	/**
	 * Stays false unless assigned elsewhere; it decides whether performPublish may continue
	 * without a token and whether postStatusUpdate uses the share dialog.
	 */
	private boolean canPresentShareDialog;
	private boolean canPresentShareDialogWithPhotos;

	private ShareDialog shareDialog;
	private TextView greeting;
	private ProfilePictureView profilePictureView;
	private ProfileTracker profileTracker;

	private Button postStatusUpdateButton;
	private Button postPhotoButton;

	/**
	 * Replaced in onCreate by a fixed-size Arrays.asList list; isFacebookUser checks the token
	 * against this list.
	 */
	private List<String> permissions = new ArrayList<String>();
	private List<String> permissions_with_publish = new ArrayList<String>();

	/**
	 * Records which share action still waits for a token or permission; handlePendingAction reads
	 * it.
	 */
	private enum PendingAction {
		NONE, POST_PHOTO, POST_STATUS_UPDATE
	}

	private PendingAction pendingAction = PendingAction.NONE;
	/**
	 * Only onSuccess with a non-null post id shows the success popup; a null post id and a cancel
	 * are only logged, and an error shows the failure popup.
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

		// Ignores its title and message and always shows the generic wall-sharing error.
		private void showResult(String title, String alertMessage) {
			ShowMessageKO();
		}
	};
	// Guards the login callbacks so only the first result is handled
	private boolean ya_hizo_sincro_facebook = false;

	/**
	 * Builds fragment arguments; a null or empty list yields an empty Bundle, and a non-empty list
	 * is copied because putStringArrayList takes an ArrayList.
	 */
	public static Bundle newArgs(final List<String> permission) {
		final Bundle args = new Bundle();

		// If permissions are set, save it as an ArrayList<String>
		if (permission != null && !permission.isEmpty()) {
			args.putStringArrayList(ARG_PERMISSIONS, new ArrayList<String>(
					permission));
		}

		return args;
	}

	public static Facebook_Sync_Dialog_Stay newInstance(
			final List<String> permission) {
		final Facebook_Sync_Dialog_Stay facebookLoginDialogFragment = new Facebook_Sync_Dialog_Stay();
		facebookLoginDialogFragment.setArguments(newArgs(permission));
		return facebookLoginDialogFragment;
	}

	/**
	 * Static final keys, so they can be used by newArgs even though they are declared after it.
	 */
	private static final String ARG_PERMISSIONS = "facebook_permissions";
	private static final String ARG_LOGIN_BEHAVIOR = "facebook_login_behavior";
	private static final String ARG_AUTHORIZATION_TYPE = "facebook_authorization_type";
	private static final String ARG_DEFAULT_AUDIENCE = "facebook_default_audience";

	/**
	 * Replaces any fragment already registered under the same tag, so repeated calls leave a
	 * single instance.
	 */
	@Override
	public void show(final FragmentManager manager, final String tag) {
		// Flushes queued transactions first, so that findFragmentByTag also sees a fragment whose
		// add is still pending.
		manager.executePendingTransactions();
		if (!TextUtils.isEmpty(tag)) {
			final Fragment oldFragment = manager.findFragmentByTag(tag);
			if (oldFragment != null) {
				// The removal is executed at once so that super.show does not add the new instance
				// beside the old one.
				manager.beginTransaction().remove(oldFragment).commit();
				manager.executePendingTransactions();
			}
		}
		super.show(manager, tag);
	}

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);

	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The read list asks for user_birthday only when the configuration allows it, e.g.
		// ["public_profile","email"] without the birthday flag.
		if (Clase_Configuracion
				.hasFacebookBirthdayPermiso(me.getActivity())) {
			permissions = Arrays.asList("public_profile", // link
																// y
																// nombre
					"email", "user_birthday");
		} else {
			permissions = Arrays.asList("public_profile", // link
																// y
																// nombre
					"email");
		}
		// Always includes user_birthday and publish_actions, whatever the birthday configuration
		// says.
		permissions_with_publish = Arrays.asList("public_profile", // link
																	// y
																	// nombre
				"email", "user_birthday", "publish_actions");

		// Keeps the same instance, with its callbackManager and flag, across activity recreation;
		// onActivityCreated then receives a non-null bundle and does not start a second login.
		setRetainInstance(true);

		setShowsDialog(false);
		if (savedInstanceState == null) {
			Logger.debugSR1_Basic(
					"FACEBOOK",
					"savedInstanceState null");
		} else {
			Logger.debugSR1_Basic(
					"FACEBOOK",
					"savedInstanceState !=null");
		}
		// Clears the guard so the first login callback of this instance is handled.
		ya_hizo_sincro_facebook = false;
		Logger.debugSR1_Basic(
				"FACEBOOK",
				"onCreate conexion");
		try {
			// The SDK has to be initialised before the CallbackManager is created and the login
			// callback registered; any exception here is only printed.
			FacebookSdk
					.sdkInitialize(me.getActivity().getApplicationContext());

			callbackManager = CallbackManager.Factory.create();

			// LoginManager is a singleton, so this registration is bound to this fragment's
			// callbackManager, which onActivityResult feeds.
			LoginManager.getInstance().registerCallback(callbackManager,
					new FacebookCallback<LoginResult>() {
						@Override
						public void onSuccess(LoginResult loginResult) {
							if (!ya_hizo_sincro_facebook) {
								ya_hizo_sincro_facebook = true;
								Logger.debugSR1_Basic(
										"FACEBOOK",
										"onSuccess");
								// Profile loading is async, so Profile.getCurrentProfile() on the
								// next lines may still be null; onSessionReady relies only on the
								// token.
								Profile.fetchProfileForCurrentAccessToken();
								// The return value is ignored; the call only logs the permission
								// state under origin 2.
								isFacebookUser(2);

								onSessionReady(
										AccessToken.getCurrentAccessToken(),
										Profile.getCurrentProfile());

							}

						}

						@Override
						public void onCancel() {
							if (!ya_hizo_sincro_facebook) {
								ya_hizo_sincro_facebook = true;
								// no ha aceptado compartir en el muro
								Logger.debugSR1_Basic(
										"FACEBOOK",
										"onCancel");
								// A cancelled login clears the shared current token, so the next
								// isFacebookUser call returns false and a new login starts from
								// scratch.
								AccessToken.setCurrentAccessToken(null);
								isFacebookUser(3);
							}
						}

						@Override
						public void onError(FacebookException exception) {

							Logger.debugSR1_Basic(
									"FACEBOOK",
									"onError");
							if (!ya_hizo_sincro_facebook) {
								ya_hizo_sincro_facebook = true;

								AccessToken.setCurrentAccessToken(null);
								isFacebookUser(4);

								// The string passed here is a text key for Obtener_String_Key, not
								// the message shown to the user.
								ShowMessage("ERROR_SOCIAL_CONNECTION_SERVER");
							}
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Starts the sync only on a fresh start, with no saved state; when a retained instance is
	 * recreated it waits for the result already pending.
	 */
	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (savedInstanceState == null) {
			Logger.debugSR1_Basic(
					"FACEBOOK",
					"onActivityCreated savedInstanceState x null");
		} else {
			Logger.debugSR1_Basic(
					"FACEBOOK",
					"onActivityCreated savedInstanceState x !=null");
		}

		// Reset here as well, so a fragment reattached after recreation can handle a new login
		// callback.
		ya_hizo_sincro_facebook = false;

		if (savedInstanceState == null) {
			if (!Funciones_aux.NoHayConexion(me.getActivity())) {
				Logger.debugSR1_Basic(
						"FACEBOOK",
						"onActivityCreated");

				// A token that already has every permission in the read list skips the login UI
				// and goes straight to the profile request.
				if (isFacebookUser(8)) {
					onSessionReady(AccessToken.getCurrentAccessToken(),
							Profile.getCurrentProfile());
				} else {

					try {

						// No token: a plain read login. A token that lacks some read permissions:
						// a publish login if it already holds publish_actions, otherwise a read
						// login.
						if (AccessToken.getCurrentAccessToken() == null) {
							Logger.debugSR1_Basic(
									"FACEBOOK",
									"login 1");
							LoginManager.getInstance().logInWithReadPermissions(
										this, permissions);
						} else {
							if (hasPublishPermission()) {
								Logger.debugSR1_Basic(
										"FACEBOOK",
										"login 2");

								LoginManager.getInstance()
										.logInWithPublishPermissions(
														this,
														permissions_with_publish);
							} else {
								Logger.debugSR1_Basic(
										"FACEBOOK",
										"login 3");
								
								LoginManager.getInstance().logInWithReadPermissions(
										this, permissions);
							}
						}

					} catch (Exception e) {

						Logger.debugSR1_Basic(
								"FACEBOOK",
								"login 4");

						// Any failure while choosing the login type falls back to a
						// read-permission login.
						LoginManager.getInstance().logInWithReadPermissions(
								this, permissions);
					}
				}
			} else {
				Logger.debugSR1_Basic(
						"FACEBOOK",
						"onActivityCreated 2");

				// With no connection the fragment removes itself; dismiss() may throw if the
				// fragment state is already saved, so its error is swallowed before the static
				// alert runs.
				try {
					dismiss();
				} catch (Exception e) {
				}

				AlertaConnection();

			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.debugSR1_Basic("FACEBOOK",
				"onActivityResult x " + requestCode + " : " + resultCode
						+ " : " + data);
		// This forwarding is what delivers login results to the callback registered in onCreate;
		// without it onSuccess, onCancel and onError never run.
		callbackManager.onActivityResult(requestCode, resultCode, data);
		try {
			super.onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must be used to finish the fragment from the Graph callback thread, because dismiss() is
	 * posted to the UI thread here.
	 */
	public void exit() {
		final Activity activity = me.getActivity();
		// When the fragment is already detached there is nothing to dismiss, and the guard flag
		// keeps its current value.
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					ya_hizo_sincro_facebook = false;
					dismiss();
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Dismisses directly, so the caller must already be on the UI thread.
	 */
	protected void onError(Throwable error) {
		Log.d("facebook", "errorrr   faceboook: " + error.toString() + " ");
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
	 * Returns true when every element of subset is in superset; an empty subset gives true.
	 */
	private boolean isSubsetOf(
			final Collection<String> subset,
			final Collection<String> superset) {
		for (final String string : subset) {
			if (!superset.contains(string)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The Show* methods dereference me.getActivity() outside their try blocks, so they must be
	 * called while the fragment is attached; exceptions inside the Runnable are swallowed.
	 */
	public void ShowMessageKO() {
		me.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				try {

					dismiss();

					Log.d("facebook", "FacebookLoginDialogFragment error posteado: " + posteado);

					// The alert uses MenuManager's context and fragment manager, not this
					// fragment's, so it still appears after the dismiss() above.
					AlertSR1 alert = new AlertSR1();
					TreeMap<String, String> TMButtons = new TreeMap<String, String>();

					TMButtons
							.put("1", Funciones_Utilidades.Obtener_String_Key(
									MenuManager.getMe(), "OK"));

					alert.init(
							MenuManager.getMe(),
							"TIPO_POUP_OK_GENERIC",
							"",
							Funciones_Utilidades.Obtener_String_Key(
									MenuManager.getMe(),
									"SHARED_WALL_ERROR"), 0, 0, TMButtons);
					alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");					
					
					
				} catch (Exception e) {
				}
			}
		});

	}

	/**
	 * Looks the text up by key, and uses Utils.getNameComplex() as the title, which the other
	 * popups leave empty.
	 */
	public void ShowMessage(final String key) {
		me.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				try {
					dismiss();

					Log.d("FACEBOOK", "FacebookLoginDialogFragment posteado: "
							+ posteado);
					
					AlertSR1 alert = new AlertSR1();
					TreeMap<String, String> TMButtons = new TreeMap<String, String>();

					TMButtons
							.put("1", Funciones_Utilidades.Obtener_String_Key(
									MenuManager.getMe(), "OK"));

					alert.init(
							MenuManager.getMe(),
							"TIPO_POUP_OK_GENERIC",
							Utils.getNameComplex(),
							Funciones_Utilidades.Obtener_String_Key(
									MenuManager.getMe(),
									key), 0, 0, TMButtons);
					alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");					
					
				} catch (Exception e) {
				}

			}
		});
	}

	/**
	 * Shows the same SHARED_WALL_OK popup as ShowMessageOKRepintaMyProfile, after dismissing this
	 * fragment.
	 */
	public void ShowMessageOK() {
		me.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				try {

					dismiss();
					Log.d("facebook", "FacebookLoginDialogFragment posteado: "
							+ posteado);

					AlertSR1 alert = new AlertSR1();
					TreeMap<String, String> TMButtons = new TreeMap<String, String>();

					TMButtons
							.put("1", Funciones_Utilidades.Obtener_String_Key(
									MenuManager.getMe(), "OK"));

					alert.init(
							MenuManager.getMe(),
							"TIPO_POUP_OK_GENERIC",
							"",
							Funciones_Utilidades.Obtener_String_Key(
									MenuManager.getMe(),
									"SHARED_WALL_OK"), 0, 0, TMButtons);
					alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
					
				} catch (Exception e) {
				}
			}
		});
	}

	public void ShowMessageOKRepintaMyProfile() {
		me.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				try {
					dismiss();
					Log.d("facebook", "FacebookLoginDialogFragment posteado ok: " + posteado);

					AlertSR1 alert = new AlertSR1();
					TreeMap<String, String> TMButtons = new TreeMap<String, String>();

					TMButtons
							.put("1", Funciones_Utilidades.Obtener_String_Key(
									MenuManager.getMe(), "OK"));

					alert.init(
							MenuManager.getMe(),
							"TIPO_POUP_OK_GENERIC",
							"",
							Funciones_Utilidades.Obtener_String_Key(
									MenuManager.getMe(),
									"SHARED_WALL_OK"), 0, 0, TMButtons);
					alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
					
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Creates a new dialog on each call and overwrites the static field; only the most recent
	 * dialog can be closed by progressDialogClose.
	 */
	public void progressDialogShow() {
		mDialog = new ProgressDialog(me.getActivity(),
				R.style.DialogTransparenteHolo);
		mDialog.setIndeterminate(true);
		mDialog.show();
	}

	/**
	 * When no dialog has been shown yet, mDialog is null and the resulting exception is caught and
	 * printed.
	 */
	public static void progressDialogClose() {
		try {
			if (mDialog.isShowing()) {
				mDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static and independent of this fragment's activity, so it can be called after dismiss().
	 */
	public static void AlertaConnection() {
		try {

			Log.d("facebook", "FacebookLoginDialogFragment no conexion");

			AlertSR1 alert = new AlertSR1();
			TreeMap<String, String> TMButtons = new TreeMap<String, String>();

			TMButtons.put("1", Funciones_Utilidades.Obtener_String_Key(
					MenuManager.getMe(), "OK"));

			alert.init(MenuManager.getMe(), "TIPO_POUP_OK_GENERIC", "",
					Funciones_Utilidades.Obtener_String_Key(
							MenuManager.getMe(), "NO_CONNECTION"), 0, 0,
							TMButtons);
			alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
			
		} catch (Exception e) {
		}
	}

	/**
	 * The field is cleared before the dispatch so that postPhoto or postStatusUpdate can set it
	 * again when the action still cannot complete.
	 */
	private void handlePendingAction() {
		PendingAction previouslyPendingAction = pendingAction;
		// These actions may re-set pendingAction if they are still pending, but
		// we assume they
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

	private void onClickPostStatusUpdate() {
		performPublish(PendingAction.POST_STATUS_UPDATE, canPresentShareDialog);
	}

	/**
	 * Uses the share dialog when allowed, otherwise posts through ShareApi if a profile is loaded
	 * and publish_actions is granted; if neither holds, it only records the action as pending.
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
			// No login is started here, unlike postPhoto.
			pendingAction = PendingAction.POST_STATUS_UPDATE;
		}
	}

	private void onClickPostPhoto() {
		performPublish(PendingAction.POST_PHOTO, canPresentShareDialogWithPhotos);
	}

	/**
	 * Shares the app's icon drawable as one photo, choosing between the same two paths as
	 * postStatusUpdate.
	 */
	private void postPhoto() {
		Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
		SharePhoto photo = new SharePhoto.Builder().setBitmap(image).build();
		ArrayList<SharePhoto> photos = new ArrayList<SharePhoto>();
		photos.add(photo);
		SharePhotoContent sharePhotoContent = new SharePhotoContent.Builder()
				.setPhotos(photos).build();
		if (canPresentShareDialogWithPhotos) {
			shareDialog.show(sharePhotoContent);
		} else if (hasPublishPermission()) {
			ShareApi.share(sharePhotoContent, shareCallback);
		} else {
			// Requests only publish_actions through a publish login; the action stays recorded in
			// pendingAction.
			pendingAction = PendingAction.POST_PHOTO;
			// We need to get new permissions, then complete the action when we
			// get called back.
			LoginManager.getInstance().logInWithPublishPermissions(this,
					Arrays.asList(PERMISSION));
		}
	}

	/**
	 * False when there is no token; otherwise the token must hold exactly the "publish_actions"
	 * entry.
	 */
	private boolean hasPublishPermission() {
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		return accessToken != null
				&& accessToken.getPermissions().contains("publish_actions");
	}

	/**
	 * Skips the action entirely when there is no token and the dialog path is not allowed;
	 * otherwise it records the action and dispatches it at once.
	 */
	private void performPublish(PendingAction action, boolean allowNoToken) {
		if (AccessToken.getCurrentAccessToken() != null || allowNoToken) {
			pendingAction = action;
			handlePendingAction();
		}
	}

	private void updateUI() {
	}

	/**
	 * The origen argument only tags the log lines, e.g. "isFacebookUser 8 true".
	 */
	public boolean isFacebookUser(int origen) {
		boolean devolver = false;
		try {
			Logger.debugSR1_Basic(
					"FACEBOOK",
					"isFacebookUser " + origen);
			final AccessToken accessToken = AccessToken
					.getCurrentAccessToken();

			// no es null
			if (accessToken != null) {
				Logger.debugSR1_Basic(
						"FACEBOOK",
						"accestoken no es null");
				// Example: with the list ["public_profile","email","user_birthday"], a token
				// granted only public_profile and email returns false, which sends
				// onActivityCreated to the login path.
				devolver = accessToken.getPermissions().containsAll(
						permissions);

				if (!devolver) {
					Logger.debugSR1_Basic(
							"FACEBOOK",
							"faltan permisos");
				}
			} else {
				Logger.debugSR1_Basic(
						"FACEBOOK",
						"no hay token");
			}

		} catch (final Exception e) {
			e.printStackTrace();
		}

		Logger.debugSR1_Basic(
				"FACEBOOK",
				"isFacebookUser " + origen + " " + devolver);
		return devolver;
	}

	/**
	 * Does nothing when the token is null, leaving the fragment in place; the profile argument is
	 * not used.
	 */
	protected void onSessionReady(final AccessToken accessToken,
			final Profile profile) {

		if (accessToken != null) {
			final GraphRequest request = GraphRequest.newMeRequest(accessToken,
					new GraphRequest.GraphJSONObjectCallback() {
						@Override
						public void onCompleted(final JSONObject jsonObject,
								final GraphResponse response) {

							// When hasError returns true, the error popup, which also dismisses
							// the fragment, is the only outcome, and ManagerInterno is not called.
							if (!hasError(response)) {
								if (jsonObject != null) {
									try {

										// Connectivity is checked again, since the response
										// arrives asynchronously and the network may have dropped
										// since the request was sent.
										if (!Funciones_aux
												.NoHayConexion(me.getActivity())) {

											JSONObject respuesta = new JSONObject();
											Log.i("FACEBOOK",
													"respuesta onsessionready: "
															+ jsonObject
																	.toString()
															+ " ");

											// Re-parses the response text into a separate
											// JSONObject; a parse failure goes to the catch block,
											// which reports an empty result.
											respuesta = new JSONObject(
													jsonObject.toString());									
									
											// Success passes the Facebook network id and the
											// profile JSON text; the failure paths below pass id 0
											// and an empty string.
											ManagerInterno.OptionTabButtonActionExtends(ConstantesSocial.FACEBOOK_SYNC_INFO, ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK, respuesta.toString());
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
										ManagerInterno.OptionTabButtonActionExtends(ConstantesSocial.FACEBOOK_SYNC_INFO, 0, "");
										exit();

									}
								} else {
									// A response with no error and no JSON still ends the sync,
									// reporting the empty result.
									ManagerInterno.OptionTabButtonActionExtends(ConstantesSocial.FACEBOOK_SYNC_INFO, 0, "");
									exit();
								}
							}
						}
					});

			// Joined below into the single comma-separated "fields" value,
			// "id,name,first_name,...,birthday"; birthday is requested even when the read list
			// omits user_birthday.
			final List<String> REQUEST_FIELDS = Arrays.asList("id", "name",
					"first_name", "last_name", "link", "email", "gender",
					"locale", "timezone", "updated_time", "verified",
					"birthday");
			final Bundle parameters = new Bundle();

			parameters.putString("fields", TextUtils.join(",", REQUEST_FIELDS));
			request.setParameters(parameters);

			// Runs off the calling thread; the result reaches onCompleted above.
			request.executeAsync();

		}
	}

	
	/**
	 * Returns true only when the response has an error object, no JSON body and no wrapped
	 * exception, and the error message passes Utils.checkStr.
	 */
	private boolean hasError(final GraphResponse graphResponse) {
		final FacebookRequestError error = graphResponse.getError();
		final FacebookException exception = error == null ? null
				: error.getException();

		// check if the json object has anything at all in it...
		if ((graphResponse.getJSONObject() == null) && (exception == null)
				&& (error != null)) {
			 // The raw Graph error message is passed to ShowMessage, which uses it as a lookup
			 // key.
			 String generic_message = error.getErrorMessage();
			 if (Utils.checkStr(generic_message)){
			 ShowMessage(generic_message);
			 return true;
			 }
		}
		// All other responses, including errors that carry an exception, count as no error, and
		// onCompleted then continues with its null-JSON branch.
		return false;
	}
}
