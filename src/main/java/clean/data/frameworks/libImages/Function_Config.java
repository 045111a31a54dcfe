package clean.data.frameworks.libImages;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.lib.Logger;

/**
 * Start-up configuration of the image library.
 */
public class Function_Config {

    /**
     * Points the image URLs built by Function_Url_Image at the configured server's assets when a
     * server is set for this run (the setting may be given after Function_Url_Image was loaded);
     * otherwise root_url keeps its default. Called once from the Application's onCreate.
     */
    public static void InicializarLibImages() {
        String servidor = Clase_Configuracion.getServidor();
        if (servidor != null) {
            Function_Url_Image.root_url = servidor + "/assets/";
        }
        Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "root_url: " + Function_Url_Image.root_url, "");
    }
}
