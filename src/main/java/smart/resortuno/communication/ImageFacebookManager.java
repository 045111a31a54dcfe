/*
 * Downloads an image and stores its bytes in the Facebook-images database table, keyed by photo
 * id, width and height. Both methods read the whole HTTP response into memory, open the adapter
 * and look up a row for the id and size. They then write the new bytes, close the cursor and close
 * the adapter, in that order. One method takes a complete URL and stores flags 0 and 0. The other
 * builds its URL from the server address in the "user" preferences, and stores flag 1 with the
 * user id. Download or database I/O errors are only logged.
 */
package smart.resortuno.communication;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

import smart.resortuno.db.ImagesFacebookDbAdapter;

public class ImageFacebookManager {

	public void DownloadFromUrl(Context ctx, String idfoto, String strUrl, int ancho, int alto) {
	    try {
	    	
	        URL url = new URL(strUrl);
	        long startTime = System.currentTimeMillis();

	        URLConnection ucon = url.openConnection();

	        InputStream is = ucon.getInputStream();
	        BufferedInputStream bis = new BufferedInputStream(is);

	        ByteArrayBuffer baf = new ByteArrayBuffer(50);
	        int current = 0;
	        // Reads one byte per call from the buffered stream; the buffer starts at 50 bytes and
	        // grows as bytes are appended, so the whole image sits in memory before any database
	        // work.
	        while ((current = bis.read()) != -1) {
	                baf.append((byte) current);
	        }

		Cursor cu_img;

		ImagesFacebookDbAdapter imgFacebookDbAdapter = new ImagesFacebookDbAdapter(ctx);

		imgFacebookDbAdapter.open();
		cu_img = imgFacebookDbAdapter.fetchImageByIdWidthHeight(idfoto, ancho, alto);

		// With no row for this id and size, the image is simply created; otherwise the delete
		// call, which takes only the id and not the size, runs before the new row is created.
		if( cu_img.getCount() == 0){
			imgFacebookDbAdapter.create_image(idfoto, ancho, alto, baf.toByteArray(), 0, 0);
		}else{
			imgFacebookDbAdapter.delete_imageByIdImage(idfoto);
			imgFacebookDbAdapter.create_image(idfoto, ancho, alto, baf.toByteArray(), 0, 0);
		}
		// The cursor is closed before the adapter that produced it.
		cu_img.close();
		imgFacebookDbAdapter.close();

	        System.gc();
	        
	        // Elapsed time uses integer division by 1000, so a download under one second logs 0.
	        Log.i("ImageManager", "download ready in"
	                        +((System.currentTimeMillis() - startTime) / 1000)
	                        + " sec");

	    } catch (IOException e) {
	        Log.d("ImageManager", "Error: " + e);
	    }
	}
	
	
	
	public void DownloadPhotoUserFromUrl(Context ctx, int id_user, int ancho, int alto, String Mask, String idfoto) {
	    try {
	    
	    	
	    	// With id_user 42, Mask "c", ancho 100 and alto 80 the path is
	    	// "img/42/M:c/W:100/H:80/Q:100", appended to the server address.
	    	String PeticQualiti = "img/" + String.valueOf(id_user) + "/M:" + Mask + "/W:" + String.valueOf(ancho) + "/H:" + String.valueOf(alto) + "/Q:100"; 
	    	SharedPreferences userPreferences = ctx.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
	    	// With no stored address the URL has no protocol, so new URL throws
	    	// MalformedURLException, an IOException subclass, which lands in the catch below.
	    	String ipFotoQualiti = userPreferences.getString("authentication_server_address", "");

	    	String ipImgStr = ipFotoQualiti + PeticQualiti;
	    	URL url = new URL(ipImgStr);

	        long startTime = System.currentTimeMillis();

	        URLConnection ucon = url.openConnection();

	        InputStream is = ucon.getInputStream();
	        BufferedInputStream bis = new BufferedInputStream(is);

	        ByteArrayBuffer baf = new ByteArrayBuffer(50);
	        int current = 0;
	        while ((current = bis.read()) != -1) {
	                baf.append((byte) current);
	        }
	        
	        Cursor cu_photo;

	        ImagesFacebookDbAdapter imgFacDBAdapter = new ImagesFacebookDbAdapter(ctx);
	    	imgFacDBAdapter.open();
			

	    	cu_photo = imgFacDBAdapter.fetchImageByIdWidthHeight(idfoto, ancho, alto);
	    	
	        if (cu_photo.getCount() == 0) {
	       
	            // Stores flag 1 and the user id, where the plain URL method stores 0 and 0.
	            imgFacDBAdapter.create_image(idfoto, ancho, alto, baf.toByteArray(), 1, id_user);
		    }else{
		    	  imgFacDBAdapter.delete_imageByIdImage(idfoto);
		    		imgFacDBAdapter.create_image(idfoto, ancho, alto, baf.toByteArray(), 1, id_user);
		    }
	        cu_photo.close();
	        imgFacDBAdapter.close();
	        
	        System.gc();

	        Log.d("ImageManager", "download ready in"  + ((System.currentTimeMillis() - startTime) / 1000) + " sec");

	    } catch (IOException e) {
	        Log.d("ImageManager", "Error: " + e);
	    }
	}

}
