/*
 * Shows a full-screen dialog that links a LinkedIn account over OAuth 1.0a through the Scribe
 * library and passes the fetched profile on to ManagerInterno.OptionTabButtonActionExtends.
 * onActivityCreated checks connectivity first. If an access token and secret are already stored in
 * shared preferences, it fetches the profile on a worker thread. Otherwise LinkedInAuthTask gets a
 * request token and authorization URL and loads that URL in the WebView. The WebView client then
 * catches the "oauth" callback redirect, trades the verifier for an access token, stores it and
 * fetches the profile. The profile XML becomes JSON reshaped by toCamelCase; success reports the
 * LinkedIn network id with that JSON, failures report 0 with an empty string, and exit() then
 * dismisses. The static context must be set through setContext before the dialog is shown.
 */
package smart.resortuno.social;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;
import org.scribe.builder.ServiceBuilder;
import org.scribe.builder.api.LinkedInApi;
import org.scribe.exceptions.OAuthException;
import org.scribe.model.OAuthRequest;
import org.scribe.model.Response;
import org.scribe.model.Token;
import org.scribe.model.Verb;
import org.scribe.model.Verifier;
import org.scribe.oauth.OAuthService;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.tools.Funciones_aux;

public class LinkedinSyncDialogFragment extends DialogFragment {

    /**
     * Created in onCreateView and used only to show the LinkedIn authorization page; it is hidden
     * once the callback redirect arrives.
     */
    private WebView mWebView;
    /**
     * Built in onActivityCreated on the interactive path only; LinkedInAuthTask and the callback
     * thread both read it, so they rely on that build having happened first.
     */
    private OAuthService mService;
    /**
     * Shown while the authorization URL is fetched and the first page loads; dismissed in
     * onPageFinished or when no URL could be obtained.
     */
    private ProgressDialog pd;
    /**
     * Written by LinkedInAuthTask.doInBackground and read later by the callback thread, because
     * Scribe needs the same request token together with the verifier to issue the access token.
     */
    private Token mRequestToken;
    /**
     * Alias of this, so the anonymous Runnable, Thread and WebViewClient classes can reach the
     * dialog.
     */
    private DialogFragment me = this;
    private boolean posteado = false;
    /**
     * Static, so every instance shares the value last passed to setContext; views, preferences and
     * localized strings all come from it.
     */
    static Context context;
    /**
     * Static, so progressDialogClose can reach the dialog without an instance; it stays null until
     * progressDialogShow runs.
     */
    static ProgressDialog mDialog;

