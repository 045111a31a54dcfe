/*
 * Shows a star-rating survey for an item, a module or a survey alert, and sends the answers.
 * onCreateView builds an empty view tree through CargarTemplate, reads the navigation parameters
 * and starts CargandoInfoSegundoPlano, which loads the module, item, survey, questions and any
 * saved answers in the background. Its onPostExecute then either goes back or fills the tree
 * through Cargar_Info_Template_SR1 and adds the action button. Star taps pass through
 * pintaPosicionesStars into mete_reemplaza_respuesta, which builds arrayRespuestas; llamadaSurvey
 * checks and sends them, and the replies come back through onResponse, which shows a confirmation,
 * runs a user sync and relaunches the survey. Nearly all state lives in static fields shared by
 * these static methods, so onCreateView resets them before every load and only one survey screen's
 * values are live at a time.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.ClassRightNavBarOptionElem;
import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.loading.AlertWaiting;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.moduloUserSync.EventSurvey;
import smart.resortuno.moduloUserSync.EventSurveyAnswer;
import smart.resortuno.moduloUserSync.EventSurveyQuestion;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * Implements NetworkInterface so that replies to both the survey submission and the user sync
 * request arrive in onResponse. TabButtonControl supplies the nav bar back, next and option
 * callbacks.
 */
public class FragmentSurveyItem extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface {

    /**
     * Set to the activity in onCreateView. Every static builder and sender reads it, so none of
     * them may run before onCreateView.
     */
    static Context context;
    /**
     * The view fields below are created empty by Cargar_Template_SR1 and filled later by
     * Cargar_Info_Template_SR1 once the background load finishes.
     */
    static ScrollView ScrollView_General;
    static LinearLayout Layout_Fondo, Layout_Inferior, Layout_Inferior_Botones, Layout_Additional_Info, Layout_FondoPanel, Layout_FondoPanelMargin;
    static CacheImageView ImageView_Principal_Destacada;
    static TextView TextView_Item1, TextView_Item2, TextView_Item3;
    /**
     * Chosen in onCreateView. Only 4 and 7 build a layout and load its data, both in
     * CargarTemplate and in onPostExecute.
     */
    static int id_Template;
    /**
     * Loaded by the background task and not reset by onCreateView. The task reassigns it only when
     * a service id was passed, so otherwise it keeps the value from an earlier load.
     */
    static Clase_Item_Item claseItem;
    /**
     * Reassigned by the background task on every load. It is one of the title and image sources
     * and is handed to the action button and to the survey relaunch.
     */
    static Modulo_Generico modulo_Generico;
    /**
     * -1 means the navigation parameter was absent or could not be parsed as an integer.
     */
    static int id_voucher, id_item, itemType, id_modulo;
    static int id_survey;
    /**
     * When not -1, it takes the place of id_item in the saved-answer lookup, the saved-comment
     * lookup and the submission, and it makes the post-sync relaunch use the alert form.
     */
    static int itemIdAssociated;
    /**
     * Reset to false in onCreateView. While it is false, llamadaSurvey sends the current date and
     * hour; when true, it sends empty strings.
     */
    static boolean afterBookingSurvey;
    /**
     * arrayRespuestas holds the answers to send as objects with "question" and "response" keys,
     * one per question, kept by mete_reemplaza_respuesta.
     */
    static JSONArray arrayRespuestas, arrayRecuerdaRespuestas;
    /**
     * Answers saved earlier for this survey and item. A non-empty list marks the survey as already
     * sent, and get_recuerda_dato reads stored star values from it.
     */
    static ArrayList<EventSurveyAnswer> arr_myanswers;
    static View view;
    /**
     * Holds this fragment so that the static senders can pass it to WebServices and the user sync
     * call, which route replies to onResponse.
     */
    static NetworkInterface net;
    /**
     * Questions of the loaded survey. Only type 4 entries with a max value above 4 produce a row.
     */
    static ArrayList<EventSurveyQuestion> arrayEventQuestions;
    /**
     * Number of questions that got a star row, and so can be answered on this screen.
     */
    static int numPreguntasConFila;
    static int tamano_extras;
    static ArrayList<ClassRightNavBarOptionElem> rightOptions;
    /**
     * isSurveyResponsesEnabled defaults to true and is copied from the survey in the background
     * task. llamadaSurvey refuses to send while it is false.
     */
    static boolean action_status_menu, action_status_share_it, action_status_mapa, isSurveyResponsesEnabled;
    static int Hay_mapa;
    /**
     * The comment field. Before sending it is an editable bordered box; once the survey is sent it
     * is read-only and shows the saved comment.
     */
    static EditText TextView_edittextolibre;
    /**
     * Used when neither an item nor a module was loaded: the name becomes the title and the photo,
     * parsed as an image id, becomes the header image.
     */
    static String name_survey_alert, photo_survey_alert;
    /**
     * True when saved answers exist. It switches the header texts, shows the stored stars without
     * click handlers, makes the comment read-only and selects button position 22 instead of 23.
     */
    static boolean yaEnviada;
    static CacheImageView ImageView_Icono_Catalogo;
    /**
     * Every star row has exactly this many stars, whatever the question's max value.
     */
    static final int numStars = 5;
    /**
     * Fixed id for the bottom button panel so that the scroll area can be laid out ABOVE it.
     */
    static int id_botones = 55531111;
    EventSurvey survey;
    String titulo_navbar = "";


