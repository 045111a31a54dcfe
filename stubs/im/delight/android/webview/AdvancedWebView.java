// Stand-in for Android-AdvancedWebView (im.delight.android.webview), which no registry serves: only what the
// app calls. A WebView that reports page start/finish/error and downloads to one Listener, answers file
// choosers through the host activity (onActivityResult hands the picked files back), follows the host's
// life cycle, and steps back through its history on onBackPressed().
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

/**
 * Forwards page events, main-frame errors, downloads and file choosers to one Listener and the
 * host activity. Unlike the library, it keeps no list of permitted hosts, so onExternalPageRequest
 * is never called and every link loads in this view.
 */
public class AdvancedWebView extends WebView {

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                 String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    private static final int REQUEST_CODE_FILE_PICKER = 51426;

    private WeakReference<Activity> activity = new WeakReference<>(null);
    private Listener listener;
    private ValueCallback<Uri[]> fileCallback;

    public AdvancedWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) {
                    listener.onPageStarted(url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (listener != null && request.isForMainFrame()) {
                    listener.onPageError(error.getErrorCode(), String.valueOf(error.getDescription()),
                            request.getUrl().toString());
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                Activity host = activity.get();
                if (host == null) {
                    return false;
                }
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                }
                fileCallback = callback;
                // params is ignored, so this picker never asks for several files. The library sets
                // EXTRA_ALLOW_MULTIPLE when the chooser mode is MODE_OPEN_MULTIPLE.
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                pick.setType("*/*");
                host.startActivityForResult(Intent.createChooser(pick, null), REQUEST_CODE_FILE_PICKER);
                return true;
            }
        });
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                                        long contentLength) {
                if (listener != null) {
                    listener.onDownloadRequested(url, URLUtil.guessFileName(url, contentDisposition, mimeType),
                            mimeType, contentLength, contentDisposition, userAgent);
                }
            }
        });
    }

    public void setListener(Activity activity, Listener listener) {
        this.activity = new WeakReference<>(activity);
        this.listener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTimers();
    }

    @Override
    public void onPause() {
        pauseTimers();
        super.onPause();
    }

    public void onDestroy() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        stopLoading();
        removeAllViews();
        destroy();
    }

    /** Hands files picked for a page's file input back to the page. */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE_FILE_PICKER || fileCallback == null) {
            return;
        }
        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            if (intent.getClipData() != null) {
                result = new Uri[intent.getClipData().getItemCount()];
                for (int i = 0; i < result.length; i++) {
                    result[i] = intent.getClipData().getItemAt(i).getUri();
                }
            } else if (intent.getData() != null) {
                result = new Uri[]{intent.getData()};
            }
        }
        fileCallback.onReceiveValue(result);
        fileCallback = null;
    }

    /** Goes back one page if it can; returns true when there is no page to go back to. */
    public boolean onBackPressed() {
        if (canGoBack()) {
            goBack();
            return false;
        }
        return true;
    }
}
