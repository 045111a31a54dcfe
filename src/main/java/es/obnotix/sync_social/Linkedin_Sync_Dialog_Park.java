/*
 * Fetches a LinkedIn member's profile inside a full-screen DialogFragment and hands it to
 * Gestion_Fragment.OptionTabButtonActionExtends under LINKEDIN_SYNC_INFO. onActivityCreated reads
 * a saved access token and secret from shared preferences; with both present a worker thread calls
 * getProfileWithTokens, otherwise LinkedInAuthTask gets a request token and loads LinkedIn's
 * authorization page into the WebView. When that page redirects to the oauth callback, the
 * verifier is exchanged for an access token, which is saved and then used the same way. Failures
 * report id 0 with an empty string, and exit closes the dialog. setContext has to run before the
 * dialog is shown, because onCreateView dismisses the dialog when the static context is null.
 */
package es.obnotix.sync_social;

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

import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.gestion_fragments.Gestion_Fragment;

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

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.social.XMLParser;
import smart.resortuno.tools.Funciones_aux;

import smartresortuno.library.R;

/**
 * Diálogo que autentica con LinkedIn por OAuth y sincroniza los datos del perfil.
 */
public class Linkedin_Sync_Dialog_Park extends DialogFragment{

    /**
     * Holds this fragment so that the anonymous threads, runnables and WebView client can reach
     * it.
     */
    private DialogFragment me = this;
	private WebView mWebView;	
	/**
	 * Static, so one value is shared by every instance; setContext writes it and onCreateView,
	 * onActivityCreated and the token code read it.
	 */
	static Context context;
	private boolean posteado = false;

	public void show(FragmentManager manager, String tag) 
	{
		// Flushes queued transactions so findFragmentByTag also sees a dialog whose show is still
		// pending, and the old one can be removed before a second copy is added under the same
		// tag. A null or empty tag skips the lookup.
		manager.executePendingTransactions();
		if(!TextUtils.isEmpty(tag))
		{
			Fragment frag = manager.findFragmentByTag(tag);
			if (frag != null) 
			{
				manager.beginTransaction().remove(frag).commit();
				manager.executePendingTransactions();
			}
		}
		super.show(manager, tag);
	}
	
	public void setContext(Context context){
		// Writes the static field, so the last context set applies to every instance.
		this.context = context;
	}

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Nothing can be built without a context, so the dialog closes itself and returns no view.
		if(context == null)
		{
			try
			{
				me.dismiss();
				return null;
			}
            catch (Exception e){e.printStackTrace();return null;}
		}

		LinearLayout linearLayout = new LinearLayout(context);
		// LinkedInAuthTask later installs the WebView client and loads the authorization URL into
		// this view.
		mWebView = new WebView(context);
		
