package smart.resortuno.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.Login;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.newfragments.FragmentDialog_Menu;
import smart.resortuno.newfragments.FragmentDialog_Widget_Weather;
import smart.resortuno.newfragments.FragmentFrontPage;
import smart.resortuno.newfragments.Fragment_What_To_Do_Now;
import smart.resortuno.templates.TemplateType;
import testsupport.BackendTest;

/**
 * A lobby kiosk from its own launcher entry: a new device creates its visitor and asks for its code, a wrong
 * code is refused on the spot, the lobby device's code enters the lobby establishment (template 5) through
 * Login into its front page with the lobby grid: a module's item lists its rows, an item's item opens the detail
 * dialog, the side panel's weather opens its forecast and its what-to-do-now list opens screen 109, the language
 * menu renders the page in Spanish and back; under the top bar's logo a wrong exit code does nothing, and the exit
 * code restarts the kiosk's own start, back at its code view with the stored code dropped.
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
		assertTrue(visibleTexts(lobby.getWindow().getDecorView()).containsAll(Arrays.asList("Welcome to Demo Hotel", "Spa", "Treat yourself")));

		// a module's front item lists the module's rows; the lobby's Back returns to the front page
		click(waitForText(lobby, "Spa"));
		waitForText(lobby, "Hot stone massage");
		assertTrue(visibleTexts(lobby.getWindow().getDecorView()).contains("Sauna and steam bath"));
		click(waitForText(lobby, "Back"));
		// an item's front item opens the lobby's detail dialog with the item's name
		click(waitForText(lobby, "Treat yourself"));
		View detail = dialog(lobby, DialogFragment.class);
		assertTrue(idleUntil(() -> visibleTexts(detail).contains("Hot stone massage")));
		click(waitForText(detail, "Close"));
		assertTrue(idleUntil(() -> lobby.getSupportFragmentManager().findFragmentByTag("tag") == null));

		// the side panel's weather shows today's temperature; a tap opens the popup with the forecast days
		click(waitForText(lobby, "24"));
		View weather = dialog(lobby, FragmentDialog_Widget_Weather.class);
		LocalDate tomorrow = LocalDate.now().plusDays(1);
		View tomorrowLabel = waitForText(weather, tomorrow.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH) + ", " + tomorrow.getDayOfMonth());
		assertTrue(visibleTexts(weather).containsAll(Arrays.asList("Madrid", "Partly cloudy", "Cloudy", "Light rain", "28º", "13º")));
		click(tomorrowLabel);
		assertTrue(idleUntil(() -> lobby.getSupportFragmentManager().findFragmentByTag("tag") == null));

		// the side panel lists what is open from now to midnight, and "View all" opens them on screen 109
		waitForText(lobby, "Opens 07:00h - 00:00h");
		assertTrue(visibleTexts(lobby.getWindow().getDecorView()).containsAll(Arrays.asList("What to do now", "Lobby bar", "Gym", "Rooftop terrace")));
		click(waitForText(lobby, "View all"));
		assertTrue(idleUntil(() -> ManagerInterno.getViewNoRefresh() instanceof Fragment_What_To_Do_Now && ManagerInterno.getViewNoRefresh().getView() != null));
		View all = ManagerInterno.getViewNoRefresh().getView();
		waitForText(all, "Opens 18:00h - 00:00h");
		assertTrue(visibleTexts(all).containsAll(Arrays.asList("Dine", "Lobby bar", "Sports", "Gym", "Leisure", "Rooftop terrace")));
		lobby.onBackPressed();
		assertTrue(idleUntil(() -> ManagerInterno.getViewNoRefresh() instanceof FragmentFrontPage));

		// the top bar's language menu renders the front page again in the language chosen, and back
		chooseLanguage(lobby, "Language", "es");
		waitForText(lobby, "Bienvenido al Hotel Demo");
		chooseLanguage(lobby, "Idioma", "en");
		waitForText(lobby, "Welcome to Demo Hotel");

		// the top bar's logo opens the exit by code
		click(waitForView(lobby, v -> v.hasOnClickListeners() && v instanceof ViewGroup && ((ViewGroup) v).getChildAt(0) instanceof ViewGroup
				&& ((ViewGroup) ((ViewGroup) v).getChildAt(0)).getChildAt(0) instanceof CacheImageView));
		View exit = dialog(lobby, DialogFragment.class);
		EditText exitCode = (EditText) waitForView(exit, v -> v instanceof EditText);
		TextView enter = (TextView) waitForView(exit, v -> v instanceof TextView && "Enter".contentEquals(((TextView) v).getText()));
		AlarmManager alarms = (AlarmManager) lobby.getSystemService(Context.ALARM_SERVICE);
		exitCode.setText("LOBBY-999");
		click(enter);
		// (the lobby's weather keeps its hourly refresh alarm, a broadcast)
		assertTrue("a wrong exit code does nothing", shadowOf(alarms).getScheduledAlarms().stream().noneMatch(a -> shadowOf(a.operation).isActivityIntent()));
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

	/** The decor view of the dialog the lobby shows under its tag, once it is of the given class. */
	private static View dialog(MenuManager lobby, Class<? extends DialogFragment> type) throws InterruptedException {
		assertTrue(idleUntil(() -> type.isInstance(lobby.getSupportFragmentManager().findFragmentByTag("tag"))));
		return ((DialogFragment) lobby.getSupportFragmentManager().findFragmentByTag("tag")).getDialog().getWindow().getDecorView();
	}

	/** Opens the top bar's language menu by its label and taps the row of the language's code. */
	private static void chooseLanguage(MenuManager lobby, String label, String code) throws InterruptedException {
		click(waitForText(lobby, label));
		View menu = dialog(lobby, FragmentDialog_Menu.class);
		View row = waitForText(menu, code);
		// a tap on the row lands on its background image, the row's first child, under the code's label
		((ViewGroup) row.getParent().getParent().getParent()).getChildAt(0).performClick();
		assertTrue(idleUntil(() -> lobby.getSupportFragmentManager().findFragmentByTag("tag") == null));
	}
}