    /**
     * Releases the drawables of the whole view tree and clears the static references to the root
     * and Layout_Fondo. The other static view fields keep their references until the next
     * onCreateView rebuilds them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        Layout_Fondo = null;
        view = null;
        System.gc();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Log.d("LAYOUT", "onCreateView GENERIC DETAIL");

        // context and net must be set before CargarTemplate, because the builders create every
        // view with context.
        context = getActivity();
        net = this;
        id_Template = TemplateType.getTemplateEstablishment();
        view = CargarTemplate(container, id_Template);

        Gestion_Nav_Bar.HideALLOnlyLeft();
        NavegacionMenuManager.setBackTabNuevoManager();
        ManagerInterno.setCurrentView(117);
        tamano_extras = 0;


        // Static fields outlive the fragment instance, so each creation resets them to their
        // defaults before the background task reads them.
        rightOptions = null;
        id_voucher = -1;
        id_item = -1;
        itemType = -1;
        id_modulo = -1;
        id_survey = -1;
        itemIdAssociated = -1;
        yaEnviada = false;
        afterBookingSurvey = false;
        name_survey_alert = null;
        photo_survey_alert = null;
        arr_myanswers = null;
        arrayEventQuestions = null;
        survey = null;
        action_status_mapa = false;
        action_status_menu = false;
        action_status_share_it = false;
        isSurveyResponsesEnabled = true;

        // Fresh answer arrays make sure that star taps from an earlier survey are never sent with
        // this one.
        arrayRespuestas = new JSONArray();
        arrayRecuerdaRespuestas = new JSONArray();

        try {
            // Without a navigation entry no task starts, and the screen stays as the bare layout.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion miNavegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();

                // Unlike the parameters below, itemType has no inner try. If it cannot be parsed,
                // the outer catch skips everything after it, including the background task.
                itemType = Integer.valueOf(miNavegacion.Obtener_Parametro("itemType"));
                // Each optional parameter has its own try, so a missing or non-numeric value only
                // leaves that field at -1 and the rest still load.
                try {
                    id_item = Integer.valueOf(miNavegacion.Obtener_Parametro("item"));
                } catch (Exception ex) {
                }
                try {
                    id_modulo = Integer.valueOf(miNavegacion.Obtener_Parametro("module"));
                } catch (Exception ex) {
                }
                try {
                    itemIdAssociated = Integer.valueOf(miNavegacion.Obtener_Parametro("itemIdAssociated"));
                } catch (Exception ex) {
                }
                try {
                    name_survey_alert = String.valueOf(miNavegacion.Obtener_Parametro("name_survey_alert"));
                    photo_survey_alert = String.valueOf(miNavegacion.Obtener_Parametro("photo_survey_alert"));
                } catch (Exception ex) {
                }
                try {
                    id_survey = Integer.valueOf(miNavegacion.Obtener_Parametro("idsurvey"));
                } catch (Exception ex) {
                }
                // The service id is used only to look up claseItem in the background task, so it
                // is kept local.
                int id_service = -1;
                try {
                    id_service = Integer.valueOf(miNavegacion.Obtener_Parametro("service"));
                } catch (Exception ex) {
                }
                Log.d("MAPS", "itemType: " + itemType);
                Log.d("MAPS", "id_modulo: " + id_modulo);
                Log.d("MAPS", "id_item: " + id_item);
                Log.d("MAPS", "id_service: " + id_service);
                Log.d("MAPS", "id_survey: " + id_survey);
                Log.d("MAPS", "itemIdAssociated: " + itemIdAssociated);
                Log.d("MAPS", "name_survey_alert: " + name_survey_alert);
                Log.d("MAPS", "photo_survey_alert: " + photo_survey_alert);



                Gestion_Nav_Bar.HideLoadImagenRightNavBar();

                // Parameter order matters: doInBackground reads param[0] as the module, param[1]
                // as the item and param[2] as the service.
                new CargandoInfoSegundoPlano().execute(id_modulo, id_item, id_service);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return view;
    }

    @Override
    public void backTabButtonAction() {
        // Leaves the survey by popping the navigation stack.
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {
    }

    @Override
    public void optionTabButtonAction(String tipo_popup, int elemento_pulsado) {
        Log.d("PRUEBA_JSON", "optionTabButtonAction: " + tipo_popup + " OPTION: " + elemento_pulsado);
        if (tipo_popup.equals(ManagerInterno.TIPO_POUP_ALARMA_TURNOS_ACTIVAR)) {
            if (elemento_pulsado == 1) {
                Log.d("PRUEBA_JSON", "OPCION 1 alert_dialog");
            } else if (elemento_pulsado == 2) {
                Log.d("PRUEBA_JSON", "OPCION 2 alert_dialog");
            }
        }
    }


    /**
     * Builds the layout only for templates 4 and 7. For any other id, or if building throws, it
     * returns the static view as it already stands.
     */
    public static View CargarTemplate(ViewGroup container, int idtemplate) {
        try {

            switch (idtemplate) {
                case 4:
                case 7:
                    view = Cargar_Template_SR1(container);
                    break;
            }
        } catch (Exception ex) {

        }
        return view;
    }

