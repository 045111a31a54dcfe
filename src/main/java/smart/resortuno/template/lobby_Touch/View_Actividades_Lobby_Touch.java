/*
 * Builds a touch-screen activities page as one horizontal row of three panes: a side menu with the
 * module image, title and category buttons; a column of day buttons; and a scrolling list of the
 * chosen day's events. Cargar_InfoModuloActividades_Lobby_Touch builds the panes and picks the
 * starting category. LoadInfoItem_Lobby_Touch then fills the day column and selects the first day.
 * LoadInfoDay_Lobby_Touch fills the event list, and tapping an event opens a detail dialog with a
 * JSON payload. Every size is a fraction of the device width or height, and every view uses
 * MenuManager.getMe() as its context.
 */
package smart.resortuno.template.lobby_Touch;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.animation.Animation_Custom;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Calendar_Fecha_Extend;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.newfragments.FragmentDialog_ActivityDetail;

public class View_Actividades_Lobby_Touch {

    /**
     * Builds the root row and returns it. The item list supplies the module and item ids for the
     * category buttons, or the fallback category when there are no categories. The category list
     * decides between buttons, a direct load, or that fallback.
     */
    public static View Cargar_InfoModuloActividades_Lobby_Touch(ArrayList<Modulo_Generico> Obtener_Item_By_Module, ArrayList<Categories_Modulo> Obtener_Categorias_Modulo) {
        //si hay mas de una categoria vamos a insertar los fragmens de category se carga el primero
        LinearLayout Layout_Info_Global = new LinearLayout(MenuManager.getMe());
        // The root row fills its parent. The three panes are then added left to right: side menu,
        // day column, event area.
        LinearLayout.LayoutParams paramsLayoutInfoGlobal = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Info_Global.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Info_Global.setLayoutParams(paramsLayoutInfoGlobal);
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Info_Global, 2, "LOBBY_ACTIVITY_BACKGROUND_IMAGEN", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(MenuManager.getMe()), Utils.getHeightDevice(MenuManager.getMe()), 0, 0);

