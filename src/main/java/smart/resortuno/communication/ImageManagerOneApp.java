/*
 * Fetches an image from a server address passed by the caller and inserts its bytes into the
 * one-app images table. The path and JPEG quality are chosen by matching the width and height
 * against three size pairs from Login. The database write is serialized on a lock shared through
 * CacheUtils. Download errors are swallowed; database errors are printed.
 */
package smart.resortuno.communication;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

import smart.resortuno.Login;
import smart.resortuno.db.ImagesOneAppDbAdapter;
import smart.resortuno.imagescache.CacheUtils;

public class ImageManagerOneApp {
	
	  private final String PATH = "/data/data/t1pkg.org.communication.imagemanager/";

	
		/**
		 * idurl is the server base and must end where "img/" can follow it.
		 */
		public void DownloadFromUrl(Context ctx, int idfoto,int ancho,int alto,String mask,String idurl) {
		    try {
		        URL url;
		        if(ancho==Login.IM_TIPO18_FOTO_MENUONEAPP_WIDTH && alto==Login.IM_TIPO18_FOTO_MENUONEAPP_HEIGHT){
		        	// The menu size sends only the width, with no height or mask, at quality 40.
		        	url = new URL(idurl + "img/"+String.valueOf(idfoto)+"/W:"+String.valueOf(ancho)+"/Q:40");
		        }else if(ancho==Login.IM_TIPO7_FOTO_FACEBOOK_WIDTH && alto==Login.IM_TIPO7_FOTO_FACEBOOK_HEIGHT){       	 	
		        	// The Facebook photo size asks for quality 60.
		        	url = new URL(idurl + "img/"+String.valueOf(idfoto)+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:60");
		        }else if(ancho==Login.IM_TIPO19_FOTO_MAPA_WIDTH && alto==Login.IM_TIPO19_FOTO_MAPA_HEIGHT){       	 	
		        	// The map size asks for quality 90.
		        	url = new URL(idurl + "img/"+String.valueOf(idfoto)+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:90");
		        }else{
			        // Any other size includes the mask and asks for quality 40.
			        url = new URL(idurl + "img/"+String.valueOf(idfoto)+"/M:"+mask+"/W:"+String.valueOf(ancho)+"/H:"+String.valueOf(alto)+"/Q:40");
		        }
		        long startTime = System.currentTimeMillis();

		        URLConnection ucon = url.openConnection();

		        InputStream is = ucon.getInputStream();
		        BufferedInputStream bis = new BufferedInputStream(is);

		        ByteArrayBuffer baf = new ByteArrayBuffer(50);
		        int current = 0;
		        // The finally closes the buffered stream even when a read fails; the IOException
		        // still reaches the outer catch.
		        try {
		        while ((current = bis.read()) != -1) {
		                baf.append((byte) current);
		        }
		        } finally {
		                bis.close();
		        }

				// Code that synchronizes on the same lock object cannot write to this table at the
				// same time.
				synchronized (CacheUtils.Lock_images_one) {
					ImagesOneAppDbAdapter imgonefdbadapter = new ImagesOneAppDbAdapter(ctx);
					try {
						imgonefdbadapter.open();

						// No lookup or delete runs first here, unlike the Facebook manager;
						// create_image is called directly.
						imgonefdbadapter.create_image(idfoto, ancho, alto, baf.toByteArray());

						imgonefdbadapter.close();
					} catch (Exception ex){
						ex.printStackTrace();

					}
				}

		        baf.clear();

		        bis.close();
		        
		        is.close();

		    } catch (IOException e) {
		        // Download failures are silently ignored
		    }
		}
	}
