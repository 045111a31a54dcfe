/*
 * Builds image download URLs for the image service and preloads JSON data into the image database.
 * The data comes either from files written under a PRECARGA folder on external storage or from app
 * assets. Each URL builder joins the configured base URL, the image id, a size segment and the API
 * key, and logs the URL without its key. SaveInfoFile writes text to a file named by the key and
 * LoadInfoFile reads it back, while LoadFromAssets reads a bundled asset; both loaders pick a
 * UtilsImagesBBDD insert method by comparing the file name with the constants. InicializarGestion
 * sets up the shared mImageFetcher with its internal disk cache.
 */
package smart.resortuno.test;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.apache.http.util.ByteArrayBuffer;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.imagescache.UtilsImagesBBDD;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

public class Gestion_Imagenes_Precarga {
	/**
	 * These names double as keys: SaveInfoFile and LoadInfoFile use them as file names under
	 * PRECARGA, and LoadFromAssets compares the asset name against them to choose what to insert.
	 */
	public static String TIPO_TEMPLATES_NAME="templates.json";
	public static String TIPO_AUTOLOGIN_NAME="autologin.json";
	public static String TIPO_IMAGES_NAME="images.json";
	public static String TIPO_IMAGES_ONE_NAME="images_one.json";
	public static String TIPO_COMPLEX_LIST="complex_hotels_share.json";
	public static String TIPO_COMPLEX_ELASTIC_LIST="complex_hotels_elastic_share.json";
	public static String TIPO_COMPLEX_TEMPLATES="complex_template_strings.json";
	public static String TIPO_COMPLEX_SELECTOR_NAME="complex_selector_images.json";
	
	public static String TIPO_STEPPER_NAME="stepper.json";
	
	public static String TEMPLATES_SHARED_PRECARGA="TEMPLATES_SHARED_PRECARGA";
	/**
	 * Stays null if InicializarGestion was never called or failed before the assignment, since its
	 * catch only logs.
	 */
	public static ImageFetcher mImageFetcher; 
	
	public static void InicializarGestion(Context context)
	{
		try
		{
			Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK", "DENTRO DE InicializarGestion", "");
			ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(context, "images");
			
			cacheParams.setMemCacheSizePercent(.25f); // Set memory cache to 25% of
														// app memory
			
			mImageFetcher = new ImageFetcher(context, 2000);
			mImageFetcher.initDiskCacheInternal();
			mImageFetcher.setImageFadeIn(true);
		} catch (Exception e) {
			Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK", "ERROR AL CARGAR LA IMA", "");

		}
		
	}
	
	public static String getImagenURL(String imageId,Context context)
	{
		
		// For image id 42 the URL is base + "/v1/images/get/42/" + image type + "?apikey=" + key;
		// the builders below differ only in this size segment and in their log text.
		String url =Clase_Configuracion.get_URL_SMART_PLACES()+"/v1/images/get/"+imageId+"/"+Clase_Configuracion.get_type_Image(context)
				+"?apikey="+Funciones.getApiKey(context);
		
		// the api key is left out of the log
		Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK","url del getImagenURL: "+url.substring(0, url.indexOf("?apikey=")),"");
		
		return url;
	}
	
	public static String getImagenOriginalURL(String imageId,Context context)
	{
		
		// Takes the size segment from Utils.getTamanioImageDownload with 1; getImagenTemplate
		// builds the identical URL and differs only in its log message.
		String url =Clase_Configuracion.get_URL_SMART_PLACES()+"/v1/images/get/"+imageId+"/"+Utils.getTamanioImageDownload(1, context)
				+"?apikey="+Funciones.getApiKey(context);
		
		Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK","url del getImagenURL: "+url.substring(0, url.indexOf("?apikey=")),"");
		
		return url;
	}
	
	
	public static String getImagenMedianaURL(String imageId,Context context)
	{
		
		// Uses a fixed "sd" size segment whatever the device, where getImagenMedianaLDURL uses a
		// fixed "ld".
		String url =Clase_Configuracion.get_URL_SMART_PLACES()+"/v1/images/get/"+imageId+"/"+"sd"
				+"?apikey="+Funciones.getApiKey(context);
		
		Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK","url del getImagenURL: "+url.substring(0, url.indexOf("?apikey=")),"");
		
		return url;
	}
	
	public static String getImagenMedianaLDURL(String imageId,Context context)
	{
		
		String url =Clase_Configuracion.get_URL_SMART_PLACES()+"/v1/images/get/"+imageId+"/"+"ld"
				+"?apikey="+Funciones.getApiKey(context);
		
		Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK","url del getImagenURL: "+url.substring(0, url.indexOf("?apikey=")),"");
		
		return url;
	}
	
