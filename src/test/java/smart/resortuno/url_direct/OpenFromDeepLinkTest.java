/*
 * Feeds Gestion_Parametros.SaveInfoParam either a parsed Uri or a ready JSONObject with a null
 * Uri, then reads the stored values back. For a deep-link login, the returned park id leads to a
 * visitor creation and a LoginNewManager call against the backend. For a tickets link,
 * GetInfoParamTickets returns the locator, establishment and e-mail.
 */
package smart.resortuno.url_direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.webservices.WebServices;
import testsupport.BackendTest;

/**
 * The parameters of a link the app is opened from are stored by Gestion_Parametros and read
 * back by the code that acts on them later (deep-link login, the tickets screen).
 */
@RunWith(RobolectricTestRunner.class)
public class OpenFromDeepLinkTest extends BackendTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Hands the request a listener that keeps the response, waits until one arrives (60 seconds at
	 * most), and fails the test otherwise.
	 */
	private static String reply(Consumer<NetworkInterface> request) throws InterruptedException {
		String[] reply = new String[1];
		request.accept((success, response, who) -> reply[0] = response);
		assertTrue(idleUntil(() -> reply[0] != null));
		return reply[0];
	}

	@Test
	public void deepLinkLoginLinkSignsInItsGuest() throws Exception {
		// The value returned is the link's establishmentId, which the next assertion expects as
		// "102".
		String park = Gestion_Parametros.SaveInfoParam(new JSONObject(), context,
				Uri.parse("https://open.example/x?action=deeplinkinglogin&establishmentId=102&link=5002"));
		assertEquals("102", park);
		// The visitor reply is parsed into the static node_login, which is set before
		// Obtener_Info_User and the deep-linking login run.
		Funciones_Utilidades.node_login = new ObjectMapper().readTree(reply(ni -> new WebServices(context, ni).createVisitor()));
		Funciones_Utilidades.Obtener_Info_User(context);
		String login = reply(ni -> UtilsLogin.LoginNewManager(ni, context, 102, WebServices.SOCKET_BACKGROUND,
				String.valueOf(UtilsLogin.TYPE_LOGIN_DEEPLINKING)));
		// The whole login reply is the failure message, so a refused login shows the backend's
		// answer.
		assertTrue(login, login.contains("John"));
	}

	@Test
	public void ticketsLinkIsReadBackOnceForTheTicketsScreen() throws Exception {
		// Nothing has been stored yet in this test's application, so the read gives null.
		assertNull(Gestion_Parametros.GetInfoParamTickets(context));
		Gestion_Parametros.SaveInfoParam(new JSONObject("{\"action\":\"readticket\",\"locator\":\"778899\",\"email\":\"perez\","
				+ "\"establishment\":\"101\"}"), context, null);
		JSONObject tickets = Gestion_Parametros.GetInfoParamTickets(context);
		assertEquals("778899", tickets.getString("locator"));
		assertEquals("101", tickets.getString("establishment"));
	}

	@Test
	public void anEmailInATicketsLinkIsStoredAsTyped() throws Exception {
		// The %40 in the query must be decoded to @ before it is stored.
		Gestion_Parametros.SaveInfoParam(new JSONObject(), context,
				Uri.parse("https://open.example/x?action=readticket&locator=778899&email=ana%40mail.com&establishment=101"));
		assertEquals("ana@mail.com", Gestion_Parametros.GetInfoParamTickets(context).getString("email"));
	}
}
