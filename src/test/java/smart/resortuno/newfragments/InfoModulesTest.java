package smart.resortuno.newfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static smart.resortuno.EnterParkTest.waitForView;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.nostra13.socialsharing.common.AuthListener;
import com.nostra13.socialsharing.twitter.TwitterEvents;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.elment_interface.MapFragment;
import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.ClassRightNavBarOptionElem;
import smart.resortuno.lib.UtilsRightNavBarOptions;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.permiso.Permiso;

/**
 * The hotel's spa module, opened from the menu, lists its items; a park item's call option dials its number, and its
 * share option shares it on Twitter (whose sign-in the stand-in always refuses); a park show's detail holds its map,
 * which goes when the guest leaves the detail.
 */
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

	/** A grid of show times that has any. */
	private static final Predicate<View> SHOW_TIMES = view -> view instanceof GridView && ((GridView) view).getCount() > 0;

	/** The park's earlier show screens: the show detail's map goes with the detail, also when the guest leaves before it has loaded. */
	@Test
	public void aShowDetailsMapGoesWithTheDetailAlsoWhenLeftBeforeItLoads() throws Exception {
		boolean newShows = Clase_Configuracion.nuevos_shows;
		Clase_Configuracion.nuevos_shows = false;   // the setting that picks FragmentNightsEvent and its detail
		try {
			MenuManager menu = enter(1088);
			open(menu, ManagerInterno.NIGHTEVENTS);
			View root = menu.getWindow().getDecorView();
			((GridView) waitForView(root, SHOW_TIMES)).performItemClick(null, 0, 0);   // a time of the sea lion show
			assertTrue(idleUntil(() -> ManagerInterno.getViewNoRefresh() instanceof FragmentNightsEventDetail
					&& maps(menu.getSupportFragmentManager().getFragments(), new ArrayList<>()).stream().anyMatch(map -> map.getView() != null && map.getView().isShown())));
			menu.onBackPressed();
			assertTrue(idleUntil(() -> ManagerInterno.getViewNoRefresh() instanceof FragmentNightsEvent));
			GridView times = (GridView) waitForView(root, SHOW_TIMES);
			assertEquals("the left detail's map stays", List.of(), maps(menu.getSupportFragmentManager().getFragments(), new ArrayList<>()));

			// the guest opens the show again and goes back before its detail has loaded
			times.performItemClick(null, 0, 0);
			menu.getSupportFragmentManager().executePendingTransactions();
			assertTrue(ManagerInterno.getViewNoRefresh() instanceof FragmentNightsEventDetail);
			menu.onBackPressed();
			menu.getSupportFragmentManager().executePendingTransactions();
			assertTrue(idleUntil(() -> FragmentNightsEventDetail.Layout_Inferior.getChildCount() > 0));   // the detail's load has ended
			idle(500);
			assertTrue(ManagerInterno.getViewNoRefresh() instanceof FragmentNightsEvent);
			assertEquals(List.of(), maps(menu.getSupportFragmentManager().getFragments(), new ArrayList<>()));
		} finally {
			Clase_Configuracion.nuevos_shows = newShows;
		}
	}

	/** The maps among the fragments and their children. */
	private static List<Fragment> maps(List<Fragment> fragments, List<Fragment> found) {
		for (Fragment fragment : fragments) {
			if (fragment instanceof MapFragment) {
				found.add(fragment);
			}
			maps(fragment.getChildFragmentManager().getFragments(), found);
		}
		return found;
	}

	@Test
	public void sharingOnTwitterStartsOneSignIn() throws Exception {
		MenuManager menu = enter(1088);
		int[] signIns = new int[1];
		AuthListener heard = new AuthListener() {
			@Override
			public void onAuthSucceed() {
				signIns[0]++;
			}

			@Override
			public void onAuthFail(String error) {
				signIns[0]++;
			}
		};
		TwitterEvents.addAuthListener(heard);
		shareOnTwitter(menu);
		assertTrue(idleUntil(() -> visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Could not share")));
		TwitterEvents.removeAuthListener(heard);
		assertEquals(1, signIns[0]);
	}

	@Test
	public void leavingTheAppWhileTheTwitterSignInIsOpenClosesIt() throws Exception {
		MenuManager menu = enter(1088);
		shareOnTwitter(menu);
		// the dialog opens; the sign-in's answer is still to come
		menu.getSupportFragmentManager().executePendingTransactions();
		assertTrue(menu.getSupportFragmentManager().findFragmentByTag("mTwitterFragment").isResumed());
		// the controller enter() started the screen with
		ActivityController<?> host = ReflectionHelpers.getField(shadowOf(menu), "controller");
		host.pause().stop();
		idle(500);
		host.start().resume();
		idle(500);
		assertNull(menu.getSupportFragmentManager().findFragmentByTag("mTwitterFragment"));
	}

	@Test
	public void aScreenRebuiltWithTheTwitterSignInOpenComesBackToTheForeground() throws Exception {
		MenuManager menu = enter(1088);
		shareOnTwitter(menu);
		// the dialog opens; the sign-in's answer is still to come
		menu.getSupportFragmentManager().executePendingTransactions();
		// as on Android 8 and earlier, where a turned screen saves its state before it stops, then is built anew from it
		ActivityController<?> host = ReflectionHelpers.getField(shadowOf(menu), "controller");
		Bundle state = new Bundle();
		host.pause().saveInstanceState(state).stop().destroy();
		assertTrue(MenuManager.isAppWentToBg);
		MenuManager again = Robolectric.buildActivity(MenuManager.class, menu.getIntent()).setup(state).get();
		idle(500);
		assertFalse("the rebuilt screen is in the foreground", MenuManager.isAppWentToBg);
		assertNull(again.getSupportFragmentManager().findFragmentByTag("mTwitterFragment"));
	}

	/** The grill's share option, as its detail screen's right menu offers it, then Twitter in the share window. */
	private static void shareOnTwitter(MenuManager menu) throws Exception {
		Modulo_Generico grill = Funciones_Utilidades.Obtener_Item_Modulo(4, 1201, menu, null, null);
		for (ClassRightNavBarOptionElem option : UtilsRightNavBarOptions.inflaOpcionesRightNavBar(grill, null, 1, -1, 0)) {
			if (option.getType() == UtilsRightNavBarOptions.TYPE_SHARE_OPTION) {
				UtilsRightNavBarOptions.accionOptionNavBar(grill, null, 0, option);
			}
		}
		idle(500);
		assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "TWITTER"));
	}
}
