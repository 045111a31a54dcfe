/*
 * Builds Android view trees in code for the app's screens. The pieces are pressable buttons with
 * rounded or bordered bitmap backgrounds, rows of grouped text and image items, tabbed ViewPager
 * galleries fed by fragments, highlighted carousels and a ticket gallery. Button builders make
 * their text widgets through getTypeView, style them with GestionTextView.LoadParam, swap
 * UtilsDraw backgrounds on touch and route clicks by action code to ManagerInterno or
 * ActionButtonView. Gallery builders serialise model lists into JSON strings inside fragment
 * Bundles, give the fragments to an adapter, and bind a tab strip or indicator only after the
 * pager has that adapter. Carousels store a map from page position to background view id in their
 * root tag, which the repinta_ methods read back. The ticket path keeps its inputs in static
 * fields, so ViewGalleryTickets has to run before pintaPantalla or LoadingTickets.
 */
package smart.resortuno.elment_interface;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.events.ModuloEventActividadesCalendarAdapter;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.CustomPickerAndroid;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Booking;
import smart.resortuno.moduloUserSync.EventSpeaker;
import smart.resortuno.moduloUserSync.Order;
import smart.resortuno.modulos.ActivitiesShedule;
import smart.resortuno.modulos.Calendar_Fecha_Extend;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Clase_Show;
import smart.resortuno.modulos.Clase_Slider_Show;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Shedule;
import smart.resortuno.modulos.ModuloSheduleAdapter;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.newfragments.FragmentMyEventSpeakersList;
import smart.resortuno.newfragments.RecursosGraficos;
import smart.resortuno.pageindicator.CirclePageIndicator;
import smart.resortuno.pageindicator.PagerSlidingTabStrip;
import smart.resortuno.pageindicator.TabPageIndicator;
import smart.resortuno.template.Card_View.View_CardView_Catalog;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.ticketing.FragmentAdapterGalleryTickets;
import smart.resortuno.ticketing.FragmentGalleryTickets;
import smart.resortuno.ticketing.TicketCategoriaExtend;
import smart.resortuno.ticketing.TicketItem;
import smart.resortuno.tools.Funciones_aux;

/**
 * Holds only static builders and static state. Most builders take their Context as an argument.
 * The carousel cards, highlight painters and separator use MenuManager.getMe() instead, and the
 * ticket rebuild reads the static context field.
 */
public class UtilsElementInterfaces {
	/**
	 * Context stored by ViewGalleryTickets and read later by LoadingTickets.onPreExecute and
	 * pintaPantalla. pintaPantalla casts it to FragmentActivity to reach the support
	 * FragmentManager, so it has to be one.
	 */
	static Context context;
	/**
	 * Ticket gallery height from the last ViewGalleryTickets call. pintaPantalla splits it into a
	 * 13% tab row and an 87% pager, e.g. 130 and 870 for 1000.
	 */
	static int Alto_View;
	/**
	 * Ticket gallery width from the last ViewGalleryTickets call, used as the width of every row
	 * pintaPantalla adds.
	 */
	static int Ancho_View;
	/**
	 * Ticket categories from the last ViewGalleryTickets call. pintaPantalla builds one tab
	 * fragment per entry, and if this is still null its loop throws.
	 */
	static ArrayList<TicketCategoriaExtend> ArrayListCalendar_Fecha;
	static int margen;
	/**
	 * View id that ViewGalleryTickets gives its ticket pager and that pintaPantalla gives to the
	 * pager it rebuilds.
	 */
	static int id_value;
	/**
	 * Completion flag for the ticket rebuild. LoadingTickets clears it before starting and then
	 * sets it to what pintaPantalla returns, which is true whenever that method completes.
	 * setAcaba lets other code set it directly.
	 */
	static boolean acaba;  
	/**
	 * Booking locator that is written into every ticket's JSON under the "locator" key.
	 */
	static String locator; 
	/**
	 * Root column of the ticket gallery, created by ViewGalleryTickets. pintaPantalla adds another
	 * tab row and pager to this same layout rather than making a new root.
	 */
	static LinearLayout Layout_Slide_Activities;
	/**
	 * Public and not final, so other classes can read and change this slider height factor at
	 * runtime.
	 */
	public static double FACTOR_ALTO_SLIDER = 0.4;
	/**
	 * Height-to-width ratio of the selected room-service highlight. pintaColorPastillaSeleccionada
	 * turns a 400-pixel width into (int)(400*1.18) = 472 pixels of height.
	 */
	static double factor_background=1.18;
	
	/**
	 * View kind codes read from Interfaces_Group_Button.getTypeView(). getTypeView builds a
	 * TextView for Text, TextElipse and HTMLText, an EditText for EditText and EditTextPhone, and
	 * a WebView with two script bridges for TypeWebView.
	 */
	public final static int TypeViewText = 0;
	public final static int TypeViewEditText = 1;
	public final static int TypeViewEditTextPhone = 2;
	public final static int TypeViewHTMLText = 3;
	public final static int TypeWebView = 4;
	public final static int TypeViewTextElipse = 5;

	/**
	 * Row layout codes for the switch in BuildItemButtonGroup. Codes 2 (LeftRightImage) and 11
	 * (Search) match no case there, so such a row gets its touch and click handlers but no child
	 * views.
	 */
	public final static int TypeGroupItemLeftImage = 0;
	public final static int TypeGroupItemRightImage = 1;
	public final static int TypeGroupItemLeftRightImage = 2;
	public final static int TypeGroupItemNoImage = 3;
	public final static int TypeGroupItemTextRightLeft = 4;
	public final static int TypeGroupItemLeftImageTextRightLeft = 5;
	public final static int TypeGroupItemRightImageTextRightLeft = 6;
	public final static int TypeGroupItemLeftRightImageTextRightLeft = 7;
	public final static int TypeGroupItemOnlyImageRightLeft = 8;
	public final static int TypeGroupItemRightImageFromText = 9;
	public final static int TypeGroupItemRightImageFromTextLeftImagen = 10;
	public final static int TypeGroupItemSearch = 11;
	public final static int TypeGroupItemCheckboxLeft = 12;
	public final static int TypeGroupItemCheckboxWebViewConditionLeft = 13;
	
	
	/**
	 * Background codes for group rows. ArrayLayoutGroup uses Superior for the first of several
	 * bordered rows, InterMedio for the middle ones, Inferior for the last, OnlyItem for a single
	 * bordered row and BorderFalse when the border width is 0. The chosen code reaches
	 * GetViewBackground.
	 */
	public final static int TypeViewGroupBorderFalse = 0;
	public final static int TypeViewGroupBorderOnlyItem = 1;
	public final static int TypeViewGroupCornerBorderTrueSuperior = 2;
	public final static int TypeViewGroupCornerBorderTrueInterMedio = 3;
	public final static int TypeViewGroupCornerBorderTrueInferior = 4;
	

	//crea un layout con fondo con borde redondeado
	public static View  ButtonLayout (Context MiContext, int Ancho_Button, int Alto_Button, int corner, int ColorBackground, int MarginLeft, int MarginTop, int MarginRight, int MarginBottom ) {	
		// No touch or click handling; the background is one bitmap drawn at the button's exact
		// size.
		final RelativeLayout Relative_Buttons = new RelativeLayout(MiContext);
		RelativeLayout.LayoutParams lcf = new RelativeLayout.LayoutParams(Ancho_Button, Alto_Button); 
		lcf.setMargins(MarginLeft, MarginTop, MarginRight, MarginBottom);
		Relative_Buttons.setLayoutParams(lcf);
		
		// The bitmap is rendered at Ancho_Button × Alto_Button, the same size as the layout
		// params. Keeping the two equal keeps the stretched drawable at a 1:1 scale, so the
		// rounded corners are not distorted.
		Relative_Buttons.setBackgroundDrawable(new BitmapDrawable(UtilsDraw.CreateBackground(Ancho_Button,Alto_Button,corner,ColorBackground)));
		return Relative_Buttons;
	}

	//crea un layout con fondo con borde redondeado y una imagen centrada
	public static View  ButtonLayoutImageBorder (Context MiContext, int ImageResource, final int Ancho_Button, final int Alto_Button, final int corner, final int ColorBackground, final int ColorBackgroundSelected, int MarginLeft, int MarginTop, int MarginRight, int MarginBottom, final int mBorderWidth, final int color_border, final int ActionButton,final String Information) {	
		// The background has two layers, a fill and a border. On each press and release the touch
		// listener redraws the whole bitmap, changing only the fill between ColorBackground and
		// ColorBackgroundSelected and keeping border width and colour.
		final RelativeLayout Relative_Buttons = new RelativeLayout(MiContext);
		LinearLayout.LayoutParams lcf = new LinearLayout.LayoutParams(Ancho_Button, Alto_Button); 
		lcf.setMargins(MarginLeft, MarginTop, MarginRight, MarginBottom);
		Relative_Buttons.setLayoutParams(lcf);
		Relative_Buttons.setBackgroundDrawable(new BitmapDrawable(UtilsDraw.CreateBackgroundBorderDobleCapa(Ancho_Button,Alto_Button,corner,ColorBackground,mBorderWidth,color_border)));
		
		//añade la imagen
		ImageView imgV = new ImageView(MiContext);
		// The image height is 80% of the button height, and adjustViewBounds lets the wrap-content
		// width follow the drawable's aspect ratio. For example, a 50-pixel button gets a
		// 40-pixel-high centred image.
		android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams (android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (Alto_Button*0.8));
		imgV.setLayoutParams(lp);
		// The rule is added to the same params object already set on the view, so it still takes
		// effect at layout time.
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		imgV.setScaleType(ScaleType.FIT_XY);
		imgV.setImageResource(ImageResource);
		imgV.setAdjustViewBounds(true);
		Relative_Buttons.addView(imgV);
				
		// Returning false leaves the event unconsumed, so the view's own handling continues and
		// the click listener below still fires after the press colour is shown.
		Relative_Buttons.setOnTouchListener(new View.OnTouchListener() {
		    public boolean onTouch(View v, MotionEvent event) {

		      if (event.getAction() == MotionEvent.ACTION_DOWN) 
		      {
		    	  // A fresh bitmap is allocated on every ACTION_DOWN and every UP or CANCEL,
		    	  // rather than two cached drawables being reused.
		    	  Relative_Buttons.setBackgroundDrawable(new BitmapDrawable(UtilsDraw.CreateBackgroundBorderDobleCapa(Ancho_Button,Alto_Button,corner,ColorBackgroundSelected,mBorderWidth,color_border)));
		      }
		      else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
		      {
		    	  Relative_Buttons.setBackgroundDrawable(new BitmapDrawable(UtilsDraw.CreateBackgroundBorderDobleCapa(Ancho_Button,Alto_Button,corner,ColorBackground,mBorderWidth,color_border)));
		      }
		      

		      return false;
		    }
		  }); 
		
		Relative_Buttons.setOnClickListener(new View.OnClickListener() {
			 
            @Override
            public void onClick(View v) {
            	// Only action code 80 does anything. It forwards Information and the code itself
            	// to ManagerInterno.OptionButtonControl, and any other ActionButton value makes
            	// the click a no-op.
            	if(ActionButton==80)
            		ManagerInterno.OptionButtonControl(Information,ActionButton);
            }
        });
		return Relative_Buttons;
	}
	
	/**
	 * The image fills the whole button with FIT_XY, so the drawable is stretched to Ancho_Button ×
	 * Alto_Button whatever its aspect ratio. There is no background, touch feedback or click
	 * action.
	 */
	public static View  LayoutImage (Context MiContext,int ImageResource, int Ancho_Button, int Alto_Button, int MarginLeft, int MarginTop, int MarginRight, int MarginBottom) {
		final RelativeLayout Relative_Buttons = new RelativeLayout(MiContext);
		LinearLayout.LayoutParams lcf = new LinearLayout.LayoutParams(Ancho_Button, Alto_Button);
		lcf.setMargins(MarginLeft, MarginTop, MarginRight, MarginBottom);
		Relative_Buttons.setLayoutParams(lcf);
		
		ImageView imgV = new ImageView(MiContext);
		android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams (Ancho_Button, Alto_Button);
		imgV.setLayoutParams(lp);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		imgV.setScaleType(ScaleType.FIT_XY);
		imgV.setImageResource(ImageResource);
		imgV.setAdjustViewBounds(true);
		Relative_Buttons.addView(imgV);
		return Relative_Buttons;
	}

	//devuelve un boton con imagen dentro
		public static View  ButtonLayoutImage (Context MiContext,int ImageResource, final int Ancho_Button, final int Alto_Button, final int corner, final int ColorBackground, final int ColorBackgroundSelected, int MarginLeft, int MarginTop, int MarginRight, int MarginBottom) {	
			// Same as ButtonLayoutImageBorder but without the border layer: a plain rounded fill,
			// a centred image at 80% of the height, and a press colour on touch.
			final RelativeLayout Relative_Buttons = new RelativeLayout(MiContext);
			LinearLayout.LayoutParams lcf = new LinearLayout.LayoutParams(Ancho_Button, Alto_Button); 
			lcf.setMargins(MarginLeft, MarginTop, MarginRight, MarginBottom);
			Relative_Buttons.setLayoutParams(lcf);
			Relative_Buttons.setBackgroundDrawable(new BitmapDrawable(UtilsDraw.CreateBackground(Ancho_Button,Alto_Button,corner,ColorBackground)));
			
			//añade la imagen
			ImageView imgV = new ImageView(MiContext);
			android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams (android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (Alto_Button*0.8));
			imgV.setLayoutParams(lp);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			imgV.setScaleType(ScaleType.FIT_XY);
			imgV.setImageResource(ImageResource);
			imgV.setAdjustViewBounds(true);
			Relative_Buttons.addView(imgV);
					
			Relative_Buttons.setOnTouchListener(new View.OnTouchListener() {
			    public boolean onTouch(View v, MotionEvent event) {

			      if (event.getAction() == MotionEvent.ACTION_DOWN) 
			      {
			    	  // The pressed state redraws the same rounded shape with
			    	  // ColorBackgroundSelected. Corner radius and size stay those given at
			    	  // creation.
			    	  Relative_Buttons.setBackgroundDrawable(new BitmapDrawable(UtilsDraw.CreateBackground(Ancho_Button,Alto_Button,corner,ColorBackgroundSelected)));
			      }
			      else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
			      {
			    	  Relative_Buttons.setBackgroundDrawable(new BitmapDrawable(UtilsDraw.CreateBackground(Ancho_Button,Alto_Button,corner,ColorBackground)));
			      }
			      return false;
			    }
			  }); 
			
			// An empty listener still makes the layout clickable. The layout therefore takes the
			// ACTION_DOWN and keeps receiving the gesture's UP or CANCEL, which the touch listener
			// above needs to restore the normal background.
			Relative_Buttons.setOnClickListener(new View.OnClickListener() {
				 
	            @Override
	            public void onClick(View v) {
	            }
	        });
			return Relative_Buttons;
		}
	
	public static View  ButtonLayoutTextImage (Context MiContext,int Ancho_Button, int Alto_Button, int mBorderWidth, int color_border, int corner, int ColorBackground, int ColorBackgroundSelected, int MarginLeft, int MarginTop, int MarginRight, int MarginBottom,int AuxValor,int AuxValor2,int TypeViewGroups,Interfaces_Group_Button Interface_iz,Interfaces_Group_Button Interface_rg) {	
		// Wraps one group row built by BuildItemButtonGroup with the OnlyItem background code. The
		// middle column is Ancho_Button by Ancho_Button, while the row inside it is given
		// Alto_Button as its height.
		final RelativeLayout Layout_Button = new RelativeLayout(MiContext);
		LinearLayout.LayoutParams Param_Boton = new LinearLayout.LayoutParams(Ancho_Button, Alto_Button); 
		Param_Boton.setMargins(MarginLeft, MarginTop, MarginRight, MarginBottom);
		Layout_Button.setLayoutParams(Param_Boton);
		// Interface_iz must be non-null because its button id is read right away and set as this
		// layout's id.
		Layout_Button.setId(Interface_iz.getId_Button());
		Layout_Button.setBackgroundDrawable(new BitmapDrawable(UtilsDraw.CreateBackground(Ancho_Button,Alto_Button,corner,ColorBackground)));
		
	
		LinearLayout Layout_brand = new LinearLayout(MiContext);
		android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams (Ancho_Button,Ancho_Button);
		Layout_brand.setLayoutParams(lp);
		Layout_brand.setOrientation(LinearLayout.VERTICAL);
		Layout_Button.addView(Layout_brand);
		
		// The row receives Interface_rg when present and null otherwise. BuildItemButtonGroup then
		// reads one or both descriptors depending on TypeViewGroups.
		if(Interface_rg !=null){
			Layout_brand.addView(BuildItemButtonGroup(MiContext, Ancho_Button,Alto_Button,corner,mBorderWidth,color_border,ColorBackground, Interface_iz,Interface_rg,TypeViewGroups,UtilsElementInterfaces.TypeViewGroupBorderOnlyItem));
		}else{
			Layout_brand.addView(BuildItemButtonGroup(MiContext, Ancho_Button,Alto_Button,corner,mBorderWidth,color_border,ColorBackground, Interface_iz,null,TypeViewGroups,UtilsElementInterfaces.TypeViewGroupBorderOnlyItem));
		}	
		return Layout_Button;
	}
	
