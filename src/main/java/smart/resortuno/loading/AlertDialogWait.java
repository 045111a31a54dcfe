/*
 * Shows a full-screen wait popup as a DialogFragment. One of the init methods must store the
 * context and message before the fragment is shown. onCreateView then builds the view tree in
 * code, removes the title and makes the window transparent and full-size. The popup shows either
 * an animated GIF read from the app assets or an image that starts spinning once it is laid out,
 * with the message text below it. Building the view also sets the shared AlertWaiting flag to
 * true, and AlertWaiting reads that flag to refuse a second popup until its dismiss clears it.
 */
package smart.resortuno.loading;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.io.InputStream;

import smart.resortuno.R;
import smart.resortuno.alertas.Clase_Configuracion_Alertas_Loading_Text;
import smart.resortuno.gif.GifDecoderView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;

public class AlertDialogWait extends DialogFragment {
	
	/**
	 * Alias of this, used by onCreateView to dismiss the fragment when it has no context.
	 */
	private DialogFragment me = this;
	
	/**
	 * Set only through init; if it is still null at onCreateView, as when the system recreates the
	 * fragment without init being called again, the dialog dismisses itself.
	 */
	private Context context;
	private int rotation_tipo = 0;
	private int procedencia;
	private String message_wait;
    private View.OnClickListener okListener;
	
	/**
	 * isGiff true shows the GIF and false shows the spinning image; this must run before show so
	 * that onCreateView finds a context.
	 */
	public void init(Context context, String message_wait,boolean isGiff) {
        this.context = context;
        this.message_wait = message_wait;
        this.isGiff = isGiff;
    }	
	
	/**
	 * Leaves isGiff at its default false, so the popup uses the spinning image.
	 */
	public void init(Context context, String message_wait, int rotation_tipo, int procedencia) {
        this.context = context;
        this.rotation_tipo = rotation_tipo;
        this.procedencia = procedencia;
        this.message_wait = message_wait;
    }
    
    boolean isGiff = false;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = null;
        // Nothing can be inflated without a context, so the fragment closes itself and returns no
        // view on either branch.
        if (context == null) {
        	try {
        		me.dismiss();
    			return null;
    		}
    		catch (Exception e) {
    			e.printStackTrace();
    			return v;
    		}
        }
        else {
        	v = inflateMe(context);
            
        	// Must come before setContentView, because a window feature cannot be requested once
        	// content has been added.
        	getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			 
        	getDialog().setContentView(R.layout.alertas);

			// A ColorDrawable of 0 is fully transparent, so only the popup's own background shows;
			// MATCH_PARENT stretches the window over the whole screen.
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
			getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        	
        	initialize();
        }
         
