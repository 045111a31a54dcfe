/*
 * Shows one MeetMe user's profile: a header image blurred from the user's picture, the avatar, the
 * name, a row with age, gender and country, and two bottom buttons to toggle the bookmark and
 * start a chat. show() stores the user in the static field and pushes navigation screen 130, after
 * which onCreateView builds the views, styles them, attaches listeners and fills them in, in that
 * order. The chat button opens an existing chat or asks a web service to create one on a
 * background thread; the reply comes back through onResponse, which stores the chat and opens
 * screen 980.
 */
package smart.resortuno.meetme.controller.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONArray;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.meetme.model.MeetmeUser;
import smart.resortuno.meetme.view.BlurBuilder;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.newfragments.FragmentControlExtends;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * Builds the profile screen in code, not from XML. The profile shown is the one last passed to
 * show(), kept in a static field shared by every instance; its id is saved with the screen's state.
 */
public class FragmentMeetmeUserProfile extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends, View.OnClickListener, NetworkInterface {

    /**
     * Set by show(), or by onCreateView when the system rebuilds the screen in a new process.
     * Opening a second profile replaces it for any instance still on screen.
     */
    private static MeetmeUser user = null;

    /**
     * View fields are null until inflate() creates them, so applyStyles, applyListeners, bindData
     * and onClick only work after loadView has built the layout; each rebuild of the view replaces
     * all of them.
     */
    private CacheImageView imageViewHeader;
    private CacheImageView imageViewUser;
    private TextView textViewUsername;
    private TextView textViewAge;
    private TextView textViewGender;
    private TextView textViewCountry;
    private LinearLayout layoutFavorites;
    private CacheImageView imageViewFavorites;
    private TextView textViewFavorites;
    private LinearLayout layoutSendMessage;
    private CacheImageView imageViewSendMessage;
    private TextView textViewSendMessage;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewInflate = null;

        // The template value picks the layout in loadView: only 4 and 7 build a view, so any other
        // value makes onCreateView return null.
        int template = TemplateType.getTemplateEstablishment();

        Gestion_Nav_Bar.HideALLOnlyLeft();
        // Reads the static user, so show() must have run before this fragment is created. In a new
        // process it is found again by its saved id among the stored matchings.
        if (user == null && savedInstanceState != null) {
            // Takes the stored matchings list and keeps the last entry whose uid equals the one
            // saved by onSaveInstanceState; if none matches, user stays null.
            for (MeetmeUser stored : FuncionesMeetme.getMeetmeUsers(Funciones_aux.getVariosElementosShared(getActivity(), "meetme_shared_new_manager", "meetme_matchings", ""))) {
                if (stored.getuid().equals(savedInstanceState.getString("uid"))) user = stored;
            }
        }
        // The nav bar title shows the profile's name, so user must be set by this point.
        Gestion_Nav_Bar.ChangeTextNavBar(user.getname());
        NavegacionMenuManager.setBackTabNuevoManager();

        viewInflate = loadView(container, template);
        // Without a layout there are no views to style or fill, as in the other MeetMe screens.
        if (viewInflate == null) return null;

        // Styles and listeners are applied to the views created by loadView, before bindData
        // writes texts and starts image loads into them.
        applyStyles(container.getContext());
        applyListeners();

        bindData(container.getContext());

