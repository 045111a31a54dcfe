package smart.resortuno.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.interfaces.NetworkInterface;
import testsupport.BackendTest;

/** A lobby device is linked by its code to the hotel it then shows; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
public class LobbyKioskTest extends BackendTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final LinearLayout screen = new LinearLayout(activity);
	private final String[] hotel = new String[1];

	/** Sends the code as the code view does and hands the reply to the lobby's response handler. */
	private void enterCode(String code) throws InterruptedException {
		activity.setContentView(screen);
		Gestion_Lobby_Inicio.LoadViewCode(activity, screen, null, null, null, null, null);
		Object[] reply = new Object[3];
		NetworkInterface network = (success, response, who) -> { reply[0] = success; reply[1] = response; reply[2] = who; };
		Gestion_Lobby_Inicio.LoadCodeAction(activity, code, network);
		assertTrue(idleUntil(() -> reply[1] != null));
		Gestion_Lobby_Inicio.Gestion_Onresponse_Services(activity, (Integer) reply[0], (String) reply[1], (Integer) reply[2], screen,
				null, null, id -> hotel[0] = id, null, network);
	}

	@Test
	public void deviceCodeLinksTheKioskToItsHotel() throws Exception {
		enterCode("LOBBY-102-A");
		assertEquals("102", hotel[0]);
		assertEquals("LOBBY-102-A", Gestion_Lobby_Inicio.GetKeyPrefereLobby(activity, Gestion_Lobby_Inicio.CODE_LOBBY_TOUCH));
	}

	@Test
	public void wrongCodeShowsTheError() throws Exception {
		enterCode("NOPE");
		assertEquals(null, hotel[0]);
		assertTrue(visibleTexts(screen).contains("El código introducido es incorrecto"));
	}
}
