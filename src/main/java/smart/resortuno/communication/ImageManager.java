/*
 * Downloads images from a server and stores their bytes through ImagesDbAdapter, keyed by image
 * id, width and height. The server base address comes from the "user" shared preferences under
 * "authentication_server_address". Most download methods build a request path of the form
 * img/<id>/M:<modo>/[W:<width>/]H:<height>/Q:<quality> by matching the requested size against a
 * fixed chain of sizes, read the whole response into memory, and then insert or update the row.
 * Overloads without an adapter parameter open and close their own adapter, while those that take
 * one use the caller's adapter, and some reopen it after an IllegalStateException.
 * DownloadImageForNetwork instead times a download of a fixed image to judge whether the link is
 * fast enough.
 */
package smart.resortuno.communication;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

import smart.resortuno.Login;
import smart.resortuno.db.ImagesDbAdapter;

/**
 * Keeps no per-call state: each method reads the server address fresh from preferences and builds
 * its own streams, buffer and, where needed, adapter.
 */
public class ImageManager {

    private final String PATH = "/data/data/t1pkg.org.communication.imagemanager/";

    /**
     * Downloads one image and upserts it through the caller's adapter. It queries for an existing
     * row with the same id, width and height, calls create_image when the query returns zero rows
     * and update_image otherwise. If the adapter throws IllegalStateException, it opens the
     * adapter, repeats the same upsert and closes it, so on that path the caller's adapter ends up
     * closed.
     */
    public void DownloadFromUrl(Context context,int idImage,int width,int height,String modo,ImagesDbAdapter imagesDbAdapter){
        try {
            String URlToGet="";
            // The first matching branch wins, and the last else falls back to quality 40 with both
            // dimensions. For example, id 12, modo "C" and size 80x70 give
            // "img/12/M:C/W:80/H:70/Q:80". Branches without a W segment send only the height, so
            // the server gets no width for those sizes.
            if(width==80 && height==70){
                URlToGet ="img/" + String.valueOf(idImage) + "/M:" + modo + "/W:" + String.valueOf(width) + "/H:" + String.valueOf(height)+"/Q:80";
            }else if(width== Login.IM_TIPO11_FOTO_SPONSOR_WIDTH && height==Login.IM_TIPO11_FOTO_SPONSOR_HEIGHT){
                URlToGet ="img/" + String.valueOf(idImage) + "/M:" + modo +"/H:" + String.valueOf(height)+"/Q:80";
            }else if(width== Login.IM_TIPO9_FIELD_WIDTH && height==Login.IM_TIPO9_FIELD_HEIGHT) {
                URlToGet ="img/" + String.valueOf(idImage) + "/M:" + modo + "/H:" + String.valueOf(height) + "/Q:70";
            }else if(width==Login.IM_TIPO15_FOTO_TRAVEL_WIDTH && height==Login.IM_TIPO15_FOTO_TRAVEL_HEIGHT){
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/H:" + String.valueOf(height) + "/Q:98";
            }else if(width == 480 && height==353){
                URlToGet =  "img/" + String.valueOf(idImage) + "/M:" + modo +"/H:" + String.valueOf(height) + "/Q:55";
            }else if(width==Login.IM_TIPO21_NAVIGATION_CONGRESS_WIDTH && height==Login.IM_TIPO21_NAVIGATION_CONGRESS_HEIGHT){
                URlToGet="img/" + String.valueOf(idImage) + "/M:" + modo +"/H:" + String.valueOf(height)+"/Q:70";
            }else if(width== Login.IM_TIPO16_FOTO_DOBLEANCHO_WIDTH && height==Login.IM_TIPO16_FOTO_DOBLEANCHO_HEIGHT){
                URlToGet="img/" + String.valueOf(idImage) + "/M:" + modo+"/W:" + String.valueOf(width)+"/H:" + String.valueOf(height)+"/Q:90";
            }else if(width==Login.IM_TIPO17_FOTO_NIGHTEVENT_WIDTH && height==Login.IM_TIPO17_FOTO_NIGHTEVENT_HEIGHT){
                URlToGet="img/" + String.valueOf(idImage) + "/M:" + modo +"/H:" + String.valueOf(height)+"/Q:80";
            }else if(width== 480 && height==353){
                URlToGet ="img/" + String.valueOf(idImage) + "/M:" + modo +"/W:" + String.valueOf(width) + "/H:" + String.valueOf(height)+"/Q:70";
            }else if(width==Login.IM_TIPO5_ICONO_MAPA_WIDTH && height==Login.IM_TIPO5_ICONO_MAPA_HEIGHT){
                URlToGet ="img/" + String.valueOf(idImage) + "/M:" + modo + "/W:" + String.valueOf(width) + "/H:" + String.valueOf(height)+"/Q:70";
            }else{
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/W:" + String.valueOf(width) + "/H:" + String.valueOf(height) + "/Q:40";
            }
            // MODE_MULTI_PROCESS makes the preferences be reloaded, so an address written by
            // another process of the app is seen here.
            SharedPreferences mSettings=context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            // With the default empty address the URL below has no protocol, so new URL throws
            // MalformedURLException, which is an IOException and is swallowed by the outer catch:
            // nothing is downloaded or stored.
            String urlWebServicio = mSettings.getString("authentication_server_address", "");

            URL url = new URL(urlWebServicio+URlToGet);
            long startTime = System.currentTimeMillis();
            // No connect or read timeout is set here, so this call and the read loop block until
            // the server answers or the connection fails.
            InputStream is =url.openConnection().getInputStream();

            BufferedInputStream bis = new BufferedInputStream(is);
            try {
            // The buffer starts at 50 bytes and grows as bytes are appended, so the whole image is
            // held in memory before anything is written to the database.
            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            //these three lines is to read the file to ByteArrayBuffer
            int current = 0;
            // read() returns one byte as 0..255, or -1 at end of stream. The BufferedInputStream
            // turns these single-byte reads into chunked reads of the socket.
            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }
            //after this baf.toByteArray() will be your image data

                try {
                    // The row count of this lookup picks between insert and update. An
                    // IllegalStateException thrown here or in the write is handled by the outer
                    // catch, which opens the adapter and retries.
                    Cursor cursor=imagesDbAdapter.fetchImageByIdWidthHeight(idImage,width,height);
                    try{
                    int e = cursor.getCount();
                    if(e==0) {
                        imagesDbAdapter.create_image(idImage, width, height, baf.toByteArray());
                        }else{
                        imagesDbAdapter.update_image(idImage, width, height, baf.toByteArray());
                        }
                    }catch (android.database.sqlite.SQLiteException es){
                        // A database error is only printed; the method returns normally and the
                        // caller cannot tell the image was not stored.
                        es.printStackTrace();
                    }
                }catch (IllegalStateException e){
                    try {
                            // Opening here is what lets the retry run when the caller handed in an
                            // adapter that was not usable; the adapter is closed again at the end
                            // of this block.
                            imagesDbAdapter.open();

                        Cursor cursor = imagesDbAdapter.fetchImageByIdWidthHeight(idImage, width, height);
                        try {
                            int cant=cursor.getCount();
                            if (cant == 0) {
                                imagesDbAdapter.create_image(idImage, width, height, baf.toByteArray());
                            } else {
                                imagesDbAdapter.update_image(idImage, width, height, baf.toByteArray());
                            }
                        }catch (android.database.sqlite.SQLiteException es){
                            es.printStackTrace();
                        }
                    // This close is inside the try, so if the retried query throws anything other
                    // than SQLiteException the adapter is left open and the exception is only
                    // printed.
                    imagesDbAdapter.close();

                        }catch(Exception ex){
                            ex.printStackTrace();
                        }

                }
                // Clearing resets the buffer length to zero; the array returned by toByteArray()
                // earlier is a separate copy already handed to the adapter.
                baf.clear();
            } finally {
            // The finally closes both streams whether or not the storage step throws a runtime
            // exception.
            bis.close();
            is.close();
            }

        } catch (IOException e) {
        }
    }

    /**
     * Same path selection and download as the adapter-taking overload, but it creates, opens and
     * closes its own ImagesDbAdapter, so the caller needs no database handle.
     */
    public void DownloadFromUrl(Context context,int idImage,int width,int height,String modo){
        try {
            String URlToGet="";
              if(width==80 && height==70){
                    URlToGet ="img/" + String.valueOf(idImage) + "/M:" + modo + "/W:" + String.valueOf(width) + "/H:" + String.valueOf(height)+"/Q:80";
            }else if(width== Login.IM_TIPO11_FOTO_SPONSOR_WIDTH && height==Login.IM_TIPO11_FOTO_SPONSOR_HEIGHT){
                URlToGet ="img/" + String.valueOf(idImage) + "/M:" + modo +"/H:" + String.valueOf(height)+"/Q:80";
            }else if(width== Login.IM_TIPO9_FIELD_WIDTH && height==Login.IM_TIPO9_FIELD_HEIGHT) {
                URlToGet ="img/" + String.valueOf(idImage) + "/M:" + modo + "/H:" + String.valueOf(height) + "/Q:70";
            }else if(width==Login.IM_TIPO15_FOTO_TRAVEL_WIDTH && height==Login.IM_TIPO15_FOTO_TRAVEL_HEIGHT){
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/H:" + String.valueOf(height) + "/Q:98";
            }else if(width == 480 && height==353){
                URlToGet =  "img/" + String.valueOf(idImage) + "/M:" + modo +"/H:" + String.valueOf(height) + "/Q:55";
            }else if(width==Login.IM_TIPO21_NAVIGATION_CONGRESS_WIDTH && height==Login.IM_TIPO21_NAVIGATION_CONGRESS_HEIGHT){
                URlToGet="img/" + String.valueOf(idImage) + "/M:" + modo +"/H:" + String.valueOf(height)+"/Q:70";
            }else if(width== Login.IM_TIPO16_FOTO_DOBLEANCHO_WIDTH && height==Login.IM_TIPO16_FOTO_DOBLEANCHO_HEIGHT){
                URlToGet="img/" + String.valueOf(idImage) + "/M:" + modo+"/W:" + String.valueOf(width)+"/H:" + String.valueOf(height)+"/Q:90";
            }else if(width==Login.IM_TIPO17_FOTO_NIGHTEVENT_WIDTH && height==Login.IM_TIPO17_FOTO_NIGHTEVENT_HEIGHT){
                URlToGet="img/" + String.valueOf(idImage) + "/M:" + modo +"/H:" + String.valueOf(height)+"/Q:80";
            }else if(width== 480 && height==353){
                URlToGet ="img/" + String.valueOf(idImage) + "/M:" + modo +"/W:" + String.valueOf(width) + "/H:" + String.valueOf(height)+"/Q:70";
            }else if(width==Login.IM_TIPO5_ICONO_MAPA_WIDTH && height==Login.IM_TIPO5_ICONO_MAPA_HEIGHT){
                URlToGet ="img/" + String.valueOf(idImage) + "/M:" + modo + "/W:" + String.valueOf(width) + "/H:" + String.valueOf(height)+"/Q:70";
            }else{
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/W:" + String.valueOf(width) + "/H:" + String.valueOf(height) + "/Q:40";
            }
            SharedPreferences mSettings = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            String urlWebServicio = mSettings.getString("authentication_server_address", "");

            URL url = new URL(urlWebServicio+URlToGet);

            long startTime = System.currentTimeMillis();

            InputStream is =url.openConnection().getInputStream();

            BufferedInputStream bis = new BufferedInputStream(is);
            // The download finishes before the database is opened, so the adapter stays open only
            // for the short upsert.
            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            //these three lines is to read the file to ByteArrayBuffer
            int current = 0;
            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }

             //after this baf.toByteArray() will be your image data

            ImagesDbAdapter imagesDbAdapter = new ImagesDbAdapter(context);
            // The adapter must be open before the lookup; the finally below closes it even if
            // create_image or update_image throws.
            imagesDbAdapter.open();
            try {
                // Zero rows for this id and size means insert, and any other count means update.
                // For example, a second call for 12 at 80x70 updates the row written by the first.
                Cursor cursor = imagesDbAdapter.fetchImageByIdWidthHeight(idImage, width, height);
                try {
                    int e = cursor.getCount();
                    if(e==0) {
                        Log.i("crea image",idImage+" _"+width+" "+height);
                        imagesDbAdapter.create_image(idImage, width, height, baf.toByteArray());
                    }else{
                        Log.i("update image",idImage+" _"+width+" "+height);
                        imagesDbAdapter.update_image(idImage, width, height, baf.toByteArray());

                    }
                }catch (android.database.sqlite.SQLiteException es){
                    es.printStackTrace();
                } finally {
                    // The cursor is closed before the adapter, in the inner finally, on both the
                    // normal and the exception path.
                    cursor.close();
                }
            }finally {
                imagesDbAdapter.close();
            }

            // The streams are closed only after storage succeeds or throws SQLiteException; an
            // IOException from the reads jumps straight to the empty catch.
            baf.clear();
            bis.close();
            is.close();

        } catch (IOException e) {
        }
    }

    /**
     * Thumbnail download through the caller's adapter. The path comes from conSinThumbnail, so
     * quality depends on isTablet, and the bytes are always written with create_image, without
     * checking for an existing row.
     */
    public void DownloadFromUrlThumbnail(Context context,int idImage,int width,int height,String modo,int isTablet,ImagesDbAdapter imagesDbAdapter){
        try {
            // The arguments are passed in conSinThumbnail's order (width, id, modo, height,
            // isTablet), not in this method's order.
            String URlToGet=conSinThumbnail(width,idImage,modo,height,isTablet);

            SharedPreferences mSettings = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            String urlWebServicio = mSettings.getString("authentication_server_address", "");
            URL url = new URL(urlWebServicio+URlToGet);
            long startTime = System.currentTimeMillis();
            InputStream is =url.openConnection().getInputStream();

            BufferedInputStream bis = new BufferedInputStream(is);
            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            //these three lines is to read the file to ByteArrayBuffer
            int current = 0;
            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }
            //after this baf.toByteArray() will be your image data
                try {
                    // If the caller's adapter throws IllegalStateException, the insert is retried
                    // once after opening it, and the adapter is then closed.
                    imagesDbAdapter.create_image(idImage, width, height, baf.toByteArray());

                }catch (IllegalStateException e){
                    try{

                        imagesDbAdapter.open();

                    try{
                        // Only SQLiteException is caught around the retried insert; any other
                        // exception is printed by the enclosing catch, which skips the close
                        // below.
                        imagesDbAdapter.create_image(idImage, width, height, baf.toByteArray());
                    }catch (android.database.sqlite.SQLiteException es){
                        es.printStackTrace();
                    }
                    imagesDbAdapter.close();
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }

                }


            baf.clear();
            bis.close();
            is.close();

        } catch (IOException e) {
        }
    }

    /**
     * Thumbnail download that owns its adapter: it downloads, inserts without an existence check,
     * closes the adapter in a finally and logs the total time.
     */
    public void DownloadFromUrlThumbnail(Context context,int idImage,int width,int height,String modo,int isTablet){
        try {
            String URlToGet=conSinThumbnail(width,idImage,modo,height,isTablet);

            SharedPreferences mSettings = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            String urlWebServicio = mSettings.getString("authentication_server_address", "");
            URL url = new URL(urlWebServicio+URlToGet);
            long startTime = System.currentTimeMillis();
            InputStream is =url.openConnection().getInputStream();

            BufferedInputStream bis = new BufferedInputStream(is);
            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            //these three lines is to read the file to ByteArrayBuffer
            int current = 0;
            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }
            //after this baf.toByteArray() will be your image data
            ImagesDbAdapter imagesDbAdapter = new ImagesDbAdapter(context);
            // The adapter is opened only after the body has been fully read.
            imagesDbAdapter.open();
            try {

                imagesDbAdapter.create_image(idImage, width, height, baf.toByteArray());

            }finally {

                imagesDbAdapter.close();

            }


            baf.clear();
            bis.close();
            is.close();


            // The elapsed time runs from just before opening the connection to after the database
            // write, so it includes the storage time.
            long estimatedTime = System.currentTimeMillis() - startTime;

            // Integer division truncates to whole seconds, so 2500 ms is logged as 2 sec and
            // anything under 1000 ms as 0.
            Log.d("ImageManager", "download ready in" + (((estimatedTime) / 1000) ) + " sec");

        } catch (IOException e) {
            Log.d("ImageManager", "Error: " + e);
        }
    }


    /**
     * Returns true when the measured rate of a fixed test download is at least 5120 bytes per
     * second. It first times a connect to a ping URL as the connection latency, then downloads the
     * test image with a 4 second connect timeout. Finally it divides the body length by the
     * download time minus that latency. It returns false on a connect timeout, on any IOException,
     * or when the rate is below the threshold.
     */
    public boolean DownloadImageForNetwork(Context context){
        try {

            URL url = new URL(Login.IMAGEN_BANDA_ANCHA);
            long connectTime = System.currentTimeMillis();
            URL pingUrl = new URL(Login.IMAGEN_BANDA_ANCHA_PING);
            // Only connect() is called on this connection and its body is never read, so the
            // measured time covers setting up the connection, not a transfer.
            URLConnection connection = pingUrl.openConnection();
            // Turning caches off keeps the connection from being served from a cache, which would
            // make the latency look close to zero.
            connection.setUseCaches(false);
            connection.connect();
            long endACK = System.currentTimeMillis();
            // The interval in milliseconds from before creating the ping URL to after connect()
            // returns, stored as a double for the rate arithmetic below.
            double connectionLatency = (endACK-connectTime);
            Log.d("ImageManager", "download begining");
            Log.d("ImageManager", "download url:" + url);
            //now open inputStream for downloading the file

                URLConnection ucon=null;
                InputStream is =null;
                long startTime;
                try{
                ucon = url.openConnection();
                // Only the connect phase is bounded, to 4000 ms; the read loop below has no read
                // timeout set.
                ucon.setConnectTimeout(4000);

                // startTime is assigned inside the try; the catch returns, so the later uses only
                // run after it has a value.
                startTime = System.currentTimeMillis();
                is =ucon.getInputStream();
                }catch (SocketTimeoutException e){
                    // A connect timeout is treated as insufficient bandwidth and returns false at
                    // once, without trying the body.
                    e.printStackTrace();
                    Log.i("el timeout","expiro");

                    return false;
                }
            // This first interval runs only from just before getInputStream() to just after it. It
            // is measured again once the body has been read below.
            long estimatedTime = System.currentTimeMillis()-startTime;
            double downLoadingTime = estimatedTime;

            Log.d("tiempo descarga",downLoadingTime+" ");


            // The whole test image is read into memory so that baf.length() gives the byte count
            // for the rate.
            BufferedInputStream bis = new BufferedInputStream(is);
            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            //these three lines is to read the file to ByteArrayBuffer
            int current = 0;
            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }
            // The second measurement replaces the first and spans from just before
            // getInputStream() to the end of the body, in milliseconds.
            estimatedTime = System.currentTimeMillis()-startTime;
            downLoadingTime = estimatedTime;
            Log.i("long bytes imagen descargada",(baf.length())+" bytes");
            Log.i("imagen bytes reales","2121 bytes");
            Log.i("ImageManager", "download ready in " + ((estimatedTime) / 1000) + " sec");
            Log.i("ImageManager", "download ready in " + (estimatedTime) + " milisec");
            Log.i("connectionLatency", connectionLatency+" ");

            // download time minus connection latency, in seconds
            double div =  downLoadingTime - connectionLatency;
            // Converts milliseconds to seconds: 3000 ms of download minus 500 ms of latency gives
            // 2.5.
            div =div/1000;
            Log.i("div",div+" ");
            // When the latency is larger than the download time the difference is negative, and it
            // is clamped to 0.001 s; a 2000-byte body then rates as 2,000,000 bytes per second and
            // passes.
            if(div<0){
                div=0.001;
            }
            // The rate is in bytes per second: 20000 bytes over 2.5 s gives 8000.
            double velocidad=baf.length()/div;
            Log.i("velocidad",velocidad+" ");
            baf.clear();
            bis.close();
            is.close();
            // 5120 bytes per second is 5 KiB/s. With the numbers above, 8000 is not below it, so
            // the method returns true.
            if(velocidad<5120.0) {
                Log.i("banda ancha insuficiente","banda ancha");
                return false;
            }else{
                Log.i("banda ancha suficiente","banda ancha");
                return true;
            }

        } catch (IOException e) {
            // After logging, control falls through to the final return, so any I/O failure,
            // including an unreachable ping URL, reports false.
            Log.d("ImageManager", "Error: " + e);
        }

        // Reached only after an IOException was caught.
        return false;
    }

    /**
     * Variant whose base address is passed in rather than read from preferences. It always asks
     * for both dimensions at quality 40 and always inserts through a new adapter it opens and
     * closes itself.
     */
    public void DownloadFromUrlFromAlarmService(Context context,int idImage,int width,int height,String modo,String webServiceUrl) {
        try {


            // For example, id 7, modo "X" and 100x50 give "img/7/M:X/W:100/H:50/Q:40", with no
            // size-specific quality.
            String URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/W:" + String.valueOf(width) + "/H:" + String.valueOf(height) + "/Q:40";
            // As elsewhere, webServiceUrl must end with "/" because the path has no leading slash.
            URL url = new URL(webServiceUrl+URlToGet);

            long startTime = System.currentTimeMillis();
            InputStream is =url.openConnection().getInputStream();

            BufferedInputStream bis = new BufferedInputStream(is);
            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            //these three lines is to read the file to ByteArrayBuffer
            int current = 0;
            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }
            //after this baf.toByteArray() will be your image data
            ImagesDbAdapter imagesDbAdapter = new ImagesDbAdapter(context);

            imagesDbAdapter.open();

            // There is no existence check and no finally, so open, insert and close run in plain
            // sequence.
            imagesDbAdapter.create_image(idImage, width, height, baf.toByteArray());
            imagesDbAdapter.close();


            baf.clear();
            bis.close();
            is.close();


            // Like the other timed variants, this time includes the database insert and is logged
            // in whole seconds.
            long estimatedTime = System.currentTimeMillis() - startTime;

            Log.d("ImageManager", "download ready in" + ((estimatedTime) / 1000) + " sec");

        } catch (IOException e) {
            Log.d("ImageManager", "Error: " + e);
        }
    }



    /**
     * Builds the thumbnail request path and does no I/O. When isTablet is 0 it uses the higher
     * qualities, and for any other value it matches the same sizes in the same order but with
     * lower qualities. For example, 80x70 gets Q:80 in the first case and Q:45 in the second, and
     * the fallback gets Q:40 and Q:20.
     */
    public String conSinThumbnail(int width, int idImage, String modo, int height,int isTablet) {
        String URlToGet ="";
        // Only exactly 0 selects this table; 1, -1 or any other value selects the second one.
        if(isTablet==0) {
            if (width == 80 && height == 70) {
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/W:" + String.valueOf(width) + "/H:" + String.valueOf(height) + "/Q:80";
            } else if (width == Login.IM_TIPO11_FOTO_SPONSOR_WIDTH && height == Login.IM_TIPO11_FOTO_SPONSOR_HEIGHT) {
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/H:" + String.valueOf(height) + "/Q:80";
            } else if (width == Login.IM_TIPO9_FIELD_WIDTH && height == Login.IM_TIPO9_FIELD_HEIGHT) {
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/H:" + String.valueOf(height) + "/Q:70";
            } else if (width == Login.IM_TIPO15_FOTO_TRAVEL_WIDTH && height == Login.IM_TIPO15_FOTO_TRAVEL_HEIGHT) {
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/H:" + String.valueOf(height) + "/Q:98";
            } else if (width == 480 && height == 353) {
                // For 480x353 this table asks for quality 50, unlike the 55 used by the full-size
                // download methods.
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/H:" + String.valueOf(height) + "/Q:50";
            } else if (width == Login.IM_TIPO21_NAVIGATION_CONGRESS_WIDTH && height == Login.IM_TIPO21_NAVIGATION_CONGRESS_HEIGHT) {
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/H:" + String.valueOf(height) + "/Q:70";
            } else if (width == Login.IM_TIPO16_FOTO_DOBLEANCHO_WIDTH && height == Login.IM_TIPO16_FOTO_DOBLEANCHO_HEIGHT) {
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/W:" + String.valueOf(width) + "/H:" + String.valueOf(height) + "/Q:90";
            } else if (width == Login.IM_TIPO17_FOTO_NIGHTEVENT_WIDTH && height == Login.IM_TIPO17_FOTO_NIGHTEVENT_HEIGHT) {
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/H:" + String.valueOf(height) + "/Q:80";
            } else if (width == 480 && height == 353) {
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/W:" + String.valueOf(width) + "/H:" + String.valueOf(height) + "/Q:50";
            } else if (width == Login.IM_TIPO5_ICONO_MAPA_WIDTH && height == Login.IM_TIPO5_ICONO_MAPA_HEIGHT) {
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/W:" + String.valueOf(width) + "/H:" + String.valueOf(height) + "/Q:70";
            } else {
                // Fallback for sizes not matched above: both dimensions at quality 40.
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/W:" + String.valueOf(width) + "/H:" + String.valueOf(height) + "/Q:40";
            }
        }else {
            // Same size chain as above but with lower qualities, for example ".../H:353/Q:20" for
            // 480x353.
            if (width == 80 && height == 70) {
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/W:" + String.valueOf(width) + "/H:" + String.valueOf(height) + "/Q:45";
            } else if (width == Login.IM_TIPO11_FOTO_SPONSOR_WIDTH && height == Login.IM_TIPO11_FOTO_SPONSOR_HEIGHT) {
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/H:" + String.valueOf(height) + "/Q:40";
            } else if (width == Login.IM_TIPO9_FIELD_WIDTH && height == Login.IM_TIPO9_FIELD_HEIGHT) {
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/H:" + String.valueOf(height) + "/Q:35";
            } else if (width == Login.IM_TIPO15_FOTO_TRAVEL_WIDTH && height == Login.IM_TIPO15_FOTO_TRAVEL_HEIGHT) {
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/H:" + String.valueOf(height) + "/Q:40";
            } else if (width == 480 && height == 353) {
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/H:" + String.valueOf(height) + "/Q:20";
            } else if (width == Login.IM_TIPO21_NAVIGATION_CONGRESS_WIDTH && height == Login.IM_TIPO21_NAVIGATION_CONGRESS_HEIGHT) {
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/H:" + String.valueOf(height) + "/Q:35";
            } else if (width == Login.IM_TIPO16_FOTO_DOBLEANCHO_WIDTH && height == Login.IM_TIPO16_FOTO_DOBLEANCHO_HEIGHT) {
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/W:" + String.valueOf(width) + "/H:" + String.valueOf(height) + "/Q:20";
            } else if (width == Login.IM_TIPO17_FOTO_NIGHTEVENT_WIDTH && height == Login.IM_TIPO17_FOTO_NIGHTEVENT_HEIGHT) {
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/H:" + String.valueOf(height) + "/Q:40";
            } else if (width == 480 && height == 353) {
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/W:" + String.valueOf(width) + "/H:" + String.valueOf(height) + "/Q:20";
            } else if (width == Login.IM_TIPO5_ICONO_MAPA_WIDTH && height == Login.IM_TIPO5_ICONO_MAPA_HEIGHT) {
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/W:" + String.valueOf(width) + "/H:" + String.valueOf(height) + "/Q:35";
            } else {
                // Fallback for unmatched sizes when isTablet is non-zero: both dimensions at
                // quality 20.
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/W:" + String.valueOf(width) + "/H:" + String.valueOf(height) + "/Q:20";
            }
        }
        // The returned path is relative; callers prepend the server base address.
        return URlToGet;
    }

    /**
     * Downloads one image at width by height and stores the same bytes under two keys, (width,
     * height) and (widthSpecial, heightSpecial), using its own adapter. Only the first key's row
     * count is checked, and the second key gets the same choice of insert or update.
     */
    public void DownloadFromUrlInsertInTwoImages(Context context,int idImage,int width,int height,String modo,int widthSpecial,int heightSpecial){

        try {

            // The same size chain as DownloadFromUrl; the special size plays no part in the
            // request, so both rows hold bytes fetched at the primary size.
            String URlToGet="";
            if(width==80 && height==70){
                URlToGet ="img/" + String.valueOf(idImage) + "/M:" + modo + "/W:" + String.valueOf(width) + "/H:" + String.valueOf(height)+"/Q:80";
            }else if(width== Login.IM_TIPO11_FOTO_SPONSOR_WIDTH && height==Login.IM_TIPO11_FOTO_SPONSOR_HEIGHT){
                URlToGet ="img/" + String.valueOf(idImage) + "/M:" + modo +"/H:" + String.valueOf(height)+"/Q:80";
            }else if(width== Login.IM_TIPO9_FIELD_WIDTH && height==Login.IM_TIPO9_FIELD_HEIGHT){

                URlToGet ="img/" + String.valueOf(idImage) + "/M:" + modo+"/H:" + String.valueOf(height)+"/Q:70";
            }else if(width==Login.IM_TIPO15_FOTO_TRAVEL_WIDTH && height==Login.IM_TIPO15_FOTO_TRAVEL_HEIGHT){
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/H:" + String.valueOf(height) + "/Q:98";
            }else if(width==480 && height==353){
                URlToGet =  "img/" + String.valueOf(idImage) + "/M:" + modo +"/H:" + String.valueOf(height) + "/Q:55";
            }else if(width==Login.IM_TIPO21_NAVIGATION_CONGRESS_WIDTH && height==Login.IM_TIPO21_NAVIGATION_CONGRESS_HEIGHT){
                URlToGet="img/" + String.valueOf(idImage) + "/M:" + modo +"/H:" + String.valueOf(height)+"/Q:70";
            }else if(width== Login.IM_TIPO16_FOTO_DOBLEANCHO_WIDTH && height==Login.IM_TIPO16_FOTO_DOBLEANCHO_HEIGHT){
                URlToGet="img/" + String.valueOf(idImage) + "/M:" + modo+"/W:" + String.valueOf(width)+"/H:" + String.valueOf(height)+"/Q:90";
            }else if(width==Login.IM_TIPO17_FOTO_NIGHTEVENT_WIDTH && height==Login.IM_TIPO17_FOTO_NIGHTEVENT_HEIGHT){
                URlToGet="img/" + String.valueOf(idImage) + "/M:" + modo +"/H:" + String.valueOf(height)+"/Q:80";
            }else if(width== 480 && height==353){
                URlToGet ="img/" + String.valueOf(idImage) + "/M:" + modo +"/W:" + String.valueOf(width) + "/H:" + String.valueOf(height)+"/Q:70";
            }else if(width==Login.IM_TIPO5_ICONO_MAPA_WIDTH && height==Login.IM_TIPO5_ICONO_MAPA_HEIGHT){
                URlToGet ="img/" + String.valueOf(idImage) + "/M:" + modo + "/W:" + String.valueOf(width) + "/H:" + String.valueOf(height)+"/Q:70";
            }else{
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/W:" + String.valueOf(width) + "/H:" + String.valueOf(height) + "/Q:40";
            }
            SharedPreferences mSettings = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            String urlWebServicio = mSettings.getString("authentication_server_address", "");
            URL url = new URL(urlWebServicio+URlToGet);
            long startTime = System.currentTimeMillis();
            InputStream is =url.openConnection().getInputStream();

            BufferedInputStream bis = new BufferedInputStream(is);
            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            //these three lines is to read the file to ByteArrayBuffer
            int current = 0;
            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }
            //after this baf.toByteArray() will be your image data
            ImagesDbAdapter imagesDbAdapter = new ImagesDbAdapter(context);
            // Opened after the download and closed in the finally below, so the adapter is
            // released even if a write throws a runtime exception.
            imagesDbAdapter.open();
            try {
                // Existence is checked only for the primary size. If that row exists but the
                // special-size row does not, update_image is still called for the special size.
                Cursor cursor = imagesDbAdapter.fetchImageByIdWidthHeight(idImage, width, height);
                try {
                    int e = cursor.getCount();
                    if(e==0) {
                        Log.i("crea image",idImage+" _"+width+" "+height);

                        // Two inserts with identical bytes; if the second throws SQLiteException,
                        // the first has already been written and the exception is only printed.
                        imagesDbAdapter.create_image(idImage, width, height, baf.toByteArray());
                        imagesDbAdapter.create_image(idImage, widthSpecial, heightSpecial, baf.toByteArray());
                    }else{
                        Log.i("update image",idImage+" _"+width+" "+height);
                        // The updates follow the same order as the inserts: primary size first,
                        // then special size.
                        imagesDbAdapter.update_image(idImage, width, height, baf.toByteArray());
                        imagesDbAdapter.update_image(idImage, widthSpecial, heightSpecial, baf.toByteArray());
                    }
                }catch (android.database.sqlite.SQLiteException es){
                    es.printStackTrace();
                }
            }finally {
                imagesDbAdapter.close();

            }

            baf.clear();
            bis.close();
            is.close();


            long estimatedTime = System.currentTimeMillis() - startTime;

            Log.d("ImageManager", "download ready in" + (((estimatedTime) / 1000) ) + " sec");

        } catch (IOException e) {
            Log.d("ImageManager", "Error: " + e);
        }
    }


    /**
     * Same two-key store as the adapter-owning overload, but through the caller's adapter, which
     * is neither opened nor closed here, so the caller must pass it open.
     */
    public void DownloadFromUrlInsertInTwoImages(Context context,int idImage,int width,int height,String modo,int widthSpecial,int heightSpecial,ImagesDbAdapter imagesDbAdapter,int flag){

        try {

            String URlToGet="";
            if(width==80 && height==70){
                URlToGet ="img/" + String.valueOf(idImage) + "/M:" + modo + "/W:" + String.valueOf(width) + "/H:" + String.valueOf(height)+"/Q:80";
            }else if(width== Login.IM_TIPO11_FOTO_SPONSOR_WIDTH && height==Login.IM_TIPO11_FOTO_SPONSOR_HEIGHT){
                URlToGet ="img/" + String.valueOf(idImage) + "/M:" + modo +"/H:" + String.valueOf(height)+"/Q:80";
            }else if(width== Login.IM_TIPO9_FIELD_WIDTH && height==Login.IM_TIPO9_FIELD_HEIGHT){

                URlToGet ="img/" + String.valueOf(idImage) + "/M:" + modo+"/H:" + String.valueOf(height)+"/Q:70";
            }else if(width==Login.IM_TIPO15_FOTO_TRAVEL_WIDTH && height==Login.IM_TIPO15_FOTO_TRAVEL_HEIGHT){
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/H:" + String.valueOf(height) + "/Q:98";
            }else if(width==480 && height==353){
                URlToGet =  "img/" + String.valueOf(idImage) + "/M:" + modo +"/H:" + String.valueOf(height) + "/Q:55";
            }else if(width==Login.IM_TIPO21_NAVIGATION_CONGRESS_WIDTH && height==Login.IM_TIPO21_NAVIGATION_CONGRESS_HEIGHT){
                URlToGet="img/" + String.valueOf(idImage) + "/M:" + modo +"/H:" + String.valueOf(height)+"/Q:70";
            }else if(width== Login.IM_TIPO16_FOTO_DOBLEANCHO_WIDTH && height==Login.IM_TIPO16_FOTO_DOBLEANCHO_HEIGHT){
                URlToGet="img/" + String.valueOf(idImage) + "/M:" + modo+"/W:" + String.valueOf(width)+"/H:" + String.valueOf(height)+"/Q:90";
            }else if(width==Login.IM_TIPO17_FOTO_NIGHTEVENT_WIDTH && height==Login.IM_TIPO17_FOTO_NIGHTEVENT_HEIGHT){
                URlToGet="img/" + String.valueOf(idImage) + "/M:" + modo +"/H:" + String.valueOf(height)+"/Q:80";
            }else if(width== 480 && height==353){
                URlToGet ="img/" + String.valueOf(idImage) + "/M:" + modo +"/W:" + String.valueOf(width) + "/H:" + String.valueOf(height)+"/Q:70";
            }else if(width==Login.IM_TIPO5_ICONO_MAPA_WIDTH && height==Login.IM_TIPO5_ICONO_MAPA_HEIGHT){
                URlToGet ="img/" + String.valueOf(idImage) + "/M:" + modo + "/W:" + String.valueOf(width) + "/H:" + String.valueOf(height)+"/Q:70";
            }else{
                URlToGet = "img/" + String.valueOf(idImage) + "/M:" + modo + "/W:" + String.valueOf(width) + "/H:" + String.valueOf(height) + "/Q:40";
            }
            SharedPreferences mSettings = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            String urlWebServicio = mSettings.getString("authentication_server_address", "");
            URL url = new URL(urlWebServicio+URlToGet);
            long startTime = System.currentTimeMillis();
            // The download happens before the adapter is touched, so an IOException here leaves
            // the caller's adapter untouched.
            InputStream is =url.openConnection().getInputStream();

            BufferedInputStream bis = new BufferedInputStream(is);
            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            //these three lines is to read the file to ByteArrayBuffer
            int current = 0;
            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }
            //after this baf.toByteArray() will be your image data

            try {
                // The same decision as above: the row count for the primary size picks insert or
                // update for both sizes.
                Cursor cursor = imagesDbAdapter.fetchImageByIdWidthHeight(idImage, width, height);
                try {
                    int e = cursor.getCount();

                    if (e == 0) {
                        Log.i("crea image", idImage + " _" + width + " " + height);
                        imagesDbAdapter.create_image(idImage, width, height, baf.toByteArray());
                        imagesDbAdapter.create_image(idImage, widthSpecial, heightSpecial, baf.toByteArray());
                    } else {
                        Log.i("update image", idImage + " _" + width + " " + height);

                        imagesDbAdapter.update_image(idImage, width, height, baf.toByteArray());
                        imagesDbAdapter.update_image(idImage, widthSpecial, heightSpecial, baf.toByteArray());

                    }
                }catch (android.database.sqlite.SQLiteException es){
                    es.printStackTrace();
                }
            }catch (Exception e){
                // Any other exception from storage, including an IllegalStateException from an
                // adapter that is not open, is only printed; unlike DownloadFromUrl, there is no
                // reopen and retry, so the image is not stored.
                e.printStackTrace();
            }


            baf.clear();
            bis.close();
            is.close();


            // The interval covers the download and both writes, and is logged in whole seconds.
            long estimatedTime = System.currentTimeMillis() - startTime;

            Log.d("ImageManager", "download ready in" + (((estimatedTime) / 1000) ) + " sec");

        } catch (IOException e) {
            Log.d("ImageManager", "Error: " + e);
        }
    }

    // No-op.
    public void DownloadFromUrlInsertInTwoImages(Context context,int idImage,int width,int height,String modo,int widthSpecial,int heightSpecial,ImagesDbAdapter imagesDbAdapter){
    }
}
