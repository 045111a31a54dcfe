package smart.resortuno.modulos;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fasterxml.jackson.databind.JsonNode;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

/**
 * Applies the style template held in node (data.template.fonts and data.template.colors) to views.
 * All methods are static and share the one node, so it must be set before any call, and replacing
 * it changes every later call.
 */
public class Funciones_Utilidades {

    /**
     * This is the parsed template. Only the two Full methods check it for null before use.
     */
    public static JsonNode node;

    /**
     * Paints the background of view with the color under key in template.colors. type picks the
     * cast: 1 RelativeLayout, 2 LinearLayout, 3 FrameLayout, 4 TextView, 5 EditText, 6 ImageView,
     * 7 Button, 8 CacheImageView. Any other type paints nothing. A null node, a wrong cast or an
     * unparsable color is caught and only printed, so the view keeps its old background.
     */
    public static void PintaBackgroundColor(Context context, String key, View view, int type) {
        try {
            // path() never returns null, so this chain holds even when data or template is
            // missing. A missing level gives a node with no fields, and has(key) is then false.
            JsonNode Node_colors1 = node.path("data").path("template").path("colors");
            if (Node_colors1.has(key)) {
                JsonNode Nodo_tit = Node_colors1.get(key);
                String color11 = "";
                try {
                    // A colors entry keeps its value under "hex" without the '#', either as text
                    // or as a JSON number. textValue() returns null for a number node, so the
                    // number is read again with intValue() and turned into digits; 123456 becomes
                    // "#123456". If "hex" is absent, get() returns null, both attempts throw and
                    // are swallowed, and color11 keeps its previous value.
                    color11 = Nodo_tit.get("hex").textValue();
                    if (color11 == null) {
                        color11 = String.valueOf(Nodo_tit.get("hex").intValue());
                    }
                } catch (Exception ex1) {
                    try {
                        color11 = String.valueOf(Nodo_tit.get("hex").intValue());
                    } catch (Exception ex2) {
                    }
                }
                // Un color no válido lanza y no se pinta el fondo
                int color1 = Color.parseColor("#" + color11);
                switch (type) {
                    case 1:
                        ((RelativeLayout) view).setBackgroundColor(color1);
                        break;
                    case 2:
                        ((LinearLayout) view).setBackgroundColor(color1);
                        break;
                    case 3:
                        ((FrameLayout) view).setBackgroundColor(color1);
                        break;
                    case 4:
                        ((TextView) view).setBackgroundColor(color1);
                        break;
                    case 5:
                        ((EditText) view).setBackgroundColor(color1);
                        break;
                    case 6:
                        ((ImageView) view).setBackgroundColor(color1);
                        break;
                    case 7:
                        ((Button) view).setBackgroundColor(color1);
                        break;
                    case 8:
                        ((CacheImageView) view).setBackgroundColor(color1);
                        break;

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the text color of font entry key as an ARGB int. node must be set, because a null
     * node throws NullPointerException here, while the size, capitalize and typeface getters below
     * catch every exception.
     */
    public static int ObtenerColorFontKey(Context context, String key) {
        JsonNode Node_Font = node.path("data").path("template").path("fonts");
        JsonNode Node_colors = node.path("data").path("template").path("colors");
        String color11 = "ffffff";
        if (Node_Font.has(key)) {
            JsonNode nodoFont = Node_Font.get(key);
            // A font's "color" is the name of an entry in template.colors, whose "hex" is used. A
            // "hex" on the font itself is read only when "color" is absent. A "color" name that is
            // not in colors leaves the default white.
            if (nodoFont.has("color")) {
                String color2 = nodoFont.get("color").textValue();

                if (Node_colors.has(color2)) {
                    JsonNode Nodo_tit = Node_colors.get(color2);

                    try {
                        color11 = Nodo_tit.get("hex").textValue();
                        if (color11 == null) {
                            color11 = String.valueOf(Nodo_tit.get("hex").intValue());
                        }
                    } catch (Exception ex1) {
                        try {
                            color11 = String.valueOf(Nodo_tit.get("hex").intValue());
                        } catch (Exception ex2) {
                        }
                    }
                }
            } else if (nodoFont.has("hex")) {
                try {
                    color11 = nodoFont.get("hex").textValue();
                    if (color11 == null) {
                        color11 = String.valueOf(nodoFont.get("hex").intValue());
                    }
                } catch (Exception ex1) {
                    try {
                        color11 = String.valueOf(nodoFont.get("hex").intValue());
                    } catch (Exception ex2) {
                    }
                }
            }
        }
        // There is no try here. A value that Color.parseColor rejects (it takes 6 or 8 hex digits
        // after '#') throws IllegalArgumentException to the caller. With no matching font the
        // result is opaque white.
        return Color.parseColor("#" + color11);
    }

    /**
     * Returns the raw "size" of font entry key, unconverted. The result is 0 when node is null,
     * the key or "size" is missing, or size is not a number (intValue() gives 0 there).
     */
    public static int ObtenerSizebyKey(Context context, String key) {
        int size = 0;
        try {
            JsonNode Node_Font = node.path("data").path("template").path("fonts");

            if (Node_Font.has(key)) {
                JsonNode nodoFont = Node_Font.get(key);
                if (nodoFont.has("size")) {
                    size = nodoFont.get("size").intValue();
                }
            }

        } catch (Exception ex) {
        }
        return size;
    }

    /**
     * This is the same lookup as ObtenerSizebyKey, but the value goes through
     * obtener_tam_letra_relativo. A missing size returns 0 without that call.
     */
    public static int ObtenerSizeFontKey(Context context, String key) {
        int size = 0;
        try {
            JsonNode Node_Font = node.path("data").path("template").path("fonts");

            if (Node_Font.has(key)) {
                JsonNode nodoFont = Node_Font.get(key);
                if (nodoFont.has("size")) {
                    int size1 = nodoFont.get("size").intValue();
                    size = obtener_tam_letra_relativo(context, size1);
                }
            }

        } catch (Exception ex) {
        }
        return size;
    }

    /**
     * Returns true only when the font entry has a boolean "capitalize" set to true. A value of any
     * other type reads as false.
     */
    public static boolean iscapitalizeFontKey(Context context, String key) {
        boolean capitalize = false;
        try {
            JsonNode Node_Font = node.path("data").path("template").path("fonts");

            if (Node_Font.has(key)) {
                JsonNode nodoFont = Node_Font.get(key);
                if (nodoFont.has("capitalize")) {
                    capitalize = (nodoFont.get("capitalize").booleanValue());
                    Logger.debugSR1_Full("DESTINATION_BARCELO", "iscapitalizeFontKey capitalize: " + capitalize, "");

                }
            }

        } catch (Exception ex) {
            Logger.debugSR1_Full("DESTINATION_BARCELO", "iscapitalizeFontKey error: " + ex.toString(), "");

        }
        return capitalize;
    }

    /**
     * Returns the typeface named by the entry's "font", taken from Utilidades.Poner_Tipografia. It
     * falls back to Typeface.SANS_SERIF when the key or "font" is missing, or when the call
     * throws.
     */
    public static Typeface ObtenerTypefaceFontKey(Context context, String key) {
        Typeface font = Typeface.SANS_SERIF;
        try {
            JsonNode Node_Font = node.path("data").path("template").path("fonts");

            if (Node_Font.has(key)) {
                JsonNode nodoFont = Node_Font.get(key);
                if (nodoFont.has("font")) {
                    String tipo_letra = nodoFont.get("font").textValue();
                    font = Utilidades.Poner_Tipografia(tipo_letra, context);
                }
            }

        } catch (Exception ex) {
        }
        return font;
    }

    /**
     * Applies the color, size, typeface and gravity of font entry key to a TextView (type 4),
     * EditText (5) or Button (7). Other types change nothing. When key is not a font, nothing is
     * touched, gravity included. No try covers the cast or the "font" lookup: a view of the wrong
     * class, or a font entry without "font", throws to the caller.
     */
    public static void Pon_Atributos_texto(Context context, String key, View view, int type, int gravity) {
        JsonNode Node_Font = node.path("data").path("template").path("fonts");
        JsonNode Node_colors = node.path("data").path("template").path("colors");
        if (Node_Font.has(key)) {
            JsonNode nodoFont = Node_Font.get(key);
            String color11 = "ffffff";
            if (nodoFont.has("color")) {
                String color2 = nodoFont.get("color").textValue();

                if (Node_colors.has(color2)) {
                    JsonNode Nodo_tit = Node_colors.get(color2);

                    try {
                        color11 = Nodo_tit.get("hex").textValue();
                        if (color11 == null) {
                            color11 = String.valueOf(Nodo_tit.get("hex").intValue());
                        }
                    } catch (Exception ex1) {
                        try {
                            color11 = String.valueOf(Nodo_tit.get("hex").intValue());
                        } catch (Exception ex2) {
                        }
                    }
                }
            } else if (nodoFont.has("hex")) {
                try {
                    color11 = nodoFont.get("hex").textValue();
                    if (color11 == null) {
                        color11 = String.valueOf(nodoFont.get("hex").intValue());
                    }
                } catch (Exception ex1) {
                    try {
                        color11 = String.valueOf(nodoFont.get("hex").intValue());
                    } catch (Exception ex2) {
                    }
                }
            }

            // The type codes match PintaBackgroundColor: 4 TextView, 5 EditText, 7 Button. A view
            // of another class under one of these codes throws ClassCastException.
            switch (type) {
                //Para TextView
                case 4:
                    ((TextView) view).setTextColor(Color.parseColor("#" + color11));
                    // Only a missing "size" throws and falls back to 12. A non-numeric size gives
                    // intValue() 0 and no fallback.
                    try {
                        ((TextView) view).setTextSize(obtener_tam_letra_relativo(context, (nodoFont.get("size").intValue())));
                    } catch (Exception ex) {
                        ((TextView) view).setTextSize(obtener_tam_letra_relativo(context, 12));
                    }
                    ((TextView) view).setTypeface(Utilidades.Poner_Tipografia(nodoFont.get("font").textValue(), context));
                    ((TextView) view).setGravity(gravity);
                    break;
                //Para EditText
                case 5:
                    ((EditText) view).setTextColor(Color.parseColor("#" + color11));
                    try {
                        ((EditText) view).setTextSize(obtener_tam_letra_relativo(context, (nodoFont.get("size").intValue())));
                    } catch (Exception ex) {
                        ((EditText) view).setTextSize(obtener_tam_letra_relativo(context, 12));
                    }
                    ((EditText) view).setTypeface(Utilidades.Poner_Tipografia(nodoFont.get("font").textValue(), context));
                    ((EditText) view).setGravity(gravity);
                    break;
                //Para Button
                case 7:

                    ((Button) view).setTextColor(Color.parseColor("#" + color11));
                    try {
                        ((Button) view).setTextSize(obtener_tam_letra_relativo(context, (nodoFont.get("size").intValue())));
                    } catch (Exception ex) {
                        ((Button) view).setTextSize(obtener_tam_letra_relativo(context, 12));
                    }
                    ((Button) view).setTypeface(Utilidades.Poner_Tipografia(nodoFont.get("font").textValue(), context));
                    ((Button) view).setGravity(gravity);
                    break;

            }
        }

    }

    /**
     * This works like Pon_Atributos_texto and also sets texto and padding. For TextView and
     * Button, texto becomes the text. For EditText it becomes the hint, whose color comes from
     * font entry key2. Text, color, size and typeface are set only when node is set and key is a
     * font; gravity and padding always are.
     */
    public static void Pon_Atributos_texto_Full_Hint(String texto, Context context, String key, String key2, View view, int type, int gravity, int izquierda, int arriba, int derecha, int abajo) {
        if (node != null) {

            JsonNode Node_Font = node.path("data").path("template").path("fonts");
            JsonNode Node_colors = node.path("data").path("template").path("colors");
            if (Node_Font.has(key)) {
                JsonNode nodoFont = Node_Font.get(key);
                String color11 = "ffffff";
                if (nodoFont.has("color")) {
                    String color2 = nodoFont.get("color").textValue();

                    if (Node_colors.has(color2)) {
                        JsonNode Nodo_tit = Node_colors.get(color2);

                        try {
                            color11 = Nodo_tit.get("hex").textValue();
                            if (color11 == null) {
                                color11 = String.valueOf(Nodo_tit.get("hex").intValue());
                            }
                        } catch (Exception ex1) {
                            try {
                                color11 = String.valueOf(Nodo_tit.get("hex").intValue());
                            } catch (Exception ex2) {
                            }
                        }
                    }
                } else if (nodoFont.has("hex")) {
                    try {
                        color11 = nodoFont.get("hex").textValue();
                        if (color11 == null) {
                            color11 = String.valueOf(nodoFont.get("hex").intValue());
                        }
                    } catch (Exception ex1) {
                        try {
                            color11 = String.valueOf(nodoFont.get("hex").intValue());
                        } catch (Exception ex2) {
                        }
                    }
                }
                // "capitalize" is read inside each case. When it is missing, get() returns null,
                // the call throws inside the try and capitalize stays false.
                boolean capitalize = false;
                switch (type) {
                    //Para TextView
                    case 4:
                        try {
                            capitalize = nodoFont.get("capitalize").booleanValue();
                        } catch (Exception ex) {

                        }
                        // Upper-casing uses the default locale. A null texto passes through
                        // unchanged.
                        String textoS = capitalize && texto != null ? texto.toUpperCase() : texto;
                        ((TextView) view).setTextColor(Color.parseColor("#" + color11));
                        try {
                            ((TextView) view).setTextSize(obtener_tam_letra_relativo(context, (nodoFont.get("size").intValue())));
                        } catch (Exception ex) {
                            ((TextView) view).setTextSize(obtener_tam_letra_relativo(context, 12));
                        }
                        ((TextView) view).setTypeface(Utilidades.Poner_Tipografia(nodoFont.get("font").textValue(), context));
                        ((TextView) view).setText(textoS);
                        break;
                    //Para EditText
                    case 5:
                        try {
                            capitalize = nodoFont.get("capitalize").booleanValue();
                        } catch (Exception ex) {

                        }
                        String textEdi = capitalize && texto != null ? texto.toUpperCase() : texto;

                        ((EditText) view).setTextColor(Color.parseColor("#" + color11));
                        try {
                            ((EditText) view).setTextSize(obtener_tam_letra_relativo(context, (nodoFont.get("size").intValue())));
                        } catch (Exception ex) {
                            ((EditText) view).setTextSize(obtener_tam_letra_relativo(context, 12));
                        }
                        ((EditText) view).setTypeface(Utilidades.Poner_Tipografia(nodoFont.get("font").textValue(), context));
                        ((EditText) view).setHint(textEdi);

                        // Color del hint según la fuente key2
                        if (Node_Font.has(key2)) {
                            // The hint color is white when key2 has no known "color" and no
                            // readable "hex". When key2 is not a font, the hint keeps its current
                            // color.
                            JsonNode nodoFontHint = Node_Font.get(key2);
                            String color22 = "ffffff";
                            if (nodoFontHint.has("color")) {
                                String color2 = nodoFontHint.get("color").textValue();

                                if (Node_colors.has(color2)) {
                                    JsonNode Nodo_tit = Node_colors.get(color2);

                                    try {
                                        color22 = Nodo_tit.get("hex").textValue();
                                        if (color22 == null) {
                                            color22 = String.valueOf(Nodo_tit.get("hex").intValue());
                                        }
                                    } catch (Exception ex1) {
                                        try {
                                            color22 = String.valueOf(Nodo_tit.get("hex").intValue());
                                        } catch (Exception ex2) {
                                        }
                                    }
                                }
                            } else if (nodoFontHint.has("hex")) {
                                try {
                                    color22 = nodoFontHint.get("hex").textValue();
                                    if (color22 == null) {
                                        color22 = String.valueOf(nodoFontHint.get("hex").intValue());
                                    }
                                } catch (Exception ex1) {
                                    try {
                                        color22 = String.valueOf(nodoFontHint.get("hex").intValue());
                                    } catch (Exception ex2) {
                                    }
                                }
                            }
                            ((EditText) view).setHintTextColor(Color.parseColor("#" + color22));

                        }

                        break;
                    //Para Button
                    case 7:
                        try {
                            capitalize = nodoFont.get("capitalize").booleanValue();
                        } catch (Exception ex) {

                        }
                        String textBut = capitalize && texto != null ? texto.toUpperCase() : texto;
                        ((Button) view).setTextColor(Color.parseColor("#" + color11));
                        try {
                            ((Button) view).setTextSize(obtener_tam_letra_relativo(context, (nodoFont.get("size").intValue())));
                        } catch (Exception ex) {
                            ((Button) view).setTextSize(obtener_tam_letra_relativo(context, 12));
                        }
                        ((Button) view).setTypeface(Utilidades.Poner_Tipografia(nodoFont.get("font").textValue(), context));
                        ((Button) view).setText(textBut);
                        break;

                }
            }
        }

        // Gravity and padding are applied even when node is null or key is not a font, so the
        // layout is set without a template. Padding values are percentages: left and right of
        // Utils.getWidthDevice, top and bottom of Utils.getHeightDevice. Dividing by 100d keeps
        // the fraction, since int division would give 0 for anything under 100. Example:
        // izquierda=5 with a width of 1080 gives (5/100.0)*1080 = 54, and 3 gives 32.4, truncated
        // to 32.
        switch (type) {
            case 4:
                ((TextView) view).setGravity(gravity);
                ((TextView) view).setPadding((int) ((izquierda / 100d) * Utils.getWidthDevice(context)),
                        (int) ((arriba / 100d) * Utils.getHeightDevice(context)),
                        (int) ((derecha / 100d) * Utils.getWidthDevice(context)),
                        (int) ((abajo / 100d) * Utils.getHeightDevice(context)));
                break;
            case 5:
                ((EditText) view).setGravity(gravity);
                ((EditText) view).setPadding((int) ((izquierda / 100d) * Utils.getWidthDevice(context)),
                        (int) ((arriba / 100d) * Utils.getHeightDevice(context)),
                        (int) ((derecha / 100d) * Utils.getWidthDevice(context)),
                        (int) ((abajo / 100d) * Utils.getHeightDevice(context)));
                break;
            case 7:
                ((Button) view).setGravity(gravity);
                ((Button) view).setPadding((int) ((izquierda / 100d) * Utils.getWidthDevice(context)),
                        (int) ((arriba / 100d) * Utils.getHeightDevice(context)),
                        (int) ((derecha / 100d) * Utils.getWidthDevice(context)),
                        (int) ((abajo / 100d) * Utils.getHeightDevice(context)));
                break;

        }
    }

    /**
     * This works like Pon_Atributos_texto_Full_Hint, except that texto becomes the text for all
     * three types, the EditText included. When strike is true, a line is drawn through the text of
     * a TextView only; EditText and Button ignore strike.
     */
    public static void Pon_Atributos_texto_Full_Strike(String texto, Context context, String key, View view, int type, int gravity, int izquierda, int arriba, int derecha, int abajo, boolean strike) {
        if (node != null) {

            JsonNode Node_Font = node.path("data").path("template").path("fonts");
            JsonNode Node_colors = node.path("data").path("template").path("colors");
            if (Node_Font.has(key)) {
                JsonNode nodoFont = Node_Font.get(key);
                String color11 = "ffffff";
                if (nodoFont.has("color")) {
                    String color2 = nodoFont.get("color").textValue();

                    if (Node_colors.has(color2)) {
                        JsonNode Nodo_tit = Node_colors.get(color2);

                        try {
                            color11 = Nodo_tit.get("hex").textValue();
                            if (color11 == null) {
                                color11 = String.valueOf(Nodo_tit.get("hex").intValue());
                            }
                        } catch (Exception ex1) {
                            try {
                                color11 = String.valueOf(Nodo_tit.get("hex").intValue());
                            } catch (Exception ex2) {
                            }
                        }
                    }
                } else if (nodoFont.has("hex")) {
                    try {
                        color11 = nodoFont.get("hex").textValue();
                        if (color11 == null) {
                            color11 = String.valueOf(nodoFont.get("hex").intValue());
                        }
                    } catch (Exception ex1) {
                        try {
                            color11 = String.valueOf(nodoFont.get("hex").intValue());
                        } catch (Exception ex2) {
                        }
                    }
                }
                boolean capitalize = false;
                switch (type) {
                    //Para TextView
                    case 4:
                        try {
                            if (nodoFont.has("capitalize")) {
                                capitalize = nodoFont.get("capitalize").booleanValue();
                            }

                        } catch (Exception ex) {

                        }
                        String textoS = (capitalize && texto != null) ? texto.toUpperCase() : texto;
                        ((TextView) view).setTextColor(Color.parseColor("#" + color11));
                        try {
                            ((TextView) view).setTextSize(obtener_tam_letra_relativo(context, (nodoFont.get("size").intValue())));
                        } catch (Exception ex) {
                            ((TextView) view).setTextSize(obtener_tam_letra_relativo(context, 12));
                        }
                        ((TextView) view).setTypeface(Utilidades.Poner_Tipografia(nodoFont.get("font").textValue(), context));
                        if (strike) {
                            // The span runs from 0 to length(), so every character is struck
                            // through.
                            SpannableString spanString = new SpannableString(textoS);
                            spanString.setSpan(new StrikethroughSpan(), 0, spanString.length(), 0);

                            ((TextView) view).setText(spanString);
                        } else {
                            ((TextView) view).setText(textoS);
                        }
                        break;
                    //Para EditText
                    case 5:
                        try {
                            if (nodoFont.has("capitalize")) {
                                capitalize = nodoFont.get("capitalize").booleanValue();
                            }
                        } catch (Exception ex) {

                        }

                        String textEdi = (capitalize && texto != null) ? texto.toUpperCase() : texto;

                        ((EditText) view).setTextColor(Color.parseColor("#" + color11));
                        try {
                            ((EditText) view).setTextSize(obtener_tam_letra_relativo(context, (nodoFont.get("size").intValue())));
                        } catch (Exception ex) {
                            ((EditText) view).setTextSize(obtener_tam_letra_relativo(context, 12));
                        }
                        ((EditText) view).setTypeface(Utilidades.Poner_Tipografia(nodoFont.get("font").textValue(), context));

                        ((EditText) view).setText(textEdi);


                        break;
                    //Para Button
                    case 7:
                        try {
                            if (nodoFont.has("capitalize")) {
                                capitalize = nodoFont.get("capitalize").booleanValue();
                            }
                        } catch (Exception ex) {

                        }
                        String textBut = (capitalize && texto != null) ? texto.toUpperCase() : texto;
                        ((Button) view).setTextColor(Color.parseColor("#" + color11));
                        try {
                            ((Button) view).setTextSize(obtener_tam_letra_relativo(context, (nodoFont.get("size").intValue())));
                        } catch (Exception ex) {
                            ((Button) view).setTextSize(obtener_tam_letra_relativo(context, 12));
                        }
                        ((Button) view).setTypeface(Utilidades.Poner_Tipografia(nodoFont.get("font").textValue(), context));
                        ((Button) view).setText(textBut);
                        break;

                }
            } else {
                // Comparación sin efecto; el resultado no se usa
                key.equals("NAVBAR_TEXT_MY_CONGRESSES_FONT");
            }
        }

        // As in Pon_Atributos_texto_Full_Hint, the percentage padding and gravity apply even
        // without a template or a matching font.
        switch (type) {
            case 4:
                ((TextView) view).setGravity(gravity);
                ((TextView) view).setPadding((int) ((izquierda / 100d) * Utils.getWidthDevice(context)),
                        (int) ((arriba / 100d) * Utils.getHeightDevice(context)),
                        (int) ((derecha / 100d) * Utils.getWidthDevice(context)),
                        (int) ((abajo / 100d) * Utils.getHeightDevice(context)));
                break;
            case 5:
                ((EditText) view).setGravity(gravity);
                ((EditText) view).setPadding((int) ((izquierda / 100d) * Utils.getWidthDevice(context)),
                        (int) ((arriba / 100d) * Utils.getHeightDevice(context)),
                        (int) ((derecha / 100d) * Utils.getWidthDevice(context)),
                        (int) ((abajo / 100d) * Utils.getHeightDevice(context)));
                break;
            case 7:
                ((Button) view).setGravity(gravity);
                ((Button) view).setPadding((int) ((izquierda / 100d) * Utils.getWidthDevice(context)),
                        (int) ((arriba / 100d) * Utils.getHeightDevice(context)),
                        (int) ((derecha / 100d) * Utils.getWidthDevice(context)),
                        (int) ((abajo / 100d) * Utils.getHeightDevice(context)));
                break;

        }
    }

}
