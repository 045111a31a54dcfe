/*
 * Shows the detail of one voucher and its campaign: a header image framed by two mask bitmaps, a
 * title, a discount badge, "valid for" and "valid until" rows, a description and, for status 0, a
 * row of action buttons. onCreateView builds the empty layout through CargarTemplate and starts
 * CargandoInfoSegundoPlano, which loads the voucher and campaign off the main thread. On success,
 * onPostExecute calls ObtenerImagesMask to request both mask bitmaps. resultBitmap stores each one
 * as it arrives and, once none are pending, runs Cargar_Info_Template_SR1 and appends the action
 * buttons. Views, data and context live in static fields, so the layout must exist before data is
 * filled in, and onDestroy clears them only while they still belong to the instance being
 * destroyed.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Clase_Macara_Imagen;
import smart.resortuno.modulos.Combos_Items;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;

/**
 * Serves as its own image listener: onCreateView stores this instance in image_mask_listener,
 * which ObtenerImagesMask hands to both loaders, so the downloaded masks come back through
 * resultBitmap.
 */
public class FragmentResortCreditDetail extends Fragment implements TabButtonControl, FragmentControl, ListenerGetImage {

    //Informacion del item que se va a mostrar dentro del CMS
    static Voucher voucher;
    /**
     * Campaign whose id is stored in the voucher; it supplies the title, images, discount value
     * and description.
     */
    static Campaign campaign;
    static Object objeto; //necesario para el action boton
    /**
     * Voucher id read from the "id_voucher" navigation parameter; doInBackground looks the voucher
     * up by this value.
     */
    static int id_voucher = 0;

    /**
     * Template id from TemplateType. Only 4, 5 and 7 build a layout in CargarTemplate and start
     * the mask download in onPostExecute.
     */
    static int id_Template = 0;
    /**
     * Root of the most recently built layout, shared by every instance. onDestroy compares it with
     * ownView to tell whether the static views still belong to the instance being destroyed.
     */
    static View view;
    /**
     * Root built for this instance alone, kept so onDestroy can release its drawables even after
     * another instance has replaced view.
     */
    private View ownView;
    static LinearLayout Layout_Fondo;
    /**
     * Holds the action buttons that resultBitmap adds; it starts invisible and is shown only for
     * vouchers with status 0.
     */
    static LinearLayout Layout_Inferior_Botones;

    static Context context;
    static CacheImageView ImageView_Principal_Destacada;
    static TextView TextView_Titulo_Item;
    static TextView TextView_Titlte_Name_Voucher;
    static TextView TextView_Value_Name_Voucher;
    static TextView TextView_Title_Valid_Voucher;
    static TextView TextView_Value_Valid_Voucher;
    static TextView TextView_Descripcion_Item;
    static ScrollView ScrollView_General;
    static TextView TextView_Discount_Item;
    static String symbol = "";
    /**
     * Assigned in Cargar_Template_SR1 before it sizes the discount box, and again in onPostExecute.
     */
    static int margen = 0;

    /**
     * Mask images still awaited. ObtenerImagesMask adds one entry per mask and resultBitmap
     * removes each entry as its bitmap arrives, so an empty list means both masks are ready.
     */
    static ArrayList<Clase_Macara_Imagen> ArrayClase_Macara_Imagen;


