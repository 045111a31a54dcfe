package es.obnotix.parkparquesreunidos.function;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

/**
 * WebView for pages with embedded video: JavaScript is on (the players need it) and a
 * VideoEnabledWebChromeClient shows the videos full screen.
 */
public class VideoEnabledWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public VideoEnabledWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }
}
