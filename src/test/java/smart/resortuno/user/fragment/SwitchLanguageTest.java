/*
 * Enters hotel 102, whose strings start in English, opens the language list and clicks the row
 * whose Language code is "es". The strings then read in Spanish, and an unknown key comes back as
 * itself. The choice also survives clearing the static selector and reloading it from shared
 * preferences.
 */
package smart.resortuno.user.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Language;

/** Picking another of the hotel's languages switches the hotel's strings. */
@RunWith(RobolectricTestRunner.class)
public class SwitchLanguageTest extends InParkTest {

	@After
	public void backToTheHotelsLanguage() {
		// The chosen language lives in a static field. It is cleared after each test, or the next
		// test in this process would start in Spanish.
		FuncionesLanguages.language_establecido_selector = null;
	}

	@Test
	public void pickingSpanishSwitchesTheStrings() throws Exception {
		MenuManager menu = enter(102);
		assertEquals("Log in", Funciones_Utilidades.Obtener_String_Key(menu, "LOGIN"));
		open(menu, ManagerInterno.LANGUAGE_SELECT);
		ListAdapter languages = first(ManagerInterno.getViewNoRefresh().getView(), ListView.class).getAdapter();
		for (int i = 0; i < languages.getCount(); i++) {
			if (languages.getItem(i) instanceof Language && "es".equals(((Language) languages.getItem(i)).getLanguageCode())) {
				// getView builds the row afresh, and performClick runs its click listener as a tap
				// would.
				languages.getView(i, null, null).performClick();
			}
		}
		idle(500);
		assertEquals("Entrar", Funciones_Utilidades.Obtener_String_Key(menu, "LOGIN"));
		assertEquals("a text the hotel lacks shows its key", "NO_SUCH_TEXT", Funciones_Utilidades.Obtener_String_Key(menu, "NO_SUCH_TEXT"));
		FuncionesLanguages.language_establecido_selector = null;
		// Clearing the static first proves the value comes back from shared preferences and not
		// from memory.
		FuncionesLanguages.getLanguageSelectedFromShared(menu);
		assertEquals("the choice is kept for the next start", "es", FuncionesLanguages.language_establecido_selector);
	}
}