        // The side menu is 18.22% of the screen width. On a 1920-pixel-wide screen that is (int)
        // 349.824 = 349 pixels, and the title, image and button widths below are derived from it.
        int ancho_Categoria = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);

        LinearLayout Layout_Categoria = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams paramsLayoutCategoria = new LinearLayout.LayoutParams(ancho_Categoria, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Categoria.setOrientation(LinearLayout.VERTICAL);
        Layout_Categoria.setGravity(Gravity.CENTER_HORIZONTAL);
        Layout_Categoria.setLayoutParams(paramsLayoutCategoria);
        Layout_Info_Global.addView(Layout_Categoria);

        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Categoria, 2, "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_IMAGEN", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_Categoria, Utils.getHeightDevice(MenuManager.getMe()), 0, 0);

        // The navigation bar spans the menu's width and is 10% of the screen height, for example
        // 108 pixels on a 1080-pixel-high screen.
        View Layout_Barra_Navegation = Funciones_Lobby_Touch.getViewBarraNavegation_Lobby_Touch(ancho_Categoria, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.1));
        Layout_Categoria.addView(Layout_Barra_Navegation);

        //imagen del modulo comentar la imagen cuando no haya foto por modulo
        try {
            String IdImage_Modulo = "";

            // This id is given both to the module image view and to the translate animation below,
            // so the animation can target that view by id.
            int id = Utils.getNumberId();

            int idImageModulo = -1;
            // A result of -1 means no image id was found, and the branch below then falls back to
            // the image stored under DEFAULT_ACTIVITY_IMAGE. The same module number 10 is used for
            // the title here and for the calendar lookup in LoadInfoItem_Lobby_Touch.
            idImageModulo = Funciones_Lobby_Touch.get_id_for_item(MenuManager.consigue_MenuItemsPrimerNivel(), -1, 10);
            if (idImageModulo != -1) {
                // The image is a 60% square with a 20% value for the third argument. With a
                // 349-pixel menu that is 209 by 209, with 69.
                View ImageModuleView = Funciones_Lobby_Touch.getViewMascaraGenericPhoto_Lobby_Touch((int) (ancho_Categoria * 0.6), (int) (ancho_Categoria * 0.6), (int) (ancho_Categoria * 0.2), String.valueOf(idImageModulo), id);
                Layout_Categoria.addView(ImageModuleView);
            } else {
                IdImage_Modulo = Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "DEFAULT_ACTIVITY_IMAGE");
                View ImageModuleView = Funciones_Lobby_Touch.getViewMascaraGenericPhoto_Lobby_Touch((int) (ancho_Categoria * 0.6), (int) (ancho_Categoria * 0.6), (int) (ancho_Categoria * 0.2), IdImage_Modulo, id);
                Layout_Categoria.addView(ImageModuleView);
            }

            //con animacion de translate para la imagen de categoria general
            Animation_Custom.StartAnimationTranslationElement(MenuManager.getMe(), id, 0, 300, ancho_Categoria);

        } catch (Exception esd) {
            // Any failure while loading the image or starting its animation is only logged, so the
            // rest of the screen is still built.
            Logger.debugSR1_Full("LOBBY", "Error imagen", "");
        }

        // The title and the category buttons use 80% of the menu width, with 10% on each side.
        // With a 349-pixel menu that is 279 pixels wide with margins of 34.
        int margen_categorias = (int) (ancho_Categoria * 0.1);
        int ancho_title_category = (int) (ancho_Categoria * 0.8);
        try {
            String name_module = Funciones_Utilidades.ObtenerNombreModulo(10, MenuManager.getMe());

            View Layout_Text_Title = Funciones_Lobby_Touch.getViewTituloSectionMargen_Lobby_Touch(ancho_title_category, margen_categorias, 0, margen_categorias, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.01), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_NAME_FONT", name_module);
            Layout_Categoria.addView(Layout_Text_Title);
        } catch (Exception et) {
            Logger.debugSR1_Full("LOBBY", "Error titulo", "");
        }

        // Sizes the remaining panes. With a 1920 by 1080 screen, margen is 79 and the day column
        // is 349 pixels. The event area then gets 1920 - (2*79 + 349 + 349) = 1064 pixels of width
        // and 1080 - 79 = 1001 of height. sd is 10.
        int margen = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0416);
        int ancho_Menu_Week = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);
        int ancho_Info_Generic = (Utils.getWidthDevice(MenuManager.getMe()) - (margen * 2 + ancho_Categoria + ancho_Menu_Week));
        int alto_Menu_Week_Info_Generic = Utils.getHeightDevice(MenuManager.getMe()) - margen;
        // sd is passed to each category button view as one of its size arguments.
        int sd = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.01);

        LinearLayout Layout_Menu_Week = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams LayoutParamsLayoutWeek = new LinearLayout.LayoutParams(ancho_Menu_Week, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Menu_Week.setOrientation(LinearLayout.VERTICAL);
        Layout_Menu_Week.setLayoutParams(LayoutParamsLayoutWeek);
        Layout_Info_Global.addView(Layout_Menu_Week);

        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Menu_Week, 2, "LOBBY_ACTIVITY_MENU_WEEK_BACKGROUND", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_Menu_Week, Utils.getHeightDevice(MenuManager.getMe()), 0, 0);

        LinearLayout Layout_Info_Generic = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams paramsLayoutInfoGeneric = new LinearLayout.LayoutParams(ancho_Info_Generic, alto_Menu_Week_Info_Generic);
        // The left, top and right margins all use margen, which is why its width is subtracted
        // twice when ancho_Info_Generic is computed. The bottom margin is zero, and the top margin
        // is already taken off the height.
        paramsLayoutInfoGeneric.setMargins(margen, margen, margen, 0);
        Layout_Info_Generic.setOrientation(LinearLayout.VERTICAL);
        Layout_Info_Generic.setLayoutParams(paramsLayoutInfoGeneric);
        Layout_Info_Global.addView(Layout_Info_Generic);


        // The events go into a vertical scroller with its scroll bar hidden. The scroller holds a
        // single LinearLayout, and that LinearLayout is the container passed on to the load
        // methods below.
        ScrollView scrollView = new ScrollView(MenuManager.getMe());
        int ancho_scroll = ancho_Info_Generic;
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(
                ancho_Info_Generic, FrameLayout.LayoutParams.WRAP_CONTENT));
        scrollView.setVerticalScrollBarEnabled(false);
        Layout_Info_Generic.addView(scrollView);

        LinearLayout LayoutScrollLinearLayout = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams ParamsScrollLinearLayout = new LinearLayout.LayoutParams(ancho_scroll, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutScrollLinearLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutScrollLinearLayout.setLayoutParams(ParamsScrollLinearLayout);
        scrollView.addView(LayoutScrollLinearLayout);


        // Three cases are handled. More than one category builds selectable buttons. Exactly one
        // category loads it straight away with no buttons. A null or empty category list uses the
        // category of the first item, and only if there is at least one item.
        if (Obtener_Categorias_Modulo != null && Obtener_Categorias_Modulo.size() > 0) {
            // These lists are filled in parallel, one entry per button in creation order. That
            // lets the click handler use the same index ll into LinearLayout_button and
            // Views_false.
            ArrayList<Integer> identificadores_LinearLayout_button = new ArrayList<>();
            ArrayList<View> Views_true = new ArrayList<>();
            ArrayList<View> Views_false = new ArrayList<>();
            final ArrayList<LinearLayout> LinearLayout_button = new ArrayList<>();
            // identificadores_true keeps the ids of buttons that have shown their selected view.
            // Ids are added on each selection and never removed, so the same id can appear several
            // times.
            final ArrayList<Integer> identificadores_true = new ArrayList<>();

            if (Obtener_Categorias_Modulo.size() > 1) {

                try {
                    for (int i = 0; i < Obtener_Categorias_Modulo.size(); i++) {
                        int identificadorLinearLayout = Utils.getNumberId();

                        identificadores_LinearLayout_button.add(identificadorLinearLayout);

                        // Each category button is an empty container. Its content is either the
                        // selected view or the unselected view built below, swapped in as a whole.
                        LinearLayout Layout_Button = new LinearLayout(MenuManager.getMe());
                        LinearLayout.LayoutParams paramsLayoutInfoItemModulo = new LinearLayout.LayoutParams(ancho_title_category, LinearLayout.LayoutParams.WRAP_CONTENT);
                        Layout_Button.setGravity(Gravity.CENTER);
                        Layout_Button.setId(identificadorLinearLayout);
                        Layout_Button.setOrientation(LinearLayout.VERTICAL);
                        Layout_Button.setLayoutParams(paramsLayoutInfoItemModulo);
                        Layout_Categoria.addView(Layout_Button);

                        LinearLayout_button.add(Layout_Button);

                        //view para insertar en el button (true)
                        View View_true = Funciones_Lobby_Touch.getViewContainerItemCategoryListModulo_Lobby_Touch(ancho_title_category, sd, margen_categorias, Obtener_Categorias_Modulo.get(i).getName_category(), LayoutScrollLinearLayout, Obtener_Categorias_Modulo.get(i).getid_categoria(), Obtener_Item_By_Module, Obtener_Item_By_Module.get(0).getcmsModule(), Obtener_Item_By_Module.get(0).getid_Item(), true, Layout_Button);
                        Views_true.add(View_true);

                        //view para insertar en el button (false)
                        View View_false = Funciones_Lobby_Touch.getViewContainerItemCategoryListModulo_Lobby_Touch(ancho_title_category, sd, margen_categorias, Obtener_Categorias_Modulo.get(i).getName_category(), LayoutScrollLinearLayout, Obtener_Categorias_Modulo.get(i).getid_categoria(), Obtener_Item_By_Module, Obtener_Item_By_Module.get(0).getcmsModule(), Obtener_Item_By_Module.get(0).getid_Item(), false, Layout_Button);
                        Views_false.add(View_false);

                        final int pos = i;

                        // On a tap, every button whose id is in identificadores_true gets its
                        // unselected view back. This button then shows its selected view, and the
                        // day column and event list are reloaded for its category.
                        Layout_Button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //busca en los button y pon la vista de false y luego pon la vista de true en este button
                                for (int j = 0; j < identificadores_true.size(); j++) {
                                    for (int ll = 0; ll < LinearLayout_button.size(); ll++) {
                                        if (LinearLayout_button.get(ll).getId() == identificadores_true.get(j)) {
                                            // Emptying the container first detaches the view it
                                            // held. A view can have only one parent, so the other
                                            // prebuilt view can be added in its place.
                                            LinearLayout_button.get(ll).removeAllViewsInLayout();
                                            LinearLayout_button.get(ll).addView(Views_false.get(ll));
                                        }
                                    }
                                }
                                Layout_Button.removeAllViewsInLayout();
                                Layout_Button.addView(Views_true.get(pos));
                                identificadores_true.add(Layout_Button.getId());

                                //evento para la carga de la info de la categoria...
                                LoadInfoItem_Lobby_Touch(Layout_Menu_Week, LayoutScrollLinearLayout, Obtener_Categorias_Modulo.get(pos).getid_categoria());
                            }
                        });

                        //insercion inicial

                        if (i == 0) {
                            // The first category starts out selected and its days are loaded at
                            // once. Every other button starts with its unselected view.
                            Layout_Button.addView(Views_true.get(i));
                            identificadores_true.add(Layout_Button.getId());
                            LoadInfoItem_Lobby_Touch(Layout_Menu_Week, LayoutScrollLinearLayout, Obtener_Categorias_Modulo.get(0).getid_categoria());
                        } else {
                            Layout_Button.addView(Views_false.get(i));
                        }
                    }


                } catch (Exception ert) {
                    // Only the exception text is logged, and the method still returns the partly
                    // built screen.
                    Logger.debugSR1_Full("LOBBY", "Error categorias", String.valueOf(ert));
                }

            } else if (Obtener_Categorias_Modulo.size() == 1) {
                Logger.debugSR1_Full("LOBBY", "HAY 1 CATEGORIA: ", "");
                //cargamos los items en Layout_Menu_Week
                try {
                    // With a single category there is no button to tap, so its days and events are
                    // loaded directly. A failure here is silently ignored.
                    LoadInfoItem_Lobby_Touch(Layout_Menu_Week, LayoutScrollLinearLayout, Obtener_Categorias_Modulo.get(0).getid_categoria());
                } catch (Exception er) {
                }

            }
        } else {
            //cargar los items

            try {
                if (Obtener_Item_By_Module.size() > 0) {
                    Logger.debugSR1_Full("LOBBY", "NO HAY CATEGORIAS: ", "");
                    // With no categories, the first item's own category id decides what is loaded.
                    // An empty item list leaves the day column and event list empty.
                    LoadInfoItem_Lobby_Touch(Layout_Menu_Week, LayoutScrollLinearLayout, Obtener_Item_By_Module.get(0).getid_Categoria());
                }
            } catch (Exception ex) {
            }

        }


        return Layout_Info_Global;
    }


    /**
     * Clears both containers and rebuilds one day button for each date the calendar lookup returns
     * for this category. Clearing first stops repeated category taps from stacking old days or
     * events. An empty date list leaves both panes empty.
     */
    public static void LoadInfoItem_Lobby_Touch(LinearLayout Layout_Menu_Week, LinearLayout Layout_Info_Generic, int id_Categoria) {
        Layout_Menu_Week.removeAllViewsInLayout();
        Layout_Info_Generic.removeAllViewsInLayout();
        ArrayList<Calendar_Fecha_Extend> ArrayListCalendar_Fecha_Extend = Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Category(10, id_Categoria, MenuManager.getMe());
        // A day button is as wide as the day column (18.22% of the width) and 14% of the height,
        // for example 349 by 151 on 1920 by 1080.
        int ancho_itemDay = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);
        int alto_itemDay = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.14);
        int alto_separation_day = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.003);//separation_day
        // 0.3% of the height truncates to 0 on screens shorter than 334 pixels, for example 300 *
        // 0.003 = 0.9. The separator is kept at least 1 pixel high.
        if (alto_separation_day == 0) {
            alto_separation_day = 1;
        }

        ArrayList<Integer> identificadores_LinearLayout_button = new ArrayList<>();
        ArrayList<View> Views_true = new ArrayList<>();
        ArrayList<View> Views_false = new ArrayList<>();
        final ArrayList<LinearLayout> LinearLayout_button = new ArrayList<>();
        final ArrayList<Integer> identificadores_true = new ArrayList<>();

        // The first date is selected and its events are shown.
        for (int i = 0; i < ArrayListCalendar_Fecha_Extend.size(); i++) {
            int identificadorLinearLayout = Utils.getNumberId();
            identificadores_LinearLayout_button.add(identificadorLinearLayout);
            LinearLayout Layout_Button = new LinearLayout(MenuManager.getMe());
            LinearLayout.LayoutParams paramsLayoutInfoItemModulo = new LinearLayout.LayoutParams(ancho_itemDay, alto_itemDay);
            Layout_Button.setGravity(Gravity.CENTER);
            Layout_Button.setId(identificadorLinearLayout);
            Layout_Button.setOrientation(LinearLayout.VERTICAL);
            Layout_Button.setLayoutParams(paramsLayoutInfoItemModulo);
            Layout_Menu_Week.addView(Layout_Button);

            LinearLayout_button.add(Layout_Button);

            //view true
            View View_true = getViewContainerDay_Lobby_Touch(ancho_itemDay, alto_itemDay, true, ArrayListCalendar_Fecha_Extend.get(i).getfecha(), identificadorLinearLayout);
            Views_true.add(View_true);

            //view false
            View View_false = getViewContainerDay_Lobby_Touch(ancho_itemDay, alto_itemDay, false, ArrayListCalendar_Fecha_Extend.get(i).getfecha(), identificadorLinearLayout);
            Views_false.add(View_false);

            final int pos = i;

            // Works like the category buttons. Buttons recorded as selected go back to their
            // unselected view, the tapped day shows its selected view, and the event list is
            // rebuilt for that date.
            Layout_Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //busca en los button y pon la vista de false y luego pon la vista de true en este button
                    for (int j = 0; j < identificadores_true.size(); j++) {
                        for (int ll = 0; ll < LinearLayout_button.size(); ll++) {
                            if (LinearLayout_button.get(ll).getId() == identificadores_true.get(j)) {
                                LinearLayout_button.get(ll).removeAllViewsInLayout();
                                LinearLayout_button.get(ll).addView(Views_false.get(ll));
                            }
                        }
                    }
                    Layout_Button.removeAllViewsInLayout();
                    Layout_Button.addView(Views_true.get(pos));
                    identificadores_true.add(Layout_Button.getId());

                    //evento para la carga de la info del dia...
                    LoadInfoDay_Lobby_Touch(Layout_Info_Generic, ArrayListCalendar_Fecha_Extend.get(pos));
                }
            });

            //insercion inicial
            if (i == 0) {
                Layout_Button.addView(Views_true.get(i));
                identificadores_true.add(Layout_Button.getId());
                LoadInfoDay_Lobby_Touch(Layout_Info_Generic, ArrayListCalendar_Fecha_Extend.get(i));
            } else {
                Layout_Button.addView(Views_false.get(i));
            }

            //adicion del separation_day
            View infoSeparationDay = Funciones_Lobby_Touch.getLineSeparation_Lobby_Touch(ancho_itemDay, alto_separation_day, "LOBBY_ACTIVITY_MENU_WEEK_SEPARATION_DAY_IMAGE");
            Layout_Menu_Week.addView(infoSeparationDay);
        }

    }

    /**
     * Clears the event container and adds one tappable row per entry in getHoras(). getName(),
     * getHoras_Final(), getItem() and getCategory() are read at the same index, so they are
     * expected to be at least as long as getHoras().
     */
    public static void LoadInfoDay_Lobby_Touch(LinearLayout Layout_Info_Generic, final Calendar_Fecha_Extend calendar_Fecha_Extend) {
        Layout_Info_Generic.removeAllViewsInLayout();
        // An event row is 54.68% of the width and 11.11% of the height, for example 1049 by 119 on
        // 1920 by 1080.
        int ancho = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.5468);
        int alto = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.1111);
        Utils.getHeightDevice(MenuManager.getMe());


        for (int i = 0; i < calendar_Fecha_Extend.getHoras().size(); i++) {
            final int pos = i;
            // A fresh id links the row to its fade animation.
            int idf = Utils.getNumberId();
            View infoEventos = Funciones_Lobby_Touch.getViewContainerEvent_Lobby_Touch(ancho, alto, calendar_Fecha_Extend.getName().get(i), calendar_Fecha_Extend.getHoras().get(i), calendar_Fecha_Extend.getHoras_Final().get(i), false, idf);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The fade runs only on Lollipop and later. Its last argument grows by 50 per row:
                // 0, 50, 100 and so on.
                Animation_Custom.StartAnimationItemFade(MenuManager.getMe(), idf, 200, 50 * i);
            }

            // Tapping a row opens the activity detail dialog. The dialog gets this row's data as a
            // JSON string built from the same index pos.
            infoEventos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String item = "";
                    String hora = "";
                    String hora_Final = "";
                    String fecha = "";
                    String name = "";
                    String category = "";

                    FragmentDialog_ActivityDetail newFragmentDialog_Activiti = new FragmentDialog_ActivityDetail();
                    JSONObject objSend = new JSONObject();
                    try {
                        // Each value is turned into a string before it is put in the payload. If a
                        // JSONException is thrown, only the stack trace is printed, and the dialog
                        // still opens with the keys already added.
                        objSend.put("module", String.valueOf(calendar_Fecha_Extend.getid_Modulo()));
                        item = String.valueOf(calendar_Fecha_Extend.getItem().get(pos));
                        objSend.put("item", item);
                        hora = String.valueOf(calendar_Fecha_Extend.getHoras().get(pos));
                        objSend.put("hora", hora);
                        hora_Final = String.valueOf(calendar_Fecha_Extend.getHoras_Final().get(pos));
                        objSend.put("hora_Final", hora_Final);
                        fecha = String.valueOf(calendar_Fecha_Extend.getfecha());
                        objSend.put("fecha", fecha);
                        name = String.valueOf(calendar_Fecha_Extend.getName().get(pos));
                        objSend.put("name", name);
                        category = String.valueOf(calendar_Fecha_Extend.getCategory().get(pos));
                        objSend.put("category", category);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    newFragmentDialog_Activiti.setContext(MenuManager.getMe());
                    newFragmentDialog_Activiti.setInfo(objSend.toString());
                    // The dialog is shown through the fragment manager from MenuManager under the
                    // tag "tag".
                    newFragmentDialog_Activiti.show(MenuManager.getMeFragmentManager(), "tag");
                }
            });

            Layout_Info_Generic.addView(infoEventos);
        }
    }

    /**
     * Builds the content of one day button. check picks the selected look (a selected background,
     * the selected-day font and a small check image) or the plain look (the normal background and
     * font only). Both looks format the date with the currently set language.
     */
    public static View getViewContainerDay_Lobby_Touch(int width, int height, boolean check, String fecha, int id_use) {
        LinearLayout Layout_button = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams paramsLayout_button = new LinearLayout.LayoutParams(width, height);
        Layout_button.setGravity(Gravity.CENTER);
        // The outer layout takes the id from id_use, which at the call site is the id of the
        // button that will hold it.
        Layout_button.setId(id_use);
        Layout_button.setLayoutParams(paramsLayout_button);

        LinearLayout Layout_info_button = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_info_button.setGravity(Gravity.CENTER);
        Layout_info_button.setOrientation(LinearLayout.VERTICAL);
        Layout_info_button.setLayoutParams(paramsButton);
        Layout_button.addView(Layout_info_button);

        // The gap under the date text is 0.8% of the screen height, for example 8 pixels on a
        // 1080-pixel-high screen.
        int separation_text = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.008);
        TextView text_month = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams paramstext_month = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramstext_month.setMargins(0, 0, 0, separation_text);
        text_month.setLayoutParams(paramstext_month);
        Layout_info_button.addView(text_month);

        if (check) {

            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_button, 2, "LOBBY_ACTIVITY_MENU_WEEK_BACKGROUND_ITEM_DAY_SELECTED_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), width, height, 0, 0);
            String fecha_final = Funciones_Lobby_Touch.Formatear_Fecha_Actividades_Lobby_Touch(fecha, FuncionesLanguages.language_establecido_selector);
            Funciones_Utilidades.Pon_Atributos_texto_Full(fecha_final, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_WEEK_TEXT_SELETECT_DAY_FONT", text_month, 4, Gravity.CENTER, 0, 0, 0, 0);

            // The check image is a square 1.4% of the screen width, for example (int) 26.88 = 26
            // pixels on a 1920-pixel-wide screen. It sits under the date inside the centered
            // column.
            int ancho_sub_check = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.014);

            CacheImageView check_button = new CacheImageView(MenuManager.getMe());
            LinearLayout.LayoutParams paramscheck_button = new LinearLayout.LayoutParams(ancho_sub_check, ancho_sub_check);
            paramscheck_button.setMargins(0, 0, 0, 0);
            check_button.setLayoutParams(paramscheck_button);
            check_button.setAdjustViewBounds(true);
            Layout_info_button.addView(check_button);
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), check_button, 8, "LOBBY_ACTIVITY_MENU_WEEK_CHECK_ADD_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_sub_check, ancho_sub_check, 0, 0, 3);

        } else {

            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_button, 2, "LOBBY_ACTIVITY_MENU_WEEK_BACKGROUND_ITEM_DAY_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), width, height, 0, 0);
            String fecha_final = Funciones_Lobby_Touch.Formatear_Fecha_Actividades_Lobby_Touch(fecha, FuncionesLanguages.language_establecido_selector);
            Funciones_Utilidades.Pon_Atributos_texto_Full(fecha_final, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_WEEK_TEXT_DAY_FONT", text_month, 4, Gravity.CENTER, 0, 0, 0, 0);

        }
        return Layout_button;
    }


}
