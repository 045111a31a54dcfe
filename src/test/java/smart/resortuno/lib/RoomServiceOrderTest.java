package smart.resortuno.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.moduloUserSync.Order;
import smart.resortuno.modulos.Datos_Pedido;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.webservices.WebServices;
import testsupport.BackendTest;
import testsupport.SignedInGuest;

/**
 * A room service order: the cart of FuncionesRoomServices sent as FragmentRoomServicesPedido
 * sends it (/v1/orders/create), the summary read from the reply, and the order in the user sync.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomServiceOrderTest extends BackendTest {

	@Test
	public void theCartIsOrderedWithItsTotalAndShowsInTheSchedule() throws Exception {
		SignedInGuest g = SignedInGuest.hotelGuest("202", "abcd");
		FuncionesRoomServices.VaciarArray();
		FuncionesRoomServices.Aniadir_Elemento(new Class_Room_Services(1, FuncionesRoomServices.TYPE_PRODUCT, -1, 1, 0, 2, 12.0, 0, "Club sandwich", "", 10));
		FuncionesRoomServices.Aniadir_Elemento(new Class_Room_Services(2, FuncionesRoomServices.TYPE_PRODUCT, -1, 2, 0, 0, 4.5, 0, "Orange juice", "", 0));
		FuncionesRoomServices.Aniadir_Elemento(new Class_Room_Services(3, FuncionesRoomServices.TYPE_COMBO, 1, -1, -1, 1, 15.0, 0, "Breakfast", "", 10));
		assertEquals(3, FuncionesRoomServices.ObtenerRoomNumberElementCart());

		new WebServices(g.context, g, 0).getcreateOrderRoomServices("2101", 1, LocalDate.now().plusDays(1) + " 09:30:00", g.user.getdeviceKey(),
				FuncionesRoomServices.ObtenerRoomServicesAvailable(), "/v1/orders/create?", "", "No onions");
		String reply = g.reply(WebServices.GETORDER);
		assertTrue(reply, Funciones_Utilidades.getSuccessResponse(reply));
		Datos_Pedido summary = Funciones_Utilidades.Obtener_Datos_Pedido_Creado(g.context, reply);
		assertEquals(2101, summary.getservice());
		assertEquals(39.0, Double.parseDouble(summary.getOrderFinalValue()), 0.001);

		g.sync();
		ArrayList<Order> orders = FuncionesShedule.getOrders(MenuManager.getUserSyncData(), g.context);
		assertEquals(1, orders.size());
		assertEquals(summary.getid(), orders.get(0).getId());
		assertEquals(0, orders.get(0).getStatus());
	}
}
