/*
 * Registers media info for the stream with ShadowMediaPlayer, enters the demo park, opens the
 * radio from its side-menu row and taps the play button. The test then reads ListenService's
 * private mediaPlayer through reflection and checks that its data source is that stream.
 */
package smart.resortuno.onlineradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import smart.resortuno.EnterParkTest;
import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.onlineradio.controller.OnlineRadioFragment;
import smart.resortuno.onlineradio.service.ListenService;
import testsupport.BackendTest;

/** The park's radio: its side-menu row opens the radio screen, whose play button plays the module's stream. */
@RunWith(RobolectricTestRunner.class)
public class OnlineRadioTest extends BackendTest {

	private static final String STREAM = "https://radio.park-one.example/live.mp3";

	@Test
	public void radioRowOpensTheScreenAndPlayStartsTheStream() throws Exception {
		// The shadow player has to know this data source before it is used: 60000 ms of duration
		// and 0 ms of preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), new ShadowMediaPlayer.MediaInfo(60000, 0));
		MenuManager menu = EnterParkTest.enterDemoPark();
		assertTrue(InParkTest.click(menu.getWindow().getDecorView(), "Park radio"));
		assertTrue(idleUntil(() -> ManagerInterno.getViewNoRefresh() instanceof OnlineRadioFragment));
		// the system creates the service the screen started
		Robolectric.buildService(ListenService.class).create();

		// The play button is taken as the first CacheImageView with a click listener under the
		// radio screen.
		View play = EnterParkTest.waitForView(ManagerInterno.getViewNoRefresh().getView(), v -> v instanceof CacheImageView && v.hasOnClickListeners());
		play.performClick();
		// playing is a static flag of the service, set once playback starts.
		assertTrue(idleUntil(() -> ListenService.playing));
		// The field is private, so reflection is used to read the player of the static service
		// instance.
		Field player = ListenService.class.getDeclaredField("mediaPlayer");
		player.setAccessible(true);
		assertEquals(DataSource.toDataSource(STREAM), shadowOf((MediaPlayer) player.get(ListenService.listenService)).getDataSource());
	}
}
