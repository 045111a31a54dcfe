/*
 * Builds the user settings page as one layout. Template image loading runs first, and then
 * sections are added in order, each a header from View_User followed by a row from View_User.
 * Sections are included according to the user's client status, whether module 53 is active, the
 * app variant and whether certain configured strings pass Utils.checkStr. An exception anywhere
 * stops further sections, but the layout is still returned.
 */
package smart.resortuno.user.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.views.Utils_componets_View;
import smart.resortuno.views.View_User;

public class View_Settings {

    public static View getViewSettings(Context context) {
        // The header height is an eighth of the device width and the row size is width/7.5, so
        // 1080 px gives 135 and 144.
        int headerHeight = Utils.getWidthDevice(context)/8;
        int width = (int) (Utils.getWidthDevice(context) / 7.5);
        // Three fresh view ids are generated; termsRowId is also reused for the CGC and cookies
        // rows further down.
        int socialRowId = Utils.getNumberId();
        int settingsRowId = Utils.getNumberId();
        int termsRowId = Utils.getNumberId();
        LinearLayout layout = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, Utils.getWidthDevice(context), -2, 0, 0, 0, 0, 1);
        // A failure inside this block skips every section not yet added; the empty catch means the
        // partially filled layout is returned.
        try {
            // The image call gets the layout, the MAIN_BACKGROUND_USER_PAGE_IMAGE key, the full
            // device width and 90% of the device height.
            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), layout, 2, "MAIN_BACKGROUND_USER_PAGE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.9), 0, 0);
            // The social networks section is added only for clients in the complex, and only when
            // module 53 is active.
            if (MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe()) && Funciones_Utilidades.GetActiveModule(53, MenuManager.getMe())) {
                String obtiene_texto_idioma = Funciones_Utilidades.Obtener_String_Key(context, "SOCIAL_NETWORKS");
                layout.addView(View_User.getView_Cabecera_Seccion(context, headerHeight, obtiene_texto_idioma));
                layout.addView(View_User.getView_File_Seccion_Activity(context, width, 4, false, socialRowId, false, true));
            }
            // The SETTINGS header and row are added unconditionally, provided nothing earlier
            // threw.
            String obtiene_texto_idioma2 = Funciones_Utilidades.Obtener_String_Key(context, "SETTINGS");
            layout.addView(View_User.getView_Cabecera_Seccion(MenuManager.getMe(), headerHeight, obtiene_texto_idioma2));
            layout.addView(View_User.getView_File_Seccion_Activity(context, width, 7, true, settingsRowId, false, false));
            // The terms section appears only when the TERMS_AND_CONDITIONS_ANDROID string passes
            // checkStr.
            if (Utils.checkStr(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "TERMS_AND_CONDITIONS_ANDROID"))) {
                String obtiene_texto_idioma3 = Funciones_Utilidades.Obtener_String_Key(context, "TERMS_CONDITIONS");
                layout.addView(View_User.getView_Cabecera_Seccion(MenuManager.getMe(), headerHeight, obtiene_texto_idioma3));
                layout.addView(View_User.getView_File_Seccion_Activity(context, width, 8, true, termsRowId, false, false));
            }
            // In the park V2 variant, the CGC row (type 10) and the cookies row (type 9) are
            // appended without headers of their own. Each one appears only if its URL string
            // passes checkStr.
            if (Utils.isAppParkV2(context)) {
                if (Utils.checkStr(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CGC_URL"))) {
                    layout.addView(View_User.getView_File_Seccion_Activity(context, width, 10, true, termsRowId, false, false));
                }
                if (Utils.checkStr(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "COOKIES_URL"))) {
                    layout.addView(View_User.getView_File_Seccion_Activity(context, width, 9, true, termsRowId, false, false));
                }
            }
        } catch (Exception e) {
        }
        return layout;
    }
}
