package smart.resortuno.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static smart.resortuno.EnterParkTest.click;
import static smart.resortuno.EnterParkTest.nextStartedActivity;
import static smart.resortuno.EnterParkTest.waitForText;
import static smart.resortuno.EnterParkTest.waitForView;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.Login;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.newfragments.FragmentFrontPage;
import smart.resortuno.templates.TemplateType;
import testsupport.BackendTest;

/**
 * A lobby kiosk from its own launcher entry: a new device creates its visitor and asks for its code, a wrong
 * code is refused on the spot, the lobby device's code enters the lobby establishment (template 5) through
 * Login into its front page with the lobby grid; under the top bar's logo a wrong exit code does nothing, and
 * the exit code restarts the kiosk's own start, back at its code view with the stored code dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class LobbyKioskTest extends BackendTest {

	@Test
	public void kioskLinksByItsCodeShowsTheLobbyGridAndLeavesByTheExitCode() throws Exception {
		Activity kiosk = Robolectric.buildActivity(Activity_Lobby_Inicio.class).setup().get();
		EditText code = (EditText) waitForView(kiosk, v -> v instanceof EditText);
		assertTrue("the new device has its visitor", Gestion_Lobby_Inicio.checkFirtTimeCallComplexList(kiosk));
		code.setText("LOBBY-999");
		click(waitForText(kiosk, "ENTER"));
		waitForText(kiosk, "El código introducido es incorrecto");
		assertFalse(kiosk.isFinishing());

		code.setText("LOBBY-104-A");
		click(waitForText(kiosk, "ENTER"));
		Activity login = Robolectric.buildActivity(Login.class, nextStartedActivity(Login.class)).setup().get();
		ViewPager stepper = (ViewPager) waitForView(login, v -> v instanceof ViewPager);
		stepper.setCurrentItem(stepper.getAdapter().getCount() - 1);
		// the enter button acts once the establishment's downloads are done
		assertTrue(idleUntil(UtilsLogin::compruebaHilos));
		click(waitForText(login, "Enter"));
		MenuManager lobby = Robolectric.buildActivity(MenuManager.class, nextStartedActivity(MenuManager.class)).setup().get();
		waitForText(lobby, "Welcome to Demo Hotel");
		assertEquals(TemplateType.TV_LOBBY, TemplateType.getTemplateEstablishment());
		assertTrue(ManagerInterno.getViewNoRefresh() instanceof FragmentFrontPage);
		assertTrue(visibleTexts(lobby.getWindow().getDecorView()).containsAll(Arrays.asList("Welcome to Demo Hotel", "Spa", "Weather")));

		// the top bar's logo opens the exit by code
		click(waitForView(lobby, v -> v.hasOnClickListeners() && v instanceof ViewGroup && ((ViewGroup) v).getChildAt(0) instanceof ViewGroup
				&& ((ViewGroup) ((ViewGroup) v).getChildAt(0)).getChildAt(0) instanceof CacheImageView));
		assertTrue(idleUntil(() -> lobby.getSupportFragmentManager().findFragmentByTag("tag") != null));
		View exit = ((DialogFragment) lobby.getSupportFragmentManager().findFragmentByTag("tag")).getDialog().getWindow().getDecorView();
		EditText exitCode = (EditText) waitForView(exit, v -> v instanceof EditText);
		TextView enter = (TextView) waitForView(exit, v -> v instanceof TextView && "Enter".contentEquals(((TextView) v).getText()));
		AlarmManager alarms = (AlarmManager) lobby.getSystemService(Context.ALARM_SERVICE);
		exitCode.setText("LOBBY-999");
		click(enter);
		assertNull("a wrong exit code does nothing", shadowOf(alarms).getNextScheduledAlarm());
		exitCode.setText("LOBBY-104-A");
		// the exit schedules the app's restart and ends the process; here the end of the process is refused
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			click(enter);
		} finally {
			System.setSecurityManager(null);
		}
		// the restart brings back the kiosk's own start, not the guest app's
		Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(Activity_Lobby_Inicio.class.getName(), restart.getComponent().getClassName());
		Activity again = Robolectric.buildActivity(Activity_Lobby_Inicio.class, restart).setup().get();
		waitForView(again, v -> v instanceof EditText);
		assertEquals("no stored code", "0", Gestion_Lobby_Inicio.GetKeyPrefereLobby(again, Gestion_Lobby_Inicio.CODE_LOBBY_TOUCH));
	}
}
