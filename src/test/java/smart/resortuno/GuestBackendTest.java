package smart.resortuno;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.webservices.WebServices;
import testsupport.BackendTest;

/**
 * A guest inside a park, as Login leaves one: the establishment chosen, a visitor created and, when a room is given,
 * signed in by room and password, with the user node read by Funciones_Utilidades; MenuManager is the in-park host.
 */
public abstract class GuestBackendTest extends BackendTest {

	protected Context ctx;

	@Before
	public void newApp() {
		ctx = RuntimeEnvironment.getApplication();
		// The app caches its preference files in statics; each test has a fresh application.
		Utils.shared_compartido_unique = null;
		Utils.shared_pref_user_preferences = null;
		MenuManager.user_info = null;
		MenuManager.me = Robolectric.buildActivity(MenuManager.class).get();
	}

	/** Leaves no in-park state behind for other test classes in the same JVM. */
	@After
	public void leavePark() {
		MenuManager.me = null;
		MenuManager.net = null;
		MenuManager.user_info = null;
		MenuManager.establishment = null;
		Utils.shared_compartido_unique = null;
		Utils.shared_pref_user_preferences = null;
	}

	protected void signIn(int establishment, String room, String password) throws Exception {
		Funciones.setApiKeyApp(ctx, "test-api-key");
		Utils.openShared(ctx, "3");
		Utils.shared_pref_user_preferences.edit().putInt("id_complex_app", establishment).commit();
		readUser(call(ws -> ws.createVisitor()));
		if (room != null) {
			readUser(call(ws -> ws.loginRoomPassword(room, password)));
		}
		// The park's data, as Login downloads it before MenuManager reads it.
		FuncionesNodes.getHotelNode(ctx, call(ws -> ws.getComplex("0")), null);
		MenuManager.establishment = Funciones_Utilidades.Obtener_Datos_Hotel(ctx);
	}

	/** The guest's data on the server (users/get), as a sync brings it. */
	protected JsonNode userSync() throws Exception {
		return new ObjectMapper().readTree(call(ws -> ws.getInfoUser("0", MenuManager.user_info.getdeviceKey()))).path("data");
	}

	private void readUser(String reply) throws Exception {
		Funciones_Utilidades.node_login = new ObjectMapper().readTree(reply);
		MenuManager.user_info = Funciones_Utilidades.Obtener_Info_User(ctx);
	}

	/** Runs one WebServices request on this thread and returns the body handed to NetworkInterface.onResponse. */
	protected String call(Function<WebServices, String> request) {
		String[] reply = new String[1];
		request.apply(new WebServices(ctx, (code, body, id) -> reply[0] = body, WebServices.SOCKET_THREAD));
		return reply[0];
	}
}
