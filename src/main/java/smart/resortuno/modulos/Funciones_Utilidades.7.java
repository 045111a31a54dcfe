package smart.resortuno.modulos;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.fasterxml.jackson.databind.JsonNode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Utils;
import smart.resortuno.templates.TemplateType;

// Helpers that style text views, buttons and edit fields from the template JSON, compute relative
// font and margin sizes, and build the front-page item list.
public class Funciones_Utilidades {

    /**
     * Parsed template JSON shared by the static methods, read under data.template, data.frontpage
     * and data.modulesData. Most methods throw or return empty while it is null.
     */
    public static JsonNode node;

    /**
     * Reads fonts and colors from node_feed rather than the static node, and also applies
     * capitalize and sets the text. Gravity and padding are applied whenever node_feed has
     * data.template, even if id_fuente is not among the fonts. Every font entry must have "font",
     * or setTypeface throws NullPointerException.
     */
    public static void Pon_Atributos_texto_Full_Precarga(JsonNode node_feed,String palabra_texto, Context contexto, String id_fuente, View vista, int tipo_vista, int justificacion, int padrel_izq, int padrel_top, int padrel_derch, int padrel_bot) {
        //sacamos fonts y su color
        if (node_feed != null && node_feed.has("data") && node_feed.path("data").has("template")) {
            JsonNode fonts_jsn = node_feed.path("data").path("template").path("fonts");
            JsonNode colors_jsn = node_feed.path("data").path("template").path("colors");
            if (fonts_jsn.has(id_fuente)) {
                JsonNode fuente_jsn = fonts_jsn.get(id_fuente);

                // The font colour stays white when the font has no colour reference, the reference
                // is not in colors, or hex cannot be read.
                String color_fuente = "ffffff";

                if (fuente_jsn.has("color")) {
                    String id_color = fuente_jsn.get("color").textValue();
                    if (colors_jsn.has(id_color)) {
                        JsonNode color_jsn = colors_jsn.get(id_color);
                        try {
                            // Jackson's textValue returns null for a non-text node, so a numeric
                            // hex falls through to intValue and is used as that int's decimal
                            // digits. A missing hex throws NullPointerException, which is caught,
                            // and white is kept.
                            color_fuente = color_jsn.get("hex").textValue();

                            if (color_fuente == null) {
                                try {
                                    color_fuente = color_jsn.get("hex").intValue() + "";
                                } catch (Exception ex) {
                                }
                            }
                        } catch (Exception ex) {
                            try {
                                color_fuente = color_jsn.get("hex").intValue() + "";

                            } catch (Exception ex2) {
                            }
                        }
                    }
                } else {
                    // Without a colour reference, the font entry may carry its own hex, read the
                    // same way.
                    if (fuente_jsn.has("hex")) {
                        try {
                            color_fuente = fuente_jsn.get("hex").textValue();

                            if (color_fuente == null) {

                                try {
                                    color_fuente = fuente_jsn.get("hex").intValue() + "";


                                } catch (Exception ex) {
                                }

                            }
                        } catch (Exception ex) {


                            try {
                                color_fuente = fuente_jsn.get("hex").intValue() + "";

                            } catch (Exception ex2) {
                            }


                        }


                    }
                }

                // tipo_vista 4, 5 and 7 cast vista to TextView, EditText and Button. Other values
                // leave the view unstyled, and a view of the wrong class throws
                // ClassCastException. Color.parseColor throws for a string that is not a valid
                // colour, and that is not caught here.
                switch (tipo_vista) {

                    case 4: {//texto

                        ((TextView) vista).setTextColor(Color.parseColor("#" + color_fuente));
                        // A missing or unreadable size falls back to 12.
                        try {
                            ((TextView) vista).setTextSize(obtener_tam_letra_relativo(contexto, Integer.parseInt(fuente_jsn.get("size").intValue() + "")));
                        } catch (Exception ex) {
                            ((TextView) vista).setTextSize(obtener_tam_letra_relativo(contexto, 12));
                        }

                        ((TextView) vista).setTypeface(Utilidades.Poner_Tipografia(fuente_jsn.get("font").textValue(), contexto));


                        // Only a JSON true capitalizes, since booleanValue is false for any
                        // non-boolean node. A null palabra_texto throws inside this try and is
                        // ignored.
                        try {
                            if(fuente_jsn.has("capitalize") && fuente_jsn.get("capitalize").booleanValue())
                                palabra_texto = palabra_texto.toUpperCase();
                        } catch (Exception ex) { }

                        ((TextView) vista).setText(palabra_texto);

                        break;
                    }
                    case 5: {//campo de texto

                        ((EditText) vista).setTextColor(Color.parseColor("#" + color_fuente));
                        try {
                            ((EditText) vista).setTextSize(obtener_tam_letra_relativo(contexto, Integer.parseInt(fuente_jsn.get("size").intValue() + "")));
                        } catch (Exception ex) {
                            ((EditText) vista).setTextSize(obtener_tam_letra_relativo(contexto, 12));
                        }

                        ((EditText) vista).setTypeface(Utilidades.Poner_Tipografia(fuente_jsn.get("font").textValue(), contexto));

                        try {
                            if(fuente_jsn.has("capitalize") && fuente_jsn.get("capitalize").booleanValue())
                                palabra_texto = palabra_texto.toUpperCase();
                        } catch (Exception ex) { }

                        ((EditText) vista).setText(palabra_texto);

                        break;
                    }
                    case 7: {//botón

                        ((Button) vista).setTextColor(Color.parseColor("#" + color_fuente));
                        try {
                            ((Button) vista).setTextSize(obtener_tam_letra_relativo(contexto, Integer.parseInt(fuente_jsn.get("size").intValue() + "")));
                        } catch (Exception ex) {
                            ((Button) vista).setTextSize(obtener_tam_letra_relativo(contexto, 12));
                        }

                        ((Button) vista).setTypeface(Utilidades.Poner_Tipografia(fuente_jsn.get("font").textValue(), contexto));

                        try {
                            if(fuente_jsn.has("capitalize") && fuente_jsn.get("capitalize").booleanValue())
                                palabra_texto = palabra_texto.toUpperCase();
                        } catch (Exception ex) { }

                        ((Button) vista).setText(palabra_texto);

                        break;
                    }
                }

            }


            // Padding values are percentages: left and right of the device width, top and bottom
            // of the device height, truncated to int. For example, 5 on a width of 1080 gives 54.
            switch (tipo_vista) {

                case 4: {//texto

                    ((TextView) vista).setGravity(justificacion);

                    ((TextView) vista).setPadding((int)(((double)padrel_izq/(double)100)*((double)Utils.getWidthDevice(contexto))),(int)(((double)padrel_top/(double)100)*((double)Utils.getHeightDevice(contexto))),(int)(((double)padrel_derch/(double)100)*((double)Utils.getWidthDevice(contexto))),(int)(((double)padrel_bot/(double)100)*((double)Utils.getHeightDevice(contexto))));
                    break;
                }
                case 5: {//campo de texto

                    ((EditText) vista).setGravity(justificacion);

                    ((EditText) vista).setPadding((int)(((double)padrel_izq/(double)100)*((double)Utils.getWidthDevice(contexto))),(int)(((double)padrel_top/(double)100)*((double)Utils.getHeightDevice(contexto))),(int)(((double)padrel_derch/(double)100)*((double)Utils.getWidthDevice(contexto))),(int)(((double)padrel_bot/(double)100)*((double)Utils.getHeightDevice(contexto))));
                    break;
                }
                case 7: {//botón

                    ((Button) vista).setGravity(justificacion);

                    ((Button) vista).setPadding((int)(((double)padrel_izq/(double)100)*((double)Utils.getWidthDevice(contexto))),(int)(((double)padrel_top/(double)100)*((double)Utils.getHeightDevice(contexto))),(int)(((double)padrel_derch/(double)100)*((double)Utils.getWidthDevice(contexto))),(int)(((double)padrel_bot/(double)100)*((double)Utils.getHeightDevice(contexto))));
                    break;
                }
            }

        }
    }

