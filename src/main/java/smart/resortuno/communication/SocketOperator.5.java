package smart.resortuno.communication;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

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
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.Logger;

public class SocketOperator implements ISocketOperator {

	private String phpPage;

	public static int POST;

    static boolean progressDialog;


    /**
     * Envia la peticion a ElasticSearch. Con en_hilo_principal == 0 la descarga se delega
     * a la variante de segundo plano; si no, se hace aqui y se avisa al listener.
     */
    public String sendHttpRequestElasticPost(final String param, final Context c,
                                   final NetworkInterfaceElastic listener, final int who_do_i,
                                   final int en_hilo_principal, int get_o_post) {

        Log.d("COMPLEX", "DESCARGANDO INFO "+ 1+" service_photo==false");
        // 0 equivale a WebServices.SOCKET_BACKGROUND
        if (en_hilo_principal == 0) {

            Log.d("COMPLEX", "en_hilo_principal==WebServices.SOCKET_BACKGROUND");
            // Hands the work to the five-argument overload. This method then returns "" without
            // calling the listener itself.
            this.sendHttpRequestElasticPost(param, c, listener, who_do_i,  get_o_post);

        } else {
            StringBuffer buf = new StringBuffer();

            BufferedReader in = null;
            try {
                //Set up the initial connection
                URL url = new URL(Clase_Configuracion.getUrlElasticSearch() + phpPage);
                Logger.debugEntire("URL DESTINO1 http " + url.toString() + "\n params: "
                        + param);
                HttpURLConnection connection;


                connection = (HttpURLConnection) url.openConnection();

                String UPDATE_ERROR_TAG = "UPDATE_STR_CODE";
                Logger.debugSR1_Basic(UPDATE_ERROR_TAG,"antes de descodificar");
                String elasticSearchUser = Clase_Configuracion.getElasticSearchUser(c);
                String elasticSearchPass = Clase_Configuracion.getElasticSearchPass(c);
                // Only the user name is logged; the password is masked.
                Logger.debugSR1_Basic(UPDATE_ERROR_TAG,"el1 "
                                + elasticSearchUser
                                + " : el2 ****");
                String auth = getB64Auth(elasticSearchUser, elasticSearchPass);

                // Any value other than POST sends a GET, which may use cached responses.
                if (get_o_post == POST) {
                    connection.setDoOutput(true);

                    connection.addRequestProperty("Authorization", auth);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type",
                            "application/json");

                    connection.setConnectTimeout(10000);

                    // The method, headers and connect timeout must be set before this call,
                    // because opening the output stream connects. println also adds a line
                    // separator after the JSON body.
                    PrintWriter wr = new PrintWriter(connection.getOutputStream());
                    wr.println(param);
                    wr.close();
                } else {
                    connection.addRequestProperty("Authorization", auth);
                    connection.setUseCaches(true);
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setConnectTimeout(10000);

                }
                connection.setReadTimeout(15000);

                if (connection instanceof HttpURLConnection) {
                    // Starts at 500 so that if getResponseCode throws, the error stream is read
                    // instead of the normal one.
                    int responseCode = 500;
                    try {
                        responseCode = ((HttpURLConnection) connection)
                                .getResponseCode();
                       Logger.debugEntire(String.valueOf(responseCode));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Only 200 counts as success. Any other code reads the error stream, and a
                    // non-empty error body is then passed to the listener with status 0, the same
                    // as a normal body.
                    if (responseCode == 200) {

                        in = new BufferedReader(new InputStreamReader(
                                connection.getInputStream()));
                    } else {

                        in = new BufferedReader(new InputStreamReader(connection.getErrorStream()));

                    }

                }
                //Get the response and build a strgin from it
                String line = "";

                    try {
                        while ((line = in.readLine()) != null) {
                            // readLine drops line terminators, so a multi-line body is joined
                            // without newlines.
                            buf.append(line);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();


                    } catch (Exception ex) {
                        ex.printStackTrace();

                    } finally {
                        Log.i("cierra", "cierra in porque fallo el bufferedreader");
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

            } catch (MalformedURLException e) {
                // Any failure reports status 2 with an empty body and returns null. The finally
                // below still runs first.
                listener.onResponseElastic(2,"", who_do_i);
                e.printStackTrace();
                return null;

            } catch (ConnectException e) {
                listener.onResponseElastic(2,"", who_do_i);
                e.printStackTrace();
                return null;

            } catch (IOException e) {
                listener.onResponseElastic(2,"", who_do_i);
                e.printStackTrace();
                return null;

            } catch (Exception e) {
                listener.onResponseElastic(2,"", who_do_i);
                e.printStackTrace();
                return null;

            } finally {
                try {
                    in.close();
                } catch (Exception e) {
                    // se ignora: el lector puede no existir o estar ya cerrado
                }
            }

            System.gc();

            // An empty body is reported as status 1 and returns null. A non-empty body is reported
            // as status 0, and the method returns "".
            if (buf.toString().length() == 0) {

                listener.onResponseElastic(1, "", who_do_i);

                return null;
            }

            if (listener != null)
                listener.onResponseElastic(0, buf.toString(), who_do_i);
        }


        return "";

    }

    /**
     * Runs the same request off the UI thread. doInBackground always returns true, so success is
     * judged only from buf in onPostExecute. Any failure there reaches the listener as status 1
     * with an empty body, never as status 2.
     */
    private class LongTimeConsumingOperationElastic extends AsyncTask<String, Void, Boolean> {
		String params;
		Context cont;
		NetworkInterfaceElastic listener;
		int whoIsCalling;
		boolean progressDialog;
		ProgressDialog dialog;
		StringBuffer buf;
        int get_o_post;

		public LongTimeConsumingOperationElastic(String params,
				Context c, NetworkInterfaceElastic listener, int who_do_i, boolean print_wait,
				String type, int get_o_post) {
			this.params = params;
			this.cont = c;
			this.listener = listener;
			this.whoIsCalling = who_do_i;
			this.progressDialog = print_wait;
            this.get_o_post=get_o_post;

			if (print_wait) {
				// The dialog is shown as soon as the task is built, before execute, so
				// construction has to happen on the UI thread.
				dialog = ProgressDialog.show(c, "", type, true);
			}
		}

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground, so buf already exists when the
			// background loop appends to it.
			buf = new StringBuffer();
		}

		@Override
		protected void onPostExecute(Boolean locations) {

			dismissDialog();

			// A null buf is treated the same as an empty body.
			if (buf == null || buf.toString().length() == 0) {
				listener.onResponseElastic(1, "", whoIsCalling);

			} else {
				if (listener != null)
					listener.onResponseElastic(0, buf.toString(), whoIsCalling);
			}

			// Cleared after delivery so the task does not keep the response body.
			buf = null;
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			Log.d("COMPLEX","doInBackground");



			BufferedReader in = null;
			try {

				//Set up the initial connection

                Logger.debugSR1_Basic("COMPLEX","LA INFO A ENVIAR ES: "+cont);
                URL url = new URL(Clase_Configuracion.getUrlElasticSearch() + phpPage);

				Logger.debugEntire("URL DESTINO http " + url.toString() + "\n params: "
								+ params);
				HttpURLConnection connection;



				connection = (HttpURLConnection) url.openConnection();

                String UPDATE_ERROR_TAG = "UPDATE_STR_CODE";
                Logger.debugSR1_Basic(UPDATE_ERROR_TAG,"antes de descodificar");
                String elasticSearchUser = Clase_Configuracion.getElasticSearchUser(cont);
                String elasticSearchPass = Clase_Configuracion.getElasticSearchPass(cont);
                Logger.debugSR1_Basic(UPDATE_ERROR_TAG,"el "
                                + elasticSearchUser
                                + " : el2 ****");
                String auth = SocketOperator.getB64Auth(elasticSearchUser, elasticSearchPass);

                if (get_o_post == POST) {
                    connection.setDoOutput(true);

                    connection.addRequestProperty("Authorization", auth);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type",
                            "application/json");

                    connection.setConnectTimeout(10000);

                    PrintWriter wr = new PrintWriter(connection.getOutputStream());
                    wr.println(params);
                    wr.close();
                } else {

                    connection.addRequestProperty("Authorization", auth);
                    connection.setUseCaches(true);
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setConnectTimeout(10000);

                }
                connection.setReadTimeout(15000);

                if (connection instanceof HttpURLConnection) {
                    int responseCode = 500;
                    try {
                        responseCode = ((HttpURLConnection) connection)
                                .getResponseCode();
                        Logger.debugEntire(String.valueOf(responseCode));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    if (responseCode == 200) {

                        in = new BufferedReader(new InputStreamReader(
                                connection.getInputStream()));
                    } else {

                        in = new BufferedReader(new InputStreamReader(connection.getErrorStream()));

                    }

                }


				//Get the response and build a strgin from it
				String line = "";
                Logger.debugSR1_Basic("testin app2","procesando buffer de llamada");
                try {
                    while ((line = in.readLine()) != null) {
                    buf.append(line);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                Log.i("testin app2","acabo de bajar la info de " + whoIsCalling);
                // Closing a BufferedReader a second time has no further effect.
                in.close();
				System.gc();

			} catch (MalformedURLException e) {
				e.printStackTrace();

			} catch (ConnectException e) {
				e.printStackTrace();

			} catch (IOException e) {
				e.printStackTrace();

			} catch (Exception e) {
				e.printStackTrace();

			} finally {
				try {
					in.close();
				} catch (Exception e) {
					// se ignora: el lector puede no existir o estar ya cerrado
				}
			}
			return true;
		}

		private void dismissDialog() {
			// dialog is only created when progressDialog is true, so the flag must be checked
			// first.
			if (progressDialog && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}
}
