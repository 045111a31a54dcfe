package smart.resortuno.newfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesNodes;

/**
 * The park's login form signs the guest in with room and password, and refuses a wrong password; where the sign-in
 * goes through the PMS, the guest gives the room and the stay and picks their own name.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginStayTest extends InParkTest {

	/** Each test starts from a backend that has not seen this device signed in. */
	@Before
	public void newBackend() throws Exception {
		stopBackend();
		startBackend();
	}

	@Test
	public void roomAndPasswordSignTheGuestIn() throws Exception {
		MenuManager menu = enter(1088);
		assertFalse(isClient(menu));
		login(menu, "PASS1", "wrong");
		assertFalse("a wrong password is refused", isClient(menu));
		login(menu, "PASS1", "park");
		assertTrue(isClient(menu));
	}

	@Test
	public void thePmsSignInLetsTheGuestPickTheirName() throws Exception {
		MenuManager menu = enter(1088);
		MenuManager.establishment.setlogin_type(3);   // a park whose sign-in goes through its PMS
		open(menu, ManagerInterno.LOGIN_N);
		FragmentLogin.EditTextHabitacion.setText("999");   // first a room the park does not have
		FragmentLogin.TextView_checkin.performClick();
		assertTrue(click(dialog(), "OK"));   // arrival and departure: today
		FragmentLogin.TextView_checkout.performClick();
		assertTrue(click(dialog(), "OK"));
		((FragmentLogin) ManagerInterno.getViewNoRefresh()).TextView_Entrar.performClick();
		assertTrue(visibleTexts(dialog()).contains("Wrong room or name"));
		assertTrue(click(dialog(), "OK"));
		FragmentLogin.EditTextHabitacion.setText("PASS1");
		((FragmentLogin) ManagerInterno.getViewNoRefresh()).TextView_Entrar.performClick();
		idle(1000);
		assertTrue(click(dialog(), "OK"));
		assertTrue(click(dialog(), "Lucia Perez"));
		assertTrue(click(dialog(), "OK"));   // "is this correct?"
		idle(2000);
		assertTrue(isClient(menu));
	}

	/** The first time the screen opens in a process, its buttons are sized as on every later opening. */
	@Test
	public void theFirstOpeningOfTheFormIsSizedAsTheNext() throws Exception {
		MenuManager menu = enter(1088);
		FragmentLogin.context = null;   // no login screen yet in this process (the other cases share it)
		open(menu, ManagerInterno.LOGIN_N);
		int first = ((FragmentLogin) ManagerInterno.getViewNoRefresh()).TextView_Entrar.getLayoutParams().height;
		open(menu, ManagerInterno.LOGIN_N);
		assertEquals(((FragmentLogin) ManagerInterno.getViewNoRefresh()).TextView_Entrar.getLayoutParams().height, first);
	}

	private static View dialog() throws InterruptedException {
		idle(800);
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	/** The hotel's login form (room, password, the terms box, "Log in"). */
	public static void loginStay(MenuManager menu, String room, String password) throws InterruptedException {
		open(menu, ManagerInterno.LOGIN_N);
		// The screen builds its fields in an AsyncTask started from onCreateView; its result can reach the main
		// looper only after open's idle has run, so wait for the fields instead of reading them straight away.
		idleUntil(() -> {
			List<View> shown = new ArrayList<>();
			all(ManagerInterno.getViewNoRefresh().getView(), shown);
			return shown.stream().anyMatch(v -> v instanceof EditText);
		});
		View form = ManagerInterno.getViewNoRefresh().getView();
		List<View> views = new ArrayList<>();
		all(form, views);
		List<EditText> fields = new ArrayList<>();
		for (View v : views) {
			if (v instanceof EditText) fields.add((EditText) v);
			if (v instanceof TextView && "I accept the terms and conditions".contentEquals(((TextView) v).getText())) {
				((ViewGroup) v.getParent()).getChildAt(0).performClick();   // the box beside the text
			}
		}
		fields.get(0).setText(room);
		fields.get(1).setText(password);
		click(form, "Log in");
		idle(2000);
	}

	private static void all(View view, List<View> out) {
		out.add(view);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), out);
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
