/*
 * Builds ticket screens in code, sizing most elements as fractions of the device width and height
 * reported by Utils. getViewItemQR puts the front of a ticket inside a ViewAnimator: title, logo,
 * validity and redemption dates, a QR code and the locator number. In coverflow mode it also adds
 * an info button and a second child from getViewItemQROtherSide with the conditions text, and the
 * two buttons flip between the children. LongTimeConsumingOperationPopupExplicacion shows a
 * non-cancelable dialog with three numbered steps, whose texts come from static fields that
 * obtiene_strings refreshes first. Its button refreshes the tickets screens according to procede.
 * Fonts, colours and images are looked up by template key through Funciones_Utilidades.
 */
package smart.resortuno.ticketing;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.animation.AnimationFactory;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.newfragments.FragmentMyTickets;
import smart.resortuno.newfragments.FragmentMyTicketsLocator;
import smart.resortuno.tools.Funciones_aux;

public class ViewsTicketing {

	static JSONObject json_strings_server ;

	/**
	 * Text cache filled by obtiene_strings from server string keys. Each field holds "" (or null
	 * for this first one) until that method has run, so any code that reads these fields must call
	 * obtiene_strings before it.
	 */
	static String str_fromserver_noconnection ;
	static String str1_fromserver_ok = "";
	static String str_fromserver_sync_tickets = "";
	static String str_fromserver_how_access_with_your_tickets = "";
	static String str_fromserver_info_view_title1 = "";
	static String str_fromserver_info_view_subtitle1 = "";
	static String str_fromserver_info_view_title2 = "";
	static String str_fromserver_info_view_subtitle2 = "";
	static String str_fromserver_info_view_title3 = "";
	static String str_fromserver_info_view_subtitle3 = "";
	/**
	 * Overwritten with the values copied from Funciones_aux whenever obtiene_colors runs.
	 */
	static int int_fromservercolor_color1 = 99999999;
	static int int_fromservercolor_color2 = 99999999;
	static int int_fromservercolor_circle_ticketing_explanation_color = 99999999;


	public static View getViewItemQR2(String logo, final String idVente , String idCategory , final double valor,
			double localizador,  String ticket,  String PRINCIPAL , String ADDITIONAL
			, String tipo_ticket , final int posicion,  String nombre_con_codigo
			, String campo5 , boolean es_coverflow , String validez
			, String date_expire, final Context context , String campo8 ){


		return new View(context);

	}

	/**
	 * Returns a ViewAnimator whose first child is the ticket front. When es_coverflow is true, a
	 * second child holds the conditions side and the view can flip between the two. When it is
	 * false, the animator holds only the front, and tapping the ticket body stores the selection
	 * and opens another screen. All sizes scale with the device. For example, on a 1080x1920
	 * screen the front is 864 px wide.
	 */
	public static View getViewItemQR(final String categoryId, String idVente , final String categoryName , double valor,
			double localizador,  String ticket,  String date_expire , String date_canje
			, String titulo , final int posicion,  final String locator
			, String nombre_con_codigo , final boolean es_coverflow , String validez
			, String titulo_canje, String titulo_localizador, final Context context , String titulo_condiciones ,  String key_condiciones ){

		// Logo height is 8% of the screen height, e.g. 1920 -> 153 px. The same height is used
		// below when the logo image is requested.
		int height_logo = (int)(Utils.getHeightDevice(context) * 0.08);

		int width_fron;

		// Card width is 80% of the screen width, e.g. 1080 -> 864 px.
		if ( es_coverflow){
			width_fron = (int)(Utils.getWidthDevice(context) * 0.8);
		}else{
			width_fron =  (int)(Utils.getWidthDevice(context) * 0.8);
		}

		// Width of the logo slot on the right of the header row, 30% of the card, e.g. 864 -> 259
		// px. It sits beside a 70% title slot (604 px), so the row totals 863 px after rounding.
		int movilcupon_width_back = (int) (width_fron * 0.3);

		// Height of the ViewAnimator itself. On 1920 px this is 1728 px in coverflow mode and 1574
		// px otherwise, leaving room above the 1574 px content column.
		int height_fron =  (int) (es_coverflow ? Utils.getHeightDevice(context) * 0.9 : Utils.getHeightDevice(context) * 0.82 ) ;

		final ViewAnimator viewAnimator = new ViewAnimator(context);
		viewAnimator.setId(Utils.getNumberId());
		RelativeLayout.LayoutParams params_contenedor = new RelativeLayout.LayoutParams(width_fron , height_fron);
		// Left, top and right margins of 10% of the width plus the 80% card width fill the screen
		// width. The bottom margin stays 0 and the card is also centred in its RelativeLayout
		// parent.
		params_contenedor.setMargins( (int)(Utils.getWidthDevice(context) * 0.1), (int)(Utils.getWidthDevice(context) * 0.1)
				, (int)(Utils.getWidthDevice(context) * 0.1), 0);
		params_contenedor.addRule(RelativeLayout.CENTER_IN_PARENT);

		viewAnimator.setLayoutParams(params_contenedor);

		LinearLayout contenedor = new LinearLayout(context);
		// Content column fixed at 82% of the screen height (1574 px on 1920). In coverflow mode it
		// holds the 172 px spacer plus the 1382 px ticket body, which is 1554 px and fits.
		LinearLayout.LayoutParams params_contenedor_ = new LinearLayout.LayoutParams(width_fron , (int)(Utils.getHeightDevice(context) * 0.82) );
		contenedor.setOrientation(LinearLayout.VERTICAL);
		contenedor.setLayoutParams(params_contenedor_);


		LinearLayout layout_con_imagen = new LinearLayout(context);
		// Ticket body at 72% of the height. Its four rows (15% + 13% + 34% + 10%) add up to the
		// same 72%, e.g. 288 + 249 + 652 + 192 = 1381 px out of 1382 on 1920.
		LinearLayout.LayoutParams params_layout_con_imagen = new LinearLayout.LayoutParams(width_fron , (int)(Utils.getHeightDevice(context) * 0.72));
		layout_con_imagen.setLayoutParams(params_layout_con_imagen);
		layout_con_imagen.setGravity(Gravity.CENTER);
		layout_con_imagen.setOrientation(LinearLayout.VERTICAL);


		// Top spacer of 9% of the height, used only in coverflow mode to push the card down.
		int separador = (int)(Utils.getHeightDevice(context) * 0.09) ;
		FrameLayout separadorFlip = new FrameLayout(context);
		LinearLayout.LayoutParams params_separador = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,separador);
		separadorFlip.setLayoutParams(params_separador);
		separadorFlip.setId(Utils.getNumberId());



		// Adding the spacer before the body places it above the ticket. Outside coverflow the body
		// starts at the top of the column.
		if (es_coverflow) contenedor.addView(separadorFlip);
		contenedor.addView(layout_con_imagen);

