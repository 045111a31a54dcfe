/*
 * Builds the additional-info block for a lobby detail view. Contact data and lists are read from a
 * room, an item or a module, then stacked vertically in a fixed order: opening hours, text list,
 * bullets, phone, email and website. An image line goes before each section, and a running count
 * of what was already added decides whether that line is needed, so only one line sits above the
 * first section. The helper builders size rows and lines as fractions of the device height and
 * take their context from MenuManager.getMe(). The contact rows call ActionButton.LoadAction with
 * their value when tapped.
 */
package smart.resortuno.template.lobby_Touch;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_Bullets;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Clase_OpeningHours;
import smart.resortuno.modulos.Clase_Room;
import smart.resortuno.modulos.Clase_TextList;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.newfragments.ActionButton;
import smart.resortuno.views.Utils_componets_View;

public class View_Aditional_Info_Lobby_Touch {

    /**
     * Returns the container even when there is nothing to show, in which case it stays empty with
     * the settings getView gave it. The source is chosen in priority order: a non-null room
     * supplies only phone, email and website, otherwise a non-null item supplies all six fields,
     * otherwise the module does. Any exception while reading is swallowed, so fields read before
     * it keep their values and the rest stay null.
     */
    public static View Obtener_View_Aditional_Info_Lobby_Touch(Context context, Modulo_Generico module, Clase_Item_Item item, Clase_Room room) {
        LinearLayout Layout = (LinearLayout) Utils_componets_View.getView(0, context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        String Phone = null, Email = null, Website = null;
        ArrayList<Clase_OpeningHours> OpeningHours = null;
        ArrayList<Clase_TextList> TextList = null;
        ArrayList<Clase_Bullets> bulletList = null;

        try {
            if (room == null) {
                if (item != null) {
                    Phone = item.getPhone();
                    Email = item.getEmail();
                    Website = item.getWebsite();
                    if (item.getOpeningHours() != null) {
                        OpeningHours = item.getOpeningHours();
                    }
                    if (item.getTextList() != null) {
                        TextList = item.getTextList();
                    }
                    // The bullet list is read in its own try so a failure there keeps the phone,
                    // email, website and lists already taken from the item.
                    try {
                        if (item.getBulletList() != null) {
                            bulletList = item.getBulletList();
                        }
                    } catch (Exception e) {
                    }
                } else {
                    Phone = module.getPhone();
                    Email = module.getEmail();
                    Website = module.getWebsite();
                    if (module.getOpeningHours() != null) {
                        OpeningHours = module.getOpeningHours();
                    }
                    if (module.getTextList() != null) {
                        TextList = module.getTextList();
                    }
                    // Same isolation as for the item: a bullet-list failure keeps the module
                    // fields read above.
                    try {
                        if (module.getBulletList() != null) {
                            bulletList = module.getBulletList();
                        }
                    } catch (Exception e) {
                    }
                }
            } else {
                // For a room the three lists stay null, so only contact rows can appear.
                Phone = room.getPhone();
                Email = room.getEmail();
                Website = room.getWebsite();
            }
        } catch (Exception e) {
        }

        // Lists count only when non-empty, but strings count when merely non-null. An empty phone,
        // email and website with no lists still passes here, giving a vertical container holding
        // only the top separator, because the later length checks skip each row.
        if (Phone != null || Email != null || Website != null || (OpeningHours != null && OpeningHours.size() > 0) || (TextList != null && TextList.size() > 0) || (bulletList != null && bulletList.size() > 0)) {

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            Layout.setOrientation(LinearLayout.VERTICAL);
            layoutParams.setMargins(0, 0, 0, 0);
            Layout.setLayoutParams(layoutParams);

            Utils.getHeightDevice(MenuManager.getMe());
            // Sizes scale with device height: for a height of 1080 px, heightLine is (int) 2.16 =
            // 2 and line_Separation is (int) 21.6 = 21.
            int heightLine = (int) ((double) Utils.getHeightDevice(MenuManager.getMe()) * 0.002);
            int line_Separation = (int) ((double) Utils.getHeightDevice(MenuManager.getMe()) * 0.02);

            // The top separator has no top margin and line_Separation below it, and is added
            // before any section once the check above passes.
            Layout.addView(getLineSeparation("SEPARATION_LINE_ADDITIONAL_INFO_IMAGE", 0, 0, line_Separation, heightLine));

            // cont sums the list sizes plus one per contact row; only whether it is above zero
            // matters, deciding if a separator precedes the next section.
            int cont = 0;

            if (OpeningHours != null && OpeningHours.size() > 0) {
                // Sections are built with MenuManager.getMe() as context, not the context passed
                // in. The list is known to be non-empty here, which
                // ObtenerViewOpeningHours_Lobby_Touch needs because it reads element 0.
                Layout.addView((LinearLayout) ObtenerViewOpeningHours_Lobby_Touch(MenuManager.getMe(), OpeningHours));
                cont += OpeningHours.size();
            }

            if (TextList != null && TextList.size() > 0) {
                if(cont > 0) {
                    Layout.addView(getLineSeparation("SEPARATION_LINE_ADDITIONAL_INFO_IMAGE", 0, line_Separation, line_Separation, heightLine));
                }
                Layout.addView((LinearLayout) ObtenerViewTextList_Lobby_Touch(MenuManager.getMe(), TextList));
                cont += TextList.size();
            }

            if (bulletList != null && bulletList.size() > 0) {
                if(cont > 0) {
                    Layout.addView(getLineSeparation("SEPARATION_LINE_ADDITIONAL_INFO_IMAGE", 0, line_Separation, line_Separation, heightLine));
                }
                Layout.addView((LinearLayout) ObtenerViewBullet_Lobby_Touch(MenuManager.getMe(), bulletList));
                cont += bulletList.size();
                Logger.debugSR1_Full("LOBBY", "bulletList.size(): " + bulletList.size(), "");
            }

            // With side_line at 0, the side margin passed to every contact row is (int) (0 * 0.3)
            // = 0.
            int side_line = 0;
            double porcentaje = 0.3;

            if(Phone != null && Phone.length() > 0) {
                if(cont > 0) {
                    Layout.addView(getLineSeparation("SEPARATION_LINE_ADDITIONAL_INFO_IMAGE", 0, line_Separation, line_Separation, heightLine));
                }
                // The last argument is the action code that getContentTextExtraInfo hands to
                // ActionButton.LoadAction together with the phone value on tap; the email row uses
                // 17 and the website row 20.
                Layout.addView(getContentTextExtraInfo(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ADDITIONAL_PHONE"), Phone, (int) ((double) side_line * porcentaje), 19));
                cont++;
            }

            if(Email != null && Email.length() > 0) {
                if(cont > 0) {
                    // Unlike the phone row, the separators before the email and website rows get
                    // no top margin, only line_Separation below.
                    Layout.addView(getLineSeparation("SEPARATION_LINE_ADDITIONAL_INFO_IMAGE", 0, 0, line_Separation, heightLine));
                }
                Layout.addView(getContentTextExtraInfo(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ADDITIONAL_EMAIL"), Email, (int) ((double) side_line * porcentaje), 17));
                cont++;
            }

            if(Website != null && Website.length() > 0) {
                if(cont > 0) {
                    Layout.addView(getLineSeparation("SEPARATION_LINE_ADDITIONAL_INFO_IMAGE", 0, 0, line_Separation, heightLine));
                }
                // No cont increment follows because the website row is the last section.
                Layout.addView(getContentTextExtraInfo(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ADDITIONAL_WEBSITE"), Website, (int) ((double) side_line * porcentaje), 20));
            }

        }

        return Layout;
    }

    /**
     * Builds a full-width strip heightLine pixels tall. side_line becomes the left and right
     * margin, and the two separation values become the top and bottom margins. The strip is filled
     * with the template image named by label_image, requested at device width by heightLine.
     */
    public static View getLineSeparation(String label_image, int side_line, int line_Separation, int line_Separation2, int heightLine) {
        LinearLayout Layout_Content = new LinearLayout(MenuManager.getMe());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightLine);

        layoutParams.setMargins(side_line, line_Separation, side_line, line_Separation2);

        Layout_Content.setLayoutParams(layoutParams);

        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Content, 2, label_image, Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                Utils.getWidthDevice(MenuManager.getMe()), heightLine, 0, 0, 2);

        return Layout_Content;
    }

    /**
     * Builds a vertical, tappable block with a title TextView above a value TextView, each with a
     * bottom margin of 2% of the device height. A tap anywhere in the block runs
     * ActionButton.LoadAction(action, content), with both values captured when the listener is
     * created.
     */
    public static View getContentTextExtraInfo(String title, String content, int side_line, int action){
        LinearLayout Layout_Content = new LinearLayout(MenuManager.getMe());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        Layout_Content.setOrientation(LinearLayout.VERTICAL);
        Layout_Content.setLayoutParams(layoutParams);
        Layout_Content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionButton.LoadAction(action, content);
            }
        });

        TextView textTitle = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams layoutParamsTitle = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsTitle.setMargins(side_line, 0, side_line, (int) ((double) Utils.getHeightDevice(MenuManager.getMe()) * 0.02));

        textTitle.setLayoutParams(layoutParamsTitle);
        Layout_Content.addView(textTitle);

        // The title goes through Obtener_String_Key again here, so the caller's text is looked up
        // as a key before being styled; the value below is used as given.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), title), MenuManager.getMe(), "TITLE_ITEM_ADDITIONAL_INFO_FONT", textTitle, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

        TextView Text_Content = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams layoutParamsContent = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsContent.setMargins(side_line, 0, side_line, (int) ((double) Utils.getHeightDevice(MenuManager.getMe()) * 0.02));

        Text_Content.setLayoutParams(layoutParamsContent);
        Layout_Content.addView(Text_Content);

        Funciones_Utilidades.Pon_Atributos_texto_Full(content, MenuManager.getMe(), "VALUE_ITEM_ADDITIONAL_INFO_FONT", Text_Content, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

        return Layout_Content;
    }

    /**
     * Precondition: the list must be non-empty, because the header reads the icon of element 0
     * before the loop. Produces a header row with an optional icon and the SCHEDULES label, then
     * one row per entry with its name above "starts - ends". Row height is 6% and icon size 5% of
     * device height, with half the difference as the icon's top and bottom margin: at 1080 px, 64
     * and 54 give a margin of 5.
     */
    public static View ObtenerViewOpeningHours_Lobby_Touch(Context context, ArrayList<Clase_OpeningHours> OpeningHours){
        LinearLayout Layout = (LinearLayout) Utils_componets_View.getView(0, context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        int alto_linea = (int) ((double) Utils.getHeightDevice(context) * 0.06);
        int alto_image = (int) ((double) Utils.getHeightDevice(context) * 0.05);
        int margin_altoImage = (alto_linea - alto_image) / 2;

        // top time
        LinearLayout LayoutTime = (LinearLayout) Utils_componets_View.getView(8, context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        Layout.addView(LayoutTime);
        LayoutTime.setMinimumHeight(alto_linea);
        // An icon value of -1 means no icon; any other value is turned into a string and used as
        // the image key.
        if(OpeningHours.get(0).getIcon() != -1) {
            LayoutTime.addView((CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, alto_image, alto_image,
                    String.valueOf(OpeningHours.get(0).getIcon()), 25, 0, margin_altoImage, 0, margin_altoImage, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        }
        // Title Label
        LayoutTime.addView((TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, Funciones_Utilidades.Obtener_String_Key(context, "SCHEDULES"), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 1, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL, "ADDITIONAL_INFO_OPENINGHOURS_TITLE_FONT", Gravity.LEFT | Gravity.CENTER_VERTICAL));
        int y = 0;
        // y advances only after a row is fully built. On any exception the method returns the rows
        // made so far, which also keeps a failing entry from being retried forever.
        while (y < OpeningHours.size()) {
            try {
                LinearLayout LayoutTimeTemp = (LinearLayout) Utils_componets_View.getView(0, context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                Layout.addView(LayoutTimeTemp);

                LayoutTimeTemp.addView((TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, OpeningHours.get(y).getName(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL, "ADDITIONAL_INFO_OPENINGHOURS_NAME_FONT", Gravity.LEFT | Gravity.CENTER_VERTICAL));
                LayoutTimeTemp.addView((TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, OpeningHours.get(y).getStarts() + " - " + OpeningHours.get(y).getEnds(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.LEFT | Gravity.TOP, "ADDITIONAL_INFO_OPENINGHOURS_HOURS_FONT", Gravity.LEFT | Gravity.CENTER_VERTICAL));
                y++;
            } catch (Exception e) {
                return Layout;
            }
        }

        return Layout;
    }

    /**
     * Each entry becomes a block: a row with an optional icon and the name, and the description on
     * a full-width line below it. On an exception the entries built so far are returned, as in the
     * opening-hours loop.
     */
    public static View ObtenerViewTextList_Lobby_Touch(Context context, ArrayList<Clase_TextList> TextList){
        LinearLayout Layout = (LinearLayout) Utils_componets_View.getView(0, context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        int y = 0;
        while (y < TextList.size()) {
            try {
                LinearLayout LayoutTemp = (LinearLayout) Utils_componets_View.getView(0, context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                Layout.addView(LayoutTemp);
                int alto_linea = (int) ((double) Utils.getHeightDevice(context) * 0.06);
                int alto_image = (int) ((double) Utils.getHeightDevice(context) * 0.05);
                int margin_altoImage = (alto_linea - alto_image) / 2;

                // Icon and name
                LinearLayout LayoutTempPlus = (LinearLayout) Utils_componets_View.getView(8, context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP);
                LayoutTemp.addView(LayoutTempPlus);
                LayoutTempPlus.setMinimumHeight(alto_linea);

                // icon becomes 1 only when an icon view is actually added, and that flag is passed
                // on to the name builder.
                int icon = 0;
                if(TextList.get(y).getIcon() != -1) {
                    icon = 1;
                    LayoutTempPlus.addView((CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, alto_image, alto_image,
                            String.valueOf(TextList.get(y).getIcon()), 25, 0, margin_altoImage, 0, margin_altoImage, Gravity.LEFT | Gravity.CENTER_VERTICAL));
                }

                TextView View_Name = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, TextList.get(y).getName(), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, icon, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL, "ADDITIONAL_INFO_TEXT_LIST_NAME_FONT", Gravity.LEFT | Gravity.CENTER_VERTICAL);
                LayoutTempPlus.addView(View_Name);
                // The name's minimum height equals the row height, so a short name lines up with
                // the icon centred in the same row.
                View_Name.setMinimumHeight(alto_linea);

                // Description
                LayoutTemp.addView((TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, TextList.get(y).getDescription(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.LEFT | Gravity.TOP, "ADDITIONAL_INFO_TEXT_LIST_DESCRIPTION_FONT", Gravity.LEFT | Gravity.CENTER_VERTICAL));

                y++;
            } catch (Exception e) {
                return Layout;
            }
        }

        return Layout;
    }

    /**
     * Unlike the other two lists, the outer container gets the device width in pixels rather than
     * MATCH_PARENT. Each bullet is a row of an optional icon, skipped when it is -1, and its text,
     * built with the limited-text variant of the font builder. Row and icon sizes follow the same
     * 6% and 5% rule as the opening hours.
     */
    public static View ObtenerViewBullet_Lobby_Touch(Context context, ArrayList<Clase_Bullets> Bullet){
        LinearLayout Layout = (LinearLayout) Utils_componets_View.getView(0, context, Utils.getWidthDevice(context), LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        int y = 0;
        while (y < Bullet.size()) {
            try {
                LinearLayout LayoutTemp = (LinearLayout) Utils_componets_View.getView(0, context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                Layout.addView(LayoutTemp);
                int alto_linea = (int) ((double) Utils.getHeightDevice(context) * 0.06);
                int alto_image = (int) ((double) Utils.getHeightDevice(context) * 0.05);
                int margin_altoImage = (alto_linea - alto_image) / 2;

                // Icon and text
                LinearLayout LayoutTempPlus = (LinearLayout) Utils_componets_View.getView(8, context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP);
                LayoutTemp.addView(LayoutTempPlus);
                LayoutTempPlus.setMinimumHeight(alto_linea);

                if(Bullet.get(y).getIcon() != -1) {
                    LayoutTempPlus.addView((CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, alto_image, alto_image,
                            String.valueOf(Bullet.get(y).getIcon()), 25, 0, margin_altoImage, 0, margin_altoImage, Gravity.LEFT | Gravity.CENTER_VERTICAL));
                }

                LayoutTempPlus.addView((TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Bullet.get(y).getText(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 1, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL, "ADDITIONAL_INFO_BULLETS_NAME_FONT", Gravity.LEFT | Gravity.CENTER_VERTICAL, 1, true));

                // As in the other loops, y advances only on success and the catch returns the
                // bullets built so far.
                y++;
            } catch (Exception e) {
                return Layout;
            }
        }

        return Layout;
    }
}
