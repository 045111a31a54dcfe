package smart.resortuno.newfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Modulo_Generico;

/** The hotel's spa module, opened from the menu, lists its items. */
@RunWith(RobolectricTestRunner.class)
public class InfoModulesTest extends InParkTest {

	@Test
	public void spaModuleListsItsTreatments() throws Exception {
		MenuManager menu = enter(102);
		open(menu, ManagerInterno.SPAS);
		assertEquals(ManagerInterno.SPAS, ManagerInterno.getCurrentView());
		assertTrue(ManagerInterno.getViewNoRefresh() instanceof FragmentGeneric);
		idleUntil(() -> !FragmentGeneric.Obtener_Todos_Item_Modulo.isEmpty());
		String names = "";
		for (Modulo_Generico item : FragmentGeneric.Obtener_Todos_Item_Modulo) {
			names += item.gettitulo() + ";";
		}
		assertTrue(names, names.contains("Relaxing massage;"));
	}
}