    public LinkedinSyncDialogFragment() {
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Flushing pending transactions first lets findFragmentByTag see fragments committed but
        // not yet attached.
        manager.executePendingTransactions();

        // Make sure the fragment isn't already in the FragmentManager. There
        // can be a delay between commit and it actually showing up in getFragmentManager().
        if (!TextUtils.isEmpty(tag)) {
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment != null) {
                // Removing the older fragment with the same tag, then flushing again, ensures the
                // removal is done before super.show adds this one, so two copies never stack.
                manager.beginTransaction().remove(fragment).commit();
                manager.executePendingTransactions();
            }
        }
        super.show(manager, tag);
    }

    /**
     * Writes the static field, so it affects every instance; call it before show, or onCreateView
     * dismisses the dialog at once.
     */
    public void setContext(Context newContext)
    {
        this.context = newContext;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LinearLayout linearLayout = null;  // use LinearLayout according to your need
        // With no context there is nothing to build views from, so the dialog dismisses itself and
        // returns no view; if dismiss throws, linearLayout is still null, so the result is null
        // either way.
        if(context == null)
        {
            try
            {
                me.dismiss();
                return null;
            }
            catch(Exception e)
            {
                e.printStackTrace();
                return linearLayout;
            }
        }
        // The WebView is the only child of the layout.
        linearLayout = new LinearLayout(context);
        mWebView = new WebView(context);
        linearLayout.addView(mWebView);

        // requestFeature has to run before the dialog's content is installed, which is why it sits
        // here in onCreateView. The window is then made transparent, stretched to full size and
        // dimmed behind at 0.6.
        me.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        me.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        me.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams lpWindow = getDialog().getWindow().getAttributes();
        lpWindow.dimAmount = 0.6f;
        me.getDialog().getWindow().setAttributes(lpWindow);
        me.getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        return linearLayout;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        posteado = false;

    }

    /**
     * Performs blocking network calls, so both shown callers run it on a worker thread. It builds
     * its own service without a callback URL, because only request signing is needed here.
     */
    public void getProfileWithTokens(String token, String secret){
           /*
        * after authorizing and retrieving tokens
         * we create an oauth request with detailed
         * profile fields appended to the url.
         */

        Token mToken = new Token(token, secret);
        OAuthRequest mRequest = null;

        OAuthService service = new ServiceBuilder().provider(LinkedInApi.class)
                .apiKey(ConstantesSocial.API_KEY_LINKEDIN)
                .apiSecret(ConstantesSocial.getSecretKeyLinkedin(context))
                .scope("r_basicprofile,r_emailaddress").build();

        // The field selector in the URL limits the reply to these profile fields; the reply body
        // is parsed as XML below.
        mRequest = new OAuthRequest(Verb.GET,
                "https://api.linkedin.com/v1/people/~:(id,first-name,last-name,headline,picture-url,primary-twitter-account,positions,public-profile-url,email-address)");
        // Signing with the stored token and secret adds the OAuth header; send then performs the
        // HTTP GET synchronously.
        service.signRequest(mToken, mRequest);
        Response mResponse = mRequest.send();
        JSONObject jobj = null;
        try
        {
            // A non-2xx reply is turned into a JSONException, so the same catch handles it
            // together with XML conversion errors.
            if (!mResponse.isSuccessful()) {
                throw new JSONException("HTTP " + mResponse.getCode());
            }
            // XML.toJSONObject nests the content under its root element name, which is why
            // toCamelCase looks for a "person" key.
            jobj = XML.toJSONObject(mResponse.getBody());
        }
        catch(Exception e)
        {
            e.printStackTrace();
            ManagerInterno.OptionTabButtonActionExtends( ConstantesSocial.LINKEDIN_SYNC_INFO, 0, "");
            exit();
            return;
        }

        // An error reply or a failed XML parse reports 0 above and closes the dialog without
        // sending a profile.
        jobj = LinkedinSyncDialogFragment.toCamelCase(jobj);
        // Logs the reshaped profile before it is handed on.
        Log.i("linkedin", "str login2: " + jobj.toString());

        // The success report carries the LinkedIn network id and the reshaped JSON string.
        ManagerInterno.OptionTabButtonActionExtends(ConstantesSocial.LINKEDIN_SYNC_INFO, ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN, jobj.toString());
        exit();

    }

    /**
     * Copies selected hyphenated fields from in.person into a new "person" object under camelCase
     * names. Each copy has its own try, so a field that is absent or that getString rejects is
     * simply left out. Example: {"person":{"first-name":"Ana","picture-url":"u"}} becomes
     * {"person":{"firstName":"Ana","pictureUrl":"u","picture":"u"}}.
     */
    public static JSONObject toCamelCase(JSONObject in)
    {
        JSONObject in_person2 = new JSONObject();
        JSONObject in_person = new JSONObject();
        JSONObject out = new JSONObject();

        try
        {
            // If in is null or has no "person" key, this throws, and the outer catch returns
            // {"person":""} instead.
            in_person = new JSONObject(in.get("person").toString());

            try
            {
                // Each try block below copies one field and silently skips it when the read fails.
                in_person2.put("publicProfileUrl", in_person.getString("public-profile-url"));
            }
            catch(Exception e)
            {
            };
            try
            {
                in_person2.put("lastName", in_person.getString("last-name"));
            }
            catch(Exception e)
            {
            };
            try
            {
                in_person2.put("firstName", in_person.getString("first-name"));
            }
            catch(Exception e)
            {
            };
            try
            {
                // The picture URL is written under two keys, pictureUrl and picture, from a single
                // read.
                String pic = in_person.getString("picture-url");
                in_person2.put("pictureUrl", pic);
                in_person2.put("picture", pic);
            }
            catch(Exception e)
            {
            };
            try
            {
                in_person2.put("lastName", in_person.getString("last-name"));
            }
            catch(Exception e)
            {
            };
            try
            {
                in_person2.put("id", in_person.getString("id"));
            }
            catch(Exception e)
            {
            };
            try
            {
                in_person2.put("headline", in_person.getString("headline"));
            }
            catch(Exception e)
            {
            };
            try
            {
                // email-address is renamed to plain email rather than to emailAddress.
                in_person2.put("email", in_person.getString("email-address"));
            }
            catch(Exception e)
            {
            };

            try
            {
                in_person2.put("positions", in_person.getString("positions"));
            }
            catch(Exception e)
            {
            };

            // Only reached when "person" could be read; an empty in_person2 still yields
            // {"person":{}}.
            out.put("person", in_person2);
        }
        catch(Exception e)
        {
            try
            {
                // On the fallback path, "person" holds an empty string instead of an object.
                out.put("person", "");
            }
            catch (JSONException ex)
            {
                ex.printStackTrace();

            }
            e.printStackTrace();
        }


        return out;
    }

    /**
     * Parses an XML reply with XMLParser, reads update-key from the first "update" element and
     * logs it. Any exception thrown while parsing or reading leads to ShowMessageKO instead of
     * ShowMessageOK.
     */
    public void ParsearInfo(String xml) {
        try {
            XMLParser parser = new XMLParser();
            Document doc = parser.getDomElement(xml);

            NodeList nl = doc.getElementsByTagName("update");

            Element e = (Element) nl.item(0);
            Log.d("LINKEDIN","LA KEY ES: "+parser.getValue(e, "update-key"));
            ShowMessageOK();
        }
        catch(Exception e)
        {
            ShowMessageKO();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs after the activity exists, so me.getActivity() can be used for connectivity checks and
     * dialogs. When Funciones_aux.NoHayConexion returns true, the dialog dismisses itself and
     * AlertaConnection is shown instead.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!Funciones_aux.NoHayConexion(me.getActivity())) {

              /*
             * Check if we already have tokens.
               * If we do, skip the authentication
               * and pass them to getProfileWithTokens.
               */

            SharedPreferences prefs = context.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN,
                    Context.MODE_MULTI_PROCESS);
            // The empty-string defaults make a missing key show up as length 0 in the check below.
            final String accessToken = prefs.getString(
                    ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN, "");
            final String accessSecret = prefs.getString(
                    ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET, "");

            Log.d("LINKEDIN", "prefs access_token present: " + (accessToken.length() > 0));
            Log.d("LINKEDIN", "prefs access_secret present: " + (accessSecret.length() > 0));

            // Both values are required to skip authorization; if either is empty, the full browser
            // flow runs again.
            if (accessToken.length() > 0 && accessSecret.length() > 0) {
                // getProfileWithTokens does network I/O, which Android does not allow on the main
                // thread, so it runs on a new thread.
                new Thread() {
                    public void run() {
                        try {
                            getProfileWithTokens(accessToken, accessSecret);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Catches failures thrown outside getProfileWithTokens' own try, such
                            // as errors from the signed request's send, and reports them as 0.
                            ManagerInterno.OptionTabButtonActionExtends(ConstantesSocial.LINKEDIN_SYNC_INFO, 0, "");
                            exit();
                        }
                    }
                }.start();
            } else {
                pd = new ProgressDialog(me.getActivity());
                pd.setMessage(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"));
                pd.setCanceledOnTouchOutside(false);

                mService = new ServiceBuilder()
                        .provider(LinkedInApi.class)
                        .apiKey(ConstantesSocial.API_KEY_LINKEDIN)
                        .apiSecret(ConstantesSocial.getSecretKeyLinkedin(me.getActivity()))
                        .callback("oauth://linkedin")
                        .scope("r_basicprofile,r_emailaddress")
                        .build();

                pd.show();
                // The dialog stays empty under pd until onPostExecute loads the authorization URL.
                new LinkedInAuthTask().execute();
            }
        }
        else
        {
            try
            {
                // Any exception from dismissing is ignored, so the connection alert is still
                // shown.
                me.dismiss();
            }
            catch(Exception e)
            {

            }
            AlertaConnection();
        }
    }


    /**
     * Gets the request token and authorization URL off the UI thread, then loads the URL into the
     * WebView on the UI thread in onPostExecute.
     */
    private class LinkedInAuthTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
	            /*
                 * The real authorization from Linkedin happens here.
	             */

            String url = null;
            try {
                mRequestToken = mService.getRequestToken();
                url = mService.getAuthorizationUrl(mRequestToken);
            } catch (OAuthException e) {
                e.printStackTrace();
            }

            return url;
        }

        @Override
        protected void onPostExecute(String result) {
            // The client is installed before loadUrl, so the very first redirect is already
            // intercepted.
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                   super.shouldOverrideUrlLoading(view, url);
                   // Only the callback redirect is handled here; the method returns false for
                   // every URL, so the WebView still handles loading each one itself.
                   if(url.startsWith("oauth"))
                   {
                        mWebView.setVisibility(View.GONE);
                        // Exchanging the verifier for an access token is a network call, so it
                        // runs on a separate thread.
                        Thread t = new Thread() {


                             public void run() {
                                 try
                                 {
                                     if (!Funciones_aux.NoHayConexion(me.getActivity()))
                                     {
                                         Uri uri = Uri.parse(url);
                                         // LinkedIn appends oauth_verifier to the callback URL;
                                         // together with mRequestToken it lets Scribe issue the
                                         // access token.
                                         String oauth_verifier = uri.getQueryParameter("oauth_verifier");
                                         Verifier verifier = new Verifier(oauth_verifier);

                                            /*
                                              * we save the access token and access token secret
                                              * in the apps shared preferences for later use
                                              */
                                         Token accessToken = mService.getAccessToken(mRequestToken, verifier);

                                         Intent intent = new Intent();
                                         intent.putExtra(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN, accessToken.getToken());
                                         intent.putExtra(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET, accessToken.getSecret());
                                         // Storing the token and secret lets the next sync skip
                                         // the browser flow through the check in
                                         // onActivityCreated.
                                         SharedPreferences pref = context.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);
                                         SharedPreferences.Editor editor = pref.edit();
                                         editor.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN, accessToken.getToken());
                                         editor.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET, accessToken.getSecret());
                                         // commit writes synchronously, so the tokens are saved
                                         // before the profile is fetched.
                                         editor.commit();

                                         Log.d("LINKEDIN", "tokens received");

                                         getProfileWithTokens(accessToken.getToken(), accessToken.getSecret());

                                     }
                                     else
                                     {
                                         try
                                         {
                                             // As in onActivityCreated, a failed dismiss is
                                             // ignored so the connection alert still appears.
                                             me.dismiss();
                                         }
                                         catch(Exception e)
                                         {

                                         }
                                         AlertaConnection();
                                     }
                                 }
                                 catch(Exception e)
                                 {
                                    e.printStackTrace();
                                    // Any failure in the exchange or the profile fetch is reported
                                    // as 0 and closes the dialog.
                                    ManagerInterno.OptionTabButtonActionExtends(ConstantesSocial.LINKEDIN_SYNC_INFO, 0, "");
                                    exit();
                                 }
                             }
                         };
                         t.start();
                   }
                  return false;
                }

                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Runs after every page load, which removes the progress dialog once the
                    // authorization page is visible.
                    pd.dismiss();
                }
            });

            // No authorization URL means the request token step failed, so the failure is reported
            // and the dialog closes instead of loading a page.
            if (result == null) {
                pd.dismiss();
                ManagerInterno.OptionTabButtonActionExtends(ConstantesSocial.LINKEDIN_SYNC_INFO, 0, "");
                exit();
                return;
            }
            mWebView.loadUrl(result);
        }
    }

    /**
     * Can be called from a worker thread, since it posts to the UI thread. It dismisses this
     * dialog, then shows an AlertSR1 with the SHARED_WALL_ERROR text and one button keyed "1".
     */
    public void ShowMessageKO()
    {
        me.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                try
                {
                    me.dismiss();
                }
                catch(Exception e)
                {

                }

                // The alert is built through MenuManager.getMe() instead of this dialog's context,
                // so it works after the dismiss above.
                AlertSR1 msg = new AlertSR1();

                try
                {
                    TreeMap<String, String> buttons = new TreeMap<String, String>();
                    buttons.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));

                    msg.init(
                            MenuManager.getMe(),
                            ManagerInterno.TIPO_POUP_OK_GENERIC,
                            Utils.getNameComplex(),
                            Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SHARED_WALL_ERROR"),
                            0,
                            0,
                            buttons);

                    msg.show(MenuManager.getMeFragmentManager(),"alert_dialog");

                }
                catch(Exception e)
                {

                }
            }
        });
    }

    /**
     * Same steps as ShowMessageKO but with the SHARED_WALL_OK text; any exception while building
     * or showing the alert is ignored.
     */
    public void ShowMessageOK()
    {
        me.getActivity().runOnUiThread(new Runnable() {
            public void run()
            {
                try
                {
                    dismiss();
                }
                catch(Exception e)
                {

                }

                try
                {
                    AlertSR1 msg = new AlertSR1();
                    TreeMap<String, String> buttons = new TreeMap<String, String>();
                    buttons.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
                    msg.init(
                            MenuManager.getMe(),
                            ManagerInterno.TIPO_POUP_OK_GENERIC,
                            Utils.getNameComplex(),
                            Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SHARED_WALL_OK"),
                            0,
                            0,
                            buttons);

                    msg.show(MenuManager.getMeFragmentManager(),"alert_dialog");
                }
                catch(Exception e)
                {
                    
                }
            }
        });
    }

    /**
     * Posts dismiss to the UI thread, so the worker threads that finish the OAuth flow can close
     * the dialog; a failing dismiss is ignored.
     */
    public void exit(){
        me.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                try
                {
                    dismiss();
                }
                catch(Exception e)
                {

                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The result is stored in the static mDialog, so a later progressDialog call replaces the one
     * progressDialogClose reaches.
     */
    public void progressDialogShow(){

        mDialog = new ProgressDialog(me.getActivity(),R.style.DialogTransparenteHolo);
        mDialog.setIndeterminate(true);
        mDialog.show();
    }

    /**
     * If progressDialogShow never ran, mDialog is null; the NullPointerException is caught and
     * printed.
     */
    public static void progressDialogClose(){
        try {
            if(mDialog.isShowing())
                mDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static and built from MenuManager.getMe(), so it works after this dialog has been dismissed.
     * It shows a toast-type AlertSR1 with no title, the NO_CONNECTION text and an empty button
     * map.
     */
    public static void AlertaConnection()
    {
        try
        {
            AlertSR1 msg = new AlertSR1();
            TreeMap<String, String> buttons = new TreeMap<String, String>();

            msg.init(
                    MenuManager.getMe(),
                    ManagerInterno.TIPO_POUP_TOAST_GENERIC,
                    "",
                    Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"),
                    0,
                    2,
                    buttons);

            msg.show(MenuManager.getMeFragmentManager(),"alert_dialog");
        }
        catch(Exception e)
        {

        }
    }


}