		LinearLayout layout_horizontal_arr2 = new LinearLayout(context);
		LinearLayout.LayoutParams params_horizontal_arr2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int) (Utils.getHeightDevice(context) * 0.15));
		params_horizontal_arr2.setMargins(0, 0, 0, 0);
		layout_horizontal_arr2.setLayoutParams(params_horizontal_arr2);
		layout_horizontal_arr2.setGravity(Gravity.CENTER_VERTICAL);
		layout_horizontal_arr2.setOrientation(LinearLayout.HORIZONTAL);



		// Tapping the ticket body only navigates outside coverflow mode. In coverflow the listener
		// is attached but does nothing.
		layout_con_imagen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!es_coverflow){

					try{
						// Arguments for the next screen. posicion is stored as text, e.g. 3 ->
						// "3". The TreeMap keeps the keys sorted.
						TreeMap<String, String> datos = new TreeMap<String, String>();
						datos.put("position", posicion+"");
						datos.put("categoryId", categoryId);
						datos.put("categoryName", categoryName);
						datos.put("locator", locator);


						// Saves position, category id and locator through FuncionesTicketing
						// before navigating, so the last selected ticket can be looked up again by
						// those keys.
						FuncionesTicketing.setLastLocatorTicket(FuncionesTicketing.LAST_POSITION_LOCATOR_SELECTED, posicion + ""  , context);
						FuncionesTicketing.setLastLocatorTicket(FuncionesTicketing.LAST_IDCATEGORY_LOCATOR_SELECTED, categoryId , context) ;
						FuncionesTicketing.setLastLocatorTicket(FuncionesTicketing.LAST_TICKET_LOCATOR_SELECTED, locator , context);


						// Pushes a navigation entry with id 113 and the arguments, then shows the
						// screen registered under the same id 113. The push comes first so that
						// the navigation store already holds the entry when the screen is shown.
						Almacen_Navegacion.Aniadir_Elemento(new Navegacion( 113, 0, datos) );
						ManagerInterno.show( 113, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf( 113) );


					} catch (Exception e) {
						// Any failure while saving or navigating is only printed, so the tap
						// silently has no effect.
						e.printStackTrace();
					}


				}

			}
		});
		LinearLayout ll_0 = new LinearLayout(context);
		// Title slot takes 70% of the card width, next to the 30% logo slot added after it.
		LinearLayout.LayoutParams params_layout_0 = new LinearLayout.LayoutParams( (int) (width_fron * 0.7), LayoutParams.MATCH_PARENT   );
		ll_0.setLayoutParams(params_layout_0);
		ll_0.setGravity(Gravity.CENTER);
		layout_horizontal_arr2.addView(ll_0);

		TextView txtLogoStore = new TextView(context);
		LinearLayout.LayoutParams params_logostore = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		txtLogoStore.setLayoutParams(params_logostore);
		ll_0.addView(txtLogoStore);


		LinearLayout ll_0_imagen = new LinearLayout(context);
		LinearLayout.LayoutParams params_layout_0imagen = new LinearLayout.LayoutParams( movilcupon_width_back , LayoutParams.MATCH_PARENT );
		ll_0_imagen.setLayoutParams(params_layout_0imagen);
		ll_0_imagen.setGravity(Gravity.CENTER);
		layout_horizontal_arr2.addView(ll_0_imagen);


		// Side margin from the template, shared by the barcode row, the date labels, the logo and
		// the info button.
		int tamanio_margen = Utils.getTamanioMargenTemplate( context);

		// Dates row at 13% of the height, e.g. 249 px. Each column splits this 30/70 between label
		// and value: 74 px and 174 px.
		int height_fecha_canje = (int)(Utils.getHeightDevice(context) * 0.13 );


		LinearLayout layout_fecha_canje = new LinearLayout(context);
		LinearLayout.LayoutParams params_fecha_canje = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,height_fecha_canje);
		layout_fecha_canje.setLayoutParams(params_fecha_canje);
		layout_fecha_canje.setGravity(Gravity.CENTER);
		layout_fecha_canje.setOrientation(LinearLayout.HORIZONTAL);

		// QR area at 34% of the height, e.g. 652 px on 1920. The same value is passed as the
		// requested QR size.
		int height_barcode = (int)(Utils.getHeightDevice(context) * 0.34 );


		int tamano_bar = height_barcode;

		LinearLayout layout_con_imagen_barcode = new LinearLayout(context);
		LinearLayout.LayoutParams params_layout_con_imagen_barcode = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT ,height_barcode);
		params_layout_con_imagen_barcode.setMargins(tamanio_margen, 0, tamanio_margen, 0);
		layout_con_imagen_barcode.setLayoutParams(params_layout_con_imagen_barcode);
		layout_con_imagen_barcode.setGravity(Gravity.CENTER);
		layout_con_imagen_barcode.setOrientation(LinearLayout.HORIZONTAL);


		// Footer at 10% of the height, e.g. 192 px. The left part shows the locator and the right
		// part can hold the info button.
		int height_foooter = (int)(Utils.getHeightDevice(context) * 0.1 );
		RelativeLayout layout_footer = new RelativeLayout(context);
		LinearLayout.LayoutParams params_layout_footer = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT ,height_foooter );
		layout_footer.setLayoutParams(params_layout_footer );
		layout_footer.setGravity(Gravity.CENTER_VERTICAL);

		LinearLayout layout_footer_izq = new LinearLayout(context);
		// The left footer column spans the full card width and is added to the RelativeLayout
		// first. The right column, added after it, overlays it with right-aligned content, so the
		// locator stays centred across the card.
		LinearLayout.LayoutParams params_layout_footer_izq  = new LinearLayout.LayoutParams(width_fron,(int)(Utils.getHeightDevice(context) * 0.1));
		layout_footer_izq .setLayoutParams(params_layout_footer_izq );
		layout_footer_izq.setGravity(Gravity.CENTER);
		layout_footer_izq.setOrientation(LinearLayout.VERTICAL);

		LinearLayout layout_footer_der = new LinearLayout(context);
		LinearLayout.LayoutParams params_layout_footer_der  = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT ,(int)(Utils.getHeightDevice(context) * 0.1));
		layout_footer_der .setLayoutParams(params_layout_footer_der );
		// Right alignment keeps the optional info icon against the right edge of the footer.
		layout_footer_der.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		layout_footer_der.setOrientation(LinearLayout.HORIZONTAL);


		layout_footer.addView(layout_footer_izq);
		layout_footer.addView(layout_footer_der);

		// Each date column gets half of 80% of the screen width, e.g. 864 / 2 = 432 px, so the two
		// columns fill the row side by side.
		int width_footer_iz = (int)(Utils.getWidthDevice(context) * 0.8);


		LinearLayout layout_footer_izquierda_fecha_canje = new LinearLayout(context);
		LinearLayout.LayoutParams params_footer_iq_fecha_canje = new LinearLayout.LayoutParams( width_footer_iz / 2 ,LayoutParams.MATCH_PARENT);
		layout_footer_izquierda_fecha_canje.setLayoutParams(params_footer_iq_fecha_canje);
		layout_footer_izquierda_fecha_canje.setGravity(Gravity.CENTER);
		layout_footer_izquierda_fecha_canje.setOrientation(LinearLayout.VERTICAL);

		LinearLayout layout_footer_derecha_fecha_canje = new LinearLayout(context);
		LinearLayout.LayoutParams params_footer_de_fecha_canje = new LinearLayout.LayoutParams( 	width_footer_iz / 2 ,	LayoutParams.MATCH_PARENT);
		layout_footer_derecha_fecha_canje.setLayoutParams(params_footer_de_fecha_canje);
		layout_footer_derecha_fecha_canje.setGravity(Gravity.CENTER);
		layout_footer_derecha_fecha_canje.setOrientation(LinearLayout.VERTICAL);


		layout_fecha_canje.addView(layout_footer_izquierda_fecha_canje);
		layout_fecha_canje.addView(layout_footer_derecha_fecha_canje);

		TextView label_valido_hasta = new TextView(context);
		LinearLayout.LayoutParams params_label_valido_hasta = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)(height_fecha_canje * 0.3) );
		label_valido_hasta.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		label_valido_hasta.setLayoutParams(params_label_valido_hasta );
		// Only the left column gets the template margin as left padding. The right column's label
		// and value start flush with its left edge.
		label_valido_hasta.setPadding( tamanio_margen, 0, 0, 0);

		TextView texto_valido_hasta= new TextView(context);
		LinearLayout.LayoutParams params_texto_valido_hasta= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)(height_fecha_canje * 0.70) );
		texto_valido_hasta.setGravity(Gravity.TOP | Gravity.LEFT);
		texto_valido_hasta.setLayoutParams(params_texto_valido_hasta );
		texto_valido_hasta.setPadding( tamanio_margen, 0, 0, 0);


		TextView label_canjeado = new TextView(context);
		LinearLayout.LayoutParams params_label_canjeado = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)(height_fecha_canje * 0.3) );
		label_canjeado.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		label_canjeado.setLayoutParams(params_label_canjeado );


		TextView texto_canjeado= new TextView(context);
		LinearLayout.LayoutParams params_texto_canjeado= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)(height_fecha_canje * 0.70) );
		texto_canjeado.setGravity(Gravity.TOP | Gravity.LEFT);
		texto_canjeado.setLayoutParams(params_texto_canjeado );


		layout_footer_izquierda_fecha_canje.addView(label_valido_hasta);
		layout_footer_izquierda_fecha_canje.addView(texto_valido_hasta);

		layout_footer_derecha_fecha_canje.addView(label_canjeado);
		layout_footer_derecha_fecha_canje.addView(texto_canjeado);

		// Order of addition sets the vertical order on the ticket: header, dates, QR code, footer.
		layout_con_imagen.addView(layout_horizontal_arr2);
		layout_con_imagen.addView(layout_fecha_canje);
		layout_con_imagen.addView(layout_con_imagen_barcode);
		layout_con_imagen.addView(layout_footer);

		TextView texto_inferior = new TextView(context);

		// Locator caption and value split the 10% footer 40/60, computed from the already
		// truncated footer height. For example, 192 px gives 76 px and 115 px.
		int height_texto_inferior = (int)( ((int)(Utils.getHeightDevice(context) * 0.1 )) * 0.4) ;
		LinearLayout.LayoutParams params_texto_inferior = new LinearLayout.LayoutParams( width_footer_iz, height_texto_inferior);
		texto_inferior.setLayoutParams(params_texto_inferior);
		texto_inferior.setGravity(Gravity.CENTER);

		TextView valor_inferior = new TextView(context);
		int height_valor_inferior = (int)( ((int)(Utils.getHeightDevice(context) * 0.1 )) * 0.6) ;
		LinearLayout.LayoutParams params_valor_inferior = new LinearLayout.LayoutParams( width_footer_iz, height_valor_inferior );
		valor_inferior.setLayoutParams(params_valor_inferior );

		valor_inferior.setGravity(Gravity.CENTER);

		layout_footer_izq.addView(texto_inferior);
		layout_footer_izq.addView(valor_inferior);

		// Applies the title text with its template font. The same helper fills every label below,
		// each with its own font key.
		Funciones_Utilidades.Pon_Atributos_texto_Full(titulo, context, "TICKET_PASSBOOK_TITLE_FONT", txtLogoStore, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT,  Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

		CacheImageView imagen_horizontal_empresa = new CacheImageView(context);
		LinearLayout.LayoutParams params_imagen_horizontal_empresa = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height_logo);
		params_imagen_horizontal_empresa.setMargins(0, 0, tamanio_margen, 0);
		params_imagen_horizontal_empresa.gravity = Gravity.CENTER;
		imagen_horizontal_empresa.setLayoutParams(params_imagen_horizontal_empresa);
		ll_0_imagen.addView(imagen_horizontal_empresa);
		// Requests the logo image for the 259 x 153 px slot, sized to the computed slot rather
		// than to the measured view.
		Funciones_Utilidades.Obtener_Image_Template_Plus( MenuManager.getMe(), imagen_horizontal_empresa, 8,  "TICKET_PASSBOOK_LOGO_IMAGE", Utils.getTamanioImageDownload( 1, MenuManager.getMe()), movilcupon_width_back, height_logo , 0, 0, 1, false);

		// Loads the background image onto the body layout at its full 864 x 1382 px size, so the
		// artwork sits behind all four rows.
		Funciones_Utilidades.Obtener_Image_Template_Plus( MenuManager.getMe(), layout_con_imagen, 2,  "TICKET_PASSBOOK_BACKGROUND_IMAGE"
				, Utils.getTamanioImageDownload( 1, MenuManager.getMe()), width_fron, (int) (Utils.getHeightDevice(context) * 0.72), 0, 0 , 3, false );

		Funciones_Utilidades.Pon_Atributos_texto_Full(validez, context, "TICKET_PASSBOOK_VALID_UNTIL_TITLE_FONT", label_valido_hasta, 4, Gravity.BOTTOM | Gravity.LEFT,  Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(date_expire, context, "TICKET_PASSBOOK_VALID_UNTIL_TEXT_FONT", texto_valido_hasta, 4, Gravity.TOP | Gravity.LEFT,  Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

		Funciones_Utilidades.Pon_Atributos_texto_Full(titulo_canje, context, "TICKET_PASSBOOK_VALID_UNTIL_TITLE_FONT", label_canjeado, 4, Gravity.BOTTOM | Gravity.LEFT,  Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(date_canje, context, "TICKET_PASSBOOK_VALID_UNTIL_TEXT_FONT", texto_canjeado, 4, Gravity.TOP | Gravity.LEFT,  Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

		Funciones_Utilidades.Pon_Atributos_texto_Full(titulo_localizador, context, "TICKET_PASSBOOK_LOCATOR_TITLE_FONT", texto_inferior, 4, Gravity.CENTER,  0, 0, 0, 0);
		// The locator arrives as a double and is cast to long before printing, so 12345.0 is shown
		// as "12345". Any fractional part is dropped.
		Funciones_Utilidades.Pon_Atributos_texto_Full(String.valueOf((long) localizador), context, "TICKET_PASSBOOK_LOCATOR_TEXT_FONT", valor_inferior, 4, Gravity.CENTER,  0, 0, 0, 0);

		ImageView imagen_barcode = new ImageView(context);
		LinearLayout.LayoutParams params_imagen_barcode = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		params_imagen_barcode.gravity = Gravity.CENTER;
		imagen_barcode.setLayoutParams(params_imagen_barcode);
		layout_con_imagen_barcode.addView(imagen_barcode);

         // FIT_CENTER scales the generated bitmap to fit the row without distorting it.
         imagen_barcode.setScaleType(ImageView.ScaleType.FIT_CENTER);

		// If generating the QR code throws, the error is only printed and the ticket is still
		// returned, with an empty barcode area.
		try {
			Logger.debugSR1_Basic("testin app", "tamano qr " + tamano_bar);
			QRFunctions.generateQRCode_general(ticket, imagen_barcode, tamano_bar );
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Child 0 of the ViewAnimator is the front, which the animator shows first.
		viewAnimator.addView(contenedor);

		// Size of the square info or close icon, 3% of the height, e.g. 57 px on 1920.
		int tamOtro = (int) (Utils.getHeightDevice(context) * 0.03);

		if (es_coverflow) {

			ImageView btn_otro = new ImageView(context);
			LinearLayout.LayoutParams params_txtcanjeado = new LinearLayout.LayoutParams(tamOtro,tamOtro);
			params_txtcanjeado.setMargins(0, 0, tamanio_margen, 0);
			params_txtcanjeado.gravity = Gravity.CENTER;
			btn_otro.setLayoutParams(params_txtcanjeado);
			layout_footer_der.addView(btn_otro);
			btn_otro.setImageResource(R.drawable.info_icon);

			// The info icon flips the animator left to right, toward the back side added as child
			// 1 just below.
			btn_otro.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(final View v) {
					AnimationFactory.flipTransition( viewAnimator, AnimationFactory.FlipDirection.LEFT_RIGHT);
				}

			});

			// Reverso del ticket con las condiciones
			viewAnimator.addView( getViewItemQROtherSide(categoryId, idVente , categoryName , valor, localizador, ticket, date_expire,  date_canje
					, titulo , posicion,  locator,  nombre_con_codigo, es_coverflow
					, titulo_canje, titulo_localizador ,context , viewAnimator, titulo_condiciones, key_condiciones) );

        }




		return viewAnimator;
	}

	/**
	 * Builds the back of the ticket. It has the same outer size, header row, logo and background
	 * keys as the front, but the dates, QR and footer are replaced by a scrolling block of
	 * conditions text. The viewAnimator argument is only used by the close icon to flip back. Most
	 * ticket arguments passed in by getViewItemQR are not read here.
	 */
	public static View getViewItemQROtherSide(String categoryId, String idVente , String categoryName , double valor,
			double localizador,  String ticket,  String date_expire , String date_canje
			, String titulo , int posicion,  String locator
			, String nombre_con_codigo , boolean es_coverflow , String titulo_canje
			, String titulo_localizador ,  Context context , final ViewAnimator viewAnimator
			, String titulo_condiciones , String key_condiciones ) {

		int height_logo = (int)(Utils.getHeightDevice(context) * 0.08);

		int width_fron = (int)(Utils.getWidthDevice(context) * 0.8);

		// Same 82% column height as the front, so both faces of the flip are equally tall.
		int height_container_min = (int)(Utils.getHeightDevice(context) * 0.82);

		LinearLayout contenedor = new LinearLayout(context);
		LinearLayout.LayoutParams params_contenedor_ = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context) * 0.8),height_container_min);
		contenedor.setOrientation(LinearLayout.VERTICAL);
		contenedor.setLayoutParams(params_contenedor_);


		LinearLayout layout_con_imagen = new LinearLayout(context);
		LinearLayout.LayoutParams params_layout_con_imagen = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context) * 0.8) ,(int)(Utils.getHeightDevice(context) * 0.72));
		layout_con_imagen.setLayoutParams(params_layout_con_imagen);
		layout_con_imagen.setGravity(Gravity.CENTER);
		layout_con_imagen.setOrientation(LinearLayout.VERTICAL);


		int separador = (int)(Utils.getHeightDevice(context) * 0.09) ;
		FrameLayout separadorFlip = new FrameLayout(context);
		LinearLayout.LayoutParams params_separador = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,separador);
		separadorFlip.setLayoutParams(params_separador);
		separadorFlip.setId(Utils.getNumberId());

		// Uses the same 9% spacer as the front in coverflow mode, which keeps both faces aligned
		// while flipping.
		if (es_coverflow) contenedor.addView(separadorFlip);

		contenedor.addView(layout_con_imagen);


		LinearLayout layout_horizontal_arr2 = new LinearLayout(context);
		LinearLayout.LayoutParams params_horizontal_arr2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int) (Utils.getHeightDevice(context) * 0.15));
		params_horizontal_arr2.setMargins(0, 0, 0, 0);
		layout_horizontal_arr2.setLayoutParams(params_horizontal_arr2);
		layout_horizontal_arr2.setGravity(Gravity.CENTER_VERTICAL);
		layout_horizontal_arr2.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout ll_0 = new LinearLayout(context);
		LinearLayout.LayoutParams params_layout_0 = new LinearLayout.LayoutParams( (int) (width_fron * 0.7), LayoutParams.MATCH_PARENT   );
		ll_0.setLayoutParams(params_layout_0);
		ll_0.setGravity(Gravity.CENTER);
		layout_horizontal_arr2.addView(ll_0);

		TextView txtLogoStore = new TextView(context);
		LinearLayout.LayoutParams params_logostore = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		txtLogoStore.setLayoutParams(params_logostore);
		ll_0.addView(txtLogoStore);


		int movilcupon_width_back = (int) (width_fron * 0.3);

		LinearLayout ll_0_imagen = new LinearLayout(context);
		LinearLayout.LayoutParams params_layout_0imagen = new LinearLayout.LayoutParams( movilcupon_width_back , LayoutParams.MATCH_PARENT );
		ll_0_imagen.setLayoutParams(params_layout_0imagen);
		ll_0_imagen.setGravity(Gravity.CENTER);
		layout_horizontal_arr2.addView(ll_0_imagen);

		int tamanio_margen = Utils.getTamanioMargenTemplate( context);

		ScrollView layout_otras_opciones = new ScrollView(context);
		// Conditions area at 47% of the height, e.g. 902 px on 1920, inside template margins.
		// Longer text scrolls within this box, and the scroll bar is hidden.
		LinearLayout.LayoutParams params_otras_opciones = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int) (Utils.getHeightDevice(context) * 0.47));
		params_otras_opciones.setMargins(tamanio_margen, tamanio_margen, tamanio_margen, tamanio_margen);
		layout_otras_opciones.setLayoutParams(params_otras_opciones);
		layout_otras_opciones.setVerticalScrollBarEnabled(false);

		TextView texto_condiciones = new TextView(context);
		LinearLayout.LayoutParams params_texto_condiciones = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		texto_condiciones.setGravity(Gravity.CENTER_HORIZONTAL);
		texto_condiciones.setLayoutParams(params_texto_condiciones);
		layout_otras_opciones.addView(texto_condiciones);

		// Footer at 10% of the height. It only gets content in coverflow mode, where it holds the
		// close icon.
		int altura_footer_opciones = (int)(Utils.getHeightDevice(context) * 0.1 );

		LinearLayout layout_pie_otras_opciones = new LinearLayout(context);
		LinearLayout.LayoutParams params_pie_otras_opciones = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,altura_footer_opciones);
		layout_pie_otras_opciones.setLayoutParams(params_pie_otras_opciones);
		layout_pie_otras_opciones.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		layout_pie_otras_opciones.setOrientation(LinearLayout.HORIZONTAL);




		layout_con_imagen.addView(layout_horizontal_arr2);
		layout_con_imagen.addView(layout_otras_opciones);
		layout_con_imagen.addView(layout_pie_otras_opciones);

		// The title slot shows the conditions title instead of the ticket title used on the front.
		Funciones_Utilidades.Pon_Atributos_texto_Full(titulo_condiciones, context, "TICKET_PASSBOOK_CONDITIONS_TITLE_BACK_SIDE_FONT", txtLogoStore, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT,  Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);



		ImageView imagen_horizontal_empresa = new ImageView(context);
		LinearLayout.LayoutParams params_imagen_horizontal_empresa = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height_logo);
		params_imagen_horizontal_empresa.setMargins(0, 0, tamanio_margen, 0);
		params_imagen_horizontal_empresa.gravity = Gravity.CENTER;
		imagen_horizontal_empresa.setLayoutParams(params_imagen_horizontal_empresa);
		ll_0_imagen.addView(imagen_horizontal_empresa);


		Funciones_Utilidades.Obtener_Image_Template_Plus( MenuManager.getMe(), imagen_horizontal_empresa, 8,  "TICKET_PASSBOOK_LOGO_IMAGE", Utils.getTamanioImageDownload( 1, MenuManager.getMe()), movilcupon_width_back, height_logo , 0, 0, 1, false);

		Funciones_Utilidades.Obtener_Image_Template_Plus( MenuManager.getMe(), layout_con_imagen, 2,  "TICKET_PASSBOOK_BACKGROUND_IMAGE"
				, Utils.getTamanioImageDownload( 1, MenuManager.getMe()), (int)(Utils.getWidthDevice(context) * 0.8), (int) (Utils.getHeightDevice(context) * 0.72), 0, 0 , 3, false);

		Logger.debugSR1_Basic("parques"," key conditions ".trim().isEmpty() ? "" : "key conditions " + key_condiciones);
		// The conditions text is not passed in directly. key_condiciones is a string key, which is
		// resolved through Obtener_String_Key before the text is applied.
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key( context, key_condiciones), context, "TICKET_PASSBOOK_CONDITIONS_TEXT_BACK_SIDE_FONT", texto_condiciones, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT,  Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);




		int tamOtro = (int) (Utils.getHeightDevice(context) * 0.03);


		if (es_coverflow) {

			ImageView btn_otro = new ImageView(context);
			LinearLayout.LayoutParams params_txtcanjeado = new LinearLayout.LayoutParams(tamOtro,tamOtro);
			params_txtcanjeado.setMargins(0, 0, tamanio_margen, 0);
			params_txtcanjeado.gravity = Gravity.CENTER;
			btn_otro.setLayoutParams(params_txtcanjeado);
			layout_pie_otras_opciones.addView(btn_otro);
			btn_otro.setImageResource(R.drawable.close_icon);


			btn_otro.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(final View v) {

					// Flips in the opposite direction to the front's info icon, returning the
					// animator to the ticket front.
					AnimationFactory.flipTransition( viewAnimator, AnimationFactory.FlipDirection.RIGHT_LEFT);

				}

			} );
		}



		// Returns the plain column. The caller adds it as the ViewAnimator's second child.
		return contenedor;
	}

	/**
	 * Shows a modal explanation dialog. The dialog body scrolls and contains a header image, a
	 * title, three numbered steps each with a title, a subtitle and an image, and one button. The
	 * button closes the dialog and, when success is true, refreshes the tickets screen in a way
	 * chosen by procede, passing locator along.
	 */
	public static void LongTimeConsumingOperationPopupExplicacion(
			final String mensaje, final Context context, final int procede,
			final boolean success, final String locator) {

		final Dialog ad = new Dialog(context, R.style.Dialog);
		// Strings must be refreshed here because the step texts below are read from the static
		// fields that this call fills.
		obtiene_strings(context);

		obtiene_colors(context);

		int tamano_altura = (int) (Utils.getHeightDevice(context) * 0.025);
		int tamano_altura2 = (int) (Utils.getHeightDevice(context) * 0.05);

		LinearLayout padre = new LinearLayout(context);
		padre.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams linear = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		padre.setLayoutParams(linear);

		ad.addContentView(padre, linear);

		int width = (int) (Utils.getWidthDevice(context) * 0.8);
		// Height passed only as the size for the popup background image request below; it is twice
		// the screen height.
		int height = (Utils.getHeightDevice(context) * 2);

		int margen = (int) (Utils.getWidthDevice(context) * 0.1);

		// Text blocks are 40% wide and circles 10%, both centred inside the 80% scroll width by
		// the left margins computed below.
		int width_text = (int) (Utils.getWidthDevice(context) * 0.4);

		int width_circle = (int) (Utils.getWidthDevice(context) * 0.1);

		ScrollView scroll = new ScrollView(context);
		LinearLayout.LayoutParams params_scroll = new LinearLayout.LayoutParams(
				width, LayoutParams.MATCH_PARENT);
		params_scroll.setMargins(margen, margen, margen, margen);
		scroll.setLayoutParams(params_scroll);
		scroll.setVerticalScrollBarEnabled(false);
		padre.addView(scroll);

		RelativeLayout body = new RelativeLayout(context);
		body.setId(Utils.getNumberId());
		RelativeLayout.LayoutParams params_body = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		body.setGravity(Gravity.CENTER);
		body.setLayoutParams(params_body);

		// Header image height, 15% of the screen, e.g. 288 px. The separator below is half of
		// that, 144 px.
		int height_logo = (int) (Utils.getHeightDevice(context) * 0.15);

		CacheImageView imagen = new CacheImageView(context);
		LinearLayout.LayoutParams params_imagen = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, height_logo);
		params_imagen.setMargins(0, 0, 0, 0);
		params_imagen.gravity = Gravity.CENTER;
		imagen.setLayoutParams(params_imagen);

		FrameLayout separador = new FrameLayout(context);
		separador.setId(Utils.getNumberId());
		separador.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, height_logo / 2));

		LinearLayout linear_padre = new LinearLayout(context);
		linear_padre.setId(Utils.getNumberId());
		linear_padre.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams params_contenedor_dos_tres = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The content column is placed below the separator. Because the header image is added last
		// with no rules, it sits at the top and draws over the separator area and the top of the
		// column.
		params_contenedor_dos_tres.addRule(RelativeLayout.BELOW,
				separador.getId());
		padre.setGravity(Gravity.CENTER);
		linear_padre.setLayoutParams(params_contenedor_dos_tres);
		body.addView(separador);
		body.addView(linear_padre);
		body.addView(imagen);
		scroll.addView(body);

		/**
		 * Elementos internos
		 */


		String texto_titulo = str_fromserver_how_access_with_your_tickets;

		String titulo_1 = str_fromserver_info_view_title1;
		String subtitulo_1 = str_fromserver_info_view_subtitle1;

		String titulo_2 = str_fromserver_info_view_title2;
		String subtitulo_2 = str_fromserver_info_view_subtitle2;

		String titulo_3 = str_fromserver_info_view_title3;
		String subtitulo_3 = str_fromserver_info_view_subtitle3;




		// Left margin that centres a 40% block inside the 80% scroll area, e.g. (864 - 432) / 2 =
		// 216 px.
		int mitad = (width - width_text)   /2;

		TextView texto_tiulo = new TextView(context);
		LinearLayout.LayoutParams params_texto_titulo_compra = new LinearLayout.LayoutParams(
				width_text, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Top margin equals the separator height plus 2.5% of the screen, e.g. 144 + 48 = 192 px
		// inside a column that starts at 144. This places the title at 336 px, below the 288 px
		// header image.
		params_texto_titulo_compra.setMargins(mitad , (separador.getLayoutParams().height +  tamano_altura), 0,  tamano_altura2 );
		texto_tiulo.setLayoutParams(params_texto_titulo_compra);

		TextView texto_bien_venido = new TextView(context);
		LinearLayout.LayoutParams params_texto_bien_venido = new LinearLayout.LayoutParams(
				width_text, LinearLayout.LayoutParams.WRAP_CONTENT);
		params_texto_bien_venido.setMargins( mitad , 0, 0, 0);
		texto_bien_venido.setLayoutParams(params_texto_bien_venido);

		TextView texto_mensaje_pago = new TextView(context);
		LinearLayout.LayoutParams params_texto_mensaje_pago = new LinearLayout.LayoutParams(
				width_text, LinearLayout.LayoutParams.WRAP_CONTENT);
		params_texto_mensaje_pago.setMargins( mitad, 0, 0, 0);
		texto_mensaje_pago.setLayoutParams(params_texto_mensaje_pago);

		TextView texto_mensaje_pago_2 = new TextView(context);
		LinearLayout.LayoutParams params_texto_mensaje_pago_2 = new LinearLayout.LayoutParams(
				width_text, LinearLayout.LayoutParams.WRAP_CONTENT);
		params_texto_mensaje_pago_2.setMargins( mitad, 0, 0, 0);
		texto_mensaje_pago_2.setLayoutParams(params_texto_mensaje_pago_2);

		TextView texto_mensaje_pago_3 = new TextView(context);
		LinearLayout.LayoutParams params_texto_mensaje_pago_3 = new LinearLayout.LayoutParams(
				width_text, LinearLayout.LayoutParams.WRAP_CONTENT);
		params_texto_mensaje_pago_3.setMargins( mitad, 0, 0, 0);
		texto_mensaje_pago_3.setLayoutParams(params_texto_mensaje_pago_3);

		TextView texto_mensaje_pago_4 = new TextView(context);
		LinearLayout.LayoutParams params_texto_mensaje_pago_4 = new LinearLayout.LayoutParams(
				width_text, LinearLayout.LayoutParams.WRAP_CONTENT);
		params_texto_mensaje_pago_4.setMargins( mitad, 0, 0, 0);
		texto_mensaje_pago_4.setLayoutParams(params_texto_mensaje_pago_4);

		TextView texto_mensaje_pago_5 = new TextView(context);
		LinearLayout.LayoutParams params_texto_mensaje_pago_5 = new LinearLayout.LayoutParams(
				width_text, LinearLayout.LayoutParams.WRAP_CONTENT);
		params_texto_mensaje_pago_5.setMargins( mitad, 0, 0, 0);
		texto_mensaje_pago_5.setLayoutParams(params_texto_mensaje_pago_5);

		Button btn_compartir = new Button(context);
		LinearLayout.LayoutParams params_btn_compartir = new LinearLayout.LayoutParams(
				width - (margen * 2), (int) (margen * 1.5));
		params_btn_compartir.setMargins(margen, tamano_altura, margen, margen);
		btn_compartir.setLayoutParams(params_btn_compartir);

		int height_logoooo = (int) (Utils.getHeightDevice(context) * 0.15);


		CacheImageView iv_1 = new CacheImageView(context);
		LinearLayout.LayoutParams params_iv_1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, height_logoooo);
		params_iv_1.setMargins(0, tamano_altura, 0, tamano_altura2);
		params_iv_1.gravity = Gravity.CENTER;
		iv_1.setLayoutParams(params_iv_1);

		CacheImageView iv_2 = new CacheImageView(context);
		LinearLayout.LayoutParams params_iv_2 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, height_logoooo);
		params_iv_2.setMargins(0, tamano_altura, 0, tamano_altura2);
		params_iv_2.gravity = Gravity.CENTER;
		iv_2.setLayoutParams(params_iv_2);

		CacheImageView iv_3 = new CacheImageView(context);
		LinearLayout.LayoutParams params_iv_3 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, height_logoooo);
		params_iv_3.setMargins(0, tamano_altura, 0, tamano_altura2);
		params_iv_3.gravity = Gravity.CENTER;
		iv_3.setLayoutParams(params_iv_3);

		// A single drawable serves as the background of all three circles, so the colour set here
		// applies to every one of them.
		ShapeDrawable d = getCircle();
		d.getPaint().setColor(Funciones_Utilidades.ObtenerColorForKey(context, "TICKET_EXPLANATION_NUMBER_CIRCLE_COLOR") );

		// Left margin that centres the circle, e.g. (864 - 108) / 2 = 378 px.
		int margen_circle = (width - width_circle) / 2;

		RelativeLayout cir_1 = new RelativeLayout(context);
		cir_1.setId(Utils.getNumberId());
		cir_1.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams params_cir_1 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, width_circle);
		params_cir_1.setMargins(0,0, 0, 0);
		cir_1.setLayoutParams(params_cir_1);

		RelativeLayout cir_1_1 = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_cir_1_1 = new RelativeLayout.LayoutParams(
				width_circle, width_circle);
		params_cir_1_1.setMargins(margen_circle,0 , 0, 0);
		cir_1_1.setLayoutParams(params_cir_1_1);

		// setBackground only exists from API 16 (Jelly Bean), so older devices use the earlier
		// setBackgroundDrawable call.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			cir_1_1.setBackgroundDrawable(d);
		} else {
			cir_1_1.setBackground(d);
		}



		// The number text fills the whole circle row. The parent's centre gravity places the digit
		// over the circle.
		TextView number_1 = new TextView(context);
		LinearLayout.LayoutParams params_number_1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		number_1.setLayoutParams(params_number_1);

		cir_1.addView(cir_1_1);
		cir_1.addView(number_1);

		RelativeLayout cir_2 = new RelativeLayout(context);
		cir_2.setId(Utils.getNumberId());
		cir_2.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams params_cir_2 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, width_circle);
		params_cir_2.setMargins(0,0, 0, 0);
		cir_2.setLayoutParams(params_cir_2);

		RelativeLayout cir_2_1 = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_cir_2_1 = new RelativeLayout.LayoutParams(
				width_circle, width_circle);
		params_cir_2_1.setMargins(margen_circle,0, 0, 0);
		cir_2_1.setLayoutParams(params_cir_2_1);

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			cir_2_1.setBackgroundDrawable(d);
		} else {
			cir_2_1.setBackground(d);
		}



		TextView number_2 = new TextView(context);
		LinearLayout.LayoutParams params_number_2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		number_2.setLayoutParams(params_number_2);


		cir_2.addView(cir_2_1);
		cir_2.addView(number_2);

		RelativeLayout cir_3 = new RelativeLayout(context);
		cir_3.setId(Utils.getNumberId());
		cir_3.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams params_cir_3 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, width_circle);
		params_cir_3.setMargins(0,0, 0, 0);
		cir_3.setLayoutParams(params_cir_3);

		RelativeLayout cir_3_3 = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_cir_3_3 = new RelativeLayout.LayoutParams(
				width_circle, width_circle);
		params_cir_3_3.setMargins(margen_circle,0, 0, 0);
		cir_3_3.setLayoutParams(params_cir_3_3);

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			cir_3_3.setBackgroundDrawable(d);
		} else {
			cir_3_3.setBackground(d);
		}



		TextView number_3 = new TextView(context);
		LinearLayout.LayoutParams params_number_3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		number_3.setLayoutParams(params_number_3);


		cir_3.addView(cir_3_3);
		cir_3.addView(number_3);

		String imageDownloadSize = Utils.getTamanioImageDownload(1,
				MenuManager.getMe());

		// Width requested for each downloaded image is half the scroll width, e.g. 432 px. The
		// height is the 15% header height.
		int height_logo_blur = (int) (width * 0.5);

		Funciones_Utilidades.Obtener_Image_Template_Plus( MenuManager.getMe(), imagen, 8,  "LOGO_CLIENT_NAVIGATION_BAR_IMAGE" , imageDownloadSize, height_logo_blur, height_logo, 0, 0, 3);
		Funciones_Utilidades.Obtener_Image_Template_Plus( MenuManager.getMe(), iv_1, 8,  "TICKETS_INFO_VIEW1_IMAGE" , imageDownloadSize, height_logo_blur, height_logo, 0, 0, 3);
		Funciones_Utilidades.Obtener_Image_Template_Plus( MenuManager.getMe(), iv_2, 8,  "TICKETS_INFO_VIEW2_IMAGE" , imageDownloadSize, height_logo_blur, height_logo, 0, 0, 3);
		Funciones_Utilidades.Obtener_Image_Template_Plus( MenuManager.getMe(), iv_3, 8,  "TICKETS_INFO_VIEW3_IMAGE" , imageDownloadSize, height_logo_blur, height_logo, 0, 0, 3);

		Funciones_Utilidades.Pon_Atributos_texto_Full(texto_titulo, context, "TICKETS_INFO_TITLE_FONT", texto_tiulo, 4, Gravity.CENTER,  0, 0, 0, 0);
		Funciones_Utilidades.Pon_Atributos_texto_Full( titulo_1, context, "TICKETS_ITEM_TITLE_FONT", texto_bien_venido, 4, Gravity.CENTER,  0, 0, 0, 0);
		Funciones_Utilidades.Pon_Atributos_texto_Full( subtitulo_1, context, "TICKETS_ITEM_SUBTITLE_FONT", texto_mensaje_pago, 4, Gravity.CENTER,  0, 0, 0, 0);
		Funciones_Utilidades.Pon_Atributos_texto_Full( titulo_2, context, "TICKETS_ITEM_TITLE_FONT", texto_mensaje_pago_2, 4, Gravity.CENTER,  0, 0, 0, 0);
		Funciones_Utilidades.Pon_Atributos_texto_Full( subtitulo_2, context, "TICKETS_ITEM_SUBTITLE_FONT", texto_mensaje_pago_3, 4, Gravity.CENTER,  0, 0, 0, 0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(titulo_3, context, "TICKETS_ITEM_TITLE_FONT", texto_mensaje_pago_4, 4, Gravity.CENTER,  0, 0, 0, 0);
		Funciones_Utilidades.Pon_Atributos_texto_Full( subtitulo_3, context, "TICKETS_ITEM_SUBTITLE_FONT", texto_mensaje_pago_5, 4, Gravity.CENTER,  0, 0, 0, 0);
		Funciones_Utilidades.Pon_Atributos_texto_Full( "1", context, "TICKETS_ITEM_NUMBER_FONT", number_1, 4, Gravity.CENTER,  0, 0, 0, 0);
		Funciones_Utilidades.Pon_Atributos_texto_Full( "2", context, "TICKETS_ITEM_NUMBER_FONT", number_2, 4, Gravity.CENTER,  0, 0, 0, 0);
		Funciones_Utilidades.Pon_Atributos_texto_Full( "3", context, "TICKETS_ITEM_NUMBER_FONT", number_3, 4, Gravity.CENTER,  0, 0, 0, 0);
		Funciones_Utilidades.Obtener_Image_Template_Plus( MenuManager.getMe(), linear_padre, 2,  "TICKETS_INFO_BACKGROUND_POPUP" , imageDownloadSize, width, height, 0, 0, 3);
		Funciones_Utilidades.Obtener_Image_Template_Plus( MenuManager.getMe(), btn_compartir, 7,  "TICKETS_INFO_BUTTON_IMAGE" , imageDownloadSize, width - (margen * 2), (int) (margen * 1.5), 0, 0, 3);

		// The button label is the server "OK" string loaded by obtiene_strings.
		Funciones_Utilidades.Pon_Atributos_texto_Full( str1_fromserver_ok, context, "TICKETS_INFO_BUTTON_FONT", btn_compartir, 7, Gravity.CENTER,  0, 0, 0, 0);

		// Order of addition sets the reading order: title, then for each step its circle, title,
		// subtitle and image, and finally the button.
		linear_padre.addView(texto_tiulo);
		linear_padre.addView(cir_1);
		linear_padre.addView(texto_bien_venido);
		linear_padre.addView(texto_mensaje_pago);
		linear_padre.addView(iv_1);
		linear_padre.addView(cir_2);
		linear_padre.addView(texto_mensaje_pago_2);
		linear_padre.addView(texto_mensaje_pago_3);
		linear_padre.addView(iv_2);
		linear_padre.addView(cir_3);
		linear_padre.addView(texto_mensaje_pago_4);
		linear_padre.addView(texto_mensaje_pago_5);
		linear_padre.addView(iv_3);
		linear_padre.addView(btn_compartir);

		// Non-cancelable, so back presses and outside taps cannot close the dialog. Only the
		// button dismisses it and runs the follow-up action.
		ad.setCancelable(false);
		ad.show();

		btn_compartir.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.gc();

				if (ad.isShowing()) {
					ad.dismiss();

				}

				// Follow-up runs only on success. procede 0 refreshes My Tickets. procede 1 first
				// leaves the locator screen and then refreshes. procede 2 clears the four
				// PARAMS_TICKETS_BRANCH values before refreshing. Any other procede value only
				// dismisses the dialog.
				if (success) {
					try {
						if (procede == 0) {
							FragmentMyTickets.actualizaFragmento(locator);
						} else if (procede == 1) {
							FragmentMyTicketsLocator.goBack();
							FragmentMyTickets.actualizaFragmento(locator);
						}else if( procede == 2){

							// Sets the update flag to "0" and empties the locator, email and
							// establishment entries before the refresh.
							Funciones_aux.insertaVariosElementosShared(context, "PARAMS_TICKETS_BRANCH", "PARAMS_TICKETS_BRANCH_UPDATE", "0", 0, 0 );
							Funciones_aux.insertaVariosElementosShared(context, "PARAMS_TICKETS_BRANCH", "PARAMS_TICKETS_BRANCH_LOCATOR", "", 0, 0 );
							Funciones_aux.insertaVariosElementosShared(context, "PARAMS_TICKETS_BRANCH", "PARAMS_TICKETS_BRANCH_EMAIL", "", 0, 0 );
							Funciones_aux.insertaVariosElementosShared(context, "PARAMS_TICKETS_BRANCH", "PARAMS_TICKETS_BRANCH_ESTABLISHMENT", "", 0, 0 );


							FragmentMyTickets.actualizaFragmento(locator);
						}

					} catch (Exception e) {
						// Errors from the screen updates are only printed. The dialog has already
						// been dismissed at this point.
						e.printStackTrace();
					}
				}
			}

		});

	}

	/**
	 * Reloads each cached text field from its server string key. This must be called before
	 * anything reads those fields, as the popup does right after creating its dialog.
	 */
	public static void obtiene_strings(Context context) {

		str_fromserver_noconnection = Funciones_Utilidades.Obtener_String_Key(context, "NO_CONNECTION");
		str1_fromserver_ok = Funciones_Utilidades.Obtener_String_Key(context, "OK");
		str_fromserver_sync_tickets = Funciones_Utilidades.Obtener_String_Key(context, "SYNCHRONIZING_TICKETS");
		str_fromserver_how_access_with_your_tickets = Funciones_Utilidades.Obtener_String_Key(context, "HOW_TO_ACCESS_WITH_YOUR_TICKETS");

		str_fromserver_info_view_title1 = Funciones_Utilidades.Obtener_String_Key(context, "TICKETS_INFO_VIEW_TITLE1");
		str_fromserver_info_view_subtitle1 = Funciones_Utilidades.Obtener_String_Key(context, "TICKETS_INFO_VIEW_SUBTITLE1");
		str_fromserver_info_view_title2 = Funciones_Utilidades.Obtener_String_Key(context, "TICKETS_INFO_VIEW_TITLE2");
		str_fromserver_info_view_subtitle2 = Funciones_Utilidades.Obtener_String_Key(context, "TICKETS_INFO_VIEW_SUBTITLE2");
		str_fromserver_info_view_title3 = Funciones_Utilidades.Obtener_String_Key(context, "TICKETS_INFO_VIEW_TITLE3");
		str_fromserver_info_view_subtitle3 = Funciones_Utilidades.Obtener_String_Key(context, "TICKETS_INFO_VIEW_SUBTITLE3");


	}

	/**
	 * Returns a new oval drawable on each call. The popup replaces its colour with the template
	 * circle colour right after calling this.
	 */
	public static ShapeDrawable getCircle() {

		ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
		shapeDrawable.getPaint().setColor(0xffffff);
		// Creamos un ShapeDrawable de tipo "ovalo" y lo pintamos de un color
		return shapeDrawable;

	}

	/**
	 * Calls Funciones_aux.obtiene_colors first so that its static colour fields are refreshed,
	 * then copies three of those fields into this class. Reversing the order would copy the
	 * previous values.
	 */
	public static void obtiene_colors(Context context) {

		Funciones_aux.obtiene_colors(context);
		int_fromservercolor_color1 = Funciones_aux.int_fromservercolor_color1;
		int_fromservercolor_color2 = Funciones_aux.int_fromservercolor_color2;
		int_fromservercolor_circle_ticketing_explanation_color = Funciones_aux.int_fromservercolor_circle_ticketing_explanation_color;
	}


}
