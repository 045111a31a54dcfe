package smart.resortuno.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.obnotix.parkparquesreunidos.R;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;

/** Entering the hotel shows its front page in the in-park host, with the hotel's side menu. */
@RunWith(RobolectricTestRunner.class)
public class FrontPageTest extends InParkTest {

	@Test
	public void enteringTheHotelShowsItsFrontPageAndMenu() throws Exception {
		MenuManager menu = enter(102);
		Fragment front = ManagerInterno.getViewNoRefresh();
		assertEquals(ManagerInterno.FRONT, ManagerInterno.getCurrentView());
		assertSame(menu.findViewById(R.id.FragmeLayout), front.getView().getParent());
		assertEquals("one row per item of the hotel's menu", 6, rows(Clase_Gestion_Menu_Lateral.Contendor_Filas_Menu));
	}

	private static int rows(View view) {
		int rows = view.hasOnClickListeners() ? 1 : 0;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			rows += rows(((ViewGroup) view).getChildAt(i));
		}
		return rows;
	}
}
