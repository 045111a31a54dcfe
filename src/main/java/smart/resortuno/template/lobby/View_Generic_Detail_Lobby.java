/*
 * Builds the lobby detail dialog from plain views. Cargar_Template_Detail_Lobby makes a
 * device-sized frame whose main container dismisses the dialog when tapped.
 * LoadGenericDetail_Content_Lobby fills a parent with a fixed-size panel holding a close row, a
 * shadowed background, the item's first image and its text. A premium item supplies the content,
 * or a generic module item when the premium one is null. Only the generic path can show a map,
 * with a catalogue button above it when the item has an active catalogue; otherwise the text takes
 * the full width. All sizes are fractions of device width and height.
 */
package smart.resortuno.template.lobby;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;

/**
 * Static builders only; the dialog passed in is the one the tap handlers here dismiss.
 */
public class View_Generic_Detail_Lobby {


    public static View Cargar_Template_Detail_Lobby(Context context, final LinearLayout main, final DialogFragment dialog)
    {

        LinearLayout parent=new LinearLayout(context);
        // The frame is fixed to the device's pixel size rather than MATCH_PARENT.
        parent.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));

        LinearLayout linea_ctr=new LinearLayout(context);
        linea_ctr.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.WRAP_CONTENT));
        parent.addView(linea_ctr);

        // The empty listener makes this row clickable, consuming taps that would otherwise pass
        // through it.
        linea_ctr.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) { }
        });

        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        main.setGravity(Gravity.CENTER);
        main.setOrientation(LinearLayout.VERTICAL);
        main.setLayoutParams(lp);
        // A tap on main that no child consumes dismisses the dialog, and any exception from
        // dismiss is swallowed.
        main.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try{ dialog.dismiss(); }catch (Exception e){}

            }
        });
        linea_ctr.addView(main);

        return parent;
    }


    public static void LoadGenericDetail_Content_Lobby(final Context context, LinearLayout parent, final DialogFragment dialog, final Modulo_Generico itemGenerico, final Clase_Item_Item itemPremium, String Nombre_Boton, String cmsmodule)
    {
        // Any exception stops adding further views and leaves the layout partly built; the
        // error is logged.
        try{

            LinearLayout main =new LinearLayout(context);
            main.setOrientation(LinearLayout.VERTICAL);
            // Panel size on a 1920x1080 device: (int)(1920*0.5468) = 1049 px wide and
            // (int)(1080*0.91666) = 989 px high.
            int alto_parent=(int) (Utils.getHeightDevice(context)*0.91666);
            int ancho_parent=(int) (Utils.getWidthDevice(context)*0.5468);
            main.setLayoutParams(new LinearLayout.LayoutParams(ancho_parent,alto_parent));
            // The empty listener and disabled click sound make the panel swallow taps silently. A
            // tap on the panel therefore does not reach a dismissing parent such as main from
            // Cargar_Template_Detail_Lobby.
            main.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                }
            });
            main.setSoundEffectsEnabled(false);
            parent.addView(main);

            // ContenedorClose
            LinearLayout container_close=new LinearLayout(context);
            LinearLayout.LayoutParams lp_close=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            container_close.setGravity(Gravity.RIGHT);
            container_close.setLayoutParams(lp_close);
            main.addView(container_close);


            //Añadir container de la close por defecto
            container_close.addView(Funciones_Lobby.getViewContainerCloseDialog_Lobby( Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"CLOSE")));
            // The whole close row, not only the close view inside it, dismisses the dialog.
            container_close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try{ dialog.dismiss(); }catch (Exception e){}

                }
            });


            //Vamos a añadir el custom
            LinearLayout Custom=new LinearLayout(context);
            // The shadow area is (int)(1080*0.8759) = 945 px high on a 1080 px tall device and
            // spans the panel width.
            int alto_Background_sup_shadown=(int)(Utils.getHeightDevice(context)*0.8759);
            Custom.setGravity(Gravity.CENTER);
            Custom.setLayoutParams(new LinearLayout.LayoutParams(ancho_parent, alto_Background_sup_shadown));
            main.addView(Custom);

            //fondo con sombra del detalle
            Funciones_Utilidades.Obtener_Image_Template(context,Custom,2,
                    "LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_SHADOW_IMAGE", Utils.getTamanioImageDownload(3,context), ancho_parent, alto_Background_sup_shadown,0, 0);


            //creamos el super contenedor y lo rellenamos con background
            int corteAlto=(int)(Utils.getHeightDevice(context)*0.0074)*2;

            // The inner container is inset by twice a truncated cut: (int)(1080*0.0074) = 7, times
            // 2 = 14. This gives 1035 x 931 px inside the 1049 x 945 shadow.
            int altoContenedorImage=alto_Background_sup_shadown-corteAlto;
            int anchoContenedorImage=ancho_parent - corteAlto;

            LinearLayout ContenedorImages=new LinearLayout(context);
            ContenedorImages.setOrientation(LinearLayout.VERTICAL);
            ContenedorImages.setLayoutParams(new LinearLayout.LayoutParams(anchoContenedorImage, altoContenedorImage));
            Custom.addView(ContenedorImages);

            //ya tenemos creado el contenedor lo rellenamos con el background y continuamos
            Funciones_Utilidades.Obtener_Image_Template(context,ContenedorImages,2,
                    "LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(3,context), anchoContenedorImage, altoContenedorImage,0, 0);


            //Tomamos la primera imagen del item, si la tiene
            int alto_scrolview_daler=(int)(altoContenedorImage*0.428);
            // This stays the literal text "null" when the chosen item has no images, and that
            // string is then passed on as the image address.
            String urlImagenTemp="null";
            // A premium item takes precedence; itemGenerico is read only when itemPremium is null.
            // If both are null, the resulting exception ends the build at the outer catch.
            if(itemPremium!=null){
                if(itemPremium.getimagesString()!=null)
                    if(itemPremium.getimagesString().size()>0)
                        urlImagenTemp=itemPremium.getimagesString().get(0);


            }else{

                //vamos a sacar la imagen de nuestro itemGenerico
                if(itemGenerico.getimagesString()!=null)
                    if(itemGenerico.getimagesString().size()>0)
                        urlImagenTemp=itemGenerico.getimagesString().get(0);
            }

            // The image takes 42.8% of the inner height, e.g. (int)(931*0.428) = 398 px. The text
            // area below gets the remainder, 931 - 398 = 533 px.
            ContenedorImages.addView(Funciones_Lobby.getViewImagen_Lobby(urlImagenTemp, alto_scrolview_daler, anchoContenedorImage));



            //Teniendo encuenta el alto de la imagen cargamos los titulos ect...!
            int altoContainerInfoItem=altoContenedorImage - alto_scrolview_daler;

            //creamos el linear_horizontal
            LinearLayout ContainerInfo_Map=new LinearLayout(context);
            ContainerInfo_Map.setOrientation(LinearLayout.HORIZONTAL);
            ContainerInfo_Map.setLayoutParams(new LinearLayout.LayoutParams(anchoContenedorImage, altoContainerInfoItem));
            ContenedorImages.addView(ContainerInfo_Map);


            // Both flags stay false for a premium item, so premium content always takes the no-map
            // layout.
            boolean ClickableMapa=false;
            boolean ClickableCatalogo=false;

            // Text padding is a fraction of device width, e.g. (int)(1920*0.01822) = 34 px.
            int paddingBox=(int) (Utils.getWidthDevice(context)*0.01822);

            // A map is shown only when neither coordinate equals -1. The catalogue needs both the
            // item's enabled flag and Check_Product_Active for its module and id.
            if(itemPremium==null){
                //vamos a procesamnos el evento
                ClickableMapa=itemGenerico.getlatitud()!=-1 && itemGenerico.getlongitud()!=-1;

                if(ClickableMapa){
                    Logger.debugSR1_Full("LOBBY","LA LATITUD DEL ITEM ES: "+itemGenerico.getlatitud(),"");
                    Logger.debugSR1_Full("LOBBY","LA LONGITUD DEL ITEM ES: "+itemGenerico.getlongitud(),"");
                }

                //comprobamos inmediatamente si tiene el catalogo activo
                ClickableCatalogo=itemGenerico.getproductsCatalogEnabled() && Funciones_Utilidades.Check_Product_Active(itemGenerico.getcmsModule(),itemGenerico.getid_Item());

            }

            //ordenamos las descripciones en disposición de visibilidad!

            if(ClickableMapa){


                //hay mapa (solo para el modulo generico)
                //ok vamos a separar el box anchoContenedorImage en dos partes!
                int separadorBox=(anchoContenedorImage/2);

                //creamos el box de Información
                LinearLayout Container_Info=new LinearLayout(context);

                // The info box receives a generated view id and takes the left half of the inner
                // width, e.g. 1035 / 2 = 517 px.
                int id_Container_Info=Utils.getNumberId();
                Container_Info.setId(id_Container_Info);
                Container_Info.setOrientation(LinearLayout.VERTICAL);
                Container_Info.setLayoutParams(new LinearLayout.LayoutParams(separadorBox, altoContainerInfoItem));
                ContainerInfo_Map.addView(Container_Info);


                if(itemPremium==null)
                    Container_Info.addView(Funciones_Lobby.getViewContainerInfoStandarName_Description_Lobby(separadorBox, altoContainerInfoItem,paddingBox, itemGenerico.gettitulo(),itemGenerico.getsubtitulo()));
                else
                    Container_Info.addView(Funciones_Lobby.getViewContainerInfoStandarName_Description_Lobby(separadorBox, altoContainerInfoItem,paddingBox, itemPremium.getName(),itemPremium.getDescription()));


                //vamos a crear el subcontainer donde irán dispuestos el Boton catalogo y los mapas secciones
                LinearLayout Container_Info_Boton_Map=new LinearLayout(context);
                Container_Info_Boton_Map.setOrientation(LinearLayout.VERTICAL);
                Container_Info_Boton_Map.setLayoutParams(new LinearLayout.LayoutParams(separadorBox, altoContainerInfoItem));
                ContainerInfo_Map.addView(Container_Info_Boton_Map);


                Logger.debugSR1_Full("LOBBY","EL BOOLEANO CATALOGO ES: "+ClickableCatalogo,"");

                // With a catalogue, the right half splits 20/80 between the button and the map,
                // e.g. 106 and 426 px of 533. Without a catalogue, the map takes the full height.
                if(ClickableCatalogo ){
                    Container_Info_Boton_Map.addView( Funciones_Lobby.getViewContainerCatalogue_Lobby(separadorBox,(int) (altoContainerInfoItem*0.2), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"CATALOGUE"),Nombre_Boton, cmsmodule, dialog));
                    // Besides its size, the map view receives ContainerInfo_Map, the context, the
                    // dialog, and the generic item's module, id and title.
                    Container_Info_Boton_Map.addView(Funciones_Lobby.LoadMapEvent_Lobby(anchoContenedorImage/2, (int) (altoContainerInfoItem*0.8), ContainerInfo_Map, context,itemGenerico.getcmsModule(),itemGenerico.getid_Item(),itemGenerico.gettitulo(), dialog));
                }else{
                    Container_Info_Boton_Map.addView(Funciones_Lobby.LoadMapEvent_Lobby(anchoContenedorImage / 2, altoContainerInfoItem, ContainerInfo_Map, context,itemGenerico.getcmsModule(),itemGenerico.getid_Item(),itemGenerico.gettitulo(), dialog));
                }

            }else{

                //No hay mapa! entonces rellenamos el container info con el item
                if(itemPremium==null)
                    ContainerInfo_Map.addView(Funciones_Lobby.getViewContainerInfoStandarName_Description_Lobby(anchoContenedorImage, altoContainerInfoItem,paddingBox, itemGenerico.gettitulo(),itemGenerico.getsubtitulo()));
                else
                    ContainerInfo_Map.addView(Funciones_Lobby.getViewContainerInfoStandarName_Description_Lobby(anchoContenedorImage, altoContainerInfoItem,paddingBox, itemPremium.getName_Mostrar(),itemPremium.getDescription()));



            }

        }catch(Exception e){
            Logger.debugSR1_Full("LOBBY","Error building the lobby detail panel: "+e,"");
        }
    }

}
