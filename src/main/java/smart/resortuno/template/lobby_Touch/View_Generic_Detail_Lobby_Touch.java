/*
 * Builds a detail dialog for a lobby item in two steps. Cargar_Template_Detail_Lobby_Touch makes a
 * full-screen centred backdrop. Inside it sits an inner layout that swallows taps and, within
 * that, the caller's llCol1, whose taps dismiss the dialog; the backdrop is returned.
 * LoadGenericDetail_Content_Lobby_Touch then builds, on the UI thread, a right-hand panel in
 * fondoTodo. The panel has a close row, a framed background, a top image and a lower text area,
 * which can split into info and a map with an optional catalogue button. When item is non-null,
 * its images and texts take priority over modulo_Items.
 */
package smart.resortuno.template.lobby_Touch;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import smart.resortuno.animation.Animation_Custom;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;

public class View_Generic_Detail_Lobby_Touch {

    /**
     * The returned backdrop must be attached by the caller. llCol1 is reconfigured and added here,
     * so it must not already have a parent.
     */
    public static View Cargar_Template_Detail_Lobby_Touch(Context context, final LinearLayout llCol1, final DialogFragment dialog) {

        ////////////////////////////////////////////////////////////////
        // 0. LinearLayout LL argumento general del defaul view
        ////////////////////////////////////////////////////////////////
        LinearLayout backgroundView = new LinearLayout(context);
        backgroundView.setGravity(Gravity.CENTER);
        // The backdrop is sized to the full device width and height and centres its child, so the
        // dialog content sits in the middle of the screen.
        backgroundView.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));

        ////////////////////////////////////////////////////////////////
        // 1. MAIN CONTAINER
        ////////////////////////////////////////////////////////////////
        LinearLayout ll = new LinearLayout(context);
        ll.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), ViewGroup.LayoutParams.MATCH_PARENT));
        ll.setGravity(Gravity.CENTER);
        backgroundView.addView(ll);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consume los clics sin cerrar el diálogo
            }
        });

        ////////////////////////////////////////////////////////////////
        // 2. SUB MAIN
        ////////////////////////////////////////////////////////////////
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llCol1.setGravity(Gravity.CENTER);
        llCol1.setOrientation(LinearLayout.VERTICAL);
        // llCol1 fills the inner layout, so a tap lands on llCol1 and dismisses the dialog unless
        // a clickable child inside it takes the tap first.
        llCol1.setLayoutParams(params);
        llCol1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If dismiss throws, the exception is ignored and the tap does nothing else.
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
            }
        });

        Animation_Custom.LoadAnimationDialog(backgroundView);

        ll.addView(llCol1);

        return backgroundView;
    }

    /**
     * The views are built inside runOnUiThread, which runs the block at once when called on the UI
     * thread and posts it otherwise. In the first case, an exception from run reaches the outer
     * catch and is ignored; in the posted case, that catch does not cover it. Either item or
     * modulo_Items must be non-null, since the null-item branches call modulo_Items directly.
     */
    public static void LoadGenericDetail_Content_Lobby_Touch(final Context context, final LinearLayout fondoTodo, final DialogFragment dialog, final Modulo_Generico modulo_Items, final Clase_Item_Item item, final String nombre_Module, final String requestModule) {

        try {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    ////////////////////////////////////////////////////////////////
                    // 1. 1º Contenedor Derecha
                    ////////////////////////////////////////////////////////////////
                    final LinearLayout llright = new LinearLayout(context);
                    llright.setOrientation(LinearLayout.VERTICAL);
                    // The right panel is 54.68% of the device width and full height: on a 1920 x
                    // 1080 screen, (int) (1920 * 0.5468) = 1049 px wide.
                    int widthDerecha = (int) (Utils.getWidthDevice(context) * 0.5468);
                    llright.setLayoutParams(new LinearLayout.LayoutParams(widthDerecha, Utils.getHeightDevice(context)));
                    // The empty click listener makes the panel clickable, so a tap on it stops
                    // here instead of reaching a clickable ancestor such as one that dismisses the
                    // dialog. Click sounds are turned off for these swallowed taps.
                    llright.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    llright.setSoundEffectsEnabled(false);
                    fondoTodo.addView(llright);

                    ////////////////////////////////////////////////////////////////
                    // 1.1 Contenedor relleno arriba
                    ////////////////////////////////////////////////////////////////
                    LinearLayout llRelleno = new LinearLayout(context);
                    llRelleno.setOrientation(LinearLayout.VERTICAL);
                    // The top filler takes half of the height left over by 91.666%. At 1080 px:
                    // (int) (1080 * 0.91666) = 989, then (1080 - 989) / 2 = 45 px.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(widthDerecha, (Utils.getHeightDevice(context) - (int) (Utils.getHeightDevice(context) * 0.91666)) / 2);
                    llRelleno.setLayoutParams(lp);
                    llright.addView(llRelleno);

                    ////////////////////////////////////////////////////////////////
                    // 1.2 Contenedor para la X - CLOSE
                    ////////////////////////////////////////////////////////////////
                    LinearLayout linearLayoutContentCerrar = new LinearLayout(context);
                    LinearLayout.LayoutParams paramsLLCerrar = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Right gravity pushes the close view to the panel's right edge inside the
                    // full-width row.
                    linearLayoutContentCerrar.setGravity(Gravity.RIGHT);
                    linearLayoutContentCerrar.setLayoutParams(paramsLLCerrar);
                    llright.addView(linearLayoutContentCerrar);
                    // The close label text is looked up by the CLOSE string key.
                    linearLayoutContentCerrar.addView(Funciones_Lobby_Touch.getViewContainerCloseDialog_Lobby_Touch(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CLOSE")));

                    // The listener is on the whole full-width row, so a tap anywhere along it
                    // dismisses the dialog, unless the inner close view consumes the tap itself.
                    linearLayoutContentCerrar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                        }
                    });
                    ////////////////////////////////////////////////////////////////
                    // 1.3 LinearLayaout de background (con image)
                    ////////////////////////////////////////////////////////////////
                    final LinearLayout llBackground = new LinearLayout(context);
                    llBackground.setGravity(Gravity.CENTER);
                    // The framed area is 87.59% of the device height: (int) (1080 * 0.8759) = 945
                    // px. The same height is passed to the shadow image below.
                    LinearLayout.LayoutParams paramsLLBackground = new LinearLayout.LayoutParams(widthDerecha, (int) (Utils.getHeightDevice(context) * 0.8759));
                    llBackground.setLayoutParams(paramsLLBackground);
                    llright.addView(llBackground);

                    //IMAGE BACKGROUND
                    Funciones_Utilidades.Obtener_Image_Template(context, llBackground, 2, "LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_SHADOW_IMAGE", Utils.getTamanioImageDownload(1, context), widthDerecha, (int) (Utils.getHeightDevice(context) * 0.8759), 0, 0);

                    // The cast happens before doubling: (int) (1080 * 0.0074) = 7, times 2 gives
                    // 14. Since llBackground centres its child, this leaves a 7 px border of
                    // shadow on each side.
                    int margen = (int) (Utils.getHeightDevice(context) * 0.0074) * 2;

                    int altoTemp = ((int) (Utils.getHeightDevice(context) * 0.8759)) - margen;
                    // With the figures above, llAll is 1049 - 14 = 1035 px wide and 945 - 14 = 931
                    // px tall.
                    int anchoTemp = widthDerecha - margen;

                    ////////////////////////////////////////////////////////////////
                    // 2. LinearLayaout que contiene todo
                    ////////////////////////////////////////////////////////////////
                    final LinearLayout llAll = new LinearLayout(context);
                    llAll.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams paramsLLAll = new LinearLayout.LayoutParams(anchoTemp, altoTemp);
                    llAll.setLayoutParams(paramsLLAll);
                    llBackground.addView(llAll);

                    //IMAGE FOR BACKGROUND
                    Funciones_Utilidades.Obtener_Image_Template(context, llAll, 2, "LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, context), anchoTemp, altoTemp, 0, 0);

                    // The top image takes 42.8% of the inner height: (int) (931 * 0.428) = 398 px.
                    // The text area below gets the remaining 931 - 398 = 533 px.
                    int ALTO_IMAGE_DESCRIPTION = (int) (altoTemp * 0.428);

                    ////////////////////////////////////////////////////////////////
                    // 2.1 IMAGEN standar description Detail  al TOP (Con fondo)
                    ////////////////////////////////////////////////////////////////

                    ArrayList<String> lArrayArrayStringIds = null;
                    String idStndar;
                    String link = "";
                    // The image source is item when present, otherwise modulo_Items. With images,
                    // the first id is shown and the whole list goes to the image view, and the
                    // YouTube link is read only in that case. Without images, the link stays empty
                    // and a one-element list holds the DEFAULT_IMAGE id. If looking up that id
                    // throws, idStndar becomes the text "null" and the list stays empty.
                    if (item != null) {
                        if (item.getimagesString() != null && item.getimagesString().size() > 0) {
                            idStndar = item.getimagesString().get(0);
                            try {
                                lArrayArrayStringIds = item.getimagesString();
                            } catch (Exception e) {
                                lArrayArrayStringIds = null;
                            }
                            link = item.getYoutube();
                        } else {
                            // Obtenemos el ID de la imagen por defecto
                            try {
                                lArrayArrayStringIds = new ArrayList<String>();
                                idStndar = String.valueOf(Funciones_Utilidades.GetIDForKey("DEFAULT_IMAGE"));
                                lArrayArrayStringIds.add(idStndar);
                            } catch (Exception e) { idStndar = "null"; }
                        }
                    } else {
                        if (modulo_Items.getimagesString() != null && modulo_Items.getimagesString().size() > 0) {
                            idStndar = modulo_Items.getimagesString().get(0);
                            try {
                                lArrayArrayStringIds = modulo_Items.getimagesString();
                            } catch (Exception e) {
                                lArrayArrayStringIds = null;
                            }
                            link = modulo_Items.getYoutube();
                        } else {
                            // Obtenemos el ID de la imagen por defecto
                            try {
                                lArrayArrayStringIds = new ArrayList<String>();
                                idStndar = String.valueOf(Funciones_Utilidades.GetIDForKey("DEFAULT_IMAGE"));
                                lArrayArrayStringIds.add(idStndar);
                            } catch (Exception e) { idStndar = "null"; }
                        }
                    }

                    // The image view receives the first id, its height and width, the link, the
                    // dialog and the id list.
                    llAll.addView(Funciones_Lobby_Touch.getViewImagen_Lobby_Touch(idStndar, ALTO_IMAGE_DESCRIPTION, anchoTemp, link, dialog, lArrayArrayStringIds));

                    ////////////////////////////////////////////////////////////////
                    // 2. TEXT TITULO Y DESCRIPCIÓN
                    ////////////////////////////////////////////////////////////////
                    //CONTENIDO  IMAGEN BAJA
                    final LinearLayout ll2 = new LinearLayout(context);
                    // The horizontal orientation lets the info column and the map column sit side
                    // by side when a location is present.
                    ll2.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams paramsLL2 = new LinearLayout.LayoutParams(anchoTemp, altoTemp - ALTO_IMAGE_DESCRIPTION);
                    ll2.setLayoutParams(paramsLL2);
                    llAll.addView(ll2);

                    ////////////////////////////////////////////////////////////////
                    // 2.1.1 Todo el texto
                    ////////////////////////////////////////////////////////////////

                    // Lineal Layout con el texto, comprobamos si tiene cats para lugo incluir el button
                    // para navegar a tu catalogo
                    boolean isLatitude = false; // Tiene latutid y longitud!??
                    boolean isCatalog = false;

                    // Location and catalogue are checked only when item is null, so an item's
                    // detail always takes the text-only path. Both coordinates must differ from
                    // -1.0 to count: latitude 0.0 with longitude 2.5 counts, but -1.0 with 2.5
                    // does not.
                    if (item == null) {
                        if (modulo_Items.getlatitud() != -1.0 && modulo_Items.getlongitud() != -1.0) {
                            Logger.debugSR1_Full("LOBBY", "LA LATITUD DEL ITEM ES: " + modulo_Items.getlatitud(), "");
                            Logger.debugSR1_Full("LOBBY", "LA LONGITUD DEL ITEM ES: " + modulo_Items.getlongitud(), "");
                            isLatitude = true;
                        }
                        // The catalogue button needs both the module's catalogue flag and
                        // Check_Product_Active to be true for the module's cms module and item id.
                        if (modulo_Items.getproductsCatalogEnabled() && Funciones_Utilidades.Check_Product_Active(modulo_Items.getcmsModule(), modulo_Items.getid_Item())) {
                            isCatalog = true;
                        }
                    }

                    // The text padding is 1.822% of the device width: (int) (1920 * 0.01822) = 34
                    // px.
                    final int PADDING = (int) (Utils.getWidthDevice(context) * 0.01822);

                    // An exception anywhere here leaves ll2 partly filled; the exception is logged.
                    try {
                        // With a location, the text area splits into two equal columns of
                        // anchoTemp / 2. From 1035 px this gives 517 px each, and integer division
                        // drops one pixel.
                        if (isLatitude) {
                            LinearLayout linearLayoutInfo = new LinearLayout(context);
                            linearLayoutInfo.setId((Utils.getNumberId()));
                            linearLayoutInfo.setOrientation(LinearLayout.VERTICAL);
                            linearLayoutInfo.setLayoutParams(new LinearLayout.LayoutParams(anchoTemp / 2, altoTemp - ALTO_IMAGE_DESCRIPTION));
                            ll2.addView(linearLayoutInfo);

                            if (item == null) {
                                //Contenido informacion
                                linearLayoutInfo.addView(Funciones_Lobby_Touch.getViewContainerInfoStandarName_Description_Lobby_Touch(anchoTemp / 2, altoTemp - ALTO_IMAGE_DESCRIPTION, PADDING, modulo_Items.gettitulo(), modulo_Items.getsubtitulo(), modulo_Items, null));
                            } else {
                                //Contenido informacion
                                linearLayoutInfo.addView(Funciones_Lobby_Touch.getViewContainerInfoStandarName_Description_Lobby_Touch(anchoTemp / 2, altoTemp - ALTO_IMAGE_DESCRIPTION, PADDING, item.getName(), item.getDescription(), null, item));
                            }
                            // Isclud in map
                            LinearLayout linearLayoutMapa = new LinearLayout(context);
                            linearLayoutMapa.setOrientation(LinearLayout.VERTICAL);
                            linearLayoutMapa.setLayoutParams(new LinearLayout.LayoutParams(anchoTemp / 2, altoTemp - ALTO_IMAGE_DESCRIPTION));
                            ll2.addView(linearLayoutMapa);

                            Logger.debugSR1_Full("LOBBY", "EL BOOLEANO CATALOGO ES: " + isCatalog, "");
                            if (isCatalog) {

                                // Botón catálogo encima del mapa
                                linearLayoutMapa.addView(Funciones_Lobby_Touch.getViewContainerCatalogue_Lobby_Touch(anchoTemp / 2, (int) ((altoTemp - ALTO_IMAGE_DESCRIPTION) * 0.2), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CATALOGUE"), nombre_Module, requestModule, dialog));
                                // With a catalogue, the map column is split 20% button and 80%
                                // map: from 533 px, that is 106 and 426 px. The map view is also
                                // given ll2, the dialog and the module's id and title.
                                View view = Funciones_Lobby_Touch.LoadMapEvent_Lobby_Touch(anchoTemp / 2, (int) ((altoTemp - ALTO_IMAGE_DESCRIPTION) * 0.8), ll2, context, modulo_Items.getcmsModule(), modulo_Items.getid_Item(), modulo_Items.gettitulo(), dialog);
                                linearLayoutMapa.addView(view);
                            } else {
                                //Map
                                // El mapa vienen embebido en este container con el width exactamente la mitad
                                if (item == null) {
                                    // Without a catalogue, the map takes the column's full text
                                    // height, 533 px in the example above.
                                    View view = Funciones_Lobby_Touch.LoadMapEvent_Lobby_Touch(anchoTemp / 2, (altoTemp - ALTO_IMAGE_DESCRIPTION), ll2, context, modulo_Items.getcmsModule(), modulo_Items.getid_Item(), modulo_Items.gettitulo(), dialog);
                                    linearLayoutMapa.addView(view);
                                } else {
                                    View view = Funciones_Lobby_Touch.LoadMapEvent_Lobby_Touch(anchoTemp / 2, (altoTemp - ALTO_IMAGE_DESCRIPTION), ll2, context, modulo_Items.getcmsModule(), modulo_Items.getid_Item(), modulo_Items.gettitulo(), dialog);
                                    linearLayoutMapa.addView(view);
                                }
                            }
                        } else {
                            // Si no tiene address, latitud ni longituyd
                            if (item == null) {
                                //Contenido informacion relativo a los textos del item
                                ll2.addView(Funciones_Lobby_Touch.getViewContainerInfoStandarName_Description_Lobby_Touch(anchoTemp, altoTemp - ALTO_IMAGE_DESCRIPTION, PADDING, modulo_Items.gettitulo(), modulo_Items.getsubtitulo(), modulo_Items, null));
                            } else {
                                //Contenido informacion relativo a los textos del item
                                ll2.addView(Funciones_Lobby_Touch.getViewContainerInfoStandarName_Description_Lobby_Touch(anchoTemp, altoTemp - ALTO_IMAGE_DESCRIPTION, PADDING, item.getName_Mostrar(), item.getDescription(), null, item));
                            }
                        }
                    } catch (Exception e) {
                        // The logged message includes the exception's text. Views added before the
                        // failure stay in ll2.
                        Logger.debugSR1_Full("LOBBY", "Error loading detail text or map: " + e, "");
                    }
                }
            });
        } catch (Exception e) { }
    }
}
