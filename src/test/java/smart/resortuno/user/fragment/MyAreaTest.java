package smart.resortuno.user.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.newfragments.LoginStayTest;

/** Job 12: from my area, closing the session signs the guest out. */
@RunWith(RobolectricTestRunner.class)
public class MyAreaTest extends InParkTest {

	@Test
	public void closingTheSessionSignsTheGuestOut() throws Exception {
		MenuManager menu = enter(1088);
		LoginStayTest.login(menu, "PASS1", "park");
		assertTrue(FuncionesNodes.loadUserInfoFromShared(menu).checkUserIsClientInComplex(menu));
		open(menu, ManagerInterno.USER_N);
		System.out.println("DBG user " + ManagerInterno.getViewNoRefresh() + " " + ManagerInterno.getCurrentView());
		ManagerInterno.OptionButtonControl(ManagerInterno.TIPO_POUP_CLOSE_SESSION, 1);
		idle(2000);
		assertFalse(FuncionesNodes.loadUserInfoFromShared(menu).checkUserIsClientInComplex(menu));
	}
}
