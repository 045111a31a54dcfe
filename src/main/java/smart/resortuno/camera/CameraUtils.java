/*
 * Drives one shared android.hardware.Camera held in static fields: iniCamera binds a SurfaceView
 * and opens the back camera, surfaceChanged picks preview and picture sizes and starts the
 * preview, takePhoto captures a frame, and changeCamera or cierraCamara swap or release the
 * device. Captured bytes are center-cropped to a square, rotated upright, re-encoded as PNG and
 * handed to SavePhotoTask. That task blends and stores the image under a new id off the main
 * thread, then closes the camera and navigates on. All state is static, so only one preview can be
 * live at a time.
 */
package smart.resortuno.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.Size;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.TreeMap;

import org.json.JSONArray;

import smart.resortuno.db.ImagesOneAppDbAdapter;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Utils;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.newfragments.FragmentFunPicturesCamera;
import smart.resortuno.sensor_shake.Gestion_Sensor_Shake;
import smart.resortuno.social.FuncionesSocial;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;

public class CameraUtils {

	private static SurfaceView preview=null;
	private static SurfaceHolder previewHolder=null;
	/**
	 * The single open camera, null whenever no device is held; most methods test it for null
	 * before use.
	 */
	private static Camera camera=null;
	/**
	 * True between a successful startPreview and the next capture or close. takePhoto refuses to
	 * shoot while it is false, so a second tap before the callback restarts the preview is
	 * ignored.
	 */
	private static boolean inPreview=false;
	/**
	 * Set once initPreview has applied both sizes, and startPreview does nothing until then.
	 * cierraCamara does not reset it, so after a reopen startPreview runs before the surface
	 * reports a new size.
	 */
	private static boolean cameraConfigured=false;
	/**
	 * Facing constant (back or front) of the open camera; it decides the capture rotation and
	 * which way changeCamera switches.
	 */
	private static int camaraActual;
	/**
	 * Container size passed to iniCamera; it is only written to the log, and the size limits come
	 * from surfaceChanged.
	 */
	private static int ancho_surface, alto_surface;

	/**
	 * Must run before the other calls here: it sets previewHolder, which the open and preview
	 * steps hand to the camera, and then opens the back camera right away.
	 */
	public static void iniCamera(SurfaceView lpreview, int ancho_container,
			int alto_container) {
		
			ancho_surface = ancho_container;
			alto_surface = alto_container;

			preview = lpreview;

			previewHolder = preview.getHolder();

			previewHolder.addCallback(surfaceCallback);
			previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

			camaraActual = CameraInfo.CAMERA_FACING_BACK;
			abreCamaraResume();
	
	}
	
