/*
 * Builds, entirely in code, a profile-completion screen with buttons to link or unlink Facebook,
 * Twitter and LinkedIn, plus a manual button or a complete-later button, and handles the server
 * replies these actions produce. onCreateView picks one of two layouts by template type. Each
 * layout builder creates the shared text views and the layoutFondo container, which inflaBotones
 * then fills with buttons. A button click reads the stored link status and opens a yes/no
 * AlertSR1; optionTabButtonAction handles those alert types by sending an unlink request or
 * opening a network's sync dialog, and optionTabButtonActionExtends turns each network's sync info
 * into a link request. onResponse dispatches replies by request number, updates the stored social
 * state, closes the spinner held in mDialog and rebuilds the buttons.
 */
package smart.resortuno.meetme.controller.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import slide.menu.widget.ColorDrawable;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.newfragments.FragmentControlExtends;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.social.FacebookSyncDialogFragment;
import smart.resortuno.social.LinkedinSyncDialogFragment;
import smart.resortuno.social.TwitterLoginDialogFragment;
import smart.resortuno.social.UtilsSocialFragments;
import smart.resortuno.stay_free.Funciones_Perfil_Register_Social_SR1;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * Acts as the tab bar handler (back, next and popup options), the network listener (onResponse)
 * and the receiver of extended popup results, so all of the screen's callbacks arrive on this one
 * instance.
 */
public class FragmentMeetmeProfileNew extends Fragment implements TabButtonControl, NetworkInterface, FragmentControl, FragmentControlExtends {

   /**
    * Whichever template builder runs creates both text views, and the matching cargarInfo method
    * fills them. The disclaimer is attached to layoutFondo only after the buttons, so it sits
    * below them.
    */
   private TextView textComplete, textDisclaimer;
   /**
    * layoutFondo is the container both templates create and inflaBotones fills. layoutButtons
    * starts null, is created by the first inflaBotones call, and is cleared and refilled on later
    * calls. Only the SR1 builder sets layoutFondoMargen, and only the Parques builder sets
    * layoutFondoPanel.
    */
   private LinearLayout layoutFondoMargen, layoutFondo, layoutButtons, layoutFondoPanel;
    /**
     * Root view returned by onCreateView and kept so onDestroy can release its drawables. It stays
     * null if the template type matches neither case in cargarTemplate.
     */
    private View view = null;
    /**
     * The spinner shown while a link or unlink request is pending. progressDialogShow replaces it
     * and progressDialogClose dismisses it.
     */
    private ProgressDialog mDialog;

    // Colors
    private static final int COLOR_FACEBOOK = 0xFF3A5795; //Facebook color
    private static final int COLOR_LINKEDIN = 0xFF3085BC; //Linkedin color
    private static final int COLOR_TWITTER = 0xFF559AD7;  //Twitter color
    private static final int COLOR_MANUALLY = 0xFF333333; //off-black color

    /**
     * Walks the root view tree through FuncionesMemory to drop and unbind its drawables, then asks
     * for a garbage collection. It relies on the view field set by onCreateView.
     */
    public void onDestroy() {
        super.onDestroy();
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        System.gc();
    }

    /**
     * Builds the layout for the establishment's template type. It then sets the nav bar to show
     * only its left button, with the logo taken from the given key, and registers the back tab and
     * the analytics screen name before returning the root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        view = cargarTemplate(TemplateType.getTemplateEstablishment());
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.loadLogoWithKey("MEETMEV2_LOGO_NAVBAR_IMAGE");
        NavegacionMenuManager.setBackTabNuevoManager();
        AnalyticsUtils.setScreenAnalytics("Meet Me User Profile", getActivity(), true);
        return view;
    }

    /**
     * Back goes through the app's own navigation stack in Almacen_Navegacion, not through a
     * fragment back stack.
     */
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    /**
     * Next sends the same join request as the complete-later button.
     */
    public void nextTabButtonAction() {
        llamadaJoinMeetme();
    }

