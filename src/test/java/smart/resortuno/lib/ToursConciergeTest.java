package smart.resortuno.lib;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.GuestBackendTest;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Concierge_Itineraries;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Itinerary;

/** The concierge's itineraries from the guest's sync (FragmentConcierge) and a tour's stops (module 7, FragmentTours). */
@RunWith(RobolectricTestRunner.class)
public class ToursConciergeTest extends GuestBackendTest {

	@Test
	public void theSyncBringsTheConciergeItineraryWithItsStopsInOrder() throws Exception {
		signIn(102, "101", "1234");
		UtilsLoginAndUpdate.respuestaUserSync(ctx, call(ws -> ws.getInfoUser("0", MenuManager.user_info.getdeviceKey())), 102, 1, false, false);

		ArrayList<Concierge_Itineraries> itineraries = FuncionesConcierge.getItinerariePoints(ctx, FuncionesUserSync.node_user_sync);
		assertEquals(1, itineraries.size());
		assertEquals("Old town walk", itineraries.get(0).getName());
		assertEquals("Hotel lobby", itineraries.get(0).getArrayListConcierge_Itinerarie_Points().get(0).getName());
		assertEquals("Main square", itineraries.get(0).getArrayListConcierge_Itinerarie_Points().get(1).getName());
	}

	@Test
	public void aTourStopNamingAnItemTakesThatItemsPlace() throws Exception {
		signIn(1088, null, null);
		ArrayList<Itinerary> stops = Funciones_Utilidades.Obtener_Item_Modulo(7, 701, ctx, null, null).getItinerarios();
		assertEquals(2, stops.size());
		assertEquals("Park gate", stops.get(0).getName());
		assertEquals(40.4169, stops.get(1).getLatitud(), 1e-6);
	}
}
