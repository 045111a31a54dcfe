package smart.resortuno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.inicio;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Funciones;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.MenuItem;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import testsupport.BackendTest;

/**
 * Entering a park, as a guest does it: the park selector lists the demo park, a tap opens its
 * page, "download" starts {@code Login} with the bundle the selector builds, Login downloads the park
 * and the user, shows the onboarding stepper, and its enter button on the last page starts
 * {@code MenuManager}. {@link #enterDemoPark()} is the way in for the in-park tests; {@link #startSelector()}
 * starts the app at its launcher and stops at the park selector.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterParkTest extends BackendTest {

	@Test
	public void selectorEntersTheDemoParkThroughLoginIntoMenuManager() throws Exception {
		MenuManager home = enterDemoPark();
		Context context = RuntimeEnvironment.getApplication();
		Establishment park = Funciones_Utilidades.Obtener_Datos_Hotel(context);
		assertNotNull("Login stored the park's data", park);
		assertEquals("Demo Park", park.getname());
		assertEquals(1088, Funciones.getEstablecimientoActual(context));
		List<Integer> menu = new ArrayList<>();
		for (MenuItem item : FuncionesUserSync.getMenusPrimerNivel(FuncionesUserSync.node_user_sync, context)) {
			menu.add(item.getCmsModule());
		}
		assertTrue("the guest's synced side menu names the park's modules: " + menu, menu.containsAll(Arrays.asList(20, 11, 52, 54)));
		assertFalse(home.isFinishing());
	}

	@Test
	public void reopeningTheSelectorAfterAParkLeavesNoLoadingOverlayShowing() throws Exception {
		enterDemoPark();
		// the park is stored as the active one, so the reopened selector enters it again
		Activity_Principal selector = startSelector();
		idle(500);
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			Context owner = dialog.getContext();
			while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
				owner = ((ContextWrapper) owner).getBaseContext();
			}
			assertFalse("a loading overlay stays over the selector", owner == selector && dialog.isShowing());
		}
	}

	@Test
	public void theBridgeScreenShowsItsBackgroundAndOpensMenuManager() throws Exception {
		ActivityController<Home_app_puente> bridge = Robolectric.buildActivity(Home_app_puente.class).setup();
		assertTrue(bridge.get().findViewById(R.id.fondo_splash).isShown());
		nextStartedActivity(MenuManager.class);
		// MenuManager opens over it
		bridge.pause().stop();
	}

	/** Starts the app at its launcher and follows the activities it starts up to the park selector. */
	public static Activity_Principal startSelector() throws Exception {
		Activity activity = Robolectric.buildActivity(inicio.class).setup().get();
		while (!(activity instanceof Activity_Principal)) {
			Intent next = nextStartedActivity(Activity.class);
			@SuppressWarnings("unchecked")
			Class<? extends Activity> target = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			activity = Robolectric.buildActivity(target, next).setup().get();
		}
		return (Activity_Principal) activity;
	}

	/** From the park selector, enters the demo park (1088) as a guest does; returns the started MenuManager. */
	public static MenuManager enterDemoPark() throws Exception {
		Activity selector = startSelector();
		click(waitForText(selector, "Demo Park"));
		click(waitForText(selector, "Download"));
		Activity login = Robolectric.buildActivity(Login.class, nextStartedActivity(Login.class)).setup().get();
		ViewPager stepper = (ViewPager) waitForView(login, v -> v instanceof ViewPager);
		stepper.setCurrentItem(stepper.getAdapter().getCount() - 1);
		// the enter button shows on the last page once the park's downloads are done
		click(waitForView(stepper, v -> v instanceof TextView && v.hasOnClickListeners() && v.isShown()));
		return Robolectric.buildActivity(MenuManager.class, nextStartedActivity(MenuManager.class)).setup().get();
	}

	/** Waits for the app to start an activity of the class (any, for Activity.class). */
	public static Intent nextStartedActivity(Class<? extends Activity> target) throws InterruptedException {
		Intent[] next = new Intent[1];
		assertTrue("started " + target.getSimpleName(), idleUntil(() -> {
			next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			return next[0] != null && next[0].getComponent() != null
					&& (target == Activity.class || next[0].getComponent().getClassName().equals(target.getName()));
		}));
		return next[0];
	}

	public static View waitForText(Activity activity, String text) throws InterruptedException {
		return waitForText(activity.getWindow().getDecorView(), text);
	}

	public static View waitForText(View root, String text) throws InterruptedException {
		return waitForView(root, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equalsIgnoreCase(text));
	}

	public static View waitForView(Activity activity, java.util.function.Predicate<View> test) throws InterruptedException {
		return waitForView(activity.getWindow().getDecorView(), test);
	}

	public static View waitForView(View root, java.util.function.Predicate<View> test) throws InterruptedException {
		View[] found = new View[1];
		assertTrue("view shown", idleUntil(() -> (found[0] = find(root, test)) != null));
		return found[0];
	}

	private static View find(View v, java.util.function.Predicate<View> test) {
		if (test.test(v)) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), test);
			if (f != null) {
				return f;
			}
		}
		return null;
	}

	/** Taps the view, or the nearest ancestor that listens for taps. */
	public static void click(View v) {
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		v.performClick();
	}
}
