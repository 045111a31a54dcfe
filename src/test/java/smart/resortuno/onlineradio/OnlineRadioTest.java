package smart.resortuno.onlineradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.onlineradio.service.ListenService;
import smart.resortuno.onlineradio.source.RadioSource;
import testsupport.BackendTest;

/** The radio module's playlist is read and its stream plays in ListenService. */
@RunWith(RobolectricTestRunner.class)
public class OnlineRadioTest {

	private static final String STREAM = "http://127.0.0.1:1/live.mp3";
	private HttpServer playlists;
	private ServiceController<ListenService> service;

	@After
	public void stop() {
		playlists.stop(0);
		if (service != null) {
			service.destroy();
		}
	}

	private String serve(String path, String body) throws Exception {
		playlists = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		playlists.createContext("/", exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		playlists.start();
		return "http://127.0.0.1:" + playlists.getAddress().getPort() + path;
	}

	@Test
	public void radioModulePlaysTheFirstStreamOfItsPlaylist() throws Exception {
		String radio = serve("/radio.pls", "[playlist]\nNumberOfEntries=2\nFile1=" + STREAM + "\nFile2=http://127.0.0.1:1/b.mp3\n");
		Funciones_Utilidades.node = new ObjectMapper().readTree("{\"data\":{\"modulesData\":{\"67\":{\"items\":{\"5\":{\"info\":"
				+ "{\"website\":\"" + radio + "\"}}}}}}}");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), new ShadowMediaPlayer.MediaInfo(60000, 0));

		ListenService.listenService = null;
		UtilsRadio.initRadio(RuntimeEnvironment.getApplication(), listenService -> { });
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		service = Robolectric.buildService(ListenService.class, start).create();
		UtilsRadio.playRadio();

		assertTrue(BackendTest.idleUntil(() -> ListenService.playing));
		Field player = ListenService.class.getDeclaredField("mediaPlayer");
		player.setAccessible(true);
		assertEquals(DataSource.toDataSource(STREAM), shadowOf((MediaPlayer) player.get(ListenService.listenService)).getDataSource());
	}

	@Test
	public void m3uPlaylistSkipsItsComments() throws Exception {
		String[] found = new String[1];
		RadioSource.generateRadioSource(serve("/radio.M3U?x=1", "#EXTM3U\n#EXTINF:-1,Park radio\n" + STREAM + "\n"))
				.getRadioUrl(new RadioSource.RadioSourceCallback() {
					public void onRadioSourceUrlTranslated(String url) { found[0] = url; }
					public void onError(Exception e) { found[0] = e.toString(); }
				});
		assertTrue(BackendTest.idleUntil(() -> found[0] != null));
		assertEquals(STREAM, found[0]);
	}
}
