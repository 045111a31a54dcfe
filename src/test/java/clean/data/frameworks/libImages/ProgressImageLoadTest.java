package clean.data.frameworks.libImages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.webservices.WebServices;
import testsupport.BackendTest;

/** Images from the backend replacement: the loader that shows its download on a progress bar, and an image asked for by its id. */
@RunWith(RobolectricTestRunner.class)
public class ProgressImageLoadTest extends BackendTest {

	/** A load with a progress bar drives its own bar only: a later ordinary image load leaves that bar alone. */
	@Test
	public void aLaterImageLoadDoesNotDriveAnEarlierProgressBar() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout screen = new LinearLayout(activity);
		ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
		ImageView first = new ImageView(activity);
		ImageView second = new ImageView(activity);
		screen.addView(bar);
		screen.addView(first);
		screen.addView(second);
		activity.setContentView(screen);

		Function_Images.LoadImageGlidebyProgressInfo(activity, "7", first, bar, 100, 100);
		assertTrue("the image shows, its bar at 100", idleUntil(() -> first.getDrawable() != null && bar.getProgress() == 100));

		// the bar is set back to 0 for another load of its own; meanwhile another image loads elsewhere
		bar.setProgress(0);
		Function_Images.LoadGlideUrl(activity, Function_Url_Image.getUrlImageForId(8), second, 100, 100, ImageView.ScaleType.CENTER_CROP);
		assertTrue("the other image shows", idleUntil(() -> second.getDrawable() != null));
		idle(500);
		assertEquals(0, bar.getProgress());
	}

	/** An image asked for by its id (request 12) reaches the listener whole: its PNG bytes, as Base64. */
	@Test
	public void anImageAskedForByIdReachesTheListenerWhole() throws Exception {
		String[] reply = new String[1];
		new WebServices(RuntimeEnvironment.getApplication(), (code, body, id) -> reply[0] = body, WebServices.SOCKET_THREAD).getImage("9001", "400", 0);
		byte[] png = CacheUtils.decodeBase64ByteArray(reply[0]);
		assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, Arrays.copyOf(png, 8));
	}
}
