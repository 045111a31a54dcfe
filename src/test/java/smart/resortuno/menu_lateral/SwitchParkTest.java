/*
 * Drives the side menu's switch to another complex in a Robolectric run. It enters the menu
 * screen, asks for the switch, answers the confirmation popup, then reads back the shared
 * preferences that Login uses to record the last hotel.
 */
package smart.resortuno.menu_lateral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import smart.resortuno.Login;

import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;

/** The side menu's "other parks" row, confirmed, closes the hotel and marks the change for the next start. */
@RunWith(RobolectricTestRunner.class)
public class SwitchParkTest extends InParkTest {

	@Test
	public void confirmingTheChangeClosesTheHotel() throws Exception {
		MenuManager menu = enter(102);
		Clase_Gestion_Menu_Lateral.aOtrosComplejos();
		idle(300);
		// Option 1 of the change-complex popup stands for the guest's confirmation. The 300 ms
		// idles around it give the menu time to show the popup and then act on the answer.
		ManagerInterno.OptionButtonControl(ManagerInterno.TIPO_POUP_CHANGE_COMPLEX_MENUMANAGER, 1);
		idle(300);
		SharedPreferences last = menu.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_PRIVATE);
		// The preferences file and the stored value share the name ULTIMO_HOTEL_SHARE. "0" is
		// expected there, and "1" under ULTIMO_HOTEL_CAMBIA_SHARE.
		assertEquals("no hotel is open", "0", last.getString(Login.ULTIMO_HOTEL_SHARE, null));
		assertEquals("1", last.getString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, null));
		assertTrue("the hotel is left", menu.isFinishing());
	}
}
