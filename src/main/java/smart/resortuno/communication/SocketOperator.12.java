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
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.util.HashMap;
import java.util.TreeMap;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.interfaces.ISocketOperator;
import smart.resortuno.interfaces.NetworkInterfaceParamString;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

/*** Clase primaria utilizada para la comunicación vía sockets, tanto para POSTs como para recibir
 * información entre usuarios que hayan instalado la aplicación ***/
public class SocketOperator implements ISocketOperator {

	static boolean progressDialog;
	private HashMap<InetAddress, Socket> sockets = new HashMap<>();
	private String phpPage;

	private class ReceiveConnection extends Thread {

		Socket clientSocket = null;
		public ReceiveConnection(final Socket clientSocket) {
			this.clientSocket = clientSocket;
			// Sockets are keyed by remote address, so a second connection from the same host
			// replaces the earlier entry.
			sockets.put(this.clientSocket.getInetAddress(),
					this.clientSocket);
		}

		@Override
		public void run() {
			try {
				final BufferedReader in = new BufferedReader(
						new InputStreamReader(clientSocket.getInputStream()));
				StringBuffer buf = new StringBuffer();
				String cad;
				while ((cad = in.readLine()) != null) {
					// An "exit" line drops the text buffered so far, closes the socket and removes
					// its entry.
					if (cad.equals("exit")) {
						buf = new StringBuffer();
						clientSocket.shutdownInput();
						clientSocket.shutdownOutput();
						clientSocket.close();
						sockets.remove(clientSocket.getInetAddress());
					} else {
						buf.append(cad);
					}
				}
				in.close();
				System.gc();
			} catch (final IOException e) {
				Logger.debugSR1_Full("","ReceiveConnection.run: when receiving connection ",
						"");
			}
		}
	}

	/***Operación para realizar una POST con una llamada urlconnection y parámetro tipo String***/
	private class LongTimeConsumingOperationParamString extends
			AsyncTask<String, Void, Boolean> {

		NetworkInterfaceParamString listener;
		Context cont;
		StringBuffer buf;
		String params;
		int whoIsCalling;
		TreeMap<String, String> param;
		ProgressDialog dialog;
		boolean progressDialog;
		String version;

		public LongTimeConsumingOperationParamString(String params, Context cont,
				NetworkInterfaceParamString listener, int whoIsCalling,
				TreeMap<String, String> param, boolean progressDialog,
				String message, String version) {
			this.params = params;
			this.cont = cont;
			this.listener = listener;
			this.whoIsCalling = whoIsCalling;
			this.param = param;
			this.version=version;
			this.progressDialog = progressDialog;
			// The dialog is shown while the task is being built, so construct it on the UI thread.
			if ( progressDialog){
				dialog = ProgressDialog.show(cont, "", message, true);
			}
		}

		@Override
		protected void onPreExecute() {
			buf = new StringBuffer();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			dismissDialog();
			try {
				// A null or empty body is reported as status 1 with an empty string. Any other
				// body is reported as status 0, even when it was read from the error stream.
				if (buf==null||buf.toString().length()==0){
					if (this.listener != null) {
						this.listener.onResponseParamString(1, "", this.whoIsCalling, this.param);
					}
				}
				else if (this.listener != null) {
					this.listener.onResponseParamString(0, buf.toString(), this.whoIsCalling, this.param);
				}
			} catch (Exception e) {
				if (this.listener != null) {
					this.listener.onResponseParamString(1, "", this.whoIsCalling, this.param);
				}
			}
			buf=null;
		}

		@Override
		protected Boolean doInBackground(String... params) {
			BufferedReader reader = null;
			try {
				// The page comes from the outer operator's phpPage, so every task of one operator
				// posts to the same page.
				URL servidor = new URL(Clase_Configuracion.get_URL_SMART_PLACES() + phpPage);

				Logger.debugEntire("URL DESTINO http " + servidor.toString()+"\n params: "+ this.params);
				HttpURLConnection connection = (HttpURLConnection) servidor
						.openConnection();

				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json");
				// si utilizamos la versión para establecer otra version de llamada...
				try{
					// The version header is added only for a present version other than "1";
					// version 1 requests go without it.
					if (Utils.checkStr(this.version)&&!this.version.equals("1")){//con la versión 1 no hace falta añadir otro header
						connection.addRequestProperty("Stay-Api-Version", this.version);
					}
				}catch(Exception e){
				}
				connection.setRequestMethod("POST");
				// This is 10000 ms, that is 10 s, and it bounds only connecting; no read timeout
				// is set here.
				connection.setConnectTimeout(10000);

				// Opening the output stream and writing the body sends the request; println adds a
				// line terminator after the JSON.
				PrintWriter out = new PrintWriter(connection.getOutputStream());
				out.println(this.params);
				out.close();
				// Starting at 500 means that if reading the status code throws, the body is taken
				// from the error stream rather than the input stream.
				int c= 500;
				try {
				    if (connection instanceof HttpURLConnection) {
				         c = ((HttpURLConnection) connection)
				                     .getResponseCode();
				         Logger.debugEntire(c+"");
				    }
				} catch (Exception e) {
				    e.printStackTrace();
				}
				if (c == HttpURLConnection.HTTP_OK) {
					reader = new BufferedReader(new InputStreamReader(
							connection.getInputStream()));
				} else {
					reader = new BufferedReader(new InputStreamReader(
							connection.getErrorStream()));
				}
				String line;
				try {
					while ((line = reader.readLine()) != null) {
						buf.append(line);
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				reader = null;
				line = null;
				System.gc();
			} catch (MalformedURLException e) {
				e.printStackTrace();
				try {
					reader.close();
				} catch (Exception e1) {
				}
			} catch (ConnectException e) {
				e.printStackTrace();
				try {
					reader.close();
				} catch (Exception e1) {
				}
			} catch (IOException e) {
				e.printStackTrace();
				try {
					reader.close();
				} catch (Exception e1) {
				}
			} catch (Exception e) {
				e.printStackTrace();
				try {
					reader.close();
				} catch (Exception e1) {
				}
			}
			// This always returns true; the outcome reaches the listener only through buf.
			return true;
		}

		/**
		 * The dialog exists only when the flag was true, so the flag check keeps dialog from being
		 * null here.
		 */
		private void dismissDialog(){
			if (progressDialog){
				if (dialog.isShowing()){
					dialog.dismiss();
				}
			}
		}
	}

}
