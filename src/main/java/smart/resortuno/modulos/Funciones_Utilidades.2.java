package smart.resortuno.modulos;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import clean.data.frameworks.libImages.Function_Template;
import com.fasterxml.jackson.databind.JsonNode;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;

    /**
     * Reads view styling from the template JSON held in node, under data.template.images and
     * data.template.colors. Every lookup tolerates a null or partial node: failures are caught,
     * and the view is left unchanged.
     */
    public class Funciones_Utilidades {
    /**
     * Shared by all callers. It is set by cargamosNodeFunciones_Utilidades and read by the lookups
     * below. While it is null, the lookups return false, 0 or "".
     */
    public static JsonNode node;

    /**
     * Applies the template entry named clave to view. An entry with "image" wins over "hex", which
     * wins over "color". Returns true whenever the entry has one of those keys, even if tipoView
     * is unsupported, the cast fails or the colour cannot be parsed. So true means the key is
     * defined in the template, not that it was applied.
     */
    public static boolean Obtener_Image_Template_Plus(Context context, View view , int tipoView, String clave , String valor_predeterminado , int ancho, int alto
            , int porcentaje , int Mititulo , int Background, boolean  visible){

        String valor_dato = "";
        boolean existe = false;
        int Tipo_Dato = 0;

        try {

            // path() yields a missing node instead of null for absent levels, so has() below is
            // simply false. Only a null node throws here, and that returns false.
            JsonNode key_images = Funciones_Utilidades.node.path("data").path("template").path("images");


            if (key_images.has(clave)) {


                JsonNode key = key_images.get(clave);

                if (key.has("image")) {
                    existe = true;
                    Tipo_Dato = 1;
                    // A non-numeric "image" value reads as 0, so a resource id of 0 is passed on.
                    valor_dato = String.valueOf(key.get("image").intValue());

                } else if (key.has("hex")) {
                    existe = true;
                    Tipo_Dato = 2;

                    try {
                        // textValue() is null when "hex" is stored as a JSON number. The number is
                        // then used as digits, e.g. 123456 becomes "123456" and later "#123456". A
                        // number with fewer than six digits gives a string parseColor rejects, and
                        // the view keeps its background.
                        valor_dato = key.get("hex").textValue();
                        if (valor_dato == null) {
                            valor_dato = String.valueOf(key.get("hex").intValue());
                        }
                    } catch (Exception Ex) {

                    }

                } else if (key.has("color")) {
                    existe = true;
                    Tipo_Dato = 2;
                    // A "color" entry is an indirection: its text names an entry in
                    // data.template.colors, and that entry's "hex" supplies the value.
                    JsonNode key_color = Funciones_Utilidades.node.path("data").path("template").path("colors");
                    String clave_color = key.get("color").textValue();

                    // When the named colour is absent, valor_dato stays "" and parsing "#" fails
                    // below. Nothing is painted, but existe is still true.
                    if (key_color.has(clave_color)) {
                        valor_dato = "";

                        try {
                            valor_dato = key_color.path(clave_color).get("hex").textValue();
                            if (valor_dato == null) {
                                valor_dato = String.valueOf(key_color.path(clave_color).get("hex").intValue());
                            }
                        } catch (Exception Ex) {

                        }

                    }


                }

            }
        } catch (Exception Ex) {
            return false;
        }


        // tipoView picks the class the view is cast to. A mismatched view raises
        // ClassCastException, which is swallowed. Supported here are 1 RelativeLayout, 2
        // LinearLayout, 4 TextView, 5 EditText, 7 Button and 8 CacheImageView. Any other value
        // applies nothing, but the return value is unchanged.
        switch (tipoView) {

            case 1:
                try {
                    int resID = 0;
                    if (Tipo_Dato == 1) {
                        // Cannot fail, because valor_dato came from intValue() whenever Tipo_Dato
                        // is 1.
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if (Tipo_Dato == 2) {
                        RelativeLayout main = (RelativeLayout) view;
                        // Re-setting the view's own layout params requests a new layout pass. If
                        // the view has no params yet, Android throws here and the colour is not
                        // set.
                        main.setLayoutParams(view.getLayoutParams());
                        // parseColor accepts six or eight hex digits, e.g. "FF0000" gives opaque
                        // red and "80FF0000" the same red at half alpha. Anything else throws and
                        // is swallowed.
                        main.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                } catch (Exception Ex) {
                }
                break;
            case 2:
                try {
                    int resID = 0;
                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if (Tipo_Dato == 2) {
                        LinearLayout main = (LinearLayout) view;
                        main.setLayoutParams(view.getLayoutParams());
                        main.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                } catch (Exception Ex) {
                }
                break;
            case 4:
                try {
                    int resID = 0;
                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if (Tipo_Dato == 2) {
                        TextView text = (TextView) view;
                        text.setLayoutParams(view.getLayoutParams());
                        text.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                } catch (Exception Ex) {
                }
                break;
            case 5:
                try {
                    int resID = 0;
                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if (Tipo_Dato == 2) {
                        EditText text = (EditText) view;
                        text.setLayoutParams(view.getLayoutParams());
                        text.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                } catch (Exception Ex) {
                }
                break;
            case 7:
                try {
                    int resID = 0;

                    Logger.debugSR1_Full("PRUEBA_JSON", "TIPO DE DATO: " + Tipo_Dato, "");
                    Logger.debugSR1_Full("PRUEBA_JSON", "valor_dato DE DATO: " + valor_dato, "");
                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if (Tipo_Dato == 2) {
                        Button main = (Button) view;
                        main.setLayoutParams(view.getLayoutParams());
                        main.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                } catch (Exception Ex) {
                }
                break;
            case 8:
                try {
                    int resID = 0;


                    // The cast and the layout-param reset run before either branch, so a view that
                    // is not a CacheImageView gets neither the image nor the colour.
                    CacheImageView image = (CacheImageView) view;
                    image.setLayoutParams(view.getLayoutParams());

                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        // Only cases 6 and 8 forward Background to Function_Template.
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto, Background);

                    } else if (Tipo_Dato == 2) {
                        image.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }

                } catch (Exception Ex) {
                }
                break;

        }


        return  existe;

    }

    /**
     * Same lookup and return rule as the overload above, without visible. It supports the same
     * codes, plus 6 for a plain ImageView and 23 for a LinearLayout whose image goes through
     * setGlideTemplateTileMode.
     */
    public static boolean Obtener_Image_Template_Plus(Context context, View view , int tipoView, String clave , String valor_predeterminado , int ancho, int alto
            , int porcentaje , int Mititulo , int Background){
        String valor_dato = "";
        boolean existe = false;
        int Tipo_Dato = 0;

        try {

            JsonNode key_images = Funciones_Utilidades.node.path("data").path("template").path("images");


            if (key_images.has(clave)) {


                JsonNode key = key_images.get(clave);

                if (key.has("image")) {
                    existe = true;
                    Tipo_Dato = 1;
                    valor_dato = String.valueOf(key.get("image").intValue());

                } else if (key.has("hex")) {
                    existe = true;
                    Tipo_Dato = 2;

                    try {
                        valor_dato = key.get("hex").textValue();
                        if (valor_dato == null) {
                            valor_dato = String.valueOf(key.get("hex").intValue());
                        }
                    } catch (Exception Ex) {

                    }

                } else if (key.has("color")) {
                    existe = true;
                    Tipo_Dato = 2;
                    JsonNode key_color = Funciones_Utilidades.node.path("data").path("template").path("colors");
                    String clave_color = key.get("color").textValue();

                    if (key_color.has(clave_color)) {
                        valor_dato = "";

                        try {
                            valor_dato = key_color.path(clave_color).get("hex").textValue();
                            if (valor_dato == null) {
                                valor_dato = String.valueOf(key_color.path(clave_color).get("hex").intValue());
                            }
                        } catch (Exception Ex) {

                        }

                    }


                }

            }
        } catch (Exception Ex) {
            return false;
        }


        switch (tipoView) {

            case 1:
                try {
                    int resID = 0;

                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if (Tipo_Dato == 2) {
                        RelativeLayout main = (RelativeLayout) view;
                        main.setLayoutParams(view.getLayoutParams());
                        main.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                } catch (Exception Ex) {
                }
                break;
            case 2:
                try {
                    int resID = 0;
                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if (Tipo_Dato == 2) {
                        LinearLayout main = (LinearLayout) view;
                        main.setLayoutParams(view.getLayoutParams());
                        main.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                } catch (Exception Ex) {
                }
                break;
            case 23:
                try {
                    int resID = 0;
                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        // This is the tile-mode variant of the image call. The colour branch is
                        // the same as in case 2.
                        Function_Template.setGlideTemplateTileMode(context, resID, view, ancho, alto);
                    } else if (Tipo_Dato == 2) {
                        LinearLayout main = (LinearLayout) view;
                        main.setLayoutParams(view.getLayoutParams());
                        main.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                } catch (Exception Ex) {
                }
                break;
            case 4:
                try {
                    int resID = 0;
                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if (Tipo_Dato == 2) {
                        TextView text = (TextView) view;
                        text.setLayoutParams(view.getLayoutParams());
                        text.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                } catch (Exception Ex) {
                }
                break;
            case 5:
                try {
                    int resID = 0;
                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if (Tipo_Dato == 2) {
                        EditText text = (EditText) view;
                        text.setLayoutParams(view.getLayoutParams());
                        text.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                } catch (Exception Ex) {
                }
                break;
            case 6:
                try {
                    int resID = 0;


                    ImageView image = (ImageView) view;
                    image.setLayoutParams(view.getLayoutParams());

                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto, Background);

                    } else if (Tipo_Dato == 2) {
                        image.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }

                } catch (Exception Ex) {
                }
                break;
            case 7:
                try {
                    int resID = 0;

                    Logger.debugSR1_Full("PRUEBA_JSON", "TIPO DE DATO: " + Tipo_Dato, "");
                    Logger.debugSR1_Full("PRUEBA_JSON", "valor_dato DE DATO: " + valor_dato, "");
                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if (Tipo_Dato == 2) {
                        Button main = (Button) view;
                        main.setLayoutParams(view.getLayoutParams());
                        main.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                } catch (Exception Ex) {
                }
                break;
            case 8:
                try {
                    int resID = 0;


                    CacheImageView image = (CacheImageView) view;
                    image.setLayoutParams(view.getLayoutParams());

                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto, Background);

                    } else if (Tipo_Dato == 2) {
                        image.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }

                } catch (Exception Ex) {
                }
                break;

        }


        return  existe;

    }

    /**
     * Returns the "image" resource id for key. It returns 0 when node is null, the key is missing,
     * the entry has no "image" (e.g. a hex or color entry), or the value is not numeric.
     */
    public static int GetIDForKey(String key)
    {
        int resp = 0;

        try {

            JsonNode key_images = Funciones_Utilidades.node.path("data").path("template").path("images");

            if (key_images.has(key)) {

                JsonNode key_valor = key_images.get(key);
                // # CASO IMAGE
                if (key_valor.has("image")) {
                    resp = key_valor.get("image").intValue();
                }
            }

        } catch (Exception Ex) {

        }

        return  resp;
    }

    /**
     * Sets node at most once. The two FuncionesNodes loaders are tried in order while node is
     * still null, and nodeParam is used only if both leave it null. Because each step checks for
     * null first, a node that is already set is never replaced by a later call. node stays null if
     * all three yield null.
     */
    public static void cargamosNodeFunciones_Utilidades(Context mContext, JsonNode nodeParam){



        if (Funciones_Utilidades.node == null) {

            try {
                Logger.debugSR1_Basic("INICIO", "cargamosNodeFunciones_Utilidades 1");
                FuncionesNodes.cargaNodeFuncionesUtilidades(mContext);
            } catch (Exception Ex) {
                // A failure in one loader is logged, and the next one is tried.
                Ex.printStackTrace();
            }



        }

        if (Funciones_Utilidades.node == null) {

            try {
                Logger.debugSR1_Basic("INICIO", "cargamosNodeFunciones_Utilidades 2");
                FuncionesNodes.cargaNodeFuncionesUtilidadesOtraForma(mContext);
            } catch (Exception Ex) {
                Ex.printStackTrace();
            }



        }


        // Si no se pudo cargar de ninguna forma, se usa el nodo recibido
        if (Funciones_Utilidades.node == null) {

            try {
                Logger.debugSR1_Basic("INICIO", "cargamosNodeFunciones_Utilidades 3");
                Funciones_Utilidades.node = nodeParam;
            } catch (Exception Ex) {
                Ex.printStackTrace();
            }

        }


    }

    /**
     * Variant without Background. It supports 1, 2, 3 FrameLayout, 4, 5, 7, 8 and 19 ViewPager.
     * Here tipoView 7 casts to RelativeLayout, not Button, and cases 4, 5 and 8 leave the layout
     * params untouched. The return rule is the same as above.
     */
    public static boolean Obtener_Image_Template(Context context, View view , int tipoView, String clave , String valor_predeterminado , int ancho, int alto
            , int porcentaje , int Mititulo){
        String valor_dato = "";
        boolean existe = false;
        int Tipo_Dato = 0;

        try {
            JsonNode key_images = Funciones_Utilidades.node.path("data").path("template").path("images");

           if(key_images.has(clave)){

                JsonNode key = key_images.get(clave);

                    if(key.has("image")){
                        existe = true;
                        Tipo_Dato = 1;
                        valor_dato = String.valueOf(key.get("image").intValue());

                    } else if(key.has("hex")){
                        existe = true;
                        Tipo_Dato = 2;

                        if(clave.equals("CONGRESS_FILL_PROFILE_SAVE_BUTTON_IMAGE"))
                            Logger.debugSR1_Basic("PILLAKEY","1");

                        try{
                            valor_dato = key.get("hex").textValue();
                            if(valor_dato == null) {
                                valor_dato = String.valueOf(key.get("hex").intValue());
                            }

                        } catch (Exception Ex) {

                        }

                    } else if(key.has("color")){
                        existe = true;
                        Tipo_Dato = 2;
                        JsonNode key_color = Funciones_Utilidades.node.path("data").path("template").path("colors");
                        String clave_color = key.get("color").textValue();

                        if (key_color.has(clave_color)){
                            valor_dato = "";

                            try {
                                valor_dato = key_color.path(clave_color).get("hex").textValue();
                                if (valor_dato == null) {
                                    valor_dato = String.valueOf(key_color.path(clave_color).get("hex").intValue());
                                }
                            } catch (Exception Ex) { }

                        }

                    }




            }
        } catch (Exception Ex){
            return false;
        }


        switch (tipoView) {

            case 1:
                try {
                    int resID=0;
                    if(Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if(Tipo_Dato == 2) {
                        RelativeLayout main = (RelativeLayout)view;
                        main.setLayoutParams(view.getLayoutParams());
                        main.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                } catch(Exception Ex){
                }
                break;
            case 2:
                try {
                    int resID=0;
                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if (Tipo_Dato == 2) {
                        LinearLayout main = (LinearLayout)view;
                        main.setLayoutParams(view.getLayoutParams());
                        main.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                    }catch (Exception Ex){}
                break;
            case 3 :
                try {
                    int resID = 0;
                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                            Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                        } else if (Tipo_Dato == 2) {
                            FrameLayout frame = (FrameLayout) view;
                            frame.setLayoutParams(view.getLayoutParams());
                            frame.setBackgroundColor(Color.parseColor("#" + valor_dato));
                        }
                    } catch(Exception Ex){
                    }
                    break;
            case 4:
                try {
                    int resID=0;
                    if(Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if(Tipo_Dato == 2) {
                        TextView text = (TextView)view;
                        text.setBackgroundColor(Color.parseColor("#" + valor_dato));
                        }
                    }catch (Exception Ex){}
                break;
            case 5:
                try {
                    int resID = 0;
                    if(Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if (Tipo_Dato == 2) {
                        EditText edit = (EditText)view;
                        edit.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                }catch (Exception Ex){}
                break;
            case 7:
                try {
                    int resID=0;
                    if(Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if(Tipo_Dato == 2) {
                        RelativeLayout main = (RelativeLayout)view;
                        main.setLayoutParams(view.getLayoutParams());
                        main.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                } catch(Exception Ex){
                }
                break;
            case 8:
                try {
                    int resID=0;

                    CacheImageView image = (CacheImageView)view;
                    if(Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        // Unlike the Plus overloads, no Background value is passed here.
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if(Tipo_Dato == 2) {
                        image.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                } catch(Exception Ex){
                }
                break;

            case 19:
                try {
                    int resID = 0;
                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if (Tipo_Dato == 2) {
                        ViewPager viewPager = (ViewPager) view;
                        viewPager.setLayoutParams(view.getLayoutParams());
                        viewPager.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                    } catch(Exception Ex){
                    }
                break;

        }
        return  existe;

    }

    /**
     * Resolves clave to a colour int within nodeStepper.colors, following a "color" name to
     * another entry in the same map. Returns color_fondo only when clave is absent or the final
     * value does not parse. nodeStepper must not be null, because the first lookup is outside any
     * try.
     */
    public static int Obtener_Image_Color_Stepper(JsonNode nodeStepper,Context context, String clave, int color_fondo) {

        // Default used when clave exists but yields no hex. An entry with neither "color" nor
        // "hex", a missing named colour, or a missing "hex" all give white, not color_fondo.
        String valor_dato = "ffffff";
        JsonNode key_images = nodeStepper.path("colors");


        if (key_images.has(clave) ) {

            JsonNode key = key_images.get(clave);

            if (key.has("color")) {

                JsonNode key_color = nodeStepper.path("colors");
                String clave_color = key.get("color").textValue();

                if (key_color.has(clave_color)) {
                    JsonNode key_color_cl = key_color.get(clave_color);

                    try {
                        valor_dato = key_color_cl.get("hex").textValue();
                        if (valor_dato == null) {
                            valor_dato = String.valueOf(key_color_cl.get("hex").intValue());
                        }
                    } catch (Exception Ex) {
                        // Reached when "hex" is absent, since get() returns null. The retry fails
                        // the same way and leaves white.
                        valor_dato="ffffff";
                        try {
                            valor_dato = String.valueOf(key_color_cl.get("hex").intValue());
                        } catch (Exception Ex2) {

                        }
                    }

                }
            } else if (key.has("hex")) {

                try {
                    valor_dato = key.get("hex").textValue();
                    if (valor_dato == null) {
                        valor_dato = String.valueOf(key.get("hex").intValue());
                    }
                } catch (Exception Ex) {
                    valor_dato="ffffff";
                    try {
                        valor_dato=String.valueOf(key.get("hex").intValue());
                    } catch (Exception Ex2){

                    }
                }

            }

            try {
                return Color.parseColor("#" + valor_dato);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Also returned when clave is absent, so color_fondo is the fallback for missing keys.
        return color_fondo;

    }




    /**
     * Returns the "image" id under data.template.images of nodeStepper as text. It returns "" when
     * the node is null, the key is missing, or the entry has no "image": get() then returns null
     * and the exception is swallowed. A non-numeric value gives "0".
     */
    public static String getImagenIdForKeyNodeData(JsonNode nodeStepper, Context context, String clave) {

        String modulo_resultado = "";

        try {

            if(nodeStepper != null) {
                JsonNode key_images = nodeStepper.path("data").path("template").path("images");

                if (key_images.has(clave)) {

                    JsonNode key = key_images.get(clave);

                    modulo_resultado = String.valueOf(key.get("image").intValue());
                }
            }

        } catch (Exception Ex){
        }

        return modulo_resultado;

    }

    /**
     * Like getImagenIdForKeyNodeData, but reads "images" directly under nodeStepper rather than
     * under data.template. A null nodeStepper also yields "".
     */
    public static String getImagenIdForKeyNode(JsonNode nodeStepper, Context context, String clave) {

        String modulo_resultado = "";

        try {


                JsonNode key_images = nodeStepper.path("images");

                if (key_images.has(clave)) {

                    JsonNode key = key_images.get(clave);

                    modulo_resultado = String.valueOf(key.get("image").intValue());
                }


        } catch (Exception Ex){
        }

        return modulo_resultado;

    }


}
