package smart.resortuno.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import smart.resortuno.EnterParkTest;
import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.moduloUserSync.Order;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Room service, as a hotel guest orders: the side menu's row opens the products of the only turn,
 * "+" on a size adds it, the cart button opens the order, confirming asks for the delivery day and
 * time, and the summary sends the order, which comes back with the guest's data.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomServiceOrderTest extends InParkTest {

	@Test
	public void aGuestOrdersTwoLargeSandwichesFromTheMenu() throws Exception {
		MenuManager menu = enter(102);
		open(menu, ManagerInterno.ROOM_SERVICE);
		assertTrue("the products of the only turn", idleUntil(() -> shown(ManagerInterno.ROOM_SERVICES_PRODUCTOS)));
		View products = ManagerInterno.getViewNoRefresh().getView();
		View large = EnterParkTest.waitForView(products, v -> v instanceof TextView && "Large".contentEquals(((TextView) v).getText()));
		View row = (View) large.getParent().getParent();
		click(row, "+");
		click(row, "+");
		assertTrue(click(products, Funciones_Utilidades.Obtener_String_Key(menu, "FINISH_ORDER") + " (2)"));
		assertTrue(idleUntil(() -> shown(ManagerInterno.ROOM_SERVICES_PEDIDO)));
		View order = ManagerInterno.getViewNoRefresh().getView();
		assertTrue(visibleTexts(order).toString(), idleUntil(() -> visibleTexts(order).contains("32.00€")));   // the order's lines are filled by a background task
		assertTrue(click(order, Funciones_Utilidades.Obtener_String_Key(menu, "CONFIRM_MY_REQUEST")));
		pickerOk(menu);   // the delivery day offered
		pickerOk(menu);   // the delivery time offered
		assertTrue(idleUntil(() -> !FuncionesShedule.getOrders(MenuManager.getUserSyncData(), menu).isEmpty()));
		Order sent = FuncionesShedule.getOrders(MenuManager.getUserSyncData(), menu).get(0);
		assertEquals(2101, sent.getService());
		assertTrue("priced by the size: " + sent.getInfo_json(), sent.getInfo_json().contains("\"orderFinalValue\":32"));
		assertEquals(ManagerInterno.BOOKING_DETAIL, ManagerInterno.getCurrentView());
	}

	/** The description of a product's size, as the product detail and the catalogue put it on the cart line. */
	@Test
	public void aProductSizeHasItsDescription() throws Exception {
		MenuManager menu = enter(102);
		assertEquals("Large", Funciones_Utilidades.getDescProductForId("18", "2101", "1", "2", menu));
	}

	private static boolean shown(int screen) {
		return ManagerInterno.getCurrentView() == screen && ManagerInterno.getViewNoRefresh().getView() != null;
	}

	private static void pickerOk(MenuManager menu) throws InterruptedException {
		idle(500);
		Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue(click(picker.getWindow().getDecorView(), Funciones_Utilidades.Obtener_String_Key(menu, "OK")));
	}
}
