package smart.resortuno.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static smart.resortuno.EnterParkTest.waitForText;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.EnterParkTest;
import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;

/** The park's tours row lists its two tours, and tapping one shows its stops in order (module 7, FragmentTours). */
@RunWith(RobolectricTestRunner.class)
public class ToursConciergeTest extends InParkTest {

	/** The preferences the app keeps open in statics belong to an earlier test's application (a park or the hotel). */
	@Before
	public void freshPreferences() {
		Utils.shared_compartido_unique = Utils.shared_compartido_varios = Utils.shared_pref_user_preferences = Utils.shared_pref_push = null;
	}

	@Test
	public void theToursRowListsBothToursAndATourShowsItsStopsInOrder() throws Exception {
		MenuManager menu = EnterParkTest.enterDemoPark();
		View root = menu.getWindow().getDecorView();
		assertTrue(click(root, "Tours"));
		assertTrue(visibleTexts(root).toString(), idleUntil(() -> visibleTexts(root).containsAll(List.of("Pirate trail", "Show trail"))));

		assertTrue(click(root, "Show trail"));
		assertTrue(idleUntil(() -> visibleTexts(root).contains("Sea lion show")));
		assertEquals(ManagerInterno.TOURS_DETAIL_PARQUES, ManagerInterno.getCurrentView());
		List<String> texts = visibleTexts(root);
		assertTrue(texts.toString(), texts.indexOf("Pirate workshop") < texts.indexOf("Sea lion show"));
	}

	@Test
	public void theExpandedTourMapFitsInsideItsFrame() throws Exception {
		MenuManager menu = EnterParkTest.enterDemoPark();
		View root = menu.getWindow().getDecorView();
		assertTrue(click(root, "Tours"));
		assertTrue(idleUntil(() -> visibleTexts(root).contains("Show trail")));
		assertTrue(click(root, "Show trail"));
		// The expand button's label and its tappable background share one container over the map.
		ViewGroup button = (ViewGroup) waitForText(root, "Expand map").getParent();
		button.getChildAt(0).performClick();
		assertTrue(idleUntil(() -> visibleTexts(root).contains("Reduce map")));
		root.requestLayout();
		idle(500);
		ViewGroup frame = (ViewGroup) ((ViewGroup) button.getParent()).getChildAt(0);
		View map = frame.getChildAt(0);
		assertTrue(map.getHeight() + " in " + frame.getHeight(), map.getHeight() > 0 && map.getHeight() <= frame.getHeight());
	}

	/** The hotel's concierge (module 28) lists its walk; the walk's stops, which name no service, each show their name. */
	@Test
	public void theConciergeWalkShowsEachStopByName() throws Exception {
		MenuManager menu = enter(102);
		View root = menu.getWindow().getDecorView();
		// the concierge reads its walks from the user sync that entering the hotel starts
		assertTrue(idleUntil(() -> !MenuManager.en_llamada_establishments_sync && !MenuManager.en_llamada_user_sync));
		open(menu, ManagerInterno.CONCIERGE);
		assertTrue(visibleTexts(root).toString(), idleUntil(() -> visibleTexts(root).contains("Old town walk")));

		assertTrue(click(root, "Old town walk"));
		assertTrue(visibleTexts(root).toString(), idleUntil(() -> visibleTexts(root).containsAll(List.of("Hotel lobby", "Main square"))));
	}
}
