package clean.ui.fragment.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import clean.data.frontDataModel.ActivitiesService;
import clean.di.DataModule;
import clean.di.SR1Module;
import clean.domain.entity.activities.ActivitiesData;
import clean.repository.usecase.activities.ActivitiesRepositoryImpl;
import clean.ui.legacyUI.LegacyFunctionKt;
import clean.ui.viewmodel.activities.entity.ItemCalendarActivitiesModel;
import clean.ui.viewmodel.activities.mapper.ActivitiesListModelMapper;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesActividades;
import smart.resortuno.webservices.WebServices;
import testsupport.BackendTest;
import testsupport.SignedInGuest;

/**
 * The activities calendar: module 10 through the Retrofit service SR1Module builds, the
 * calendar rows the mapper makes of it, and a row's schedule button joining the activity
 * (/v1/illbethere/join) with the answer going back to the calendar fragment, which keeps it; the
 * same button leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesCalendarJoinTest extends BackendTest {

	@Test
	public void aCalendarRowIsJoinedIntoMyScheduleAndLeft() throws Exception {
		SignedInGuest g = SignedInGuest.parkGuest();
		SR1Module m = new SR1Module();
		ActivitiesService service = m.providesActivitiesService(m.provideRestAdapter(
				m.provideOkHttpClient(new DataModule().provideCache(g.context), m.provideSr1RequestInterceptor())));
		ActivitiesData data = new ActivitiesRepositoryImpl(service, g.context).getActivitiesData();
		List<ItemCalendarActivitiesModel> day = new ActivitiesListModelMapper().transform(g.context, data, 1)
				.getCaledarItemsActivities().values().iterator().next();
		ItemCalendarActivitiesModel row = day.get(0);
		assertEquals("Pirate workshop", row.getNameActivity());
		assertEquals("11:00", row.getTimeStart());
		assertFalse(LegacyFunctionKt.checkFavoriteActivity(row.getItemSave(), g.context));

		FragmentActivitiesCalendarKotlin calendar = new FragmentActivitiesCalendarKotlin();
		LegacyFunctionKt.actionOnclik(row.getItemSave(), MenuManager.getMe(), row.getInfo_detail(), row.getIdFavorite(), calendar);
		assertTrue(idleUntil(() -> LegacyFunctionKt.checkFavoriteActivity(row.getItemSave(), g.context)));
		assertEquals("Pirate workshop", FuncionesActividades.getAllItemFavorite(g.context).get(0).getName());

		// the same button leaves it (/v1/illbethere/leave)
		LegacyFunctionKt.actionOnclik(row.getItemSave(), MenuManager.getMe(), row.getInfo_detail(), row.getIdFavorite(), calendar);
		assertTrue(idleUntil(() -> !LegacyFunctionKt.checkFavoriteActivity(row.getItemSave(), g.context)));
	}
}
