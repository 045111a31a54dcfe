/*
 * Shows a full-screen dialog that posts a share (comment, title, description, link, picture) to
 * LinkedIn on the user's behalf. A caller first sets the static context and share fields through
 * setContext and setInfo, then shows the dialog. When the activity is created, the connectivity
 * check runs and a token pair is read from shared preferences. If both values are present,
 * getProfileWithTokens posts directly on a worker thread. Otherwise LinkedInAuthTask fetches a
 * request token and loads the authorization page in the WebView, and the "oauth" redirect is
 * exchanged for an access token, stored, and used for the same post. The response is parsed by
 * ParsearInfo, which shows a success or error alert on the UI thread.
 */
package smart.resortuno.social;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import org.apache.commons.lang.StringEscapeUtils;

public class LinkedinLoginDialogFragment extends DialogFragment{

	private WebView mWebView;
	/**
	 * Gives the anonymous Runnables, threads and WebViewClient below a direct handle on this
	 * fragment for dismiss() and getActivity().
	 */
	private DialogFragment me = this;
	private boolean posteado = false;
	
    /**
     * Built only on the authorization path, and shared with the WebViewClient, which needs the
     * same service and mRequestToken to exchange the verifier.
     */
    private OAuthService mService;
    private Token mRequestToken;
    /**
     * Spinner shown while the authorization page loads; it is dismissed in onPageFinished or when
     * no authorization URL was obtained.
     */
    private ProgressDialog pd;
    /**
     * Static, so the dialog and context are shared by every instance of this fragment.
     */
    static ProgressDialog mDialog;
    static Context context;
    /**
     * Static share fields written by setInfo and read by getProfileWithTokens; they persist across
     * instances until overwritten.
     */
    private static String Picture = "";
    private static String Name = "";
    private static String Description = "";
    private static String Link = "";
    private static String Caption = "";
    
	/**
	 * Used as submitted-url whenever the escaped Link is empty, so the payload always carries a
	 * URL.
	 */
	public final static String urlDefecto="http://www.hotel-portal.example";



	@Override
	public void show(FragmentManager manager, String tag) {
		// Flushes pending transactions so a dialog added earlier under the same tag is visible to
		// findFragmentByTag and removed before this one is shown.
		manager.executePendingTransactions();
		
		   if (!TextUtils.isEmpty(tag)){
		        Fragment fragment = manager.findFragmentByTag(tag);
		        if(fragment!=null)
		        {
		            manager.beginTransaction().remove(fragment).commit();
		            manager.executePendingTransactions();
		        }
		    }
		
		super.show(manager, tag);
	}

	
	public void setContext(Context c){
		context = c;
	}
	
