package clean.ui.fragment.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static smart.resortuno.EnterParkTest.waitForText;
import static smart.resortuno.EnterParkTest.waitForView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesActividades;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Navegacion;

/**
 * The activities calendar (module 214, the Kotlin calendar the app builds when CM_ENABLE_NEW_ACTIVITY is on): the
 * day's activities are listed, and a row's schedule button joins the activity (/v1/illbethere/join); the same
 * button leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesCalendarJoinTest extends InParkTest {

	@Test
	public void aCalendarRowIsJoinedIntoMyScheduleAndLeft() throws Exception {
		Clase_Configuracion.CM_ENABLE_NEW_ACTIVITY = true;
		MenuManager menu = enter(1088);
		// opened for the activities' category (its "Item"), as a category entry opens a module
		TreeMap<String, String> params = new TreeMap<>();
		params.put("module", String.valueOf(ManagerInterno.ACTIVITIES_CAROUSEL));
		params.put("Item", "1");
		Almacen_Navegacion.Aniadir_Elemento(new Navegacion(ManagerInterno.ACTIVITIES_CAROUSEL, 0, params));
		ManagerInterno.show(ManagerInterno.ACTIVITIES_CAROUSEL, menu.getSupportFragmentManager(), 10, 0, String.valueOf(ManagerInterno.ACTIVITIES_CAROUSEL));
		View row = waitForText(menu, "Pirate workshop");
		while (!(row.getParent() instanceof RecyclerView)) {
			row = (View) row.getParent();
		}
		assertTrue(visibleTexts(row).contains("11:00"));
		View join = waitForView(row, v -> v instanceof ImageView && v.hasOnClickListeners());
		Context ctx = RuntimeEnvironment.getApplication();

		join.performClick();
		assertTrue(idleUntil(() -> !FuncionesActividades.getAllItemFavorite(ctx).isEmpty()));
		assertEquals("Pirate workshop", FuncionesActividades.getAllItemFavorite(ctx).get(0).getName());

		// the same button leaves it (/v1/illbethere/leave)
		join.performClick();
		assertTrue(idleUntil(() -> FuncionesActividades.getAllItemFavorite(ctx).isEmpty()));
	}
}
