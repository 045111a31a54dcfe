/*
 * Covers the fun-pictures flow in park 1088. The test checks that the shake listener is
 * registered, then opens module 34 to reach the camera view. It feeds a JPEG straight into
 * CameraUtils.photoCallback and opens module 34 again, which now lands on the gallery.
 */
package smart.resortuno.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.SensorManager;

import androidx.fragment.app.DialogFragment;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.sensor_shake.Gestion_Sensor_Shake;

/**
 * In the park the app listens for a shake; the fun pictures row opens the camera, a picture taken there is kept and
 * offered for sharing, and the row then opens the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class FunPicturesTest extends InParkTest {

	@Test
	public void pictureTakenIsKeptAndSharedAndTheGalleryOpensNext() throws Exception {
		MenuManager menu = enter(1088);
		// The shadow SensorManager records registered listeners, which shows that entering the
		// park registered the shake listener.
		assertTrue(shadowOf((SensorManager) menu.getSystemService(Context.SENSOR_SERVICE)).hasListener(Gestion_Sensor_Shake.mSensorListener));
		open(menu, 34);
		assertEquals(ManagerInterno.FUN_PICTURES_CAMERA, ManagerInterno.getCurrentView());

		// A 64x48 blue bitmap is compressed to JPEG so the callback receives real JPEG bytes.
		Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		// Calling the callback directly skips the preview, and Camera.open() supplies the Camera
		// argument its signature needs.
		CameraUtils.photoCallback.onPictureTaken(jpeg.toByteArray(), Camera.open());

		assertTrue("share dialog", idleUntil(() -> menu.getSupportFragmentManager().findFragmentByTag("tag") instanceof DialogFragment));
		// With one picture kept, the last image id is rango_int_fun_pictures, which ties the
		// dialog to a stored picture.
		assertEquals(FunPicturesIds.rango_int_fun_pictures, FunPicturesIds.getLastImage(menu));
		// The same module id now opens FUN_PICTURES instead of the camera.
		open(menu, 34);
		assertEquals(ManagerInterno.FUN_PICTURES, ManagerInterno.getCurrentView());
	}
}
