package smart.resortuno.modulos;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.fasterxml.jackson.databind.JsonNode;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

/**
 * Static helpers that style a TextView, EditText or Button from a JSON template. Each helper takes
 * the font entry named by caso, resolves its color through the template's color table, and then
 * sets size, typeface, capitalization, text, gravity and padding.
 */
public class Funciones_Utilidades {

    /**
     * Shared template root for the whole app, read by Pon_Atributos_texto_Full and
     * Pon_Atributos_texto_Full_Factor. While it is null, those methods apply only gravity and
     * padding.
     */
    public static JsonNode node = null;


    /**
     * Styles view using data.template.fonts[caso] from node. tipo selects the widget: 4 is
     * TextView, 5 is EditText, 7 is Button, and any other value leaves the view untouched. The
     * view must really be of that class, or the cast throws ClassCastException.
     */
    public static void Pon_Atributos_texto_Full(String txt, Context contexto, String caso, View view, int tipo, int gravedad, int lef,int top, int  rig, int bot) {
        int tam=0;
        if (node!=null) {
            // path() returns a missing node instead of null, so a template without data, template
            // or fonts simply makes has(caso) false, and no null checks are needed.
            JsonNode nodo_tipografia = node.path("data").path("template").path("fonts");
            JsonNode nodo_colores = node.path("data").path("template").path("colors");
            // White is the fallback whenever no color can be resolved. Color.parseColor needs six
            // or eight hex digits after "#", so any resolved value must have that form.
            String cvalue = "ffffff";
            String tpvalue = "ffffff";
            if (nodo_tipografia.has(caso)) {
                JsonNode item = nodo_tipografia.get(caso);
                //buscamos tamaño de letra y color
                if (item.has("color")) {
                    tpvalue = item.get("color").textValue();
                    if (nodo_colores.has(tpvalue)) {
                        JsonNode color_t = nodo_colores.get(tpvalue);
                        try {
                            // If the color entry has no "hex" field, get() returns null and the
                            // call throws before anything is assigned. Both fallbacks then fail
                            // the same way, so cvalue keeps the white default.
                            cvalue = color_t.get("hex").textValue();
                            // Jackson's textValue() returns null for a non-text node, so a hex
                            // stored as a JSON number is turned into its decimal digits instead.
                            // For example, a numeric 112233 becomes "112233" and then "#112233".
                            if (cvalue==null) cvalue = String.valueOf(color_t.get("hex").intValue());
                        } catch (Exception eee) {
                            try {
                                String v = String.valueOf(color_t.get("hex").intValue());
                                cvalue = v;
                            } catch (Exception jj) {}
                        }
                    }
                } else {
                    // An inline hex is read as text first. If the node is numeric, textValue()
                    // returns null without throwing, so the null check further down is what
                    // converts the number.
                    if (item.has("hex")) {
                        try {
                            cvalue = item.get("hex").textValue();
                        } catch (Exception e) {
                            try {
                                cvalue = String.valueOf(item.get("hex").intValue());
                            } catch (Exception er) {
                                // no existe.
                            }
                        }
                        if (cvalue==null) try {
                            cvalue = String.valueOf(item.get("hex").intValue());
                        } catch (Exception eeee) {}
                    }
                }

                // tipo values other than 4, 5 and 7 fall through both switches, so the call then
                // has no effect on the view.
                switch (tipo) {
                    case 4: //textview
                        TextView ed = (TextView) view;
                        ed.setTextColor(Color.parseColor("#" + cvalue));
                        try {
                            // If the entry has no "size", get() returns null and this line throws,
                            // so the catch falls back to 12 before the relative conversion.
                            tam = item.get("size").intValue();
                            // Only the TextView branch has this override. When the new small
                            // front-page key mode is on, both dynamic button font keys are forced
                            // to 12 whatever size the template gives. The log label says LEVEL1
                            // for both keys.
                            if( (caso.equals("FRONT_DYNAMIC_BUTTONS_LEVEL1_FONT") || caso.equals("FRONT_DYNAMIC_BUTTONS_LEVEL2_FONT")) &&
                                    smart.resortuno.lib.Utils.isNewFrontpagekeysmall(contexto)){
                                Logger.debugSR1_Basic("fonts","FRONT_DYNAMIC_BUTTONS_LEVEL1_FONT "+tam);
                                tam=12; //font
                            }
                            ed.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, tam));
                        } catch(Exception e) {
                            ed.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, 12));
                        }
                        // Unlike size and capitalize, "font" is read without a fallback, so each
                        // font entry that reaches this point is expected to carry a "font" field.
                        ed.setTypeface(Utilidades.Poner_Tipografia(item.get("font").textValue(), contexto));
                        try {
                            // Text is uppercased only when "capitalize" is a boolean true. With
                            // Jackson, a non-boolean value reads as false. toUpperCase() uses the
                            // default locale. If txt is null, the exception is swallowed and txt
                            // stays null.
                            if (item.has("capitalize")) {
                                if (item.get("capitalize").booleanValue())
                                    txt = txt.toUpperCase();
                            }
                        } catch (Exception e) {
                            //no es capitalize
                        }
                        // Only the TextView branch skips setText when Utils.checkStr rejects txt,
                        // so the view keeps its previous text. The EditText and Button branches
                        // always call setText.
                        if(Utils.checkStr(txt)) {
                            ed.setText(txt);
                        }
                        break;
                    case 5:  // EditText
                        EditText edt = (EditText) view;
                        edt.setTextColor(Color.parseColor("#" + cvalue));
                        try {
                            tam = item.get("size").intValue();
                            edt.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, tam));
                        } catch(Exception e) {
                            edt.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, 12));
                        }
                        edt.setTypeface(Utilidades.Poner_Tipografia(item.get("font").textValue(), contexto));
                        try {
                            if (item.has("capitalize")) {
                                if (item.get("capitalize").booleanValue())
                                    txt = txt.toUpperCase();
                            }
                        } catch (Exception e) {
                            //no es capitalize
                        }
                        edt.setText(txt);
                        break;
                    case 7:  //Button
                        Button ed_final = (Button) view;
                        ed_final.setTextColor(Color.parseColor("#" + cvalue));
                        try {
                            tam = item.get("size").intValue();
                            ed_final.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, tam));
                        } catch(Exception e) {
                            ed_final.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, 12));
                        }
                        ed_final.setTypeface(Utilidades.Poner_Tipografia(item.get("font").textValue(), contexto));
                        try {
                            if (item.has("capitalize")) {
                                if (item.get("capitalize").booleanValue())
                                    txt = txt.toUpperCase();
                            }
                        } catch (Exception e) {
                            //no es capitalize
                        }
                        ed_final.setText(txt);
                        break;

                }
            } else {
                // A missing font key leaves the view's current color, size and typeface unchanged.
                // Only gravity and padding are set below.
                if (caso.equals("NAVBAR_TEXT_MY_CONGRESSES_FONT")) {
                    int debugxx = 1;
                }
            }

        }
        // gravedad y márgenes
        switch (tipo) {
            case 4: //textview
                TextView ed = (TextView) view;
                ed.setGravity(gravedad);
                // Padding arguments are percentages of the device size: left and right use the
                // width, top and bottom use the height. Dividing by 100.0 keeps the math in double
                // until the final cast, which truncates. For example, lef=5 on a 1080 px wide
                // screen gives 54 px.
                ed.setPadding((int)(lef/100.0*Utils.getWidthDevice(contexto)),(int)(top/100.0*Utils.getHeightDevice(contexto)),(int)(rig/100.0*Utils.getWidthDevice(contexto)),(int)(bot/100.0*Utils.getHeightDevice(contexto)));
                break;
            case 5:  // EditText
                EditText edt = (EditText) view;
                edt.setGravity(gravedad);
                edt.setPadding((int)(lef/100.0*Utils.getWidthDevice(contexto)),(int)(top/100.0*Utils.getHeightDevice(contexto)),(int)(rig/100.0*Utils.getWidthDevice(contexto)),(int)(bot/100.0*Utils.getHeightDevice(contexto)));
                break;
            case 7: //button
                Button ed_final = (Button) view;
                ed_final.setGravity(gravedad);
                ed_final.setPadding((int)(lef/100.0*Utils.getWidthDevice(contexto)),(int)(top/100.0*Utils.getHeightDevice(contexto)),(int)(rig/100.0*Utils.getWidthDevice(contexto)),(int)(bot/100.0*Utils.getHeightDevice(contexto)));
                break;
        }

    }

    /**
     * Same as Pon_Atributos_texto_Full, except the template font size is multiplied by factor
     * before it is converted to a relative size. The 12 used when size is missing is not scaled.
     */
    public static void Pon_Atributos_texto_Full_Factor(String txt, Context contexto, String caso, View view, int tipo, int gravedad, int lef,int top, int  rig, int bot,float factor) {
        int tam=0;
        if (node!=null) {
            JsonNode nodo_tipografia = node.path("data").path("template").path("fonts");
            JsonNode nodo_colores = node.path("data").path("template").path("colors");
            String cvalue = "ffffff";
            String tpvalue = "ffffff";
            if (nodo_tipografia.has(caso)) {
                JsonNode item = nodo_tipografia.get(caso);
                //buscamos tamaño de letra y color
                if (item.has("color")) {
                    tpvalue = item.get("color").textValue();
                    if (nodo_colores.has(tpvalue)) {
                        JsonNode color_t = nodo_colores.get(tpvalue);
                        try {
                            cvalue = color_t.get("hex").textValue();
                            if (cvalue==null) cvalue = String.valueOf(color_t.get("hex").intValue());
                        } catch (Exception eee) {
                            try {
                                String v = String.valueOf(color_t.get("hex").intValue());
                                cvalue = v;
                            } catch (Exception jj) {}
                        }
                    }
                } else {
                    if (item.has("hex")) {
                        try {
                            cvalue = item.get("hex").textValue();
                        } catch (Exception e) {
                            try {
                                cvalue = String.valueOf(item.get("hex").intValue());
                            } catch (Exception eee) {}
                        }
                        if (cvalue==null) try {
                            cvalue = String.valueOf(item.get("hex").intValue());
                        } catch (Exception eeee) {}
                    }
                }

                switch (tipo) {
                    case 4: //textview
                        TextView ed = (TextView) view;
                        ed.setTextColor(Color.parseColor("#" + cvalue));
                        try {
                            tam = item.get("size").intValue();
                            // Multiplying the int size by a float factor truncates the result back
                            // to int, so a size of 15 with factor 0.9 gives 13.5, stored as 13.
                            // Scaling happens before the front-page override below, so the fixed
                            // 12 is never scaled.
                            tam *= factor;
                            if( (caso.equals("FRONT_DYNAMIC_BUTTONS_LEVEL1_FONT") || caso.equals("FRONT_DYNAMIC_BUTTONS_LEVEL2_FONT")) &&
                                    Utils.isNewFrontpagekeysmall(contexto)){
                                Logger.debugSR1_Basic("fonts","FRONT_DYNAMIC_BUTTONS_LEVEL1_FONT "+tam);
                                tam=12; //font
                            }
                            ed.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, tam));
                        } catch(Exception e) {
                            ed.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, 12));
                        }
                        ed.setTypeface(Utilidades.Poner_Tipografia(item.get("font").textValue(), contexto));
                        try {
                            if (item.has("capitalize")) {
                                if (item.get("capitalize").booleanValue())
                                    txt = txt.toUpperCase();
                            }
                        } catch (Exception e) {
                            //no es capitalize
                        }
                        if(Utils.checkStr(txt)) {
                            ed.setText(txt);
                        }
                        break;
                    case 5:  // EditText
                        EditText edt = (EditText) view;
                        edt.setTextColor(Color.parseColor("#" + cvalue));
                        try {
                            tam = item.get("size").intValue();
                            // The same int truncation applies here, for example size 20 with
                            // factor 0.75 gives 15.
                            tam *= factor;
                            edt.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, tam));
                        } catch(Exception e) {
                            edt.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, 12));
                        }
                        edt.setTypeface(Utilidades.Poner_Tipografia(item.get("font").textValue(), contexto));
                        try {
                            if (item.has("capitalize")) {
                                if (item.get("capitalize").booleanValue())
                                    txt = txt.toUpperCase();
                            }
                        } catch (Exception e) {
                            //no es capitalize
                        }
                        edt.setText(txt);

                        break;

                    case 7:  //Button
                        Button ed_final = (Button) view;
                        ed_final.setTextColor(Color.parseColor("#" + cvalue));
                        try {
                            tam = item.get("size").intValue();
                            // The same int truncation applies here. The Button branch has no
                            // front-page override.
                            tam *= factor;
                            ed_final.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, tam));
                        } catch(Exception e) {
                            ed_final.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, 12));
                        }
                        ed_final.setTypeface(Utilidades.Poner_Tipografia(item.get("font").textValue(), contexto));
                        try {
                            if (item.has("capitalize")) {
                                if (item.get("capitalize").booleanValue())
                                    txt = txt.toUpperCase();
                            }
                        } catch (Exception e) {
                            //no es capitalize
                        }
                        ed_final.setText(txt);

                        break;

                }
            } else {
                if (caso.equals("NAVBAR_TEXT_MY_CONGRESSES_FONT")) {
                    int debugxxx = 1;
                }
            }

        }
        // gravedad y márgenes
        switch (tipo) {
            case 4: //textview
                TextView ed = (TextView) view;
                ed.setGravity(gravedad);
                ed.setPadding((int)(lef/100.0*Utils.getWidthDevice(contexto)),(int)(top/100.0*Utils.getHeightDevice(contexto)),(int)(rig/100.0*Utils.getWidthDevice(contexto)),(int)(bot/100.0*Utils.getHeightDevice(contexto)));
                break;
            case 5:  // EditText
                EditText edt = (EditText) view;
                edt.setGravity(gravedad);
                edt.setPadding((int)(lef/100.0*Utils.getWidthDevice(contexto)),(int)(top/100.0*Utils.getHeightDevice(contexto)),(int)(rig/100.0*Utils.getWidthDevice(contexto)),(int)(bot/100.0*Utils.getHeightDevice(contexto)));
                break;
            case 7: //button
                Button ed_final = (Button) view;
                ed_final.setGravity(gravedad);
                ed_final.setPadding((int)(lef/100.0*Utils.getWidthDevice(contexto)),(int)(top/100.0*Utils.getHeightDevice(contexto)),(int)(rig/100.0*Utils.getWidthDevice(contexto)),(int)(bot/100.0*Utils.getHeightDevice(contexto)));
                break;
        }

    }

    /**
     * Variant that takes the template object directly instead of the static node. The object is
     * expected to hold "fonts" and "colors" children. If it has no "fonts", or no entry for caso,
     * only gravity and padding are applied. Unlike the other variants, the TextView branch always
     * calls setText.
     */
    public static void Pon_Atributos_texto_Full_Stepper(JsonNode nodo_tipografia,String txt, Context contexto, String caso, View view, int tipo, int gravedad, int lef,int top, int  rig, int bot) {
        // Colors are read from the object that was passed in, before nodo_tipografia is narrowed
        // to its "fonts" child below. Swapping these two steps would look up "colors" inside
        // "fonts". path() never returns null, so a missing "colors" just makes every later has()
        // false.
        JsonNode nodo_colores = nodo_tipografia.path("colors");
        JsonNode item;
        String cvalue = "ffffff";
        String tpvalue = "ffffff";
        int tam=0;
        // Without "fonts", no styling is applied and the switch below still sets gravity and
        // padding.
        if (nodo_tipografia.has("fonts"))  {
            nodo_tipografia = nodo_tipografia.path("fonts");
            if (nodo_tipografia.has(caso)) {
                item = nodo_tipografia.get(caso);
                //buscamos tamaño de letra y color
                if (item.has("color")) {
                    tpvalue = item.get("color").textValue();
                    if (nodo_colores.has(tpvalue)) {
                        JsonNode color_t = nodo_colores.get(tpvalue);
                        try {
                            cvalue = color_t.get("hex").textValue();
                            if (cvalue==null) cvalue = String.valueOf(color_t.get("hex").intValue());
                        } catch (Exception eee) {
                            try {
                                String v = String.valueOf(color_t.get("hex").intValue());
                                cvalue = v;
                            } catch (Exception jj) {}
                        }
                    }
                } else {
                    if (item.has("hex")) {
                        try {
                            cvalue = item.get("hex").textValue();
                        } catch (Exception e) {
                            try {
                                cvalue = String.valueOf(item.get("hex").intValue());
                            } catch (Exception e2) {}
                        }
                        if (cvalue==null) try {
                            cvalue = String.valueOf(item.get("hex").intValue());
                        } catch (Exception eeee) {}
                    }
                }
                switch (tipo) {
                    case 4: //textview
                        TextView ed = (TextView) view;
                        ed.setTextColor(Color.parseColor("#" + cvalue));
                        try {
                            tam = item.get("size").intValue();
                            ed.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, tam));
                        } catch (Exception e) {
                            ed.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, 12));
                        }
                        ed.setTypeface(Utilidades.Poner_Tipografia(item.get("font").textValue(), contexto));
                        try {
                            if (item.has("capitalize")) {
                                if (item.get("capitalize").booleanValue())
                                    txt = txt.toUpperCase();
                            }
                        } catch (Exception e) {
                            //no es capitalize
                        }
                        ed.setText(txt);
                        break;
                    case 5:  // EditText
                        EditText edt = (EditText) view;
                        edt.setTextColor(Color.parseColor("#" + cvalue));
                        try {
                            tam = item.get("size").intValue();
                            edt.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, tam));
                        } catch (Exception e) {
                            edt.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, 12));
                        }
                        edt.setTypeface(Utilidades.Poner_Tipografia(item.get("font").textValue(), contexto));
                        try {
                            if (item.has("capitalize")) {
                                if (item.get("capitalize").booleanValue())
                                    txt = txt.toUpperCase();
                            }
                        } catch (Exception e) {
                            //no es capitalize
                        }
                        edt.setText(txt);
                        break;
                    case 7:  //Button
                        Button ed_final = (Button) view;
                        ed_final.setTextColor(Color.parseColor("#" + cvalue));
                        try {
                            tam = item.get("size").intValue();
                            ed_final.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, tam));
                        } catch (Exception e) {
                            ed_final.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, 12));
                        }
                        ed_final.setTypeface(Utilidades.Poner_Tipografia(item.get("font").textValue(), contexto));
                        try {
                            if (item.has("capitalize")) {
                                if (item.get("capitalize").booleanValue())
                                    txt = txt.toUpperCase();
                            }
                        } catch (Exception e) {
                            //no es capitalize
                        }
                        ed_final.setText(txt);
                        break;
                }
            } // end of if node
        } // end of nodofonts

        // gravedad y márgenes
        switch (tipo) {
            case 4: //textview
                TextView ed = (TextView) view;
                ed.setGravity(gravedad);
                ed.setPadding((int)(lef/100.0*Utils.getWidthDevice(contexto)),(int)(top/100.0*Utils.getHeightDevice(contexto)),(int)(rig/100.0*Utils.getWidthDevice(contexto)),(int)(bot/100.0*Utils.getHeightDevice(contexto)));
                break;
            case 5:  // EditText
                EditText edt = (EditText) view;
                edt.setGravity(gravedad);
                edt.setPadding((int)(lef/100.0*Utils.getWidthDevice(contexto)),(int)(top/100.0*Utils.getHeightDevice(contexto)),(int)(rig/100.0*Utils.getWidthDevice(contexto)),(int)(bot/100.0*Utils.getHeightDevice(contexto)));
                break;
            case 7: //button
                Button ed_final = (Button) view;
                ed_final.setGravity(gravedad);
                ed_final.setPadding((int)(lef/100.0*Utils.getWidthDevice(contexto)),(int)(top/100.0*Utils.getHeightDevice(contexto)),(int)(rig/100.0*Utils.getWidthDevice(contexto)),(int)(bot/100.0*Utils.getHeightDevice(contexto)));
                break;
        }

    }

    /**
     * Variant for a template passed in directly, where "colors" may be absent. In that case a font
     * entry that names a color stays white. Missing "fonts" or a missing caso entry again means
     * only gravity and padding are applied.
     */
    public static void Pon_Atributos_texto_Full_AutologinTemplate(JsonNode nodo_tipografia,String txt, Context contexto, String caso, View view, int tipo, int gravedad, int lef,int top, int  rig, int bot) {
        JsonNode nodo_colores = null;
        // Here a missing "colors" leaves nodo_colores null instead of a missing node. That is why
        // the lookup below checks for null before has().
        if (nodo_tipografia.has("colors")) {
            nodo_colores = nodo_tipografia.path("colors");
        }
        JsonNode item = null;
        String cvalue = "ffffff";
        String tpvalue = "ffffff";
        int tam=0;

        if (nodo_tipografia.has("fonts")) {
            nodo_tipografia = nodo_tipografia.path("fonts");
            if (nodo_tipografia.has(caso)) {
                item = nodo_tipografia.get(caso);
                //buscamos tamaño de letra y color
                if (item.has("color")) {
                    tpvalue = item.get("color").textValue();
                    // Both conditions are needed: a null nodo_colores means the passed template
                    // had no "colors" key at all.
                    if (nodo_colores != null && nodo_colores.has(tpvalue)) {
                        JsonNode color_t = nodo_colores.get(tpvalue);
                        try {
                            cvalue = color_t.get("hex").textValue();
                            if (cvalue==null) cvalue = String.valueOf(color_t.get("hex").intValue());
                        } catch (Exception eee) {
                            try {
                                String v = String.valueOf(color_t.get("hex").intValue());
                                cvalue = v;
                            } catch (Exception jj) {}
                        }
                    }
                } else {
                    if (item.has("hex")) {
                        try {
                            cvalue = item.get("hex").textValue();
                        } catch (Exception e) {
                            try {
                                cvalue = String.valueOf(item.get("hex").intValue());
                            } catch (Exception eee) {}
                        }
                        if (cvalue==null) try {
                            cvalue = String.valueOf(item.get("hex").intValue());
                        } catch (Exception eeee) {}
                    }
                }


                switch (tipo) {
                    case 4: //textview
                        TextView ed = (TextView) view;
                        ed.setTextColor(Color.parseColor("#" + cvalue));
                        try {
                            tam = item.get("size").intValue();
                            ed.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, tam));
                        } catch (Exception e) {
                            ed.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, 12));
                        }
                        ed.setTypeface(Utilidades.Poner_Tipografia(item.get("font").textValue(), contexto));
                        try {
                            if (item.has("capitalize")) {
                                if (item.get("capitalize").booleanValue())
                                    txt = txt.toUpperCase();
                            }
                        } catch (Exception e) {
                            //no es capitalize
                        }
                        ed.setText(txt);
                        break;
                    case 5:  // EditText
                        EditText edt = (EditText) view;
                        edt.setTextColor(Color.parseColor("#" + cvalue));
                        // The size is applied twice in this branch, first here and then again
                        // inside the try below with the same value.
                        edt.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, item.get("size").intValue()));
                        try {
                            tam = item.get("size").intValue();
                            edt.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, tam));
                        } catch (Exception e) {
                            edt.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, 12));
                        }
                        edt.setTypeface(Utilidades.Poner_Tipografia(item.get("font").textValue(), contexto));
                        try {
                            if (item.has("capitalize")) {
                                if (item.get("capitalize").booleanValue())
                                    txt = txt.toUpperCase();
                            }
                        } catch (Exception e) {
                            //no es capitalize
                        }
                        edt.setText(txt);
                        break;
                    case 7:  //Button
                        Button ed_final = (Button) view;
                        ed_final.setTextColor(Color.parseColor("#" + cvalue));
                        try {
                            tam = item.get("size").intValue();
                            ed_final.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, tam));
                        } catch (Exception e) {
                            ed_final.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, 12));
                        }
                        ed_final.setTypeface(Utilidades.Poner_Tipografia(item.get("font").textValue(), contexto));
                        try {
                            if (item.has("capitalize")) {
                                if (item.get("capitalize").booleanValue())
                                    txt = txt.toUpperCase();
                            }
                        } catch (Exception e) {
                            //no es capitalize
                        }
                        ed_final.setText(txt);
                        break;
                }
            } // end of if node
        } // end of nodofonts

        // gravedad y márgenes
        switch (tipo) {
            case 4: //textview
                TextView ed = (TextView) view;
                ed.setGravity(gravedad);
                ed.setPadding((int)(lef/100.0*Utils.getWidthDevice(contexto)),(int)(top/100.0*Utils.getHeightDevice(contexto)),(int)(rig/100.0*Utils.getWidthDevice(contexto)),(int)(bot/100.0*Utils.getHeightDevice(contexto)));
                break;
            case 5:  // EditText
                EditText edt = (EditText) view;
                edt.setGravity(gravedad);
                edt.setPadding((int)(lef/100.0*Utils.getWidthDevice(contexto)),(int)(top/100.0*Utils.getHeightDevice(contexto)),(int)(rig/100.0*Utils.getWidthDevice(contexto)),(int)(bot/100.0*Utils.getHeightDevice(contexto)));
                break;
            case 7: //button
                Button ed_final = (Button) view;
                ed_final.setGravity(gravedad);
                ed_final.setPadding((int)(lef/100.0*Utils.getWidthDevice(contexto)),(int)(top/100.0*Utils.getHeightDevice(contexto)),(int)(rig/100.0*Utils.getWidthDevice(contexto)),(int)(bot/100.0*Utils.getHeightDevice(contexto)));
                break;
        }

    }

}
