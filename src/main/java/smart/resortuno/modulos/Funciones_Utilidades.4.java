package smart.resortuno.modulos;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import clean.data.frameworks.libImages.Function_Url_Image;
import com.fasterxml.jackson.databind.JsonNode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.templates.TemplateType;

/**
 * Static helpers that read strings, fonts, colors and image ids out of template JSON. Most lookups
 * fall back to the key itself, to -1, to an empty string or to white instead of failing.
 */
public class Funciones_Utilidades {
    /**
     * Shared template tree used by every lookup that takes no node argument. While it is null, the
     * lookups wrapped in try return their fallback, but Pon_Atributos_texto and its sized variant
     * throw.
     */
    public static JsonNode node;

    public static String Obtener_String_Key(Context ctx, String id_text) {
        JsonNode objString;
        try {

            // path() yields a missing node instead of null, so absent "data" or "strings" sections
            // just make has() false and the key comes back unchanged.
            objString = node.path("data").path("strings");
            String objStr = id_text;
            if (objString.has(id_text)) {
                // Template 5 resolves through the established-language filter. Every other
                // template uses the plain filter.
                if (TemplateType.getTemplateEstablishment() == 5) {
                    objStr = FuncionesLanguages.getFiltroLanguageEstablecido(objString, objStr, ctx);
                } else {
                    objStr = FuncionesLanguages.getFiltroLanguage(objString, objStr, ctx);
                }

            }
            return objStr;

        } catch (Exception e) {
            Log.d("COMPLEX_STRINGS", "LA CADENA ES errrorrrr: " + e.toString());
            return id_text;
        }
    }

    public static String Obtener_String_Key_Analaytics(Context ctx, String id_text) {
        JsonNode objString;
        String objStr;
        try {

            objString = node.path("data").path("strings");
            objStr = id_text;
            if (objString.has(id_text)) {

                // The English analytics check comes first, so it wins even on template 5.
                if (Utils.isAnalyticsInEnglish(ctx)) {
                    objStr = FuncionesLanguages.getFiltroLanguageLanguageDefecto(objString, objStr, ctx);

                } else if (TemplateType.getTemplateEstablishment() == 5) {
                    objStr = FuncionesLanguages.getFiltroLanguageEstablecido(objString, objStr, ctx);
                } else {
                    objStr = FuncionesLanguages.getFiltroLanguage(objString, objStr, ctx);
                }

            }
            return objStr;

        } catch (Exception e) {
            return id_text;
        }
    }

    public static ArrayList<String> Obtener_lista_ids_images_stepper_url(Context ctx, JsonNode nodePrecarga, ArrayList<String> listString) {
        JsonNode objString;
        // A passed list is appended to and returned, so calls can accumulate into one list.
        if (listString == null) listString = new ArrayList<>();
        try {
            // This reads top-level "images", not data.template.images. If it is absent, get()
            // returns null, the NPE is swallowed and the list is returned as it stood.
            objString = nodePrecarga.get("images");
            Iterator<Map.Entry<String, JsonNode>> fields = objString.fields();

            while (fields.hasNext()) {
                Map.Entry<String, JsonNode> field = fields.next();
                String key = field.getKey();
                JsonNode node = field.getValue();

                // A non-numeric "image" reads as 0 through intValue().
                if (node.has("image")) {
                    if (Clase_Configuracion.Precarga_Steper_Capa_animation_images) {
                        // Animated step images are left out when the animation layer is preloaded
                        if (!key.equals("STEP_BY_STEP_ANIMATED_IMAGE1") &&
                                !key.equals("STEP_BY_STEP_ANIMATED_IMAGE2") && !key.equals("STEP_BY_STEP_ANIMATED_IMAGE3") &&
                                !listString.contains(Function_Url_Image.getUrlImageForIdTemplate(String.valueOf(node.get("image").intValue())))) {
                            listString.add(Function_Url_Image.getUrlImageForIdTemplate(String.valueOf(node.get("image").intValue())));
                        }
                    } else {

                        // Duplicates are checked by built URL, so two keys sharing one image id
                        // add one URL.
                        if (!listString.contains(Function_Url_Image.getUrlImageForIdTemplate(String.valueOf(node.get("image").intValue())))) {
                            listString.add(Function_Url_Image.getUrlImageForIdTemplate(String.valueOf(node.get("image").intValue())));
                        }
                    }
                }

            }
        } catch (Exception e) {

        }
        return listString;

    }

