/*
 * Checks the update popup that MenuManager.checkVersion shows for hotel 102. Each test first runs
 * hotelScreen, which loads the hotel's data from the backend into the static
 * Funciones_Utilidades.node. It then either lowers the installed version or writes a stored
 * verdict through UtilsSave, runs the check, and looks for the fragment tagged "alert_dialog". The
 * verdict and store link are kept by UtilsSave under the hotel's id, "102". Started activities are
 * drained from the application's shadow to count how often the store is opened.
 */
package smart.resortuno.updatePopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.updatePopup.utils.UtilsSave;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.webservices.WebServices;
import testsupport.BackendTest;

/** An installed version below the backend's minimum gets the update popup with the store link. */
@RunWith(RobolectricTestRunner.class)
public class KeepAppCurrentTest extends BackendTest {

	/**
	 * Builds a bare FragmentActivity, asks the backend for hotel 102, and waits until the listener
	 * holds a response (at most idleUntil's 60 seconds). Every test here starts from this.
	 */
	private FragmentActivity hotelScreen() throws Exception {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		String[] reply = new String[1];
		UtilsLogin.getHotelNewManager((success, response, who) -> reply[0] = response, activity, 102, WebServices.SOCKET_BACKGROUND, "");
		assertTrue(idleUntil(() -> reply[0] != null));
		// The parsed reply goes into the static Funciones_Utilidades.node, state shared with the
		// app code that the later checks in this class run.
		Funciones_Utilidades.node = new ObjectMapper().readTree(reply[0]);
		return activity;
	}

	/** The hotel's screen, offline, with an update stored by an earlier check; the version is checked again. */
	private FragmentActivity offlineWithAStoredUpdate() throws Exception {
		FragmentActivity activity = hotelScreen();
		// The verdict "1" and the store link are written under "102", the hotel asked for above,
		// as an earlier check would have left them.
		UtilsSave.setValueUpdateApp(activity, "1", "102");
		UtilsSave.setValueUrlUpdateApp(activity, "market://details?id=es.obnotix.parkparquesreunidos", "102");
		// With no active network info, the checkVersion call below runs offline.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MenuManager.checkVersion(activity, Funciones_Utilidades.Obtener_Datos_Hotel(activity));
		// This is a fixed 100 ms rather than idleUntil. The callers assert on the popup right
		// after, with no further waiting, so the popup must appear within this time.
		idle(100);
		return activity;
	}

	@Test
	public void versionBelowTheMinimumShowsTheUpdatePopup() throws Exception {
		FragmentActivity activity = hotelScreen();
		PackageManager pm = activity.getPackageManager();
		PackageInfo installed = pm.getPackageInfo("es.obnotix.parkparquesreunidos", 0);
		// Reinstalling the package with version code 0 through the package manager shadow puts the
		// installed build below any positive minimum the backend gives.
		installed.versionCode = 0;
		shadowOf(pm).installPackage(installed);

		MenuManager.checkVersion(activity, Funciones_Utilidades.Obtener_Datos_Hotel(activity));
		assertTrue(idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("alert_dialog") != null));
		// The check itself stores the verdict and the store link under the hotel's id, the same
		// values offlineWithAStoredUpdate writes by hand.
		assertEquals("1", UtilsSave.loadValueUpdateApp(activity, "102"));
		assertEquals("market://details?id=es.obnotix.parkparquesreunidos", UtilsSave.loadValueUrlUpdateApp(activity, "102"));
	}

	@Test
	public void theUpdateButtonOpensTheStoreOnce() throws Exception {
		FragmentActivity activity = offlineWithAStoredUpdate();
		DialogFragment popup = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("alert_dialog");
		List<String> texts = visibleTexts(popup.getView());
		// The last visible text is taken as the update button. The list of texts serves as the
		// failure message, to show what the popup held.
		assertTrue(texts.toString(), InParkTest.click(popup.getView(), texts.get(texts.size() - 1)));

		List<Intent> started = new ArrayList<>();
		// Drains every started activity, so a second start of the store would make the count 2 and
		// fail the next assertion.
		for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
			started.add(next);
		}
		assertEquals("the store, once", 1, started.size());
		assertEquals("market://details?id=es.obnotix.parkparquesreunidos", started.get(0).getDataString());
	}

	@Test
	public void offlineTheStoredUpdateIsStillAskedFor() throws Exception {
		FragmentActivity activity = offlineWithAStoredUpdate();
		assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("alert_dialog"));
	}
}
