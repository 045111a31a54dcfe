/*
 * Static helpers that report camera availability and choose the screen number shown when Fun
 * Pictures is opened.
 */
package smart.resortuno.camera;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;

import smart.resortuno.analytics.AnalyticsUtils;

public class FuncionesCamera {

	/**
	 * Returns 34 when any Fun Pictures id is stored and 106 otherwise, and records the Photo Booth
	 * analytics screen on every call.
	 */
	public static int redireccionFunPictures(Context context){
		
		boolean hasImages = false;
		int screen = 106;
		
		if(FunPicturesIds.getImagesFunPictures(context).length()!=0){
			hasImages=true;
		}
	
		if(hasImages){
			screen = 34;
		}
		AnalyticsUtils.setScreenAnalytics("Photo Booth", context,true);
		
		return screen;
	}
	  
	/**
	 * Below Gingerbread the count API is not called and 0 is returned.
	 */
	public static int numeroDeCamaras(){
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
		
			return Camera.getNumberOfCameras();
		}else{
			
		return 0;
		}
	}
	
	/**
	 * Any exception while counting is reported as no cameras.
	 */
	public static boolean tieneCamaras(){
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
		try{	
		int numbers = Camera.getNumberOfCameras();
		if ( numbers == 0){
			return false;
		}else{
			return true;
		}
		
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		
		}
		
		return false;
	}
	
	/**
	 * Scans each camera id and returns true at the first front-facing one; it returns false below
	 * Gingerbread or when no camera faces front.
	 */
	public static boolean tieneCamaraFrontal(){
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
	  		  
				CameraInfo cameraInfo =new CameraInfo();;
				for(int cameraId = 0 ; cameraId < Camera.getNumberOfCameras() ; cameraId++){                               
				    Camera.getCameraInfo(cameraId, cameraInfo);
				    if(cameraInfo.facing ==  CameraInfo.CAMERA_FACING_FRONT){
				    	return true;
				    }
				}
				
		}
				return false;
			}
	
	
}