    /**
     * Unlike the URL variant, ids are added without a duplicate check, so repeated ids appear more
     * than once.
     */
    public static ArrayList<String> Obtener_lista_ids_images_stepper(Context ctx, JsonNode nodePrecarga, ArrayList<String> listString) {
        JsonNode objString;
        if (listString == null) listString = new ArrayList<>();
        try {
            objString = nodePrecarga.get("images");
            Iterator<Map.Entry<String, JsonNode>> fields = objString.fields();

            while (fields.hasNext()) {
                Map.Entry<String, JsonNode> field = fields.next();
                String key = field.getKey();
                JsonNode node = field.getValue();

                if (node.has("image")) {
                    if (Clase_Configuracion.Precarga_Steper_Capa_animation_images) {
                        // Animated step images are left out when the animation layer is preloaded
                        if (!key.equals("STEP_BY_STEP_ANIMATED_IMAGE1") &&
                                !key.equals("STEP_BY_STEP_ANIMATED_IMAGE2") && !key.equals("STEP_BY_STEP_ANIMATED_IMAGE3")) {
                            listString.add(String.valueOf(node.get("image").intValue()));
                        }
                    } else {
                        listString.add(String.valueOf(node.get("image").intValue()));
                    }
                }

            }
        } catch (Exception e) {

        }
        return listString;

    }