    /**
     * Handles the yes/no alerts raised by showAlert. Option 2 is the key showAlert gives the YES
     * label, so NO (1) or any other value does nothing. Unlink branches need a connection; they
     * show the spinner and send UnLinkSocial with the network id and a request number. Link
     * branches only open that network's sync dialog and do not contact the server here.
     */
    public void optionTabButtonAction(String tipo, int option) {
        Log.i("PRUEBA_JSON", "optionTabButtonAction profile edit " + tipo + " " + option);

        if (tipo.equals(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_FACEBOOK)) {
            if (option == 2) {
                if (!Funciones_aux.NoHayConexion(getActivity())) {
                    progressDialogShow();
                    // Request number 45 matches the onResponse branch that stores Facebook as
                    // unlinked. 51 (LinkedIn) and 47 (Twitter) below pair with their own branches
                    // in the same way.
                    new WebServices(getActivity(), this, 0).UnLinkSocial(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK), 45);
                } else {
                    // Offline, no spinner is shown and no request is sent, so nothing is left
                    // waiting for a reply.
                    UtilsSocialFragments.AlertaConnection();
                }
            }
        } else if (tipo.equals(ManagerInterno.TIPO_POUP_SOCIAL_LINK_FACEBOOK)) {
            if (option == 2) {
                Log.d("FACEBOOK", "CARGANDO FacebookLoginDialogFragment");
                FacebookSyncDialogFragment mFacebookLoginDialog = new FacebookSyncDialogFragment();
                // Shown through MenuManager's fragment manager rather than this fragment's own.
                mFacebookLoginDialog.show(MenuManager.getMeFragmentManager(), "tag");
            }
        } else if (tipo.equals(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_LINKEDIN)) {
            if (option == 2) {
                if (!Funciones_aux.NoHayConexion(getActivity())) {
                    progressDialogShow();
                    new WebServices(getActivity(), this, 0).UnLinkSocial(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN), 51);
                } else {
                    UtilsSocialFragments.AlertaConnection();
                }
            }
        } else if (tipo.equals(ManagerInterno.TIPO_POUP_SOCIAL_LINK_LINKEDIN)) {
            if (option == 2) {
                LinkedinSyncDialogFragment f = new LinkedinSyncDialogFragment();
                // The LinkedIn dialog is given the activity as context before it is shown.
                f.setContext(getActivity());
                f.show(MenuManager.getMeFragmentManager(), "tag");
            }
        } else if (tipo.equals(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_TWITTER)) {
            if (option == 2) {
                if (!Funciones_aux.NoHayConexion(getActivity())) {
                    progressDialogShow();
                    new WebServices(getActivity(), this, 0).UnLinkSocial(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_TWITTER), 47);
                } else {
                    UtilsSocialFragments.AlertaConnection();
                }
            }
        } else if (tipo.equals(ManagerInterno.TIPO_POUP_SOCIAL_LINK_TWITTER)) {
            if (option == 2) {
                try {
                    final TwitterLoginDialogFragment mTwitterFragment = new TwitterLoginDialogFragment();
                    mTwitterFragment.setContext(getActivity());
                    // The Twitter dialog receives the JSON text {"onlyLogin":true} through
                    // setInfo. If building the JSON throws, the dialog is not shown.
                    JSONObject mJSONObject = new JSONObject();
                    mJSONObject.put("onlyLogin", true);
                    mTwitterFragment.setInfo(mJSONObject.toString());
                    mTwitterFragment.show(MenuManager.getMeFragmentManager(), "mTwitterFragment");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Type 7 builds the Parques layout and type 4 the SR1 layout. Each pair builds the views first
     * and fills them second, because the info step writes into the fields the builder has just
     * set. Any other type builds nothing and returns null.
     */
    public View cargarTemplate(int tipo) {
        View view = null;
        switch (tipo) {
            case 7:
                view = cargarTemplateParques();
                cargarInfoTemplateParques();
                break;
            case 4:
                view = cargarTemplateSR1();
                cargarInfoTemplateSR1();
                break;
        }
        return view;
    }

    /**
     * Nests the views as raiz > layoutFondoMargen > layoutFondo > linearInside > linearTextos >
     * textComplete. textDisclaimer is created here, but cargarInfoTemplateSR1 attaches it later so
     * that it follows the buttons.
     */
    public View cargarTemplateSR1() {
        LinearLayout raiz = new LinearLayout(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        raiz.setLayoutParams(params);

        layoutFondoMargen = new LinearLayout(getActivity());
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutFondoMargen.setOrientation(LinearLayout.VERTICAL);
        layoutFondoMargen.setLayoutParams(params);

        raiz.addView(layoutFondoMargen);

        // The minimum height keeps the background at 90% of screen height even when the content is
        // shorter. On a 1920px-tall screen that is 1728px, the same height the background image is
        // requested at in cargarInfoTemplateSR1.
        layoutFondoMargen.setMinimumHeight((int) (Utils.getHeightDevice(getActivity()) * 0.9));
        layoutFondo = new LinearLayout(getActivity());
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A 3% margin on every side, for example 32px on a 1080px-wide screen (1080 × 0.03 = 32.4,
        // truncated).
        int margen = (int) (Utils.getWidthDevice(MenuManager.getMe())* 0.03);
        params.setMargins(margen, margen, margen, margen);
        layoutFondo.setOrientation(LinearLayout.VERTICAL);
        layoutFondo.setLayoutParams(params);

        layoutFondoMargen.addView(layoutFondo);
        LinearLayout linearInside = new LinearLayout(getActivity());
        linearInside.setOrientation(LinearLayout.VERTICAL);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        linearInside.setLayoutParams(params);
        layoutFondo.addView(linearInside);

        LinearLayout linearTextos = new LinearLayout(getActivity());
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearTextos.setLayoutParams(params);
        linearTextos.setOrientation(LinearLayout.VERTICAL);
        linearInside.addView(linearTextos);

        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, (int) (Utils.getHeightDevice(getActivity()) * 0.02), 0, 0);

        textComplete = new TextView(getActivity());
        // This setMargins replaces the one two lines up, so textComplete ends up with 1% of screen
        // height above and below it (19px on a 1920px screen).
        params.setMargins(0, (int) (Utils.getHeightDevice(getActivity()) * 0.01), 0, (int) (Utils.getHeightDevice(getActivity()) * 0.01));
        textComplete.setLayoutParams(params);
        linearTextos.addView(textComplete);

        textDisclaimer = new TextView(getActivity());
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The disclaimer gets a top gap of 5% of screen height (96px on 1920px) to separate it
        // from the buttons above it.
        params.setMargins(0, (int) (Utils.getHeightDevice(getActivity()) * 0.05), 0, 0);
        textDisclaimer.setLayoutParams(params);

        return raiz;
    }

    /**
     * Loads the background image into layoutFondoMargen at full width by 90% of height, sets both
     * texts with their SR1 font keys, builds the buttons and finally appends the disclaimer.
     */
    public void cargarInfoTemplateSR1() {
        Funciones_Utilidades.Obtener_Image_Template(getActivity(), layoutFondoMargen, 2, "MAIN_BACKGROUND_MEETME_PROFILE_IMAGE", Utils.getTamanioImageDownload(1, getActivity()), (Utils.getWidthDevice(getActivity())), (int) (Utils.getHeightDevice(getActivity()) * 0.9), 0, 0);

        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "TEXT1_MEETME_PROFILE"), getActivity(), "REGISTER_MEETMEV2_REGISTER_SCREEN_FONT", textComplete, 4, Gravity.CENTER, 0, 0, 0, 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "TEXT3_MEETME_PROFILE"), getActivity(), "DISCLAIMER_MEETMEV2_REGISTER_SCREEN_FONT", textDisclaimer, 4, Gravity.LEFT, 0, 0, 0, 0);
        inflaBotones();

        // On the main thread runOnUiThread runs inflaBotones' body at once, so layoutButtons is
        // already in layoutFondo when this line runs, and the disclaimer is added after it.
        layoutFondo.addView(textDisclaimer);
    }

    /**
     * Runs on a new background thread. If a connection exists it creates a WebServices bound to
     * this fragment with flag 1; otherwise it shows the NO_CONNECTION toast.
     */
    public void llamadaSignOutMeetme() {
        new Thread() {
            public void run() {
                if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {
                    new WebServices(MenuManager.getMe(), FragmentMeetmeProfileNew.this, 1);
                } else {
                    FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                }
            }
        }.start();
    }

    /**
     * Builds the five buttons on the UI thread. Because the first call creates layoutButtons and
     * later calls clear it, repeated calls rebuild the column instead of stacking duplicates.
     * Stored user info decides whether the manual button or the complete-later button shows. All
     * five views share one click listener, and every click ends by calling this method again.
     * Exceptions from the whole block are caught and ignored.
     */
    public void inflaBotones() {
        try {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                public void run() {
                    final MenuManager miActivity = MenuManager.getMe();
                    if (layoutButtons != null)
                        layoutButtons.removeAllViews();
                    else {
                        layoutButtons = new LinearLayout(getActivity());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutButtons.setLayoutParams(params);
                        layoutButtons.setOrientation(LinearLayout.VERTICAL);
                        layoutButtons.setGravity(Gravity.CENTER_HORIZONTAL);
                        layoutFondo.addView(layoutButtons);
                    }

                    // Social state is initialised again before each rebuild, so the status reads
                    // below use fresh data.
                    UtilsSocialFragments.initUserSocialFragment(getActivity());
                    // True when there is no stored user info or when its name is null or empty.
                    // For example, a stored name "" shows the manual button and hides
                    // complete-later, while any non-empty name does the reverse.
                    boolean showManuallyButton = false;

                    User_Info userInfo = null;
                    userInfo = FuncionesNodes.loadUserInfoFromShared(getActivity());

                    if (userInfo!=null) {
                        userInfo.getgender();
                        String name = userInfo.getname();
                        if (name==null) {
                            showManuallyButton = true;
                            Log.d("skipable", "no name");
                        } else if (name.length()==0) {
                            showManuallyButton = true;
                            Log.d("skipable", "no name");
                        } else {
                            Log.d("skipable", "everything okay");
                        }
                    }
                    else {
                        showManuallyButton = true;
                        Log.d("skipable", "null userinfo");
                    }

                    // The ids 1, 2 and 4 are also passed to EnableSocialRed in the click listener,
                    // so each button and its click handling must keep the same id.
                    final View viewFacebook = getSocialView(COLOR_FACEBOOK, "Facebook", "FACEBOOK_BUTOON_MEETMEV2_REGISTER_SCREEN_FONT", ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK, miActivity, 1);
                    final View viewTwitter = getSocialView(COLOR_TWITTER, "Twitter", "TWITTER_BUTOON_MEETMEV2_REGISTER_SCREEN_FONT", ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, miActivity, 2);
                    final View viewLinkedin = getSocialView(COLOR_LINKEDIN, "LinkedIn", "LINKEDIN_BUTOON_MEETMEV2_REGISTER_SCREEN_FONT", ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, miActivity, 4);
                    // The manual button passes no preference key and id -1, so the EnableSocialRed
                    // override in getSocialView does not apply to it.
                    final View viewManually = getSocialView(COLOR_MANUALLY, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MANUALLY"), "MANUALLY_BUTTON_MEETMEV2_REGISTER_SCREEN_FONT", null, miActivity, -1);
                    // Passing 0xFF000000 as the border colour gives the complete-later button a
                    // black 1px frame (see getViewSkip).
                    final View viewSkip = getViewSkip(0xFF000000, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "COMPLETE_LATER"), "COMPLETE_LATER_MEETMEV2_REGISTER_SCREEN_FONT");

                    //Ocultamos y mostramos los botones manuallyButton y skipButton
                    viewManually.setVisibility(showManuallyButton ? View.VISIBLE : View.INVISIBLE);
                    viewSkip.setVisibility(showManuallyButton ? View.INVISIBLE : View.VISIBLE);

                    // The listener compares the clicked view by identity with the five views of
                    // this build. Each rebuild creates new views and a new listener, so the
                    // comparisons always refer to the current set.
                    final View.OnClickListener listener = new View.OnClickListener() {
                        public void onClick(View v) {
                            int status; // 0 = no; 1 = si;
                            if (v == viewFacebook) {
                                final SharedPreferences sp = getActivity().getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK, Context.MODE_MULTI_PROCESS);
                                status = sp.getInt("status", 0);
                                // Status is the stored "status" int (0 when missing), forced to 1
                                // when EnableSocialRed reports the network as enabled. A status of
                                // 1 asks to unlink; anything else asks to link.
                                status = (Funciones_Perfil_Register_Social_SR1.EnableSocialRed(getActivity(), 1) ? 1 : status);
                                if (status == 1) {
                                    showAlert(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_FACEBOOK, "WANT_UNLINK_FACEBOOK_PROFILE");
                                } else {
                                    showAlert(ManagerInterno.TIPO_POUP_SOCIAL_LINK_FACEBOOK, "WANT_LINK_FACEBOOK_PROFILE");
                                }
                            } else if (v == viewTwitter) {
                                final SharedPreferences sp = getActivity().getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, Context.MODE_MULTI_PROCESS);
                                status = sp.getInt("status", 0);
                                status = (Funciones_Perfil_Register_Social_SR1.EnableSocialRed(getActivity(), 2) ? 1 : status);
                                if (status == 1) {
                                    showAlert(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_TWITTER, "WANT_UNLINK_TWITTER_PROFILE");
                                } else {
                                    showAlert(ManagerInterno.TIPO_POUP_SOCIAL_LINK_TWITTER, "WANT_LINK_TWITTER_PROFILE");
                                }
                            } else if (v == viewLinkedin) {
                                final SharedPreferences sp = getActivity().getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);
                                status = sp.getInt("status", 0);
                                status = (Funciones_Perfil_Register_Social_SR1.EnableSocialRed(getActivity(), 4) ? 1 : status);

                                String access_token = sp.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN, "");
                                String request_secret = sp.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET, "");

                                // LinkedIn also requires the stored access token and secret to
                                // pass Utils.checkStr. A status of 1 without them offers linking
                                // again rather than unlinking.
                                if (status == 1 && Utils.checkStr(access_token) && Utils.checkStr(request_secret)) {
                                    showAlert(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_LINKEDIN, "WANT_UNLINK_LINKEDIN_PROFILE");
                                } else {
                                    showAlert(ManagerInterno.TIPO_POUP_SOCIAL_LINK_LINKEDIN, "WANT_LINK_LINKEDIN_PROFILE");
                                }
                            } else if (v == viewManually) {

                            } else if (v == viewSkip) {
                                //logica skipButton
                                llamadaJoinMeetme();
                            }
                            // Rebuilding here only re-reads the state from before the alert is
                            // answered. onResponse rebuilds again once a link or unlink reply
                            // arrives.
                            inflaBotones();
                        }
                    };

                    // The array order is the on-screen order, top to bottom.
                    View [] buttons = {viewFacebook, viewTwitter, viewLinkedin, viewManually, viewSkip};

                    for (View view : buttons) {
                        view.setOnClickListener(listener); // Set the same listener to all buttons
                        layoutButtons.addView(view);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Makes a bordered button: the outer layout is 80% of screen width by 10% of height, with a 4%
     * top margin, and is painted in the border colour. A child 2px smaller is centred inside it,
     * leaving a 1px frame, and turns from white to light grey while pressed. On a 1080×1920 screen
     * the outer layout is 864×192, the inner one 862×190, and the top margin is 76px.
     */
    private View getViewSkip(int contorno, String skip, String cCode) {
        int anchoTotal = Utils.getWidthDevice(getActivity());
        int altoTotal = Utils.getHeightDevice(getActivity());
        final int width = (int) (anchoTotal * 0.8);
        final int height = (int) (altoTotal * 0.1);

        RelativeLayout layout = new RelativeLayout(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.topMargin = (int) (altoTotal * 0.04);
        layout.setLayoutParams(params);
        layout.setBackgroundColor(contorno);

        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFFCCCCCC));
        states.addState(new int[]{ }, new ColorDrawable(0xFFFFFFFF));

        RelativeLayout lineaHorizontal = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams masParams = new RelativeLayout.LayoutParams(width - 2, height - 2);
        lineaHorizontal.setBackgroundDrawable(states);
        masParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        lineaHorizontal.setLayoutParams(masParams);
        layout.addView(lineaHorizontal);

        TextView tituloText = new TextView(getActivity());
        RelativeLayout.LayoutParams manyparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        manyparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tituloText.setLayoutParams(manyparams);
        Funciones_Utilidades.Pon_Atributos_texto_Full(skip, getActivity(), cCode, tituloText, 4, Gravity.CENTER, 0, 0, 0, 0);
        lineaHorizontal.addView(tituloText);

        return layout;
    }

    /**
     * Makes a solid button in the network's colour, with the label centred and a check image
     * aligned right. The image is visible only when the network counts as linked, meaning the
     * stored "status" is 1 or EnableSocialRed is true for a real network id.
     */
    private View getSocialView(int button_color, String label, String font_key, final String linked_preference_key, Context context, final int socialNetworkId) {
        //Creamos el color pressed, un poco mas oscuro que el basico
        final int red = Color.red(button_color);
        final int blue = Color.blue(button_color);
        final int green = Color.green(button_color);
        // The pressed shade scales each channel by 0.7 and truncates. For Facebook's 0xFF3A5795
        // the channels are 58, 87 and 149, which become 40, 60 and 104.
        final int button_color_pressed = Color.argb(0xFF, (int)(red * 0.7f), (int)(green * 0.7f), (int)(blue * 0.7f));

        ///Obtener el Ancho y el Alto de la pantalla y sus valores necesarios para el layout y el spacing
        final int anchoTotal = Utils.getWidthDevice(getActivity());
        final int altoTotal = Utils.getHeightDevice(getActivity());
        // On a 1080×1920 screen the button is 864×192, the spacing is 38px (38.4 truncated) and
        // the check image is 75px square (75.6 truncated).
        final int insideAlto = (int) (altoTotal * 0.1);
        final int insideAncho = (int) (anchoTotal * 0.8);
        final int spacing = (int) (altoTotal * 0.02);

        final int sideLength = (int) (anchoTotal * 0.07);

        //Creamos el drawable del boton con los 2 colores de arriba
        StateListDrawable s = new StateListDrawable();
        s.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(button_color_pressed));
        s.addState(new int[]{}, new ColorDrawable(button_color));

        //Creamos el layout y le ponemos las medidas, los margenes y el fondo
        RelativeLayout layout = new RelativeLayout(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(insideAncho, insideAlto);
        // Half the spacing goes above and half below each button, so adjacent buttons end up the
        // full spacing apart (19 + 19 = 38px in the example above).
        params.topMargin = params.bottomMargin = spacing / 2;
        layout.setLayoutParams(params);
        layout.setBackgroundDrawable(s);

        //Creamos el texto de la red social
        TextView tituloText = new TextView(getActivity());
        RelativeLayout.LayoutParams masParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        masParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tituloText.setLayoutParams(masParams);

        final CacheImageView imageSync = new CacheImageView(getActivity());
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(sideLength, sideLength);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        imageParams.rightMargin = spacing;
        imageSync.setLayoutParams(imageParams);
        final int id_imageSync = Utils.getNumberId();
        imageSync.setId(id_imageSync);

        SharedPreferences status_preferences = context.getSharedPreferences(linked_preference_key, Context.MODE_MULTI_PROCESS);
        int status = status_preferences.getInt("status", 0);

        boolean skip_comprobation = socialNetworkId != -1;
        // Both operands of & are evaluated, so EnableSocialRed is also called for the manual
        // button's -1. Its result only counts when the id is not -1.
        if (Funciones_Perfil_Register_Social_SR1.EnableSocialRed(context, socialNetworkId) & skip_comprobation) {
            status = 1;
        }

        Logger.debugSR1_Basic("SOCIAL", label + " STATUS " + status);
        // The check image is downloaded only when linked. When not linked it is INVISIBLE, so the
        // label stays centred in the same place either way.
        if (status == 1) {
            imageSync.setVisibility(View.VISIBLE);
            Funciones_Utilidades.Obtener_Image_Template(getActivity(), imageSync, 8, "CHECK_SYNC_OK_SOCIAL_NETWORK_IMAGE_MEETMEV2", Utils.getTamanioImageDownload(1, getActivity()), sideLength, sideLength, 0, 0);
        } else {
            imageSync.setVisibility(View.INVISIBLE);
        }

        layout.addView(tituloText);
        layout.addView(imageSync);
        Funciones_Utilidades.Pon_Atributos_texto_Full(label, getActivity(), font_key, tituloText, 4, Gravity.CENTER, 0, 0, 0, 0);
        return layout;
    }

    /**
     * Posts to the UI thread an AlertSR1 tagged with tipo and titled by the string for key_title.
     * Its options map "1" to NO and "2" to YES; those keys are the option values
     * optionTabButtonAction tests. Any exception is swallowed and no alert appears.
     */
    private void showAlert(final String tipo, final String key_title) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                try {
                    final AlertSR1 mRegisterManuallySocialDialog = new AlertSR1();
                    TreeMap<String, String> opciones = new TreeMap<String, String>();
                    opciones.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
                    opciones.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
                    mRegisterManuallySocialDialog.init(getActivity(), tipo, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(getActivity(), key_title), 0, 0, opciones);
                    mRegisterManuallySocialDialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                } catch (Exception e) {
                    //Do nothing
                }
            }
        });
    }

    public void progressDialogShow() {
        // Closing first keeps mDialog pointing at the only spinner on screen, so a later close
        // cannot leave an older one showing.
        progressDialogClose();
        try {
            mDialog = new ProgressDialog(getActivity(), R.style.DialogTransparenteHolo);
            mDialog.setIndeterminate(true);
            mDialog.show();
        } catch (Exception e) {
            //No hago nada
        }
    }

    /**
     * Does nothing when mDialog is null or not showing. Exceptions from dismiss are printed, not
     * thrown.
     */
    public void progressDialogClose() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Option 0 shows the sync error alert whatever the tipo is. Otherwise the option value is sent
     * as the network id string to LinkSocial, together with the "id" read from the info JSON. The
     * request numbers 46, 52 and 48 match the link branches in onResponse.
     */
    public void optionTabButtonActionExtends(String tipo, int option, String info) {
        Log.i("PRUEBA_JSON", "optionTabButtonActionExtends profile edit " + tipo + " " + option);
        if (option == 0) {
            UtilsSocialFragments.ShowAlert(ManagerInterno.TIPO_POUP_SOCIAL_LINK_GOOGLE_PLUS, Funciones_Utilidades.Obtener_String_Key(getActivity(), "ERROR_SYNC_SOCIAL"));
        } else if (tipo.equals(ConstantesSocial.FACEBOOK_SYNC_INFO)) {
            Log.d("FACEBOOK", "LA INFO RECIBIDA AL FRAGMENTO ES: " + info);

            if (!Funciones_aux.NoHayConexion(getActivity())) {
                //Inicializa el webServices para que al terminar mande el resultado a este fragmento.
                //el webService para esto es LinkSocial
                WebServices services = new WebServices(getActivity(), this, 0);
                try {
                    JSONObject json = new JSONObject(info);
                    services.LinkSocial(String.valueOf(option), json.getString("id"), json, 46);
                    // The spinner appears only after LinkSocial returns. If the info is not valid
                    // JSON or lacks "id", the catch skips both the request and the spinner.
                    progressDialogShow();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                UtilsSocialFragments.AlertaConnection();
            }
        } else if (tipo.equals(ConstantesSocial.LINKEDIN_SYNC_INFO)) {

            if (!Funciones_aux.NoHayConexion(getActivity())) {
                WebServices services = new WebServices(getActivity(), this, 0);
                try {
                    JSONObject linkedin_json_info = new JSONObject(info);
                    // LinkedIn info nests the profile under "person". getString returns its text
                    // form whether it is stored as a string or as an object, and that text is
                    // parsed again. For example, {"person":{"id":"abc"}} yields the id "abc".
                    JSONObject json = new JSONObject(linkedin_json_info.getString("person"));
                    services.LinkSocial(String.valueOf(option), json.getString("id"), json, 52);
                    progressDialogShow();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                UtilsSocialFragments.AlertaConnection();
            }

        } else if (tipo.equals(ConstantesSocial.TWITTER_SYNC_INFO)) {
            Log.d("FACEBOOK", "LA INFO RECIBIDA AL FRAGMENTO ES: " + info);

            if (!Funciones_aux.NoHayConexion(getActivity())) {
                //Inicializa el webServices para que al terminar mande el resultado a este fragmento.
                //el webService para esto es LinkSocial
                WebServices services = new WebServices(getActivity(), this, 0);
                try {
                    JSONObject json = new JSONObject(info);
                    services.LinkSocial(String.valueOf(option), json.getString("id"), json, 48);
                    progressDialogShow();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                UtilsSocialFragments.AlertaConnection();
            }
        }
    }

    /**
     * Runs the connectivity check and the join request on a new background thread, with this
     * fragment as the listener and flag 1. No spinner is shown for this request. Offline, it shows
     * the NO_CONNECTION toast instead.
     */
    public void llamadaJoinMeetme() {
        new Thread() {
            public void run() {
                if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {
                    new WebServices(MenuManager.getMe(), FragmentMeetmeProfileNew.this, 1).joinMeetme();
                } else {
                    FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                }
            }
        }.start();
    }

    public void onResponse(int code, String contenido, int notificacion_id) {
        Logger.debugEntire("onresponse fragment user " + notificacion_id + " :" + contenido);

        // Strips a trailing "null" from the reply text. For example, {"success":true}null becomes
        // {"success":true}. A reply of exactly "null" (length 4) is left as is.
        if (contenido.length() > 4 && contenido.substring(contenido.length() - 4, contenido.length()).equals("null")) {
            contenido = contenido.substring(0, contenido.length() - 4);
        }

        // A nonzero code means the call itself failed. The spinner is closed, the toast is shown
        // and no reply is handled.
        if (code != 0) {
            progressDialogClose();
            FuncionesUtils.createToast(getActivity(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(getActivity(), "ERROR_SOCIAL_CONNECTION_SERVER"));
        } else {

            // On a successful 38 reply, the navigation stack is cleared before screen 978 is
            // pushed, so the new entry is the only one on it. A failed reply shows the toast and
            // returns before any later step.
            if (notificacion_id == 38) {
                boolean success = UtilsLoginAndUpdate.getSuccess(contenido);
                if (!success) {
                    //Alert
                    FuncionesUtils.createToast(getActivity(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(getActivity(), "ERROR_SOCIAL_CONNECTION_SERVER"));
                    return;
                }
                Almacen_Navegacion.Limpiar_Array();
                TreeMap<String, String> map = new TreeMap<String, String>();
                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(978, 0, map)); // Adds a move to the stack
                ManagerInterno.show(978, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(978));
            } else if (notificacion_id == 39) {
                // On a successful 39 reply, the screen steps back through the navigation stack. A
                // failure toasts and returns early, as with 38.
                boolean success = UtilsLoginAndUpdate.getSuccess(contenido);
                if (!success) {
                    //Alert
                    FuncionesUtils.createToast(getActivity(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(getActivity(), "ERROR_SOCIAL_CONNECTION_SERVER"));
                    return;
                }
                Almacen_Navegacion.Back_Navegation_View();
            }
            // Reached after a successful 38 or 39 and for every other request number.
            progressDialogClose();
            Log.d("TWITTER", "*******************CONTENIDO DEL SOCIAL ES: " + contenido);
            // A second trim. A reply ending in "nullnull" loses one "null" at the top of the
            // method and the other here.
            if (contenido.length() > 4 && contenido.substring(contenido.length() - 4, contenido.length()).equals("null")) {
                contenido = contenido.substring(0, contenido.length() - 4);
            }
            if (code == 0) {

                // Each link branch (46, 48, 52) stores status 1 and makes that network's photo the
                // preferred one. Each unlink branch (45, 47, 51) stores status 0 and returns the
                // preference to KEY_PREF_USER_PHOTO. Every one of these branches then refreshes
                // the switch, the social info from the reply and the user photo.
                if (notificacion_id == 46) {
                    UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(getActivity(), "SOCIAL_INTEGRATION_OK"));
                    //Guardar info en shared preferences
                    UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK, "", 1);
                    //Actualizar el switch
                    UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK, ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_FACE);
                    // Guardar la foto de usuario preferida
                    UtilsPhotoUserFb.setLastPreferencePhoto(getActivity(), ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK);
                    UtilsSocialFragments.ActualizarInfoSocialNetworks(contenido);
                    // Actualizar la imagen del user
                    UtilsPhotoUserFb.actualizaPhotoImage();
                } else if (notificacion_id == 45) {
                    UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(getActivity(), "DATA_REMOVED_SUCCESSFULLY"));
                    //Guardar info en shared preferences
                    UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK, "", 0);
                    //Actualizar el switch
                    UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK, ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_FACE);
                    // actualizar la imagen por defecto
                    UtilsPhotoUserFb.setLastPreferencePhoto(getActivity(), ConstantesSocial.KEY_PREF_USER_PHOTO);
                    UtilsSocialFragments.ActualizarInfoSocialNetworks(contenido);
                    // Actualizar la imagen del user
                    UtilsPhotoUserFb.actualizaPhotoImage();

                } else if (notificacion_id == 48) {
                    UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(getActivity(), "SOCIAL_INTEGRATION_OK"));
                    //Guardar info en shared preferences
                    UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, "", 1);
                    //Actualizar el switch
                    UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_TWITTER);
                    UtilsPhotoUserFb.setLastPreferencePhoto(getActivity(), ConstantesSocial.KEY_PREF_SOCIAL_TWITTER);
                    UtilsSocialFragments.ActualizarInfoSocialNetworks(contenido);
                    // Actualizar la imagen del user
                    UtilsPhotoUserFb.actualizaPhotoImage();
                } else if (notificacion_id == 47) {
                    UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(getActivity(), "DATA_REMOVED_SUCCESSFULLY"));
                    //Guardar info en shared preferences
                    UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, "", 0);
                    //Actualizar el switch
                    UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_TWITTER);
                    UtilsPhotoUserFb.setLastPreferencePhoto(getActivity(), ConstantesSocial.KEY_PREF_USER_PHOTO);
                    UtilsSocialFragments.ActualizarInfoSocialNetworks(contenido);
                    // Actualizar la imagen del user
                    UtilsPhotoUserFb.actualizaPhotoImage();

                } else if (notificacion_id == 52) {
                    UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(getActivity(), "SOCIAL_INTEGRATION_OK"));
                    UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, "", 1);
                    UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_LINKEDIN);
                    UtilsPhotoUserFb.setLastPreferencePhoto(getActivity(), ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN);
                    UtilsSocialFragments.ActualizarInfoSocialNetworks(contenido);
                    // Actualizar la imagen del user
                    UtilsPhotoUserFb.actualizaPhotoImage();
                } else if (notificacion_id == 51) {
                    UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(getActivity(), "DATA_REMOVED_SUCCESSFULLY"));
                    //Guardar info en shared preferences
                    UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, "", 0);
                    //Actualizar el switch
                    UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_LINKEDIN);
                    UtilsPhotoUserFb.setLastPreferencePhoto(getActivity(), ConstantesSocial.KEY_PREF_USER_PHOTO);
                    UtilsSocialFragments.ActualizarInfoSocialNetworks(contenido);
                    // Actualizar la imagen del user
                    UtilsPhotoUserFb.actualizaPhotoImage();
                }

                if (code != 0) {
                    FuncionesUtils.createToast(getActivity(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(getActivity(), "ERROR_SOCIAL_CONNECTION_SERVER"));
                    return;
                } else if (notificacion_id == 18) {
                    // A successful 18 reply is stored whole as meetme_profile in the
                    // meetme_shared_new_manager preferences. It then opens an OK popup of type
                    // TIPO_POUP_OK_GENERIC_MEETME_IN, whose OK key "1"
                    // opcionesButtonsDialogMeetmeIn handles.
                    boolean success = UtilsLoginAndUpdate.getSuccess(contenido);
                    if (!success) {
                        //Alert
                        FuncionesUtils.createToast(getActivity(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(getActivity(), "ERROR_SOCIAL_CONNECTION_SERVER"));
                        return;
                    }

                    Funciones_aux.insertaVariosElementosShared(getActivity(), "meetme_shared_new_manager", "meetme_profile", contenido, 0);

                    AlertSR1 popupsr1 = new AlertSR1();
                    TreeMap<String, String> opcionesButtons = new TreeMap<String, String>();
                    opcionesButtons.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
                    String key_messages = "MEETME_SIGNED_IN_SUCCESSFULLY";
                    // The message key is resolved twice: the string found for key_messages is
                    // itself used as the key of a second lookup.
                    popupsr1.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC_MEETME_IN, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), key_messages)), 0, 0, opcionesButtons);
                    popupsr1.show(MenuManager.getMeFragmentManager(), "alert_dialog");

                }
                // Rebuilding the buttons makes the check marks and the manual/skip choice reflect
                // what the branches above just stored.
                inflaBotones();
            } else {
                UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(getActivity(), "ERROR_SOCIAL_CONNECTION_SERVER"));

            }

        }
    }

    /**
     * Static, so it can be called without an instance of this fragment. Option 1 is the "1" key
     * given to the OK button in onResponse. It clears the navigation stack, leaving screen 979 as
     * its only entry, then shows that screen.
     */
    public static void opcionesButtonsDialogMeetmeIn(String tipo, int option) {
        if (tipo.equals(ManagerInterno.TIPO_POUP_OK_GENERIC_MEETME_IN)) {
            if (option == 1) {
                Almacen_Navegacion.Limpiar_Array();
                TreeMap<String, String> map = new TreeMap<String, String>();
                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(979, 0, map)); // Adds a move to the stack
                ManagerInterno.show(979, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(979));
            }
        }
    }

    /**
     * Nests the views as raiz > layoutFondoPanel (outer panel margins) > layoutPanelInside (inner
     * margins, with the bottom taken from the double variant) > layoutFondo > linearInside >
     * linearTextos > textComplete. Unlike SR1, the background image is painted over the whole
     * screen through the side menu class rather than onto a view created here.
     */
    public View cargarTemplateParques() {
        //Creamos layout principal que realmente es como si fuera el raiz
        LinearLayout raiz = new LinearLayout(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        raiz.setLayoutParams(params);

        raiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //No hacemos nada para que el fondo no responda a los clicks.
            }
        });

        int left=Utils.getMargenWidthParksPanelInside(getActivity());
        int top=Utils.getMargenHeightParksPanelInside(getActivity());
        // Horizontal inner margins are symmetric, so the right margin reuses the left value.
        int right=left;
        int bottom=Utils.getMargenHeightDoubleBottomParksPanelInside(getActivity());

        layoutFondoPanel = new LinearLayout(getActivity());
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(Utils.getTamanioMargenWidthParksPanel(getActivity()), Utils.getTamanioMargenHeightParksPanel(getActivity()),
                Utils.getTamanioMargenWidthParksPanel(getActivity()), Utils.getTamanioMargenHeightParksPanel(getActivity()));
        layoutFondoPanel.setLayoutParams(params);
        layoutFondoPanel.setOrientation(LinearLayout.VERTICAL);

        LinearLayout layoutPanelInside = new LinearLayout(getActivity());
        LinearLayout.LayoutParams paramsInside = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        paramsInside.setMargins(left, top, right, bottom);
        // This call writes the same values again to the params already given to layoutFondoPanel.
        // layoutPanelInside uses paramsInside.
        params.setMargins(Utils.getTamanioMargenWidthParksPanel(getActivity()), Utils.getTamanioMargenHeightParksPanel(getActivity()),
                Utils.getTamanioMargenWidthParksPanel(getActivity()), Utils.getTamanioMargenHeightParksPanel(getActivity()));
        layoutPanelInside.setLayoutParams(paramsInside);
        layoutPanelInside.setOrientation(LinearLayout.VERTICAL);

        layoutFondo = new LinearLayout(getActivity());
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int margen = (int) (Utils.getWidthDevice(MenuManager.getMe())* 0.03);
        params.setMargins(margen, margen, margen, margen);
        layoutFondo.setOrientation(LinearLayout.VERTICAL);
        layoutFondo.setLayoutParams(params);

        layoutPanelInside.addView(layoutFondo);
        layoutFondoPanel.addView(layoutPanelInside);

        raiz.addView(layoutFondoPanel);

        LinearLayout linearInside = new LinearLayout(getActivity());
        linearInside.setOrientation(LinearLayout.VERTICAL);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        linearInside.setLayoutParams(params);
        layoutFondo.addView(linearInside);

        LinearLayout linearTextos = new LinearLayout(getActivity());
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearTextos.setLayoutParams(params);
        linearTextos.setOrientation(LinearLayout.VERTICAL);
        linearInside.addView(linearTextos);

        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, (int) (Utils.getHeightDevice(getActivity()) * 0.005), 0, 0);

        textComplete = new TextView(getActivity());
        textComplete.setGravity (Gravity.CENTER | Gravity.LEFT);
        // This setMargins replaces the 0.5% top margin set just above, leaving 1% of screen height
        // above and below textComplete.
        params.setMargins(0, (int) (Utils.getHeightDevice(getActivity()) * 0.01), 0, (int) (Utils.getHeightDevice(getActivity()) * 0.01));
        textComplete.setLayoutParams(params);
        linearTextos.addView(textComplete);

        textDisclaimer = new TextView(getActivity());
        textDisclaimer.setGravity (Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, (int) (Utils.getHeightDevice(getActivity()) * 0.01), 0, 0);
        textDisclaimer.setLayoutParams(params);

        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_MEETME_PROFILE_IMAGE");

        return raiz;
    }

    /**
     * Sizes the panel background to the panel map dimensions from Utils and fills both texts with
     * the Parques font keys. It then builds the buttons and appends the disclaimer last, so the
     * disclaimer follows them for the same reason as in cargarInfoTemplateSR1.
     */
    public void cargarInfoTemplateParques() {
        int anchoPanel = Utils.getWidthPanelMap(getActivity());
        int altoPanel = Utils.getHeightPanelMap(getActivity());

        // Panel
        Funciones_Utilidades.Obtener_Image_Template(getActivity(), layoutFondoPanel, 2, "MEETME_PANEL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, getActivity()), anchoPanel, altoPanel, 0, 0);

        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "TEXT1_MEETME_PROFILE"), getActivity(), "TEXT_COMPLETE_YOUR_PROFILE_MEETME_PROFILE_FONT", textComplete, 4, Gravity.CENTER | Gravity.LEFT, 0, 0, 0, 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "TEXT3_MEETME_PROFILE"), getActivity(), "TEXT_LEGAL_NOTE_MEETME_PROFILE_FONT", textDisclaimer, 4, Gravity.CENTER, 0, 0, 0, 0);

        inflaBotones();

        layoutFondo.addView(textDisclaimer);
    }
}