	/**
	 * Only surfaceChanged acts: it reapplies sizes for the new surface dimensions and restarts the
	 * preview.
	 */
	static SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
		public void surfaceCreated(SurfaceHolder holder) {
			// not used
		}

		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			Log.d("funpictures","surface changed");
			initPreview(width, height);
			startPreview();
		}

		public void surfaceDestroyed(SurfaceHolder holder) {
			// not used. 
		}
	};
	
	public static void takePhoto() {
		try {
			if (inPreview && camera != null) {
				// Only the JPEG callback is given; shutter and raw are null. The flag is cleared
				// right after, so the preview counts as stopped until onPictureTaken restarts it.
				camera.takePicture(null, null, photoCallback);
				inPreview = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	static PictureCallback photoCallback = new PictureCallback() {

		
		
		public void onPictureTaken(final byte[] data, Camera camera) {

			try {
				
				Log.i("funpictures", " por1");
				// create bitmap out of camera byte array
				Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
				
				// The square side is the shorter edge, and the offset centers it on the longer
				// one. A 640x480 landscape frame gives side 480, offset 80 and the rect 80,0 to
				// 560,480; a 480x640 portrait frame gives 0,80 to 480,560.
				boolean portrait = false;
				int side = 0;
				int offset = 0;
				if (bm.getHeight() > bm.getWidth()) {
					portrait = true;
					side = bm.getWidth();
					offset = (bm.getHeight() - bm.getWidth()) / 2;
				} else {
					side = bm.getHeight();
					offset = (bm.getWidth() - bm.getHeight()) / 2;
				}

				

				// crop the bitmap from the center to a square with size =
				// shorter side of the taken picture
				Log.i("funpictures", " "+bm.getHeight()+" "+bm.getWidth());
				Rect cropedBitmap = new Rect();
				if (portrait) {
					// problemas si ponemos un valor grande
					if(side+offset>bm.getHeight()){
						offset = 0;
					}
					cropedBitmap.set(0 + 0, 0 + offset, 0 + side, 0 + side
							+ offset);
					// compute offet from center
				} else {
					if(side+offset>bm.getWidth()){
						offset = 0;
					}
					cropedBitmap.set(0 + offset, 0 + 0, 0 + side + offset, 0
							+ side);
				}
     
				
			
				Bitmap bitmapPhoto = Bitmap.createBitmap(bm, cropedBitmap.left,
						cropedBitmap.top, cropedBitmap.width(),
						cropedBitmap.height());

				// rotate camera picture 90deg, because non the pictures are
				// taken with horizontal orientation
				Log.i("funpictures", " por2");
				// Back camera frames turn 90 degrees and front ones 270; since the crop is square,
				// the side length stays the same.
				Bitmap bitmapRotate = rotate(bitmapPhoto, (camaraActual==CameraInfo.CAMERA_FACING_FRONT?270:90));
				Log.i("funpictures", " por3");
				ByteArrayOutputStream stream = new ByteArrayOutputStream();

				// PNG ignores the quality value of 100; these lossless bytes are what
				// SavePhotoTask receives.
				bitmapRotate.compress(CompressFormat.PNG, 100, stream);

				byte[] byteArray = stream.toByteArray();

				Log.i("funpictures", " por4");
				new SavePhotoTask().execute(byteArray);
				// The preview restarts here, before saving finishes, so the camera stays live
				// until SavePhotoTask's onPostExecute closes it.
				camera.startPreview();
				inPreview = true;

			}

			catch (Exception e) {
				e.printStackTrace();
			}
		}

	};

	/**
	 * Stops any running preview first, because preview size changes are not allowed while it runs.
	 * Parameters are applied, and cameraConfigured set, only when both a preview size and a
	 * picture size were found.
	 */
	private static void initPreview(int width, int height) {
		if (camera != null && previewHolder.getSurface() != null) {

			try {
				camera.stopPreview();
			} catch (Exception e) {
				// ignore: tried to stop a non-existent preview
			}

			try {
				camera.setPreviewDisplay(previewHolder);
			} catch (Throwable t) {
				Log.e("PreviewDemo-surfaceCallback",
						"Exception in setPreviewDisplay()", t);
			}

			// Set picture size and preview size based on the
			// layout dimensions.
			Camera.Parameters params = camera.getParameters();
			Camera.Size previewSize = getBestMediumPreviewSize(width, height,
					params);
			Camera.Size pictureSize = getMediumPictureSize(params);
			if (previewSize != null && pictureSize != null) { //tiene que cambiar preview y tampbien picture
				Log.d("funpictures", "previewSize cogido " + previewSize.width
						+ "/" + previewSize.height);
				Log.d("funpictures", "pictureSize cogido " + pictureSize.width + "/"
						+ pictureSize.height);
				params.setPreviewSize(previewSize.width, previewSize.height);
				params.setPictureSize(pictureSize.width, pictureSize.height);
				params.setPictureFormat(ImageFormat.JPEG);
				camera.setParameters(params);
				cameraConfigured = true;
			}
		}
	}

	private static Size getBestPreviewSize(int width, int height,
			Camera.Parameters parameters) {
		Camera.Size result = null;

		for (Camera.Size size : parameters.getSupportedPreviewSizes()) {

			Log.d("funpictures", "suported tamano " + size.width + "/"
					+ size.height);
		}
		Log.d("funpictures", "tam surface " + ancho_surface + " "
				+ alto_surface);
		for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
			if (size.width <= width && size.height <= height) {
				if (result == null) {
					result = size;
				} else {
					int resultArea = result.width * result.height;
					int newArea = size.width * size.height;

					if (newArea > resultArea)
						result = size;
				}
			}
		}

		return (result);
	}

	/**
	 * Keeps the largest supported preview size that fits within width by height, but stops once
	 * the best so far has both sides strictly between 450 and 700. For 800x600 with sizes 320x240,
	 * 640x480, 1280x720, 640x480 replaces 320x240 and is in range, so the loop ends. Returns null
	 * if no size fits.
	 */
	private static Size getBestMediumPreviewSize(int width, int height,
			Parameters parameters) {
		Camera.Size result = null;

		for (Camera.Size size : parameters.getSupportedPreviewSizes()) {

			Log.d("funpictures", "suported tamano " + size.width + "/"
					+ size.height);
		}
		Log.d("funpictures", "tam surface " + ancho_surface + " "
				+ alto_surface);
		for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
			if (size.width <= width && size.height <= height) {
				if (result == null) {
					result = size;
				} else {
					int resultArea = result.width * result.height;
					int newArea = size.width * size.height;

					if (newArea > resultArea)
						result = size;
				}
				Log.d("funpicture", "ancho alto medium "+result.width+" "+result.height);
				
				if(result.width>450 && result.height>450 && result.width <700 && result.height<700){
					break;
				}
			}
		}

		return (result);
	}

	private static Size getSmallestPictureSize(Parameters parameters) {
		Camera.Size result = null;

		for (Camera.Size size : parameters.getSupportedPictureSizes()) {
			if (result == null) {
				result = size;
			} else {
				int resultArea = result.width * result.height;
				int newArea = size.width * size.height;

				if (newArea < resultArea) {
					result = size;
				}
			}
		}

		return (result);
	}
	
	/**
	 * Tracks the smallest picture size seen so far in list order and stops once it has both sides
	 * strictly between 450 and 700; otherwise it ends with the overall smallest. With 2048x1536
	 * then 640x480, the second replaces the first and ends the loop. Returns null only for an
	 * empty list.
	 */
	private static Size getMediumPictureSize(Parameters parameters) {
		Camera.Size result = null;

		for (Camera.Size size : parameters.getSupportedPictureSizes()) {
			if (result == null) {
				result = size;
			} else {
				int resultArea = result.width * result.height;
				int newArea = size.width * size.height;

				if (newArea < resultArea) {
					result = size;
				}
			}
			Log.d("funpicture", "ancho alto medium "+result.width+" "+result.height);
			
			if(result.width>450 && result.height>450 && result.width <700 && result.height<700){
				break;
			}
		} 

		return (result);
	}

	/**
	 * Gated on cameraConfigured so nothing starts before initPreview has set the sizes.
	 */
	private static void startPreview() {
		if(cameraConfigured && camera!=null){
			camera.startPreview();
			inPreview = true;
		}
	}

	/**
	 * Opens the camera whose id equals the back-facing constant when the device reports any
	 * camera, and falls back to Camera.open() otherwise. It then sets the display rotation,
	 * attaches the holder and starts the preview if sizes were already applied. Any exception is
	 * only printed.
	 */
	public static void abreCamaraResume()  {
		Log.d("funpictures", "abre camara");
		try {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
				// Find the ID of the default camera
				CameraInfo cameraInfo = new CameraInfo();
				if (Camera.getNumberOfCameras() > 0) {
					Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK,
							cameraInfo);
					camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
					camaraActual = cameraInfo.facing;
				}

			}

			if (camera == null) {
				camera = Camera.open();
			}
		
			setCameraDisplayOrientation();

			
			try {
				camera.setPreviewDisplay(previewHolder);
			} catch (IOException e) {
				e.printStackTrace();
			}
			startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Releases the current camera and opens the first one whose facing differs from camaraActual.
	 * If none exists, Camera.open() reopens the default one and camaraActual keeps its value, so
	 * the next switch tries the same direction again.
	 */
	public static void changeCamera() {
		try {
			if (camera != null) {
				if (inPreview)
					camera.stopPreview();
				camera.release();
				camera = null;
			}

			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
				// Find the first camera facing the other way
				CameraInfo cameraInfo = new CameraInfo();
				for (int cameraId = 0; cameraId < Camera.getNumberOfCameras(); cameraId++) {
					Camera.getCameraInfo(cameraId, cameraInfo);
					if (cameraInfo.facing != camaraActual) {
						camera = Camera.open(cameraId);
						camaraActual = cameraInfo.facing;
						break;
					}
				}

			}

			if (camera == null) {
				camera = Camera.open();
			}
		
			setCameraDisplayOrientation();

			
			try {
				camera.setPreviewDisplay(previewHolder);
			} catch (IOException e) {
				e.printStackTrace();
			}
			startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Does nothing if no camera is held; clears inPreview but not cameraConfigured.
	 */
	public static void cierraCamara() {
		Log.d("funpictures", "cierra camara");
		if (camera != null) {
			if (inPreview) {
				camera.stopPreview();
			}
			camera.release();
			camera = null;
			inPreview = false;
		}
	}
	
	/**
	 * Combines the sensor's mount angle with the screen rotation. A back camera mounted at 90 with
	 * the screen at 0 gives (90-0+360)%360 = 90. A front camera at 270 with the screen at 0 gives
	 * 270, then (360-270)%360 = 90 to undo the mirroring.
	 */
	public static void setCameraDisplayOrientation(){
		if(camera==null){
			return;
		}
		
		 CameraInfo info = new CameraInfo();
		 Camera.getCameraInfo(camaraActual, info);
		 
		 // a) Orientacion de pantalla actual
	     WindowManager wm = (WindowManager) MenuManager.getMe().getSystemService(Context.WINDOW_SERVICE);
	     int rotation = wm.getDefaultDisplay().getRotation();
	     int degrees = 0;
	     switch (rotation) {
	       case Surface.ROTATION_0: degrees = 0; break;
	       case Surface.ROTATION_90: degrees = 90; break;
	       case Surface.ROTATION_180: degrees = 180; break;
	       case Surface.ROTATION_270: degrees = 270; break;
	     }

	     // b) Orientacion diferencial de la camara
	     int result;
	     if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
	       result = (info.orientation + degrees) % 360;
	       result = (360 - result) % 360;  // compensate the mirror
	     } else {  // back-facing
	       result = (info.orientation - degrees + 360) % 360;
	     }
	     // c) Arrancar orientacion
	     camera.setDisplayOrientation(result);
		
	}
	
	/**
	 * Receives the PNG bytes from onPictureTaken. doInBackground stores the blended image, and
	 * onPostExecute, on the main thread, closes the camera and moves navigation on.
	 */
	static class SavePhotoTask extends AsyncTask<byte[], String, String> {
		/**
		 * Blended image kept for onPostExecute to share; there it is shadowed by the String
		 * parameter, hence this.result.
		 */
		byte[] result;

		@Override
		protected String doInBackground(byte[]... jpeg) {

			MenuManager me = MenuManager.getMe();
			
			Log.d("funpictures","jpeg[0] "+jpeg[0].length+" "+FragmentFunPicturesCamera.template_actual_position_masuno);
			result = FuncionesUtils.blending_images_fun(jpeg[0], me, "FUN_PICTURES_OVERLAY" + FragmentFunPicturesCamera.template_actual_position_masuno);
			
			
			// New ids continue from the last stored one, or start at rango_int_fun_pictures when
			// the list is empty; a last id of 1000000004 yields 1000000005.
			int last_id = FunPicturesIds.getLastImage(me);
			if(last_id==-1){
				last_id = FunPicturesIds.rango_int_fun_pictures;
			}else{
				last_id++;
			}
			
			// salvamos en bbdd
			try {
				// The database write runs under the shared images lock, and close runs in finally
				// even when create_image throws; any failure returns early with null.
				synchronized (CacheUtils.Lock_images_one) {
					ImagesOneAppDbAdapter app_bbdd_images = new ImagesOneAppDbAdapter(
							me);

					app_bbdd_images.open();
					try {
						app_bbdd_images.create_image(last_id, CacheUtils
								.obtieneAnchoImageApi("original"), CacheUtils
								.obtieneAltoImageApi("original"), result);

						Log.d("funpictures","mete en bbdd "+last_id);
					} finally {
						app_bbdd_images.close();
					}

				}
			} catch (Exception e) {
				Log.d("funpictures","no mete en bbdd "+last_id);
				e.printStackTrace();
				return (null);
			}
			// This runs only when the insert above succeeded.
			JSONArray lista = new JSONArray();
			lista.put(last_id);
			FunPicturesIds.thumbnailsInsertando(me, lista);
			
			Log.d("funpictures", "salva el blended "+"FUN_PICTURES_OVERLAY" + FragmentFunPicturesCamera.template_actual_position_masuno +" - "+last_id);
			return (null);
			
		
		}

		@Override
		protected void onPostExecute(String result) {
			// The camera is released first in both branches, so it must be reopened to shoot
			// again.
			cierraCamara();
			// In this template the shake counter is reset and the accelerometer listener
			// re-registered. The image is shared when online and a blended result exists, a
			// no-connection toast is shown when offline, and navigation goes back one view.
			if(TemplateType.esParquesTemplate()){
				try{
					
					Gestion_Sensor_Shake.intenta_funcion_camera = 0;
					// lanza instancia hebra sensor
					Gestion_Sensor_Shake.mSensorManager
							.registerListener(Gestion_Sensor_Shake.mSensorListener,
									Gestion_Sensor_Shake.mSensorManager
											.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
									SensorManager.SENSOR_DELAY_NORMAL);
					
					if (!Funciones_aux.NoHayConexion(MenuManager
							.getMe())) {
						if(this.result!=null){
							FuncionesSocial.comparteSocialShaked(MenuManager
									.getMe(), null, this.result);
						}
					} else {
						FuncionesUtils
								.createToast(
										MenuManager.getMe(),
										MenuManager.getMeFragmentManager(),
										Utils.getNameComplex(),
										Funciones_Utilidades
												.Obtener_String_Key(
														MenuManager
																.getMe(),
														"NO_CONNECTION"));
					}
					Almacen_Navegacion.Back_Navegation_View();
					
				}catch(Exception e){
					e.printStackTrace();
				}
			}else{
				Log.d("funpictures","va a fun lista imagenes");
				if(TemplateType.esMenuLateral()){
					Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
				}
			
				
				TreeMap<String, String> parametros = new TreeMap<String, String>();
				// Pushes screen 34 with empty parameters onto the navigation store and then shows
				// that fragment.
				Almacen_Navegacion.Aniadir_Elemento(new Navegacion(34, 0, parametros));

				Almacen_Navegacion.muestraFragmentMenu(34, MenuManager.getMe());
			}
			
		}
	}
	
	/**
	 * Rotates with filtering on, and createBitmap re-fits the output, so a 640x480 input rotated
	 * by 90 comes back 480x640.
	 */
	public static Bitmap rotate(Bitmap bitmap, int rotationAngleDegree)
	{
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();

		Matrix mtx = new Matrix();
		mtx.postRotate(rotationAngleDegree);
		Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);

		return rotatedBitmap;
	}
	
	public static  Bitmap toBitmap(byte[] data) 
	{
	  return BitmapFactory.decodeByteArray(data, 0, data.length);
	}


}
