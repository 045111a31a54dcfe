/*
 * Checks that each listed view builder, called with a fresh LinearLayout as its ViewManager and 0
 * as its second argument, returns a view whose parent is that layout. Builders run one by one in
 * insertion order, and every failure, whether a missing parent or a RuntimeException, is collected
 * by name, so one run reports all of them.
 */
package clean.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewManager;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import clean.ui.view.components.ButtonCardActionViewKtKt;
import clean.ui.view.frontPage.normeRex.GlobeViewNormeRexKt;
import clean.ui.view.frontPage.normeRex.LineWeatherViewKt;
import clean.ui.view.frontPage.normeRex.LinesEventCalendarViewKtKt;
import clean.ui.view.frontPage.normeRex.NavBarViewKt;
import clean.ui.view.frontPage.normeRex.SearchBarViewKt;
import clean.ui.view.frontPage.stay.GlobeView_3_NormeRexKtKt;
import clean.ui.view.frontPage.stay.GlobeView_4_NormeRexKt;
import clean.ui.view.frontPage.stay.GlobeView_5_NormeRexKtKt;
import clean.ui.view.selectorcomplex.normerex.ButtonDiscoverResortViewKt;
import clean.ui.view.selectorcomplex.normerex.CardStayViewKt;
import clean.ui.view.selectorcomplex.normerex.ContentLoginKt;
import clean.ui.view.selectorcomplex.normerex.DateContentKt;
import clean.ui.view.selectorcomplex.normerex.NoStayViewKt;
import clean.ui.view.selectorcomplex.normerex.ReloadStayKt;
import clean.ui.view.selectorcomplex.normerex.SearchBarSelectorComplexViewKt;

/** The theme-only builders of the Kotlin views build their view into a plain layout of an activity. */
@RunWith(RobolectricTestRunner.class)
public class ShortBuildersTest {

	@Test
	public void eachThemeOnlyBuilderAddsItsView() {
		// setup takes the activity through creation to a visible, resumed state, giving the
		// builders a themed context.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A LinkedHashMap keeps insertion order, so builders run and failures are listed in the
		// order written here.
		Map<String, Function<ViewManager, View>> builders = new LinkedHashMap<>();
		// Keys name the builders in failure messages; adding a builder means one more entry here.
		builders.put("linesEventCalendar", vm -> LinesEventCalendarViewKtKt.linesEventCalendar(vm, 0));
		builders.put("navBarView", vm -> NavBarViewKt.navBarView(vm, 0));
		builders.put("lineWeatherView", vm -> LineWeatherViewKt.lineWeatherView(vm, 0));
		builders.put("searchBarView", vm -> SearchBarViewKt.searchBarView(vm, 0));
		builders.put("globeViewNormeRex", vm -> GlobeViewNormeRexKt.globeViewNormeRex(vm, 0));
		builders.put("globeView_3_NormeRex", vm -> GlobeView_3_NormeRexKtKt.globeView_3_NormeRex(vm, 0));
		builders.put("globeView_4_NormeRex", vm -> GlobeView_4_NormeRexKt.globeView_4_NormeRex(vm, 0));
		builders.put("globeView_5_NormeRex", vm -> GlobeView_5_NormeRexKtKt.globeView_5_NormeRex(vm, 0));
		builders.put("ButtonDiscoverResortView", vm -> ButtonDiscoverResortViewKt.ButtonDiscoverResortView(vm, 0));
		builders.put("contentLogin", vm -> ContentLoginKt.contentLogin(vm, 0));
		builders.put("noStayView", vm -> NoStayViewKt.noStayView(vm, 0));
		builders.put("cardStayView", vm -> CardStayViewKt.cardStayView(vm, 0));
		builders.put("DateContent", vm -> DateContentKt.DateContent(vm, 0));
		builders.put("reloadStay", vm -> ReloadStayKt.reloadStay(vm, 0));
		builders.put("SearchBarComplexSelectorView", vm -> SearchBarSelectorComplexViewKt.SearchBarComplexSelectorView(vm, 0));
		builders.put("ButtonCardActionView", vm -> ButtonCardActionViewKtKt.ButtonCardActionView(vm, 0));

		List<String> failed = new ArrayList<>();
		for (Map.Entry<String, Function<ViewManager, View>> builder : builders.entrySet()) {
			// Each builder gets a new parent set as the content view, so a view left by an earlier
			// builder cannot count for a later one.
			LinearLayout parent = new LinearLayout(activity);
			activity.setContentView(parent);
			try {
				View view = builder.getValue().apply(parent);
				// An identity comparison: the view must hang directly from this parent, not deeper
				// inside it.
				if (view.getParent() != parent) failed.add(builder.getKey() + ": not added");
			} catch (RuntimeException e) {
				// An Error is not caught here and ends the test at once.
				failed.add(builder.getKey() + ": " + e);
			}
		}
		// Comparing the list's text with "[]" makes the failure message show every failed builder
		// and its reason.
		assertEquals("[]", failed.toString());
	}
}
