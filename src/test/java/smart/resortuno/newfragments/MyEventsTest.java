package smart.resortuno.newfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.GuestBackendTest;
import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.FuncionesUserSync;

/** Link to a congress by its code (FragmentMyEvent: linkcongress, the event's detail, users/menu) and see it in My events. */
@RunWith(RobolectricTestRunner.class)
public class MyEventsTest extends GuestBackendTest {

	@Test
	public void theCongressCodeLinksTheEventIntoMyEvents() throws Exception {
		signIn(102, "101", "1234");
		UtilsLoginAndUpdate.respuestaUserSync(ctx, call(ws -> ws.getInfoUser("0", MenuManager.user_info.getdeviceKey())), 102, 1, false, false);
		FragmentMyEvent screen = new FragmentMyEvent();
		screen.id_complex = 102;
		FragmentMyEvent.context = MenuManager.getMe();
		FragmentMyEvent.net = screen;
		FragmentMyEvent.llamadaLinkCongress("conf26", false);

		assertTrue(idleUntil(() -> FuncionesEvents.getFirstEventInList(ctx) == 1));
		Event event = FuncionesUserSync.getMyEventsForEstablisment(ctx, MenuManager.user_sync_data, 102).get(0);
		assertEquals("Demo Tech Days", event.getname());
		assertEquals("Dr. Rivera", event.getSpeakers().get(0).getName());
	}
}
