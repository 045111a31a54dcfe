package smart.resortuno.newfragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;

import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.UtilsNavegacion;

/** A link opens the in-app web screen on its address, but not while offline. */
@RunWith(RobolectricTestRunner.class)
public class WebPdfGalleryVideoTest extends InParkTest {

	@Test
	public void aLinkOpensTheWebScreenOnItsAddress() throws Exception {
		MenuManager menu = enter(102);
		String terms = System.getProperty("smartplaces.server") + "/pages/terms/102";
		ConnectivityManager connectivity = menu.getSystemService(ConnectivityManager.class);
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		ShadowConnectivityManager network = shadowOf(connectivity);
		network.setActiveNetworkInfo(null);
		UtilsNavegacion.aFragmentWebViewURL(menu, terms);
		idle(500);
		assertEquals("offline, the link opens nothing", ManagerInterno.FRONT, ManagerInterno.getCurrentView());
		network.setActiveNetworkInfo(online);
		UtilsNavegacion.aFragmentWebViewURL(menu, terms);
		idle(1000);
		assertEquals(ManagerInterno.WEB_VIEW, ManagerInterno.getCurrentView());
		assertEquals(terms, shadowOf(first(ManagerInterno.getViewNoRefresh().getView(), WebView.class)).getLastLoadedUrl());
	}
}
