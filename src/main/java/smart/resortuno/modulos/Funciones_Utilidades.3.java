package smart.resortuno.modulos;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clean.data.frameworks.libImages.Function_Images;
import clean.data.frameworks.libImages.Function_Template;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import org.json.JSONObject;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

public class Funciones_Utilidades {

    /**
     * Every method shown takes its own node parameter, which hides this field inside those
     * methods.
     */
    public static JsonNode node;

    /**
     * Applies the template entry images.<KeyStringName> from node to v. An entry is read as
     * "image" first, then "hex", then "color", and only the first key present is used. tipo_Vista
     * picks the cast applied to v. Every failure inside is swallowed, so the caller only learns
     * the outcome from the return value.
     */
    public static boolean Obtener_Image_Template_Plus_Stepper(JsonNode node, Context context, View v, int tipo_Vista, String KeyStringName, String KeyStringName2, int sizeFontPX, int typefont, int extra1, int extra2, int corners, boolean color) {
        try {
            JsonNode node_Images = node.path("images");
            if (node_Images.has(KeyStringName)) {
                JsonNode expectedObj = node_Images.get(KeyStringName);
                String valor_dato = "";
                int tipo_dato = 0;
                boolean imageData = false;
                if (expectedObj.has("image")) {
                    tipo_dato = 1;
                    // Jackson's intValue() gives 0 for a node that is not numeric, so an "image"
                    // given as text becomes "0" rather than failing here.
                    valor_dato = String.valueOf(expectedObj.get("image").intValue());
                    imageData = true;
                } else if (expectedObj.has("hex")) {
                    tipo_dato = 2;
                    try {
                        // textValue() is null when "hex" is a JSON number. In that case the number
                        // is used as its decimal digits, so hex 123456 becomes "123456" and is
                        // later parsed as "#123456".
                        valor_dato = expectedObj.get("hex").textValue();
                        if (valor_dato == null) {
                            try {
                                valor_dato = String.valueOf(expectedObj.get("hex").intValue());
                            } catch (Exception ex) {

                            }
                        }
                    } catch (Exception ex) {
                        try {
                            valor_dato = String.valueOf(expectedObj.get("hex").intValue());
                        } catch (Exception ex2) {

                        }
                    }
                    imageData = true;
                } else if (expectedObj.has("color")) {
                    tipo_dato = 2;
                    // "color" holds the name of an entry in the top-level colors object, and that
                    // entry's own "hex" is read the same way as a direct "hex".
                    String clave_color = expectedObj.get("color").textValue();
                    JsonNode expectedObj2 = node.path("colors");
                    if (expectedObj2.has(clave_color)) {
                        try {
                            valor_dato = expectedObj2.path(clave_color).get("hex").textValue();
                            if (valor_dato == null) {
                                try {
                                    valor_dato = String.valueOf(expectedObj2.path(clave_color).get("hex").intValue());
                                } catch (Exception ex) {

                                }
                            }
                        } catch (Exception ex) {
                            try {
                                valor_dato = String.valueOf(expectedObj2.path(clave_color).get("hex").intValue());
                            } catch (Exception ex2) {

                            }
                        }
                    }
                    // This is set even when the named colour is absent and valor_dato stays "".
                    // The method then reports an entry found although parseColor("#") fails and
                    // nothing is painted.
                    imageData = true;
                }
                // View codes are 1 RelativeLayout, 2 LinearLayout, 4 TextView, 5 EditText, 15
                // ProgressBar and 8 CacheImageView. Any other code applies nothing but still
                // returns imageData.
                switch (tipo_Vista) {
                    case 1:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                RelativeLayout layout = (RelativeLayout) v;
                                // Setting the view's own layout params again makes it request a
                                // new layout pass before the background changes.
                                layout.setLayoutParams(v.getLayoutParams());
                                // Color.parseColor accepts only #RRGGBB or #AARRGGBB and throws
                                // otherwise. The exception is caught just below, so a bad value
                                // leaves the background unchanged.
                                layout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 2:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                LinearLayout layout = (LinearLayout) v;
                                layout.setLayoutParams(v.getLayoutParams());
                                layout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 4:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                TextView layout = (TextView) v;
                                layout.setLayoutParams(v.getLayoutParams());
                                layout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 5:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                EditText layout = (EditText) v;
                                layout.setLayoutParams(v.getLayoutParams());
                                layout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 15:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                ProgressBar layout = (ProgressBar) v;
                                layout.setLayoutParams(v.getLayoutParams());
                                layout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 8:
                        try {
                            // The cast happens before either branch, so a view that is not a
                            // CacheImageView skips both the image load and the colour.
                            CacheImageView cache = (CacheImageView) v;
                            cache.setLayoutParams(v.getLayoutParams());
                            if (tipo_dato == 1) {
                                // Only the image-view case passes corners on to the template
                                // loader.
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont, corners);
                            } else if (tipo_dato == 2) {
                                cache.setLayoutParams(v.getLayoutParams());
                                cache.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;
                }
                // true means the entry had a recognised key, not that the view actually changed.
                return imageData;
            } else {
                // Sin clave, la vista de imagen se reajusta igualmente
                if (tipo_Vista == 8) {
                    try {
                        CacheImageView cache = (CacheImageView) v;
                        cache.setLayoutParams(v.getLayoutParams());
                    } catch (Exception ex) {

                    }
                }
                return false;
            }
        } catch (Exception e) {
            // A null node or any other unexpected exception ends here as false.
            return false;
        }
    }

    /**
     * Same lookup and application as Obtener_Image_Template_Plus_Stepper, reading images and
     * colors from the top level of node. In case 8 the layout params are re-set only once, before
     * the branch.
     */
    public static boolean Obtener_Image_Template_Plus_Autologin(JsonNode node, Context context, View v, int tipo_Vista, String KeyStringName, String KeyStringName2, int sizeFontPX, int typefont, int extra1, int extra2, int corners, boolean color) {
        try {
            JsonNode node_Images = node.path("images");
            if (node_Images.has(KeyStringName)) {
                JsonNode expectedObj = node_Images.get(KeyStringName);
                String valor_dato = "";
                int tipo_dato = 0;
                boolean imageData = false;
                if (expectedObj.has("image")) {
                    tipo_dato = 1;
                    valor_dato = String.valueOf(expectedObj.get("image").intValue());
                    imageData = true;
                } else if (expectedObj.has("hex")) {
                    tipo_dato = 2;
                    try {
                        valor_dato = expectedObj.get("hex").textValue();
                        if (valor_dato == null) {
                            try {
                                valor_dato = String.valueOf(expectedObj.get("hex").intValue());
                            } catch (Exception ex) {

                            }
                        }
                    } catch (Exception ex) {
                        try {
                            valor_dato = String.valueOf(expectedObj.get("hex").intValue());
                        } catch (Exception ex2) {

                        }
                    }
                    imageData = true;
                } else if (expectedObj.has("color")) {
                    tipo_dato = 2;
                    String clave_color = expectedObj.get("color").textValue();
                    JsonNode expectedObj2 = node.path("colors");
                    if (expectedObj2.has(clave_color)) {
                        try {
                            valor_dato = expectedObj2.path(clave_color).get("hex").textValue();
                            if (valor_dato == null) {
                                try {
                                    valor_dato = String.valueOf(expectedObj2.path(clave_color).get("hex").intValue());
                                } catch (Exception ex) {

                                }
                            }
                        } catch (Exception ex) {
                            try {
                                valor_dato = String.valueOf(expectedObj2.path(clave_color).get("hex").intValue());
                            } catch (Exception ex2) {

                            }
                        }
                    }
                    imageData = true;
                }
                switch (tipo_Vista) {
                    case 1:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                RelativeLayout layout = (RelativeLayout) v;
                                layout.setLayoutParams(v.getLayoutParams());
                                layout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 2:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                LinearLayout layout = (LinearLayout) v;
                                layout.setLayoutParams(v.getLayoutParams());
                                layout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 4:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                TextView layout = (TextView) v;
                                layout.setLayoutParams(v.getLayoutParams());
                                layout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 5:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                EditText layout = (EditText) v;
                                layout.setLayoutParams(v.getLayoutParams());
                                layout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 15:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                ProgressBar layout = (ProgressBar) v;
                                layout.setLayoutParams(v.getLayoutParams());
                                layout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 8:
                        try {
                            CacheImageView cache = (CacheImageView) v;
                            cache.setLayoutParams(v.getLayoutParams());
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont, corners);
                            } else if (tipo_dato == 2) {
                                cache.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;
                }
                return imageData;
            } else {
                // Sin clave, la vista de imagen se reajusta igualmente
                if (tipo_Vista == 8) {
                    try {
                        CacheImageView cache = (CacheImageView) v;
                        cache.setLayoutParams(v.getLayoutParams());
                    } catch (Exception ex) {

                    }
                }
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Obtiene la imagen o el color de la plantilla y lo aplica a la vista.
     */
    public static boolean Obtener_Image_Template_Stepper(JsonNode node, Context context, View v, int tipo_Vista, String KeyStringName, String KeyStringName2, int sizeFontPX, int typefont, int extra1, int extra2, boolean color) {
        // This variant has no corners parameter and handles only view codes 1, 2, 4 and 8. It uses
        // the color flag to choose a blurred-thumbnail load instead of the plain template load.
        Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "**********Obtener_Image_Template_Stepper: " + KeyStringName, "");
        try {
            JsonNode node_Images = node.path("images");
            if (node_Images.has(KeyStringName)) {
                JsonNode expectedObj = node_Images.get(KeyStringName);
                String valor_dato = "";
                int tipo_dato = 0;
                boolean imageData = false;
                if (expectedObj.has("image")) {
                    tipo_dato = 1;
                    valor_dato = String.valueOf(expectedObj.get("image").intValue());
                    imageData = true;
                } else if (expectedObj.has("hex")) {
                    tipo_dato = 2;
                    try {
                        valor_dato = expectedObj.get("hex").textValue();
                        if (valor_dato == null) {
                            try {
                                valor_dato = String.valueOf(expectedObj.get("hex").intValue());
                            } catch (Exception ex) {

                            }
                        }
                    } catch (Exception ex) {
                        try {
                            valor_dato = String.valueOf(expectedObj.get("hex").intValue());
                        } catch (Exception ex2) {

                        }
                    }
                    imageData = true;
                } else if (expectedObj.has("color")) {
                    tipo_dato = 2;
                    String clave_color = expectedObj.get("color").textValue();
                    JsonNode expectedObj2 = node.path("colors");
                    if (expectedObj2.has(clave_color)) {
                        try {
                            valor_dato = expectedObj2.path(clave_color).get("hex").textValue();
                            if (valor_dato == null) {
                                try {
                                    valor_dato = String.valueOf(expectedObj2.path(clave_color).get("hex").intValue());
                                } catch (Exception ex) {

                                }
                            }
                        } catch (Exception ex) {
                            try {
                                valor_dato = String.valueOf(expectedObj2.path(clave_color).get("hex").intValue());
                            } catch (Exception ex2) {

                            }
                        }
                    }
                    imageData = true;
                }
                // Logs the resolved value before it is applied, so the log shows "0" for a
                // non-numeric image and "" for an unresolved colour.
                Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "********** TipoVista: " + tipo_Vista + " valor_dato: " + valor_dato + " tipo_dato: " + tipo_dato, "");
                switch (tipo_Vista) {
                    case 1:
                        try {
                            if (tipo_dato == 1) {
                                // Here color selects the blurred-thumbnail loader for an image
                                // entry. It has no effect on hex or colour entries.
                                if (color) {
                                    Function_Template.setGlideTemplateBlurThumb(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                                } else {
                                    Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                                }
                            } else if (tipo_dato == 2) {
                                RelativeLayout relativeLayout = (RelativeLayout) v;
                                relativeLayout.setLayoutParams(v.getLayoutParams());
                                relativeLayout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 2:
                        try {
                            if (tipo_dato == 1) {
                                if (color) {
                                    Function_Template.setGlideTemplateBlurThumb(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                                } else {
                                    Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                                }
                            } else if (tipo_dato == 2) {
                                LinearLayout relativeLayout = (LinearLayout) v;
                                relativeLayout.setLayoutParams(v.getLayoutParams());
                                relativeLayout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 4:
                        try {
                            if (tipo_dato == 1) {
                                if (color) {
                                    Function_Template.setGlideTemplateBlurThumb(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                                } else {
                                    Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                                }
                            } else if (tipo_dato == 2) {
                                // Unlike cases 1 and 2, the TextView background is set without
                                // re-applying its layout params.
                                TextView relativeLayout = (TextView) v;
                                relativeLayout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 8:
                        try {
                            CacheImageView cache = (CacheImageView) v;
                            if (tipo_dato == 1) {
                                if (color) {
                                    Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "**********setGlideBlurThumb setGlideBlurThumb setGlideBlurThumb setGlideBlurThumb", "");
                                    // The blur loader receives the CacheImageView itself, while
                                    // the plain loader below receives v as a View.
                                    Function_Images.setGlideBlurThumb(context, Integer.valueOf(valor_dato), sizeFontPX, typefont, cache);
                                } else {
                                    Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                                }
                            } else if (tipo_dato == 2) {
                                cache.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;
                }
                return imageData;
            } else {
                // When the key is missing, this variant logs and returns false without re-laying
                // out an image view.
                Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "********** TipoVista: " + tipo_Vista + " valor_dato: " + "" + " tipo_dato: " + 0, "");
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same rules as Obtener_Image_Template_Plus_Stepper, except that images are looked up under
     * data.template.images instead of at the top level.
     */
    public static boolean Obtener_Image_Template_Plus_Precarga(JsonNode node, Context context, View v, int tipo_Vista, String KeyStringName, String KeyStringName2, int sizeFontPX, int typefont, int extra1, int extra2, int corners, boolean color) {
        try {
            JsonNode node_Images = node.path("data").path("template").path("images");
            if (node_Images.has(KeyStringName)) {
                JsonNode expectedObj = node_Images.get(KeyStringName);
                String valor_dato = "";
                int tipo_dato = 0;
                boolean imageData = false;
                if (expectedObj.has("image")) {
                    tipo_dato = 1;
                    valor_dato = String.valueOf(expectedObj.get("image").intValue());
                    imageData = true;
                } else if (expectedObj.has("hex")) {
                    tipo_dato = 2;
                    try {
                        valor_dato = expectedObj.get("hex").textValue();
                        if (valor_dato == null) {
                            try {
                                valor_dato = String.valueOf(expectedObj.get("hex").intValue());
                            } catch (Exception ex) {

                            }
                        }
                    } catch (Exception ex) {
                        try {
                            valor_dato = String.valueOf(expectedObj.get("hex").intValue());
                        } catch (Exception ex2) {

                        }
                    }
                    imageData = true;
                } else if (expectedObj.has("color")) {
                    tipo_dato = 2;
                    String clave_color = expectedObj.get("color").textValue();
                    JsonNode expectedObj2 = node.path("colors");
                    if (expectedObj2.has(clave_color)) {
                        try {
                            valor_dato = expectedObj2.path(clave_color).get("hex").textValue();
                            if (valor_dato == null) {
                                try {
                                    valor_dato = String.valueOf(expectedObj2.path(clave_color).get("hex").intValue());
                                } catch (Exception ex) {

                                }
                            }
                        } catch (Exception ex) {
                            try {
                                valor_dato = String.valueOf(expectedObj2.path(clave_color).get("hex").intValue());
                            } catch (Exception ex2) {

                            }
                        }
                    }
                    imageData = true;
                }
                switch (tipo_Vista) {
                    case 1:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                RelativeLayout relativeLayout = (RelativeLayout) v;
                                relativeLayout.setLayoutParams(v.getLayoutParams());
                                relativeLayout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 2:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                LinearLayout layout = (LinearLayout) v;
                                layout.setLayoutParams(v.getLayoutParams());
                                layout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 4:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                TextView layout = (TextView) v;
                                layout.setLayoutParams(v.getLayoutParams());
                                layout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 5:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                EditText layout = (EditText) v;
                                layout.setLayoutParams(v.getLayoutParams());
                                layout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 15:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                ProgressBar layout = (ProgressBar) v;
                                layout.setLayoutParams(v.getLayoutParams());
                                layout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 8:
                        try {
                            CacheImageView cache = (CacheImageView) v;
                            cache.setLayoutParams(v.getLayoutParams());
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont, corners);
                            } else if (tipo_dato == 2) {
                                cache.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;
                }
                return imageData;
            } else {
                // Sin clave, la vista de imagen se reajusta igualmente
                if (tipo_Vista == 8) {
                    try {
                        CacheImageView cache = (CacheImageView) v;
                        cache.setLayoutParams(v.getLayoutParams());
                    } catch (Exception ex) {

                    }
                }
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the text of strings.<keystring> for the current language from the hotel node stored
     * in shared preferences. "new messages" is returned when the preferences are empty, the hotel
     * or key is missing, or any parse fails.
     */
    public static String Obtener_String_key_Out(Context context, String keystring, String hotel) {
        String texto_devolver = "new messages";
        try {
            // The preference file and the key inside it are both named "hotel_node_shared". The
            // stored value is one JSON object whose members are keyed by hotel.
            SharedPreferences settingsShared = context.getSharedPreferences("hotel_node_shared", context.MODE_MULTI_PROCESS);
            String jsonshared = "";
            Logger.debugSR1_Full("INICIO", "INICIO_1.................loadSharedHotels...", "");
            jsonshared = settingsShared.getString("hotel_node_shared", "");
            Logger.debugSR1_Full("INICIO", "INICIO_2.................loadSharedHotels...", "");
            try {
                // An empty or never-written preference gives "", which JSONObject rejects with a
                // JSONException, so the default text is returned.
                JSONObject jsonObj = new JSONObject(jsonshared);
                Logger.debugSR1_Full("INICIO", "FINAL TRY jsonshared.....................loadSharedHotels...", "");
                // getString throws when the hotel member is missing, so the null check below is
                // reached only with a value.
                String objectKey = jsonObj.getString(hotel);
                if (objectKey != null) {
                    try {
                        ObjectMapper mapperColor = new ObjectMapper();
                        // The hotel member holds its node as JSON text, so it is parsed a second
                        // time, this time with Jackson.
                        JsonNode nodeColor = mapperColor.readTree(objectKey);
                        JsonNode data = nodeColor.path("data").path("strings");
                        if (data.has(keystring)) {
                            // The language code comes from Utils.getLanguage2. If that language
                            // has no entry, get() returns null and the NullPointerException
                            // reaches the catch at 670, which keeps the default. An entry that is
                            // present but not text makes textValue() return null, and null is
                            // returned.
                            texto_devolver = nodeColor.path("data").path("strings").path(keystring).get(Utils.getLanguage2(context)).textValue();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {

        }
        return texto_devolver;
    }

}
