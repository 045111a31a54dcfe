/*
 * Builds an empty-state placeholder for the user tabs. The placeholder is one layout holding an
 * image, a title, an explanation text and, in some cases, a login button. Every size is a fixed
 * fraction of the given width and height. The type argument picks which text and image keys are
 * used, while tab and the user's state decide whether the button appears. Each step has its own
 * try, and a failure while building the title, explanation or button returns the layout as built
 * so far instead of throwing.
 */
package smart.resortuno.user.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesUser;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.user.function.Function_Tab_Request;
import smart.resortuno.views.Utils_componets_View;

public class View_PlaceHolder {

    public View_PlaceHolder() {
    }

    /**
     * Returns the placeholder view for one tab. The caller adds the returned view to its own
     * container; nothing is stored here.
     */
    public static View getPlaceHolder(Context context, int width, int height, int type, int tab) {
        String explanationKey;
        // Heights are fractions of height. For height 1000 the image is 250 with margins 70 and
        // 30, the title is 160, the description 240, and the button is 150 with a top margin of
        // 50. That totals 950, so the stack fits with 5% to spare. The (int) casts truncate.
        int imageSize = (int) (height * 0.25d);
        int imageMarginTop = (int) (height * 0.07d);
        int imageMarginBottom = (int) (height * 0.03d);
        int titleHeight = (int) (height * 0.16d);
        int descriptionHeight = (int) (height * 0.24d);
        int buttonHeight = (int) (height * 0.15d);
        // The button width is 40% of width, so 1080 gives 432.
        int buttonWidth = (int) (width * 0.4d);
        int buttonMarginTop = (int) (height * 0.05d);
        // These schedule keys are the defaults; only types 1 and 2 overwrite them.
        String titleKey = "MY_SCHEDULE";
        String imageKey = "USER_MENU_MY_SCHEDULE_CELL_PLACEHOLDER_ITEM_IMAGE";
        // 0: schedule (login), 1: requests, 2: inbox, otherwise schedule
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    explanationKey = "MY_SCHEDULE_NO_ITEMS_PLACEHOLDER_EXPLANATION";
                } else {
                    imageKey = "USER_MENU_ALERTS_CELL_PLACEHOLDER_ITEM_IMAGE";
                    titleKey = "INBOX";
                    explanationKey = "INBOX_NO_ITEMS_PLACEHOLDER_EXPLANATION";
                }
            } else {
                imageKey = "USER_MENU_MY_REQUEST_CELL_PLACEHOLDER_ITEM_IMAGE";
                titleKey = "MY_REQUESTS";
                explanationKey = "MY_REQUESTS_NO_ITEMS_PLACEHOLDER_EXPLANATION";
            }
        } else {
            // Type 0 shares the schedule title and image with unknown types and differs only in
            // this login-specific explanation key.
            explanationKey = "MY_SCHEDULE_NO_ITEMS_PLACEHOLDER_EXPLANATION_LOGIN";
        }
        LinearLayout ll_principal = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, width, height, 0, 0, 0, 0, 17);
        try {
            // The image key is resolved to a numeric id, and its string form is passed as the
            // image source.
            String sid = String.valueOf(Funciones_Utilidades.GetIDForKey(imageKey));
            Logger.debugSR1_Full("WEATHER", "id__________: ", sid);
            // If the id lookup or image creation fails, the empty catch skips the image but the
            // rest of the placeholder is still built.
            CacheImageView cacheImageView = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, MenuManager.getMe(), imageSize, imageSize, sid, 31, 0, imageMarginTop, 0, imageMarginBottom, 81);
            ll_principal.addView(cacheImageView);
        } catch (Exception e) {
        }
        TextView obtiene_fuentes_T1;
        try {
            String titleText = Funciones_Utilidades.Obtener_String_Key(context, titleKey);
            // If the title cannot be created, the layout is returned holding at most the image.
            obtiene_fuentes_T1 = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, titleText, -2, titleHeight, null, -1, 10, 0, 10, 0, 17, "USER_MENU_MY_SCHEDULE_CELL_PLACEHOLDER_ITEM_TITLE_FONT", 17, 1, true);
        } catch (Exception e) {
            return ll_principal;
        }
        String explanationText;
        try {
            // The title is added before the explanation string is looked up, so a failed lookup
            // returns a layout that already shows the title.
            ll_principal.addView(obtiene_fuentes_T1);
            explanationText = Funciones_Utilidades.Obtener_String_Key(context, explanationKey);
        } catch (Exception e) {
            return ll_principal;
        }
        TextView obtiene_fuentes_T12;
        try {
            obtiene_fuentes_T12 = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, explanationText, -2, descriptionHeight, null, -1, 10, 0, 10, 0, 17, "USER_MENU_CELL_PLACEHOLDER_ITEM_DESCRIPTION_FONT", 17, 2, false);
        } catch (Exception e) {
            return ll_principal;
        }
        try {
            ll_principal.addView(obtiene_fuentes_T12);
            boolean checkUserIsClientInComplex = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
            // The login button is only offered under four conditions. The user must not be a
            // client in the complex, the tab must be neither 1 nor 2, the app must not be the
            // no-login variant, and ShowZoneRequest must return false.
            if (!checkUserIsClientInComplex && tab != 2 && !Utils.isAppNoLogin(context) && !Function_Tab_Request.ShowZoneRequest(context) && tab != 1 && !checkUserIsClientInComplex) {
                LinearLayout obtiene_vista_foto = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(0, context, buttonWidth, buttonHeight, "USER_MENU_LOGIN_BUTTON_IMAGE", 5, 0, buttonMarginTop, 0, 0);
                ll_principal.addView(obtiene_vista_foto);
                // The button container is added and centred before its text exists, so a failure
                // creating the text leaves an empty container in place.
                obtiene_vista_foto.setGravity(Gravity.CENTER_HORIZONTAL);
                String obtiene_texto_idioma = Funciones_Utilidades.Obtener_String_Key(context, "ENTER_LOGIN");
                try {
                    TextView obtiene_fuentes_T13 = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, obtiene_texto_idioma, buttonWidth, buttonHeight, null, -1, 0, 0, 0, 0, 17, "USER_MENU_LOGIN_BUTTON_TEXT", 17, 1, true);
                    obtiene_vista_foto.addView(obtiene_fuentes_T13);
                    // The click listener is on the text view, so only the text area responds to
                    // taps.
                    obtiene_fuentes_T13.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            FuncionesUser.aIniciarSession();
                        }
                    });
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            // Any exception from the button block returns the layout built up to that point.
            return ll_principal;
        }
        return ll_principal;
    }
}
