package smart.resortuno.user.fragment;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.newfragments.FragmentMyProfile;
import smart.resortuno.newfragments.LoginStayTest;

/** In a park, the signed-in guest's "my area" opens the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class MyAreaTest extends InParkTest {

	@Test
	public void myAreaOfAParkOpensTheGuestsProfile() throws Exception {
		MenuManager menu = enter(1088);
		LoginStayTest.login(menu, "PASS1", "park");
		open(menu, ManagerInterno.USER_N);
		assertTrue(ManagerInterno.getViewNoRefresh() instanceof FragmentMyProfile);
		assertTrue(ManagerInterno.getViewNoRefresh().isAdded());
	}
}
