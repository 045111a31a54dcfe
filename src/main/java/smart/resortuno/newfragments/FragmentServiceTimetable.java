/*
 * Shows a module's weekly opening hours as a scrollable list of rows, one per time slot.
 * onCreateView builds an empty view tree through CargarTemplate, reads the module and item ids
 * from the latest navigation entry, sets the nav bar title and starts CargandoInfoSegundoPlano.
 * The task's background step loads the module into the static modulo_Generico. Its UI step then
 * fills Layout_Fondo through Cargar_Info_Template_SR1 and obtieneFila, or navigates back when
 * there is no timetable. Context, views and the loaded module sit in static fields shared by these
 * static builders, so context must be set before any view is built.
 */
package smart.resortuno.newfragments;

import android.content.Context;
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

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.views.Utils_componets_View;

public class FragmentServiceTimetable extends Fragment implements TabButtonControl, FragmentControl {
	/**
	 * Static, so each new instance overwrites it; the static builders below read it instead of
	 * taking a context parameter, except obtieneFila, which is passed one.
	 */
	static Context context;
    static int id_Template;
    /**
     * Holds the last tree built by CargarTemplate; onDestroy clears it only while it is still this
     * instance's tree.
     */
    static View view = null;
    /**
     * Instance-owned reference to the tree this fragment returned, compared with the static view
     * in onDestroy to decide whether the statics may be cleared.
     */
    private View ownView;
	static int id_item;
	static int id_modulo;
    static int id_voucher;
    static int tamano_extras = 0;
    static LinearLayout Layout_Fondo, Layout_FondoPanelMargin, Layout_FondoPanel, Layout_Inferior_Botones;
    static RelativeLayout Relative_Superior;
    static ScrollView ScrollView_General;
    static TextView TextView_Descripcion_Item;
    /**
     * Written on the background thread by the loader task and read on the UI thread when rows are
     * drawn; null until the first load succeeds.
     */
    static Modulo_Generico modulo_Generico = null;
    String titulo_navbar="";
	static ArrayList<Integer> lista_modulos_catalogo_en_icono;

    public FragmentServiceTimetable() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the drawables of this instance's view tree before the references are dropped, so
        // the static fields do not keep the old hierarchy alive. A newer instance's statics are kept.
        FuncionesMemory.nullViewDrawablesRecursive(ownView);
		FuncionesMemory.unbindDrawables(ownView);
		if (view == ownView) {
	    	Layout_Fondo = null;
	    	ScrollView_General = null;
	    	view = null;
	    	context = null;
		}
		ownView = null;
		System.gc();
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		Log.d("LAYOUT", "onCreateView GENERIC DETAIL");
		// Must come before CargarTemplate, because the template builder constructs every view with
		// this static context.
		context = getActivity();
	    id_Template = TemplateType.getTemplateEstablishment();
		// The local shadows the static view field; CargarTemplate assigns both.
		View view = CargarTemplate(container, id_Template);
		ownView = view;
		Gestion_Nav_Bar.HideALLOnlyLeft();
		NavegacionMenuManager.setBackTabNuevoManager();
        ManagerInterno.setCurrentView(240);
		// The ids are reset so that a failed parse below leaves them at -1 rather than keeping
		// values from an earlier instance.
		tamano_extras = 0;
		id_voucher = -1;
		id_item = -1;
		id_modulo = -1;

		try {
			// Without a navigation entry nothing is loaded and the empty template is returned.
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
				Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				// Integer.valueOf throws on a missing or non-numeric parameter; the outer catch
				// then skips both the title and the loader, and the page stays empty.
				id_modulo = Integer.valueOf(navegacion.Obtener_Parametro("module"));
				id_item = Integer.valueOf(navegacion.Obtener_Parametro("item"));
				titulo_navbar = Funciones_Utilidades.Obtener_String_Key(context, "SERVICE_TIMETABLE_OPENING_HOURS_TITLE_STRING");

				String title = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);
				// The module's own name replaces the title only when the configuration allows
				// changed nav bar texts, the name is non-empty and the template is 4. Otherwise
				// the localized timetable title is used, or the app logo is shown when that string
				// is empty or reading it fails.
				if (Clase_Configuracion.navbar_tx_cambiados && Utils.checkStr(title) && id_Template == 4) {
					Gestion_Nav_Bar.ChangeTextNavBar(title);
				} else {
					try {
						if (titulo_navbar.length() > 0) {
							Gestion_Nav_Bar.ChangeTextNavBar(titulo_navbar);
						} else {
							Gestion_Nav_Bar.LoadLogoApp();
						}
					} catch (Exception e) {
						Gestion_Nav_Bar.LoadLogoApp();
						titulo_navbar = "";
					}
				}

