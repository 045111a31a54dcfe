package smart.resortuno.newfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.FuncionesUserSync;

/** My events (FragmentMyEvent), from the hotel's side-menu row: the event list shows its rows, and a typed congress code links the event into My events. */
@RunWith(RobolectricTestRunner.class)
public class MyEventsTest extends InParkTest {

	@Test
	public void theEventListShowsAndTheCongressCodeLinksTheEvent() throws Exception {
		MenuManager menu = enter(102);
		assertTrue(click(menu.getWindow().getDecorView(), "My events"));
		assertTrue(idleUntil(() -> ManagerInterno.getCurrentView() == ManagerInterno.MY_EVENTS && FragmentMyEvent.listViewEvents != null));
		ListView list = FragmentMyEvent.listViewEvents;
		assertTrue("the event list shows", idleUntil(() -> list.isShown() && list.getChildCount() > 0));
		assertTrue(visibleTexts(list).contains("Demo Tech Days"));

		FragmentMyEvent.EditTextCode.setText("conf26");
		FragmentMyEvent.imgBtnEnterCode.performClick();
		Context ctx = RuntimeEnvironment.getApplication();
		assertTrue(idleUntil(() -> FuncionesEvents.getFirstEventInList(ctx) == 1));
		Event event = FuncionesUserSync.getMyEventsForEstablisment(ctx, MenuManager.user_sync_data, 102).get(0);
		assertEquals("Demo Tech Days", event.getname());
		assertEquals("Dr. Rivera", event.getSpeakers().get(0).getName());
	}
}