	/**
	 * Each key is read in its own try, so a missing key is skipped and keeps the value from an
	 * earlier call; for example {"name":"A"} changes only Name. Invalid JSON leaves all five
	 * fields unchanged.
	 */
	public void setInfo(String info){

		try {
			JSONObject json_data = new JSONObject(info);
			try{
				Name = json_data.getString("name");
			} catch(Exception ex){
			}
	
			try{
				Caption = json_data.getString("caption");
			} catch(Exception ex){
			}
			try{
				Description = json_data.getString("description");
			} catch(Exception ex){
			}
			try{
				Link = json_data.getString("link");
			} catch(Exception ex){
			}
	
			try{
				Picture = json_data.getString("picture");
			} catch(Exception ex){
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		
	}

	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		
		LinearLayout layout = null;
		// Without a context set by setContext, no view can be built, so the dialog is dismissed
		// and a null view returned.
		if(context == null){
			try{
				me.dismiss();
				return layout;

			} catch(Exception ex){
				ex.printStackTrace();
				return layout;
			}
		}
		
		  layout = new LinearLayout(context);
		  mWebView = new WebView(context); 
		  layout.addView(mWebView);
		  
		  // requestFeature has to run before the dialog's content is set, which DialogFragment
		  // does after onCreateView returns.
		  me.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		  me.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		  me.getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		  WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
		  // Together with FLAG_DIM_BEHIND, darkens the screen behind the dialog to 60 percent.
		  lp.dimAmount=0.6f;
		  me.getDialog().getWindow().setAttributes(lp);
		  me.getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		  
        return layout;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
	}
	
	/**
	 * Posts the share with an existing access token pair. It blocks on the network, so both
	 * callers run it on a worker thread, while the progress dialog calls post to the UI thread.
	 */
	public void getProfileWithTokens(String accessToken, String accessSecret){
		progressDialogShow();
		try {
			Token mAccessToken = new Token(accessToken, accessSecret);
			// Builds its own service from the API key and secret, because on the stored-token path
			// mService is never created.
			OAuthService service = new ServiceBuilder()
			.provider(LinkedInApi.class)
			.apiKey(ConstantesSocial.API_KEY_LINKEDIN)
			.apiSecret(ConstantesSocial.getSecretKeyLinkedin(context)).build();
			OAuthRequest oRequest = new OAuthRequest(
					Verb.POST,
					"https://api.linkedin.com/v1/people/~/shares"
					);
			// Escaping keeps characters such as &, < and > in the share text from breaking the XML
			// payload.
			String comment= StringEscapeUtils.escapeXml(LinkedinLoginDialogFragment.Caption);
			String title=StringEscapeUtils.escapeXml(LinkedinLoginDialogFragment.Name);
			String description=StringEscapeUtils.escapeXml(LinkedinLoginDialogFragment.Description);
			String url = StringEscapeUtils.escapeXml(LinkedinLoginDialogFragment.Link);
			String picture = StringEscapeUtils.escapeXml(LinkedinLoginDialogFragment.Picture);
			
			// Empty elements are omitted except submitted-url. With Caption "Hi" and every other
			// field empty, the result is
			// <share><comment>Hi</comment><content><submitted-url>…default…</submitted-url></content>
			// followed by the visibility block.
			String payload = "<share>";
			if((comment != null)  && comment.length()>0)
				payload = payload.concat("<comment>"+comment+"</comment>");
			payload = payload.concat("<content>");
			
			if((title != null)  && title.length()>0)
				payload = payload.concat("<title>"+title+"</title>");
			if((description != null)  && description.length()>0)
				payload = payload.concat("<description>"+description+"</description>");
			if((url != null)  && url.length()>0){
				payload = payload.concat("<submitted-url>"+url+"</submitted-url>");
			} else 				payload = payload.concat("<submitted-url>"+urlDefecto+"</submitted-url>");
			if((picture != null)  && picture.length()>0)
				payload = payload.concat("<submitted-image-url>"+picture+"</submitted-image-url>");
			
			payload = payload.concat("</content> <visibility> <code>anyone</code> </visibility></share>");
			
			Log.d("LINKEDIN", "envio linkedin: "+ payload);
			
			oRequest.addPayload(payload);
			oRequest.addHeader("Content-Type", "text/xml;charset=UTF-8");
      		
			// Signs the request with the consumer key and secret plus the access token; it has to
			// run after the payload and header are added.
			service.signRequest(mAccessToken, oRequest);
			
			Response oResponse;
    		
            try {
                    // A failure in send or in reading the body only closes the progress dialog; no
                    // alert is shown in that case.
                    oResponse = oRequest.send();
                    ParsearInfo(oResponse.getBody());
                    Log.d("LINKEDIN", "EL RESULTADO DE LA PETICION LINKEDIN ES: " +oResponse.getBody());                 
                    progressDialogClose();
          } catch (Exception e) {
                  e.printStackTrace();
                  progressDialogClose();
          }
  } catch (Exception e) {
          e.printStackTrace();
          progressDialogClose();
  }
}

	
	/**
	 * Shows the success alert if the response parses and the first update element yields an
	 * update-key, whatever its value. Any exception along the way shows the error alert instead.
	 */
	public void ParsearInfo(String aux){
    	try{
        	XMLParser parser = new XMLParser();
        	Document doc = parser.getDomElement(aux); // getting DOM element
        	NodeList nl = doc.getElementsByTagName("update");
        	Element e = (Element) nl.item(0);
        	String type = parser.getValue(e, "update-key");
        	Log.d("LINKEDIN", "LA KEY ES: " + type);
        	ShowMessageOK();
        	
        	
    	} catch(Exception ex){
    		ShowMessageKO();
    	}

    	
    }

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
 
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Matches onCreateView, which already dismissed the dialog when no context was set.
		if(context == null)
			return;
		
		if(!Funciones_aux.NoHayConexion(me.getActivity())){
		       SharedPreferences settings = context.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);  
				String access_token = settings.getString("access_token", "");
				String access_secret = settings.getString("access_secret", "");
			// Both values must be non-empty to skip authorization; the post then runs on a new
			// thread because it blocks on the network.
			if((access_token.length()>0) && (access_secret.length()>0)){
				new Thread(){
					public void run(){
						getProfileWithTokens(access_token,access_secret);
					}
				}.start();
				
			}
			else {
       // No stored token pair, so the user must authorize through the web page first.
       pd = new ProgressDialog(me.getActivity());
       pd.setMessage(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"));
       pd.setCanceledOnTouchOutside(false);

       // Servicio OAuth de LinkedIn (scribe); el scope son los permisos necesarios para hacer el share.
       mService = new ServiceBuilder()
               .provider(LinkedInApi.class)
               .apiKey(ConstantesSocial.API_KEY_LINKEDIN)
               .apiSecret(ConstantesSocial.getSecretKeyLinkedin(me.getActivity()))
               .callback("oauth://linkedin")
               .scope("r_basicprofile")
               .scope("w_share")
               .build();  
       pd.show();
       // The request-token fetch is network work, so it runs in the task's background step.
       new LinkedInAuthTask().execute();
			}
		}else{
			try{
				me.dismiss();
			}catch(Exception e){}
			AlertaConnection();
			
		}
	}
	
