/*
 * Builds the lobby code entry screen in one static call: a full-screen black root holding, in
 * order, a logo, a welcome line, the code field, an ENTER button and an error line. All sizes and
 * margins are fractions of the screen, so the layout scales with the device. The typed code leaves
 * only through the Code_Lobby_Touch callback when the button label is tapped. The caller later
 * reaches the field and the error line through the two ids it passed in, and the call also sets
 * the establishment template to 5 before any view is made.
 */
package smart.resortuno.lobby;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import smart.resortuno.R;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.views.Utils_componets_View;

public class View_Lobby_Inicio {
	
	/**
	 * Builds the lobby code entry screen and returns its root layout. The two ids are set on the
	 * code field and the error text so the caller can find them later.
	 */
	public static View getViewCode(Context context,Code_Lobby_Touch code_Lobby_Touch,int R_id_SELECTOR_CODE_EDIT,int R_id_RECLAMOS_DETALLES_EDIT_EMAIL,FragmentManager activity) 
	{
		// The same value 1 is passed as the same argument to every text builder call below, so all
		// four text views are built alike.
		int anchoCar=1;	
		// This runs first, so the setting is already in place when each builder call below runs.
		TemplateType.setTemplateEstablishment(5);

		// Sizes are fractions of the screen, e.g. on 1080x1920 the field and button are 324x172 px
		// and the logo is 540x268 px.
		int width = (int) (Utils.getWidthDevice(context)*0.3);
		int height = (int) (Utils.getHeightDevice(context)*0.09);
		// The error and welcome lines share the same height of 10% of the screen height, e.g. 192
		// px on a 1920 px tall screen.
		int height_error = (int) (Utils.getHeightDevice(context)*0.1);
		int height_txt_wellcome = (int) (Utils.getHeightDevice(context)*0.1);
		int height_logo = (int) (Utils.getHeightDevice(context)*0.14);
		int width_logo = (int) (Utils.getWidthDevice(context)*0.5);
		    
		// The field and button sit 2% of the screen height below the view above them and the logo
		// 5%, e.g. 38 px and 96 px on a 1920 px tall screen.
		int margen_top_boton = (int) (Utils.getHeightDevice(context)*0.02);
	    int margen_top = (int) (Utils.getHeightDevice(context)*0.02);
	    int margen_top_logo = (int) (Utils.getHeightDevice(context)*0.05);
	    
		// The root is sized to the whole screen, and its centre gravity keeps the children grouped
		// in the middle.
		LinearLayout Layout_Empleado=(LinearLayout)Utils_componets_View.getView(0, context, Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		Layout_Empleado.setGravity(Gravity.CENTER);
		//seteamos colores
		Layout_Empleado.setBackgroundColor(Color.BLACK);
		
		final CacheImageView logo=(CacheImageView)Utils_componets_View.getView_Key_MargenFull(4, context, width_logo, height_logo, "STAY_SELECTOR_CODE_LOGO_IMAGE", 10, 0, margen_top_logo, 0, 0, Gravity.CENTER);
		logo.setImageResource(R.drawable.lobby_stay_free_login_logo);
	    Layout_Empleado.addView(logo);	

	    // Typeface, gravity, size and colour are set again after the builder returns, so these
	    // later calls decide how the text looks.
	    final TextView Bienvenida = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,"", LayoutParams.WRAP_CONTENT, height_txt_wellcome, null, Color.WHITE, 0, 0, 0, 0, Gravity.CENTER, null, Gravity.CENTER, anchoCar, true);
		Layout_Empleado.addView(Bienvenida);
		Bienvenida.setTypeface(Typeface.DEFAULT);
		Bienvenida.setText("Enter your code to enter your lobby touch");
		Bienvenida.setGravity(Gravity.CENTER);
		Bienvenida.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 10));
		Bienvenida.setTextColor(Color.WHITE);
	
	    final EditText view_Edit_Code=(EditText)Utils_componets_View.getView_Key_Margen_Font_Limit(3, context, "Insert your code", width, height, null, Color.WHITE, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT, null, Gravity.TOP | Gravity.CENTER_HORIZONTAL, anchoCar, true);
		((LinearLayout.LayoutParams)view_Edit_Code.getLayoutParams()).setMargins(0, margen_top, 0, 0);		
		view_Edit_Code.setBackgroundResource(R.drawable.lobby_button_login_edit);
		view_Edit_Code.setTypeface(Typeface.DEFAULT);
		// Without this id the caller could not find the field to read or clear it.
		view_Edit_Code.setId(R_id_SELECTOR_CODE_EDIT);
		view_Edit_Code.setTextColor(Color.DKGRAY);
		view_Edit_Code.setGravity(Gravity.CENTER);
		view_Edit_Code.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 10));
		view_Edit_Code.setHint("Insert your code");
		view_Edit_Code.setHintTextColor(Color.parseColor("#181818"));
		Layout_Empleado.addView(view_Edit_Code);
		
	    
		// The button is a plain container with the same width and height as the field, so the two
		// line up; the text label inside it provides the visible word.
		final LinearLayout view_Boton_iniciar = (LinearLayout)Utils_componets_View.getView_Margen(0, context, width, height, 0, margen_top_boton, 0, 0);
		view_Boton_iniciar.setBackgroundResource(R.drawable.lobby_button_login_ok);
		Layout_Empleado.addView(view_Boton_iniciar);

		String str_boton_fina="ENTER";



		TextView view_text_boton_iniciar=(TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,"", width, height, null, Color.WHITE, 0, 0, 0, 0, Gravity.CENTER, null, Gravity.CENTER, anchoCar, true);
	    view_Boton_iniciar.addView(view_text_boton_iniciar);
		view_text_boton_iniciar.setTypeface(Typeface.DEFAULT);
		view_text_boton_iniciar.setText(str_boton_fina);
		view_text_boton_iniciar.setGravity(Gravity.CENTER);
		view_text_boton_iniciar.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,10));
		view_text_boton_iniciar.setTextColor(Color.WHITE);
	
		// The listener is on the label, which is the same size as the button, so taps on the
		// button area reach it.
		view_text_boton_iniciar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


			    // Only text that passes Utils.checkStr is sent to the callback; otherwise the tap
			    // does nothing.
			    if(Utils.checkStr(view_Edit_Code.getText().toString()))
				    code_Lobby_Touch.ReturnCodeLobby(view_Edit_Code.getText().toString());

			}
		});
		
		// Starts empty and red; the caller writes error messages into it through its id.
		final TextView view_text_boton_errores=(TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,"", LayoutParams.WRAP_CONTENT, height_error, null, Color.WHITE, 0, 0, 0, 0, Gravity.CENTER, null, Gravity.CENTER, anchoCar, true);
		// Added last, so any error message appears below the button.
		Layout_Empleado.addView(view_text_boton_errores);
		view_text_boton_errores.setTypeface(Typeface.DEFAULT);

		view_text_boton_errores.setText("");
		view_text_boton_errores.setId(R_id_RECLAMOS_DETALLES_EDIT_EMAIL);
		view_text_boton_errores.setGravity(Gravity.CENTER);
		view_text_boton_errores.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 9));
		view_text_boton_errores.setTextColor(Color.RED);
		// The root is returned with no parent, so the caller must attach it before it shows.
		return Layout_Empleado;
	}

  
  
}
