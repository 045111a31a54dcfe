/*
 * Runs a full-screen, dimmed dialog with no content of its own that signs the user in to Twitter
 * and, unless only a login is asked for, posts a message. setContext must be called before the
 * view is created, or the dialog dismisses itself; setInfo fills the static fields that the post
 * reads. onCreateView builds the TwitterFacade and the observer; onActivityCreated then either
 * posts at once or authorizes first and posts from the callback. Post results come back through
 * TwitterEventObserver, which the lifecycle methods add and remove, and end in an OK or error
 * alert plus closing the shared progress dialog. onStop always dismisses the dialog.
 */
package smart.resortuno.social;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.nostra13.socialsharing.common.AuthListener;
import com.nostra13.socialsharing.common.LogoutListener;
import com.nostra13.socialsharing.common.PostListener;
import com.nostra13.socialsharing.twitter.TwitterEvents;
import com.nostra13.socialsharing.twitter.TwitterFacade;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.tools.Funciones_aux;

public class TwitterLoginDialogFragment extends DialogFragment {



    /**
     * Set only through setContext; when it is null, onCreateView dismisses the dialog and
     * onActivityCreated returns early.
     */
    Context context;
    /**
     * Static so the static progressDialogClose can reach it; one reference shared by every
     * instance.
     */
    static ProgressDialog mDialog;

    /**
     * Limit used by setInfo to trim twitterString, leaving 5 characters of room for the appended
     * ellipsis.
     */
    public static final int MAX_LENGTH_TWITTER = 140;

    /**
     * These are static, so every instance and every later dialog sees the values set by the most
     * recent setInfo call.
     */
    private static String Name = "";
    private static String Caption = "";
    private static String Description = "";
    private static String twitterString = "";
    private static String Link = "";
    private static String Picture = "";
    private static String hashTag = "";
    /**
     * When true, an existing or newly granted authorization only calls
     * UtilsSocialFragments.responseTwitter and dismisses, with no post.
     */
    private static boolean onlyLogin;

    /**
     * Lets the anonymous listener and Runnable classes reach this fragment.
     */
    private DialogFragment me = this;
    private boolean posteado = false;
    /**
     * Set when onActivityCreated starts authorize; the observer's authListener and onStart read it
     * to avoid a second post or a second authorization.
     */
    private boolean autorizando = false;

