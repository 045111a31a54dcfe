package smart.resortuno.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static smart.resortuno.EnterParkTest.waitForView;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import es.obnotix.parkparquesreunidos.R;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.new_frontpage.FragmentNewFrontPage;
import smart.resortuno.newfragments.FragmentDialog_What_To_Do_Now;
import smart.resortuno.newfragments.FragmentFrontPage;
import smart.resortuno.newfragments.Fragment_What_To_Do_Now;
import smart.resortuno.newfragments.LoginStayTest;
import smart.resortuno.views.RangeSeekBar;

/**
 * Entering an establishment shows its front page in the in-park host: the hotel's bubbles page (its
 * check-in among the bubbles) with the hotel's side menu, and the park's page of the day's assets. The hotel's
 * what-to-do-now bubble lists what is open, and each row keeps its own hours when the list is opened again
 * while the replies for an earlier filter are still on their way.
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

	/**
	 * Guest 101 opens what to do now: the night tennis court shows its hours, the padel court its turn. The guest
	 * filters the morning (10:00 - 12:00), where only the padel court is open, and opens the list again before the
	 * filtered list's reply comes back: the padel court's late reply stays off the night tennis row, which now
	 * holds the padel court's old place in the list.
	 */
	@Test
	public void aLateReplyForAnEarlierFilterLeavesTheNewListsRowsAlone() throws Exception {
		MenuManager menu = enter(102);
		LoginStayTest.loginStay(menu, "101", "1234");
		open(menu, ManagerInterno.FRONT);
		assertTrue(idleUntil(() -> click(menu.getWindow().getDecorView(), "What to do now")));
		assertTrue(idleUntil(() -> ManagerInterno.getViewNoRefresh() instanceof Fragment_What_To_Do_Now && ManagerInterno.getViewNoRefresh().getView() != null));
		Fragment first = ManagerInterno.getViewNoRefresh();
		assertTrue(idleUntil(() -> row(first.getView(), "Padel court").contains("Starts 23:30:00h")));
		assertEquals(Arrays.asList("Opens 23:00h - 00:00h", "Night tennis"), row(first.getView(), "Night tennis"));

		Gestion_Nav_Bar.Button_Right.performClick();   // the filter icon
		assertTrue(idleUntil(() -> MenuManager.getMeFragmentManager().findFragmentByTag("tag") instanceof FragmentDialog_What_To_Do_Now));
		View filter = ((DialogFragment) MenuManager.getMeFragmentManager().findFragmentByTag("tag")).getDialog().getWindow().getDecorView();
		@SuppressWarnings("unchecked")
		RangeSeekBar<Integer> window = (RangeSeekBar<Integer>) waitForView(filter, v -> v instanceof RangeSeekBar);
		window.setSelectedMinValue(40);   // 10:00
		window.setSelectedMaxValue(48);   // 12:00
		// the backend answers nothing while the test holds it: the filtered list's reply is still on its way
		synchronized (server) {
			assertTrue(click(filter, "Update"));
			MenuManager.CargarDetalleCategoria(menu.getWindow().getDecorView(), ManagerInterno.WHAT_TO_DO_NOW);   // as a side-menu row opens it
		}
		// the requests go out one after the other, so the reopened list's own reply comes after the late one
		assertTrue(idleUntil(() -> ManagerInterno.getViewNoRefresh() != first && ManagerInterno.getViewNoRefresh() instanceof Fragment_What_To_Do_Now
				&& ManagerInterno.getViewNoRefresh().getView() != null && row(ManagerInterno.getViewNoRefresh().getView(), "Padel court").contains("Starts 23:30:00h")));
		assertEquals(Arrays.asList("Opens 23:00h - 00:00h", "Night tennis"), row(ManagerInterno.getViewNoRefresh().getView(), "Night tennis"));
	}

	/** The texts of the what-to-do-now row of the given name: its hours or turn, its name, its price. */
	private static List<String> row(View view, String name) {
		View found = find(view, name);
		return found == null ? Collections.emptyList() : visibleTexts((View) found.getParent());
	}

	private static int rows(View view) {
		int rows = view.hasOnClickListeners() ? 1 : 0;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			rows += rows(((ViewGroup) view).getChildAt(i));
		}
		return rows;
	}
}