    /**
     * Builds the layout first, then reads the navigation parameters and starts the background
     * load, so the static views exist before any data or bitmap callback writes to them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        View v;
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.LoadLogoApp();
        id_Template = TemplateType.getTemplateEstablishment();
        try {
            // Integer.valueOf throws NumberFormatException for a missing or non-numeric value, and
            // a null navigation entry throws too; either way the catch leaves Hay_mapa at 0, which
            // means no map.
            Hay_mapa = Integer.valueOf(Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("map"));
        }catch(Exception e){Hay_mapa = 0;}

        v = CargarTemplate(container, id_Template);
        ownView = v;
        // CargarTemplate works from the container's own context; this static copy is what the
        // background task, the loaders and Cargar_Info_Template_SR1 use later.
        context = container.getContext();
        // Must be set before ObtenerImagesMask runs, because that method passes this field to both
        // loaders as the callback.
        image_mask_listener=this;
        ArrayClase_Macara_Imagen = new ArrayList<>();
        // The nav bar text is replaced only when the configuration flag is on and the template is
        // 4, and only with a non-empty string.
        if (Clase_Configuracion.navbar_tx_cambiados) {
            if(id_Template == 4) {
                String navBarText = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(22, context);
                if (Utils.checkStr(navBarText)) Gestion_Nav_Bar.ChangeTextNavBar(navBarText);
            }
        }

        //Gestion del BackButtonCallBack
        NavegacionMenuManager.setBackTabNuevoManager();
        ManagerInterno.setCurrentView(59);

        // The four parameters are parsed in order and any failure jumps to the catch. So if, for
        // example, "map" cannot be parsed, the background task never starts and the screen keeps
        // its empty layout.
        try {
            Navegacion ultima_Navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
            if (ultima_Navegacion != null) {
                id_modulo = Integer.valueOf(ultima_Navegacion.Obtener_Parametro("module"));
                id_item = Integer.valueOf(ultima_Navegacion.Obtener_Parametro("item"));
                id_voucher = Integer.valueOf(ultima_Navegacion.Obtener_Parametro("id_voucher"));
                Hay_mapa = Integer.valueOf(ultima_Navegacion.Obtener_Parametro("map"));
                // A value of 1 shows the location icon on the right of the nav bar; for template
                // 4, CargarTemplate has already skipped the home button in that case.
                if(Hay_mapa == 1)Gestion_Nav_Bar.LoadImagenRightNavBar("LOCATION_ICON_NAVIGATION_BAR_IMAGE");
                CargandoInfoSegundoPlano a = new CargandoInfoSegundoPlano();
                // doInBackground ignores these arguments and reads the static id_voucher set just
                // above.
                a.execute(id_modulo, id_item);
            }
        }catch(Exception e){e.printStackTrace();}
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Releases the drawables of this instance's view tree, then clears the static views,
            // context and listener unless a newer instance has already set them.
            FuncionesMemory.nullViewDrawablesRecursive(ownView);
            FuncionesMemory.unbindDrawables(ownView);
            if (view == ownView) {
                Layout_Fondo = null;
                view = null;
                Layout_Inferior_Botones = null;
                ImageView_Principal_Destacada = null;
                TextView_Titulo_Item = TextView_Titlte_Name_Voucher = TextView_Value_Name_Voucher = null;
                TextView_Title_Valid_Voucher = TextView_Value_Valid_Voucher = TextView_Descripcion_Item = TextView_Discount_Item = null;
                ScrollView_General = null;
                image_mask_listener = null;
                context = null;
            }
            // Cleared whether or not the static fields were, so this instance keeps no reference
            // to its view tree.
            ownView = null;
            System.gc();
        }catch(Exception e){}
    }

    @Override
    public void backTabButtonAction() {
        try {
            Almacen_Navegacion.Back_Navegation_View();
        }catch(Exception e){}
    }

    @Override
    public void nextTabButtonAction() {}

    @Override
    public void optionTabButtonAction(String type, int position) {
        switch (type){
            case "alert_dialog": {
                //Ver de mostrar el menu de salir? o no está activo??
                break;
            }
            default:
                break;
        }
    }



    /**
     * Builds the SR1 layout for templates 4, 5 and 7 and stores it in the static view. Any other
     * id, or an exception while building, leaves view as it was, so the result can be null or the
     * layout of an earlier instance.
     */
    public static View CargarTemplate(ViewGroup container, int id_Template_Integrado){
        switch(id_Template_Integrado){
            case 5:{
                try{
                    view =  Cargar_Template_SR1(container);
                }catch(Exception e){}
                break;
            }
            case 4:{
                // onCreateView reads "map" into Hay_mapa before calling CargarTemplate, or sets 0
                // when it cannot be read.
                if(Hay_mapa!=1)Gestion_Nav_Bar.loadNavBarHomeButton();
                try{
                    view =  Cargar_Template_SR1(container);
                }catch(Exception e){}
                break;
            }
            case 7:{
                try{
                    view =  Cargar_Template_SR1(container);
                }catch(Exception e){}
                break;
            }
            default: break;
        }
        return view;
    }

