package smart.resortuno.newfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.modulos.Clase_weather_now;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.webservices.WebServices;
import testsupport.BackendTest;

/** Job 35: the weather in the establishment's data, as the weather screen reads it. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest extends BackendTest {

	@Test
	public void weatherOfTheHotelIsReadFromItsData() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String[] reply = new String[1];
		UtilsLogin.getHotelNewManager((success, response, who) -> reply[0] = response, context, 102, WebServices.SOCKET_BACKGROUND, "");
		assertTrue(idleUntil(() -> reply[0] != null));
		Funciones_Utilidades.node = new ObjectMapper().readTree(reply[0]);

		Clase_weather_now now = Funciones_Utilidades.getInfoWeatherNow();
		assertEquals("Sunny", now.getName_status());
		assertEquals(24.0, now.getTemperature_current_celsius(), 0.01);
		assertEquals(16.0, now.getTemperature_min_celsius(), 0.01);
	}
}
