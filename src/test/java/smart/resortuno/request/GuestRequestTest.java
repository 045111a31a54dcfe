package smart.resortuno.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.EnterParkTest;
import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.newfragments.FragmentInboxGuestService;

/**
 * A guest request, as a hotel guest sends one: the side menu's requests row lists what can be
 * asked for, a tap opens it, "request" opens the form, the comment is sent, and the guest's request
 * list shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestRequestTest extends InParkTest {

	@Test
	public void aSentRequestShowsInTheRequestList() throws Exception {
		MenuManager menu = enter(102);
		open(menu, ManagerInterno.MODULE_GUEST_SERVICE);
		GridView items = (GridView) EnterParkTest.waitForView(menu, v -> v instanceof GridView && ((GridView) v).getCount() > 0);
		assertTrue(visibleTexts(items).contains("Pool towels"));
		items.performItemClick(items, 1, items.getItemIdAtPosition(1));
		assertTrue(idleUntil(() -> shown(ManagerInterno.CATALOGO_DETALLE)));
		assertTrue(click(EnterParkTest.waitForText(menu, Funciones_Utilidades.Obtener_String_Key(menu, "REQUEST")), Funciones_Utilidades.Obtener_String_Key(menu, "REQUEST")));
		assertTrue(idleUntil(() -> shown(ManagerInterno.LEADS)));
		View form = ManagerInterno.getViewNoRefresh().getView();
		((EditText) EnterParkTest.waitForView(form, v -> v instanceof EditText)).setText("Two more for the pool, please");
		assertTrue(click(form, Funciones_Utilidades.Obtener_String_Key(menu, "PETITIONS_REQUEST_ACTION_BUTTON_TEXT")));
		assertTrue("the summary sends it", idleUntil(() -> MenuManager.getUserSyncData().path("data").path("requests").toString().contains("Two more for the pool")));
		open(menu, ManagerInterno.INBOX_GUESTSERVICE);
		assertTrue(idleUntil(() -> visibleTexts(ManagerInterno.getViewNoRefresh().getView()).contains("Pool towels - Two pool towels")));
	}

	/** A pull on the empty request list reloads it: it still says "no requests" once, and the app's next refresh fetches the park's data again. */
	@Test
	public void aPullOnTheEmptyRequestListReloadsItOnceAndLeavesTheNextRefreshFree() throws Exception {
		MenuManager menu = enter(102);
		open(menu, ManagerInterno.INBOX_GUESTSERVICE);
		String none = Funciones_Utilidades.Obtener_String_Key(menu, "MY_REQUESTS_NO_RESULTS");
		View list = EnterParkTest.waitForText(menu, none).getRootView();
		FragmentInboxGuestService.LlamadaUserInfo();   // what the pull to refresh calls
		assertTrue(idleUntil(() -> !MenuManager.en_llamada_user_sync));
		idle(1000);
		assertEquals(1, Collections.frequency(visibleTexts(list), none));
		MenuManager.refrescoUserSync();
		assertTrue("the park is fetched", MenuManager.en_llamada_establishments_sync);
		assertTrue(idleUntil(() -> !MenuManager.en_llamada_establishments_sync && !MenuManager.en_llamada_user_sync));   // its replies land before the next test
	}

	private static boolean shown(int screen) {
		return ManagerInterno.getCurrentView() == screen && ManagerInterno.getViewNoRefresh().getView() != null;
	}
}