		linearLayout.addView(mWebView);
		/** No mostramos titulo **/
		me.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE); 
		// The zero colour gives a fully transparent window background, and the layout makes the
		// dialog fill the screen.
		me.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));            
        me.getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        
        /** Agregando tonalidad al fondo **/
        WindowManager.LayoutParams _PARAMETROS = getDialog().getWindow().getAttributes();
		// The 0.6 dim only takes effect because FLAG_DIM_BEHIND is added below.
		_PARAMETROS.dimAmount = 0.6f;
		me.getDialog().getWindow().setAttributes(_PARAMETROS);
        me.getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		return linearLayout;
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {	
        super.onCreate(savedInstanceState);
        posteado = false;
    }
    
    //obtenemos los datos del tag 'person'
    public void getProfileWithTokens(String mToken, String mSecret) {
	      // Builds a service without a callback, because only request signing is needed here. send
	      // blocks on the calling thread, so callers run this method off the main thread.
	      Token mAccessToken = new Token( mToken, mSecret );
	      
	      OAuthService mService = new ServiceBuilder().provider( LinkedInApi.class )
	                                                  .apiKey( ConstantesSocial.API_KEY_LINKEDIN )
	                                                  .apiSecret( ConstantesSocial.getSecretKeyLinkedin(context) )
	                                                  .scope("r_basicprofile,r_emailaddress").build();
	      
	      // The request runs on the calling thread, which is a worker thread, either the one
	      // started from onActivityCreated or the one after the OAuth redirect.
	      OAuthRequest request = new OAuthRequest(Verb.GET, "https://api.linkedin.com/v1/people/~:(id,first-name,last-name,headline,picture-url,primary-twitter-account,positions,public-profile-url,email-address)");
	      mService.signRequest( mAccessToken, request );
	      Response response = request.send();

          JSONObject xmlJSONObj = null;

          // LinkedIn answers in XML, which is converted to JSON here. If parsing fails, the
          // listener receives id 0 and an empty string, and the dialog closes.
          try{xmlJSONObj = XML.toJSONObject(response.getBody());}
          catch (Exception e){e.printStackTrace();Gestion_Fragment.OptionTabButtonActionExtends(ConstantesSocial.LINKEDIN_SYNC_INFO, 0, "");exit();return;}

          //Parseamos el JSonObject a camelCase
          JSONObject _Objeto = toCamelCase(xmlJSONObj);
	      // On success the LinkedIn network id and the reshaped JSON text are passed on, then exit
	      // closes the dialog from the UI thread.
	      Gestion_Fragment.OptionTabButtonActionExtends(ConstantesSocial.LINKEDIN_SYNC_INFO, ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN, _Objeto.toString());
	      exit();
    }

    /**
     * Parseamos el JSONObject pasado a camelCase, también añadimos otros campos por compatibilidad.
     *
     * @param _JsonObject JSONObject con el tag 'person'
     * @return JsonObject en camelCase.
     */
    public static JSONObject toCamelCase(JSONObject _JsonObject) {

        JSONObject json = new JSONObject();
        JSONObject jsonReturn = new JSONObject();
        Log.i("linkedin", "str login2---------------------: " + _JsonObject.toString());

        try
        {
            // A missing "person" key jumps to the outer catch, which returns {"person":""}. Each
            // field below sits in its own try, so a missing key drops only that field. For
            // example, {"person":{"first-name":"X","email-address":"y"}} becomes
            // {"person":{"firstName":"X","email":"y"}}.
            JSONObject person = new JSONObject(_JsonObject.get("person").toString());
            try {json.put("publicProfileUrl", person.getString("public-profile-url"));} catch (Exception ex){}
            try {json.put("lastName", person.getString("last-name"));} catch (Exception ex){}
            try {json.put("firstName", person.getString("first-name"));} catch (Exception ex){}
            try {
                // The picture URL is stored under both pictureUrl and picture.
                json.put("pictureUrl", person.getString("picture-url"));
                json.put("picture", person.getString("picture-url"));
            } catch (Exception ex){}
            try {json.put("lastName", person.getString("last-name"));} catch (Exception ex){}
            try {json.put("id", person.getString("id"));} catch (Exception ex){}
            try {json.put("headline", person.getString("headline"));} catch (Exception ex){}
            try {json.put("email", person.getString("email-address"));} catch (Exception ex){}
            try {json.put("positions", person.getString("positions"));} catch (Exception ex){}
            jsonReturn.put("person", json);
        }
        catch (Exception ex) {try {jsonReturn.put("person", "");} catch (JSONException e) {e.printStackTrace();}ex.printStackTrace();}
        return jsonReturn;
    }

	public void ParsearInfo(String str)
	{
		try
		{
			XMLParser parser = new XMLParser();
			// Parses the text into a DOM and takes the first update element. An empty list still
			// ends in ShowMessageOK, because item(0) returns null and casting null succeeds. Only
			// an exception leads to ShowMessageKO.
			Document doc = parser.getDomElement(str); // getting DOM element 
			NodeList nl = doc.getElementsByTagName("update");

			Element e = (Element) nl.item(0);
			ShowMessageOK();
		}
		catch(Exception e){ShowMessageKO();}
	}

	public void ShowMessageOK(){
		
	}

	public void ShowMessageKO(){
			
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
	    super.onActivityCreated(savedInstanceState);
	    
	    if (!Funciones_aux.NoHayConexion(me.getActivity()))
	    {
	    	// MODE_PRIVATE is 0, so the sum equals the MODE_MULTI_PROCESS flag alone.
	    	SharedPreferences prefs = context.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS + Context.MODE_PRIVATE );

	        final String accessToken = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN, "");
	        final String accessSecret = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET, "");
	        
	        // The empty-string defaults make a missing token or secret fall through to the web
	        // login. Both values must be non-empty to reuse the saved session.
	        if(accessToken.length() > 0 && accessSecret.length() > 0){
	        	// The profile request is network I/O, which Android does not allow on the main
	        	// thread, so it runs on a new thread. Any exception reports id 0 and closes the
	        	// dialog.
	        	new Thread(){
	        		@Override
	        		public void run() {
	        			try{
	        				getProfileWithTokens(accessToken, accessSecret);
	        			}catch (Exception e){e.printStackTrace();Gestion_Fragment.OptionTabButtonActionExtends(ConstantesSocial.LINKEDIN_SYNC_INFO, 0, "");exit();}
	        		}
	        	}.start();
	    	}else{
		    	// The progress dialog stays up until the authorization page finishes loading or
		    	// the request token fails.
		    	pd = new ProgressDialog(me.getActivity());
		    	pd.setMessage(Funciones_Utilidades.Obtener_String_Key(context, "LOADING")); 
			  	pd.setCanceledOnTouchOutside(false);

		    	mService = new ServiceBuilder()
										 .provider(LinkedInApi.class)
										 .apiKey(ConstantesSocial.API_KEY_LINKEDIN)
										 .apiSecret(ConstantesSocial.getSecretKeyLinkedin(context))
										 .callback("oauth://linkedin")
										 .scope("r_basicprofile,r_emailaddress")
										 .build();
			    
				pd.show();

		        // pd and mService are assigned before execute because the task reads both.
		        new LinkedInAuthTask().execute();
	    	}
	    }else{
	    	// With no connection, the dialog closes and the shared no-connection alert is shown
	    	// instead.
	    	try{me.dismiss();}catch(Exception e){}
	    	AlertaConnection();
	    }
	}
	
	private OAuthService mService;
	/**
	 * Written in doInBackground and read again after the redirect, where it is exchanged with the
	 * verifier for the access token.
	 */
	private Token mRequestToken;
	private ProgressDialog pd;

    private class LinkedInAuthTask extends AsyncTask<Void, Void, String>{
		@Override
		protected String doInBackground(Void... params) {
		    try {     
				// Getting the request token is a network call, so it runs in doInBackground. An
				// OAuthException yields a null URL, which onPostExecute treats as failure.
				mRequestToken = mService.getRequestToken();				
				String url = mService.getAuthorizationUrl(mRequestToken);
				return url;
			} catch (OAuthException e) {
				e.printStackTrace();
				return null;
			}
		}
		
		@Override
		protected void onPostExecute(final String url) {
			// Without an authorization URL, the dialog closes the progress indicator, reports id 0
			// and dismisses itself.
			if (url == null) {
				pd.dismiss();
				Gestion_Fragment.OptionTabButtonActionExtends(ConstantesSocial.LINKEDIN_SYNC_INFO, 0, "");
				try{me.dismiss();}catch(Exception e){}
				return;
			}
			mWebView.setWebViewClient(new WebViewClient(){
				@Override
				public boolean shouldOverrideUrlLoading(WebView webView,String _URL) {
					
					super.shouldOverrideUrlLoading(webView, _URL);
		            // Only the callback redirect starts the token exchange. The WebView is hidden
		            // and the exchange runs on a new thread. Returning false lets the WebView go
		            // on loading every URL, including this one.
		            if (_URL.startsWith("oauth")) 
		            {
			            mWebView.setVisibility(View.GONE);
		            	new Thread(){
		        			@Override
		        			public void run() {
		        		    	try {
		        			    	if(!Funciones_aux.NoHayConexion(me.getActivity()))
		        			    	{
		    			            	Uri uri = Uri.parse(_URL);
				            			String str = uri.getQueryParameter("oauth_verifier");
				            		    final Verifier v = new Verifier(str);
		        			    		final Token accessToken = mService.getAccessToken(mRequestToken, v);
		    		            		final Intent intent = new Intent();
		    		            		intent.putExtra(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN, accessToken.getToken());
		    		            		intent.putExtra(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET, accessToken.getSecret());
		        			    		
		        			    		// The token and secret are saved so that the next
		        			    		// onActivityCreated takes the saved-token path and skips
		        			    		// the web login.
		        			    		SharedPreferences.Editor editor = context.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN
						        			          , Context.MODE_MULTI_PROCESS + Context.MODE_PRIVATE ).edit();
			                		    editor.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN, accessToken.getToken());
			                		    editor.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET, accessToken.getSecret());
			                		    // commit writes synchronously, which is acceptable here
			                		    // because this runs on a worker thread.
			                		    editor.commit();
			                		    
			                		    try{
			                		    	getProfileWithTokens(accessToken.getToken(), accessToken.getSecret());
			                		    }catch (Exception e){e.printStackTrace();Gestion_Fragment.OptionTabButtonActionExtends(ConstantesSocial.LINKEDIN_SYNC_INFO, 0, "");exit();} 
		        			    	}else{
		        			    		try{me.dismiss();}catch(Exception e){}
		        			    		AlertaConnection();
		        			    	}
		        		    	}
		        		    	catch(Exception e){
		        		    		// Errors from parsing the URL or exchanging the token land
		        		    		// here and report id 0 with an empty string.
		        		    		e.printStackTrace();Gestion_Fragment.OptionTabButtonActionExtends(ConstantesSocial.LINKEDIN_SYNC_INFO, 0, "");
		        		    	}
		        			}
		        		}.start();
		            } 
		            return false;
				}
				
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);

					// Runs after every page load. The first call hides the progress shown in
					// onActivityCreated.
					pd.dismiss();
				}
			});

			mWebView.loadUrl(url);
		}
    }
    
    @Override
    public void onStart() {
    	super.onStart();
    }
    
    @Override
	public void onStop() {
		super.onStop();
	}	
    
    public void exit(){
        // Callers are worker threads, so dismiss is posted to the UI thread. Any error from
        // dismissing an already closed dialog is ignored.
        me.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{me.dismiss();}catch(Exception e){}
            }
        });
    }
    
	public void progressDialogShow()
	{
		// Stored in the static mDialog, so the static progressDialogClose can reach it without an
		// instance.
		mDialog = new ProgressDialog(me.getActivity(), R.style.DialogTransparenteHolo);
		mDialog.setIndeterminate(true);
		mDialog.show();
	}

	public static void progressDialogClose()
	{
		try
		{
			// If progressDialogShow never ran, mDialog is null. The resulting exception is caught
			// and only printed.
			if(mDialog.isShowing())
			{
				mDialog.dismiss();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	static ProgressDialog mDialog;

	
	public static void AlertaConnection()
	{
		try
		{
			// Uses Activity_Principal.getMe() and its fragment manager instead of this fragment,
			// so the alert can still appear after this dialog has been dismissed. The
			// NO_CONNECTION text is looked up by key, the parameter map is empty, and any
			// exception is silently dropped.
			AlertSR1 _INSTANCIA_DIALOG_WARNING = new AlertSR1();
			TreeMap<String, String> _PARAMETROS_DIALOG = new TreeMap<String, String>();

			_INSTANCIA_DIALOG_WARNING.init(Activity_Principal.getMe(),  ManagerInterno.TIPO_POUP_TOAST_GENERIC, "", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "NO_CONNECTION"), 0, 2, _PARAMETROS_DIALOG);
			_INSTANCIA_DIALOG_WARNING.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");
		}

		catch (Exception excepcion) 
		{
		}
	}	
}
