package es.obnotix.parkparquesreunidos.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static smart.resortuno.EnterParkTest.startSelector;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import es.obnotix.parkparquesreunidos.main;
import es.obnotix.parkparquesreunidos.utils.Class_User_Info_Login;
import es.obnotix.parkparquesreunidos.utils.Class_User_Info_Register;
import smart.resortuno.lib.FuncionesNodes;
import testsupport.BackendTest;

/** Sign in or register a park account from the login panes of {@code main} (FuncionesViews.CallLoginUser / CallRegisterUser). */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends BackendTest {

	@Test
	public void accountSignInStoresTheSignedInUserAndAWrongPasswordIsRefused() throws Exception {
		startSelector();
		Context app = RuntimeEnvironment.getApplication();

		FuncionesViews.CallLoginUser(main.getMe(), new Class_User_Info_Login("demo@guest.test", "wrong", ""));
		idle(2000);
		assertNotEquals("demo@guest.test", storedUser(app).path("email").asText());

		FuncionesViews.CallLoginUser(main.getMe(), new Class_User_Info_Login("demo@guest.test", "demo1234", ""));
		assertEquals(true, idleUntil(() -> "demo@guest.test".equals(storedUser(app).path("email").asText())));
	}

	@Test
	public void registeringSignsTheNewAccountInButATakenEmailIsRefused() throws Exception {
		startSelector();
		Context app = RuntimeEnvironment.getApplication();

		FuncionesViews.CallRegisterUser(main.getMe(), new Class_User_Info_Register("demo@guest.test", "other1", "Eve", "1990-01-01", "", "2", "", ""));
		idle(2000);
		assertNotEquals("demo@guest.test", storedUser(app).path("email").asText());

		FuncionesViews.CallRegisterUser(main.getMe(), new Class_User_Info_Register("new@guest.test", "new12345", "Eve", "1990-01-01", "", "2", "", ""));
		assertEquals(true, idleUntil(() -> "new@guest.test".equals(storedUser(app).path("email").asText())));
	}

	private static JsonNode storedUser(Context app) {
		try {
			return new ObjectMapper().readTree(FuncionesNodes.loadSharedUnique(app, "user_node_shared")).path("data");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
