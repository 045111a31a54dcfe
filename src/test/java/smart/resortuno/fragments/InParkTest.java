package smart.resortuno.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import smart.resortuno.Login;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.webservices.WebServices;
import testsupport.BackendTest;

/**
 * Enters a demo establishment as the selector does: the establishment list and a visitor are fetched
 * through the app's own calls, {@code Funciones_Stay} builds the intent to {@code Login}, Login downloads
 * the park and starts {@code MenuManager} with its own intent.
 */
public abstract class InParkTest extends BackendTest {

	public static MenuManager enter(int establishment) throws Exception {
		Activity selector = Robolectric.buildActivity(Activity.class).setup().get();
		NetworkInterface[] net = new NetworkInterface[1];
		net[0] = (success, response, who) -> Funciones_Stay.GestionInfoServer(selector, success, response, who, net[0]);
		new WebServices(selector, net[0]).getComplexList();
		idleUntil(() -> Funciones_Stay.getEstablismentForId(selector, establishment) != null);
		Funciones_Stay.LoadInfoStaySR1(selector, Funciones_Stay.getEstablismentForId(selector, establishment), net[0], false);
		Intent toLogin = nextStarted(Login.class);
		Login login = Robolectric.buildActivity(Login.class, toLogin).setup().get();
		idleUntil(UtilsLogin::compruebaHilos);
		// The onboarding asks for the location as the device would, then the guest taps "go".
		ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
		if (asked != null) {
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
			login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
			idle(500);
			click(login.getWindow().getDecorView(), "Go");
		} else {
			// The parks stepper: the guest swipes to the last page and taps its enter button.
			ViewPager pager = first(login.getWindow().getDecorView(), ViewPager.class);
			pager.setCurrentItem(pager.getAdapter().getCount() - 1);
			idle(500);
			tapButton(pager);
		}
		Intent toMenu = nextStarted(MenuManager.class);
		MenuManager menu = Robolectric.buildActivity(MenuManager.class, toMenu).setup().get();
		idle(1000);
		return menu;
	}

	/** Taps the view showing the text, or its nearest tappable parent, as a user would; false if none. */
	public static boolean click(View root, String text) {
		View view = find(root, text);
		while (view != null && !view.hasOnClickListeners()) {
			view = view.getParent() instanceof View ? (View) view.getParent() : null;
		}
		return view != null && view.performClick();
	}

	static View find(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Opens a module as a side-menu row does. */
	public static void open(MenuManager menu, int module) throws InterruptedException {
		MenuManager.CargarDetalleCategoria(menu.getWindow().getDecorView(), module);
		idle(1000);
	}

	@SuppressWarnings("unchecked")
	public static <T> T first(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return (T) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = first(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static boolean tapButton(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (view instanceof TextView && view.hasOnClickListeners()) {
			return view.performClick();
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (tapButton(((ViewGroup) view).getChildAt(i))) {
				return true;
			}
		}
		return false;
	}

	private static Intent nextStarted(Class<?> target) throws InterruptedException {
		Intent[] found = new Intent[1];
		idleUntil(() -> {
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(target.getName())) {
				found[0] = next;
			}
			return found[0] != null;
		});
		if (found[0] == null) {
			throw new AssertionError(target.getSimpleName() + " was not started");
		}
		return found[0];
	}
}