	//crea un layout con fondo con borde redondeado
	public static View  ButtonLayoutText (final Context MiContext,final int Ancho_Button, final int Alto_Button, final int corner, final int ColorBackground, final int ColorBackgroundSelected, int MarginLeft, int MarginTop, int MarginRight, int MarginBottom, final Interfaces_Group_Button Interface_iz,final Interfaces_Group_Button Interface_rg) {	
		// Text button with one or two text widgets stacked in a RelativeLayout. Each widget's kind
		// comes from its descriptor's getTypeView(), and its styling, including the normal and
		// focus text colours, comes from getConfigTextParam().
		final RelativeLayout Relative_Buttons = new RelativeLayout(MiContext);
		LinearLayout.LayoutParams lcf = new LinearLayout.LayoutParams(Ancho_Button, Alto_Button); 
		lcf.setMargins(MarginLeft, MarginTop, MarginRight, MarginBottom);
		Relative_Buttons.setLayoutParams(lcf);
		// The descriptor's button id becomes the layout id, so code elsewhere can find this button
		// by that id.
		Relative_Buttons.setId(Interface_iz.getId_Button());
		Relative_Buttons.setBackgroundDrawable(new BitmapDrawable(UtilsDraw.CreateBackground(Ancho_Button,Alto_Button,corner,ColorBackground)));
		
		//textview
		View textView_rg = new TextView(MiContext); 
		
		if(Interface_rg !=null){
			//rg 
			textView_rg = getTypeView(MiContext,Interface_iz.getId_text(),Interface_rg,0,0,0,0,-1);
			Relative_Buttons.addView(textView_rg);
			// Styling is applied after the widget is attached, with the descriptor's own type
			// passed so LoadParam can treat edit and plain text differently.
			GestionTextView.LoadParam(Interface_rg.getConfigTextParam(), textView_rg,Interface_rg.getTypeView());	
		}	
		
		//izquierda
		View textView_iz = getTypeView(MiContext,Interface_iz.getId_text(),Interface_iz,0,0,0,0,-1);
		Relative_Buttons.addView(textView_iz);
		GestionTextView.LoadParam(Interface_iz.getConfigTextParam(), textView_iz,Interface_iz.getTypeView());	
		// Final copies let the anonymous touch listener reach both widgets.
		final View v_rg = textView_rg;
		final View v_iz = textView_iz;

		Relative_Buttons.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				// On press both texts switch to their focus colour and the background is redrawn
				// with ColorBackgroundSelected. UP or CANCEL restores the normal colours and
				// background.
				if (event.getAction() == MotionEvent.ACTION_DOWN) 
				{
					// Widgets of kinds other than Text and TextElipse are cast to EditText. Both
					// branches set the same focus colour.
					if(Interface_iz.getTypeView()!=UtilsElementInterfaces.TypeViewText && Interface_iz.getTypeView()!=UtilsElementInterfaces.TypeViewTextElipse)
						((EditText) v_iz).setTextColor(Interface_iz.getConfigTextParam().getText_Color_Focus());
					else
						((TextView) v_iz).setTextColor(Interface_iz.getConfigTextParam().getText_Color_Focus());

					if(Interface_rg !=null){
						if(Interface_rg.getTypeView()!=UtilsElementInterfaces.TypeViewText && Interface_rg.getTypeView()!=UtilsElementInterfaces.TypeViewTextElipse )
							((EditText) v_rg).setTextColor(Interface_rg.getConfigTextParam().getText_Color_Focus());
						else
							((TextView) v_rg).setTextColor(Interface_rg.getConfigTextParam().getText_Color_Focus());			
					}

					// Background is redrawn last so the text colour change and the fill change
					// land in the same event.
					Relative_Buttons.setBackgroundDrawable(new BitmapDrawable(UtilsDraw.CreateBackground(Ancho_Button,Alto_Button,corner,ColorBackgroundSelected)));
				}
				else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
				{
					if(Interface_iz.getTypeView()!=UtilsElementInterfaces.TypeViewText && Interface_iz.getTypeView()!=UtilsElementInterfaces.TypeViewTextElipse)
						((EditText) v_iz).setTextColor(Interface_iz.getConfigTextParam().getText_Color_Normal());
					else
						((TextView) v_iz).setTextColor(Interface_iz.getConfigTextParam().getText_Color_Normal());

					if(Interface_rg !=null){
						if(Interface_rg.getTypeView()!=UtilsElementInterfaces.TypeViewText && Interface_rg.getTypeView()!=UtilsElementInterfaces.TypeViewTextElipse )
							((EditText) v_rg).setTextColor(Interface_rg.getConfigTextParam().getText_Color_Normal());
						else
							((TextView) v_rg).setTextColor(Interface_rg.getConfigTextParam().getText_Color_Normal());			
					}	

					Relative_Buttons.setBackgroundDrawable(new BitmapDrawable(UtilsDraw.CreateBackground(Ancho_Button,Alto_Button,corner,ColorBackground)));
				}


				return false;
			}
		});

		
		Relative_Buttons.setOnClickListener(new View.OnClickListener() {
			 
            @Override
            public void onClick(View v) {
            	// Disabling the layout before dispatch stops repeated taps from starting the
            	// action twice. Nothing in this method enables it again.
            	Relative_Buttons.setEnabled(false);
            	// Code 80 goes to ManagerInterno.OptionButtonControl with the descriptor's action
            	// id and button id. Every other code goes to ActionButtonView.LoadAction with the
            	// info string and context.
            	if(Interface_iz.getAction_Button() == 80)
            		ManagerInterno.OptionButtonControl(Interface_iz.getId_Action(),Interface_iz.getId_Button());
            	else
            		ActionButtonView.LoadAction(Interface_iz.getAction_Button(), Interface_iz.getInfo_Action(),MiContext);
            }
        });
		return Relative_Buttons;
	}
	
	
	
	
	//crea un layout con fondo con borde redondeado
	public static View  ButtonLayoutTextBorder (final Context MiContext,final int Ancho_Button, final int Alto_Button, final int corner, final int ColorBackground, final int ColorBackgroundSelected, int MarginLeft, int MarginTop, int MarginRight, int MarginBottom, final Interfaces_Group_Button Interface_iz,final Interfaces_Group_Button Interface_rg,final int mBorderWidth,final int color_border,JsonNode JsonSolicitado) {	
		// Bordered version of ButtonLayoutText that can fill its texts from a preloaded JSON node.
		// With JsonSolicitado, the attributes come from Pon_Atributos_texto_Full_Precarga using
		// the descriptor's text name and template key. Without it, Pon_Atributos_texto reads the
		// template key alone.
		final RelativeLayout Relative_Buttons = new RelativeLayout(MiContext);
		LinearLayout.LayoutParams lcf = new LinearLayout.LayoutParams(Ancho_Button, Alto_Button); 
		lcf.setMargins(MarginLeft, MarginTop, MarginRight, MarginBottom);
		Relative_Buttons.setLayoutParams(lcf);
		Relative_Buttons.setId(Interface_iz.getId_Button());
		// The layered fill-and-border bitmap is used here and in both touch states, with only the
		// fill colour changing.
		Relative_Buttons.setBackgroundDrawable(new BitmapDrawable(UtilsDraw.CreateBackgroundBorderDobleCapa(Ancho_Button,Alto_Button,corner,ColorBackground,mBorderWidth,color_border)));
		
		//textview
		View textView_rg = new TextView(MiContext); 
		
		if(Interface_rg !=null){
			//rg 
			textView_rg = getTypeView(MiContext,Interface_iz.getId_text(),Interface_rg,0,0,0,0,-1);
			Relative_Buttons.addView(textView_rg);
			GestionTextView.LoadParam(Interface_rg.getConfigTextParam(), textView_rg,Interface_rg.getTypeView());	

			// An exception while applying preloaded attributes is printed and ignored, so the
			// widget keeps whatever LoadParam already set.
			if(JsonSolicitado !=null){
				try{
					Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(JsonSolicitado, Interface_rg.getConfigTextParam().getText_Name(), MiContext, Interface_rg.getKey_Template(), textView_rg, 4, Gravity.CENTER, 0, 0, 0, 0);
				}catch(Exception e){
					e.printStackTrace();
				}
			}else{
				// Without a JSON node the text attributes come from the template key alone. The
				// call is not wrapped in a try, so its exceptions reach the caller.
				Funciones_Utilidades.Pon_Atributos_texto(MiContext, Interface_rg.getKey_Template(), textView_rg, 4, Gravity.CENTER, 0, 0, 0, 0);
			}	
		}	
		
		//izquierda
		View textView_iz = getTypeView(MiContext,Interface_iz.getId_text(),Interface_iz,0,0,0,0,-1);
		Relative_Buttons.addView(textView_iz);
		// The left widget is styled the same way as the right one: LoadParam first, then the
		// template attributes on top.
		GestionTextView.LoadParam(Interface_iz.getConfigTextParam(), textView_iz,Interface_iz.getTypeView());	
	
		if(JsonSolicitado !=null){
			try{
				Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(JsonSolicitado, Interface_iz.getConfigTextParam().getText_Name(), MiContext, Interface_iz.getKey_Template(), textView_iz, 4, Gravity.CENTER, 0, 0, 0, 0);
			}catch(Exception e){
				e.printStackTrace();
			}
		}else{
			Funciones_Utilidades.Pon_Atributos_texto(MiContext, Interface_iz.getKey_Template(), textView_iz, 4, Gravity.CENTER, 0, 0, 0, 0);
		}	
		
		final View v_rg = textView_rg;
		final View v_iz = textView_iz;

		Relative_Buttons.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) 
				{ 
					if(Interface_iz.getTypeView()!=UtilsElementInterfaces.TypeViewText && Interface_iz.getTypeView()!=UtilsElementInterfaces.TypeViewTextElipse)
						((EditText) v_iz).setTextColor(Interface_iz.getConfigTextParam().getText_Color_Focus());
					else
						((TextView) v_iz).setTextColor(Interface_iz.getConfigTextParam().getText_Color_Focus());

					if(Interface_rg !=null){
						if(Interface_rg.getTypeView()!=UtilsElementInterfaces.TypeViewText && Interface_rg.getTypeView()!=UtilsElementInterfaces.TypeViewTextElipse )
							((EditText) v_rg).setTextColor(Interface_rg.getConfigTextParam().getText_Color_Focus());
						else
							((TextView) v_rg).setTextColor(Interface_rg.getConfigTextParam().getText_Color_Focus());			
					}

					// Pressed state keeps border width and colour and only changes the fill to
					// ColorBackgroundSelected.
					Relative_Buttons.setBackgroundDrawable(new BitmapDrawable(UtilsDraw.CreateBackgroundBorderDobleCapa(Ancho_Button,Alto_Button,corner,ColorBackgroundSelected,mBorderWidth,color_border)));
				}
				else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
				{
					if(Interface_iz.getTypeView()!=UtilsElementInterfaces.TypeViewText && Interface_iz.getTypeView()!=UtilsElementInterfaces.TypeViewTextElipse)
						((EditText) v_iz).setTextColor(Interface_iz.getConfigTextParam().getText_Color_Normal());
					else
						((TextView) v_iz).setTextColor(Interface_iz.getConfigTextParam().getText_Color_Normal());

					if(Interface_rg !=null){
						if(Interface_rg.getTypeView()!=UtilsElementInterfaces.TypeViewText && Interface_rg.getTypeView()!=UtilsElementInterfaces.TypeViewTextElipse )
							((EditText) v_rg).setTextColor(Interface_rg.getConfigTextParam().getText_Color_Normal());
						else
							((TextView) v_rg).setTextColor(Interface_rg.getConfigTextParam().getText_Color_Normal());			
					}	

					Relative_Buttons.setBackgroundDrawable(new BitmapDrawable(UtilsDraw.CreateBackgroundBorderDobleCapa(Ancho_Button,Alto_Button,corner,ColorBackground,mBorderWidth,color_border)));
				}


				return false;
			}
		});

		
		Relative_Buttons.setOnClickListener(new View.OnClickListener() {
			 
            @Override
            public void onClick(View v) {
              // Action code -1 makes the button inert, with no disable and no dispatch. Code 80
              // goes to OptionButtonControl, 81 goes to OptionTabButtonActionExtends with the info
              // string as third argument, and anything else goes to ActionButtonView.LoadAction.
              if(Interface_iz.getAction_Button() !=-1){
            	  Relative_Buttons.setEnabled(false);            	
            	  if(Interface_iz.getAction_Button() == 80)
            		  ManagerInterno.OptionButtonControl(Interface_iz.getId_Action(),Interface_iz.getId_Button());
            	  else if(Interface_iz.getAction_Button() == 81)
            		  ManagerInterno.OptionTabButtonActionExtends(Interface_iz.getId_Action(),Interface_iz.getId_Button(),Interface_iz.getInfo_Action());
            	  else
            		  ActionButtonView.LoadAction(Interface_iz.getAction_Button(), Interface_iz.getInfo_Action(),MiContext);
              }
            }
        });
		return Relative_Buttons;
	}
	
	public static View  ButtonLayoutTextBorderParques (final Context MiContext,int Ancho_Button, int Alto_Button,  int color_border, int corner, int ColorBackgroundSelected, int MarginLeft, int MarginTop, int MarginRight, int MarginBottom, final Interfaces_Group_Button Interface_iz,Interfaces_Group_Button Interface_rg,int mBorderWidth,int borderCorner,JsonNode JsonSolicitado) {	
		// Plain text button with no background drawable and no touch feedback. Its click handling
		// matches ButtonLayoutTextBorder.
		final RelativeLayout Relative_Buttons = new RelativeLayout(MiContext);
		LinearLayout.LayoutParams lcf = new LinearLayout.LayoutParams(Ancho_Button, Alto_Button); 
		lcf.setMargins(MarginLeft, MarginTop, MarginRight, MarginBottom);
		Relative_Buttons.setLayoutParams(lcf);
		Relative_Buttons.setId(Interface_iz.getId_Button());
		
		//textview
		View textView_rg = new TextView(MiContext); 
		
		if(Interface_rg !=null){
			//rg 
			textView_rg = getTypeView(MiContext,Interface_iz.getId_text(),Interface_rg,0,0,0,0,-1);
			Relative_Buttons.addView(textView_rg);
			GestionTextView.LoadParam(Interface_rg.getConfigTextParam(), textView_rg,Interface_rg.getTypeView());		
		}	
		
		//izquierda
		View textView_iz = getTypeView(MiContext,Interface_iz.getId_text(),Interface_iz,0,0,0,0,-1);
		Relative_Buttons.addView(textView_iz);
		GestionTextView.LoadParam(Interface_iz.getConfigTextParam(), textView_iz,Interface_iz.getTypeView());	
		// Applied after LoadParam, this call sets the left text from its text name with a fixed
		// font name and size instead of a template key.
		Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(Interface_iz.getConfigTextParam().getText_Name(), MiContext, -1, 13, "TitilliumText22L-Bold", true, textView_iz, 4, Gravity.CENTER, 0, 0, 0, 0);

		
		Relative_Buttons.setOnClickListener(new View.OnClickListener() {
			 
            @Override
            public void onClick(View v) {
              // Same dispatch rules as ButtonLayoutTextBorder: -1 does nothing, 80 and 81 go to
              // ManagerInterno, and any other code goes to ActionButtonView.
              if(Interface_iz.getAction_Button() !=-1){
            	  Relative_Buttons.setEnabled(false);            	
            	  if(Interface_iz.getAction_Button() == 80)
            		  ManagerInterno.OptionButtonControl(Interface_iz.getId_Action(),Interface_iz.getId_Button());
            	  else if(Interface_iz.getAction_Button() == 81)
            		  ManagerInterno.OptionTabButtonActionExtends(Interface_iz.getId_Action(),Interface_iz.getId_Button(),Interface_iz.getInfo_Action());
            	  else
            		  ActionButtonView.LoadAction(Interface_iz.getAction_Button(), Interface_iz.getInfo_Action(),MiContext);
              }
            }
        });
		return Relative_Buttons;
	}
	
	//etiqueta de seccion: relative layout con un texto configurado con los parametros indicados
	public static View  LabelSeccion (Context MiContext, ConfigTextParam Param_Text, int MarginLeft, int MarginTop, int MarginRight, int MarginBottom) {	
		// Full-width, wrap-height row holding one TextView.
		final RelativeLayout Layout_Buttons = new RelativeLayout(MiContext);
		LinearLayout.LayoutParams lcf = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); 
		lcf.setMargins(MarginLeft, MarginTop, MarginRight, MarginBottom);
		Layout_Buttons.setLayoutParams(lcf);
		
		TextView Texto = new TextView(MiContext);
		android.widget.RelativeLayout.LayoutParams lp3 = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		Texto.setLayoutParams(lp3);
		Layout_Buttons.addView(Texto);
		// Type 0 is TypeViewText, so the label is always styled as plain text.
		GestionTextView.LoadParam(Param_Text, Texto,0);
		return Layout_Buttons;
	}
	
	


	//crea un layout vacio del tamaño indicado
	public static View  ButtonLayout (Context MiContext, int Ancho_Button, int Alto_Button, int AuxValor, int TypeViewGroups, int MarginLeft, int MarginTop ) {	
		final RelativeLayout Relative_Buttons = new RelativeLayout(MiContext);
		RelativeLayout.LayoutParams lcf = new RelativeLayout.LayoutParams(Ancho_Button, Alto_Button); 
		Relative_Buttons.setLayoutParams(lcf);
		return Relative_Buttons;
	}

	//crea un layout con fondo con borde redondeado, una imagen y un texto debajo
	public static View  ButtonLayoutWitchImageText_Vertical (final Context MiContext,int ImageResource,final int tipo_accion,final int Ancho_Button, final int Alto_Button, final int corner, final int ColorBackground, int MarginLeft, int MarginTop, int MarginRight, int MarginBottom,final String Texto) {	
		// Icon-over-label button. The height is split into a 12% top margin, a 54% image row, a 6%
		// gap and a 28% text row. For a 100-pixel button that is 12 + 54 + 6 + 28 = 100.
		final RelativeLayout Relative_Buttons = new RelativeLayout(MiContext);
		LinearLayout.LayoutParams lcf = new LinearLayout.LayoutParams(Ancho_Button, Alto_Button); 
		lcf.setMargins(MarginLeft, MarginTop, MarginRight, MarginBottom);
		Relative_Buttons.setLayoutParams(lcf);
		// Horizontal centring of the children; the image row and text are also centred within
		// their own widths.
		Relative_Buttons.setGravity(Gravity.CENTER_HORIZONTAL);
		Relative_Buttons.setBackgroundDrawable(new BitmapDrawable(UtilsDraw.CreateBackground(Ancho_Button,Alto_Button,corner,ColorBackground)));
		
		
		int ancho_bandera = (int) (0.54*Alto_Button);
		
		final LinearLayout Layout_Flickr = new LinearLayout(MiContext);
		RelativeLayout.LayoutParams lap_1 = new RelativeLayout.LayoutParams(Ancho_Button,ancho_bandera);
		lap_1.setMargins(0, (int) (0.12*Alto_Button), 0, (int) (0.06*Alto_Button));
		lap_1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		Layout_Flickr.setLayoutParams(lap_1);
		Layout_Flickr.setGravity(Gravity.CENTER);
		// Fixed ids 9993 and 9994 let the text's BELOW rule point at the image row, which is why
		// the id is set before the rule is resolved at layout.
		Layout_Flickr.setId(9993);
		Relative_Buttons.addView(Layout_Flickr);	
		
		ImageView img_view = new ImageView(MiContext);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT, ancho_bandera);
		img_view.setLayoutParams(lp);
		img_view.setScaleType(ScaleType.FIT_XY);
		img_view.setImageResource(ImageResource);
		img_view.setAdjustViewBounds(true);
		Layout_Flickr.addView(img_view);
		
		final TextView TextView_Button = new TextView(MiContext); 
		RelativeLayout.LayoutParams lap_2 = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,(int) (Alto_Button*0.28));
		lap_2.addRule(RelativeLayout.BELOW,Layout_Flickr.getId());
		TextView_Button.setLayoutParams(lap_2);
		TextView_Button.setId(9994);
		TextView_Button.setText(Texto);
		TextView_Button.setTypeface(null, Typeface.BOLD);
		TextView_Button.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		// The text keeps the APP_SECONDARY_COLOR key in both touch states. Only the background
		// changes, to APP_PRIMARY_COLOR while pressed and back to ColorBackground on release.
		TextView_Button.setTextColor(Funciones_Utilidades.ObtenerColorForKey(MiContext, "APP_SECONDARY_COLOR" )); 		
		Relative_Buttons.addView(TextView_Button);
		
		Relative_Buttons.setOnTouchListener(new View.OnTouchListener() {
		    public boolean onTouch(View v, MotionEvent event) {

		      if (event.getAction() == MotionEvent.ACTION_DOWN) 
		      {
		    	  Relative_Buttons.setBackgroundDrawable(new BitmapDrawable(UtilsDraw.CreateBackground(Ancho_Button,Alto_Button,corner,Funciones_Utilidades.ObtenerColorForKey(MiContext, "APP_PRIMARY_COLOR"))));
		    	  TextView_Button.setTextColor( Funciones_Utilidades.ObtenerColorForKey(MiContext, "APP_SECONDARY_COLOR" ));
		    	  
		      }
		      else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
		      {
		    	  Relative_Buttons.setBackgroundDrawable(new BitmapDrawable(UtilsDraw.CreateBackground(Ancho_Button,Alto_Button,corner,ColorBackground)));
		    	  TextView_Button.setTextColor( Funciones_Utilidades.ObtenerColorForKey(MiContext, "APP_SECONDARY_COLOR" ));	
		      }

		      return false;
		    }
		  }); 
		
		// Click calls the one-argument LoadAction with tipo_accion only; neither Texto nor context
		// is passed on.
		Relative_Buttons.setOnClickListener(new View.OnClickListener() {
			 
            @Override
            public void onClick(View v) {
            	ActionButtonView.LoadAction(tipo_accion);
            }
        });
		return Relative_Buttons;
	}

	//devuelve un boton con imagen dentro
	public static View  ButtonLayoutWitchImage (Context MiContext,int ImageResource, int Ancho_Button, int Alto_Button, int corner, int ColorBackground, int MarginLeft, int MarginTop, int MarginRight, int MarginBottom, String TextoDashboard) {	
		// Static image button with no touch or click handling.
		final RelativeLayout Relative_Buttons = new RelativeLayout(MiContext);
		LinearLayout.LayoutParams lcf = new LinearLayout.LayoutParams(Ancho_Button, Alto_Button); 
		lcf.setMargins(MarginLeft, MarginTop, MarginRight, MarginBottom);
		Relative_Buttons.setLayoutParams(lcf);
		Relative_Buttons.setGravity(Gravity.CENTER);
		Relative_Buttons.setBackgroundDrawable(new BitmapDrawable(UtilsDraw.CreateBackground(Ancho_Button,Alto_Button,corner,ColorBackground)));
		
		//añade el layout de separación
		final LinearLayout Layout_Split = new LinearLayout(MiContext);
		RelativeLayout.LayoutParams lay= new RelativeLayout.LayoutParams
		(Ancho_Button, Alto_Button);
		// The inner layout is as large as the button and is inset by 10% of the height on each
		// side. For example, a 100-pixel button gets 10-pixel insets around an 80-pixel-high
		// image.
		int margen_cogido = (int) (Alto_Button *0.1);
		lay.setMargins(margen_cogido, margen_cogido, margen_cogido, margen_cogido);
		lay.addRule(RelativeLayout.CENTER_IN_PARENT);
		Layout_Split.setLayoutParams(lay);
		Layout_Split.setGravity(Gravity.CENTER);
		Layout_Split.setId(9997);
		Relative_Buttons.addView(Layout_Split);
		
		ImageView img_view = new ImageView(MiContext);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT,  (int) (Alto_Button*0.8));
		img_view.setLayoutParams(lp);
		img_view.setScaleType(ScaleType.FIT_XY);
		img_view.setImageResource(ImageResource);
		img_view.setAdjustViewBounds(true);
		Layout_Split.addView(img_view);
		
		return Relative_Buttons;
	}
	
	//devuelve un grupo de botones apilados y separados por lineas
	public static View  ArrayLayoutGroup (Context MiContext,int TypeViewGroups, int Ancho_Button, int Alto_Button, int corner, int ColorBackground, int MarginLeft, int MarginTop, int MarginRight, int MarginBottom, int mBorderWidth,int color_border,ArrayList<Interfaces_Group_Button> Array_Interface_Button,ArrayList<Interfaces_Group_Button> Array_Interface_Button2) {	
		// Stacks one row per descriptor in Array_Interface_Button inside a single bordered
		// background. Array_Interface_Button2 supplies the optional right-hand descriptor at the
		// same index.
		final RelativeLayout Relative_Buttons = new RelativeLayout(MiContext);
		LinearLayout.LayoutParams lcf = new LinearLayout.LayoutParams(Ancho_Button, Alto_Button); 
		lcf.setMargins(MarginLeft, MarginTop, MarginRight, MarginBottom);
		Relative_Buttons.setLayoutParams(lcf);
		Relative_Buttons.setGravity(Gravity.CENTER);
		
		// The border and rounded corners are drawn once for the whole group, not per row.
		Relative_Buttons.setBackgroundDrawable(new BitmapDrawable(UtilsDraw.CreateBackgroundBorderDobleCapa(Ancho_Button,Alto_Button,corner,ColorBackground,mBorderWidth,color_border)));
					
		//añade el layout de separación
		final LinearLayout Layout_Split = new LinearLayout(MiContext);
		LinearLayout.LayoutParams lay= new LinearLayout.LayoutParams
		(Ancho_Button,Alto_Button);
		Layout_Split.setLayoutParams(lay);
		Layout_Split.setOrientation(LinearLayout.VERTICAL);
		Relative_Buttons.addView(Layout_Split);
		
		// An empty list leaves only the background. A null list throws here.
		if(Array_Interface_Button.size()>0){
			// Row height is what remains after the separators, split evenly with integer division.
			// Height 300, border 3 and three rows give (300 - 3*2) / 3 = 98 each. With height 301
			// the spare pixel is dropped.
			int valor_alto_split = (Alto_Button - (mBorderWidth*(Array_Interface_Button.size()-1)))/Array_Interface_Button.size();
			for(int i =0; i<Array_Interface_Button.size();i++){
				// Separators go before every row except the first, so n rows get n - 1 lines. That
				// matches the subtraction above.
				if(i!=0){
					LinearLayout Layout_Split_Hr = new LinearLayout(MiContext);
					LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams (Ancho_Button,mBorderWidth);		
					Layout_Split_Hr.setLayoutParams(lp1);
					Layout_Split.addView(Layout_Split_Hr);
					// Separator lines take APP_SECONDARY_COLOR, not color_border, and are
					// mBorderWidth pixels thick.
					Layout_Split_Hr.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(MiContext, "APP_SECONDARY_COLOR")); 
				}
				// Position decides the background code. With mBorderWidth 0 every row stays
				// BorderFalse. With two rows the first is Superior and the second Inferior, with
				// no InterMedio.
				int Type_fondo = UtilsElementInterfaces.TypeViewGroupBorderFalse;
				if(mBorderWidth>0 && Array_Interface_Button.size()>1 && i==0)
					Type_fondo = TypeViewGroupCornerBorderTrueSuperior;
				if(mBorderWidth>0 && Array_Interface_Button.size()>1 && i==(Array_Interface_Button.size()-1))
					Type_fondo = TypeViewGroupCornerBorderTrueInferior;
				if(mBorderWidth>0 && Array_Interface_Button.size()>1 && i>0 && i < (Array_Interface_Button.size()-1))
					Type_fondo = TypeViewGroupCornerBorderTrueInterMedio;
				if(mBorderWidth>0 && Array_Interface_Button.size()==1)
					Type_fondo = TypeViewGroupBorderOnlyItem;
				// When the second list is shorter or null, the remaining rows get a null
				// right-hand descriptor.
				if(Array_Interface_Button2!=null && Array_Interface_Button2.size()>i){
					Layout_Split.addView(BuildItemButtonGroup(MiContext,Ancho_Button,valor_alto_split,corner,mBorderWidth, color_border,ColorBackground,Array_Interface_Button.get(i),Array_Interface_Button2.get(i),TypeViewGroups,Type_fondo));				
				}else
					Layout_Split.addView(BuildItemButtonGroup(MiContext,Ancho_Button,valor_alto_split,corner,mBorderWidth, color_border,ColorBackground,Array_Interface_Button.get(i),null,TypeViewGroups,Type_fondo));
				}
			}
		return Relative_Buttons;
	}
	
	//construye un item del grupo de botones segun el tipo indicado
		public static View  BuildItemButtonGroup ( final Context MiContext,final int AnchoItem,final int AltoItem,final int corner, final int widthborder, final int colorborder, final int ColorBackgroundItem,final Interfaces_Group_Button Interface_iz,final Interfaces_Group_Button Interface_rg,int TypeViewGroups,final int TypeBackgroundView) {	
			
			// Builds one AnchoItem × AltoItem row whose children depend on TypeViewGroups.
			// Interface_iz is always read for its button and text ids. Interface_rg is read by the
			// layouts that show a right-hand text or a drawn right image.
			final RelativeLayout Layout_Item_Button = new RelativeLayout(MiContext);
			LinearLayout.LayoutParams lcf = new LinearLayout.LayoutParams(AnchoItem,AltoItem); 
			Layout_Item_Button.setLayoutParams(lcf);
			Layout_Item_Button.setId(Interface_iz.getId_Button());
		
			// -1 means no drawable. Each layout adds an image only when its descriptor's drawable
			// differs from -1.
			int Image_rg = -1;
			int Image_iz = -1;
			
			if(Interface_iz !=null)
				Image_iz = Interface_iz.getDrawable();
			
			if(Interface_rg !=null)
				Image_rg = Interface_rg.getDrawable();
			
			switch (TypeViewGroups){
		
			case UtilsElementInterfaces.TypeGroupItemLeftImage:
				// The image is 80% of the row height, left-aligned and vertically centred, with
				// margins of 20% on both sides. A 50-pixel row gives a 40-pixel image with
				// 10-pixel margins.
				if(Image_iz !=-1){
					//añade la imagen
					ImageView imgV = new ImageView(MiContext);
					android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams (android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,(int) (AltoItem*0.8));
					int margen_lados_img = (int) (AltoItem*0.2);
					lp.setMargins(margen_lados_img, 0, margen_lados_img, 0);
					lp.addRule(RelativeLayout.CENTER_VERTICAL);
					lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					imgV.setLayoutParams(lp);
					imgV.setScaleType(ScaleType.FIT_XY);
					imgV.setImageResource(Image_iz);
					imgV.setAdjustViewBounds(true);
					Layout_Item_Button.addView(imgV);
				
				}
				
				// In this layout the text comes from Interface_rg, so that descriptor must be
				// present.
				View textView_advise = getTypeView(MiContext,Interface_iz.getId_text(),Interface_rg,0,0,0,0,-1);
				Layout_Item_Button.addView(textView_advise);
				GestionTextView.LoadParam(Interface_rg.getConfigTextParam(), textView_advise,Interface_rg.getTypeView());	
			break;
			case UtilsElementInterfaces.TypeGroupItemRightImage:

				//añade la imagen
				if(Image_rg !=-1){
					ImageView imgV = new ImageView(MiContext);
					android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams (android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (AltoItem*0.7));
					int margen_lados_img = (int) (AltoItem*0.2);
					lp.setMargins(margen_lados_img, 0, margen_lados_img, 0);
					lp.addRule(RelativeLayout.CENTER_VERTICAL);
					lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					imgV.setLayoutParams(lp);
					imgV.setScaleType(ScaleType.FIT_XY);
					imgV.setImageResource(Image_rg);
					imgV.setAdjustViewBounds(true);
					Layout_Item_Button.addView(imgV);
				
				}
				
				View textView_advise_rg = getTypeView(MiContext,Interface_iz.getId_text(),Interface_iz,0,0,0,0,-1);
				Layout_Item_Button.addView(textView_advise_rg);
				GestionTextView.LoadParam(Interface_iz.getConfigTextParam(), textView_advise_rg,Interface_iz.getTypeView());	
				
			break;
				
			case UtilsElementInterfaces.TypeGroupItemNoImage:
				// Left descriptor's text only; Interface_rg is not read.
				View textView_rg_no = getTypeView(MiContext,Interface_iz.getId_text(),Interface_iz,0,0,0,0,-1);
				Layout_Item_Button.addView(textView_rg_no);
				GestionTextView.LoadParam(Interface_iz.getConfigTextParam(), textView_rg_no,Interface_iz.getTypeView());
				break;
				
			case UtilsElementInterfaces.TypeGroupItemTextRightLeft:
				// Both texts span the full row (width -1, MATCH_PARENT) and overlap each other.
				View textView_izquierda = getTypeView(MiContext,Interface_iz.getId_text(),Interface_iz,0,0,0,0,-1);				
				View textView_derecha = getTypeView(MiContext,Interface_iz.getId_text(),Interface_rg,0,0,0,0,-1);		
				Layout_Item_Button.addView(textView_izquierda);
				Layout_Item_Button.addView(textView_derecha);
				GestionTextView.LoadParam(Interface_iz.getConfigTextParam(), textView_izquierda,Interface_iz.getTypeView());	
				GestionTextView.LoadParam(Interface_rg.getConfigTextParam(), textView_derecha,Interface_rg.getTypeView());	
			break;
			case UtilsElementInterfaces.TypeGroupItemLeftImageTextRightLeft:
				// A left-aligned horizontal row holds the image and the left text. The right text
				// is added straight to the row container and spans its width.
				LinearLayout Layout_LI = new LinearLayout(MiContext);
				RelativeLayout.LayoutParams lp_bt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,AltoItem);
				Layout_LI.setOrientation(LinearLayout.HORIZONTAL);
				lp_bt.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				Layout_LI.setLayoutParams(lp_bt);
				Layout_LI.setGravity(Gravity.CENTER_VERTICAL);
				Layout_Item_Button.addView(Layout_LI);
				
				if(Image_iz !=-1){
					//añade la imagen
					ImageView imgV = new ImageView(MiContext);
					android.widget.LinearLayout.LayoutParams lp_im = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT,(int) (AltoItem*0.8));
					// Left margin of 20% of the row height before the image, and no right margin,
					// so the text follows the image directly.
					lp_im.setMargins((int)(AltoItem*0.2),0, 0, 0);
					imgV.setLayoutParams(lp_im);
					imgV.setScaleType(ScaleType.FIT_XY);
					imgV.setImageResource(Image_iz);
					imgV.setAdjustViewBounds(true);
					Layout_LI.addView(imgV);
				
				}
				
				//añade la información de texto
				View tw_iz = getTypeView(MiContext,Interface_iz.getId_text(),Interface_iz,0,0,0,0,-1);				
				View tw_rg = getTypeView(MiContext,Interface_iz.getId_text(),Interface_rg,0,0,0,0,-1);		
				Layout_LI.addView(tw_iz);
				Layout_Item_Button.addView(tw_rg);
				GestionTextView.LoadParam(Interface_iz.getConfigTextParam(), tw_iz,Interface_iz.getTypeView());	
				GestionTextView.LoadParam(Interface_rg.getConfigTextParam(), tw_rg,Interface_rg.getTypeView());	
			break;
			case UtilsElementInterfaces.TypeGroupItemRightImageTextRightLeft:
				LinearLayout Layout_RI = new LinearLayout(MiContext);
				// A right-aligned horizontal row holds the right text followed by the image. The
				// left text is added to the row container afterwards and spans its width.
				RelativeLayout.LayoutParams lp_bt_ri = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, AltoItem);
				Layout_RI.setOrientation(LinearLayout.HORIZONTAL);
				lp_bt_ri.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				Layout_RI.setLayoutParams(lp_bt_ri);
				Layout_RI.setGravity(Gravity.CENTER_VERTICAL);
				Layout_Item_Button.addView(Layout_RI);

				
				//añade la información de texto derecha
				View tw_iz_ri = getTypeView(MiContext,Interface_iz.getId_text(),Interface_iz,0,0,0,0,-1);				
				// Width -2 is WRAP_CONTENT, so the right text takes only its own width and the
				// image can sit right after it inside the right-aligned row.
				View tw_rg_ri = getTypeView(MiContext,Interface_iz.getId_text(),Interface_rg,0,0,0,0,-2);		
				
				Layout_RI.addView(tw_rg_ri);
				if(Image_rg !=-1){
					//añade la imagen
					ImageView imgV = new ImageView(MiContext);
					android.widget.LinearLayout.LayoutParams lp_im_ri = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT, (int) (AltoItem*0.8));
					// Right margin of 20% of the row height keeps the image off the edge, e.g. 10
					// pixels for a 50-pixel row.
					lp_im_ri.setMargins(0,0, (int)(AltoItem*0.2), 0);
					imgV.setLayoutParams(lp_im_ri);
					imgV.setScaleType(ScaleType.FIT_XY);
					imgV.setImageResource(Image_rg);
					imgV.setAdjustViewBounds(true);
					Layout_RI.addView(imgV);					
				}
				Layout_Item_Button.addView(tw_iz_ri);
				GestionTextView.LoadParam(Interface_iz.getConfigTextParam(), tw_iz_ri,Interface_iz.getTypeView());	
				GestionTextView.LoadParam(Interface_rg.getConfigTextParam(), tw_rg_ri,Interface_rg.getTypeView());	
			break;
			case UtilsElementInterfaces.TypeGroupItemLeftRightImageTextRightLeft:
				
				// Two horizontal rows: one aligned right with the right text then its image, one
				// aligned left with its image then the left text.
				LinearLayout Layout_LI_RI = new LinearLayout(MiContext);
				RelativeLayout.LayoutParams lp_bt_li_ri = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, AltoItem);
				Layout_LI_RI.setOrientation(LinearLayout.HORIZONTAL);
				lp_bt_li_ri.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				Layout_LI_RI.setLayoutParams(lp_bt_li_ri);
				Layout_LI_RI.setGravity(Gravity.CENTER_VERTICAL);
				Layout_Item_Button.addView(Layout_LI_RI);
				
				LinearLayout Layout_LI_LI = new LinearLayout(MiContext);
				RelativeLayout.LayoutParams lp_bt_li_li = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,AltoItem);
				Layout_LI_LI.setOrientation(LinearLayout.HORIZONTAL);
				lp_bt_li_li.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				Layout_LI_LI.setLayoutParams(lp_bt_li_li);
				Layout_LI_LI.setGravity(Gravity.CENTER_VERTICAL);
				Layout_Item_Button.addView(Layout_LI_LI);

				//añade la información de texto derecha
				View tw_iz_li = getTypeView(MiContext,Interface_iz.getId_text(),Interface_iz,0,0,0,0,-1);				
				View tw_rg_li = getTypeView(MiContext,Interface_iz.getId_text(),Interface_rg,0,0,0,0,-2);		
				
				Layout_LI_RI.addView(tw_rg_li);
				if(Image_rg !=-1){
					//añade la imagen
					ImageView imgV = new ImageView(MiContext);
					android.widget.LinearLayout.LayoutParams lp_im_ri = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT, (int) (AltoItem*0.8));
					lp_im_ri.setMargins(0,0, (int)(AltoItem*0.2), 0);
					imgV.setLayoutParams(lp_im_ri);
					imgV.setScaleType(ScaleType.FIT_XY);
					imgV.setImageResource(Image_rg);
					imgV.setAdjustViewBounds(true);
					Layout_LI_RI.addView(imgV);
					
					// The right image gets its own click handler when the descriptor's drawable
					// action is set. For code 80 the drawable action code is passed as the second
					// argument, where row clicks pass the button id.
					if(Interface_rg.getAction_drawable() !=-1){
						imgV.setOnClickListener(new View.OnClickListener() {
				            public void onClick(View v) {
		            			if(Interface_rg.getAction_drawable() == 80)
		                    		ManagerInterno.OptionButtonControl(Interface_rg.getId_Action(),Interface_rg.getAction_drawable());
		                    	else if(Interface_rg.getAction_drawable() == 81)
		                    		ManagerInterno.OptionTabButtonActionExtends(Interface_rg.getId_Action(),Interface_rg.getAction_drawable(),Interface_rg.getInfo_action_drawable());
		                    	else
		                    		ActionButtonView.LoadAction(Interface_rg.getAction_drawable(), Interface_rg.getInfo_action_drawable(),MiContext);
				            }
				        });
					}
				}
				// The left image here has no click handler of its own, so taps on it reach the
				// row's listener.
				if(Image_iz !=-1){
					//añade la imagen
					ImageView imgV = new ImageView(MiContext);
					android.widget.LinearLayout.LayoutParams lp_im_li = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT,(int) (AltoItem*0.8));
					lp_im_li.setMargins((int)(AltoItem*0.2),0, 0, 0);
					imgV.setLayoutParams(lp_im_li);
					imgV.setScaleType(ScaleType.FIT_XY);
					imgV.setImageResource(Image_iz);
					imgV.setAdjustViewBounds(true);
					Layout_LI_LI.addView(imgV);
				}	

					Layout_LI_LI.addView(tw_iz_li);
					GestionTextView.LoadParam(Interface_iz.getConfigTextParam(), tw_iz_li,Interface_iz.getTypeView());	
					GestionTextView.LoadParam(Interface_rg.getConfigTextParam(), tw_rg_li,Interface_rg.getTypeView());	
			break;
			
			// Images only, one at each edge; this layout creates no text widget.
			case UtilsElementInterfaces.TypeGroupItemOnlyImageRightLeft:

				if(Image_iz !=-1){
					//añade la imagen
					ImageView imgV = new ImageView(MiContext);
					android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams (android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (AltoItem*0.8));
					int margen_lados_img = (int) (AltoItem*0.2);
					lp.setMargins(margen_lados_img, 0, margen_lados_img, 0);
					lp.addRule(RelativeLayout.CENTER_VERTICAL);
					lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					imgV.setLayoutParams(lp);
					imgV.setScaleType(ScaleType.FIT_XY);
					imgV.setImageResource(Image_iz);
					imgV.setAdjustViewBounds(true);
					Layout_Item_Button.addView(imgV);
				
				}
				if(Image_rg !=-1){
					//añade la imagen
					ImageView imgV_rg = new ImageView(MiContext);
					android.widget.RelativeLayout.LayoutParams lp_rg = new android.widget.RelativeLayout.LayoutParams (android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (AltoItem*0.8));
					int margen_lados_img = (int) (AltoItem*0.2);
					lp_rg.setMargins(margen_lados_img, 0, margen_lados_img, 0);
					lp_rg.addRule(RelativeLayout.CENTER_VERTICAL);
					lp_rg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

					imgV_rg.setLayoutParams(lp_rg);
					imgV_rg.setScaleType(ScaleType.FIT_XY);
					imgV_rg.setImageResource(Image_rg);
					imgV_rg.setAdjustViewBounds(true);
					Layout_Item_Button.addView(imgV_rg);
				
				}
				
				break;
				
			// The right image is not a resource but a bitmap from
			// UtilsDraw.CreateBackgroundWidthText. It is built from Interface_rg's text name on
			// APP_PRIMARY_COLOR, with corner*3 and 40% of the row height as arguments, e.g. 20 for
			// a 50-pixel row.
			case UtilsElementInterfaces.TypeGroupItemRightImageFromText:
				
				if(Image_rg !=-1){
					//añade la imagen
					ImageView imgV_rg = new ImageView(MiContext);
					android.widget.RelativeLayout.LayoutParams lp_rg = new android.widget.RelativeLayout.LayoutParams (android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (AltoItem*0.8));
					int margen_lados_img = (int) (AltoItem*0.2);
					lp_rg.setMargins(margen_lados_img, 0, margen_lados_img, 0);
					lp_rg.addRule(RelativeLayout.CENTER_VERTICAL);
					lp_rg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					imgV_rg.setLayoutParams(lp_rg);
					imgV_rg.setScaleType(ScaleType.FIT_XY);
					String text_button = Interface_rg.getConfigTextParam().getText_Name();
					// Image_rg must still differ from -1 for this drawn image to appear, even
					// though the image's resource id is never used.
					imgV_rg.setImageBitmap(UtilsDraw.CreateBackgroundWidthText(corner*3,Funciones_Utilidades.ObtenerColorForKey(MiContext, "APP_PRIMARY_COLOR"), text_button, (int) (AltoItem*0.4), MiContext));
					imgV_rg.setAdjustViewBounds(true);
					Layout_Item_Button.addView(imgV_rg);
				}
				
				View textView_b_izquierda = getTypeView(MiContext,Interface_iz.getId_text(),Interface_iz,0,0,0,0,-1);				
				Layout_Item_Button.addView(textView_b_izquierda);
				GestionTextView.LoadParam(Interface_iz.getConfigTextParam(), textView_b_izquierda,Interface_iz.getTypeView());	

				
				break;
				
			// The same drawn right image plus an optional left resource image, with no text
			// widget.
			case UtilsElementInterfaces.TypeGroupItemRightImageFromTextLeftImagen:
				
				if(Image_iz !=-1){
					//añade la imagen
					ImageView imgV = new ImageView(MiContext);
					android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams (android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (AltoItem*0.8));
					int margen_lados_img = (int) (AltoItem*0.2);
					lp.setMargins(margen_lados_img, 0, margen_lados_img, 0);
					lp.addRule(RelativeLayout.CENTER_VERTICAL);
					lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					imgV.setLayoutParams(lp);
					imgV.setScaleType(ScaleType.FIT_XY);
					imgV.setImageResource(Image_iz);
					imgV.setAdjustViewBounds(true);
					Layout_Item_Button.addView(imgV);
				
				}
				if(Image_rg !=-1){
					//añade la imagen
					ImageView imgV_rg = new ImageView(MiContext);
					android.widget.RelativeLayout.LayoutParams lp_rg = new android.widget.RelativeLayout.LayoutParams (android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (AltoItem*0.8));
					int margen_lados_img = (int) (AltoItem*0.2);
					lp_rg.setMargins(margen_lados_img, 0, margen_lados_img, 0);
					lp_rg.addRule(RelativeLayout.CENTER_VERTICAL);
					lp_rg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					imgV_rg.setLayoutParams(lp_rg);
					imgV_rg.setScaleType(ScaleType.FIT_XY);
					String text_button = Interface_rg.getConfigTextParam().getText_Name();
					imgV_rg.setImageBitmap(UtilsDraw.CreateBackgroundWidthText(corner*3,Funciones_Utilidades.ObtenerColorForKey(MiContext, "APP_PRIMARY_COLOR"), text_button, (int) (AltoItem*0.4), MiContext));
					imgV_rg.setAdjustViewBounds(true);
					Layout_Item_Button.addView(imgV_rg);
				}
				
				break;
				
			// A left-aligned row with the image and the left text.
			case UtilsElementInterfaces.TypeGroupItemCheckboxLeft:
				
				LinearLayout Layout_Checkbox_Left = new LinearLayout(MiContext);
				RelativeLayout.LayoutParams lp_bt_C = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,AltoItem);
				Layout_Checkbox_Left.setOrientation(LinearLayout.HORIZONTAL);
				lp_bt_C.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				Layout_Checkbox_Left.setLayoutParams(lp_bt_C);
				Layout_Checkbox_Left.setGravity(Gravity.CENTER_VERTICAL);
				Layout_Item_Button.addView(Layout_Checkbox_Left);
				if(Image_iz !=-1){
					//añade la imagen
					ImageView imgV = new ImageView(MiContext);
					android.widget.LinearLayout.LayoutParams lp_im = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT,(int) (AltoItem*0.8));
					lp_im.setMargins((int)(AltoItem*0.2),0, 0, 0);
					imgV.setLayoutParams(lp_im);
					imgV.setScaleType(ScaleType.FIT_XY);
					imgV.setImageResource(Image_iz);
					imgV.setAdjustViewBounds(true);
					Layout_Checkbox_Left.addView(imgV);
					
					// A tap on the image runs the descriptor's drawable action. Any exception from
					// that dispatch is caught and dropped silently.
					if(Interface_iz.getAction_drawable() !=-1){
						imgV.setOnClickListener(new View.OnClickListener() {
				            public void onClick(View v) {
				           try {
		            			
		            			if(Interface_iz.getAction_drawable() == 80)
		                    		ManagerInterno.OptionButtonControl(Interface_iz.getId_Action(),Interface_iz.getAction_drawable());
		                    	else if(Interface_iz.getAction_drawable() == 81)
		                    		ManagerInterno.OptionTabButtonActionExtends(Interface_iz.getId_Action(),Interface_iz.getAction_drawable(),Interface_iz.getInfo_action_drawable());
		                    	else
		                    		ActionButtonView.LoadAction(Interface_iz.getAction_drawable(), Interface_iz.getInfo_action_drawable(),MiContext);
		            			

				            } catch (Exception e) {
				            }
				            
				            }
				        });
					}
				}
				
				//añade la información de texto
				View tw_iz_cb = getTypeView(MiContext,Interface_iz.getId_text(),Interface_iz,0,0,0,0,-1);	
				Layout_Checkbox_Left.addView(tw_iz_cb);
				GestionTextView.LoadParam(Interface_iz.getConfigTextParam(), tw_iz_cb,Interface_iz.getTypeView());	
				
				
			break;
			case UtilsElementInterfaces.TypeGroupItemCheckboxWebViewConditionLeft:
				
				LinearLayout Layout_Checkbox_Left_w = new LinearLayout(MiContext);
				RelativeLayout.LayoutParams lp_bt_C_w = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,AltoItem);
				Layout_Checkbox_Left_w.setOrientation(LinearLayout.HORIZONTAL);
				lp_bt_C_w.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				Layout_Checkbox_Left_w.setLayoutParams(lp_bt_C_w);
				Layout_Checkbox_Left_w.setGravity(Gravity.CENTER_VERTICAL);
				Layout_Item_Button.addView(Layout_Checkbox_Left_w);
				// The image is sized from half the row height. A 100-pixel row gives mitad_alto
				// 50, an image 40 high, a 10-pixel left margin and a 25-pixel bottom margin.
				int mitad_alto = AltoItem/2;
				if(Image_iz !=-1){
					//añade la imagen
					ImageView imgV = new ImageView(MiContext);
					android.widget.LinearLayout.LayoutParams lp_im = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT,(int) (mitad_alto*0.8));
					lp_im.setMargins((int)(mitad_alto*0.2),0, 0, mitad_alto/2);
					imgV.setLayoutParams(lp_im);
					imgV.setScaleType(ScaleType.FIT_XY);
					imgV.setImageResource(Image_iz);
					imgV.setAdjustViewBounds(true);
					Layout_Checkbox_Left_w.addView(imgV);
					
					if(Interface_iz.getAction_drawable() !=-1){
						// Same drawable-action dispatch as the checkbox layout above, also
						// swallowing exceptions.
						imgV.setOnClickListener(new View.OnClickListener() {
				            public void onClick(View v) {
				           try {
		            			
		            			if(Interface_iz.getAction_drawable() == 80)
		                    		ManagerInterno.OptionButtonControl(Interface_iz.getId_Action(),Interface_iz.getAction_drawable());
		                    	else if(Interface_iz.getAction_drawable() == 81)
		                    		ManagerInterno.OptionTabButtonActionExtends(Interface_iz.getId_Action(),Interface_iz.getAction_drawable(),Interface_iz.getInfo_action_drawable());
		                    	else
		                    		ActionButtonView.LoadAction(Interface_iz.getAction_drawable(), Interface_iz.getInfo_action_drawable(),MiContext);
		            			

				            } catch (Exception e) {
				            }
				            
				            }
				        });
					}
				}
				
				//añade la información de texto
				View tw_iz_cb_w = getTypeView(MiContext,Interface_iz.getId_text(),Interface_iz,0,0,0,0,-1);	
				Layout_Checkbox_Left_w.addView(tw_iz_cb_w);
				GestionTextView.LoadParam(Interface_iz.getConfigTextParam(), tw_iz_cb_w,Interface_iz.getTypeView());				
			break;
			}
			
			final RelativeLayout Layout_Item = Layout_Item_Button;
			// Only ACTION_DOWN is handled, and GetViewBackground returns null without touching the
			// layout, so a press changes nothing visible. Returning false lets the click listener
			// run.
			Layout_Item_Button.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {

					if (event.getAction() == MotionEvent.ACTION_DOWN) 
					{
						GetViewBackground(TypeBackgroundView,Layout_Item_Button,AnchoItem,AltoItem,corner,widthborder, colorborder, ColorBackgroundItem);
					}
					return false;
				}
				});	
			
			Layout_Item_Button.setOnClickListener(new View.OnClickListener() {
				 
	            @Override
	            public void onClick(View v) {
	            	// Both branches disable the row before dispatching. With a non-empty info
	            	// string the action receives it. With a null or empty string, codes other than
	            	// 80 and 81 use the one-argument LoadAction.
	            	if(Interface_iz.getInfo_Action()  !=null && Interface_iz.getInfo_Action().length()>0){
		            	Layout_Item.setEnabled(false);
		            	if(Interface_iz.getAction_Button() == 80)
		            		ManagerInterno.OptionButtonControl(Interface_iz.getId_Action(),Interface_iz.getId_Button());
		            	else if(Interface_iz.getAction_Button() == 81)
		            		ManagerInterno.OptionTabButtonActionExtends(Interface_iz.getId_Action(),Interface_iz.getId_Button(),Interface_iz.getInfo_Action());
		            	else
		            		ActionButtonView.LoadAction(Interface_iz.getAction_Button(), Interface_iz.getInfo_Action(),MiContext);
	            	}else{
	            		Layout_Item.setEnabled(false);
		            	if(Interface_iz.getAction_Button() == 80)
		            		ManagerInterno.OptionButtonControl(Interface_iz.getId_Action(),Interface_iz.getId_Button());
		            	else if(Interface_iz.getAction_Button() == 81)
		            		ManagerInterno.OptionTabButtonActionExtends(Interface_iz.getId_Action(),Interface_iz.getId_Button(),Interface_iz.getInfo_Action());
		            	else
		            		ActionButtonView.LoadAction(Interface_iz.getAction_Button());
	            	}
	            }
	        });
			
			
		
		return Layout_Item_Button;
	}

	//devuelve la vista que se le solicita
	public static View getTypeView (final Context context,int ID,final Interfaces_Group_Button Interface_g,int MarginLeft,int MarginTop,int MarginRight,int MarginBottom, int anchoLayout) {
		// Returns null when the descriptor's type matches none of the six TypeView codes. Each
		// check is a separate if, so at most one branch builds a view.
		View TypeView = null;
		
		if(Interface_g.getTypeView() == UtilsElementInterfaces.TypeViewText){
			final TextView textIz = new TextView(context);
    	    // anchoLayout is used as the width as given. Callers pass -1 for MATCH_PARENT and -2
    	    // for WRAP_CONTENT. The height fills the parent for every kind except the WebView,
    	    // which wraps its content.
    	    android.widget.RelativeLayout.LayoutParams lp_bt_tw = new android.widget.RelativeLayout.LayoutParams((anchoLayout),RelativeLayout.LayoutParams.MATCH_PARENT);
    	    lp_bt_tw.setMargins(MarginLeft, MarginTop, MarginRight, MarginBottom);
		    textIz.setLayoutParams(lp_bt_tw);
		    textIz.setText("");
		    // ID -1 leaves the view without an id; any other value is set as given.
		    if(ID!=-1)
		    	textIz.setId(ID);
		
			TypeView = textIz;
		}
		if(Interface_g.getTypeView() == UtilsElementInterfaces.TypeViewTextElipse){
			final TextView textIz_elipse = new TextView(context);
    	    android.widget.RelativeLayout.LayoutParams lp_bt_tw = new android.widget.RelativeLayout.LayoutParams((anchoLayout),RelativeLayout.LayoutParams.MATCH_PARENT);
    	    lp_bt_tw.setMargins(MarginLeft, MarginTop, MarginRight, MarginBottom);
		    textIz_elipse.setLayoutParams(lp_bt_tw);
		    textIz_elipse.setText("");
		    if(ID!=-1)
		    	textIz_elipse.setId(ID);
		
			TypeView = textIz_elipse;
		}
		// Edit fields get no initial text here; their content and input handling come from the
		// later LoadParam call.
		if(Interface_g.getTypeView() == UtilsElementInterfaces.TypeViewEditText){
			final EditText editText = new EditText(context);
		    android.widget.RelativeLayout.LayoutParams lp_bt_tw = new android.widget.RelativeLayout.LayoutParams((anchoLayout),RelativeLayout.LayoutParams.MATCH_PARENT);   
		    lp_bt_tw.setMargins(MarginLeft, MarginTop, MarginRight, MarginBottom);
		    editText.setLayoutParams(lp_bt_tw);
		   
		    if(ID!=-1)
		    	editText.setId(ID);
			
			TypeView = editText;
		}
		if(Interface_g.getTypeView() == UtilsElementInterfaces.TypeViewEditTextPhone){
			final EditText editText_phone = new EditText(context);
		    android.widget.RelativeLayout.LayoutParams lp_bt_tw = new android.widget.RelativeLayout.LayoutParams((anchoLayout),RelativeLayout.LayoutParams.MATCH_PARENT);   
		    lp_bt_tw.setMargins(MarginLeft, MarginTop, MarginRight, MarginBottom);
		    editText_phone.setLayoutParams(lp_bt_tw);
		    if(ID!=-1)
		    	editText_phone.setId(ID);
			TypeView = editText_phone;
		}
		// HTML text starts as a plain empty TextView; this method builds it exactly like
		// TypeViewText.
		if(Interface_g.getTypeView() == UtilsElementInterfaces.TypeViewHTMLText){
			final TextView textIz_mt = new TextView(context);
    	    android.widget.RelativeLayout.LayoutParams lp_bt_mt = new android.widget.RelativeLayout.LayoutParams((anchoLayout),RelativeLayout.LayoutParams.MATCH_PARENT);
    	    lp_bt_mt.setMargins(MarginLeft, MarginTop, MarginRight, MarginBottom);
		    textIz_mt.setLayoutParams(lp_bt_mt);
		    textIz_mt.setText("");
		    if(ID!=-1)
		    	textIz_mt.setId(ID);
		
			TypeView = textIz_mt;
		}
		if(Interface_g.getTypeView() == UtilsElementInterfaces.TypeWebView){
			WebView myWebView = new WebView(context);
			android.widget.RelativeLayout.LayoutParams lp_bt_mt = new android.widget.RelativeLayout.LayoutParams((anchoLayout),RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp_bt_mt.setMargins(MarginLeft, MarginTop, MarginRight, MarginBottom);
			myWebView.setLayoutParams(lp_bt_mt);
			
			WebSettings webSettings_login = myWebView.getSettings();
			// JavaScript is enabled so the loaded page can call the two bridge objects registered
			// below under the names condiction and privacity.
			webSettings_login.setJavaScriptEnabled(true);
			myWebView.setVerticalScrollBarEnabled(false);
			myWebView.setHorizontalScrollBarEnabled(false);
			
			myWebView.addJavascriptInterface(new Object()
	        {
	            @JavascriptInterface
	            public void open_condiction(int decirNull){
	            	try{					
	    				JSONObject object = new JSONObject(Interface_g.getInfo_Action());
	    				ActionButtonView.LoadAction(60,object.getString("condiction"),context);
	    			}catch(JSONException e) {
	    				e.printStackTrace();	
	    			}catch(Exception e) {
	    			}
	            }
	        }, "condiction");
			
			myWebView.addJavascriptInterface(new Object()
	        {

	            @JavascriptInterface
	            public void open_privacity(int decirNull){
	            	try{					
	    				JSONObject object = new JSONObject(Interface_g.getInfo_Action());
	    				ActionButtonView.LoadAction(60,object.getString("privacity"),context);
	    			}catch(JSONException e) {
	    				e.printStackTrace();	
	    			}catch(Exception e) {
	    			}
	            }
	        }, "privacity");
			
			if(ID!=-1)
				myWebView.setId(ID);
			
			TypeView = myWebView;
		}
		
		
		return TypeView ;
	}	

	//crea el slider de actividades por dia con sus pestañas
		public static View ViewSliderActivity_Congress(final Context contexto, int Ancho, int Alto, ArrayList<ModuloEventActividadesCalendarAdapter> ArrayListModuloEventActividadesCalendarAdapter,int Margen, final int VALUE_ID_PAGER,int VALUE_ID_RELATIVA, final int VALUE_ID_CALENDARIO_SELECCIONADO) {
			
			// Header and content heights come from FunctionTemplateView, while the outer column is
			// set to twice Alto.
			int Alto_Header = FunctionTemplateView.getViewHeightHeaderTabGooglePlay(contexto);
			int Alto_View = FunctionTemplateView.getViewHeightContentTabGooglePlay(contexto, Alto);
			
			LinearLayout Layout_general = new LinearLayout(contexto);
			LinearLayout.LayoutParams l= new LinearLayout.LayoutParams
			(Ancho, Alto*2);
			Layout_general.setGravity(Gravity.CENTER_HORIZONTAL);
			Layout_general.setLayoutParams(l);
			Layout_general.setOrientation(LinearLayout.VERTICAL);

			// The adapter builds its pages from the calendar adapters and takes the device width,
			// not Ancho, as its page width.
			RecursosGraficos.FragmentAdapterEventActividades frEvents_Activities = new RecursosGraficos.FragmentAdapterEventActividades(contexto, Utils.getWidthDevice(contexto), Alto_View,ArrayListModuloEventActividadesCalendarAdapter,VALUE_ID_RELATIVA);
			final ViewPager mViewPager_Galeria = new ViewPager(contexto);
			mViewPager_Galeria.setId(VALUE_ID_PAGER);
			RelativeLayout.LayoutParams l1= new RelativeLayout.LayoutParams
			(Ancho, Alto_View);
			mViewPager_Galeria.setLayoutParams(l1);			
			mViewPager_Galeria.setAdapter(frEvents_Activities);
					
			frEvents_Activities.notifyDataSetChanged();
			// Opens on the caller's selected day without animation. Each later selection is
			// written to FuncionesEvents.LAST_ACTIVITY_CALENDAR_DAY_POSITION_SELECTED.
			mViewPager_Galeria.setCurrentItem(VALUE_ID_CALENDARIO_SELECCIONADO,false);
			mViewPager_Galeria.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrollStateChanged(int state) {					
				}
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {					
				}
				@Override
				public void onPageSelected(int position) {
					FuncionesEvents.LAST_ACTIVITY_CALENDAR_DAY_POSITION_SELECTED = position;
				}});
			
			LinearLayout layoutMain = new LinearLayout(contexto);
			LinearLayout.LayoutParams LMain = new LinearLayout.LayoutParams(Ancho, Alto_Header);		
			
			layoutMain.setLayoutParams(LMain);
			Layout_general.addView(layoutMain);

			// The tab row's background image is loaded by template key into layoutMain before the
			// strip is added on top of it.
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), layoutMain, 2, "BACKGROUND_OPTIONS_MY_CONGRESSES_SLIDER_GOOGLE_PLAY_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Ancho, Alto_Header, 0, 0);

			PagerSlidingTabStrip Tabs = new PagerSlidingTabStrip(contexto);
			LinearLayout.LayoutParams l2= new LinearLayout.LayoutParams
					(Ancho, Alto_Header);
			Tabs.setLayoutParams(l2);
			layoutMain.addView(Tabs);
			// Tab colours and fonts are looked up by theme key, so the strip follows the congress
			// slider theme, not the general one.
			Tabs.setIndicatorColor(Funciones_Utilidades.ObtenerColorForKey(contexto, "UNDERLINE_MY_CONGRESSES_SLIDER_GOOGLE_PLAY_COLOR" ));
			Tabs.setTextKeyFocus("OPTION_SELECTED_MY_CONGRESSES_SLIDER_GOOGLE_PLAY_FONT");
			Tabs.setTextKeyNormal("OPTION_NOT_SELECTED_MY_CONGRESSES_SLIDER_GOOGLE_PLAY_FONT");
			Tabs.setMargen_central(5);
			Tabs.setDividerPadding(0);
			Tabs.setVerticalSeparators(true);
							
			// The pager is added after the header so the vertical column shows tabs above pages.
			Layout_general.addView(mViewPager_Galeria);
			
			// Binding comes last, after the pager has its adapter and both views are in the
			// column.
			Tabs.setViewPager(mViewPager_Galeria);

			return Layout_general;
		}

		/**
		 * One tab per show group. Each group's shows become a JSON array string under "json" in a
		 * FragmentGalleryShow's arguments, and the adapter also receives the original list.
		 */
		public static View ViewGalleryShow(final Context contexto, int Ancho, int Alto, ArrayList<Clase_Slider_Show> ArrayList_Shows,int Margen, final int VALUE_ID_PAGER) {
			
			int Alto_Header = FunctionTemplateView.getViewHeightHeaderTabGooglePlay(contexto);
			int Alto_View = FunctionTemplateView.getViewHeightContentTabGooglePlay(contexto, Alto);
			
			LinearLayout Main = new LinearLayout(contexto);
			LinearLayout.LayoutParams l= new LinearLayout.LayoutParams
			(Ancho, Alto*2);
			Main.setGravity(Gravity.CENTER_HORIZONTAL);
			Main.setLayoutParams(l);
			Main.setOrientation(LinearLayout.VERTICAL);
		

			ArrayList<FragmentGalleryShow> Array_Show = new ArrayList<FragmentGalleryShow>();
			
			for (int i = 0; i < ArrayList_Shows.size(); i++) { 
				FragmentGalleryShow myFragm = new FragmentGalleryShow();
				Bundle args = new Bundle(); 				
				
				ArrayList<Clase_Show> ArrayList_Cash = ArrayList_Shows.get(i).getArrayListClase_Show();
				JSONArray array = new JSONArray();
				
				// Each show becomes one JSON object. A JSONException drops only that show and the
				// rest are kept.
				for(int z=0;z<ArrayList_Cash.size();z++){
					JSONObject objeto = new JSONObject();
					try {
						objeto.put("Fecha_aux",ArrayList_Cash.get(z).getFecha_aux());						
						objeto.put("Fecha",ArrayList_Cash.get(z).getFecha());
						objeto.put("Hora",ArrayList_Cash.get(z).getHora());
						objeto.put("Hora_Final",ArrayList_Cash.get(z).getHora_Final());
						objeto.put("Id_Imagen",ArrayList_Cash.get(z).getId_imagen());
						objeto.put("Item",ArrayList_Cash.get(z).getItem());
						objeto.put("Modulo",ArrayList_Cash.get(z).getModulo());
						objeto.put("Name",ArrayList_Cash.get(z).getName());	
						array.put(objeto);
						} catch (JSONException e) {
							e.printStackTrace();
						}	
				}				
								
				// Page data travels as a JSON string in the Bundle, so each fragment has to parse
				// it back from the "json" key.
				args.putString("json", array.toString());
				myFragm.setArguments(args); 
				
                Array_Show.add(myFragm);
            }
			
						
			
			// The context must be a FragmentActivity because its support FragmentManager hosts the
			// page fragments. Any other Context throws ClassCastException here.
			FragmentManager fragmentManager = ((FragmentActivity) contexto).getSupportFragmentManager();
			FragmentAdapterGalleryShow mAdapter_Show = new FragmentAdapterGalleryShow(fragmentManager, Array_Show,ArrayList_Shows);
			final ViewPager mViewPager_Galeria = new ViewPager(contexto);
			mViewPager_Galeria.setId(VALUE_ID_PAGER);
			RelativeLayout.LayoutParams l1= new RelativeLayout.LayoutParams
			(Ancho, Alto_View);
			mViewPager_Galeria.setLayoutParams(l1);
			mViewPager_Galeria.setAdapter(mAdapter_Show);
			mAdapter_Show.notifyDataSetChanged();
			mViewPager_Galeria.setCurrentItem(0,false);		
				
			LinearLayout layoutMain = new LinearLayout(contexto);
			LinearLayout.LayoutParams LMain = new LinearLayout.LayoutParams(Ancho, Alto_Header);		
			
			layoutMain.setLayoutParams(LMain);
			Main.addView(layoutMain);

			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), layoutMain, 2, "BACKGROUND_OPTIONS_GENERAL_SLIDER_GOOGLE_PLAY_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Ancho, Alto_Header, 0, 0);

			PagerSlidingTabStrip Tabs = new PagerSlidingTabStrip(contexto);
			LinearLayout.LayoutParams l2= new LinearLayout.LayoutParams
					(Ancho, Alto_Header);
			Tabs.setLayoutParams(l2);
			layoutMain.addView(Tabs);
			Tabs.setIndicatorColor(Funciones_Utilidades.ObtenerColorForKey(contexto, "UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR" ));
			Tabs.setTextKeyFocus("OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
			Tabs.setTextKeyNormal("OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
			Tabs.setMargen_central(5);
			Tabs.setDividerPadding(0);
			Tabs.setVerticalSeparators(true);
							
			Main.addView(mViewPager_Galeria);
			
			Tabs.setViewPager(mViewPager_Galeria);

			return Main;
		}
		
		//version anterior de la galeria de espectaculos, con alturas proporcionales
		public static View ViewGalleryShowOld(final Context contexto, int Ancho, int Alto, ArrayList<Clase_Slider_Show> ArrayList_Shows,int Margen, final int VALUE_ID_PAGER) {
			// Heights are proportional instead of template-based: a 13% header and an 87% pager,
			// e.g. 130 and 870 for Alto 1000. The JSON per show has no Fecha_aux or Hora_Final.
			LinearLayout Main = new LinearLayout(contexto);
			LinearLayout.LayoutParams l= new LinearLayout.LayoutParams
			(Ancho, Alto*2);
			Main.setGravity(Gravity.CENTER_HORIZONTAL);
			Main.setLayoutParams(l);
			Main.setOrientation(LinearLayout.VERTICAL);
		

			ArrayList<FragmentGalleryShowOld> Array_Show = new ArrayList<FragmentGalleryShowOld>();
			
			for (int i = 0; i < ArrayList_Shows.size(); i++) { 
				FragmentGalleryShowOld myFragm = new FragmentGalleryShowOld();
				Bundle args = new Bundle(); 				
				
				ArrayList<Clase_Show> ArrayList_Cash = ArrayList_Shows.get(i).getArrayListClase_Show();
				JSONArray array = new JSONArray();
				
				for(int z=0;z<ArrayList_Cash.size();z++){
					JSONObject objeto = new JSONObject();
					try {
						objeto.put("Fecha",ArrayList_Cash.get(z).getFecha());
						objeto.put("Hora",ArrayList_Cash.get(z).getHora());
						objeto.put("Id_Imagen",ArrayList_Cash.get(z).getId_imagen());
						objeto.put("Item",ArrayList_Cash.get(z).getItem());
						objeto.put("Modulo",ArrayList_Cash.get(z).getModulo());
						objeto.put("Name",ArrayList_Cash.get(z).getName());	
						array.put(objeto);
						} catch (JSONException e) {
							e.printStackTrace();
						}	
				}				
								
				args.putString("json", array.toString());
				myFragm.setArguments(args); 
				
                Array_Show.add(myFragm);
            }
			
						
			
			FragmentManager fragmentManager = ((FragmentActivity) contexto).getSupportFragmentManager();
			FragmentAdapterGalleryShowOld mAdapter_Show = new FragmentAdapterGalleryShowOld(fragmentManager, Array_Show,ArrayList_Shows);
			final ViewPager mViewPager_Galeria = new ViewPager(contexto);
			mViewPager_Galeria.setId(VALUE_ID_PAGER);
			RelativeLayout.LayoutParams l1= new RelativeLayout.LayoutParams
			(Ancho, (int) (Alto*0.87));
			mViewPager_Galeria.setLayoutParams(l1);
			mViewPager_Galeria.setAdapter(mAdapter_Show);
			mAdapter_Show.notifyDataSetChanged();
			mViewPager_Galeria.setCurrentItem(0,false);		
				
			LinearLayout layoutMain = new LinearLayout(contexto);
			LinearLayout.LayoutParams LMain = new LinearLayout.LayoutParams(Ancho, (int) (Alto*0.13));		
			
			layoutMain.setLayoutParams(LMain);
			Main.addView(layoutMain);

			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), layoutMain, 2, "BACKGROUND_OPTIONS_GENERAL_SLIDER_GOOGLE_PLAY_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Ancho, (int) (Alto*0.13), 0, 0);

			PagerSlidingTabStrip Tabs = new PagerSlidingTabStrip(contexto);
			LinearLayout.LayoutParams l2= new LinearLayout.LayoutParams
					(Ancho, (int) (Alto*0.13));
			Tabs.setLayoutParams(l2);
			layoutMain.addView(Tabs);
			Tabs.setIndicatorColor(Funciones_Utilidades.ObtenerColorForKey(contexto, "UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR" ));
			Tabs.setTextKeyFocus("OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
			Tabs.setTextKeyNormal("OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
			Tabs.setMargen_central(5);
			Tabs.setDividerPadding(0);
			Tabs.setVerticalSeparators(true);
							
			Main.addView(mViewPager_Galeria);
			
			Tabs.setViewPager(mViewPager_Galeria);

			return Main;
		}
		
		//crea la galeria de puntos de interes, una pestaña por categoria
		public static View ViewGalleryPOIs(final Context contexto, int Ancho, int Alto, ArrayList<Categories_Modulo> ArrayList_Categorias,int Margen, final int VALUE_ID_PAGER,final int Modulo_ID) {
			
			// One tab per category. Each fragment gets the localised category name under "titulo"
			// and the category's items as JSON under "json".
			LinearLayout Main = new LinearLayout(contexto);
			LinearLayout.LayoutParams l= new LinearLayout.LayoutParams
			(Ancho, Alto);
			Main.setGravity(Gravity.CENTER_HORIZONTAL);
			Main.setLayoutParams(l);
			Main.setOrientation(LinearLayout.VERTICAL);
		

			ArrayList<FragmentGalleryPOIs> Array_POIs = new ArrayList<FragmentGalleryPOIs>();			
			
			for (int i = 0; i < ArrayList_Categorias.size(); i++) { 
				try {
					FragmentGalleryPOIs myFragm = new FragmentGalleryPOIs();
					Bundle args = new Bundle(); 
					
					int id_cat = ArrayList_Categorias.get(i).getid_categoria();
					String Nombre_Category = Funciones_Utilidades.Obtener_Category_Name_Ids(Modulo_ID, id_cat, contexto);

					args.putString("titulo",Nombre_Category );
					
					ArrayList_Categorias.get(i).getid_categoria();

					JSONArray array = new JSONArray();
					// If fetching or serialising a category's items throws, the fragment still
					// gets whatever entries were added before, which may be an empty array.
					try{
						final ArrayList<Modulo_Generico> ArrayListPOIs = Funciones_Utilidades.ObtenerItems_Categoria_Modulo(id_cat,Modulo_ID,contexto, Nombre_Category);
						
						for(int z=0;z<ArrayListPOIs.size();z++){
							JSONObject objeto = new JSONObject();
							try {
								objeto.put("Hora",ArrayListPOIs.get(z).getHora());
								objeto.put("Hora_Final",ArrayListPOIs.get(z).getHora_Final_WTDN());
								objeto.put("Name",ArrayListPOIs.get(z).gettitulo());
								objeto.put("titulo_analytics",ArrayListPOIs.get(z).getTitulo_analytics());
								objeto.put("Fecha",ArrayListPOIs.get(z).getFecha());
								objeto.put("Modulo",Modulo_ID);
								objeto.put("Item",ArrayListPOIs.get(z).getid_Item());
								objeto.put("Category",ArrayListPOIs.get(z).getid_Categoria());				
								
								array.put(objeto);
								} catch (JSONException e) {
									e.printStackTrace();
								}	
						}		
					}catch(java.lang.Exception eA){}
					
					args.putString("json", array.toString());
					myFragm.setArguments(args); 				
					
					Array_POIs.add(myFragm);
				}catch (Exception e){
					e.printStackTrace();
				}
			
            }
			
			FragmentManager fragmentManager = ((FragmentActivity) contexto).getSupportFragmentManager();
			FragmentAdapterPOIsCategories mAdapter_POIs = new FragmentAdapterPOIsCategories(fragmentManager, Array_POIs,ArrayList_Categorias,Modulo_ID,contexto);
			final ViewPager mViewPager_Galeria = new ViewPager(contexto);
			mViewPager_Galeria.setId(VALUE_ID_PAGER);
			// The pager is 87% of Alto, below a 13% tab row, e.g. 870 and 130 for 1000.
			RelativeLayout.LayoutParams l1= new RelativeLayout.LayoutParams (Ancho, (int) (Alto*0.87));
			
			
			mViewPager_Galeria.setLayoutParams(l1);
			
			mViewPager_Galeria.setAdapter(mAdapter_POIs);
			mAdapter_POIs.notifyDataSetChanged();
			mViewPager_Galeria.setCurrentItem(0,false);		
			// An offscreen limit equal to the page count keeps every category page alive, so
			// switching tabs does not rebuild them.
			mViewPager_Galeria.setOffscreenPageLimit(mAdapter_POIs.getCount());
			
			LinearLayout layoutMain = new LinearLayout(contexto);
			// Header gets a generated id from Utils.getNumberId().
			layoutMain.setId(Utils.getNumberId());
			LinearLayout.LayoutParams LMain = new LinearLayout.LayoutParams(Ancho, (int) (Alto*0.13));		
			
			layoutMain.setLayoutParams(LMain);
			Main.addView(layoutMain);

			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), layoutMain, 2, "BACKGROUND_OPTIONS_GENERAL_SLIDER_GOOGLE_PLAY_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Ancho, (int) (Alto*0.13), 0, 0);

			PagerSlidingTabStrip Tabs = new PagerSlidingTabStrip(contexto);
			LinearLayout.LayoutParams l2= new LinearLayout.LayoutParams
					(Ancho, (int) (Alto*0.13));
			Tabs.setLayoutParams(l2);
			layoutMain.addView(Tabs);
			Tabs.setIndicatorColor(Funciones_Utilidades.ObtenerColorForKey(contexto, "UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR" ));
			Tabs.setTextKeyFocus("OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
			Tabs.setTextKeyNormal("OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
			Tabs.setMargen_central(5);
			Tabs.setDividerPadding(0);
			Tabs.setVerticalSeparators(true);
			
			// The pager sits in its own 87% wrapper so that a template background image can be
			// drawn behind the pages.
			LinearLayout linearLayout_new = new LinearLayout(contexto);
			LinearLayout.LayoutParams LMain_new = new LinearLayout.LayoutParams(Ancho, (int) (Alto*0.87));		
			
			linearLayout_new.setLayoutParams(LMain_new);
			Main.addView(linearLayout_new);
							
			linearLayout_new.addView(mViewPager_Galeria);
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), linearLayout_new, 2, "BACKGROUND_ACTIVITY_LIST_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Ancho, (int) (Alto*0.87), 0, 0);
			
			Tabs.setViewPager(mViewPager_Galeria);

			return Main;
		}
		
		//crea la galeria de actividades por fecha dentro del layout indicado
		public static void ViewGalleryActivities(final Context contexto, int Ancho, int Alto, ArrayList<Calendar_Fecha_Extend> ArrayList_Fechas,int Margen, final int VALUE_ID_PAGER,LinearLayout Layout_Busqueda) {
			// Adds the tab header and then the pager wrapper straight into Layout_Busqueda instead
			// of returning a view, in that order.
			int Alto_Header = FunctionTemplateView.getViewHeightHeaderTabGooglePlay(contexto);
			int Alto_View = FunctionTemplateView.getViewHeightContentTabGooglePlay(contexto, Alto);
			
			ArrayList<FragmentGalleryActivities> Array_Activities = new ArrayList<FragmentGalleryActivities>();
			
			for (int i = 0; i < ArrayList_Fechas.size(); i++) { 
				try{
				FragmentGalleryActivities myFragm = new FragmentGalleryActivities();
				Bundle args = new Bundle(); 
				// The tab title is the date string of this entry.
				args.putString("titulo",ArrayList_Fechas.get(i).getfecha());
				
				JSONArray array = new JSONArray();
				
				// Per date, hours, end hours, names, analytics titles, items and categories are
				// parallel lists indexed by z. A list shorter than getHoras() throws
				// IndexOutOfBoundsException, which only the outer catch handles, dropping that
				// date's fragment.
				for(int z=0;z<ArrayList_Fechas.get(i).getHoras().size();z++){
					JSONObject objeto = new JSONObject();
					try {
						objeto.put("Hora",ArrayList_Fechas.get(i).getHoras().get(z));
						objeto.put("Hora_Final",ArrayList_Fechas.get(i).getHoras_Final().get(z));
						objeto.put("Name",ArrayList_Fechas.get(i).getName().get(z));
						objeto.put("titulo_analytics",ArrayList_Fechas.get(i).getTitulo_analytics().get(z));
						objeto.put("Fecha",ArrayList_Fechas.get(i).getfecha());
						objeto.put("Modulo",ArrayList_Fechas.get(i).getid_Modulo());
						objeto.put("Item",ArrayList_Fechas.get(i).getItem().get(z));
						objeto.put("Category",ArrayList_Fechas.get(i).getCategory().get(z));	
						array.put(objeto);
						} catch (JSONException e) {
							e.printStackTrace();
						}	
				}				
								
				args.putString("json", array.toString());
				myFragm.setArguments(args); 
				
                Array_Activities.add(myFragm);
				}catch(Exception e){
					e.printStackTrace();
		        }
            }
			
			FragmentManager fragmentManager = ((FragmentActivity) contexto).getSupportFragmentManager();
			FragmentAdapterGalleryActivities mAdapter_Activities = new FragmentAdapterGalleryActivities(fragmentManager, Array_Activities,ArrayList_Fechas);
			final ViewPager mViewPager_Galeria = new ViewPager(contexto);
			mViewPager_Galeria.setId(VALUE_ID_PAGER);
			RelativeLayout.LayoutParams l1= new RelativeLayout.LayoutParams
			(Ancho, Alto_View);
			mViewPager_Galeria.setLayoutParams(l1);
			mViewPager_Galeria.setAdapter(mAdapter_Activities);
			mAdapter_Activities.notifyDataSetChanged();
			mViewPager_Galeria.setCurrentItem(0,false);	
			// Keeps every date page alive, as in the POI gallery.
			mViewPager_Galeria.setOffscreenPageLimit(mAdapter_Activities.getCount());
			
			LinearLayout layoutMain = new LinearLayout(contexto);
			LinearLayout.LayoutParams LMain = new LinearLayout.LayoutParams(Ancho, Alto_Header);		
			
			layoutMain.setLayoutParams(LMain);
			Layout_Busqueda.addView(layoutMain);

			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), layoutMain, 2, "BACKGROUND_OPTIONS_GENERAL_SLIDER_GOOGLE_PLAY_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Ancho, Alto_Header, 0, 0);

			PagerSlidingTabStrip Tabs = new PagerSlidingTabStrip(contexto);
			LinearLayout.LayoutParams l2= new LinearLayout.LayoutParams
					(Ancho, Alto_Header);
			Tabs.setLayoutParams(l2);
			layoutMain.addView(Tabs);
			Tabs.setIndicatorColor(Funciones_Utilidades.ObtenerColorForKey(contexto, "UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR" ));
			Tabs.setTextKeyFocus("OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
			Tabs.setTextKeyNormal("OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
			Tabs.setMargen_central(5);
			Tabs.setDividerPadding(0);
			Tabs.setVerticalSeparators(true);
						
			LinearLayout linearLayout_new = new LinearLayout(contexto);
			LinearLayout.LayoutParams LMain_new = new LinearLayout.LayoutParams(Ancho, Alto_View);		
			
			linearLayout_new.setLayoutParams(LMain_new);
			Layout_Busqueda.addView(linearLayout_new);
			
			linearLayout_new.addView(mViewPager_Galeria);
			// Background image for the content area is loaded into the wrapper after the pager is
			// inside it.
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), linearLayout_new, 2, "BACKGROUND_ACTIVITY_LIST_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Ancho, Alto_View, 0, 0);
			
			Tabs.setViewPager(mViewPager_Galeria);
		}
				
		//crea la galeria de la agenda: reservas, pedidos y actividades
		public static View ViewGalleryShedule2(final Context contexto, int Ancho, int Alto, ArrayList<ModuloSheduleAdapter> ArrayList_Shedule,int Margen, final int VALUE_ID_PAGER) {
			
			
			
			// Each ModuloSheduleAdapter becomes a tab whose fragment gets its title, its type and
			// a JSON array of entries. The fields of each entry depend on its type value.
			LinearLayout layoutMain = new LinearLayout(contexto);
			LinearLayout.LayoutParams LMain = new LinearLayout.LayoutParams(Ancho, Alto);		
			
			layoutMain.setGravity(Gravity.CENTER_HORIZONTAL);
			layoutMain.setLayoutParams(LMain);
			layoutMain.setBackgroundColor(Color.GRAY);			
			layoutMain.setOrientation(LinearLayout.VERTICAL);
			
			ArrayList<FragmentGalleryShedule> Array_Fragments = new ArrayList<FragmentGalleryShedule>();
						
			for (int i = 0; i < ArrayList_Shedule.size(); i++) {
				FragmentGalleryShedule myFragm = new FragmentGalleryShedule();
				
				Bundle args = new Bundle(); 
				args.putString("Titulo",ArrayList_Shedule.get(i).getName_Tipo_Shedule()+"");
				args.putString("Tipo_shedule",ArrayList_Shedule.get(i).getTipo_Shedule()+"");
				
				JSONArray array = new JSONArray();
								
				for(int z=0;z<ArrayList_Shedule.get(i).getItem().size();z++){
					JSONObject objeto = new JSONObject();
					
					try {
						// Status and type are stored as strings for every entry. An unknown type
						// value leaves the entry with only these two fields.
						objeto.put("Tipo_estatus",(ArrayList_Shedule.get(i).getItem().get(z)).getTipo_estatus()+"");
						objeto.put("Tipo_value",(ArrayList_Shedule.get(i).getItem().get(z)).getTipo_value()+"");
						
						switch ((ArrayList_Shedule.get(i).getItem().get(z)).getTipo_value()){
							case 1: //reserva
								Booking booking = (ArrayList_Shedule.get(i).getItem().get(z)).getBooking();									
								// Title and first image come from the CMS item the booking points
								// to. The image id is stored only when that item has at least one
								// image.
								Modulo_Generico helper = Funciones_Utilidades.Obtener_Item_Modulo(booking.getCmsModule(), booking.getService(), contexto,null,null);
								
								objeto.put("Name",helper.gettitulo());
								if(helper.getimages()!=null && helper.getimages().size()>0)
									objeto.put("Id_imagen",helper.getimages().get(0)+"");
								
								objeto.put("id",booking.getId()+"");
								objeto.put("hora",booking.getBookingHour());
								objeto.put("Fecha",booking.getBookingDate());
								objeto.put("Module",booking.getCmsModule());
								objeto.put("json_info",booking.getInfo_json());
								break;
							case 0: //pedido
								Order order = (ArrayList_Shedule.get(i).getItem().get(z)).getOrder();
									helper = Funciones_Utilidades.Obtener_Item_Modulo(18, order.getService(), contexto,null,null);

								// The name joins the module name and the localised "ORDERS"
								// string, e.g. "Module - Orders".
								objeto.put("Name",helper.getModulo_Name()+" - "+Funciones_Utilidades.Obtener_String_Key(contexto,"ORDERS"));
								if(helper.getimages()!=null && helper.getimages().size()>0)
									objeto.put("Id_imagen",helper.getimages().get(0)+"");
								objeto.put("id",order.getId()+"");
								
								try{
								// The delivery datetime is split at spaces: the part before the
								// first space becomes Fecha and the part after it hora. A value
								// with no space, or a null value, throws, and the catch stores an
								// empty string instead.
								objeto.put("hora",order.getDeliveryDatetime().split(" ")[1]);
								}catch(Exception e){
									objeto.put("hora","");
								}
								try{
								objeto.put("Fecha",order.getDeliveryDatetime().split(" ")[0]);
								}catch(Exception e){
									
									objeto.put("Fecha","");
								}
								objeto.put("Module",18+"");
								objeto.put("json_info",order.getInfo_json());
								
								break;
								
							case 2: //actividades con imagen del modulo
								ActivitiesShedule activities = (ArrayList_Shedule.get(i).getItem().get(z)).getActivities();
								// Module and item are strings parsed with Integer.valueOf. A
								// non-numeric value throws NumberFormatException, which the
								// JSONException catch below does not handle.
								helper = Funciones_Utilidades.Obtener_Item_Modulo(Integer.valueOf(activities.getModulo()), Integer.valueOf(activities.getItem()), contexto,null,null);
								objeto.put("Name",activities.getName());
								if(helper.getimages()!=null && helper.getimages().size()>0){
									try{
										objeto.put("Id_imagen",helper.getimages().get(0)+"");	
									}catch(Exception e){
										// No images, or a failure reading the first one, store "0"
										// as the image id.
										objeto.put("Id_imagen",0+"");	
										
									}
								}else
									objeto.put("Id_imagen",0+"");
								
								objeto.put("id",activities.getItem());
								objeto.put("hora",activities.getHora());
								objeto.put("Fecha",activities.getFecha());
								objeto.put("Module",activities.getModulo());
								objeto.put("json_info",activities.getInfo());
								
								break;
								
							case 3: //actividades sin imagen
								activities = (ArrayList_Shedule.get(i).getItem().get(z)).getActivities();
								objeto.put("Name",activities.getName());
								objeto.put("Id_imagen",0+"");
								objeto.put("id",activities.getItem());
								objeto.put("hora",activities.getHora());
								objeto.put("Fecha",activities.getFecha());
								objeto.put("Module",activities.getModulo());
								objeto.put("json_info",activities.getInfo());
								
								break;
						}						
					
					// The entry is added only if every put above succeeded. A JSONException drops
					// the whole entry.
					array.put(objeto);	
					
					} catch (JSONException e) {
						e.printStackTrace();
					}				
					
				}
				
				args.putString("json", array.toString());			
				myFragm.setArguments(args); 
						
				Array_Fragments.add(myFragm);				
			
			}
						
			Log.d("SHEDULE_TIME", "FIN DE CARGAR GALLERY");
			
			FragmentManager fragmentManager = ((FragmentActivity) contexto).getSupportFragmentManager();
			final FragmentAdapterGalleryShedule mAdapter_Room = new FragmentAdapterGalleryShedule(fragmentManager, Array_Fragments,ArrayList_Shedule);
			final ViewPager mViewPager_Galeria = new ViewPager(contexto);
			mViewPager_Galeria.setId(VALUE_ID_PAGER);
			RelativeLayout.LayoutParams l1= new RelativeLayout.LayoutParams
			(Ancho, (int) (Alto*0.88));
			mViewPager_Galeria.setLayoutParams(l1);
			mViewPager_Galeria.setAdapter(mAdapter_Room);
			mAdapter_Room.notifyDataSetChanged();
			mViewPager_Galeria.setCurrentItem(0);
			mViewPager_Galeria.setOffscreenPageLimit(mAdapter_Room.getCount());
			
			TabPageIndicator mIndicator_Title = new TabPageIndicator(contexto);
			LinearLayout.LayoutParams l2= new LinearLayout.LayoutParams
					(Ancho, (int) (Alto*0.12));
			mIndicator_Title.setLayoutParams(l2);
			
			String fuente_tittle = "DEFAULT_FONT";
			String fuente_subTitle = "DEFAULT_FONT"; 
			
			int selected_Subtitulo = Funciones_Utilidades.ObtenerColorForKey(contexto, "APP_PRIMARY_COLOR");
			int selected_Titulo = Funciones_Utilidades.ObtenerColorForKey(contexto, "APP_PRIMARY_COLOR");
			// The indicator's central margin is 10% of the device width, e.g. 108 on a 1080-pixel
			// screen.
			int margen_central_indicator = (int) (Utils.getWidthDevice(contexto)*0.10);
			
			int tam_letra_subTitulo = Utils.obtener_tam_letra_SubTitulo(contexto);
			int tam_letra_Titulo = Utils.obtener_tam_letra_Titulo(contexto);
			int margen_central = 0;

			layoutMain.addView(mIndicator_Title);
			mIndicator_Title.TabPageIndicatorValores(fuente_tittle, fuente_subTitle,tam_letra_subTitulo,tam_letra_Titulo,margen_central_indicator,margen_central,selected_Subtitulo,selected_Titulo);
			layoutMain.addView(mViewPager_Galeria);
			// The indicator is bound after both views are in the column and the pager has its
			// adapter.
			mIndicator_Title.setViewPager(mViewPager_Galeria); 
			
			
			
			// On each selection, instantiateItem returns the fragment for that position, and
			// fragments implementing IShowedFragment are told they are now visible. The other two
			// callbacks only log.
			mViewPager_Galeria.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				 
	            @Override
	            public   void onPageSelected(int pos) {
	            	Logger.debugSR1_Full("LOAD_IMAGE", "onPageSelected position: " + pos, "");
	            	//avisa al fragment que pasa a mostrarse
	            	Fragment fragment = (Fragment) mAdapter_Room.instantiateItem(mViewPager_Galeria, pos);
	            	if(fragment instanceof IShowedFragment)
	            		((IShowedFragment) fragment).onShowedFragment();
	            }
	 
	    	    
	    	    
	    	    @Override
	            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	    	    	Logger.debugSR1_Full("LOAD_IMAGE", "onPageScrolled positionOffset" + positionOffset, "");
		    	    }
	 
	            @Override
	            public void onPageScrollStateChanged(int state) {
	        		Logger.debugSR1_Full("LOAD_IMAGE", "onPageScrollStateChanged: " + state, "");
	            	
	            }
				
	        });
			
						 
		
			return layoutMain;
		}
		
		//crea el carrusel de categorias del servicio de habitaciones
		public static View ViewGalleryRoomServices(Bitmap bBitmap_Mask,final Context contexto, int Ancho, int Alto, ArrayList<Product_Categories_Item> ArrayList_Categorias,int Margen, final int VALUE_ID_PAGER,int ID_Posicion) {
			// Carousel of category cards. Each fragment gets the category fields, the pager id,
			// its own position and a fresh view id for its background. The same position-to-id
			// pairs go into array_final, which becomes this layout's tag.
			RelativeLayout MainRel = new RelativeLayout(contexto);
			LinearLayout.LayoutParams l= new LinearLayout.LayoutParams (Ancho, Alto);
			MainRel.setGravity(Gravity.CENTER);
			MainRel.setLayoutParams(l);
					
			ArrayList<FragmentGalleryRoomService> Array_Activities = new ArrayList<FragmentGalleryRoomService>();
			JSONObject array_final = new JSONObject();
			
			for (int i = 0; i < ArrayList_Categorias.size(); i++) { 
				FragmentGalleryRoomService myFragm = new FragmentGalleryRoomService();
				Bundle args = new Bundle(); 
				
				Log.d("CATALOGO", "ArrayProduct_Categories_Item.get(i).getcategory_name(): "+ArrayList_Categorias.get(i).getcategory_name());
				
				try
				{
				// Uses the first image id string, or the DEFAULT_IMAGE template id when the
				// category has no images. An exception here leaves "Imagen_ID" unset.
				if(ArrayList_Categorias.get(i).getimagesString()!=null && ArrayList_Categorias.get(i).getimagesString().size()>0)
					args.putString("Imagen_ID",ArrayList_Categorias.get(i).getimagesString().get(0));
				else
					args.putString("Imagen_ID",Funciones_Utilidades.GetIDForKey("DEFAULT_IMAGE")+"");				
				}catch(Exception eA){}
				args.putString("Category_Name",ArrayList_Categorias.get(i).getcategory_name());
				args.putString("Category_Description",ArrayList_Categorias.get(i).getcategory_description());
				args.putString("Category_Order",ArrayList_Categorias.get(i).getcategroy_order()+"");
				args.putString("Category_ID",ArrayList_Categorias.get(i).getid()+"");
				args.putString("Service_ID",ArrayList_Categorias.get(i).getid_service()+"");
				
				args.putString("ViewPager_ID",VALUE_ID_PAGER+"");
				args.putString("ViewPager_Position",i+"");
				// Ids come from Utils.getNumberId() so each page's background view can later be
				// found with findViewById by repinta_fondo_seleccionado.
				String ID_Background = Utils.getNumberId()+""; 
				args.putString("ViewPager_Background_ID",ID_Background);	
				try {
					// The key is the position as a string, matching the "0" to n-1 keys that
					// repinta_fondo_seleccionado reads back.
					array_final.put(i+"", ID_Background);
				} catch (JSONException e) {
					e.printStackTrace();
				}			
				
				// The same mask bitmap object is handed to every fragment.
				myFragm.bBitmap_Mask = bBitmap_Mask;
				myFragm.setArguments(args); 
						
                Array_Activities.add(myFragm);
            }
													
			FragmentManager fragmentManager = ((FragmentActivity) contexto).getSupportFragmentManager();
			FragmentAdapterGalleryRoomService mAdapter_Activities = new FragmentAdapterGalleryRoomService(fragmentManager, Array_Activities);
			final ViewPager mViewPager_Galeria = new ViewPager(contexto);
			mViewPager_Galeria.setId(VALUE_ID_PAGER);
			// The starting position is stored as the pager's tag, and the pager scrolls to it with
			// animation. An exception from that call is ignored.
			mViewPager_Galeria.setTag(ID_Posicion);
			RelativeLayout.LayoutParams l1= new RelativeLayout.LayoutParams(Ancho, Alto);
			mViewPager_Galeria.setLayoutParams(l1);			
			mViewPager_Galeria.setAdapter(mAdapter_Activities);
			mAdapter_Activities.notifyDataSetChanged();
			try{mViewPager_Galeria.setCurrentItem(ID_Posicion,true);}catch(Exception eA){}
			// Keeps three pages on each side of the current one alive.
			mViewPager_Galeria.setOffscreenPageLimit(3);
			
			// A negative page margin pulls the pages over each other so neighbours show beside the
			// current card. On a 1000-pixel screen this is -600 + 40 = -560 pixels.
			int MARGEN_IZQUIERDA_RECOGIDA = -(int) (Utils.getWidthDevice(contexto)*0.6) + (int) (Utils.getWidthDevice(contexto)*0.4 *0.1);
			
			mViewPager_Galeria.setPageMargin(MARGEN_IZQUIERDA_RECOGIDA);
			
			mViewPager_Galeria.setClipChildren(false);
			
			MainRel.addView(mViewPager_Galeria);
			
					
			// The tag maps "0" to n-1 to background view ids. Pass it to
			// repinta_fondo_seleccionado to highlight a position.
			MainRel.setTag(array_final);

			return MainRel;
		}
		
		
		//crea el carrusel de ponentes
		public static View ViewGallerySpeakers(Bitmap bBitmap_Mask,final Context contexto, int Ancho, int Alto, ArrayList<EventSpeaker> ArrayList_Speakers,int Margen, final int VALUE_ID_PAGER) {
			// Speaker carousel built like the room-service one. It falls back to the
			// AVATAR_USER_IMAGE template id when a speaker has no images.
			RelativeLayout MainRel = new RelativeLayout(contexto);
			LinearLayout.LayoutParams l= new LinearLayout.LayoutParams (Ancho, Alto);
			MainRel.setGravity(Gravity.CENTER);
			MainRel.setLayoutParams(l);
					
			ArrayList<FragmentGallerySpeakerEvents> Array_Activities = new ArrayList<FragmentGallerySpeakerEvents>();
			JSONObject array_final = new JSONObject();
			
			for (int i = 0; i < ArrayList_Speakers.size(); i++) { 
				FragmentGallerySpeakerEvents myFragm = new FragmentGallerySpeakerEvents();
				Bundle args = new Bundle(); 
				
				Logger.debugSR1_Basic("SPEAKER",ArrayList_Speakers.toString());
				
				try
				{
				if(ArrayList_Speakers.get(i).getimages()!=null && ArrayList_Speakers.get(i).getimages().size()>0)
					args.putString("Imagen_ID",ArrayList_Speakers.get(i).getimages().get(0)+"" );
				else
					args.putString("Imagen_ID",Funciones_Utilidades.GetIDForKey("AVATAR_USER_IMAGE")+"");				
				}catch(Exception eA){}
				args.putString("Category_Name",ArrayList_Speakers.get(i).getName());
				args.putString("id",ArrayList_Speakers.get(i).getId()+"");
				
				args.putString("ViewPager_ID",VALUE_ID_PAGER+"");
				args.putString("ViewPager_Position",i+"");
				// Every speaker page gets "0" as posicionmedia.
				args.putString("posicionmedia", 0+"");
				String ID_Background = Utils.getNumberId()+""; 
				args.putString("ViewPager_Background_ID",ID_Background);	
				
				try {
					array_final.put(i+"", ID_Background);
				} catch (JSONException e) {
					e.printStackTrace();
				}			
								
				myFragm.bBitmap_Mask = bBitmap_Mask; 
				myFragm.setArguments(args); 
						
                Array_Activities.add(myFragm);
            }
			
						
			
			FragmentManager fragmentManager = ((FragmentActivity) contexto).getSupportFragmentManager();
			FragmentAdapterGallerySpeakerEvents mAdapter_Activities = new FragmentAdapterGallerySpeakerEvents(fragmentManager, Array_Activities);
			final ViewPager mViewPager_Galeria = new ViewPager(contexto);
			mViewPager_Galeria.setId(VALUE_ID_PAGER);
			// Tag 0 lets LayoutSpeakerEvents highlight the first speaker only once. The card flips
			// the tag to 1 after painting.
			mViewPager_Galeria.setTag(0);
			RelativeLayout.LayoutParams l1= new RelativeLayout.LayoutParams(Ancho, Alto);
			mViewPager_Galeria.setLayoutParams(l1);			
			mViewPager_Galeria.setAdapter(mAdapter_Activities);
			mAdapter_Activities.notifyDataSetChanged();
			mViewPager_Galeria.setCurrentItem(0,false);	
			
			Utils.getWidthDevice(contexto);
			Utils.getWidthDevice(contexto);
			// On a 1000-pixel screen: -700 + 20 = -680 pixels, so speaker cards overlap more than
			// room-service cards.
			int MARGEN_IZQUIERDA_RECOGIDA = -(int) (Utils.getWidthDevice(contexto)*0.7) + (int) (Utils.getWidthDevice(contexto)*0.2 *0.1);
			
			Logger.debugSR1_Basic("SPEAKER","PAGE "+MARGEN_IZQUIERDA_RECOGIDA+" ");
			mViewPager_Galeria.setPageMargin(MARGEN_IZQUIERDA_RECOGIDA);
			mViewPager_Galeria.setClipChildren(false);
			
			MainRel.addView(mViewPager_Galeria);
			
					
			MainRel.setTag(array_final);

			return MainRel;
		}
		
		public static View ViewSliderPager(Context contexto, int Ancho, int Alto, ArrayList<String> ArrayList_Images, int Margen, final int VALUE_ID_PAGER) {
			
			RelativeLayout Layout_General = new RelativeLayout(contexto);
			LinearLayout.LayoutParams l= new LinearLayout.LayoutParams (Ancho, Alto);
			Layout_General.setGravity(Gravity.CENTER_HORIZONTAL);
			Layout_General.setLayoutParams(l);
			
			// The dot indicator sits in a wrapper centred at the bottom and inset by Margen on
			// every side.
			LinearLayout Layout_Points = new LinearLayout(contexto);
			RelativeLayout.LayoutParams lp_i= new RelativeLayout.LayoutParams
					(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp_i.setMargins(Margen, Margen, Margen, Margen);
			lp_i.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp_i.addRule(RelativeLayout.CENTER_HORIZONTAL);
			
			Layout_Points.setLayoutParams(lp_i);
			
		

			ArrayList<FragmentSlider> Array_Show = new ArrayList<FragmentSlider>();
			
			for (int i = 0; i < ArrayList_Images.size(); i++) { 
				FragmentSlider myFragm = new FragmentSlider();
				Bundle args = new Bundle(); 				
												
				args.putString("image", ArrayList_Images.get(i));
				args.putInt("ancho",Ancho);
				args.putInt("alto",Alto);
								
				myFragm.setArguments(args); 
				
                Array_Show.add(myFragm);
            }
			
						
			
			((FragmentActivity) contexto).getSupportFragmentManager();
			
			// The pager's pages come from RecursosGraficos.PagerSliderImageAdapter built on the
			// image strings.
			RecursosGraficos.PagerSliderImageAdapter mAdapter_Show = new RecursosGraficos.PagerSliderImageAdapter(contexto,ArrayList_Images, 1, 5);
			
			
			
			final ViewPager mViewPager_Galeria = new ViewPager(contexto);
			mViewPager_Galeria.setId(VALUE_ID_PAGER);
			RelativeLayout.LayoutParams l1= new RelativeLayout.LayoutParams
			(Ancho, Alto);
			mViewPager_Galeria.setLayoutParams(l1);
			mViewPager_Galeria.setAdapter(mAdapter_Show);
			mAdapter_Show.notifyDataSetChanged();
			mViewPager_Galeria.setCurrentItem(0,false);		
								
			CirclePageIndicator mIndicator_Title = new CirclePageIndicator(contexto);
			RelativeLayout.LayoutParams l2= new RelativeLayout.LayoutParams
					(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			mIndicator_Title.setLayoutParams(l2);
			
			
			// The pager is added before the dot wrapper, so the dots draw over the images.
			Layout_General.addView(mViewPager_Galeria);
			Layout_General.addView(Layout_Points);
			// The indicator is bound to the pager before being placed in its wrapper.
			mIndicator_Title.setViewPager(mViewPager_Galeria);
			Layout_Points.addView(mIndicator_Title);
			
			return Layout_General;
		}
		
		/**
		 * Same slider as ViewSliderPager, but its pages come from the _Cache_New image adapter.
		 */
		public static View ViewSliderPager_Cache_New(Context contexto, int Ancho, int Alto, ArrayList<String> ArrayList_Images, int Margen, final int VALUE_ID_PAGER) {
			
			RelativeLayout Layout_General = new RelativeLayout(contexto);
			LinearLayout.LayoutParams l= new LinearLayout.LayoutParams (Ancho, Alto);
			Layout_General.setGravity(Gravity.CENTER_HORIZONTAL);
			Layout_General.setLayoutParams(l);
			
			LinearLayout Layout_Points = new LinearLayout(contexto);
			RelativeLayout.LayoutParams lp_i= new RelativeLayout.LayoutParams
					(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp_i.setMargins(Margen, Margen, Margen, Margen);
			lp_i.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp_i.addRule(RelativeLayout.CENTER_HORIZONTAL);
			
			Layout_Points.setLayoutParams(lp_i);
			
		

			ArrayList<FragmentSlider> Array_Show = new ArrayList<FragmentSlider>();
			
			for (int i = 0; i < ArrayList_Images.size(); i++) { 
				FragmentSlider myFragm = new FragmentSlider();
				Bundle args = new Bundle(); 				
												
				args.putString("image", ArrayList_Images.get(i));
				args.putInt("ancho",Ancho);
				args.putInt("alto",Alto);
								
				myFragm.setArguments(args); 
				
                Array_Show.add(myFragm);
            }
			
						
			
			((FragmentActivity) contexto).getSupportFragmentManager();
			
			RecursosGraficos.PagerSliderImageAdapter_Cache_New mAdapter_Show = new RecursosGraficos.PagerSliderImageAdapter_Cache_New(contexto,ArrayList_Images, 1, 5);
			
			
			
			final ViewPager mViewPager_Galeria = new ViewPager(contexto);
			mViewPager_Galeria.setId(VALUE_ID_PAGER);
			RelativeLayout.LayoutParams l1= new RelativeLayout.LayoutParams
			(Ancho, Alto);
			mViewPager_Galeria.setLayoutParams(l1);
			mViewPager_Galeria.setAdapter(mAdapter_Show);
			mAdapter_Show.notifyDataSetChanged();
			mViewPager_Galeria.setCurrentItem(0,false);		
								
			CirclePageIndicator mIndicator_Title = new CirclePageIndicator(contexto);
			RelativeLayout.LayoutParams l2= new RelativeLayout.LayoutParams
					(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			mIndicator_Title.setLayoutParams(l2);
			
			
			Layout_General.addView(mViewPager_Galeria);
			Layout_General.addView(Layout_Points);
			mIndicator_Title.setViewPager(mViewPager_Galeria);
			Layout_Points.addView(mIndicator_Title);
			
			return Layout_General;
		}
		
		//devuelve la tarjeta de catalogo de una categoria
		public static View LayoutCategoryRoomServices(Bitmap bBitmap_Mask, String Imagen_ID, String Category_Name, String Category_Description, String Category_Order, String Category_ID, String Service_ID, String ViewPager_ID, String ViewPager_Position, int Id_Card) {
			// Builds the card through View_CardView_Catalog.getCardCatalog with the app's main
			// activity as context.
			return View_CardView_Catalog.getCardCatalog(MenuManager.getMe(), Id_Card, Imagen_ID, Category_Order, ViewPager_Position, ViewPager_ID, Service_ID);
		}
		
		//pinta el fondo de la pastilla seleccionada y limpia el resto
		public static void repinta_fondo_seleccionado(int posicion, JSONObject array_fondos) {
			// Walks keys "0" to length-1 as written by the carousel builders. The entry at
			// posicion gets the highlight and all others the transparent drawable. A missing key
			// or view throws inside the try, is printed, and the loop goes on.
			for (int i = 0; i < array_fondos.length(); i++) {
				try {
					String id_fondo = array_fondos.getString(String.valueOf(i));
					// Looks the view up in MenuManager.getMe(), so the carousel must be attached
					// to that activity's window.
					CacheImageView img_fondo = (CacheImageView) MenuManager.getMe().findViewById(Integer.valueOf(id_fondo));
					if (i == posicion)
						pintaColorPastillaSeleccionada(img_fondo);
					else
						img_fondo.setImageResource(R.drawable.transparente);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		//pinta el fondo del ponente seleccionado y limpia el resto
		public static void repinta_fondo_speaker_seleccionado(int posicion, JSONObject array_fondos) {
			// Same walk as repinta_fondo_seleccionado, but the selected entry gets the speaker
			// highlight.
			for (int i = 0; i < array_fondos.length(); i++) {
				try {
					String id_fondo = array_fondos.getString(String.valueOf(i));
					CacheImageView img_fondo = (CacheImageView) MenuManager.getMe().findViewById(Integer.valueOf(id_fondo));
					if (i == posicion)
						pintaColorSpeakerSeleccionada(img_fondo);
					else
						img_fondo.setImageResource(R.drawable.transparente);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		public static void pintaColorSpeakerSeleccionada(CacheImageView img_fondo) {
			// The size matches the speaker background view: (int)(1080*0.3) = 324, then
			// (int)(324*0.7) = 226 pixels. That equals ancho_fondo in LayoutSpeakerEvents.
			int tamanio = (int) ((int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.3) * 0.7);
			int color = Color.parseColor("#fffffe");
			Drawable fondo = MenuManager.getMe().getResources().getDrawable(R.drawable.blanco_fondo);
			// The white drawable is given a multiply filter with the colour, then its bitmap is
			// scaled and rounded by CustomPickerAndroid.getRoundedBitmap before being applied.
			fondo.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
			Bitmap redondeado = CustomPickerAndroid.getRoundedBitmap(Bitmap.createScaledBitmap(((BitmapDrawable) fondo).getBitmap(), tamanio, tamanio, false), color);
			changeBitmapColorModified(redondeado, img_fondo, color);
			// After changeBitmapColorModified, which already recycles its source, the rounded
			// bitmap is recycled here as well.
			redondeado.recycle();
		}
		
		public static void pintaColorSurveyCircle(CacheImageView img_fondo, int color, int tamanio) {
			// Circle highlight with a caller-chosen colour and square size.
			Drawable fondo = MenuManager.getMe().getResources().getDrawable(R.drawable.blanco_fondo);
			fondo.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
			Bitmap redondeado = CustomPickerAndroid.getRoundedBitmap(Bitmap.createScaledBitmap(((BitmapDrawable) fondo).getBitmap(), tamanio, tamanio, false), color);
			changeBitmapColorModified(redondeado, img_fondo, color);
			redondeado.recycle();
		}
		
		public static void pintaColorCropFoto(CacheImageView img_fondo, int tamanio) {
			// Same circle as the speaker highlight with a caller-chosen size.
			int color = Color.parseColor("#fffffe");
			Drawable fondo = MenuManager.getMe().getResources().getDrawable(R.drawable.blanco_fondo);
			fondo.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
			Bitmap redondeado = CustomPickerAndroid.getRoundedBitmap(Bitmap.createScaledBitmap(((BitmapDrawable) fondo).getBitmap(), tamanio, tamanio, false), color);
			changeBitmapColorModified(redondeado, img_fondo, color);
			redondeado.recycle();
		}
		
		public static void pintaColorPastillaSeleccionada(CacheImageView img_fondo) {
			// The highlight is 40% of the device width, and its height comes from
			// factor_background, e.g. 400 by 472 on a 1000-pixel screen. All corner radii are
			// given as 10.
			int ancho = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.4);
			int alto = (int) (ancho * factor_background);
			int color = Funciones_Utilidades.ObtenerColorForKey(MenuManager.getMe(), "BORDER_CONTAINER_CATEGORY_ROOM_SERVICE_COLOR");
			Drawable fondo = MenuManager.getMe().getResources().getDrawable(R.drawable.blanco_fondo);
			fondo.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
			Bitmap redondeado = CustomPickerAndroid.getRoundedCornerBitmap(Bitmap.createScaledBitmap(((BitmapDrawable) fondo).getBitmap(), ancho, alto, false), 10, 10, 10, 10, 10, 10, 10, 10);
			changeBitmapColor(redondeado, img_fondo, color);
			redondeado.recycle();
		}
		
		//copia el bitmap (recortando un pixel por lado) tintado con el color y lo asigna a la vista
		private static void changeBitmapColor(Bitmap sourceBitmap, ImageView image, int color) {
			// The region taken is one pixel smaller in each direction, so a 400 × 472 source gives
			// 399 × 471.
			Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth() - 1, sourceBitmap.getHeight() - 1);
			Paint p = new Paint();
			// LightingColorFilter multiplies the channels by color and adds the colour value 1.
			p.setColorFilter(new LightingColorFilter(color, 1));
			// The view gets the new bitmap before the tinted draw. The source is recycled at the
			// end, so callers must not use it afterwards.
			image.setImageBitmap(resultBitmap);
			new Canvas(resultBitmap).drawBitmap(resultBitmap, 0.0F, 0.0F, p);
			sourceBitmap.recycle();
		}
		
		//copia el bitmap completo tintado con el color y lo asigna a la vista
		public static void changeBitmapColorModified(Bitmap sourceBitmap, ImageView image, int color) {
			// Takes the full-size region; otherwise this matches changeBitmapColor.
			Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
			Paint p = new Paint();
			p.setColorFilter(new LightingColorFilter(color, 1));
			image.setImageBitmap(resultBitmap);
			new Canvas(resultBitmap).drawBitmap(resultBitmap, 0.0F, 0.0F, p);
			sourceBitmap.recycle();
		}
		
		//crea la pastilla de un ponente con su foto y su nombre
		public static View LayoutSpeakerEvents(Bitmap bBitmap_Mask, String id_speaker, final String id_page, final String position, String id_background, String nombre, String posicion_media) {
			// The card is 30% of the device width by 20% of its height. The background is 70% of
			// the card width and the photo 60%: 324, 226 and 194 pixels on a 1080-pixel screen.
			int ancho_item = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.3);
			int alto_item = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.2);
			double ancho = ancho_item;
			RelativeLayout Layout_Speaker = new RelativeLayout(MenuManager.getMe());
			Layout_Speaker.setLayoutParams(new LinearLayout.LayoutParams(ancho_item, alto_item));
			Layout_Speaker.setGravity(RelativeLayout.CENTER_HORIZONTAL);
			int ancho_foto = (int) (0.6 * ancho);
			int ancho_fondo = (int) (ancho * 0.7);
			
			CacheImageView img_fondo = new CacheImageView(MenuManager.getMe());
			RelativeLayout.LayoutParams lp_fondo = new RelativeLayout.LayoutParams(ancho_fondo, ancho_fondo);
			// The background's id is replaced below by the id from id_background.
			img_fondo.setId(Utils.getNumberId());
			lp_fondo.addRule(RelativeLayout.CENTER_HORIZONTAL);
			img_fondo.setLayoutParams(lp_fondo);
			Layout_Speaker.addView(img_fondo);
			
			CacheImageView img_foto = new CacheImageView(MenuManager.getMe());
			RelativeLayout.LayoutParams lp_foto = new RelativeLayout.LayoutParams(ancho_foto, ancho_foto);
			// The photo's id anchors the name's BELOW rule.
			img_foto.setId(Utils.getNumberId());
			lp_foto.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// The photo sits 5% of the card width below the top, inside the larger background
			// circle.
			lp_foto.setMargins(0, (int) (ancho * 0.05), 0, 0);
			img_foto.setLayoutParams(lp_foto);
			Layout_Speaker.addView(img_foto);
			
			TextView text_nombre = new TextView(MenuManager.getMe());
			RelativeLayout.LayoutParams lp_nombre = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp_nombre.addRule(RelativeLayout.BELOW, img_foto.getId());
			text_nombre.setLayoutParams(lp_nombre);
			Logger.debugSR1_Basic("SPEAKER", "NAME " + nombre);
			// The name is styled from the SURVEY_ASK_SPEAKERNAME_FONT template with a top margin
			// of 70% of the template margin.
			Funciones_Utilidades.Pon_Atributos_texto_Full(nombre, MenuManager.getMe(), "SURVEY_ASK_SPEAKERNAME_FONT", text_nombre, 4, Gravity.CENTER, 0, (int) (Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe()) * 0.7), 0, 0);
			Layout_Speaker.addView(text_nombre);
			// Names are limited to two lines and cut with an ellipsis at the end.
			text_nombre.setMaxLines(2);
			text_nombre.setEllipsize(TextUtils.TruncateAt.END);
			
			FuncionesEvents.pintaUserPhotoById(MenuManager.getMe(), img_foto, id_speaker, ancho_foto);
			// Taking the id from the carousel's tag map lets findViewById in
			// repinta_fondo_speaker_seleccionado reach this view.
			img_fondo.setId(Integer.parseInt(id_background));
			
			//el primer ponente se marca como seleccionado la primera vez
			if (position.equals("0")) {
				// Highlights the first speaker only while the pager's tag still reads "0", then
				// sets the tag to 1 so that rebuilding the page does not repaint it. If
				// Utils.checkStr rejects the tag text, the first card is painted on every build.
				try {
					ViewPager pager = (ViewPager) MenuManager.getMe().findViewById(Integer.parseInt(id_page));
					if (Utils.checkStr(pager.getTag().toString())) {
						if (pager.getTag().toString().equals("0")) {
							pintaColorSpeakerSeleccionada(img_fondo);
							pager.setTag(Integer.valueOf(1));
						}
					} else
						pintaColorSpeakerSeleccionada(img_fondo);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// A transparent overlay added last, so it sits on top and takes taps. A tap scrolls
			// the pager with id id_page to this card's position.
			RelativeLayout Layout_Click = new RelativeLayout(MenuManager.getMe());
			LinearLayout.LayoutParams lp_click = new LinearLayout.LayoutParams(ancho_item, alto_item);
			lp_click.setMargins(0, 0, 0, 0);
			Layout_Click.setLayoutParams(lp_click);
			Layout_Speaker.addView(Layout_Click);
			Layout_Click.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						((ViewPager) MenuManager.getMe().findViewById(Integer.valueOf(id_page))).setCurrentItem(Integer.valueOf(position).intValue(), true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			return Layout_Speaker;
		}
		
		//devuelve la fila de un ponente con su foto, nombre y empresa
		public static View ObtenerFilaSpeakerActivity(EventSpeaker speaker, Context context, int posicion, JSONArray array_speakers, boolean desde_lista) {
			// Photo square is 8% of the device height, e.g. 153 pixels on a 1920-pixel screen. The
			// name and company each get half of that. Any exception is swallowed and the partly
			// built row is still returned.
			int margen_events = Utils.getTamanioMargenEvents(context);
			int margen_template = Utils.getTamanioMargenTemplatePorcent(context);
			LinearLayout Layout_Fila = new LinearLayout(context);
			try {
				LinearLayout.LayoutParams lp_fila = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				Layout_Fila.setOrientation(LinearLayout.HORIZONTAL);
				lp_fila.setMargins(0, margen_events, 0, margen_events);
				Layout_Fila.setLayoutParams(lp_fila);
				
				int tamanio_foto = (int) (Utils.getHeightDevice(context) * 0.08);
				CacheImageView img_foto = new CacheImageView(context);
				img_foto.setLayoutParams(new RelativeLayout.LayoutParams(tamanio_foto, tamanio_foto));
				Layout_Fila.addView(img_foto);
				// desde_lista picks the speaker list screen's photo loader over the
				// FuncionesEvents one.
				if (desde_lista)
					FragmentMyEventSpeakersList.pintaUserPhotoSpeakerList(context, img_foto, speaker, tamanio_foto);
				else
					FuncionesEvents.pintaUserPhotoSpeaker(context, img_foto, speaker, tamanio_foto);
				
				LinearLayout Layout_Textos = new LinearLayout(context);
				LinearLayout.LayoutParams lp_textos = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tamanio_foto);
				Layout_Textos.setOrientation(LinearLayout.VERTICAL);
				Layout_Textos.setLayoutParams(lp_textos);
				Layout_Fila.addView(Layout_Textos);
				
				RelativeLayout.LayoutParams lp_texto = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, tamanio_foto / 2);
				TextView text_nombre = new TextView(context);
				text_nombre.setLayoutParams(lp_texto);
				Layout_Textos.addView(text_nombre);
				TextView text_empresa = new TextView(context);
				text_empresa.setLayoutParams(lp_texto);
				Layout_Textos.addView(text_empresa);
				
				Funciones_Utilidades.Pon_Atributos_texto_Full(speaker.getName(), context, "SPEAKER_NAME_SPEAKERS_MY_CONGRESSES_FONT", text_nombre, 4, Gravity.CENTER_VERTICAL, margen_template, 0, 0, 0);
				Funciones_Utilidades.Pon_Atributos_texto_Full(speaker.getCompanyName(), context, "SPEAKER_COMPANY_SPEAKERS_MY_CONGRESSES_FONT", text_empresa, 4, Gravity.CENTER_VERTICAL, margen_template, 0, 0, 0);
			} catch (Exception e) {
			}
			return Layout_Fila;
		}

		
		
    /**
     * Pages fully off-screen (beyond ±1) are made invisible. Within [-1, 1] a page shrinks to no
     * less than 85% and fades toward 50% opacity.
     */
    public static class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MIN_ALPHA = 0.5f;

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);
            } else if (position <= 1) { // [-1,1]
                // Modify the default slide transition to shrink the page as well
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                // Translation pulls the shrunken page back toward the centre. For a 1000 × 1600
                // page at scale 0.9, horzMargin is 50 and vertMargin 80, giving +10 pixels for a
                // page on the left and -10 on the right.
                if (position < 0) {
                    view.setTranslationX(horzMargin - vertMargin / 2);
                } else {
                    view.setTranslationX(-horzMargin + vertMargin / 2);
                }

                // Scale the page down (between MIN_SCALE and 1)
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

                // Fade the page relative to its size.
                view.setAlpha(MIN_ALPHA +
                        (scaleFactor - MIN_SCALE) /
                        (1 - MIN_SCALE) * (1 - MIN_ALPHA));

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }
    	
    /**
     * Stores every input in the static fields before building. pintaPantalla and LoadingTickets
     * later rely on those values. Builds one tab per ticket category, with each ticket of the
     * category written into that tab's JSON.
     */
    public static View ViewGalleryTickets(Context context,int Ancho_View,int Alto_View,ArrayList<TicketCategoriaExtend> ArrayListCalendar_Fecha,int valor_margen,int id_Gallery_Ticket,String mLocalizador) 
    {

    	UtilsElementInterfaces.context = context;
    	UtilsElementInterfaces.Ancho_View = Ancho_View;
    	UtilsElementInterfaces.Alto_View = Alto_View;
    	UtilsElementInterfaces.ArrayListCalendar_Fecha = ArrayListCalendar_Fecha;
    	UtilsElementInterfaces.margen = valor_margen;
    	UtilsElementInterfaces.id_value = id_Gallery_Ticket;
    	UtilsElementInterfaces.locator = mLocalizador;
    	
    	// The root column is kept in a static field so pintaPantalla can add to it later.
    	Layout_Slide_Activities = new LinearLayout(UtilsElementInterfaces.context);
    	LinearLayout.LayoutParams l= new LinearLayout.LayoutParams (Ancho_View, Alto_View);
    	Layout_Slide_Activities.setGravity(Gravity.CENTER_HORIZONTAL);
    	Layout_Slide_Activities.setLayoutParams(l);
    	Layout_Slide_Activities.setOrientation(LinearLayout.VERTICAL);
    	
    	Logger.debugSR1_Full("testin app", "ViewGalleryTickets","");
    	
    	ArrayList<FragmentGalleryTickets> Array_Activities = new ArrayList<FragmentGalleryTickets>();
    	
    	for (int i = 0; i < ArrayListCalendar_Fecha.size(); i++) { 
    		FragmentGalleryTickets myFragm = new FragmentGalleryTickets();
    		Bundle args = new Bundle(); 
    		String nameCategory="";
    		
    		try{
    			// If the category name lookup throws, the tab title stays an empty string.
    			nameCategory = Funciones_aux.obtiene_string_key(ArrayListCalendar_Fecha.get(i).getCategoriaName());
    		}catch(Exception eA){}
    		
    		
    		args.putString("titulo", nameCategory);
    		
    		JSONArray json_array = new JSONArray();
    		
    		int numTickets = ArrayListCalendar_Fecha.get(i).getArrayTickets().size();
    		
    		for(int z=0;z<numTickets;z++){
    			JSONObject objeto = new JSONObject();
    			try {	
    				// Each ticket records its category position and category count, plus its own
    				// position and the ticket count, so a fragment can place it without the source
    				// lists.
    				objeto.put("posCategoria",i);
    				objeto.put("numCategorias",ArrayListCalendar_Fecha.size());
    				objeto.put("categoryId", ArrayListCalendar_Fecha.get(i).getCategoriaId());
    				objeto.put("categoryName",nameCategory);    	
    				objeto.put("price",(ArrayListCalendar_Fecha.get(i).getArrayTickets().get(z)).getPrice());
    				objeto.put("ticketId",(ArrayListCalendar_Fecha.get(i).getArrayTickets().get(z)).getTicketId());    
    				objeto.put("qrCode",(ArrayListCalendar_Fecha.get(i).getArrayTickets().get(z)).getQrCode());  
    				objeto.put("validFrom",(ArrayListCalendar_Fecha.get(i).getArrayTickets().get(z)).getValidFrom()); 
    				objeto.put("validTo",(ArrayListCalendar_Fecha.get(i).getArrayTickets().get(z)).getValidTo());
    				objeto.put("nameTicket",(ArrayListCalendar_Fecha.get(i).getArrayTickets().get(z)).getTicketType());
    				objeto.put("posicion",z);
    				objeto.put("locator",locator);
    				objeto.put("numTickets",numTickets);  
    				objeto.put("legalId",(ArrayListCalendar_Fecha.get(i).getArrayTickets().get(z)).getLegalConditionTicket());

    				
    				json_array.put(objeto);
    			} catch (JSONException e) {
    				Logger.debugSR1_Full("testin app", "error en el json de tickett..: " +e.toString(),"");
    				e.printStackTrace();
    			}	
    		}	
    		
    		args.putString("json", json_array.toString());
    		myFragm.setArguments(args); 
    		
    		Array_Activities.add(myFragm);           
    	}
    	

    	
    	// Like the other galleries, this requires the stored context to be a FragmentActivity.
    	FragmentManager fragmentManager = ((FragmentActivity) UtilsElementInterfaces.context).getSupportFragmentManager();
    	FragmentAdapterGalleryTickets mAdapter_Activities = new FragmentAdapterGalleryTickets(fragmentManager, Array_Activities,ArrayListCalendar_Fecha);
    	final ViewPager mViewPager_Galeria = new ViewPager(UtilsElementInterfaces.context);
    	mViewPager_Galeria.setId(UtilsElementInterfaces.id_value);
    	RelativeLayout.LayoutParams l1= new RelativeLayout.LayoutParams
    	(UtilsElementInterfaces.Ancho_View, (int) (UtilsElementInterfaces.Alto_View*0.87));
    	mViewPager_Galeria.setLayoutParams(l1);
    	mViewPager_Galeria.setAdapter(mAdapter_Activities);
    	mAdapter_Activities.notifyDataSetChanged();
    	mViewPager_Galeria.setCurrentItem(0,false);	
    	mViewPager_Galeria.setOffscreenPageLimit(mAdapter_Activities.getCount());
    	
    	
    	LinearLayout Layout_Tab_B = new LinearLayout(UtilsElementInterfaces.context);
    	// Tab row and gallery take 13% and 87% of the height, e.g. 130 and 870 for 1000.
    	LinearLayout.LayoutParams LMain = new LinearLayout.LayoutParams(Ancho_View, (int) (Alto_View*0.13));		
    	
    	Layout_Tab_B.setLayoutParams(LMain);
    	Layout_Slide_Activities.addView(Layout_Tab_B);

    	final PagerSlidingTabStrip Tabs= new PagerSlidingTabStrip(UtilsElementInterfaces.context);
    	LinearLayout.LayoutParams l3= new LinearLayout.LayoutParams
    	(Ancho_View, (int) (Alto_View*0.13));
    	Tabs.setLayoutParams(l3);
    	Layout_Tab_B.addView(Tabs);
    	Tabs.setMargen_central(5);
    	Tabs.setIndicatorGravity(Gravity.CENTER);
    	Tabs.setIndicatorShadow(true);
    	
    	LinearLayout Layout_Gallery_A = new LinearLayout(UtilsElementInterfaces.context);
    	LinearLayout.LayoutParams LMain2 = new LinearLayout.LayoutParams(Ancho_View, (int) (Alto_View*0.87));		
    	Layout_Gallery_A.setLayoutParams(LMain2);
    	Layout_Slide_Activities.addView(Layout_Gallery_A);

    	Layout_Gallery_A.addView(mViewPager_Galeria);
    	
    	Layout_Tab_B.setBackgroundResource(R.drawable.transparente);
    	Tabs.setIndicatorColor(Funciones_Utilidades.ObtenerColorForKey(UtilsElementInterfaces.context, "UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR" ));
    	Tabs.setTextKeyFocus("OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
    	Tabs.setTextKeyNormal("OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");

    	// The strip is bound last, after the pager is in the gallery row and has its adapter.
    	Tabs.setViewPager(mViewPager_Galeria); 
    	
    	Logger.debugSR1_Full("testin app", "devuelve Layout_Slide_Activities");
    	return Layout_Slide_Activities;
  	}

    /**
     * Shows a non-cancelable indeterminate dialog on the static context, runs pintaPantalla in
     * doInBackground, then dismisses the dialog in onPostExecute.
     */
    private static class LoadingTickets extends AsyncTask<Integer,Void,Boolean >  { 
	    ProgressDialog mDialog;    	
	    
	    public LoadingTickets(){	        
	    }
	
	    @Override
	    protected void onPreExecute() {
		    mDialog = new ProgressDialog(context, R.style.DialogTransparenteHolo);
		    mDialog.setIndeterminate(true);
		    mDialog.setCancelable(false);
		    mDialog.show(); 
		    // Cleared here so acaba reads false for as long as the rebuild runs.
		    acaba=false;
	    }
	
	    @Override
	    protected void onPostExecute(Boolean result) {
		    try{
		    	// Errors while dismissing are printed and ignored.
		    	if(mDialog.isShowing())
		    		mDialog.dismiss();
		    }catch(Exception eA){eA.printStackTrace();}
	    }
	
	    @Override
	    protected Boolean doInBackground(Integer... params) 
	    {
	    	// The task result is always true; acaba takes pintaPantalla's value.
	    	acaba = pintaPantalla();
	    	return true;	    	
	    }	
    }
    
    /**
     * Sets the completion flag that LoadingTickets otherwise manages.
     */
    public static void setAcaba(boolean valor){
    	acaba = valor;
    }
    
    /**
     * Rebuilds the ticket tabs from the static fields and adds another tab row and pager to
     * Layout_Slide_Activities. Unlike ViewGalleryTickets it has no posCategoria or numCategorias,
     * does not guard the category name lookup, and uses a transparent indicator with other font
     * keys. Returns true whenever it completes.
     */
    public static boolean pintaPantalla(){
    	
    	ArrayList<FragmentGalleryTickets> Array_Activities = new ArrayList<FragmentGalleryTickets>();
    	
    	for (int i = 0; i < ArrayListCalendar_Fecha.size(); i++) { 
    		FragmentGalleryTickets myFragm = new FragmentGalleryTickets();
    		Bundle args = new Bundle(); 

    		// Without the try used in ViewGalleryTickets, a failing name lookup here propagates to
    		// the caller.
    		String nameCategory = Funciones_aux.obtiene_string_key(ArrayListCalendar_Fecha.get(i).getCategoriaName());

    		args.putString("titulo", nameCategory);

    		JSONArray json_array = new JSONArray();
    		int numTickets = ArrayListCalendar_Fecha.get(i).getArrayTickets().size();

    		for(int z=0;z<numTickets;z++){
    			JSONObject objeto = new JSONObject();
    			try {	
    				objeto.put("categoryId", ArrayListCalendar_Fecha.get(i).getCategoriaId());
    				objeto.put("categoryName",nameCategory);    	
    				objeto.put("price",(ArrayListCalendar_Fecha.get(i).getArrayTickets().get(z)).getPrice());
    				objeto.put("ticketId",(ArrayListCalendar_Fecha.get(i).getArrayTickets().get(z)).getTicketId());    
    				objeto.put("qrCode",(ArrayListCalendar_Fecha.get(i).getArrayTickets().get(z)).getQrCode());  
    				objeto.put("validFrom",(ArrayListCalendar_Fecha.get(i).getArrayTickets().get(z)).getValidFrom()); 
    				objeto.put("validTo",(ArrayListCalendar_Fecha.get(i).getArrayTickets().get(z)).getValidTo());
    				objeto.put("nameTicket",(ArrayListCalendar_Fecha.get(i).getArrayTickets().get(z)).getTicketType());
    				objeto.put("posicion",z);
    				objeto.put("locator",locator);
    				objeto.put("numTickets",numTickets);
    				objeto.put("legalId",(ArrayListCalendar_Fecha.get(i).getArrayTickets().get(z)).getLegalConditionTicket());

    				
    				json_array.put(objeto);
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}	
    		}	
    		
    		args.putString("json", json_array.toString());
    		myFragm.setArguments(args); 
    		
    		Array_Activities.add(myFragm);           
    	}
    	
    	FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
    	FragmentAdapterGalleryTickets mAdapter_Activities = new FragmentAdapterGalleryTickets(fragmentManager, Array_Activities,ArrayListCalendar_Fecha);
    	final ViewPager mViewPager_Galeria = new ViewPager(context);
    	mViewPager_Galeria.setId(id_value);
    	RelativeLayout.LayoutParams l1= new RelativeLayout.LayoutParams
    	(Ancho_View, (int) (Alto_View*0.87));
    	mViewPager_Galeria.setLayoutParams(l1);
    	mViewPager_Galeria.setAdapter(mAdapter_Activities);
    	mAdapter_Activities.notifyDataSetChanged();
    	mViewPager_Galeria.setCurrentItem(0,false);		
    	mViewPager_Galeria.setOffscreenPageLimit(mAdapter_Activities.getCount());
    	    	
    	LinearLayout Layout_Tab_B = new LinearLayout(context);
    	LinearLayout.LayoutParams LMain = new LinearLayout.LayoutParams(Ancho_View, (int) (Alto_View*0.13));		

    	Layout_Tab_B.setLayoutParams(LMain);
    	Layout_Slide_Activities.addView(Layout_Tab_B);
    	
    	PagerSlidingTabStrip Tabs= new PagerSlidingTabStrip(context);
    	LinearLayout.LayoutParams l3= new LinearLayout.LayoutParams
    	(Ancho_View, (int) (Alto_View*0.13));
    	Tabs.setLayoutParams(l3);
    	Layout_Tab_B.addView(Tabs);
    	Tabs.setMargen_central(5);
    	Tabs.setIndicatorGravity(Gravity.CENTER);
    	Tabs.setIndicatorShadow(true);
    	
    	LinearLayout Layout_Gallery_A = new LinearLayout(context);
    	LinearLayout.LayoutParams LMain2 = new LinearLayout.LayoutParams(Ancho_View, (int) (Alto_View*0.87));		
    	Layout_Gallery_A.setLayoutParams(LMain2);
    	Layout_Slide_Activities.addView(Layout_Gallery_A);

    	Layout_Gallery_A.addView(mViewPager_Galeria);

    	Layout_Tab_B.setBackgroundResource(R.drawable.transparente);

    	// The indicator colour is transparent here, where ViewGalleryTickets uses the themed
    	// underline colour.
    	Tabs.setIndicatorColor(Color.TRANSPARENT);       
    	Tabs.setTextKeyFocus("OPTION_SELECTED_SLIDER_GOOGLE_PLAY_FONT");
    	Tabs.setTextKeyNormal("OPTION_NOT_SELECTED_SLIDER_GOOGLE_PLAY");
    	Tabs.setViewPager(mViewPager_Galeria); 
    	
    	return true;
    }
    
    //crea un layout con la imagen de plantilla indicada como linea de separacion
    public static View getLineSeparation(int Ancho, int Alto, String Key_Imagen) {
    	// A centred vertical layout of the given size whose only content is the template image
    	// named by Key_Imagen.
    	LinearLayout Layout_Line = new LinearLayout(MenuManager.getMe());
    	LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(Ancho, Alto);
    	Layout_Line.setGravity(Gravity.CENTER);
    	Layout_Line.setOrientation(LinearLayout.VERTICAL);
    	Layout_Line.setLayoutParams(l);
    	Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Line, 2, Key_Imagen, Utils.getTamanioImageDownload(3, MenuManager.getMe()), Ancho, Alto, 0, 0);
    	return Layout_Line;
    }

	//no genera ningun fondo: devuelve null
	public static View  GetViewBackground (int TypeBackgroundView, RelativeLayout Layout_Item, int AnchoItem, int AltoItem, int corner, int widthborder, int colorborder, int ColorBackgroundItem) {	
			
		// Returns null and leaves Layout_Item untouched for every TypeBackgroundView value, so the
		// touch handler in BuildItemButtonGroup has no visible effect.
		return null;
	}
	
    /**
     * Fixed adapter with eight pages. Titles come from TITLES, and each page comes from
     * SuperAwesomeCardFragment.newInstance called with its index.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {

        private final String[] TITLES = { "Categories", "Home", "Top Paid", "Top Free", "Top Grossing", "Top New Paid",
                "Top New Free", "Trending" };

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position must lie in 0..7. Outside it the array access throws, while getCount
            // keeps a bound ViewPager within that range.
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            return SuperAwesomeCardFragment.newInstance(position);
        }

    }

}
