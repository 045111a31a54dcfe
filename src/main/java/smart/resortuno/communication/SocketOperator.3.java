package smart.resortuno.communication;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHttpResponse;
import org.json.JSONObject;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.ISocketOperator;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

public class SocketOperator implements ISocketOperator
{
    /**
     * Appended to the configured base URL by both POST paths.
     */
    private String phpPage;
    static boolean progressDialog = false;
    static String progressDialogText = "Please wait...";

    public String sendHttpRequestRawPost(String jsonPost, Context context, NetworkInterface result, int serviceId, int threadMode, String header)
    {
    	// Any exception before this flag is set, including a missing key, bad JSON or a runtime
    	// error from the upload, leaves it false, so the same JSON is then sent as a plain POST.
    	boolean service_photo = false;
    	
    	try
    	{
	    	Logger.debugSR1_Full("BUG_FOTO", "ANTES DE SocketRawPostImage", "");
		    JSONObject jsonObjectP_photo = new JSONObject(jsonPost);
		    // only checks that the key is present
			jsonObjectP_photo.getString("UPLOADPHOTOWEBSERVICE");
			// This value is used as a local file path for the upload.
			String name_file = jsonObjectP_photo.getString("name_file");
	       
	        SocketRawPostImage(name_file,context,result,serviceId,threadMode);
			service_photo = true;
    	}
    	catch(Exception ex)
    	{
    		
    	}
        
        
        if(service_photo == false)
        {
	    	Log.d("COMPLEX", "DESCARGANDO INFO 1 service_photo=="+service_photo);
	        
	        // 0 hands the request over to the background overload
	        if( threadMode == 0 )
	        {
	        	Log.d("COMPLEX", "en_hilo_principal==WebServices.SOCKET_BACKGROUND");
	            sendHttpRequestRawPost(jsonPost, context, result, serviceId, header);
	        	// On this path the caller always gets an empty string, and this method writes
	        	// nothing to the callback itself.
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
	    			url = new URL(Clase_Configuracion.get_URL_SMART_PLACES() + phpPage);
	    			
	    			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
	    		
	    			connection.setDoOutput(true);
	    			
	    			connection.setRequestProperty("Content-Type", "application/json");
	    			
	    			try
	    			{
	    				// A blank header or the value "1" means no Stay-Api-Version header is
	    				// sent.
	    				if (Utils.checkStr(header) && !header.equals("1"))
	    				{
	    					connection.addRequestProperty("Stay-Api-Version", header);
	    				}
	    			}
	    			catch (Exception ex)
	    			{
	    			}
	    			
	    			connection.setRequestMethod("POST");
	    			// Only the connect timeout is set; reading the reply uses the connection's
	    			// default read timeout.
	    			connection.setConnectTimeout(10000);
	
					// println adds a line separator after the JSON body.
					PrintWriter pw = new PrintWriter(connection.getOutputStream());
					pw.println(jsonPost);
					
					pw.close();
	
					// services 12 and 32 answer with an image
					if( (serviceId == 12) || (serviceId == 32) )
					{
						Bitmap mIcon_val = BitmapFactory.decodeStream( (InputStream) connection.getContent());
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						mIcon_val.compress(Bitmap.CompressFormat.PNG, 100, stream);
						
						imageResponse = new String(stream.toByteArray()); 
							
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
						// Stays 500 if reading the status throws, which routes the read to the
						// error stream.
						int responseCode = 500;
						
						try
						{
							if(connection instanceof HttpURLConnection )
							{
								responseCode = connection.getResponseCode();
								Logger.debugEntire(String.valueOf(responseCode));
                            }
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						
						
						// Error bodies are read too, so a non-200 reply that has a body still
						// reaches the callback with code 0.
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
						
						// Non-image services report only through chaine, so this value is never
						// read for them.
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
					// Every failure reports code 2 with an empty body and returns null instead of
					// "".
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
					// Status codes passed to the callback: 0 carries the body, 1 means an empty
					// reply, 2 means an exception.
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

    /**
     * Returns null when the query yields no row; the resolver comes from MenuManager, not from a
     * passed context.
     */
    public String getRealPathFromURI(Uri contentUri)
    {
        String[] proj = { MediaStore.Images.Media.DATA };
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
     * Only ClientProtocolException and IOException are caught here; on those the callback is never
     * called.
     */
    public void SocketRawPostImage(String fileName,Context context, NetworkInterface callback,int serviceId, int threadMode)
    {
    	Logger.debugSR1_Full("BUG_FOTO", "SocketRawPostImage_ "+fileName, "");
        
     	HttpClient httpclient = new DefaultHttpClient();
        File file = new File(fileName);
        
        HttpPost httppost = new HttpPost(Clase_Configuracion.get_URL_SMART_PLACES() + phpPage);

        MultipartEntity mpEntity = new MultipartEntity();
        
        try
        {
        	Logger.debugSR1_Full("BUG_FOTO","dentro de try", "");
        	
            httppost.setEntity(mpEntity);
            BasicHttpResponse response = (BasicHttpResponse) httpclient.execute(httppost);
 

            HttpEntity responseEntity = response.getEntity();

            InputStream inputStream = responseEntity.getContent();
            String temp = fromInputStreamToString(inputStream);
            callback.onResponse(0, temp, serviceId);
            
        } catch (ClientProtocolException e) {
        	Logger.debugSR1_Full("BUG_FOTO","errror " + e.toString(), "");
            e.printStackTrace();
        } catch (IOException e) {
        	Logger.debugSR1_Full("BUG_FOTO","errror 2 " + e.toString(), "");
            e.printStackTrace();
        }
    }
    
    
    /**
     * Returns "" for a null stream; a read error returns whatever was read so far. The stream is
     * always closed.
     */
    private String fromInputStreamToString(InputStream is) 
	{
		if (is == null)
			return "";

		Writer writer = new StringWriter();

		// Reads in 255-character chunks, decoding as UTF-8.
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
           // The static dialog settings apply to this one request and are then reset, so a value
           // set beforehand affects only the next call.
           new LongTimeConsumingOperationGetChat(jsonPost, context, result, serviceId, progressDialog, progressDialogText).execute(new String[0]);
           progressDialog = false;
           progressDialogText = "Please wait...";
           
    
        return "";
    }
    
    public String sendHttpRequestRawGet(String jsonPost, Context context, NetworkInterface result, int serviceId)
    {
        // Same one-shot use of the static dialog settings as the chat request.
        new LongTimeConsumingOperationGet(jsonPost, context, result, serviceId, progressDialog, progressDialogText).execute(new String[0]);
        progressDialog = false;
        progressDialogText = "Please wait...";
     
        return "";
    }

}
