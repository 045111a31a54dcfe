package smart.resortuno.newfragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.UtilsNavegacion;

/** Job 16: a link opens the in-app web screen on its address. */
@RunWith(RobolectricTestRunner.class)
public class WebPdfGalleryVideoTest extends InParkTest {

	@Test
	public void aLinkOpensTheWebScreenOnItsAddress() throws Exception {
		MenuManager menu = enter(102);
		String terms = System.getProperty("smartplaces.server") + "/pages/terms/102";
		UtilsNavegacion.aFragmentWebViewURL(menu, terms);
		idle(1000);
		assertEquals(ManagerInterno.WEB_VIEW, ManagerInterno.getCurrentView());
		assertEquals(terms, shadowOf(webIn(ManagerInterno.getViewNoRefresh().getView())).getLastLoadedUrl());
	}

	static WebView webIn(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			WebView found = webIn(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
