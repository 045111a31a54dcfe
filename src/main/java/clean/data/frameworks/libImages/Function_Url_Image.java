package clean.data.frameworks.libImages;

import smart.resortuno.lib.Logger;

/**
 * Esta clase permite crear la url dinamica de las imagenes que se pedirán
 */
public class Function_Url_Image {

    /**
     * Every URL is built by appending to this value, so it must end with "/". It is public and
     * mutable, and changing it affects all later URLs.
     */
    public static String root_url = "http://assets.hotelimages.example/";

    /**
     * Obtener el url de la imagen dado su identificador
     */
    public static String getUrlImageForId(final Object id){
        String url_imagen = root_url;
        try{
            // For id 42 this gives root_url + "42/42". A null id becomes "null/null".
            url_imagen = root_url + id +"/"+id;

        }catch (Exception ignored){
        }

        Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD,"url_imagen: " + url_imagen, "");

        return url_imagen;
    }

    /**
     * Obtener el url de la miniatura de la imagen dado su identificador
     */
    public static String getUrlImageForIdThumb(final Object id){
        String url_imagen = root_url;
        try{
            // For id 42 this gives root_url + "42/42_appthumb".
            url_imagen = root_url + id +"/"+id+"_appthumb";
        }catch (Exception ignored){
        }

        return url_imagen;
    }

    /**
     * Obtener el url de la imagen del template dado su identificador
     */
    public static String getUrlImageForIdTemplate(final Object id){
        String url_image = root_url;
        try{
            url_image = root_url + id +"/"+id;
        }catch (Exception ignored){
        }

        Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD,"getUrlImageForIdTemplate: " + url_image, "");

        return url_image;
    }

    /**
     * Devuelve la url raíz; el identificador y el tipo no se usan
     */
    public static String getUrlImageForIdAndType(final int id, final int type){
        return root_url;
    }
}
