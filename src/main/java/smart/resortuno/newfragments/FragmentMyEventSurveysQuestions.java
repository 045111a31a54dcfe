package smart.resortuno.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.events.FuncionesEventsParseo;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventActivity;
import smart.resortuno.moduloUserSync.EventSurvey;
import smart.resortuno.moduloUserSync.EventSurveyAnswer;
import smart.resortuno.moduloUserSync.EventSurveyQuestion;
import smart.resortuno.moduloUserSync.EventSurveyResponse;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * Implements TabButtonControl so the nav bar's back button can leave the screen, and
 * NetworkInterface so that web service replies come back through onResponse.
 */
public class FragmentMyEventSurveysQuestions extends Fragment implements TabButtonControl,FragmentControl, NetworkInterface{
	
	/**
	 * The user's stored answers for this survey, fetched once per screen by the background load;
	 * it is searched by question id to find MyAnswerActual.
	 */
	static ArrayList<EventSurveyAnswer> arr_myanswers;
	/**
	 * Surveys of the selected activity, fetched once per screen and searched by idsurvey to pick
	 * survey.
	 */
	private static ArrayList<EventSurvey> arr_surveys;
	
	private static EventSurvey survey;
	/**
	 * The question being drawn, taken from the survey's question list at index questionOrder; it
	 * is null while the quiz summary is shown.
	 */
	static EventSurveyQuestion surveyQuestion;

	
	/**
	 * Root of the built layout, static so that onDestroy can release it; it is reset to null
	 * there.
	 */
	static View view;
	static Context context;
	int id_Template = 0 ;
	
	/**
	 * A fresh generated id on each onCreateView; onDestroy uses it only to look up a ViewPager in
	 * the activity.
	 */
	static int Identificador_View_ViewPager_Speakers;
	
	int id_event = -1;
	
	int idactivity=-1;

	int idsurvey=-1;

	/**
	 * 0-based index into the survey's question list, read from the navigation parameters and then
	 * moved by aSiguiente and aAnterior.
	 */
	int questionOrder=-1;

	int id_speaker_seleccionado=-1;

	static Event event;
	static EventActivity eventactivity;
	/**
	 * The stored answer for the current question, if any; a non-null value makes the question
	 * read-only through no_modificable and takes priority when restoring a selection.
	 */
	static EventSurveyAnswer MyAnswerActual;
	/**
	 * Payload for the send, holding one object with "question" and "response" per answered
	 * question.
	 */
	static JSONArray arrayRespuestas;
	/**
	 * Session memory of each question's choice, keyed by survey and question ids, used to redraw a
	 * question's selection when it is revisited.
	 */
	static JSONArray arrayRecuerdaRespuestas;
	/**
	 * Picked score for a type 4 question; -1 means none, which is shown as a dash and blocks Next.
	 */
	static int cuestionario_puntuacion = -1;
	/**
	 * Response id of the chosen row for single choice and quiz; -1 means nothing chosen.
	 */
	static int id_seleccion_unica = -1;
	/**
	 * Chosen row as a 1-based position, so row index 0 is stored as 1; -1 means nothing chosen.
	 */
	static int posicion_elegida_unica = -1;
	/**
	 * 0-based index of the right row in a quiz, compared with the 1-based chosen position plus the
	 * offset of one.
	 */
	static int posicion_question_quiz_correcta = -1;
	static int tamano_questions = -1;
	/**
	 * 1 when the chosen quiz row is a right answer, -1 when it is not or nothing was chosen;
	 * setMark picks the image from it.
	 */
	static int posicion_selected_right = -1;
	int num_respuestas_ok_quiz = 0;
	/**
	 * Response ids marked in a multiple-choice question; it may be null after Next or Previous
	 * until the first mark recreates it.
	 */
	static JSONArray arr_seleccion_multiple;
	/**
	 * Set by the background load to true exactly when MyAnswerActual was found for the current
	 * question.
	 */
	static boolean no_modificable; //respuestas cuestionario ya respondidas y enviadas

	/**
	 * esTipoQuiz is set when a quiz question is drawn and decides, after the send, between the
	 * summary and leaving; esPantallaResumenQuiz makes the next load and drawing produce the
	 * summary.
	 */
	boolean esTipoQuiz = false, esPantallaResumenQuiz = false;

	/**
	 * View ids of the quiz mark images, one per row in row order, so index i belongs to row i.
	 */
	static JSONArray arrayMarksIdsQuiz;
	
	ScrollView ScrollView_General;
	
	//Fondo de la pantalla y cabecera
	RelativeLayout rel_Fondo, rel_FondoArriba;

	//Layout con la informacion del template
	LinearLayout Layout_Fondo; static LinearLayout Layout_footer;
	//Relative_Inferior contiene abajo los anterior-siguiente
	RelativeLayout Relative_Inferior;

	/**
	 * pinta_questions clears it before drawing rows, and Obtener_FilaSR1 sets it when it draws a
	 * row as selected.
	 */
	static boolean enable_footer = false; //cuando se marca una respuesta esto se pone a true
	
	//para puntuacion
	static TextView textPuntuacion;
	/**
	 * These internal kinds differ from the question type numbers: Cargar_Info_Template_SR1 maps
	 * type 1 to QUIZ (3), type 2 to UNICO (1) and type 3 to MULTI (2).
	 */
	final static int TIPO_SELECCIONABLE_UNICO = 1;
	final static int TIPO_SELECCIONABLE_MULTI = 2;
	final static int TIPO_SELECCIONABLE_QUIZ = 3;
	static String texto_libre2 = "";
	/**
	 * The free-text input of a type 5 question; aPosterior reads its text when Next is pressed.
	 */
	static EditText TextView_edittextolibre;
	
	/**
	 * Listener handed to the network calls; onCreateView points it at the newest instance.
	 */
	static NetworkInterface net;
	
	/** 
	 * When an instance is destroyed, destroy the layout inside,
	 * remove it, and unbind the view inside
	 **/
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Each cleanup block swallows its own exceptions, so a missing ViewPager (findViewById
		// returns null and the call on it fails) does not stop the drawable release below.
		try {
			ViewPager vp = (ViewPager) MenuManager.getMe()
					.findViewById(Identificador_View_ViewPager_Speakers);
			vp.destroyDrawingCache();
			vp.removeAllViews();
		} catch (Exception e2) {
		}
		
		try {
			// Releases the drawables of the whole static view tree and drops the references to it;
			// because view is static, the tree would otherwise stay reachable after the fragment
			// is gone.
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo=null; rel_Fondo=null; view = null;
			System.gc();
		} catch (Exception e) {
		}
	}

	/**
	 * Crea la vista del fragment
	 **/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		
		// The fields are static and outlive any one instance, so each reset here keeps a new
		// screen from inheriting the previous survey's question, selections, cached survey and
		// answers.
		try {
			event = null;
			ScrollView_General = null;
			id_event = -1;
			idactivity=-1;
			idsurvey=-1;
			id_speaker_seleccionado = -1;
			questionOrder=-1;
			tamano_questions = -1;
			cuestionario_puntuacion = -1;
			posicion_elegida_unica = -1;
			posicion_question_quiz_correcta=-1;
			id_seleccion_unica = -1;
			// llamadaSurvey and refrescoUser hand net to the network layer, so their replies reach
			// onResponse of this newest instance.
			net = FragmentMyEventSurveysQuestions.this;
			arrayMarksIdsQuiz = null;
			posicion_selected_right = -1;
			num_respuestas_ok_quiz= 0;
			arr_myanswers = null;
			no_modificable = false;
			esTipoQuiz= false; esPantallaResumenQuiz = false;
			survey = null;
			// Starts as an empty array; aSiguiente and aAnterior later set it to null, and
			// setMultiElegida recreates it on the next mark.
			arr_seleccion_multiple = new JSONArray();

			Identificador_View_ViewPager_Speakers = Utils.getNumberId();
			id_Template = TemplateType.getTemplateEstablishment();
			// Both arrays start empty once per screen and then persist across Next and Previous,
			// which clear only the selection fields; this is what lets a revisited question show
			// its earlier choice.
			arrayRespuestas = new JSONArray();
			arrayRecuerdaRespuestas= new JSONArray();
			arr_surveys = null;
			surveyQuestion = null;
			eventactivity = null;
			// Cargar_Template_SR1 takes its context from container itself, so assigning the static
			// context afterwards does not affect the skeleton; the drawing methods read the static
			// context later.
			view = CargarTemplate(container, id_Template);
			context = container.getContext();
		} catch (Exception e1) {}
		
		try {
			// The parameters arrive as strings. If one is missing or not numeric, Integer.valueOf
			// throws, the exception is printed and the background load is not started, so only the
			// empty skeleton is shown.
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
				Navegacion act = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				String x = act.Obtener_Parametro("idevent");
				id_event = Integer.valueOf(x);
				x = act.Obtener_Parametro("idactivity");
				idactivity = Integer.valueOf(x);
				x = act.Obtener_Parametro("idsurvey");
				idsurvey = Integer.valueOf(x);
				
				x = act.Obtener_Parametro("questionOrder");
				questionOrder = Integer.valueOf(x);

				// The AsyncTask resolves the survey and question, and its onPostExecute draws the
				// body.
				new CargandoInfoSegundoPlano().execute();
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}
	
	@Override
	public void nextTabButtonAction() {

	}

	@Override
	public void backTabButtonAction() {
		// Back leaves the whole survey screen through the navigation stack; moving between
		// questions goes through the footer's aAnterior and aPosterior.
		try {
			Almacen_Navegacion.Back_Navegation_View();
		} catch (Exception e) {
		}
	}
	
	@Override
	public void optionTabButtonAction(String arg_texto, int arg_idioma) {

	}
	
	/**
	 * Carga el tipo de template. Cada tipo implementa su interfaz
	 * 
	 * @param container
	 * @param id_Template
	 * @return
	 */
	public View CargarTemplate(ViewGroup container, int id_Template) {

		// Templates 4 and 7 get the same nav bar setup and skeleton. For 5 or any other value,
		// nothing is built and the static view is returned as it stands, which is null after
		// onDestroy.
		switch (id_Template) {
		case 4:
			try {
				Gestion_Nav_Bar.HideALLOnlyLeft();
				Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
				Gestion_Nav_Bar.ChangeTextNavBar("");

				NavegacionMenuManager.setBackTabNuevoManager();

				view = Cargar_Template_SR1(container);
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

				view = Cargar_Template_SR1(container);
			} catch (Exception e) {
			}
			break;
		}
		return view;
	}	
		
	/**
	 * Carga el layout del template
	 * 
	 * @param container
	 * @return
	 */
	public View Cargar_Template_SR1(ViewGroup container){
		
		Context context = container.getContext();

		// Builds the tree groupLayout > ScrollView_General > rel_Fondo, where rel_Fondo holds the
		// header area rel_FondoArriba, the body Layout_Fondo and the footer host
		// Relative_Inferior. Only the returned root is attached by the caller; the drawing methods
		// fill the three areas later.
		LinearLayout groupLayout = new LinearLayout(context);
		LinearLayout.LayoutParams groupLayout_Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		groupLayout.setLayoutParams(groupLayout_Params);
		// An empty click listener makes the root clickable, so it consumes taps that land on empty
		// areas.
		groupLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		// rel_Fondo gets a fixed height of 90% of the device height. On a 2000 px tall screen that
		// is 1800 px, holding a 400 px header (20%) and a 300 px footer (15%).
		int tamano_scroolview = (int) (Utils.getHeightDevice(context) * 0.90);
		
		ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams scroll_Params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ScrollView_General.setLayoutParams(scroll_Params);
        ScrollView_General.setVerticalScrollBarEnabled(false);  
		groupLayout.addView(ScrollView_General);
		
		ScrollView_General.setVerticalScrollBarEnabled(false);  

		rel_Fondo = new RelativeLayout(context);
		RelativeLayout.LayoutParams fondo_SpeakerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tamano_scroolview);
		rel_Fondo.setLayoutParams(fondo_SpeakerParams);