    public static String Obtener_ImageKey_Stepper(JsonNode nodePrecarga, Context ctx, String keyImage) {
        JsonNode objString;
        // An absent key or "image" field yields "", not the "-1" that ObtenerIdImagenForKey
        // returns.
        String objStr = "";
        try {
            objString = nodePrecarga.path("data").path("template").path("images");
            if (objString.has(keyImage)) {
                JsonNode objStrImage = objString.get(keyImage);

                if (objStrImage.has("image")) {
                    objStr = String.valueOf(objStrImage.get("image").intValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objStr;
    }

    public static String Obtener_String_Key_Stepper(Context ctx, String id_text, JsonNode nodePrecarga) {

        JsonNode objString;
        String objStr;
        try {
            // This reads top-level "strings" and always uses the plain language filter, with no
            // template 5 branch.
            objString = nodePrecarga.path("strings");

            objStr = id_text;

            if (objString.has(id_text)) {
                Logger.debugSR1_Full("ONBOARDING", "Obtener_String_Key_Stepper nodoPrecarga: " + objString.get(id_text).toString(), "");

                objStr = FuncionesLanguages.getFiltroLanguage(objString, objStr, ctx);

            }

            return objStr;

        } catch (Exception e) {
            Logger.debugSR1_Full("ONBOARDING", "Obtener_String_Key_Stepper cash: " + e.toString(), "");

            return id_text;
        }
    }

    public static String Obtener_String_Key_Stepper_Data(Context ctx, String id_text, JsonNode nodePrecarga) {
        // A null node returns the key untouched.
        if (nodePrecarga != null) {
            JsonNode objString = null;
            String objStr;

            try {
                objStr = id_text;
                // "data" takes precedence over "strings". With neither, objString stays null,
                // has() throws, and the catch returns the key.
                if (nodePrecarga.has("data")) {
                    objString = nodePrecarga.path("data").path("strings");
                } else if (nodePrecarga.has("strings")) {
                    objString = nodePrecarga.path("strings");
                }
                if (objString.has(id_text)) {
                    Logger.debugSR1_Full("ONBOARDING", "Obtener_String_Key_Stepper nodoPrecarga: " + objString.get(id_text).toString(), "");

                    objStr = FuncionesLanguages.getFiltroLanguage(objString, objStr, ctx);

                }

                return objStr;

            } catch (Exception e) {
                Logger.debugSR1_Full("ONBOARDING", "Obtener_String_Key_Stepper cash: " + e.toString(), "");

                return id_text;
            }
        } else {
            return id_text;
        }
    }

    /**
     * Looks the key up in nodePrecarga first, then in node.
     */
    public static String Obtener_String_Key_Stepper_DataStepper(Context ctx, String id_text, JsonNode nodePrecarga, JsonNode node) {
        JsonNode objString = null;
        String objStr;

        try {
            objStr = id_text;
            if (nodePrecarga.has("data")) {
                objString = nodePrecarga.path("data").path("strings");
            } else if (nodePrecarga.has("strings")) {
                objString = nodePrecarga.path("strings");
            }
            if (objString.has(id_text)) {
                Logger.debugSR1_Full("ONBOARDING", "Obtener_String_Key_Stepper nodoPrecarga: " + objString.get(id_text).toString(), "");
                objStr = FuncionesLanguages.getFiltroLanguage(objString, objStr, ctx);
            }

        } catch (Exception e) {
            objStr = id_text;
        }

        // Falls back to the second node when the first one does not hold the key
        try {
            // The fallback runs only when the first lookup kept the key and the first strings lack
            // it. A key that is present but filters back to itself is not retried. A null
            // nodePrecarga lands here with objString null.
            if (objStr.equals(id_text) && (objString == null || !objString.has(id_text))) {
                if (node.has("data")) {
                    objString = node.path("data").path("strings");
                } else if (node.has("strings")) {
                    objString = node.path("strings");
                }
                // If node has neither section, objString still holds the first node's strings,
                // which lack the key, so nothing changes.
                if (objString.has(id_text)) {
                    objStr = FuncionesLanguages.getFiltroLanguage(objString, objStr, ctx);
                }

            }

        } catch (Exception e) {
        }

        return objStr;
    }

    // Returns whichever of the two nodes holds the string key, the second one by default
    public static JsonNode check_String_stepper_key(Context ctx, String id_text, JsonNode nodePrecarga, JsonNode node) {
        JsonNode objString = null;
        JsonNode resp;
        try {
            if (nodePrecarga.has("data")) {
                objString = nodePrecarga.path("data").path("strings");
            } else if (nodePrecarga.has("strings")) {
                objString = nodePrecarga.path("strings");
            }
            if (objString.has(id_text)) {
                resp = nodePrecarga;
            } else {
                resp = node;
            }
        } catch (Exception e) {
            resp = node;
        }

        try {
            // This block can only pick node, so nodePrecarga is returned only when its own strings
            // hold the key.
            if (objString == null || !objString.has(id_text)) {
                if (node.has("data")) {
                    objString = node.path("data").path("strings");
                } else if (node.has("strings")) {
                    objString = node.path("strings");
                }
                if (objString.has(id_text)) {
                    resp = node;
                }

            }

        } catch (Exception e) {
        }
        return resp;
    }

    /**
     * With no preload node this defers to the shared tree, including its template 5 branch.
     */
    public static String Obtener_String_Key_Precarga(Context ctx, String id_Text, JsonNode nodePrecarga) {

        try {
            if (nodePrecarga != null) {
                JsonNode objString;
                // Only data.strings is read here. A top-level "strings" is ignored.
                objString = nodePrecarga.path("data").path("strings");
                String objStr = id_Text;
                if (objString.has(id_Text)) {
                    objStr = FuncionesLanguages.getFiltroLanguage(objString, objStr, ctx);
                }

                return objStr;
            } else {
                return Obtener_String_Key(ctx, id_Text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id_Text;

    }

    public static void Pon_Atributos_texto(Context ctx, String id_text, View vista, int tipoVista) {
        String objColorKey;
        JsonNode objString;
        // Default text color when the font has no usable "color" or "hex".
        String objStr = "ffffff";

        objString = node.path("data").path("template").path("fonts");
        JsonNode objColores = node.path("data").path("template").path("colors");
        // An unknown font key leaves the view untouched.
        if (objString.has(id_text)) {
            JsonNode objStrNodeFonts = objString.get(id_text);
            if (objStrNodeFonts.has("color")) {
                objColorKey = objStrNodeFonts.get("color").textValue();
                if (objColores.has(objColorKey)) {
                    JsonNode objColor = objColores.get(objColorKey);
                    try {
                        objStr = objColor.get("hex").textValue();
                        // textValue() is null for a numeric node, so a numeric hex is read as its
                        // decimal digits. For example, 112233 becomes "112233" and is parsed as
                        // "#112233".
                        if (objStr == null)
                            objStr = String.valueOf(objColor.get("hex").intValue());
                    } catch (Exception e) {
                        try {
                            objStr = String.valueOf(objColor.get("hex").intValue());
                        } catch (Exception e1) {
                        }
                    }
                }
            } else if (objStrNodeFonts.has("hex")) {
                try {
                    objStr = objStrNodeFonts.get("hex").textValue();
                    if (objStr == null)
                        objStr = String.valueOf(objStrNodeFonts.get("hex").intValue());
                } catch (Exception e) {
                    try {
                        objStr = String.valueOf(objStrNodeFonts.get("hex").intValue());
                    } catch (Exception e1) {
                    }
                }
            }

            // Only 4, 5 and 7 are handled. Any other value sets nothing. A view that does not
            // match the cast throws ClassCastException to the caller.
            switch (tipoVista) {
                case 4: //TextView
                    TextView vistaTextView = (TextView) vista;
                    // parseColor throws IllegalArgumentException on a malformed color, and nothing
                    // here catches it.
                    vistaTextView.setTextColor(Color.parseColor("#" + objStr));
                    try {
                        // A missing "size" makes get() null. The NPE falls to the default of 12
                        // before scaling.
                        vistaTextView.setTextSize(obtener_tam_letra_relativo(ctx, objStrNodeFonts.get("size").intValue()));
                    } catch (Exception e) {
                        vistaTextView.setTextSize(obtener_tam_letra_relativo(ctx, 12)); //default
                    }
                    // A missing "font" throws out of this method. EditText and Button below take
                    // fixed typefaces and ignore "font".
                    vistaTextView.setTypeface(Utilidades.Poner_Tipografia(objStrNodeFonts.get("font").textValue(), ctx));
                    break;
                case 5: //EditText
                    EditText vistaEdit = (EditText) vista;
                    vistaEdit.setTextColor(Color.parseColor("#" + objStr));
                    try {
                        vistaEdit.setTextSize(obtener_tam_letra_relativo(ctx, objStrNodeFonts.get("size").intValue()));
                    } catch (Exception e) {
                        vistaEdit.setTextSize(obtener_tam_letra_relativo(ctx, 12)); //default
                    }
                    vistaEdit.setTypeface(Utilidades.Poner_Tipografia("GillSans", ctx));
                    break;
                case 7: //Button
                    Button vistaButton = (Button) vista;
                    vistaButton.setTextColor(Color.parseColor("#" + objStr));
                    try {
                        vistaButton.setTextSize(obtener_tam_letra_relativo(ctx, objStrNodeFonts.get("size").intValue()));
                    } catch (Exception e) {
                        vistaButton.setTextSize(obtener_tam_letra_relativo(ctx, 12)); //default
                    }
                    vistaButton.setTypeface(Utilidades.Poner_Tipografia("HelveticaBold", ctx));
                    break;

            }
        }
    }

    /**
     * Same as Pon_Atributos_texto, but SizeT always replaces the template size, and every view
     * type takes its typeface from "font".
     */
    public static void Pon_Atributos_texto_tamanio(Context ctx, String id_text, View vista, int tipoVista, int SizeT) {
        String objColorKey;
        JsonNode objString;
        String objStr = "ffffff";

        objString = node.path("data").path("template").path("fonts");
        JsonNode objColores = node.path("data").path("template").path("colors");
        if (objString.has(id_text)) {
            JsonNode objStrNodeFonts = objString.get(id_text);
            if (objStrNodeFonts.has("color")) {
                objColorKey = objStrNodeFonts.get("color").textValue();
                if (objColores.has(objColorKey)) {
                    JsonNode objColor = objColores.get(objColorKey);
                    try {
                        objStr = objColor.get("hex").textValue();
                        if (objStr == null)
                            objStr = String.valueOf(objColor.get("hex").intValue());
                    } catch (Exception e) {
                        try {
                            objStr = String.valueOf(objColor.get("hex").intValue());
                        } catch (Exception e1) {
                        }
                    }
                }
            } else if (objStrNodeFonts.has("hex")) {
                try {
                    objStr = objStrNodeFonts.get("hex").textValue();
                    if (objStr == null)
                        objStr = String.valueOf(objStrNodeFonts.get("hex").intValue());
                } catch (Exception e) {
                    try {
                        objStr = String.valueOf(objStrNodeFonts.get("hex").intValue());
                    } catch (Exception e1) {
                    }
                }
            }

            switch (tipoVista) {
                case 4: //TextView
                    TextView vistaTextView = (TextView) vista;
                    vistaTextView.setTextColor(Color.parseColor("#" + objStr));
                    vistaTextView.setTextSize(obtener_tam_letra_relativo(ctx, SizeT));
                    vistaTextView.setTypeface(Utilidades.Poner_Tipografia(objStrNodeFonts.get("font").textValue(), ctx));
                    break;
                case 5: //EditText
                    EditText vistaEdit = (EditText) vista;
                    vistaEdit.setTextColor(Color.parseColor("#" + objStr));
                    vistaEdit.setTextSize(obtener_tam_letra_relativo(ctx, SizeT));
                    vistaEdit.setTypeface(Utilidades.Poner_Tipografia(objStrNodeFonts.get("font").textValue(), ctx));
                    break;
                case 7: //Button
                    Button vistaButton = (Button) vista;
                    vistaButton.setTextColor(Color.parseColor("#" + objStr));
                    vistaButton.setTextSize(obtener_tam_letra_relativo(ctx, SizeT));
                    vistaButton.setTypeface(Utilidades.Poner_Tipografia(objStrNodeFonts.get("font").textValue(), ctx));
                    break;

            }
        }
    }


    public static String ObtenerIdImagenForKey(Context ctx, String keyImage) {
        // -1 marks a missing image and is returned as the string "-1". A non-numeric "image" gives
        // "0".
        int objResourceId = -1;
        try {

            JsonNode objImages = node.path("data").path("template").path("images").path(keyImage);

            if (objImages.has("image")) {
                objResourceId = objImages.get("image").intValue();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return String.valueOf(objResourceId);
    }

    public static String ObtenerIdImagenForKeyAndNode(Context ctx, String keyImage, JsonNode nodePrecarga) {
        int objResourceId = -1;
        try {

            JsonNode objImages = nodePrecarga.path("data").path("template").path("images").path(keyImage);

            if (objImages.has("image")) {
                objResourceId = objImages.get("image").intValue();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return String.valueOf(objResourceId);
    }


    public static int ObtenerColorForKey(Context ctx, String keyColor) {
        // 16777215 is 0x00FFFFFF: white with zero alpha, so fully transparent. A parsed "#ffffff"
        // is opaque 0xFFFFFFFF instead.
        int objColorParsed = 16777215;
        try {
            Log.d("TEMPLATE", "Obteniendo el color de template0: " + keyColor);
            JsonNode objColores = node.path("data").path("template").path("colors");
            Log.d("TEMPLATE", "Obteniendo el color de template1: " + keyColor);
            if (objColores.has(keyColor)) {
                JsonNode objColor = objColores.get(keyColor);
                String objColorString = "";
                try {
                    objColorString = objColor.get("hex").textValue();
                    Log.d("TEMPLATE", "Obteniendo el color de template2: " + keyColor);
                    if (objColorString == null) {
                        objColorString = String.valueOf(objColor.get("hex").intValue());
                        Log.d("TEMPLATE", "Obteniendo el color de template3: " + keyColor);
                    }
                } catch (Exception e) {
                    try {
                        objColorString = String.valueOf(objColor.get("hex").intValue());
                        Log.d("TEMPLATE", "Obteniendo el color de template4: " + keyColor);
                    } catch (Exception e1) {
                    }
                }
                Log.d("TEMPLATE", "Obteniendo el color de template: " + objColorString);
                // A bad or empty color string throws here, and the outer catch keeps the
                // transparent default.
                objColorParsed = Color.parseColor("#" + objColorString);
                Log.d("TEMPLATE", "Obteniendo el color de template: " + objColorParsed);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return objColorParsed;
    }

    public static String ObtenerColorForKeyNoAlmuadilla(Context ctx, String keyColor) {
        // Returns the bare color text without a leading '#', or "" when the key is absent.
        String objColorString = "";
        try {
            JsonNode objColores = node.path("data").path("template").path("colors");

            if (objColores.has(keyColor)) {
                JsonNode objColor = objColores.get(keyColor);

                try {
                    objColorString = objColor.get("hex").textValue();
                    if (objColorString == null) {
                        objColorString = String.valueOf(objColor.get("hex").intValue());
                    }
                } catch (Exception e) {
                    try {
                        objColorString = String.valueOf(objColor.get("hex").intValue());
                    } catch (Exception e1) {
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return objColorString;
    }

    public static int ObtenerColorForKeyPrecargaOData(Context ctx, String keyColor, JsonNode nodePrecarga) {
        int objColorParsed = 16777215;

        // A null node falls back to the shared tree through ObtenerColorForKey.
        if (nodePrecarga != null) {
            try {

                JsonNode objColores = nodePrecarga.path("data").path("template").path("colors");

                if (objColores.has(keyColor)) {
                    JsonNode objColor = objColores.get(keyColor);
                    String objColorString = "";
                    try {
                        objColorString = objColor.get("hex").textValue();
                        if (objColorString == null) {
                            objColorString = String.valueOf(objColor.get("hex").intValue());
                        }
                    } catch (Exception e) {
                        try {
                            objColorString = String.valueOf(objColor.get("hex").intValue());
                        } catch (Exception e1) {
                        }
                    }

                    objColorParsed = Color.parseColor("#" + objColorString);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                objColorParsed = ObtenerColorForKey(ctx, keyColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return objColorParsed;
    }

    public static int ObtenerColorForKeyByImage(Context ctx, String keyColor) {
        String objColorString = "ffffff";
        try {

            // The images entry is tried as "image", then "hex", then a "color" key into the colors
            // table.
            JsonNode objImage = node.path("data").path("template").path("images").path(keyColor);

            if (objImage.has("image")) {
                // The image id's decimal digits become the color string.
                objColorString = String.valueOf(objImage.get("image").intValue());
            } else if (objImage.has("hex")) {
                try {
                    objColorString = objImage.get("hex").textValue();
                    if (objColorString == null) {
                        objColorString = String.valueOf(objImage.get("hex").intValue());
                    }
                } catch (Exception e) {
                    try {
                        objColorString = String.valueOf(objImage.get("hex").intValue());
                    } catch (Exception e1) {
                    }
                }
            } else if (objImage.has("color")) {
                String keyColorString = objImage.get("color").textValue();
                JsonNode objColores = node.path("data").path("template").path("colors");

                if (objColores.has(keyColorString)) {
                    try {
                        objColorString = objColores.path(keyColorString).get("hex").textValue();
                        if (objColorString == null) {
                            objColorString = String.valueOf(objColores.path(keyColorString).get("hex").intValue());
                        }
                    } catch (Exception e) {
                        try {
                            objColorString = String.valueOf(objColores.path(keyColorString).get("hex").intValue());
                        } catch (Exception e1) {
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Parsing is outside the try, so an unparseable string throws to the caller. With nothing
        // found, "ffffff" gives opaque white.
        int objColorParsed = Color.parseColor("#" + objColorString);

        return objColorParsed;
    }

    public static int ObtenerOnlyColorForKeyByImage(Context ctx, String keyColor) {
        String objColorString = "ffffff";
        try {

            JsonNode objImage = node.path("data").path("template").path("images").path(keyColor);

            // -1 signals "no color" here, whether the entry holds an image or has none of the
            // fields. As a color int, -1 is also opaque white (0xFFFFFFFF), so a parsed "#ffffff"
            // returns the same value.
            if (objImage.has("image")) {
                return -1;
            } else if (objImage.has("hex")) {
                try {
                    objColorString = objImage.get("hex").textValue();
                    if (objColorString == null) {
                        objColorString = String.valueOf(objImage.get("hex").intValue());
                    }
                } catch (Exception e) {
                    try {
                        objColorString = String.valueOf(objImage.get("hex").intValue());
                    } catch (Exception e1) {
                    }
                }
            } else if (objImage.has("color")) {
                String keyColorString = objImage.get("color").textValue();
                JsonNode objColores = node.path("data").path("template").path("colors");

                if (objColores.has(keyColorString)) {
                    try {
                        objColorString = objColores.path(keyColorString).get("hex").textValue();
                        if (objColorString == null) {
                            objColorString = String.valueOf(objColores.path(keyColorString).get("hex").intValue());
                        }
                    } catch (Exception e) {
                        try {
                            objColorString = String.valueOf(objColores.path(keyColorString).get("hex").intValue());
                        } catch (Exception e1) {
                        }
                    }
                }
            } else {
                return -1;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        // A malformed color string throws here, since this parse is outside the try that returns
        // -1.
        int objColorParsed = Color.parseColor("#" + objColorString);

        return objColorParsed;
    }

}
