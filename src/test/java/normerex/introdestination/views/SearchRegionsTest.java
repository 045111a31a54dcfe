package normerex.introdestination.views;

import static org.junit.Assert.assertEquals;
import static smart.resortuno.EnterParkTest.startSelector;

import android.app.Activity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;
import es.obnotix.parkparquesreunidos.search.Destination;
import testsupport.BackendTest;

/** The destinations (regions) screen's tiles: a tap on a destination with children opens its sub-regions (module 11). */
@RunWith(RobolectricTestRunner.class)
public class SearchRegionsTest extends BackendTest {

	@Test
	public void eachTappedDestinationOpensTheScreenPathPlusItsOwnId() throws Exception {
		Activity selector = startSelector();
		// two tiles of the screen under destination 5, built with the screen's one id path
		JSONArray screenPath = new JSONArray().put(5);
		Destination north = new Destination(5, 51, 1, "", "North", null, 0, 0, true, null);
		Destination south = new Destination(5, 52, 1, "", "South", null, 0, 0, true, null);
		View_Search_Regions.getListHotelSeccionItem(selector, false, north, null, screenPath, true).performClick();
		assertEquals("[5,51]", Almacen_Navegacion_Park.Obtener_Ultimo_Elemento().Obtener_Parametro("identificadores"));
		View_Search_Regions.getListHotelSeccionItem(selector, true, south, null, screenPath, false).performClick();
		assertEquals("[5,52]", Almacen_Navegacion_Park.Obtener_Ultimo_Elemento().Obtener_Parametro("identificadores"));
	}
}
