/*
 * Signs a user in to LinkedIn with OAuth 1.0a through Scribe, fetches their profile, reshapes it
 * into camelCase JSON and passes it to ManagerInterno.OptionTabButtonActionExtends under the
 * LinkedIn id. setContext must be called before the dialog is shown, because onCreateView and
 * onActivityCreated stop early while the static context is null. onActivityCreated either reuses
 * an access token pair stored in shared preferences or starts LinkedInAuthTask. That task loads
 * the authorization page into the WebView, whose client catches the callback redirect, exchanges
 * the verifier for an access token, stores it and calls getProfileWithTokens. Failures in the
 * token and profile steps report id 0 with an empty payload.
 */
package smart.resortuno.stay_free;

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
import android.view.ViewGroup.LayoutParams;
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
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.social.XMLParser;
import smart.resortuno.tools.Funciones_aux;

public class Linkedin_Sync_Dialog_Stay extends DialogFragment
{
   
    /**
     * Reference to this dialog, used from the anonymous Runnable, threads and WebViewClient to
     * reach dismiss and getActivity.
     */
    private DialogFragment me = this; 
    private WebView mWebView;
    /**
     * Kept between the two OAuth steps: LinkedInAuthTask obtains it, and the callback thread needs
     * the same token together with the verifier to get the access token.
     */
    private Token mRequestToken;
    /**
     * Built only in the branch without stored tokens, with the callback URL; both LinkedInAuthTask
     * and the callback thread use this instance.
     */
    private OAuthService mService;
    /**
     * Loading indicator for the authorization page, shown before LinkedInAuthTask runs and
     * dismissed in onPostExecute on failure or in onPageFinished.
     */
    private ProgressDialog pd ;
    private boolean posteado = false; 
    
    /**
     * Static, so it is shared by every instance and survives re-creation of the fragment; it stays
     * null until setContext runs.
     */
    static Context context ;
    
    /**
     * Static so that the static progressDialogClose can reach the dialog opened by
     * progressDialogShow.
     */
    static ProgressDialog mDialog;

    
    public Linkedin_Sync_Dialog_Stay()
    {}
    