    public void setInfo(String texto) {
        // Only the posted texts, hashTag and onlyLogin are reset on each call. The other fields
        // keep their previous value when their key is absent from the JSON.
        Description = "";
        twitterString = "";
        hashTag = "";
        onlyLogin = false;
        try {
            JSONObject json = new JSONObject(texto);
            // Each key is read in its own try, so a missing key skips only that field instead of
            // aborting the rest.
            try {
                this.Name = json.getString("name");
            } catch (Exception e) {

            }
            try {
                this.Caption = json.getString("caption");
            } catch (Exception e) {

            }
            try {
                this.Description = json.getString("description");
            } catch (Exception e) {

            }
            try {
                this.twitterString = json.getString("twitterString");
            } catch (Exception e) {

            }
            // A 200-character string becomes its first 135 characters plus "...", 138 in total,
            // which fits the 140 limit.
            if(twitterString != null && twitterString.length() > MAX_LENGTH_TWITTER - 5)
                twitterString = twitterString.substring(0, MAX_LENGTH_TWITTER - 5) + "...";

            try {
                this.Link = json.getString("link");
            } catch (Exception e) {

            }
            try {
                Picture = json.getString("picture");
            } catch (Exception e) {

            }
            try {
                hashTag = json.getString("hashtag");
            } catch (Exception e) {

            }

            try {
                // getBoolean throws when the key is absent or not convertible to a boolean, so
                // onlyLogin keeps the false set above.
                onlyLogin = json.getBoolean("onlyLogin");
            } catch (Exception e) {

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("twitter", "onlyLogin " + onlyLogin);
    }

    public void setContext(Context act) {
        context = act;
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LinearLayout layout = null;
        // Without a context there is nothing to build; any exception from dismiss is printed and
        // null is returned either way.
        if (context == null) {
            try {
                me.dismiss();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return layout;
            }

        } else {
            // Stays empty: the user sees only the dimmed screen while authorization or posting
            // runs.
            layout = new LinearLayout(context);
            // Window features have to be requested before the dialog's content is set, so the
            // window is configured while the view is being created.
            me.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            me.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            me.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // dimAmount 0.60 darkens what lies behind by 60%; it takes effect only with
            // FLAG_DIM_BEHIND, added below.
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.dimAmount = 0.60f;
            me.getDialog().getWindow().setAttributes(lp);
            me.getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            // Needs the attached activity; onActivityCreated, onStart and the listeners all use
            // this instance, and onStart's calls throw and are swallowed when the context check
            // skipped it.
            twitter =
                    new TwitterFacade(getActivity(),
                            ConstantesSocial.CONSUMER_KEY_TWITTER, ConstantesSocial.getSecretKeyTwitter(this.context));

            twitterEventObserver = new TwitterEventObserver();

        }
        return layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A dialog restored without its context has already closed itself in onCreateView.
        if (context == null) {
            return;
        }

        // Twitter work starts only when Funciones_aux.NoHayConexion returns false; otherwise the
        // dialog closes and the connection alert appears.
        if(!Funciones_aux.NoHayConexion(me.getActivity())) {


            // Registered before any post starts so its outcome reaches postListener.
            twitterEventObserver.registerListeners(getActivity());

            if (twitter.isAuthorized()) {
                if (onlyLogin) {
                    Log.d("TWITTER", "onlylogin ya autorizado,no hacemos nada");
                    // With onlyLogin, an existing authorization is enough: responseTwitter is
                    // called and the dialog closes without posting.
                    UtilsSocialFragments.responseTwitter();
                    try {
                        me.dismiss();
                    } catch (Exception e) {

                    }
                } else {
                    progressDialogShow();
                    // twitterString wins when non-empty, else Description; with twitterString ""
                    // and Description "Hi", "Hi" is posted.
                    String msg = Description;
                    if (twitterString != null && twitterString.length() > 0)
                        msg = twitterString;
                    // With a hashtag, postMessage receives it as a separate argument; otherwise
                    // publishMessage sends only the text.
                    if (Utils.checkStr(hashTag)) {
                        twitter.postMessage(msg, hashTag);
                    } else {
                        twitter.publishMessage(msg);
                    }
                }

            } else {
                // Set before authorize so that onStart and the observer's authListener leave this
                // authorization to the callback below.
                autorizando = true;
                twitter.authorize(new AuthListener() {

                    @Override
                    public void onAuthSucceed() {


                        // Same branching as the already-authorized case, now run once
                        // authorization succeeds.
                        if (onlyLogin) {
                            Log.d("TWITTER", "onlylogin ya autorizado");
                            UtilsSocialFragments.responseTwitter();
                            try {
                                me.dismiss();
                            } catch (Exception e) {

                            }
                        } else {

                            progressDialogShow();
                            String msg = Description;
                            if (twitterString != null && twitterString.length() > 0)
                                msg = twitterString;
                            if (Utils.checkStr(hashTag)) {
                                twitter.postMessage(msg, hashTag);
                            } else {
                                twitter.publishMessage(msg);
                            }

                        }

                    }



                    @Override
                    public void onAuthFail(String error) {

                        // Only reports failure; autorizando stays true, so onStart does not start
                        // another authorization for this instance.
                        ShowMessageKO();

                    }
                });

            }
        }else{
            // A failing dismiss is ignored so the connection alert is still shown.
            try{
                dismiss();
            }catch (Exception e){}
            AlertaConnection();
        }

    }

    public void ShowMessageKO(){
        // Listener callbacks may arrive off the main thread, so the dialog change is posted to the
        // UI thread. Any exception is swallowed, so a detached fragment does not crash the app.
        // A dialog already closed by onStop has no activity left to show the result on.
        if (me.getActivity() == null) {
            return;
        }
        me.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                try {
                    me.dismiss();
                    AlertSR1 dialog = new AlertSR1();
                    TreeMap<String, String> listaBotones1 = new TreeMap<String, String>();
                    // A single button under key "1", labelled with the text Obtener_String_Key
                    // returns for "OK"; the message uses the key SHARED_WALL_ERROR.
                    listaBotones1.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
                    dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SHARED_WALL_ERROR"), 0, 0, listaBotones1);
                    dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Closes this dialog and shows the success alert on the UI thread; postListener calls it once
     * a post is published.
     */
    public void ShowMessageOK(){
        me.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                try {
                    me.dismiss();
                    AlertSR1 dialog = new AlertSR1();
                    TreeMap<String, String> listaBotones1 = new TreeMap<String, String>();
                    listaBotones1.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
                    dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SHARED_WALL_OK"), 0, 0, listaBotones1);
                    dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                } catch (Exception e) {

                }
            }
        });
    }

    /*** INICIO TWITTER ***/

    private TwitterFacade twitter; // Facade for posting to Twitter
    private TwitterEventObserver twitterEventObserver;

    /**
     * Keeps the three listener objects so the same instances are added to and removed from
     * TwitterEvents, and holds the activity only weakly so a registration does not keep it in
     * memory.
     */
    public class TwitterEventObserver {

        /**
         * This path always uses publishMessage and ignores hashTag, unlike the posts made in
         * onActivityCreated. An authorization started there is posted by that call's own callback,
         * so this listener leaves it alone.
         */
        private AuthListener authListener = new AuthListener() {

            @Override
            public void onAuthSucceed() {
                // Nothing is done when only a login was requested or when onActivityCreated's own
                // callback handles the post.
                if (onlyLogin || autorizando) {
                } else {
                    Log.d("TWITTER", "onAuthSucceed onAuthSucceed onAuthSucceed ");
                    progressDialogShow();
                    String msg = Description;
                    if (twitterString != null && twitterString.length() > 0)
                        msg = twitterString;

                    twitter.publishMessage(msg);
                }
            }

            @Override
            public void onAuthFail(String error) {
            }
        };

        /**
         * Post outcomes arrive only here: each shows the matching alert, which also closes this
         * dialog, then closes the progress spinner.
         */
        private PostListener postListener = new PostListener() {

            @Override
            public void onPostPublishingFailed() {
                me.getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        ShowMessageKO();
                        // Closes the spinner that progressDialogShow opened before the post.
                        progressDialogClose();
                    }
                });
            }