				// Passes the module id and then the item id, matching params[0] and params[1] in
				// doInBackground.
				CargandoInfoSegundoPlano HiloAsyncronaGeneric = new CargandoInfoSegundoPlano();
				HiloAsyncronaGeneric.execute(id_modulo, id_item);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Loads the module off the UI thread, then either renders the page or leaves it, back on the
	 * UI thread.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

		public CargandoInfoSegundoPlano() {
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(Boolean result) {

            // Only templates 4 and 7 render; any other template leaves the page as it was built.
            switch (id_Template) {
                case 4:
                case 7:
                    try {
                        // A missing module or timetable sends the user back instead of showing an
                        // empty list; exceptions while rendering are dropped.
                        if ((modulo_Generico != null) && (modulo_Generico.getServiceTimetable() != null)) {
                            Cargar_Info_Template_SR1();
                         } else {
                            Almacen_Navegacion.Back_Navegation_View();
                         }

                    } catch (Exception e) {
                    }
                    break;

            }
		}

		@Override
		protected Boolean doInBackground(Integer... params) {
			try {
                // Writes the shared static field that onPostExecute reads after this method
                // returns.
                modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(params[0], params[1], context, null, null);
				String title = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);
				// The screen name is the module's menu name plus " - " when that name is
				// non-empty, followed by the module's analytics title. Any failure here, including
				// a null module, is swallowed, and the task still reports true.
				AnalyticsUtils.setScreenAnalytics((Utils.checkStr(title) ?  title + " - " : "") + modulo_Generico.getTitulo_analytics(), context, true);
			
			} catch (Exception e) {
			}
			return true;
		}

	}

	/**
	 * Builds the view tree for templates 4 and 7 into the static view. For any other id, or when
	 * building throws, the static view is returned as it stands.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template) {

		switch (id_Template) {
        case 4:
        case 7:
            try {
				view = Cargar_Template_SR1(container);
            } catch (Exception e) {

            }
            break;
		}

		return view;

	}

	/**
	 * Nests a full-size linear layout inside the root, then a vertical scroll view inside that,
	 * and finally Layout_Fondo, the container the timetable rows are later added to.
	 */
	public static View Cargar_Template_SR1(ViewGroup container) {
		RelativeLayout layout_padre_principal = new RelativeLayout(context);
		RelativeLayout.LayoutParams layout_padre_principal_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		layout_padre_principal.setLayoutParams(layout_padre_principal_params);

		// Setting a listener makes the root clickable, so taps on empty space are consumed here
		// rather than reaching views behind it.
		layout_padre_principal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams Scroll_params_ = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(Scroll_params_);
		ScrollView_General.setVerticalScrollBarEnabled(false);

		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams Layout_Thread_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(Layout_Thread_params);
		// Minimum height is 90% of the screen; for example, 1920 px gives 1728 px, which keeps the
		// background area tall even when there are few rows.
		Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.9));

		LinearLayout Layout_padre = new LinearLayout(context);
		RelativeLayout.LayoutParams LayoutPadre_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		Layout_padre.setLayoutParams(LayoutPadre_params);

		layout_padre_principal.addView(Layout_padre);
		Layout_padre.addView(ScrollView_General);
		ScrollView_General.addView(Layout_Fondo);

		return layout_padre_principal;
	}

	/**
	 * Requires modulo_Generico to be loaded and Layout_Fondo to be built. It sets the background
	 * image, turns the timetable object into a Monday-first list, adds one row per time slot, and
	 * finally restores the home button in the nav bar.
	 */
	public static void Cargar_Info_Template_SR1() {
		Logger.debugSR1_Full("NEW_MAPA", "cargando informacion de gnerico detail", "");
		
		Context context_main = context;

		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "SERVICE_TIMETABLE_LIST_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1,context_main), Utils.getWidthDevice(context_main), Utils.getHeightDevice(context_main), 0, 0);



		JsonNode mapa_horario = modulo_Generico.getServiceTimetable();
		String currentDay = "";
		if ((modulo_Generico != null) && (mapa_horario != null)) {
            // The device's current weekday in lowercase English, for example "wednesday", is
            // matched against the timetable keys to pick the highlighted rows.
            currentDay = Calendar.getInstance().getDisplayName(Calendar.DAY_OF_WEEK,Calendar.LONG, Locale.ENGLISH).toLowerCase();

            // A day absent from the timetable becomes an empty string, which no day key equals, so
            // no row is highlighted.
            if (!mapa_horario.has(currentDay)) {
                currentDay = "";
            }


			Iterator<Map.Entry<String, JsonNode>> ite = mapa_horario.fields();
			ArrayList jsons = new ArrayList();
            JSONObject a = new JSONObject();
			while (ite.hasNext()) {

				Map.Entry<String, JsonNode> en = ite.next();
				String key = en.getKey();
                JsonNode value = en.getValue();
				// Each entry becomes a JSONObject holding the day key, the raw JsonNode value and
				// a sort position.
				JSONObject json = new JSONObject();
                try {
                    json.put("key", key);
                    json.put("value", value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Positions run from 0 for Monday to 6 for Sunday. Monday is stored as a number
                // and the other days as numeric strings, which getInt converts back. A key that is
                // not an English weekday gets no position.
                if (key.equals("monday")) {
                    try {
                        json.put("order", 0);
                    } catch (JSONException e) {
                    }
                } else if (key.equals("tuesday")) {
                    try {
                        json.put("order", "1");
                    } catch (JSONException e) {
                    }
                } else if (key.equals("wednesday")) {
                    try {
                        json.put("order", "2");
                    } catch (JSONException e) {
                    }
                } else if (key.equals("thursday")) {
                    try {
                        json.put("order", "3");
                    } catch (JSONException e) {
                    }
                } else if (key.equals("friday")) {
                    try {
                        json.put("order", "4");
                    } catch (JSONException e) {
                    }
                } else if (key.equals("saturday")) {
                    try {
                        json.put("order", "5");
                    } catch (JSONException e) {
                    }
                } else if (key.equals("sunday")) {
                    try {
                        json.put("order", "6");
                    } catch (JSONException e) {
                    }
                }
                jsons.add(json);
			}


            // Sorts ascending by position, so Monday comes first. When either entry has no
            // position, getInt throws, the exception is logged and the pair compares as equal.
            Collections.sort(jsons, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject c1, JSONObject c2) {
                    try {
                        if (c1.getInt("order") < c2.getInt("order"))
                            return -1;
                        if (c1.getInt("order") > c2.getInt("order"))
                            return 1;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return 0;
                }


            });


            // Day of the last row added; it stays empty until the first row, which is why no
            // separator precedes that row.
            String last = "";
            for (int i = 0; i< jsons.size(); i++) {

                try {
                    JSONObject json = (JSONObject) jsons.get(i);
                    String diaPermitido = json.get("key").toString();
					JsonNode jsn = (JsonNode) json.get("value");

					// Only array values are drawn, and each element is a slot with "starts" and
					// "ends" texts. A non-array value or an empty array adds no rows and leaves
					// last unchanged.
					if (jsn.isArray()) {
                        Iterator<JsonNode> itera = jsn.iterator();
                        boolean flag = false;
                        boolean flagSeparator = false;
						while (itera.hasNext()) {
                            JsonNode horario = itera.next();
							// The first slot of a new day sets flag so the row shows the day name,
							// and it sets flagSeparator unless this is the very first day drawn;
							// later slots of the same day clear both. With two Monday slots and
							// one Tuesday slot, the rows are: Monday name with hours, hours only,
							// then a separator and Tuesday name with hours.
							if (!last.equals(diaPermitido)) {
                                // separator only between days, not before the first one
                                if (Utils.checkStr(last)) {
                                    flagSeparator = true;
                                }
								last = diaPermitido;
                                flag = true;
							} else {
                                flagSeparator = false;
                                flag = false;
                            }
						    String formatStart = horario.get("starts").textValue();
							String formatStartLimpio_ =  UtilsDates.getHourMinutes(formatStart);
                            String formatClose = horario.get("ends").textValue();
                            String formatCloseLimpio_ =  UtilsDates.getHourMinutes(formatClose);
                            // The row text is the start and end times, each shortened by
                            // UtilsDates.getHourMinutes and joined by a hyphen.
                            View ObtieneFila = obtieneFila(context_main, diaPermitido, formatStartLimpio_ + "-" + formatCloseLimpio_, flag, currentDay, flagSeparator);
                            Layout_Fondo.addView(ObtieneFila);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
		}

		Gestion_Nav_Bar.loadNavBarHomeButton();
	}

	/**
	 * Builds one row: an optional separator line above a horizontal strip at least 10% of the
	 * screen tall, for example 192 px on a 1920 px screen.
	 */
	public static View obtieneFila(Context context, String dia, String horario, boolean flag, String currentDay, boolean flagSeparator) {
        Logger.debugSR1_Basic("HORARIO", "pintafila " + dia + " : " + horario + " : " + flag + " " + currentDay + " " + flagSeparator);
        int widthScale = Utils.getWidthDevice(context);
        int heightGreeting = (int) (Utils.getHeightDevice(context) * 0.1);
        int tamanioMargenTemplateProcent = Utils.getTamanioMargenTemplatePorcent(context);

        LinearLayout layoutFondo = new LinearLayout(context);
        LinearLayout.LayoutParams layoutFondoparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutFondo.setOrientation(LinearLayout.VERTICAL);
        layoutFondo.setLayoutParams(layoutFondoparams);

        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams linearlayout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setLayoutParams(linearlayout_params);
        layout.setMinimumHeight(heightGreeting);

        String font_key_dia = "SERVICE_TIMETABLE_DAYNAME_FONT";
        String font_key_horario = "SERVICE_TIMETABLE_OPENING_HOURS_FONT";

        // Rows whose day key is today's switch both texts to the highlighted font keys.
        if (currentDay.equals(dia)) {
            font_key_dia = "SERVICE_TIMETABLE_HIGHLIGHTED_DAYNAME_FONT";
            font_key_horario = "SERVICE_TIMETABLE_HIGHLIGHTED_OPENING_HOURS_FONT";
        }

        if (flagSeparator) {
            try {
                // The line height is 0.2% of the screen height, measured through the MenuManager
                // activity rather than the context parameter; a failure only skips the line.
                layoutFondo.addView(FuncionesGenericModule.getLineSeparation("SEPARATION_LINE_ADDITIONAL_SERVICE_TIMETABLE", 0, 0, 0, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.002)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With flag, the localized day name sits on the left and the hours on the right, each
        // given half the screen width, with the template margin on the outer side of each. Without
        // flag, only the hours view is added, right-aligned with the right margin.
        if (flag) {
            int id_layout = 2;
            String item = UtilsDates.getWeekDay(context, dia);
            TextView UIText = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(id_layout, context, item, widthScale / 2, -1, null, -1, tamanioMargenTemplateProcent, 0, 0, 0, Gravity.CENTER | Gravity.LEFT, font_key_dia, Gravity.CENTER | Gravity.LEFT, 1, true);
            TextView UIText2 = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(id_layout, context, horario, widthScale / 2, -1, null, -1, 0, 0, tamanioMargenTemplateProcent, 0, Gravity.CENTER | Gravity.RIGHT, font_key_horario, Gravity.CENTER | Gravity.RIGHT, 1, true);
            layout.addView(UIText);
            layout.addView(UIText2);
        } else {
            TextView UIText = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, horario, -1, -1, null, -1, 0, 0, tamanioMargenTemplateProcent, 0, Gravity.CENTER | Gravity.RIGHT, font_key_horario, Gravity.CENTER | Gravity.RIGHT, 1, true);
            layout.addView(UIText);
        }
        layoutFondo.addView(layout);
        return layoutFondo;
	}

	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void optionTabButtonAction(String data, int option) {
        Log.d("PRUEBA_JSON", "optionTabButtonAction: " + data + " OPTION: " + option);
        // Only the alarm popup type is handled, and its two options are only logged.
        if (data.equals(ManagerInterno.TIPO_POUP_ALARMA_TURNOS_ACTIVAR)) {
            if (option == 1) {
                Log.d("PRUEBA_JSON", "OPCION 1 alert_dialog");
            } else if (option == 2) {
                Log.d("PRUEBA_JSON", "OPCION 2 alert_dialog");
            }
        }
    }

	@Override
	public void nextTabButtonAction() {

	}

}
