/*
 * Tests of the park's map points and its favourites, each signed in to establishment 1088 through
 * GuestBackendTest. The points come from Funciones_Utilidades.Obtener_ALL_Map_Category. A
 * favourite is toggled by FuncionesGenericModule.btn_favoritos and read back by
 * FuncionesScheduleParques through a module_category_item key. FuncionesShedule then lists it on
 * the front page's schedule.
 */
package smart.resortuno.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.GuestBackendTest;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.new_frontpage.Item_Shedule_FrontPage;

/** The park's map points (complexMap) and keeping an item as a favourite, which the front page's schedule lists. */
@RunWith(RobolectricTestRunner.class)
public class MapsPointsFavouritesTest extends GuestBackendTest {

	@Test
	public void theMapShowsTheParkPoints() throws Exception {
		// The null arguments mean there is no room login.
		signIn(1088, null, null);
		ArrayList<Item_Map> points = Funciones_Utilidades.Obtener_ALL_Map_Category(ctx);
		assertEquals(2, points.size());
		assertEquals("Pirate workshop", points.get(0).gettitulo());
		// Coordinates are compared as doubles within 1e-6.
		assertEquals(40.417, points.get(0).getlatitud(), 1e-6);
		assertEquals(-3.704, points.get(0).getlongitud(), 1e-6);
	}

	@Test
	public void aTapKeepsTheItemAsFavouriteAndASecondTapDropsIt() throws Exception {
		signIn(1088, null, null);
		Modulo_Generico grill = Funciones_Utilidades.Obtener_Item_Modulo(4, 1201, ctx, null, null);
		// Favourites are stored under cmsModule, category id and item id joined by underscores;
		// the test builds the same key to look the item up.
		String key = grill.getcmsModule() + "_" + grill.getid_Categoria() + "_" + grill.getid_Item();

		// Only the item, a fresh image view and the size 40 are given; the other arguments are
		// null.
		FuncionesGenericModule.btn_favoritos(grill, null, new CacheImageView(ctx), null, 40);
		assertTrue(FuncionesScheduleParques.checkItemAddFavorite(key, ctx));
		assertEquals("Pirate grill", FuncionesScheduleParques.getAllClase_ItemFavorite(ctx).get(0).getName());

		// The same call on a favourite removes it, so a second tap undoes the first.
		FuncionesGenericModule.btn_favoritos(grill, null, new CacheImageView(ctx), null, 40);
		assertFalse(FuncionesScheduleParques.checkItemAddFavorite(key, ctx));
	}

	@Test
	public void aFavouriteItemIsListedInTheFrontPageSchedule() throws Exception {
		signIn(1088, null, null);
		Modulo_Generico grill = Funciones_Utilidades.Obtener_Item_Modulo(4, 1201, ctx, null, null);
		FuncionesGenericModule.btn_favoritos(grill, null, new CacheImageView(ctx), null, 40);

		// The names are joined with ";" so the assertion also proves there is exactly one
		// park-item entry.
		String listed = "";
		for (Item_Shedule_FrontPage entry : FuncionesShedule.getUpcomingScheduledNewFrontpage(ctx)) {
			// Entries of other schedule types are skipped; only park items come from favourites.
			if (entry.getTipo_value() == FuncionesShedule.TIPO_SHEDULE_PARK_ITEM) {
				listed += entry.getClaseItem().getName() + ";";
			}
		}
		assertEquals("Pirate grill;", listed);
	}
}