	public static String getImagenTemplate(String imageId,Context context)
	{
		
		String url =Clase_Configuracion.get_URL_SMART_PLACES()+"/v1/images/get/"+imageId+"/"+Utils.getTamanioImageDownload(1, context)
				+"?apikey="+Funciones.getApiKey(context);
		Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK","url del template: "+url.substring(0, url.indexOf("?apikey=")),"");
		
		return url;
	}
	/**
	 * Writes data to PRECARGA/<key> under the external storage root with the platform default
	 * charset, replacing any earlier file of that name. Nothing is written when storage is not
	 * mounted or data is empty.
	 */
	public static void SaveInfoFile(String data,String key,Context context)
	{
		Logger.debugSR1_Basic("PRECARGAINFO", "SALVA "+key);
		try
		{
			String state;
		// Checks if external storage is available for read and write
				state = Environment.getExternalStorageState();
				if (Environment.MEDIA_MOUNTED.equals(state)) 
				{
				// We can read and write the media
					 File sdCard=Environment.getExternalStorageDirectory();
					// A null data throws here and lands in the outer catch, so the call only
					// prints the stack trace.
					if (data.length()>0)
					{
						 try 
						 {
							 File myDir=new File(sdCard.getAbsolutePath()+"/PRECARGA");
							    myDir.mkdirs();
							    
							    
							    
							 	File myFile=new File(myDir,key);
							 	FileOutputStream fout=new FileOutputStream(myFile);
							 	OutputStreamWriter myOutWriter=new OutputStreamWriter(fout);
							 	Logger.debugSR1_Basic("PRECARGAINFO", "SALVA FINISH "+key);
							 	myOutWriter.write(data);
							 	myOutWriter.flush();
							 	myOutWriter.close();
						 
						 } catch (IOException e) {
						 e.printStackTrace();
					 }
				 }
			}
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		
	
	}
	
	/**
	 * Reads PRECARGA/<key> back as text but acts on it only for TIPO_STEPPER_NAME; the contents of
	 * other keys are read and discarded.
	 */
	public static void LoadInfoFile(String key,Context context)
	{
		
		File sdCard=null;
		String state;
		state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) 
		{
			// We can read and write the media
				 sdCard=Environment.getExternalStorageDirectory();
				
		
			
			// A missing file raises FileNotFoundException, which the empty catch swallows, so the
			// caller gets no sign that nothing was loaded.
			try {
				
				 File myDir=new File(sdCard.getAbsolutePath()+"/PRECARGA");
				
				
				
				 File myFile=new File(myDir,key);
				 FileInputStream fin=new FileInputStream(myFile);
				 InputStreamReader myInReader=new InputStreamReader(fin);
				 char[] inputBuffer=new char[100];
				 String s="";
					int charRead;
					// read returns -1 at end of stream, which ends the loop; each pass appends a
					// chunk of up to 100 chars to s.
					while ((charRead = myInReader.read(inputBuffer)) > 0)
					{
					//char to string conversion
					String  readString = String.copyValueOf(inputBuffer, 0,charRead);    
					s +=readString;  
					
					inputBuffer = new char[100];  
					}
					
					if (key.equals(TIPO_STEPPER_NAME))
					{
						UtilsImagesBBDD.insertImagesTemplateStepper(s, context);
					}
					
					
					myInReader.close();
					
					
				 
				 
				
			}
			
			catch (Exception e) {
				
			} 
		}
		
	}
	/**
	 * Reads a bundled asset whole and hands its text to UtilsImagesBBDD according to the asset
	 * name. For names other than the three handled ones the asset is read but nothing is inserted.
	 */
	public static void LoadFromAssets(Context context, String file)
	{
		
		
		Logger.debugSR1_Basic("PRECARGAINFO", "INTENTA PRECARGAR "+file);
		try
		{
			InputStream is;
			is=context.getAssets().open(file);
			Logger.debugSR1_Basic("PRECARGAINFO", "COGE DEL FILE DE ASSETS "+file);
	        BufferedInputStream bis = new BufferedInputStream(is);
	        ByteArrayBuffer baf = new ByteArrayBuffer(100);
	        int current = 0;
	        // Reads one byte at a time into a buffer that starts at capacity 100 and grows, then
	        // decodes the bytes with the default charset.
	        while ((current = bis.read()) != -1) 
	        {
	                baf.append((byte) current);
	        }
	        String infoSaco=new String(baf.toByteArray());
	        Logger.debugSR1_Basic("PRECARGAINFO", "SACO DE ASSETS "+file);
	        
	        // Text is inserted only when Utils.checkStr accepts it; otherwise the method just logs
	        // and closes the stream.
	        if(Utils.checkStr(infoSaco))
	        {
	        if (file.equals(TIPO_STEPPER_NAME))//custom template premios stepper
	        {
	        	UtilsImagesBBDD.insertImagesTemplateStepper(infoSaco, context);
	        }
	        else if (file.equals(TIPO_AUTOLOGIN_NAME))//autologin SAVE
	        {
	        	// The autologin asset goes through the same stepper insert as TIPO_STEPPER_NAME.
	        	UtilsImagesBBDD.insertImagesTemplateStepper(infoSaco, context);
	        }
	        else if (file.equals(TIPO_COMPLEX_SELECTOR_NAME))
	        {
	        	// The last argument is 1 when Utils.isImageOriginalSelectorComplex is true and 3
	        	// otherwise.
	        	if(Utils.isImageOriginalSelectorComplex(context))
				{
					UtilsImagesBBDD.insertImagesNormalSelectorComplex(infoSaco, context,1);
				}
				else
				{
					UtilsImagesBBDD.insertImagesNormalSelectorComplex(infoSaco, context,3);
				}
	        	
	        }
	        }
	        Logger.debugSR1_Basic("PRECARGAINFO", "PRECARGO "+file);
	        is.close();
	        System.gc();
		}
		catch (Exception e) 
		{
			e.printStackTrace();

		}
	
	}
	
	
	
	
}