    /**
     * Returns false while node is unset.
     */
    public static boolean hasKeyFont(Context contexto, String id_fuente) {
        if(node != null) {
            JsonNode fonts_jsn = node.path("data").path("template").path("fonts");
            return fonts_jsn.has(id_fuente);
        }else {
            return false;
        }
    }

    /**
     * Styles from the static node. Gravity and padding are applied even when node is null or the
     * font id is missing.
     */
    public static void Pon_Atributos_texto(Context contexto,String id_fuente,View vista,int tipo_vista,int justificacion,int padrel_izq,int padrel_top,int padrel_derch,int padrel_bot) {

        //sacamos fonts y su color
        if(node != null) {
            JsonNode fonts_jsn = node.path("data").path("template").path("fonts");
            JsonNode colors_jsn = node.path("data").path("template").path("colors");

            if (fonts_jsn.has(id_fuente)) {
                JsonNode fuente_jsn = fonts_jsn.get(id_fuente);

                String color_fuente = "ffffff";

                if (fuente_jsn.has("color")) {
                    String id_color = fuente_jsn.get("color").textValue();
                    if (colors_jsn.has(id_color)) {
                        JsonNode color_jsn = colors_jsn.get(id_color);
                        try {
                            color_fuente = color_jsn.get("hex").textValue();

                            if (color_fuente == null) {
                                try {
                                    color_fuente = color_jsn.get("hex").intValue() + "";
                                } catch (Exception ex) {
                                }
                            }
                        } catch (Exception ex) {
                            try {
                                color_fuente = color_jsn.get("hex").intValue() + "";

                            } catch (Exception ex2) {
                            }
                        }
                    }
                } else {
                    if (fuente_jsn.has("hex")) {
                        try {
                            color_fuente = fuente_jsn.get("hex").textValue();

                            if (color_fuente == null) {

                                try {
                                    color_fuente = fuente_jsn.get("hex").intValue() + "";


                                } catch (Exception ex) {
                                }

                            }
                        } catch (Exception ex) {


                            try {
                                color_fuente = fuente_jsn.get("hex").intValue() + "";

                            } catch (Exception ex2) {
                            }


                        }


                    }
                }

                switch (tipo_vista) {

                    case 4: {//texto

                        ((TextView) vista).setTextColor(Color.parseColor("#" + color_fuente));
                        try {
                            ((TextView) vista).setTextSize(obtener_tam_letra_relativo(contexto, Integer.parseInt(fuente_jsn.get("size").intValue() + "")));
                        } catch (Exception ex) {
                            ((TextView) vista).setTextSize(obtener_tam_letra_relativo(contexto, 12));
                        }

                        ((TextView) vista).setTypeface(Utilidades.Poner_Tipografia(fuente_jsn.get("font").textValue(), contexto));


                        break;
                    }
                    case 5: {//campo de texto

                        ((EditText) vista).setTextColor(Color.parseColor("#" + color_fuente));
                        try {
                            ((EditText) vista).setTextSize(obtener_tam_letra_relativo(contexto, Integer.parseInt(fuente_jsn.get("size").intValue() + "")));
                        } catch (Exception ex) {
                            ((EditText) vista).setTextSize(obtener_tam_letra_relativo(contexto, 12));
                        }

                        ((EditText) vista).setTypeface(Utilidades.Poner_Tipografia(fuente_jsn.get("font").textValue(), contexto));


                        break;
                    }
                    case 7: {//botón

                        ((Button) vista).setTextColor(Color.parseColor("#" + color_fuente));
                        try {
                            ((Button) vista).setTextSize(obtener_tam_letra_relativo(contexto, Integer.parseInt(fuente_jsn.get("size").intValue() + "")));
                        } catch (Exception ex) {
                            ((Button) vista).setTextSize(obtener_tam_letra_relativo(contexto, 12));
                        }

                        ((Button) vista).setTypeface(Utilidades.Poner_Tipografia(fuente_jsn.get("font").textValue(), contexto));


                        break;
                    }
                }

            }

        }


        // Runs whether or not the font was found, so the layout settings always apply for types 4,
        // 5 and 7.
        switch (tipo_vista) {

            case 4: {//texto

                ((TextView) vista).setGravity(justificacion);

                ((TextView) vista).setPadding((int)(((double)padrel_izq/(double)100)*((double)Utils.getWidthDevice(contexto))),(int)(((double)padrel_top/(double)100)*((double)Utils.getHeightDevice(contexto))),(int)(((double)padrel_derch/(double)100)*((double)Utils.getWidthDevice(contexto))),(int)(((double)padrel_bot/(double)100)*((double)Utils.getHeightDevice(contexto))));
                break;
            }
            case 5: {//campo de texto

                ((EditText) vista).setGravity(justificacion);

                ((EditText) vista).setPadding((int)(((double)padrel_izq/(double)100)*((double)Utils.getWidthDevice(contexto))),(int)(((double)padrel_top/(double)100)*((double)Utils.getHeightDevice(contexto))),(int)(((double)padrel_derch/(double)100)*((double)Utils.getWidthDevice(contexto))),(int)(((double)padrel_bot/(double)100)*((double)Utils.getHeightDevice(contexto))));
                break;
            }
            case 7: {//botón

                ((Button) vista).setGravity(justificacion);

                ((Button) vista).setPadding((int)(((double)padrel_izq/(double)100)*((double)Utils.getWidthDevice(contexto))),(int)(((double)padrel_top/(double)100)*((double)Utils.getHeightDevice(contexto))),(int)(((double)padrel_derch/(double)100)*((double)Utils.getWidthDevice(contexto))),(int)(((double)padrel_bot/(double)100)*((double)Utils.getHeightDevice(contexto))));
                break;
            }
        }

    }


