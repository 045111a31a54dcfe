/*
 * Sends a text body by HTTP POST and returns the response as one string, or null. The URL is the
 * server address stored in the "user" preferences plus the current page. The page is set in the
 * constructor and can be changed with the setter, so one instance can target different pages
 * between calls. isOnline is a separate static check of the active network.
 */
package smart.resortuno.communication;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class SrvCommunication {
	private String phpPage;
	private String SOCKET_PREFERENCES = "socket_preferences";
	
	private static final String HTTP_REQUEST_FAILED = null;

		
	public SrvCommunication (String page) {
		phpPage = page;					
	}
	
	
	/**
	 * readLine drops line endings, so a reply of "a" and "b" on two lines comes back as "ab".
	 */
	public String sendHttpRequest(String requestStr, Context ctx) {		
		
		String linea = new String();
		StringBuffer sb = new StringBuffer();
		StringBuilder stb = new StringBuilder();

		HttpURLConnection urlConnection = null;
		BufferedReader r = null;

		try {
			SharedPreferences userPreferences = ctx.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);        
			String strSocket = userPreferences.getString("authentication_server_address", "");  
			String strCadConexion = strSocket + phpPage;
			URL urls = new URL(strCadConexion);
			urlConnection = (HttpURLConnection) urls.openConnection();
			urlConnection.setDoOutput(true);
			urlConnection.setRequestMethod("POST");
			// println adds a line separator after the body; the writer is closed before the
			// response is read, which finishes the request body.
			PrintWriter strWriter = new PrintWriter(urlConnection.getOutputStream());     
			strWriter.println(requestStr); 
			strWriter.close();

			// Reads through a 20 KB character buffer.
			r = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()), 20*1024);

			while((linea = r.readLine()) != null) {
				stb.append(linea);
			}

			System.gc();
 			
		}catch(MalformedURLException ex) {	
			ex.printStackTrace();
		}catch(IOException ex) {	
			ex.printStackTrace();
			// Clears any partial text, so a failure partway through the read also yields null.
			stb.setLength(0);
		}finally {
			if (r != null) {
				try {
					r.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}

		// An empty reply and a failed request both return null, so callers cannot tell them apart.
		if (stb.toString().length() == 0) {
			return null;
		} else {
			return stb.toString();
		}

	}
	/**
	 * Returns true only when an active network exists and reports itself connected.
	 */
	public static boolean isOnline(Context ctx) {       
       boolean status = false;

       ConnectivityManager connec = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
       android.net.NetworkInfo info = connec.getActiveNetworkInfo();
       
       if(info != null && info.isConnected()) {   	 
       	status = true;
       }	 
       
       return status;   
	}
	
	
	 /**
	  * Later calls to sendHttpRequest post to the new page.
	  */
	 public void setPhpPage(String page) {
		 phpPage = page;
	 }    
	 
	 
	 public String getPhpPage() {
		 return phpPage;
	 }
}