    /**
     * Root rl holds two children: a fixed button panel aligned to the bottom, and fondoScroll
     * placed above it that wraps the ScrollView. The ScrollView holds Layout_Fondo, made of rl_top
     * (header image and centered icon) and rl_bottom (Layout_Inferior with three texts and an
     * extra-info slot). Later steps append the star rows, comment field and spacer to these
     * containers.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {
        RelativeLayout rl = new RelativeLayout(context);
        rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Setting a listener makes the root clickable, so touches on empty areas are taken by it
        // and do not reach views beneath the fragment.
        final View.OnClickListener onclick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
        rl.setOnClickListener(onclick);


        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams parametros_ScrollView_General = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(parametros_ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);

        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams parametros_Fondo = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(parametros_Fondo);
        // A minimum height of 90% of the screen keeps the background covering the screen when the
        // content is short.
        double alto_minimo = Utils.getHeightDevice(context) * 0.90;
        Layout_Fondo.setMinimumHeight((int) alto_minimo);



        RelativeLayout rl_top = new RelativeLayout(context);
        // rl_top is 35% of the screen height while the image takes 30%. On a 2000 px tall screen
        // that gives 700 and 600, leaving a 100 px band at the bottom where the icon sits,
        // overlapping the image if the icon is taller than that band.
        RelativeLayout.LayoutParams parametros_rl_top = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.35));
        rl_top.setLayoutParams(parametros_rl_top);
        Layout_Fondo.addView(rl_top);

        int alto_img = (int) (Utils.getHeightDevice(context) * 0.30);

        ImageView_Principal_Destacada = new CacheImageView(context);
        RelativeLayout.LayoutParams parametros_Destacada_Principal = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, alto_img);
        parametros_Destacada_Principal.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        ImageView_Principal_Destacada.setLayoutParams(parametros_Destacada_Principal);
        rl_top.addView(ImageView_Principal_Destacada);


        ImageView_Icono_Catalogo = new CacheImageView(context);
        RelativeLayout.LayoutParams parametros_iconoInfo = new RelativeLayout.LayoutParams(
                Utils.getTamanioFaldonGeneric(), Utils.getTamanioFaldonGeneric());
        parametros_iconoInfo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parametros_iconoInfo.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ImageView_Icono_Catalogo.setLayoutParams(parametros_iconoInfo);

        rl_top.addView(ImageView_Icono_Catalogo);




        RelativeLayout rl_bottom = new RelativeLayout(context);
        RelativeLayout.LayoutParams parametros_rl_Bottom = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rl_bottom.setLayoutParams(parametros_rl_Bottom);
        Layout_Fondo.addView(rl_bottom);



        Layout_Inferior = new LinearLayout(context);
        LinearLayout.LayoutParams parametros_Inferior = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Inferior.setOrientation(LinearLayout.VERTICAL);
        Layout_Inferior.setLayoutParams(parametros_Inferior);

        rl_bottom.addView(Layout_Inferior);


        TextView_Item1 = new TextView(context);
        RelativeLayout.LayoutParams parametros_TextView_Item1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        TextView_Item1.setLayoutParams(parametros_TextView_Item1);
        Layout_Inferior.addView(TextView_Item1);


        TextView_Item2 = new TextView(context);
        // The three text views share one LayoutParams object, so changing it for one changes it
        // for all three.
        TextView_Item2.setLayoutParams(parametros_TextView_Item1);
        Layout_Inferior.addView(TextView_Item2);

        TextView_Item3 = new TextView(context);
        TextView_Item3.setLayoutParams(parametros_TextView_Item1);
        Layout_Inferior.addView(TextView_Item3);



        Layout_Additional_Info = new LinearLayout(context);
        RelativeLayout.LayoutParams parametros_Additional_Info = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Layout_Additional_Info.setLayoutParams(parametros_Additional_Info);
        Layout_Inferior.addView(Layout_Additional_Info);


        // Layout_Fondo goes into the ScrollView, and from there into fondoScroll, so only this
        // part scrolls while the button panel stays fixed.
        ScrollView_General.addView(Layout_Fondo);

        RelativeLayout Panel_Botton_Fixed_Options = new RelativeLayout(context);
        RelativeLayout.LayoutParams parametros_rl_boton = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The id has to be set before the ABOVE rule below reads it with getId.
        Panel_Botton_Fixed_Options.setId(id_botones);
        parametros_rl_boton.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Panel_Botton_Fixed_Options.setLayoutParams(parametros_rl_boton);

        rl.addView(Panel_Botton_Fixed_Options);

        Layout_Inferior_Botones = new LinearLayout(context);
        RelativeLayout.LayoutParams parametros_FondoBoton = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Layout_Inferior_Botones.setOrientation(LinearLayout.VERTICAL);
        Layout_Inferior_Botones.setLayoutParams(parametros_FondoBoton);
        Panel_Botton_Fixed_Options.addView(Layout_Inferior_Botones);

        LinearLayout fondoScroll = new LinearLayout(context);
        RelativeLayout.LayoutParams parametros_fondoScroll = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        parametros_fondoScroll.addRule(RelativeLayout.ABOVE, Panel_Botton_Fixed_Options.getId());
        fondoScroll.setLayoutParams(parametros_fondoScroll);
        rl.addView(fondoScroll);

        fondoScroll.addView(ScrollView_General);

        return rl;
    }

    /**
     * Fills the empty layout with the loaded data: background, header image, texts, nav bar title,
     * one star row per eligible question, the comment label and field, and a spacer. It appends
     * views on each call, so it is meant to run once per created view, on the UI thread, after the
     * background task has set the static fields.
     */
    public static void Cargar_Info_Template_SR1() {
        Logger.debugSR1_Full("NEW_MAPA", "cargando informacion de gnerico detail", "");
        Utils.getTamanioMargenTemplateDoublePorcent(context);
        int tamanio_margen = Utils.getTamanioMargenTemplatePorcent(context);
        int tamanio_margenmin = Utils.getTamanioMargenTemplatePorcentMin(context);

        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "GENERIC_SURVEY_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);


        String text_give_opinion = "", text_value_from_to = "";
        String font = "";
        // Before sending, the header asks for an opinion and explains the star scale; after
        // sending, it thanks the user and confirms that the data was saved, in a different font.
        if (!yaEnviada) {
            text_give_opinion = Funciones_Utilidades.Obtener_String_Key(context, "GIVE_OPINION_NOW");
            text_value_from_to = Funciones_Utilidades.Obtener_String_Key(context, "VALUE_FROM_TO_STARS");
            font = "GENERIC_SURVEY_VALUE_STARS_FONT";

        } else {
            text_give_opinion = Funciones_Utilidades.Obtener_String_Key(context, "THANKS_FOR_HELPING_IMPROVE");
            text_value_from_to = Funciones_Utilidades.Obtener_String_Key(context, "DATA_SAVED_SUCCESSFULLY");
            font = "GENERIC_SURVEY_DATA_SAVED_SUCCESSFULLY_FONT";
        }


        ArrayList<String> arr_imagesStr = new ArrayList<>();
        ArrayList<Integer> arr_imagesID = new ArrayList<>();

        // Title and images come from the first source present: item, then module, then the alert
        // name. For example, with no item and no module, name "Spa" and photo "123" give the title
        // "Spa", the image string "123" and the id 123.
        String titulo = "";
        if (claseItem != null) {
            titulo = claseItem.getName();
            arr_imagesID = claseItem.getimages();
            arr_imagesStr = claseItem.getimagesString();

        } else if (modulo_Generico != null) {
            titulo = modulo_Generico.gettitulo();
            arr_imagesID = modulo_Generico.getimages();
            arr_imagesStr = modulo_Generico.getimagesString();
        } else if (Utils.checkStr(name_survey_alert)) {
            titulo = name_survey_alert;
            if (Utils.checkStr(photo_survey_alert)) {
                arr_imagesStr.add(photo_survey_alert);
                // The alert photo must be a numeric string. Otherwise parseInt throws, and
                // onPostExecute's catch stops the screen before the button is added.
                arr_imagesID.add(Integer.parseInt(photo_survey_alert));
            }
        }


        // A first image id of 0 or -1, or no ids at all, shows the default image instead of
        // loading by id.
        if (arr_imagesID != null && arr_imagesID.size() > 0) {
            if (arr_imagesID.get(0) == 0 || arr_imagesID.get(0) == -1) {
                UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 3, "");
            } else {
                ImageView_Principal_Destacada.setImageById(context, String.valueOf(arr_imagesID.get(0)), Utils.getTamanoMedianoImage(context), Utils.getWidthDevice(context), ImageView_Principal_Destacada.getHeight(), 0, true, 6, 2, 0, 6, 0);
            }
        } else {
            UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 3, "");
        }


        Funciones_Utilidades.Pon_Atributos_texto_Full(text_give_opinion , context, "GENERIC_SURVEY_GIVE_OPINION_FONT" , TextView_Item1, 4 , Gravity.CENTER , 0, 0, 0, tamanio_margenmin);
        Funciones_Utilidades.Pon_Atributos_texto_Full(titulo , context, "GENERIC_SURVEY_ITEM_NAME_FONT" , TextView_Item2, 4 , Gravity.CENTER , 0, 0, 0, 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(text_value_from_to , context, font , TextView_Item3, 4 , Gravity.CENTER , 0, tamanio_margen, 0, tamanio_margenmin);

        // An empty title shows the app logo in the nav bar instead of text.
        if (titulo.length() > 0) {
            Gestion_Nav_Bar.ChangeTextNavBar(titulo);
        } else {
            Gestion_Nav_Bar.LoadLogoApp();
        }
        // The list is copied into a final variable so that the click listener can capture it.
        final ArrayList<String> arr_imagesStrFinal = arr_imagesStr;
        ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens screen 62 on the first image, passing the whole image list as JSON. The
                // same number is used as view id and tag.
                TreeMap<String, String> miMap = new TreeMap<>();
                miMap.put("position", String.valueOf(0));
                miMap.put("json", Funciones_Utilidades.GetJSONtoArrayList(arr_imagesStrFinal));
                miMap.put("bbdd", String.valueOf(0));

                Navegacion miNavegacion = new Navegacion(62, 0, miMap);
                Almacen_Navegacion.Aniadir_Elemento(miNavegacion);
                ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));
            }
        });

        Funciones_Utilidades.Obtener_Image_Template_Plus(context, ImageView_Icono_Catalogo, 8, "GENERIC_SURVEY_ICON_IMAGE", Utils.getTamanioImageDownload(1, context), ImageView_Icono_Catalogo.getWidth(), ImageView_Icono_Catalogo.getHeight(), 0, 0, 1);

        // Star rows are plain views rather than radio buttons, so the RadioGroup only serves as a
        // vertical container for the rows and the comment label.
        RadioGroup radioGroup = new RadioGroup(context);
        RelativeLayout.LayoutParams parametros_radioGroup = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        radioGroup.setLayoutParams(parametros_radioGroup);
        Layout_Inferior.addView(radioGroup);


        // Recounted on every fill. For example, questions of type 4 with max 5, type 4 with max 3
        // and type 1 give one row and a count of 1, which llamadaSurvey then requires as the
        // number of answers.
        numPreguntasConFila = 0;
        if (arrayEventQuestions != null && arrayEventQuestions.size() > 0) {
            radioGroup.removeAllViews();
            for (int i = 0; i < arrayEventQuestions.size(); i++) {
                EventSurveyQuestion ejemplo = arrayEventQuestions.get(i);
                switch (ejemplo.getQuestionType()) {
                    // star rating questions with at least five stars
                    case 4:
                        if (ejemplo.getMaxValue() > 4) {
                            // The row's star click handlers write into arrayRespuestas under this
                            // question's id.
                            View fila = Obtener_FilaSR1(context, i, radioGroup, ejemplo);
                            radioGroup.addView(fila);
                            numPreguntasConFila++;
                        }
                        break;
                }
            }

        }

        // The comment field is 90% of the screen width with 5% margins on each side, so it is
        // centered: on a 1080 px wide screen that is 972 px plus 54 px on each side.
        int tamanio_marco_texto_libre = (int) (Utils.getWidthDevice(context) * 0.90);
        int margenizq_textolibre = (int) (Utils.getWidthDevice(context) * 0.05);
        // A label above the comment field, added to the radio group after the star rows so that it
        // follows the last question.
        TextView textview_ejemplo = new TextView(context);
        textview_ejemplo.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.WRAP_CONTENT));
        radioGroup.addView(textview_ejemplo);

        // After sending, the label reads COMMENT, aligned left; before sending, it invites a
        // comment and is centered.
        if(yaEnviada) {
            String text_comment = Funciones_Utilidades.Obtener_String_Key(context, "COMMENT");
            Funciones_Utilidades.Pon_Atributos_texto_Full(text_comment , context, "GENERIC_SURVEY_LEAVE_COMMENT_FONT" , textview_ejemplo, 4 , Gravity.LEFT | Gravity.CENTER_VERTICAL , Utils.getTamanioMargenTemplateDoublePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), 0, 0);
        }else {
            String text_comment = Funciones_Utilidades.Obtener_String_Key(context, "WANT_LEAVE_COMMENT");
            Funciones_Utilidades.Pon_Atributos_texto_Full(text_comment , context, "GENERIC_SURVEY_LEAVE_COMMENT_FONT" , textview_ejemplo, 4 , Gravity.CENTER_HORIZONTAL , 0, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context));

        }

        TextView_edittextolibre = new EditText(context);
        int margin_editext = Utils.getTamanioMargenTemplatePorcent(context);

        String value_comment = "";
        if (yaEnviada) {
            // The saved comment is looked up with the same id rule as the saved answers: the
            // associated id when present, the item id otherwise.
            if (itemIdAssociated != -1) {
                value_comment = FuncionesUserSync.getCommentSurveysServiceById(context, null, String.valueOf(itemType), String.valueOf(itemIdAssociated), String.valueOf(id_survey));
            } else {
                value_comment = FuncionesUserSync.getCommentSurveysServiceById(context, null, String.valueOf(itemType), String.valueOf(id_item), String.valueOf(id_survey));
            }

            // When the saved comment is blank, the label is cleared so that no heading sits above
            // an empty field.
            if(!Utils.checkStrTrim(value_comment)) textview_ejemplo.setText("");

        }


        // Read-only mode: transparent background, height wrapping the text, not focusable or
        // clickable, and no key listener, so the saved comment cannot be edited.
        if (yaEnviada){
            TextView_edittextolibre.setBackgroundResource(R.drawable.transparente);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(tamanio_marco_texto_libre, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(margenizq_textolibre, 0, margenizq_textolibre, 0);
            TextView_edittextolibre.setGravity(Gravity.CENTER);
            TextView_edittextolibre.setLayoutParams(layoutParams1);

            Funciones_Utilidades.Pon_Atributos_texto_Full(value_comment , context, "GENERIC_SURVEY_COMMENTS_TEXTFIELD_FONT" , TextView_edittextolibre, 5 , Gravity.LEFT | Gravity.TOP , margin_editext, margin_editext, margin_editext, margin_editext);
            TextView_edittextolibre.setFocusable(false);
            TextView_edittextolibre.setClickable(false);
            TextView_edittextolibre.setKeyListener(null);

        }else {
            // Editable mode: a box 20% of the screen tall, with a bordered white bitmap background
            // drawn at exactly the field's width and height.
            int altura_marco_texto_libre = (int) (Utils.getHeightDevice(context) * 0.20);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(tamanio_marco_texto_libre, altura_marco_texto_libre);
            layoutParams1.setMargins(margenizq_textolibre, 0, margenizq_textolibre, 0);
            TextView_edittextolibre.setGravity(Gravity.CENTER);
            TextView_edittextolibre.setLayoutParams(layoutParams1);
            TextView_edittextolibre.setMinHeight(altura_marco_texto_libre);

            Funciones_Utilidades.Pon_Atributos_texto_Full(value_comment , context, "GENERIC_SURVEY_COMMENTS_TEXTFIELD_FONT" , TextView_edittextolibre, 5 , Gravity.LEFT | Gravity.TOP , margin_editext, margin_editext, margin_editext, margin_editext);


            // The border is 0.3% of the width but never under 2 px. For example, 480 px gives
            // 1.44, truncated to 1 and raised to 2, while 1080 px gives 3.
            int ancho_borde = (int) (Utils.getWidthDevice(context) * 0.003);
            if (ancho_borde < 2) {
                ancho_borde = 2;
            }
            Bitmap bitmap_frame = UtilsDraw.CreateBackgroundBorder(tamanio_marco_texto_libre, altura_marco_texto_libre, (int) (Utils.getWidthDevice(context) * 0.01), Color.WHITE, ancho_borde, Color.LTGRAY);
            BitmapDrawable bitmap_frame_drawable = new BitmapDrawable(context.getResources(), bitmap_frame);


            // setBackgroundDrawable is used before API 16, where setBackground does not exist.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                TextView_edittextolibre.setBackgroundDrawable(bitmap_frame_drawable);
            } else {
                TextView_edittextolibre.setBackground(bitmap_frame_drawable);
            }
        }


        // The field is added to Layout_Fondo, so it sits below rl_bottom rather than inside the
        // radio group.
        Layout_Fondo.addView(TextView_edittextolibre);

        // An empty frame 5% of the screen tall keeps the comment field from ending flush against
        // the fixed button panel.
        int tamanio_entre_campo_boton=(int) (Utils.getHeightDevice(context) * 0.05);
        FrameLayout fondo_sendbutton=new FrameLayout(context);
        RelativeLayout.LayoutParams parametros_fondo_button= new RelativeLayout.LayoutParams(tamanio_marco_texto_libre, tamanio_entre_campo_boton);
        fondo_sendbutton.setLayoutParams(parametros_fondo_button);
        Layout_Fondo.addView(fondo_sendbutton);


        Gestion_Nav_Bar.loadNavBarHomeButton();

    }


    /**
     * Builds one question row: a dotted line, the question text and five star cells. Each star
     * gets a generated view id, and the click handlers later find the stars through those ids, not
     * through references. Returns null if any step throws.
     */
    public static View Obtener_FilaSR1(Context context, int contador, RadioGroup radioGroup, EventSurveyQuestion ejemplo) {
        String textquestion = ejemplo.getQuestionText();
        int idquestion = ejemplo.getid();
        try {
            LinearLayout fila_final = new LinearLayout(context);
            LinearLayout.LayoutParams parametros_linear = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            TemplateType.getTamanioFilasAction_Button(context);


            fila_final.setOrientation(LinearLayout.VERTICAL);
            fila_final.setLayoutParams(parametros_linear);
            fila_final.setGravity(Gravity.CENTER_HORIZONTAL);



            Utils.getTamanioMargenTemplate(context);
            int tamanio_linea = (int) (Utils.getWidthDevice(context) * 0.90);
            // Each row is at least 15% of the screen tall, even for a short question.
            fila_final.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.15));
            LinearLayout lineaPrincipal = new LinearLayout(context);
            lineaPrincipal.setLayoutParams(new LinearLayout.LayoutParams(tamanio_linea, 2));
            lineaPrincipal.setBackgroundResource(R.drawable.linea_puntos);

            fila_final.addView(lineaPrincipal);


            TextView enunciado = new TextView(context);
            enunciado.setLayoutParams(new LinearLayout.LayoutParams(tamanio_linea, LinearLayout.LayoutParams.WRAP_CONTENT));


            fila_final.addView(enunciado);


            // The star strip is 80% of the width and 7% of the height. Each cell is a square of
            // the strip's height, and each star is 60% of that: on a 1080×2000 screen the strip is
            // 864×140, the cells 140 and the stars 84, so five cells take 700 px.
            int ancho_star_row = (int) (Utils.getWidthDevice(context) * 0.80);
            int alto_star_row = (int) (Utils.getHeightDevice(context) * 0.07);


            String title = "" + textquestion;

            Funciones_Utilidades.Pon_Atributos_texto_Full(title , context, "GENERIC_SURVEY_QUESTION_TEXT_FONT" , enunciado, 4 , Gravity.CENTER_HORIZONTAL , 0, Utils.getTamanioMargenTemplatePorcent(context), 0, 0);


            LinearLayout linear2 = new LinearLayout(context);
            linear2.setLayoutParams(new LinearLayout.LayoutParams(ancho_star_row, alto_star_row));
            linear2.setGravity(Gravity.CENTER);
            linear2.setOrientation(LinearLayout.HORIZONTAL);
            fila_final.addView(linear2);


            ArrayList<Integer> position_id = new ArrayList<>();
            // After sending, the stored rating selects the first stars: a stored value of 3 marks
            // stars 0, 1 and 2. This relies on arr_myanswers being set, which holds whenever
            // yaEnviada is true, since the task sets that flag only for a non-empty answer list.
            int valor_estrella = -1;
            if (yaEnviada) {
                Object dato_estrella = get_recuerda_dato(0, ejemplo);
                if (dato_estrella != null) {
                    valor_estrella = (int) dato_estrella;
                }
            }

            // All ids are generated before any cell is built, so every cell's listener captures
            // the complete list of five.
            for (int i = 0; i < numStars; i++) {
                position_id.add(Utils.getNumberId());
            }

            int anchoaltostar = (int) (alto_star_row * 0.60);


            for (int i = 0; i < numStars; i++) {
                LinearLayout linear3 = new LinearLayout(context);
                linear3.setGravity(Gravity.CENTER);
                linear3.setLayoutParams(new LinearLayout.LayoutParams(alto_star_row, alto_star_row));


                CacheImageView star = new CacheImageView(context);
                star.setId(position_id.get(i));
                star.setLayoutParams(new LinearLayout.LayoutParams(anchoaltostar, anchoaltostar));

                String property = "GENERIC_SURVEY_STAR_UNSELECTED_IMAGE";
                if (valor_estrella != -1 && valor_estrella > i) {
                    property = "GENERIC_SURVEY_STAR_SELECTED_IMAGE";
                }


                Funciones_Utilidades.Obtener_Image_Template_Plus(context, star, 8, property, Utils.getTamanioImageDownload(1, context), anchoaltostar, anchoaltostar, 0, 0, 1);

                linear3.addView(star);
                linear2.addView(linear3);
                // The zero-based position stored as tag is what the click handler reads back.
                linear3.setTag(i);

                final int idquestion_final = idquestion;
                final ArrayList<Integer> arrayListFinal = position_id;
                // Handlers are attached only before sending. The check inside the handler also
                // ignores taps if yaEnviada becomes true while the row is still shown.
                if (!yaEnviada) {
                    linear3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!yaEnviada) {
                                pintaPosicionesStars(Integer.parseInt(v.getTag().toString()), arrayListFinal, anchoaltostar, idquestion_final);
                            }
                        }
                    });
                }
            }


            return fila_final;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Marks stars 0 to posicion as selected and the rest as unselected, then records posicion + 1
     * as the answer. Tapping the third star (tag 2) selects three stars and stores 3. The stars
     * are found through MenuManager.getMe(), so the row must be attached to that activity's view
     * tree.
     */
    public static void pintaPosicionesStars(int posicion, ArrayList<Integer> array, int ancho, int idquestion) {

        // This local count shadows the numStars field with the same value of 5.
        int numStars = 5;
        for (int i = 0; i < numStars; i++) {
            int valor = array.get(i);
            CacheImageView star = MenuManager.getMe().findViewById(valor);
            boolean a_true = false;
            if (posicion >= i) a_true = true;


            if (a_true) {
                Funciones_Utilidades.Obtener_Image_Template_Plus(context, star, 8, "GENERIC_SURVEY_STAR_SELECTED_IMAGE", Utils.getTamanioImageDownload(1, context), ancho, ancho, 0, 0, 1);

            } else {
                Funciones_Utilidades.Obtener_Image_Template_Plus(context, star, 8, "GENERIC_SURVEY_STAR_UNSELECTED_IMAGE", Utils.getTamanioImageDownload(1, context), ancho, ancho, 0, 0, 1);

            }

        }


        mete_reemplaza_respuesta(posicion + 1, idquestion);
    }



    /**
     * Keeps at most one answer per question. It finds the index of the last entry with the same
     * question id, rebuilds the array without that entry and appends the new one. For example,
     * [{7,2},{9,4}] with question 7 set to 5 becomes [{9,4},{7,5}]. llamadaSurvey's count check
     * depends on this.
     */
    public static void mete_reemplaza_respuesta(Object response, int idquestion) {

        JSONObject crear_objeto_array = new JSONObject();
        try {

            crear_objeto_array.put("question", idquestion);
            crear_objeto_array.put("response", response);
            int id_modificable = -1;
            for (int i = 0; i < arrayRespuestas.length(); i++) {
                // Each stored element is reparsed from its string form to read its question id.
                JSONObject seccion_titulo = new JSONObject(arrayRespuestas.get(i).toString());
                if (seccion_titulo.getInt("question") == idquestion) {
                    id_modificable = i;
                }
            }
            if (id_modificable != -1) {
                JSONArray arr_nuevo = new JSONArray();
                for (int i = 0; i < arrayRespuestas.length(); i++) {
                    if (i != id_modificable) {
                        arr_nuevo.put(arrayRespuestas.get(i));
                    }
                }
                // The rebuilt array replaces the static reference, so callers holding the old
                // array do not see the removal.
                arrayRespuestas = arr_nuevo;
            }
            arrayRespuestas.put(crear_objeto_array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.debugSR1_Basic("SURVEY", "res: " + arrayRespuestas.toString());
    }

    /**
     * Returns the live static array itself, not a copy, so anything the caller changes affects the
     * answers that will be sent.
     */
    public static JSONArray cogeDatosQuestions() {
        if (arrayRespuestas != null)
            Logger.debugSR1_Basic("EVENT", "DATOS " + arrayRespuestas.toString());
        return arrayRespuestas;
    }

    /**
     * Finds the first saved answer whose question id matches the question and converts it with
     * cogeAnswer. If there is no match, cogeAnswer receives null and returns null. The first
     * parameter is passed on as cogeAnswer's typedato. arr_myanswers must not be null here.
     */
    public static Object get_recuerda_dato(int typequestion, EventSurveyQuestion ejemplo) {

        int id_q = ejemplo.getid();
        EventSurveyAnswer cogemosrespuesta = null;
        for (int i = 0; i < arr_myanswers.size(); i++) {
            EventSurveyAnswer respuestahija = arr_myanswers.get(i);
            if (respuestahija.getQuestion() == id_q) {
                cogemosrespuesta = respuestahija;
                break;
            }
        }
        Object valor = cogeAnswer(typequestion, ejemplo, cogemosrespuesta);

        if (valor != null) {
            Logger.debugSR1_Basic("SPEAKER", "valorcogido " + valor);
            return valor;
        } else {
            return null;
        }
    }

    /**
     * Converts a saved response, expected to be a Jackson JsonNode, by question type. Type 1 gives
     * an int for typedato 0 or 1 and a boolean for 2; type 5 gives text; types 2 and 4 give an
     * int; type 3 gives a JSONArray, empty unless the node is an array. A missing answer, another
     * type or any exception, such as a failed cast, gives null.
     */
    public static Object cogeAnswer(int typedato, EventSurveyQuestion ejemplo, EventSurveyAnswer cogemosrespuesta) {
        try {
            int typequestion = ejemplo.getQuestionType();
            switch (typequestion) {
                case 1:
                    if (cogemosrespuesta == null) return null;
                    if (typedato == 0) {
                        // Jackson's intValue returns 0 for a non-numeric node, which the star row
                        // treats as no stars selected.
                        return ((JsonNode) cogemosrespuesta.getResponse()).intValue();
                    } else if (typedato == 1) {
                        return ((JsonNode) cogemosrespuesta.getResponse()).intValue();
                    } else if (typedato == 2) {
                        return ((JsonNode) cogemosrespuesta.getResponse()).booleanValue();
                    }
                    return null;
                case 5:
                    if (cogemosrespuesta == null) return null;
                    return ((JsonNode) cogemosrespuesta.getResponse()).textValue();

                case 2:
                    if (cogemosrespuesta == null) return null;
                    return ((JsonNode) cogemosrespuesta.getResponse()).intValue();

                case 3:
                    if (cogemosrespuesta == null) return null;
                    JSONArray valor = new JSONArray();
                    Logger.debugSR1_Basic("SPEAKER", "VALOR: " + cogemosrespuesta.getResponse());
                    if (((JsonNode) cogemosrespuesta.getResponse()).isArray()) {
                        valor = new JSONArray(((JsonNode) cogemosrespuesta.getResponse()).toString());
                    }
                    return valor;
                case 4:
                    if (cogemosrespuesta == null) return null;
                    return ((JsonNode) cogemosrespuesta.getResponse()).intValue();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    /**
     * Builds only an empty full-size LinearLayout whose do-nothing click listener makes it take
     * touches on its area.
     */
    public static View Cargar_Template_Parques(ViewGroup container) {
        Context context = container.getContext();


        LinearLayout rl = new LinearLayout(context);
        rl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        final View.OnClickListener onclick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        rl.setOnClickListener(onclick);

        return rl;
    }


    public static void Cargar_Info_Template_Parques() {


    }

    /**
     * Runs the database lookups off the UI thread. Its results are handed over only through the
     * static fields and the survey field, which onPostExecute and the later builders read.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(Integer... param) {
            // Every exception is swallowed. false is returned only when the survey is not found,
            // and onPostExecute then leaves the screen; otherwise it decides from the null checks.
            try {

                // The module lookup uses the module and item ids, param[0] and param[1].
                modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(param[0], param[1], context, null, null);
                // The item lookup runs only when a service id was passed, with the arguments in
                // the order module, service, item.
                if (param[2] != -1) {
                    claseItem = Funciones_Utilidades.Obtener_Item_Item(String.valueOf(param[0]), String.valueOf(param[2]), String.valueOf(param[1]), context);
                }


                // The survey is looked up even when id_survey is -1; onPostExecute goes back in
                // that case anyway.
                survey = Funciones_Utilidades.getSurveyById(context, id_survey);
                if (survey == null) {
                    return false;
                }
                arrayEventQuestions = FuncionesUserSync.getEventSurveyQuestions(context, survey.getQuestions());
                if (arrayEventQuestions != null && arrayEventQuestions.size() > 0) {
                    Logger.debugSR1_Basic("SURVEY", "questions " + arrayEventQuestions.size());
                }
                // Recomputed on every load, so a survey becomes "sent" only when this load finds
                // saved answers.
                yaEnviada = false;

                if (survey != null) {
                    Logger.debugSR1_Basic("SPEAKER", "answers mira");
                    if (itemIdAssociated != -1) {
                        // Saved answers are keyed by item type, item or associated id, and survey
                        // id.
                        arr_myanswers = FuncionesUserSync.getAnswersSurveysServiceById(context, null, String.valueOf(itemType), String.valueOf(itemIdAssociated), id_survey);
                    } else {
                        arr_myanswers = FuncionesUserSync.getAnswersSurveysServiceById(context, null, String.valueOf(itemType), String.valueOf(id_item), id_survey);
                    }

                    isSurveyResponsesEnabled = survey.isResponsesEnabled();
                }



                if (arr_myanswers != null && arr_myanswers.size() > 0) {
                    yaEnviada = true;
                }

                // Builds the analytics screen name from the module name, the item title and " -
                // Survey": module "Spa" and item "Massage" give "Spa - Massage - Survey". A blank
                // module name turns into "", so only a null item part falls back to the alert
                // name.
                String name_module = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);

                String item_parte = "";
                name_module = (Utils.checkStr(name_module)) ? name_module + " - " : "";

                if (claseItem != null) {
                    try {
                        item_parte = claseItem.getNameAnalytics();
                    } catch (Exception ex) {
                        // If the item's analytics name throws, the module's analytics title is
                        // used instead.
                        item_parte = modulo_Generico.getTitulo_analytics();
                    }
                } else {
                    item_parte = (modulo_Generico != null) ? modulo_Generico.getTitulo_analytics() : null;
                }

                if (name_module != null && item_parte != null) {
                    AnalyticsUtils.setScreenAnalytics(name_module + item_parte + " - Survey", context, true);
                } else if (name_survey_alert != null) {
                    AnalyticsUtils.setScreenAnalytics(name_survey_alert + " - Survey", context, true);
                }


            } catch (Exception ex) {
            }


            return true;
        }


        @Override
        protected void onPostExecute(Boolean result) {

            // Only templates 4 and 7 are filled; for any other template the screen stays as built.
            switch (id_Template) {
                case 7:
                case 4:
                    try {
                        if (modulo_Generico != null) {
                            Logger.debugSR1_Basic("SURVEY", "modulo_Generico no es null");
                        }
                        if (claseItem != null) {
                            Logger.debugSR1_Basic("SURVEY", "claseItem no es null");
                        }

                        // Leaves the screen when there is no survey id, when the survey was not
                        // found, or when no module, item or associated id was loaded.
                        if ((modulo_Generico == null && claseItem == null && itemIdAssociated == -1)||id_survey==-1||!result) {
                            Logger.debugSR1_Basic("SURVEY", "back en 1 " + itemIdAssociated + " " + id_survey);
                            Almacen_Navegacion.Back_Navegation_View();
                            return;
                        } else {



                            // The data must be filled before the button is added. Both use the
                            // same yaEnviada value, so the texts and the button position match.
                            Cargar_Info_Template_SR1();
                            // 23 = send button, 22 = already sent
                            int position = 23;
                            if (yaEnviada) {
                                position = 22;
                            }
                            // The returned button goes into the fixed bottom panel, outside the
                            // scroll area.
                            View buttonSendSR1 = View_ActionButton.CargarBotonesAccionesSurveys(context, modulo_Generico, position);
                            Layout_Inferior_Botones.addView(buttonSendSR1);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
            }
        }
    }




    /**
     * Checks run in this order: answer count, comment, date, responses enabled, then sending. For
     * example, with two star rows and only one rated, the length is 1 instead of 2, so the user
     * sees the MUST_FILL_ALL_VALUES toast and nothing is sent.
     */
    public static void llamadaSurvey() {
        JSONArray respuestas = cogeDatosQuestions();
        // The count check works only because mete_reemplaza_respuesta keeps one entry per
        // question. A question that got no star row can never be answered, so only the questions
        // with a row are counted.
        if (respuestas == null || arrayEventQuestions == null || (respuestas.length() != numPreguntasConFila)) {
            FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "MUST_FILL_ALL_VALUES"));
            return;
        }

        String extra = "";
        try {
            // A blank or whitespace-only comment is sent as an empty string.
            extra = TextView_edittextolibre.getText().toString();
            if (!Utils.checkStrTrim(extra)) {
                extra = "";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }



        Logger.debugSR1_Basic("SURVEY", "itemtype " + itemType);

        String date = "";
        String hour = "";
        if (!afterBookingSurvey) {
            date = UtilsDates.getStrDateActual();
            hour = UtilsDates.getHourMinutesActual();
        }


        // The enabled check comes after the count check, so an incomplete survey always shows the
        // fill-all message first.
        if (!isSurveyResponsesEnabled) {
            FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "RESPONSES_NOT_ENABLED_FOR_THIS_SURVEY"));
            return;
        }

        if (respuestas != null) {
            // The loading alert stays up until onResponse dismisses it, on a connection error or
            // on a reply to request type 68.
            AlertWaiting.showAlertLoading("LOADING", false);
            WebServices web = new WebServices(context, net, String.valueOf(MenuManager.establishment.getid_Establishment()), 0);
            // Sends the associated id as the item when one was passed, mirroring the answer
            // lookups.
            if (itemIdAssociated != -1) {
                web.sendSurveyService(id_survey, respuestas, extra, date, hour, itemIdAssociated, itemType, -1);
            } else {
                web.sendSurveyService(id_survey, respuestas, extra, date, hour, id_item, itemType, -1);
            }

        } else {
            FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"));
        }
    }

    /**
     * Requests the user data changed since the last sync time. The reply arrives in onResponse
     * with a request type other than 68 and is handled by the background thread there.
     */
    public static void refrescoUser() {
        int establishment_id = MenuManager.establishment.getid_Establishment();
        long lastUpdate = FuncionesUserSync.getLastUpdate(MenuManager.user_sync_data, MenuManager.getMe());
        Logger.debugSR1_Full("EVENT", "lastupdate para llamar a userdata :" + lastUpdate, "");


        UtilsLoginAndUpdate.llamadaGetUserSync(MenuManager.getMe(), net, establishment_id, MenuManager.user_info, String.valueOf(lastUpdate), false);

    }


    @Override
    public void onResponse(int i, String result, int requestType) {
        int id_complex = MenuManager.establishment.getid_Establishment();
        Logger.debugSR1_Full("EVENT", "onresponse sendsurvey " + requestType + " :" + result, "");
        // drop a trailing "null" appended to the response body
        if (result.length() > 4) {
            // For example, a body ending in "}null" loses its last four characters, so only the
            // JSON part is parsed.
            String sub = result.substring(result.length() - 4, result.length());
            if (sub.equals("null")) {
                result = result.substring(0, result.length() - 4);
            }
        }
        if (i != 0) {
            AlertWaiting.dismissAlertLoading();
            FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"));
            return;
        }
        // response to the survey submission
        if (requestType == 68) {
            // On failure, the error code from the reply is used as a string key, so the user sees
            // the localized message for that code.
            boolean success = UtilsLoginAndUpdate.getSuccess(result);
            if (!success) {
                AlertWaiting.dismissAlertLoading();
                String error_sr1 = UtilsLoginAndUpdate.getError(result);
                String text = Funciones_Utilidades.Obtener_String_Key(context, error_sr1);
                FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), text);

                return;
            }
            AlertWaiting.dismissAlertLoading();

            // After a successful submission, the confirmation is shown. When offline, the screen
            // goes back; otherwise the user sync runs, and its reply relaunches the survey.
            alertaOK();
            if(Funciones_aux.NoHayConexion(context)) {
                try {
                    Almacen_Navegacion.Back_Navegation_View();
                }catch (Exception ex){}
            }else {
                refrescoUser();
            }
            return;
        }

        // response to the user sync refresh
        final String content = result;
        // The sync reply is processed on a new thread, so the calls below run off the UI thread.
        new Thread() {
            public void run() {
                try {
                    boolean isEventScheduleOn = UtilsLoginAndUpdate.respuestaUserSync(context,content, id_complex,1,false,false);

                    if (TemplateType.esMenuLateral()) {

                        Clase_Gestion_Menu_Lateral.setUpdateUserSyncMenuLateral(isEventScheduleOn);
                        UtilsRefresco.refrescoMeetmeOnResponse(content,context,true);
                        UtilsRefresco.refrescaTextosSchedule(true,content);
                        UtilsRefresco.refrescaTextosRequests(true);

                    }


                    try {
                        // Removes the sync entry from the list of pending background updates. The
                        // side menu is refreshed only once that list is empty, and only in
                        // side-menu mode.
                        Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
                        if (Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size() == 0) {
                            if(TemplateType.esMenuLateral())    Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                    try {
                        // The current navigation entry is removed before relaunching, so the
                        // refreshed survey replaces this one instead of stacking on top of it.
                        Almacen_Navegacion.Eliminar_Ultimo_Elemento();
                    }catch (Exception ex){}
                    // The relaunch matches how the survey was opened: in alert form with the name,
                    // photo and associated id, or otherwise with the module and item. The reloaded
                    // survey then finds the saved answers and shows itself as sent.
                    if (itemIdAssociated != -1) {
                        Logger.debugSR1_Basic("SURVEY", "relanza survey: " + id_survey + " : " + itemType + " : " + name_survey_alert + " : " + photo_survey_alert + " : " + itemIdAssociated);
                        try {
                            FuncionesGenericModule.lanzaSurvey(null, null, id_survey, itemType, true, name_survey_alert, photo_survey_alert, itemIdAssociated);
                        } catch (Exception ex) {
                        }
                    } else {
                        try {
                            FuncionesGenericModule.lanzaSurvey(modulo_Generico, claseItem, id_survey, itemType, false, null, null, -1);
                        } catch (Exception ex) {
                        }
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }.start();
    }


    /**
     * Shows a one-button OK dialog of the TIPO_POUP_SURVEY_OK type with the complex name as title;
     * any failure in building or showing it is swallowed.
     */
    public void alertaOK() {
        try {
            AlertSR1 alertSR1 = new AlertSR1();

            TreeMap<String, String> miMap = new TreeMap<>();
            miMap.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));

            String title = Utils.getNameComplex();
            String description = Funciones_Utilidades.Obtener_String_Key(context, "SURVEY_ANSWERS_SENT_OK");

            alertSR1.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_SURVEY_OK, title, description, 0, 0, miMap);

            alertSR1.show(MenuManager.getMeFragmentManager(), "alert_dialog");
        } catch (Exception ex) {

        }
    }
}
