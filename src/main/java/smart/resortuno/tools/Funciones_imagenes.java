/*
 * Loads template images stored as blobs in a local database and puts them on a view: the picture
 * of an ImageView, or the background of a Button or RelativeLayout. Each of the three view methods
 * takes the CacheUtils.Lock_images_templates lock, opens an ImagesTemplatesDbAdapter, looks the
 * image up by name, decodes the blob at full size, and closes the cursor and adapter before the
 * lock is released. When the name is null or empty, no row matches, or the blob is null, the
 * ImageView gets the drawable id stored under "draw_fondo_tabla" and the other views get a white
 * background. A separate method asks MenuManager's shared image fetcher for a bitmap keyed by the
 * name's numeric id.
 */
package smart.resortuno.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import smart.resortuno.communication.ImageManager;
import smart.resortuno.db.ImagesTemplatesDbAdapter;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;


public class Funciones_imagenes {
	private static ImagesTemplatesDbAdapter db23;

	public static String MyLock = "Lock";

	static ImageManager ImManager;


	public static void TratamientoDeImagenesTemplate(final Context c_context, String imagen_nombre, final ImageView Img, int widthlayout ) {
		byte[] imagen_blob;
		SharedPreferences prefs = c_context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);

		// Holding the shared template-image lock serializes database reads among these methods and
		// any other code synchronized on the same object; the view is also updated while it is
		// held.
		synchronized(CacheUtils.Lock_images_templates){
			final ImagesTemplatesDbAdapter dbinsercion = new ImagesTemplatesDbAdapter(c_context);
			
			// widthlayout picks a scale type, not a width: 0 gives CENTER, 1 FIT_CENTER, 2 FIT_XY,
			// 6 CENTER_CROP, and any other value, such as 3, falls through to CENTER_INSIDE.
			if(widthlayout==0) {
				Img.setScaleType(ImageView.ScaleType.CENTER);
			}
			else if(widthlayout==1) {
				Img.setScaleType(ImageView.ScaleType.FIT_CENTER);
			}
			else if(widthlayout==2) {
				Img.setScaleType(ImageView.ScaleType.FIT_XY);
			}
			else if(widthlayout==6) {
				Img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			else {
				Img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			}
			
			
			// A null or empty name skips the database entirely, so open and close happen only in
			// this branch.
			if (imagen_nombre != null && imagen_nombre.length() != 0) {
				dbinsercion.open();
				Cursor In;
				In = dbinsercion.fetchImageByName(imagen_nombre);
				
				// getBlob reads the cursor's current row, so this relies on fetchImageByName
				// returning a cursor already on its first match.
				if(In.getCount()!=0){
					imagen_blob = In.getBlob(In.getColumnIndex("imagen_blob"));
	
					if (imagen_blob!= null) {								
						
						BitmapFactory.Options m_options = new BitmapFactory.Options();
						// A sample size of 1 decodes at full resolution; inPurgeable and
						// inInputShareable are deprecated hints that recent Android releases
						// ignore.
						m_options.inSampleSize = 1;
						m_options.inPurgeable = true;
				    	m_options.inInputShareable=true;
						
		                // decodeByteArray returns null
		                // for undecodable bytes, which leaves the view with no image.
		                Bitmap mBitmapDecoded = BitmapFactory.decodeByteArray(imagen_blob, 0, imagen_blob.length,m_options);
							                
		                Img.setImageBitmap(mBitmapDecoded);

		                // Only a hint to reclaim memory after a full-size decode; no collection is
		                // guaranteed.
		                System.gc();
	                
					}
					else {
						// Uses the drawable id saved under "draw_fondo_tabla" in the "user"
						// preferences, or 0 when that key was never written.
						Img.setImageResource(prefs.getInt("draw_fondo_tabla", 0));
					}
					
				}
				else{
					Img.setImageResource(prefs.getInt("draw_fondo_tabla", 0));
				}

				// The cursor is closed before the adapter that produced it, both while the lock is
				// still held.
				In.close();
				dbinsercion.close();

			}
			else{
				Img.setImageResource(prefs.getInt("draw_fondo_tabla", 0));
			}

		}

	}

