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
import smart.resortuno.lib.Utils;

/**
 * Clase para controlar las operaciones que se realizan contra el
 * servidor.
 */
public class SocketOperator implements ISocketOperator {

	static boolean progressDialog;
	private String phpPage;
	
	/**
	 * Tarea asíncrona que obtendrá el chat de una persona.
	 */
	private class LongTimeConsumingOperationGetChat extends
			AsyncTask<String, Void, Boolean> {
		StringBuffer buf;
		String params;
		NetworkInterface listener;
		boolean progressDialog;
		Context cont;
		ProgressDialog dialog;
		int whoIsCalling;

		public LongTimeConsumingOperationGetChat(String params,
				Context cont, NetworkInterface listener, int whoIsCalling,
				boolean progressDialog, String texto) {
			this.params = params;
			this.cont = cont;
			this.listener = listener;
			this.whoIsCalling = whoIsCalling;
			this.progressDialog = progressDialog;
			// Mostrar dialogo, si procede.
			if (progressDialog) {
				// Shown in the constructor, so the task must be created on the UI thread.
				dialog = ProgressDialog.show(cont, "", texto, true);
			}
		}

		@Override
		protected void onPreExecute() {
			// Created here, before doInBackground runs, so the background thread can append to it.
			buf = new StringBuffer();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Quitar dialog.
			dismissDialog();
			// Any failure in doInBackground leaves the buffer empty, so every error (connection,
			// URL, read) reaches the listener as code 1 with an empty string.
			if (buf == null || buf.toString().length() == 0) {
				// Respuesta vacía: se notifica el error
				if (listener != null) {
					listener.onResponse(1, "", whoIsCalling);
				}
			} else {
				// Code 0 goes to any non-empty body, including an error body read from a non-200
				// response.
				if (listener != null) {
					listener.onResponse(0, buf.toString(), whoIsCalling);
				}
			}
			buf = null;
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			BufferedReader rd = null;
			try {
				Logger.debugSR1_Full("COMPLEX", "LA INFO A ENVIAR ES: " + cont,
						"");
				URL url = new URL(Clase_Configuracion.get_Host_Chat_Respoke()
						+ phpPage);
				Logger.debugEntire("URL DESTINO http " + url.toString()
						+ "\n params: " + params);

				HttpURLConnection con = (HttpURLConnection) url
						.openConnection();
				// Autenticación de usuario
				con.addRequestProperty("Authorization", getB64Auth(
						Utils.getUserAuthorizationChat(cont),
						Utils.getUserAuthorizationPassChat(cont)));

				con.setRequestMethod("GET");
				con.setUseCaches(true);
				Logger.debugSR1_Full("COMPLEX", "antes del status: "
						+ Clase_Configuracion.get_Host_Chat_Respoke()
						+ phpPage + params, "");
				// Stays 500 if getResponseCode throws, so the body is then read from the error
				// stream.
				int status = 500;
				// Comprobar estado de enviar por este medio
				try {
					if (con instanceof HttpURLConnection) {
						status = ((HttpURLConnection) con).getResponseCode();
						Logger.debugEntire(status + "");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Only an exact 200 reads the normal stream; other 2xx codes are read as errors.
				if (status == 200) {
					rd = new BufferedReader(new InputStreamReader(
							con.getInputStream()));
				} else {
					rd = new BufferedReader(new InputStreamReader(
							con.getErrorStream()));
				}
				String line;
				// Si hay marcas de nueva linea, las quitamos
				try {
					// readLine drops line breaks, so lines are joined with no separator.
					while ((line = rd.readLine()) != null) {
						buf.append(line);
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						rd.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				Logger.debugSR1_Full("testin app2",
						"acabo de bajar la info de " + whoIsCalling, "");
				// Cerrar conexiones, liberar memoria
				rd.close();
				System.gc();
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
				try {
					rd.close();
				} catch (Exception e) {

				}
			} catch (ConnectException e) {
				e.printStackTrace();
				try {
					rd.close();
				} catch (Exception ex) {

				}
			} catch (IOException e) {
				e.printStackTrace();
				try {
					rd.close();
				} catch (Exception ex) {

				}
			} catch (Exception e) {
				e.printStackTrace();
				try {
					rd.close();
				} catch (Exception ex) {

				}
			}
			// Always true; onPostExecute ignores this result and judges only the buffer.
			return true;

		}

		/**
		 * Quita el diálogo, si procede.
		 */
		private void dismissDialog() {
			// The dialog exists only when progressDialog was true at construction.
			if (progressDialog) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		}
	}

}
