/*
 * Supplies a list or grid with front-page item cells that are built in code, each a gray
 * LinearLayout holding a RelativeLayout that stacks a product image, a centered title and a touch
 * overlay. New cells keep their child views in a ViewHolder stored as the view's tag, and recycled
 * cells reuse that holder. Each call to getView then rebinds the image, title and click handler
 * for its position. Tapping a cell packs the item's type, id, service, module, showAction and
 * optional date and time into a JSONObject and passes it to
 * ItemTypeRedireccionamiento.Cargar_Ventana_Acction.
 */
package smart.resortuno.lobby;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.animation.Funciones_Lollipop;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.newfragments.ItemTypeRedireccionamiento;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.test.RecyclingImageView;
import smart.resortuno.views.Utils_componets_View;

public class ProductsAdapter extends BaseAdapter {

	// Declare Variables
	private Context context;
	/**
	 * Backing list, held by reference; positions index straight into it, and the click handler
	 * reads it again when tapped.
	 */
	private ArrayList<Item_FrontPage_Extend> ArrayList_Item_FrontPage;
	LayoutInflater inflater;
	private int tamanio;
	private int padding;

	public ProductsAdapter(Context context, ArrayList<Item_FrontPage_Extend> data)
	{
		this.context = context;
		this.ArrayList_Item_FrontPage = data;

		this.tamanio = this.tamanio;
		this.padding = this.padding;
	}

	/**
	 * Child views made once per cell, so a recycled cell is rebound without building or looking up
	 * views again.
	 */
	static class ViewHolder {
		RecyclingImageView imagen_item;

		LinearLayout layout;
		RelativeLayout Layout_Container_Imagen;
		LinearLayout Layout_Container_Imagen_Ripple;

		TextView view_text_titulo;
	}

	@Override
	public int getCount() {
		return ArrayList_Item_FrontPage.size();
	}

	@Override
	public Object getItem(int position) {
		return ArrayList_Item_FrontPage.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position; hasStableIds returning false tells the list not to rely on
		// ids across data changes.
		return position;
	}
	
