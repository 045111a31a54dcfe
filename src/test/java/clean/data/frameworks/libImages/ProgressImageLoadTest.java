package clean.data.frameworks.libImages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.BackendTest;

/** The image loader that shows its download on a progress bar, against the backend replacement's images. */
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
}
