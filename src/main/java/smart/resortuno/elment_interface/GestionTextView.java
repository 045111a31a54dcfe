/*
 * Applies the text of a ConfigTextParam to a view when the param has no text key; tipo chooses the
 * view type and how the text is used. Types 0 and 5 set plain TextView text, 1 and 2 choose
 * between EditText text and hint, 3 renders HTML in a TextView, and 4 loads HTML into a WebView
 * and applies the padding.
 */
package smart.resortuno.elment_interface;

import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

public class GestionTextView {
    /**
     * The view must be of the type that tipo expects, or the cast throws ClassCastException; a
     * tipo outside 0 to 5 does nothing. When getText_Key() is not null, nothing is changed.
     */
    public static void LoadParam(ConfigTextParam config_text_param, View view, int tipo) {
        if (config_text_param.getText_Key() == null) {

            switch (tipo) {
                case 0:
                    TextView textView = (TextView) view;
                    if (config_text_param.getText_Name() != null)
                        textView.setText(config_text_param.getText_Name());

                    break;
                case 1:
                    EditText editText = (EditText) view;     // EDIT
                    // The hint decides the mode and must not be null, because length() is called
                    // on it first. With name "abc" and hint "Type", the field shows text "abc" and
                    // hint "Type"; with an empty hint, "abc" becomes the hint and no text is set.
                    int tamMin = config_text_param.getText_Name_Hint().length();
                    if (tamMin > 0) {                                    // EDIT ; MUESTRA TEXTO = true;
                        if (config_text_param.getText_Name() != null) {
                            if (config_text_param.getText_Name().length() > 0) {
                                editText.setText(config_text_param.getText_Name());
                            }
                        }
                        if (config_text_param.getText_Name_Hint() != null) {
                            editText.setHint(config_text_param.getText_Name_Hint());
                        }
                    } else if (tamMin == 0) {                            // EDIT; MUESTRA TEXTO = false;
                        if (config_text_param.getText_Name() != null) {
                            editText.setHint(config_text_param.getText_Name());
                        }
                    }
                    break;
                case 2:
                    EditText editTextExt = (EditText) view;     // EDIT
                    // Same rule as case 1: a non-empty hint keeps the name as text, and an empty
                    // hint turns the name into the hint.
                    int akn = config_text_param.getText_Name_Hint().length();
                    if (akn > 0) {                                    // EDITEXT ; MUESTRA TEXTO = true;
                        if (config_text_param.getText_Name() != null) {
                            if (config_text_param.getText_Name().length() > 0) {
                                editTextExt.setText(config_text_param.getText_Name());
                            }
                        }
                        if (config_text_param.getText_Name_Hint() != null) {
                            editTextExt.setHint(config_text_param.getText_Name_Hint());
                        }
                    } else if (akn == 0) {                            // EDITEXT; MUESTRA TEXTO = false;
                        if (config_text_param.getText_Name() != null) {
                            editTextExt.setHint(config_text_param.getText_Name());
                        }
                    }

                    break;
                case 3:
                    TextView textViewHTML = (TextView) view;
                    if (config_text_param.getText_Name() != null)
                        textViewHTML.setText(Html.fromHtml(config_text_param.getText_Name()));
                    break;
                case 4:
                    WebView webView = (WebView) view;
                    if (config_text_param.getText_Name() != null) {
                        // The HTML is loaded with a null base URL as text/html in UTF-8. The
                        // padding is applied even when there is no text to load.
                        webView.loadDataWithBaseURL(null, config_text_param.getText_Name(), "text/html", "UTF-8", null);
                    }
                    webView.setPadding(config_text_param.getPaddingLeft(), config_text_param.getPaddingTop(),
                            config_text_param.getPaddingRight(), config_text_param.getPaddingBottom());

                    break;
                case 5:
                    TextView tw = (TextView) view;
                    if (config_text_param.getText_Name() != null)
                        tw.setText(config_text_param.getText_Name());
                    break;
            }
        }
    }

}
