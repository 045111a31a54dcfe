package smart.resortuno.communication;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHttpResponse;
import org.json.JSONObject;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.interfaces.ISocketOperator;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Logger;

public class SocketOperator implements ISocketOperator
{
	static boolean progressDialog;
	private String phpPage;

	private class LongTimeConsumingOperationURLSimple extends AsyncTask<String, Void, Boolean> 
	{
		String params;
		NetworkInterface listener;
		Context cont;
		ProgressDialog dialog;
		StringBuffer buf;
		String version;
		String url_string;
		boolean progressDialog;
		int whoIsCalling;

		public LongTimeConsumingOperationURLSimple(String url_string,String param,Context cont, NetworkInterface listener, int whoIsCalling, String version, boolean progressdia, String message)
		{
			this.params = param;
			this.cont = cont;
			this.listener = listener;
			this.whoIsCalling = whoIsCalling;
			this.progressDialog = progressdia;
			this.version = version;
			this.url_string = url_string;
			
			// The dialog is shown as soon as the task is constructed, before execute is called. It
			// is left null when progressdia is false.
			if (progressdia) {
				this.dialog = ProgressDialog.show(cont, "", message,true);
			}

		}

		@Override
		protected void onPreExecute()
		{
			// This runs on the UI thread before doInBackground, so the buffer exists before the
			// background thread appends to it.
			buf = new StringBuffer();
		}

		@Override
		protected void onPostExecute(final Boolean success) 
		{
			dismissDialog();
			// An empty body is reported as code 1 with "". That covers every failure, because
			// doInBackground always returns true and success is never read. Any non-empty body is
			// reported as code 0.
			if (buf == null || buf.toString().length() ==0) {
				this.listener.onResponse(1, "",whoIsCalling);
			}
			else{
				if (this.listener!=null) this.listener.onResponse(0, buf.toString(), whoIsCalling);
			}
			buf =null;
		}

		protected Boolean doInBackground(final String... params)  
		{	    	
			URL url=null;
			BufferedReader res=null;
			try 
			{
				Logger.debugSR1_Basic("COMPLEX", "BACKGROUNDDD LA INFO A ENVIAR ES: "+cont);
				url = new URL(url_string);

				Logger.debugEntire("URL DESTINO http "+url.toString() + "\n params: "+this.params);
				HttpURLConnection  connection = (HttpURLConnection) url.openConnection();
				String line;
				
				connection.setRequestMethod("POST");
				connection.addRequestProperty("Content-Type", "application/json");

				connection.setUseCaches(false);
		        connection.setDoOutput(true);
		        // The 10000 ms limit covers only establishing the connection.
		        connection.setConnectTimeout(10000);

				PrintWriter writer = new PrintWriter(connection.getOutputStream());
				// With null or empty params the POST is still sent, with no body.
				if((this.params != null)&&(this.params.length() > 0)) writer.println(this.params);
				writer.close();

				Logger.debugSR1_Basic("COMPLEX", "antes del status: "+ url_string);
				java.io.InputStream in = null;
				int status = 500;
				if (connection instanceof HttpURLConnection) 
				{
					status = ((HttpURLConnection) connection).getResponseCode();
					Logger.debugEntire(String.valueOf(status));
				}

				// On any status other than 200 the error stream is read instead. A non-empty error
				// body therefore still reaches the listener as code 0.
				if (status == HttpURLConnection.HTTP_OK) 
				{
					in = connection.getInputStream();
					res = new BufferedReader(new InputStreamReader(in));
				} 
				else 
				{
					in = connection.getErrorStream();
					res = new BufferedReader(new InputStreamReader(in));
				}
				try {
					while ((line=res.readLine())!=null) {
						// readLine drops line terminators, so a multi-line body arrives joined
						// with no separators.
						buf.append(line);
					}
				}
				catch (IOException e) {
					e.printStackTrace();
				}
				finally {
					try {
						res.close();
					}catch (IOException e) {
						e.printStackTrace();
					}
				}
				Logger.debugSR1_Full("testin app2", "acabo de bajar la info de "+ whoIsCalling, "");
				// This reader was already closed in the finally block above; closing a
				// BufferedReader again has no effect.
				res.close();
				System.gc();
			}
			catch (MalformedURLException e) {
				Logger.debugSR1_Full("COMPLEX", "DESPUES DE MalformedURLException: " + e.toString(), "");
				e.printStackTrace();
				try {
					res.close();
				}catch (Exception e1) {
					// reader was never opened or is already closed
				}
			}
			catch (ConnectException e) {
				Logger.debugSR1_Full("COMPLEX", "DESPUES DE InputStreamReader: " + e.toString(), "");
				e.printStackTrace();
				try {
					res.close();
				}catch (Exception e1) {
					// reader was never opened or is already closed
				}
			}
			catch (IOException e) {
				Logger.debugSR1_Full("COMPLEX", "DESPUES DE IOException: " + e.toString(), "");
				e.printStackTrace();
				try {
					res.close();
				}catch (Exception e1) {
					// reader was never opened or is already closed
				}
			}
			catch (Exception e) {
				Logger.debugSR1_Full("COMPLEX", "DESPUES DE Exception: " + e.toString(), "");
				e.printStackTrace();
				try {
					res.close();
				}catch (Exception e1) {
					Logger.debugSR1_Full("COMPLEX", "DESPUES DE Exception 2: " + e1.toString(), "");
				}
			}
			return true;
		}

