/*
 * Builds a profile-editing screen entirely in code and keeps its edits in fields until they are
 * saved. The screen has an avatar with a translucent round overlay that opens a photo dialog, an
 * editable name row, rows that open gender, birthday and country pickers, and rows showing and
 * toggling the Facebook, Twitter and LinkedIn link state. Popup answers come back through
 * optionTabButtonAction (yes/no link or unlink prompts) and optionTabButtonActionExtends (picker
 * results and social sync data); both update the current* fields or start a WebServices request.
 * Replies arrive in onResponse, keyed by request code, and updateSocialRows repaints every row
 * from the current* fields and the social preferences. initRows must seed those fields before the
 * first updateSocialRows call, which is the order loadTemplateSR1 uses.
 */
package smart.resortuno.meetme.controller.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.dialogs.AlertDialogPhotoUtils;
import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUser;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.meetme.UtilsMeetme;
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
import smart.resortuno.views.Utils_componets_View;
import smart.resortuno.webservices.WebServices;

public class FragmentMeetmeProfileEdit extends Fragment implements TabButtonControl, NetworkInterface, FragmentControl, FragmentControlExtends {
    private View view = null;
    /**
     * Set in onCreateView from TemplateType; cargarTemplate builds a layout only for 4 or 7, and
     * any other value leaves onCreateView returning a null view.
     */
    private int idTemplate;
    /**
     * User snapshot read in onCreateView; initRows copies birthdate, country, gender and name from
     * it, so it must be loaded before cargarTemplate runs.
     */
    private User_Info info;
    /**
     * Shows the user photo and is refreshed by UtilsPhotoUserFb.actualizaPhotoImage in
     * updateSocialRows; it is also the target view handed to the photo dialog.
     */
    private CacheImageView imageViewUser;
    /**
     * Same square as imageViewUser and stacked on top of it; it carries the round translucent mask
     * and its click opens the photo dialog.
     */
    private CacheImageView imageViewEdit;

    /**
     * The click listener compares a tapped view by identity against each row's parentView, and
     * updateSocialRows writes the connected or not-connected label into contentTextView.
     */
    private Row rowFacebook;
    private Row rowTwitter;
    private Row rowLinkedin;

    /**
     * Its contentTextView is an EditText, and llamadaSaveMeetme reads the name from it at save
     * time.
     */
    private Row rowName;
    private Row rowGender;
    private Row rowAge;
    private Row rowCountry;

    /**
     * Expected as "yyyy-MM-dd", the pattern updateSocialRows parses to show the age; seeded from
     * info, replaced by the birthday picker result, sent with the save.
     */
    private String currentBirthdate;
    /**
     * Passed as the region argument of new Locale("", code) to get a display name, so it must not
     * be null when updateSocialRows runs.
     */
    private String currentCountry;
    /**
     * Displayed as MALE when 0 and as FEMALE for any other value.
     */
    private int currentGender;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops drawable references across the view tree so that bitmaps held by it can be
        // collected; System.gc only requests a collection.
        FuncionesMemory.nullViewDrawablesRecursive(this.view);
        FuncionesMemory.unbindDrawables(this.view);
        this.view = null;
        System.gc();
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Must come before cargarTemplate, because loadTemplateSR1 calls initRows, which
        // dereferences info.
        info = Funciones_Utilidades.Obtener_Info_User(getActivity());

        // Both supported template ids end up in loadTemplateSR1, so the screen looks the same for
        // either.
        idTemplate = TemplateType.getTemplateEstablishment();
        View v = this.cargarTemplate(container, idTemplate);

        // NAVBAR
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MEET_ME"));

