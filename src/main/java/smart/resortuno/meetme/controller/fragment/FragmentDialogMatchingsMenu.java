/*
 * Shows a small two-row menu dialog near the top of the screen: a profile row with the user's
 * photo, name, age and gender, and a sign-out row. getInstance reads the user info and keeps the
 * FragmentMeetmeMatchings that opened the menu, also setting it as the target fragment so
 * onCreateView can restore both after the system rebuilds the dialog. onCreateView sizes and
 * places the window, then inflateMe builds the rows and records them in viewProfile and viewExit.
 * onClick compares the tapped view with these by identity to choose between navigating to 977 and
 * calling llamadaLeaveMeetMe, and either tap dismisses the menu.
 */
package smart.resortuno.meetme.controller.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.TreeMap;

import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.User_Info;

public class FragmentDialogMatchingsMenu extends DialogFragment implements View.OnClickListener{

    /**
     * Set in inflateMe; onClick compares the clicked view against these by reference.
     */
    private View viewProfile;
    private View viewExit;
    private Context context;
    private FragmentMeetmeMatchings fragmentMeetmeMatchings;
    private User_Info info;

    /**
     * User info is read once here, so the header shows the values from when the menu was created.
     * A menu that the system rebuilds (e.g. on rotation) reads it again in onCreateView, and finds
     * the matchings fragment as its target.
     */
    public static FragmentDialogMatchingsMenu getInstance(Context context, FragmentMeetmeMatchings fragmentMeetmeMatchings) {
        FragmentDialogMatchingsMenu dialogMatchingsMenu = new FragmentDialogMatchingsMenu();
        dialogMatchingsMenu.info = Funciones_Utilidades.Obtener_Info_User(context);
        dialogMatchingsMenu.fragmentMeetmeMatchings = fragmentMeetmeMatchings;
        dialogMatchingsMenu.context = context;
        dialogMatchingsMenu.setTargetFragment(fragmentMeetmeMatchings, 0);
        return dialogMatchingsMenu;
    }

