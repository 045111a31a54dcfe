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
import org.apache.http.entity.mime.content.FileBody;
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
import smart.resortuno.lib.Logger;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.ByteArrayOutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import org.apache.http.HttpEntity;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Utils;
import android.util.Base64;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import smart.resortuno.interfaces.NetworkInterfaceWithId;

/**
 * Clase encargada de la comunicacion entre el dispositivo y el servidor: sends raw and JSON POSTs,
 * uploads and GETs to the configured base URL plus phpPage and reports the outcome through
 * the NetworkInterface listeners, and manages data arrivals and sends from socket.
 */
public class SocketOperator implements ISocketOperator {


    private IAppManager appManager;
    private ISmartPlaces smartPlaces;
    private static final String HTTP_REQUEST_FAILED = null;
    /**
     * Read and connect limits in milliseconds. The request code in this class writes the same
     * values as literals (15000 and 10000) instead of reading these fields, so changing them here
     * does not change any request.
     */
    public static final int READ_TIMEOUT = 15000;
    public static final int CONNECTION_TIMEOUT = 10000;
    /**
     * Values compared against get_o_post in the search requests. Only a value equal to POST (0)
     * takes the body-writing branch; GET (1) and any other number take the GET branch.
     */
    public static int POST = 0, GET = 1;
    /**
     * Opened by startListening. Closing it from exit is what makes a pending accept throw, so a
     * listening thread can return.
     */
    private ServerSocket serverSocket = null;
    private String phpPage = "";
    /**
     * Loop flag for startListening. It is checked only after accept returns, so clearing it alone
     * does not wake a thread blocked in accept; another connection or closing serverSocket is
     * needed.
     */
    private boolean listening;
    /**
     * Port of the bound server socket, or 0 before startListening succeeds and after a bind
     * failure.
     */
    private int listeningPort = 0;
    /**
     * Static, so shared by every instance. setProgressDialogCalling sets the flag and text, and
     * each task-starting send method copies them into its task and then restores false and "Please
     * wait...". A setting therefore applies only to the next request started through one of those
     * methods, whichever operator starts it.
     */
    static boolean progressDialog = false;
    static String progressDialogText = "Please wait...";

    /**
     * Builds an operator with neither an app manager nor a places handle. phpPage is the path
     * appended to each base URL. The map assigned here replaces the one made by the field
     * initializer, which runs before the constructor body.
     */
    public SocketOperator(String phpPage) {
        sockets = new HashMap<InetAddress, Socket>();
        this.phpPage = phpPage;
    }

    /**
     * Same as above, but keeps appManager; exit clears it again.
     */
    public SocketOperator(IAppManager appManager, String phpPage) {

        sockets = new HashMap<InetAddress, Socket>();
        this.appManager = appManager;
        this.phpPage = phpPage;
    }

    /**
     * Same as above, but keeps smartPlaces; exit clears it again.
     */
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

            // The target is the authentication_server_address preference plus phpPage. If the
            // preference is missing, only phpPage remains, which has no protocol. new URL then
            // throws MalformedURLException, which is printed, and the method returns null.
            preferences = context.getSharedPreferences("user",
                    Context.MODE_MULTI_PROCESS);
            String url = preferences.getString("authentication_server_address",
                    "") + phpPage;
            URL obj = new URL(url);
            HttpURLConnection con = (HttpURLConnection) obj.openConnection();

            // setDoOutput plus POST sends urlParameters as the raw body. println appends a line
            // terminator after it, so the server receives the text followed by a newline.
            con.setDoOutput(true);
            con.setRequestMethod("POST");

            PrintWriter out = new PrintWriter(con.getOutputStream());

