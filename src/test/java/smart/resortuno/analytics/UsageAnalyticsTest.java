package smart.resortuno.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.amplitude.api.Amplitude;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Events go to Amplitude with the app's default fields once a key is configured, and
 * nowhere without one (the app's own resources carry no key).
 */
@RunWith(RobolectricTestRunner.class)
public class UsageAnalyticsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void eventCarriesTheDefaultFieldsWhenAKeyIsConfigured() throws Exception {
		Amplitude.getInstance().setOffline(true);
		Gestion_Eventos.loadAnalytics(app, app, new JSONObject().put("amplitude", "test-key"));
		JSONObject event = new JSONObject().put("section", "weather");
		Gestion_Eventos.sendEvent(app, "screen_opened", event);
		assertEquals(0, event.getInt("establishment"));
		assertTrue(event.has("environment"));
	}

	@Test
	public void nothingIsSentWithoutAKey() throws Exception {
		Gestion_Eventos.loadAnalytics(app, app, new JSONObject().put("amplitude", app.getString(es.obnotix.parkparquesreunidos.R.string.amplitude)));
		JSONObject event = new JSONObject().put("section", "weather");
		Gestion_Eventos.sendEvent(app, "screen_opened", event);
		assertFalse(event.has("establishment"));
	}
}