        NavegacionMenuManager.setBackTabNuevoManager();
        AnalyticsUtils.setScreenAnalytics("Meet Me User Profile", this.getActivity(), true);
        return v;
    }

    @Override
    public void nextTabButtonAction() {
    }

    @Override
    public void backTabButtonAction() {
        // Back leaves the screen without saving; edits live only in the fields and views until the
        // save button is used.
        Almacen_Navegacion.Back_Navegation_View();
    }

    /**
     * Receives the answer to the yes/no popups that showAlert opens with typePopup as the option;
     * showAlert puts the YES label under key "2", and only status 2 acts here.
     */
    @Override
    public void optionTabButtonAction(String option, int status) {
        // The unlink branches send a request code (45 Facebook, 51 LinkedIn, 47 Twitter) that
        // onResponse matches to clear that network's saved status and photo preference.
        if (option.equals(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_FACEBOOK) && status == 2) {
            // Unlink
            if (!Funciones_aux.NoHayConexion(getActivity())) {
                // The spinner stays up until onResponse closes it after handling the reply.
                this.progressDialogShow();

                // Passing this as the NetworkInterface routes the reply to onResponse.
                WebServices ws = new WebServices(this.getActivity(), this, 0);
                ws.UnLinkSocial(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK) ,45);
            } else {
                UtilsSocialFragments.AlertaConnection();
            }
        } else if (option.equals(ManagerInterno.TIPO_POUP_SOCIAL_LINK_FACEBOOK) && status == 2) {
            // Linking does not call the server here; the request is sent from
            // optionTabButtonActionExtends when a FACEBOOK_SYNC_INFO option arrives.
            FacebookSyncDialogFragment facebookSyncDialog = new FacebookSyncDialogFragment();
            facebookSyncDialog.show(MenuManager.getMeFragmentManager(), "tag");
        } else if (option.equals(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_LINKEDIN) && status == 2) {
            // Unlink
            if (!Funciones_aux.NoHayConexion(getActivity())) {
                this.progressDialogShow();

                WebServices ws = new WebServices(this.getActivity(), this, 0);
                ws.UnLinkSocial(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN), 51);
            } else {
                UtilsSocialFragments.AlertaConnection();
            }
        } else if (option.equals(ManagerInterno.TIPO_POUP_SOCIAL_LINK_LINKEDIN) && status == 2) {
            // Same pattern for LinkedIn; its sync data arrives as LINKEDIN_SYNC_INFO and is sent
            // with request code 52.
            LinkedinSyncDialogFragment linkedinSyncDialog = new LinkedinSyncDialogFragment();
            linkedinSyncDialog.setContext(this.getActivity());
            linkedinSyncDialog.show(MenuManager.getMeFragmentManager(), "tag");
        } else if (option.equals(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_TWITTER) && status == 2) {
            // Unlink
            if (!Funciones_aux.NoHayConexion(getActivity())) {
                this.progressDialogShow();

                WebServices ws = new WebServices(this.getActivity(), this, 0);
                ws.UnLinkSocial(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_TWITTER), 47);
            } else {
                UtilsSocialFragments.AlertaConnection();
            }
        } else if (option.equals(ManagerInterno.TIPO_POUP_SOCIAL_LINK_TWITTER) && status == 2) {
            try {
                // The Twitter dialog is given {"onlyLogin": true} as its info string; the
                // JSONException from put is checked and only logged, in which case no dialog
                // opens.
                TwitterLoginDialogFragment succDialog2 = new TwitterLoginDialogFragment();
                succDialog2.setContext(this.getActivity());
                JSONObject obj = new JSONObject();
                obj.put("onlyLogin", true);
                succDialog2.setInfo(obj.toString());
                succDialog2.show(MenuManager.getMeFragmentManager(), "mTwitterFragment");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /***** TEMPLATES **** */

    private View cargarTemplate(ViewGroup container, int id) {
        // Returns null for any id other than 4 or 7. Both loadInfo methods end in the empty
        // loadInfoTemplateSR1, so all row content comes from initRows and updateSocialRows inside
        // loadTemplateSR1.
        View view = null;
        switch (id) {

            case 4: {
                view = this.loadTemplateSR1(container);
                this.loadInfoTemplateSR1();
                break;
            }

            case 7: {
                view = this.loadTemplateParques(container);
                this.loadInfoTemplateParques();
                break;
            }
        }
        return view;
    }

    /** TEMPLATE_SR1 **/

    private View loadTemplateSR1(ViewGroup container) {
        // The container must be non-null because its Context builds every view below.
        Context context = container.getContext();

        //Vista padre
        RelativeLayout relativeLayoutVerticalPadre = new RelativeLayout(context);
        ScrollView scrollView = new ScrollView(context);
        LinearLayout contenido = new LinearLayout(context);

        // All sizes are fractions of the screen; for a 1080 width and 1800 usable height the
        // avatar is 291 px (1080 × 0.27 = 291.6), rows are 1026 × 144, the scroll area is 1404
        // tall and the save button 216.
        int widthDevice = Utils.getWidthDevice(context);
        int usableHeight = Utils.getUsableHeight(context);

        FrameLayout frameLayoutMain = new FrameLayout(context);

        TextView saveButton = new TextView(context);

        contenido.setOrientation(LinearLayout.VERTICAL);
        contenido.setGravity(Gravity.CENTER_HORIZONTAL);

        //image user
        int margenRedondel = (int) (widthDevice * 0.270);
        imageViewUser = new CacheImageView(context);
        imageViewEdit = new CacheImageView(context);
        // Only the top overlay takes the click, since it covers the photo view exactly.
        imageViewEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subirFoto();
            }
        });

        RelativeLayout relativeLayoutImageIni = new RelativeLayout(context);

        // One params object is shared by both images; without position rules both sit at the
        // container's top-left, and the one added second (imageViewEdit) draws over the photo.
        RelativeLayout.LayoutParams layoutParamsImage = new RelativeLayout.LayoutParams(margenRedondel, margenRedondel);
        imageViewUser.setLayoutParams(layoutParamsImage);
        imageViewEdit.setLayoutParams(layoutParamsImage);

        int anchoFila = (int) (widthDevice * 0.95);
        int m1 = (int) (usableHeight * 0.08);


        String nameText = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "PROFILE_NAME");
        // Only the name row is built with isNameLayout true, which gives it an EditText instead of
        // a plain value TextView.
        rowName = getFieldUserInfo(anchoFila, m1, context, true, nameText);
        rowGender = getFieldUserInfo(anchoFila, m1, context, false, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "PROFILE_GENDER"));
        rowAge = getFieldUserInfo(anchoFila, m1, context, false, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "AGE"));
        rowCountry = getFieldUserInfo(anchoFila, m1, context, false, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "COUNTRY"));

        // The social row titles are literal strings, while the other titles come from localized
        // keys.
        rowFacebook = getFieldUserInfo(anchoFila, m1, context, false, "Facebook");
        rowTwitter = getFieldUserInfo(anchoFila, m1, context, false, "Twitter");
        rowLinkedin = getFieldUserInfo(anchoFila, m1, context, false, "LinkedIn");

        relativeLayoutImageIni.addView(imageViewUser);
        relativeLayoutImageIni.addView(imageViewEdit);
        // Paints a filled disc the size of the avatar in the given color int, leaving the corners
        // transparent so that only the round area is tinted.
        Bitmap bitmap = this.getCircularBitmapMask(margenRedondel, -1728053248);
        Drawable drawable = new BitmapDrawable(bitmap);
        imageViewEdit.setBackgroundDrawable(drawable);


        // One listener serves six rows and picks the action by comparing the tapped view with each
        // row's parentView; the name row is not registered, so only its EditText reacts to
        // touches.
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == rowGender.parentView) {
                    // The pickers are launched with 0, and the birthday picker also gets the
                    // current birthdate; their results return through
                    // optionTabButtonActionExtends.
                    FuncionesUser.LanchAlertGender(getActivity(), 0);
                } else if (v == rowAge.parentView) {
                    FuncionesUser.launchAlertBirthday(getActivity(), 0, currentBirthdate);
                } else if (v == rowCountry.parentView) {
                    FuncionesUser.LanchAlertCountry(getActivity(), 0);
                } else if (v == rowFacebook.parentView) {
                    this.dialogFacebook();
                } else if (v == rowTwitter.parentView) {
                    this.dialogTwitter();
                } else if (v == rowLinkedin.parentView) {
                    this.dialogLinkedin();
                }
            }

            // The status comes from the "status" preference (default 0) and is forced to 1 when
            // EnableSocialRed reports network 4.
            private void dialogLinkedin() {
                SharedPreferences prefs = getActivity().getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);
                int status = prefs.getInt("status", 0);
                if (Funciones_Perfil_Register_Social_SR1.EnableSocialRed(getActivity(), 4)) {
                    status = 1;
                }
                String token = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN, "");
                String tokenSecret = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET, "");

                // Unlike Twitter and Facebook, LinkedIn offers unlinking only when token and
                // secret also pass Utils.checkStr, whereas updateSocialRows labels the row from
                // status alone.
                if (status == 1 && Utils.checkStr(token) && Utils.checkStr(tokenSecret)) {
                    showAlert(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_LINKEDIN, "WANT_UNLINK_LINKEDIN_PROFILE");
                } else {
                    showAlert(ManagerInterno.TIPO_POUP_SOCIAL_LINK_LINKEDIN, "WANT_LINK_LINKEDIN_PROFILE");
                }
            }

            // Uses network number 2, the same number updateSocialRows uses for the Twitter label,
            // so the prompt matches the shown state.
            private void dialogTwitter() {
                SharedPreferences prefs = getActivity().getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, Context.MODE_MULTI_PROCESS);
                int status = prefs.getInt("status", 0);
                if (Funciones_Perfil_Register_Social_SR1.EnableSocialRed(getActivity(), 2)) {
                    status = 1;
                }
                if (status == 1) {
                    showAlert(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_TWITTER, "WANT_UNLINK_TWITTER_PROFILE");
                } else {
                    showAlert(ManagerInterno.TIPO_POUP_SOCIAL_LINK_TWITTER, "WANT_LINK_TWITTER_PROFILE");
                }
            }

            // Uses network number 1, matching the Facebook label logic in updateSocialRows.
            private void dialogFacebook() {
                SharedPreferences prefs = getActivity().getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK, Context.MODE_MULTI_PROCESS);
                int status = prefs.getInt("status", 0);
                if (Funciones_Perfil_Register_Social_SR1.EnableSocialRed(getActivity(), 1)) {
                    status = 1;
                }
                if (status == 1) {
                    showAlert(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_FACEBOOK, "WANT_UNLINK_FACEBOOK_PROFILE");
                } else {
                    showAlert(ManagerInterno.TIPO_POUP_SOCIAL_LINK_FACEBOOK, "WANT_LINK_FACEBOOK_PROFILE");
                }
            }
        };

        rowGender.parentView.setOnClickListener(clickListener);
        rowAge.parentView.setOnClickListener(clickListener);
        rowCountry.parentView.setOnClickListener(clickListener);
        rowFacebook.parentView.setOnClickListener(clickListener);
        rowTwitter.parentView.setOnClickListener(clickListener);
        rowLinkedin.parentView.setOnClickListener(clickListener);

        // Array order is the top-to-bottom order in the scrolling column.
        View[] rows = new View[]{
                relativeLayoutImageIni,
                rowName.parentView,
                rowGender.parentView,
                rowAge.parentView,
                rowCountry.parentView,
                rowFacebook.parentView,
                rowTwitter.parentView,
                rowLinkedin.parentView
        };


        // addView has to come first: it gives each child LinearLayout params (generated or
        // converted by the parent), which makes the cast on the next line valid.
        for (View row : rows) {
            contenido.addView(row);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) row.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            row.setLayoutParams(layoutParams);
        }

        // A vertical LinearLayout's default params are full width, so narrowing the image
        // container to wrap its content is what lets center gravity center the avatar.
        android.widget.LinearLayout.LayoutParams lpImagen = (android.widget.LinearLayout.LayoutParams) relativeLayoutImageIni.getLayoutParams();
        lpImagen.width = android.widget.LinearLayout.LayoutParams.WRAP_CONTENT;

        FrameLayout.LayoutParams lpFrameContent = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        // The scroll frame takes 78% of the usable height at the top and the save button 12%
        // pinned to the bottom, leaving 10% unused between them.
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(widthDevice, (int) (usableHeight * 0.78));
        RelativeLayout.LayoutParams layoutParamsBtn = new RelativeLayout.LayoutParams(widthDevice, (int) (usableHeight * 0.12));
        layoutParamsBtn.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        relativeLayoutImageIni.setLayoutParams(lpImagen);
        contenido.setLayoutParams(lpFrameContent);
        scrollView.setLayoutParams(layoutParams);
        frameLayoutMain.setLayoutParams(layoutParams4);
        saveButton.setLayoutParams(layoutParamsBtn);

        // The ScrollView gets a single child, the vertical column, which is all a ScrollView
        // accepts.
        frameLayoutMain.addView(scrollView);
        scrollView.addView(contenido);

        relativeLayoutVerticalPadre.addView(frameLayoutMain);
        relativeLayoutVerticalPadre.addView(saveButton);

        String nextString = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SAVE");

        String fontSave = "SAVE_BUTTON_MEETMEV2_EDIT_PROFILE_FONT";
        // The SAVE label and the font and background image are looked up by template keys rather
        // than set directly.
        Funciones_Utilidades.Pon_Atributos_texto_Full(nextString, getActivity(), fontSave, saveButton, 4, Gravity.CENTER, 0, 0, 0, 0);
        String nameImage = "SAVE_BUTTON_MEETMEV2_EDIT_PROFILE_IMAGE";

        Funciones_Utilidades.Obtener_Image_Template_Plus(
                getActivity(),
                saveButton, 4, nameImage,
                Utils.getTamanioImageDownload(1, getActivity()), -1, -1, 0, 0, 3);

        // Saving sends the current field values; nothing is saved automatically when a picker
        // changes a value.
        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                llamadaSaveMeetme();
            }
        });

        // initRows must run first: it fills currentCountry, and new Locale with a null country
        // throws a NullPointerException inside updateSocialRows.
        this.initRows();
        this.updateSocialRows();

        return relativeLayoutVerticalPadre;
    }

    /**
     * Repaints every row, not only the social ones: link labels, photo, country, gender and age.
     * runOnUiThread runs the body at once when already on the UI thread, otherwise it posts it.
     * getActivity() is dereferenced, so the fragment must be attached.
     */
    private void updateSocialRows() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //face
                SharedPreferences prefs = getActivity().getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK, Context.MODE_MULTI_PROCESS);
                // For each network, a saved status of 1 or a positive EnableSocialRed check shows
                // CONNECTED; anything else shows NOT_CONNECTED.
                int status = prefs.getInt("status", 0);
                if (Funciones_Perfil_Register_Social_SR1.EnableSocialRed(getActivity(), 1)) {
                    status = 1;
                }
                if (status == 1) {
                    rowFacebook.contentTextView.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CONNECTED"));
                } else {
                    rowFacebook.contentTextView.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NOT_CONNECTED"));
                }

                //twitter
                prefs = getActivity().getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, Context.MODE_MULTI_PROCESS);
                status = prefs.getInt("status", 0);
                if (Funciones_Perfil_Register_Social_SR1.EnableSocialRed(getActivity(), 2)) {
                    status = 1;
                }
                if (status == 1) {
                    rowTwitter.contentTextView.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CONNECTED"));
                } else {
                    rowTwitter.contentTextView.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NOT_CONNECTED"));
                }

                //linkedin
                prefs = getActivity().getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);
                status = prefs.getInt("status", 0);
                if (Funciones_Perfil_Register_Social_SR1.EnableSocialRed(getActivity(), 4)) {
                    status = 1;
                }
                if (status == 1) {
                    rowLinkedin.contentTextView.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CONNECTED"));
                } else {
                    rowLinkedin.contentTextView.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NOT_CONNECTED"));
                }

                UtilsPhotoUserFb.actualizaPhotoImage(imageViewUser);

                // The country is stored as a code and shown as its name in the device's default
                // locale, for example "ES" as "Spain" on an English device.
                Locale locale = new Locale("", currentCountry);
                String nameCountry = locale.getDisplayCountry();
                rowCountry.contentTextView.setText(nameCountry);

                rowGender.contentTextView.setText(currentGender == 0 ? Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MALE") : Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "FEMALE"));

                // A null birthdate leaves the age row as it was; a string not matching yyyy-MM-dd
                // only logs the ParseException and also leaves the row unchanged.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                if (currentBirthdate != null) {
                    try {
                        Date date = sdf.parse(currentBirthdate);
                        Calendar today = Calendar.getInstance();
                        Calendar dob = Calendar.getInstance();
                        dob.setTime(date);

                        // The age is in whole years, for example 33 for someone whose birthday
                        // falls tomorrow 34 years after the birth year.
                        int age = getDiffYears(dob, today);

                        String years = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YEARS_OLD");
                        rowAge.contentTextView.setText(age +" "+ years);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Copies the editable values out of info so that pickers can change them without touching the
     * stored user until a save succeeds.
     */
    private void initRows() {
        currentBirthdate = info.getbirthdate();
        currentCountry = info.getcountry();
        currentGender = info.getgender();

        rowName.contentTextView.setText(info.getname());
    }

    /**
     * Counts full years from first to last: year difference, minus one when last falls before
     * first's month and day. Born on the 15th of a month and checked on the 14th of that month 34
     * years later gives 34 − 1 = 33; a Feb 29 birth checked on Feb 28 of a non-leap year is not
     * yet counted. The result is negative when first is after last.
     */
    public static int getDiffYears(Calendar first, Calendar last) {
        int diff = last.get(Calendar.YEAR) - first.get(Calendar.YEAR);
        if (first.get(Calendar.MONTH) > last.get(Calendar.MONTH) ||
                (first.get(Calendar.MONTH) == last.get(Calendar.MONTH) && first.get(Calendar.DATE) > last.get(Calendar.DATE))) {
            diff--;
        }
        return diff;
    }

    /**
     * Shows a NO/YES popup under keys "1" and "2" with typePopup as its type; text is a string
     * key, not display text. Any exception is swallowed, so a failure just shows no popup.
     */
    private void showAlert(final String typePopup, final String text) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AlertSR1 alertSR1 = new AlertSR1();
                    TreeMap<String, String> treeMap = new TreeMap<String, String>();
                    treeMap.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
                    treeMap.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));

                    String title2 =  Utils.getNameComplex();
                    alertSR1.init(getActivity(), typePopup, title2, Funciones_Utilidades.Obtener_String_Key(getActivity(), text), 0, 0, treeMap);
                    alertSR1.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Paints every pixel within the radius of the centre; sqrRadius is r² because both centre
     * coordinates equal diameter / 2. For diameter 291 the centre is 145 and r² 21025: pixel
     * (0,145) gives 145² = 21025 and is painted, corner (0,0) gives 42050 and stays transparent. A
     * new ARGB_8888 bitmap starts fully transparent, and diameter 0 makes createBitmap throw.
     */
    private Bitmap getCircularBitmapMask(int diameter, int color) {
        Bitmap outputBitmap = Bitmap.createBitmap(
                diameter, diameter, Bitmap.Config.ARGB_8888);
        int centerX = diameter / 2;
        int centerY = diameter / 2;
        int sqrRadius = centerX * centerY;

        int dx;
        int dy;
        for (int x = 0; x < diameter; x++) {
            for (int y = 0; y < diameter; y++) {
                dx = centerX - x;
                dy = centerY - y;
                if (dx * dx + dy * dy <= sqrRadius) {
                    outputBitmap.setPixel(x, y, color);
                }
            }
        }
        return outputBitmap;
    }

    /**
     * Runs the connectivity check and the update request on a new thread; the name comes from the
     * name EditText and the rest from the current* fields, with the other parameters null or -1.
     * The reply comes back to onResponse.
     */
    private void llamadaSaveMeetme() {

        Thread t = new Thread() {
            @Override
            public void run() {
                if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {

                    WebServices ws = new WebServices(MenuManager.getMe(), FragmentMeetmeProfileEdit.this, 1);
                    ws.sendUserUpdate(rowName.contentTextView.getText().toString(), currentCountry, currentGender, currentBirthdate, null, null, -1, null, null, null);
                } else {
                    FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                }
            }

        };
        t.start();
    }

    /**
     * Opens the shared photo dialog with imageViewUser as the view to update and the user-profile
     * calling mode.
     */
    private void subirFoto() {
        AlertDialogPhotoUtils.AlertDialogPhoto(null, MenuManager.getMe(), imageViewUser, MenuManager.getMe(), AlertDialogPhotoUtils.CALLING_FROM_USER);
    }

    @Override
    public void onResponse(int id_response, String json, int request) {
        // Some replies end with a literal "null" appended; it is cut off, e.g.
        // {"success":true}null becomes {"success":true}. Length must exceed 4, so a bare "null" is
        // kept.
        Logger.debugEntire("onresponse fragment user " + request + " :" + json);
        if (json.length() > 4 && json.substring(json.length() - 4, json.length()).equals("null"))
            json = json.substring(0, json.length() - 4);
        // Every branch sits under id_response 0; any other id makes onResponse do nothing, not
        // even close the progress dialog.
        if (id_response == 0) {
            // Codes 55 and 71 are save results. 55 shows ERROR_SAVING_DATA on failure, while 71
            // acts only on success and ignores a failed reply.
            if (request == 55) {
                boolean accessAllowed = UtilsLoginAndUpdate.getSuccess(json);
                try {
                    if (accessAllowed) {
                        AlertSR1 alert = new AlertSR1();
                        TreeMap<String, String> treeMap = new TreeMap<String, String>();
                        treeMap.put("1", Funciones_Utilidades.Obtener_String_Key(getActivity(), "OK"));

                        String text2 = Funciones_Utilidades.Obtener_String_Key(getActivity(), "DATA_SAVED_SUCCESSFULLY");
                        alert.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), text2, 0, 0, treeMap);

                        alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");

                        // Success path: hand the reply to FuncionesNodes.getUserInfoNode, re-read
                        // the user, attach credentials for the current establishment, persist the
                        // user JSON under "user_node_shared", publish the user to MenuManager,
                        // then refresh rows and the side-menu name.
                        FuncionesNodes.getUserInfoNode(getActivity(), json);
                        User_Info userInfo = Funciones_Utilidades.Obtener_Info_User(this.getActivity());

                        try {
                            int currentEstablishId = MenuManager.establishment.getid_Establishment();
                            String credencialesUser = UtilsLogin.meteCredenciales(this.getActivity(), currentEstablishId, userInfo).toString();
                            if (credencialesUser != null) {
                                userInfo.setUserCredentials(credencialesUser);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        String arg = userInfo.getjson_user_original();
                        FuncionesNodes.saveSharedUnique(getActivity(), "user_node_shared", arg);

                        MenuManager.setUserInfoMenuManager(userInfo);

                        // Rows are repainted from the current* fields, not from the re-read user,
                        // so they keep showing the values just edited here.
                        this.updateSocialRows();
                        Clase_Gestion_Menu_Lateral.setNameUser(userInfo.getname());
                    } else {
                        UtilsLoginAndUpdate.getError(json);

                        AlertSR1 alert = new AlertSR1();
                        TreeMap<String, String> treeMap = new TreeMap<String, String>();
                        treeMap.put("1", Funciones_Utilidades.Obtener_String_Key(getActivity(), "OK"));

                        String text2 = Funciones_Utilidades.Obtener_String_Key(getActivity(), "ERROR_SAVING_DATA");
                        alert.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), text2, 0, 0, treeMap);

                        alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");

                    }
                } catch (Exception ex) {
                }
            } else if (request == 71 && UtilsLoginAndUpdate.getSuccess(json)) {
                try {
                    AlertSR1 alert = new AlertSR1();
                    TreeMap<String, String> treeMap = new TreeMap<String, String>();
                    treeMap.put("1", Funciones_Utilidades.Obtener_String_Key(getActivity(), "OK"));

                    String text2 = Funciones_Utilidades.Obtener_String_Key(getActivity(), "DATA_SAVED_SUCCESSFULLY");
                    alert.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), text2, 0, 0, treeMap);

                    alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                } catch (Exception ex) {
                }

                FuncionesNodes.getUserInfoNode(getActivity(), json);
                User_Info userInfo = Funciones_Utilidades.Obtener_Info_User(this.getActivity());

                try {
                    int currentEstablishId = MenuManager.establishment.getid_Establishment();
                    String credencialesUser = UtilsLogin.meteCredenciales(this.getActivity(), currentEstablishId, userInfo).toString();
                    if (credencialesUser != null) {
                        userInfo.setUserCredentials(credencialesUser);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String arg = userInfo.getjson_user_original();
                FuncionesNodes.saveSharedUnique(getActivity(), "user_node_shared", arg);

                MenuManager.setUserInfoMenuManager(userInfo);

                this.updateSocialRows();
                Clase_Gestion_Menu_Lateral.setNameUser(userInfo.getname());
            }
            if (id_response == 0) {
                // Code 38 on success stores the reply as the meetme profile, clears the navigation
                // stack and shows the screen chosen by UtilsMeetme.redireccionMeetme; code 39 on
                // success goes back.
                if (request == 38) {
                    boolean success = UtilsLoginAndUpdate.getSuccess(json);

                    if (success) {
                        Funciones_aux.insertaVariosElementosShared(getActivity(), "meetme_shared_new_manager", "meetme_profile", json, 0);
                        Almacen_Navegacion.Limpiar_Array();
                        int resourceId = UtilsMeetme.redireccionMeetme(MenuManager.getMe());
                        TreeMap<String, String> parametros = new TreeMap<String, String>();
                        Navegacion n = new Navegacion(resourceId, 0,  parametros);
                        Almacen_Navegacion.Aniadir_Elemento(n);
                        ManagerInterno.show(resourceId, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(resourceId));

                    } else {
                        FuncionesUtils.createToast(getActivity(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
                                Funciones_Utilidades.Obtener_String_Key(getActivity(), "ERROR_SOCIAL_CONNECTION_SERVER"));
                        // A failed 38 or 39 reply returns here, so the dialog close and the social
                        // handling below do not run.
                        return;
                    }
                } else if (request == 39) {
                    boolean success = UtilsLoginAndUpdate.getSuccess(json);

                    if (success) {
                        Almacen_Navegacion.Back_Navegation_View();
                    } else {
                        FuncionesUtils.createToast(getActivity(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
                                Funciones_Utilidades.Obtener_String_Key(getActivity(), "ERROR_SOCIAL_CONNECTION_SERVER"));
                        return;
                    }
                }
            } else {
                FuncionesUtils.createToast(getActivity(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
                        Funciones_Utilidades.Obtener_String_Key(getActivity(), "ERROR_SOCIAL_CONNECTION_SERVER"));
                return;
            }
            // Reached for 55, 71 and successful 38 or 39 replies as well as the social codes,
            // closing the spinner started by a link or unlink request.
            this.progressDialogClose();

            Log.d("TWITTER", "*******************CONTENIDO DEL SOCIAL ES: " + json);
            // The reply was already trimmed above, so this removes a second trailing "null" if one
            // remains, for example from "...nullnull".
            if (json.length() > 4 && json.substring(json.length() - 4, json.length()).equals("null"))
                json = json.substring(0, json.length() - 4);

            // UtilsSocialFragments keeps a static context; it is filled only when empty, so an
            // earlier non-null context is kept.
            if (UtilsSocialFragments.context == null) {
                UtilsSocialFragments.context = getActivity();
            }
            if (id_response == 0) {
                // Link success (46 Facebook, 48 Twitter, 52 LinkedIn) saves status 1 and makes
                // that network the photo source; unlink success (45, 47, 51) saves status 0 and
                // returns to the user photo preference. Each branch ends with
                // ActualizarInfoSocialNetworks.
                if (request == 46) {
                    UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(getActivity(), "SOCIAL_INTEGRATION_OK"));
                    UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK, "", 1);
                    UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK, ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_FACE);
                    UtilsPhotoUserFb.setLastPreferencePhoto(getActivity(), ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK);
                    UtilsSocialFragments.ActualizarInfoSocialNetworks(json);
                } else if (request == 45) {
                    UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(getActivity(), "DATA_REMOVED_SUCCESSFULLY"));
                    UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK, "", 0);
                    UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK, ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_FACE);
                    UtilsPhotoUserFb.setLastPreferencePhoto(getActivity(), ConstantesSocial.KEY_PREF_USER_PHOTO);
                    UtilsSocialFragments.ActualizarInfoSocialNetworks(json);
                } else if (request == 48) {
                    UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(getActivity(), "SOCIAL_INTEGRATION_OK"));
                    UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, "", 1);
                    UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_TWITTER);
                    UtilsPhotoUserFb.setLastPreferencePhoto(getActivity(), ConstantesSocial.KEY_PREF_SOCIAL_TWITTER);
                    UtilsSocialFragments.ActualizarInfoSocialNetworks(json);
                } else if (request == 47) {
                    UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(getActivity(), "DATA_REMOVED_SUCCESSFULLY"));
                    UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, "", 0);
                    UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_TWITTER);
                    UtilsPhotoUserFb.setLastPreferencePhoto(getActivity(), ConstantesSocial.KEY_PREF_USER_PHOTO);
                    UtilsSocialFragments.ActualizarInfoSocialNetworks(json);
                } else if (request == 52) {
                    UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(getActivity(), "SOCIAL_INTEGRATION_OK"));
                    UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, "", 1);
                    UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_LINKEDIN);
                    UtilsPhotoUserFb.setLastPreferencePhoto(getActivity(), ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN);
                    UtilsSocialFragments.ActualizarInfoSocialNetworks(json);
                } else if (request == 51) {
                    UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(getActivity(), "DATA_REMOVED_SUCCESSFULLY"));
                    UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, "", 0);
                    UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_LINKEDIN);
                    UtilsPhotoUserFb.setLastPreferencePhoto(getActivity(), ConstantesSocial.KEY_PREF_USER_PHOTO);
                    UtilsSocialFragments.ActualizarInfoSocialNetworks(json);
                }
            } else {
                UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(getActivity(), "ERROR_SOCIAL_CONNECTION_SERVER"));
            }

            // Repaints the rows after the SaveInfoShare calls so the link labels are re-read from
            // the social preferences.
            this.updateSocialRows();


        }
    }

    /**
     * Closes any dialog already held first so that mDialog refers to at most one visible spinner;
     * creation or show failures are swallowed.
     */
    private void progressDialogShow() {
        this.progressDialogClose();
        try {
            mDialog = new ProgressDialog(getActivity(), R.style.DialogTransparenteHolo);
            mDialog.setIndeterminate(true);
            mDialog.show();
        } catch (Exception ex) {
        }
    }

    /**
     * Safe to call when no dialog exists or it is already dismissed; dismiss errors are only
     * logged.
     */
    private void progressDialogClose() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shared by progressDialogShow and progressDialogClose; it is never cleared, only dismissed.
     */
    private ProgressDialog mDialog;

    @Override
    public void optionTabButtonActionExtends(String option, int status, String data) {
        if(option.equals(ManagerInterno.TIPO_POUP_PROFILE_GENDER)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // Gender data is JSON whose "name" holds a number as text, e.g. {"name":"1"} gives
                // 1 and the FEMALE label; a parse failure keeps the old value but still repaints.
                currentGender = Integer.valueOf(jsonObject.getString("name"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            this.updateSocialRows();
        } else if(option.equals(ManagerInterno.TIPO_POUP_PROFILE_COUNTRY)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // Country data carries the region code in "name"; a parse failure is silent and
                // keeps the old code.
                currentCountry = jsonObject.getString("name");
            } catch (Exception ex) {
            }

            this.updateSocialRows();
        } else if(option.equals(ManagerInterno.TIPO_POUP_PROFILE_BIRTH)) {
            // The birthday arrives as a raw string; only the yyyy-MM-dd form can be turned into an
            // age by updateSocialRows.
            currentBirthdate = data;

            this.updateSocialRows();
        }else if (status == 0) {
            UtilsSocialFragments.ShowAlert(ManagerInterno.TIPO_POUP_SOCIAL_LINK_GOOGLE_PLUS,
                    Funciones_Utilidades.Obtener_String_Key(getActivity(), "ERROR_SYNC_SOCIAL"));
        } else if (option.equals(ConstantesSocial.FACEBOOK_SYNC_INFO)) {
            if (!Funciones_aux.NoHayConexion(getActivity())) {
                WebServices ws = new WebServices(getActivity(), this, 0);
                try {
                    JSONObject object = new JSONObject(data);
                    // status is passed where the unlink calls pass the network id; the spinner
                    // starts only after the request call succeeds, so a JSONException logs and
                    // skips both.
                    ws.LinkSocial(String.valueOf(status), object.getString("id"), object, 46);
                    this.progressDialogShow();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                UtilsSocialFragments.AlertaConnection();
            }
        } else if (option.equals(ConstantesSocial.LINKEDIN_SYNC_INFO)) {
            if (!Funciones_aux.NoHayConexion(getActivity())) {
                WebServices ws = new WebServices(getActivity(), this, 0);

                try {
                    JSONObject parent = new JSONObject(data);
                    // LinkedIn data nests the profile as a JSON string under "person", which is
                    // parsed a second time to read its "id".
                    JSONObject object = new JSONObject(parent.getString("person"));
                    ws.LinkSocial(String.valueOf(status), object.getString("id"), object, 52);
                    this.progressDialogShow();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                UtilsSocialFragments.AlertaConnection();
            }
        } else if (option.equals(ConstantesSocial.TWITTER_SYNC_INFO)) {
            if (!Funciones_aux.NoHayConexion(getActivity())) {
                WebServices ws = new WebServices(getActivity(), this, 0);

                try {
                    JSONObject object = new JSONObject(data);
                    // Code 48 here matches the Twitter link branch of onResponse.
                    ws.LinkSocial(String.valueOf(status), object.getString("id"), object, 48);
                    this.progressDialogShow();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                UtilsSocialFragments.AlertaConnection();
            }
        }
    }

    /**
     * Handles for one built row: the outer view added to the column and matched by the click
     * listener, the title, and a content view that is an EditText for the name row and a TextView
     * otherwise.
     */
    private class Row {
        Row() {
        }

        View parentView;

        TextView contentTextView;
        TextView titleTextView;
    }

    /**
     * The park template reuses the SR1 layout and content unchanged.
     */
    private View loadTemplateParques(ViewGroup container) {
        return this.loadTemplateSR1(container);
    }

    private void loadInfoTemplateParques() {
        this.loadInfoTemplateSR1();
    }

    private void loadInfoTemplateSR1() {

    }

    /**
     * Builds one row of size anchoFila × altoFila. With 1026 × 144: the bottom strip is 36 tall
     * and 974 wide with side margins of 17; the text area is 144 − 28 = 116 tall; the margins are
     * 51, 30 and 71; title and value are each (1026 − 152) / 2 = 437 wide, so the two boxes and
     * margins fill 1026 exactly.
     */
    private Row getFieldUserInfo(int anchoFila, int altoFila, Context context, boolean isNameLayout, String title) {
        Row row = new Row();

        int margenlinear2 = (int) (altoFila * 0.25);
        int anchoBase = (int) (anchoFila * 0.95);

        int margenlateral = (anchoFila - anchoBase) / 3;
        int margenLeftLetras = (int) (anchoFila * 0.05);
        int margenRightNombre = (int) (anchoFila * 0.03);
        int margenRightValor = (int) (anchoFila * 0.07);

        int anhoImagenIcono = ((anchoFila - (margenLeftLetras + margenRightNombre + margenRightValor)) / 2);

        //relative general
        RelativeLayout relativeLayout = (RelativeLayout) Utils_componets_View.getView_Margen(1, context, anchoFila, altoFila, 0, 0, 0, 0);

        //nombre y valor
        int altoLinear3 = altoFila - (int) (margenlinear2 * 0.8);
        // A strip margenlinear2 tall pinned to the row's bottom with the fila_user background; it
        // is added before the text layout, so the text draws over it.
        LinearLayout linearLayout3 = (LinearLayout) Utils_componets_View.getView_MargenAlign(12, context, anchoBase, margenlinear2, margenlateral, 0, margenlateral, 0, RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayout.addView(linearLayout3);
        linearLayout3.setBackgroundResource(R.drawable.fila_user);

        // Holds the title and the value side by side in equal widths.
        LinearLayout linearLayout4 = (LinearLayout) Utils_componets_View.getView_Margen(8, context, anchoFila, altoLinear3, 0, 0, 0, 0);
        relativeLayout.addView(linearLayout4);

        //añadir nombre
        TextView tab_text = new TextView(context);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(anhoImagenIcono, altoLinear3);

        layoutParams1.setMargins(margenLeftLetras, 0, margenRightNombre, 0);
        tab_text.setGravity(Gravity.BOTTOM | Gravity.LEFT);

        tab_text.setLayoutParams(layoutParams1);

        String fontLabel = "OPTION_MEETMEV2_EDIT_PROFILE_FONT";

        //nombre

        Funciones_Utilidades.Pon_Atributos_texto_Full(title, getActivity(), fontLabel, tab_text, 4, Gravity.BOTTOM | Gravity.LEFT, 0, 0, 0, 0);

        // Long titles stay on one line and end in an ellipsis instead of growing the row.
        tab_text.setMaxLines(1);
        tab_text.setEllipsize(TextUtils.TruncateAt.END);

        linearLayout4.addView(tab_text);
        row.titleTextView = tab_text;

        if (!isNameLayout) {
            //valor
            TextView tab_text1 = new TextView(context);
            layoutParams1 = new LinearLayout.LayoutParams(anhoImagenIcono, altoLinear3);
            layoutParams1.setMargins(0, 0, margenRightValor, 0);
            tab_text1.setGravity(Gravity.BOTTOM | Gravity.RIGHT);

            tab_text1.setLayoutParams(layoutParams1);
            tab_text1.setBackgroundColor(Color.TRANSPARENT);

            // The value starts empty and is filled later by updateSocialRows.
            String valor = "";
            String font = "SELECTION_MEETMEV2_EDIT_PROFILE_FONT";
            tab_text1.setMaxLines(1);
            tab_text1.setEllipsize(TextUtils.TruncateAt.END);
            Funciones_Utilidades.Pon_Atributos_texto_Full(valor, getActivity(), font, tab_text1, 4, Gravity.BOTTOM | Gravity.RIGHT, 0, 0, 0, 0);

            row.contentTextView = tab_text1;
            linearLayout4.addView(tab_text1);
        } else {
            // The name row uses an EditText so that the name can be typed directly; initRows sets
            // its starting text.
            final EditText editTextName = new EditText(context);

            layoutParams1 = new LinearLayout.LayoutParams(anhoImagenIcono, altoLinear3);
            layoutParams1.setMargins(0, 0, margenRightValor, 0);
            editTextName.setGravity(Gravity.BOTTOM | Gravity.RIGHT);

            editTextName.setLayoutParams(layoutParams1);
            editTextName.setBackgroundColor(Color.TRANSPARENT);

            String valor = "";
            String font = "SELECTION_MEETMEV2_EDIT_PROFILE_FONT";
            editTextName.setMaxLines(1);
            editTextName.setSingleLine();
            editTextName.setEllipsize(TextUtils.TruncateAt.END);
            Funciones_Utilidades.Pon_Atributos_texto_Full(valor, getActivity(), font, editTextName, 5, Gravity.BOTTOM | Gravity.RIGHT, 0, 0, 0, 0);

            linearLayout4.addView(editTextName);

            // Each touch-down clears the field, and returning false lets the EditText still handle
            // focus and the cursor; a touch without retyping leaves the name empty, and that empty
            // name is what a save would send.
            editTextName.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_DOWN) {
                        editTextName.setText("");
                    }
                    return false;
                }
            });

            row.contentTextView = editTextName;
        }

        // The outer RelativeLayout is what the column holds and what the click listener compares
        // taps against.
        row.parentView = relativeLayout;

        return row;
    }
}
