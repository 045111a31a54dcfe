/*
 * Turns a phone image into a resized, rotation-handled JPEG at quality 100 and saves it in the
 * Facebook-images table with flag 1 and user 0. The image comes from a content Uri or from a
 * bitmap the caller already holds. The file also has a matrix-based bitmap scaler and a
 * power-of-two sample-size calculator for BitmapFactory decoding.
 */
package smart.resortuno.communication;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import smart.resortuno.db.ImagesFacebookDbAdapter;
import smart.resortuno.imagescache.CacheImageHelper;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.tools.Funciones_aux_imag_voltear;

public class ImageManagerPhotoUser {


	 /**
	  * Both overloads delegate to the same method; this one passes the caller's bitmap, the other
	  * passes null.
	  */
	 public int DownloadFromUriPhone(Context ctx, String idfoto, Uri selectedImage, int ancho, int alto, Bitmap pExternalBitmap){
		 return this.DownloadFromUriPhoneBaja(ctx, idfoto, selectedImage, ancho, alto, pExternalBitmap);
	 }
	 public int DownloadFromUriPhone(Context ctx, String idfoto, Uri selectedImage, int ancho, int alto){
		return this.DownloadFromUriPhoneBaja(ctx, idfoto, selectedImage, ancho, alto, null);
	}
	 /**
	  * Returns 1 when the image is stored or when there is no Uri. Returns 0 when resizing or
	  * rotation yields null, or on an IOException. The Uri is required even with a bitmap, because
	  * the rotation step receives it.
	  */
	 public int DownloadFromUriPhoneBaja(Context ctx, String idfoto, Uri selectedImage, int ancho, int alto, Bitmap pExternalBitmap){
	  try {
	   // Nothing to store without a source image
	   if (selectedImage == null){
		   System.gc();
		   return 1;
	   }
	   
	   int desiredWidth = ancho;
	   int desiredHeight = alto;
	   int desiredQuality = 100;
	   
	  	Bitmap bmp = null;
	  	if(pExternalBitmap != null){
			bmp = pExternalBitmap;
		}
	  	InputStream imageStream = null;
		// The content stream is opened only when no bitmap was supplied, so a caller's bitmap
		// skips decoding.
		if (bmp == null) {
			imageStream = ctx.getContentResolver().openInputStream(selectedImage);
		}
	   

	  	if (bmp == null) {
			// decodeStream returns null for data it cannot decode; that null is passed on to the
			// resize helper.
			bmp = BitmapFactory.decodeStream(imageStream, null, new BitmapFactory.Options());
		}
		if (imageStream != null) {
			imageStream.close();
		}

	      
	    // Resizing runs before rotation, and the rotation helper also gets the Uri.
	    bmp = CacheImageHelper.getResizedBitmap_v2(bmp, desiredWidth, desiredHeight);

		bmp = Funciones_aux_imag_voltear.rotaImagenUri(selectedImage, ctx, bmp);
	  
	   // Checked only after both helpers, so a null from either ends in 0 without touching the
	   // database.
	   if (bmp == null){ return 0;}	 	
	  	ByteArrayOutputStream baos = new ByteArrayOutputStream();  
	  	bmp.compress(Bitmap.CompressFormat.JPEG, desiredQuality, baos);   
	   byte[] imageinByte = baos.toByteArray();   
	   

		synchronized (CacheUtils.Lock_images_face) {
			ImagesFacebookDbAdapter imgFacebookDbAdapter = new ImagesFacebookDbAdapter(ctx);
			imgFacebookDbAdapter.open();

			// An existing row for this id and size leads to a delete by id alone before the
			// insert.
			Cursor ima = imgFacebookDbAdapter.fetchImageByIdWidthHeight(idfoto, desiredWidth, desiredHeight);

			// The finally closes the cursor and adapter even if the delete or insert throws.
			try {
			if (ima.getCount() == 0) {
				imgFacebookDbAdapter.create_image(idfoto, desiredWidth, desiredHeight, imageinByte, 1, 0);
				Logger.debugSR1_Basic("FOTOLEAD", "mete " + idfoto + " ancho: " + desiredWidth + " alto: " + desiredHeight);
			} else {
				imgFacebookDbAdapter.delete_imageByIdImage(idfoto);
				imgFacebookDbAdapter.create_image(idfoto, desiredWidth, desiredHeight, imageinByte, 1, 0);
				Logger.debugSR1_Basic("FOTOLEAD", "mete " + idfoto + " ancho: " + desiredWidth + " alto: " + desiredHeight);
			}
			} finally {
				ima.close();
				imgFacebookDbAdapter.close();
			}
			baos.close();

		}
	   
	 
	  } catch (IOException e) {
	  		e.printStackTrace();
			return 0;
	  } 

	  System.gc();
		return 1;
	 }

	 
	 /**
	  * Scales each axis on its own: a 200x100 bitmap asked for 100x100 gets factors 0.5 and 1.0,
	  * so the aspect ratio is not kept. On any exception the original bitmap is returned.
	  */
	 public Bitmap resizeBitmap(Bitmap bm, int ancho, int alto) {
		try {
	       Matrix matrix = new Matrix();
	       
	       
	       int width = bm.getWidth();
	       int height = bm.getHeight();
	       matrix.postScale((float)ancho/width, (float)alto/height);

	       Bitmap resizedBitmap = Bitmap.createBitmap(
	            bm, 0, 0, width, height, matrix, false);
	       
	       return resizedBitmap;
		} catch (Exception ex){
			ex.printStackTrace();
		}

	    return bm;
	 }
	

	 /**
	  * Takes height before width and swaps them into the width-first order of the shared
	  * calculator.
	  */
	 public static int calculateInSampleSize(int imageHeight, int imageWidth,
	        int reqWidth, int reqHeight) {
		 
		 return calculateInSampleSizeBitmap(imageWidth, imageHeight, reqWidth, reqHeight);
	 }
	 public static int calculateInSampleSize(
		 BitmapFactory.Options options, int reqWidth, int reqHeight) {
	     final int height = options.outHeight;
	     final int width = options.outWidth;
	     
	     return calculateInSampleSizeBitmap(width, height, reqWidth, reqHeight);
	 }

	 public static int calculateInSampleSizeBitmap(int width, int height, int reqWidth, int reqHeight) {
	     int inSampleSize = 1;

	     // Width 1000, height 800 and a 200x200 request give halves 500 and 400. Both exceed 200,
	     // so the factor becomes 2; then 200 is not above 200, so 2 is returned. If neither side
	     // exceeds the request, 1 is returned.
	     if (height > reqHeight || width > reqWidth) {
	         final int halfHeight = height / 2;
	         final int halfWidth = width / 2;

	         // Largest power of two that keeps both sides above the requested size
	         while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
	             inSampleSize *= 2;
	         }
	     }
	     return inSampleSize;
	 }
		

}
