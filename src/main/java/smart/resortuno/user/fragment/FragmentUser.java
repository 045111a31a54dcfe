/*
 * Builds the user screen for the current establishment template and handles the network replies
 * that follow a logout or user update. onCreateView resets the stored row ids, picks a layout by
 * template type, sets up the nav bar and registers this instance in the static net field so that
 * the static cerrarSesion can pass it as the web service callback. For template 4, a scrollable
 * background is filled with section headers and rows whose ids are kept so the refresh methods can
 * rebuild the request and inbox rows. For template 7, an empty layout is returned and navigation
 * moves to another screen. onResponse handles reply types 33 and 4, persisting user data,
 * requesting a user sync and finally reshowing screen 60.
 */
package smart.resortuno.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.TreeMap;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.lib.UtilsSchedule;
import smart.resortuno.loading.Loading;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.push.Gestion_Push;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.views.View_User;
import smart.resortuno.webservices.WebServices;

public class FragmentUser extends Fragment implements TabButtonControl, NetworkInterface, FragmentControl{
	private LinearLayout layoutFondo;
	/**
	 * Row ids stay -1 until loadInfoSR1 assigns them, and the refresh methods skip any row whose
	 * id is still -1.
	 */
	private int idFilaMyShedule = -1;
	private int idFilaInbox = -1;
	private int idFilaRequest = -1;
	private int idFilaMeetme = -1;
	private int idFilaLanguage = -1;
	private int idFilaNotifications = -1;
	/**
	 * Static so cerrarSesion can pass a callback; it holds the most recently created instance,
	 * stays null until onCreateView has run and is cleared when that instance's view is destroyed.
	 */
	private static NetworkInterface net;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Resetting the ids on every view creation keeps stale ids from a previous view out of the
		// refresh methods; under template 7 they stay -1, so both refresh methods do nothing.
		idFilaMyShedule = -1;
		idFilaInbox = -1;
		idFilaRequest = -1;
		idFilaMeetme = -1;
		idFilaLanguage = -1;
		idFilaNotifications = -1;
		// loadTemplate returns null for any template other than 4 or 7, so the fragment then has
		// no view.
		View v = loadTemplate(TemplateType.getTemplateEstablishment());
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.LoadLogoApp();
		Gestion_Nav_Bar.LoadImagenLeftNavBar();
		// Registered before any logout can run, so cerrarSesion hands this instance to the web
		// service as the callback.
		net = this;
		ManagerInterno.setCurrentView(60);
		AnalyticsUtils.setScreenAnalytics("User Screen", getActivity(), true);
		return v;
	}

	@Override
	public void onDestroyView() {
		// Cleared only when it still points at this instance, so destroying an older fragment
		// never removes a newer one's registration.
		if (net == this) {
			net = null;
		}
		super.onDestroyView();
	}

	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}

	private View loadTemplate(int templateEstablishment) {
		View v = null;
		// 4: SR1 resorts template, 7: parks template
		switch (templateEstablishment) {
			case 4:
				// Order matters: loadTemplateSR1 creates layoutFondo and loadInfoSR1 adds its rows
				// to it, so calling them the other way round would add rows to a null or stale
				// layout.
				v = loadTemplateSR1();
				loadInfoSR1();
				break;
			case 7:
				v = loadTemplateParques();
				loadInfoParques();
				break;
			default:
				break;

		}
		return v;
	}

	private View loadTemplateSR1() {
		FragmentActivity ac = getActivity();
		LinearLayout rl = new LinearLayout(ac);
		rl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// Setting a click listener makes the root clickable, so touches on it are consumed instead
		// of reaching views beneath the fragment.
		rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		ScrollView svmain = new ScrollView(ac);
		svmain.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

		layoutFondo = new LinearLayout(ac);
		LinearLayout.LayoutParams lpmatch = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutFondo.setOrientation(LinearLayout.VERTICAL);
		// Keeps the background at least 90% of the device height even when there are few rows,
		// e.g. 1920 px gives 1728 px.
		layoutFondo.setMinimumHeight((int) (Utils.getHeightDevice(ac) * .9));
		layoutFondo.setLayoutParams(lpmatch);
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), layoutFondo,
				2, "MAIN_BACKGROUND_USER_PAGE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()),
				Utils.getWidthDevice(ac), (int) (Utils.getHeightDevice(ac) * .90), 0, 0);
		svmain.addView(layoutFondo);
		rl.addView(svmain);
		return rl;
	}

	/**
	 * The parks template shows nothing itself; loadInfoParques redirects to another screen right
	 * after this empty layout is built.
	 */
	private View loadTemplateParques() {
		FragmentActivity ac = getActivity();
		LinearLayout rl = new LinearLayout(ac);
		rl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		return rl;
	}

	private void loadInfoParques() {
		try {
			// Replaces the top navigation entry: a single entry clears the whole stack, otherwise
			// only the last entry is dropped, then the new entry is pushed and the next screen is
			// shown.
			if (Almacen_Navegacion.tieneSoloUnElemento()) {
				Almacen_Navegacion.Limpiar_Array();
			} else {
				Almacen_Navegacion.Eliminar_Ultimo_Elemento();
			}
			TreeMap<String, String> treemap = new TreeMap<>();
			Logger.debugSR1_Basic("MAPVIEW","2 FRAGMENTUSER");
			Almacen_Navegacion.Aniadir_Elemento(new Navegacion(156,
					0, treemap));
			ManagerInterno.show(110,
					MenuManager.getMeFragmentManager(), 10, 0,
					String.valueOf(110));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadInfoSR1() {
		// All heights derive from the device width; for a width of 1080 px they are 308 (1080 /
		// 3.5 truncated), 135, 144 and 270.
		int altura_cabeceras_seccion = (int) (Utils.getWidthDevice(getActivity()) / 3.5);
		int altura_cabecera = Utils.getWidthDevice(getActivity()) / 8;
		int altura_files = (int) (Utils.getWidthDevice(getActivity()) / 7.5);
		int altura_Imagen_token = Utils.getWidthDevice(getActivity()) / 4;
		// Each row gets a fresh id; only the ids kept in fields can be found again by the refresh
		// methods, while the profile and forum ids are local to this method.
		idFilaMyShedule = Utils.getNumberId();
		idFilaInbox = Utils.getNumberId();
		idFilaRequest = Utils.getNumberId();
		idFilaMeetme = Utils.getNumberId();
		idFilaLanguage = Utils.getNumberId();
		idFilaNotifications = Utils.getNumberId();
		int idMyProfile = Utils.getNumberId();
		int idBotonCambiarForos = Utils.getNumberId();
		
		layoutFondo.addView(View_User.getView_Cabecera_Photo_User(getActivity(), altura_cabeceras_seccion, true));
		
		layoutFondo
				.addView(View_User.getView_Cabecera_Seccion(getActivity(), altura_cabecera,
						Funciones_Utilidades.Obtener_String_Key(getActivity(), "USER_ACTIVITY")));
		// The third integer argument selects which row is built; the sixth argument is false at
		// creation and true when a refresh method rebuilds the row.
		layoutFondo.addView(View_User.getView_File_Seccion_Activity(getActivity(), altura_files, 0,
				true, idFilaMyShedule, false, true));
		layoutFondo.addView(View_User.getView_File_Seccion_Activity(getActivity(), altura_files, 1,
				true, idFilaInbox, false, true));

		if (Funciones_Utilidades.GetActiveModule(49,
					MenuManager.getMe())) {
				layoutFondo.addView(View_User.getView_File_Seccion_Activity(getActivity(), altura_files, 6,
						true, idFilaRequest, false, true));
		}
		if (Funciones_Utilidades.GetActiveModule(
				24, MenuManager.getMe())) {
				layoutFondo.addView(View_User.getView_File_Seccion_Activity(getActivity(), altura_files, 2,
						false, idFilaMeetme, false, true));
		}
		// The profile section, and within it the module 53 section, appear only when the user is a
		// client of the current complex.
		if (MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe())) {
			layoutFondo
					.addView(View_User.getView_Cabecera_Seccion(getActivity(), altura_cabecera,
							Funciones_Utilidades.Obtener_String_Key(
									getActivity(), "MY_PROFILE")));
			layoutFondo.addView(View_User.getView_File_Seccion_Activity(getActivity(), altura_files, 3,
					false, idMyProfile, false, true));
			if (Funciones_Utilidades.GetActiveModule(53,
					MenuManager.getMe())) {
					layoutFondo.addView(View_User.getView_Cabecera_Seccion(getActivity(), altura_cabecera,
							Funciones_Utilidades.Obtener_String_Key(
									getActivity(),
									"SOCIAL_NETWORKS")));
					layoutFondo.addView(View_User.getView_File_Seccion_Activity(getActivity(), altura_files,
							4, false, idBotonCambiarForos, false,
							true));
			}
		}
		layoutFondo.addView(View_User.getView_Cabecera_Seccion(MenuManager.getMe(), altura_cabecera,
				Funciones_Utilidades.Obtener_String_Key(getActivity(), "SETTINGS")));
		layoutFondo.addView(View_User.getView_File_Seccion_Activity(getActivity(), altura_files, 7,
				true, idFilaLanguage, false, false));
			// The notifications checkbox is omitted when the panel is locked by configuration; its
			// initial state is read from Gestion_Push, and each toggle is written back
			// immediately.
			if (!Clase_Configuracion.PanelNotificacionesCadado) {
				layoutFondo
						.addView(View_User
								.getViewWithCheckbox(
										getActivity(),
										Funciones_Utilidades
												.Obtener_String_Key(
														getActivity(),
														"RECEIVE_NOTIFICATIONS"),
										altura_files, true, Gestion_Push
												.getShowNotifications(getActivity()),
										new CompoundButton.OnCheckedChangeListener() {

											@Override
											public void onCheckedChanged(
													CompoundButton buttonView,
													boolean isChecked) {
												Gestion_Push.setShowNotifications(
														getActivity(),
														isChecked);
											}

										}));
			}
		// The action button is always the last view added to the background.
		layoutFondo.addView(View_User.getView_Button_Acction(getActivity(), altura_Imagen_token));
	}

	@Override
	public void optionTabButtonAction(String option, int index) {
		// Only choice index 1 of the change-complex popup switches complex; every other option or
		// index is ignored.
		if (option.equals(ManagerInterno.TIPO_POUP_CHANGE_COMPLEX_VIEW_USER) && index == 1) {
			MenuManager.cambiaComplex();
		}
	}

	@Override
	public void nextTabButtonAction() {

	}

	/**
	 * Rebuilds the request row through its stored id with the refresh flag set; any exception is
	 * printed and ignored.
	 */
	public void refrescaTextRequestUser() {
		try {
			int altura_Row = (int) (Utils.getWidthDevice(getActivity()) / 7.5);
			if (idFilaRequest != -1) {
				View_User.getView_File_Seccion_Activity(getActivity(),
						altura_Row, 6, true, idFilaRequest,
						true, true);
			}
		} catch (Exception err) {
			err.printStackTrace();
		}
	}

	/**
	 * Same as refrescaTextRequestUser but for the inbox row.
	 */
	public void refrescaTextInboxUser() {
		try {
			int altura_Row = (int) (Utils.getWidthDevice(getActivity()) / 7.5);
			if (idFilaInbox != -1) {
				View_User.getView_File_Seccion_Activity(getActivity(), altura_Row,
						1, true, idFilaInbox, true, true);
			}
		} catch (Exception err) {
			err.printStackTrace();
		}
	}

////****NET*****////
	@Override
	public void onResponse(int result, String html, int tipo) {
		Logger.debugSR1_Full("LOGTAG", "ONRESPONSE****************************: "+tipo+" "+result+" :"+html, "");
		Logger.debugSR1_Basic("testin app", "response 0");
		String respuesta = html;
		// Strip a trailing "null" appended to the response
		if (respuesta!=null && respuesta.length()>4&&respuesta.substring(respuesta.length()-4, respuesta.length()).equals("null")) {
			String nuevaRespuesta = respuesta.substring(0,respuesta.length()-4);
			respuesta = nuevaRespuesta;
		}
		int idEstablecimiento;
		// The progress dialog is closed before branching, so it also closes on error; a nonzero
		// result shows the connection error toast and nothing else happens.
		Loading.progressDialogClose();
		idEstablecimiento = MenuManager.establishment.getid_Establishment();
		if (result != 0) {
			Logger.debugSR1_Basic("testin app", "response 1");
			FuncionesUtils.createToast(getActivity(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_CONNECTION"));
		} else {
			if(tipo==33){
				Loading.progressDialogClose();
				boolean loginOk = UtilsLoginAndUpdate.getSuccess(respuesta);
				if (loginOk) {
					FuncionesNodes.getUserInfoNode(getActivity(), respuesta);
					User_Info usinf = Funciones_Utilidades.Obtener_Info_User(getActivity());
					try {
						// Credentials are stored on the user info only when produced; a failure
						// here is printed and the update continues.
						String credentials = UtilsLogin.borraCredenciales(getActivity(), idEstablecimiento, usinf).toString();
						if (credentials != null) {
							usinf.setUserCredentials(credentials);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					String json = usinf.getjson_user_original();
					// The user JSON is saved to shared storage and then reloaded from there, so
					// MenuManager holds the stored copy rather than usinf itself.
					FuncionesNodes.saveSharedUnique(getActivity(), "user_node_shared", json);
					MenuManager.setUserInfoMenuManager(FuncionesNodes.loadUserInfoFromShared(MenuManager.getMe()));
					if(TemplateType.esMenuLateral()){
						Clase_Gestion_Menu_Lateral.UpdateMenuLateral();
					}
					// The sync node is cleared both in memory and in shared storage before a new
					// sync is requested with this fragment as the callback.
					FuncionesUserSync.clearUserSyncNode();
					FuncionesNodes.deleteSharedUnique(MenuManager.getMe(), "user_sync_node_shared");
					// The new sync request uses this fragment as its callback, with "0" and false
					// as its last arguments.
					UtilsLoginAndUpdate.llamadaGetUserSync(MenuManager.getMe(), this, idEstablecimiento, usinf, String.valueOf(0), false);
				} else {
                    Logger.debugSR1_Basic("testin app", "response 2");
					FuncionesUtils.createToast(getActivity(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_CONNECTION"));
				}
			}
			else if(tipo==4){
				try {
					boolean loginOk = UtilsLoginAndUpdate.getSuccess(respuesta);
					if (loginOk) {
					    //si sync ok actualizamos en local con la ultima version de sync
						UtilsLoginAndUpdate.respuestaUserSync(getActivity(), respuesta, idEstablecimiento, 1, false, true);
						FuncionesAlertas.borraAlertasDesconexion(getActivity());
						FuncionesUtils.createToast(getActivity(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGGED_OUT_OK"));
						Funciones_Respoke_Intermedias.disconnect_respoke();
						UtilsSchedule.refreshScheduleUpdates(getActivity());
						UtilsRefresco.actualizaTextosMenuLateralOnUiThread();
						Bundle b = new Bundle();
						ManagerInterno.show(60, getActivity().getSupportFragmentManager(),
								1, 0, String.valueOf(60), b);

					} else {
						FuncionesUtils.createToast(getActivity(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_CONNECTION"));
						// Returning here, and in the catch below, means SendIdentity runs only
						// after a successful type 4 reply.
						return;
					}
				}
				catch (Exception e) {
					e.printStackTrace();
					FuncionesUtils.createToast(getActivity(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_CONNECTION"));
					return;
				}
				try {
					// Errors from sending the identity are swallowed so they cannot undo the
					// completed logout flow.
					Gestion_Eventos.SendIdentity(getActivity());
				} catch (Exception e) {
				}
			}
		}
	}
	////FIN*****NET*****////
	
	public static void cerrarSesion() {
		// Depends on a live instance having set net in onCreateView; before that, or after its
		// view is destroyed, null is passed as the callback, and the reply is otherwise handled by
		// onResponse.
		User_Info user_info = MenuManager.user_info;
		WebServices webservice = new WebServices(MenuManager.getMe(), net, String.valueOf(MenuManager.establishment.getid_Establishment()),
				1);
		webservice.logoutUser(user_info.getdeviceKey());

	}

}