		private void dismissDialog() {
			// The flag is tested first, so the null dialog is never touched when no dialog was
			// requested.
			if (progressDialog && dialog.isShowing()) {
				dialog.dismiss();		    	
			}
		}
	}

	private class UploadFileBackground extends AsyncTask<String, Void, Boolean>
	{
		String params;
		NetworkInterface listener;
		Context cont;
		String result;
		String version;
		int whoIsCalling;

		public UploadFileBackground(String param, Context cont, NetworkInterface listener, int whoIsCalling,
				String version)
		{
			this.params = param;
			this.cont = cont;
			this.listener = listener;
			this.whoIsCalling = whoIsCalling;
			this.version = version;
		}

		@Override
		protected void onPreExecute()
		{
		}

		@Override
		protected void onPostExecute(final Boolean success) 
		{
			// result is null after any caught exception, so every failure here is reported as code
			// 1.
			if (result == null || result.length() ==0) 
			{
				this.listener.onResponse(1, "",whoIsCalling);
			}
			else
			{
				if (this.listener!=null) this.listener.onResponse(0, result, whoIsCalling);
			}
			result =null;
		}

		protected Boolean doInBackground(final String... params) 
		{
			try {
				// params must be a JSON object with a "file" key. Otherwise the outer catch leaves
				// result null and the listener gets code 1.
				JSONObject jsonObj = new JSONObject(this.params);
				String filePath = jsonObj.getString("file");

				HttpClient httpclient = new DefaultHttpClient();
				File file = new File(filePath);
				// The target is the configured base URL followed by the outer phpPage field.
				HttpPost httppost = new HttpPost(Clase_Configuracion.get_URL_SMART_PLACES() + phpPage);
				MultipartEntity mpEntity = new MultipartEntity();
				try
				{
					mpEntity.addPart("typeFile", new StringBody("ApiMobileCheckInSignature"));
					httppost.setEntity(mpEntity);
					BasicHttpResponse response = (BasicHttpResponse) httpclient.execute(httppost);
					result = fromInputStreamToString(response.getEntity().getContent());
				}
				catch (ClientProtocolException e)
				{
					result = null;
					e.printStackTrace();
				}
				catch (IOException e)
				{
					result = null;
					e.printStackTrace();
				}

			} catch (Exception e) {
				result = null;

			}

			return true;
		}
	}

}
