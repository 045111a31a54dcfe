package pasarela;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static smart.resortuno.EnterParkTest.nextStartedActivity;
import static smart.resortuno.EnterParkTest.startSelector;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.R;
import es.obnotix.parkparquesreunidos.main;
import smart.resortuno.sdkfunctions.FuncionesSmartResorts;
import testsupport.BackendTest;

/**
 * A host app enters through the SDK gateway: FuncionesSmartResorts.vaASR builds the bundle,
 * pasarela.inicio hands it to main, and main (with no park named: vaASR sends ID_HOTEL "0") opens the park selector.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterThroughGatewayTest extends BackendTest {

	@Test
	public void gatewayPassesTheHostsBundleOnToMain() throws Exception {
		Activity host = startSelector();
		FuncionesSmartResorts.vaASR("EXT-7", host, R.drawable.ic_launcher, "", "", "", "", "", "", "fb-key",
				host.getString(R.string.api_key_app), 3, 14);
		Intent toGateway = nextStartedActivity(inicio.class);
		Robolectric.buildActivity(inicio.class, toGateway).setup();
		Intent toMain = nextStartedActivity(main.class);
		JSONObject bundle = new JSONObject(toMain.getStringExtra("bundle"));
		assertTrue(bundle.getBoolean("viene_de_pasarela"));
		assertEquals("EXT-7", bundle.getString("id_external"));
		assertEquals(host.getString(R.string.api_key_app), bundle.getString("api_key"));
		Robolectric.buildActivity(main.class, toMain).setup();
		nextStartedActivity(Activity_Principal.class);
	}
}
