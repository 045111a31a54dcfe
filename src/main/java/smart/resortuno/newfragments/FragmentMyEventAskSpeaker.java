/*
 * Builds a screen where the user picks one speaker of an event activity and sends that speaker a
 * written question. onCreateView builds an empty scrolling layout through CargarTemplate, reads
 * "idevent" and "idactivity" from the last navigation entry, and starts CargandoInfoSegundoPlano.
 * That task keeps only the event speakers who belong to the activity, then calls
 * Cargar_Info_Template_SR1 to add the title, speaker gallery, text box and send button. Swiping
 * the gallery calls marcaSpeaker. The send button calls llamadaAsk, whose reply comes back to
 * onResponse through the static net callback; many fields are static, so every instance shares
 * them.
 */
package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventActivity;
import smart.resortuno.moduloUserSync.EventSpeaker;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class FragmentMyEventAskSpeaker extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface {
    /**
     * Static root view, shared by every instance; onDestroy releases it and onDestroyView clears
     * it.
     */
    static View view;
    /**
     * Static callback that llamadaAsk passes to WebServices, so replies reach onResponse of the
     * instance that last ran onCreateView.
     */
    static NetworkInterface net;
    LinearLayout Layout_Fondo;
    RelativeLayout rel_Fondo, rel_FondoArriba;
    ScrollView ScrollView_General;


    int id_Template = 0;
    int id_event = -1;
    int idactivity = -1;
    /**
     * -1 means no speaker is chosen; the send handler refuses to submit while it holds -1.
     */
    int id_speaker_seleccionado = -1;

    private TextView TextView_boton;

    static EventActivity eventactivity;
    private ArrayList<EventSpeaker> arr_speakers;

    /**
     * Gallery sizes and the ViewPager id, recomputed in each onCreateView; Pintar_Gallery and
     * onDestroy read the id to find the pager.
     */
    static int margen_vista_slider, altura_slider, altura_vista_slider, anchura_slider_view, Identificador_View_ViewPager_Speakers;
    static ArrayList<EventActivity> arr_activities;
    static ArrayList<String> arrspeakersactivity;
    static Bitmap Bitmap_Mask;

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Finds the pager by the generated id on the MenuManager activity; if it was never
            // added, the exception is swallowed and cleanup goes on below.
            ViewPager viewPager = MenuManager.getMe().findViewById(Identificador_View_ViewPager_Speakers);
            viewPager.destroyDrawingCache();
            viewPager.removeAllViews();
        } catch (Exception ignored) {
        }

        try {
            // Releases the drawables of the whole view tree before the static references are
            // dropped, so the shared static fields do not keep bitmaps alive.
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);

            Layout_Fondo = null;
            rel_Fondo = null;
            view = null;
            System.gc();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only when net still points at this instance, so destroying an older instance does
        // not wipe the view or callback that a newer one has already set.
        if (net == this) {
            view = null;
            net = null;
        }
    }

    /**
     * Static context, set from the container in onCreateView and used by almost every method,
     * including the background task.
     */
    static Context context;
    static Event event;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        try {
            // Resets the per-screen state so the send button stays blocked until marcaSpeaker
            // picks a speaker.
            ScrollView_General = null;
            id_event = -1;
            idactivity = -1;
            id_speaker_seleccionado = -1;
            net = this;
            // Slider height is 1.4 times a card width of 40% of the screen width: for 1080 px this
            // is 1080*0.4*1.4 = 604 after truncation, with a margin of 432*0.1 = 43 and a card
            // width of 432.
            altura_vista_slider = (int) (Utils.getWidthDevice(context) * 0.4 * 1.4);
            margen_vista_slider = (int) (Utils.getWidthDevice(context) * 0.4 * 0.1);
            altura_slider = (int) (Utils.getHeightDevice(context) * 0.2);
            anchura_slider_view = (int) (Utils.getWidthDevice(context) * 0.4);
            // A fresh numeric id that Pintar_Gallery gives to the ViewPager it builds and later
            // uses to look it up again.
            Identificador_View_ViewPager_Speakers = Utils.getNumberId();
            id_Template = TemplateType.getTemplateEstablishment();
            arrspeakersactivity = new ArrayList<>();
            arr_speakers = new ArrayList<>();
            view = CargarTemplate(container, id_Template);
            context = container.getContext();
        } catch (Exception ignored) {
        }


        try {
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // Integer.valueOf throws when a parameter is missing or not numeric; the catch
                // below then skips the load task, and the screen keeps only the empty layout.
                id_event = Integer.valueOf(navegacion.Obtener_Parametro("idevent"));
                idactivity = Integer.valueOf(navegacion.Obtener_Parametro("idactivity"));
                // Runs after the view exists, because the task fills rel_Fondo and Layout_Fondo
                // that CargarTemplate created.
                new CargandoInfoSegundoPlano().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void backTabButtonAction() {
        try {
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void nextTabButtonAction() {
    }

    @Override
    public void optionTabButtonAction(String value, int viewpager) {
    }

    /**
     * Only template ids 4 and 7 build a layout, both the same way; any other id returns whatever
     * the static view already holds.
     */
    public View CargarTemplate(ViewGroup container, int id_Template) {
        switch (id_Template) {
            case 4:
                try {
                    // Sets the nav bar to show only its left control with an empty title, and sets
                    // the back action, before the layout is built.
                    Gestion_Nav_Bar.HideALLOnlyLeft();
                    Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
                    Gestion_Nav_Bar.ChangeTextNavBar("");
                    NavegacionMenuManager.setBackTabNuevoManager();
                    view = Cargar_Template_SR1(container);
                } catch (Exception ignored) {
                }
                break;
            case 7:
                try {
                    Gestion_Nav_Bar.HideALLOnlyLeft();
                    Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
                    Gestion_Nav_Bar.ChangeTextNavBar("");
                    NavegacionMenuManager.setBackTabNuevoManager();
                    view = Cargar_Template_SR1(container);
                } catch (Exception ignored) {
                }
                break;
            default:break;
        }
        return view;
    }

    /**
     * Builds the view tree container -> ScrollView -> rel_Fondo (90% of screen height), which
     * holds the header rel_FondoArriba (30%) and the vertical column Layout_Fondo.
     * Cargar_Info_Template_SR1 later adds all content into that column.
     */
    public View Cargar_Template_SR1(ViewGroup container) {
        Context mContext = container.getContext();

        LinearLayout myContainer = new LinearLayout(mContext);
        myContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // An empty click listener makes the container clickable, so taps on empty space are
        // consumed here and do not reach the views behind it.
        myContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Do nothing
            }
        });

        int alturaFragment = (int) (Utils.getHeightDevice(mContext) * 0.90);

        ScrollView_General = new ScrollView(mContext);
        FrameLayout.LayoutParams ScrollView_General_Layout = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ScrollView_General.setLayoutParams(ScrollView_General_Layout);
        ScrollView_General.setVerticalScrollBarEnabled(false);
        myContainer.addView(ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);

        //Fondo Principal
        rel_Fondo = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams RelFondo = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alturaFragment);
        rel_Fondo.setLayoutParams(RelFondo);
        ScrollView_General.addView(rel_Fondo);

        rel_FondoArriba = new RelativeLayout(mContext);
        int alturaFondoArriba = (int) (Utils.getHeightDevice(mContext) * 0.3);
        RelativeLayout.LayoutParams RelFondoArriba = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alturaFondoArriba);
        rel_FondoArriba.setLayoutParams(RelFondoArriba);
        rel_Fondo.addView(rel_FondoArriba);

        //Establecer fondo Pero Dejando Margenes Alrededor sin Color Principal
        Layout_Fondo = new LinearLayout(mContext);
        LinearLayout.LayoutParams parametros_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setGravity(Gravity.CENTER_HORIZONTAL);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(parametros_Layout_Fondo);
        // Added after the header with no layout rules, so in the RelativeLayout it starts at the
        // top left and is drawn on top of the header.
        rel_Fondo.addView(Layout_Fondo);

        RelativeLayout FondoSpeaker = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams FondoSpeaker_Layout = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        FondoSpeaker.setLayoutParams(FondoSpeaker_Layout);
        Layout_Fondo.addView(FondoSpeaker);

        return myContainer;
    }
    /**
     * Needs Cargar_Template_SR1 to have run first, since it writes into rel_Fondo, rel_FondoArriba
     * and Layout_Fondo. It appends in order: title, speaker gallery, spacer, question box, spacer,
     * send button. Sizes are fractions of the screen; on 1080x1920 the width is 864, the spacer
     * 96, the box 384 and the button 192.
     */
    public void Cargar_Info_Template_SR1() {
        ///////////////////FONDO RELATIVE LAYOUT PRINCIPAL ///////////////
        Funciones_Utilidades.Obtener_Image_Template(context, rel_Fondo, 1, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

        // Get Logo
        try {
            Gestion_Nav_Bar.LoadLogoApp();
        } catch (Exception e) {
            e.printStackTrace();
        }

        int altura_top_image = (int) (Utils.getHeightDevice(context) * 0.3);
        int alturaBotonSend = (int)(Utils.getHeightDevice(context) * 0.10);
        int alturaLine = (int) (Utils.getHeightDevice(context) * 0.05);
        int anchura = (int) (Utils.getWidthDevice(context) * 0.8);
        int AlturaEdit = (int)(Utils.getHeightDevice(context) * 0.20);

        ///////////////////FONDO RELATIVE LAYOUT SUPERIOR ///////////////
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), rel_FondoArriba, 1, "SURVEY_HEADER_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1,  MenuManager.getMe()), Utils.getWidthDevice(context), altura_top_image, 0, 0, 3);

        ///////////////////MARGEN SEPARACION ICONOS Y TEXTO //////////////
        int margen_texto_dialog = Utils.getTamanioMargenTemplatePorcent(context);

        //RELATIVE LAYOUT DONDE VA EL SPEAKER Y EDIT TEXT Y BOTON SEND
            // Add Question Title
            int alturafondoPreguntaTitle = (int) (Utils.getHeightDevice(context) * 0.2);
            int alturafondoGallery = (int) (Utils.getHeightDevice(context) * 0.2);
            TextView TextView_Question_Title = new TextView(context);
            RelativeLayout.LayoutParams paramstextQuestionTitle = new RelativeLayout.LayoutParams(anchura, alturafondoPreguntaTitle);
            TextView_Question_Title.setGravity(Gravity.CENTER);
            TextView_Question_Title.setLayoutParams(paramstextQuestionTitle);
            Layout_Fondo.addView(TextView_Question_Title);
            String TextConPreguntaPlaceHolder = Funciones_Utilidades.Obtener_String_Key(context, "WRITE_YOUR_QUESTION_AND_PRESS_SUBMIT_BUTTON");
            Funciones_Utilidades.Pon_Atributos_texto_Full(TextConPreguntaPlaceHolder, context, "SURVEY_ASK_TITLE_FONT", TextView_Question_Title, 4, Gravity.CENTER, margen_texto_dialog, margen_texto_dialog, margen_texto_dialog, margen_texto_dialog);
            TextView_Question_Title.setMaxLines(3);
            TextView_Question_Title.setEllipsize(TextUtils.TruncateAt.END);

            //Agregamos gallery de speakers
            LinearLayout containerForSpeakerGallery = new LinearLayout(context);
            containerForSpeakerGallery.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), alturafondoGallery));
            Layout_Fondo.addView(containerForSpeakerGallery);
            // Builds the gallery from arr_speakers in the background, so this call needs the
            // filtering in CargandoInfoSegundoPlano to be finished first.
            new Pintar_Gallery(containerForSpeakerGallery).execute(arr_speakers);

            //Agregamos LINEA
            FrameLayout Line_Separation_before_Search_Text = new FrameLayout(context);
            RelativeLayout.LayoutParams Line_Separation_Layout_Param_Search_Text = new RelativeLayout.LayoutParams(anchura, alturaLine);
            Line_Separation_before_Search_Text.setLayoutParams(Line_Separation_Layout_Param_Search_Text);
            Layout_Fondo.addView(Line_Separation_before_Search_Text);

            //Agregamos Edit Text
            final EditText TextView_edit = new EditText(context);
            LinearLayout.LayoutParams paramstextAskSpeaker = new LinearLayout.LayoutParams(anchura, AlturaEdit);
            TextView_edit.setGravity(Gravity.CENTER);
            TextView_edit.setLayoutParams(paramstextAskSpeaker);
            Funciones_Utilidades.Pon_Atributos_texto_Full(  "", context, "SURVEY_WRITE_TEXT_FONT", TextView_edit, 5, Gravity.LEFT | Gravity.TOP, margen_texto_dialog, margen_texto_dialog, margen_texto_dialog, margen_texto_dialog);
            TextView_edit.setBackgroundResource(R.drawable.fondo_edittext);
            Layout_Fondo.addView(TextView_edit);

            FrameLayout Line_Separation_before_Search_Text_2 = new FrameLayout(context);
            RelativeLayout.LayoutParams Line_Separation_Layout_Param_Search_Text_2 = new RelativeLayout.LayoutParams(anchura, alturaLine);
            Line_Separation_before_Search_Text_2.setLayoutParams(Line_Separation_Layout_Param_Search_Text_2);
            Layout_Fondo.addView(Line_Separation_before_Search_Text_2);

            //Agregamos BOTON SEND
            TextView_boton = new TextView(context);
            RelativeLayout.LayoutParams paramstextBoton = new RelativeLayout.LayoutParams(anchura, alturaBotonSend);
            TextView_boton.setLayoutParams(paramstextBoton);
            Layout_Fondo.addView(TextView_boton);
            String TextConVolverPlaceHolder = Funciones_Utilidades.Obtener_String_Key(context, "SEND");
            Funciones_Utilidades.Pon_Atributos_texto_Full(  TextConVolverPlaceHolder, context, "SURVEY_QUESTION_SUBMIT_BUTTON_FONT", TextView_boton, 4, Gravity.CENTER, margen_texto_dialog, margen_texto_dialog, margen_texto_dialog, margen_texto_dialog);
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), TextView_boton, 4, "SURVEY_QUESTION_SUBMIT_BUTTON_IMAGE", Utils.getTamanioImageDownload(1,  MenuManager.getMe()), anchura, alturaBotonSend, 0, 0, 3);

        //force event speaker to 0 (first)
        id_speaker_seleccionado = -1;
        marcaSpeaker(0);
        //Listeners
        TextView_boton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String question = TextView_edit.getText().toString();

                // Checks in order: question text, then speaker chosen, then connectivity. Each
                // failure shows its own toast, and only when all three pass is a request sent.
                if(Utils.checkStrNoEspacios(question)){
                    if(id_speaker_seleccionado != -1){
                        if (!Funciones_aux.NoHayConexion(context)) {
                            llamadaAsk(id_event,idactivity, question,id_speaker_seleccionado);
                        }
                        else{
                            FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                        }
                    }else{
                        FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_SELECT_SPEAKER"));
                    }
                }else{
                    FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
                }
            }
        });
    }
    /**
     * Disables the button so no second submit can start while a request is pending. onResponse
     * enables it again, and so does the catch below if building or starting the request throws.
     */
    public void llamadaAsk(int id_event, int idactivity, String question, int id_speaker) {
        try {
            TextView_boton.setEnabled(false);
            // The static net is passed as the listener, so the reply goes to onResponse of the
            // current instance; the establishment id comes from MenuManager.
            WebServices objserv = new WebServices(context, net, String.valueOf(MenuManager.establishment.getid_Establishment()), 0);
            objserv.askSpeakerEvent(id_event, idactivity, question, id_speaker);
        } catch (Exception e) {
            e.printStackTrace();
            TextView_boton.setEnabled(true);
        }
    }

    /**
     * Builds a spacer line of the given size with equal margins on each axis and a background
     * image loaded by key; it uses the MenuManager activity as its context.
     */
    public static View getLineSeparation(int ancho, int alto, int margen_horizontal, int margen_vertical, String Margin_IMAGE_KEY){
        LinearLayout Line_Separation = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams Line_Separation_Layout_Param = new LinearLayout.LayoutParams(ancho, alto);
        Line_Separation_Layout_Param.setMargins(margen_horizontal, margen_vertical, margen_horizontal, margen_vertical);
        Line_Separation.setGravity(Gravity.CENTER);
        Line_Separation.setOrientation(LinearLayout.VERTICAL);
        Line_Separation.setLayoutParams(Line_Separation_Layout_Param);
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Line_Separation,2,Margin_IMAGE_KEY,Utils.getTamanioImageDownload(3,MenuManager.getMe()), ancho, alto,0,0);
        return Line_Separation;
    }

    @Override
    public void onResponse(int status, String response, int id_request_) {
        Logger.debugSR1_Full("EVENT", "onresponse askspeaker " + id_request_ + " :" + response, "");
        /* Check if the last four characters are equal to null*/
        if (response.length() > 4 && response.substring(response.length() - 4, response.length()).equals("null")) {
            response = response.substring(0, response.length() - 4);
        }

        // On status 0 only request id 67 is handled; any other status enables the button again and
        // shows a connection error.
        if (status == 0) {
            if (id_request_ == 67) {
                TextView_boton.setEnabled(true);
                // On success the screen shows a confirmation and goes back one navigation step; on
                // failure the user stays here with the text still in the box and can retry.
                boolean exito = UtilsLoginAndUpdate.getSuccess(response);
                if(!exito){
                    FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"));
                }else{
                    FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "USER_QUESTION_SUBMITTED_SUCCESSFULLY"));
                    try {
                        Almacen_Navegacion.Back_Navegation_View();
                    }catch (Exception e){}
                }
            }
        } else {
            TextView_boton.setEnabled(true);
            FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"));
        }
    }

    ///////////////////PINTAR SPEAKER//////////
    private class Pintar_Gallery extends AsyncTask<ArrayList<EventSpeaker>, Void, View> {

        LinearLayout contenedorspeakers;

        public Pintar_Gallery(LinearLayout _Contenedor) {
            contenedorspeakers = _Contenedor;
        }

        @Override
        protected View doInBackground(final ArrayList<EventSpeaker>... params) {
            // Passes Identificador_View_ViewPager_Speakers so the pager inside the returned view
            // gets the id that onPostExecute and onDestroy search for.
            View Contenedor_final = UtilsElementInterfaces.ViewGallerySpeakers(Bitmap_Mask, MenuManager.getMe(), Utils.getWidthDevice(MenuManager.getMe()), altura_slider, params[0], margen_vista_slider, Identificador_View_ViewPager_Speakers);
            return Contenedor_final;
        }

        @Override
        protected void onPreExecute() { }

        @Override
        protected void onPostExecute(final View result) {
            //Pintamos el contenedor que emula la gallery
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    contenedorspeakers.addView(result);

                    try {
                        // The lookup works only once the view above is attached to the activity;
                        // if the pager is not found, the exception is swallowed and swiping will
                        // not change the selected speaker.
                        ViewPager viewPagerReal = (ViewPager) MenuManager.getMe().findViewById(Identificador_View_ViewPager_Speakers);
                        viewPagerReal.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                Logger.debugSR1_Basic("SPEAKER", "posicion " + position);
                                try {
                                    // The gallery's tag is parsed as JSON before marcaSpeaker is
                                    // called, so a missing or malformed tag throws first and
                                    // leaves the previous selection in place.
                                    JSONObject element_expositor = new JSONObject(result.getTag().toString());
                                    marcaSpeaker(position);
                                    // Passes the new page position and the parsed tag so
                                    // UtilsElementInterfaces can redraw the background that marks
                                    // the selected speaker.
                                    UtilsElementInterfaces.repinta_fondo_speaker_seleccionado(position, element_expositor);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Loads the event and activity in the background and fills arr_speakers with the event
     * speakers whose id is listed in the activity. It then builds the content for template 4 or 7.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                // Any failure here or below, such as an unknown event or activity, is swallowed by
                // the outer catch; the task still returns true and the screen is built with
                // whatever speakers were collected.
                event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(id_event));

                eventactivity = event.getActivityById(idactivity);

                Logger.debugSR1_Basic("SPEAKER", "NAMEACTIV " + eventactivity.getname());
                arrspeakersactivity = eventactivity.getSpeakers();

                final ArrayList<EventSpeaker> arr_speakers_total = event.getSpeakers();
                final JSONArray jsonarr_ids_speakers = new JSONArray();

                // Each activity speaker entry is a JSON string; only its "id" is kept, as a
                // string. Entries that fail to parse are skipped one by one.
                for (int i = 0; i < arrspeakersactivity.size(); i++) {
                    try {
                        JSONObject arrid = new JSONObject(arrspeakersactivity.get(i));
                        jsonarr_ids_speakers.put(arrid.getString("id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                // Event speakers are matched against the activity ids by string compare and kept
                // in event order. For example, ids ["7","3"] with event speakers 1,3,7 give [3,7].
                // An id listed twice adds that speaker twice.
                for(int j = 0; j < arr_speakers_total.size(); j++){
                    final int pos = j;
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < jsonarr_ids_speakers.length(); i++) {
                                try {
                                    if (jsonarr_ids_speakers.get(i).equals(String.valueOf(arr_speakers_total.get(pos).getId()))) {
                                        arr_speakers.add(arr_speakers_total.get(pos));
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    });
                }
            }catch (Exception e){}


            return true;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(final Boolean success) {

            // Only templates 4 and 7 fill in the content; for other ids the layout stays empty.
            switch (id_Template) {
                case 4:
                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Cargar_Info_Template_SR1();
                            }
                        });
                    } catch (Exception e) {
                    }
                    break;
                case 7:
                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Cargar_Info_Template_SR1();
                            }
                        });
                    } catch (Exception e) {
                    }
                    break;
                default:break;
            }
        }
    }

    /**
     * Stores the id of the speaker at the given gallery position. With an empty list the id is
     * left unchanged. A position out of range throws inside the try, so the previous id is kept
     * and only the log runs.
     */
    public void marcaSpeaker(int pos){
        try {
            if(arr_speakers != null && arr_speakers.size()>0){
                id_speaker_seleccionado = arr_speakers.get(pos).getId();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        Logger.debugSR1_Basic("SPEAKER", "posicion " + pos+" id_speaker_seleccionado "+id_speaker_seleccionado);
    }
}
