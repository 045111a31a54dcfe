/*
 * Detects a phone shake from the default accelerometer and answers it by asking the user, through
 * a yes/no popup, whether to launch the camera. InicializarSensorShake registers the shared static
 * listener, and its events flow into getAccelerometer. That method keeps the last sample, time and
 * shake count in static fields, so there is one detector per process. A confirmed shake shows the
 * popup only when module 36 is active and bloquea_camara is clear. funcionCameraDesdePopup then
 * clears the flag and calls funcionCamera, which unregisters the listener before opening either
 * menu 106 or the camera app.
 */
package smart.resortuno.sensor_shake;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.templates.TemplateType;

public class Gestion_Sensor_Shake {

	
	 public static float mAccel; // acceleration apart from gravity
	 public static float mAccelCurrent; // current acceleration including gravity 
	 public static float mAccelLast; // last acceleration including gravity
	 public static double SENSOR_G=4.8;
	 
	 /**
	  * Each axis starts at -1 and mLastTime starts at 0, so the first event's elapsed time is
	  * huge, its force is near zero, and it only seeds these values.
	  */
	 public static float mLastX = -1.0f, mLastY = -1.0f, mLastZ = -1.0f;
     public static  SensorManager mSensorManager;

	 public static String path_shaked;
	public static  long lastUpdate;
	public static float last_x, last_y, last_z;
	public static Uri uriShaked;
	public static boolean bloquea_camara;
	public static int intenta_funcion_camera;
	//Parametros de ajuste personalizado
	public static final int SHAKE_COUNT = 2;//nro minimo de shakes en el timeout
	public static final int SHAKE_DURATION = 1000;//1 seg
	public static final int SHAKE_TIMEOUT = 300;//no mas velocidades en este tiempo
	/**
	 * Minimum gap in ms between samples that are evaluated; events arriving sooner are ignored and
	 * do not update the stored values.
	 */
	public static final int TIME_THRESHOLD = 150;
	public static final int FORCE_THRESHOLD = 1100;//sensibilidad en cada sensor 
    public static String sensorName;
    
    /**
     * Timestamps in ms from System.currentTimeMillis: the last confirmed shake, the last sample
     * above FORCE_THRESHOLD, and the last evaluated sample; mShakeCount counts strong samples
     * since the last reset.
     */
    public static long mLastShake;
	public static long mLastForce;
	public static int mShakeCount;
	 public static long mLastTime;
	 
	 /**
	  * The only instance field, set to 300 by the constructor; all detection state is static and
	  * shared.
	  */
	 public final int DELAY_SENSOR_LISTENER;
	 
