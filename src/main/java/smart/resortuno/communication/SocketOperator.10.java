package smart.resortuno.communication;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.interfaces.ISocketOperator;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Logger;

public class SocketOperator implements ISocketOperator {

	static boolean progressDialog;

	private class LongTimeConsumingOperationURL extends AsyncTask<String, Void, Boolean> {
		//Esta clase será usada para hacer la longTimeConsumingOp. en Hilo
		ProgressDialog dialog;
		StringBuffer buf;
		NetworkInterface listener;
		int whoIsCalling;
		String url_string;
		String params;
		Context cont;
		boolean progressDialog;
		String version;


		public LongTimeConsumingOperationURL(String url, String params, Context c, NetworkInterface listener, int whoIsCalling, String version, boolean progressDialog, String strMsg) {
			super();

			this.params=params;
			this.cont=c;
			this.listener=listener;
			this.whoIsCalling=whoIsCalling;
			this.progressDialog=progressDialog;
			this.version=version;
			this.url_string=url;
			// The dialog is shown when the task is built, and dismissDialog touches it only when
			// progressDialog is true.
			if (progressDialog) {
				dialog = ProgressDialog.show(c, "", strMsg,
						true);
			}
		}


		/**
		 * This runs before doInBackground, so buf always exists by the time the response is read.
		 */
		@Override
		protected void onPreExecute() {

			//		Antes de empezar, creamos un buffr donde guardarán las respuestas
			buf=new StringBuffer();
		}



		@Override
		protected Boolean doInBackground(String...v) {

			//Creamos variables necesarias
			URL url=null;
			HttpURLConnection cc = null;
			BufferedReader reader=null;
			String line="";

			// Leemos la respuesta del serverAPP
			try {
				Logger.debugSR1_Basic("COMPLEX","BACKGROUNDDD LA INFO A ENVIAR ES: "+this.cont);
				url = new URL(url_string);
				Logger.debugEntire( "URL DESTINO http "+url.toString()+"\n params: "+params);

				cc = (HttpURLConnection)url.openConnection();

				// Request properties must be set before getResponseCode opens the connection, or
				// HttpURLConnection rejects them.
				cc.setRequestProperty ("Authorization",getB64Auth(Clase_Configuracion.getIndraKeySearchUser(cont), Clase_Configuracion.getIndraKeySearchPass(cont)) );
				cc.addRequestProperty("Content-Type", "application/x-www-form-urlencoded"+"; charset=" + "UTF-8");
				cc.setUseCaches(false);
				// 10000 ms gives the connect step 10 seconds before it throws.
				cc.setConnectTimeout(10000);



				Logger.debugSR1_Basic("COMPLEX","antes del status: "+url_string);
				int status = 500; // asumimos que al principio no podremos conectar?
				//response code
				if (cc instanceof HttpURLConnection) {
					status = cc.getResponseCode();
					Logger.debugEntire(String.valueOf(status));
				}
				if (status == HttpURLConnection.HTTP_OK) {
					reader = new BufferedReader(new InputStreamReader(cc.getInputStream()));
				}else{
					// For any status other than 200, the body is read from the error stream and
					// ends up in buf like a normal response.
					reader = new BufferedReader(new InputStreamReader(cc.getErrorStream()));
				}

				try {
					while ((line=reader.readLine())!= null)
					{
						// readLine drops line terminators, so the response arrives as one string
						// with its lines run together.
						buf.append(line);
					}
				} catch (IOException ex) {
					ex.printStackTrace();
				} finally {
					try {
						reader.close();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
				Logger.debugSR1_Full("testin app2","acabo de bajar la info de "+whoIsCalling, "");
				reader.close();
				//LIBERAR MEMORIA
				System.gc();
			} catch (MalformedURLException ex) {
				Logger.debugSR1_Full("COMPLEX","DESPUES DE MalformedURLException: "+ex.toString(), "");
				ex.printStackTrace();
				try {
					reader.close();
				} catch (Exception e) {
				}
			} catch (ConnectException ex) {
				Logger.debugSR1_Full("COMPLEX","DESPUES DE InputStreamReader: "+ex.toString(), "");
				ex.printStackTrace();
				try {
					reader.close();
				} catch (Exception e) {
				}
			}catch (IOException ex) {
				Logger.debugSR1_Full("COMPLEX","DESPUES DE IOException: "+ex.toString(), "");
				ex.printStackTrace();
				try {
					reader.close();
				} catch (Exception e) {
				}
			}catch (Exception ex) {
				Logger.debugSR1_Full("COMPLEX","DESPUES DE Exception: "+ex.toString(), "");
				ex.printStackTrace();
				try {
					reader.close();
				} catch (Exception e) {
					Logger.debugSR1_Full("COMPLEX","DESPUES DE Exception 2: "+e.toString(), "");
				}
			}
			// This always returns true, so success or failure reaches onPostExecute only through
			// what buf holds.
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			//Tenemos la info ya y se debe notificar a quien solicitó

			dismissDialog();
			// An empty body reaches the listener as code 1 with "", and any non-empty body, error
			// pages included, as code 0 with the text.
			if (buf==null || buf.toString().length()==0) {
				//lo de arriba es para evitar el null pointer exception
				if (listener!=null) {
					listener.onResponse(1,"", whoIsCalling);
				}
			}else{
				if (listener!=null) {
					listener.onResponse(0, buf.toString(), whoIsCalling);
				}
			}
			// buf is cleared only after the listener has been notified.
			buf=null;
		}

		/*Método que finaliza el diálogo
		 */
		private void dismissDialog() {
			if(progressDialog){
				if(dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		}
	}
}
