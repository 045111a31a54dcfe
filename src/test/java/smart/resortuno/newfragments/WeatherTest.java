/*
 * Fetches establishment 102's data through UtilsLogin.getHotelNewManager, parses the reply into
 * the static Funciones_Utilidades.node, and then exercises the weather readers and views that use
 * that node. The first test checks the current conditions and the full weather screen with its
 * forecast; the second checks the front page widget switching units on a tap. Each test loads the
 * node itself because both the readers and the views read it statically.
 */
package smart.resortuno.newfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.stream.Collectors;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.modulos.Clase_weather_now;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.SR1.Views_Weather;
import smart.resortuno.template.lobby_Touch.Funciones_Lobby_Widgets;
import smart.resortuno.webservices.WebServices;
import testsupport.BackendTest;

/** The weather in the establishment's data, and the weather screen built from it. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest extends BackendTest {

	@Test
	public void weatherOfTheHotelIsReadFromItsData() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// One-element array so the callback lambda can store the reply, since a lambda may capture
		// only effectively final locals.
		String[] reply = new String[1];
		UtilsLogin.getHotelNewManager((success, response, who) -> reply[0] = response, context, 102, WebServices.SOCKET_BACKGROUND, "");
		// The request completes in the background; polling until the callback has fired avoids
		// parsing a null reply.
		assertTrue(idleUntil(() -> reply[0] != null));
		Funciones_Utilidades.node = new ObjectMapper().readTree(reply[0]);

		Clase_weather_now now = Funciones_Utilidades.getInfoWeatherNow();
		assertEquals("Sunny", now.getName_status());
		// Doubles are compared with a 0.01 tolerance.
		assertEquals(24.0, now.getTemperature_current_celsius(), 0.01);
		assertEquals(16.0, now.getTemperature_min_celsius(), 0.01);

		// the weather screen fills its layout with today and the forecast days
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// An empty LinearLayout attached to a set-up activity gives the weather views a parent to
		// fill and lets visibleTexts find them shown.
		LinearLayout screen = new LinearLayout(activity);
		activity.setContentView(screen);
		Views_Weather.loadViewWidgetFragment(activity, screen, now, Funciones_Utilidades.getInfoWeatherForecast());
		List<String> texts = visibleTexts(screen);
		// The message argument prints every visible text when the check fails.
		assertTrue(texts.toString(), texts.containsAll(List.of("24", "Sunny")));
		// the six days after today, each with its highest temperature
		assertEquals(List.of("25º", "23º", "20º", "26º", "28º", "24º"),
				texts.stream().filter(t -> t.endsWith("º") && !t.startsWith(" ")).skip(1).collect(Collectors.toList()));
	}

	@Test
	public void frontPageWidgetSwitchesBackToFahrenheit() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String[] reply = new String[1];
		UtilsLogin.getHotelNewManager((success, response, who) -> reply[0] = response, context, 102, WebServices.SOCKET_BACKGROUND, "");
		assertTrue(idleUntil(() -> reply[0] != null));
		Funciones_Utilidades.node = new ObjectMapper().readTree(reply[0]);

		// Celsius is chosen; a tap on the °F label of the front page widget shows 75.2 °F as 75
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// true selects Celsius, as the comment above says; setting it here keeps the test from
		// depending on a stored preference.
		Funciones_Lobby_Widgets.setDegreesMeasureWeather(activity, true);
		View widget = Views_Weather.getViewWeatherFrontPage(activity, Funciones_Utilidades.getInfoWeatherNow());
		assertTrue(visibleTexts(widget).contains("24"));
		// Found by the ending of its text, so any prefix before the unit does not matter; the tap
		// changes the stored unit that the next assertion reads back.
		withText(widget, "ºF").performClick();
		assertFalse(Funciones_Lobby_Widgets.getDegreesMeasureWeather(activity));
		// 24 °C is 24 × 9/5 + 32 = 75.2 °F, shown rounded as 75.
		assertTrue(visibleTexts(widget).toString(), visibleTexts(widget).contains("75"));
	}

	/**
	 * Depth-first search for the first TextView whose text ends with the given suffix; it returns
	 * null when nothing matches, so a missing label fails at the click with a
	 * NullPointerException.
	 */
	private static View withText(View view, String end) {
		if (view instanceof TextView && ((TextView) view).getText().toString().endsWith(end)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), end);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
