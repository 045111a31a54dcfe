/*
 * Lists the shows scheduled for a day and lets the user pick another date or open the shows on a
 * map. onCreateView builds the template and requests today's data through FuncionesShowWTDN,
 * passing this fragment as the callback. onResponseParamString then starts
 * CargandoInfoSegundoPlano, which fills the static show and item lists and sets Flag_Cargada_Info
 * before the template draws the rows. A date picked in the calendar goes through onResponseDate to
 * request new data, which comes back through the same callback. The next tab button opens a map
 * view only after that flag is set and items exist.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.CalendarInterface;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceParamString;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesShowWTDN;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Shows_WTDN;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.template.SR1.View_ShowWTDN;
import smart.resortuno.templates.TemplateType;

public class FragmentShowWTDN extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends, CalendarInterface, NetworkInterface, NetworkInterfaceParamString {
	static Context context;
    /**
     * Set on the background thread once the lists are loaded and reset in onDestroy; it gates the
     * map navigation in nextTabButtonAction.
     */
    static boolean Flag_Cargada_Info = false;
    public static LinearLayout LayoutFondo = null;
    static int id_Template;
	View view;
	static NetworkInterface net;
    static ArrayList<Clase_Shows_WTDN> ArrayListClase_Shows_WTDN;
	static ArrayList<Modulo_Generico> ArrayListModulo_Generico;
    /**
     * The title from the last onResponseParamString call, passed on as the map entry's coordenadas
     * parameter.
     */
    static String content_info;

    public FragmentShowWTDN() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Stops the row-painting thread of View_ShowWTDN before the views it may be filling
            // are released.
            if (View_ShowWTDN.PintaFilasThread_ != null) {
                View_ShowWTDN.PintaFilasThread_.interrupt();
                View_ShowWTDN.PintaFilasThread_ = null;
            }
        } catch (Exception e) {
        }
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        LayoutFondo = null;
        view = null;
        // Cleared along with the lists so that the map button does nothing until data is loaded
        // again.
        Flag_Cargada_Info = false;
        net = null;
        ArrayListClase_Shows_WTDN = null;
        ArrayListModulo_Generico = null;
        content_info = null;
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        id_Template = TemplateType.getTemplateEstablishment();
		// Assigned before CargarTemplate, which creates LayoutFondo with this static context.
		context = container.getContext();
		net = this;
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.LoadLogoApp();
		view = null;
		view = CargarTemplate(container, id_Template);
		NavegacionMenuManager.setBackTabNuevoManager();

        try {

			if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {

                Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();

                String fecha = UtilsDates.getStrDateActual();
                // The answer arrives asynchronously through net, that is, through this fragment's
                // onResponseParamString.
                FuncionesShowWTDN.getInfoDayShowWTDN(context, fecha, UtilsDates.getDateBarraActual(), net);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

	@Override
	public void optionTabButtonAction(String data, int option) {
	}

	@Override
	public void nextTabButtonAction() {
        switch (id_Template) {

            case 7:
                try {
                    if (Flag_Cargada_Info) {
                        // si hay show para mapa
                        if ((ArrayListModulo_Generico != null) && (ArrayListModulo_Generico.size() > 0)) {
                            // Navigation entry 156 is pushed with these parameters and then shown;
                            // the last show title goes in as coordenadas.
                            TreeMap<String, String> parametros_ = new TreeMap<>();
                            parametros_.put("module", String.valueOf(11));
                            parametros_.put("item", String.valueOf(-1));
                            parametros_.put("category", String.valueOf(-1));
                            parametros_.put("tipo", String.valueOf(13));
                            parametros_.put("name", "");
                            parametros_.put("detail", String.valueOf(1));
                            parametros_.put("coordenadas", content_info);
                            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(156, 0, parametros_));
                            ManagerInterno.show(156, MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(156));
                        }
                    }
                } catch (Exception e) {
                }
                break;

        }
	}


	public static View CargarTemplate(ViewGroup container, int id_Template) {

		View view = null;
		// Only template 7 builds anything; for 5, 4 or any other id the method returns null.
		switch (id_Template) {
            case 7:
                Gestion_Nav_Bar.LoadImagenRightNavBar("LOCATION_ICON_NAVIGATION_BAR_IMAGE");
                LayoutFondo = new LinearLayout(context);
                view = View_ShowWTDN.Load_Template_Show_WTDN(container, LayoutFondo);
                break;

            case 5:
                break;
            case 4:

                break;
        }
		return view;
	}
		
	@Override
	public void onResponseDate(Date fecha_datetime, String fecha_filtro) {
		FuncionesShowWTDN.getNewInfoForDate(context, fecha_filtro, net);
	}

	/*Parametros:
	0 => id_modulo
	1 => titulo
	2 => id_item
	3 => formato
	4 => Wt_date/Wt_day
	 **/
    @Override
    public void onResponseParamString(int id_modulo, String titulo, int id_item, TreeMap<String, String> parametros) {
        try {
            // The calendar icon is disabled while data loads; any failure doing so is ignored.
            View_ShowWTDN.imageView_calendar.setEnabled(false);
        } catch (Exception e) {
        }
        content_info = titulo;
        // The arguments are module id, title, item id, format_day and day, read in that order by
        // doInBackground.
        new CargandoInfoSegundoPlano().execute(String.valueOf(id_modulo), titulo, String.valueOf(id_item), parametros.get("format_day"), parametros.get("day"));
	}

    @Override
    public void onResponse(int id_modulo, String titulo, int id_item) {

	}

	@Override
	public void optionTabButtonActionExtends(String data, int option, String text) {
        FuncionesShowWTDN.gestionDialogAddTurn(data, option, text);
	}

	private class CargandoInfoSegundoPlano extends AsyncTask<String, Void, String> {

		public CargandoInfoSegundoPlano() {
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(String result) {
            switch (id_Template) {

			case 7:
				try {
					MenuManager.getMe().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
								// The result holds the format and the day joined by a comma, so
								// "a,b" splits into "a" and "b"; neither value may itself contain
								// a comma.
								View_ShowWTDN.Load_Info_Template_Show_WTDN(context, ArrayListClase_Shows_WTDN, 11, "", LayoutFondo, result.split(",")[0], result.split(",")[1]);
						}
					});
				} catch (Exception e) {
				}
				break;
			case 4:

                // dejo el navbar en el navigation home principal
                Gestion_Nav_Bar.loadNavBarHomeButton();
                try {
                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                } catch (Exception e) {
                }
                break;
			}

		}

		@Override
		protected String doInBackground(String... params) {
            // Both static lists are assigned before Flag_Cargada_Info is set, so a set flag means
            // both lists have been filled.
            ArrayListClase_Shows_WTDN = FuncionesShowWTDN.getTimeShowWTDN(context, params[1], Integer.valueOf(params[0]), Integer.valueOf(params[2]), params[3], params[4]);
            ArrayListModulo_Generico = FuncionesShowWTDN.getItemsShowsWTDN(context, params[1], Integer.valueOf(params[0]), Integer.valueOf(params[2]));
            Flag_Cargada_Info = true;
            return params[3] + "," + params[4];
        }

	}

}
