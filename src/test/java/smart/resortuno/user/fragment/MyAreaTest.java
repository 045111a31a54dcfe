/*
 * Drives MenuManager for park 1088 with the PASS1/park guest signed in through
 * LoginStayTest.login. One test opens ManagerInterno.USER_N and checks that the shown fragment is
 * an added FragmentMyProfile. The other taps the side menu's user image and picks the dialog's
 * first item. It then answers the gallery request with a generated PNG and waits for the user's
 * photo id to leave 0. Finally it compares the file kept under Function_User.NAME_PHOTO_USER with
 * the bytes downloaded for that id.
 */
package smart.resortuno.user.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.newfragments.FragmentMyProfile;
import smart.resortuno.newfragments.LoginStayTest;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.test.ImageFetcher;
import smart.resortuno.user.function.Function_User;

/** In a park, the signed-in guest's "my area" opens the profile screen, and a photo the guest chooses is kept by the backend. */
@RunWith(RobolectricTestRunner.class)
public class MyAreaTest extends InParkTest {

	@Test
	public void myAreaOfAParkOpensTheGuestsProfile() throws Exception {
		MenuManager menu = enter(1088);
		LoginStayTest.login(menu, "PASS1", "park");
		open(menu, ManagerInterno.USER_N);
		assertTrue(ManagerInterno.getViewNoRefresh() instanceof FragmentMyProfile);
		assertTrue(ManagerInterno.getViewNoRefresh().isAdded());
	}

	/** The side menu's photo, "Choose a photo": the picture is kept in the app's own files and comes back from the backend under the guest's new photo id. */
	@Test
	public void aPhotoChosenFromTheSideMenuComesBackFromTheBackend() throws Exception {
		MenuManager menu = enter(1088);
		LoginStayTest.login(menu, "PASS1", "park");
		// The photo flow runs with the storage permission already granted, so no permission
		// request stands between the tap and the chooser.
		shadowOf(menu.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Clase_Gestion_Menu_Lateral.getImagenUser().performClick();
		ShadowAlertDialog choose = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Choose a photo", choose.getItems()[0]);
		choose.clickOnItem(0);
		idle(500);
		// The picture is written after the chooser is opened but before its result is sent back,
		// so the file exists when the app reads the returned Uri.
		File mine = new File(menu.getCacheDir(), "mine.png");
		try (FileOutputStream out = new FileOutputStream(mine)) {
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The request the app started for a result must point at the shared images collection.
		Intent pick = shadowOf(menu).getNextStartedActivityForResult().intent;
		assertEquals("the guest's own pictures", MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		shadowOf(menu).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(mine)));
		// A non-zero photo id means the upload finished and the user info holds the id the backend
		// handed out.
		assertTrue(idleUntil(() -> MenuManager.user_info.getphoto() != 0));
		File kept = new File(menu.getFilesDir(), Function_User.NAME_PHOTO_USER);
		assertTrue("kept in the app's own files", kept.isFile());
		// The photo must not also be written to the shared storage root.
		assertFalse("not in shared storage", new File(Environment.getExternalStorageDirectory(), Function_User.NAME_PHOTO_USER).exists());
		ByteArrayOutputStream back = new ByteArrayOutputStream();
		assertTrue(ImageFetcher.downloadUrlToStream(Gestion_Imagenes_Precarga.getImagenOriginalURL(String.valueOf(MenuManager.user_info.getphoto()), menu), back));
		// Equal bytes mean the file kept on the device and the image the backend serves for the
		// new id come from the same upload.
		assertArrayEquals(Files.readAllBytes(kept.toPath()), back.toByteArray());
	}
}
