package es.obnotix.parkparquesreunidos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.communication.ImageManagerPhotoUser;
import smart.resortuno.db.ImagesFacebookDbAdapter;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.login.ListenerFragmentDialogLogin;
import smart.resortuno.push.Interface_Push;
import smart.resortuno.tools.Funciones_aux;

public class main extends FragmentActivity  implements NetworkInterface ,DialogInterface.OnDismissListener, ListenerFragmentDialogLogin, NetworkInterfaceElastic, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced, Interface_Push{
    static Context context;

    EditText edit_name;
    private ImagesFacebookDbAdapter db16;
    private  byte[] imagen_blob;
	private Bitmap imagen_selected;

	// FROM SERVER
	static String str_fromserver_user_wish_picture="";
	static String str_fromserver_cancel="";
	static String str_fromserver_user_deletefoto="";
	static String str_fromserver_user_fromgallerycamera="";
    String str_fromserver_faltanparametros="";
    TextView tx_birth_picked, tx_coming_picked;
    RadioButton btn_2_1, btn_2_2;
    // COLORS
    int int_fromservercolor_cell_background_sel = 99999999;
    int int_fromservercolor_cell_background = 99999999;
    int int_fromservercolor_text_over_nav_bar=  99999999;
    int int_fromservercolor_text_over_background=  99999999;
    int int_fromservercolor_unread_cell =  99999999;
    int int_fromservercolor_text_over_default=  99999999;
    int int_fromservercolor_default_color=  99999999;
    int int_fromservercolor_navigation_bar_color=  99999999;
    int int_fromservercolor_loading_popup_spinner=  99999999;
    int int_fromservercolor_text_over_chat_bubble=  99999999;
    int int_fromservercolor_headlines_color=  99999999;
    int int_fromservercolor_inbox_unread_title_color=  99999999;
    int int_fromservercolor_subheadlines_color=  99999999;
    int int_fromservercolor_color1=  99999999;
    int int_fromservercolor_color2=  99999999;
    int int_fromservercolor_color3=  99999999;
    int int_fromservercolor_color4=  99999999;
    int int_fromservercolor_map_icon_list_background_color=  99999999;
    int int_fromservercolor_pin_map_text_color=  99999999;
    ImageView check_meetme;
    // DATOS USUARIO EN POPUP
    String userGender;
    /**
	 * METODOS FACEBOOK - FOTOS
	 */
	

