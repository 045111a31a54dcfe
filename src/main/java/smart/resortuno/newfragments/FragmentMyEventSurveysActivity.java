/*
 * Shows the surveys of one event activity as a scrollable list of numbered rows, and opens the
 * survey the user picks. onCreateView builds the layout for template 4 or 7, reads idevent and
 * idactivity from the last navigation entry and starts CargandoInfoSegundoPlano, which loads the
 * surveys from the user sync data off the UI thread. Its onPostExecute calls
 * Cargar_Info_Template_SR1, which either asks for the detail of a lone survey at once or fills the
 * RadioGroup with one row per survey. A tapped row sets the static idSurvey and requests the
 * survey detail. onResponse then opens the survey or shows a toast, and 100 ms later
 * SaveSurveyInfo writes the responsesEnabled flag back into the user sync data. The survey list,
 * context, RadioGroup, template id and chosen survey id are static fields, so the static row
 * builders and click listeners can read them, and each onCreateView resets them.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.events.FuncionesEventsParseo;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.loading.Loading;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventActivity;
import smart.resortuno.moduloUserSync.EventSurvey;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class FragmentMyEventSurveysActivity extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface {

    static Event event;
    static EventActivity eventactivity;
    /**
     * All three ids start at -1, which marks them as not yet read. onCreateView resets them on
     * every call before it reads the navigation parameters.
     */
    int id_event = -1, idactivity = -1, id_speaker_seleccionado = -1;
    static NetworkInterface net;
    /**
     * The id of the survey whose detail was last requested. Both the single-survey path and a row
     * click set it, and onResponse and saveSurveyInfo read it, so the most recent request decides
     * which survey is opened and saved.
     */
    private static int idSurvey = -1;
    LinearLayout Layout_Fondo;
    ScrollView ScrollView_General;
    /**
     * It holds the surveys of the current activity. onCreateView replaces it with an empty list,
     * and CargandoInfoSegundoPlano replaces that with the activity's surveys, so the list stays
     * empty if that load fails.
     */
    private static ArrayList<EventSurvey> arr_surveys;
    static Context context;
    static View view;

    static RadioGroup Radio_Group;
    /**
     * The ViewPager id comes from Utils.getNumberId in onCreateView and is kept so onDestroy can
     * look the ViewPager up again. id_Template selects the layout and row builder in every switch
     * below.
     */
    static int Identificador_View_ViewPager_Speakers, id_Template;

    //Metodo que se llama cuando se destruye esta vista, que me sirve para liberar toda la memoria, espacio, etc.
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The ViewPager is looked up through the activity by the stored id. If it is missing,
            // the cast or call throws and the empty catch skips this cleanup step.
            ViewPager viewpager = (ViewPager) MenuManager.getMe().findViewById(Identificador_View_ViewPager_Speakers);
            viewpager.destroyDrawingCache();
            viewpager.removeAllViews();
        } catch (Exception e) {
        }
        try {
            // Drawables are released from the static root view before the field is nulled, because
            // the recursive helpers need the view tree to walk.
            FuncionesMemory.nullViewDrawablesRecursive(FragmentMyEventSurveysActivity.view);
            FuncionesMemory.unbindDrawables(FragmentMyEventSurveysActivity.view);
            Layout_Fondo = null;
            FragmentMyEventSurveysActivity.view = null;
            System.gc();
        } catch (Exception e) {
        }
    }

    // E: inflater, contenedor_1, estado_anterior    S: View con la vista principal
    // R: Esta clase recibe por parámetros un LayoutInflater, un ViewGroup y un Bundle.
    //    Este es el método principal, que se llama la primera vez que se carga esta vista
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup contenedor, Bundle estado_anterior) {
        super.onSaveInstanceState(estado_anterior);
        try {
            ScrollView_General = null;
            id_event = -1;
            idactivity = -1;
            id_speaker_seleccionado = -1;
            net = this;
            // A new id is taken on each creation, so onDestroy targets the view id of this
            // instance.
            Identificador_View_ViewPager_Speakers = Utils.getNumberId();
            id_Template = TemplateType.getTemplateEstablishment();
            arr_surveys = new ArrayList<>();
            // CargarTemplate returns the static view, so with a template other than 4 or 7 the
            // method returns whatever view that field already held.
            view = CargarTemplate(contenedor, id_Template);
            context = contenedor.getContext();// Asigno el contexto
        } catch (Exception e) {
        }
        try {
            // The navigation store's last entry carries the parameters of this screen; with no
            // entry nothing is loaded and the empty layout is shown.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion ultima_navegacion_creada = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // Integer.valueOf throws NumberFormatException when a parameter is absent or not
                // numeric. The catch then prints the trace, and the background load never starts.
                id_event = Integer.valueOf(ultima_navegacion_creada.Obtener_Parametro("idevent"));
                idactivity = Integer.valueOf(ultima_navegacion_creada.Obtener_Parametro("idactivity"));
                // The load runs after the ids are set, because doInBackground reads id_event and
                // idactivity.
                new CargandoInfoSegundoPlano().execute();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
        // Devuelvo la vista
        return view;
    }

    @Override
    public void backTabButtonAction() {
        try {
            // Back navigation is delegated to the shared navigation store; any failure is ignored.
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception e) {
        }
    }

    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void optionTabButtonAction(String string, int type) {

    }

    // E: Recibe por parámetros el contenedor   S: El objeto View
    // R: Carga el template
    public View CargarTemplate(ViewGroup contenedor, int id_Template) {
        // Templates 4 and 7 get the same nav bar setup and the same SR1 layout. Template 5 and any
        // other value leave the static view unchanged.
        switch (id_Template) {
            case 4:
                try {
                    Gestion_Nav_Bar.HideALLOnlyLeft();
                    Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
                    Gestion_Nav_Bar.ChangeTextNavBar("");
                    // The back tab is wired before the layout is built. backTabButtonAction then
                    // handles the back action.
                    NavegacionMenuManager.setBackTabNuevoManager();
                    view = Cargar_Template_SR1(contenedor);
                } catch (Exception e) {
                }
                break;
            case 5:
                break;
            case 7:
                try {
                    Gestion_Nav_Bar.HideALLOnlyLeft();
                    Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
                    Gestion_Nav_Bar.ChangeTextNavBar("");
                    NavegacionMenuManager.setBackTabNuevoManager();
                    view = Cargar_Template_SR1(contenedor);
                } catch (Exception e) {
                }
                break;
        }
        return view;
    }

    // E: contenedor    S: ScrollView_General con el modelo de template sr1
    // R: Este método se encarga de cargar el ScrollView_General con el template de SR1
    public View Cargar_Template_SR1(ViewGroup contenedor) {
        // Recojo el contexto
        Context context = contenedor.getContext();
        // Creo un linear layout
        LinearLayout Layout_General = new LinearLayout(context);
        // The outer layout fills its parent. The empty click listener makes it consume taps, so
        // they are handled here.
        Layout_General.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Layout_General.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        // Obtengo el tamaño del alto
        Utils.getHeightDevice(context);
        // Creo un linear layout para el fondo
        Layout_Fondo = new LinearLayout(context);
        // Doy el tamaño al linear layout
        LinearLayout.LayoutParams layoutParams_auxiliar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Pongo que en el layout estarán los views de forma vertical
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(layoutParams_auxiliar);
        // Pongo el tamaño mínimo del layout
        Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.90));
        // Creo un ScrollView
        ScrollView_General = new ScrollView(context);
        // Doy al view que he creado (el ScrollView), el tamaño que tiene que tener
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ScrollView_General.setLayoutParams(layoutParams);
        // Quito la barra de scroll de la dercha
        ScrollView_General.setVerticalScrollBarEnabled(false);
        // Meto el ScrollView dentro del layout de fondo
        Layout_Fondo.addView(ScrollView_General);
        // Creo el RadioGroup
        Radio_Group = new RadioGroup(context);
        // Doy el tamaño al RadioGroup
        RelativeLayout.LayoutParams layoutParams_performer = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Radio_Group.setLayoutParams(layoutParams_performer);
        // The RadioGroup is the only child of the ScrollView, because a ScrollView takes a single
        // child; Actualizar_Radio_Group later adds the survey rows to it.
        ScrollView_General.addView(Radio_Group);
        // Ahora meto el layout de fondo dentro del general
        Layout_General.addView(Layout_Fondo);
        // The nesting is Layout_General, then Layout_Fondo, then ScrollView_General, then
        // Radio_Group. The background image is later drawn on Layout_Fondo.
        return Layout_General;
    }

    // E: -    S: -
    // R: Este es el método que se lanza cuando se carga el ScrollView_General del Template SR1.
    // Si solo hay una encuesta, se pide directamente su detalle
    public void Cargar_Info_Template_SR1() {
        // With exactly one survey, no list is drawn and its detail is requested at once. The
        // method then returns after the request and skips the background, title and rows.
        if (arr_surveys != null && arr_surveys.size() == 1) {
            EventSurvey surveyForDetail = arr_surveys.get(0);
            int id_congress = surveyForDetail.getcongress();
            idSurvey = surveyForDetail.getid();
            // NoHayConexion returning false is the case in which the request is sent; otherwise a
            // NO_CONNECTION toast is shown and navigation goes back, after which execution still
            // continues to the drawing steps below.
            if (!Funciones_aux.NoHayConexion(context)) {
                updateSurveyInfo(idactivity, id_congress, idSurvey);
                return;
            } else {
                FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                Almacen_Navegacion.Back_Navegation_View();
            }
        }
        // The background image for the list screen is loaded into Layout_Fondo at the full device
        // width and height.
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2,
                "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1, context),
                Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
        try {
            Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(context, "SURVEYS"),
                    "NAVBAR_TEXT_MY_CONGRESSES_FONT");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rows are drawn last, after arr_surveys has been filled by the background load that calls
        // this method.
        Actualizar_Radio_Group();// Actualizo el RadioGroup
    }

    public void llamadaAsk(int evento, int id_actividad, String texto_pregunta, int id_speaker) {
        try {


            // The establishment id is sent as a string to WebServices. net, which onCreateView
            // sets to this fragment, is passed as the response listener.
            int id_complex = MenuManager.establishment.getid_Establishment();
            WebServices webServices = new WebServices(context,
                    net, String.valueOf(id_complex), 0);
            webServices.askSpeakerEvent(evento, id_actividad, texto_pregunta, id_speaker);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // E: ancho, alto, margen_ancho, margen_alto,    S: Layout con la imagen de separación
    // R: Método que devuelve una separación entre views
    public static View getLineSeparation(int ancho, int alto, int margen_ancho, int margen_alto, String id_key_string_imagen) {
        // Creo el linearlayout que servirá de separador
        LinearLayout Layout_Separador = new LinearLayout(MenuManager.getMe());
        // ancho and alto set the fixed size, and each margin pair is applied on both sides. For
        // example, 300, 2, 10 and 5 give a 300×2 px separator with 10 px left and right margins
        // and 5 px top and bottom.
        LinearLayout.LayoutParams parametrosLayout = new LinearLayout.LayoutParams(ancho, alto);
        parametrosLayout.setMargins(margen_ancho, margen_alto, margen_ancho, margen_alto);
        Layout_Separador.setGravity(Gravity.CENTER);
        Layout_Separador.setOrientation(LinearLayout.VERTICAL);
        Layout_Separador.setLayoutParams(parametrosLayout);
        // Context comes from MenuManager.getMe(), so this static helper works without a fragment
        // instance.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Separador, 2,
                id_key_string_imagen, Utils.getTamanioImageDownload(3, MenuManager.getMe()),
                ancho, alto, 0, 0);
        // Devuelvo el separador
        return Layout_Separador;
    }

    @Override
    public void onResponse(final int code, final String result, final int id_socket) {
        Logger.debugSR1_Full("EVENT", "onresponse askspeaker " + id_socket + " :" + result, "");
        String result1 = result; // Copia modificable del resultado
        // Quitar los últimos caracteres del String si fuesen 'null' para poder parsearlo a JSON
        if (result1.length() > 4 && result1.substring(result1.length() - 4, result1.length()).equals("null")) {
            result1 = result1.substring(0, result1.length() - 4);
        }
        int id_complex = MenuManager.establishment.getid_Establishment();
        // Code 0 takes the success branch, and every other code takes the default branch. Within
        // each branch, id_socket selects which request is being answered.
        switch (code) {
            default:
                switch (id_socket) {
                    case 96:
                        // On a failed survey detail request the loading dialog opened by
                        // updateSurveyInfo is closed. With a single survey, navigation also goes
                        // back, because that screen drew no list.
                        Loading.progressDialogClose();
                        FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"));
                        if (arr_surveys != null && arr_surveys.size() == 1) {
                            Almacen_Navegacion.Back_Navegation_View();
                        }
                        break;
                    case 67:
                        break;
                }
                break;
            case 0:
                switch (id_socket) {
                    case 67:
                        // This branch only toasts the result of getSuccess. On success it also
                        // navigates back, and any failure of that navigation is ignored.
                        boolean response_bool = UtilsLoginAndUpdate.getSuccess(result1);
                        if (response_bool == false) {
                            FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"));
                        } else {
                            FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "USER_QUESTION_SUBMITTED_SUCCESSFULLY"));
                            try {
                                Almacen_Navegacion.Back_Navegation_View();
                            } catch (Exception e) {
                            }
                        }
                        break;
                    case 96:
                        Logger.debugSR1_Full("TIME", "END Call Survey: " + System.currentTimeMillis(), "");
                        // This branch handles the survey detail requested by updateSurveyInfo; the
                        // time log pairs with the "Init Call Survey" log there.
                        boolean success = UtilsLoginAndUpdate.getSuccess(result1);
                        if (success == false) {
                            FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"));
                        } else {
                            Logger.debugSR1_Full("EVENT_SURVEY_DETAIL", result1, "");
                            // lastSurvey is true only when the activity has exactly one survey. It
                            // is passed to openSurvey and decides whether a disabled survey sends
                            // the user back from the undrawn single-survey screen.
                            boolean lastSurvey = arr_surveys != null && arr_surveys.size() == 1;
                            // The flag is final so the delayed Runnable below can capture it and
                            // save the same value that decided whether the survey opens.
                            final boolean nodeResponsesEnabled = FuncionesEventsParseo.isBooleanFieldEnabled(result1, "responsesEnabled");
                            boolean responsesEnabled = nodeResponsesEnabled;
                            if (responsesEnabled) {
                                FuncionesEvents.openSurvey("activitysurveyquestions", idactivity, id_event, idSurvey, 0, lastSurvey);
                            } else {
                                FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "RESPONSES_NOT_ENABLED_FOR_THIS_SURVEY"));
                                if (lastSurvey == true) {
                                    Almacen_Navegacion.Back_Navegation_View();
                                }
                            }
                            // new Handler() binds to the looper of the calling thread. The save
                            // task starts about 100 ms after the response is handled, whether or
                            // not the survey was opened.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // tipo_socket 1 is handed through to respuestaUserSync
                                    // unchanged.
                                    SaveSurveyInfo saveSurveyInfo = new SaveSurveyInfo(nodeResponsesEnabled, id_complex, 1);
                                    saveSurveyInfo.execute();
                                }
                            }, 100);
                        }
                        // The loading dialog is closed after both the failed and the successful
                        // parse.
                        Loading.progressDialogClose();
                        break;
                }
                break;
        }
    }

    // E: -    S: -
    // R: Método que rellena el RadioGroup con una fila por cada encuesta
    public static void Actualizar_Radio_Group() {
        try {
            // Existing rows are cleared first, so repeated calls replace the list instead of
            // adding to it.
            Radio_Group.removeAllViews();
            if (arr_surveys != null && arr_surveys.size() > 0) {
                int CantidadFilas = arr_surveys.size();
                for (int i = 0; i < CantidadFilas; i++) {
                    // Rows are added for templates 4 and 7, which load the same layout.
                    switch (id_Template) {
                        case 4:
                            Radio_Group.addView(
                                    Obtener_FilaSR1(context, i, 0)
                            );
                            break;
                        case 5:
                            break;
                        case 7:
                            Radio_Group.addView(
                                    Obtener_FilaSR1(context, i, 0)
                            );
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while building rows is logged and leaves the rows added so far in place.
            Logger.debugSR1_Full("INBOX", "el error en Actualizar_Radio_Group es: " + e.toString());
        }
    }

    private static void updateSurveyInfo(int idActivity, int idEvent, int idSurvey) {

        // The progress dialog opened here is closed by onResponse when the survey detail answer
        // arrives.
        Loading.progressDialogShow(context);
        Logger.debugSR1_Full("TIME", "Init Call Survey: " + System.currentTimeMillis(), "");
        // The event, activity and survey ids go with the establishment id, and net is the listener
        // whose onResponse receives the answer.
        FuncionesEvents.callGetEventSurvey(MenuManager.getMe(), net, MenuManager.establishment.getid_Establishment(), idEvent, idActivity, idSurvey);
    }

    public void saveSurveyInfo(boolean nodeResponsesEnabled, int id_complex, int tipoSocket) {
        // Locking on the fragment means that two saves started close together run one after the
        // other on the shared user sync data.
        synchronized (this) {
            Logger.debugSR1_Full("TIME", "Init saving Survey " + idSurvey +": " + System.currentTimeMillis(), "");
            // Actualizo la info del usuario
            String Datos_Login_Actualizados = FuncionesEventsParseo.updateSurveyActivityResponses(MenuManager.user_sync_data, Integer.toString(id_event),
                    Integer.toString(idactivity), Integer.toString(idSurvey), nodeResponsesEnabled);

            // The updated user sync text is passed on with the socket type given by the caller;
            // the two false flags are passed as they stand.
            UtilsLoginAndUpdate.respuestaUserSync(context, Datos_Login_Actualizados, id_complex, tipoSocket, false, false);
            Logger.debugSR1_Full("TIME", "END saving Survey: " + idSurvey + System.currentTimeMillis(), "");
        }
    }
    /**
     * Carries the flag, establishment id and socket type into a background thread, so
     * saveSurveyInfo does not run on the UI thread.
     */
    private class SaveSurveyInfo extends AsyncTask<Void, Void, Void> {
        boolean nodeResponsesEnabled;
        int id_complex, tipo_socket;
        public SaveSurveyInfo(boolean responsesEnabled, int id_complex, int tipo_socket) {
            this.nodeResponsesEnabled = responsesEnabled;
            this.id_complex = id_complex;
            this.tipo_socket = tipo_socket;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on the worker thread and reads the current static idSurvey and the instance ids
            // at that moment.
            saveSurveyInfo(nodeResponsesEnabled, id_complex, tipo_socket);
            return null;
        }

        protected void onPostExecute() {
        }
    }

    // E: contexto, posición en la lista, tipo    S: Fila con la información de la encuesta correspondiente
    // R: Método que construye la fila de una encuesta para mostrarla en pantalla
    public static View Obtener_FilaSR1(final Context context, final int Posicion, final int tipo) {
        try {
            // Obtengo el alto de las filas de los listados
            int FilasListados = TemplateType.getTamanioFilasListados(context);
            // Creo un linearlayout que será la fila en sí (un objeto View), ya que dentro puede haber cualquier cosa
            LinearLayout Layout_fila = new LinearLayout(context);
            // Each row is a vertical wrapper around one horizontal cell, so the cell's margins
            // space the rows apart.
            LinearLayout.LayoutParams parametros_linearlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Layout_fila.setOrientation(LinearLayout.VERTICAL);
            Layout_fila.setLayoutParams(parametros_linearlayout);
            Layout_fila.setGravity(Gravity.CENTER);
            // Obtengo el tamaño del margen del template
            int margen_template = Utils.getTamanioMargenTemplate(context);
            // Ancho de la celda
            int tamanio_ancho = (int) (Utils.getWidthDevice(context) * 0.94);
            // EMPIEZO A CONSTRUIR LA FILA
            // Creo un LinearLayout
            LinearLayout Celda = new LinearLayout(context);
            // Doy el tamaño al linear layout
            LinearLayout.LayoutParams parametros_linearlayout_Celda = new LinearLayout.LayoutParams(tamanio_ancho, FilasListados - Utils.getTamanioSeparador(context));
            Celda.setOrientation(LinearLayout.HORIZONTAL);
            // Aplico el margen de la plantilla
            parametros_linearlayout_Celda.setMargins(margen_template, margen_template, margen_template, margen_template);
            Celda.setLayoutParams(parametros_linearlayout_Celda);
            // Añado la celda dentro del layout
            Layout_fila.addView(Celda);
            Celda.setGravity(Gravity.CENTER_VERTICAL);

            // Posicion must be a valid index into arr_surveys; an out-of-range index throws, and
            // the catch returns null.
            EventSurvey survey = arr_surveys.get(Posicion);
            survey.isResponsesEnabled();
            // The ids are copied into final locals, so each row's listener keeps the ids of its
            // own survey.
            final int idactivity = survey.getactivity();
            final int idevent = survey.getcongress();
            final int idsurvey = survey.getid();
            Celda.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The static idSurvey is set before the request, so onResponse and the
                        // later save act on the tapped survey.
                        idSurvey = idsurvey;
                        boolean conexion_exists = Funciones_aux.NoHayConexion(context);
                        if (conexion_exists == false) {
                            updateSurveyInfo(idactivity, idevent, idsurvey);
                        } else {
                            FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Meto la imagen dentro del layout con los parámetros anteriormente definidos
            Funciones_Utilidades.Obtener_Image_Template(context, Celda, 2, "SURVEY_CELL_BACKGROUND_IMAGE",
                    Utils.getTamanioImageDownload(1, context), Celda.getWidth(), Celda.getHeight(), 0, 0);
            int tamano_margen_doble_template = Utils.getTamanioMargenDoubleTemplate(context);
            // The text width is the device width minus the double template margin and the row
            // height, which leaves room for the circle. For example, 1080 - (40 + 120) gives 920
            // px.
            int anchoTexto = Utils.getWidthDevice(context) - (tamano_margen_doble_template + FilasListados); // px
            // Meto el círculo
            Celda.addView(FuncionesEvents.obtenerCirculoNumSurveys(context, FilasListados, String.valueOf(Posicion + 1), 0, true));
            // Creo un TextView
            TextView TextView_Nombre_Empleado = new TextView(context);
            // Aplico los parámetros del texto
            TextView_Nombre_Empleado.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Indico que se quede en una línea como máximo
            TextView_Nombre_Empleado.setSingleLine();
            // Le digo que cuando el texto no quepa, se ponga el puntitos
            TextView_Nombre_Empleado.setEllipsize(TextUtils.TruncateAt.END);
            // Meto el nombre de la encuesta
            Funciones_Utilidades.Pon_Atributos_texto_Full("" + survey.getName(), context, "SURVEY_ANSWER_TEXT_FONT", TextView_Nombre_Empleado, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
            // Creo un nuevo LinearLayout que guardará el TextView
            LinearLayout Layout_nombre_y_foto = new LinearLayout(context);
            // Doy el tamaño del layout que lo contendrá
            LinearLayout.LayoutParams parametros_linearlayout_nombre_y_foto = new LinearLayout.LayoutParams(anchoTexto, LinearLayout.LayoutParams.MATCH_PARENT);
            Layout_nombre_y_foto.setOrientation(LinearLayout.VERTICAL);
            Layout_nombre_y_foto.setGravity(Gravity.CENTER_VERTICAL);
            Layout_nombre_y_foto.setLayoutParams(parametros_linearlayout_nombre_y_foto);
            Layout_nombre_y_foto.addView(TextView_Nombre_Empleado);
            Celda.addView(Layout_nombre_y_foto);
            // The wrapper is returned, not the cell, so the margins set on the cell stay part of
            // the row.
            return Layout_fila;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                // Event, activity and surveys are looked up in the in-memory user sync data by id.
                // Any failure, such as a missing event, is swallowed, and arr_surveys keeps the
                // empty list.
                event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(id_event));
                eventactivity = event.getActivityById(idactivity);
                Logger.debugSR1_Basic("SPEAKER", "NAMEACTIV " + eventactivity.getname());
                arr_surveys = eventactivity.getSurveys();

            } catch (Exception e) {
            }
            // true is returned even when the lookup failed, and onPostExecute does not check it.
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            // Only templates 4 and 7 go on to draw the screen; template 5 and other values leave
            // the layout empty.
            switch (id_Template) {
                case 4:
                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            public void run() {
                                // Runs the single-survey check or draws the list, now that
                                // arr_surveys holds this activity's surveys.
                                Cargar_Info_Template_SR1();
                            }
                        });
                    } catch (Exception E) {
                    }
                    break;
                case 5:
                    break;
                case 7:
                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            public void run() {
                                Cargar_Info_Template_SR1();
                            }
                        });
                    } catch (Exception E) {
                    }
                    break;
            }
        }
    }
}
