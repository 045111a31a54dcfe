/*
 * Builds a consent block of two checkbox rows, each a CheckBox followed by a label, stacked in one
 * padded parent LinearLayout that is returned. getViewCheckBoxPark reads the label texts from the
 * preload JSON node, styles both labels and then hands the first label to customTextView.
 * customTextView turns that label into two adjacent clickable runs. Each run looks up its own URL
 * key in the same preload node when tapped and opens it through FuncionesViews. The checkbox ids
 * come from the caller and are the handle for finding the boxes in the returned tree.
 */
package es.obnotix.parkparquesreunidos.views;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.JsonNode;

import java.lang.reflect.Method;

import es.obnotix.parkparquesreunidos.function.FuncionesViews;
import es.obnotix.parkparquesreunidos.utils.UtilsTemplate;

import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.views.Utils_componets_View;

public class View_GDPR {
    public static View getViewCheckBoxPark(final Context context, final JsonNode nodoPrecarga, FragmentManager fragmentManager, int idCheckBoxUno, int idCheckBoxDos) {
        // The margin is 5% of the device width, truncated to an int. On a 1080 px wide device
        // margen is 54 on all four sides of the parent, and the first row's bottom margin is (int)
        // 21.6 = 21.
        int margen = (int) (Utils.getWidthDevice(context) * 0.05);
        LinearLayout Linear_Padre = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, margen, margen, margen, margen, Gravity.CENTER_VERTICAL | Gravity.LEFT);
        LinearLayout Linear_Hijo_1 = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0, margen, (int) (Utils.getWidthDevice(context) * 0.02), Gravity.LEFT);
        Linear_Padre.addView(Linear_Hijo_1);
        CheckBox checkBox = new CheckBox(context);
        checkBox.setGravity(12);
        checkBox.setChecked(false);
        checkBox.setId(idCheckBoxUno);
        checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        final String PrivacyPolicy = Funciones_Utilidades.Obtener_String_Key_Precarga(context, "PARQUES_PRIVACY_POLICY", nodoPrecarga);
        // This text gets a leading space here and customTextView appends another, so two spaces
        // separate the runs. That leading space also falls inside the second clickable span.
        final String informationPrivacyPolicy = " " + Funciones_Utilidades.Obtener_String_Key_Precarga(context, "PARQUES_INFORMATION_PRIVACY_POLICY", nodoPrecarga);
        // Created with empty text, which customTextView replaces with the spanned text.
        TextView Label_PrivacyPolicy = (TextView)Utils_componets_View.getView_Key_Margen_Font(2, context, "", LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT, "USER_PAGE_LIST_CELL_TEXT_FONT", Gravity.LEFT);

        Linear_Hijo_1.addView(checkBox);
        Linear_Hijo_1.addView(Label_PrivacyPolicy);

        LinearLayout Linear_Hijo_2 = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, Gravity.LEFT);
        Linear_Padre.addView(Linear_Hijo_2);

        CheckBox checkBox2 = new CheckBox(context);
        checkBox2.setChecked(false);
        checkBox2.setGravity(12);
        checkBox2.setId(idCheckBoxDos);
        checkBox2.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        // The second row's label is plain text with no link.
        String labelCheckAuthorization = Funciones_Utilidades.Obtener_String_Key_Precarga(context, "PARQUES_CHECK_AUTHORIZATION", nodoPrecarga);
        TextView Label_checkDOS = (TextView)Utils_componets_View.getView_Key_Margen_Font(2, context, labelCheckAuthorization, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT, "USER_PAGE_LIST_CELL_TEXT_FONT", Gravity.LEFT);

        Linear_Hijo_2.addView(checkBox2);
        Linear_Hijo_2.addView(Label_checkDOS);

        Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key("", context, Color.BLACK, 12, UtilsTemplate.font_normal_titillium_bold, false, Label_PrivacyPolicy, 4, Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context), 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(labelCheckAuthorization, context, Color.BLACK, 12, UtilsTemplate.font_normal_titillium_bold, false, Label_checkDOS, 4, Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context), 0);

        // Only the first label gets clickable runs: the policy title and the information text.
        customTextView(context, Label_PrivacyPolicy, PrivacyPolicy,informationPrivacyPolicy, nodoPrecarga);

        return Linear_Padre;
    }

    /**
     * Span bounds come from the builder's length right after each append, so each span covers
     * exactly the text just added. Example: strDraw "Privacy" (7 chars) gives span 0..7. After " "
     * and strIns " Info" (5 chars) the length is 13, so the second span is 8..13.
     */
    public static void customTextView(final Context context, final TextView tv, final String strDraw, final String strIns,final JsonNode nodoPrecarga) {

        SpannableStringBuilder spanTxt = new SpannableStringBuilder("");
        spanTxt.append(strDraw);
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The URL is read on every tap, not when the span is built. It opens only if it
                // passes Utils.checkStr and is not equal to the key name itself.
                final String link = Funciones_Utilidades.Obtener_String_Key_Precarga(context, "PARQUES_PRIVACY_POLICY_URL", nodoPrecarga);
                if (Utils.checkStr(link) && !"PARQUES_PRIVACY_POLICY_URL".equals(link))
                    FuncionesViews.abrePaginaURL(link);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overrides the default link colour so the run stays black like the rest of the
                // label.
                ds.setColor(Color.BLACK);
                try {
                    // Looks up a two-argument setUnderlineText(int, float) by reflection to draw a
                    // black underline 2.0 thick. If the method is absent or the call throws, the
                    // catch falls back to the standard boolean underline.
                    Method setUnderlineText = TextPaint.class.getMethod("setUnderlineText", int.class, float.class);
                    setUnderlineText.invoke(ds, Color.BLACK, 2.0f);
                } catch (Exception e) {
                    ds.setUnderlineText(true);
                }
            }
        }, spanTxt.length() - strDraw.length(), spanTxt.length(), 0);

        // This separator space lies outside both spans, so tapping it triggers neither link.
        spanTxt.append(" ");
        spanTxt.append(strIns);
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Same rule as the first run, but with its own URL key. A missing URL makes the
                // tap do nothing.
                final String link = Funciones_Utilidades.Obtener_String_Key_Precarga(context, "PARQUES_INFORMATION_PRIVACY_POLICY_URL", nodoPrecarga);
                if (Utils.checkStr(link) && !"PARQUES_INFORMATION_PRIVACY_POLICY_URL".equals(link))
                    FuncionesViews.abrePaginaURL(link);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.BLACK);
                try {
                    Method setUnderlineText = TextPaint.class.getMethod("setUnderlineText", int.class, float.class);
                    setUnderlineText.invoke(ds, Color.BLACK, 2.0f);
                } catch (Exception e) {
                    ds.setUnderlineText(true);
                }
            }
        }, spanTxt.length() - strIns.length(), spanTxt.length(), 0);
        // LinkMovementMethod routes taps on the label to the ClickableSpan onClick handlers.
        // Without it the runs are drawn but do not respond.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(spanTxt, TextView.BufferType.SPANNABLE);
    }
}
