/*
 * Shows a one-time, full-screen help overlay with white explanatory text and an arrow image near
 * the top right, and closes it on any tap. show opens the dialog only when the stored "shown" flag
 * is still unset and ManagerInterno reports view 85. onCreateView then starts the sendData poll,
 * which closes the overlay once the current view is no longer 85. onDismiss saves the flag once
 * loadViewChatHelp has run, so later show calls close it at once. setContext must be called before
 * show, because show, onCreateView and onDismiss all read context.
 */
package smart.resortuno.mask;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

public class FragmentEventExitMask extends DialogFragment implements View.OnClickListener{

	/**
	 * Set only through setContext. It must be an Activity, because loadViewChatHelp casts it to
	 * one to reach the UI thread.
	 */
	private Context context;
	private View view;
	private LinearLayout layoutFondo;
	Handler handler = new Handler();
	/**
	 * Set through setDragable and used as the dialog window's background in onCreateView.
	 */
	public Drawable drawable;
	public static final String sharedPrefsName = "EventExitMask";
	public static final String sharedPrefsKey = "eventExithasBeenShown";
	/**
	 * Static, so it is shared by every instance. It turns true inside loadViewChatHelp's UI
	 * runnable, and onDismiss reads it to decide whether to save the shown flag.
	 */
	public static boolean dialog_visible = false;

	public void setContext(Context context){
		this.context = context;
	}

	public void setDragable(Drawable drawable){
		this.drawable = drawable;
	}