    /**
     * Unlike the other overload, node must be non-null here. Gravity and padding are applied only
     * when the font is found, with one width percentage used for all four sides.
     */
    public static void Pon_Atributos_texto (Context contexto,String id_fuente,View vista,int tipo_vista , int justificacion, int padrel) {
        //sacamos fonts y su color
        JsonNode fonts_jsn = node.path("data").path("template").path("fonts");
        JsonNode colors_jsn = node.path("data").path("template").path("colors");
        if(fonts_jsn.has(id_fuente)){
            JsonNode fuente_jsn = fonts_jsn.get(id_fuente);

            String color_fuente = "ffffff";

            if (fuente_jsn.has("color")) {
                String id_color = fuente_jsn.get("color").textValue();
                if (colors_jsn.has(id_color)) {
                    JsonNode color_jsn = colors_jsn.get(id_color);
                    try {
                        color_fuente = color_jsn.get("hex").textValue();

                        if (color_fuente == null) {
                            try {
                                color_fuente = color_jsn.get("hex").intValue() + "";
                            } catch (Exception ex) {
                            }
                        }
                    } catch (Exception ex) {
                        try {
                            color_fuente = color_jsn.get("hex").intValue() + "";

                        } catch (Exception ex2) {
                        }
                    }
                }
            } else {
                if (fuente_jsn.has("hex")) {
                    try {
                        color_fuente = fuente_jsn.get("hex").textValue();

                        if (color_fuente == null) {

                            try {
                                color_fuente = fuente_jsn.get("hex").intValue() + "";


                            } catch (Exception ex) {
                            }

                        }
                    } catch (Exception ex) {



                        try {
                            color_fuente = fuente_jsn.get("hex").intValue() + "";

                        } catch (Exception ex2) {
                        }



                    }



                }
            }

            switch (tipo_vista) {

                case 4: {//texto

                    ((TextView) vista).setTextColor(Color.parseColor("#" + color_fuente));
                    try {
                        ((TextView) vista).setTextSize(obtener_tam_letra_relativo(contexto,Integer.parseInt(fuente_jsn.get("size").intValue() + "")));
                    } catch (Exception ex) {
                        ((TextView) vista).setTextSize(obtener_tam_letra_relativo(contexto,12));
                    }

                    ((TextView) vista).setTypeface(Utilidades.Poner_Tipografia(fuente_jsn.get("font").textValue(), contexto));

                    ((TextView) vista).setGravity(justificacion);

                    // For example, padrel 2 on a width of 1080 gives 21 px on every side, since
                    // 21.6 is truncated.
                    int padding_px = (int) (((double) padrel / (double) 100) * ((double) Utils.getWidthDevice(contexto)));

                    ((TextView) vista).setPadding(padding_px,padding_px,padding_px,padding_px);

                    break;
                }
                case 5: {//campo de texto

                    ((EditText) vista).setTextColor(Color.parseColor("#" + color_fuente));
                    try {
                        ((EditText) vista).setTextSize(obtener_tam_letra_relativo(contexto,Integer.parseInt(fuente_jsn.get("size").intValue() + "")));
                    } catch (Exception ex) {
                        ((EditText) vista).setTextSize(obtener_tam_letra_relativo(contexto,12));
                    }

                    ((EditText) vista).setTypeface(Utilidades.Poner_Tipografia(fuente_jsn.get("font").textValue(), contexto));

                    ((EditText) vista).setGravity(justificacion);

                    int padding_px = (int) (((double) padrel / (double) 100) * ((double) Utils.getWidthDevice(contexto)));

                    ((EditText) vista).setPadding(padding_px,padding_px,padding_px,padding_px);

                    break;
                }
                case 7: {//botón

                    ((Button) vista).setTextColor(Color.parseColor("#" + color_fuente));
                    try {
                        ((Button) vista).setTextSize(obtener_tam_letra_relativo(contexto,Integer.parseInt(fuente_jsn.get("size").intValue() + "")));
                    } catch (Exception ex) {
                        ((Button) vista).setTextSize(obtener_tam_letra_relativo(contexto,12));
                    }

                    ((Button) vista).setTypeface(Utilidades.Poner_Tipografia(fuente_jsn.get("font").textValue(), contexto));

                    ((Button) vista).setGravity(justificacion);

                    int padding_px = (int) (((double) padrel / (double) 100) * ((double) Utils.getWidthDevice(contexto)));

                    ((Button) vista).setPadding(padding_px,padding_px,padding_px,padding_px);
                    break;
                }
            }

        }
    }

