/*
 * Formats TextViews: pintaTextoWarner turns each <b>…</b> segment into uppercase HTML, optionally
 * coloured and enlarged. setTextParques combines that with the configured highlight colour and an
 * optional endless marquee. The resalta methods set bold spans, either on every accent-insensitive
 * match of a search string, on only the first case-insensitive match, or on the whole text. Most
 * methods catch exceptions and print them, leaving the view unchanged when they fail.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.widget.TextView;

import java.text.Normalizer;
import java.util.ArrayList;

import smart.resortuno.modulos.Funciones_Utilidades;

public class UtilsTextView {

    public static void setTextParques(TextView pTxtView, String texto, boolean isMenuTitle,Context context, boolean parpadea) {
        // The colour comes from the HIGHLIGHTED_WORD_COLOR configuration key; the marquee is
        // started only when parpadea is true.
        pintaTextoWarner(pTxtView,texto, Funciones_Utilidades.ObtenerColorForKey(context,"HIGHLIGHTED_WORD_COLOR"),isMenuTitle);
        if (parpadea)setMarqueeRepetition(pTxtView, -1);
    }

    /**
     * Text without a <b> or <B> tag is left untouched, and setText is never called for it.
     */
    public static void pintaTextoWarner(TextView txtPie, String str, int color, boolean isMenuWarner) {



        if (str != null && str.length() > 0 && (str.contains("<b>") || str.contains("<B>"))) {

            String strNewColor = "";

            try {
                // Masks off alpha and formats as #RRGGBB, e.g. 0xFF336699 becomes "#336699"; for
                // the value 99999999 no colour is applied.
                if (color != 99999999)    strNewColor = String.format("#%06X", (0xFFFFFF & color));

            } catch (Exception ex) { }


            // The uppercase tag is tried only when the lowercase split gives fewer than two parts,
            // so one text is handled in a single case; a text that ends right after its only tag
            // splits into one part and sets nothing.
            String[] strSplit = str.split("<b>");

            if (strSplit != null && strSplit.length < 2) strSplit = str.split("<B>");

            /// calculo la cantidad de <b> que hay en el texto
            int numB = (strSplit.length) - 1;

            if (numB == 1) {

                // Single tag: +3 skips "<b>" and +4 skips "</b>". For "Hi <b>you</b> now",
                // pos_inicio is 3 and pos_final is 9, giving "Hi ", "YOU" and " now".
                int pos_inicio = 0;
                int pos_final = 0;

                try {

                    pos_inicio = str.indexOf("<b>");
                    pos_final = str.indexOf("</b>");

                    if (pos_inicio == -1 && pos_final == -1) {
                        pos_inicio = str.indexOf("<B>");
                        pos_final = str.indexOf("</B>");
                    }
                } catch (Exception ex) { ex.printStackTrace(); }

                String str_a = "";

                // Requires a closing tag that is not at index 0; otherwise no text is set.
                if (pos_final != -1 && pos_final != 0) {

                    if (pos_inicio != 0) str_a = str.substring(0, pos_inicio);


                    String str_split = str.substring(pos_inicio+3, pos_final);
                    String str_b = "";
                    if (pos_final - 4 != str.length()) {
                        str_b = str.substring(pos_final + 4, str.length());
                    }

                    //Este substring sube las minusculas del texto
                    str_split = str_split.toUpperCase();

                    // The segment is wrapped in a font colour tag when a colour was formatted, and
                    // in <big> when isMenuWarner is true, in both combinations.
                    String str_new = ((!strNewColor.equals("")) ? (isMenuWarner ? "<big><font  color='" + strNewColor + "'>" + str_split + "</font></big>" : "<font  color='" + strNewColor + "'>" + str_split + "</font>") : (isMenuWarner ? "<big>" + str_split + "</big>" : str_split));

                    txtPie.setText(Html.fromHtml(str_a + str_new + str_b));

                }
            } else {

                // recorro la lista del split y voy montando el string

                String str_total = "";

                // Each pass handles the first tag pair in the remaining str and then cuts str
                // after its closing tag. Only the last pass appends the trailing remainder:
                // "a<b>x</b>b<b>y</b>c" builds "aX", then "aXbYc".
                for (int i = 0; i < numB; i++) {

                    Log.i("warnersplit", "iteracion " + i + " " + str);

                    int pos_inicio = 0;
                    int pos_final = 0;

                    try {

                        pos_inicio = str.indexOf("<b>");
                        pos_final = str.indexOf("</b>");

                        if (pos_inicio == -1 && pos_final == -1) {
                            pos_inicio = str.indexOf("<B>");
                            pos_final = str.indexOf("</B>");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    String str_a = "";

                    if (pos_final != -1 && pos_final != 0) {

                        if (pos_inicio != 0) {
                            str_a = str.substring(0, pos_inicio);
                        }

                        String str_split = str.substring(pos_inicio+3, pos_final);

                        String str_b = "";

                        if (pos_final - 4 != str.length()) {

                            if (i + 1 == numB) str_b = str.substring(pos_final + 4, str.length());
                        }

                        if (i + 1 < numB) { // no hagas nada si ya ha acabado

                            str = str.substring(pos_final + 4); // sigo con el resto del texto
                        }

                        //Este substring sube las minusculas del texto
                        str_split = str_split.toUpperCase();

                        String str_new = ((!strNewColor.equals("")) ? (isMenuWarner ? "<big><font  color='" + strNewColor + "'>" + str_split + "</font></big>" : "<font  color='" + strNewColor + "'>" + str_split + "</font>") : (isMenuWarner ? "<big>" + str_split + "</big>" : str_split));

                        str_total += str_a + str_new + str_b;

                        Log.i("warnersplit", i + " str_total: " + str_total);
                    }

                    // The view is set on every pass, so it ends showing the full accumulated text
                    // after the last pass.
                    txtPie.setText(Html.fromHtml(str_total));
                }
            }
        }
    }

    /**
     * Android treats -1 as repeat forever; the marquee only scrolls on a single-line view that is
     * selected, so all four calls are needed.
     */
    public static void setMarqueeRepetition(TextView pTxtView, int numRepetition) {
        pTxtView.setSingleLine();
        pTxtView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        pTxtView.setMarqueeRepeatLimit(numRepetition);
        pTxtView.setSelected(true);
    }

    public static void resaltaTexto(String textoTotal, String textoBuscado, TextView tv_txttextView) {

        try {
            SpannableString spannable = new SpannableString(textoTotal);
            int indexEnd = textoTotal.length();
            int mumeroLetras = textoBuscado.length();
            String strText = textoTotal;

            ArrayList<Integer> posicionDondeEstaelTexto = new ArrayList<Integer>();
            ArrayList<String> str_array_Split = new ArrayList<String>();
            int totalIndex = 0;
            // con un texto buscado vacio el bucle no terminaria
            if (mumeroLetras > 0 && textoTotal != null && Normalizer.normalize(textoTotal.toUpperCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").contains(textoBuscado.toUpperCase())) {

                // Matches are searched in an uppercased, accent-stripped copy (NFD, then non-ASCII
                // removed), and the indices are used directly as span positions in the original
                // text.
                int indexPalabraBuscada = Normalizer.normalize(textoTotal.toUpperCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").indexOf(textoBuscado.toUpperCase());

                // totalIndex tracks where strText starts in the text. For "ab ab" and "AB", the
                // first match is at 0 and strText becomes " AB" with totalIndex 2; the next match
                // at 1 records 3, and then the search ends.
                while(indexPalabraBuscada >= 0){
                    if (indexPalabraBuscada != -1) posicionDondeEstaelTexto.add(indexPalabraBuscada + totalIndex);
                    strText = Normalizer.normalize(strText.toUpperCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
                    strText = strText.substring(indexPalabraBuscada + mumeroLetras);
                    totalIndex += indexPalabraBuscada+ mumeroLetras;
                    indexPalabraBuscada = Normalizer.normalize(strText.toUpperCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").indexOf(textoBuscado.toUpperCase());
                }

            }

            // Each recorded position is bolded for the length of the search string.
            for (int i=0; i<posicionDondeEstaelTexto.size(); i++){
                spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), posicionDondeEstaelTexto.get(i),
                        posicionDondeEstaelTexto.get(i)+mumeroLetras, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            tv_txttextView.setText(spannable);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bolds the entire text; a null text throws and is caught, leaving the view unchanged.
     */
    public static void resaltaTodoElTexto(String textoTotal, TextView tv_txttextView) {

        try {
            SpannableString spannable = new SpannableString(textoTotal);
            spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
                    textoTotal.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv_txttextView.setText(spannable);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void resaltaTextoUno(String textoTotal, String textoBuscar, TextView txv) {

        try {
            SpannableString spannable = new SpannableString(textoTotal);
            int indexStart = 0;
            int indexEnd = 0;
            // Bolds only the first case-insensitive match, with no accent stripping, unlike
            // resaltaTexto.
            if (textoTotal != null && textoTotal.toUpperCase().contains(textoBuscar.toUpperCase())) {
                indexStart = textoTotal.toUpperCase().indexOf(textoBuscar.toUpperCase());
                indexEnd = indexStart + textoBuscar.length();

        }

        // indexEnd stays 0 when there is no match or the search string is empty, so no span is
        // added and the plain text is still set.
        if (indexEnd != 0)
            spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        txv.setText(spannable);

    } catch (

    Exception e)

    {
        e.printStackTrace();
    }

}
}