	/**
	 * Builds the root layout, starts polling, adds the content and then sets up the window with no
	 * title, the given background, no dimming and the full device size. With no context it
	 * dismisses and returns null. Exceptions are swallowed, so a partly built or null view can be
	 * returned.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			if (context!=null) {
				try {
					view = inflateMe(context);

					try {
						// Posting, rather than running directly, makes the first view check happen
						// after onCreateView returns. From then on each run re-posts itself every
						// 500 ms.
						handler.post(sendData);
					} catch (Exception e) {
					}

					loadViewChatHelp();

				    // requestFeature has to come before the window gets content, which is why it
				    // runs here and not after the view is attached.
				    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				    getDialog().getWindow().setBackgroundDrawable(drawable);
				    getDialog().getWindow().setDimAmount(0);
					getDialog().getWindow().setLayout(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
				    
				} catch (Exception e) {

				}
			} else {
				try {
					dismiss();
					return null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return view;
		} catch (Exception e) {

		}
		return view;
	}

	/**
	 * Fills a full-screen bitmap with the given color but leaves a clear circle centred at 90% of
	 * the width and 5% of the height, with a radius of 3.5% of the height. For 1080x1920 the
	 * centre is (972, 96) and the radius is 67. Pixel (972, 96) is clear, while (972, 170) is
	 * colored because 74 is greater than 67.
	 */
	private Drawable generateBackgroundDrawable(int color) {
        int width = Utils.getWidthDevice(context);
        int height = Utils.getHeightDevice(context);

        int circleCenterX = (int)(width*0.9f);
        int circleCenterY = (int)(height*0.05f);
        int circleRadius = (int)(height*0.035f);

        int left = circleCenterX - circleRadius;
        int right = circleCenterX + circleRadius;
        int top = circleCenterY - circleRadius;
        int bottom = circleCenterY + circleRadius;
        // This holds the squared radius, so the distance test on squared offsets needs no square
        // root.
        int radius = circleRadius*circleRadius;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // Fill with the colour, leaving a transparent circular hole
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // The bounding-box test skips the distance maths for every pixel outside the
                // circle's square.
                if (x >= left && x <= right && y >= top && y <= bottom) {
                    int x_minus_center_squared = (x - circleCenterX);
                    x_minus_center_squared *= x_minus_center_squared;
                    int y_minus_center_squared = (y - circleCenterY);
                    y_minus_center_squared *= y_minus_center_squared;

                    if (x_minus_center_squared + y_minus_center_squared <= radius){
                        bitmap.setPixel(x, y, Color.TRANSPARENT);
                        continue;
                    }
                }
                bitmap.setPixel(x, y, color);
            } 
        }

        return(new BitmapDrawable(context.getResources(), bitmap));
    }


	// Keeps the mask open while the current view is 85, dismisses it otherwise
	private Runnable sendData = new Runnable(){
	   public void run(){
	   try {
		   // Clearing pending posts first keeps at most one queued run of sendData, so repeated
		   // posts never stack into parallel polls.
		   handler.removeCallbacks(sendData);

		   if(ManagerInterno.getCurrentView() == 85){
			   	handler.postDelayed(sendData, 500);
		   }else{
			   	dismiss();
		   }
		} catch (Exception e) {
			e.printStackTrace();
		}             
	   }
	};
	
	   
	/**
	 * Stopping the poll first means sendData cannot call dismiss after the fragment is destroyed.
	 * After that the view's drawables and the view references are released.
	 */
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(sendData);
		FuncionesMemory.nullViewDrawablesRecursive(this.view);
		FuncionesMemory.unbindDrawables(this.view);
		layoutFondo = null;
		view = null;
		System.gc();
	}
	
	
	/**
	 * The vertical, device-sized layout stored in layoutFondo is the parent that loadViewChatHelp
	 * later fills.
	 */
	private View inflateMe(Context context) {
		layoutFondo = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		layoutFondo.setOrientation(LinearLayout.VERTICAL);
		layoutFondo.setLayoutParams(params);
		
		return layoutFondo;
	}	
	
	/**
	 * Runs through the Activity's UI thread, so a context that is not an Activity throws and the
	 * catch leaves the overlay empty. The text is centred horizontally, the arrow is aligned to
	 * the right, and an image with no layout params is added as a third child.
	 */
	public void loadViewChatHelp() {
		try {
			((Activity)context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dialog_visible = true;
					RelativeLayout conteiner = new RelativeLayout(context);
					RelativeLayout.LayoutParams	conteinerParam = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
					conteiner.setLayoutParams(conteinerParam);
					
					TextView text = new TextView(context);
					CacheImageView arrow = new CacheImageView(context);
					CacheImageView borders = new CacheImageView(context);
					
					String texto = Funciones_Utilidades.Obtener_String_Key(context, "HERE_YOU_WILL_BE_ABLE_TO_LOGOUT_CONGRESS");

					String imageId = String.valueOf(Funciones_Utilidades.GetIDForKey("NORMAN_FRONT_EXPLANATION_ARROW_IMAGE"));
					// The arrow is a square, 7% of the device width on each side. For a width of
					// 1080 that is 75 px.
					arrow.setImageById_Mode(context, imageId, Utils.getTamanioImageDownload(1, context), (int)(Utils.getWidthDevice(context)*0.07), (int)(Utils.getWidthDevice(context)*0.07), Color.TRANSPARENT, true, 3, 3, Color.TRANSPARENT, 1, Color.TRANSPARENT, true);
					
					Funciones_Utilidades.Pon_Atributos_texto(context, "NORMAN_FRONT_EXPLANATION_TEXT_FONT", text, 4, Gravity.CENTER);
					text.setText(texto);
					text.setTextColor(Color.WHITE);
					
					// For 1080x1920 the margins are: top 192, right 108, and 120 on each side for
					// the text. The text's top margin is 192 × 1.6 = 307, which places it below
					// the arrow's 192.
					int marginFromTop = Utils.getHeightDevice(context) / 10;
					Utils.getHeightDevice(context);
					int marginFromRight = Utils.getWidthDevice(context) / 10; 
					int marginLaterales = Utils.getWidthDevice(context) / 9; 
					
					RelativeLayout.LayoutParams padreParam = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					padreParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
					text.setGravity(Gravity.CENTER_HORIZONTAL);
					
					padreParam.setMargins(marginLaterales, (int) (marginFromTop*1.6F), marginLaterales, 0);
					
					RelativeLayout.LayoutParams arrowParam = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					arrowParam.setMargins(0, marginFromTop, marginFromRight, 0);
					arrowParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
					
					text.setLayoutParams(padreParam);
					arrow.setLayoutParams(arrowParam);
					
					conteiner.addView(text);
					conteiner.addView(arrow);
					conteiner.addView(borders);
					
					layoutFondo.addView(conteiner);
					
					View[] views = new View[]{conteiner, text, arrow, borders};
					
					// The container and each child get the same dismissing listener, so a tap
					// anywhere on the overlay closes it.
					for (int i = 0; i < views.length; i++) {
						views[i].setOnClickListener(new View.OnClickListener() {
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

	/**
	 * Calls super.show only when the saved flag is false and the current view is 85; otherwise it
	 * dismisses. A null context throws inside the try, and nothing is shown.
	 */
	public void show(FragmentManager manager, String tag) {
		try {
			SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
			if(!sharedPreferences.getBoolean(sharedPrefsKey, false) && 85 == ManagerInterno.getCurrentView()) {
				super.show(manager, tag);
			} else {
				dismiss();
			}
		} catch (Exception e) {

		}
	}
	
	/**
	 * With the side-menu template, this sets the drawer's touch mode to 1. The flag is written
	 * with apply, which saves it in the background. super.onDismiss runs even if this block
	 * throws.
	 */
	public void onDismiss(final DialogInterface dialog) {
		try {
			if(TemplateType.esMenuLateral())
				Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
			if (dialog_visible) {
				SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putBoolean(sharedPrefsKey, true);
				editor.apply();
			}
		} catch (Exception e) {

		}
		super.onDismiss(dialog);
	}


	@Override
	public void onClick(View view) {
		dismiss();
	}

	public void onActivityCreated(Bundle savedInstanceState){ 
	     super.onActivityCreated(savedInstanceState);
	}
}
