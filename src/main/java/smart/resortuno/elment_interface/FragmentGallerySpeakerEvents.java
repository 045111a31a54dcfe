/*
 * One pager page whose content is built on a background thread. onCreate copies the image,
 * category, page, position and background ids from the arguments; onCreateView returns an empty
 * centred horizontal container tagged with the page position and starts Pintar_caratula. That task
 * builds the page view with UtilsElementInterfaces.LayoutSpeakerEvents and adds it to the
 * container once done. onDestroy releases the container's drawables and drops the reference, which
 * the task relies on to discard late results.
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

public class FragmentGallerySpeakerEvents extends Fragment {

	private String Imagen;
	private static final String KEY_CONTENT = "TestFragment:Content";
	LinearLayout Layout_Principal;
	String id;
	Bitmap bBitmap_Mask;
	String Imagen_ID;
	String ViewPager_Background_ID;
	String ViewPager_ID;
	String ViewPager_Position;
	String Category_Name;
	String posicionmedia;

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.debugSR1_Full("DESTROY_FRAGMENT", "DESTROY_FRAGMENT DESTROY_FRAGMENT DESTROY_FRAGMENT", "");

		// Drawables are cleared through the whole view tree before the container is unbound and
		// set to null.
		FuncionesMemory.nullViewDrawablesRecursive(Layout_Principal);

		FuncionesMemory.unbindDrawables(Layout_Principal);

		Layout_Principal = null;
		System.gc();

	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();

		Imagen_ID = args.getString("Imagen_ID");
		Category_Name = args.getString("Category_Name");
		id = args.getString("id");
		ViewPager_ID = args.getString("ViewPager_ID");
		posicionmedia = args.getString("posicionmedia");
		ViewPager_Position = args.getString("ViewPager_Position");
		ViewPager_Background_ID = args.getString("ViewPager_Background_ID");

	}

	/**
	 * Carries the pager, position and background ids from the constructor; the remaining inputs
	 * are read from the fragment's fields when doInBackground runs.
	 */
	private class Pintar_caratula extends AsyncTask<String, Void, View> {

		String id_page;
		String id_position;
		String id_background;

		public Pintar_caratula(String id, String id_position,String id_background) {
			this.id_page = id;
			this.id_position = id_position;
			this.id_background = id_background;

		}

		@Override
		protected void onPostExecute(final View result) {
			MenuManager.getMe().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// If the fragment was destroyed first, Layout_Principal is null and the
					// resulting exception is swallowed, so the built view is simply dropped.
					try {
						Layout_Principal.addView(result);
					} catch (Exception e) {
					}
				}
			});
		}

		@Override
		protected View doInBackground(String... args) {

			// Runs off the main thread, so the whole page view is built here and only attached in
			// onPostExecute; the execute arguments are not used.
			View v = UtilsElementInterfaces.LayoutSpeakerEvents(bBitmap_Mask,
					Imagen_ID, id_page, id_position,
					id_background, Category_Name, posicionmedia);
			return v;

		}

		@Override
		protected void onPreExecute() {
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,final ViewGroup container, final Bundle savedInstanceState) {

		Layout_Principal = new LinearLayout(getActivity());
		Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		Layout_Principal.setGravity(Gravity.CENTER);
		Layout_Principal.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Principal.setTag(ViewPager_Position);
		Log.d("VIEW_PAGER", "CREA ELEMENTO PAGE "+ ViewPager_Position);
		Layout_Principal.setBackgroundColor(Color.TRANSPARENT);

		// execute returns the task itself, which is kept in the shared Utils.arrAsyncTask list.
		Utils.arrAsyncTask.add(new Pintar_caratula(ViewPager_ID,ViewPager_Position, ViewPager_Background_ID).execute());

		return Layout_Principal;
	}

}