	private class LinkedInAuthTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
                try {
                        // Kept in the field because the access-token exchange in the WebViewClient
                        // needs this same request token.
                        mRequestToken = mService.getRequestToken();
                        return mService.getAuthorizationUrl(mRequestToken);
                } catch (OAuthException e) {
                        e.printStackTrace();
                        return null;
                }
        }
       
        @Override
        protected void onPostExecute(String authUrl) {
        	// Null means getting the request token raised an OAuthException, so the spinner is
        	// closed and the error alert shown.
        	if(authUrl == null){
        		pd.dismiss();
        		ShowMessageKO();
        		return;
        	}
        	mWebView.setWebViewClient(new WebViewClient() {
        		  @Override
        		  public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        		    super.shouldOverrideUrlLoading(view, url);
        		    if(url.startsWith("oauth")){
        		        	  mWebView.setVisibility(View.GONE);
        		      
        		      
        		      new Thread(){
        		        public void run(){
        		        	
        		        	if(!Funciones_aux.NoHayConexion(me.getActivity())){
        		        	
        		            try{
        		            Uri uri = Uri.parse(url);
        		            // The verifier from the redirect's query string, together with
        		            // mRequestToken, is exchanged for the access token.
        		            String oauthVerifier = uri.getQueryParameter("oauth_verifier");
        		            Verifier mVerifier = new Verifier(oauthVerifier);
        		            Token mAccessToken = mService.getAccessToken(mRequestToken, mVerifier);
        		            
        		            Intent returnIntent = new Intent();
        		            returnIntent.putExtra(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN, mAccessToken.getToken());
        		            returnIntent.putExtra(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET, mAccessToken.getSecret());
        		            
        		            // Saves the token pair in the preferences file that onActivityCreated
        		            // reads, committing synchronously on this worker thread.
        		            SharedPreferences sharedPref = context.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);
        		            SharedPreferences.Editor editor = sharedPref.edit();
        		            editor.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN,mAccessToken.getToken());
        		            editor.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET, mAccessToken.getSecret());
        		            editor.commit();
        		            
        		            // Posts the share straight away on this same worker thread.
        		            getProfileWithTokens(mAccessToken.getToken(),mAccessToken.getSecret());
        		            } catch (Exception e) {
        		            	e.printStackTrace();
        		            	ShowMessageKO();
        		            }
        		            
        		            
        		        	} else {
        		        				try{
        		        					me.dismiss();
        		        					
										} catch (Exception e) {
												}
									AlertaConnection();
		        		        	
        		        	}
        		            
        		        };
        		      }.start();
        		      
        		    }
        		    return false;
        		  }
        		  
        		  @Override
        		    public void onPageFinished(WebView view, String url) {
        		        super.onPageFinished(view, url);
        		        // Runs after every page load, so the spinner closes once the first page
        		        // finishes.
        		        pd.dismiss();
        		    }

        		});
            mWebView.loadUrl(authUrl);
        }
	}
	
	/**
	 * Called from worker threads, so the work is posted to the UI thread. The dialog is dismissed
	 * before the alert is shown, and exceptions inside the Runnable are swallowed.
	 */
	public void ShowMessageKO(){
   		me.getActivity().runOnUiThread(new Runnable() {
			public void run() {					
				try{
					me.dismiss();
			Log.d("TWITTER", "TwitterLoginDialogFragment posteado: " + posteado);

			AlertSR1 alert = new AlertSR1();
			TreeMap<String, String> buttons = new TreeMap<String, String>();
			buttons.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
			alert.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SHARED_WALL_ERROR"), 0, 0, buttons);
			alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				}catch(Exception e){}
		}});
		

	}
	
	/**
	 * Same sequence as ShowMessageKO, but with the SHARED_WALL_OK text.
	 */
	public void ShowMessageOK(){
   		me.getActivity().runOnUiThread(new Runnable() {
			public void run() {					
				try{
					me.dismiss();
				
			AlertSR1 alert = new AlertSR1();
			TreeMap<String, String> buttons = new TreeMap<String, String>();
			buttons.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
			alert.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SHARED_WALL_OK"), 0, 0, buttons);
			alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				} catch (Exception e) { }
		}});
		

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
     * Creates a new static dialog on each call. Show and close are posted to the UI thread in call
     * order, so a close from the same thread runs after the matching show.
     */
    public void progressDialogShow() {
		me.getActivity().runOnUiThread(new Runnable() {
			public void run() {
		    	mDialog = new ProgressDialog(me.getActivity(), R.style.DialogTransparenteHolo);
		        mDialog.setIndeterminate(true);
		        mDialog.show();
		}});
	}

	
	public void progressDialogClose() {
		me.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				try {
					// The try also covers a null mDialog, which only prints a stack trace.
					if (mDialog.isShowing())
						mDialog.dismiss();
				} catch (Exception e) {e.printStackTrace();}
		}});
    }
	
	
    /**
     * Static, so it can be called after this dialog has been dismissed; it shows a toast-type
     * alert with the NO_CONNECTION text and no buttons.
     */
    public static void AlertaConnection(){
    	try{
        	AlertSR1 alert = new AlertSR1();
    		TreeMap<String, String> buttons = new TreeMap<String, String>();
        	alert.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TOAST_GENERIC, "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"), 0, 2, buttons);
        	alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
    	} catch(Exception ex){}
    }
		
	
}
