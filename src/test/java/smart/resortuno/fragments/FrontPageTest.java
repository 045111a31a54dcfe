package smart.resortuno.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import es.obnotix.parkparquesreunidos.R;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.new_frontpage.FragmentNewFrontPage;
import smart.resortuno.newfragments.FragmentFrontPage;

/**
 * Entering an establishment shows its front page in the in-park host: the hotel's bubbles page (its
 * check-in among the bubbles) with the hotel's side menu, and the park's page of the day's assets.
 */
@RunWith(RobolectricTestRunner.class)
public class FrontPageTest extends InParkTest {

	@Test
	public void enteringTheHotelShowsItsBubblesAndMenu() throws Exception {
		MenuManager menu = enter(102);
		Fragment front = ManagerInterno.getViewNoRefresh();
		assertEquals(ManagerInterno.FRONT, ManagerInterno.getCurrentView());
		assertTrue(front instanceof FragmentNewFrontPage);
		assertSame(menu.findViewById(R.id.FragmeLayout), front.getView().getParent());
		assertEquals("one row per item of the hotel's menu", 7, rows(Clase_Gestion_Menu_Lateral.Contendor_Filas_Menu));
		assertTrue(idleUntil(() -> visibleTexts(front.getView()).containsAll(Arrays.asList("Spa", "Room service", "Online check-in"))));
		// a visitor's tap on the check-in bubble asks for the check-in and is told why not
		assertTrue(click(front.getView(), "Online check-in"));
		assertTrue(idleUntil(() -> ShadowToast.getTextOfLatestToast() != null));
	}

	@Test
	public void enteringTheParkShowsTheDaysAssets() throws Exception {
		MenuManager menu = enter(1088);
		Fragment front = ManagerInterno.getViewNoRefresh();
		assertTrue(front instanceof FragmentFrontPage);
		assertTrue(idleUntil(() -> visibleTexts(menu.getWindow().getDecorView()).containsAll(Arrays.asList("Shows today", "Activities", "Pirate grill"))));
	}

	private static int rows(View view) {
		int rows = view.hasOnClickListeners() ? 1 : 0;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			rows += rows(((ViewGroup) view).getChildAt(i));
		}
		return rows;
	}
}
