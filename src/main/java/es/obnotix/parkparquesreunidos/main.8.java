package es.obnotix.parkparquesreunidos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.fragments.FragmentMeetmeEstandarActivity;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Utils;
import smart.resortuno.login.ListenerFragmentDialogLogin;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.push.Interface_Push;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.tools.Funciones_imagenes;

/**
 * Activity that builds the login and meetme form (name, photo, birth date, gender, companions) and
 * receives network, push, dialog and fragment callbacks.
 */
public class main extends FragmentActivity implements NetworkInterface,
		DialogInterface.OnDismissListener,
		ListenerFragmentDialogLogin,
		NetworkInterfaceElastic, Fragment_Return_Param_Simple,

		Fragment_Return_Param_Advanced, Interface_Push {

	static String str_fromserver_pleasewait = "Please wait a moment";

    static int DEVICE_HEIGHT=800;

    static boolean hotel_pulsando;

    static String str_fromserver_name="";
    static String str_fromserver_gender="";
    static String str_fromserver_birthday="";
    static String str_fromserver_comes_with="";
    static String str_fromserver_accept_meetme="";

    static String str_fromserver_ok="";
    static String str_fromserver_cancel="";

    static String str_fromserver_get_from_face="";

    String str_fromserver_enter;
    static String str_fromserver_skip_step="";


    static JsonNode nodoPrecarga;
    static Context context;

	int int_fromservercolor_subheadlines_color=99999999;
	int int_fromservercolor_color3=99999999;
	int int_fromservercolor_color4=99999999;



    JSONArray filtrosMeetme;

    private static Intent i;

    EditText edit_name;
    ImageView check_meetme;

    Button btn_cancel_date;
    Button btn_ok_date;
    RadioButton btn_2_1;
    RadioButton btn_2_2;

    RelativeLayout relative_date_picker;
    RelativeLayout relative_fondo_picker;
    DatePicker datepicker;

    TextView tx_save;
    TextView tx_skip;
    TextView tx_birth_picked;



	int mYearMin;
	int mYearMax;
	int mMonthMax;
	int mDayMax;

	ImageView im_button_foto;

    ImageView sel_birth;
	TextView tx_coming_picked;



    /**
     * Binds the form inside view, applies server texts, fonts and colours, and wires touch and
     * click handlers. The str_fromserver_* strings must be non-null before this runs, or
     * toUpperCase throws.
     */
    public void pintaLogin(View view) {

		filtrosMeetme=Funciones_aux.getFiltroComing(this);
		ImageButton face_but=(ImageButton)view.findViewById(R.id.face_button);
		TextView tx_face=(TextView)view.findViewById(R.id.tx_face);

		btn_cancel_date=(Button)view.findViewById(R.id.btn_cancel_date);
		btn_ok_date=(Button)view.findViewById(R.id.btn_ok_date);


		TextView tx_name=(TextView)view.findViewById(R.id.tx_name);
		edit_name=(EditText)view.findViewById(R.id.edit_name);
		im_button_foto=(ImageView)view.findViewById(R.id.im_foto);


		TextView tx_birth=(TextView)view.findViewById(R.id.tx_birth);
		tx_birth_picked=(TextView)view.findViewById(R.id.tx_birth_picked);
		sel_birth=(ImageView)view.findViewById(R.id.sel_birth);

		TextView tx_gender=(TextView)view.findViewById(R.id.tx_gender);
		btn_2_1=(RadioButton)view.findViewById(R.id.btn_male);
		btn_2_2=(RadioButton)view.findViewById(R.id.btn_female);

		TextView tx_coming=(TextView)view.findViewById(R.id.tx_coming);
		tx_coming_picked=(TextView)view.findViewById(R.id.tx_coming_picked);
		ImageView sel_coming=(ImageView)view.findViewById(R.id.sel_coming);
		ImageView info_meetme=(ImageView)view.findViewById(R.id.info_meetme);

		TextView tx_meetme=(TextView)view.findViewById(R.id.tx_meetme);
		check_meetme=(ImageView)view.findViewById(R.id.check_meetme);
		check_meetme.setTag(0);
		check_meetme.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ImageButton btn_save=(ImageButton)view.findViewById(R.id.save_button);
		Funciones_imagenes.TratamientoDeImagenesTemplate(
				main.this,
				"ACTION_BUTTON_IMAGE",
				btn_save,3);


		tx_save=(TextView)view.findViewById(R.id.tx_save);

		tx_face.setText(str_fromserver_get_from_face.toUpperCase());
		tx_name.setText(str_fromserver_name.toUpperCase());
		tx_gender.setText(str_fromserver_gender.toUpperCase());
		tx_birth.setText(str_fromserver_birthday.toUpperCase());
		tx_coming.setText(str_fromserver_comes_with.toUpperCase());

		tx_meetme.setText(str_fromserver_accept_meetme);
		tx_save.setText(str_fromserver_enter.toUpperCase());
		tx_skip.setText(str_fromserver_skip_step.toUpperCase());
		try {

			// The first filter is the default choice, and its id goes into the tag. An empty array
			// makes get(0) throw JSONException, which leaves tx_coming_picked without text or tag.
			JSONObject jsonobjeto = new JSONObject(filtrosMeetme.get(0).toString());

			tx_coming_picked.setText(jsonobjeto.getString("name").toUpperCase());
			tx_coming_picked.setTag(jsonobjeto.getString("id"));

		}catch (JSONException e) {
			e.printStackTrace();
		}






		Funciones_aux.pinta_atributos_font_templates(
				"DEFAULT_FONT",
				tx_face,
				0,
				this);
        // setTextSize(float) takes sp, so density multiplies on top of the sp scaling. For
        // example, density 2 gives 24sp.
        tx_face.setTextSize(Funciones_aux.getDensity(this) * 12);

		Funciones_aux.pinta_atributos_font_templates(
				"DEFAULT_FONT",
				tx_name,
				0,
				this);
        tx_name.setTextSize(Funciones_aux.getDensity(this) * 12);
        tx_name.setTextColor(int_fromservercolor_color4);

		Funciones_aux.pinta_atributos_font_templates(
				"DEFAULT_FONT",
				tx_gender,
				0,
				this);
        tx_gender.setTextSize(Funciones_aux.getDensity(this) * 12);
        tx_gender.setTextColor(int_fromservercolor_color4);

		Funciones_aux.pinta_atributos_font_templates(
				"DEFAULT_FONT",
				tx_birth,
				0,
				this);
        tx_birth.setTextSize(Funciones_aux.getDensity(this) * 12);
        tx_birth.setTextColor(int_fromservercolor_color4);

		Funciones_aux.pinta_atributos_font_templates(
				"DEFAULT_FONT",
				tx_coming,
				0,
				this);
        tx_coming.setTextSize(Funciones_aux.getDensity(this) * 12);
        tx_coming.setTextColor(int_fromservercolor_color4);

		Funciones_aux.pinta_atributos_font_templates(
				"DEFAULT_FONT",
				tx_coming_picked,
				0,
				this);
        tx_coming_picked.setTextSize(Funciones_aux.getDensity(this) * 12);
        tx_coming_picked.setTextColor(int_fromservercolor_color3);

		Funciones_aux.pinta_atributos_font_templates(
				"DETAIL_DESCRIPTION",
				tx_meetme,
				0,
				this);
        tx_meetme.setTextSize(8 * Funciones_aux.getDensity(this));

		Funciones_aux.pinta_atributos_font_templates(
				"DEFAULT_FONT",
				tx_save,
				0,
				this);
        tx_save.setTextSize(Funciones_aux.getDensity(this) * 12);
        tx_save.setTextColor(int_fromservercolor_subheadlines_color);

		Funciones_aux.pinta_atributos_font_templates(
				"DEFAULT_FONT",
				tx_birth_picked,
				0,
				this);
        tx_birth_picked.setTextSize(Funciones_aux.getDensity(this) * 12);
        tx_birth_picked.setTextColor(int_fromservercolor_color3);

		Funciones_aux.pinta_atributos_font_templates(
				"DEFAULT_FONT",
				edit_name,
				0,
				this);
        edit_name.setTextSize(12 * Funciones_aux.getDensity(this));
        edit_name.setTextColor(int_fromservercolor_color3);

		Funciones_aux.pinta_atributos_font_templates(
				"DEFAULT_FONT",
				tx_skip,
				0,
				this);
        tx_skip.setTextSize(Funciones_aux.getDensity(this) * 17);
        tx_skip.setTextColor(int_fromservercolor_subheadlines_color);


        // These run after every font and size above has been set.
        Funciones_aux.adapta_tam_texto_tablet(tx_face, this,DEVICE_HEIGHT);
        Funciones_aux.adapta_tam_texto_tablet(tx_name, this,DEVICE_HEIGHT);
        Funciones_aux.adapta_tam_texto_tablet(tx_gender, this,DEVICE_HEIGHT);
        Funciones_aux.adapta_tam_texto_tablet(tx_birth, this,DEVICE_HEIGHT);
        Funciones_aux.adapta_tam_texto_tablet(tx_coming, this,DEVICE_HEIGHT);
        Funciones_aux.adapta_tam_texto_tablet(tx_coming_picked, this,DEVICE_HEIGHT);
        Funciones_aux.adapta_tam_texto_tablet(tx_meetme, this,DEVICE_HEIGHT);
        Funciones_aux.adapta_tam_texto_tablet(tx_save, this,DEVICE_HEIGHT);
        Funciones_aux.adapta_tam_texto_tablet(tx_birth_picked, this,DEVICE_HEIGHT);
        Funciones_aux.adapta_tam_texto_tablet(edit_name, this,DEVICE_HEIGHT);
        Funciones_aux.adapta_tam_texto_tablet(tx_skip, this,DEVICE_HEIGHT);


		face_but.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						
					}
				});
		face_but.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					ImageButton iv = (ImageButton) v;
					// MULTIPLY by LTGRAY darkens the image while pressed. MULTIPLY by WHITE on
					// release or cancel restores the original colours.
					iv.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
				} else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
					ImageButton iv = (ImageButton) v;
					iv.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
				}

				// Returning false lets the event reach the click listener. Returning true would
				// swallow taps on this view.
				return false;
			}

		});
		

		
		im_button_foto.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						alertdialog_opciones_foto(v);
					}
				}
				);
		im_button_foto.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					ImageView iv = (ImageView) v;
					iv.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
				} else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
					ImageView iv = (ImageView) v;
					iv.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
				}

				return false;
			}

		});


		sel_birth.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					ImageView iv = (ImageView) v;
					iv.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
				} else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
					ImageView iv = (ImageView) v;
					iv.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
				}

				return false;
			}

		});
		
		sel_coming.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						dialogoComing();
					}
				}
				);
        sel_coming.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					ImageView iv = (ImageView) v;
					iv.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
				} else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
					ImageView iv = (ImageView) v;
					iv.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
				}

				return false;
			}

		});
		
		
		info_meetme.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						Intent intent = new Intent().setClass(main.this,
								FragmentMeetmeEstandarActivity.class);
						intent.putExtra("tipo", "meetmeestandar");
						startActivity(intent);


					}
				}
				
				);
        info_meetme.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					ImageView iv = (ImageView) v;
					iv.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
				} else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
					ImageView iv = (ImageView) v;
					iv.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
				}

				return false;
			}

		});
		
		tx_skip.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						// Skip and save both start the wait operation before entraAlParque. Save
						// passes 1 and skip passes 2.
						LongTimeConsumingOperationSync guarda = new LongTimeConsumingOperationSync(str_fromserver_pleasewait);
						guarda.execute();
						entraAlParque(2);
						
					}
				}
				);
        // This replaces the subheadline colour set for tx_skip above, and the touch listener below
        // switches between black and white.
        tx_skip.setTextColor(Color.WHITE);
        tx_skip.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					TextView iv = (TextView) v;
					iv.setTextColor(Color.BLACK);
				} else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
					TextView iv = (TextView) v;
					iv.setTextColor(Color.WHITE);
				}

				return false;
			}

		});

        btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// With no connection, this clears hotel_pulsando, shows the NO_CONNECTION text
				// from the preload node and ends the thinking state without trying to log in.
				if (Funciones_aux.NoHayConexion(main.this)) {

					Log.i("no_connection","6");
					main.hotel_pulsando=false;
					FuncionesUtils.createToast(main.context, getMeFragmentManager(),
							Utils.getNameApp(main.context),
							Funciones_Utilidades.Obtener_String_Key_Precarga(
									main.context,
									"NO_CONNECTION",
									main.nodoPrecarga));

					finalizaThinkings();
				} else {
					// Entry only goes ahead when funcionLoginMeetme returns 1. Any other value
					// leaves the form open.
					if (funcionLoginMeetme() == 1) {
						LongTimeConsumingOperationSync guarda = new LongTimeConsumingOperationSync(str_fromserver_pleasewait);
						guarda.execute();
						entraAlParque(1);
					}
				}

			}
		});
        btn_save.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					ImageButton iv = (ImageButton) v;
					iv.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
				} else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
					ImageButton iv = (ImageButton) v;
					iv.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
				}

				return false;
			}

		});
		
		
		// These calls need the fields that pintaLogin assigned above. diferenciasLoginMeetme must
		// stay last so its tag survives.
		pintaCheckMeetme();
		pickerDateFunction(view);
		pintaGender();
		PaintInfoFaceUser(0);
		
		pintaFotoIni();


 		diferenciasLoginMeetme(view);

	}






 	public void diferenciasLoginMeetme(View view) {
 			
 			/*
 			 * LOGIN DIFERENTE DE MEETME
 			 */
 			
 		
 		check_meetme.setTag(1);
 		

 	}
	/**
	 * The shared value "0" paints the Facebook photo and "1" the stored user photo. Anything else,
	 * including the "no hay aun" default, shows the silhouette.
	 */
	public void pintaFotoIni(){
		String user_photo_or_facebook = Funciones_aux.getVariosElementosShared(main.this, "share_pref_global",
				"user_photo_or_facebook", "no hay aun");
		//1 foto , 0 facebook
		if (user_photo_or_facebook.equals("0")) {

			paint_face_photo();
		} else if (user_photo_or_facebook.equals("1")) {

			TratamientoDeFotosUser("photo_user",
					Login.IM_TIPO8_FOTO_USER_WIDTH, Login.IM_TIPO8_FOTO_USER_HEIGHT, im_button_foto);
			Funciones_aux.getCroppedBitmap(im_button_foto);
		}else{
			im_button_foto.setImageResource(R.drawable.no_silueta_masc);
			Funciones_aux.getCroppedBitmap(im_button_foto);
		}
	}

	/**
	 * Only opcion 0 does anything, and only when a user exists and user_info_login is not empty. A
	 * missing key throws JSONException after the earlier fields have already been filled.
	 */
	public void PaintInfoFaceUser(int opcion) {
		if (!Funciones_aux.NoHayUsuarios(main.this)) {
			String dadosUsuario = null;
			if (opcion==0){
					dadosUsuario = getSharedPreferences("user_info_login",
							MODE_MULTI_PROCESS).getString("user_info_login",
							"");
				
				if (dadosUsuario != null) {
					if (!dadosUsuario.equals("")) {
						try {
							JSONObject jsonobjeto = new JSONObject(dadosUsuario);
							String name=jsonobjeto.getString("name");
							String male=jsonobjeto.getString("sex");

							String year=jsonobjeto.getString("date_birth");
							Log.i("params",male+" "+year);
							edit_name.setText(name);
							
							// date_birth is shown as stored, not reformatted.
							tx_birth_picked.setText(year);
							// Any sex value other than "male" checks the second radio button.
							if (male.equals("male")) {
								btn_2_1.setChecked(true);
								btn_2_2.setChecked(false);
							}else{
								btn_2_1.setChecked(false);
								btn_2_2.setChecked(true);
							}

                            pinta_share_foto_face("1");

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		
		}
	}
	
	
	
	
 	
 	
 	
 	
 	
 	
	/**
	 * Shows the filter names for the user to choose from. The choice sets tx_coming_picked's text
	 * to the uppercased name and its tag to the id.
	 */
	public void dialogoComing(){

		ArrayList<String> listacoming;
		listacoming=new ArrayList<>();


		for (int i=0;i<filtrosMeetme.length();i++){
			try {
				JSONObject jsonobjeto = new JSONObject(filtrosMeetme.get(i).toString());
				listacoming.add(jsonobjeto.getString("name"));
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	 // Holds only the names that parsed, in filtrosMeetme order. An empty filter list shows a
	 // dialog with the title and no items.
	 CharSequence[] sequence = new CharSequence[listacoming.size()];
for (int i=0;i<listacoming.size();i++){
	sequence[i]=listacoming.get(i).toString();
}
		 
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(str_fromserver_comes_with);
        builder.setItems(sequence, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
				try {
					// which is a position in the dialog list and is used directly as an index into
					// filtrosMeetme.
					JSONObject jsonobjeto = new JSONObject(filtrosMeetme.get(which).toString());

					tx_coming_picked.setText(jsonobjeto.getString("name").toUpperCase());
					tx_coming_picked.setTag(jsonobjeto.getString("id"));

				}catch (JSONException e) {
					e.printStackTrace();
				}

            }
        });
        builder.create().show();
	

        
    }
	
	
	/**
	 * Toggles check_meetme between the template's FORM_ON_CHECK image (tag 1) and offcheck (tag
	 * 0).
	 */
	public void pintaCheckMeetme() {
		
		check_meetme.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						// The tag must parse as an int. Only 0 counts as unchecked; any other
						// number takes the off branch and stores 0.
						if (Integer.parseInt(v.getTag().toString())==0){
							
							Funciones_imagenes.TratamientoDeImagenesTemplate(
									main.this,
									"FORM_ON_CHECK",
									(ImageView) v,1);
							check_meetme.setTag(1);
						} else {
							ImageView im=(ImageView)v;
							im.setImageResource(R.drawable.offcheck);
							check_meetme.setTag(0);
						}
						
					}
				}
				);
		
		
		
	}
	
	
	
	
	/**
	 * Sets up the birth date panel. Today's date is the upper bound and the start position, and OK
	 * writes the picked date as day/month/year.
	 */
	public void pickerDateFunction(View view) {
		 datepicker = (DatePicker) view.findViewById(R.id.datePicker1);
		 relative_date_picker = (RelativeLayout)view.findViewById(R.id.relative_datepicker);
		 relative_fondo_picker = (RelativeLayout)view.findViewById(R.id.relative_fondo_picker);
		Funciones_imagenes.TratamientoDeImagenesTemplateBackgroundRelative(
				main.this,
				"GENERAL_PANEL",
				relative_fondo_picker
			);
		
	        // Read once when the form is built, so the upper bound does not move if the screen
	        // stays open past midnight.
	        final Calendar c = Calendar.getInstance();
	        mYearMax = c.get(Calendar.YEAR);
	        mMonthMax = c.get(Calendar.MONTH);
	        mDayMax = c.get(Calendar.DAY_OF_MONTH);

	        
	        String annio=String.valueOf(mYearMax);
	        String mes=String.valueOf(mMonthMax);
	        String dia=String.valueOf(mDayMax);
	        
	        try {
				JSONObject objeto=new JSONObject();
				objeto.put("day",dia);
				objeto.put("month",mes);
				objeto.put("year",annio);
				
				// Holds today's date as strings, with the month 0-based as Calendar.MONTH gives
				// it. The OK handler writes only tx_birth_picked and never this tag, so the picker
				// reopens at this date.
				sel_birth.setTag(objeto);
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
	         
		
		
		
		 sel_birth.setOnClickListener(
	                new View.OnClickListener() { 
	                    @Override
	                    public void onClick(View v) {
	                    	// The panel is made visible before the animation starts so the
	                    	// slide-in can be seen.
	                    	relative_date_picker.setVisibility(View.VISIBLE);

	                    	relative_fondo_picker.startAnimation(AnimationUtils.loadAnimation(main.this,
									R.anim.push_up_in));
	                    	try {
								Calendar c = Calendar.getInstance();
								
								JSONObject jsonobjeto = new JSONObject(v.getTag().toString());
								Log.i("tiempo ini", jsonobjeto.getString("year")+" "+jsonobjeto.getString("month")+ " "+ jsonobjeto.getString("day"));
								
								c.set(Integer.parseInt(jsonobjeto.getString("year")),
										Integer.parseInt( jsonobjeto.getString("month")),
										Integer.parseInt( jsonobjeto.getString("day")));
								
								datepicker.init(Integer.parseInt(jsonobjeto.getString("year")),
										Integer.parseInt( jsonobjeto.getString("month")),
										Integer.parseInt( jsonobjeto.getString("day")),new DatePicker.OnDateChangedListener() {
							    // keeps the picked year between mYearMin and today
							    @Override
							    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
							        // The deprecated Date(int, int, int, ...) constructor counts
							        // years from 1900, but all three dates use it, so they still
							        // order by year. Day 0 rolls back to the last day of the
							        // previous month.
							        Date minDATE = new Date(mYearMin, 0, 0,0,0,0);
							        Date maxDATE = new Date(mYearMax, mMonthMax, mDayMax,0,0,0);
							        // Only the year is taken from the picker, so a month or day in
							        // an allowed year is never clamped. For example, with today at
							        // 2024-05-10, picking 2030 builds the day before 2030-01-01,
							        // which is after maxDATE, and the picker snaps back to today.
							        Date chosenDate = new Date(year, 0, 0,0,0,0);


							        if (chosenDate.before(minDATE)){
							            datepicker.updateDate(mYearMin, 0, 1);
							        }
							        if (chosenDate.after(maxDATE)){
							            datepicker.updateDate(mYearMax, mMonthMax, mDayMax);
							        }

							    }
							});
							} catch (JSONException e) {
								e.printStackTrace();
							}catch(IllegalArgumentException l){
								l.printStackTrace();
							}
	                    	
	                    }
	                }); 
		
		
		 btn_cancel_date.setText(str_fromserver_cancel.toUpperCase());
		 btn_ok_date.setText(str_fromserver_ok.toUpperCase());
        
        btn_cancel_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {

				relative_fondo_picker.startAnimation(AnimationUtils.loadAnimation(main.this,
						R.anim.push_down_out_short));
                relative_date_picker.setVisibility(View.INVISIBLE);
			}
		});
        
        
        btn_ok_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
                // DatePicker months are 0-based, so March comes back as 2 and is shown as
                // "10/3/1990".
                int month=datepicker.getMonth()+1;
                tx_birth_picked.setText(datepicker.getDayOfMonth()+"/"+month+"/"+datepicker.getYear());
                relative_fondo_picker.startAnimation(AnimationUtils.loadAnimation(main.this,
						R.anim.push_down_out_short));
                relative_date_picker.setVisibility(View.INVISIBLE);
			}
		});
        

	}

}