	/**
	 * Same lookup and decode as TratamientoDeImagenesTemplate, but the bitmap becomes the button's
	 * background and each fallback is plain white.
	 */
	public static void TratamientoDeImagenesTemplateBackgroundButton(Context c_context, String imagen_nombre, final Button Img) {
		byte[] imagen_blob;
		
		synchronized(CacheUtils.Lock_images_templates){
			SharedPreferences prefs = c_context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
			final ImagesTemplatesDbAdapter dbinsercion = new ImagesTemplatesDbAdapter(c_context);
			
			
	
			if (imagen_nombre != null && imagen_nombre.length() != 0) {
				dbinsercion.open();
				Cursor In;
				In = dbinsercion.fetchImageByName(imagen_nombre);
				
				if(In.getCount()!=0){
					imagen_blob = In.getBlob(In.getColumnIndex("imagen_blob"));
	
					if (imagen_blob!= null) {								
							
						
						BitmapDrawable mBitmap_UI;
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 1;
						options.inPurgeable = true;
				    	options.inInputShareable=true;
		                Bitmap mBitmapDecoded = BitmapFactory.decodeByteArray(imagen_blob, 0, imagen_blob.length,options);
		                // Passing the context's Resources lets the drawable scale the bitmap for
		                // the screen density.
		                mBitmap_UI = new BitmapDrawable(c_context.getResources(), mBitmapDecoded);
						Img.setBackgroundDrawable(mBitmap_UI);

		                System.gc();					
						
					}
					else {
						Img.setBackgroundColor(Color.WHITE);
					}
					
				}
				else{
					Img.setBackgroundColor(Color.WHITE);
				}

				In.close();
				dbinsercion.close();

			}
			else{
				Img.setBackgroundColor(Color.WHITE);
			}

 		}

	}
	
	public static void TratamientoDeImagenesTemplateBackgroundRelative(Context c_context, String imagen_nombre, final RelativeLayout Img) {
		byte[] imagen_blob;
		
		synchronized(CacheUtils.Lock_images_templates){
			SharedPreferences prefs = c_context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
			final ImagesTemplatesDbAdapter dbinsercion = new ImagesTemplatesDbAdapter(c_context);
			
			
	
			if (imagen_nombre != null && imagen_nombre.length() != 0) {
				dbinsercion.open();
				Cursor In;
				In = dbinsercion.fetchImageByName(imagen_nombre);
				
				if(In.getCount()!=0){
					imagen_blob = In.getBlob(In.getColumnIndex("imagen_blob"));
	
					if (imagen_blob!= null) {								
							
						
						BitmapDrawable mBitmap_UI;
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 1;
						options.inPurgeable = true;
				    	options.inInputShareable=true;
		                Bitmap mBitmapDecoded = BitmapFactory.decodeByteArray(imagen_blob, 0, imagen_blob.length,options);
		                mBitmap_UI = new BitmapDrawable(c_context.getResources(), mBitmapDecoded);
						Img.setBackgroundDrawable(mBitmap_UI);

		                System.gc();					
						
					}
					else {
						Img.setBackgroundColor(Color.WHITE);
					}
					
				}
				else{
					Img.setBackgroundColor(Color.WHITE);
				}

				In.close();
				dbinsercion.close();

			}
			else{
				Img.setBackgroundColor(Color.WHITE);
			}

 		}

	}
	
	
	/**
	 * Touches neither the database nor a view; returns whatever loadImage_Template produces, or
	 * null.
	 */
	public static Bitmap TratamientoDeImagenesTemplateImageFetcher(Context context, String nombre_imagen) {
        int typeBBDD=Funciones_Utilidades.GetIDForKey(nombre_imagen);
		 
        // Null is returned when MenuManager has no current instance or its static fetcher is
        // unset, so callers must handle a missing bitmap.
        if(MenuManager.getMe()!=null && MenuManager.mImageFetcher!=null) {
			final int       width_UI          = Utils.getWidthDevice(context);
	        final int      height_UI         = Utils.getWidthDevice(context);
	        
	        Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK","typeBBDD==CacheUtils.CACHEANDIMAGESTEMPLATES ....: " + String.valueOf(typeBBDD),"");

	        return MenuManager.mImageFetcher.loadImage_Template(String.valueOf(typeBBDD), context, width_UI, height_UI);
		}
		else
			return null;
	}
	
}