        return v;
    }
    
    private void initialize() {
		
		// Returning false leaves the back key unconsumed; the press only sets the shared flag
		// again, and whether the dialog cancels depends on the setCancelable call in AlertWaiting.
		getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				Logger.debugSR1_Basic("MELIANEW","keyCodeback " + keyCode);
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					AlertWaiting.setWaitMostrado(true);
				}	
				return false;
			}
		});
  
		// Marks the popup as shown as soon as its view is built, so AlertWaiting.showAlertLoading
		// refuses new popups until dismissAlertLoading clears the flag.
		AlertWaiting.setWaitMostrado(true);
		Logger.debugSR1_Basic("MELIANEW","habilita qr dialog boolean");
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	 try {
	        super.onActivityCreated(savedInstanceState);
	        // The zoom animation style is applied after super has set up the dialog; any
	        // exception, such as a missing dialog, is only printed and the popup still opens.
	        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimationZoom;
    	 }
    	 catch (Exception e) {
 			e.printStackTrace();
 		 }	
    }
    
    private View inflateMe(Context context) {
    	
    	// Outer layer sized to the screen; its empty click listener makes it clickable, so touches
    	// stop here instead of reaching the views behind it.
    	RelativeLayout LayoutFull_r = new RelativeLayout(context);
		LayoutFull_r.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context)));
		LayoutFull_r.setGravity(Gravity.CENTER);
		LayoutFull_r.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // Consume clicks so they don't pass through
			}
		});
		
		LinearLayout LayoutFull = new LinearLayout(context);
		LayoutFull.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context)));
		LayoutFull.setGravity(Gravity.CENTER);
		LayoutFull_r.addView(LayoutFull);
		
    	// Fills its parent and carries the popup background; the icon box and the text are stacked
    	// vertically inside it.
    	LinearLayout LayoutPopup = new LinearLayout(context);
		LayoutPopup.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		LayoutPopup.setBackgroundResource(R.drawable.cuadro_meetme5);
		LayoutPopup.setOrientation(LinearLayout.VERTICAL);
		LayoutPopup.setGravity(Gravity.CENTER);
    	LayoutFull.addView(LayoutPopup);
		LayoutPopup.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // Consume clicks so they don't pass through
			}
		});
    	
    	LinearLayout layout = new LinearLayout(context);
    	
    	// Square box 17% of the screen width on each side, e.g. 0.17 × 1080 = 183.6, truncated to
    	// 183 px.
    	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(getActivity()) * 0.17),(int)(Utils.getWidthDevice(getActivity()) * 0.17));
    	layout.setOrientation(LinearLayout.HORIZONTAL);
	    layout.setGravity(Gravity.CENTER);
	    layout.setLayoutParams(layoutParams);
        LayoutPopup.addView(layout);
        
        ImageView Update_Loading_final = null;
        
        if (isGiff) {
            InputStream inputStream = null;
            try {
                // If the asset cannot be opened, the trace is printed, inputStream stays null, and
                // that null is still passed to GifDecoderView.
                inputStream = context.getAssets().open("waves.gif");
            } catch (IOException e) {
                e.printStackTrace();
            }
            // GIF size is 40% of the width by 6% of the height, e.g. 432×115 px on a 1080×1920
            // screen after truncation.
            int width_Giff = (int)( Utils.getWidthDevice(context) * 0.40);
            int height_Giff = (int)( Utils.getHeightDevice(context) * 0.06);

                GifDecoderView view1 = new GifDecoderView(context, inputStream);
    			LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(width_Giff,height_Giff);
    			view1.setLayoutParams(imageParams);
    			layout.addView(view1);
    		 
	 
		} else {
         Update_Loading_final = new ImageView(context);
			
			// Height is 20% of the screen width (216 px on a 1080 px wide screen), and
			// adjustViewBounds lets the width follow the image's aspect ratio.
			Update_Loading_final.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(int)(Utils.getWidthDevice(getActivity()) * 0.2)));
			Update_Loading_final.setAdjustViewBounds(true);
			layout.addView(Update_Loading_final);
			Update_Loading_final.setImageResource(R.drawable.white);
        }
	 
		TextView texto = new TextView(context);
		// Text box takes the full popup width and 20% of the screen height, e.g. 384 px on a 1920
		// px tall screen.
		texto.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(getActivity())* 0.2)));
		LayoutPopup.addView(texto);
	 
		Funciones_Utilidades.Pon_Atributos_texto_Full(message_wait,context,Clase_Configuracion_Alertas_Loading_Text.getKey_Font_Titulo(),texto,4,Gravity.CENTER,0,0,0,0);
		texto.setTextColor(Config_Static_COLOR.LOADING_COLOR_TEXT);

        if (!isGiff) {
            if (Update_Loading_final != null) {
                final ImageView finalUpdate_Loading_final = Update_Loading_final;
                Update_Loading_final.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @SuppressWarnings("deprecation")
                            @Override
                            public void onGlobalLayout() {
                                // The listener fires on every layout pass, so the animation waits
                                // until the image has a real width, then removes the listener so
                                // that it starts only once.
                                if (finalUpdate_Loading_final.getMeasuredWidth() > 0) {
                                    // removeOnGlobalLayoutListener exists only from API 16 (Jelly
                                    // Bean), so older devices use the older method name.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                        finalUpdate_Loading_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    } else {
                                        finalUpdate_Loading_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    }

                                    ((FragmentActivity) context).runOnUiThread(new Runnable() {
                                        // Posted through the context cast to FragmentActivity, so
                                        // the context given to init must be one.
                                        public void run() {
                                            // ROTACION DEL CIRC LOGO
                                            Log.d("ROTACION", "ROTANDO");

                                            // Turns from 0 to 360 degrees around the image centre
                                            // (0.5, 0.5 relative to itself), at a steady speed and
                                            // without end: one turn per 3000 ms, or 120 degrees a
                                            // second.
                                            RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                            anim.setInterpolator(new LinearInterpolator());
                                            anim.setRepeatCount(Animation.INFINITE);
                                            anim.setDuration(3000);

                                            // Start animating the image
                                            finalUpdate_Loading_final.startAnimation(anim);
                                        }
                                    });

                                }
                            }
                        });

            }
        } 
		 
			 
 	
		// Only the outer layer is returned, and onCreateView hands it back as the fragment's view.
		return LayoutFull_r;
	}
     
    /**
     * Ratio of display width to bitmap width, e.g. 1080 / 540 = 2.0; the context must be an
     * Activity for the cast to hold.
     */
    private float getBitmapScalingFactor(Bitmap bm) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        int width = display.getWidth();

        return (float) width / bm.getWidth();
    }
    
    /**
     * Multiplies both sides by the factor and truncates, e.g. 540×300 at 2.0 gives 1080×600, with
     * filtering turned on; a factor small enough to truncate a side to 0 makes createScaledBitmap
     * throw.
     */
    public static Bitmap ScaleBitmap(Bitmap bitmap, float scale_factor) {
        	int height = (int) (bitmap.getHeight()*scale_factor);
        	
        int width = (int) (bitmap.getWidth()*scale_factor);
        
      
        return Bitmap.createScaledBitmap(bitmap,width, height, true);
        
	}
}
