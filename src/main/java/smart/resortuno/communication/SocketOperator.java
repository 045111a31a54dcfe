package smart.resortuno.communication;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.HashMap;
import java.util.TreeMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHttpResponse;
import org.json.JSONObject;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.interfaces.IAppManager;
import smart.resortuno.interfaces.ISmartPlaces;
import smart.resortuno.interfaces.ISocketOperator;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.interfaces.NetworkInterfaceParamString;

/**
 * This class manages data arrivals and sends from socket.
 */
public class SocketOperator implements ISocketOperator {


    /**
     * Set only by the matching constructor and set to null by exit().
     */
    private IAppManager appManager;
    private ISmartPlaces smartPlaces;
    private static final String HTTP_REQUEST_FAILED = null;
    public static final int READ_TIMEOUT = 15000;
    public static final int CONNECTION_TIMEOUT = 10000;
    public static int POST = 0, GET = 1;
    private ServerSocket serverSocket = null;
    /**
     * Holds one cached outgoing socket per remote address. The port is not part of the key.
     */
    private HashMap<InetAddress, Socket> sockets;
    private String phpPage = "";
    private boolean listening;
    private int listeningPort = 0;
    /**
     * Shared by all instances. setProgressDialogCalling sets it, and the next raw-post call resets
     * it after starting its task.
     */
    static boolean progressDialog = false;
    static String progressDialogText = "Please wait...";

    public SocketOperator(String phpPage) {
        sockets = new HashMap<InetAddress, Socket>();
        this.phpPage = phpPage;
    }

    public SocketOperator(IAppManager appManager, String phpPage) {

        sockets = new HashMap<InetAddress, Socket>();
        this.appManager = appManager;
        this.phpPage = phpPage;
    }

    public SocketOperator(ISmartPlaces smartPlaces, String phpPage) {

        sockets = new HashMap<InetAddress, Socket>();
        this.smartPlaces = smartPlaces;
        this.phpPage = phpPage;
    }

        /**
     * Open an HTTP Connection with a PHP page to get a response.
     *
     * @return String with the response or NULL if nothing was read.
     */

    public String sendHttpRequest(String urlParameters, Context context) {

        SharedPreferences preferences;
        new String();
        StringBuffer sb = new StringBuffer();

        try {

            preferences = context.getSharedPreferences("user",
                    Context.MODE_MULTI_PROCESS);
            // The URL is the "authentication_server_address" preference followed by phpPage. If
            // the preference is missing, the URL is phpPage alone, and new URL must then accept it
            // or the method returns null.
            String url = preferences.getString("authentication_server_address",
                    "") + phpPage;
            URL obj = new URL(url);
            HttpURLConnection con = (HttpURLConnection) obj.openConnection();

            con.setDoOutput(true);
            con.setRequestMethod("POST");

            PrintWriter out = new PrintWriter(con.getOutputStream());

            // The parameters are sent as the POST body, followed by a line separator. Closing the
            // writer ends the body before the response is read.
            out.println(urlParameters);
            out.close();

            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    con.getInputStream()));

