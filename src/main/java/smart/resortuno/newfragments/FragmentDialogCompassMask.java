/*
 * A one-time full-screen overlay that points the user at the compass: a caption near the bottom
 * and an arrow image on the right, laid over a window whose background is the drawable handed in
 * through setDragable. setContext must be called before show, because show reads the "CompassMask"
 * preferences through that context and onCreateView builds every view with it. show displays the
 * dialog only when the preference "hasBeenShown" is false and the current internal view is 156.
 * Any tap on the overlay dismisses it, and onDismiss then records "hasBeenShown" so later show
 * calls skip it.
 */
package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Utils;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.templates.TemplateType;

public class FragmentDialogCompassMask extends DialogFragment implements View.OnClickListener{
	
	private LinearLayout layoutFondo;
	private Context context;
	private View view;
	/**
	 * Static, so it is shared by every instance; it is set to true once the overlay content has
	 * been built and is not reset to false anywhere in this class, and onDismiss uses it to decide
	 * whether to persist the shown flag.
	 */
	public static boolean dialog_visible=false;
	/**
	 * Becomes the window background in onCreateView; it stays null if setDragable was never
	 * called.
	 */
	public Drawable drawable;


	public FragmentDialogCompassMask() {

	}

	public void setContext(Context act){
		this.context = act;
	}
	public void setDragable(Drawable back){
		this.drawable = back;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// With no context the dialog dismisses itself and returns no view; if dismiss throws, the
		// catch falls through and returns whatever the view field already holds.
		if(context == null) {
			try {
				this.dismiss();
				return null;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}

		view = inflateMe(context);
		loadViewChatHelp();

		getDialog().getWindow().requestFeature(STYLE_NO_TITLE);

		getDialog().getWindow().setBackgroundDrawable(drawable);
		// A zero dim amount leaves the activity behind undarkened, so any shading comes only from
		// the background drawable.
		getDialog().getWindow().setDimAmount(0.0f);

		getDialog().getWindow().setLayout(Utils.getWidthDevice(context), Utils.getHeightDevice(context));

		return view;
	}


	/**
	 * Generates a full-screen drawable of the given colour with a transparent circle near the top right
	 * @param aBackgroundColor
	 * @return Bitmap drawable
	 */
	private Drawable generateBackgroundDrawable(final int aBackgroundColor) {
		// Example on a 1080x1920 screen: mask_x=972, mask_y=96, radio=67, radio_Final=4489. Pixel
		// (1000,100) gives 28²+4²=800, which is at most 4489, so it becomes transparent. Every
		// pixel outside the 135x135 box gets the colour without computing a distance.
		final int width = Utils.getWidthDevice(context);
		final int height = Utils.getHeightDevice(context);

		//Factors for the circle, proportional to any device
		int mask_x = (int) (width*0.9f);
		int mask_y = (int) (height*0.05f);
		int radio = (int) (height*0.035f);
		//Just square
		int radio_Final = radio*radio;

		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		for(int dx=0;dx<width;dx++){

			for(int dy=0;dy<height;dy++){

				//Inside the square around the circle
				if(dx>=mask_x-radio && dx<=mask_x+radio && dy>=mask_y-radio && dy<=mask_y+radio){

					// Comparing squared distance with the squared radius avoids a square root.
					int distance = (dx-mask_x)*(dx-mask_x)+(dy-mask_y)*(dy-mask_y);

					if(distance<=radio_Final){

						bmp.setPixel(dx, dy, Color.TRANSPARENT);
					}else{
						bmp.setPixel(dx, dy, aBackgroundColor);
					}
				}else{
					bmp.setPixel(dx, dy, aBackgroundColor);
				}
			}
		}

		return new BitmapDrawable(context.getResources(), bmp);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Releases the drawables of the tree built in inflateMe, then drops the references so they
		// can be collected.
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		layoutFondo=null;
		view=null;
		System.gc();

	}


	// METODOS
	private View inflateMe(Context context) {
		// Kept in layoutFondo so that the runnable in loadViewChatHelp can add the overlay content
		// to this root.
		layoutFondo = new LinearLayout(context);
		LinearLayout.LayoutParams layoutP = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
		layoutFondo.setOrientation(LinearLayout.VERTICAL);
		layoutFondo.setLayoutParams(layoutP);
		return layoutFondo;
	}


	public void loadViewChatHelp(){

		// The context is cast to Activity to post the work to the UI thread; if the cast or any
		// step fails, the empty catch leaves the root empty and dialog_visible unchanged.
		try {

			((Activity) context).runOnUiThread(new Runnable() {

				@SuppressWarnings("deprecation")
				public void run() {
					dialog_visible=true;

					RelativeLayout contenedor = new RelativeLayout(context);
					RelativeLayout.LayoutParams paramsContenedor = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
					contenedor.setLayoutParams(paramsContenedor);

					TextView text = new TextView(context);
					CacheImageView arrow = new CacheImageView(context);
					CacheImageView arrow_Left = new CacheImageView(context);

					String mText = Funciones_Utilidades.Obtener_String_Key(context, "HERE_YOU_CAN_USE_COMPASS");
					int IMAGEN_COMPASS_REF_ID = Funciones_Utilidades.GetIDForKey("NORMAN_FRONT_EXPLANATION_ARROW_IMAGE");
					arrow.setImageById_Mode(context, String.valueOf(IMAGEN_COMPASS_REF_ID), Utils.getTamanioImageDownload(4,context), (int)(Utils.getWidthDevice(context)*0.07), (int)(Utils.getWidthDevice(context)*0.07), 0, true, 3, 3, 0, 1, 0,false);
					text.setText(mText);


					// Margins are tenths of the screen. On 1080x1920, marginHeight=192 puts the
					// text and arrow tops at 192*8.7≈1670 px, near the bottom, and
					// marginTextWidth=120 gives a left text margin of 57 px.
					int marginHeight = Utils.getHeightDevice(context)/10;
					int marginWidth = Utils.getWidthDevice(context)/10;
					int marginTextWidth = Utils.getWidthDevice(context)/9;

					RelativeLayout.LayoutParams paramsTexto = new RelativeLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.75),RelativeLayout.LayoutParams.WRAP_CONTENT);
					paramsTexto.addRule(RelativeLayout.CENTER_HORIZONTAL);
					paramsTexto.addRule(RelativeLayout.ALIGN_LEFT);

					paramsTexto.setMargins((int)(marginTextWidth*0.48), (int)(marginHeight*8.7f), marginTextWidth, 0);

					RelativeLayout.LayoutParams paramsImagenIzq = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
					// The arrow is aligned to the right edge with a right margin of 1.2 tenths of
					// the width, and shares the text's top margin.
					paramsImagenIzq.setMargins(0, (int)(marginHeight*8.7f), (int)(marginWidth*1.2), 0);
					paramsImagenIzq.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

					text.setLayoutParams(paramsTexto);
					arrow.setLayoutParams(paramsImagenIzq);

					Funciones_Utilidades.Pon_Atributos_texto(context, "NORMAN_FRONT_EXPLANATION_TEXT_FONT", text,4, Gravity.CENTER);
					contenedor.addView(text);

					contenedor.addView(arrow);
					contenedor.addView(arrow_Left);
					layoutFondo.addView(contenedor);

					// The container and all three children close the dialog on tap, so a touch
					// anywhere on the overlay dismisses it.
					View[] click_botones = {contenedor,text,arrow,arrow_Left};
					for(View aux : click_botones){
						aux.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dismiss();
							}
						});
					}

				}
			});

		} catch (Exception e) {
		}
	}




	@Override
	public void show(FragmentManager manager, String tag) {

		SharedPreferences sp = context.getSharedPreferences("CompassMask", Context.MODE_PRIVATE);

		// When the dialog is skipped, dismiss is still called on the unshown fragment.
		if(!sp.getBoolean("hasBeenShown",false) && ManagerInterno.getCurrentView()==156) {

			super.show(manager, tag);

		}else{
			dismiss();
		}
	}




	@Override
	public void onDismiss(DialogInterface dialog) {

		//Desbloqueo el menu

		if(TemplateType.esMenuLateral()){
			Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
		}

		// The flag is written only if the content was actually built, so a dismiss before the
		// overlay appeared does not mark it as shown.
		if(dialog_visible){

			SharedPreferences sp = context.getSharedPreferences("CompassMask", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();

			editor.putBoolean("hasBeenShown", true);
			editor.apply();
		}

		super.onDismiss(dialog);

	}

	@Override
	public void onClick(View view) {

		dismiss();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

}