	public void pintaGender() {
        btn_2_1.setChecked(true);

        btn_2_1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only an unchecked button shows pressed feedback, swapping to the "on" drawable
                // while the finger is down and back on release or cancel.
                if (!btn_2_1.isChecked()) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ((RadioButton) v).setBackgroundResource(R.drawable.onchico);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        ((RadioButton) v).setBackgroundResource(R.drawable.offchico);
                    }
                }
                // Returning false lets the RadioButton's own touch handling still check the
                // button.
                return false;
            }
        });
        btn_2_2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!btn_2_2.isChecked()) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ((RadioButton) v).setBackgroundResource(R.drawable.onchica);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        ((RadioButton) v).setBackgroundResource(R.drawable.offchica);
                    }
                }
                return false;
            }
        });

        // Because btn_2_1 was checked just above, this always takes the first branch on setup.
        // userGender is "0" for btn_2_1 and "1" for btn_2_2.
        if (btn_2_1.isChecked()) {
            btn_2_1.setBackgroundResource(R.drawable.onchico);
            btn_2_2.setBackgroundResource(R.drawable.offchica);
            userGender = "0";
        } else if (btn_2_2.isChecked()) {
            btn_2_1.setBackgroundResource(R.drawable.offchico);
            btn_2_2.setBackgroundResource(R.drawable.onchica);
            userGender = "1";
        }

        // Keeps the two buttons mutually exclusive by hand. Unchecking the other button fires its
        // listener with isChecked false, which does nothing, so the listeners never loop.
        btn_2_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btn_2_1.setChecked(true);
                    btn_2_2.setChecked(false);
                    btn_2_1.setBackgroundResource(R.drawable.onchico);
                    btn_2_2.setBackgroundResource(R.drawable.offchica);
                    userGender = "0";
                }
            }
        });
        btn_2_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btn_2_1.setChecked(false);
                    btn_2_2.setChecked(true);
                    btn_2_1.setBackgroundResource(R.drawable.offchico);
                    btn_2_2.setBackgroundResource(R.drawable.onchica);
                    userGender = "1";
                }
            }
        });
    }


    public void TratamientoDeFotosUser(String tipo_image, int width, int height, ImageView foto_usuario){
		String str_tipo_foto_image = tipo_image;
		int int_width_foto = width;
		int int_height_foto = height;
		Cursor c_imagenes_elementos;

		db16.open();
		
		// Looks up the image stored under this type key at exactly these dimensions; nothing is
		// shown when no row matches.
		c_imagenes_elementos = db16.fetchImageByIdWidthHeight(str_tipo_foto_image, int_width_foto, int_height_foto);
		if(c_imagenes_elementos.getCount()!=0){
			imagen_blob = c_imagenes_elementos.getBlob(c_imagenes_elementos.getColumnIndex("imagen_blob"));
			if(imagen_blob!=null){
				// decodeByteArray returns null for undecodable data, in which case the view keeps
				// whatever image it already had.
				imagen_selected = (BitmapFactory.decodeByteArray(imagen_blob, 0, imagen_blob.length));
				
				if(this.imagen_selected!=null){
					foto_usuario.setImageBitmap(imagen_selected);
				}

				// The blob and bitmap fields are cleared once the view holds the image, so this
				// activity keeps no reference of its own to the decoded data.
				imagen_blob=null;
				imagen_selected=null;
				System.gc();
			}
		}
		
		c_imagenes_elementos.close();
		db16.close();
	}
	
	
	public void TratamientoDeFotosFacebook(String tipo_image, int width, int height, ImageView foto_usuario){

		// Same lookup as TratamientoDeFotosUser; the only difference is that the image is fitted
		// inside the view without cropping.
		foto_usuario.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		
		String str_tipo_foto_image = tipo_image;
		int int_width_foto = width;
		int int_height_foto = height;
		Cursor c_imagenes_elementos;
        
		db16.open();
		
		c_imagenes_elementos = db16.fetchImageByIdWidthHeight(str_tipo_foto_image, int_width_foto, int_height_foto);
		if(c_imagenes_elementos.getCount()!=0){
         	
			imagen_blob = c_imagenes_elementos.getBlob(c_imagenes_elementos.getColumnIndex("imagen_blob"));
			if(imagen_blob!=null){
				imagen_selected = (BitmapFactory.decodeByteArray(imagen_blob, 0, imagen_blob.length));
				if(this.imagen_selected!=null){
					foto_usuario.setImageBitmap(imagen_selected);
				}

				imagen_blob=null;
				imagen_selected=null;
				System.gc();
			}
		}
		
		c_imagenes_elementos.close();
		db16.close();
	}
	
	public ArrayList<String> rellenarDialog_principal(View v) throws JSONException {
        ArrayList<String> str_tag_events_array = new ArrayList<String>();
        boolean boolean_photo_user = false;

        db16.open();

        Cursor c_check = db16.fetchImageByIdWidthHeight("photo_user",
                Login.IM_TIPO8_FOTO_USER_WIDTH,
                Login.IM_TIPO8_FOTO_USER_HEIGHT);
        if(c_check.getCount()!=0){
            boolean_photo_user = true;
        }
        db16.close();

        // The option order is delete (only when a photo_user image of the login size is stored),
        // gallery/camera, then cancel. Positions shift by one depending on whether a photo exists,
        // so callers mapping a picked index must allow for that.
        if(boolean_photo_user==true){
            str_tag_events_array.add( str_fromserver_user_deletefoto );
        }

        str_tag_events_array.add( str_fromserver_user_fromgallerycamera );
        str_tag_events_array.add( str_fromserver_cancel );

		return str_tag_events_array;
	}
	
	public void elige_subir_foto(){

        Activity activity = (Activity)main.this;

        // Climbs to the top-level activity so the dialog is built on the outermost window when
        // this activity is embedded in a parent.
        while (activity.getParent()!=null) {
            activity = activity.getParent();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        SharedPreferences prefs_login = getSharedPreferences(
                "user", Context.MODE_PRIVATE);
        String complex_name = prefs_login
                .getString("complex_name_app", "Resort");
        // Not cancelable, so only the two buttons close the dialog. The title comes from the
        // stored complex name, falling back to "Resort".
        builder.setTitle(complex_name)
                .setMessage(str_fromserver_user_wish_picture)
                .setCancelable(false)
                .setNeutralButton(str_fromserver_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        System.gc();
                    }
                })
                .setPositiveButton(str_fromserver_user_fromgallerycamera, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                        Intent intent0 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
                        startActivityForResult(intent0, SELECT_IMAGE);

                        System.gc();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }

	int SELECT_IMAGE;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.debugSR1_Basic("PARQUES","onActivityResult on activity result " + requestCode+" "+resultCode );
        try { super.onActivityResult(requestCode, resultCode, data); } catch (Exception e) { e.printStackTrace(); }

        // Reenvía el resultado a los fragments activos
        if ((requestCode == 64206)) {
             try {
                 FragmentManager fragManager = getSupportFragmentManager();
                 if(fragManager!=null){
                     List<Fragment> fragmentList = fragManager.getFragments();
                     // An empty fragment list returns here, so the gallery handling further down
                     // is skipped for this call.
                     if(fragmentList==null || fragmentList.size()==0) {
                         return;
                     }
                     for (Fragment frag : fragmentList) {
                         if (frag != null && !frag.isDetached() && !frag.isRemoving()) {
                             frag.onActivityResult(requestCode, resultCode, data);
                         }
                     }
                 }
             } catch (Exception e) {
             }
         }


		/**
		 * GALERIA DE FOTOS ITEM ELEGIDO
         */

        if (resultCode == RESULT_OK) {       // ACCEDER A GALERIA O FOTO
            // Only a successful result replaces the stored Uri; any other result code leaves the
            // previous Login.selectedImage in place, and that value is still passed to the
            // download below.
            Login.selectedImage = data.getData(); // IMAGE URI
        }

        ImageManagerPhotoUser imagemanager_user = new ImageManagerPhotoUser();
        int int_correct = imagemanager_user.DownloadFromUriPhone(this, "photo_user", Login.selectedImage, Login.IM_TIPO8_FOTO_USER_WIDTH,
                Login.IM_TIPO8_FOTO_USER_HEIGHT);
        // A return of 0 from DownloadFromUriPhone is reported to the user as an oversized image.
        if (int_correct == 0) {
            FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), "Image Size too big");
        }
    }
	
	/** FIN FOTOS USUARIO
	*/

	/**
	 * METODOS MEETME
	 */



	public void pinta_share_foto_face(String usu_tipo){
		String usuario_elige = usu_tipo;
		// Stores the user's photo-or-Facebook choice in the shared global preferences.
		Funciones_aux.insertaVariosElementosShared(this, "share_pref_global", "user_photo_or_facebook", usuario_elige, 0);
	}

	public int funcionLoginMeetme(){
        String str_name, str_birth,  str_travels_with_name, str_travels_with_id;
        boolean str_do_not_subscribe;
        String  str_sex;

        /**
		 * RECOJO DATOS.
		 */
		try{
			str_name = edit_name.getText().toString();
            str_birth = tx_birth_picked.getText().toString();

            // Sex is taken from the button state as "male"/"female", independently of the "0"/"1"
            // code kept in userGender.
            if(btn_2_1.isChecked()){
                str_sex = "male";
            }else {
                str_sex = "female";
            }

            // A tag of 0 on the check image means the user does not subscribe.
            if(Integer.parseInt( ((ImageView)check_meetme).getTag().toString() )==0){
                str_do_not_subscribe = true;
            }else{
                str_do_not_subscribe = false;
            }

            // The companion id lives in the view's tag and its display name in the text. A null
            // tag throws NullPointerException, which the outer catch reports as missing
            // parameters.
            str_travels_with_id =  tx_coming_picked.getTag().toString();
            str_travels_with_name =  tx_coming_picked.getText().toString();

			// Returns 1 only when name, birth date and companion id are all non-empty and the JSON
			// was committed; every other path returns 0.
			if(str_name.length()>0 && str_birth.length()>0 && str_travels_with_id.length()>0 ){
				/**
				 * GUARDO LOS PARAMETROS AQUI.
				 */
				try {
					SharedPreferences.Editor preferences_global = getSharedPreferences("user_info_login", Context.MODE_MULTI_PROCESS).edit();
                    JSONObject jsonObjectUser = new JSONObject();
                    try {
                        jsonObjectUser.put("name",str_name);
                        jsonObjectUser.put("sex",str_sex);
                        jsonObjectUser.put("date_birth",str_birth);
                        jsonObjectUser.put("travels_with_name",str_travels_with_name);
                        jsonObjectUser.put("travels_with_id",str_travels_with_id);
                        jsonObjectUser.put("do_not_subscribe",str_do_not_subscribe);
                        // Marks that the stored login data came from this screen.
                        jsonObjectUser.put("viene_de_main",true);
                        preferences_global.putString("user_info_login", jsonObjectUser.toString());
                        // commit writes synchronously, so the stored JSON is in place before 1 is
                        // returned.
                        preferences_global.commit();
                        return 1;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return 0;
                    }

				}catch(NumberFormatException e){
					e.printStackTrace();
				}catch(NullPointerException e){
					e.printStackTrace();
				}

			}else{
				FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), str_fromserver_faltanparametros);
				return 0;
			}
		}catch(NullPointerException e){
			e.printStackTrace();
			FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), str_fromserver_faltanparametros);
			return 0;
		}

        return 0;

	}

	/**
	 * METODOS MEETME - FINAL
	 */

	public void obtiene_colors() {
		// Funciones_aux fills its static fields first; the assignments below only copy them into
		// this activity.
		Funciones_aux.obtiene_colors(this);
		int_fromservercolor_cell_background_sel = Funciones_aux.int_fromservercolor_cell_background_sel_aux;
		int_fromservercolor_cell_background = Funciones_aux.int_fromservercolor_cell_background_aux;
		int_fromservercolor_text_over_nav_bar = Funciones_aux.int_fromservercolor_text_over_nav_bar_aux;
		int_fromservercolor_text_over_background = Funciones_aux.int_fromservercolor_text_over_background_aux;
		int_fromservercolor_unread_cell = Funciones_aux.int_fromservercolor_unread_cell_aux;
		int_fromservercolor_text_over_default = Funciones_aux.int_fromservercolor_text_over_default_aux;
		int_fromservercolor_default_color = Funciones_aux.int_fromservercolor_default_color_aux;
		int_fromservercolor_navigation_bar_color = Funciones_aux.int_fromservercolor_navigation_bar_color_aux;
		int_fromservercolor_loading_popup_spinner = Funciones_aux.int_fromservercolor_loading_popup_spinner_aux;
		int_fromservercolor_text_over_chat_bubble = Funciones_aux.int_fromservercolor_text_over_chat_bubble_aux;
		int_fromservercolor_headlines_color = Funciones_aux.int_fromservercolor_headlines_color;
		int_fromservercolor_inbox_unread_title_color = Funciones_aux.int_fromservercolor_inbox_unread_title_color;
		int_fromservercolor_subheadlines_color = Funciones_aux.int_fromservercolor_subheadlines_color;
		int_fromservercolor_color1 = Funciones_aux.int_fromservercolor_color1;
		int_fromservercolor_color2 = Funciones_aux.int_fromservercolor_color2;
		int_fromservercolor_color3 = Funciones_aux.int_fromservercolor_color3;
		int_fromservercolor_color4 = Funciones_aux.int_fromservercolor_color4;
		int_fromservercolor_map_icon_list_background_color = Funciones_aux.int_fromservercolor_map_icon_list_background_color;
		int_fromservercolor_pin_map_text_color = Funciones_aux.int_fromservercolor_pin_map_text_color;
	}
	
	
}
