/*
 * Enters the demo park, opens its gallery screen and waits for the GridView to fill. One test taps
 * the second picture and checks that the swipe gallery opens on that index with both pictures. The
 * other applies an update whose gallery deletedItems lists 9004 before the gallery opens, and
 * expects one picture to be left.
 */
package smart.resortuno.newfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.EnterParkTest;
import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.update.UpdateData;

/** The park's gallery, opened from the side menu, shows its pictures; a tap opens that picture full screen. */
@RunWith(RobolectricTestRunner.class)
public class WebPdfGalleryVideoTest extends InParkTest {

	@Test
	public void aPictureOfTheGalleryOpensFullScreen() throws Exception {
		MenuManager menu = EnterParkTest.enterDemoPark();
		open(menu, ManagerInterno.GALLERY);
		GridView grid = (GridView) EnterParkTest.waitForView(menu, v -> v instanceof GridView && ((GridView) v).getCount() > 0);
		assertEquals("the gallery's two pictures", 2, grid.getCount());
		// Position 1 is the second of the two pictures, so the pager has to open at index 1.
		grid.performItemClick(grid, 1, grid.getItemIdAtPosition(1));
		assertTrue(idleUntil(() -> ManagerInterno.getCurrentView() == ManagerInterno.SWIPE_GALLERY && ManagerInterno.getViewNoRefresh().getView() != null));
		ViewPager pager = first(ManagerInterno.getViewNoRefresh().getView(), ViewPager.class);
		// The pager's adapter can be set after its view exists, so it is polled separately.
		assertTrue(idleUntil(() -> pager.getAdapter() != null));
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("the tapped picture", 1, pager.getCurrentItem());
	}

	@Test
	public void aPictureDeletedByAnUpdateLeavesTheGallery() throws Exception {
		MenuManager menu = EnterParkTest.enterDemoPark();
		// Applied before the gallery opens, so the grid is built from data that already lacks item
		// 9004.
		UpdateData.UpdateInfo("{\"data\":{\"modulesData\":{\"gallery\":{\"deletedItems\":[9004]}}}}", menu, false);
		open(menu, ManagerInterno.GALLERY);
		GridView grid = (GridView) EnterParkTest.waitForView(menu, v -> v instanceof GridView && ((GridView) v).getCount() > 0);
		assertEquals("the one picture left", 1, grid.getCount());
	}
}