    @Override
    public void onClick(View view) {
        // Profile row: records a navigation entry for 977 with empty params, then shows it through
        // ManagerInterno on the shared fragment manager.
        if(viewProfile == view) {
            TreeMap<String, String> params = new TreeMap<>();
            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(977,0,params));
            ManagerInterno.show(977, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(977));
        } else if (viewExit == view) {
            fragmentMeetmeMatchings.llamadaLeaveMeetMe();
        }
        // Runs for every click, whichever row was tapped.
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A null context means the dialog was created without getInstance, as when the system
        // rebuilds it; the matchings fragment comes back as the target fragment.
        if (context == null) {
            context = getActivity();
            info = Funciones_Utilidades.Obtener_Info_User(context);
            fragmentMeetmeMatchings = (FragmentMeetmeMatchings) getTargetFragment();
        }
        setUpWindow();
        return inflateMe(context);
    }

    /**
     * Places the window at the top with offsets x of 65% of the width and y of 10% of the height,
     * sized 60% by 25%. For example, on 1080 by 1920 px that gives x 702, y 192 and a size of 648
     * by 480. requestFeature must come before the content, which inflateMe supplies afterwards.
     */
    private void setUpWindow() {
        Window window = getDialog().getWindow();
        final WindowManager.LayoutParams wlp = window.getAttributes();
        int widthDevice = Utils.getWidthDevice(context);
        int heightDevice = Utils.getHeightDevice(context);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setDimAmount(0);
        wlp.x = (int)(widthDevice*0.65);
        wlp.y = (int)(heightDevice*0.1);
        wlp.width = (int)(widthDevice*0.6);
        wlp.height = (int)(heightDevice*0.25);
        wlp.gravity = Gravity.TOP;
        window.setAttributes(wlp);
    }

    private View inflateMe(Context context) {
        int widthDevice = Utils.getWidthDevice(context);
        int heightDevice = Utils.getHeightDevice(context);

        LinearLayout linearLayoutPadre = new LinearLayout(context);
        LinearLayout linearLayoutImage = new LinearLayout(context);
        LinearLayout linearLayout = new LinearLayout(context);
        CacheImageView cacheImageView = new CacheImageView(context);
        TextView textViewName = new TextView(context);
        TextView textViewSub = new TextView(context);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        TextView textViewExit = new TextView(context);
        CacheImageView cacheImageViewExit = new CacheImageView(context);

        // The profile row (15% of the height) and the sign-out row (10%) together fill the
        // window's 25% height, and both use the window's 60% width.
        LinearLayout.LayoutParams linearLayoutParamsView = new LinearLayout.LayoutParams((int)(widthDevice*0.6),(int)(heightDevice*0.15));
        LinearLayout.LayoutParams linearLayoutParamsRelative = new LinearLayout.LayoutParams((int)(widthDevice*0.6),(int)(heightDevice*0.1));
        // A square avatar 10% of the width, with 2.5% margins on every side; for example, 108 px
        // with 27 px margins on a 1080 px wide screen.
        LinearLayout.LayoutParams linearImageParams = new LinearLayout.LayoutParams((int)(widthDevice*0.1), (int)(widthDevice*0.1));
        linearImageParams.bottomMargin = linearImageParams.topMargin = linearImageParams.rightMargin = linearImageParams.leftMargin = (int)(widthDevice*0.025);
        RelativeLayout.LayoutParams relativeLayoutParamsName = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayoutParamsName.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayoutParamsName.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relativeLayoutParamsName.leftMargin = (int)(widthDevice*0.025f);
        // The sign-out icon is 4% by 5% of the width (43 by 54 px at 1080), right-aligned with the
        // same margin the label has on the left.
        RelativeLayout.LayoutParams relativeLayoutParamsImageExit = new RelativeLayout.LayoutParams((int)(widthDevice*0.04), (int)(widthDevice*0.05));
        relativeLayoutParamsImageExit.rightMargin = relativeLayoutParamsName.leftMargin;
        relativeLayoutParamsImageExit.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayoutParamsImageExit.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);


        linearLayoutImage.setLayoutParams(linearLayoutParamsView);
        relativeLayout.setLayoutParams(linearLayoutParamsRelative);
        cacheImageView.setLayoutParams(linearImageParams);
        textViewExit.setLayoutParams(relativeLayoutParamsName);
        cacheImageViewExit.setLayoutParams(relativeLayoutParamsImageExit);

        linearLayoutImage.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayoutPadre.setOrientation(LinearLayout.VERTICAL);
        linearLayoutImage.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(textViewName);
        linearLayout.addView(textViewSub);
        linearLayoutImage.addView(cacheImageView);
        linearLayoutImage.addView(linearLayout);
        linearLayoutPadre.addView(linearLayoutImage);

        String textExit = Funciones_Utilidades.Obtener_String_Key(context,"SIGN_OUT_MEETME");
        String yearsOld = Funciones_Utilidades.Obtener_String_Key(context,"YEARS_OLD");
        // A gender of 0 selects the male label and any other value the female one. For example,
        // age 30 with gender 0 gives "30", the YEARS_OLD text, a comma, then the male text.
        String strGender = Funciones_Utilidades.Obtener_String_Key(context,(info.getgender() == 0)?"MEETMEV2_FILTER_MALE":"MEETMEV2_FILTER_FEMALE");
        String textSub = String.format("%d %s, %s",info.getAge(),yearsOld,strGender);

        textViewExit.setText(textExit);
        textViewSub.setText(textSub);
        textViewName.setText(info.getname());

        Funciones_Utilidades.Pon_Atributos_texto_Full(info.getname(), MenuManager.getMe(), "MEETME_V2_OPTIONS_POPUP_USER_NAME_FONT", textViewName,
                4, Gravity.LEFT | Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(textSub, MenuManager.getMe(), "MEETME_V2_OPTIONS_POPUP_USER_DATA_FONT", textViewSub,
                4, Gravity.LEFT | Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(textExit, MenuManager.getMe(), "MEETME_V2_OPTIONS_POPUP_LOGOUT_FONT", textViewExit,
                4, Gravity.LEFT | Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), cacheImageViewExit, 8,
                "MEETME_V2_OPTIONS_POPUP_LOGOUT_IMAGE", Utils.getTamanioImageDownload(1, context), (int)(widthDevice*0.04), (int)(widthDevice*0.05), 0, 0, 1);

        relativeLayout.addView(textViewExit);
        relativeLayout.addView(cacheImageViewExit);

        linearLayoutPadre.addView(relativeLayout);



        // The pressed colour is the template colour with each channel scaled to 80% and alpha
        // forced to 255; for example, (200, 100, 50) becomes (160, 80, 40).
        int colorItem = Funciones_Utilidades.getColorForKey("MEETME_V2_OPTIONS_POPUP_BACKGROUND_IMAGE");
        int r = Color.red(colorItem);
        int g = Color.green(colorItem);
        int b = Color.blue(colorItem);
        int colorPadded = Color.argb(255,(int)((float)r*.8f),(int)((float)g*.8f),(int)((float)b*.8f));
        ColorDrawable colorDrawableDisable = new ColorDrawable(colorPadded);
        ColorDrawable colorDrawableEnable = new ColorDrawable(colorItem);

        // The pressed state is added before the empty state set, because a StateListDrawable uses
        // the first matching entry and the empty set matches every state. Each row gets its own
        // StateListDrawable, since one drawable holds a single state.
        StateListDrawable stateListDrawableLinear = new StateListDrawable();
        stateListDrawableLinear.addState(new int[] {android.R.attr.state_pressed}, colorDrawableDisable);
        stateListDrawableLinear.addState(new int[] {}, colorDrawableEnable);
        StateListDrawable stateListDrawableRelative = new StateListDrawable();
        stateListDrawableRelative.addState(new int[] {android.R.attr.state_pressed}, colorDrawableDisable);
        stateListDrawableRelative.addState(new int[] {}, colorDrawableEnable);
        relativeLayout.setBackgroundDrawable(stateListDrawableRelative);
        linearLayoutImage.setBackgroundDrawable(stateListDrawableLinear);
        UtilsPhotoUserFb.actualizaPhotoImage(cacheImageView);
        // Stored so onClick can tell the two rows apart.
        this.viewProfile = linearLayoutImage;
        this.viewExit = relativeLayout;
        this.viewProfile.setOnClickListener(this);
        this.viewExit.setOnClickListener(this);
        // The root also takes the unpressed row colour.
        linearLayoutPadre.setBackgroundColor(colorItem);
        return linearLayoutPadre;
    }
}
