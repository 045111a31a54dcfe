package smart.resortuno.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.amplitude.api.Amplitude;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.BackendTest;

/**
 * Usage analytics: the app's own start configures Amplitude with the key of its resources, so an
 * event gets the app's default fields and Amplitude stores it for upload; without a key nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageAnalyticsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void eventReachesAmplitudeThroughTheAppsOwnStart() throws Exception {
		Amplitude.getInstance().setOffline(true);   // events stay queued on the device
		JSONObject event = new JSONObject().put("section", "weather");
		Gestion_Eventos.sendEvent(app, "screen_opened", event);
		assertEquals(0, event.getInt("establishment"));
		assertTrue(event.has("environment"));
		assertTrue("Amplitude stored the event", BackendTest.idleUntil(() -> stored("screen_opened")));
	}

	@Test
	public void nothingIsSentWithoutAKey() throws Exception {
		Gestion_Eventos.loadAnalytics(app, app, new JSONObject().put("amplitude", ""));
		JSONObject event = new JSONObject().put("section", "weather");
		Gestion_Eventos.sendEvent(app, "screen_opened", event);
		assertFalse(event.has("establishment"));
	}

	/** Whether Amplitude's own event store on the device holds an event of the type. */
	private boolean stored(String type) {
		File db = app.getDatabasePath("com.amplitude.api");
		if (!db.exists()) {
			return false;
		}
		try (SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
				Cursor c = d.rawQuery("SELECT id FROM events WHERE event LIKE ?", new String[] {"%\"" + type + "\"%"})) {
			return c.getCount() > 0;
		} catch (RuntimeException e) {
			return false;   // the table is made on Amplitude's first write
		}
	}
}
