/*
 * Reads an image from a content uri, decodes it and turns it upright using the EXIF orientation
 * tag of the file behind the uri. Each rotation entry point resolves a file path by trying three
 * lookups in turn, opens that path with ExifInterface and passes the bitmap to rotateImage for 90,
 * 180 or 270 degrees. pintaImagenVoltea also decodes a reduced-size bitmap and shows it in the
 * photo views of the given root view. getImagenAlmacenadaShaked instead reads the raw bytes of the
 * uri through getBytes while holding a shared cache lock.
 */
package smart.resortuno.tools;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import smart.resortuno.R;
import smart.resortuno.db.ImagesFacebookDbAdapter;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.lib.FuncionesUtils;

public class Funciones_aux_imag_voltear {


	/**
	 * Rotates the bitmap according to the EXIF orientation of the image behind the uri.
	 * @param selectedImage
	 * @param c 
	 * @param bitmap 
	 * @return the rotated bitmap, or the given one if it can't be rotated
	 */
	
	public static Bitmap rotaImagenUri(Uri selectedImage, Context c, Bitmap bitmap ) {
		int orientation = 0;
			
		
		
			
			// The path is resolved from the three lookups in order, and each later lookup wins
			// when it returns a non-empty path, so the priority is getRealPathFromURI3, then
			// getRealPathFromURI, then getRealPathFromURI2. For example, if lookup 3 returns null
			// and lookup 1 returns "/a.jpg", the EXIF path is "/a.jpg".
			String menosgal="";
			try {
				menosgal = getRealPathFromURI2(selectedImage, c);
				if(menosgal == null || menosgal.equals("")){
					menosgal="";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.i("EXIF value", "path2: " + menosgal);
			
			try {
			String bueno=getRealPathFromURI(selectedImage, c);
			if(bueno == null || bueno.equals("")){
				bueno=menosgal;
			}
			menosgal=bueno;
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.i("EXIF value", "path1: " + menosgal);

			try {
				String bueno;
				bueno = getRealPathFromURI3(c, selectedImage);
				
				if(bueno == null || bueno.equals("")){
					bueno=menosgal;
				}
				menosgal=bueno;
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.i("EXIF value", "path3: " + menosgal);

			try {
				ExifInterface exif = null;
				try {
					exif = new ExifInterface(menosgal.toString());
					String exifOrientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
					// A missing orientation tag makes parseInt(null) throw NumberFormatException
					// rather than IOException, so it skips this inner catch and reaches the outer
					// one, and the bitmap is returned unrotated.
					orientation = Integer.parseInt( exifOrientation);
				} catch (IOException e) {
					e.printStackTrace();
					Log.i("EXIF value", " error al obtener orientation");
				}
				Log.i("EXIF value", orientation + " ");
				// The value 6 is ExifInterface.ORIENTATION_ROTATE_90; any value other than 6, 3
				// (180) or 8 (270), such as normal or mirrored, leaves the bitmap unchanged.
				if(orientation == 6){
					
					bitmap = rotateImage(bitmap, 90);
					
					
				}else if(orientation == ExifInterface.ORIENTATION_ROTATE_270){
					bitmap = rotateImage(bitmap, 270);
				
				}else if(orientation == ExifInterface.ORIENTATION_ROTATE_180){
					bitmap = rotateImage(bitmap, 180);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		
		return bitmap;
	}

	/**
	 * Returns a new bitmap rotated clockwise by the given degrees, or null when src is null.
	 */
	public static Bitmap rotateImage(Bitmap src, int degree) 
	{

	    if(src == null){
	    	return src;
	    }
	    int width = src.getWidth();
	    int height = src.getHeight();
	    
	    Matrix matrix = new Matrix();    
	    // setup rotation degree
	    matrix.postRotate(degree);
	    // The full source rectangle is transformed with filtering, so a 90 or 270 degree turn
	    // swaps the sides: a 500x375 bitmap comes back as 375x500.
	    return Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
		
	}
	
	
	public static int getOrientation(Context context, Uri photoUri) {
		return FuncionesUtils.getOrientation(context, photoUri);
	}
	
	
	public static String getRealPathFromURI (Uri contentUri, Context c) {
		return FuncionesUtils.getRealPathFromURI(contentUri, c);
	}



 /**
  * Queries the MediaStore DATA column for the uri and returns the first row's value, closing the
  * cursor even when the lookup throws.
  */
 public static String getRealPathFromURI3(Context context, Uri contentUri) {
    Cursor cursor = null;
    try { 
      String[] proj = { MediaStore.Images.Media.DATA };
      cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
      int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
      // With no rows, moveToFirst returns false and getString throws; both callers in this class
      // catch that and keep the previous path.
      cursor.moveToFirst();
      return cursor.getString(column_index);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  } 


 public static String getRealPathFromURI2(Uri contentUri, Context c) {
		return FuncionesUtils.getRealPathFromURI2(contentUri, c);
	}



 public int getOrientation(Uri uri, Context c) {
		return FuncionesUtils.getOrientation(uri, c);
	}

 
 
 
 
 
 /** Derives the file name behind a uri
  *
  * content:// uris are resolved through their data column, file:// uris
  * give their last path segment.
  *
  * @param uri Uri of a file, typically from Intent.getData()
  * @return The last path segment of the file, "unknown" if it can't be
  * found, or "unknown_" plus the last path segment for other schemes.
  */
 public static String getFileNameByUri(Context context, Uri uri)
 {
		return FuncionesUtils.getFileNameByUri(context, uri);
	}

 
	/**
	 * Shows the photo layout before decoding. A missing orientation tag leaves the image unrotated;
	 * any exception afterwards skips setImageBitmap, so the layout stays visible without the new image.
	 */
	public static void pintaImagenVoltea(Uri mImage, View rootView, Context context) {
		InputStream in;
		RelativeLayout rel_custom_photo = (RelativeLayout) rootView.findViewById(R.id.relcustomphoto);
		
		try {
			Log.i("urishaked", mImage.toString() + " ");
			String menosgal="";
			in = context.getContentResolver().openInputStream(mImage);

			
			if(in!=null){
				rel_custom_photo.setVisibility(View.VISIBLE);
				ImageView im = (ImageView) rootView.findViewById(R.id.im_photo);
				
			    BitmapFactory.Options options = new BitmapFactory.Options();
				// Decodes at one eighth of each side, so a 4000x3000 photo becomes about 500x375,
				// which keeps memory low for a preview.
				options.inSampleSize = 8;
				options.inPurgeable = true;
				options.inInputShareable = true;
				Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
				// The stream is closed right after decoding, because the orientation is read from
				// the resolved file path and not from the stream.
				in.close();
				
				
				ExifInterface exif = null;
				

				
				
				// The same three lookups run in the same precedence as in rotaImagenUri: lookup 3,
				// then lookup 1, then lookup 2.
				try {
					String bueno;
					bueno = getRealPathFromURI2(mImage, context);
					
					if(bueno == null || bueno.equals("")){
						bueno=menosgal;
					}
					menosgal=bueno;
				} catch (Exception e) {
					e.printStackTrace();
				}
				Log.i("EXIF value", "path2: " + menosgal);
				
				
				
				
				try {
				String bueno=getRealPathFromURI(mImage, context);
				if(bueno == null || bueno.equals("")){
					bueno=menosgal;
				}
				menosgal=bueno;
				} catch (Exception e) {
					e.printStackTrace();
				}
				Log.i("EXIF value", "path1: " + menosgal);

				
				
				
				try {
					String bueno;
					bueno = getRealPathFromURI3(context, mImage);
					
					if(bueno == null || bueno.equals("")){
						bueno=menosgal;
					}
					menosgal=bueno;
				} catch (Exception e) {
					e.printStackTrace();
				}
				Log.i("EXIF value", "path3: " + menosgal);
				

				exif = new ExifInterface(menosgal.toString());
				String exifOrientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
				// Here a missing tag maps to ORIENTATION_UNDEFINED, which matches no branch below,
				// so the image is shown unrotated.
				int orientation = exifOrientation == null ? ExifInterface.ORIENTATION_UNDEFINED : Integer.parseInt( exifOrientation);
				
				
				Log.i("EXIF value", orientation + " ");
				if(orientation == 6){
					
					bitmap = rotateImage(bitmap, 90);
					
					
				}else if(orientation == ExifInterface.ORIENTATION_ROTATE_270){
					bitmap = rotateImage(bitmap, 270);
				
				}else if(orientation == ExifInterface.ORIENTATION_ROTATE_180){
					bitmap = rotateImage(bitmap, 180);
				}
				
				
				im.setImageBitmap(bitmap);
				im.setScaleType(ImageView.ScaleType.FIT_CENTER);
				
				
				Log.i("urishaked", "pinto imagen shaked");
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the raw bytes behind the uri, or null if the stream cannot be opened or read, or if
	 * opening the database adapter throws.
	 */
	public static byte[] getImagenAlmacenadaShaked(Uri mImage, Context context) {
		
		byte[] bytes = null;
		try {
			synchronized (CacheUtils.Lock_images_face) {

				ImagesFacebookDbAdapter images_face = new ImagesFacebookDbAdapter(context);

				images_face.open();


					// Try-with-resources closes the stream, and the finally block closes the
					// adapter on success and on read errors alike.
					try (InputStream in = context.getContentResolver().openInputStream(mImage)) {
						bytes = getBytes(in);

					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						images_face.close();
					}
			}
		} catch (Exception e) {
			return null;
		}
		return bytes;
	}



	/**
	 * Copies the whole stream into memory in 1024-byte chunks until read returns -1; a 2500-byte
	 * stream is read as 1024, 1024 and 452 bytes. The stream is not closed here.
	 */
	public static byte[] getBytes(InputStream inputStream) throws IOException {
		
		
		

		ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

		int bufferSize = 1024;
		byte[] buffer = new byte[bufferSize];

		int len = 0;
		while ((len = inputStream.read(buffer)) != -1) {
		    byteBuffer.write(buffer, 0, len);
		}

		return byteBuffer.toByteArray();
	}
	
	
	
	
}
