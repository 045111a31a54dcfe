package pasarela;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static smart.resortuno.EnterParkTest.click;
import static smart.resortuno.EnterParkTest.nextStartedActivity;
import static smart.resortuno.EnterParkTest.waitForView;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import io.branch.referral.Branch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import es.obnotix.parkparquesreunidos.R;
import es.obnotix.parkparquesreunidos.main;
import smart.resortuno.Login;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Funciones;
import smart.resortuno.sdkfunctions.FuncionesSmartResorts;
import testsupport.BackendTest;

/**
 * A park named by a link, by the app's own start after a park was entered, or by a host app reaches the
 * SDK gateway pasarela.inicio, which hands its bundle to selectorComplejosActivity; that enters the named
 * park (deeplinkingEstablishment) through Login into the park's home.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterThroughGatewayTest extends BackendTest {

	@Test
	public void aParkNamedByALinkARestartOrAHostOpensItsHome() throws Exception {
		// the guest allows the location that the park selector asks for
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		// a link naming the demo park: the SDK hands its parameters to the launcher's listener at once (an instant link)
		Branch.disableInstantDeepLinking(false);
		Intent link = new Intent(RuntimeEnvironment.getApplication(), es.obnotix.parkparquesreunidos.inicio.class)
				.setData(Uri.parse("https://open.example/park?instant=true&action=syncestablishment&establishment=1088"));
		Robolectric.buildActivity(es.obnotix.parkparquesreunidos.inicio.class, link).setup();
		Intent toMain = nextStartedActivity(main.class);
		// the SDK's later answer from its own server (unreachable here) starts main once more: left out
		nextStartedActivity(main.class);
		Robolectric.buildActivity(main.class, toMain).setup();
		assertEquals(1088, Funciones.getEstablecimientoActual(followToHome()));

		// the app started again from its launcher
		Robolectric.buildActivity(es.obnotix.parkparquesreunidos.inicio.class).setup();
		MenuManager home = followToHome();
		assertEquals(1088, Funciones.getEstablecimientoActual(home));

		// a host app names the park
		FuncionesSmartResorts.vaASR("EXT-7", home, R.drawable.ic_launcher, "", "", "", "", "1088", "", "fb-key",
				home.getString(R.string.api_key_app), 3, 14);
		assertEquals(1088, Funciones.getEstablecimientoActual(followToHome()));
	}

	/** Starts each activity the app starts, up to the park's home; Login's stepper is gone through as a guest does. */
	private static MenuManager followToHome() throws Exception {
		for (int started = 0; started < 12; started++) {
			Intent next = nextStartedActivity(Activity.class);
			@SuppressWarnings("unchecked")
			Class<? extends Activity> target = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			Activity activity = Robolectric.buildActivity(target, next).setup().get();
			if (activity instanceof MenuManager) {
				return (MenuManager) activity;
			}
			View[] stepper = new View[1];
			if (activity instanceof Login && idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
					|| (stepper[0] = find(activity.getWindow().getDecorView())) != null) && stepper[0] != null) {
				ViewPager pager = (ViewPager) stepper[0];
				pager.setCurrentItem(pager.getAdapter().getCount() - 1);
				click(waitForView(pager, v -> v instanceof TextView && v.hasOnClickListeners() && v.isShown()));
			}
		}
		fail("no park home after 12 activity starts");
		return null;
	}

	private static View find(View v) {
		if (v instanceof ViewPager && v.isShown()) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i));
			if (f != null) {
				return f;
			}
		}
		return null;
	}
}