        return viewInflate;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same "uid" key that onCreateView reads back when the static user is
        // lost.
        outState.putString("uid", user.getuid());
    }

    private void bindData(Context context) {
        // Gender and age labels come from the app's string keys rather than Android resources, so
        // the active key set controls their language.
        String male = Funciones_Utilidades.Obtener_String_Key(getActivity(), "MEETMEV2_FILTER_MALE");
        String female = Funciones_Utilidades.Obtener_String_Key(getActivity(), "MEETMEV2_FILTER_FEMALE");
        String yearsOld = Funciones_Utilidades.Obtener_String_Key(getActivity(), "YEARS_OLD");



        // A Locale with an empty language and the user's country code yields the country name in
        // the device's default locale, for example "ES" gives "Spain" on an English device; Java
        // falls back to the code itself when it has no name for it.
        String country = new Locale("", user.getcountry()).getDisplayCountry();
        // For an age of 30 and a label of "years" this gives "30 years"; %d formats with the
        // default locale's digits.
        String age = String.format("%d %s", user.getAge(), yearsOld);
        String sendMessage = Funciones_Utilidades.Obtener_String_Key(context, "MEETMEV2_CHAT_BUTTON_TEXT");
        String username = user.getname();
        // A gender of 0 shows the male label; every other value shows the female label.
        String gender = user.getGender() == 0 ? male : female;

        textViewCountry.setText(country);
        textViewAge.setText(age);

        // Every label gets the same trailing numeric arguments; only the text, the font key and
        // the target view differ between these calls.
        Funciones_Utilidades.Pon_Atributos_texto_Full(sendMessage, context, "CHAT_BUTTON_MEETMEV2_USER_PROFILE_FONT", textViewSendMessage, 4, 17, 0, 0, 0, 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(username, context, "USER_NAME_MEETMEV2_USER_PROFILE_FONT", textViewUsername, 4, 17, 0, 0, 0, 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(age, context, "USER_AGE_GENDER_MEETMEV2_USER_PROFILE_FONT", textViewAge, 4, 17, 0, 0, 0, 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(gender, context, "USER_AGE_GENDER_MEETMEV2_USER_PROFILE_FONT", textViewGender, 4, 17, 0, 0, 0, 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(country, context, "USER_COUNTRY_MEETMEV2_USER_PROFILE_FONT", textViewCountry, 4, 17, 0, 0, 0, 0);

        // Sets the bookmark button label from the stored favorite state of this user.
        updateFavorites(context);

        // A null URL means the user has no usable social picture, which sends both images to the
        // default artwork below.
        String imageUrl = FuncionesMeetme.getImageUrlFromSocial(user, null, getActivity());

        if(imageUrl != null) {
            // getWidth() and getHeight() return 0 here because the views were just created and
            // have not been laid out yet.
            imageViewUser.setImageByUrl(getActivity(),
                    imageUrl,
                    Utils.getTamanioImageDownload(1, getActivity()),
                    imageViewUser.getWidth(), imageViewUser.getHeight(),
                    Color.TRANSPARENT, true,
                    7,
                    2,
                    0, 0, 2,
                    false);

            // Loads the same picture into the header and, through the listener, replaces it with a
            // blurred copy once the bitmap arrives.
            imageViewHeader.setImageByUrl(getActivity(),
                    imageUrl,
                    Utils.getTamanioImageDownload(1, getActivity()),
                    imageViewHeader.getWidth(), imageViewHeader.getHeight(),
                    Color.TRANSPARENT, true,
                    7,
                    2,
                    0, 0, 0,
                    false,
                    new ListenerGetImage() {
                        @Override
                        public void resultBitmap(Bitmap bitmap, String urlImage) {
                            // The bitmap can arrive after the user has left the screen; blurring
                            // needs the activity, so the result is dropped when the fragment is no
                            // longer added.
                            if(FragmentMeetmeUserProfile.this.isAdded() && FragmentMeetmeUserProfile.this.getActivity() != null) {
                                imageViewHeader.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                imageViewHeader.setImageBitmap(BlurBuilder.blur(FragmentMeetmeUserProfile.this.getActivity(), bitmap));
                            }
                        }
                    });
        } else {
            // Without a picture, the avatar uses the image registered under the AVATAR_USER_IMAGE
            // key.
            imageViewUser.setImageByUrl(context,
                    Funciones_Utilidades.getImageIdFromKey("AVATAR_USER_IMAGE"),
                    Utils.getTamanioImageDownload(1, context),
                    imageViewUser.getWidth(), imageViewUser.getHeight(),
                    Color.TRANSPARENT, true,
                    7,
                    2,
                    0, 8, 2,
                    false);


            // The header falls back to the template's default profile header image, with no blur.
            Funciones_Utilidades.Obtener_Image_Template(context,
                    imageViewHeader,
                    8,
                    "MEETMEV2_PROFILE_DEFAULT_HEADER_IMAGE",
                    Utils.getTamanioImageDownload(1, getActivity()),
                    imageViewHeader.getWidth(), imageViewHeader.getHeight(),
                    Color.TRANSPARENT, 2);
        }
    }

    /**
     * Called from bindData and again after each tap on the bookmark button, so the label always
     * follows the current favorite state.
     */
    private void updateFavorites(Context context) {
        String bookmarkText = Funciones_Utilidades.Obtener_String_Key(getActivity(), "MEETME_ADD_TO_BOOKMARKS");
        String removeBookmarkText = Funciones_Utilidades.Obtener_String_Key(getActivity(), "MEETME_REMOVE_FROM_BOOKMARKS");
        boolean isFavorite = FuncionesMeetme.isFavorite(getActivity(), user);

        // When the user is already a favorite the button offers removal; otherwise it offers
        // adding.
        String activate = isFavorite ? removeBookmarkText : bookmarkText;

        Funciones_Utilidades.Pon_Atributos_texto_Full(activate, context, "BOOKMARK_BUTTON_MEETMEV2_USER_PROFILE_FONT", textViewFavorites, 4, 17, 0, 0, 0, 0);
    }


    /**
     * The user travels through the static field, not the bundle, which stays empty; it must be
     * assigned before ManagerInterno.show so that onCreateView finds it.
     */
    public static void show(MeetmeUser user){
        FragmentMeetmeUserProfile.user = user;

        TreeMap<String, String> listaBundle = new TreeMap<String, String>();

        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(130, 0, listaBundle));
        ManagerInterno.show(130, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(130));
    }


    /**
     * Templates 4 and 7 build the same programmatic layout; template 2 and every other value leave
     * the result null.
     */
    private View loadView(ViewGroup container, int typeTemplate) {
        View viewInflate = null;

        switch(typeTemplate){
            case 2:
                break;
            case 4:
                viewInflate =  cargarTemplateSR1(container);
                break;
            case 7:
                viewInflate =  cargarTemplateSR1(container);
                break;
        }

        return viewInflate;
    }

    /**
     * Builds the layout entirely in code from the container's context.
     */
    private View cargarTemplateSR1(ViewGroup container) {
        return inflate(container.getContext());
    }


    /**
     * Both buttons share this fragment's onClick, which tells them apart by comparing the view
     * with the fields.
     */
    private void applyListeners() {
        layoutSendMessage.setOnClickListener(this);
        layoutFavorites.setOnClickListener(this);
    }

    /**
     * Sizes are fractions of the usable screen height. With a usable height of 2000 and a width of
     * 1080, the avatar is 400 square, the header is 1080 by 500, the buttons are 200 high, icons
     * are 80, separators are 60 high, and the separator side margins are 32 (0.03 * 1080 = 32.4,
     * truncated).
     */
    private RelativeLayout inflate(Context context){
        int canvasWidth = Utils.getWidthDevice(context);
        double canvasHeight = Utils.getUsableHeight(context);

        int imageViewUserSizeDim = (int) (0.2 * canvasHeight);
        int buttonHeightDim = (int) (0.1 * canvasHeight);
        int favoritesMarginBottomDim = (int) (0.12 * canvasHeight);
        int iconSizeDim = (int) (0.04 * canvasHeight);
        int separatorHeightDim = (int) (0.03 * canvasHeight);
        int separatorWidthDim = (int) (0.03 * canvasWidth);


        RelativeLayout.LayoutParams paramsForImageViewHeader = new RelativeLayout.LayoutParams(
                canvasWidth, (int) (0.25 * canvasHeight));
        RelativeLayout.LayoutParams paramsForImageViewUser = new RelativeLayout.LayoutParams(
                imageViewUserSizeDim, imageViewUserSizeDim);
        RelativeLayout.LayoutParams paramsForLinearLayoutDetails = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams paramsFavorites = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, buttonHeightDim);
        RelativeLayout.LayoutParams paramsSendMessage = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, buttonHeightDim);

        paramsForImageViewUser.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // A top margin of 0.15 of the height, against a header 0.25 high, makes the avatar overlap
        // the lower part of the header; with 2000 it spans 300 to 700 while the header ends at
        // 500.
        paramsForImageViewUser.topMargin = (int) (0.15 * canvasHeight);

        paramsForLinearLayoutDetails.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The details block starts at 0.4 of the height, below the avatar, which ends at 0.35.
        paramsForLinearLayoutDetails.topMargin = (int) (0.4 * canvasHeight);

        // Both buttons align to the parent's bottom; favorites is lifted by 0.12 of the height
        // against a button height of 0.10, so it sits above the send button with a gap (240
        // against 200 for a height of 2000).
        paramsFavorites.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        paramsFavorites.bottomMargin = favoritesMarginBottomDim;

        paramsSendMessage.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);


        RelativeLayout layoutRoot = new RelativeLayout(context);
        imageViewHeader = new CacheImageView(context);
        imageViewUser = new CacheImageView(context);
        textViewUsername = new TextView(context);

        // Each separator is a 2 pixel wide vertical bar, and both share one params object because
        // their sizes are the same.
        LinearLayout.LayoutParams separatorParams =
                new LinearLayout.LayoutParams(2, separatorHeightDim);

        separatorParams.leftMargin = separatorWidthDim;
        separatorParams.rightMargin = separatorWidthDim;


        View separator1 = new View(context);
        View separator2 = new View(context);


        separator1.setBackgroundColor(0xFF333333);
        separator2.setBackgroundColor(0xFF333333);

        separator1.setLayoutParams(separatorParams);
        separator2.setLayoutParams(separatorParams);

        textViewAge = new TextView(context);
        textViewGender = new TextView(context);
        textViewCountry = new TextView(context);

        LinearLayout layoutForDetails = new LinearLayout(context);
        LinearLayout layoutDetails = new LinearLayout(context);


        // Shared by the username and the details row, so both are centered inside the vertical
        // details block.
        LinearLayout.LayoutParams paramsCenterText = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsCenterText.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

        LinearLayout.LayoutParams paramsIcons = new LinearLayout.LayoutParams(
                iconSizeDim, iconSizeDim);
        // The right margin spaces each button icon from its label.
        paramsIcons.rightMargin = separatorWidthDim;


        layoutFavorites = new LinearLayout(context);
        layoutSendMessage = new LinearLayout(context);

        imageViewFavorites = new CacheImageView(context);
        textViewFavorites = new TextView(context);
        imageViewSendMessage = new CacheImageView(context);
        textViewSendMessage = new TextView(context);

        imageViewFavorites.setLayoutParams(paramsIcons);
        imageViewSendMessage.setLayoutParams(paramsIcons);

        textViewUsername.setLayoutParams(paramsCenterText);

        layoutDetails.setLayoutParams(paramsCenterText);
        layoutForDetails.setLayoutParams(paramsForLinearLayoutDetails);
        imageViewHeader.setLayoutParams(paramsForImageViewHeader);
        imageViewUser.setLayoutParams(paramsForImageViewUser);
        layoutSendMessage.setLayoutParams(paramsSendMessage);
        layoutFavorites.setLayoutParams(paramsFavorites);


        layoutForDetails.setOrientation(LinearLayout.VERTICAL);
        layoutDetails.setOrientation(LinearLayout.HORIZONTAL);
        layoutFavorites.setOrientation(LinearLayout.HORIZONTAL);
        layoutSendMessage.setOrientation(LinearLayout.HORIZONTAL);

        layoutForDetails.setGravity( Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL );
        layoutFavorites.setGravity( Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL );
        layoutSendMessage.setGravity( Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL );

        // The row reads age, separator, gender, separator, country.
        layoutDetails.addView(textViewAge);
        layoutDetails.addView(separator1);
        layoutDetails.addView(textViewGender);
        layoutDetails.addView(separator2);
        layoutDetails.addView(textViewCountry);


        layoutForDetails.addView(textViewUsername);
        layoutForDetails.addView(layoutDetails);

        layoutFavorites.addView(imageViewFavorites);
        layoutFavorites.addView(textViewFavorites);
        layoutSendMessage.addView(imageViewSendMessage);
        layoutSendMessage.addView(textViewSendMessage);




        // Children are drawn in the order they are added, so the header goes first and the avatar
        // is drawn on top of it.
        layoutRoot.addView(imageViewHeader);
        layoutRoot.addView(imageViewUser);
        layoutRoot.addView(layoutForDetails);
        layoutRoot.addView(layoutFavorites);
        layoutRoot.addView(layoutSendMessage);

        return layoutRoot;
    }

    /**
     * Each button's background is a StateListDrawable: a darker color while pressed and the base
     * color otherwise. The empty state set must be added last because the first matching state
     * wins and an empty set matches every state.
     */
    private void applyStyles(Context context){
        int colorFavorites = Funciones_Utilidades.getColorForKey("BOOKMARK_BUTTON_MEETMEV2_USER_PROFILE_IMAGE");
        int colorFavoritesDarker = getDarkerColor(colorFavorites);

        int colorSendMessage = Funciones_Utilidades.getColorForKey("CHAT_BUTTON_MEETMEV2_USER_PROFILE_IMAGE");
        int colorSendMessageDarker = getDarkerColor(colorSendMessage);
        StateListDrawable stateListDrawableFavorites = new StateListDrawable();
        stateListDrawableFavorites.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(colorFavoritesDarker));
        stateListDrawableFavorites.addState(new int[] {}, new ColorDrawable(colorFavorites));

        StateListDrawable stateListDrawableSendMessage = new StateListDrawable();
        stateListDrawableSendMessage.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(colorSendMessageDarker));
        stateListDrawableSendMessage.addState(new int[] {}, new ColorDrawable(colorSendMessage));

        // The icon size here uses the full device height, while the icons' layout params in
        // inflate use the usable height.
        int iconHeight = (int) (0.04 * Utils.getHeightDevice(context));

        Funciones_Utilidades.Obtener_Image_Template(context, imageViewFavorites, 8, "BOOKMARK_BUTTON_MEETMEV2_USER_PROFILE_ICON_IMAGE", Utils.getTamanioImageDownload(1, context), iconHeight, iconHeight, Color.TRANSPARENT, 0, 1);
        Funciones_Utilidades.Obtener_Image_Template(context, imageViewSendMessage, 8, "CHAT_BUTTON_MEETMEV2_USER_PROFILE_ICON_IMAGE", Utils.getTamanioImageDownload(1, context), iconHeight, iconHeight, Color.TRANSPARENT, 0, 1);
        layoutSendMessage.setBackgroundDrawable(stateListDrawableSendMessage);
        layoutFavorites.setBackgroundDrawable(stateListDrawableFavorites);
    }

    /**
     * Scales each RGB channel by 0.85 and truncates, so 200, 100, 50 becomes 170, 85, 42; the
     * alpha is always set to 255, whatever the input's alpha was.
     */
    private int getDarkerColor(int colorFavoritesOriginal) {
        int red = Color.red(colorFavoritesOriginal);
        int green = Color.green(colorFavoritesOriginal);
        int blue = Color.blue(colorFavoritesOriginal);

// Calcular el color más oscuro
        double factor = 0.85;
        red = (int) (red * factor);
        green = (int) (green * factor);
        blue = (int) (blue * factor);

        return Color.argb(255, red, green, blue);
    }

    /**
     * This screen has no next or option tab actions; only back does something.
     */
    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void backTabButtonAction() {
        // Pops the current entry from the navigation store, returning to the previous screen.
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void optionTabButtonAction(String id, int number) {

    }

    @Override
    public void optionTabButtonActionExtends(String id, int number, String idBundle) {

    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity with the fields set in inflate.
        if(v == layoutFavorites){
            // Toggles the stored favorite state, then refreshes the label to match.
            if(FuncionesMeetme.isFavorite(getActivity(), user)){
                FuncionesMeetme.removeFromFavorites(getActivity(), user);
            } else {
                FuncionesMeetme.addToFavorites(getActivity(), user);
            }

            updateFavorites(v.getContext());
        } else if(v == layoutSendMessage){
            doChat();
        }
    }

    /**
     * Starts a one-to-one chat. The uid must be a decimal integer string, because Integer.parseInt
     * throws on anything else.
     */
    private void doChat() {
        String uid = user.getuid();
        JSONArray arrayUsersChat = new JSONArray();

        arrayUsersChat.put(Integer.parseInt(uid));

        // A non-null id means a chat with this user already exists and is opened directly, without
        // a network call.
        String idOfChat = FuncionesMeetme.compruebaChatCreado(arrayUsersChat, getActivity(), null);

        if (idOfChat != null)
            openChat(idOfChat);
        else {
            // A new chat is requested only when a connection is available; otherwise a toast shows
            // the NO_CONNECTION text.
            if (!Funciones_aux.NoHayConexion(getActivity()))
                llamadaCreateChatUser(arrayUsersChat);
            else
                FuncionesUtils.createToast(getActivity(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(getActivity(), "NO_CONNECTION"));

        }
    }

    /**
     * Opens chat screen 980 with the chat id and the user ids. Here the uid is put as a string,
     * giving ["42"], while doChat puts it as an integer, giving [42].
     */
    private void openChat(String idOfChat) {
        TreeMap<String, String> listaBundle = new TreeMap<String, String>();

        JSONArray arrayUserIds = new JSONArray();

        arrayUserIds.put(user.getuid());

        listaBundle.put("users", arrayUserIds.toString());
        listaBundle.put("id_chat", idOfChat);

        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(980, 0, listaBundle));
        ManagerInterno.show(980, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(980));
    }


    /**
     * The web service call runs on a new thread, not on the main thread. It checks the connection
     * again there, since it may have changed, and passes this fragment as the NetworkInterface so
     * that the reply reaches onResponse.
     */
    private void llamadaCreateChatUser(final JSONArray arrayUsersChat) {
        Thread nuevoHilo=new Thread()
        {
            @Override
            public void run() {
                if (!Funciones_aux.NoHayConexion(MenuManager.getMe())){
                    WebServices ws = new WebServices(MenuManager.getMe(), FragmentMeetmeUserProfile.this, 1);
                    ws.createMeetmeEventChat(arrayUsersChat.toString(), 1, 24);
                } else
                    FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));

            }

        };
        nuevoHilo.start();
    }

    /**
     * Only responses with what equal to 20 are handled; any other value is ignored. A failed
     * result shows a server error toast and opens nothing.
     */
    @Override
    public void onResponse(int wsId, String PHPResponse, int what) {
        if(what == 20){
            boolean success = UtilsLoginAndUpdate.getSuccess(PHPResponse);

            if (!success) {
                FuncionesUtils.createToast(getActivity(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(getActivity(), "ERROR_SOCIAL_CONNECTION_SERVER"));
                return;
            }

            // The new chat's id is read from the response and turned into the string form that
            // openChat and syncChatCreated take.
            String idOfChat = String.valueOf(FuncionesMeetme.getChatFromCreateChat(PHPResponse, getActivity()).getId());

            // Stores the created chat from the response under its id before the chat screen is
            // opened.
            FuncionesMeetme.syncChatCreated(PHPResponse, getActivity(), idOfChat);

            openChat(idOfChat);
        }
    }


}
