package smart.resortuno.newfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.ClassRightNavBarOptionElem;
import smart.resortuno.lib.UtilsRightNavBarOptions;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.permiso.Permiso;

/** The hotel's spa module, opened from the menu, lists its items; a park item's call option dials its number. */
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

	@Test
	public void theCallOptionOfAnItemDialsItsNumber() throws Exception {
		MenuManager menu = enter(1088);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		// the selector, which sets Permiso's activity on a device, is not under this park
		Permiso.getInstance().setActivity(menu);
		// the restaurant's right-menu options, as FragmentGenericDetails builds them
		Modulo_Generico grill = Funciones_Utilidades.Obtener_Item_Modulo(4, 1201, menu, null, null);
		ArrayList<ClassRightNavBarOptionElem> extras = UtilsRightNavBarOptions.getExtrasObject(grill, null, null);
		ClassRightNavBarOptionElem call = extras.get(0);
		assertEquals(UtilsRightNavBarOptions.TYPE_PHONE_OPTION, call.getType());

		UtilsRightNavBarOptions.accionOptionNavBar(grill, null, 0, call);
		idle(500);
		// the guest confirms the number the app asks about
		assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Funciones_Utilidades.Obtener_String_Key(menu, "YES")));
		idle(500);
		Intent dial = shadowOf(menu).getNextStartedActivity();
		while (dial != null && !Intent.ACTION_CALL.equals(dial.getAction())) {
			dial = shadowOf(menu).getNextStartedActivity();
		}
		assertEquals("tel:+34000000001", dial == null ? null : dial.getDataString());
	}
}
