package smart.resortuno.user.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Language;

/** Job 13: picking another of the hotel's languages switches the hotel's strings. */
@RunWith(RobolectricTestRunner.class)
public class SwitchLanguageTest extends InParkTest {

	@Test
	public void pickingSpanishSwitchesTheStrings() throws Exception {
		MenuManager menu = enter(102);
		assertEquals("Log in", Funciones_Utilidades.Obtener_String_Key(menu, "LOGIN"));
		open(menu, ManagerInterno.LANGUAGE_SELECT);
		ListAdapter languages = listIn(ManagerInterno.getViewNoRefresh().getView()).getAdapter();
		for (int i = 0; i < languages.getCount(); i++) {
			if (languages.getItem(i) instanceof Language && "es".equals(((Language) languages.getItem(i)).getLanguageCode())) {
				languages.getView(i, null, null).performClick();
			}
		}
		idle(500);
		assertEquals("Entrar", Funciones_Utilidades.Obtener_String_Key(menu, "LOGIN"));
	}

	private static ListView listIn(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ListView found = listIn(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