	@Override
	public boolean hasStableIds() {
	    return false;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		// Thirty percent of device height, used as the title's width and image size; for example
		// 1920 px gives 576.
		final int img_heigt = (int) (Utils.getHeightDevice(parent.getContext()) * 0.3);
		ViewHolder viewHolder;
		// Only a null view builds a new cell; otherwise the holder saved with setTag is reused.
		if (view == null)
		{
			viewHolder = new ViewHolder();
			viewHolder.layout = new LinearLayout(context);
			viewHolder.layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			viewHolder.layout.setBackgroundColor(Color.GRAY);

			viewHolder.Layout_Container_Imagen = new RelativeLayout(context);
			LinearLayout.LayoutParams params_pad = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			viewHolder.Layout_Container_Imagen.setLayoutParams(params_pad);
			viewHolder.layout.addView(viewHolder.Layout_Container_Imagen);

			// 2
			viewHolder.imagen_item = new RecyclingImageView(context);
			LinearLayout.LayoutParams params_imagen = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			viewHolder.imagen_item.setLayoutParams(params_imagen);
			// RelativeLayout draws children in add order, so the image sits at the bottom, the
			// title above it and the ripple overlay on top.
			viewHolder.Layout_Container_Imagen.addView(viewHolder.imagen_item);

			// 3
			viewHolder.view_text_titulo = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(9, context, "", img_heigt, LayoutParams.WRAP_CONTENT, null, Color.WHITE, 1, 4, 3, 4, 13, "LOBBY_TOUCH_FRONT_PAGE_ITEM_BACKGROUND_TEXT_FONT", Gravity.CENTER, 4, false);
			viewHolder.Layout_Container_Imagen.addView(viewHolder.view_text_titulo);

			// 4
			viewHolder.Layout_Container_Imagen_Ripple = new LinearLayout(context);
			LinearLayout.LayoutParams params_img_ripple = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			viewHolder.Layout_Container_Imagen_Ripple.setLayoutParams(params_img_ripple);
			viewHolder.Layout_Container_Imagen.addView(viewHolder.Layout_Container_Imagen_Ripple);

			// The ripple drawable is set only on API 21 and up; older devices leave the overlay
			// without a background.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			{
				viewHolder.Layout_Container_Imagen_Ripple.setBackgroundResource(R.drawable.ripple);

			}
			// ripple animation on touch
			viewHolder.Layout_Container_Imagen_Ripple.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(final View v, final MotionEvent event) {

					Logger.debugSR1_Full("ANIMATION_VIEW", "ENTRANDO setOnTouchListener setOnTouchListener", "");

					MenuManager.getMe().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Funciones_Lollipop.forceRippleAnimation(v, event.getX(), event.getY());
						}
					});
					// Returning false leaves the touch unconsumed, so it passes on to the outer
					// layout, whose click listener handles the tap.
					return false;
				}

			});
			Funciones_Utilidades.Obtener_Image_Template(context, viewHolder.view_text_titulo, 4, "LOBBY_TOUCH_FRONT_PAGE_ITEM_BACKGROUND_TEXT_IMAGE", Utils.getTamanioImageDownload(1, context), img_heigt, img_heigt, 0, 0);

			Funciones_Lollipop.SetElevationView(viewHolder.view_text_titulo, 10);
			Funciones_Utilidades.Obtener_Image_Template_Plus(context, viewHolder.layout, 2, "LOBBY_FRONTPAGE_CONTAINER_ELEMENT_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), viewHolder.layout.getWidth(), viewHolder.layout.getHeight(), 0, 0, 5);

			view = viewHolder.layout;
			view.setTag(viewHolder);
		} else
		{
			viewHolder = (ViewHolder) view.getTag();
		}

		// Clears the previous bitmap so a recycled cell does not show the old item's image while
		// the new one loads.
		viewHolder.imagen_item.setImageBitmap(null);

		try
		{
			// ----------------------------------------------------------------------------------------------------
			// Imagenes
			// ----------------------------------------------------------------------------------------------------

			final ViewHolder holder = viewHolder;

			// Added on every bind, the listener removes itself on the first layout pass. It then
			// sets the title to 75% of the measured cell width, centered; a 400 px wide cell gives
			// a 300 px title.
			viewHolder.layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					holder.layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

					//SI ACABA DE CARGAR LOS VIEW CALCULAMOS

					int w = holder.layout.getMeasuredWidth();
					int h = holder.layout.getMeasuredHeight();

					RelativeLayout.LayoutParams params_boton = new RelativeLayout.LayoutParams((int) (w * 0.75), LayoutParams.WRAP_CONTENT);
					params_boton.addRule(RelativeLayout.CENTER_IN_PARENT);
					holder.view_text_titulo.setLayoutParams(params_boton);

				}
			});

			final int id_final_imagen = ArrayList_Item_FrontPage.get(position).getId_imagen();

			// Both 0 and -1 mean no image, so the default image is shown instead.
			if ((id_final_imagen != 0) && (id_final_imagen != -1))
			{
				// Posted to the MenuManager activity's UI thread, so the fetch and the CENTER_CROP
				// scale run after getView returns.
				MenuManager.getMe().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						String imagenURL = Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(id_final_imagen), MenuManager.getMe());
						MenuManager.mImageFetcher.loadImage(imagenURL, holder.imagen_item);
						holder.imagen_item.setScaleType(ImageView.ScaleType.CENTER_CROP);
					}
				});

			} else
			{
				UtilsImagen.EstablecerImagenDefault(1, viewHolder.imagen_item, context, 8, 2, 3, "");
			}

			holder.view_text_titulo.setText(ArrayList_Item_FrontPage.get(position).getTitulo());

			// The id is captured at bind time, while the other fields are read from the list by
			// position only when the click happens.
			final int itemid = ArrayList_Item_FrontPage.get(position).getItem_FrontPage().getItemId();

			holder.layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					JSONObject objetoEnviado = new JSONObject();

					try
					{
						objetoEnviado.put("itemtype", ArrayList_Item_FrontPage.get(position).getItem_FrontPage().getItemType());
						objetoEnviado.put("itemid", itemid);
						objetoEnviado.put("serviceid", ArrayList_Item_FrontPage.get(position).getItem_FrontPage().getserviceId());
						objetoEnviado.put("module", ArrayList_Item_FrontPage.get(position).getItem_FrontPage().getcmsModule());
						objetoEnviado.put("showAction", ArrayList_Item_FrontPage.get(position).getItem_FrontPage().getShowAction());




						String fecha = ArrayList_Item_FrontPage.get(position).getFecha();
						String hora = ArrayList_Item_FrontPage.get(position).getHora();

						// Time and date are added only when non-null, so the keys are absent
						// rather than null.
						if (hora != null)
						{
							objetoEnviado.put("hora", hora);
						}
						if (fecha != null)
						{
							objetoEnviado.put("fecha", fecha);
						}

						ItemTypeRedireccionamiento.Cargar_Ventana_Acction(context, null, objetoEnviado);


					} catch (JSONException e) {
						// JSON and other failures are only printed, and the tap then opens
						// nothing.
						e.printStackTrace();
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

		catch (Exception e)
		{
			// A binding error is only logged, and the view is still returned with whatever was
			// bound before the failure.
			Logger.debugSR1_Full("LOBBY_INICIO", "ERORR 22222_______ " + e.toString(), "");
		}

		return view;
	}
}