    //Cargar Template SR1:
    public static View Cargar_Template_SR1(ViewGroup container){
        // Builds an empty view tree and stores its views in the static fields that
        // Cargar_Info_Template_SR1 fills later. The root RelativeLayout holds the bottom button
        // container, aligned to the parent's bottom, and a scrolling area placed above it. Sizes
        // are fractions of the screen; for example, on a 1080x2000 screen the header is 700 px
        // tall.
        Context context_ = container.getContext();
        margen = Utils.getTamanioMargenTemplatePorcent(context_);

        RelativeLayout Layout_General = new RelativeLayout(context_);
        RelativeLayout.LayoutParams params_General = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Layout_General.setLayoutParams(params_General);
        Layout_General.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Para que no pase el click al layout de debajo:
            }
        });

        ScrollView_General = new ScrollView(context_);
        FrameLayout.LayoutParams params_ScrollView_General = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(params_ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);

            Layout_Fondo = new LinearLayout(context_);
            LinearLayout.LayoutParams params_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
            Layout_Fondo.setLayoutParams(params_Layout_Fondo);
            // A minimum of 90% of the screen height keeps the background covering the view while
            // content is short; Cargar_Info_Template_SR1 lowers it to 80% when the action buttons
            // are shown.
            Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context_) * 0.9));

                RelativeLayout Layout_Image_Border = new RelativeLayout(context_);
                // The header block is 35% of the screen height, the same height used for the main
                // image and for its masked image request in Cargar_Info_Template_SR1.
                RelativeLayout.LayoutParams params_Layout_Image_Border = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context_) * 0.35));
                Layout_Image_Border.setLayoutParams(params_Layout_Image_Border);
                Layout_Fondo.addView(Layout_Image_Border);

                    ImageView_Principal_Destacada = new CacheImageView(context_);
                    RelativeLayout.LayoutParams params_ImageView_Principal_Destacada = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context_), (int)(Utils.getHeightDevice(context_) * 0.35));
                    ImageView_Principal_Destacada.setLayoutParams(params_ImageView_Principal_Destacada);
                    Layout_Image_Border.addView(ImageView_Principal_Destacada);

                    TextView_Titulo_Item = new TextView(context_);
                    RelativeLayout.LayoutParams params_TextView_Titulo_Item = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context_) * 0.15));
                        // Aligned to the bottom, so the title covers the lower 15% of screen
                        // height inside the header image.
                        params_TextView_Titulo_Item.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        TextView_Titulo_Item.setLayoutParams(params_TextView_Titulo_Item);
                    Layout_Image_Border.addView(TextView_Titulo_Item);

                    TextView_Discount_Item = new TextView(context_);
                    // The badge is a quarter of the screen width wide and 10% of the screen height
                    // minus four margins tall. On a 1080x2000 screen with margen 10 it is 270 x
                    // 160 px, right-aligned 60 px below the top of the header.
                    RelativeLayout.LayoutParams params_TextView_Discount_Item = new RelativeLayout.LayoutParams((int)(Utils.getWidthDevice(context_) * 0.25), ((int)(Utils.getHeightDevice(context_) * 0.1))-(margen*4));
                    TextView_Discount_Item.setGravity(Gravity.RIGHT | Gravity.TOP);
                    params_TextView_Discount_Item.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params_TextView_Discount_Item.setMargins(0,(int)(Utils.getHeightDevice(context_) * 0.03), 0, 0);
                    TextView_Discount_Item.setLayoutParams(params_TextView_Discount_Item);
                    Layout_Image_Border.addView(TextView_Discount_Item);

                RelativeLayout Layout_Contenido_texto = new RelativeLayout(context_);
                RelativeLayout.LayoutParams params_Layout_Contenido_texto = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                Layout_Contenido_texto.setLayoutParams(params_Layout_Contenido_texto);
                Layout_Fondo.addView(Layout_Contenido_texto);

                    LinearLayout Layout_Contenido_linear = new LinearLayout(context_);
                    LinearLayout.LayoutParams params_Layout_Contenido_linear = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    Layout_Contenido_linear.setOrientation(LinearLayout.VERTICAL);
                    Layout_Contenido_linear.setLayoutParams(params_Layout_Contenido_linear);
                    Layout_Contenido_texto.addView(Layout_Contenido_linear);

                    LinearLayout Layout_Linear_Valid_For = new LinearLayout(context_);
                    LinearLayout.LayoutParams params_Layout_Linear_Valid_For = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The side margins are 10% of the screen width and the top margin is 5% of the
                    // width, not of the height; the "valid until" block repeats the same margins.
                    params_Layout_Linear_Valid_For.setMargins((int)(Utils.getWidthDevice(context_) * 0.1),(int)(Utils.getWidthDevice(context_) * 0.05),(int)(Utils.getWidthDevice(context_) * 0.1),0);
                    Layout_Linear_Valid_For.setOrientation(LinearLayout.VERTICAL);
                    Layout_Linear_Valid_For.setGravity(Gravity.CENTER);
                    Layout_Linear_Valid_For.setLayoutParams(params_Layout_Linear_Valid_For);
                    Layout_Contenido_linear.addView(Layout_Linear_Valid_For);

                    // Label of the "valid for" row; the value view below receives the name
                    // resolved from the voucher's target.
                    TextView_Titlte_Name_Voucher = new TextView(context_);
                    RelativeLayout.LayoutParams params_TextView_Titlte_Name_Voucher= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    TextView_Titlte_Name_Voucher.setLayoutParams(params_TextView_Titlte_Name_Voucher);
                    Layout_Linear_Valid_For.addView(TextView_Titlte_Name_Voucher);

                    TextView_Value_Name_Voucher = new TextView(context_);
                    RelativeLayout.LayoutParams params_TextView_Value_Name_Voucher= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    TextView_Value_Name_Voucher.setLayoutParams(params_TextView_Value_Name_Voucher);
                    Layout_Linear_Valid_For.addView(TextView_Value_Name_Voucher);

                    LinearLayout Layout_Linear_Valid_Until = new LinearLayout(context_);
                    LinearLayout.LayoutParams params_Layout_Linear_Valid_Until = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params_Layout_Linear_Valid_Until.setMargins((int)(Utils.getWidthDevice(context_) * 0.1),(int)(Utils.getWidthDevice(context_) * 0.05),(int)(Utils.getWidthDevice(context_) * 0.1),0);
                    Layout_Linear_Valid_Until.setOrientation(LinearLayout.VERTICAL);
                    Layout_Linear_Valid_Until.setGravity(Gravity.CENTER);
                    Layout_Linear_Valid_Until.setLayoutParams(params_Layout_Linear_Valid_Until);
                    Layout_Contenido_linear.addView(Layout_Linear_Valid_Until);

                    TextView_Title_Valid_Voucher = new TextView(context_);
                    RelativeLayout.LayoutParams params_TextView_Title_Valid_Voucher= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    TextView_Title_Valid_Voucher.setLayoutParams(params_TextView_Title_Valid_Voucher);
                    Layout_Linear_Valid_Until.addView(TextView_Title_Valid_Voucher);

                    TextView_Value_Valid_Voucher = new TextView(context_);
                    RelativeLayout.LayoutParams params_TextView_Value_Valid_Voucher= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    TextView_Value_Valid_Voucher.setLayoutParams(params_TextView_Value_Valid_Voucher);
                    Layout_Linear_Valid_Until.addView(TextView_Value_Valid_Voucher);

                    // Description view; Cargar_Info_Template_SR1 fills it and resultBitmap also
                    // hands it to the button builder.
                    TextView_Descripcion_Item = new TextView(context_);
                    RelativeLayout.LayoutParams params_TextView_Descripcion_Item= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    TextView_Descripcion_Item.setLayoutParams(params_TextView_Descripcion_Item);
                    Layout_Contenido_linear.addView(TextView_Descripcion_Item);

        ScrollView_General.addView(Layout_Fondo);

        //ESTE ES EL QUE DEFINE EL TAMANIO DE LOS BOTONES DE ACCION: (Y el positionamiento ProBABLEMENTE)
        RelativeLayout Layout_Inferior_Botones_CONTENEDOR = new RelativeLayout(context_);
        RelativeLayout.LayoutParams params_Layout_Inferior_Botones_CONTENEDOR = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A generated id is needed because the scroll area is positioned with RelativeLayout.ABOVE
        // this container's id; without an id the rule could not refer to the container.
        Layout_Inferior_Botones_CONTENEDOR.setId(Utils.getNumberId());
        params_Layout_Inferior_Botones_CONTENEDOR.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Layout_Inferior_Botones_CONTENEDOR.setLayoutParams(params_Layout_Inferior_Botones_CONTENEDOR);
        Layout_General.addView(Layout_Inferior_Botones_CONTENEDOR);

            Layout_Inferior_Botones = new LinearLayout(context_);
            RelativeLayout.LayoutParams params_Layout_Inferior_Botones = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            Layout_Inferior_Botones.setOrientation(LinearLayout.VERTICAL);
            // Hidden until Cargar_Info_Template_SR1 knows the voucher status.
            Layout_Inferior_Botones.setVisibility(View.INVISIBLE);
            Layout_Inferior_Botones.setLayoutParams(params_Layout_Inferior_Botones);
            Layout_Inferior_Botones_CONTENEDOR.addView(Layout_Inferior_Botones);

        LinearLayout Layout_ScrollView = new LinearLayout(context_);
        RelativeLayout.LayoutParams params_Layout_ScrollView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Keeps the scroll area ending above the button container, so when that container
        // collapses to zero height the content reaches the bottom of the screen.
        params_Layout_ScrollView.addRule(RelativeLayout.ABOVE, Layout_Inferior_Botones_CONTENEDOR.getId());
        Layout_ScrollView.setLayoutParams(params_Layout_ScrollView);
        Layout_General.addView(Layout_ScrollView);
        Layout_ScrollView.addView(ScrollView_General);

        return Layout_General;
    }


    //Una vez cargado el template correctamente hay que CARGAR LOS DATOS QUE SE DESEAN MOSTRAR EN EL DETALLE
    public static void Cargar_Info_Template_SR1(){

        // Fills the static views with the loaded voucher and campaign. It runs only from
        // resultBitmap after both mask bitmaps are stored, because the header image is drawn with
        // them, and it needs voucher, campaign and context to be set.
        String textValue = "";

        // Status 0 shows the buttons. Any other status hides them and gives their layout zero
        // height, so the wrap-content container shrinks and the scroll area takes the space.
        if(voucher.getstatus() == 0){
            //Sino se cargan los botones de accion sino no se muestran
            Layout_Inferior_Botones.setVisibility(View.VISIBLE);
            Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.8));
        }else{
            RelativeLayout.LayoutParams a = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
            Layout_Inferior_Botones.setVisibility(View.INVISIBLE);
            Layout_Inferior_Botones.setLayoutParams(a);
        }
        int padding =  Utils.getTamanioMargenTemplateDoublePorcent(context);

        // Background image for the whole content, requested at full screen size.
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_RESORT_CREDIT_IMAGE", Utils.getTamanioImageDownload(1, context),Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);


        //TITULO ITEM:
        Funciones_Utilidades.Pon_Atributos_texto_Full(campaign.getName() , context, "PROMOTION_TITLE_OVER_MAIN_DECORATION_RC_IMAGE", TextView_Titulo_Item, 4, 16,margen, 0,0,0);
        //TITULO Valid for
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"VALID_FOR") , context, "VALID_FOR_TITLE_RC_FONT", TextView_Titlte_Name_Voucher, 4, 17,0, 0,0,0);
        //TITULo Valid until
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"VALID_UNTIL") , context, "VALID_UNTIL_TITLE_RC_FONT", TextView_Title_Valid_Voucher, 4, 17,0, 0,0,0);

        //IMAGEN DEL ITEM
        if (campaign.getimages()!= null && campaign.getimages().size()>0){
            ImageView_Principal_Destacada.setImageByIdMaskDouble(Bitmpa_mask_fondo, Bitmpa_mask_decoration, false, 0.35, context,String.valueOf(campaign.getimages().get(0)), Utils.getTamanoMedianoImage(context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.35),0, true, 6, 2, 0, 1, 0);
        }else{
            int key_id = Funciones_Utilidades.GetIDForKey("DEFAULT_IMAGE");
            ImageView_Principal_Destacada.setImageByIdMaskDouble(Bitmpa_mask_fondo, Bitmpa_mask_decoration,false, 0.35,context,String.valueOf(key_id), Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.35),0, true, 3, 2, 0, 0, 0);
        }

        int getvalueType = campaign.getvalueType();
        // Value type 0 appends the symbol of the voucher's currency and type 1 appends a percent
        // sign, so a value printed as 15 gives "-15%". Any other type leaves the text empty.
        switch(getvalueType){
            case 0:
                String symbol = "";
                try{
                    // The lookup may throw or return a null symbol; both fall back to an empty
                    // symbol, so the text is just the minus sign and the value.
                    symbol = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(voucher.getcurrency())).getsymbol();
                    if(symbol==null)symbol = "";
                }catch(Exception e){symbol= "";}
                textValue = "-"+campaign.getvoucherValue() + symbol;
                break;
            case 1:
                textValue = "-"+campaign.getvoucherValue() + "%";
                break;
        }

        // The badge style is chosen by Funciones_Booking.isTypePorcent, separately from the value
        // type used above to build the text.
        LoadKeyDiscount(campaign, textValue);


        //TEXTO DESCRIPICON FINAL:
        Funciones_Utilidades.Pon_Atributos_texto_Full(campaign.getDescription() , context, "PROMOTION_DESCRIPTION_TEXT_FONT", TextView_Descripcion_Item, 4, 51,padding, margen,padding,margen);



        int itemType = voucher.getitemType();
        int itemId = voucher.getitemId();
        int cmsModule = voucher.getCmsModule();
        int serviceId = voucher.getServiceId();
        String expirationDate = voucher.getexpirationDate();
        // Stored in the static objeto because resultBitmap passes it to the action buttons right
        // after this method returns.
        objeto = getObjectFromVoucher(context, itemType, itemId,cmsModule, serviceId);
        String name="";
        // For item types 4, 5 and 6 the name is read from objeto. When getObjectFromVoucher found
        // no match, objeto is null, and the catch leaves the name empty.
        try {
            name = getNameFromObject(context, objeto, itemType, itemId, cmsModule);
        } catch(Exception e){e.printStackTrace();}
        // Only statuses 0 and 1 fill the value rows; for any other status both stay empty.
        if(voucher.getstatus() == 0 || voucher.getstatus() == 1) {


            // A missing expiry date becomes an empty string, which the check below treats as no
            // date.
            if (expirationDate != null) {
                expirationDate = UtilsDates.getShortDateResortCredit(expirationDate,false);
            }else{
                expirationDate = "";
            }

            Log.i("resortcredit", "expiration "+voucher.getexpirationDate() + " "+expirationDate+ "_");
            // With no usable date only the name is shown, and the "valid until" value stays empty
            // even though its label was set above.
            if(Utils.checkStr(expirationDate)) {
                Funciones_Utilidades.Pon_Atributos_texto_Full(name, context, "VALID_FOR_VALUE_RC_FONT", TextView_Value_Name_Voucher, 4, 17, 0, 0, 0, 0);
                Funciones_Utilidades.Pon_Atributos_texto_Full(expirationDate, context, "VALID_UNTIL_VALUE_RC_FONT", TextView_Value_Valid_Voucher, 4, 17, 0, 0, 0, 0);
            }else {
                Funciones_Utilidades.Pon_Atributos_texto_Full(name, context, "VALID_FOR_VALUE_RC_FONT", TextView_Value_Name_Voucher, 4, 17, 0, 0, 0, 0);
            }
        }

        // Tapping the header image pushes a navigation entry for view 62 with the campaign images
        // as JSON, starting at position 0, and then shows that view.
        ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeMap<String, String> params = new TreeMap<>();
                params.put("position", String.valueOf(0));
                params.put("json",Funciones_Utilidades.GetJSONtoArrayList(campaign.getimagesString()));
                params.put("bbdd", String.valueOf(0));


                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(62, 0, params));
                ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));

            }
        });


    }

    /**
     * Finds the object the voucher applies to. Type 3 returns the module item directly. Types 4, 5
     * and 6 search the combos, products or product categories of cmsModule and serviceId for a
     * matching id. Types 1 and 2, any other type, and a search without a match all return null.
     */
    public static Object getObjectFromVoucher(Context context, int itemType, int itemId, int cmsModule, int serviceId){

            switch(itemType) {
                case 3:
                    return Funciones_Utilidades.Obtener_Item_Modulo(cmsModule, itemId, context, null, null);
                case 1:
                    break;
                case 2:
                    break;
                case 4:
                    ArrayList<Combos_Items> combosItemses = Funciones_Utilidades.Obtener_Combos_Items(cmsModule, serviceId, context);
                    for (int i = 0; i < combosItemses.size(); i++) {
                        if (itemId == combosItemses.get(i).getid())
                            return (combosItemses.get(i));
                    }
                    break;
                case 5:
                    ArrayList<Products_Item> productItem = Funciones_Utilidades.Obtener_Products_Item(cmsModule, serviceId, context);
                    for (int i = 0; i < productItem.size(); i++) {
                        if (itemId == productItem.get(i).getid()) {
                            Log.i("name productitem", productItem.get(i).getName() + " _");
                            return (productItem.get(i));
                        }
                    }
                    Log.i("name productitem", "no lo pilla");
                    break;
                case 6:
                    ArrayList<Product_Categories_Item> product_Categories_Items = Funciones_Utilidades.ObtenerProductCategorias_Modulo(cmsModule, serviceId, context);
                    for (int i = 0; i < product_Categories_Items.size(); i++) {
                        if (itemId == product_Categories_Items.get(i).getid())
                            return (product_Categories_Items.get(i));
                    }
                    break;
            }


        return null;
    }

    /**
     * Resolves a display name for the voucher's target. Types 3, 4, 5 and 6 read it from objeto by
     * casting to the type getObjectFromVoucher returns for them. Type 1 looks up the module name
     * for itemId, and type 2 searches the categories of cmsModule. Any other type, or a category
     * with no match, gives an empty string.
     */
    public static String getNameFromObject(Context context, Object objeto, int itemType, int itemId, int cmsModule){

            switch(itemType) {
                case 3:
                    return ((Modulo_Generico)objeto).gettitulo();
                case 1:
                    return Funciones_Utilidades.ObtenerNombreModulo(itemId, context);
                case 2:
                    ArrayList<Categories_Modulo> categories = new ArrayList<>();
                    categories = Funciones_Utilidades.ObtenerCategorias_Modulo(cmsModule, context);
                    for(int i=0; i<categories.size(); i++){
                        if(itemId == categories.get(i).getid_categoria())return categories.get(i).getName_category();
                    }
                    break;
                case 4:
                    return ((Combos_Items)objeto).getName();
                case 5:
                    return ((Products_Item)objeto).getName();
                case 6:
                    return ((Product_Categories_Item)objeto).getcategory_name();
            }
        return "";
    }

    /**
     * Loads the voucher and campaign on a background thread, then starts the mask downloads on the
     * main thread; the execute arguments are not read.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
        }
        @Override
        protected void onPreExecute() {
        }
        /**
         * Returns false when the voucher or its campaign cannot be loaded, and onPostExecute then
         * stops without filling the views.
         */
        @Override
        protected Boolean doInBackground(Integer... arg0) {
            try{
                voucher = FuncionesUserSync.getVoucherById(MenuManager.user_sync_data, context, String.valueOf(id_voucher));
                campaign = FuncionesUserSync.getCampaignsById(context, MenuManager.user_sync_data, String.valueOf(voucher.getcampaign()));

            }catch(Exception e){return false;}
            return voucher != null && campaign != null;
        }
        @Override
        protected void onPostExecute(Boolean result) {
            // A false result stops here, so no masks are requested and the views stay empty.
            if(!result) return;
            // Templates 4, 5 and 7 take the same steps, and any exception in them is ignored. Any
            // other template, for which CargarTemplate built no layout, requests nothing.
            switch(id_Template){
                case 5:{
                    try {
                        margen = Utils.getTamanioMargenTemplatePorcent(context);
                        ObtenerImagesMask();
                    }catch(Exception e){}
                    break;
                }
                case 4:{
                    try {
                        margen = Utils.getTamanioMargenTemplatePorcent(context);
                        ObtenerImagesMask();
                    }catch(Exception e){}
                    break;
                }
                case 7:{
                    try {
                        margen =Utils.getTamanioMargenTemplatePorcent(context);

                        ObtenerImagesMask();
                    }catch(Exception e){}
                    break;
                }
                default: break;
            }
        }
    }


    /**
     * Sets the badge text and picks its font and background by isTypePorcent: the percent style
     * when true, the currency style otherwise. The background is requested at 25% by 10% of the
     * screen height, so 500 x 200 px on a 2000 px tall screen.
     */
    public static void LoadKeyDiscount(Campaign data, String textValue){

        Log.d("FORM", "EL TEXTO ES: "+textValue);
        if(Funciones_Booking.isTypePorcent(data)){

            Log.d("FORM", "EL TEXTO ES porcentaje: ");
            Funciones_Utilidades.Pon_Atributos_texto_Full(textValue, context, "TEXT_%_DISCOUNT_RC_FONT", TextView_Discount_Item, 4, 17,0, 0,0,0);
            TextView_Discount_Item.setVisibility(View.VISIBLE);

            Funciones_Utilidades.Obtener_Image_Template(context, TextView_Discount_Item, 4, "BACKGROUND_%_DISCOUNT_RC_IMAGE", Utils.getTamanioImageDownload(3,context), (int) (Utils.getHeightDevice(context) * 0.25), (int) (Utils.getHeightDevice(context) * 0.2*0.5), 0, 0);



        }else{
            Log.d("FORM", "EL TEXTO ES valor: ");
            Funciones_Utilidades.Pon_Atributos_texto_Full(textValue, context, "TEXT_$_DISCOUNT_RC_FONT", TextView_Discount_Item, 4, 17,0, 0,0,0);
            TextView_Discount_Item.setVisibility(View.VISIBLE);
            Funciones_Utilidades.Obtener_Image_Template(context, TextView_Discount_Item, 4, "BACKGROUND_$_DISCOUNT_RC_IMAGE", Utils.getTamanioImageDownload(3,context), (int) (Utils.getHeightDevice(context) * 0.25), (int) (Utils.getHeightDevice(context) * 0.2*0.5), 0, 0);
        }

    }
    /**
     * Callback for the mask downloads; set in onCreateView and cleared in onDestroy when this
     * instance owns the static views.
     */
    static ListenerGetImage image_mask_listener;
    /**
     * 1 when the navigation entry asks for a map; 0 by default and whenever the value cannot be
     * parsed.
     */
    static int Hay_mapa = 0;
    /**
     * Read from the "module" and "item" navigation parameters and passed to the task, which does
     * not use them.
     */
    static int id_modulo;
    static int id_item;
    /**
     * Set by resultBitmap and used by Cargar_Info_Template_SR1 to frame the header image;
     * Bitmpa_mask_decoration is the second mask.
     */
    static Bitmap Bitmpa_mask_fondo;
    static Bitmap Bitmpa_mask_decoration;
    /**
     * Requests the two mask bitmaps for the header image. Each mask is registered in
     * ArrayClase_Macara_Imagen under its key and id before the request, because resultBitmap
     * matches results by that id. Replacing the list drops any mask still awaited from an earlier
     * call.
     */
    public static void ObtenerImagesMask() {
        //En el voucher hay que pedir la imagen mask cuando carga el template:
        ArrayClase_Macara_Imagen = new ArrayList<>();
        int id_containerMask = Funciones_Utilidades.GetIDForKey("CONTAINER_MAIN_DECORATION_RESORT_CREDIT_IMAGE");
        int id_decorationImage = Funciones_Utilidades.GetIDForKey("MAIN_DECORATION_OVER_CARD_RC_IMAGE");

        Clase_Macara_Imagen a = new Clase_Macara_Imagen("CONTAINER_MAIN_DECORATION_RESORT_CREDIT_IMAGE", id_containerMask);
        Clase_Macara_Imagen b = new Clase_Macara_Imagen("MAIN_DECORATION_OVER_CARD_RC_IMAGE", id_decorationImage);
        ArrayClase_Macara_Imagen.add(a);
        ArrayClase_Macara_Imagen.add(b);

        // This local margen hides the static field. The square request size is the screen width
        // minus twice this side margin, e.g. 1080 - 2*40 = 1000 px.
        int margen = Utils.getTamanioMargenLateralPastillasRC(context);
        int tam = Utils.getWidthDevice(context)-(margen*2);

        // This CacheImageView only fetches: its bitmap is delivered through image_mask_listener,
        // and the view itself is never added to a layout.
        CacheImageView frame = new CacheImageView(MenuManager.getMe());
        frame.setImageBitmapReturn(context, String.valueOf(id_containerMask), Utils.getTamanioImageDownload(1, context), tam, tam, 0,true,5,3 ,0,0, image_mask_listener);

        CacheImageView frame1 = new CacheImageView(MenuManager.getMe());
        frame1.setImageBitmapReturn(context, String.valueOf(id_decorationImage), Utils.getTamanioImageDownload(1, context), tam, tam, 0,true,5,3, 0,0, image_mask_listener);

    }
    
    /**
     * Receives each downloaded mask; key is the id string that ObtenerImagesMask passed to the
     * loader.
     */
    @Override
    public void resultBitmap(Bitmap bitmap_result, String key) {
        Log.d("RESORT_CREDIT", "SE HA DESCARGADO LA KEY: "+key);
        // Layout_Fondo is null once onDestroy has cleared the static views, so bitmaps arriving
        // after that are dropped.
        if(Layout_Fondo == null) return;
        //Buscamos la imagen que falta en el array de imagenes:
        for(int i=0; i<ArrayClase_Macara_Imagen.size(); i++){
            // The key is parsed back to an int and compared with each pending entry's id. A match
            // stores the bitmap in the field named by the entry's key and removes the entry.
            if(ArrayClase_Macara_Imagen.get(i).getId()==Integer.valueOf(key) ) {

                if("CONTAINER_MAIN_DECORATION_RESORT_CREDIT_IMAGE".equals(ArrayClase_Macara_Imagen.get(i).getKey())) Bitmpa_mask_fondo = bitmap_result;
                if("MAIN_DECORATION_OVER_CARD_RC_IMAGE".equals(ArrayClase_Macara_Imagen.get(i).getKey())) Bitmpa_mask_decoration = bitmap_result;

                ArrayClase_Macara_Imagen.remove(i);
            }
        }
        //Si ya tenemos todas las imagenes podemos iniciar la carga del contenido de las vistas
        if(ArrayClase_Macara_Imagen.size()==0){
            Log.d("RESORT_CREDIT", "CARGANDO INFO");
            Cargar_Info_Template_SR1();

            View LaySave = View_ActionButton_ResortCredit.CargarBotonesAcciones(TextView_Descripcion_Item, context, objeto, voucher);
            Layout_Inferior_Botones.addView(LaySave);
        }
    }
}
