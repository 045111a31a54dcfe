package smart.resortuno.lobby;

import android.content.Context;

import java.util.ArrayList;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesFrontPage;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_FrontPage;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Product_Categories_Item;

/**
 * Builds lobby card data from the front-page entries. There is one output entry per input entry,
 * kept in the same order.
 */
public class Funciones_Lobby {


    /**
     * The result always has the same size as item_FrontPage. Each entry wraps its source item with
     * the resolved title, subtitle, date, time, item id, next flag and image id.
     */
    public static ArrayList<Item_FrontPage_Extend> getItem_FrontPage_Extend(Context context, ArrayList<Item_FrontPage> item_FrontPage){

        ArrayList<Item_FrontPage_Extend> l_item_FrontPage_Extend = new ArrayList<Item_FrontPage_Extend>();

        for(int i = 0; i < item_FrontPage.size(); i++){

            // date and time stay null except on the "next" path. title and subtitle start as "" so
            // an unmatched action or type still yields empty text.
            String show_action = "", title = "", subtitle = "", date = null , time = null;
            boolean is_next = false;
            int imagen_gen = 0, tipo_modulo = 0, id_complex = 0, id_item = 0, tipo_objeto = 0;


            // show_action is compared with equals, so a null action throws. Any value other than
            // "content", "random" or "next" keeps the defaults and the entry's own id.
            show_action = item_FrontPage.get(i).getShowAction(); // aqui nos indica si es para cargar objeto Next, Random o Content.
            tipo_modulo = item_FrontPage.get(i).getcmsModule(); // el modulo
            id_complex = item_FrontPage.get(i).getserviceId(); // el complejo
            id_item = item_FrontPage.get(i).getItemId(); // el id del item.
            tipo_objeto = item_FrontPage.get(i).getItemType(); // el tipo de item.

            /*si fuese content, el objeto ya trae toda su información*/
            /*en caso contrario debemos buscar el contenido para ello*/
            if(show_action.equals("content")){

                title = item_FrontPage.get(i).getTitulo(); // el titulo del objeto, utilizado para el card.
                subtitle = item_FrontPage.get(i).getSubtitulo(); // el subtitulo del objeto, el cual pertenece a la descripcion.
                // An image id of 0 means no image. It triggers the module default just below and
                // the final fallback at the end of the loop.
                if(item_FrontPage.get(i).getPhotographs() != null && item_FrontPage.get(i).getPhotographs().size() > 0){ // si hay fotografias
                    imagen_gen =  item_FrontPage.get(i).getPhotographs().get(0); // cargamos la imagen.
                }else{ // si no hubiese ninguna fotografia.
                    imagen_gen = 0; // le colocamos como 0.
                }

                if(imagen_gen == 0){ // si no tiene aun imagen cargamos la que viene por defecto para el modulo.
                    imagen_gen = FuncionesFrontPage.getImagenFrontModuloPrimerNivel(tipo_modulo, context);
                    Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK", "No hay imagen por lo que cargamos la siguiente : " + imagen_gen, "");
                }

            }else if(show_action.equals("random")){ // si queremos cargar un objeto random de la base de datos ( one random object ).

                // The cast below depends on tipo_objeto: 1 is Modulo_Generico, 2
                // Categories_Modulo, 6 Product_Categories_Item and 13 Clase_Item_Item. Other types
                // keep the empty defaults. Unlike "next", there is no null check before casting.
                Object object = FuncionesFrontPage.objetoRandom(tipo_objeto, tipo_modulo, id_complex, context, id_item); // obtenemos el objeto generico modulo.

                /*si fuese una actividad*/
                if(tipo_objeto == 1){

                    Modulo_Generico l_modulo_gen =  (Modulo_Generico) object;
                    title = l_modulo_gen.gettitulo(); // cargamos el titulo.
                    subtitle = l_modulo_gen.getsubtitulo(); // cargamos el subtitulo
                    // date, time quedarian vacias.
                    imagen_gen = FuncionesFrontPage.getImagenFrontCategoriaActividades(l_modulo_gen, tipo_modulo, context); // imagen de activity.
                    // The card's id becomes the id of the object actually drawn, not the id
                    // configured on the entry.
                    id_item = Integer.valueOf(l_modulo_gen.getid_Item()); // cargamos el id de la actividad a traves del item.

                }else if(tipo_objeto == 2){ // categoria

                    Categories_Modulo categories_modulo = (Categories_Modulo) object;
                    title = categories_modulo.getName_category(); // cargamos el titulo.
                    subtitle = categories_modulo.getDescricpion_category(); // cargamos el subtitulo.
                    // date, time quedarian vacías.
                    if(categories_modulo.getimages() != null && categories_modulo.getimages().size() > 0){
                        imagen_gen = categories_modulo.getimages().get(0); // si tiene imagenes le ponemos la primera de ellas.
                    }else{
                        imagen_gen = 0; // le colocamos como 0.
                    }

                    // As with activities, the id of the drawn category replaces the entry's id.
                    id_item = Integer.valueOf(categories_modulo.getid_categoria()); // cargamos el id de la categoria a traves dle item.

                }else if(tipo_objeto == 6){ // categoria de productos

                    Product_Categories_Item product_categories_item = (Product_Categories_Item) object;
                    title = product_categories_item.getcategory_name();
                    subtitle = product_categories_item.getcategory_description();
                    // date, time quedarian vacías.
                    if(product_categories_item.getimages() != null && product_categories_item.getimages().size() > 0){ // si tiene imagenes
                        imagen_gen = product_categories_item.getimages().get(0); // la primera de ellas.
                    }else{
                        imagen_gen = 0; // le colocamos como 0.
                    }

                    id_item = Integer.valueOf(product_categories_item.getid());

                }else if(tipo_objeto == 13){ // item custom

                    Clase_Item_Item l_clase_item_item = (Clase_Item_Item) object;
                    title = l_clase_item_item.getName(); // cargamos el titulo
                    subtitle = l_clase_item_item.getDescription();
                    // date, time quedarian vacías.
                    imagen_gen = FuncionesFrontPage.getImagenFrontRandomCustom(l_clase_item_item, context);

                    id_item = Integer.valueOf(l_clase_item_item.getid());


                }



            }else if(show_action.equals("next")){ // queremos cargar en este caso, el próximo elemento.

                // A null result leaves the card empty, with is_next false and the entry's original
                // id.
                Object object = FuncionesFrontPage.objetoNext(tipo_objeto, tipo_modulo, context); // obtenemos el objeto generico modulo.

                if(object != null){
                    Modulo_Generico l_modulo_generico = (Modulo_Generico) object; // esto ya me proporciona toda la información necesaria para crear su card.

                    imagen_gen = FuncionesFrontPage.getImagenFrontCategoriaActividades(l_modulo_generico, tipo_modulo, context); // imagen de activity.
                    title = l_modulo_generico.gettitulo(); // cargamos el titulo
                    subtitle = l_modulo_generico.getsubtitulo(); // cargamos el subtitulo
                    date = l_modulo_generico.getFecha();
                    time = l_modulo_generico.getHora();
                    is_next = true;
                    // The card points at the upcoming object, not at the entry's configured id.
                    id_item = Integer.valueOf(l_modulo_generico.getid_Item());

                    if(Utils.checkStr(title) && Utils.checkStr(date)){
                        is_next = true;

                    }

                }

            }

            // Both 0 and -1 count as no image. Module 10 uses the activity default key and every
            // other module uses the general one. Any exception here is swallowed, so the 0 or -1
            // stays.
            if((imagen_gen == 0 || imagen_gen == -1)){ // si no tenemos aun imagen, porque el contenido no la tenga pues tomamos, dependiendo del módulo, ésta.
                try {
                    if(tipo_modulo == 10){ // actividades
                        imagen_gen = Integer.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "DEFAULT_ACTIVITY_IMAGE"));
                    }else{
                        imagen_gen = Integer.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "DEFAULT_IMAGE"));
                    }


                }catch (Exception ex){

                }

            }

            // The entry is added even when nothing resolved, so positions stay aligned with the
            // input list.
            l_item_FrontPage_Extend.add(new Item_FrontPage_Extend(item_FrontPage.get(i), title, subtitle, date, time, id_item, is_next, imagen_gen));


        }



        return l_item_FrontPage_Extend;
    }







}
