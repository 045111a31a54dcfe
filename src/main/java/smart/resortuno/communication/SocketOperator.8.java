package smart.resortuno.communication;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.interfaces.ISocketOperator;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.interfaces.NetworkInterfaceWithId;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

/**
 * Clase encargada de realizar todo lo relativo a la conexion
 * entre el dispositivo y el servidor, dependiendo del tipo de interface
 * utilizada este se comunicara hacia las llamadas online.
 *
 */
public class SocketOperator implements ISocketOperator {
	static boolean progressDialog;
	private String phpPage;
	/**
	 * clase encargada de crear un hilo para enviar informacion al servidor.
	 * Recibe como parametros directos los datos a enviar.
	 */
	private class LongTimeConsumingOperationWithId extends AsyncTask<String, Void, Boolean> {

		StringBuffer buf;
		String params;

		Context cont;
		NetworkInterfaceWithId listener;
		int whoIsCalling;
		boolean progressDialog;
		ProgressDialog dialog;
		String id;

		/**
		 * The dialog is shown here, so the task must be created on the UI thread. It is dismissed
		 * in onPostExecute.
		 */
		public LongTimeConsumingOperationWithId(String params, Context cont, NetworkInterfaceWithId listener,String ID, int whoIsCalling, boolean progressDialog,
				String text) {
			super();
			this.params = params;
			this.cont = cont;
			this.id=ID;

			this.listener = listener;

			this.whoIsCalling = whoIsCalling;
			this.progressDialog = progressDialog;
			// The dialog only exists when progressDialog is true, and dismissDialog relies on the
			// same flag.
			if (progressDialog) {
				dialog = ProgressDialog.show(cont, "", text, true);
			}

		}

		@Override
		protected void onPreExecute() {

			// Created on the UI thread before doInBackground appends to it.
			buf = new StringBuffer();

		}

		@Override
		protected void onPostExecute(Boolean result) {
			dismissDialog();

			// Success is judged only by whether any body text arrived: an empty buffer reports
			// code 1 with an empty string, and anything else reports code 0 with the body. The
			// result flag is always true and is not consulted.
			if (buf == null || buf.toString().length() == 0) {
				if (listener != null) {
					// The id is returned with the response so the caller can tell concurrent
					// requests apart.
					listener.onResponseWithId(1, "",
							whoIsCalling,id);
				}

			} else {
				if (listener != null) {
					listener.onResponseWithId(0, buf.toString(),
							whoIsCalling,id);
				}
			}
			// Cleared after delivery so the body is not kept or reported a second time.
			buf = null;
		}