		ScrollView_General.addView(rel_Fondo);
		
		//Divide en 3 partes el layout: la de arriba, la del meio con info template...
		//y la de la inferior donde iran los botones anterior siguiente
		
		int tam = (int) (Utils.getHeightDevice(context) * 0.20);
		rel_FondoArriba = new RelativeLayout(context);
		RelativeLayout.LayoutParams relarriba_Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tam);
		rel_FondoArriba.setLayoutParams(relarriba_Params);
		
		rel_Fondo.addView(rel_FondoArriba);

		
		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams Layout_Fondo_Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setGravity(Gravity.CENTER_HORIZONTAL);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(Layout_Fondo_Params);
        
		// Layout_Fondo has no position rule, so it starts at the top of rel_Fondo over the header
		// area. Each body view begins with a title 20% of the height tall, the same height as the
		// header image, so the title sits on the header.
		rel_Fondo.addView(Layout_Fondo);
		
		int tamano_inferior = (int) (Utils.getHeightDevice(context) * 0.15);
		Relative_Inferior = new RelativeLayout(context);
		RelativeLayout.LayoutParams relaybajo_Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tamano_inferior);
		// The bottom rule pins the footer host over the lower 15% of rel_Fondo, overlapping the
		// body rather than following it.
		relaybajo_Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// e.g.align it to the bottom of the parent 
		Relative_Inferior.setGravity(Gravity.CENTER_HORIZONTAL);

        Relative_Inferior.setLayoutParams(relaybajo_Params);
        
        rel_Fondo.addView(Relative_Inferior);

		return groupLayout;
	}
	
	/**
	 * Carga la information del template en los layouts
	 */
	public void Cargar_Info_Template_SR1(){
		
		// Runs on the UI thread after each background load and draws the summary when
		// esPantallaResumenQuiz is set. Otherwise the question type picks the body: 1 quiz, 2
		// single choice, 3 multiple choice, 4 score, 5 free text; any other type leaves the body
		// empty.
		try {
			Funciones_Utilidades.Obtener_Image_Template(context, rel_Fondo, 
					1, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE",
					Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

			try {
				Gestion_Nav_Bar.LoadLogoApp();
			} catch (Exception e) {e.printStackTrace();	}

			if (esPantallaResumenQuiz) {
				vistaPantallaResumenQuiz();
			} else {
				// If the load left surveyQuestion null, this line throws and the catch below
				// leaves only the background drawn.
				Logger.debugSR1_Basic("SPEAKER", "QUESTIONTYPE "+surveyQuestion.getQuestionType());
				switch (surveyQuestion.getQuestionType()) {
					case 1:
						vista_seleccion(TIPO_SELECCIONABLE_QUIZ);
						break;

					case 2:
						vista_seleccion(TIPO_SELECCIONABLE_UNICO);
						break;

					case 3:
						vista_seleccion(TIPO_SELECCIONABLE_MULTI);
						break;

					case 4:
						vista_puntuacion();
						break;

					case 5:
						vista_tx_libre();
						break;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static View getLineSeparation(int width, int heightLinea, int h_left_rigth, int h_top_bottom, String key) {
		// Builds a fixed-size vertical LinearLayout with symmetric margins and loads the image for
		// key into it. It uses the activity from MenuManager as context rather than the fragment's
		// static context.
		View viewL = null;

		Context context = MenuManager.getMe();

		LinearLayout layoutout_Image = new LinearLayout(context);
		LinearLayout.LayoutParams layoutout_ImageParams = new LinearLayout.LayoutParams(width,
				heightLinea);
		layoutout_ImageParams.setMargins(h_left_rigth, h_top_bottom, h_left_rigth, h_top_bottom);

		layoutout_Image.setGravity(Gravity.CENTER);
		layoutout_Image.setOrientation(LinearLayout.VERTICAL);
		layoutout_Image.setLayoutParams(layoutout_ImageParams);

		Funciones_Utilidades.Obtener_Image_Template(context, layoutout_Image,
				2, key,
				Utils.getTamanioImageDownload(3, context), width, heightLinea, 0, 0);

		viewL = layoutout_Image;

		return viewL;
	}

	public void vistaPantallaResumenQuiz() {
		// Draws the quiz result screen: a fixed title, the count of right answers over the number
		// of questions (for example 3 / 5) and a label. No footer is built, so this screen has no
		// Previous or Next, and the back button leaves it.
		int heightTitleTemplate = (int) (Utils.getHeightDevice(context) * 0.2);
		int heightLinea = (int) (Utils.getHeightDevice(context) * 0.05);
		int width = (int) (Utils.getWidthDevice(context) * 0.8);
		int heightRespuestas = (int) (Utils.getHeightDevice(context) * 0.2);

		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), rel_FondoArriba,
				1, "SURVEY_HEADER_BACKGROUND_IMAGE",
				Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(context),
				heightTitleTemplate, 0, 0, 3);

		int margenH = Utils.getTamanioMargenTemplatePorcent(context);

		int heightLayoutTilecolored = (int) (Utils.getHeightDevice(context) * 0.2);
		TextView textTitulo = new TextView(context);
		RelativeLayout.LayoutParams textTituloParam = new RelativeLayout.LayoutParams(width, heightLayoutTilecolored);
		textTitulo.setGravity(Gravity.CENTER);
		textTitulo.setLayoutParams(textTituloParam);
		Layout_Fondo.addView(textTitulo);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "YOUR_RESULTS"), context,
				"SURVEY_QUESTION_TITLE_FONT", textTitulo, 4, Gravity.CENTER,
				(margenH / 2), 0, (margenH / 2), margenH);
		textTitulo.setMaxLines(5);
		textTitulo.setEllipsize(TextUtils.TruncateAt.END);

		FrameLayout line_layout = new FrameLayout(context);
		RelativeLayout.LayoutParams line_layout_lp = new RelativeLayout.LayoutParams(width, heightLinea);
		line_layout.setLayoutParams(line_layout_lp);
		Layout_Fondo.addView(line_layout);

		// This local shadows the static textPuntuacion, so selectPuntuation keeps writing to the
		// view made by vista_puntuacion and not to this one.
		TextView textPuntuacion;
		textPuntuacion = new TextView(context);
		LinearLayout.LayoutParams textPuntuacionParam = new LinearLayout.LayoutParams(width, LinearLayout.MarginLayoutParams.WRAP_CONTENT);
		textPuntuacion.setMinHeight(heightRespuestas);
		textPuntuacion.setGravity(Gravity.CENTER);
		textPuntuacion.setLayoutParams(textPuntuacionParam);
		// num_respuestas_ok_quiz was computed by get_respuestas_ok_quiz during the background load
		// that preceded this drawing.
		Funciones_Utilidades.Pon_Atributos_texto_Full(num_respuestas_ok_quiz + " / " + tamano_questions, context, "SURVEY_QUIZ_RESULTS_FONT",
				textPuntuacion, 4, Gravity.CENTER, margenH, 0, margenH,
				margenH);
		Layout_Fondo.addView(textPuntuacion);

		TextView textRespuestasCorrectas;
		textRespuestasCorrectas = new TextView(context);
		LinearLayout.LayoutParams textPuntuacionParam2 = new LinearLayout.LayoutParams(width, heightRespuestas);
		textRespuestasCorrectas.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		textRespuestasCorrectas.setLayoutParams(textPuntuacionParam2);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "RIGHT_ANSWERS"),
				context, "SURVEY_ANSWER_TEXT_FONT", textRespuestasCorrectas,
				4,
				Gravity.TOP | Gravity.CENTER_HORIZONTAL, margenH, 0, margenH, margenH);
		Layout_Fondo.addView(textRespuestasCorrectas);

		int margenSuperiorFooter = (int) (Utils.getHeightDevice(context) * 0.30);
		FrameLayout lineinferior2 = new FrameLayout(context);
		RelativeLayout.LayoutParams lineinferior2_lp = new RelativeLayout.LayoutParams(width, margenSuperiorFooter);
		lineinferior2.setLayoutParams(lineinferior2_lp);
		Layout_Fondo.addView(lineinferior2);
	}

	public void vista_tx_libre() {
		
		// Draws the free-text question: title, spacer and an EditText prefilled with the stored
		// answer, else the text remembered in this session, else nothing. The footer stays visible
		// here; aPosterior checks the text instead.
		int heightTitleTemplate = (int) (Utils.getHeightDevice(context) * 0.2);
		int heightLinea = (int) (Utils.getHeightDevice(context) * 0.05);
		int width = (int) (Utils.getWidthDevice(context) * 0.8);		
		int heightLayoutTilecolored = (int) (Utils.getHeightDevice(context) * 0.2);

		int heightRespuestas = (int) (Utils.getHeightDevice(context) * 0.3);

		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), rel_FondoArriba,
				1, "SURVEY_HEADER_BACKGROUND_IMAGE",
				Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(context),
				heightTitleTemplate, 0, 0, 3);

		int margenH = Utils.getTamanioMargenTemplatePorcent(context);

		TextView textTitulo = new TextView(context);
		RelativeLayout.LayoutParams textTituloParam = new RelativeLayout.LayoutParams(width,
                heightLayoutTilecolored);
		textTitulo.setGravity(Gravity.CENTER);
		textTitulo.setLayoutParams(textTituloParam);
		Layout_Fondo.addView(textTitulo);
		Funciones_Utilidades.Pon_Atributos_texto_Full(surveyQuestion.getQuestionText(), context, "SURVEY_QUESTION_TITLE_FONT", textTitulo, 4, 
				Gravity.CENTER, (margenH / 2), 0, (margenH / 2), margenH);
		textTitulo.setMaxLines(5);
		textTitulo.setEllipsize(TextUtils.TruncateAt.END);

		//LINEA SEPARACION
		
		FrameLayout line_layout = new FrameLayout(context);
		RelativeLayout.LayoutParams line_layout_lp = new RelativeLayout.LayoutParams(width, heightLinea);
		line_layout.setLayoutParams(line_layout_lp);
		Layout_Fondo.addView(line_layout);
 		
		//CREO EL EDITTEXT
		TextView_edittextolibre = new EditText(context);
		LinearLayout.LayoutParams edittextolibre = new LinearLayout.LayoutParams(width,
                heightRespuestas);
		
		TextView_edittextolibre.setGravity(Gravity.CENTER);
		TextView_edittextolibre.setLayoutParams(edittextolibre);

		// The cast holds because, for type 5, get_recuerda_dato returns the stored text, the
		// remembered string or an empty string.
		String lineatxlibre = (String) get_recuerda_dato(0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(lineatxlibre, context, "SURVEY_WRITE_TEXT_FONT", TextView_edittextolibre, 5,
				Gravity.LEFT|Gravity.TOP, margenH, margenH, margenH, margenH);

		TextView_edittextolibre.setBackgroundResource(R.drawable.fondo_edittext);
		
		Layout_Fondo.addView(TextView_edittextolibre);
 		
		// An answered question is read-only: clearing the key listener stops typing, while the
		// earlier text stays on screen.
		if(no_modificable){
			TextView_edittextolibre.setFocusable(false);
			TextView_edittextolibre.setClickable(false);
			TextView_edittextolibre.setKeyListener(null);
		}
		
		int margenSuperiorFooter = (int) (Utils.getHeightDevice(context) * 0.20);
 		
		FrameLayout lineinferior2 = new FrameLayout(context);
		RelativeLayout.LayoutParams lineinferior2_lp = new RelativeLayout.LayoutParams(width, margenSuperiorFooter);
		lineinferior2.setLayoutParams(lineinferior2_lp);
		Layout_Fondo.addView(lineinferior2);
 		
		footerScreen();
	}
	
	public void vista_puntuacion() {
		// Draws the score question as a number inside a circle image; tapping the number opens a
		// picker from 1 to the question's maximum. The picked value arrives through
		// selectPuntuation, which stores it and reveals the footer.
		int heightTitleTemplate = (int) (Utils.getHeightDevice(context) * 0.2);
		int heightLinea = (int) (Utils.getHeightDevice(context) * 0.05);
		int width = (int) (Utils.getWidthDevice(context) * 0.8);
		int heightLayoutTilecolored = (int) (Utils.getHeightDevice(context) * 0.2);

		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), rel_FondoArriba,
				1, "SURVEY_HEADER_BACKGROUND_IMAGE",
				Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(context),
				heightTitleTemplate, 0, 0, 3);

		int margenH = Utils.getTamanioMargenTemplatePorcent(context);

		TextView textTitulo = new TextView(context);
		RelativeLayout.LayoutParams textTituloParam = new RelativeLayout.LayoutParams(width, heightLayoutTilecolored);
		textTitulo.setGravity(Gravity.CENTER);
		textTitulo.setLayoutParams(textTituloParam);
		Layout_Fondo.addView(textTitulo);
		Funciones_Utilidades.Pon_Atributos_texto_Full(surveyQuestion.getQuestionText(), context, "SURVEY_QUESTION_TITLE_FONT",
				textTitulo, 4,
				Gravity.CENTER, (margenH / 2), 0, (margenH / 2), margenH);
		textTitulo.setMaxLines(5);
		textTitulo.setEllipsize(TextUtils.TruncateAt.END);

		FrameLayout line_layout = new FrameLayout(context);
		RelativeLayout.LayoutParams line_layout_lp = new RelativeLayout.LayoutParams(width, heightLinea);
		line_layout.setLayoutParams(line_layout_lp);
		Layout_Fondo.addView(line_layout);

		// PINTA EL CAJON CON EL NUMERO
		int heightPuntuacion = (int) (Utils.getHeightDevice(context) * 0.3);

		RelativeLayout puntucion_layout = new RelativeLayout(context);
		RelativeLayout.LayoutParams puntucion_layout_lp = new RelativeLayout.LayoutParams(width, heightPuntuacion);
		puntucion_layout.setGravity(Gravity.CENTER);
		puntucion_layout.setLayoutParams(puntucion_layout_lp);
		Layout_Fondo.addView(puntucion_layout);

		CacheImageView imageCirculo = new CacheImageView(context);
		LinearLayout.LayoutParams imageCirculoParams = new LinearLayout.LayoutParams(heightPuntuacion,
				heightPuntuacion);
		imageCirculo.setLayoutParams(imageCirculoParams);
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imageCirculo, 
				8, "SURVEY_CIRCLE_PUNTUATION",
				Utils.getTamanioImageDownload(1, MenuManager.getMe()), heightPuntuacion, heightPuntuacion, 0,
				0, 3);

		textPuntuacion = new TextView(context);
		RelativeLayout.LayoutParams textPuntuacionParam = new RelativeLayout.LayoutParams(heightPuntuacion,
				heightPuntuacion);
		textPuntuacion.setLayoutParams(textPuntuacionParam);
		// Takes the stored answer first, then the remembered value, else -1. A value of -1 is
		// shown as a dash and hides the footer below until a score is picked.
		cuestionario_puntuacion = (Integer) get_recuerda_dato(0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(cuestionario_puntuacion == -1 ? "-" : cuestionario_puntuacion+"", context,
				"SURVEY_SELECT_VALUE_TEXT_FONT", textPuntuacion, 4, 
				Gravity.CENTER, 0, 0, 0, 0);

		puntucion_layout.addView(imageCirculo);
		puntucion_layout.addView(textPuntuacion);

		// Captured as final for the listener; a maximum of -1 makes selectorPuntuation show no
		// picker.
		final int maxvalue = surveyQuestion.getMaxValue();
		textPuntuacion.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!no_modificable) {
					selectorPuntuacion(v, maxvalue);
				}
			}
		});

		int margenSuperiorFooter = (int) (Utils.getHeightDevice(context) * 0.20);

		FrameLayout lineinferior2 = new FrameLayout(context);
		RelativeLayout.LayoutParams lineinferior2_lp = new RelativeLayout.LayoutParams(width, margenSuperiorFooter);
		lineinferior2.setLayoutParams(lineinferior2_lp);
		Layout_Fondo.addView(lineinferior2);

		footerScreen();
		
		if (cuestionario_puntuacion == -1) {
			disableFoooter();
		}
	}

	/** muestra la pregunta con sus respuestas seleccionables */
	public void vista_seleccion(int tipo) {
		// Shared by quiz, single choice and multiple choice. pinta_questions builds the rows,
		// restores earlier selections and sets enable_footer when a row is drawn selected. The
		// footer is then hidden for single and multiple choice with nothing selected; for a quiz
		// it stays visible and aPosterior's check applies.
		int heightTitleTemplate = (int) (Utils.getHeightDevice(context) * 0.2);
		int width = (int) (Utils.getWidthDevice(context) * 0.8);

		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), rel_FondoArriba,
				1, "SURVEY_HEADER_BACKGROUND_IMAGE",
				Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(context),
				heightTitleTemplate, 0, 0, 3);

		int margenH = Utils.getTamanioMargenTemplatePorcent(context);

		int heightLayoutTilecolored = (int) (Utils.getHeightDevice(context) * 0.2);
		TextView textTitulo = new TextView(context);
		RelativeLayout.LayoutParams textTituloParam = new RelativeLayout.LayoutParams(width, heightLayoutTilecolored);
		textTitulo.setGravity(Gravity.CENTER);
		textTitulo.setLayoutParams(textTituloParam);
		Layout_Fondo.addView(textTitulo);
		Funciones_Utilidades.Pon_Atributos_texto_Full(surveyQuestion.getQuestionText(), context, "SURVEY_QUESTION_TITLE_FONT",
				textTitulo, 4,
				Gravity.CENTER, (margenH / 2), 0, (margenH / 2), margenH);
		textTitulo.setMaxLines(5);
		textTitulo.setEllipsize(TextUtils.TruncateAt.END);

		// The choices scroll inside their own area, 70% of the device height tall.
		pinta_questions((int) (Utils.getHeightDevice(context) * 0.7), tipo);

		footerScreen();

		if (tipo != TIPO_SELECCIONABLE_QUIZ && !enable_footer) {
			disableFoooter();
		}
	}


	//monta el footer de la pantalla.  Sirve como botones para saltar pag
	//todo lo de anterior siguiente contador etc
	public void footerScreen(){
		// With questionOrder 0 and 5 questions the counter reads "1 / 5" and Previous is hidden.
		// With questionOrder 4 it reads "5 / 5", and Next there leads to the send in aSiguiente.
		int num_question_actual = questionOrder + 1;
		int num_question_max = tamano_questions;
		
		int footerSize_y = (int) (Utils.getHeightDevice(context) * 0.15);
		int footerAltoMargen = (int) (Utils.getHeightDevice(context) * 0.05);
		int footerSize_y_text = (int) (Utils.getHeightDevice(context) * 0.1);
		int footerSize_x_images = (int) (Utils.getWidthDevice(context) * 0.07);
		int footerSize_x_margin = (int) (Utils.getWidthDevice(context) * 0.03);
		int tamanio_text_margen = Utils.getTamanioMargenTemplatePorcent(context);
		int footerSize_x_text = (int) (Utils.getWidthDevice(context) * 0.3);
		int footerSize_x_text2 = (int) (Utils.getWidthDevice(context) * 0.2);
		
		// Kept in a static field so that the static enableFoooter can reveal it from selection
		// handlers.
		Layout_footer = new LinearLayout(context);
		LinearLayout.LayoutParams footer_Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, footerSize_y);
		Layout_footer.setOrientation(LinearLayout.VERTICAL);
		Layout_footer.setLayoutParams(footer_Params);

		// Each drawing adds a new footer. aSiguiente, aAnterior and aPantallaResumenQuiz empty
		// Relative_Inferior before reloading, so only one footer exists at a time.
		Relative_Inferior.addView(Layout_footer);
		
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_footer, 2, "SURVEY_FOOTER_BACKGROUND_IMAGE",
				Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(context), footerSize_y, 0, 0, 3);

		FrameLayout frameMargenAlto = new FrameLayout(context);
		RelativeLayout.LayoutParams frameMargenAlto_lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerAltoMargen);

		frameMargenAlto.setLayoutParams(frameMargenAlto_lp);
		Layout_footer.addView(frameMargenAlto);
		
		LinearLayout layoutcontador = new LinearLayout(context);
		LinearLayout.LayoutParams layoutcontadorParmas = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, footerSize_y_text);
		layoutcontador.setGravity(Gravity.CENTER_VERTICAL);
		layoutcontador.setOrientation(LinearLayout.HORIZONTAL);
		layoutcontador.setLayoutParams(layoutcontadorParmas);
		Layout_footer.addView(layoutcontador);
		
		CacheImageView imageAtras = new CacheImageView(context);
		LinearLayout.LayoutParams imageAtrasParmas = new LinearLayout.LayoutParams(footerSize_x_images, footerSize_x_images);
		
		imageAtrasParmas.setMargins(footerSize_x_margin, 0, 0, 0);
		imageAtras.setLayoutParams(imageAtrasParmas);
		
		// On the first question the arrow gets no image and no listener and is made invisible. The
		// text's listener is set regardless, but disablePreviousNext below hides the text too, and
		// invisible views do not receive taps.
		if (num_question_actual != 1) {
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imageAtras, 8, "SURVEY_PREVIOUS_BUTTON_IMAGE",
					Utils.getTamanioImageDownload(1, MenuManager.getMe()), footerSize_x_images,
							footerSize_x_images, 0, 0, 1);
			imageAtras.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					aAnterior();
				}
			});
		} else {
			imageAtras.setVisibility(View.INVISIBLE);
		}
		

		TextView textAnterior = new TextView(context);
		RelativeLayout.LayoutParams textAnteriorParams = new RelativeLayout.LayoutParams(footerSize_x_text, footerSize_y_text);
		textAnterior.setLayoutParams(textAnteriorParams);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "PREVIOUS"), context, 
				"SURVEY_PREVIOUS_BUTTON_FONT", textAnterior, 4, 
				Gravity.CENTER_VERTICAL | Gravity.LEFT, tamanio_text_margen, 0, 0, 0);
		textAnterior.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				aAnterior();
			}
		});
		
		TextView textPagina = new TextView(context);
		RelativeLayout.LayoutParams textPaginaParams = new RelativeLayout.LayoutParams(footerSize_x_text2, footerSize_y_text);
		textPagina.setLayoutParams(textPaginaParams);
		Funciones_Utilidades.Pon_Atributos_texto_Full(num_question_actual + " / " + num_question_max, context, "SURVEY_PAGER_FONT",
				textPagina, 4, Gravity.CENTER, 0, 0, 0, 0);

		TextView textSiguiente = new TextView(context);
		RelativeLayout.LayoutParams textSiguienteParams = new RelativeLayout.LayoutParams(footerSize_x_text, footerSize_y_text);
		textSiguiente.setLayoutParams(textSiguienteParams);
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "NEXT"), context, "SURVEY_NEXT_BUTTON_FONT",
				textSiguiente, 4, Gravity.CENTER_VERTICAL|Gravity.RIGHT, 0, 0, tamanio_text_margen, 0);

		CacheImageView imageSiguiente = new CacheImageView(context);
		LinearLayout.LayoutParams imageSiguienteParmas = new LinearLayout.LayoutParams(footerSize_x_images, footerSize_x_images);
		
		imageSiguienteParmas.setMargins(0, 0, footerSize_x_margin, 0);
		imageSiguiente.setLayoutParams(imageSiguienteParmas);
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imageSiguiente, 8, "SURVEY_NEXT_BUTTON_IMAGE",
				Utils.getTamanioImageDownload(1, MenuManager.getMe()), footerSize_x_images, footerSize_x_images, 0, 0,
				1);

		// Next is always active; aPosterior decides whether the current answer allows moving on.
		imageSiguiente.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				aPosterior();
			}
		});
		
		textSiguiente.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				aPosterior();
			}
		});
		
		if (num_question_actual == 1) {
			disablePreviousNext(imageAtras, textAnterior);
		}

		layoutcontador.addView(imageAtras);
		layoutcontador.addView(textAnterior);
		layoutcontador.addView(textPagina);
		layoutcontador.addView(textSiguiente);
		layoutcontador.addView(imageSiguiente);
	}

	/** deshabilita el footer para que no puedas avanzar ni retroceder */
	public void disableFoooter(){
		// INVISIBLE keeps the footer's space in the layout, and enableFoooter tests for exactly
		// this state.
		Layout_footer.setVisibility(View.INVISIBLE);
	}
	
	public static void enableFoooter(){
		// Only an invisible footer is animated in, so repeated selections while it is shown do not
		// replay the slide.
		if (Layout_footer.getVisibility() == View.INVISIBLE) {
			Animation animationfloat = AnimationUtils.loadAnimation(context, R.anim.push_up_in);
			Layout_footer.startAnimation(animationfloat);
	    	Layout_footer.setVisibility(View.VISIBLE);
		}
	}
	
	public void aPosterior(){
		
		// Checks the answer for the current question type, writes it to the session memory
		// (set_recuerda_datos) and to the send payload (mete_reemplaza_respuesta), then moves on.
		// Both writes must happen before aSiguiente clears the selection fields and loads another
		// question. A missing answer shows the MUST_FILL_FIELDS toast and stays on the question.
		switch (surveyQuestion.getQuestionType()) {
		case 1:
			// The quiz case stores the 1-based row, the response id, the right flag (1 or -1) and
			// the 0-based right row. While the question is still open, marcaSegundoPlano shows the
			// right or wrong mark for one second before advancing; an answered quiz advances at
			// once.
			if (id_seleccion_unica!=-1) {
				set_recuerda_datos(posicion_elegida_unica, id_seleccion_unica, posicion_selected_right, posicion_question_quiz_correcta);
				mete_reemplaza_respuesta(id_seleccion_unica);
				
				if (!no_modificable) {
					new marcaSegundoPlano().execute();
				}else{
					aSiguiente();
				}
			}else{
				FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), 
						Funciones_Utilidades.Obtener_String_Key(context, "MUST_FILL_FIELDS"));
			}
			break;

		case 2:
			if (id_seleccion_unica!=-1) {
				set_recuerda_datos(posicion_elegida_unica, id_seleccion_unica, null, null);
				mete_reemplaza_respuesta(id_seleccion_unica);
				aSiguiente();
			}else{
				FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), 
						Funciones_Utilidades.Obtener_String_Key(context, "MUST_FILL_FIELDS"));
			}
			break;
			
		case 3:
			// The payload gets the whole array of chosen response ids. For this type
			// set_recuerda_datos reads arr_seleccion_multiple itself, so its null arguments are
			// ignored.
			if (arr_seleccion_multiple != null && arr_seleccion_multiple.length()>0) {
				set_recuerda_datos(null, null, null, null);
				mete_reemplaza_respuesta(arr_seleccion_multiple);
				aSiguiente();
			}else{
				FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), 
						Funciones_Utilidades.Obtener_String_Key(context, "MUST_FILL_FIELDS"));
			}
			break;
			
		case 4:
			if (cuestionario_puntuacion!=-1) {
				set_recuerda_datos(cuestionario_puntuacion, null, null, null);
				mete_reemplaza_respuesta(cuestionario_puntuacion);
				aSiguiente();
			}else{
				FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), 
						Funciones_Utilidades.Obtener_String_Key(context, "MUST_FILL_FIELDS"));
			}
			break;
			
		case 5:
			// Utils.checkStrTrim decides whether the text counts as filled in. If the EditText was
			// never created, nothing happens and no toast is shown.
			if (TextView_edittextolibre != null) {
				String texto = TextView_edittextolibre.getText().toString();
				if(Utils.checkStrTrim(texto)){
					mete_reemplaza_respuesta(texto);
					set_recuerda_datos(texto, null, null, null);
					aSiguiente();
				}else{
					FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), 
							Funciones_Utilidades.Obtener_String_Key(context, "MUST_FILL_FIELDS"));
				}
			}
			break;
		}
	}
	
	public void aAnterior(){
		// Steps back without storing the current answer. The previous question's choice is
		// restored from its stored answer or from arrayRecuerdaRespuestas when it is redrawn. The
		// selection fields are cleared so the reloaded question does not start from this
		// question's values, and the body and footer are emptied because each drawing appends
		// fresh views.
		questionOrder--;
		
		//borro los campos de los puntos y el array de respuestas
		cuestionario_puntuacion = -1;
		id_seleccion_unica = -1;
		posicion_elegida_unica = -1;
		posicion_question_quiz_correcta=-1;
		arr_seleccion_multiple = null;
		num_respuestas_ok_quiz= 0;
		posicion_selected_right = -1;
		esTipoQuiz = false;
		esPantallaResumenQuiz = false;

		FuncionesMemory.nullViewDrawablesRecursive(Layout_Fondo);
		FuncionesMemory.unbindDrawables(Layout_Fondo);
		Layout_Fondo.removeAllViews();

		FuncionesMemory.nullViewDrawablesRecursive(Relative_Inferior);
		FuncionesMemory.unbindDrawables(Relative_Inferior);
		Relative_Inferior.removeAllViews();
		
		new CargandoInfoSegundoPlano().execute();
	}
	
	public void aSiguiente(){
		// questionOrder is 0-based, so with 5 questions the send happens when questionOrder is 4.
		// The send is refused while offline. When the last question already has a stored answer
		// (no_modificable), a popup reports it instead of sending. Otherwise the state is reset
		// and the next question is loaded, as in aAnterior.
		if (tamano_questions == questionOrder + 1) {
			if (!no_modificable) {
				if (Funciones_aux.NoHayConexion(context)) {
					FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), 
							Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
				}else {
					llamadaSurvey();
				}
			}else {
				FuncionesUtils.createPopupOKGeneric(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), 
						Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SURVEY_QUESTION_ALREADY_ANSWERED"));
			}
		}else{
			questionOrder++;
			cuestionario_puntuacion = -1;
			id_seleccion_unica = -1;
			posicion_elegida_unica = -1;
			posicion_question_quiz_correcta=-1;
			num_respuestas_ok_quiz= 0;
			arr_seleccion_multiple = null;
			posicion_selected_right = -1;
			esTipoQuiz= false; esPantallaResumenQuiz = false;

			FuncionesMemory.nullViewDrawablesRecursive(Layout_Fondo);
			FuncionesMemory.unbindDrawables(Layout_Fondo);
			Layout_Fondo.removeAllViews();

			FuncionesMemory.nullViewDrawablesRecursive(Relative_Inferior);
			FuncionesMemory.unbindDrawables(Relative_Inferior);
			Relative_Inferior.removeAllViews();
			
			new CargandoInfoSegundoPlano().execute();
		}
	}
	
	public void llamadaSurvey(){
		// Sends the collected answers for idsurvey through WebServices, with net as the listener
		// so the result comes back to onResponse. The ERROR_CONNECTION toast appears only when
		// cogeDatosQuestions returns null; failures inside the call are only printed.
		JSONArray cogeDatos = cogeDatosQuestions();
		if (cogeDatos != null) {
			WebServices web;
			try {
				web = new WebServices(context, net, String.valueOf(MenuManager.establishment.getid_Establishment()), 0);
				web.sendSurvey(idsurvey, cogeDatos);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}else{
			FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), 
					Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"));
		}
	}
	
	public void disablePreviousNext(CacheImageView imageView, TextView textView){
		imageView.setVisibility(View.INVISIBLE);
		textView.setVisibility(View.INVISIBLE);
	}
	
	public void selectorPuntuacion(View v, int maxValue){
		Logger.debugSR1_Basic("SPEAKER", "maxvalue "+maxValue);
		// Only a maxValue other than -1 opens the picker.
		if (maxValue != -1) {
			muestraPuntuation(maxValue);
		}
	}
	
	public static void muestraPuntuation(int maxValue) {

		// Opens an AlertSR1 of the score-selector kind, titled with the app name, whose options
		// are the map from getnumberslist.
		AlertSR1 a_Dialog = new AlertSR1();
		
		TreeMap<String, String> hash_temp = getnumberslist(MenuManager.getMe(),maxValue);

		String topTitle = Utils.getNameApp(MenuManager.getMe());
		String titulo2 = "";

		a_Dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_SELECTOR_SURVEY_PUNTUATION,
				topTitle, titulo2,
				0, 1, hash_temp);
		a_Dialog.show(MenuManager.getMeFragmentManager(),
				"alert_dialog");
	}
	
	public static TreeMap<String, String> getnumberslist(Context context, int maxValues){
		// Maps "1" to "1" and so on up to maxValues; zero or a negative value gives an empty map.
		// TreeMap orders string keys as text, so for 12 the key order is 1, 10, 11, 12, 2, 3 and
		// onward.
		TreeMap<String, String> numbersList = new TreeMap<String, String>();
		for (int i = 1; i <= maxValues; i++) {
			numbersList.put(String.valueOf(i), String.valueOf(i));
		}
		return numbersList;
	}
	
	public static void selectPuntuation(int seleccionado){
		
    	try {
    		// Records the picked score in cuestionario_puntuacion, which aPosterior checks, and
    		// shows the footer. The text update is posted to the UI thread, while the footer
    		// change runs on the caller's thread.
    		enableFoooter();
        	
			Logger.debugSR1_Basic("SPEAKER", "seleccionado "+seleccionado);
			cuestionario_puntuacion = seleccionado;
			
			MenuManager.getMe().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					textPuntuacion.setText(String.valueOf(cuestionario_puntuacion));
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** muestra las preguntas a elegir */
	public void pinta_questions(int height, int tipo){

				// Places the choices in a scroll area of the given height holding a RadioGroup
				// that serves only as a vertical container. The rows are LinearLayouts, and
				// selection is tracked by hand in the static fields, not by the group.
				ScrollView scrollelegir = new ScrollView(context);
				scrollelegir.setLayoutParams(new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, height));

				scrollelegir.setVerticalScrollBarEnabled(false);

				Layout_Fondo.addView(scrollelegir);

				final RadioGroup rgp = new RadioGroup(context);
				RelativeLayout.LayoutParams rgpParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				rgp.setLayoutParams(rgpParam);

				// Cleared before the rows are built so that only a row drawn as selected below can
				// turn it on; vista_seleccion reads it right after this method returns.
				enable_footer = false;
				
				//recojo la posicion_elegida_unica si es unico
				if (tipo == TIPO_SELECCIONABLE_UNICO) {
					// Restores the earlier selection, the 1-based row and the response id, from
					// the stored answer first, else from this session's memory, else -1. For a
					// quiz the right flag and right row are restored too, and a fresh
					// arrayMarksIdsQuiz collects one mark view id per row in row order.
					posicion_elegida_unica = (Integer) get_recuerda_dato(0);
					id_seleccion_unica =  (Integer) get_recuerda_dato(1);
				}else if (tipo == TIPO_SELECCIONABLE_QUIZ){
					posicion_elegida_unica = (Integer) get_recuerda_dato(0);
					id_seleccion_unica =  (Integer) get_recuerda_dato(1);
					posicion_selected_right = (Integer) get_recuerda_dato(2);
					posicion_question_quiz_correcta = (Integer) get_recuerda_dato(3);
					arrayMarksIdsQuiz = new JSONArray();
					esTipoQuiz = true;
				}else if(tipo==TIPO_SELECCIONABLE_MULTI){
					try {
						// When nothing is remembered, get_recuerda_dato returns an empty string
						// for this type, so the cast fails and is caught. arr_seleccion_multiple
						// then keeps its current value: null after Next or Previous, replaced by
						// setMultiElegida on the first mark.
						arr_seleccion_multiple = (JSONArray) get_recuerda_dato(0);
					} catch (Exception e) {e.printStackTrace();}
				}

				scrollelegir.addView(rgp);
				
				ArrayList<EventSurveyResponse> opcionesRespuestas = surveyQuestion.getResponses();
				
				
				try {
					rgp.removeAllViews();
					// A missing or empty response list draws no rows, so there is nothing to
					// select.
					if (opcionesRespuestas != null && opcionesRespuestas.size() > 0) {
						int size = opcionesRespuestas.size();
						for (int i = 0; i < size; i++) {

							// Rows are only built for templates 4 and 7. posicion_question_quiz_correcta
							// ends up as the 0-based index of the last row flagged right.
							if(id_Template==4 || id_Template==7){
								EventSurveyResponse respuesta = opcionesRespuestas.get(i);
								if (tipo == TIPO_SELECCIONABLE_QUIZ && respuesta.isRightAnswer()) {
									posicion_question_quiz_correcta = i;
								}
								rgp.addView(Obtener_FilaSR1(context, i, tipo, respuesta,rgp,size));
							}
						}
					}
				} catch (Exception e) {
					Logger.debugSR1_Full("INBOX", "el error en Actualizar_Radio_Group es: " + e.toString());
				}
	}
	
	
	public static View Obtener_FilaSR1(Context context, int ID, int tipo, EventSurveyResponse dato, RadioGroup radiogroup, int numero_tope) {

		// Builds one choice row: a letter circle (A for ID 0), the answer text and, for a quiz, a
		// hidden mark image. ID is the 0-based row index and id the response id; the click handler
		// passes both to seleccionFila. Returns null if any step throws.
		View view_devolver = null;
		// posicion de la fila empezando por 1
		int posicion_fila = ID + 1;

		try {

			int size_Contenedor = TemplateType.getTamanioFilasAction_Button(context);

			/** layout en el que se almacena todo */
			LinearLayout Layout_Guardar = new LinearLayout(context);

			/** layout (para crear filas con margen) */
			LinearLayout.LayoutParams Layout_Guardar_Params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			Layout_Guardar.setOrientation(LinearLayout.VERTICAL);
			Layout_Guardar.setLayoutParams(Layout_Guardar_Params);
			Layout_Guardar.setGravity(Gravity.CENTER);

			int margen_templeta = Utils.getTamanioMargenTemplate(context);
			int width_fila = (int) (Utils.getWidthDevice(context) * 0.94);

			// fila con la letra, el texto de la respuesta y la marca del quiz
			LinearLayout layoutout_Image_and_Text = new LinearLayout(context);
			layoutout_Image_and_Text.setId(Utils.getNumberId());
			// The row spans 94% of the device width with half-margins above and below; its height
			// is the template's row size minus the separator size.
			LinearLayout.LayoutParams layoutout_Image_and_Text_Params = new LinearLayout.LayoutParams(
					width_fila,
					size_Contenedor - Utils.getTamanioSeparador(context));
			layoutout_Image_and_Text.setOrientation(LinearLayout.HORIZONTAL);
			layoutout_Image_and_Text_Params.setMargins(margen_templeta, margen_templeta / 2, margen_templeta,
					margen_templeta / 2);
			layoutout_Image_and_Text
					.setLayoutParams(layoutout_Image_and_Text_Params);

			// layout que contiene la fila y separador
			Layout_Guardar.addView(layoutout_Image_and_Text);
			layoutout_Image_and_Text.setGravity(Gravity.CENTER_VERTICAL);

			int id = dato.getId();
			// en un quiz ya respondido se muestra la marca de la respuesta elegida
			boolean muestra_marca_quiz = false;

			// Single-choice and quiz rows compare their 1-based position with
			// posicion_elegida_unica; multiple-choice rows look up their response id in
			// arr_seleccion_multiple. A row drawn as selected turns enable_footer on.
			if(tipo == TIPO_SELECCIONABLE_UNICO){
				if (posicion_elegida_unica != -1) {
					if(posicion_fila == posicion_elegida_unica){
						Funciones_Utilidades.Obtener_Image_Template(context, layoutout_Image_and_Text,
	     						2, "SURVEY_SELECTED_CELL_BACKGROUND_IMAGE",
	     						Utils.getTamanioImageDownload(1, context), layoutout_Image_and_Text.getWidth(), layoutout_Image_and_Text.getHeight(), 0, 0);
						
						enable_footer = true;
					}else{
						Funciones_Utilidades.Obtener_Image_Template(context, layoutout_Image_and_Text,
								2, "SURVEY_CELL_BACKGROUND_IMAGE",
								Utils.getTamanioImageDownload(1, context), layoutout_Image_and_Text.getWidth(), layoutout_Image_and_Text.getHeight(), 0, 0);
					}
				}else{
					Funciones_Utilidades.Obtener_Image_Template(context, layoutout_Image_and_Text,
     						2, "SURVEY_CELL_BACKGROUND_IMAGE",
     						Utils.getTamanioImageDownload(1, context), layoutout_Image_and_Text.getWidth(), layoutout_Image_and_Text.getHeight(), 0, 0);
				}
			}else if (tipo == TIPO_SELECCIONABLE_QUIZ){
				if(posicion_elegida_unica != -1){
					if(posicion_fila == posicion_elegida_unica){
						Funciones_Utilidades.Obtener_Image_Template(context, layoutout_Image_and_Text,
	     						2, "SURVEY_SELECTED_CELL_BACKGROUND_IMAGE",
	     						Utils.getTamanioImageDownload(1, context), layoutout_Image_and_Text.getWidth(), layoutout_Image_and_Text.getHeight(), 0, 0);
						// On an answered quiz the chosen row also shows its right or wrong mark.
						// On an open quiz the mark waits for setMark.
						muestra_marca_quiz = no_modificable;
					
						enable_footer = true;
					}else{
						Funciones_Utilidades.Obtener_Image_Template(context, layoutout_Image_and_Text,
								2, "SURVEY_CELL_BACKGROUND_IMAGE",
								Utils.getTamanioImageDownload(1, context), layoutout_Image_and_Text.getWidth(), layoutout_Image_and_Text.getHeight(), 0, 0);
					}
				}else{
					Funciones_Utilidades.Obtener_Image_Template(context, layoutout_Image_and_Text,
     						2, "SURVEY_CELL_BACKGROUND_IMAGE",
     						Utils.getTamanioImageDownload(1, context), layoutout_Image_and_Text.getWidth(), layoutout_Image_and_Text.getHeight(), 0, 0);
				}
			}else if(tipo==TIPO_SELECCIONABLE_MULTI){
				
				if(checkMultiElegida(id)){
					Funciones_Utilidades.Obtener_Image_Template(context, layoutout_Image_and_Text,
     						2, "SURVEY_SELECTED_CELL_BACKGROUND_IMAGE",
     						Utils.getTamanioImageDownload(1, context), layoutout_Image_and_Text.getWidth(), layoutout_Image_and_Text.getHeight(), 0, 0);
					enable_footer = true;
				}else{
					Funciones_Utilidades.Obtener_Image_Template(context, layoutout_Image_and_Text,
     						2, "SURVEY_CELL_BACKGROUND_IMAGE",
     						Utils.getTamanioImageDownload(1, context), layoutout_Image_and_Text.getWidth(), layoutout_Image_and_Text.getHeight(), 0, 0);
				}
			}

			// Text width is the device width minus two double margins and one row size (the letter
			// circle); quiz text uses 90% of it to leave room for the mark.
			int width_text = Utils.getWidthDevice(context) - (Utils.getTamanioMargenDoubleTemplate(context) * 2 + size_Contenedor);
			
			String id_string = dato.getText();
			boolean rightanswer = dato.isRightAnswer();
			Logger.debugSR1_Basic("SURVEY", ID + " rightanswer "+rightanswer);
			String text_string = eligeletra(ID);
			
			Logger.debugSR1_Basic("SPEAKER", "ITEMID " +ID+ "ID " +id+ " texto "+id_string);
			
			layoutout_Image_and_Text.addView(FuncionesEvents.obtenerCirculoNumSurveys(context, size_Contenedor, text_string, 0, true));
			
			// The tag carries the row's right-answer flag so the listener can turn it into
			// rightmark: 1 for a right answer, -1 otherwise.
			layoutout_Image_and_Text.setTag(rightanswer);
			
			layoutout_Image_and_Text.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Taps on an answered question do nothing.
					if (!no_modificable) {
						int rightmark = -1;
						if ((Boolean) v.getTag()) {
							rightmark = 1;
						}
						Logger.debugSR1_Basic("SURVEY", ID + " rightanswer "+rightmark);
						seleccionFila(v, tipo, ID, id, radiogroup, rightmark);
					}
				}
			});
			
			// PONGO EL TEXTO
			final TextView textos = new TextView(context);

			LinearLayout.LayoutParams textos_Params;
			if(tipo==TIPO_SELECCIONABLE_QUIZ){
				textos_Params = new LinearLayout.LayoutParams((int)(width_text*0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
			}else{
				textos_Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			
			textos.setLayoutParams(textos_Params);

			textos.setMaxLines(2);

			Funciones_Utilidades.Pon_Atributos_texto_Full(id_string+"", context, "SURVEY_ANSWER_TEXT_FONT", textos, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT,
					Utils.getTamanioMargenTemplatePorcent(context), 0, (int)(Utils.getTamanioMargenTemplatePorcent(context)*1.8), 0);
			
			LinearLayout layout_texto = new LinearLayout(context);
			LinearLayout.LayoutParams layout_texto_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
			layout_texto.setOrientation(LinearLayout.HORIZONTAL);
			layout_texto.setGravity(Gravity.CENTER_VERTICAL);
			layout_texto.setLayoutParams(layout_texto_params);
			
			layout_texto.addView(textos);
			
			Logger.debugSR1_Basic("SURVEY", "posicion_selected_right "+posicion_selected_right);
			// Each quiz row gets a mark view with a generated id, stored in arrayMarksIdsQuiz at
			// the row's index; setMark and setMarkInvisible use it later to find the view in the
			// activity.
			if(tipo==TIPO_SELECCIONABLE_QUIZ){
				
				CacheImageView imagemark = new CacheImageView(context);
				int id_image = Utils.getNumberId();
				imagemark.setId(id_image);
				
				LinearLayout.LayoutParams imagecancel_params = new LinearLayout.LayoutParams(
						(int)(size_Contenedor*0.5), (int)(size_Contenedor*0.5));
				imagecancel_params.setMargins(0, (int)(size_Contenedor*0.25), 0, (int)(size_Contenedor*0.25));
				imagemark.setLayoutParams(imagecancel_params);
				
				if (muestra_marca_quiz) {
					imagemark.setVisibility(View.VISIBLE);
					if (!rightanswer) {
						Funciones_Utilidades.Obtener_Image_Template(context, imagemark, 8,
	     						"SURVEY_SELECTED_WRONG_ANSWER_IMAGE",
	     						Utils.getTamanioImageDownload(1, context), imagemark.getWidth(), imagemark.getHeight(), 0, 0);
					}else{
						Funciones_Utilidades.Obtener_Image_Template(context, imagemark, 8,
	     						"SURVEY_SELECTED_RIGHT_ANSWER_IMAGE",
	     						Utils.getTamanioImageDownload(1, context), imagemark.getWidth(), imagemark.getHeight(), 0, 0);
					}
					
				}else{
					// On an answered quiz the right row's mark gets the right image, but this
					// branch ends with the mark invisible either way.
					if (no_modificable && rightanswer) {
						Logger.debugSR1_Basic("SURVEY", "pinta quiz nomodificable "+posicion_fila + " correcta: "+posicion_question_quiz_correcta);
						if(ID == posicion_question_quiz_correcta){
							Funciones_Utilidades.Obtener_Image_Template(context, imagemark, 8,
		     						"SURVEY_SELECTED_RIGHT_ANSWER_IMAGE",
		     						Utils.getTamanioImageDownload(1, context), imagemark.getWidth(), imagemark.getHeight(), 0, 0);
						}
					}
					
					imagemark.setVisibility(View.INVISIBLE);
				}
				arrayMarksIdsQuiz.put(id_image);
				
				layout_texto.addView(imagemark);
			}
			
			layoutout_Image_and_Text.addView(layout_texto);

			// Only the last row, where posicion_fila equals the number of rows, gets a spacer 1.8
			// row sizes tall after it, which lengthens the scrollable content.
			if (posicion_fila == numero_tope) {
				FrameLayout lineinferior2 = new FrameLayout(context);
				RelativeLayout.LayoutParams lineinferior2_lp = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, (int)(size_Contenedor*1.8));
				lineinferior2.setLayoutParams(lineinferior2_lp);
				
				Layout_Guardar.addView(lineinferior2);
			}

			view_devolver = Layout_Guardar;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view_devolver;
	}
	
	public static void seleccionFila(View v, int tipo, int ID, int id, RadioGroup radiogroup, int rightmark){
		// Handles a tap on a row. For single choice and quiz it moves the highlight: the
		// previously chosen row gets its plain background back and its quiz mark is hidden, then
		// the tapped row is highlighted and recorded. Example: with row 1 chosen and row 3 tapped,
		// child 0 is reset and posicion_elegida_unica becomes 3. Multiple choice toggles the
		// tapped response id instead.
		if(tipo==TIPO_SELECCIONABLE_UNICO || tipo==TIPO_SELECCIONABLE_QUIZ){
			if (posicion_elegida_unica != -1) {
				if (posicion_elegida_unica != ID+1) {
					int antes = posicion_elegida_unica - 1;
					try {
						// Child posicion_elegida_unica - 1 of the group is the row container, and
						// its first child is the row layout that carries the background; the
						// container may also hold the last-row spacer.
						View a = ((LinearLayout) radiogroup.getChildAt(antes)).getChildAt(0);
						
						Funciones_Utilidades.Obtener_Image_Template(context, a,
			     						2, "SURVEY_CELL_BACKGROUND_IMAGE",
			     						Utils.getTamanioImageDownload(1, context), v.getWidth(), v.getHeight(), 0, 0);
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (tipo == TIPO_SELECCIONABLE_QUIZ) {
						setMarkInvisible(posicion_elegida_unica - 1);
					}
				}
			}
			
			Funciones_Utilidades.Obtener_Image_Template(context, (LinearLayout) v,
     						2, "SURVEY_SELECTED_CELL_BACKGROUND_IMAGE",
     						Utils.getTamanioImageDownload(1, context), v.getWidth(), v.getHeight(), 0, 0);
			enableFoooter();

			posicion_elegida_unica = ID + 1;
			id_seleccion_unica = id;
			if(tipo==TIPO_SELECCIONABLE_QUIZ){
				// rightmark is kept for setMark and for the set_recuerda_datos call in aPosterior.
				posicion_selected_right = rightmark;
			}
			Logger.debugSR1_Basic("SPEAKER", "ELEGIDA " +ID+ " id "+id);
		}else if(tipo==TIPO_SELECCIONABLE_MULTI){
			if(!checkMultiElegida(id)){
				Funciones_Utilidades.Obtener_Image_Template(context, (LinearLayout) v,
	     						2, "SURVEY_SELECTED_CELL_BACKGROUND_IMAGE",
	     						Utils.getTamanioImageDownload(1, context), v.getWidth(), v.getHeight(), 0, 0);
				setMultiElegida(id, 0);
				// Only marking reveals the footer. Unmarking the last id leaves it shown, and
				// aPosterior then rejects the empty selection.
				enableFoooter();
			}else{
				Funciones_Utilidades.Obtener_Image_Template(context, (LinearLayout) v,
						2, "SURVEY_CELL_BACKGROUND_IMAGE",
						Utils.getTamanioImageDownload(1, context), v.getWidth(), v.getHeight(), 0, 0);
				setMultiElegida(id, 1);
			}
		}		
	}
	
	public static boolean checkMultiElegida(int id){
		boolean encontrado=false;
		// Linear search that compares parsed text, so an id stored as an Integer and one stored as
		// a numeric string both match. A null or empty array, or an entry that does not parse,
		// gives no match.
		if(arr_seleccion_multiple!=null && arr_seleccion_multiple.length()>0){
			for (int i = 0; i < arr_seleccion_multiple.length(); i++) {
				try {
					int numero_buscar = Integer.parseInt(arr_seleccion_multiple.get(i).toString());
					if(id==numero_buscar){
						encontrado = true;
						break;
					}
				} catch (NumberFormatException e) {e.printStackTrace();} 
				  catch (JSONException e) {e.printStackTrace();}
			}
		}
		return encontrado;
	}
	
	/**
	 * Pone o le quita la marca a un id para ser o no ser seleccionado en multiple
	 * tipo = 0 ponemos marca
	 * tipo = 1 quitamos marca 
	 */
	public static void setMultiElegida(int id, int tipo){
		
		// Marking appends without a duplicate check; seleccionFila only marks ids that
		// checkMultiElegida did not find. Unmarking rebuilds the array without every entry equal
		// to id, so [4, 7, 9] without 7 gives [4, 9]; entries that fail to parse are dropped in
		// the rebuild.
		if(tipo==0){
			if(arr_seleccion_multiple==null){
				arr_seleccion_multiple = new JSONArray();
			}
			arr_seleccion_multiple.put(id);
		}else{
			if(arr_seleccion_multiple!=null){
				int posicion_querer_quitar = -1;
				for (int i = 0; i < arr_seleccion_multiple.length(); i++) {
					try {
						int numero_buscar = Integer.parseInt(arr_seleccion_multiple.get(i).toString());
						if(id==numero_buscar){
							posicion_querer_quitar = i;
							break;
						}
					} catch (NumberFormatException e) {e.printStackTrace();} 
					  catch (JSONException e) {e.printStackTrace();}
				}
				if (posicion_querer_quitar != -1) {
					JSONArray aux = new JSONArray();
					for (int i = 0; i < arr_seleccion_multiple.length(); i++) {
						try {
							int numero_buscar = Integer.parseInt(arr_seleccion_multiple.get(i).toString());
							if(id!=numero_buscar){
								aux.put(arr_seleccion_multiple.get(i));							
							}
						} catch (NumberFormatException e) {e.printStackTrace();} 
						  catch (JSONException e) {e.printStackTrace();}
					}
					arr_seleccion_multiple = aux;
					
				}
			}
		}
	}

	public static String eligeletra(int posicion) {
		// Positions 0 to 25 map to A to Z. Position 26 or more throws
		// ArrayIndexOutOfBoundsException, which Obtener_FilaSR1 catches before returning null.
		String cadena = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		char letra = cadena.toCharArray()[posicion];
		String letraS = String.valueOf(letra);

		return letraS;
	}

	
	/** 
	 * Una vez rellenado pongo la respuesta al question en el array 
	 * control que no se envíe repetido 
	 */
	public void mete_reemplaza_respuesta(Object valor_Respuesta){
		// valor_Respuesta is the response id for types 1 and 2, the id array for 3, the score for
		// 4 and the text for 5. Any earlier entry for the same question is dropped and the new one
		// appended, so each question appears once but a changed answer moves to the end:
		// re-answering q1 in [q1, q2, q3] gives [q2, q3, q1].
		int question_actual = surveyQuestion.getid();
		JSONObject data = new JSONObject();
		try {
			data.put("question", question_actual);
			data.put("response", valor_Respuesta);

			int posicion_borrar = -1;
			// Scans every entry and keeps the last match; with one entry per question, that is the
			// only one.
			for (int i = 0; i < arrayRespuestas.length(); i++) {
				JSONObject dato = new JSONObject(arrayRespuestas.get(i).toString());
				int question_id_actual= dato.getInt("question");
				if (question_id_actual == question_actual) {
					posicion_borrar = i;
				}
			}

			if (posicion_borrar != -1) {
				JSONArray aux = new JSONArray();
				for (int i = 0; i < arrayRespuestas.length(); i++) {
					if (i != posicion_borrar) {
						aux.put(arrayRespuestas.get(i));
					}
				}

				arrayRespuestas = aux;
			}

			arrayRespuestas.put(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
		
	public JSONArray cogeDatosQuestions(){
		// Returns the live payload array itself after logging it, and the caller sends it as is.
		if (arrayRespuestas != null) {
			Logger.debugSR1_Basic("EVENT", "DATOS "+arrayRespuestas.toString());
		}
		
		return arrayRespuestas;
	}

	@Override
	public void onResponse(int resultado, String response, int tipo) {

		final int id_complex = MenuManager.establishment.getid_Establishment();
		Logger.debugSR1_Full("EVENT", "onresponse sendsurvey " + tipo + " :" + response, "");

		// A reply longer than 4 characters that ends in the text null loses those 4 characters
		// before it is parsed, so {"success":true}null becomes {"success":true}.
		int lon = response.length();
		if (lon > 4) {
			String ultimosCaracteres = response.substring(response.length() - 4,
					response.length());
			if (ultimosCaracteres.equals("null")) {
				// ELIMINAMOS LOS 4 ULTIMOS CARACTERES
				response = response.substring(0, response.length() - 4);
			}
		}
		// resultado 0 means the request completed; any other value gives the ERROR_CONNECTION
		// toast.
		if (resultado == 0) {
			switch (tipo) {
			// respuesta al envio del cuestionario
			case 68:
				// On success, a non-quiz survey shows the thank-you dialog first. When online,
				// saveResponsesQuestion merges the reply into the user sync data and then leaves
				// or shows the summary; offline, that merge is skipped and the same exit is taken
				// directly. On a failure reply, the error key is looked up as text and shown.
				if (UtilsLoginAndUpdate.getSuccess(response)) {
						
					if (!esTipoQuiz) {
						alertaOK();
					}
					
					if (!Funciones_aux.NoHayConexion(context)) {
						saveResponsesQuestion(response, id_complex, 1);
					}else {
						if (esTipoQuiz) {
							aPantallaResumenQuiz();
						}else {
							try {
								Almacen_Navegacion.Back_Navegation_View();
							} catch (Exception e) {}
						}
					}
					
				} else {
					String error = UtilsLoginAndUpdate.getError(response);
					error = Funciones_Utilidades.Obtener_String_Key(context, error);
					FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), error);
				}
				break;
			// respuesta de la sincronizacion del usuario
			default: {
				// Any other tipo is handled as a user sync reply on a new thread. The sync data is
				// applied, the side menu is refreshed when the template uses one, this task's
				// entry is removed from the pending list, and the menu is redrawn once that list
				// is empty. A quiz then shows its summary and anything else leaves the screen; an
				// exception in the sync step returns without either.
				final String contenido = response;
				new Thread() {
					@Override
					public void run() {
						try {
							boolean respuestaUserSync = UtilsLoginAndUpdate.respuestaUserSync(context, contenido,
									id_complex, 1, false, false);
							if (TemplateType.esMenuLateral()) {
								Clase_Gestion_Menu_Lateral.setUpdateUserSyncMenuLateral(respuestaUserSync);
								UtilsRefresco.refrescoMeetmeOnResponse(contenido, context, true);
								UtilsRefresco.refrescaTextosSchedule(true, contenido);
								UtilsRefresco.refrescaTextosRequests(true);
							}
							try {
								Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
								if (Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size() == 0
										&& TemplateType.esMenuLateral()) {
									Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
								}
							} catch (Exception e1) {
								e1.printStackTrace();
							}
							// aPantallaResumenQuiz posts its view work through runOnUiThread, so
							// it can be reached from this worker thread.
							if (esTipoQuiz) {
								aPantallaResumenQuiz();
								return;
							}
						} catch (Exception e1) {
							e1.printStackTrace();
							return;
						}
						try {
							Almacen_Navegacion.Back_Navegation_View();
						} catch (Exception e1) {}
					}
				}.start();
				break;
			}
			}
		}else {
			FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), 
					Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"));
		}
	}
	
	public void saveResponsesQuestion(final String respuesta, final int id_complex, final int formato){
		
		// The server reply is merged into the stored user sync data for this event, activity and
		// survey. A null or empty result shows the ERROR_SAVING_DATA toast and leaves the screen.
		// Otherwise the merged data is applied with the given formato, and the quiz summary or
		// back navigation follows.
		String group = FuncionesEventsParseo.updateSurveyQuestionResponses(MenuManager.user_sync_data, respuesta, 
				id_event, idactivity, idsurvey, 11);
		if (group != null && group.length() > 0) {
			UtilsLoginAndUpdate.respuestaUserSync(context, group, id_complex, formato, false, false);
			
			if (esTipoQuiz) {
				aPantallaResumenQuiz();
			}else {
				try {
					Almacen_Navegacion.Back_Navegation_View();
				} catch (Exception e) {}
			}
		}else {
			FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), 
					Funciones_Utilidades.Obtener_String_Key(context, "ERROR_SAVING_DATA"));
			try {
				Almacen_Navegacion.Back_Navegation_View();
			} catch (Exception e) {}
		}
	}
	
	public void aPantallaResumenQuiz(){
		try {
			// Switches to the quiz result screen by setting esPantallaResumenQuiz and rerunning
			// the background load, which then skips the question and counts right answers. The
			// work runs on the UI thread because onResponse's worker thread also reaches this
			// method. esTipoQuiz is left unchanged.
			MenuManager.getMe().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					//borro los campos de los puntos y el array de respuestas
					cuestionario_puntuacion = -1;
					id_seleccion_unica = -1;
					posicion_elegida_unica = -1;
					posicion_question_quiz_correcta=-1;
					arr_seleccion_multiple = null;
					num_respuestas_ok_quiz= 0;
					posicion_selected_right = -1;
					esPantallaResumenQuiz = true;

					FuncionesMemory.nullViewDrawablesRecursive(Layout_Fondo);
					FuncionesMemory.unbindDrawables(Layout_Fondo);
					Layout_Fondo.removeAllViews();

					FuncionesMemory.nullViewDrawablesRecursive(Relative_Inferior);
					FuncionesMemory.unbindDrawables(Relative_Inferior);
					Relative_Inferior.removeAllViews();
					
					new CargandoInfoSegundoPlano().execute();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void refrescoUser() {
		
		// Asks for user sync changes since the last stored update time, with net as the listener,
		// so the reply reaches onResponse of the most recently created instance.
		final int id_complex = MenuManager.establishment.getid_Establishment();
		long lastUpdate = FuncionesUserSync.getLastUpdate(MenuManager.user_sync_data, MenuManager.getMe());
		Logger.debugSR1_Full("EVENT", "lastupdate para llamar a userdata :" + lastUpdate, "");
		
		UtilsLoginAndUpdate.llamadaGetUserSync(MenuManager.getMe(), net, id_complex, MenuManager.user_info,
				String.valueOf(lastUpdate), false);
	}
	
	public void alertaOK() {
		try {
			// Shows a dialog of the survey-OK kind, titled with the complex name and the thank-you
			// text, with a single option keyed "1" labelled OK; errors are ignored.
			AlertSR1 a_Dialog = new AlertSR1();
			
			TreeMap<String, String> hash_temp = new TreeMap<String, String>();
			hash_temp.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
			
			String titulo2 = Funciones_Utilidades.Obtener_String_Key(context, "LAST_QUESTION_THANKS_PARTICIPATION");

			String topTitle = Utils.getNameComplex();

			a_Dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_SURVEY_OK,
					topTitle, titulo2,
					0, 0, hash_temp);
			a_Dialog.show(MenuManager.getMeFragmentManager(),
					"alert_dialog");
		} catch (Exception e) {
		}
	}
	
	public void set_recuerda_datos(Object posicion_Respuesta, Object posicion_Id, Object right_posicion, Object right_false){
		// Remembers the current question's answer for redrawing; entries carry the survey and
		// question ids. Type 2 keeps the 1-based row and response id. Type 1 also keeps
		// right_false (third argument, the 1 or -1 right flag) and right_posicion (fourth
		// argument, the 0-based right row). Type 3 keeps arr_seleccion_multiple, and other types
		// keep the first argument as response.
		int question_actual = surveyQuestion.getid();
		JSONObject data = new JSONObject();
		try {
			data.put("survey", survey.getid());
			data.put("question", question_actual);
			
			if (surveyQuestion.getQuestionType() == 2) {
				data.put("posicion", posicion_Respuesta);
				data.put("identificador", posicion_Id);				
			}else if(surveyQuestion.getQuestionType() == 1){
				data.put("posicion", posicion_Respuesta);
				data.put("identificador", posicion_Id);
				data.put("right_false", right_posicion);
				data.put("right_posicion", right_false);
			}else if(surveyQuestion.getQuestionType() == 3){
				data.put("response", arr_seleccion_multiple);
			}else{
				data.put("response", posicion_Respuesta);
			}

			// As in mete_reemplaza_respuesta, an earlier entry for the same question id is
			// replaced and the new one appended; this match ignores the survey id, which
			// get_recuerda_dato does check.
			int posicion_borrar = -1;
			for (int i = 0; i < arrayRecuerdaRespuestas.length(); i++) {
				JSONObject dato = new JSONObject(arrayRecuerdaRespuestas.get(i).toString());
				int question_id_actual= dato.getInt("question");
				if (question_id_actual == question_actual) {
					posicion_borrar = i;
				}
			}

			if (posicion_borrar != -1) {
				JSONArray aux = new JSONArray();
				for (int i = 0; i < arrayRecuerdaRespuestas.length(); i++) {
					if (i != posicion_borrar) {
						aux.put(arrayRecuerdaRespuestas.get(i));
					}
				}

				arrayRecuerdaRespuestas = aux;
			}

			arrayRecuerdaRespuestas.put(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/** valor va a ser o la posicion o el id y tambien tiene tipo 0 id y tipo 1 posicion
	 * si es vacio satca null
	 */
	public static Object get_recuerda_dato(int tipo){
		// Looks up this question's entry in session memory, matching both the question and survey
		// ids, but returns it only when cogeAnswer finds no stored answer, so a stored answer
		// takes priority. tipo picks the field: 0 the row, 1 the response id, 2 the right flag, 3
		// the right row.
		int id_survey_seleccionado = survey.getid();
		int id_question_seleccionado = surveyQuestion.getid();
		JSONObject resultado = null;
		int on_buscar = -1;
		
		if(arrayRecuerdaRespuestas!=null && arrayRecuerdaRespuestas.length() > 0){
			for (int i = 0; i < arrayRecuerdaRespuestas.length(); i++) {
				try {
					// Entries are re-parsed from their text, so numbers come back as Integer and
					// arrays as JSONArray, which matches the casts callers make.
					JSONObject aux = new JSONObject(arrayRecuerdaRespuestas.get(i).toString());
					int id_perg_buscado = aux.getInt("question");
					if (id_perg_buscado == id_question_seleccionado && aux.getInt("survey") == id_survey_seleccionado) {
						on_buscar = i;
						break;
					}
				} catch (Exception e) {e.printStackTrace();}
			}
			
			if (on_buscar != -1) {
				try {
					resultado = new JSONObject(arrayRecuerdaRespuestas.get(on_buscar).toString());
				} catch (JSONException e1) {e1.printStackTrace();}
			}
		}
		
		Object miRespuesta = null;
		miRespuesta = cogeAnswer(tipo);
		
		if (miRespuesta != null) {
			Logger.debugSR1_Basic("SPEAKER", "valorcogido "+miRespuesta);
			return miRespuesta;
		}else {
			try {
				// Fallbacks when nothing is remembered are -1 for types 1, 2 and 4 and an empty
				// string for types 3 and 5. A missing key throws inside get, and that, an unknown
				// type or a type 1 tipo outside 0 to 3 all end in null.
				switch (surveyQuestion.getQuestionType()) {
				case 2:
					if(resultado==null){
						return -1;
					}else{
						if(tipo==0)return resultado.get("posicion");
						return resultado.get("identificador");
					}

				case 3:
					if(resultado!=null)
						return resultado.get("response");
					else
						return "";

				case 4:
					if(resultado!=null)
						return resultado.get("response");
					else
						return -1;

				case 5:
					if(resultado!=null)
						return resultado.get("response");
					else
						return "";

				case 1:
					if (resultado != null) {
						if (tipo == 0)
							return resultado.get("posicion");
						if (tipo == 1)
							return resultado.get("identificador");
						if (tipo == 2)
							return resultado.get("right_false");
						if (tipo == 3)
							return resultado.get("right_posicion");
					} else
						return -1;
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return null;
		}
	}
	
	/**
	 * Reads the server answer as a Jackson JsonNode. Types 1, 2 and 4 give an int; for types 1
	 * and 2, tipo 0 gives the 1-based row of the stored response id, or -1 if not found. Type 3
	 * gives a JSONArray, empty if the node is not an array. Type 5 gives
	 * the text, falling back to toString when the node is not textual. Returns null when there is
	 * no stored answer.
	 */
	public static Object cogeAnswer(int tipo){
		try {
			// For a quiz, tipo 1, 2 and 3 all return the stored response id, so reopening an
			// answered quiz sets posicion_selected_right and posicion_question_quiz_correcta to
			// that id; pinta_questions then replaces the latter with the index of the right row.
			switch (surveyQuestion.getQuestionType()) {
			case 2:
				if(MyAnswerActual==null){
					return null;
				}else{
					if(tipo==0)return posicionRespuesta(((JsonNode)MyAnswerActual.getResponse()).intValue());
					return ((JsonNode)MyAnswerActual.getResponse()).intValue();
				}

			case 3:
				if(MyAnswerActual==null){
					return null;
				}else{
					JSONArray aux = new JSONArray();
					Logger.debugSR1_Basic("SPEAKER", "VALOR: " + MyAnswerActual.getResponse());
					return ((JsonNode)MyAnswerActual.getResponse()).isArray() ? new JSONArray(((JsonNode)MyAnswerActual.getResponse()).toString()) : aux;
				}

			case 4:
				if(MyAnswerActual==null){
					return null;
				}else{
					return ((JsonNode)MyAnswerActual.getResponse()).intValue();
				}

			case 5:
				if(MyAnswerActual==null){
					return null;
				}else{
					String txt = ((JsonNode)MyAnswerActual.getResponse()).textValue();
					return txt==null ? MyAnswerActual.getResponse().toString() : txt;
				}

			case 1:
				if (MyAnswerActual == null) {
					return null;
				} else {
					if (tipo == 0)
						return posicionRespuesta(((JsonNode)MyAnswerActual.getResponse()).intValue());
					if (tipo == 1)
						return ((JsonNode)MyAnswerActual.getResponse()).intValue();
					if (tipo == 2)
						return ((JsonNode)MyAnswerActual.getResponse()).intValue();
					if (tipo == 3)
						return ((JsonNode)MyAnswerActual.getResponse()).intValue();
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	private static int posicionRespuesta(int idRespuesta){
		// Returns the 1-based position of the response with this id, so ids [11, 12, 13] and id 13
		// give 3; a missing list or an unknown id gives -1.
		ArrayList<EventSurveyResponse> respuestas = surveyQuestion.getResponses();
		if (respuestas != null) {
			for (int i = 0; i < respuestas.size(); i++) {
				if (respuestas.get(i).getId() == idRespuesta) {
					return i + 1;
				}
			}
		}
		return -1;
	}
	
	/**
	 * Resolves the data for the next drawing off the UI thread, then draws on it. Event, activity,
	 * survey list, survey and the user's answers are each fetched only while still null, so Next
	 * and Previous reuse them and only pick a new question; onCreateView clears them for a new
	 * screen.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>{

		
	    @Override  
	    protected void onPreExecute() {  

	    }
	    
		@Override
		protected void onPostExecute(Boolean result) {
			// Only templates 4 and 7 draw. onPostExecute already runs on the UI thread, so
			// runOnUiThread executes the drawing at once.
			switch (id_Template) {
			case 4:
				try {
					MenuManager.getMe().runOnUiThread(new Runnable() {
			
						public void run() {
							Cargar_Info_Template_SR1();
						}
					});
				} catch (Exception e1) {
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
				} catch (Exception e1) {
				}
				
				break;
			}
		}
		
		@Override
		protected Boolean doInBackground(Integer... params) {
			// The whole load sits in one try with an empty catch, and the task reports true
			// regardless, so a failed lookup shows up only as a missing or stale question on
			// screen.
			try {
				
				if (event==null) {
					event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(id_event));
					
				}
				//recogemos la conferencia
				Logger.debugSR1_Basic("SPEAKER", "PARAMS event "+id_event+" idactivity "+idactivity+" idsurvey "+idsurvey);
				if (eventactivity==null) {
					eventactivity = event.getActivityById(idactivity);
				}
				Logger.debugSR1_Basic("SPEAKER", "NAMEACTIV "+eventactivity.getname());
				//recogemos arr de surveys
				if (arr_surveys==null) {
					arr_surveys = eventactivity.getSurveys();
				}else{
					Logger.debugSR1_Basic("SPEAKER","arr_surveys ya habia");
				}
			
				Logger.debugSR1_Basic("SPEAKER","arr_surveys size"+ arr_surveys.size());
				//recogemos survey seleccionado -> recojo su array de questions
				if (arr_surveys != null) {
					if(survey == null){
						for(int i = 0; i < arr_surveys.size(); i++){
							if(idsurvey==arr_surveys.get(i).getid()){
								survey = arr_surveys.get(i);
								break;
							}
						}
					}
				}
				
				//recojo las answers del survey, y las miro se sino hay una con question igual a la que estoy
				if(arr_myanswers == null && survey!=null){
					Logger.debugSR1_Basic("SPEAKER", "answers mira");
					// Answers are fetched for the survey id; below, MyAnswerActual becomes the
					// first one whose question matches the shown question.
					arr_myanswers = FuncionesUserSync.getAnswersSurveysById(context, null, String.valueOf(idsurvey));
				}
				
				//creo la question con la info obtenida
				if (survey != null) {
					ArrayList<EventSurveyQuestion> arr_questions = FuncionesUserSync.getEventSurveyQuestions(context, survey.getQuestions());
					
					// tamano_questions feeds the footer counter and the last-question test in
					// aSiguiente.
					tamano_questions = arr_questions.size();

					//FALSE -> ES QUE NO INICIALIZAMOS DESDE RESUMEN_QUIZ
					if (!esPantallaResumenQuiz) {
						Logger.debugSR1_Basic("SPEAKER", "tamano_questions "+tamano_questions+" order "+questionOrder);
						// questionOrder indexes the question list from 0. The summary pass instead
						// clears surveyQuestion and counts right answers from session memory.
						if(arr_questions!=null)
							surveyQuestion = arr_questions.get(questionOrder);
					}else {
						surveyQuestion = null;
						num_respuestas_ok_quiz = get_respuestas_ok_quiz(arr_questions);
					}
				}else {
					Logger.debugSR1_Basic("SPEAKER", "TAM survey es null");
				}
				
				if(surveyQuestion==null){
					Logger.debugSR1_Basic("SPEAKER", "surveyQuestion es null");
				}else{
					Logger.debugSR1_Basic("SPEAKER", "surveyQuestion no es null");
					Logger.debugSR1_Basic("SPEAKER", "texto "+surveyQuestion.getQuestionText());
					Logger.debugSR1_Basic("SPEAKER", "type "+surveyQuestion.getQuestionType());
				}
				
				// Reset on every pass so that an answer found for the previous question does not
				// carry over.
				MyAnswerActual = null;
				if (surveyQuestion != null && arr_myanswers != null && arr_myanswers.size()>0 ) {
					Logger.debugSR1_Basic("SPEAKER", "answers "+arr_myanswers.toString());
					int id_mia_actual = surveyQuestion.getid();
					for (int i = 0; i < arr_myanswers.size(); i++) {
						if (arr_myanswers.get(i).getQuestion() == id_mia_actual) {
							MyAnswerActual = arr_myanswers.get(i);
							break;
						}
					}
				}else{
					Logger.debugSR1_Basic("SPEAKER", "answers sin");
				}
				
				// A question with a stored answer is shown read-only and, when it is the last one,
				// is not sent again.
				no_modificable = false;
				if(MyAnswerActual != null){
					no_modificable = true;
				}
			} catch (Exception e1) {
			}
			
			return true;
		}
		
	}
	
	/**
	 * Shows the quiz mark on the UI thread, waits one second in the background so the mark can be
	 * seen, then advances with aSiguiente on the UI thread.
	 */
	private class marcaSegundoPlano extends AsyncTask<Integer, Void, Boolean>{

		@Override  
	    protected void onPreExecute() {  
			setMark();
	    }
	    
	    @Override  
	    protected void onPostExecute(Boolean bool) {  
	    	aSiguiente();
	    }

		@Override
		protected Boolean doInBackground(Integer... params) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {e.printStackTrace();}
			return true;
		}
		
	}
	
	public static void setMark(){
		// Finds the chosen row's mark view by the id stored at index posicion_elegida_unica - 1.
		// It shows the wrong image when posicion_selected_right is -1 and the right image for any
		// other value. With no row chosen the index is -1, the lookup throws and nothing is shown.
		int posicion_buscar_marcar = posicion_elegida_unica-1;
		
		try {
			int id_imagen_marca = Integer.parseInt(arrayMarksIdsQuiz.get(posicion_buscar_marcar).toString());
			if (id_imagen_marca != 1) {
				CacheImageView imagen = (CacheImageView) MenuManager.getMe().findViewById(id_imagen_marca);
				
				imagen.setVisibility(View.VISIBLE);
				if (posicion_selected_right == -1) {
					Funciones_Utilidades.Obtener_Image_Template(context, imagen, 8,
     						"SURVEY_SELECTED_WRONG_ANSWER_IMAGE",
     						Utils.getTamanioImageDownload(1, context), imagen.getWidth(), imagen.getHeight(), 0, 0);
				} else {
					Funciones_Utilidades.Obtener_Image_Template(context, imagen, 8,
     						"SURVEY_SELECTED_RIGHT_ANSWER_IMAGE",
     						Utils.getTamanioImageDownload(1, context), imagen.getWidth(), imagen.getHeight(), 0, 0);
				}
			}
		} catch (Exception e) {e.printStackTrace();}
	}
	
	public static void setMarkInvisible(int quitar_posicion){
		try {
			// Hides the mark of the row at the given 0-based index; an out-of-range index or a
			// null array is caught and ignored.
			int id_imagen_marca = Integer.parseInt(arrayMarksIdsQuiz.get(quitar_posicion).toString());
			if (id_imagen_marca != 1) {
				CacheImageView imagen = (CacheImageView) MenuManager.getMe().findViewById(id_imagen_marca);
				imagen.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {e.printStackTrace();}
	}
	
	public int get_respuestas_ok_quiz(ArrayList<EventSurveyQuestion> arr_questions){
		// Counts right quiz answers from this session's memory only, not from answers loaded from
		// the server. For each question it finds the entry for this survey and counts it when the
		// chosen row matches the right row, for example posicion 2 with right_posicion 1. Entries
		// of other types lack these keys, so get throws and that question is skipped.
		int id_survey_seleccionado = survey.getid();
		int cantidad_buenas = 0;

		if (arr_questions != null) {
			for (int i = 0; i < arr_questions.size(); i++) {
				try {
					int id_preg_seleccionado = arr_questions.get(i).getid();
					JSONObject resultado = null;
					int on_buscar = -1;

					if (arrayRecuerdaRespuestas != null && arrayRecuerdaRespuestas.length() > 0) {
						for (int j = 0; j < arrayRecuerdaRespuestas.length(); j++) {
							try {
								JSONObject aux = new JSONObject(arrayRecuerdaRespuestas.get(j).toString());
								int id_perg_buscado = aux.getInt("question");
								if (id_perg_buscado == id_preg_seleccionado && aux.getInt("survey") == id_survey_seleccionado) {
									on_buscar = j;
									break;
								}
							} catch (Exception e) {e.printStackTrace();}
						}

						if (on_buscar != -1) {
							try {
								resultado = new JSONObject(arrayRecuerdaRespuestas.get(on_buscar).toString());
							} catch (JSONException e1) {e1.printStackTrace();}
						}
					}
					if (resultado != null) {
						int pos_elegida = (Integer) resultado.get("posicion");
						int pos_correcta = (Integer) resultado.get("right_posicion");
						//+1 porque pos_correcta empieza en 0
						//y pos_elegida empieza en 1 (1 2 3 4 .. etc)
						Logger.debugSR1_Basic("SURVEY", "posicion " + pos_elegida + " right " + pos_correcta);
						if (pos_elegida == pos_correcta+1) {
							//contamos las respuestas buenas
							cantidad_buenas++;
						}
					}
				} catch (Exception e) {e.printStackTrace();}
			}
		}
		
		return cantidad_buenas;
	}
	
}