    /**
     * Removes any fragment already registered under the same tag before showing, so repeated calls
     * leave one dialog per tag; the first executePendingTransactions lets findFragmentByTag see
     * pending adds, and the second completes the removal before super.show adds this one.
     */
    public void show(FragmentManager manager, String tag) 
	{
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
    
    public void setContext(Context context_l)
	{
		context =context_l;
	}
    
    @Override
    public  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
    	 LinearLayout aux = null;
    	 // Without a context no view can be built, so the dialog closes itself and returns no
    	 // content view.
    	 if( context ==null)
    	 {
    		 try
    		 {
    			 me.dismiss();
    			 return null ;
    		 }
    		 catch(Exception e)
    		 {
    			 e.printStackTrace();
    			 return aux;
    		 }
    	 }
    	 aux= new LinearLayout(context);
    	 mWebView =new WebView(context);
    	 aux.addView(mWebView);
		 
		 // requestFeature only works before the window content is installed, which is why the
		 // window is configured here while the view is still being created.
		 me.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		 me.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	        me.getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
	        
	        WindowManager.LayoutParams lp =getDialog().getWindow().getAttributes();
	        // Dims what lies behind the dialog at 0.60 strength; the dim takes effect with the
	        // FLAG_DIM_BEHIND flag added below.
	        lp.dimAmount=0.60f;
	        
	        me.getDialog().getWindow().setAttributes(lp);
	        me.getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	        
	        return aux;
    }
    
    
  
    

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        posteado = false;
    }
    
    /**
     * Performs a blocking HTTP request, so both callers run it on a background thread. It signs a
     * GET for the listed profile fields with the stored token pair and converts the XML reply to
     * JSON with org.json.XML. The result then goes through toCamelCase before being reported.
     * Every path inside it ends by calling exit.
     */
    public void getProfileWithTokens(String token_user_,String token_secret_)
    {
    	Token token_user = new  Token(token_user_,token_secret_);
    	OAuthService service = new ServiceBuilder()
		.provider(LinkedInApi.class)
		.apiKey(ConstantesSocial.API_KEY_LINKEDIN)
		.apiSecret(ConstantesSocial.getSecretKeyLinkedin(context))
		.scope("r_basicprofile,r_emailaddress")	
		.build();
    	
    	OAuthRequest requestProfile = new OAuthRequest( 
				Verb.GET,
				"https://api.linkedin.com/v1/people/~:(id,first-name,last-name,headline,picture-url,primary-twitter-account,positions,public-profile-url,email-address)");
    	service.signRequest(token_user, requestProfile);
    	String body_held = null ;
    	// send is outside the try, so a network exception propagates to the caller, whose catch
    	// reports id 0 and calls exit.
    	Response responseProfile = requestProfile.send();
		try 
		{ 
			if (!responseProfile.isSuccessful())
				throw new JSONException("HTTP " + responseProfile.getCode());
			body_held = XML.toJSONObject(responseProfile.getBody()).toString(); 
		}
		catch (Exception e) 
		{  
			e.printStackTrace();   
			// An error reply or an unreadable or non-XML body reports id 0 and an empty payload
			// and closes the dialog.
			ManagerInterno.OptionTabButtonActionExtends(ConstantesSocial.LINKEDIN_SYNC_INFO,0,"");
			exit();
			return ;
		}  
		
    	JSONObject jsonTree=null;
    	try {
			jsonTree = new JSONObject(body_held); 
		} catch (Exception e) {
			e.printStackTrace();
		}
        jsonTree=toCamelCase(jsonTree);
        ManagerInterno.OptionTabButtonActionExtends(ConstantesSocial.LINKEDIN_SYNC_INFO,ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN,jsonTree.toString());
		
    	exit();
    }
    
    /**
     * Copies known hyphenated fields of the "person" object into camelCase keys, each in its own
     * try so that a missing field skips only that key. Example:
     * {"person":{"first-name":"A","picture-url":"u"}} becomes
     * {"person":{"firstName":"A","pictureUrl":"u","picture":"u"}}. email-address is renamed to
     * "email".
     */
    public static JSONObject toCamelCase(JSONObject obj){
    	JSONObject objReturn = new JSONObject();
    	JSONObject objPerson = new JSONObject();
    	
    	Log.i("linkedin","str login2---------------------: "+obj.toString());
    	
    	try {
    		// Re-parses the person value from its string form so that it can be read as a
    		// standalone JSONObject.
    		JSONObject auxPerson =new JSONObject(obj.get("person").toString());
    		 try 
    		 {
    			 objPerson.put("publicProfileUrl", auxPerson.getString("public-profile-url"));
		      } 
    		 catch (Exception x) 
		      {
		    	  
		   	}
    		 try 
    		 {
    			 objPerson.put("lastName", auxPerson.getString("last-name"));
		       } 
    		 catch (Exception x) 
		       {
		     }
    		 try 
    		 {
    			 objPerson.put("firstName", auxPerson.getString("first-name"));
		       } 
    		 catch (Exception x) 
		       {
		     }
    		 
    		 try 
    		 {
    			 String aux=auxPerson.getString("picture-url"); 
    			 objPerson.put("pictureUrl", aux);
    			 objPerson.put("picture", aux);
		       } 
    		 catch (Exception x) 
		       {
		     }
    		 
    		 try 
    		 {
    			 objPerson.put("lastName", auxPerson.getString("last-name"));
    		 } 
    		 catch (Exception x) 
    		 {
		     }
    		 
    		 try 
    		 {
    			 objPerson.put("id", auxPerson.getString("id"));
    		 } 
    		 catch (Exception x) 
    		 {
		     }
    		 
    		 try 
    		 {
    			 objPerson.put("headline", auxPerson.getString("headline"));
    		 } 
    		 catch (Exception x) 
    		 {
		     }
    		 
    		 try 
    		 {
    			 objPerson.put("email", auxPerson.getString("email-address"));
    		 } 
    		 catch (Exception x) 
    		 {
		     }
    		 
    		 try 
    		 {
    			 objPerson.put("positions", auxPerson.getString("positions"));
    		 } 
    		 catch (Exception x) 
    		 {
		     }
    		 objReturn.put("person", objPerson);
		} catch (Exception e) {
			// When "person" is absent or cannot be parsed, the result still carries a "person"
			// key, set to an empty string.
			try {
				objReturn.put("person","");
				
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
			e.printStackTrace();
		}
    	
    	
    	return objReturn;
    }
    
    /**
     * Reads the first update element of an XML reply through XMLParser and logs its update-key. It
     * calls ShowMessageOK on success; any exception while parsing or reading calls ShowMessageKO
     * instead.
     */
    public void ParsearInfo(String aux)
    {
    	String updateKey="";
		 try
		 {  
			 	XMLParser xml = new XMLParser();
	       		Document doc = xml.getDomElement(aux); 
	       		NodeList nl = doc.getElementsByTagName("update");
	            Element e = (Element) nl.item(0);  
	        	updateKey=xml.getValue(e, "update-key");
	        	Log.d("LINKEDIN", "LA KEY ES: " + updateKey);
	        	ShowMessageOK();
		 } 
		 catch (Exception e1) 
		 {
			 ShowMessageKO();
		 }
    }
    public void ShowMessageOK()
    {
    }
    
    public void ShowMessageKO()
    {
    }
    
    
    @Override
    public void onSaveInstanceState(Bundle outState) 
    {
        super.onSaveInstanceState(outState);
       
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) 
    {
        super.onActivityCreated(savedInstanceState);
        // A null context means onCreateView has already dismissed the dialog, so no sign-in
        // starts.
        if (context == null)
        {
        	return;
        }

        // When NoHayConexion returns false the sign-in proceeds; otherwise the dialog closes and
        // AlertaConnection shows the NO_CONNECTION message.
        if(!Funciones_aux.NoHayConexion(me.getActivity()))
        {
			/* solicitamos el token de acceso desde shared preferences */
			SharedPreferences prefs = context.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN,Context.MODE_MULTI_PROCESS);
			final String token_user = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN, "");/*token almacenado anteriormente*/
			final String token_secret = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET, "");/*token secret almacenado anteriormente*/

			// Si las credenciales ya estan en shared preferences iniciamos el intento de
			// conseguir el perfil del usuario directamente
			if (token_user.length() > 0 && token_secret.length() > 0) 
			{
				// getProfileWithTokens blocks on the network, so it runs on a new thread; its
				// catch covers exceptions that escape it, such as a failed send.
				new Thread(){
					public void run(){
						try
						{
							getProfileWithTokens(token_user,token_secret);
						}
						catch(Exception e)
						{
							e.printStackTrace();
							ManagerInterno.OptionTabButtonActionExtends(ConstantesSocial.LINKEDIN_SYNC_INFO,0,"");
							exit();
						}
					}
				}.start();
			} 
			else 
			{
				pd = new ProgressDialog(me.getActivity());
				pd.setMessage(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"));
				pd.setCanceledOnTouchOutside(false); 
			
				mService =new ServiceBuilder()
				.provider(LinkedInApi.class)
				.apiKey(ConstantesSocial.API_KEY_LINKEDIN)
				.apiSecret(ConstantesSocial.getSecretKeyLinkedin(me.getActivity()))
				.callback("oauth://linkedin")	
				.scope("r_basicprofile,r_emailaddress")	
				.build();
				
				pd.show();
			
				// Fetching the request token is a network call, so it runs in the AsyncTask; the
				// progress dialog stays up until the page loads or the task fails.
				new LinkedInAuthTask().execute();
				
			}
        }
        else 
        {
        	try
			{ 
        		me.dismiss();
			}
			catch(Exception e)
			{
				
			}
        	
			AlertaConnection();
        	
        }
       }
    
    
    
    /**
     * Posts the dismiss to the UI thread, so the background threads can close the dialog;
     * exceptions from dismiss are ignored.
     */
    public void exit()
    {
    	me.getActivity().runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				try
				{
					me.dismiss();
				}
				catch(Exception e)
				{
				}
				
			}
		});
    	
    }


    @Override
    public void onStart() 
    {
        super.onStart();
    }

    @Override
    public void onStop() 
    {
        super.onStop();        

    }
    
  //Progress Dialog
	public void progressDialogShow() 
	{
		mDialog = new ProgressDialog(me.getActivity(), R.style.DialogTransparenteHolo);
		mDialog.setIndeterminate(true);
		mDialog.show();
	}
	
	/**
	 * If progressDialogShow was never called, mDialog is null; the resulting exception is caught
	 * and printed.
	 */
	public static void progressDialogClose() 
	{
		try
		{
			if (mDialog.isShowing()) 
			{
				mDialog.dismiss();  
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
    
  //AlertDialog
	public static void AlertaConnection()
	{
		try
		{
			 AlertSR1 genericDialog = new AlertSR1();
				
				TreeMap<String, String> aux = new TreeMap<String, String>();
				genericDialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TOAST_GENERIC, "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"), 0, 2, aux);
				genericDialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		}
		catch (Exception e) 
		{
			
		}
		
		
	}
	
			
    /**
     * doInBackground gets a request token and the authorization URL off the UI thread.
     * onPostExecute runs on the UI thread, installs the WebViewClient and loads the URL into the
     * WebView.
     */
    private class LinkedInAuthTask extends AsyncTask<Void, Void, String> 
    {
    	@Override
        protected String doInBackground(Void... params) 
	    {
    		try 
            {
    			mRequestToken = mService.getRequestToken();
                return mService.getAuthorizationUrl(mRequestToken);
            } catch (OAuthException e) 
            {
		       e.printStackTrace();
			}
			// A null result means no authorization URL; onPostExecute then reports the failure
			// and closes the dialog.
			return null;
	    }
    	

    	@Override
		protected void onPostExecute(String url) 
	    {
    		if (url == null)
    		{
    			pd.dismiss();
    			ManagerInterno.OptionTabButtonActionExtends(ConstantesSocial.LINKEDIN_SYNC_INFO,0,"");
    			exit();
    			return;
    		}
	       	mWebView.setWebViewClient(new WebViewClient() 
	    	{
			    @Override
			    public boolean shouldOverrideUrlLoading(WebView view, final String url) 
			    {	
			    	super.shouldOverrideUrlLoading(view, url);
			    	// LinkedIn redirects to the callback URL with an oauth_verifier query
			    	// parameter once the user approves; any URL with this prefix starts the token
			    	// exchange.
			    	if (url.startsWith("oauth")) 
			    	{
			    		mWebView.setVisibility(View.GONE);
			    		
			    		// Network calls run off the UI thread
			    		new Thread(){
			    			public void run(){
			    				Token accessToken;
			    				try
					    		{
			    					// Connectivity is checked again before the exchange, since the
			    					// page may have been open for some time.
			    					if (Funciones_aux.NoHayConexion(me.getActivity()))
			    					{
			    						try
			    						{
			    							me.dismiss();
			    						}
			    						catch(Exception e)
			    						{
			    						}
			    						AlertaConnection();
			    						return;
			    					}
						        	Uri uri = Uri.parse(url);
						        	String verifier = uri.getQueryParameter("oauth_verifier");
						    		Verifier v = new Verifier(verifier);
						    		// Save authorized token
						    		accessToken = mService.getAccessToken(mRequestToken, v);
						    		
						    		Intent returnIntent=new Intent();
						    	    returnIntent.putExtra(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN, accessToken.getToken());
						    	    returnIntent.putExtra(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET, accessToken.getSecret());
						    	    
						    		// Stores the pair so that the next sign-in takes the
						    		// stored-token branch of onActivityCreated and skips the
						    		// WebView.
						    		SharedPreferences.Editor editor = context.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN,Context.MODE_MULTI_PROCESS).edit();
					    	        editor.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN, accessToken.getToken());
					    	        editor.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET, accessToken.getSecret());
					    	        // commit writes synchronously, which blocks only this
					    	        // background thread.
					    	        editor.commit();		
					    			
								} 
					    		catch(Exception e)
					    		{
					    			e.printStackTrace();
					    			ManagerInterno.OptionTabButtonActionExtends(ConstantesSocial.LINKEDIN_SYNC_INFO,0,"");
					    			return;
					    		}
					    		try
					    		{
					    			// The profile fetch runs on the same thread, right after the
					    			// access token is saved.
					    			getProfileWithTokens(accessToken.getToken(),accessToken.getSecret());
					    		}
				    			catch(Exception e)
					    		{
					    			e.printStackTrace();
					    			ManagerInterno.OptionTabButtonActionExtends(ConstantesSocial.LINKEDIN_SYNC_INFO,0,"");
					    			exit();
					    			
					    		}
			    			}
			    		}.start();
			    		
			        }
			    	// Returning false lets the WebView load every URL itself, including the
			    	// callback, which is why the view is hidden first.
			    	return false;
			    }
			
				@Override
				public void onPageFinished(WebView view, String url)
				{
					super.onPageFinished(view, url);
					// Hides the loading indicator once a page has finished loading.
					pd.dismiss();
				}
			});
	       	mWebView.loadUrl(url);
    	}
    }
   
}