		@Override
		protected Boolean doInBackground(String... aurl) {
			Logger.debugSR1_Full("COMPLEX", "doInBackground","" );
			URL url;
			BufferedReader input = null;
			try {
				Logger.debugSR1_Basic("COMPLEX", "LA INFO A ENVIAR ES: "+cont);
				// The target is the configured base URL followed by the outer phpPage, read when
				// the task runs rather than when it is built.
				url = new URL(Clase_Configuracion.get_URL_SMART_PLACES()
						+ phpPage);

				Logger.debugEntire("URL DESTINO http " + url.toString()
						+ "\n params: " + params);


				HttpURLConnection conection = (HttpURLConnection) url
						.openConnection();
				conection.setDoOutput(true);
				conection.setRequestProperty("Content-Type",
						"application/json");
				conection.setRequestMethod("POST");

				PrintWriter out = new PrintWriter(conection.getOutputStream());
				// println sends a line separator after the JSON body.
				out.println(params);
				out.close();
				Logger.debugSR1_Basic("COMPLEX", "antes del status: "+
						Clase_Configuracion.get_URL_SMART_PLACES() + phpPage+params);



				if (conection instanceof HttpURLConnection) {
					Logger.debugSR1_Full("COMPLEX", "el status es 0: ", "");

					Logger.debugSR1_Full("COMPLEX", "el status es 1: ", "");

					int status = conection.getResponseCode();
					Logger.debugSR1_Full("COMPLEX", "el status es: " + status,
							"");

					Logger.debugEntire(String.valueOf(status));

				}else{
					Logger.debugSR1_Full("COMPLEX", "ES UN 200", "");

				}

				// The body is always read from the input stream, whatever the status code
				Logger.debugSR1_Full("COMPLEX", "ANTES DE InputStreamReader: ", "");
				// The input stream is read even for error statuses. HttpURLConnection throws an
				// IOException there for 4xx and 5xx responses, which leaves the buffer empty and
				// reports code 1.
				input = new BufferedReader(new InputStreamReader(
						conection.getInputStream()));
				Logger.debugSR1_Full("COMPLEX", "DESPUES DE InputStreamReader: ", "");

				Logger.debugSR1_Full("testin app2", "procesando buffer de llamada", "");

				try {

					String line;
					// readLine drops line endings, so a multi-line body is joined without
					// separators.
					while ((line = input.readLine()) != null) {
						buf.append(line);
					}

				} catch (IOException e) {
					e.printStackTrace();
				} finally {

					try {
						input.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				Logger.debugSR1_Full("testin app2", "acabo de bajar la info de " + whoIsCalling, "");


				input.close();

				System.gc();
			}

			catch (MalformedURLException e) {

				Logger.debugSR1_Full("COMPLEX", "DESPUES DE MalformedURLException: "+e.toString(), "");

				e.printStackTrace();
				// The reader is still null if the failure happened before it was opened, and that
				// exception is swallowed too.
				try {
					input.close();
				} catch (Exception e1) {

				}
			}
			catch (ConnectException e) {

				Logger.debugSR1_Full("COMPLEX", "DESPUES DE InputStreamReader: "+e.toString(), "");

				e.printStackTrace();
				try {
					input.close();
				} catch (Exception e1) {

				}
			}
			catch (IOException e) {

				Logger.debugSR1_Full("COMPLEX", "DESPUES DE IOException: "+e.toString(), "");

				e.printStackTrace();
				try {
					input.close();
				} catch (Exception e1) {

				}
			} catch (Exception e) {

				Logger.debugSR1_Full("COMPLEX", "DESPUES DE Exception: "+e.toString(), "");

				e.printStackTrace();
				try {
					input.close();
				} catch (Exception e1) {
					Logger.debugSR1_Full("COMPLEX", "DESPUES DE Exception 2: "+e1.toString(), "");

				}
			}

			// Every failure is caught above, so an error reaches the listener only as an empty
			// buffer.
			return true;
		}

		private void dismissDialog() {
			if (progressDialog)
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
		}

	}
	/**
	 * clase encargada de crear un hilo para enviar informacion al servidor.
	 * Recibe como parametros directos los datos a enviar.
	 */
	private class LongTimeConsumingOperationBooking extends AsyncTask<String, Void, Boolean> {

		StringBuffer buf;
		String params;

		Context cont;
		NetworkInterfaceBooking listener;
		int whoIsCalling;
		/**
		 * array_pos and array_data are not used here; they are handed back unchanged so the caller
		 * can match the response.
		 */
		int array_pos;
		int array_data;
		boolean progressDialog;
		ProgressDialog dialog;
		String version;

		public LongTimeConsumingOperationBooking(String params, Context cont, NetworkInterfaceBooking listener, int whoIsCalling, int array_pos, int array_data, boolean progressDialog,
												 String text,String version) {
			super();
			this.params = params;
			this.cont = cont;
			this.listener = listener;
			this.whoIsCalling = whoIsCalling;
			this.array_pos = array_pos;
			this.array_data = array_data;
			this.progressDialog = progressDialog;
			this.version=version;

			if (progressDialog) {
				dialog = ProgressDialog.show(cont, "", text, true);
			}

		}

		@Override
		protected void onPreExecute() {

			buf = new StringBuffer();

		}

		@Override
		protected void onPostExecute(Boolean result) {
			dismissDialog();

			if (buf == null || buf.toString().length() == 0) {
				if (listener != null) {
					listener.onResponseBooking(1, "",
							whoIsCalling, array_pos, array_data);
				}

			} else {
				if (listener != null) {
					listener.onResponseBooking(0, buf.toString(),
							whoIsCalling, array_pos, array_data);
				}
			}
			buf = null;
		}

		@Override
		protected Boolean doInBackground(String... aurl) {

			URL url;
			BufferedReader input = null;
			try {
				url = new URL(Clase_Configuracion.get_URL_SMART_PLACES()
						+ phpPage);

				Logger.debugEntire("URL DESTINO http " + url.toString()
						+ "\n params: " + params);

				HttpURLConnection conection = (HttpURLConnection) url
						.openConnection();
				conection.setDoOutput(true);
				conection.setRequestProperty("Content-Type",
						"application/json");
				conection.setRequestMethod("POST");

				try {
					// Version "1" sends no header; any other non-empty version is sent as
					// Stay-Api-Version.
					if (Utils.checkStr(version) && !version.equals("1")) {
						conection.addRequestProperty("Stay-Api-Version", version);
					}
				} catch (Exception e) {
				}

				// 10000 ms, that is 10 seconds. Set before getOutputStream, which is the call that
				// opens the connection.
				conection.setConnectTimeout(10000);

				PrintWriter out = new PrintWriter(conection.getOutputStream());

				out.println(params);
				out.close();

				// Defaults to 500 so that, without a real response code, the error stream branch
				// is taken.
				int status = 500;
				if (conection instanceof HttpURLConnection) {
					status = conection.getResponseCode();
					Logger.debugEntire(String.valueOf(status));
				}

				if (status == 200) {

					input = new BufferedReader(new InputStreamReader(
							conection.getInputStream()));
				} else {
					// If the server sent no error body, getErrorStream returns null. The reader
					// then fails, the buffer stays empty and the listener gets code 1.
					input = new BufferedReader(new InputStreamReader(
							conection.getErrorStream()));

				}

				try {
					String line;
					while ((line = input.readLine()) != null) {
						buf.append(line);
					}

				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						input.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				input.close();

				System.gc();
			}

			catch (MalformedURLException e) {
				e.printStackTrace();
				try {
					input.close();
				} catch (Exception e1) {

				}
			}
			catch (ConnectException e) {
				e.printStackTrace();
				try {
					input.close();
				} catch (Exception e1) {

				}
			}
			catch (IOException e) {
				e.printStackTrace();
				try {
					input.close();
				} catch (Exception e1) {

				}
			} catch (Exception e) {
				e.printStackTrace();
				try {
					input.close();
				} catch (Exception e1) {

				}
			}

			return true;
		}

		private void dismissDialog() {
			if (progressDialog)
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
		}
	}
}
