/*
 * Builds a screen of items, optionally topped by a row of category tags, with a ListView of the
 * items below. GetViewGeneric_V2 is the entry point: it clears the selected-tag index, adds the
 * tag row only when no category is forced (-1) and categories exist, and then always adds the
 * list. Tapping a tag filters the full item list by that category's id and passes the result to
 * Function_RoomViewMoreMC.UpdateListView. Tapping the selected tag again passes the whole list
 * back. Tapping a list row pushes a navigation entry with code 88, built from the item at that
 * row. The public static fields outlive each call and hold the latest list, its adapter, the rows
 * it shows and the selected tag index.
 */
package smart.resortuno.template.SR1;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.tag.OnTagClickListener;
import smart.resortuno.tag.Tag;
import smart.resortuno.tag.TagView;
import smart.resortuno.template.Adapter_View.AdapterRoomViewMoreMC;
import smart.resortuno.template.Fragment_View.FragmentRoomViewMoreMC;
import smart.resortuno.template.Function_View.Generic_MC.Function_RoomViewMoreMC;
import smart.resortuno.views.Utils_componets_View;

public class Views_RoomsViewMoreMC {

    /**
     * Replaced on every LoadListview call, so it only ever refers to the most recently built list.
     */
    public static ListView lista_generic_v2;
    /**
     * Holds the same items, in the same order, that LoadListview adds to the adapter. The row
     * click handler reads it by row position, so the two must stay aligned.
     */
    public static ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo_en_pantalla; // Variable global para la lista en pantalla
    public static AdapterRoomViewMoreMC adapterGenericMC;
    /**
     * Index into the category list of the tag shown as selected, or -1 for none. Tags are added
     * one per category in list order, so a tag index is also a category index.
     */
    public static int position_global = -1;

    public static View GetViewGeneric_V2(final Context context, ArrayList<Product_Categories_Item> Obtener_Categorias_Modulo,
                                         ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo, int id_voucher, int cms_module, int id_categoria_mostrar) {
        // Clears any selection left from an earlier screen. Otherwise the first tap on a tag with
        // that stale index would be treated as a deselect.
        position_global = -1;
        int width = Utils.getWidthDevice(context);
        // The container takes 90% of the screen height; for example, 2000 px gives 1800.
        int height = (int) (Utils.getHeightDevice(context) * 0.90);

        LinearLayout View_actualizable = (LinearLayout) Utils_componets_View.getView_Margen(0, context,
                width, height, 0, 0, 0, 0);

        // The tag row is only built when no category is forced. On this path GetViewTagsCategory
        // therefore always receives -1 and styles every tag as unselected.
        if (id_categoria_mostrar == -1) {
            if (Obtener_Categorias_Modulo != null && Obtener_Categorias_Modulo.size() > 0) {
                View View_Tags = GetViewTagsCategory(context, Obtener_Categorias_Modulo, Obtener_Todos_Item_Modulo, id_categoria_mostrar, id_voucher);
                View_actualizable.addView(View_Tags);
            }
        }

        // Gets the same category id, so a forced category shows only matching items and no tags.
        View lista = LoadListview(context, Obtener_Todos_Item_Modulo, id_voucher, cms_module, id_categoria_mostrar);
        View_actualizable.addView(lista);

        return View_actualizable;
    }

