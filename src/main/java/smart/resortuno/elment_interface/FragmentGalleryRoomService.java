/*
 * Shows one view-pager page for a room-service category. onCreate copies the category and pager
 * strings out of the arguments. onCreateView returns an empty, transparent horizontal layout
 * tagged with the page position and starts an AsyncTask. That task builds the page content with
 * UtilsElementInterfaces.LayoutCategoryRoomServices in doInBackground, then adds it to the layout.
 * onDestroy strips the layout's drawables and drops the reference to it.
 */
package smart.resortuno.elment_interface;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

public class FragmentGalleryRoomService extends Fragment {

	private static final String KEY_CONTENT = "TestFragment:Content";

	// CREA LOS PARAMETROS NECESARIOS PARA PINTAR UN ITEM DE DENTRO UN ROOM
	// SERVICES
	String Category_ID;
	String Service_ID;
	String Category_Name;
	String Category_Description;
	String Category_Order;

	// ESTOS SON LOS PAGUERVIEWPAGER PARAMETROS QUE RECIBE EL FRAGMENT
	String Imagen_ID;
	String ViewPager_ID;
	String ViewPager_Position;
	String ViewPager_Background_ID;

	// LAYOUT
	LinearLayout Layout_Principal;

	/**
	 * Passed as the mask argument to LayoutCategoryRoomServices; nothing in this class assigns it.
	 */
	Bitmap bBitmap_Mask;

	private String Imagen;

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Logger.debugSR1_Full("DESTROY_FRAGMENT",
				"DESTROY_FRAGMENT DESTROY_FRAGMENT DESTROY_FRAGMENT", "");

		// Releases the drawables before the reference is cleared; a task that finishes after this
		// finds Layout_Principal null.
		FuncionesMemory.nullViewDrawablesRecursive(Layout_Principal);
		FuncionesMemory.unbindDrawables(Layout_Principal);
		Layout_Principal = null;

		System.gc();
	}

	/** Reads the category and view pager parameters from the arguments. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		Imagen_ID  = args.getString("Imagen_ID" );
		Category_Name = args.getString("Category_Name");
		Category_Description = args.getString("Category_Description" );
		Category_Order = args.getString("Category_Order" );
		Category_ID = args.getString("Category_ID");
		Service_ID = args.getString("Service_ID");
		ViewPager_ID = args.getString("ViewPager_ID");
		ViewPager_Position = args.getString("ViewPager_Position");
		ViewPager_Background_ID = args.getString("ViewPager_Background_ID");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		/** Layout General **/
		Layout_Principal = new LinearLayout(getActivity());
		LinearLayout.LayoutParams Layout_Principal_Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Principal.setLayoutParams(Layout_Principal_Params);
		Layout_Principal.setGravity(Gravity.CENTER);
		Layout_Principal.setOrientation(LinearLayout.HORIZONTAL);
		// The root is tagged with the page position string so the page can be found by that tag.
		Layout_Principal.setTag(ViewPager_Position);
		Log.d("VIEW_PAGER", "CREA ELEMENTO PAGE " + ViewPager_Position);
		Layout_Principal.setBackgroundColor(Color.TRANSPARENT);

		// Registers the started task in Utils.arrAsyncTask; the page stays empty until
		// onPostExecute adds the built view.
		Utils.arrAsyncTask.add(new Pintar_caratula(ViewPager_ID, ViewPager_Position, ViewPager_Background_ID).execute());
	
		return Layout_Principal;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	private class Pintar_caratula extends AsyncTask<String, Void, View> {
		String id_page;
		String id_position;
		String id_background;
		int id_textview;

		public Pintar_caratula(String id_page, String id_position,
				String id_background) {
			this.id_page = id_page;
			this.id_position = id_position;
			this.id_background = id_background;
			// Each task gets a fresh id from Utils.getNumberId for the text view inside the built
			// page.
			id_textview = Utils.getNumberId();
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(final View view) {
			MenuManager.getMe().runOnUiThread(new Runnable() {	
				@Override
				public void run() {
					// Any failure while adding the view, such as Layout_Principal being null after
					// onDestroy, is swallowed, so the page simply stays empty.
					try {
						View vista = view;
						Layout_Principal.addView(vista);

					} catch (Exception e) {
					}
				}
			});

		}

		@Override
		protected View doInBackground(String... params) {
			View v = UtilsElementInterfaces.LayoutCategoryRoomServices(
					bBitmap_Mask, Category_Name, Category_Description, Category_ID,
					Imagen_ID, Service_ID, id_page, id_position,
					id_background, id_textview);
			return v;
		}

	}
}
