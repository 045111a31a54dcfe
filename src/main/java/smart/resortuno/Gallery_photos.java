/*
 * Shows a swipeable full-screen gallery of images read from the local images database. onCreate
 * takes three extras: a JSON array of image ids, a name, and a 1-based position. It loads each
 * id's blob at 480x353 through TratamientoDeImagenes into the static byte list. ImageAdapter then
 * decodes those bytes one position at a time as the Gallery asks for views. The back key and the
 * close button both empty the shared list and finish with no transition. The list must be filled
 * before setAdapter, because the adapter reads it directly.
 */
package smart.resortuno;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import smart.resortuno.db.ImagesDbAdapter;

public class Gallery_photos extends Activity {

	Gallery g;
	ImagesDbAdapter db9;
	/**
	 * Static, so every instance of this activity and its adapter share one list. When any instance
	 * is destroyed, the list becomes null for all of them.
	 */
	private static ArrayList<byte[]> Imagenes_Bytes_gallery;
	
	/**
	 * Holds only the bitmap most recently decoded by getView. Earlier bitmaps stay referenced by
	 * their ImageViews.
	 */
	Bitmap imagen_selected;
	
	/**
	 * Defaults only; onCreate overwrites both before any image is fetched.
	 */
	int ancho = 480;
	int alto = 480;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Starts the fade on the gallery, then finishes at once. overridePendingTransition(0, 0)
		// suppresses the window animation.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			g.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out_short));
			Imagenes_Bytes_gallery = null;
			imagen_selected = null;
			System.gc(); 
			finish();
			overridePendingTransition(0, 0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		System.gc();		
	}

	@Override
	public void onPause() {
		super.onPause();
		System.gc();
	}
	 
	@Override
	public void onDestroy() {
		super.onDestroy(); 
		Imagenes_Bytes_gallery = null;
		imagen_selected = null;
		System.gc(); 
		System.gc();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pantalla_swipe_photos);
		Bundle extras = getIntent().getExtras();
		String images = extras.getString("images");
		String nombre = extras.getString("nombre");
		// The extra counts from 1 and Gallery counts from 0, so "posicion" 3 selects index 2.
		int posicion = extras.getInt("posicion") - 1;
		Log.i("posicion", posicion + " ");
		// Both branches set the same 480x353 size, which is passed to the database lookup.
		if (nombre.equals("Spa") || nombre.equals("Restaurants")) { 
			ancho = 480;
			alto = 353;
		} else {
			ancho = 480;
			alto = 353;
		}
		// Stays null if the string does not parse, so the loop is skipped and the adapter sees an
		// empty list.
		JSONArray images_id_json = null;
		try {
			images_id_json = new JSONArray(images);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		g = (Gallery) findViewById(R.id.gallery);
		
		// Set up your animation
		AnimationSet set = new AnimationSet(true);

		
		// Zooms the gallery from half size to full size around its centre over 600 ms.
		Animation animation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
		 
		  animation.setDuration(600);
		  animation.setStartOffset(0);
		  animation.setInterpolator(new AccelerateDecelerateInterpolator());
		set.addAnimation(animation);
	 
		g.clearAnimation();
		g.startAnimation(animation);	
		
		db9 = new ImagesDbAdapter(this);
		Imagenes_Bytes_gallery = new ArrayList<byte[]>();
		if (images_id_json != null) {
			// An id that fails to parse, or that finds no row, is skipped. List indices can then
			// drift from JSON order: ["5","x","7"] yields two entries, while posicion still counts
			// the JSON entries.
			for (int i = 0; i < images_id_json.length(); i++) {
				try { 
					TratamientoDeImagenes(
							Integer.parseInt(images_id_json.get(i).toString()),
							ancho, alto);
				} catch (NumberFormatException e) { 
					e.printStackTrace();
				} catch (JSONException e) { 
					e.printStackTrace();
				}
			}
		} 
		// setSelection only works once the adapter is attached, so it must come after setAdapter.
		g.setAdapter(new ImageAdapter(this));
		g.setSelection(posicion); 
		

		Button close_gallery = (Button) findViewById(R.id.back_button);
		close_gallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {  
				Imagenes_Bytes_gallery = null;
				imagen_selected = null;
				System.gc();
				finish();
				overridePendingTransition(0, 0);
				
			}
		});
	}
 
	
	/**
	 * Opens and closes the database on each call, once per id. Id 0 is skipped, and only a
	 * non-null blob read from the "imagen_blob" column is added to the list.
	 */
	public void TratamientoDeImagenes(int id_imagen, int ancho, int alto) {

		db9.open();
		if (id_imagen != 0) {

			Cursor cursor_images = db9.fetchImageByIdWidthHeight(id_imagen, ancho, alto);
			if (cursor_images.getCount() != 0) {

				byte[] b_imagenes = cursor_images.getBlob(
						cursor_images.getColumnIndex("imagen_blob"));

				if (b_imagenes != null) {
					Imagenes_Bytes_gallery.add(b_imagenes);
					System.gc();
				}
			}
			cursor_images.close();
		}
		db9.close();
	}

	public void pinta_imagenes_online(ImageView iv_selected_gallery) {
		
	}

	public class ImageAdapter extends BaseAdapter { 
		private Context mContext;

		public ImageAdapter(Context _context) { 
			mContext = _context;
		}

		/**
		 * Returns 1 when the list is null or empty, so the Gallery still asks for one placeholder
		 * view.
		 */
		public int getCount() { 
			if (Imagenes_Bytes_gallery != null && Imagenes_Bytes_gallery.size() != 0) {
				return Imagenes_Bytes_gallery.size();
			} else {
				return 1;
			}
		}

		public Object getItem(int position) { 
			return position;
			
		}

		public long getItemId(int position) { 
			return position;
		}

		/**
		 * Builds a new ImageView on every call and ignores convertView.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			try {
				final ImageView i = new ImageView(mContext);
				Log.i("imagenesgallerysize", Imagenes_Bytes_gallery.size() + "");
				// If the list was nulled by another instance, size() throws. The outer catch then
				// returns a bare ImageView.
				if (Imagenes_Bytes_gallery.size() == 0) {
					pinta_imagenes_online(i);
				} else {
					try {
						// decodeByteArray returns null for bytes it cannot decode. That case falls
						// through to pinta_imagenes_online.
						imagen_selected = BitmapFactory.decodeByteArray(Imagenes_Bytes_gallery.get(position),
								0, Imagenes_Bytes_gallery.get(position).length);
						if (imagen_selected != null) { 
							i.setImageBitmap(imagen_selected);
						} else {
							pinta_imagenes_online(i);
						}
					} catch (NullPointerException e) {
						pinta_imagenes_online(i);
						e.printStackTrace();
					}
				}

	

				// Each image fills the gallery cell, and FIT_CENTER keeps its aspect ratio.
				i.setLayoutParams(new Gallery.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
				i.setScaleType(ImageView.ScaleType.FIT_CENTER);
				return i;
			} catch (NullPointerException e) {
				return new ImageView(mContext);
			}
		}
	}
}
