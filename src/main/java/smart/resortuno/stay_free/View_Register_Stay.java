/*
 * Builds, in code, the Android views for registering a stay. These are a full-screen wrapper that
 * stops touches from reaching what lies behind it, a scrollable host for the login component, and
 * reusable widgets: an underlined text field, a check-in date tile, and a nights counter with
 * minus and plus buttons. Every size is a fraction of the device width or height taken from Utils,
 * so the layout scales with the screen. Widgets receive ids from the caller. The counter buttons
 * use that id to find the number TextView through the Activity, so the id must be unique on screen
 * and the context must be an Activity.
 */
package smart.resortuno.stay_free;

import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import smart.resortuno.bookings.Class_Login_Booking;
import smart.resortuno.bookings.ViewLoginUser;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.views.Utils_componets_View;

public class View_Register_Stay {

	/**
	 * Sizes the given layout to the full screen, stacks it vertically from the top, and nests it
	 * as the only child of a new centered wrapper of the same size. The wrapper is what gets
	 * returned, so that is the view the caller has to attach. The given layout must not already
	 * have a parent, or addView throws.
	 */
	public static View Cargar_Template_Register_Stay(final Context context, final LinearLayout layout) {//Cargamos la View de Login de los Stays
         
         final LinearLayout layout0=new LinearLayout(context);//La creamos 

         layout0.setGravity(Gravity.CENTER);

         layout0.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context)));//Width and height

         // A click listener that does nothing still makes the view clickable, so it consumes taps
         // instead of letting them fall through to views underneath.
         layout0.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {}});//We block to see the back

         
         LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));

         layout.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);

         layout.setOrientation(LinearLayout.VERTICAL);

         layout.setLayoutParams(params1);//Asignamos parametros de layout  width y height

         // The same no-op listener on the inner layout covers the area it draws, with its
         // background colour on top.
         layout.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {}});//We block to see the back

         layout.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);//Le ponemos el background

         layout0.addView(layout);
         
         return layout0;

	}

	
	/**
	 * Fills the layout with a ScrollView, then a vertical container, then an inner container
	 * holding the login component built by ViewLoginUser, in that nesting order.
	 */
	public static void Cargar_Info_Register_Stay(final Context context, final LinearLayout layout, final NetworkInterface nI, 
																		 final Response_Alert Response,final int actual_view,final Class_Login_Booking classBookin) {
		// A fresh id from Utils.getNumberId is handed to the login component.
		final int ID=Utils.getNumberId();

			 final ScrollView scrollVertical1 = new ScrollView(context);//ScrollView vertical

             scrollVertical1.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
          
             layout.addView(scrollVertical1);//add scroll to general layout

             // The width is fixed at the device width and the height wraps its content, so
             // anything taller than the screen scrolls inside scrollVertical1.
             final LinearLayout layoutVertical1 = (LinearLayout) Utils_componets_View.getView(0, context, Utils.getWidthDevice(context), ViewGroup.LayoutParams.WRAP_CONTENT);
          
             scrollVertical1.addView(layoutVertical1);

             
             final LinearLayout template_login_register = (LinearLayout) Utils_componets_View.getView(0, context, Utils.getWidthDevice(context), ViewGroup.LayoutParams.WRAP_CONTENT);
             
             layoutVertical1.addView(template_login_register);


             // getId_content_layout from the booking object is passed for both of the last two
             // arguments.
             template_login_register.addView(ViewLoginUser.getViewLoginComponent(context, classBookin, ID,classBookin.getId_content_layout(),classBookin.getId_content_layout()));//Cargamos el componente entero
             
	}
	


	/**
	 * Returns an underlined single-line field. An outer LinearLayout, with a top offset of 1% of
	 * screen height (20 px on a 2000 px tall screen), holds a RelativeLayout. That RelativeLayout
	 * stacks a 1 px line pinned to its bottom under a second RelativeLayout, which holds the
	 * EditText. The EditText has a transparent background, so the line is the only visible border.
	 * It gets the given ID, text and hint.
	 */
	public static View getEditComponent(Context context, int ID,	String Hint, int w, int h, String text) {

		       
               // The casts rely on type 0 of getView_Margen producing a LinearLayout and type 1 a
               // RelativeLayout.
               final LinearLayout linearLayoutLinea = (LinearLayout) Utils_componets_View.getView_Margen(0, context, w, h, 0, ((int)(Utils.getHeightDevice(context)*0.01)), 0, 0);

               RelativeLayout relativeLayout1 = (RelativeLayout) Utils_componets_View.getView_Margen(1, context, w, h, 0, 0, 0, 0);//Centramos general EditText

               linearLayoutLinea.addView(relativeLayout1);//Meemos Relative Layout
               
               //////////// Ponemos la linea gris
               
               LinearLayout linearLayoutLinea1 = (LinearLayout) Utils_componets_View.getView_Margen(0, context, w, 1, 0, 0, 0, 0);//Linear Layout Linea Gris
               
               relativeLayout1.addView(linearLayoutLinea1);//Metemos
               
               // This cast works only because the line was added first: RelativeLayout.addView
               // replaces foreign layout params with RelativeLayout.LayoutParams. Fetching them
               // before the addView would fail.
               RelativeLayout.LayoutParams RelativeLayoutParams = (RelativeLayout.LayoutParams)linearLayoutLinea1.getLayoutParams();
               
               RelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//Lineas
               RelativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);//Lineas
               // Setting the params again makes the bottom and centre rules take effect on the
               // next layout pass.
               linearLayoutLinea1.setLayoutParams(RelativeLayoutParams);

 
              //////////// FIN de Linea
              

               linearLayoutLinea1.setBackgroundColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_LINE_SEPARATION);
               
               // This layer is added after the line, so the EditText draws above it. Its bottom
               // gravity keeps the text resting on the line.
               RelativeLayout relativeLayout2 = (RelativeLayout) Utils_componets_View.getView_Margen(1, context, w, h,  0, 0, 0, 0);//Centramos general EditText
               relativeLayout2.setGravity(Gravity.BOTTOM);
               
              
               
               relativeLayout1.addView(relativeLayout2);//Meemos Relative Layout

               EditText edit1 = new EditText(context);
         
               LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w,h);

               params.setMargins(0, 0, 0, 0);

               edit1.setGravity(Gravity.BOTTOM|Gravity.LEFT);

               edit1.setLayoutParams(params);

               edit1.setTextColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_EDIT_TEXT_NAME);

               edit1.setHint(Hint);

               edit1.setSingleLine();

               edit1.setText(text);

               edit1.setId(ID);

               edit1.setBackgroundColor(Color.TRANSPARENT);
               
               
               // The text size comes from the project's relative-size helper with a base value of
               // 12, so it follows the screen size rather than a fixed sp.
               edit1.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 12));
               
               
               relativeLayout2.addView(edit1);

		
		return linearLayoutLinea;
	}


	  /**
	   * Builds a date tile showing today's day number and month from UtilsDates, not any passed
	   * value, above a label holding text. A tap anywhere on the tile calls
	   * Funciones_Login_Stay.pulsa_fecha with the two picker identifiers and true.
	   */
	  public static View getViewDate(Context context, int w, int h,int margen, String text, int margenLeft,int id_day,int id_mes,String Identificador_Action_Picker_Date_checkIn,int Identificador_View_Picker_Date_checkIn){
	        
	     
		  // Example heights with h=300 on a 2000 px tall screen: MargenHeight is 16,
		  // StandardHeight is 284, HeightDesplegable is (int)198.8 = 198, and
		  // HeightTextDesplegable is (int)118.8 = 118. The label below then gets 284-198 = 86 px.
		  int StandardHeight=h-(int)(Utils.getHeightDevice(context)*0.008);
		  int MargenHeight=(int)(Utils.getHeightDevice(context)*0.008);
		  int HeightDesplegable=(int)(StandardHeight*0.7D);//Le vamos quitando
		  int HeightTextDesplegable=(int)(HeightDesplegable*0.6D);//Le vamos quitando
		  
		  
	        LinearLayout linear=(LinearLayout) Utils_componets_View.getView_Margen(0, context, w, h,0, margenLeft, margen, 0);
	        LinearLayout linearContent=(LinearLayout) Utils_componets_View.getView_Margen(8, context, w, HeightDesplegable,0,0, 0, MargenHeight);
	        
	        // The row splits w as 38% calendar image, 40% day number and 22% month, which adds up
	        // to the whole width.
	        linearContent.setGravity(Gravity.CENTER_VERTICAL);
	        
	        linear.addView(linearContent);
	        //Aqui centramos el contenido
	        
	        linear.addView(getTextButton(context, w, StandardHeight-(HeightDesplegable), text));
	        
	        
	        ImageView image=new ImageView(context);
	        
	        // The image is 80% of the row height, with a top margin of 5% of it, so it sits inside
	        // the row.
	        LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams((int)(w*0.38D), ((int)(HeightDesplegable*0.8D)));
	        
	        paramsImage.setMargins(0, ((int)(HeightDesplegable*0.05D)), 0, 0);//Si o si tiene margen
	        
	        image.setLayoutParams(paramsImage);
	        
	        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
	        
	        image.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_CALENDARIO_ENTRADA);//Ponemos calendario imagen
	        
	        linearContent.addView(image);
	        
	        
	        //Numero del dia
	        
	        linearContent.addView(getText(context, (int)(w*0.4D), (int)(HeightDesplegable*0.9D), UtilsDates.getDate_Day_Actual(),  ((int)(HeightDesplegable*0.05D)), 34, id_day));
		  
	        
	        //Letra del mes
	        
	        TextView mesTextView = new TextView(context);
	         
	        // The month label is 60% of the row height and has a bottom margin of 20% of the row,
	        // which lifts it toward the middle. It is single-line and ellipsized so a long month
	        // name cannot widen the row.
	        LinearLayout.LayoutParams paramsText = new LinearLayout.LayoutParams((int)(w*0.22D),  HeightTextDesplegable);

	        paramsText.setMargins(0,0,0,((int)(HeightDesplegable*0.2D)));

	        mesTextView.setGravity(Gravity.CENTER_VERTICAL);

	        mesTextView.setLayoutParams(paramsText);

	        mesTextView.setTextColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_NUMBER_NIGHT);

	        mesTextView.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 12));//Obtenemos el tamaño del texto

	        mesTextView.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));

	        mesTextView.setText(UtilsDates.getDate_Mes_Actual());

	        mesTextView.setSingleLine();

	        mesTextView.setId(id_mes);
	        
	        mesTextView.setEllipsize(TextUtils.TruncateAt.END);
	        
	        linearContent.addView(mesTextView);  // aqui cargamos el mes actual
	        
	        
	        // The listener is on the outer tile rather than the image or the texts, so the whole
	        // tile is the touch target.
	        linear.setOnClickListener(new View.OnClickListener() {

	            @Override
	            public void onClick(View v) {
	            	
	            	Funciones_Login_Stay.pulsa_fecha(context, Identificador_Action_Picker_Date_checkIn,Identificador_View_Picker_Date_checkIn, true);

	            }

	         });

	        return linear;
	        
	        
	    }
	  
	  
	  /**
	   * Builds a nights counter: a minus button, a number starting at "1", a plus button, and a
	   * label under them. Example with h=300 on a 2000 px tall screen: StandardHeight is 284,
	   * MargenSuperior is (int)17.04 = 17, HeightMinusMas is (int)181.76 = 181, and each square
	   * button is (int)144.8 = 144. The label gets 284-(181+17) = 86 px.
	   */
	  public static View getViewNight(Context context, int w, int h,int margen, String text, int margenLeft,int id_Night_number,int id_minus,int id_plus){
	        
	     
		  int StandardHeight=h-(int)(Utils.getHeightDevice(context)*0.008);
		  int MargenHeight=(int)(Utils.getHeightDevice(context)*0.008);
		  int MargenSuperior=(int)(StandardHeight*0.06D);//*Desde arriba obtenmos el margen superior
		  int HeightMinusMas=(int)(StandardHeight*0.64D);//* Lo de menos y mas
		  int height_minmas=(int)(HeightMinusMas*0.8D);
		  
		  LinearLayout linear=(LinearLayout) Utils_componets_View.getView_Margen(0, context, w, h,margen, margenLeft, 0, 0);
	      LinearLayout linearContent=(LinearLayout) Utils_componets_View.getView_Margen(8, context, w, HeightMinusMas,0,0, 0, MargenHeight+MargenSuperior);
	        
	        linearContent.setGravity(Gravity.BOTTOM|Gravity.CENTER_VERTICAL);
	        
	        linear.addView(linearContent);
	        //Aqui centramos el contenido
	        
	        //Menos
	        linearContent.addView(getButtonMasoMenos(context, height_minmas, height_minmas, Config_Static_IMAGES.VIEW_REGISTER_STAY_CAJA_MENOS, id_Night_number, id_minus, -1));
	        


	        // Giving the number w minus two button widths makes the three items fill w exactly.
	        // Its id is the one both buttons use to find and update it.
	        linearContent.addView(getText(context, w-(height_minmas*2), height_minmas,   "1", 0, 26, id_Night_number));
	        
	        
	        //aqui ponemos mas
	        linearContent.addView(getButtonMasoMenos(context, height_minmas, height_minmas, Config_Static_IMAGES.VIEW_REGISTER_STAY_CAJA_MAS, id_Night_number, id_plus, 0));
	        
	        
	        
	        
	        //aqui ponemos noches
	        linear.addView(getTextButton(context, w, StandardHeight-(HeightMinusMas+MargenSuperior+0), text));
	        
	        return linear;
	        
	        
	    }
	/**
	 * Returns a centered single-line TextView with the shared label colour, background and font.
	 * It sets no id and no listener. Text that is too long is cut with an ellipsis.
	 */
	public static View getTextButton(final Context context,final int W1,final int H1,final String TEXTO1){
	        
	        TextView mesTextView = new TextView(context);
	         
	        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(W1,H1);

	        params1.setMargins(0,0, 0, 0);

	        mesTextView.setGravity(Gravity.CENTER);

	        mesTextView.setLayoutParams(params1);

	        mesTextView.setTextColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_TEXT_ENTRADA_NOCHES);

	        mesTextView.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 12));

	        mesTextView.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));

	        mesTextView.setBackgroundColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_TEXT_BACKGROUND_NOCHES_ENTRADA_TEXT);

	        mesTextView.setText(TEXTO1);

	        mesTextView.setSingleLine();
	        
	        mesTextView.setEllipsize(TextUtils.TruncateAt.END);

	        
	        
	        return mesTextView;
	        
	    }
	  
	  /**
	   * Returns a square image button that changes the nights counter. menos_mas == -1 decrements.
	   * Any other value increments, and getViewNight passes 0 for plus.
	   */
	  public static View getButtonMasoMenos(final Context context,final int W1,final int H1,int id_image,  final int id_number_night,final int boton,final int menos_mas){
	        
	        ImageView image=new ImageView(context);
	        
	        LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams(W1, H1);
	        image.setLayoutParams(paramsImage);
	        // Setting margins after setLayoutParams still applies, because the same params object
	        // is changed before any layout happens.
	        paramsImage.setMargins(0, 0, 0, 0);
	        
	        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
	        
	        image.setImageResource(id_image);
	        
	        image.setId(boton);
	        
	        image.setOnClickListener(new View.OnClickListener() {
	        	
	            @Override
	            public void onClick(View v) {

	                try {
	                    // The counter is found through the Activity by id on every tap, so it
	                    // always reflects the current text. A context that is not an Activity, a
	                    // missing view or non-numeric text throws, and the catch below logs it.
	                    int Number = Integer.valueOf(((TextView)  ((Activity) (context)).findViewById(id_number_night)).getText().toString());
	                    if(menos_mas==-1){//Menos
	                    	  
	                    	  // Decrementing only from 2 or more keeps the count at 1 or above, so
	                    	  // "1" stays 1.
	                    	  if(Number>=2)
	                    		  ((TextView)((Activity)(context)).findViewById(id_number_night)).setText(String.valueOf(Number-1));
	                    	
	                    }else{
	                    	
	                    	// Incrementing only below 14 caps the count at 14, so "13" becomes
	                    	// "14" and "14" stays 14.
	                    	if(Number<14)
	                    		((TextView)((Activity)(context)).findViewById(id_number_night)).setText(String.valueOf(Number+1));
	                    	
	                    	
	                    }

	                } catch (Exception e) {

	                    Logger.debugSR1_Full("LOGIN___", "error de boton: "+e, "");

	                }

	            }
	        });
	        
	        
	        return image;
	        
	        
	    }
	  
	/**
	 * Returns a centered single-line TextView with the given id. sizetext goes through the
	 * relative-size helper.
	 */
	public static View getText(final Context context,final int W1,final int H1,String texto, int margenTop,final int sizetext,final int id_text){
		
		TextView mesTextView = new TextView(context);
         
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(W1,H1);

        // margenTop is applied as the bottom margin. For the day number in getViewDate this is 5%
        // of the row height.
        params1.setMargins(0,0, 0, margenTop);//Le ponemos margen de abajo

        mesTextView.setGravity(Gravity.CENTER);

        mesTextView.setLayoutParams(params1);

        mesTextView.setTextColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_NUMBER_NIGHT);

        mesTextView.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, sizetext));//Seguin el tipo de letra

        mesTextView.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));


        mesTextView.setText(texto);

        mesTextView.setId(id_text);

        mesTextView.setSingleLine();
        
        mesTextView.setEllipsize(TextUtils.TruncateAt.END);
        
        
        return mesTextView;
		
		
	}
	  

}
