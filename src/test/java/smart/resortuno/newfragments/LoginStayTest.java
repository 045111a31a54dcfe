package smart.resortuno.newfragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesNodes;

/** The park's login form signs the guest in with room and password, and refuses a wrong password. */
@RunWith(RobolectricTestRunner.class)
public class LoginStayTest extends InParkTest {

	@Test
	public void roomAndPasswordSignTheGuestIn() throws Exception {
		MenuManager menu = enter(1088);
		assertFalse(isClient(menu));
		login(menu, "PASS1", "wrong");
		assertFalse("a wrong password is refused", isClient(menu));
		login(menu, "PASS1", "park");
		assertTrue(isClient(menu));
	}

	public static void login(MenuManager menu, String room, String password) throws InterruptedException {
		open(menu, ManagerInterno.LOGIN_N);
		FragmentLogin form = (FragmentLogin) ManagerInterno.getViewNoRefresh();
		FragmentLogin.EditTextHabitacion.setText(room);
		FragmentLogin.EditTextPassword.setText(password);
		form.TextView_Entrar.performClick();
		idle(2000);
	}

	private static boolean isClient(MenuManager menu) {
		return FuncionesNodes.loadUserInfoFromShared(menu).checkUserIsClientInComplex(menu);
	}
}