    public static View GetViewTagsCategory(final Context context, final ArrayList<Product_Categories_Item> Obtener_Categorias_Modulo, final ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo, int id_categoria_mostrar, int id_voucher) {
        int width = Utils.getWidthDevice(context);
        // Spacing is 3% of the width and the margin is 1.2 times that. For a 1080 px screen this
        // gives 32 and 38 (38.4 truncated), and the tag row is 1080 - 64 = 1016 px wide.
        int constanteSeparacion = (int) (Utils.getWidthDevice(context) * 0.03);
        int constanteSeparacionMargen = (int) (constanteSeparacion * 1.20);
        //-----------------COR-TAGS--------------------
        LinearLayout View_Margen_Tags = (LinearLayout) Utils_componets_View.getView_Margen(0, context, width - (2 * constanteSeparacion), -2,
                constanteSeparacionMargen, constanteSeparacionMargen, constanteSeparacionMargen, 0);
        // Any exception while building the tags, including a null category list reaching the
        // size() call, is logged. The margin container is then returned empty or partly filled.
        try {

            final TagView tagGroup_modulos = new TagView(context);
            // Vertical gap between wrapped tag lines is half the spacing, for example 16 px on a
            // 1080 px screen.
            tagGroup_modulos.setLineMargin(constanteSeparacion / 2);
            Logger.debugSR1_Full("CATEGORY_UNI", "ERROR Obtener_Categorias_Modulo.size(): " + Obtener_Categorias_Modulo.size(), "");
            for (int i = 0; i < Obtener_Categorias_Modulo.size(); i++) {
                // With a forced category, the matching tag gets the selected styling and its index
                // is stored in position_global. A later tap on that tag then counts as a deselect.
                if (id_categoria_mostrar != -1) {

                    if (id_categoria_mostrar == Obtener_Categorias_Modulo.get(i).getid()) {
                        position_global = i;
                        Tag tag = new Tag(Obtener_Categorias_Modulo.get(i).getcategory_name());
                        tag.typeface = Funciones_Utilidades.ObtenerTypefaceFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_FONT"); //Tipografia

                        tag.layoutBorderColor = Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE"); // Color de borde del boton de categorias seleccionado
                        // The border is 0.2% of the width, which gives 2 px on a 1080 px screen
                        // after truncation.
                        tag.layoutBorderSize = (int) (Utils.getWidthDevice(context) * 0.002); // Grosor del borde del boton de categorias seleccionado
                        tag.layoutColorPress = Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE"); // Color de boton de categorias seleccionado
                        tag.tagTextColor = Funciones_Utilidades.ObtenerColorFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_FONT"); // Color de fuente de boton de categorias seleccionado
                        tag.radius = 3.0f; //Radio del boton de categorias seleccionado
                        tag.layoutColor = Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE"); // Color de Fondo del boton de categorias seleccionado
                        tagGroup_modulos.addTag(tag);
                    } else {
                        Tag tag = new Tag(Obtener_Categorias_Modulo.get(i).getcategory_name());
                        tag.typeface = Funciones_Utilidades.ObtenerTypefaceFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_FONT"); // Tipografia
                        tag.layoutBorderColor = Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_COLOR"); // Color de borde del boton de categorias
                        tag.layoutBorderSize = (int) (Utils.getWidthDevice(context) * 0.002); // Grosor del borde del boton de categorias
                        tag.layoutColorPress = Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE"); // Color de boton de categorias seleccionado
                        tag.tagTextColor = Funciones_Utilidades.ObtenerColorFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_FONT"); // Color de fuente de boton de categorias
                        tag.radius = 3.0f; // Radio del boton de categorias
                        // 0 is a fully transparent ARGB colour, so only the border and text show.
                        tag.layoutColor = 0; // El color de Fondo del boton de categorias es transparente
                        tagGroup_modulos.addTag(tag);
                    }
                } else {
                    Tag tag = new Tag(Obtener_Categorias_Modulo.get(i).getcategory_name());
                    tag.typeface = Funciones_Utilidades.ObtenerTypefaceFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_FONT"); // Tipografia
                    tag.layoutBorderColor = Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_COLOR"); // Color de borde del boton de categorias
                    tag.layoutBorderSize = (int) (Utils.getWidthDevice(context) * 0.002); // Grosor del borde del boton de categorias
                    tag.layoutColorPress = Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE"); // Color de boton de categorias seleccionado
                    tag.tagTextColor = Funciones_Utilidades.ObtenerColorFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_FONT"); // Color de fuente de boton de categorias
                    tag.radius = 3.0f; // Radio del boton de categorias
                    tag.layoutColor = 0; // El color de Fondo del boton de categorias es transparente

                    tagGroup_modulos.addTag(tag);
                }
            }

            View_Margen_Tags.addView(tagGroup_modulos);


            // The listener closes over the full item list and the category list given here.
            // Filtering always starts from the unfiltered items, not from what is currently shown.
            tagGroup_modulos.setOnTagClickListener(new OnTagClickListener() {
                @Override
                public void onTagClick(int position, Tag text) {
                    Logger.debugSR1_Full("CATEGORY_UNI", "position_global: " + position_global);
                    Logger.debugSR1_Full("CATEGORY_UNI", "position: " + position);
                    // Deselect path: the unfiltered list is shown again, and every tag's
                    // background, border and text colours go back to the unselected keys.
                    if (position_global == position) // si fuera click en el mismo tag que ya esta en estado de seleccionado
                    {
                        position_global = -1;

                        Function_RoomViewMoreMC.UpdateListView(context, Obtener_Todos_Item_Modulo, id_voucher);

                        for (int j = 0; j < tagGroup_modulos.getTags().size(); j++) {
                            tagGroup_modulos.setTypeFace(position, Funciones_Utilidades.ObtenerTypefaceFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_FONT"));
                            tagGroup_modulos.setlayoutColor(j, 0);
                            tagGroup_modulos.setlayoutBorderColor(j, Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_COLOR"));
                            tagGroup_modulos.setlayoutTextColor(j, Funciones_Utilidades.ObtenerColorFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_FONT"));

                        }
                    } else {
                        //////tipo de tipografia
                        for (int j = 0; j < tagGroup_modulos.getTags().size(); j++) {
                            // Only the tapped tag gets the selected keys; every other tag is
                            // reset. This way at most one tag looks selected after each tap.
                            if (j == position) {
                                tagGroup_modulos.setTypeFace(position, Funciones_Utilidades.ObtenerTypefaceFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_FONT"));
                                tagGroup_modulos.setlayoutColor(position, Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE"));
                                tagGroup_modulos.setlayoutTextColor(j, Funciones_Utilidades.ObtenerColorFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_FONT"));
                                tagGroup_modulos.setlayoutBorderColor(j, Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE"));

                            } else {
                                tagGroup_modulos.setTypeFace(j, Funciones_Utilidades.ObtenerTypefaceFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_FONT"));
                                tagGroup_modulos.setlayoutColor(j, 0);
                                tagGroup_modulos.setlayoutTextColor(j, Funciones_Utilidades.ObtenerColorFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_FONT"));
                                tagGroup_modulos.setlayoutBorderColor(j, Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_COLOR"));
                            }

                        }

                        // Recorded after restyling, so the next tap on this same tag takes the
                        // deselect branch.
                        position_global = position;

                        // Keeps items whose category id equals the tapped category's id. For
                        // example, with categories [id 5, id 7], tapping position 1 keeps only
                        // items with id_category 7.
                        ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo_Temporal = new ArrayList<>();
                        Logger.debugSR1_Full("CATEGORY_UNI", "CATEGORIA A BUSCAR: " + Obtener_Categorias_Modulo.get(position).getid());
                        for (int i = 0; i < Obtener_Todos_Item_Modulo.size(); i++) {
                            // A failure on one item is swallowed, so that item is skipped and
                            // filtering continues with the rest.
                            try {
                                Logger.debugSR1_Full("CATEGORY_UNI", "Obtener_Todos_Item_Modulo.get(i).getid_Categoria(): " + Obtener_Todos_Item_Modulo.get(i).getid_category());
                                if (Obtener_Todos_Item_Modulo.get(i).getid_category() == Obtener_Categorias_Modulo.get(position).getid()) {
                                    Obtener_Todos_Item_Modulo_Temporal.add(Obtener_Todos_Item_Modulo.get(i));
                                }
                            } catch (Exception e) {
                            }
                        }

                        // An empty result is still passed on, which leaves the list with no rows
                        // when the category has no items.
                        Function_RoomViewMoreMC.UpdateListView(context, Obtener_Todos_Item_Modulo_Temporal, id_voucher);
                    }
                }
            });

            // The same container is returned on success and after a caught exception. Callers
            // never get null here.
            return View_Margen_Tags;
        } catch (Exception e) {
            Logger.debugSR1_Full("CATEGORY_UNI", "ERROR GetViewTagsCategory: " + e.toString(), "");
        }
        return View_Margen_Tags;
    }

    /**
     * Builds a fresh ListView and adapter, fills both with the items matching id_categoria_mostrar
     * (all items when it is -1), and stores them in the static fields.
     */
    public static ListView LoadListview(final Context context, final ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo, int id_voucher, int cms_module, int id_categoria_mostrar) {
        Logger.debugSR1_Basic("CATEGORY_UNI", "LOADLISTVIEW " + id_categoria_mostrar);

        int width = Utils.getWidthDevice(context);
        // -1 is LayoutParams.MATCH_PARENT, so the list fills the height left in its parent.
        int height = -1;
        int constanteSeparacionLine = (int) (Utils.getHeightDevice(context) * 0.002);

        lista_generic_v2 = new ListView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);

        lista_generic_v2.setPadding(0, 0, 0, 0);
        lista_generic_v2.setLayoutParams(params);
        lista_generic_v2.setStackFromBottom(false);

        // Gives the view a runtime-generated id from Utils, since it has no id from XML.
        lista_generic_v2.setId(Utils.getNumberId());
        lista_generic_v2.setBackgroundColor(Color.TRANSPARENT);
        lista_generic_v2.setCacheColorHint(Color.TRANSPARENT);

        lista_generic_v2.setDivider(null);
        lista_generic_v2.setSmoothScrollbarEnabled(true);
        lista_generic_v2.setFocusable(false);

        // Scrolling and drawing caches are both turned off for this list.
        lista_generic_v2.setScrollingCacheEnabled(false);
        lista_generic_v2.setDrawingCacheEnabled(false);


        lista_generic_v2.setFocusableInTouchMode(false);
        lista_generic_v2.setSelector(android.R.color.transparent);
        lista_generic_v2.setDividerHeight(constanteSeparacionLine);

        // Mirrors exactly what goes into the adapter, in the same order, so that row position N in
        // the list is index N here.
        ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo_aux = new ArrayList<>();
        adapterGenericMC = new AdapterRoomViewMoreMC(context, 0, id_voucher);

        // A null or empty input leaves the adapter empty, and
        // Obtener_Todos_Item_Modulo_en_pantalla becomes an empty list rather than null.
        if (Obtener_Todos_Item_Modulo != null && Obtener_Todos_Item_Modulo.size() > 0) {
            for (int j = 0; j < Obtener_Todos_Item_Modulo.size(); j++) {

                Logger.debugSR1_Full("CATEGORY_UNI", " Obtener_Todos_Item_Modulo.get(j).getName_Mostra: " + Obtener_Todos_Item_Modulo.get(j).getName_Mostrar(), "");
                // When a category is forced, only items with that category id are added. Otherwise
                // every item is added in input order.
                if (id_categoria_mostrar != -1) {
                    if (id_categoria_mostrar == Obtener_Todos_Item_Modulo.get(j).getid_category()) {
                        adapterGenericMC.add(Obtener_Todos_Item_Modulo.get(j));
                        Obtener_Todos_Item_Modulo_aux.add(Obtener_Todos_Item_Modulo.get(j));
                    }
                } else {
                    adapterGenericMC.add(Obtener_Todos_Item_Modulo.get(j));
                    Obtener_Todos_Item_Modulo_aux.add(Obtener_Todos_Item_Modulo.get(j));
                }

            }
        } else {
            Logger.debugSR1_Full("CATEGORY_UNI", " Obtener_Todos_Item_Modulo NULL: ", "");
        }
        // Published only after the loop, so the field always refers to a complete list.
        Obtener_Todos_Item_Modulo_en_pantalla = Obtener_Todos_Item_Modulo_aux;
        lista_generic_v2.setAdapter(adapterGenericMC);

        lista_generic_v2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If the module name lookup throws, for example on a bad position, the title stays
                // an empty string and navigation still goes ahead.
                String titulo = "";
                try {
                    titulo = Funciones_Utilidades.ObtenerNombreModulo(Obtener_Todos_Item_Modulo_en_pantalla.get(position).getcmsModule(), context);
                } catch (Exception e) {
                }
                try {
                    Logger.debugSR1_Full("ROOM", "********************ELSE TipoCategoria==Tipo", "");

                    // The parameters for the next screen are keyed by name. TreeMap keeps the keys
                    // sorted.
                    TreeMap<String, String> data = new TreeMap<>();
                    data.put("module", String.valueOf(Obtener_Todos_Item_Modulo_en_pantalla.get(position).getcmsModule()));
                    // "item" comes from FragmentRoomViewMoreMC.cogeIdCorrecto(), not from the
                    // tapped row. The tapped item's own id goes under "item_catalogo".
                    data.put("item", String.valueOf(FragmentRoomViewMoreMC.cogeIdCorrecto()));
                    Obtener_Todos_Item_Modulo_en_pantalla.get(position).getid();
                    data.put("item_catalogo", String.valueOf(Obtener_Todos_Item_Modulo_en_pantalla.get(position).getid()));
                    data.put("map", String.valueOf(1));

                    // The voucher key is only added when id_voucher is nonzero, so 0 means no
                    // voucher is passed.
                    if (id_voucher != 0)
                        data.put("voucher", String.valueOf(id_voucher));

                    try {
                        data.put("titulo", titulo);
                    } catch (Exception e) {
                    }
                    // The navigation entry holding data is stored in Almacen_Navegacion before
                    // fragment 88 is shown.
                    Almacen_Navegacion.Aniadir_Elemento(new Navegacion(88, 0, data));
                    ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(88));
                } catch (Exception e) {
                    // Any failure is logged and nothing is shown, for example a position past the
                    // end of the on-screen list.
                    Logger.debugSR1_Full("CATEGORY_UNI", " onItemClick error: " + e.toString(), "");
                }
            }
        });

        // Both scroll callbacks are empty, so scrolling triggers no extra work.
        lista_generic_v2.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });
        return lista_generic_v2;
    }
}