            @Override
            public void onPostPublished() {
                me.getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        ShowMessageOK();
                        progressDialogClose();
                    }
                });
            }
        };

        private LogoutListener logoutListener = new LogoutListener() {

            @Override
            public void onLogoutComplete() {
                // The toast text is the literal "d", shown only while the registered activity is
                // still alive.
                showToastOnUIThread("d");

                progressDialogClose();
            }
        };

        /**
         * Starts empty so showToastOnUIThread does nothing until registerListeners supplies an
         * activity.
         */
        private Reference<Activity> context = new WeakReference<Activity>(null);

        private TwitterEventObserver() {
        }

        /**
         * Returns a new, separate observer on each call; the fragment builds its own observer in
         * onCreateView.
         */
        public TwitterEventObserver newInstance() {
            return new TwitterEventObserver();
        }

        private void showToastOnUIThread(final String textRes) {
            final Activity curActivity = context.get();
            if (null != curActivity) {
                curActivity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(curActivity, textRes, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        /**
         * Replaces any earlier activity reference before adding the listeners.
         */
        public void registerListeners(Activity context) {
            this.context = new WeakReference<Activity>(context);
            TwitterEvents.addAuthListener(authListener);
            TwitterEvents.addPostListener(postListener);
            TwitterEvents.addLogoutListener(logoutListener);

        }

        public void unregisterListeners() {
            // After this the observer holds no activity until registerListeners runs again.
            context.clear();
            TwitterEvents.removeAuthListener(authListener);
            TwitterEvents.removePostListener(postListener);
            TwitterEvents.removeLogoutListener(logoutListener);

        }

    }
    /**** FIN TWITTER ****/

    @Override
    public void onStart() {
        super.onStart();
        Log.d("TWITTER", "onStart onStart onStart ");


        // Removing first means the listeners that onActivityCreated already added are not added a
        // second time. When the context check left the observer null, the exception is swallowed.
        try {
            twitterEventObserver.unregisterListeners();
        } catch (Exception e) {
        }

        try {
            twitterEventObserver.registerListeners(me.getActivity());

            // Authorization started here reports back only through the listeners registered just
            // above. None is started when onActivityCreated has already started one.
            if (!twitter.isAuthorized() && !autorizando) {
                twitter.authorize();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("TWITTER", "1 ONPAUSE");
        try {
            // Only onStart registers again, so between a pause and the next onStart no result
            // reaches the listeners.
            twitterEventObserver.unregisterListeners();
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            twitterEventObserver.unregisterListeners();
        } catch (Exception e) {
        }

        Log.d("TWITTER", "1 onStop onStop onStop ");
        // dismissAllowingStateLoss, because onStop can run after the state is saved, when plain
        // dismiss would throw; the dialog never outlives leaving the screen.
        dismissAllowingStateLoss();
        Log.d("TWITTER", "2 onStop onStop onStop ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d("TWITTER", "DESTRUYENDO EL FRAGMENTO ");
    }


    public void progressDialogShow() {
        // mDialog is static, so each call replaces the shared reference, and progressDialogClose
        // only closes the most recent one. A dialog already closed by onStop shows none.
        if (me.getActivity() == null) {
            return;
        }
        mDialog = new ProgressDialog(me.getActivity(), R.style.DialogTransparenteHolo);
        mDialog.setIndeterminate(true);
        mDialog.show();
    }

    /**
     * Static so the listeners and other callers can use it; if no progress dialog was ever shown,
     * mDialog is null and the exception is printed and ignored.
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
     * Uses MenuManager's activity and fragment manager rather than this fragment's, so the alert
     * appears even after this dialog is dismissed; its button map stays empty.
     */
    public static void AlertaConnection(){
        try {
            AlertSR1 dialog = new AlertSR1();
            TreeMap<String, String> listaBotones1 = new TreeMap<String, String>();
            dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TOAST_GENERIC,"", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"), 0, 2, listaBotones1);
            dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
        }catch (Exception e){

        }
    }
}
