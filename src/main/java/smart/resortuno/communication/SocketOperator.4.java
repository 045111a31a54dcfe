package smart.resortuno.communication;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.interfaces.ISocketOperator;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.Logger;

public class SocketOperator implements ISocketOperator {

	static boolean progressDialog=false;
	static String progressDialogText = "Please wait...";

	private String phpPage;

	public String sendHttpRequestRawGet(String phpParameters, final Context context,NetworkInterface networkInterface, int networkRequest,int get) {
		try {
		// With get 0 the work goes to the four-argument overload and "" is returned whatever that
		// call does.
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
					ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
					response.compress(Bitmap.CompressFormat.PNG, 100, byteArrayBitmapStream);
					// Carries the PNG bytes as a String made with the default charset.
					dataImage = new String (byteArrayBitmapStream.toByteArray());
					try {
						response.recycle();
					}catch(Exception exx){

					}
			}
			else {
				// Stays 500 if the status cannot be read, so the error stream is read in that
				// case.
				int sc=500;
				try {
					if( c instanceof HttpURLConnection ) {
						sc = c.getResponseCode();
						Logger.debugEntire(String.valueOf(sc));
					}
				} catch (Exception e){
					e.printStackTrace();
				}
				// Any non-200 body is read from the error stream and, if not empty, still reaches
				// onResponse with code 0.
				if(sc == HttpURLConnection.HTTP_OK) // 200 OK
					input = new BufferedReader(new InputStreamReader(c.getInputStream()	));
				else
					input = new BufferedReader(new InputStreamReader(c.getErrorStream()	));

				try {
					String line;
					while ((line = input.readLine()) != null) {
						// readLine drops line breaks, so the lines are joined with no separator.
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
			// Every failure reports code 2 and returns null; input may still be null here, which
			// the surrounding catch absorbs.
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

		if (networkRequest != 12 && networkRequest != 32) {
			// An empty body reports code 1 and returns null.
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

	public static String getB64Auth (String login, String pass) {
		String source=login+":"+pass;
		// NO_WRAP keeps the header on one line; URL_SAFE uses '-' and '_' in place of '+' and '/'.
		// For example, "a:b" gives "Basic YTpi".
		String ret="Basic "+ Base64.encodeToString(source.getBytes(), Base64.URL_SAFE|Base64.NO_WRAP);
		return ret;
    }

	public String sendHttpRequestElasticPost(String params, Context context, NetworkInterfaceElastic networkInterface, int networkRequest, int task) {
		new LongTimeConsumingOperationElastic(params, context, networkInterface, networkRequest, progressDialog, progressDialogText, task)
				.execute(new String[0]);
		// Both settings are reset after each post, so a change to them applies to the next request
		// only.
		progressDialog = false;
		progressDialogText = "Please wait...";
		return "";
	}

}
