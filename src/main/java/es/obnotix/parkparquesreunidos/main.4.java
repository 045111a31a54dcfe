package es.obnotix.parkparquesreunidos;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.fragment.app.FragmentActivity;
import es.obnotix.parkparquesreunidos.elastic.EstablishmentElastic;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.communication.ImageManagerOneApp;
import smart.resortuno.db.ImagesDbAdapter;
import smart.resortuno.db.ImagesOneAppDbAdapter;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Utils;
import smart.resortuno.login.ListenerFragmentDialogLogin;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.push.Interface_Push;
import smart.resortuno.selectorcomplejos.swipe.SwipeView;

public class main extends FragmentActivity  implements NetworkInterface,
													DialogInterface.OnDismissListener,
													ListenerFragmentDialogLogin,
													NetworkInterfaceElastic,
													Fragment_Return_Param_Simple,
													Fragment_Return_Param_Advanced,
													Interface_Push
{
	private static Intent i;
	static Context context;
	static int DEVICE_WIDTH = 480;
	static int DEVICE_HEIGHT = 800;
	boolean tablet_si_o_no = false;
	EstablishmentElastic json_complejo_posicion;
	static SharedPreferences ultimo_hotel;
	static ArrayList<EstablishmentElastic> array_complejos;



	static User_Info userinfo;
	private static String url_server_addres = "";
	RadioGroup swipe_radiogroupGal;
	SwipeView mSwipeViewGal = null;
	ImagesDbAdapter db18;
	ImagesOneAppDbAdapter db10;
	ImagesOneAppDbAdapter db12;
	ImagesOneAppDbAdapter db13;
	ImageManagerOneApp ImManagerOneApp;
	private static String db_path_address = "";
	String str_fromserver_yes = "Yes";
	String str_fromserver_no = "No";
	String str_fromserver_call = "Call to";
	String str_fromserver_toclipboard = "Copied to clipboard";
	SeekBar seekbar_message,seekbar_phone;
	RelativeLayout tapa_mail,tapa_phone;
	String bestProvider = "";
	Double lat =0.0;
	Double longi =0.0;
	JSONArray list_hotels_intermedio;
	LocationManager locationManager;
	SharedPreferences sign_meetme_already;

	private class SwipeImageLoaderGal implements SwipeView.OnPageChangedListener
	{

		public SwipeImageLoaderGal()
		{

		}

		@Override
		public void onPageChanged(int oldPage, int newPage) 
		{
		}
	}

	public void swipe_pagesGal()
	{
		this.inicializa_layoutsGal();			
		this.rellena_layoutsGal();
		
		SwipeImageLoaderGal pageChangeHelper = new SwipeImageLoaderGal();
		// The jump to page 0 happens before the listener is attached.
		mSwipeViewGal.scrollToPage(0);		
		mSwipeViewGal.setOnPageChangedListener(pageChangeHelper);
	}
	
	public void inicializa_layoutsGal()
	{

		RelativeLayout.LayoutParams layoutParams2 = null;
		// On tablets the height is half the stored device height, so 800 gives 400. On phones,
		// mSwipeViewGal must already have layout params.
		if(!tablet_si_o_no)
			layoutParams2 = new RelativeLayout.LayoutParams(DEVICE_WIDTH, mSwipeViewGal.getLayoutParams().height);
		else
			layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, DEVICE_HEIGHT/2);
		layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		LayoutInflater.from(this);
		Log.i("longitudes gal", swipe_radiogroupGal.getChildCount() + " " + mSwipeViewGal.getChildCount() + " " +  mSwipeViewGal.getChildContainer().getChildCount());		
		swipe_radiogroupGal.setGravity(Gravity.LEFT);
	}

	public void rellena_layoutsGal()
	{
		RelativeLayout.LayoutParams layoutParams = null;
		if(!tablet_si_o_no)
			layoutParams = new RelativeLayout.LayoutParams(DEVICE_WIDTH, mSwipeViewGal.getLayoutParams().height);
		else
			layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, DEVICE_HEIGHT/2);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);		
		LayoutInflater.from(this);
	}
	
	public void hilo_inserta_imagenes_complejo_cover(ImageView imdibujo, int id_foto_cover)
	{     
		  final ImageView imcover =imdibujo;
		  class MyThread implements Runnable 
		  {         
			  /**
			   * The Handler is created when MyThread is constructed, so it belongs to the caller's
			   * thread. Everything posted below runs there, and the started thread only posts the
			   * work.
			   */
			  private Handler handler = new Handler();
			  private int id_foto_cover;
			  private ImageView imcover;
			  
		      public MyThread(ImageView im_cover_final, int id_foto_cover_final) 
		      {
		    	  id_foto_cover = id_foto_cover_final;
		    	  imcover = im_cover_final;
		      }
		      
		      @Override
		      public void run() 
		      {
		        handler.post(new Runnable() 
		        {  
		          @Override  
		          public void run() 
		          {  
		        	  try
		        	  {
		        		  //sino existe la bajo
		        		  int count_elementos = 0;
			        	  db12.open();
		        		  Cursor imagen;
		        		  imagen = db12.fetchImageByIdWidthHeight(id_foto_cover, Login.IM_TIPO18_FOTO_MENUONEAPP_WIDTH, Login.IM_TIPO18_FOTO_MENUONEAPP_HEIGHT);
		       	          count_elementos = imagen.getCount();
		       	          imagen.close();		       	          
		    	  		  db12.close();
		    	  		  
		       	          // Work happens here only when there is no local copy: the image is
		       	          // downloaded and then drawn with scale type 3, centre crop. When a copy
		       	          // already exists, the view is left untouched.
		       	          if(count_elementos==0)
		        		  {		       	        	 
		       	        	ImManagerOneApp.DownloadFromUrl(main.this, id_foto_cover, Login.IM_TIPO18_FOTO_MENUONEAPP_WIDTH, Login.IM_TIPO18_FOTO_MENUONEAPP_HEIGHT, "R", url_server_addres);
		       	          	TratamientoDeImagenes(id_foto_cover, Login.IM_TIPO18_FOTO_MENUONEAPP_WIDTH, Login.IM_TIPO18_FOTO_MENUONEAPP_HEIGHT, imcover, 3);										
		        		  }
		        	  }
		        	  catch(IllegalArgumentException e)
			  		  {
							e.printStackTrace();
			  		  }
		        	  catch(NullPointerException e)
					  {
							e.printStackTrace();
					  }
		          }  
		        });  
		      }
		  }		  	  
		  MyThread news = new MyThread(imcover,id_foto_cover);
		  new Thread(news).start();
	}	

	public void baja_photos_hoteles()
	{
  	  // Photo ids of all hotels are merged into one array. A hotel whose entry or "photos" value
  	  // fails to parse adds nothing, and the same id can appear more than once.
  	  JSONArray photos_del_array, photos_join = new JSONArray(); 
  	  JSONObject temp = null;
  	  Log.i("list_hotels_intermedio.toString()", list_hotels_intermedio.toString() + " "  );
  	  for(int i=0;i<list_hotels_intermedio.length();i++)
  	  {
  		  try
  		  {
  			  temp = new JSONObject(list_hotels_intermedio.get(i).toString());
  			  photos_del_array = new JSONArray(temp.getString("photos"));
  			  for(int x=0;x<photos_del_array.length();x++)  			  
  				  photos_join.put(photos_del_array.get(x));  			  
  		  }
  		  catch(JSONException j) 
		  {
  			  j.printStackTrace();  			 
		  }
  		  catch(NullPointerException j) {
			  j.printStackTrace();
			  }
  	  }  			

   	  db13.open(); 
  	  // When offline, the database is still opened and closed, but nothing is downloaded. An id
  	  // that is not an integer is skipped.
  	  if(isNetworkConnected())
  	  {
  		for(int i=0;i<photos_join.length();i++) 			
   			 try 
   			 {
				int id_imagen_dummy = 0;
				id_imagen_dummy = photos_join.getInt(i);
		  		//sino existe la bajo
    			int count_elementos = 0;

    			Cursor imagen;
        		imagen = db13.fetchImageByIdWidthHeight(id_imagen_dummy, Login.IM_TIPO18_FOTO_MENUONEAPP_WIDTH, Login.IM_TIPO18_FOTO_MENUONEAPP_HEIGHT);
		       	count_elementos = imagen.getCount();
		       	imagen.close();
					
  		        if(count_elementos==0)
    	        	ImManagerOneApp.DownloadFromUrl(main.this, id_imagen_dummy, Login.IM_TIPO18_FOTO_MENUONEAPP_WIDTH, Login.IM_TIPO18_FOTO_MENUONEAPP_HEIGHT,  "R", url_server_addres);
   			 } 
   			 catch (JSONException e) 
   			 {
   				e.printStackTrace();
   			 }	
  	  } 	   
  	  db13.close();
	}

	public void hilo_inserta_imagenes_hoteles() 
	{
      	Thread t = new Thread() 
      	{         
      		// This Handler is bound to the thread that calls hilo_inserta_imagenes_hoteles, so
      		// baja_photos_hoteles executes on that thread, not on t.
      		private Handler handler = new Handler();
      		
    		@Override      
    		public void run() 
    		{        
    			handler.post(new Runnable() 
    			{  
    				@Override  
    				public void run() 
    				{  
    					try
    					{	
    						baja_photos_hoteles();
    					}
	  		  			catch(IllegalArgumentException e)
	  		  			{
	  		  				e.printStackTrace();
	  		  			}  	        	  
    				} 
    			});  
    		}    
      	};    
      	t.start(); 
    }

	public void insertar_assets_imagenes()
	{
		db10 = new ImagesOneAppDbAdapter(main.this);
		try 
		{
			db10 = new ImagesOneAppDbAdapter(main.this);
			db10.open();
			db10.copyDataBase(this,db_path_address);
			db10.close();			
		} 
		catch (FileNotFoundException e) 
		{
			db10.close();
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
	
			e.printStackTrace();
		}
	}

	public void insertar_imagenes()
	{
		db18 = new ImagesDbAdapter(main.this);
		try 
		{
			db18 = new ImagesDbAdapter(main.this);
			db18.open();
			db18.copyDataBase(this,db_path_address);
			db18.close();			
		} 
		catch (FileNotFoundException e) 
		{
			db18.close();
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
	
			e.printStackTrace();
		}
	}

	String telefono_a_llamar = "";
	public void dialogo_makeacall(String numero)
	{
		String complejo_name_server = "";
		// Kept in a field because the Yes listener reads it when clicked. The latest number passed
		// wins.
		telefono_a_llamar = numero;
 		SharedPreferences settings = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);	    				
		complejo_name_server = settings.getString("complex_name_app", "Resort");
		
		AlertDialog.Builder builder = new AlertDialog.Builder(main.this);
		builder.setTitle(complejo_name_server)
			     .setMessage( str_fromserver_call +  " " + numero ) 
			     .setNegativeButton(str_fromserver_no,
			      new DialogInterface.OnClickListener() 
			      {
				      @Override
				      public void onClick(DialogInterface dialog, int which) 
				      {
				          dialog.cancel();            
				      }
			      })
			     .setPositiveButton(str_fromserver_yes,
			      new DialogInterface.OnClickListener() 
			      {
				      @Override
				      public void onClick(DialogInterface dialog, int which) 
				      {

				    		// Yes copies the number to the clipboard and shows a toast; no call is
				    		// placed. main.context must be set for the toast.
				    		ClipboardManager copycopy = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				    		copycopy.setText(telefono_a_llamar);    		
				    				FuncionesUtils.createToast(
				    		 				main.context, 
				    						main.getMeFragmentManager(),
				    						Utils.getNameApp(main.context), 
				    						str_fromserver_toclipboard
				    					);
				          // Cerrar dialog
				          dialog.cancel();
				      }
			      });
			
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	public void establece_alpha_botones(String mail, String phone)
	{
		// A null or empty value shows the cover and makes the seek bar unclickable. The tag keeps
		// whatever value it had before.
		if(mail==null || mail.length()==0)
		{
			seekbar_message.setClickable(false);
			tapa_mail.setVisibility(View.VISIBLE);
		}
		else
		{
			seekbar_message.setClickable(true);
			tapa_mail.setVisibility(View.INVISIBLE);
			seekbar_message.setTag(mail);
		}
		
		if(phone==null || phone.length()==0)
		{
			tapa_phone.setVisibility(View.VISIBLE);
			seekbar_phone.setClickable(false);
		}
		else 
		{
			tapa_phone.setVisibility(View.INVISIBLE);
			seekbar_phone.setTag(phone);
			seekbar_phone.setClickable(true);
		}
	}

	public boolean obtener_posicion()
	{
		try
		{		
			// Getting LocationManager object from System Service LOCATION_SERVICE
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	    	
			// Creating a criteria object to retrieve provider
			Criteria criteria = new Criteria();
	    	
			// Getting the name of the best provider
	    	bestProvider = locationManager.getBestProvider(criteria, false);			
			Location lastlocation = locationManager.getLastKnownLocation(bestProvider);  
			Log.i("bestProvider",bestProvider + " "  );				
				
			// A fix at exactly 0,0 counts as no fix. The fallback order is the best provider
			// (chosen even if disabled), then network, then GPS. If none has a fix, lat and longi
			// keep their previous values.
			if(lastlocation == null || (lastlocation.getLatitude()==0 && lastlocation.getLongitude()==0))
			{						
				bestProvider = LocationManager.NETWORK_PROVIDER;
				Log.i("bestProvider","1 " + bestProvider + " "  );
				lastlocation = locationManager.getLastKnownLocation(bestProvider);
				Log.i("bestProvider","2 " + bestProvider + " "  );				
				if(lastlocation != null)
				{
					Log.i("bestProvider","network");					
					lat = lastlocation.getLatitude();
					longi = lastlocation.getLongitude();
				}			
				else
				{
					Log.i("bestProvider","lastlocation es null, prueba gps" );				
					bestProvider = LocationManager.GPS_PROVIDER;
					Log.i("bestProvider","3 " + bestProvider + " "  );				
					lastlocation = locationManager.getLastKnownLocation(bestProvider);
					if(lastlocation != null)
					{
						Log.i("bestProvider","gps" );					
						lat = lastlocation.getLatitude();
						longi = lastlocation.getLongitude();
					}
					else
						Log.i("bestProvider","lastlocation es null, no hay gps" );				
				}
			}
			else
			{
				Log.i("bestProvider","4" );				
				if(lastlocation != null)
				{
					Log.i("bestProvider","5" );				
					lat = lastlocation.getLatitude();
					longi = lastlocation.getLongitude();
				}
			}
			
			
			Log.i("posiciones","posiciones " + lat + "," + longi );				
			// A coordinate of exactly 0 on either axis turns matching off. A null provider or a
			// missing location permission throws, ends in the catch below and returns false.
			if(lat!=0 && longi!=0 && array_complejos!=null)
			{
				//sacamos la diferencia
				EstablishmentElastic json_complejo_dummy = null;
				//por defecto vale 2000
				Double dif_aprox = 2000.0;
				String lati = "";
				String longitud = "";

				for(int i=0;i<array_complejos.size();i++)
				{
					try 
					{									
						json_complejo_dummy = (EstablishmentElastic) array_complejos.get(i);					
					} 						
					catch (Exception e) 
					{
						e.printStackTrace();
					}
					
					longitud = String.valueOf(json_complejo_dummy.getLongitud());
					lati = String.valueOf(json_complejo_dummy.getLatitud());
											
					Log.i("posiciones","hotel 2000 " + lati + " " + longitud + " " + json_complejo_dummy.getName() +  " "  );
					
					if(longitud!=null && lati!=null)
					{

						Location PointA = null;
						Location PointB = null;
						Double dif_perimetro = 0.0; 
						Double longi_dummy = 0.0; 
						Double lati_dummy = 0.0;
						try
						{
							// The radius goes through its text form and back, so 2000.0 stays
							// 2000.0.
							dif_perimetro = Double.parseDouble(dif_aprox.toString());
							longi_dummy = Double.parseDouble(longitud);
							lati_dummy= Double.parseDouble(lati);
						}
						catch(NumberFormatException j) 
  				  		{
 							j.printStackTrace();
  				  		}					
						// Coordinates that are zero or failed to parse stay at 0, and the complex
						// is skipped.
						if(lati_dummy==0 || longi_dummy==0)						
							continue;
						
						PointA = new Location("");					 
						PointA.setLatitude(lati_dummy);					 
						PointA.setLongitude(longi_dummy);
						
						PointB = new Location("" ); 						
						PointB.setLatitude(lat);					 
						PointB.setLongitude(longi); 
						float distance = PointB.distanceTo(PointA);
						
						Log.i("testin app2", "distancia " + distance + " radio " + dif_perimetro + " "   );
						
						// The first complex in list order that lies within 2000 metres wins, not
						// the nearest one. distanceTo reports metres.
						if(distance <= dif_perimetro)
						{
							json_complejo_posicion = json_complejo_dummy;							
							return true;
						}
						
					}
				}
			}			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return false;
	}	

	public static int obtiene_primera_foto(EstablishmentElastic json_complejo)
	{
		try
		{
			ArrayList<Integer> img_a = json_complejo.getImages();
				// Returns the first non-zero image id. A null list, no non-zero ids or a null
				// argument give 0, which TratamientoDeImagenes treats as having no local image.
				if(img_a != null)
					for(int i=0;i<img_a.size();i++)
					{
						if(img_a.get(i).intValue()!=0)
		    				return img_a.get(i).intValue();						
					}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}

	public void already_face_en_share()
	{
		sign_meetme_already = getSharedPreferences("meetme_sign_in_already", 
				Context.MODE_MULTI_PROCESS);

		SharedPreferences.Editor editor = sign_meetme_already.edit();
	    editor.putString("meetme_sign_in_already", "1");
	    // commit writes synchronously, so the flag is stored before this returns.
	    editor.commit();
	}

	public void inhabilita_hoteles()
	{
		JSONArray json_array_dummy = new JSONArray();
		JSONObject json_temp = null;
		
		for(int i=0;i<list_hotels_intermedio.length();i++)
		{
			try 
			{
				json_temp = new JSONObject(list_hotels_intermedio.get(i).toString());
				// Only entries whose is_enabled is the string "1" are kept. An entry without that
				// key is dropped through the JSONException. The list is replaced in one assignment
				// at the end.
				if(json_temp.getString("is_enabled").equals("1"))//inserta solo los que estan habilitados
					json_array_dummy.put(json_temp);				
			} 
			catch (JSONException e) 
			{				
				e.printStackTrace();
			}
		}
		list_hotels_intermedio = null;
		list_hotels_intermedio = new JSONArray();
		list_hotels_intermedio = json_array_dummy;
	}
	
	public int es_cliente(String position)
	{
		int boolean_dummy = 0;
		
		// Returns 1 only when position is "0", user info exists, the user belongs to the complex
		// saved under ULTIMO_HOTEL_SHARE, and that complex resolves to a non-zero id. In that case
		// va_a_login is called with 2. Otherwise returns 0.
		if(position.equals("0"))
		 if(userinfo!=null)
	  	 {	 
	  	    String ultimo_hotel2 = ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE, "0");
	  	    // This parse sits outside the try, so a non-numeric saved value throws
	  	    // NumberFormatException to the caller. With nothing saved, the id is 0.
	  	    int id_complejo_recogido = Integer.parseInt(ultimo_hotel2);
	  	    if(userinfo.checkUserInComplex(id_complejo_recogido))
	  	    {
	  		   try
	  		   {
	  			 Log.i("entra al parque", "es cliente");	
		  			EstablishmentElastic json_complejo_online = getEstablishmentElasticById(ultimo_hotel2);
		  			if(json_complejo_online!=null && json_complejo_online.getId_Establishment()!=0)
		  			{
		  				va_a_login(json_complejo_online,2);
		  				boolean_dummy = 1;
		  			}
		  		
	  		      } 
	  		      catch (Exception e) 
	  		      {
	  				e.printStackTrace();
	  		      }	        	
	  	    }
	    }  
		return boolean_dummy;
	}

	public int TratamientoDeImagenes(int id_imagen, int ANCHO, int ALTO, ImageView imagenes, int Tipo_recogida)
	{
		boolean todo_ok = false;
		 
		// Types outside 0 to 5 keep the view's current scale type.
		if(Tipo_recogida == 0)
			imagenes.setScaleType(ImageView.ScaleType.FIT_CENTER);
		else if(Tipo_recogida == 1)
			imagenes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		else if(Tipo_recogida == 2)
			imagenes.setScaleType(ImageView.ScaleType.FIT_CENTER);
		else if(Tipo_recogida == 3)
			imagenes.setScaleType(ImageView.ScaleType.CENTER_CROP);
		else if(Tipo_recogida == 4)
			imagenes.setScaleType(ImageView.ScaleType.FIT_XY);
		else if(Tipo_recogida == 5)
			imagenes.setScaleType(ImageView.ScaleType.CENTER_CROP);		
			
		if(id_imagen==0)
		{
			pinta_imagenes_online(imagenes);	
		}
		else
		{			
			// db10 must already have been created, as insertar_assets_imagenes does.
			db10.open();
			Cursor elemento = db10.fetchImageByIdWidthHeight(id_imagen,ANCHO,ALTO);
			if(elemento.getCount()!=0)
			{
				//Utilizamos options para especificar propiedades de las imagenes que queremos cargar. La más imporante escalar una imagen grande y asi evitar los problemas del OutOfMemory
				BitmapFactory.Options options = new BitmapFactory.Options();
		    	// inSampleSize 2 halves each dimension, so an 800x600 blob decodes to 400x300 and
		    	// uses a quarter of the memory.
		    	options.inSampleSize = 1;
		    	options.inPurgeable = true;
				options.inInputShareable = true;
				// los tipos 2 y 5 se cargan a la mitad de tamaño
				if(Tipo_recogida == 2 || Tipo_recogida == 5)
			            options.inSampleSize = 2;
				
				byte[] imgblob = elemento.getBlob(elemento.getColumnIndex("imagen_blob"));
				// Returns 1 whenever a blob is present, even if decoding yields null. Id 0, no
				// matching row and a null blob all fall back to pinta_imagenes_online and return
				// 0.
				if (imgblob != null)
				{
					// The ImageView keeps its own reference to the bitmap, so clearing bmpRef
					// afterwards does not release the image.
					WeakReference<Bitmap> bmpRef = new WeakReference<Bitmap>(BitmapFactory.decodeByteArray(imgblob, 0, imgblob.length, options));
					imagenes.setImageBitmap(bmpRef.get());
					Log.i("borra imagen", id_imagen +  " antes de gc previo");
					bmpRef.clear();
					Log.i("borra imagen", id_imagen +  " antes");
					Log.i("borra imagen", id_imagen +  " despues");
					todo_ok = true;
				}
				else
				{
					pinta_imagenes_online(imagenes);
				}
			}
			else
			{
				pinta_imagenes_online(imagenes);
			}
			elemento.close();
			db10.close();
		}
		if(todo_ok)
			return 1;
		else
			return 0;		
	}
}