     /**
      * One shared listener object, so the same instance given to registerListener can be given to
      * unregisterListener in funcionCamera.
      */
     public static final SensorEventListener mSensorListener = new SensorEventListener() {

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
			
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			getAccelerometer(event);
		}
	};
	
	public Gestion_Sensor_Shake() {
		DELAY_SENSOR_LISTENER = 300;
	}

	
	 public static void InicializarSensorShake(){
		
		 
		  try {
	            //inicializa el sensor de agitar 
	           
	            mSensorManager=(SensorManager) MenuManager.getMe().getSystemService(Context.SENSOR_SERVICE);
	            // SENSOR_DELAY_NORMAL sets the delivery rate; getAccelerometer further drops
	            // samples closer together than TIME_THRESHOLD.
	            mSensorManager.registerListener(mSensorListener,mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_NORMAL); 
	            
	            
	            
	            mAccel = 0.00f;
	            mAccelCurrent = SensorManager.GRAVITY_EARTH;
	            mAccelLast = SensorManager.GRAVITY_EARTH;
	          
	            SensorManager sensorManager;
	            sensorManager = (SensorManager) MenuManager.getMe().getSystemService(Context.SENSOR_SERVICE);
	            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER); 

	                 lastUpdate = System.currentTimeMillis();
	            
	            // If the device has no accelerometer, this is null and SENSOR_G keeps whatever
	            // value it already had.
	            if (sensor != null) { 
	            	sensorName = sensor.getName(); // Accelerometer sensor name
	           
	         	   Log.i("sensorrrrrrrrrrrrrrrrrName",sensorName+" ") ;
	         	   // SENSOR_G según el modelo de acelerómetro
	         	 
	         	   if (sensorName.equals("K330 3-axis Accelerometer")) {
	                
	            	   // SENSOR_G is chosen by exact match on the sensor name, and any name not
	            	   // listed falls to the final branch with 7.0.
	            	   SENSOR_G=16.0;
	               }
	         	   else if(sensorName.equals("LSM330DLC 3-axis Accelerometer") || sensorName.equals("LSM330 3-axis Accelerometer") ){
	                	   
	                	   SENSOR_G=7.0;
	                }
	         	   
	         	   else if(sensorName.equals("LGE Accelerometer Sensor")){
	                	   
	                	   SENSOR_G=16.0;
	                }else if(sensorName.equals("MPU6515 Accelerometer")){
	                	   
	                	   SENSOR_G=17.0;
	                   }
	         	   
	         	   else{
	          		   
	         		   SENSOR_G=7.0;

	         	   }
	         	   
	         	}
	        }catch (Exception e){
	        	// Exceptions are printed and swallowed, so callers get no signal that setup
	        	// failed.
	        	e.printStackTrace();
	        }
	    
	
	}
	 
	
	 private static void getAccelerometer(SensorEvent event) 
	    {
			
	    	  float[] values =event.values; 
	    	
	    	 // Ignores events from any sensor other than the accelerometer, even though only that
	    	 // sensor is registered.
	    	 if(event.sensor.getType()!=Sensor.TYPE_ACCELEROMETER) return;
				
				long now = System.currentTimeMillis();
				
				//si pasa mas de SHAKE_TIMEOUT sin movimiento fuerte -> reset contador
				if((now - mLastForce) > SHAKE_TIMEOUT )
				{
					mShakeCount = 0;
				}
				
				if((now - mLastTime) > TIME_THRESHOLD )
				{
					// Only the change in the sum of the three axes is measured, so equal and
					// opposite changes on two axes cancel out.
					float diff = (values[0]+values[1]+values[2] - mLastX - mLastY - mLastZ) ;
					// Divides by elapsed ms and scales by 10000; e.g. a sum rising from 9.8 to
					// 32.0 in 200 ms gives 22.2 / 200 * 10000 = 1110, just above FORCE_THRESHOLD,
					// while any change under 22 in that gap stays below.
					float fuerza = Math.abs(diff) / (now - mLastTime) * 10000;
					
					if(fuerza > FORCE_THRESHOLD )
					{ //valor umbral para interpretar el movimiento
					
						
						// ++mShakeCount runs before the && so every strong sample counts; the
						// shake fires on the second strong sample only if more than 1000 ms passed
						// since the last shake, otherwise the count keeps growing until that time
						// passes or a 300 ms lull resets it.
						if((++mShakeCount >= SHAKE_COUNT) && (now - mLastShake > SHAKE_DURATION))
						{ // no más de dos eventos en este secs
							mLastShake = now;
							mShakeCount = 0;
							  // <---------MODULOS DE EVENTOS----->                         	
				               //Pedir confirmacion para lanzar acciones relaccionadass a eventos
				        	   if (Funciones_Utilidades.GetActiveModule(36,MenuManager.getMe()))
				        	     {
			                   // Blocks further popups until funcionCameraDesdePopup clears the
			                   // flag. If the popup fails, the flag is cleared again.
			                   if(!bloquea_camara){     
				        	    	     intenta_funcion_camera=1;//intenta llamar a la funcion launch camera
				        	             // Writes 1 under una_vez_camera with commit, which saves
				        	             // synchronously, before the popup is built.
				        	             SharedPreferences pref = MenuManager.getMe().getSharedPreferences("una_vez_camera", Context.MODE_MULTI_PROCESS);
				        	                
				                        		 pref.getString("una_vez_camera", "0");
				                        		 
				        	    		 bloquea_camara= true;
				        	    	  
				        	    		 SharedPreferences.Editor editor = pref.edit();
											editor.putString("una_vez_camera", "1");
											editor.commit(); 
				        	    	 
									try {
										AlertSR1 sr1= new AlertSR1();
										
										// Button map for the popup: key 1 holds the localized YES
										// text, key 2 the NO text.
										TreeMap<String, String> tipo_poup=new TreeMap<String,String>();
										tipo_poup.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
										tipo_poup.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
													
										// ManagerInterno.TIPO_POUP_LAUNCH_CAMERA tags the popup
										// type; the body joins the LAUNCH_CAMERA and
										// WANT_TO_SHARE_WITH strings with the word FACEBOOK.
										sr1.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_LAUNCH_CAMERA, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SHAKE IT!"), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LAUNCH_CAMERA") +" & "+Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"WANT_TO_SHARE_WITH")+" FACEBOOK", 0, 0, tipo_poup);
										sr1.show(MenuManager.getMeFragmentManager(), "alert_dialog");
									} catch (Exception e) {
										bloquea_camara= false;
										e.printStackTrace();
									}
			                   }
				        	     }else {  
				        	    	 // With module 36 off, shakes are still detected and counted
				        	    	 // but only logged.
				        	    	 Logger.debugSR1_Full("SHAKE","SHAKE MODULO DESACTIVADO", "");
				        	     }
				        	     
				           }
					
					// Updated after the count check, so the reset at the top compares against the
					// previous strong sample.
					mLastForce =  now;
					}
				// Stored only for evaluated samples, so the next force is measured across at least
				// TIME_THRESHOLD ms.
				mLastTime = now;
				mLastX = values[0];
				mLastY = values[1];
				mLastZ = values[2];
				}
	    	
	    	}
	 
	 
	 /**
	  * Clears the popup block and records 1 under una_vez_camera before opening the camera flow,
	  * so a later shake can show the popup again once the listener is registered anew.
	  */
	 public static void funcionCameraDesdePopup() 
	 {
		 bloquea_camara= false;
		 SharedPreferences pref = MenuManager.getMe().getSharedPreferences("una_vez_camera", Context.MODE_MULTI_PROCESS);

		 SharedPreferences.Editor editor = pref.edit();
			editor.putString("una_vez_camera", "1");
			editor.commit(); 
		 
		 funcionCamera();
	 
	
	 }
  
   public static void funcionCamera() 
   {
	    // Stops shake events first, so no popup appears while the camera or menu is open; only
	    // InicializarSensorShake registers the listener again.
	    mSensorManager.unregisterListener(mSensorListener);
	    
    	// When TemplateType.esParquesTemplate() is true, fragment menu 106 is shown instead of the
    	// camera.
    	if(TemplateType.esParquesTemplate())
    	{
    		Almacen_Navegacion.muestraFragmentMenu(106, MenuManager.getMe());
    	}
    	 else{
    		

                uriShaked = FuncionesUtils.getUriShaked(MenuManager.getMe());

                Log.i("imageUri",uriShaked+"_");
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);


                // EXTRA_OUTPUT asks the camera app to write the full-size photo to uriShaked, a
                // static field other code can read later; the result returns to
                // MenuManager.getMe() under CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriShaked); 

                MenuManager.getMe().startActivityForResult(cameraIntent, UtilsPhotoUserFb.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
    
	    }
	  
   }
	 
   
   /**
    * Returns true if the device reports a front or a back camera; below Gingerbread only
    * FEATURE_CAMERA is checked, and any exception yields false.
    */
   public static boolean comprueba_camara(Context context){
     	try
    	{
    	//Reviso disponibilidad de camara
        PackageManager packageManager = context.getPackageManager();
        //newer SDK
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
       				 // FEATURE_CAMERA_FRONT exists only from Gingerbread on, which is why this
       				 // check sits behind the SDK test.
       				 if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT))
                     {
                     	return true;
                     }
                    else  if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA))
                    {
                    	return true;
                    } 
       } else {  //older SDK
    	   if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA))
          {
          	return true;
          }
         
       }

    	} catch (Exception e){
    	//falla el sistema de deteccion de camara -> asumo camara inactiva
    	e.printStackTrace();
    	return false;
    	}
       //No se detecta feature camara
      return false;
   } 
   
}