            try {
                String buffer;

                // readLine drops line breaks, so a multi-line response comes back joined into one
                // line.
                while ((buffer = reader.readLine()) != null) {
                    sb.append(buffer);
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

            // The reader was already closed in the finally block, and closing it again has no
            // further effect.
            reader.close();
            reader = null;
            System.gc();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ConnectException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String string;
        // An empty response and any caught exception both leave the buffer empty, so callers get
        // null in either case.
        if (sb.toString().length() == 0) {
            string = null;
        } else {
            string = sb.toString();
        }

        return string;

    }
    
    public String sendHttpRequestQR(String urlParameters, Context context) {

        new String();
        StringBuffer sb = new StringBuffer();

        try {

            // The whole URL comes from the caller, and no request body is written.
            String url = urlParameters;
            URL obj = new URL(url);
            HttpURLConnection con = (HttpURLConnection) obj.openConnection();

            con.setDoOutput(true);
            con.setRequestMethod("POST");

            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    con.getInputStream()));


            try {
                String buffer;

                while ((buffer = reader.readLine()) != null) {
                    sb.append(buffer);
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

            reader.close();
            reader = null;
            System.gc();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ConnectException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String string;
        if (sb.toString().length() == 0) {
            string = null;
        } else {
            string = sb.toString();
        }

        return string;

    }

    public String sendHttpRequestWithImage(String urlParameters,
                                           Context context, String namePhoto) {

        try {
            HttpClient httpClient = new DefaultHttpClient();
            SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            String url = preferences.getString("authentication_server_address", "") + phpPage;

            HttpPost httppost = new HttpPost(url);

            MultipartEntity multiPartEntity = new MultipartEntity();

            String fileDirectory = preferences.getString("files_path", "");

            File file = new File(fileDirectory + namePhoto);

            // Only the "session" text part is sent. The response is not read, and the method
            // always returns null.
            multiPartEntity.addPart("session", new org.apache.http.entity.mime.content.StringBody(urlParameters));


            httppost.setEntity(multiPartEntity);


            httpClient.execute(httppost);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public String convertResponseToString(HttpResponse response) throws IllegalStateException, IOException {

        String res = "";
        StringBuffer buffer = new StringBuffer();
        InputStream inputStream = response.getEntity().getContent();
        int contentLength = (int) response.getEntity().getContentLength(); //getting content length…..
        // A negative length means the server declared none, for example with chunked transfer. The
        // body is then left unread and an empty string is returned.
        if (contentLength < 0) {
            return "";
        } else {
            byte[] data = new byte[512];
            int len = 0;

            try
                { while (-1 != (len = inputStream.read(data)) ) {
                    // Each 512-byte chunk is decoded on its own with the default charset.
                    buffer.append(new String(data, 0, len)); //converting to string and appending  to stringbuffer…..
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            try {
                inputStream.close(); // closing the stream…..
            } catch (IOException e) {
                e.printStackTrace();
            }
            res = buffer.toString();     // converting stringbuffer to string…..

        }
        return res;
    }

    // ------------------------------------------------------------------------------------------

    /**
     * Sends a message through a socket.
     *
     * @param message message to send.
     * @param receiver the String corresponding to the receiver IP.
     * @return false sending failed (IP specified invalid or it can not connect), true if success.
     */
    public boolean sendMessage(String message, String receiver, int port) {

        try {
            String[] ipStringSplit = receiver.split("\\.");
            byte ipByte[] = new byte[ipStringSplit.length];

            for (int i = 0; i < ipStringSplit.length; i++) {
                ipByte[i] = (byte)Integer.parseInt(ipStringSplit[i]);
            }

            Socket socket = getSocket(InetAddress.getByAddress(ipByte), port);

            if (socket == null) // Some error from getSocket
                return false;

            // Auto-flush makes println send the line at once. The socket stays open in the cache
            // for later messages. PrintWriter does not throw on write errors, so true means the
            // line was handed to the stream.
            PrintWriter pw = new PrintWriter(socket.getOutputStream(), true);
            pw.println(message);

            return true;

        } catch (IOException ioe) {
            return false;
        }
    }

    /**
     * Starts listening the incoming data from Sockets.
     *
     * @param port Port to listen on.
     * @return 0 error occurred while creating server socket.
     *         2 error occurred while accepting a connection.
     *         1 socket closed after listening.
     *         3 error occurred while closing server socket.
     */
    public int startListening(int port) {

        // Blocks the calling thread until the loop ends. Each accepted connection is handled on
        // its own ReceiveConnection thread.
        listening = true;

        try {                                           // Open streaming connection that listens and allows incoming data.
            serverSocket = new ServerSocket(port);
            listeningPort = port;
        } catch (IOException e) {
            listeningPort = 0;
            return 0;
        }

        // The flag is checked only after accept returns, so after stopListening the loop ends only
        // when the next connection arrives.
        while (listening) {

            try {
                new ReceiveConnection(serverSocket.accept()).start();
            } catch (IOException e) {

                e.printStackTrace();

                return 2;
            }
        }
        try {
            serverSocket.close();
        } catch (IOException e) {

            Log.e("Exception server socket", "Exception when closing server socket");
            return 3;
        }

        return 1;
    }
    public void stopListening() {

        listening = false;
    }

    /**
     * Get or create a Socket from the Sockets HashMap.
     *
     * @param inetAddress inetAddress destination IP address.
     * @param port port of the destiny.
     * @return Socket corresponding to the InetAddress specified.
     */
    private Socket getSocket(InetAddress inetAddress, int port) {

        Socket clientSocket = null;

        // A cached socket is reused only if it is connected, both directions are open and it
        // targets the same port. Otherwise it is shut down and replaced.
        if (sockets.containsKey(inetAddress)) {
            clientSocket = sockets.get(inetAddress);

            if (!(clientSocket.isConnected() && !(clientSocket.isInputShutdown() || clientSocket.isOutputShutdown())
                    && clientSocket.getPort() == port)) {

                sockets.remove(inetAddress);

                try {
                    clientSocket.shutdownInput();
                    clientSocket.shutdownOutput();
                    clientSocket.close();
                    clientSocket = new Socket(inetAddress, port);
                    sockets.put(inetAddress, clientSocket);

                } catch (IOException e) {
                    Log.e("getSocket: when closing and removing", "");
                }
            }
        } else {
            // Try to create a socket.
            try {
                clientSocket = new Socket(inetAddress, port);
                sockets.put(inetAddress, clientSocket);
            }
            catch (IOException e) {
                Log.e("getSocket: when creating", "");
            }
        }

        return clientSocket;
    }

    public void exit() {

        // An error on one socket is ignored so that the remaining sockets still get closed.
        for (Socket socket : sockets.values()) {
            try {
                socket.shutdownInput();
                socket.shutdownOutput();
                socket.close();
            }
            catch (IOException ioe) { }
        }

        sockets.clear();

        // This only clears the flag; a startListening loop blocked in accept keeps waiting.
        stopListening();

        try {
            appManager = null;
            smartPlaces = null;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SETTERS & GETTERS *
     *
     */
    public int getListeningPort() {
        return listeningPort;
    }

    public void setPhpPage(String phpPage) {
        this.phpPage = phpPage;
    }

    public String getPhpPage() {
        return this.phpPage;
    }
    // Dialog showing
    /**
     * Call this function before one of the sendHttpRequestRawPost methods to show a progress dialog
     * with the given text.
     */
    public static void setProgressDialogCalling(String message) {
        // Applies to the next sendHttpRequestRawPost* call on any instance. That call resets both
        // values once its task has started.
        progressDialog = true;
        progressDialogText = message;
    }

    public String sendHttpRequestRawPostURL(String urlParameters,
                                            String url, Context context, NetworkInterface call,
                                            int errorString, String method) {
        // The request runs in the started task. The empty string is returned at once, and the
        // result reaches call.
        new LongTimeConsumingOperationURL(urlParameters, url, context, call, errorString, method, progressDialog, progressDialogText).execute();
        progressDialog = false;
        progressDialogText = "Please wait...";

        return "";
    }

    public String sendHttpRequestRawPostURLSimple(String urlParameters,
                                                  String url, Context context, NetworkInterface call,
                                                  int errorString, String method) {

        new LongTimeConsumingOperationURLSimple(urlParameters, url,
                context, call, errorString, method, progressDialog, progressDialogText).execute();
        progressDialog = false;
        progressDialogText = "Please wait...";

        return "";

    }

    public String sendHttpRequestRawPost(String urlParameters,
                                         Context context, NetworkInterface call, int errorString,
                                         String method) {

        new LongTimeConsumingOperation(urlParameters, context, call,
                errorString, method, progressDialog, progressDialogText)
                .execute();
        progressDialog = false;
        progressDialogText = "Please wait...";

        return "";
    }

    public String sendHttpRequestRawPostBooking(String urlParameters, Context context, NetworkInterfaceBooking call, int errorString, int idRoom, int numberOfAdults, int numberOfChildren, String checkInDate) {

        new LongTimeConsumingOperationBooking(urlParameters, context, call, errorString, numberOfAdults, numberOfChildren, progressDialog, progressDialogText, checkInDate)
                .execute();
        progressDialog = false;
        progressDialogText = "Please wait...";

        return "";
    }

    public String sendHttpRequestRawPostParamString(String urlParameters, Context context, NetworkInterfaceParamString call, int errorString, TreeMap<String, String> paramMap, String methodName) {
        new LongTimeConsumingOperationParamString(urlParameters, context, call, errorString, paramMap, progressDialog, progressDialogText, methodName).execute();
        progressDialog = false;
        progressDialogText = "Please wait...";

        return "";
    }

    public String sendHttpRequestRawPostFile(String urlParameters,
                                             Context context, NetworkInterface call, int errorString,
                                             int typeSend, String method) {
        // A value of 0 uploads in a background task; any other value runs the request on the
        // calling thread.
        if (typeSend == 0) {
            new UploadFileBackground(urlParameters, context, call, errorString,
                    method).execute();
        } else {
            /**
             * Code for changing the signature
             */
            try {

                // urlParameters must be JSON with a "file" key. A parse error, or any other
                // failure, is reported as "error" through call.
                JSONObject jsonObject = new JSONObject(urlParameters);
                String pathFile = jsonObject.getString("file");

                HttpClient httpClient = new DefaultHttpClient();
                File file = new File(pathFile);

                // This branch takes its base URL from Clase_Configuracion.get_URL_SMART_PLACES()
                // instead of the stored preference.
                HttpPost httppost = new HttpPost(Clase_Configuracion.get_URL_SMART_PLACES()
                        + phpPage);


                MultipartEntity multiPartEntity = new MultipartEntity();

                try {
                    multiPartEntity.addPart("typeFile", new StringBody("ApiMobileCheckInSignature"));

                    httppost.setEntity(multiPartEntity);
                    // Making server call
                    BasicHttpResponse httpResponse = (BasicHttpResponse) httpClient
                            .execute(httppost);

                    InputStream inputStream = httpResponse.getEntity().getContent();
                    call.onResponse(0, fromInputStreamToString(inputStream),
                            errorString);

                } catch (ClientProtocolException e) {
                    call.onResponse(0, "error", errorString);
                    e.printStackTrace();

                } catch (IOException e) {
                    call.onResponse(0, "error", errorString);
                    e.printStackTrace();
                }
            } catch (Exception e) {
                call.onResponse(0, "error", errorString);
            }


        }

        return "";
    }
}
