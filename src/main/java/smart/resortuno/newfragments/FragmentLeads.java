/*
 * Builds and runs a lead request form on Android. The layout is created in code, and a background
 * task loads the item, currency and user data. A web service then returns the field descriptors,
 * which RespuetaCamposBooking turns into tappable rows. All state lives in static fields that
 * onCreateView resets, and the row listeners, the dialog callback optionTabButtonActionExtends and
 * the web service callbacks onResponse and onResponseBooking all share the Obtener_Datos_Leads
 * list and the parallel Botones_Dinamicos row list. A picked value is stored on its field,
 * dependent api and linked fields are cleared, and the required-field rules decide which rows and
 * which footer button are enabled. Tapping the footer checks each action field, and when its
 * required values are present LlamadaReserva sends the lead.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.dialogs.AlertDialogPhotoPickUtils;
import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.funnel.FuncionesFunnel;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.Turnos_Available;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * Implements the tab, fragment-control and two network callback interfaces, so one object receives
 * navigation buttons, dialog choices and web service replies. Most members are static and work on
 * static state, so they depend on onCreateView having run for the current screen.
 */
public class FragmentLeads extends Fragment implements TabButtonControl,FragmentControl, NetworkInterface, NetworkInterfaceBooking, FragmentControlExtends {
    /**
     * Context of the container, set in onCreateView; the static helpers below read it for strings,
     * images and sizes.
     */
    static Context context;
    /**
     * Set only for the photo field of module 49 in RespuetaCamposBooking; the photo picker draws
     * into ImageView_Photo and setPhotoParams writes its status text into EditTextPhoto.
     */
    public static CacheImageView ImageView_Photo;
    public static EditText EditTextPhoto;

    /**
     * Template id from TemplateType; every template branch in this class takes the same steps, so
     * the value does not change the result.
     */
    static int id_Template;
    static int id_modulo;
    static int id_item;
    static String id_product="";
    static String id_product_type="";
    static String name="";
    static int id_voucher=-1;

    /**
     * Catalog item and item type from the navigation parameters; -1 means the parameter was
     * missing or not a number. LlamadaReserva needs both for module 49, and ComprobarFieldRequiere
     * copies item_catalogo into a field named category.
     */
    static int item_catalogo=-1;
    static int item_type=-1;
    static String id_combo="";

    /**
     * Field descriptors from the fields web service, in server order. A field's index in this list
     * is the pos_datos / pos_array_clase used by the rows and dialogs, and every value the user
     * types or picks is stored on these objects.
     */
    static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads =new ArrayList<>();
    /**
     * Row layouts for the fields that get a row, in creation order; a field's pos_array_botones is
     * its index here. Hidden, composed, action and preBookingAction fields have no entry.
     */
    static ArrayList<LinearLayout> Botones_Dinamicos = new ArrayList<>();

    /**
     * Turns parsed by onResponseBooking from the last successful availability reply for an api
     * field.
     */
    static ArrayList<Turnos_Available> turnos = new ArrayList<>();
    static Campaign campaign;
    static Voucher voucher;
    /**
     * Raw text of the last successful availability reply; ComprobarCampoLinkado reads the values
     * of linked fields from it, so it must be set before a linked field can be filled.
     */
    static String json_turnos = "";
    /**
     * Hotel timezone loaded in the background task and used by ConstruyeAlerta to format date
     * values.
     */
    static String timezone;

    static LinearLayout Layout_Fondo;
    static LinearLayout Layout_Cabecera;
    static LinearLayout Layout_Botones;
    static LinearLayout Layout_Pie_Boton_Action;

    static TextView TextView_Texto_Titulo;
    static TextView TextView_Texto_Dicount;

    static TextView TextView_Precio_Inicial;
    static TextView TextView_Charges_Acount;
    static TextView TextView_Precio_Final;
    static TextView TextView_Pie_Boton_Action;

    /**
     * Module item loaded in the background task; onResponse reads its auto-reply message after a
     * lead is created.
     */
    static Modulo_Generico modulo_Generico;

    /**
     * Party size, taken from a field named pax whenever a value is picked for it; starts at 1.
     */
    static int pax=1;
    /**
     * VoucherCode is sent with api field requests only while flag_voucher_fitro is true; Llamada
     * clears the code otherwise.
     */
    static String VoucherCode="";
    static boolean flag_voucher_fitro =false;

    static View view;

    /**
     * Currency symbol of the item, left as an empty string when the item has no currency (-1) or
     * the lookup fails.
     */
    static String simbolo ="";

    /**
     * Callback target passed to every WebServices object created here; onCreateView sets it to the
     * current fragment.
     */
    public static NetworkInterface net = null;
    /**
     * Frees the drawables of the root view and nulls Layout_Fondo and view.
     * Cargar_Info_Template_SR1 checks Layout_Fondo for null, so a background task that finishes
     * after destroy does not style the released layout.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        Layout_Fondo =null;
        view = null;
        System.gc();
    }


    /**
     * Builds the layout, sets the nav bar, resets the shared static state and starts loading data
     * for the item named by the last navigation element. The returned view is empty apart from the
     * fixed header and footer until the field list arrives.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        id_Template = TemplateType.getTemplateEstablishment();
        Gestion_Nav_Bar.HideALLOnlyLeft();
        // CargarTemplate also stores the root in the static view field that onDestroy releases;
        // this local variable shadows it.
        View view = CargarTemplate(container, id_Template);
        context = container.getContext();
        // Registering this instance as net routes the replies of every WebServices object created
        // later to this fragment's onResponse and onResponseBooking.
        net =this;

        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "REQUEST"));
        NavegacionMenuManager.setBackTabNuevoManager();
        // Every static field is reset here because statics outlive a fragment instance; without it
        // a second visit would start with the previous form's fields, rows, voucher, photo state
        // and item ids.
        VoucherCode="";
        campaign=null;
        voucher=null;
        json_turnos = null;
        id_modulo=0;
        id_item=0;
        id_product="";
        id_product_type="";
        name= "";
        id_voucher =-1;
        item_catalogo=-1;
        item_type=-1;
        id_combo="";
        Obtener_Datos_Leads =new ArrayList<>();
        Botones_Dinamicos = new ArrayList<>();
        turnos = new ArrayList<>();
        timezone = "";
        flag_voucher_fitro =false;
        modulo_Generico = null;
        pax = 1;
        simbolo ="";
        ImageView_Photo =null;
        EditTextPhoto =null;
        posicion_datos_foto = 0;
        hasPhoto = false;
        id_photo_subida = 0;
        isUser = false;
        try {
            // Navigation parameters come from the last element of the navigation stack. A module
            // or item value that is not a number makes Integer.valueOf throw; the outer catch
            // prints it and the background task is not started, so no fields are requested.
            if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){

                Navegacion detalle_actual = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                id_modulo = Integer.valueOf(detalle_actual.Obtener_Parametro("module"));
                id_item = Integer.valueOf(detalle_actual.Obtener_Parametro("item"));
                name = detalle_actual.Obtener_Parametro("name");

                // item_catalogo and item_type are optional: when parsing fails the empty catch
                // leaves them at the -1 set above.
                try{
                    item_catalogo = Integer.valueOf(detalle_actual.Obtener_Parametro("item_catalogo"));
                    //para testear parametro
                    Log.d("ROOM","EL item_catalogo PASADO A LA PANTALLA LEADS ES: "+item_catalogo);
                }catch (Exception e){

                }

                try{
                    item_type = Integer.valueOf(detalle_actual.Obtener_Parametro("item_type"));
                    //para testear parametro
                    Log.d("ROOM","EL item_type PASADO A LA PANTALLA LEADS ES: "+item_type);
                }catch (Exception e){

                }
                Log.d("ROOM","ids leads "+id_modulo+" "+id_item+" "+name);
                Log.d("ROOM","ids leads "+id_modulo+" "+id_item+" "+name);
                // The task loads the hotel, module and currency data off the UI thread, then in
                // onPostExecute requests the fields and styles the header.
                new CargandoInfoSegundoPlano().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Every branch of the template check loads the home nav button and builds the same layout with
     * Cargar_Template_SR1; the result is kept in the static view field and returned.
     */
    public static View CargarTemplate(ViewGroup container, int id_template){
        if (id_template != 4) {
            if (id_template != 5) {
                if (id_template != 7) {
                    Gestion_Nav_Bar.loadNavBarHomeButton();
                    view = Cargar_Template_SR1(container);
                } else {
                    Gestion_Nav_Bar.loadNavBarHomeButton();
                    view = Cargar_Template_SR1(container);
                }
            } else {
                Gestion_Nav_Bar.loadNavBarHomeButton();
                view = Cargar_Template_SR1(container);
            }
        } else {
            Gestion_Nav_Bar.loadNavBarHomeButton();
            view = Cargar_Template_SR1(container);
        }
        return view;

    }