    /**
     * Turns a template font size into a text size relative to the shorter screen side, divided by
     * scaledDensity times getDensityFactor. Callers pass the result to setTextSize, whose default
     * unit is sp. contexto must be an Activity; any other Context throws ClassCastException, which
     * is not caught here.
     */
    public static int obtener_tam_letra_relativo(Context contexto,int porc){

        // Proportion of the shorter screen side to use, (100 / porc) * 3.6. For example, porc 12
        // gives 30, and a 1080 px short side then gives 36 before the density division. This is
        // float division, so porc 0 gives Infinity rather than an ArithmeticException, and the
        // method returns 0.
        float proporcion = ( (float) 100 /porc) * (float) 3.6;

        try {

            /*########Obtenemos Altura y Ancho##########*/
            DisplayMetrics displaymetrics = new DisplayMetrics();
            ((Activity) contexto).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            float density = contexto.getResources().getDisplayMetrics().scaledDensity;

            float sidel = 0;
            float margen_width = 0;

            float factor = getDensityFactor(density);

            density = factor*density;

            // The shorter side is used, so the same porc gives the same size in portrait and
            // landscape.
            if (displaymetrics.widthPixels > displaymetrics.heightPixels) {
                sidel = displaymetrics.heightPixels;
            } else {
                sidel = displaymetrics.widthPixels;
            }

            margen_width = sidel;

            float x_tam_1 = (float) (margen_width / (float) proporcion);
            x_tam_1 = (float) (x_tam_1 / density);
            return Math.round(x_tam_1);
        }catch (ArithmeticException ex){
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Builds the front-page items for today's weekly template from the static node.
     */
    public static ArrayList<Item_FrontPage> Obtener_Info_FrontPage(Context contexto){
        ArrayList<Item_FrontPage> lst_rsp = new ArrayList<Item_FrontPage>();



        try{


            JsonNode frontpage_jsn = node.path("data").path("frontpage");

            JsonNode weeklyConfig_jsn = frontpage_jsn.path("weeklyConfig");

            JsonNode templates_jsn = weeklyConfig_jsn.path("templates");

            //Obtenemos fecha actual
            String fecha_act = ObtenerFecha();

            int id_plantilla_act = 0;

            boolean found_plantilla = false;

            if(templates_jsn. isArray()) {
                for (JsonNode obj : templates_jsn) {

                    String str = obj.get("date").textValue();

                    // Dates are compared as exact "yyyy-MM-dd" strings. If several entries match
                    // today, the last one in the array wins.
                    if(str.equals(fecha_act)){
                        found_plantilla = true;
                        id_plantilla_act = obj.get("template").intValue();
                    }


                }
            }

            if(found_plantilla){
                //jalamos la información

                lst_rsp = Obtener_Datos_Item_Front(fecha_act,id_plantilla_act,contexto,frontpage_jsn);

            }else{
                // With no entry for today, the last entry in array order is used, which need not
                // be the latest date. size() is 0 when templates is missing or not an array, so
                // the result is then empty.
                int num_mtrs = templates_jsn.size();
                if(num_mtrs>0){
                    String fecha_ant = templates_jsn.get(num_mtrs-1).get("date").textValue();
                    int id_plantilla_ant = templates_jsn.get(num_mtrs-1).get("template").intValue();

                    lst_rsp = Obtener_Datos_Item_Front(fecha_ant,id_plantilla_ant,contexto,frontpage_jsn);

                }
            }




        } catch (Exception e) {
            // Any failure, including node being null, is logged and yields an empty list, because
            // lst_rsp is only replaced after Obtener_Datos_Item_Front returns.
            e.printStackTrace();


        }



        return lst_rsp;
    }

    public static ArrayList<Item_FrontPage> Obtener_Datos_Item_Front(String fecha, int id_plan_act, Context contexto,JsonNode frontpage_jsn){
        ArrayList<Item_FrontPage> lst_rsp = new ArrayList<Item_FrontPage>();

        try {
            JsonNode weeklyConfig_jsn = frontpage_jsn.path("weeklyConfig");

            JsonNode assetsFilter_jsn = weeklyConfig_jsn.path("assets");



            // assets maps each "yyyy-MM-dd" date to an array of assetsContent keys. A date missing
            // from assets makes get return null, and toString then throws, giving an empty list.
            JSONArray jarray_fecha = new JSONArray(assetsFilter_jsn.get(fecha).toString());


            int cant_mod = jarray_fecha.length();


            int id_mod_template = TemplateType.getTemplateEstablishment();

            for(int c= 0; c<cant_mod; c++){

                JsonNode assetsContent_jsn = null;
                if(frontpage_jsn.path("weeklyConfig").has("assetsContent")){
                    assetsContent_jsn = frontpage_jsn.path("weeklyConfig").path("assetsContent");


                    if(assetsContent_jsn.has(jarray_fecha.getString(c))){
                        JsonNode info_fecha_jsn = assetsContent_jsn.get(jarray_fecha.getString(c));

                        // Absent numeric fields default to -1 and absent text fields to null, and
                        // are passed to Item_FrontPage as is.
                        String titulo = null;
                        if(info_fecha_jsn.has("frontpageTitle")) {
                             titulo = FuncionesLanguages.getFiltroLanguage(info_fecha_jsn, "frontpageTitle", contexto);
                        }

                        String subtitulo = null;
                        if(info_fecha_jsn.has("frontpageSubtitle")){

                            subtitulo = FuncionesLanguages.getFiltroLanguage(info_fecha_jsn, "frontpageSubtitle", contexto);
                        }

                        ArrayList<Integer> lst_fotos = null;

                        if(info_fecha_jsn.has("photographs")){

                            JsonNode fotos_jsn = info_fecha_jsn.path("photographs");

                            // Every photograph entry must parse as an int, or a
                            // NumberFormatException drops this and all later assets. lst_fotos
                            // stays null when the key is absent and is empty for an empty array.
                            JSONArray jarray_fotos = new JSONArray(fotos_jsn.toString());

                            lst_fotos = new ArrayList<Integer>();
                            for (int k = 0; k < jarray_fotos.length(); k++) {
                                lst_fotos.add(Integer.parseInt(jarray_fotos.get(k).toString()));
                            }
                        }

                        int idmodulo = -1;

                        if(info_fecha_jsn.has("cmsModule")){
                            idmodulo = info_fecha_jsn.get("cmsModule").intValue();
                        }

                        int idservicio = -1;

                        if(info_fecha_jsn.has("serviceId")){
                            idservicio = info_fecha_jsn.get("serviceId").intValue();
                        }


                        int order = -1;

                        if(info_fecha_jsn.has("assetOrder")){
                            order = info_fecha_jsn.get("assetOrder").intValue();
                        }

                        int idModuleData = -1;

                        if(info_fecha_jsn.has("id")){
                            idModuleData = info_fecha_jsn.get("id").intValue();
                        }
                        int itemId= -1;

                        if(info_fecha_jsn.has("itemId")){
                            itemId = info_fecha_jsn.get("itemId").intValue();
                        }
                        int itemType = -1;

                        if(info_fecha_jsn.has("itemType")){
                            itemType = info_fecha_jsn.get("itemType").intValue();
                        }

                        int serviceType = -1;

                        if(info_fecha_jsn.has("serviceType")){
                            serviceType = info_fecha_jsn.get("serviceType").intValue();
                        }

                        String showAction = null;

                        if(info_fecha_jsn.has("showAction")){
                            showAction = info_fecha_jsn.get("showAction").textValue();
                        }

                        float h = -1;
                        float w = -1;
                        String g = null;


                        JsonNode templates_jsn = frontpage_jsn.path("templates");

                        // If the plan id has no entry in templates, g stays null and w and h stay
                        // -1.
                        if(templates_jsn.has(String.valueOf(id_plan_act))){
                            JsonNode plantilla_act_jsn = templates_jsn.get(String.valueOf(id_plan_act));

                            JsonNode gaps_jsn = plantilla_act_jsn.path("gaps");
                            ArrayList<Float> configuracionArray = new ArrayList<>();

                            // Gaps are keyed by the 1-based position in this date's asset list.
                            // Entries skipped for lacking assetsContent still count toward that
                            // position. A position without its own gap uses "other", and a missing
                            // "other" throws and ends the loop.
                            if (gaps_jsn.has(String.valueOf(c+1))) {
                                JsonNode gap_c = gaps_jsn.get(String.valueOf(String.valueOf(c+1)));
                                g = gap_c.get("gapType").textValue();

                                configuracionArray = Get_ancho_alto_configuracion(g,id_mod_template);

                                // Get_ancho_alto_configuracion returns an empty list for an
                                // unknown gapType, so get(0) throws here and the remaining assets
                                // are dropped.
                                w = configuracionArray.get(0);
                                h = configuracionArray.get(1);

                            }
                            else {
                                JsonNode gap_c = gaps_jsn.get("other");

                                g = gap_c.get("gapType").textValue();

                                configuracionArray = Get_ancho_alto_configuracion(g, id_mod_template);

                                w = configuracionArray.get(0);
                                h = configuracionArray.get(1);
                            }


                        }

                        Item_FrontPage itm = new Item_FrontPage(g,fecha, id_plan_act, idModuleData, idmodulo, idservicio, w, h, order, titulo, subtitulo, lst_fotos, itemId, itemType, serviceType, showAction);

                        lst_rsp.add(itm);


                    }

                }


            }


            // Ascending by assetOrder. Entries without one carry -1 and sort first.
            // Collections.sort is stable, so equal orders keep their place from the assets list.
            Collections.sort(lst_rsp, new Comparator<Item_FrontPage>() {
                @Override
                public int compare(Item_FrontPage obj1, Item_FrontPage obj2) {
                    // ## Ascending order
                    if(obj1.getorder() < obj2.getorder())
                        return -1;
                    else if (obj1.getorder() > obj2.getorder())
                        return 1;
                    else
                        return 0;
                }
            });


        } catch (Exception e) {
            // A failure inside the loop returns the items added so far, unsorted, because the sort
            // only runs after the loop completes.
            e.printStackTrace();


        }



        return lst_rsp;
    }

    /**
     * Returns width then height for a gap type. An unknown type gives an empty list, and a null
     * configur throws NullPointerException.
     */
    public static ArrayList<Float> Get_ancho_alto_configuracion(String configur, int tipotempate){

        ArrayList<Float> config_array_rsp = new ArrayList<>();

        if(configur.equals("FULL_SCREEN")){

            config_array_rsp.add((float) 1);
            config_array_rsp.add(Utils.HEIGHT_FULL_SCREEN_FRONT_WIDHT_TO_DO_SR1);

        }
        else if(configur.equals("HALF_WIDTH")){
            config_array_rsp.add((float) 0.5);
            config_array_rsp.add((float) 0.3);
        }
        else if(configur.equals("FULL_WIDTH")){
            config_array_rsp.add((float) 1);

            if(tipotempate== 7){
                config_array_rsp.add((float) 0.43);
            }else{
                config_array_rsp.add((float) 0.35);
            }


        }

        return config_array_rsp;

    }



    /**
     * Shorter screen side divided by porc with integer division, then by scaledDensity. For
     * example, 1080 / 20 = 54, and 54 / 3.0 gives 18. porc 0 throws ArithmeticException, and
     * contexto must be an Activity.
     */
    public static int obtener_tam_margen_relativo(Context contexto,int porc){

        /*########Obtenemos Altura y Ancho##########*/
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) contexto).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        float density = contexto.getResources().getDisplayMetrics().scaledDensity;

        int sidel = 0;

        if(displaymetrics.widthPixels>displaymetrics.heightPixels){
            sidel = displaymetrics.heightPixels/porc;
        }
        else{
            sidel = displaymetrics.widthPixels/porc;
        }



        return (int)(sidel/density);
    }


    /**
     * Today's date in the device's default time zone, in the same "yyyy-MM-dd" form as the weekly
     * template dates. It is an empty string if formatting fails, which then matches no date.
     */
    public static String ObtenerFecha(){
        String rsp_fecha = "";
        try {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            rsp_fecha = df.format(c.getTime());

        }
        catch (Exception ex){}

        return rsp_fecha;
    }

    /**
     * Gallery item ids in array order as decimal strings. The list is empty when items is missing
     * or not an array, and a null node throws NullPointerException.
     */
    public static ArrayList<String> Obtener_Imagenes_Only_IDS_Gallery(){
        ArrayList<String>  lst_rsp = new ArrayList<String>();

        if(node.path("data").path("modulesData").path("gallery").has("items")) {
            JsonNode json_ids_gallery = node.path("data").path("modulesData").path("gallery").path("items");

            if(json_ids_gallery. isArray()) {
                for(int i = 0; i < json_ids_gallery.size(); i++) {
                    lst_rsp.add(String.valueOf(json_ids_gallery.get(i).intValue()));
                }
            }
        }
        return lst_rsp;
    }

}
