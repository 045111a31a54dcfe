package smart.resortuno.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.lib.FuncionesRequests;
import smart.resortuno.moduloUserSync.RequestLead;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.webservices.WebServices;
import testsupport.BackendTest;
import testsupport.SignedInGuest;

/**
 * A guest request: the lead form's fields (/v1/leads/fields), the request sent through
 * Function_Request.sendRequest to the url of the form's action field, and the request listed from
 * the user sync as the request list reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestRequestTest extends BackendTest {

	@Test
	public void aSentRequestIsListedWithItsComment() throws Exception {
		SignedInGuest g = SignedInGuest.hotelGuest("202", "abcd");
		g.ws().getFieldsLeads("2201");
		ArrayList<Campos_Leads_Reservas> fields = Funciones_Utilidades.Obtener_Datos_Leads(g.context, g.reply(WebServices.LEADSFIELDS));
		String url = null;
		for (Campos_Leads_Reservas f : fields) if ("action".equals(f.gettype())) url = f.geturl();

		TreeMap<String, Object> values = new TreeMap<>();
		values.put(fields.get(0).getfieldName(), "Two more towels, please");
		Function_Request.sendRequest(g.context, g, "2201", url, values, "");
		String reply = g.reply(WebServices.CREATELEADS);
		assertTrue(reply, Funciones_Utilidades.getSuccessResponse(reply));

		g.sync();
		ArrayList<RequestLead> requests = FuncionesRequests.getRequestsFromNode(g.context);
		assertEquals(1, requests.size());
		assertEquals(2201, requests.get(0).getService());
		assertEquals("Two more towels, please", requests.get(0).getCustomData_comment());
		assertEquals(1, requests.get(0).getStatus());
	}
}