            out.println(urlParameters);
            out.close();

            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    con.getInputStream()));

            try {
                String buffer;

                // readLine drops the line breaks, so a multi-line response comes back as one
                // joined string.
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
        // A failure at any step and an empty body both produce null, so callers cannot tell them
        // apart. Otherwise the joined text is returned.
        if (sb.toString().length() == 0) {
            string = null;
        } else {
            string = sb.toString();
        }

        return string;

    }
    
    /**
     * Unlike sendHttpRequest, urlParameters here is the complete URL, and no body is ever written.
     * The connection is marked as a POST, and the response is read and returned the same way, with
     * null for a failure or an empty body.
     */
    public String sendHttpRequestQR(String urlParameters, Context context) {

        new String();
        StringBuffer sb = new StringBuffer();

        try {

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

    /**
     * Posts a multipart form to the stored server address plus phpPage on the calling thread, with
     * a new HttpClient for each call.
     */
    public String sendHttpRequestWithImage(String urlParameters,
                                           Context context, String namePhoto) {

        try {
            HttpClient httpClient = new DefaultHttpClient();
            SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            String url = preferences.getString("authentication_server_address", "") + phpPage;

            HttpPost httppost = new HttpPost(url);

            MultipartEntity multiPartEntity = new MultipartEntity();

            // The photo path is files_path joined directly to namePhoto with no separator added.
            // The stored directory must end with one: "/data/x/" plus "a.jpg" gives
            // "/data/x/a.jpg".
            String fileDirectory = preferences.getString("files_path", "");

            File file = new File(fileDirectory + namePhoto);

            // The "session" text part and the photo as the "file" part are sent. The response body
            // is returned, or null on failure.
            multiPartEntity.addPart("session", new org.apache.http.entity.mime.content.StringBody(urlParameters));
            multiPartEntity.addPart("file", new FileBody(file));


            httppost.setEntity(multiPartEntity);


            HttpResponse response = httpClient.execute(httppost);
            // The body is decoded as UTF-8 by fromInputStreamToString and keeps its line breaks,
            // unlike the readLine-based readers elsewhere in this class.
            return fromInputStreamToString(response.getEntity().getContent());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Collects an HttpResponse body in 512-byte chunks, decoding each chunk with the platform
     * default charset and appending it to the buffer. Read and close errors are only printed, and
     * whatever was gathered up to that point is returned.
     */
    public String convertResponseToString(HttpResponse response) throws IllegalStateException, IOException {

        String res = "";
        StringBuffer buffer = new StringBuffer();
        InputStream inputStream = response.getEntity().getContent();
        int contentLength = (int) response.getEntity().getContentLength(); //getting content length…..
        // A negative length means the entity did not report one, for example -1 for a chunked
        // response. In that case the method returns "" without reading the stream at all.
        if (contentLength < 0) {
            return "";
        } else {
            byte[] data = new byte[512];
            int len = 0;

            try
                { while (-1 != (len = inputStream.read(data)) ) {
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

            // The socket is cached per address in sockets and left open after the write, so later
            // messages to the same host reuse it.
            Socket socket = getSocket(InetAddress.getByAddress(ipByte), port);

            if (socket == null) // Some error from getSocket
                return false;

            // autoFlush is true, so println sends the message and its line terminator at once. The
            // peer's ReceiveConnection reads it as one line, and a line of exactly "exit" makes
            // the peer close its side.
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

        // Blocks the calling thread until accept fails, or until the flag is cleared and one more
        // connection arrives. The flag is set before binding so the loop starts running.
        listening = true;

        try {                                           // Open streaming connection that listens and allows incoming data.
            serverSocket = new ServerSocket(port);
            listeningPort = port;
        } catch (IOException e) {
            // A bind failure, such as a port already in use, leaves no server socket and reports
            // 0.
            listeningPort = 0;
            return 0;
        }

        while (listening) {

            try {
                // Each accepted connection gets its own ReceiveConnection thread. Its constructor
                // registers the socket in sockets before the loop returns to accept. When exit
                // closes serverSocket, accept throws and the method returns 2, not 1.
                new ReceiveConnection(serverSocket.accept()).start();
            } catch (IOException e) {

                e.printStackTrace();

                return 2;
            }
        }
        // Reached only when listening was false at the loop check, that is, after stopListening
        // and one more accepted connection.
        try {
            serverSocket.close();
        } catch (IOException e) {

            Log.e("Exception server socket", "Exception when closing server socket");
            return 3;
        }

        return 1;
    }
    /**
     * Only clears the flag. A thread blocked in accept keeps waiting until a connection arrives or
     * serverSocket is closed, as exit does.
     */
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
    private synchronized Socket getSocket(InetAddress inetAddress, int port) {

        Socket clientSocket = null;

        // Synchronized on this operator, the same monitor exit and ReceiveConnection use. The map
        // is keyed by address alone, so there is at most one cached socket per host, whatever the
        // port.
        if (sockets.containsKey(inetAddress)) {
            clientSocket = sockets.get(inetAddress);

            // A cached socket is reused only when it is connected, neither direction is shut down,
            // and its remote port equals the requested one. Asking for another port on the same
            // host therefore drops the old socket and opens a new one in its place.
            if (!(clientSocket.isConnected() && !(clientSocket.isInputShutdown() || clientSocket.isOutputShutdown())
                    && clientSocket.getPort() == port)) {

                // The stale entry is removed before shutdown and close, whose errors are only
                // logged, and then a new connection is attempted and stored.
                sockets.remove(inetAddress);

                try {
                    clientSocket.shutdownInput();
                    clientSocket.shutdownOutput();
                } catch (IOException e) {
                    Log.e("getSocket: when closing and removing", "");
                }

                try {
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
                // If the connection attempt fails, nothing is stored and null is returned, which
                // sendMessage turns into false.
                clientSocket = new Socket(inetAddress, port);
                sockets.put(inetAddress, clientSocket);
            }
            catch (IOException e) {
                Log.e("getSocket: when creating", "");
            }
        }

        return clientSocket;
    }

    /**
     * Closes every cached socket, incoming and outgoing alike, ignoring errors, then empties the
     * map so later sends open fresh connections.
     */
    public synchronized void exit() {

        for (Socket socket : sockets.values()) {
            try {
                socket.shutdownInput();
                socket.shutdownOutput();
                socket.close();
            }
            catch (IOException ioe) { }
        }

        sockets.clear();

        // Clears the flag and closes the server socket, so a startListening loop blocked in accept
        // returns.
        stopListening();
        if (serverSocket != null) {
            try {
                serverSocket.close();
            }
            catch (IOException ioe) { }
        }

        // The two handles are dropped last. listeningPort keeps its last value, as
        // getListeningPort shows.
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
        // Returns 0 until startListening binds, and again after a bind failure. exit does not
        // reset it.
        return listeningPort;
    }

    /**
     * Background tasks read phpPage from this operator when doInBackground builds the URL, not
     * when the task is created. Changing it while a task is pending changes that task's target.
     */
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
        // The flag is static, so a call made for one operator affects the next task-starting
        // request on any operator.
        progressDialog = true;
        progressDialogText = message;
    }

    /**
     * Form-encoded POST to a caller-supplied URL in a LongTimeConsumingOperationURL task; the
     * outcome arrives later through call.onResponse.
     */
    public String sendHttpRequestRawPostURL(String urlParameters,
                                            String url, Context context, NetworkInterface call,
                                            int errorString, String method) {
        // The task copies the dialog settings and shows the dialog in its constructor, on this
        // thread, so resetting them right after execute does not affect it. The empty return
        // carries no result.
        new LongTimeConsumingOperationURL(url, urlParameters, context, call, errorString, method, progressDialog, progressDialogText).execute();
        progressDialog = false;
        progressDialogText = "Please wait...";

        return "";
    }

    /**
     * JSON POST to a caller-supplied URL in a LongTimeConsumingOperationURLSimple task, sent
     * without an Authorization header.
     */
    public String sendHttpRequestRawPostURLSimple(String urlParameters,
                                                  String url, Context context, NetworkInterface call,
                                                  int errorString, String method) {

        new LongTimeConsumingOperationURLSimple(url, urlParameters,
                context, call, errorString, method, progressDialog, progressDialogText).execute();
        progressDialog = false;
        progressDialogText = "Please wait...";

        return "";

    }

    /**
     * JSON POST of urlParameters to the places base URL plus phpPage in a
     * LongTimeConsumingOperation task.
     */
    public String sendHttpRequestRawPost(String urlParameters,
                                         Context context, NetworkInterface call, int errorString,
                                         String method) {

        // method fills the task's version slot. It is sent as a Stay-Api-Version header when
        // Utils.checkStr accepts it and it is not "1".
        new LongTimeConsumingOperation(urlParameters, context, call,
                errorString, method, progressDialog, progressDialogText)
                .execute();
        progressDialog = false;
        progressDialogText = "Please wait...";

        return "";
    }

    public String sendHttpRequestRawPostBooking(String urlParameters, Context context, NetworkInterfaceBooking call, int errorString, int idRoom, int numberOfAdults, int numberOfChildren, String checkInDate) {

        // errorString identifies the request. numberOfAdults and numberOfChildren travel through
        // the task unchanged as the two extra ints given back to onResponseBooking. checkInDate
        // fills the task's version slot, which controls the Stay-Api-Version header.
        new LongTimeConsumingOperationBooking(urlParameters, context, call, errorString, numberOfAdults, numberOfChildren, progressDialog, progressDialogText, checkInDate)
                .execute();
        progressDialog = false;
        progressDialogText = "Please wait...";

        return "";
    }

    public String sendHttpRequestRawPostParamString(String urlParameters, Context context, NetworkInterfaceParamString call, int errorString, TreeMap<String, String> paramMap, String methodName) {
        // paramMap is not sent; it is handed back with the result so the listener can match the
        // reply to its parameters. methodName fills the task's version slot for the
        // Stay-Api-Version header.
        new LongTimeConsumingOperationParamString(urlParameters, context, call, errorString, paramMap, progressDialog, progressDialogText, methodName).execute();
        progressDialog = false;
        progressDialogText = "Please wait...";

        return "";
    }

    public String sendHttpRequestRawPostFile(String urlParameters,
                                             Context context, NetworkInterface call, int errorString,
                                             int typeSend, String method) {
        // typeSend 0 uploads in an UploadFileBackground task; any other value uploads on the
        // calling thread before returning. In both cases urlParameters must be a JSON object whose
        // "file" value is the local path of the file to send.
        if (typeSend == 0) {
            new UploadFileBackground(urlParameters, context, call, errorString,
                    method).execute();
        } else {
            /**
             * Code for changing the signature
             */
            try {

                // A JSONException from bad JSON or a missing "file" key reaches the outer catch.
                // The listener then receives code 0 with the body "error", not code 1 or 2, and
                // the I/O failures below are reported the same way.
                JSONObject jsonObject = new JSONObject(urlParameters);
                String pathFile = jsonObject.getString("file");

                HttpClient httpClient = new DefaultHttpClient();
                File file = new File(pathFile);

                HttpPost httppost = new HttpPost(Clase_Configuracion.get_URL_SMART_PLACES()
                        + phpPage);


                MultipartEntity multiPartEntity = new MultipartEntity();

                try {
                    // The form carries a fixed typeFile value and the file part. The response
                    // body, decoded as UTF-8, goes to the listener with code 0 even if it is
                    // empty.
                    multiPartEntity.addPart("typeFile", new StringBody("ApiMobileCheckInSignature"));
                    multiPartEntity.addPart("file", new FileBody(file));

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

    /* ***************************************************************************** */
    // MANEJA PETICIONES POST RAW A LAS DIFERENTES URLS
    // MODO 0: delega en sendHttpRequestRawPostURL, OTRO: realiza la peticion aqui
    /* ***************************************************************************** */
    @Override
    public String sendHttpRequestRawPost_URL(String requestData, String URLstring, Context context, NetworkInterface networkInterface, int requestCode, int modo, String modality) {

        BufferedReader bufferedReader = null;

        // modo 0 starts a LongTimeConsumingOperationURL task. Any other value runs the same
        // form-encoded POST synchronously on this thread and reports through networkInterface
        // before returning.
        if(modo == 0){
            sendHttpRequestRawPostURL(requestData, URLstring, context, networkInterface, requestCode, modality);
        } else {

            StringBuffer stringBufferOfData = new StringBuffer();


            URL url = null;
            HttpURLConnection httpURLConnection = null;
            int statusCode = 500;

            try {
                url = new URL(URLstring);
                httpURLConnection = (HttpURLConnection) url.openConnection();


                // Basic credentials come from Clase_Configuracion for this context and are encoded
                // by getB64Auth into a single header value.
                String authString = getB64Auth(
                        Clase_Configuracion.getIndraKeySearchUser(context),
                        Clase_Configuracion.getIndraKeySearchPass(context) );

                httpURLConnection.setRequestProperty(
                        "Authorization",
                        authString
                );

                httpURLConnection.addRequestProperty("Content-Type","application/x-www-form-urlencoded; charset=UTF-8");

                httpURLConnection.setUseCaches(false);
                // No method is set here. HttpURLConnection uses GET by default and switches to
                // POST once output is enabled, so the request is sent as a POST.
                httpURLConnection.setDoOutput(true);

                // Timeout connection
                httpURLConnection.setConnectTimeout(10000);


                PrintWriter out = new PrintWriter(httpURLConnection.getOutputStream());

                // A null or empty requestData sends no body at all. Otherwise println appends a
                // line terminator after it.
                if(requestData != null && requestData.length()>0){

                    out.println(requestData);
                }

                out.close();

                try{
                    if (httpURLConnection instanceof HttpURLConnection) { //cast is safe
                        // statusCode keeps 500 if reading the status throws, so that case is read
                        // from the error stream.
                        statusCode = httpURLConnection.getResponseCode();
                        Logger.debugEntire(String.valueOf(statusCode));
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

                // Only 200 reads the normal stream; any other status reads getErrorStream. That
                // stream can be null when there is no error body, and then the reader constructor
                // throws and the outer catch reports code 2.
                if (statusCode == 200) {
                    bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                } else {
                    bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getErrorStream()));
                }

                try {

                    String inputLine;

                    while ((inputLine = bufferedReader.readLine()) != null) {

                        stringBufferOfData.append(inputLine);
                    }

                }catch(IOException ex){
                    ex.printStackTrace();

                } catch (Exception e){
                    e.printStackTrace();

                } finally {
                    //cerrar conexion
                    try{
                        Log.i("cierra","cierra in porque fallo el bufferedreader");
                        bufferedReader.close();
                    } catch (IOException esp){
                        esp.printStackTrace();
                    }
                }

                out.close();
                bufferedReader.close();

                System.gc();

            }  catch (MalformedURLException e) {
                // Every exception from building the request or opening the streams reports code 2
                // with an empty body and returns null.
                networkInterface.onResponse(2, "", requestCode);
                e.printStackTrace();
                return null;

            } catch (ConnectException e) {
                networkInterface.onResponse(2, "", requestCode);
                e.printStackTrace();
                return null;

            } catch (IOException e) {
                networkInterface.onResponse(2, "", requestCode);
                e.printStackTrace();
                return null;

            } catch (Exception e) {
                networkInterface.onResponse(2, "", requestCode);
                e.printStackTrace();
                return null;

            }  finally {
                //cerrar conexion
                try{
                    bufferedReader.close();
                } catch (Exception esp){

                }
            }

            // An empty body reports code 1 and returns null. A non-empty body reports code 0 and
            // returns "", including the body of an error status, so code 0 does not imply HTTP
            // 200.
            if(stringBufferOfData.toString().length() == 0){
                networkInterface.onResponse(1, "", requestCode);
                return null;
            }

            String totalString = stringBufferOfData.toString();

            if (networkInterface != null) {
                networkInterface.onResponse(0, totalString, requestCode);
            }

        }

        return "";
    }

    @Override
    public String sendHttpRequestRawPost_URL_Simple(String requestData, String URLstring, Context context, NetworkInterface networkInterface, int requestCode, int modo, String modality) {

        BufferedReader bufferedReader = null;

        // Mirrors sendHttpRequestRawPost_URL, but posts JSON with an explicit POST and no
        // Authorization header. modo 0 delegates to a LongTimeConsumingOperationURLSimple task.
        if(modo == 0){
            sendHttpRequestRawPostURLSimple(requestData, URLstring, context, networkInterface, requestCode, modality);
        } else {

            StringBuffer stringBufferOfData = new StringBuffer();


            URL url = null;
            HttpURLConnection httpURLConnection = null;
            int statusCode = 500;

            try {
                url = new URL(URLstring);
                httpURLConnection = (HttpURLConnection) url.openConnection();

                httpURLConnection.addRequestProperty("Content-Type","application/json");

                httpURLConnection.setUseCaches(false);
                httpURLConnection.setDoOutput(true);

                httpURLConnection.setRequestMethod("POST");

                // Timeout connection
                httpURLConnection.setConnectTimeout(10000);


                PrintWriter out = new PrintWriter(httpURLConnection.getOutputStream());

                if(requestData != null && requestData.length()>0){
                    out.println(requestData);
                }

                out.close();

                try{
                    if (httpURLConnection instanceof HttpURLConnection) { //cast is safe
                        statusCode = httpURLConnection.getResponseCode();
                        Logger.debugEntire(String.valueOf(statusCode));
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

                // As in the form variant, a status other than 200, or a failed status read that
                // leaves 500, switches to the error stream.
                if (statusCode == 200) {
                    bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                } else {
                    bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getErrorStream()));
                }

                try{

                    String inputLine;

                    while ((inputLine = bufferedReader.readLine()) != null) {
                        stringBufferOfData.append(inputLine);
                    }

                }catch(IOException ex){
                    ex.printStackTrace();
                } catch (Exception e){
                    e.printStackTrace();
                } finally {
                    //cerrar conexion
                    try{
                        Log.i("cierra","cierra in porque fallo el bufferedreader");
                        bufferedReader.close();
                    } catch (IOException esp){
                        esp.printStackTrace();
                    }
                }

                out.close();
                bufferedReader.close();

                System.gc();

            }  catch (MalformedURLException e) {
                networkInterface.onResponse(2, "", requestCode);
                e.printStackTrace();
                return null;

            } catch (ConnectException e) {
                networkInterface.onResponse(2, "", requestCode);
                e.printStackTrace();
                return null;

            } catch (IOException e) {
                networkInterface.onResponse(2, "", requestCode);
                e.printStackTrace();
                return null;

            } catch (Exception e) {
                networkInterface.onResponse(2, "", requestCode);
                e.printStackTrace();
                return null;

            }  finally {
                //cerrar conexion
                try{
                    bufferedReader.close();
                } catch (Exception esp){

                }
            }

            // Same reporting as the form variant: code 1 and null for an empty body, code 0 and ""
            // otherwise.
            if(stringBufferOfData.toString().length() == 0){
                networkInterface.onResponse(1, "", requestCode);
                return null;
            }

            String totalString = stringBufferOfData.toString();

            if (networkInterface != null) {
                networkInterface.onResponse(0, totalString, requestCode);
            }

        }

        return "";
    }

    public String sendHttpRequestRawPost(String jsonPost, Context context, NetworkInterface result, int serviceId, int threadMode, String header)
    {
    	boolean service_photo = false;
    	
    	try
    	{
	    	Logger.debugSR1_Full("BUG_FOTO", "ANTES DE SocketRawPostImage", "");
		    // First the photo branch is tried. When jsonPost parses as a JSON object containing
		    // both UPLOADPHOTOWEBSERVICE and name_file, the file named by name_file is uploaded
		    // synchronously by SocketRawPostImage, whatever threadMode is, and the normal request
		    // is skipped.
		    JSONObject jsonObjectP_photo = new JSONObject(jsonPost);
		    // only checks that the key is present
			jsonObjectP_photo.getString("UPLOADPHOTOWEBSERVICE");
			String name_file = jsonObjectP_photo.getString("name_file");
	       
	        SocketRawPostImage(name_file,context,result,serviceId,threadMode);
			service_photo = true;
    	}
    	catch(Exception ex)
    	{
    		
    	}
        
        
        // An exception in the photo branch, such as unparsable JSON or a missing key, leaves
        // service_photo false and falls through to the JSON request below.
        if(service_photo == false)
        {
	    	Log.d("COMPLEX", "DESCARGANDO INFO 1 service_photo=="+service_photo);
	        
	        // 0 hands the request over to the background overload
	        if( threadMode == 0 )
	        {
	        	Log.d("COMPLEX", "en_hilo_principal==WebServices.SOCKET_BACKGROUND");
	            sendHttpRequestRawPost(jsonPost, context, result, serviceId, header);
	        	return "";
	        }
	        else 
	        {
	    		StringBuffer chaine = new StringBuffer("");
	    		URL url = null;
	    		BufferedReader in = null;
	    		String imageResponse;
	
	    		try
	    		{
	    			// The synchronous path posts jsonPost to the places base URL plus phpPage,
	    			// with a 10-second connect limit.
	    			url = new URL(Clase_Configuracion.get_URL_SMART_PLACES() + phpPage);
	    			
	    			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
	    		
	    			connection.setDoOutput(true);
	    			
	    			connection.setRequestProperty("Content-Type", "application/json");
	    			
	    			try
	    			{
	    				// header adds Stay-Api-Version under the same rule as the background
	    				// tasks: it must pass Utils.checkStr and differ from "1". Any exception
	    				// while checking it is ignored.
	    				if (Utils.checkStr(header) && !header.equals("1"))
	    				{
	    					connection.addRequestProperty("Stay-Api-Version", header);
	    				}
	    			}
	    			catch (Exception ex)
	    			{
	    			}
	    			
	    			connection.setRequestMethod("POST");
	    			connection.setConnectTimeout(10000);
	
					PrintWriter pw = new PrintWriter(connection.getOutputStream());
					pw.println(jsonPost);
					
					pw.close();
	
					// services 12 and 32 answer with an image
					if( (serviceId == 12) || (serviceId == 32) )
					{
						// The body is decoded as a bitmap and re-encoded as PNG, which ignores the
						// quality argument, then encoded as Base64 with DEFAULT flags, which wrap
						// long output into lines. A body that is not an image makes decodeStream
						// return null and compress throw, which the outer catch reports as code 2.
						Bitmap mIcon_val = BitmapFactory.decodeStream( (InputStream) connection.getContent());
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						mIcon_val.compress(Bitmap.CompressFormat.PNG, 100, stream);
						
						imageResponse = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
							
						try
			            {
							mIcon_val.recycle();
                        }
			            catch(Exception ex)
			            {
                        }
					}
					else
					{
						int responseCode = 500;
						
						try
						{
							if(connection instanceof HttpURLConnection )
							{
								// responseCode stays 500 if it cannot be read, which sends the
								// read to the error stream.
								responseCode = connection.getResponseCode();
								Logger.debugEntire(String.valueOf(responseCode));
                            }
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						
						
						if (responseCode == HttpURLConnection.HTTP_OK)
						{
				              in = new BufferedReader (new InputStreamReader(connection.getInputStream()));
						}
						else
						{
							in = new BufferedReader (new InputStreamReader(connection.getErrorStream()));
						}
						
						try
						{
			               String line;
							
							while ((line = in.readLine()) != null)
							{
								chaine.append(line);
							}
							
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						finally
						{
							try
							{
								Log.i("cierra", "cierra in porque fallo el bufferedreader");
								in.close();
							}
							catch (IOException ex)
							{
								ex.printStackTrace();
							}
						}
						
						// The text result is in chaine; imageResponse gets an empty value so it is
						// assigned on every path before the checks below.
						imageResponse = "";
					}
					
					pw.close();
					if (in != null)
					{
						in.close();
					}
					
					System.gc();
				}
				catch(MalformedURLException e)
				{
					// in is still null when the failure happened before a reader was opened. The
					// close attempt is wrapped so that case is ignored before code 2 is reported.
					result.onResponse(2, "", serviceId);
					e.printStackTrace();
					try
					{
						in.close();
					}
					catch (Exception ex)
					{
					}
					return null;
				}
				catch(ConnectException e)
				{
					result.onResponse(2, "", serviceId);
					e.printStackTrace();
					try
					{
						in.close();
					}
					catch (Exception ex)
					{
					}
					return null;
				}
				catch(IOException e)
				{
					result.onResponse(2, "", serviceId);
					e.printStackTrace();
					try
					{
						in.close();
					}
					catch (Exception ex)
					{
					}
					return null;
				}
				catch(Exception e)
				{
					result.onResponse(2, "", serviceId);
					e.printStackTrace();
					try
					{
						in.close();
					}
					catch (Exception ex)
					{
					}
					return null;
				}
	    		
				// Image services report code 1 for an empty Base64 string, and code 0 with it
				// otherwise. Other services do the same with the joined text below. The method
				// returns "" after a code 0 report and null after code 1.
				if( (serviceId == 12) || (serviceId == 32) )
				{
					if(imageResponse.length() == 0)
					{
						result.onResponse(1, "", serviceId);
						return null;
					}
					
					result.onResponse(0, imageResponse, serviceId);
				}
				else
				{
					if(chaine.toString().length() == 0)
					{
						result.onResponse(1, "", serviceId);
						return null;
					}
					
					if(result != null)
					{
						result.onResponse(0, chaine.toString() , serviceId);
					}
				}
    		}
        }

        return "";
    }

    public String getRealPathFromURI(Uri contentUri)
    {
        String[] proj = { MediaStore.Images.Media.DATA };
        // Queries the MediaStore DATA column for contentUri through the content resolver of the
        // object returned by MenuManager.getMe(). The result is the file path in the first row, or
        // null when the query returns no rows.
        Cursor cursor = MenuManager.getMe().getContentResolver().query(contentUri, proj, null, null, null);

        String toret = null;

        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(android.provider.MediaStore.Images.Media.DATA);
            toret = cursor.getString(column_index);
        }

        cursor.close();

        return toret;
    }



    /**
     * Only ClientProtocolException and IOException are caught here; on those the callback gets
     * code 2.
     */
    public void SocketRawPostImage(String fileName,Context context, NetworkInterface callback,int serviceId, int threadMode)
    {
    	Logger.debugSR1_Full("BUG_FOTO", "SocketRawPostImage_ "+fileName, "");
        
     	HttpClient httpclient = new DefaultHttpClient();
        File file = new File(fileName);
        
        HttpPost httppost = new HttpPost(Clase_Configuracion.get_URL_SMART_PLACES() + phpPage);

        MultipartEntity mpEntity = new MultipartEntity();
        mpEntity.addPart("file", new FileBody(file));
        
        try
        {
        	Logger.debugSR1_Full("BUG_FOTO","dentro de try", "");
        	
            httppost.setEntity(mpEntity);
            // Runs on the calling thread. The body, decoded by fromInputStreamToString, goes to
            // the callback with code 0 even when it is empty.
            BasicHttpResponse response = (BasicHttpResponse) httpclient.execute(httppost);
 

            HttpEntity responseEntity = response.getEntity();

            InputStream inputStream = responseEntity.getContent();
            String temp = fromInputStreamToString(inputStream);
            callback.onResponse(0, temp, serviceId);
            
        } catch (ClientProtocolException e) {
        	Logger.debugSR1_Full("BUG_FOTO","errror " + e.toString(), "");
            callback.onResponse(2, "", serviceId);
            e.printStackTrace();
        } catch (IOException e) {
        	Logger.debugSR1_Full("BUG_FOTO","errror 2 " + e.toString(), "");
            callback.onResponse(2, "", serviceId);
            e.printStackTrace();
        }
    }
    
    
    private String fromInputStreamToString(InputStream is) 
	{
		// Returns "" for a null stream. Otherwise the stream is decoded as UTF-8 in 255-char
		// chunks with line breaks kept. A read error ends the copy quietly, returning what was
		// read so far, and the finally block closes the stream.
		if (is == null)
			return "";

		Writer writer = new StringWriter();

		char[] buffer = new char[255];
		try {
			Reader reader = new BufferedReader(new InputStreamReader(is,
					"UTF-8"), 255);
			int n;
			while ((n = reader.read(buffer)) != -1) {
				writer.write(buffer, 0, n);
			}
		} catch (IOException e) {

		} finally {
			try {
				is.close();
			} catch (IOException e) {
				
			}
		}

		return writer.toString();
	}


    
    public String sendHttpRequestRawGetChat(String jsonPost, Context context, NetworkInterface result, int serviceId)
    {
           // Starts a LongTimeConsumingOperationGetChat task. jsonPost only reaches that task's
           // log output; the request is a GET to the chat host plus phpPage with no body.
           new LongTimeConsumingOperationGetChat(jsonPost, context, result, serviceId, progressDialog, progressDialogText).execute(new String[0]);
           progressDialog = false;
           progressDialogText = "Please wait...";
           
    
        return "";
    }
    
    public String sendHttpRequestRawGet(String jsonPost, Context context, NetworkInterface result, int serviceId)
    {
        // Starts a LongTimeConsumingOperationGet task: a GET to get_URL_EXT_GET plus phpPage,
        // where jsonPost appears only in the log output.
        new LongTimeConsumingOperationGet(jsonPost, context, result, serviceId, progressDialog, progressDialogText).execute(new String[0]);
        progressDialog = false;
        progressDialogText = "Please wait...";
     
        return "";
    }

	public String sendHttpRequestRawGet(String phpParameters, final Context context,NetworkInterface networkInterface, int networkRequest,int get) {
		// The whole body sits in a catch of Throwable that passes the throwable to rethrow$.
		// Errors and unchecked exceptions raised outside the inner handlers, such as from a
		// listener callback, therefore reach the caller unchanged.
		try {
		// get 0 runs the same GET in a LongTimeConsumingOperationGet task; any other value fetches
		// on this thread and reports before returning.
		if(get==0){
			sendHttpRequestRawGet(phpParameters, context,networkInterface, networkRequest);
			return "";
		}
		else {

		StringBuffer sb = new StringBuffer();
		BufferedReader input = null;
		String dataImage = "";
		try{
			URL url = new URL(Clase_Configuracion.get_URL_EXT_GET()+ phpPage);

			// phpParameters is only logged. The request is a GET to the external base URL plus
			// phpPage, with no query string added.
			Logger.debugEntire("URL DESTINO http " + url.toString()+ "\n" + " params: " + phpParameters);

			HttpURLConnection c = (HttpURLConnection) url.openConnection();
			String auth =getB64Auth("YOUR_API_USER","YOUR_API_PASSWORD");

			c.addRequestProperty("Authorization", auth);
			c.setUseCaches(true);
			c.setRequestMethod("GET");
			c.setConnectTimeout(10000); // timeout para establecer la conexion

			// requests 12 and 32 ask for an image
			if (networkRequest == 12 || networkRequest == 32) {
					//the response it's a bmp
					Bitmap response =  BitmapFactory.decodeStream((InputStream) c.getContent() );
					// Requests 12 and 32 skip the status check and decode the body directly. A
					// non-image body makes decodeStream return null and compress throw, which is
					// reported as code 2.
					ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
					response.compress(Bitmap.CompressFormat.PNG, 100, byteArrayBitmapStream);
					// Carries the PNG bytes as a Base64 String.
					dataImage = Base64.encodeToString(byteArrayBitmapStream.toByteArray(), Base64.DEFAULT);
					try {
						response.recycle();
					}catch(Exception exx){

					}
			}
			else {
				int sc=500;
				try {
					if( c instanceof HttpURLConnection ) {
						sc = c.getResponseCode();
						Logger.debugEntire(String.valueOf(sc));
					}
				} catch (Exception e){
					e.printStackTrace();
				}
				// Other requests read the normal stream only for 200, or the error stream
				// otherwise, as in the POST variants.
				if(sc == HttpURLConnection.HTTP_OK) // 200 OK
					input = new BufferedReader(new InputStreamReader(c.getInputStream()	));
				else
					input = new BufferedReader(new InputStreamReader(c.getErrorStream()	));

				try {
					String line;
					while ((line = input.readLine()) != null) {
						sb.append(line);
					}
				} catch (IOException exr) {
					exr.printStackTrace();
				} finally { // en el finally de cierran las conexiones abiertas
					try {
						input.close();
					} catch (IOException exClose){
						exClose.printStackTrace();
					}
				}
			}
			System.gc();
		}catch(MalformedURLException exc) {
			// Each failure reports code 2 and returns null after trying to close input, which may
			// still be null.
			networkInterface.onResponse(2,"",networkRequest);
			exc.printStackTrace();
			try {
				input.close();
			} catch (Exception e){}
			return null;
		}catch(ConnectException Connexc) {
			networkInterface.onResponse(2,"",networkRequest);
			Connexc.printStackTrace();
			try {
				input.close();
			} catch (Exception e){}
			return null;
		}catch(IOException exo) {
			networkInterface.onResponse(2,"",networkRequest);
			exo.printStackTrace();
			try {
				input.close();
			} catch (Exception e){}
			return null;
		}  catch (Exception e){
			networkInterface.onResponse(2,"",networkRequest);
			e.printStackTrace();
			try {
				input.close();
			} catch (Exception ex){}
			return null;
		}

		// Non-image requests report code 1 for an empty body, or code 0 with the joined text.
		// Image requests are judged by the Base64 string instead.
		if (networkRequest != 12 && networkRequest != 32) {
			if(sb.toString().length()==0){
				networkInterface.onResponse(1,"",networkRequest);
				return null;
			}

			if(networkInterface!=null){
				networkInterface.onResponse(0, sb.toString(), networkRequest);
			}
			return "";
		}

		if(dataImage.length()==0){
			networkInterface.onResponse(1,"",networkRequest);
			return null;
		}

		networkInterface.onResponse(0,dataImage,networkRequest);
		return "";

		}// else
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * Throws t as it is (checked or not); written as a return so that callers can "throw" it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
		// T is inferred as RuntimeException at the call site, so the compiler requires no throws
		// clause. The unchecked cast is erased at run time, so the original Throwable is thrown
		// whatever its type, and no value is ever returned.
		throw (T) t;
	}

	public static String getB64Auth (String login, String pass) {
		// getBytes uses the platform default charset, UTF-8 on Android, so non-ASCII credentials
		// are sent as UTF-8 bytes. A null login or pass is concatenated as the text "null".
		String source=login+":"+pass;
		// NO_WRAP keeps the header on one line; the standard alphabet with '+' and '/' is used.
		// For example, "a:b" gives "Basic YTpi".
		return "Basic "+ Base64.encodeToString(source.getBytes(), Base64.NO_WRAP);
    }

	public String sendHttpRequestElasticPost(String params, Context context, NetworkInterfaceElastic networkInterface, int networkRequest, int task) {
		// task becomes the task's get_o_post: POST (0) sends params as a JSON body, and any other
		// value makes a GET with no body. Results arrive through onResponseElastic.
		new LongTimeConsumingOperationElastic(params, context, networkInterface, networkRequest, progressDialog, progressDialogText, task)
				.execute(new String[0]);
		progressDialog = false;
		progressDialogText = "Please wait...";
		return "";
	}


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
                // Credentials are read per context from Clase_Configuracion. Only the user name is
                // logged; the password is masked in the log line.
                String elasticSearchUser = Clase_Configuracion.getElasticSearchUser(c);
                String elasticSearchPass = Clase_Configuracion.getElasticSearchPass(c);
                Logger.debugSR1_Basic(UPDATE_ERROR_TAG,"el1 "
                                + elasticSearchUser
                                + " : el2 ****");
                String auth = getB64Auth(elasticSearchUser, elasticSearchPass);

                // Only get_o_post equal to POST writes params as a JSON body. Every other value
                // takes the GET branch, which never writes params.
                if (get_o_post == POST) {
                    connection.setDoOutput(true);

                    connection.addRequestProperty("Authorization", auth);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type",
                            "application/json");

                    connection.setConnectTimeout(10000);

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
                // The 15-second read limit applies to both branches; each branch sets its own
                // 10-second connect limit.
                connection.setReadTimeout(15000);

                if (connection instanceof HttpURLConnection) {
                    int responseCode = 500;
                    try {
                        responseCode = connection
                                .getResponseCode();
                       Logger.debugEntire(String.valueOf(responseCode));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // 200 reads the normal stream and other statuses read the error stream. A null
                    // error stream makes the reader constructor throw, which is reported as code
                    // 2.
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
                // Each failure reports code 2 through onResponseElastic and returns null.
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

            // An empty body gives code 1 and null. Otherwise code 0 carries the joined lines, also
            // for a non-200 status that had a body.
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
     * Background form of the search request. The constructor shows the optional dialog on the
     * calling thread. doInBackground fills buf from the response to either a JSON POST or a GET,
     * chosen by get_o_post. onPostExecute reports code 0 with the text, or 1 when nothing was
     * read. Exceptions are only printed, so any failure also ends as code 1.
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

		/**
		 * type is the dialog text; it is used only when print_wait is true.
		 */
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
				dialog = ProgressDialog.show(c, "", type, true);
			}
		}

		@Override
		protected void onPreExecute() {
			buf = new StringBuffer();
		}

		@Override
		protected void onPostExecute(Boolean locations) {

			// The dialog is dismissed before the listener runs, so it closes even if the callback
			// throws.
			dismissDialog();

			// buf is null only if onPreExecute has not run. An empty text covers both failed and
			// empty responses.
			if (buf == null || buf.toString().length() == 0) {
				listener.onResponseElastic(1, "", whoIsCalling);

			} else {
				if (listener != null)
					listener.onResponseElastic(0, buf.toString(), whoIsCalling);
			}

			buf = null;
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			Log.d("COMPLEX","doInBackground");



			BufferedReader in = null;
			try {

				//Set up the initial connection

                Logger.debugSR1_Basic("COMPLEX","LA INFO A ENVIAR ES: "+cont);
                // phpPage is read from the operator here, when the task runs, not when it was
                // created.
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
                        responseCode = connection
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
			// The returned flag is true on every path and onPostExecute ignores it; success is
			// judged only by buf.
			return true;
		}

		private void dismissDialog() {
			// dialog exists whenever progressDialog is true, because the constructor creates it in
			// that case.
			if (progressDialog && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}
	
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
				dialog = ProgressDialog.show(cont, "", texto, true);
			}
		}

		@Override
		protected void onPreExecute() {
			buf = new StringBuffer();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Quitar dialog.
			dismissDialog();
			if (buf == null || buf.toString().length() == 0) {
				// Respuesta vacía: se notifica el error
				if (listener != null) {
					listener.onResponse(1, "", whoIsCalling);
				}
			} else {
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
				// The request is a GET to the chat host from Clase_Configuracion plus phpPage.
				// params appears only in the log lines.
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

				// The Authorization header set just above uses credentials from Utils for this
				// context, encoded by getB64Auth.
				con.setRequestMethod("GET");
				con.setUseCaches(true);
				Logger.debugSR1_Full("COMPLEX", "antes del status: "
						+ Clase_Configuracion.get_Host_Chat_Respoke()
						+ phpPage + params, "");
				int status = 500;
				// Comprobar estado de enviar por este medio
				try {
					if (con instanceof HttpURLConnection) {
						status = con.getResponseCode();
						Logger.debugEntire(status + "");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// status keeps 500 when it cannot be read, which sends the read to the error
				// stream.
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
				// Every failure is printed and leaves buf with whatever was read, usually nothing,
				// so onPostExecute reports code 1.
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
			return true;

		}

		/**
		 * Quita el diálogo, si procede.
		 */
		private void dismissDialog() {
			if (progressDialog) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		}
	}

    /**
     * Background GET to get_URL_EXT_GET plus phpPage with a Basic header from getB64Auth. The
     * status picks the normal or error stream, and the joined lines are reported as code 0, or as
     * code 1 when empty. params is only logged.
     */
    private class LongTimeConsumingOperationGet extends AsyncTask<String, Void, Boolean> {

        NetworkInterface listener;
        String params;
        int whoIsCalling ;
        ProgressDialog dialog;
        StringBuffer buf;
        Context cont;
        boolean progressDialog ;

        public LongTimeConsumingOperationGet(String params , Context context , NetworkInterface listener , int whoIsCalling , boolean progressDialog , String waitingText) {
            this.params = params;
            this.cont = context;
            this.listener = listener;
            this.whoIsCalling = whoIsCalling;
            this.progressDialog = progressDialog;
            if ( progressDialog)
                dialog = ProgressDialog.show(context,"", waitingText, true);
        }

        protected void onPreExecute() {
            buf = new StringBuffer();
        }

        @Override
        protected void onPostExecute(Boolean arg0) {
            dismissDialog();
            if (buf == null || buf.toString().length() == 0 ) {
                if (listener != null)
                    listener.onResponse(1, "", whoIsCalling);
            }
            else {
                if (listener != null)
                    listener.onResponse(0, buf.toString(), whoIsCalling);
            }
            buf = null ;
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            URL url;
            BufferedReader reader = null;
            try {
                Logger.debugSR1_Full("COMPLEX", "LA INFO A ENVIAR ES: " + cont, "");


                //target URL
                url = new URL(Clase_Configuracion.get_URL_EXT_GET() +  phpPage);
                Logger.debugEntire("URL DESTINO http " + url.toString() + "\n" + " params: " + params);
                //making HTTP request


                //abrimos conexion HttpURL
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.addRequestProperty("Authorization" , getB64Auth("YOUR_API_USER", "YOUR_API_PASSWORD"));
                conn.setRequestMethod("GET");

                conn.setUseCaches(true);
                Logger.debugSR1_Full("COMPLEX", "antes del status: " + Clase_Configuracion.get_URL_EXT_GET() +  phpPage + params, "");
                // Stays 500 if the status read throws, which routes the read to the error stream.
                int status = 500;

                try{
                    if (conn instanceof HttpURLConnection)
                    {
                        status = conn.getResponseCode();
                        Logger.debugEntire(String.valueOf(status));
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }

                // on error the body is read from the error stream
                if (status == 200) {
                    reader = new BufferedReader(
                            new InputStreamReader(conn.getInputStream()));                } else {
                    reader = new BufferedReader(new InputStreamReader(conn.getErrorStream()));}

                //Leer respuesta obtenida
                String line = "";
                try {
                    while ((line = reader.readLine()) != null) {
                        buf.append(line);
                    }
                }
                catch(IOException e ){
                    e.printStackTrace();
                }
                finally
                {
                    try{
                        reader.close();
                    }
                    catch(IOException e){
                        e.printStackTrace();
                    }
                }
                Logger.debugSR1_Full("testin app2", "acabo de bajar la info de " + whoIsCalling, "");
                reader.close();
                System.gc();
            } catch (MalformedURLException ex) {
                ex.printStackTrace();
            } catch (ConnectException ex){
                ex.printStackTrace();
            } catch (IOException ex){
                ex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    reader.close();
                } catch (Exception ex) {
                }
            }

            // Failures are printed and leave buf empty, so onPostExecute reports code 1.
            return true;
        }
        private void dismissDialog(){
            if (progressDialog){
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        }
    }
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
		/**
		 * Value handed back unchanged with every onResponseWithId call, so the listener can match
		 * each reply to its request.
		 */
		String id;

		public LongTimeConsumingOperationWithId(String params, Context cont, NetworkInterfaceWithId listener,String ID, int whoIsCalling, boolean progressDialog,
				String text) {
			super();
			this.params = params;
			this.cont = cont;
			this.id=ID;

			this.listener = listener;

			this.whoIsCalling = whoIsCalling;
			this.progressDialog = progressDialog;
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
					listener.onResponseWithId(1, "",
							whoIsCalling,id);
				}

			} else {
				if (listener != null) {
					listener.onResponseWithId(0, buf.toString(),
							whoIsCalling,id);
				}
			}
			buf = null;
		}

		@Override
		protected Boolean doInBackground(String... aurl) {
			Logger.debugSR1_Full("COMPLEX", "doInBackground","" );
			URL url;
			BufferedReader input = null;
			try {
				Logger.debugSR1_Basic("COMPLEX", "LA INFO A ENVIAR ES: "+cont);
				url = new URL(Clase_Configuracion.get_URL_SMART_PLACES()
						+ phpPage);

				Logger.debugEntire("URL DESTINO http " + url.toString()
						+ "\n params: " + params);


				HttpURLConnection conection = (HttpURLConnection) url
						.openConnection();
				// JSON POST of params to the places base URL plus phpPage.
				conection.setDoOutput(true);
				conection.setRequestProperty("Content-Type",
						"application/json");
				conection.setRequestMethod("POST");

				PrintWriter out = new PrintWriter(conection.getOutputStream());
				out.println(params);
				out.close();
				Logger.debugSR1_Basic("COMPLEX", "antes del status: "+
						Clase_Configuracion.get_URL_SMART_PLACES() + phpPage+params);



				// The status is read and logged only; it does not choose which stream is read.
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
				// For an error status such as 404 or 500, getInputStream throws an IOException.
				// buf then stays empty, and the listener receives code 1.
				input = new BufferedReader(new InputStreamReader(
						conection.getInputStream()));
				Logger.debugSR1_Full("COMPLEX", "DESPUES DE InputStreamReader: ", "");

				Logger.debugSR1_Full("testin app2", "procesando buffer de llamada", "");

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

				Logger.debugSR1_Full("testin app2", "acabo de bajar la info de " + whoIsCalling, "");


				input.close();

				System.gc();
			}

			catch (MalformedURLException e) {

				Logger.debugSR1_Full("COMPLEX", "DESPUES DE MalformedURLException: "+e.toString(), "");

				e.printStackTrace();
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
		 * Two caller values passed back unchanged with each onResponseBooking result.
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
					// The header is added only when version passes Utils.checkStr and is not "1".
					// Any exception while checking it is ignored.
					if (Utils.checkStr(version) && !version.equals("1")) {
						conection.addRequestProperty("Stay-Api-Version", version);
					}
				} catch (Exception e) {
				}

				conection.setConnectTimeout(10000);

				PrintWriter out = new PrintWriter(conection.getOutputStream());

				out.println(params);
				out.close();

				int status = 500;
				// Unlike most tasks here, the status read has no separate catch. A failure there
				// goes straight to the outer catch, buf stays empty, and the listener receives
				// code 1.
				if (conection instanceof HttpURLConnection) {
					status = conection.getResponseCode();
					Logger.debugEntire(String.valueOf(status));
				}

				if (status == 200) {

					input = new BufferedReader(new InputStreamReader(
							conection.getInputStream()));
				} else {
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

    /**
     * Background JSON POST to the places base URL plus phpPage, the task behind
     * sendHttpRequestRawPost. version adds the Stay-Api-Version header when Utils.checkStr accepts
     * it and it is not "1".
     */
    private class LongTimeConsumingOperation extends AsyncTask<String, Void, Boolean>
    {
        String params;
        Context cont;
        NetworkInterface listener;
        ProgressDialog dialog;
        int whoIsCalling;
        String version;
        StringBuffer buf;
        boolean progressDialog;

        public LongTimeConsumingOperation( String params, Context cont, NetworkInterface listener, int whoIsCalling, String version, boolean progressDialog, String textDialog)
        {
            this.params = params;
            this.cont = cont;
            this.listener = listener;
            this.whoIsCalling = whoIsCalling;
            this.progressDialog = progressDialog;
            this.version = version;
            if(this.progressDialog){
                Logger.debugSR1_Basic("COMPLEX", "muestra progressdialog ");
                dialog = ProgressDialog.show(cont, "" , textDialog, true);
            }
        }


        protected void onPreExecute() {
            buf = new StringBuffer();
        }

        @Override
        protected void onPostExecute(Boolean retorno)
        {
            dismissDialog();
            // Success needs only a non-empty buffer, so an error status with a body is still
            // reported as code 0.
            if(buf != null && buf.toString().length() != 0)
            {
                if(listener != null)
                {
                    listener.onResponse(0, buf.toString(), whoIsCalling);
                }
            }
            else if(listener != null)
            {
                listener.onResponse(1, "", whoIsCalling);
            }
            buf=null;
        }

        @Override
        protected Boolean doInBackground(String... args) {
            URL url;
            String text;
            BufferedReader reader = null;
            try {
                Logger.debugSR1_Basic("COMPLEX", "LA INFO A ENVIAR ES: " + cont);

                url = new URL(Clase_Configuracion.get_URL_SMART_PLACES() + phpPage);
                Logger.debugEntire("URL DESTINO http " + url.toString() + "\n params: " + params );
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", "application/json");
                try {
                    if(Utils.checkStr(version)){
                        if(!version.equals("1")){
                            con.addRequestProperty("Stay-Api-Version", version);
                        }
                    }
                }catch(Exception e){
                }
                con.setRequestMethod("POST");

                PrintWriter writer = new PrintWriter(con.getOutputStream());
                writer.println(params);
                writer.close();
                Logger.debugSR1_Basic("COMPLEX", "antes del status: " + Clase_Configuracion.get_URL_SMART_PLACES() + phpPage + params);
                int status = 500;
                if ( con instanceof HttpURLConnection) {
                    status = con.getResponseCode();
                    Logger.debugEntire(String.valueOf(status));
                }

                // 200 reads the normal stream; other statuses read the error stream, and a null
                // error stream ends in the catch blocks with code 1.
                if (status == HttpURLConnection.HTTP_OK) {// 200 OK
                    reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
                } else {
                    reader = new BufferedReader(new InputStreamReader(con.getErrorStream()));
                }

                // read the response body line by line into the buffer
                try {
                    while ((text = reader.readLine()) != null) {
                        buf.append(text);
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

                Logger.debugSR1_Full("testin app2", "acabo de bajar la info de " + whoIsCalling, "");

                reader.close();

                System.gc();
            }
            catch (MalformedURLException e) {
                Logger.debugSR1_Full("COMPLEX", "DESPUES DE MalformedURLException: " + e.toString(), "");
                e.printStackTrace();
                try {
                    // close and exit
                    reader.close();
                } catch (Exception aux) {
                }
            }
            catch (ConnectException e) {
                Logger.debugSR1_Full("COMPLEX", "DESPUES DE InputStreamReader: " + e.toString(), "");
                e.printStackTrace();
                try {
                    // close and exit
                    reader.close();
                } catch (Exception aux) {
                }
            }
            catch (IOException e) {
                Logger.debugSR1_Full("COMPLEX", "DESPUES DE IOException: " + e.toString(), "");
                e.printStackTrace();
                try {
                    // close and exit
                    reader.close();
                } catch (Exception aux) {

                }
            }
            catch (Exception e) {
                Logger.debugSR1_Full("COMPLEX", "DESPUES DE Exception: " + e.toString(), "");
                e.printStackTrace();
                try {
                    // close and exit
                    reader.close();
                } catch (Exception aux) {
                    Logger.debugSR1_Full("COMPLEX", "DESPUES DE Exception 2: " + aux.toString(), "");
                }
            }
            return true;
        }

        private void dismissDialog() {

            if(this.progressDialog){
                if(dialog.isShowing())
                    dialog.dismiss();
            }
        }
    }

	/**
	 * Background form-encoded POST to a caller-supplied URL, with Basic credentials from
	 * Clase_Configuracion for the context. The status picks the stream, and the joined text is
	 * reported as code 0, or as code 1 when empty.
	 */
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
			if (progressDialog) {
				dialog = ProgressDialog.show(c, "", strMsg,
						true);
			}
		}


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

				// The Authorization value is built per request from the context's configured user
				// and password.
				cc.setRequestProperty ("Authorization",getB64Auth(Clase_Configuracion.getIndraKeySearchUser(cont), Clase_Configuracion.getIndraKeySearchPass(cont)) );
				cc.addRequestProperty("Content-Type", "application/x-www-form-urlencoded"+"; charset=" + "UTF-8");
				cc.setUseCaches(false);
				cc.setConnectTimeout(10000);
				cc.setRequestMethod("POST");
				cc.setDoOutput(true);

				PrintWriter writer = new PrintWriter(cc.getOutputStream());
				// A null or empty params sends no body. Otherwise println appends a line
				// terminator after it.
				if((params != null)&&(params.length() > 0)) writer.println(params);
				writer.close();



				Logger.debugSR1_Basic("COMPLEX","antes del status: "+url_string);
				int status = 500; // asumimos que al principio no podremos conectar?
				//response code
				if (cc instanceof HttpURLConnection) {
					status = cc.getResponseCode();
					Logger.debugEntire(String.valueOf(status));
				}
				// status is set only inside the instanceof check, which always holds for this
				// object, so a failed status read ends in the catch blocks with an empty buffer.
				if (status == HttpURLConnection.HTTP_OK) {
					reader = new BufferedReader(new InputStreamReader(cc.getInputStream()));
				}else{
					reader = new BufferedReader(new InputStreamReader(cc.getErrorStream()));
				}

				try {
					while ((line=reader.readLine())!= null)
					{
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
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			//Tenemos la info ya y se debe notificar a quien solicitó

			dismissDialog();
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

	/**
	 * Background JSON POST to a caller-supplied URL without an Authorization header. Results use
	 * the same 0/1 codes as the other tasks.
	 */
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
			
			if (progressdia) {
				this.dialog = ProgressDialog.show(cont, "", message,true);
			}

		}

		@Override
		protected void onPreExecute()
		{
			buf = new StringBuffer();
		}

		@Override
		protected void onPostExecute(final Boolean success) 
		{
			dismissDialog();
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
		        connection.setConnectTimeout(10000);

				PrintWriter writer = new PrintWriter(connection.getOutputStream());
				if((this.params != null)&&(this.params.length() > 0)) writer.println(this.params);
				writer.close();

				Logger.debugSR1_Basic("COMPLEX", "antes del status: "+ url_string);
				java.io.InputStream in = null;
				int status = 500;
				if (connection instanceof HttpURLConnection) 
				{
					status = connection.getResponseCode();
					Logger.debugEntire(String.valueOf(status));
				}

				// A non-200 status reads the error stream; if that stream is null, the reader
				// constructor throws and the result is code 1.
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
			if (progressDialog && dialog.isShowing()) {
				dialog.dismiss();		    	
			}
		}
	}

	/**
	 * Uploads the file named by the "file" key of the JSON params as a multipart form with a fixed
	 * typeFile part, off the calling thread. result holds the UTF-8 body, or null after any
	 * failure. No progress dialog is shown.
	 */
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
			// A null or empty result, which covers every failure, is reported as code 1; otherwise
			// the body goes out with code 0.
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
				// A JSONException from bad params or a missing "file" key is caught by the outer
				// handler, which leaves result null.
				JSONObject jsonObj = new JSONObject(this.params);
				String filePath = jsonObj.getString("file");

				HttpClient httpclient = new DefaultHttpClient();
				File file = new File(filePath);
				HttpPost httppost = new HttpPost(Clase_Configuracion.get_URL_SMART_PLACES() + phpPage);
				MultipartEntity mpEntity = new MultipartEntity();
				try
				{
					mpEntity.addPart("typeFile", new StringBody("ApiMobileCheckInSignature"));
					mpEntity.addPart("file", new FileBody(file));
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
	/**
	 * One socket per remote address, filled by getSocket for outgoing messages and by
	 * ReceiveConnection for accepted ones. An incoming connection from a host therefore replaces
	 * the outgoing socket cached for it. After construction, every access holds this operator's
	 * monitor.
	 */
	private HashMap<InetAddress, Socket> sockets = new HashMap<>();

	/**
	 * Serves one accepted connection on its own thread until the peer ends the stream or sends
	 * "exit".
	 */
	private class ReceiveConnection extends Thread {

		Socket clientSocket = null;
		public ReceiveConnection(final Socket clientSocket) {
			this.clientSocket = clientSocket;
			// Registration happens in the constructor, on the listening thread, so the socket is
			// in the map before run starts and before accept is called again.
			synchronized (SocketOperator.this) {
				sockets.put(this.clientSocket.getInetAddress(),
						this.clientSocket);
			}
		}

		@Override
		public void run() {
			try {
				final BufferedReader in = new BufferedReader(
						new InputStreamReader(clientSocket.getInputStream()));
				StringBuffer buf = new StringBuffer();
				String cad;
				// Lines are collected until the peer closes the stream. A line of exactly "exit"
				// clears the buffer, closes this socket and removes its map entry; the next read
				// then ends the loop, either at end of stream or through an IOException that the
				// catch below logs.
				while ((cad = in.readLine()) != null) {
					if (cad.equals("exit")) {
						buf = new StringBuffer();
						clientSocket.shutdownInput();
						clientSocket.shutdownOutput();
						clientSocket.close();
						synchronized (SocketOperator.this) {
							sockets.remove(clientSocket.getInetAddress());
						}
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
		/**
		 * The caller's map. It is not sent, and it is returned with every onResponseParamString
		 * call.
		 */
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
			// If the listener throws while handling a result, the catch calls it again with code 1
			// and an empty body.
			try {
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
				// phpPage is read here, when the task runs. The optional Stay-Api-Version header
				// follows the same rule as the other places tasks.
				URL servidor = new URL(Clase_Configuracion.get_URL_SMART_PLACES() + phpPage);

				Logger.debugEntire("URL DESTINO http " + servidor.toString()+"\n params: "+ this.params);
				HttpURLConnection connection = (HttpURLConnection) servidor
						.openConnection();

				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json");
				// si utilizamos la versión para establecer otra version de llamada...
				try{
					if (Utils.checkStr(this.version)&&!this.version.equals("1")){//con la versión 1 no hace falta añadir otro header
						connection.addRequestProperty("Stay-Api-Version", this.version);
					}
				}catch(Exception e){
				}
				connection.setRequestMethod("POST");
				connection.setConnectTimeout(10000);

				PrintWriter out = new PrintWriter(connection.getOutputStream());
				out.println(this.params);
				out.close();
				// c keeps 500 when the status cannot be read, so the error stream is used in that
				// case.
				int c= 500;
				try {
				    if (connection instanceof HttpURLConnection) {
				         c = connection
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
				// Failures anywhere above are printed and leave buf with whatever was read,
				// usually nothing, which onPostExecute reports as code 1.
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
			return true;
		}

		private void dismissDialog(){
			if (progressDialog){
				if (dialog.isShowing()){
					dialog.dismiss();
				}
			}
		}
	}

}
