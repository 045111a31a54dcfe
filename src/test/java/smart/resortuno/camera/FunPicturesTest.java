package smart.resortuno.camera;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.fragments.MenuManager;

/** A picture taken with the camera is kept, and the fun pictures entry then opens the gallery. */
@RunWith(RobolectricTestRunner.class)
public class FunPicturesTest {

	@After
	public void outOfPark() {
		MenuManager.me = null;
	}

	@Test
	public void pictureTakenIsKeptAndTheGalleryOpensNext() throws Exception {
		MenuManager.me = Robolectric.buildActivity(MenuManager.class).get();
		assertEquals(106, FuncionesCamera.redireccionFunPictures(MenuManager.me));

		Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		CameraUtils.photoCallback.onPictureTaken(jpeg.toByteArray(), null);

		// The save runs in the background; what follows it on the main thread needs a whole in-park MenuManager.
		for (long end = System.currentTimeMillis() + 10000; FunPicturesIds.getLastImage(MenuManager.me) == -1 && System.currentTimeMillis() < end; ) {
			Thread.sleep(50);
		}
		assertEquals(FunPicturesIds.rango_int_fun_pictures, FunPicturesIds.getLastImage(MenuManager.me));
		assertEquals(34, FuncionesCamera.redireccionFunPictures(MenuManager.me));
	}
}