    /**
     * Builds the view tree in code: a RelativeLayout root, a ScrollView, then Layout_Fondo holding
     * a vertical column with the header (title and hidden discount), Layout_Botones for the field
     * rows added later, and the footer with the price texts and the action button. Sizes are
     * fractions of the device height and width, so they scale with the screen.
     */
    public static  View Cargar_Template_SR1(ViewGroup container) {

        final Context context = container.getContext();

         RelativeLayout rel = new RelativeLayout(context);
        rel.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Setting a listener, even an empty one, makes the root clickable, so taps on its empty
        // areas are consumed here.
        rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ScrollView scroll = new ScrollView(context);
        scroll.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        rel.addView(scroll);

        Layout_Fondo = new LinearLayout(context);
        RelativeLayout.LayoutParams params_layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params_layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(params_layout);
        Layout_Fondo.setScrollContainer(false);
        // Minimum height is 90% of the device height, e.g. 1800 pixels on a 2000-pixel-high
        // screen, whatever the number of rows.
        Layout_Fondo.setMinimumHeight((int)( Utils.getHeightDevice(context)*0.9));
        scroll.addView(Layout_Fondo);

        LinearLayout linear_main = new LinearLayout(context);
        LinearLayout.LayoutParams params_linear_main = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        linear_main.setOrientation(LinearLayout.VERTICAL);
        linear_main.setLayoutParams(params_linear_main);

        Layout_Cabecera = new LinearLayout(context);
        // The header takes 18% of the device height, e.g. 360 pixels for a height of 2000, and the
        // title inside it takes 70% of the width.
        LinearLayout.LayoutParams params_linear_oferta = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)( Utils.getHeightDevice(context)*0.18));
        Layout_Cabecera.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Cabecera.setGravity(Gravity.CENTER);
        Layout_Cabecera.setLayoutParams(params_linear_oferta);
        linear_main.addView(Layout_Cabecera);

        TextView_Texto_Titulo = new TextView(context);
        LinearLayout.LayoutParams params_linear_descuento = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.7), LinearLayout.LayoutParams.MATCH_PARENT);
        TextView_Texto_Titulo.setLayoutParams(params_linear_descuento);
        Layout_Cabecera.addView(TextView_Texto_Titulo);

        TextView_Texto_Dicount = new TextView(context);
        // The discount text is 60% of the header height (216 pixels in the same example).
        // INVISIBLE keeps its space in the layout while it shows nothing.
        LinearLayout.LayoutParams params_linear_oferta_canvas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)( Utils.getHeightDevice(context)*0.18*0.6));
        TextView_Texto_Dicount.setLayoutParams(params_linear_oferta_canvas);
        Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_FONT", TextView_Texto_Dicount,
                4, Gravity.CENTER, 0, 0, 0, 0);
        TextView_Texto_Dicount.setText("");
        TextView_Texto_Dicount.setBackgroundColor(Color.LTGRAY);
        Layout_Cabecera.addView(TextView_Texto_Dicount);
        TextView_Texto_Dicount.setVisibility(View.INVISIBLE);


        // Field rows are added to Layout_Botones by RespuetaCamposBooking after the field list
        // arrives; its minimum height is 40% of the device height.
        Layout_Botones = new LinearLayout(context);
        LinearLayout.LayoutParams params_linear_botones = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = Utils.getTamanioMargenTemplate(context);
        params_linear_botones.setMargins(margin, 0,margin,0);
        Layout_Botones.setOrientation(LinearLayout.VERTICAL);
        Layout_Botones.setGravity(Gravity.TOP);
        Layout_Botones.setLayoutParams(params_linear_botones);
        Layout_Botones.setMinimumHeight((int)( Utils.getHeightDevice(context)*0.4));
        linear_main.addView(Layout_Botones);


        final LinearLayout Layout_Pie_Boton_Action_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams params_linear_final = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params_linear_final.setMargins(margin, 0,margin,margin);
        Layout_Pie_Boton_Action_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Pie_Boton_Action_Fondo.setLayoutParams(params_linear_final);
        linear_main.addView(Layout_Pie_Boton_Action_Fondo);



        // Price box height is 20% of the device height minus the action button height and one
        // margin; with a height of 2000, a 150-pixel button and a 30-pixel margin it is 400 - 150
        // - 30 = 220 pixels.
        int tamanio_contenido_precio = (int)( (Utils.getHeightDevice(context)*0.2) - (TemplateType.getTamanioBotonActionBooking(context)) - margin);
        Log.d("PRUEBA_JSON","tamanio_contenido_precio: "+tamanio_contenido_precio);
        LinearLayout Layout_Pie_Caja_Precios = new LinearLayout(context);
        LinearLayout.LayoutParams params_linear_final_contenido = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tamanio_contenido_precio);
        Layout_Pie_Caja_Precios.setLayoutParams(params_linear_final_contenido);
        Layout_Pie_Caja_Precios.setOrientation(LinearLayout.VERTICAL);
        Layout_Pie_Boton_Action_Fondo.addView(Layout_Pie_Caja_Precios);

        //nuevo cuadro para mostrar el precio
        LinearLayout Layout_Pie_Precios = new LinearLayout(context);
        // The initial price line takes 45% of the price box, 99 pixels in the example above; the
        // charges and final price row gets the remaining space.
        LinearLayout.LayoutParams params_linear_contenido_principal = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)( tamanio_contenido_precio*0.45) );
        params_linear_contenido_principal.setMargins(0,0,0,0);
        Layout_Pie_Precios.setLayoutParams(params_linear_contenido_principal);
        Layout_Pie_Caja_Precios.addView(Layout_Pie_Precios);

        TextView_Precio_Inicial = new TextView(context);
        LinearLayout.LayoutParams params_linear_precio_inicial = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        TextView_Precio_Inicial.setLayoutParams(params_linear_precio_inicial);
        Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_FONT", TextView_Precio_Inicial,
                4, Gravity.RIGHT|Gravity.BOTTOM, 0, 0, 0, 0);
        Layout_Pie_Precios.addView(TextView_Precio_Inicial);



        //casilla recargos carrito y cantidad final
        LinearLayout Layout_Pie_Caja_Precios_SubPrecios = new LinearLayout(context);
        LinearLayout.LayoutParams params_linear_contenido_precio_acount = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params_linear_contenido_precio_acount.setMargins(0,0,0, margin);
        Layout_Pie_Caja_Precios_SubPrecios.setLayoutParams(params_linear_contenido_precio_acount);
        Layout_Pie_Caja_Precios_SubPrecios.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Pie_Caja_Precios.addView(Layout_Pie_Caja_Precios_SubPrecios);

        TextView_Charges_Acount = new TextView(context);
        LinearLayout.LayoutParams params_linear_cargos = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.6), LinearLayout.LayoutParams.MATCH_PARENT);
        TextView_Charges_Acount.setLayoutParams(params_linear_cargos);
        Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_FONT", TextView_Charges_Acount,
                4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
        Layout_Pie_Caja_Precios_SubPrecios.addView(TextView_Charges_Acount);
        // The charges text is hidden but keeps its 60%-of-width slot, so the final price stays at
        // the right edge of the row.
        TextView_Charges_Acount.setVisibility(View.INVISIBLE);

        TextView_Precio_Final = new TextView(context);
        LinearLayout.LayoutParams params_linear_precio_final = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        TextView_Precio_Final.setLayoutParams(params_linear_precio_final);
        Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_FONT", TextView_Precio_Final,
                4, Gravity.RIGHT|Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

        Layout_Pie_Caja_Precios_SubPrecios.addView(TextView_Precio_Final);

        Layout_Pie_Boton_Action = new LinearLayout(context);
        LinearLayout.LayoutParams params_linear_boton_action= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TemplateType.getTamanioBotonActionBooking(context));
        Layout_Pie_Boton_Action.setLayoutParams(params_linear_boton_action);
        Layout_Pie_Boton_Action.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Pie_Boton_Action_Fondo.addView(Layout_Pie_Boton_Action);

        // The button background is the template image CELL_BACKGROUND, drawn at the device width
        // minus a margin on each side.
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Pie_Boton_Action,
                2, "CELL_BACKGROUND", Utils.getTamanioImageDownload(1, context),
                Utils.getWidthDevice(context)-margin*2, TemplateType.getTamanioBotonActionBooking(context), 0, 0);


        TextView_Pie_Boton_Action = new TextView(context);
        LinearLayout.LayoutParams params_linear_texto_boton_action = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        TextView_Pie_Boton_Action.setLayoutParams(params_linear_texto_boton_action);
        Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_FONT", TextView_Pie_Boton_Action,
                4, Gravity.CENTER, 0, 0, 0, 0);
        Layout_Pie_Boton_Action.addView(TextView_Pie_Boton_Action);

        // Swaps the button background between the selected and normal images on press and release
        // or cancel. Returning false leaves the event unconsumed, so the click listener below
        // still fires.
        Layout_Pie_Boton_Action.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    Funciones_Utilidades.Obtener_Image_Template(context, Layout_Pie_Boton_Action,
                            2, "CELL_BACKGROUND_SELECTED", Utils.getTamanioImageDownload(1, context),
                            Utils.getWidthDevice(context)-margin*2, TemplateType.getTamanioBotonActionBooking(context), 0, 0);
                }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){

                    Funciones_Utilidades.Obtener_Image_Template(context, Layout_Pie_Boton_Action,
                            2, "CELL_BACKGROUND", Utils.getTamanioImageDownload(1, context),
                            Utils.getWidthDevice(context)-margin*2, TemplateType.getTamanioBotonActionBooking(context), 0, 0);
                }
                return false;
            }

        });
        // Runs the required-field check once for every field of type action.
        // ComprobarRequiereValuesAndSend sends only for the index it is given, so each action
        // field is sent at most once per tap.
        Layout_Pie_Boton_Action.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                for (int i = 0; i< Obtener_Datos_Leads.size();i++){
                    if(Obtener_Datos_Leads.get(i).gettype().equals("action")){
                        ComprobarRequiereValuesAndSend(i);
                    }
                }
            }
        });

        Layout_Fondo.addView(linear_main);

        return rel;
    }

    /**
     * Styles the screen after the background task: the background image sized to Layout_Fondo's
     * current size, the item name as the title, and the active text style and background of the
     * footer button. It returns early when onDestroy has already nulled Layout_Fondo.
     */
    public void Cargar_Info_Template_SR1(){
        if (Layout_Fondo == null) {
            return;
        }

        //Fondo de la vista
        Context context = FragmentLeads.context;
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo,
                2, "MAIN_BACKGROUND_BOOK_FORM_IMAGE", Utils.getTamanioImageDownload(1, context),
                Layout_Fondo.getWidth(), Layout_Fondo.getHeight(), 0, 0);

        String text = name;
        Context context2 = FragmentLeads.context;
        Funciones_Utilidades.Pon_Atributos_texto_Full(text, context2, "ITEM_NAME_STD_SECTION_BOOK_FORM_FONT", TextView_Texto_Titulo,
                4, Gravity.LEFT|Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context2), 0, Utils.getTamanioMargenTemplatePorcent(FragmentLeads.context), 0);

        // Width of the footer background image: device width minus one template margin.
        int width = Utils.getWidthDevice(FragmentLeads.context) - Utils.getTamanioMargenTemplate(FragmentLeads.context);
        Funciones_Utilidades.Pon_Atributos_texto(FragmentLeads.context, "TEXT_BOOK_BUTTON_ACTIVE_STD_SECTION_BOOK_FORM_FONT", TextView_Pie_Boton_Action,
                4, Gravity.CENTER, 0, 0, 0, 0);


        context2 = FragmentLeads.context;
        Funciones_Utilidades.Obtener_Image_Template(context2, Layout_Pie_Boton_Action,
                2, "BACKGROUND_BOOK_BUTTON_ACTIVE_STD_SECTION_BOOK_FORM_IMAGE", Utils.getTamanioImageDownload(3, context2),
                width, TemplateType.getTamanioBotonActionBooking(FragmentLeads.context), 0, 0);
    }


    /**
     * Does no background work. Its onPostExecute only requests the field list again and takes the
     * same step in every template branch.
     */
    private class CargandoInfoSegundoPlano_Voucher extends AsyncTask<Integer, Void, Boolean> {


        public CargandoInfoSegundoPlano_Voucher() {

        }

        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (id_Template != 4) {
                if (id_Template != 5) {
                    if (id_Template != 7) {
                        LlamadaServicio();
                    } else {
                        LlamadaServicio();
                    }
                } else {
                    LlamadaServicio();
                }
            } else {
                LlamadaServicio();
            }
        }

        @Override
        protected Boolean doInBackground(Integer... valor) {

            return true;
        }

    }
    /**
     * Main loading task started by onCreateView. doInBackground fills the static item, currency,
     * timezone and user data, and onPostExecute runs on the UI thread after it.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {


        public CargandoInfoSegundoPlano() {

        }

        protected void onPreExecute() {

        }

        /**
         * Requests the field list first and then styles the header and footer. Both use the
         * statics written in doInBackground, which has finished by the time this runs; the step is
         * the same in every template branch.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            if (id_Template != 4) {
                if (id_Template != 5) {
                    if (id_Template != 7) {
                        LlamadaServicio();
                        Cargar_Info_Template_SR1();
                    } else {
                        LlamadaServicio();
                        Cargar_Info_Template_SR1();
                    }
                } else {
                    LlamadaServicio();
                    Cargar_Info_Template_SR1();
                }
            } else {
                LlamadaServicio();
                Cargar_Info_Template_SR1();
            }
        }

        /**
         * Runs off the UI thread and only writes static fields (timezone, modulo_Generico,
         * simbolo, isUser) that UI code reads after onPostExecute.
         */
        @Override
        protected Boolean doInBackground(Integer... valor) {

            String tz = Funciones_Utilidades.Obtener_Datos_Hotel(FragmentLeads.context).gettimezone();
            timezone = tz;

            Log.d("MESAGE","LEADS: "+"id_modulo: "+id_modulo+" "+"id_item: "+id_item);
            modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(id_modulo,id_item,context, null, null);

            //rescatamos el symbolo del item
            int id_currency = Funciones_Utilidades.Obtener_Currency_Item(String.valueOf(id_modulo), String.valueOf(id_item), FragmentLeads.context);
            // The symbol is looked up only when the item has a currency id. A null symbol or a
            // failed lookup leaves an empty string, so later string building never sees null.
            if(id_currency!=-1){
                try{
                    simbolo = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(FragmentLeads.context, String.valueOf(id_currency)).getsymbol();
                    if(simbolo ==null){
                        simbolo ="";
                    }
                }catch (Exception e){
                    simbolo ="";
                }
            }

            // Whether the current user is a client of the complex, computed here so it is ready
            // before the form is shown.
            isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe()); //si el usuario es interno o es usuario

            return true;
        }

    }

    /**
     * Requests the field descriptors for id_item; onResponse treats from 8 as the field list and
     * builds the form from it. Without a connection AlertaConnection shows a toast and goes back a
     * screen.
     */
    public static void LlamadaServicio(){
        if(!Funciones_aux.NoHayConexion(context)) {
            WebServices services = new WebServices(FragmentLeads.context, net,0);
            Logger.debugEntire("devicekey "+(MenuManager.user_info.getdeviceKey() != null ? "****" : "null"));
            services.getFieldsLeads(String.valueOf(id_item));
        }else{
            AlertaConnection();
        }
    }

    /**
     * Handles replies from the WebServices calls made with net. A trailing "null" is cut from the
     * text first, e.g. "{...}null" becomes "{...}"; a reply of four characters or fewer is left as
     * it is. Only code 0 is acted on: from 8 builds the form and from 44 is the result of creating
     * the lead.
     */
    @Override
    public void onResponse(int code, String response, int from) {
        Logger.debugEntire("onresponse de fragment leads: "+ from+" "+code+" :"+response);

        if(response.length()>4) {
            if (response.substring(response.length() - 4, response.length()).equals("null")) {
                response = response.substring(0, response.length() - 4);
            }
        }

        if(code ==0){
            if(from == 8) { //info leads booking
                RespuetaCamposBooking(response);
            }else if(from == 44) { //creando leads

                try {
                    Log.d("key","contenido: "+response);
                    // The footer button is enabled again before the result is read, so it can be
                    // tapped again after a failure.
                    Layout_Pie_Boton_Action.setEnabled(true);
                    boolean success = UtilsLoginAndUpdate.getSuccess(response);
                    // On failure the error key from the reply is translated and shown in an OK
                    // alert, and the screen stays open so the user can correct the form.
                    if(!success){
                        AlertSR1 a = new AlertSR1();
                        TreeMap<String, String> tm_boton = new TreeMap<>();
                        tm_boton.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
                        String  error= Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), Funciones_Booking.getError(response));
                        a.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), error, 0, 0, tm_boton);
                        a.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                        return;
                    }


                    // On success the module's auto-reply message, when it is not empty, is shown
                    // in an alert; any exception, such as a null modulo_Generico, is swallowed so
                    // navigation still happens.
                    try{
                        String message = modulo_Generico.getLeadsAutoReplyEmail();
                        Log.d("MESSAGE","message LEADS: "+ message);
                        if(message!=null && message.length()>0){
                            AlertSR1 a = new AlertSR1();
                            TreeMap<String, String> tm_boton = new TreeMap<>();
                            tm_boton.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
                            a.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), message, 0, 0, tm_boton);
                            a.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                        }
                    }catch (Exception e){
                    }



                    // After a created lead the screen goes back one step, and for module 49 the
                    // user data is refreshed as well.
                    try{
                        Almacen_Navegacion.Back_Navegation_View();
                        if(id_modulo==49){
                            try{
                                MenuManager.refrescoUserSync();//para actualizar el modulo de usuario
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }catch (Exception e){
                    }



                } catch (Exception e) {
                }
            }

        }
    }

    /**
     * Receives the availability reply for an api field requested by Llamada, which passes the row
     * index and the field index in the same order as ponsition_array and position_field. Only code
     * 0 with from 44 is handled; other replies are ignored.
     */
    @Override
    public void onResponseBooking(int code, String response, int from, int ponsition_array, int position_field) {
        Logger.debugEntire("onresponse de fragment booking: "+ from+" "+code+" :"+response);
        if(response.length()>4) {
            if (response.substring(response.length() - 4, response.length()).equals("null")) {
                response = response.substring(0, response.length() - 4);
            }
        }


        if(code ==0 && from ==44){ //turnos disponibles
            boolean success = UtilsLoginAndUpdate.getSuccess(response);
            if(success){
                // The raw reply is kept so that ComprobarCampoLinkado can later read linked values
                // from it.
                json_turnos = response;

                Log.d("PRUEBA_JSON","whoIsCalling: "+from);
                Log.d("PRUEBA_JSON","pos_array: "+ponsition_array);
                Log.d("PRUEBA_JSON","pos_data: "+position_field);
                Log.d("PRUEBA_JSON","content: "+response);
                TreeMap<String, String> tm = new TreeMap<>();
                // Turns are parsed using the field's textField, and each turn with a non-null
                // dynamic text becomes an entry id to text; a turn that throws is skipped. Entries
                // with the same id overwrite each other.
                turnos = FuncionesFunnel.Obtener_Turnos_Disponibles_Field(context, response, Obtener_Datos_Leads.get(position_field).gettextField());
                Log.d("key","-----------------------------------Obtener_Datos_Leads.get(pos_data).gettextField(): "+Obtener_Datos_Leads.get(position_field).gettextField());
                for (int i = 0; i < turnos.size(); i++) {
                    try {
                        if(turnos.get(i).getField_dynamic()!=null) {
                            tm.put(String.valueOf(turnos.get(i).getid()), turnos.get(i).getField_dynamic());
                            Log.d("key","-----------------------------------turnos.get(i).getField_dynamic(): "+turnos.get(i).getField_dynamic());
                        }
                    }catch (Exception e){

                    }
                }
                // id_tipo 1 makes Llamada and LlamadaReserva send the chosen id as an Integer. The
                // new values replace any earlier list, and the choice dialog opens at once.
                Obtener_Datos_Leads.get(position_field).setid_tipo(1);
                Obtener_Datos_Leads.get(position_field).setvalues(tm);
                Log.d("key","-----------------------------------");
                ConstruyeAlerta(position_field, Obtener_Datos_Leads.get(position_field), ponsition_array);
            }else{
                try {
                    AlertSR1 a = new AlertSR1();
                    TreeMap<String, String> tm_boton = new TreeMap<>();
                    tm_boton.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
                    String  error= Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), Funciones_Booking.getError(response));
                    a.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), error, 0, 0, tm_boton);
                    a.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                }catch (Exception e){
                }
            }

        }
    }

    /**
     * Whether the user is a client of the complex, set by the background task.
     */
    public static boolean isUser = false;
    /**
     * RESPUESTA SERVICIO BOOKING
     *
     */
    public static void RespuetaCamposBooking(String response){

        // Parses the field list from the reply and builds one row for each field that shows one.
        // The field list and row list are replaced here, so pos_array_botones and pos_array_clase
        // index the new lists.
        Obtener_Datos_Leads =Funciones_Utilidades.Obtener_Datos_Leads(context, response);
        Botones_Dinamicos = new ArrayList<LinearLayout>();


        for (int i = 0; i< Obtener_Datos_Leads.size();i++){



            /**
             * RELLENANDO PRODUCTOS PRESELECCONADOS
             */
            if(!id_combo.equals("-1") && Obtener_Datos_Leads.get(i).getfieldName()!=null && Obtener_Datos_Leads.get(i).getfieldName().equals("bookingItem")){
                // A bookingItem field is preset as {"combo": n} whenever id_combo is not exactly
                // "-1". If id_combo is not a number, parseInt throws and the catch leaves the
                // field unchanged; the product branch below is reached only when id_combo is "-1".
                JSONObject array_values = new JSONObject();
                try {
                    Log.d("key","pintando productos1");
                    int combo = Integer.parseInt(id_combo);
                    array_values.put("combo",combo);
                    Obtener_Datos_Leads.get(i).setid_tipo(0);
                    Obtener_Datos_Leads.get(i).setid_value_boton(array_values.toString());
                    Obtener_Datos_Leads.get(i).settext_value_boton(array_values.toString());
                    Log.d("key","pintando productos"+array_values.toString());
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }

            }else
                if(Obtener_Datos_Leads.get(i).getfieldName()!=null && Obtener_Datos_Leads.get(i).getfieldName().equals("bookingItem") && !id_product.equals("-1") && !id_product_type.equals("-1")){
                // Otherwise a bookingItem is preset as {"product": p, "productType": t} when both
                // ids differ from "-1". id_tipo 0 makes the JSON text itself be sent as the value.
                JSONObject array_values = new JSONObject();
                try {
                    Log.d("key","pintando productos2");
                    int product = Integer.parseInt(id_product);
                    int productType = Integer.parseInt(id_product_type);
                    array_values.put("product",product);
                    array_values.put("productType",productType);
                    Obtener_Datos_Leads.get(i).setid_tipo(0);
                    Obtener_Datos_Leads.get(i).setid_value_boton(array_values.toString());
                    Obtener_Datos_Leads.get(i).settext_value_boton(array_values.toString());
                    Log.d("key","pintando productos"+array_values.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


            // Action, preBookingAction, hidden and composed fields get no row and no entry in
            // Botones_Dinamicos, so they never receive a pos_array_botones here.
            if(Obtener_Datos_Leads.get(i).gettype().equals("action") || Obtener_Datos_Leads.get(i).gettype().equals("preBookingAction") || Obtener_Datos_Leads.get(i).gettype().equals("hidden") || Obtener_Datos_Leads.get(i).gettype().equals("composed")){
                // estos tipos no se pintan como boton
            }else{
                LinearLayout Layout_Boton = new LinearLayout(context);

                LinearLayout.LayoutParams params_Layout_Boton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                int margin = Utils.getTamanioMargenTemplate(context);
                params_Layout_Boton.setMargins(0,0,0, margin*2);
                Layout_Boton.setLayoutParams(params_Layout_Boton);
                Layout_Boton.setOrientation(LinearLayout.VERTICAL);
                // A field without a JSON value gets a disabled row; ComprobarRequiereValues or
                // ComprobarCampoLinkado can enable it later.
                if(Obtener_Datos_Leads.get(i).getjson_value()==null){
                    //tenemos que tratarlo de una forma especial cuando no haya json para la key
                    Layout_Boton.setEnabled(false);
                }
                // The row's index in Botones_Dinamicos and the field's index in
                // Obtener_Datos_Leads are stored on the field as strings. For fields [name (text),
                // send (action), date], name gets row 0 and date gets row 1, with pos_array_clase
                // "2".
                Botones_Dinamicos.add(Layout_Boton);
                int pos_array = (Botones_Dinamicos.size() - 1);
                Obtener_Datos_Leads.get(i).setpos_array_botones(String.valueOf(pos_array));
                Obtener_Datos_Leads.get(i).setpos_array_clase(String.valueOf(i));

                // Text and photo fields show a label above an input box with an optional icon on
                // the right; every other type shows just one label that the picked value later
                // replaces.
                if("text".equals(Obtener_Datos_Leads.get(i).gettype()) || "photo".equals(Obtener_Datos_Leads.get(i).gettype()) ) {
                    // is_text is true only for the photo type; it selects the photo handling
                    // further down.
                    boolean is_text = Obtener_Datos_Leads.get(i).gettype().equals("photo");
                    Log.d("LEADS","LA KEY DE ICONO ES: "+ Obtener_Datos_Leads.get(i).getIconKey());

                    //Creacion TextView para nombre de campo por el que hay que rellenar
                    TextView TextView_Field_Name = new TextView(context);
                    LinearLayout.LayoutParams params_field_name = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    TextView_Field_Name.setLayoutParams(params_field_name);

                    String text = Funciones_Utilidades.Obtener_String_Key(FragmentLeads.context, Obtener_Datos_Leads.get(i).getfielText());
                    Funciones_Utilidades.Pon_Atributos_texto_Full(text, context, "FIELD_NAME_STD_SECTION_BOOK_FORM_FONT",
                            TextView_Field_Name, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, Utils.getTamanioMargenTemplatePorcent(FragmentLeads.context)/2);
                    Layout_Boton.addView(TextView_Field_Name);

                    //Creacion del ImputText
                    RelativeLayout rel =  new RelativeLayout(context);
                    LinearLayout.LayoutParams params_rel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TemplateType.getTamanioBotonesBookings(context));
                    rel.setLayoutParams(params_rel);
                    Layout_Boton.addView(rel);
                    EditText EditText_Texto_Boton = new EditText(context);
                    RelativeLayout.LayoutParams params_EditText = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TemplateType.getTamanioBotonesBookings(context));
                    // The right margin first keeps 10% of the device width plus a margin free for
                    // the icon, e.g. 108 plus the margin on a 1080-pixel-wide screen.
                    params_EditText.setMargins( Utils.getTamanioMargenTemplatePorcent(context), 0,(int)( Utils.getWidthDevice(context)*0.1) + Utils.getTamanioMargenTemplate(context),0);
                    params_EditText.addRule(RelativeLayout.CENTER_VERTICAL);
                    EditText_Texto_Boton.setLayoutParams(params_EditText);
                    EditText_Texto_Boton.setBackgroundColor(Color.TRANSPARENT);
                    Funciones_Utilidades.Pon_Atributos_texto(context, "TYPED_VALUE_FIELD_STD_SECTION_BOOK_FORM_FONT", EditText_Texto_Boton,
                            5, Gravity.LEFT|Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
                    rel.addView(EditText_Texto_Boton);


                    CacheImageView Layout_Logo = null;
                    try {
                        int tamanio_icono = (int)(Utils.getWidthDevice(context) *.100);
                        LinearLayout Layout_Caja_text = new LinearLayout(context);
                        RelativeLayout.LayoutParams params_Data_Caja_text = new RelativeLayout.LayoutParams(tamanio_icono + Utils.getTamanioMargenTemplate(context), tamanio_icono);
                        params_Data_Caja_text.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        params_Data_Caja_text.addRule(RelativeLayout.CENTER_VERTICAL);
                        Layout_Caja_text.setLayoutParams(params_Data_Caja_text);
                        Layout_Caja_text.setGravity(Gravity.LEFT);
                        rel.addView(Layout_Caja_text);

                        Layout_Logo = new CacheImageView(context);
                        int id_logo = Utils.getNumberId();
                        Layout_Logo.setId(id_logo);
                        LinearLayout.LayoutParams params_logo = new LinearLayout.LayoutParams(tamanio_icono, tamanio_icono);
                        params_logo.setMargins(0,0, Utils.getTamanioMargenTemplatePorcent(context),0);
                        Layout_Logo.setLayoutParams(params_logo);
                        Layout_Caja_text.addView(Layout_Logo);

                        // Loads the field's icon from the template; the result tells whether the
                        // template has an image for that key.
                        boolean respuesta = Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Logo,
                                8, Obtener_Datos_Leads.get(i).getIconKey(), Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                                tamanio_icono, tamanio_icono, 0, 0, 3);

                        // With an icon, only a photo field narrows its right margin to one
                        // template margin; a text field keeps the room for the icon. Without an
                        // icon both kinds narrow it.
                        if (respuesta){
                            //El caso de que el diseñador quiere meter una foto, modificamos posicion y wh para meterla bien

                            if (is_text){
                                params_EditText.setMargins( Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplate(context),0);
                                params_EditText.addRule(RelativeLayout.CENTER_VERTICAL);
                                EditText_Texto_Boton.setLayoutParams(params_EditText);
                            }
                        }else{
                            //si respuesta es false es que no hay imagen en el fichero templates
                            //y hay que revertir los valores de tamaño

                            params_EditText.setMargins( Utils.getTamanioMargenTemplatePorcent(context), 0,Utils.getTamanioMargenTemplate(context),0);
                            params_EditText.addRule(RelativeLayout.CENTER_VERTICAL);
                            EditText_Texto_Boton.setLayoutParams(params_EditText);
                        }

                    }catch (Exception e){
                    }


                    // The input box gets a white background with a gray border, as wide as the
                    // device width minus a margin on each side. setBackground exists only from API
                    // 16, so older devices use setBackgroundDrawable.
                    int ancho_divider =Utils.getWidthDevice(context)-2*margin;
                    BitmapDrawable mDrawable_separator_divider_final_map = new BitmapDrawable(context.getResources(),
                            UtilsDraw.CreateBackgroundBorder(ancho_divider, TemplateType.getTamanioBotonesBookings(context), (int)( Utils.getWidthDevice(context)*.01)
                                    ,Color.WHITE, (int)( Utils.getWidthDevice(context)*.005), Color.GRAY));
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        rel.setBackgroundDrawable(mDrawable_separator_divider_final_map);
                    } else {
                        rel.setBackground(mDrawable_separator_divider_final_map);
                    }

                    // In module 49 the photo field becomes the photo picker, and its views and
                    // field index are kept in statics for setPhotoParams. A later photo field
                    // replaces the earlier one.
                    if(is_text && id_modulo == 49){//campo de foto del modulo 49
                        ImageView_Photo = Layout_Logo;
                        EditTextPhoto = EditText_Texto_Boton;
                        posicion_datos_foto = i;

                        EditText_Texto_Boton.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // A press opens the photo dialog and consumes the event. The
                                // release is also consumed, so the EditText never gets focus from
                                // a tap.
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    Logger.debugSR1_Basic("ROOM","pulsado ontouch");
                                    AlertDialogPhotoPickUtils.AlertDialogPhoto(v, MenuManager.getMe(), ImageView_Photo, MenuManager.getMe());
                                    return true;
                                }
                                return (event.getAction() == MotionEvent.ACTION_UP);
                            }
                        });
                        // TYPE_NULL keeps the soft keyboard from opening and the text from being
                        // typed; the box only shows the upload status.
                        EditText_Texto_Boton.setInputType(InputType.TYPE_NULL);//para que no se abra el teclado al meter una foto ni se pueda editar
                        EditText_Texto_Boton.setClickable(true);
                    }else{
                        int pos_datos = i;
                        // Each change copies the whole text into both the text and the id value of
                        // the field, so Llamada and LlamadaReserva see the typed text whichever
                        // value they read.
                        EditText_Texto_Boton.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void onTextChanged(CharSequence arg0, int start, int before, int count) {
                                Obtener_Datos_Leads.get(pos_datos).settext_value_boton(EditText_Texto_Boton.getText().toString());
                                Obtener_Datos_Leads.get(pos_datos).setid_value_boton(EditText_Texto_Boton.getText().toString());
                                Log.d("PRUEBA_JSON", "ACTUALIZANDO CONTENIDO EN LA CLASE: "+Obtener_Datos_Leads.get(pos_datos).gettext_value_boton());
                            }

                            @Override
                            public void beforeTextChanged(CharSequence arg0, int start, int count, int after) {
                                Log.d("PRUEBA_JSON", "DESPUES DE TEXTO CONTENIDO EN LA CLASE: ");
                            }

                            @Override
                            public void afterTextChanged(Editable e) {

                            }
                        });
                    }
                }else {
                    //Creacion TextView para nombre de campo por el que hay que rellenar
                    TextView TextView_Field_Name = new TextView(context);
                    // Label of a row without an input box; optionTabButtonActionExtends,
                    // ComprobarChangeData and CaparCampoLinkado write into this first child of the
                    // row.
                    LinearLayout.LayoutParams params_field_name = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TemplateType.getTamanioBotonesBookings(context));
                    TextView_Field_Name.setLayoutParams(params_field_name);
                    Funciones_Utilidades.Pon_Atributos_texto(context, "FIELD_NAME_STD_SECTION_BOOK_FORM_FONT", TextView_Field_Name,
                            4, Gravity.LEFT|Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
                    TextView_Field_Name.setText(Funciones_Utilidades.Obtener_String_Key(FragmentLeads.context, Obtener_Datos_Leads.get(i).getfielText()));
                    Layout_Boton.addView(TextView_Field_Name);
                }
                //fin creacion nombre de campo


                Layout_Boton.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Same pressed and normal background swap as the footer button. Returning
                        // false lets the click listener run.
                        if(event.getAction() == MotionEvent.ACTION_DOWN){
                            Funciones_Utilidades.Obtener_Image_Template(context, Layout_Boton,
                                    2, "CELL_BACKGROUND_SELECTED", Utils.getTamanioImageDownload(1, context),
                                    Utils.getWidthDevice(context)-margin*2, TemplateType.getTamanioBotonesBookings(context), 0, 0);
                        }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                            Funciones_Utilidades.Obtener_Image_Template(context, Layout_Boton,
                                    2, "CELL_BACKGROUND", Utils.getTamanioImageDownload(1, context),
                                    Utils.getWidthDevice(context)-margin*2, TemplateType.getTamanioBotonesBookings(context), 0, 0);
                        }
                        return false;
                    }

                });


                /*
                rutina para rellenar cuando el usuario pulsa
                 */
                final int pos_datos = i;
                // An api field with a URL requests its values from the server, and the dialog
                // opens when the reply arrives. Any other field with a values map opens the choice
                // dialog at once; fields without values do nothing.
                Layout_Boton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Log.d("PRUEBA_JSON","Obtener_Datos_Leads.get(pos_datos).gettype(): "+Obtener_Datos_Leads.get(pos_datos).gettype());
                        Log.d("PRUEBA_JSON","Obtener_Datos_Leads.get(pos_datos).geturl(): "+Obtener_Datos_Leads.get(pos_datos).geturl());
                        if(Obtener_Datos_Leads.get(pos_datos).gettype().equals("api")){
                            if(Obtener_Datos_Leads.get(pos_datos).geturl()!=null && Obtener_Datos_Leads.get(pos_datos).geturl().length()>0) {
                                Llamada(pos_array, pos_datos);
                            }
                        }
                        else if(Obtener_Datos_Leads.get(pos_datos).getvalues()!=null){
                            ConstruyeAlerta(pos_datos, Obtener_Datos_Leads.get(pos_datos), pos_array);
                        }
                    }

                });

                // Rows are appended to Layout_Botones in field order.
                Layout_Botones.addView(Layout_Boton);
            }




            // The label of an action field becomes the footer button text; with several action
            // fields the last one's label is shown.
            if(Obtener_Datos_Leads.get(i).gettype().equals("action")){
                Obtener_Datos_Leads.get(i).getrequiredFields();
                String nombre_boton = Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText());
                Funciones_Utilidades.Pon_Atributos_texto_Full(nombre_boton, FragmentLeads.context, "TEXT_BOOK_BUTTON_ACTIVE_STD_SECTION_BOOK_FORM_FONT",TextView_Pie_Boton_Action,
                        4, Gravity.CENTER, 0, 0, 0, 0);
            }


            Log.d("PRUEBA_JSON","Obtener_Datos_Leads.get(i).getfieldName(): "+ Obtener_Datos_Leads.get(i).getfieldName());
            Log.d("PRUEBA_JSON","Obtener_Datos_Leads.get(i).getfielText(): "+ Obtener_Datos_Leads.get(i).getfielText());
            Log.d("PRUEBA_JSON","Obtener_Datos_Leads.get(i).getjson_value(): "+ Obtener_Datos_Leads.get(i).getjson_value());
            Log.d("PRUEBA_JSON","Obtener_Datos_Leads.get(i).getonEmpty(): "+ Obtener_Datos_Leads.get(i).getonEmpty());
            Log.d("PRUEBA_JSON","Obtener_Datos_Leads.get(i).getonError(): "+ Obtener_Datos_Leads.get(i).getonError());
            Log.d("PRUEBA_JSON","Obtener_Datos_Leads.get(i).getonSuccess(): "+ Obtener_Datos_Leads.get(i).getonSuccess());
            Log.d("PRUEBA_JSON","Obtener_Datos_Leads.get(i).getoptional(): "+ Obtener_Datos_Leads.get(i).getoptional());
            Log.d("PRUEBA_JSON","Obtener_Datos_Leads.get(i).gettextField(): "+ Obtener_Datos_Leads.get(i).gettextField());
            Log.d("PRUEBA_JSON","Obtener_Datos_Leads.get(i).gettype(): "+ Obtener_Datos_Leads.get(i).gettype());
            Log.d("PRUEBA_JSON","Obtener_Datos_Leads.get(i).geturl(): "+ Obtener_Datos_Leads.get(i).geturl());
            Log.d("PRUEBA_JSON","Obtener_Datos_Leads.get(i).getvalueField(): "+ Obtener_Datos_Leads.get(i).getvalueField());
            Log.d("PRUEBA_JSON","Obtener_Datos_Leads.get(i).getvoucherInfoField(): "+ Obtener_Datos_Leads.get(i).getvoucherInfoField());
            Log.d("PRUEBA_JSON","Obtener_Datos_Leads.get(i).getrequiredFields(): "+ Obtener_Datos_Leads.get(i).getrequiredFields());
            Log.d("PRUEBA_JSON","Obtener_Datos_Leads.get(i).getvalues(): "+ Obtener_Datos_Leads.get(i).getvalues());
            Log.d("PRUEBA_JSON","Obtener_Datos_Leads.get(i).getvoucherInfoEnabled(): "+Obtener_Datos_Leads.get(i).getvoucherInfoEnabled());
            Log.d("PRUEBA_JSON","*********************************************************");
        }
    }

    /**
     * MUESTRA LA LISTA DE VALORES A ELEGIR PARA UN CAMPO
     */
    public static void ConstruyeAlerta(int pos_data, Campos_Leads_Reservas class_item, int pos_array_botones){
        // Opens the choice dialog for a field. Each value becomes a JSON object holding its id,
        // its label, the field's name and JSON, and both indices, keyed "0", "1", and so on. Any
        // exception is swallowed, so a field with null values opens no dialog.
        try{
            AlertSR1 a = new AlertSR1();
            TreeMap<String, String> tm = new TreeMap<>();



            TreeMap<String, String> info = class_item.getvalues();
            for (int i = 0; i < info.size(); i++) {

                // The key array is rebuilt on each pass and indexed by i; TreeMap keeps keys
                // sorted, so the dialog follows key order.
                String id = info.keySet().toArray(new String[info.size()])[i];
                String text = info.get(id);
                Log.d("key", text);

                JSONObject obj = null;
                try {
                    obj = new JSONObject();
                    obj.put("tipo", "booking");
                    obj.put("id_value", id);

                    // Date values are shown formatted in the hotel timezone, while id_value keeps
                    // the raw key sent to the server.
                    if(class_item.gettype().equals("date")){
                        text = Funciones_Booking.GetFechaFormat(text, context, timezone);
                    }
                    obj.put("label_value", text);
                    obj.put("name", class_item.getfielText());
                    obj.put("class", class_item.getjson_string());
                    obj.put("pos_array", pos_array_botones);
                    obj.put("pos_datos", pos_data);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                tm.put(String.valueOf(i), obj.toString());
            }

            // The "Booking" identifier is what optionTabButtonActionExtends matches when the
            // chosen entry's JSON comes back.
            a.init(MenuManager.getMe(), "Booking", class_item.getfielText(), "", 0, 4, tm);
            a.show(MenuManager.getMeFragmentManager(), "alert_dialog");
        }catch (Exception e){
        }


    }

    /**
     * Returns the display text key of the first field whose name matches, or an empty string when
     * none does. If a field has a null name, equals throws and the field name itself is returned.
     */
    public static String GetFieldTextForName(String field_name){
        String text ="";
        try{
            for (int i = 0; i< Obtener_Datos_Leads.size();i++){
                Log.d("ROOMS", "++++++++++++++++++ "+"Obtener_Datos_Leads.get(i).getfieldName(): "+Obtener_Datos_Leads.get(i).getfieldName());
                Log.d("ROOMS", "++++++++++++++++++ "+"Obtener_Datos_Leads.get(i).getfielText(: "+Obtener_Datos_Leads.get(i).getfielText());
                Log.d("ROOMS", "++++++++++++++++++ "+"text: "+field_name);
                if(Obtener_Datos_Leads.get(i).getfieldName().equals(field_name)){
                    text = Obtener_Datos_Leads.get(i).getfielText();
                    break;
                }
            }
            Log.d("ROOMS", "++++++++++++++++++ "+"el text es: "+text);
        }catch (Exception e){
            text = field_name;
        }

        return text;
    }

    /**
     * Runs when the footer button is tapped. Every field's requirements are checked. An action
     * field that passes sends the lead through LlamadaReserva. Any other field that passes gets
     * its row enabled, except a preBookingAction, which has no row.
     */
    public static void ComprobarRequiereValuesAndSend(int pos_action){

        for (int i = 0; i< Obtener_Datos_Leads.size();i++){
            Log.d("ROOMS", "****************"+"getfielText: "+Obtener_Datos_Leads.get(i).getfielText());
            Log.d("ROOMS", "****************"+"getfieldName: "+Obtener_Datos_Leads.get(i).getfieldName());
            Log.d("ROOMS", "****************"+"getjson_string: "+Obtener_Datos_Leads.get(i).getjson_string());
            boolean habilitado = true;
            String type = Obtener_Datos_Leads.get(i).gettype();
            if(Obtener_Datos_Leads.get(i).getrequiredFields() !=null && Obtener_Datos_Leads.get(i).getrequiredFields().size()>0){
                for(int j=0;j<Obtener_Datos_Leads.get(i).getrequiredFields().size();j++){
                    Log.d("ROOMS", "****************"+"Obtener_Datos_Leads.get(i).getrequiredFields().get(j): "+Obtener_Datos_Leads.get(i).getrequiredFields().get(j));

                    // A failed required field shows "REQUIERED_FIELD" followed by that field's
                    // translated text, e.g. the translation of the pax field's text key, and stops
                    // checking this field's other requirements.
                    if(!ComprobarFieldRequiere(Obtener_Datos_Leads.get(i).getrequiredFields().get(j))){
                        //falta un campo obligatorio: se avisa al usuario
                        habilitado =false;
                        String requiered_str = GetFieldTextForName(Obtener_Datos_Leads.get(i).getrequiredFields().get(j));
                        String json_enviar = Funciones_Utilidades.Obtener_String_Key(context, requiered_str);
                        String lenguaje_text = Funciones_Utilidades.Obtener_String_Key(context, "REQUIERED_FIELD");
                        String string_mostrar = lenguaje_text + " " +json_enviar;
                        try {
                            AlertSR1 a = new AlertSR1();
                            TreeMap<String, String> tm_boton = new TreeMap<>();
                            tm_boton.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));

                            a.init(FragmentLeads.context, ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), string_mostrar, 0, 0, tm_boton);
                            a.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                        }catch (Exception e){

                        }



                        break;
                    }


                    // After every pass of this loop habilitado is set back to true. It ends false
                    // only when a field whose originField is this required name has empty text,
                    // and then the remaining required fields are not checked.
                    for(int k=0; k< Obtener_Datos_Leads.size(); k++){

                        if(Obtener_Datos_Leads.get(k).getoriginField() !=null && Obtener_Datos_Leads.get(k).getoriginField().equals(Obtener_Datos_Leads.get(i).getrequiredFields().get(j))){

                            if(Obtener_Datos_Leads.get(k).gettext_value_boton().length() <=0){
                                habilitado =false;
                                break;
                            }
                        }
                        habilitado =true;
                    }
                    if(!habilitado){
                        break;
                    }
                }
            }else{
                // A field without required fields passes only when it is an action; other such
                // fields are left as they are.
                if(type.equals("action")){
                    habilitado =true;
                }else{
                    habilitado =false;
                }

            }
            if(habilitado){
                if(Obtener_Datos_Leads.get(i).gettype().equals("action")){
                    // Only the action field that was tapped sends; other action fields that pass
                    // are skipped here because the footer loop calls this method for each of them.
                    if(i == pos_action){
                        LlamadaReserva(pos_action);
                    }
                }else if(!Obtener_Datos_Leads.get(i).gettype().equals("preBookingAction")){
                    Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).setEnabled(true);
                }
            }

        }
    }

    /**
     * COMPROBAR QUE LOS PARAMETROS QUE PIDEN LOS BOTONES DINAMICOS ESTAN COMPLETOS
     * Y HABILITAR O DESHABILITAR LOS BOTONES Y EL BOTON DE ACTION
     */
    public static void ComprobarRequiereValues(){
        // Recomputes the enabled state after every picked value. A field passes when each required
        // field has a value and no field that takes it as originField is empty. A passing action
        // enables the footer, and a passing field with a row enables its row. A failing action
        // disables the footer and a failing row is disabled, including rows whose field lists no
        // required fields. preBookingAction fields never change anything.
        Log.d("BOOKINGS", "ComprobarRequiereValues: ");
        for (int i = 0; i< Obtener_Datos_Leads.size();i++){
            boolean habilitado = false;
            if(Obtener_Datos_Leads.get(i).getrequiredFields() !=null && Obtener_Datos_Leads.get(i).getrequiredFields().size()>0){
                for(int j=0;j<Obtener_Datos_Leads.get(i).getrequiredFields().size();j++){

                    if(!ComprobarFieldRequiere(Obtener_Datos_Leads.get(i).getrequiredFields().get(j))){
                        habilitado =false;
                        break;
                    }


                    for(int k=0; k< Obtener_Datos_Leads.size(); k++){

                        if(Obtener_Datos_Leads.get(k).getoriginField() !=null && Obtener_Datos_Leads.get(k).getoriginField().equals(Obtener_Datos_Leads.get(i).getrequiredFields().get(j))){

                            if(Obtener_Datos_Leads.get(k).gettext_value_boton().length() <=0){
                                habilitado =false;
                                break;
                            }
                        }
                        habilitado =true;
                    }
                    if(!habilitado){
                        break;
                    }
                }
            }else{
                habilitado =false;
            }
            if(habilitado){
                if(Obtener_Datos_Leads.get(i).gettype().equals("action")){
                    Layout_Pie_Boton_Action.setEnabled(true);//habilitar el boton de acción
                }else if(!Obtener_Datos_Leads.get(i).gettype().equals("preBookingAction")){
                    Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).setEnabled(true);
                }
            }else{
                Log.d("key", "Obtener_Datos_Leads.get(i).getpos_array_botones(): "+i+"  "+Obtener_Datos_Leads.get(i).getfieldName());
                // preBookingAction fields have no row and no footer, so their result is ignored.
                if(Obtener_Datos_Leads.get(i).gettype().equals("preBookingAction")){
                }else if(Obtener_Datos_Leads.get(i).gettype().equals("action")){
                    Layout_Pie_Boton_Action.setEnabled(false);
                }else{
                    Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).setEnabled(false);
                }
            }

        }
    }

    /**
     * OBTENER VALUE PARA UNA KEY
     */
    public static String ObtenerValue(String key){
        // Returns the text value of the field with this name, or an empty string when none has
        // text. When several fields share the name, the last one with text wins.
        String value ="";
        for (int i = 0; i< Obtener_Datos_Leads.size();i++){
            if(Obtener_Datos_Leads.get(i).getfieldName()!=null && Obtener_Datos_Leads.get(i).getfieldName().equals(key)){

                if(Obtener_Datos_Leads.get(i).gettext_value_boton().length() >0){
                    value =Obtener_Datos_Leads.get(i).gettext_value_boton();
                }

            }
        }
        return  value;
    }

    /**
     * OBTENER POSICION PARA UNA KEY
     */
    public static int ObtenerPosition(String key){
        // Returns the index of the last field with this name, or -1 when no field has it.
        int position =-1;
        for (int i = 0; i< Obtener_Datos_Leads.size();i++){
            if(Obtener_Datos_Leads.get(i).getfieldName()!=null && Obtener_Datos_Leads.get(i).getfieldName().equals(key)){
                position =i;
            }
        }
        return  position;
    }

    /**
     * COMPRUEBA SI EL CAMPO CON ESA KEY TIENE VALOR; LOS CAMPOS COMPUESTOS SE MONTAN COMO JSON
     */
    public static boolean ComprobarFieldRequiere(String key){
        // Tells whether the field named key holds a value. When several fields share the name, one
        // with text is enough. A field named category is first given item_catalogo as its text, so
        // it always passes, even as "-1".
        boolean habilitado =false;
        for (int i = 0; i< Obtener_Datos_Leads.size();i++) {
            Log.d("key", "Obtener_Datos_Leads.get(i).getfieldName(): "+Obtener_Datos_Leads.get(i).getfieldName());
            Log.d("key", "Field: "+key);
            if(Obtener_Datos_Leads.get(i).getfieldName() !=null && Obtener_Datos_Leads.get(i).getfieldName().equals(key)){

                // A composed field passes only when each component field passes, checked
                // recursively through this method. A composed field with no components does not
                // pass.
                if(Obtener_Datos_Leads.get(i).gettype().equals("composed")){
                    if(Obtener_Datos_Leads.get(i).getComposedFields() !=null && Obtener_Datos_Leads.get(i).getComposedFields().size()>0){


                        //INICIO COMPOSED FIELD
                        JSONObject value_json = new JSONObject();
                        try {
                            for (int j=0; j<Obtener_Datos_Leads.get(i).getComposedFields().size(); j++){
                                if (!ComprobarFieldRequiere(Obtener_Datos_Leads.get(i).getComposedFields().get(j))){
                                    habilitado =false;
                                    break;
                                }else{

                                    try{
                                        // Numeric component values go into the JSON as numbers and
                                        // others as strings. With components adults "2" and room
                                        // "A1" the stored id value is {"adults":2,"room":"A1"}.
                                        value_json.put(Obtener_Datos_Leads.get(i).getComposedFields().get(j), Integer.valueOf(ObtenerValue(Obtener_Datos_Leads.get(i).getComposedFields().get(j))));
                                    }catch (Exception e){
                                        value_json.put(Obtener_Datos_Leads.get(i).getComposedFields().get(j), ObtenerValue(Obtener_Datos_Leads.get(i).getComposedFields().get(j)));
                                    }
                                    habilitado =true;
                                }
                            }
                            // The composed JSON is stored as the field's id value only when all
                            // components passed; its text value is not changed.
                            if(habilitado){

                                Log.d("key", "*****************************************");
                                Log.d("key", "NAME: "+Obtener_Datos_Leads.get(i).getfieldName());
                                Log.d("key", "TEXT: "+Obtener_Datos_Leads.get(i).getfielText());
                                Obtener_Datos_Leads.get(i).setid_value_boton(value_json.toString());
                                Log.d("key", "VALUE: "+Obtener_Datos_Leads.get(i).getvalueField());

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            habilitado =false;
                        }

                        //FIN COMPOSED FIELD

                    }
                }else{
                    if(Obtener_Datos_Leads.get(i).getfieldName() !=null && Obtener_Datos_Leads.get(i).getfieldName().equals("category")){
                        Obtener_Datos_Leads.get(i).settext_value_boton(String.valueOf(item_catalogo));
                        Log.d("LEADS", "LEADS item_catalogo: "+Obtener_Datos_Leads.get(i).gettext_value_boton());
                    }

                    if(Obtener_Datos_Leads.get(i).gettext_value_boton()!=null && Obtener_Datos_Leads.get(i).gettext_value_boton().length() >0){

                        habilitado =true;
                    }
                }
            }
        }
        return habilitado;
    }

    /**
     * PIDE LOS VALORES DE UN CAMPO API ENVIANDO SUS CAMPOS REQUERIDOS
     */
    public static void Llamada(int pos_array_botones, int pos_data){

        // Collects the api field's required fields by name and sends them with the field's URL to
        // get its values. An entry with id_tipo 0 sends the id value as text. id_tipo 3 sends a
        // JSONArray, falling back to the raw text if it does not parse, e.g. "[4,5]" becomes an
        // array. Any other id_tipo needs a decimal integer id, e.g. "12" becomes 12.
        TreeMap<String,Object> tm= new TreeMap<>();
        for (int j=0; j< Obtener_Datos_Leads.get(pos_data).getrequiredFields().size(); j++){
            for(int k=0; k< Obtener_Datos_Leads.size(); k++){
                if(Obtener_Datos_Leads.get(pos_data).getrequiredFields().get(j).equals(Obtener_Datos_Leads.get(k).getfieldName())){
                    Object text_json;
                    if(Obtener_Datos_Leads.get(k).getid_tipo() == 0){
                        text_json = Obtener_Datos_Leads.get(k).getid_value_boton();
                        Log.d("key", "EL VALOR DEL JSON BOOKINGITEM ES: "+text_json);
                        Log.d("key", "EL VALOR DEL JSON BOOKINGITEM ES____: "+Obtener_Datos_Leads.get(k).getid_value_boton());
                    }else if(Obtener_Datos_Leads.get(k).getid_tipo() == 3){
                        try{ text_json = new JSONArray(Obtener_Datos_Leads.get(k).getid_value_boton()); }catch (JSONException e){ text_json = Obtener_Datos_Leads.get(k).getid_value_boton(); }
                    }else{
                        text_json = Integer.valueOf(Obtener_Datos_Leads.get(k).getid_value_boton());
                    }
                    tm.put(Obtener_Datos_Leads.get(k).getfieldName(),text_json);
                }
            }
        }

        if(!Funciones_aux.NoHayConexion(context)) {
            WebServices services = new WebServices(FragmentLeads.context, net,0);
            String devicekey = MenuManager.user_info.getdeviceKey();
            Logger.debugEntire("devicekey "+(devicekey != null ? "****" : "null"));


            // The voucher code is sent only while flag_voucher_fitro is set; otherwise it is
            // cleared before the request.
            if(!flag_voucher_fitro){
                VoucherCode="";
            }
            Log.d("key","flag_voucher_fitro: "+flag_voucher_fitro);
            Log.d("key","VoucherCode"+VoucherCode);
            // The row and field indices travel with the request and come back as the last two
            // arguments of onResponseBooking.
            services.getsettingFieldsBooking(String.valueOf(id_item), devicekey, Obtener_Datos_Leads.get(pos_data).geturl(), tm, VoucherCode, pos_array_botones, pos_data);
        }else{
            AlertaConnection();
        }

    }

    /**
     * ENVIA EL LEAD CON LOS CAMPOS REQUERIDOS Y OPCIONALES DEL ACTION
     */
    public static void LlamadaReserva(int posAction){

        // Builds the lead body from the tapped action's required and optional fields, keyed by
        // field name in a TreeMap, so a repeated name keeps its last value. Required fields are
        // always sent. With id_tipo 0 the text value is sent, which for bookingItem is the preset
        // JSON text.
        TreeMap<String,Object> tm= new TreeMap<>();

        if(Obtener_Datos_Leads.get(posAction).getrequiredFields() !=null && Obtener_Datos_Leads.get(posAction).getrequiredFields().size()>0){

            for (int j=0; j< Obtener_Datos_Leads.get(posAction).getrequiredFields().size(); j++){
                for(int k=0; k< Obtener_Datos_Leads.size(); k++){
                    if(Obtener_Datos_Leads.get(posAction).getrequiredFields().get(j).equals(Obtener_Datos_Leads.get(k).getfieldName())){
                        Object text_json;
                        if(Obtener_Datos_Leads.get(k).getid_tipo() == 0){
                            text_json = Obtener_Datos_Leads.get(k).gettext_value_boton();
                        }else if(Obtener_Datos_Leads.get(k).getid_tipo() == 3){
                            try{ text_json = new JSONArray(Obtener_Datos_Leads.get(k).getid_value_boton()); }catch (JSONException e){ text_json = Obtener_Datos_Leads.get(k).getid_value_boton(); }
                        }else{
                            text_json = Integer.valueOf(Obtener_Datos_Leads.get(k).getid_value_boton());
                        }

                        Log.d("LEADS", "el contenido es: "+text_json);
                        tm.put(Obtener_Datos_Leads.get(k).getfieldName(),text_json);
                    }
                }
            }
        }
        // Optional fields are sent only when their value passes Utils.checkStr. Text goes as a
        // string for id_tipo 0, id_tipo 3 as a JSONArray or raw text, and other types as an
        // Integer.
        if(Obtener_Datos_Leads.get(posAction).getoptionalFields() !=null && Obtener_Datos_Leads.get(posAction).getoptionalFields().size()>0){

            for (int j=0; j< Obtener_Datos_Leads.get(posAction).getoptionalFields().size(); j++){
                for(int k=0; k< Obtener_Datos_Leads.size(); k++){
                    if(Obtener_Datos_Leads.get(posAction).getoptionalFields().get(j).equals(Obtener_Datos_Leads.get(k).getfieldName())){
                        Object text_json = null;
                        if(Obtener_Datos_Leads.get(k).getid_tipo() == 0){
                            String text = Obtener_Datos_Leads.get(k).gettext_value_boton();
                            if(Utils.checkStr(text)) {
                                text_json = text;
                            }else{
                                Log.d("LEADS", "el contenido esta vacio para: "+Obtener_Datos_Leads.get(k).getfieldName());
                            }
                        }else{
                            String id_text = Obtener_Datos_Leads.get(k).getid_value_boton();
                            if(Utils.checkStr(id_text)) {
                                if(Obtener_Datos_Leads.get(k).getid_tipo() == 3){
                                    try{ text_json = new JSONArray(id_text); }catch (JSONException e){ text_json = id_text; }
                                }else{
                                    text_json = Integer.valueOf(id_text);
                                }
                            }
                        }
                        if(text_json!=null){
                            Log.d("LEADS", "el contenido es: "+text_json);
                            tm.put(Obtener_Datos_Leads.get(k).getfieldName(),text_json);
                        }
                    }
                }
            }
        }

        // Module 49 leads also carry the catalog product and its type, plus the uploaded photo id
        // once setPhotoParams has run. Without both ids a toast is shown and nothing is sent.
        if(id_modulo == 49){
            int item_catalogo = FragmentLeads.item_catalogo;
            if(item_catalogo!=-1 && item_type !=-1 ){
                tm.put("productId",item_catalogo);
                tm.put("productType",item_type);
                try {
                    if(hasPhoto){
                        tm.put("leadPhoto",id_photo_subida);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_CONNECTION"));
                return;
            }
        }


        // The reply arrives in onResponse, which handles from 44 as the created lead.
        if(!Funciones_aux.NoHayConexion(context)) {
            Log.d("key","el voucher code final es: "+VoucherCode);
            WebServices services = new WebServices(FragmentLeads.context, net,0);
            String devicekey = MenuManager.user_info.getdeviceKey();
            services.getcreateLeads(String.valueOf(id_item), devicekey, Obtener_Datos_Leads.get(posAction).geturl(), tm);
        }else{
            AlertaConnection();
        }

    }

    public static void Open_Detalle(String response){
        // Pushes a navigation element for screen 69 with the item, module, title, reply and a
        // double-back flag, then shows that screen.
        TreeMap<String,String> tm= new TreeMap<>();
        tm.put("doble_back","1");
        tm.put("name",name);
        tm.put("title", Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_SUMMARY"));
        tm.put("info_json", response);

        tm.put("module", String.valueOf(id_modulo));
        tm.put("id", String.valueOf(id_item));
        tm.put("tipo_detalle", String.valueOf(0));
        tm.put("viene_de_reservar", "viene_de_reservar");

        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(69, 0, tm));
        ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));
    }

    public static void AlertaConnection(){
        // Shows a no-connection toast and goes back one screen, so the form closes when it cannot
        // reach the server. Exceptions, such as a missing fragment manager, are swallowed.
        try {
            AlertSR1 a = new AlertSR1();
            TreeMap<String, String> tm = new TreeMap<>();
            a.init(context, ManagerInterno.TIPO_POUP_TOAST_GENERIC, "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"), 0, 2, tm);
            a.show(MenuManager.getMeFragmentManager(), "alert_dialog");
            Almacen_Navegacion.Back_Navegation_View();
        }catch (Exception e){
        }
    }
    /**
     * The back tab button pops one navigation step.
     */
    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {

    }

    /**
     * Receives the chosen entry from the dialog opened by ConstruyeAlerta; other identifiers are
     * ignored. The id and label are stored on the field and the label replaces the row's first
     * child text.
     */
    @Override
    public void optionTabButtonActionExtends(String BookingGenerator, int opcion, String info) {
        Log.d("PRUEBA_JSON","identificador"+BookingGenerator);
        Log.d("PRUEBA_JSON","option"+opcion);
        Log.d("PRUEBA_JSON","info"+info);
        if(BookingGenerator.equals("Booking")){
            try {
                JSONObject info_json = new JSONObject(info);
                String pos_array = info_json.getString("pos_array");
                String pos_datos = info_json.getString("pos_datos");
                String text = info_json.getString("label_value");
                String id = info_json.getString("id_value");
                Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).setid_value_boton(id);
                Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).settext_value_boton(text);
                // A row index past the end of the row list skips the label update, but the value
                // is still stored.
                if(Integer.valueOf(pos_array)<Botones_Dinamicos.size()){
                    LinearLayout Layout_Boton = Botones_Dinamicos.get(Integer.valueOf(pos_array));
                    TextView text_view =  (TextView)Layout_Boton.getChildAt(0);
                    text_view.setText(text);
                }

                Log.d("PRUEBA_JSON","getpos_array_botones: "+ Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).getpos_array_botones());
                Log.d("PRUEBA_JSON","getpos_array_clase: "+ Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).getpos_array_clase());
                Log.d("PRUEBA_JSON","getid_value_boton: "+ Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).gettext_value_boton());
                Log.d("PRUEBA_JSON","getid_value_boton: "+ Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)). getid_value_boton());
                // Dependent api and linked fields are cleared before the required check, so the
                // enabled state reflects the cleared values; then, for an api field, its linked
                // fields are refilled from the last availability reply.
                ComprobarChangeData(Integer.valueOf(pos_datos));
                ComprobarRequiereValues();//comprueba que rellena los datos obligatorios para un action boton
                if(Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).gettype().equals("api")){
                    //buscar si hay algun campo linkado a este
                    ComprobarCampoLinkado(Integer.valueOf(pos_datos));
                }


                //obtenemos el numero de pax
                if(Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).getfieldName().equals("pax")){
                    // For the pax field the chosen id must be a decimal integer, e.g. "3" sets pax
                    // to 3; a JSONException from a missing key skips all the steps above.
                    Log.d("TURN","OBTENIENDO PAX EN RESPUESTA");
                    pax =Integer.valueOf(Obtener_Datos_Leads.get(Integer.valueOf(pos_datos)).getid_value_boton());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void ComprobarCampoLinkado(int pos_data){
        // Fills every linked field whose originField is the name of the api field at pos_data. The
        // values come from json_turnos for the chosen id and the linked field's originProperty,
        // and the row is enabled afterwards.
        Log.d("BOOKINGS", "COMPROBANDO CAMPO LINKADO: "+pos_data);
        for (int i = 0; i< Obtener_Datos_Leads.size();i++) {
            if (Obtener_Datos_Leads.get(i).gettype().equals("linked")) {
                if(Obtener_Datos_Leads.get(i).getoriginField().equals(Obtener_Datos_Leads.get(pos_data).getfieldName())){

                    int tipo;

                    TreeMap<String, String> list_keys = new TreeMap<>();
                    TreeMap<Object, String> info = new TreeMap<>();

                    info = Funciones_Booking.getValueLink(context, json_turnos, Obtener_Datos_Leads.get(pos_data).getid_value_boton(), Obtener_Datos_Leads.get(i).getoriginProperty());

                    //VERIFICANDO SI ES UN CAMPO DE ID Y EN CASO NEGATIVO ES TEXTO
                    Object first_key = info.isEmpty() ? "" : info.firstKey();
                    // The first key sets the type: an Integer gives id_tipo 1, e.g. 12; text that
                    // parses as a JSON array gives 3, e.g. "[1,2]"; other text gives 0. An empty
                    // result counts as text and gives 0, so the field gets an empty values map.
                    if(first_key instanceof Integer){
                        tipo = 1;
                        Obtener_Datos_Leads.get(i).setid_tipo(tipo);
                    }else{
                        tipo = 0;
                        Obtener_Datos_Leads.get(i).setid_tipo(tipo);

                        try{
                            new JSONArray(first_key.toString());
                            tipo = 3;
                            Obtener_Datos_Leads.get(i).setid_tipo(tipo);
                        }catch (Exception e){

                        }
                    }


                    //SI ES UN CAMPO ID LAS KEY VIENEN DE FORMA NUMERICA SINO COMO TEXTO
                    for (int j = 0; j < info.size();j++) {
                        String key;
                        String text;

                        // With id_tipo 1 the keys are read as Integers; with any other id_tipo they
                        // are read as Strings.
                        if(Obtener_Datos_Leads.get(i).getid_tipo() != 1){

                            String[] claves = info.keySet().toArray(new String[info.size()]);
                            key = claves[j];
                            text = info.get(key);
                        }else{
                            Integer[] claves = info.keySet().toArray(new Integer[info.size()]);
                            int key_int = claves[j];
                            key = String.valueOf(key_int);
                            text = info.get(key_int);
                        }

                        // Keys are stored as strings, so an integer key 12 becomes "12"; Llamada
                        // and LlamadaReserva turn it back into a number through id_tipo.
                        list_keys.put(key,text);
                        Log.d("key","el id es: "+key+" value: "+text);

                    }
                    //DESPUES DE ESCOGER EL VALOR LO ASIGNAMOS AL VALUE DEL QUE REQUIERE
                    Obtener_Datos_Leads.get(i).setvalues(list_keys);
                    // The linked row is enabled even when no values were found.
                    Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).setEnabled(true);

                }
            }
        }
    }

    /**
     * PARA CADA CAMBIO EN ALGUN CAMPO REVISA TODOS LOS demas PARA VER QUE UNO DE ELLOS HA CAMBIADO
     * Y LO RESETEA
     *
     * @param pos_data
     */
    public static void ComprobarChangeData(int pos_data){
        // When the field at pos_data changes, each api field that requires it, directly or through
        // a required composed field listing it, has its id and text cleared and its label reset to
        // its field text, and CaparCampoLinkado clears the linked fields fed by it. This stops
        // values chosen against an older selection from being sent.
        Log.d("BOOKINGS", "COMPROBANDO CAMPO LINKADO ComprobarChangeData: "+pos_data);
        for (int i = 0; i< Obtener_Datos_Leads.size();i++) {
            if (Obtener_Datos_Leads.get(i).gettype().equals("api") && Obtener_Datos_Leads.get(i).getrequiredFields() !=null) {
                for(int j=0;j<Obtener_Datos_Leads.get(i).getrequiredFields().size();j++){
                    if(Obtener_Datos_Leads.get(i).getrequiredFields().get(j).equals(Obtener_Datos_Leads.get(pos_data).getfieldName())){
                        Obtener_Datos_Leads.get(i).setid_value_boton("");
                        Obtener_Datos_Leads.get(i).settext_value_boton("");
                        int pos = Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones());
                        LinearLayout Layout_Boton = Botones_Dinamicos.get(pos);
                        TextView text_view =  (TextView)Layout_Boton.getChildAt(0);
                        text_view.setText(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()));
                        CaparCampoLinkado(i);


                    }
                    //PARA CON LAS KEY COMPUESTAS
                    int posicion = ObtenerPosition(Obtener_Datos_Leads.get(i).getrequiredFields().get(j));
                    // posicion is the index of the required field by name; its composed list is
                    // searched for the changed field.
                    if(Obtener_Datos_Leads.get(posicion).getComposedFields() !=null && Obtener_Datos_Leads.get(posicion).getComposedFields().size()>0){
                        for (int k=0; k<Obtener_Datos_Leads.get(posicion).getComposedFields().size(); k++){
                            if(Obtener_Datos_Leads.get(posicion).getComposedFields().get(k).equals(Obtener_Datos_Leads.get(pos_data).getfieldName())){
                                Obtener_Datos_Leads.get(i).setid_value_boton("");
                                Obtener_Datos_Leads.get(i).settext_value_boton("");
                                int pos = Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones());
                                LinearLayout Layout_Boton = Botones_Dinamicos.get(pos);
                                TextView text_view =  (TextView)Layout_Boton.getChildAt(0);
                                text_view.setText(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()));
                                CaparCampoLinkado(i);
                            }
                        }
                    }
                }
            }
        }
    }

    public static void CaparCampoLinkado(int pos_data){
        // Clears every linked field whose originField is the name of the field at pos_data:
        // values, text and choice list are removed, its row is disabled and its label reset, so it
        // stays unusable until ComprobarCampoLinkado fills it again.
        for (int i = 0; i< Obtener_Datos_Leads.size();i++) {
            if (Obtener_Datos_Leads.get(i).gettype().equals("linked")) {
                if(Obtener_Datos_Leads.get(i).getoriginField().equals(Obtener_Datos_Leads.get(pos_data).getfieldName())){
                    Obtener_Datos_Leads.get(i).setid_value_boton("");
                    Obtener_Datos_Leads.get(i).settext_value_boton("");
                    Obtener_Datos_Leads.get(i).setvalues(null);
                    Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones())).setEnabled(false);
                    LinearLayout Layout_Boton = Botones_Dinamicos.get(Integer.valueOf(Obtener_Datos_Leads.get(i).getpos_array_botones()));
                    TextView text_view =  (TextView)Layout_Boton.getChildAt(0);
                    text_view.setText(Funciones_Utilidades.Obtener_String_Key(context, Obtener_Datos_Leads.get(i).getfielText()));

                }
            }
        }
    }

    /**
     * Index of the module 49 photo field in Obtener_Datos_Leads, set when its row is built.
     */
    public static int posicion_datos_foto =0;

    /**
     * hasPhoto and id_photo_subida are set by setPhotoParams, and LlamadaReserva sends the id as
     * leadPhoto for module 49 only when hasPhoto is true.
     */
    public static boolean hasPhoto = false;
    public static int id_photo_subida = 0;
    public static void setPhotoParams(int id_photo){
        // Runs on the UI thread because the EditText may only be changed there. The status text is
        // set before the flags, so if EditTextPhoto is null the exception is thrown first,
        // hasPhoto stays false and no photo id is sent.
        MenuManager.getMe().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                EditTextPhoto.setText(Funciones_Utilidades.Obtener_String_Key(context, "UPLOADED_PHOTO"));
                hasPhoto = true;
                id_photo_subida = id_photo;
                Logger.debugSR1_Full("REQUEST_LIST", "EL ID DE LA FOTO SUBIDA ES: "+ id_photo_subida, "");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void optionTabButtonAction(final String type, final int opcion) {

    }
}
