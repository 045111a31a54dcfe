/*
 * Maps integer action codes to navigation, dialogs and Android intents. Each static method
 * switches on a code and builds a TreeMap of string parameters. It then does one of three things:
 * pushes a Navegacion entry onto Almacen_Navegacion and passes the same screen id to
 * ManagerInterno.show through MenuManager's fragment manager, shows an AlertSR1 dialog, or starts
 * an Intent. Cargar_Ventana_Acction handles item actions, Cargar_Ventana_Acction_WTDN repeats the
 * catalogue and booking paths with pax, day and hour added, and LoadAction handles email, phone
 * and website actions from one string.
 */
package smart.resortuno.newfragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.permiso.Permiso;

public class ActionButton {
    /**
     * All three dispatch methods share these codes, and each acts only on the codes it has a case
     * for. Cargar_Ventana_Acction logs any other code in its default branch, and the other two
     * methods silently ignore it.
     */
    public static final int	ACCION_CATALOGO			= 0;
    public static final int	ACCION_BOOKING			= 1;
    public static final int	ACCION_LEADS			= 2;
    public static final int	ACCION_MODULE			= 3;
    public static final int	ACCION_FRONT			= 4;
    public static final int	ACCION_FRONT_RANDOM		= 5;
    public static final int	ACCION_FRONT_NEXT		= 6;
    public static final int ACCION_ITEM_SERVICE 	= 7;
	public static final int ACCION_MENU_ITEM 		= 8;
	public static final int ACCION_SHARE_FACEBOOK 	= 9;
	public static final int ACCION_VIEW_MORE 		= 10;
	public static final int ACCION_SHARE_TWITTER 	= 11;
	public static final int ACCION_SHARE_FACEBOOK_TWITTER 	= 12;
	public static final int ACCION_SHARE_GOOGLE_PLUS = 13;
	public static final int ACCION_SHARE_LINKEDIN 	= 14;
	public static final int ACCION_MULTI_SHARE		= 15;
	public static final int ACCION_POST_TWITTER_WALL = 16;
	/**
	 * SEND_EMAIL through OPEN_WEBSITE are handled only by LoadAction.
	 */
	public static final int SEND_EMAIL			= 17;
	public static final int CALL_PHONE			= 18;
	public static final int CALL_PHONE_ALERT			= 19;
	public static final int OPEN_WEBSITE			= 20;
	public static final int ACCION_ITEM_SERVICE_CUSTOM			= 21;
	public static final int ACCION_BACK			= 22;
	public static final int ACCION_SURVEY		= 23;
	public static final int ACCION_ITEM_SERVICE_CUSTOM_CATEGORIES			= 24;
	public static final int ACCION_ITEM_SERVICE_ROUTE_DETAIL			= 25;

    /**
     * Runs one UI action for an item. cadena carries the share text for the share cases and the
     * module id for view-more, and item_catalogo is sent only by leads and view-more. Codes with
     * no case here, such as ACCION_MODULE or ACCION_SHARE_FACEBOOK_TWITTER, reach default and only
     * log.
     */
    public static void Cargar_Ventana_Acction(int action, Modulo_Generico item, Context con, int wtdn, String cadena, int item_catalogo) {
        String wtdnVoucher = "";
        // A wtdn of 0 means no voucher, so the voucher parameter is sent as an empty string; for
        // example wtdn 37 is sent as "37".
        if (wtdn != 0) {
            wtdnVoucher = String.valueOf(wtdn);
        }
        switch (action) {
            case ACCION_BACK:
                // Back only delegates to Almacen_Navegacion and reads nothing from item.
                Almacen_Navegacion.Back_Navegation_View();
                break;

            case ACCION_CATALOGO:
                // TreeMap keeps the parameter keys sorted, and this path always sends map as "0".
                TreeMap<String, String> parametrosMap = new TreeMap<String, String>();
                parametrosMap.put("module", String.valueOf(item.getid_modulo()));
                parametrosMap.put("item", String.valueOf(item.getid_Item()));
                parametrosMap.put("map", String.valueOf(0));
                parametrosMap.put("voucher", wtdnVoucher);
                // The same id, 64, is pushed with its parameters, then passed to show and reused
                // as the tag string.
                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(64, 0, parametrosMap));
                ManagerInterno.show(64, MenuManager.getMeFragmentManager(),
                        10, 0,
                        String.valueOf(64));
                break;

            case ACCION_BOOKING:
                // Three-way choice: letsplay enabled, booking system 5 and booking flag 1 open
                // screen 81 in-app; booking system 4 with flag 1 opens the external URL in a web
                // view; everything else, including any item whose booking flag is not 1, goes to
                // the generic booking form.
                if(item.getletsplayEnabled() == true && item.getbookingSystem() == 5 && item.getBookingEnable() == 1){
                    TreeMap<String, String> parametrosMap2 = new TreeMap<String, String>();
                    parametrosMap2.put("name", item.gettitulo());
                    parametrosMap2.put("module", String.valueOf(item.getid_modulo()));
                    parametrosMap2.put("item", String.valueOf(item.getid_Item()));
                    parametrosMap2.put("voucher", wtdnVoucher);

                    Almacen_Navegacion.Aniadir_Elemento(new Navegacion(81, 0, parametrosMap2));
                    ManagerInterno.show(81, MenuManager.getMeFragmentManager(),
                            10, 0,
                            String.valueOf(81));
                } else if(item.getbookingSystem() == 4 && item.getBookingEnable() == 1){
                    // A null or empty external URL does nothing here, with no fallback to the
                    // booking form.
                    if(item.getExternalBookingUrl() != null && item.getExternalBookingUrl().length() > 0){
                        UtilsNavegacion.aFragmentWebViewURL(con, item.getExternalBookingUrl());
                    }
                } else {
                    UtilsNavegacion.va_a_booking_form(con,item, "", "", wtdnVoucher, "");
                }
                break;

            case ACCION_LEADS:
                TreeMap<String, String> parametrosMap3 = new TreeMap<String, String>();
                parametrosMap3.put("name", item.gettitulo());
                parametrosMap3.put("module", String.valueOf(item.getid_modulo()));
                parametrosMap3.put("item", String.valueOf(item.getid_Item()));
                // Only the leads path forwards item_catalogo alongside the item id.
                parametrosMap3.put("item_catalogo", String.valueOf(item_catalogo));
                parametrosMap3.put("voucher", wtdnVoucher);

                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(83, 0, parametrosMap3));
                ManagerInterno.show(83, MenuManager.getMeFragmentManager(),
                        10, 0,
                        String.valueOf(83));

                Logger.debugSR1_Full("PRUEBA_JSON", "ACCION_LEADS", "");

                break;

		case ACCION_SHARE_FACEBOOK:

			// The single-share cases differ only in the last argument to initShared. Any exception
			// is caught, so a failure simply shows no dialog.
			try {
				AlertSR1 customDialog = new AlertSR1();
                TreeMap<String, String> parametros = new TreeMap<String, String>();
                // The button labels are looked up through MenuManager.getMe(), while the prompt
                // text uses the passed context con.
                parametros.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES"));
                parametros.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO"));
				customDialog.initShared(
                        con,
						ManagerInterno.TIPO_POUP_OK_GENERIC,
						Utils.getNameComplex(),
						Funciones_Utilidades.Obtener_String_Key(con,"WANT_TO_SHARE"),
						0,
						8,
						parametros,
                        cadena,9);

				customDialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
			}catch (Exception e){
				e.printStackTrace();
			}
			break;

		case ACCION_SHARE_TWITTER:

			// Unlike the Facebook case, this case and the following single-share cases swallow
			// exceptions without printing them.
			try {
				AlertSR1 customDialog = new AlertSR1();
                TreeMap<String, String> parametros = new TreeMap<String, String>();
                parametros.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES"));
                parametros.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO"));
				customDialog.initShared(
                        con,
						ManagerInterno.TIPO_POUP_OK_GENERIC,
						Utils.getNameComplex(),
						Funciones_Utilidades.Obtener_String_Key(con,"WANT_TO_SHARE"),
						0,
						8,
						parametros,
                        cadena,10);

				customDialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
			}catch (Exception e){

			}
			break;

		case ACCION_SHARE_GOOGLE_PLUS:

			try {
				AlertSR1 customDialog = new AlertSR1();
                TreeMap<String, String> parametros = new TreeMap<String, String>();
                parametros.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES"));
                parametros.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO"));
				customDialog.initShared(
                        con,
						ManagerInterno.TIPO_POUP_OK_GENERIC,
						Utils.getNameComplex(),
						Funciones_Utilidades.Obtener_String_Key(con,"WANT_TO_SHARE"),
						0,
						8,
						parametros,
                        cadena,11);

				customDialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
			}catch (Exception e){

			}

			break;

		case ACCION_SHARE_LINKEDIN:

			try {
				AlertSR1 customDialog = new AlertSR1();
                TreeMap<String, String> parametros = new TreeMap<String, String>();
                parametros.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES"));
                parametros.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO"));
				customDialog.initShared(
                        con,
						ManagerInterno.TIPO_POUP_OK_GENERIC,
						Utils.getNameComplex(),
						Funciones_Utilidades.Obtener_String_Key(con,"WANT_TO_SHARE"),
						0,
						8,
						parametros,
                        cadena,12);

				customDialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
			}catch (Exception e){

			}

			break;

		case ACCION_POST_TWITTER_WALL:

			try {
				AlertSR1 customDialog = new AlertSR1();
                TreeMap<String, String> parametros = new TreeMap<String, String>();
                parametros.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES"));
                parametros.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO"));
				// Posting to the Twitter wall passes 14, not the value 10 used by the Twitter
				// share case.
				customDialog.initShared(
                        con,
						ManagerInterno.TIPO_POUP_OK_GENERIC,
						Utils.getNameComplex(),
						Funciones_Utilidades.Obtener_String_Key(con,"WANT_TO_SHARE"),
						0,
						8,
						parametros,
                        cadena,14);

				customDialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
			}catch (Exception e){

			}

			break;

		case ACCION_MULTI_SHARE:

			try {
				AlertSR1 customDialog = new AlertSR1();
				TreeMap<String, String> parametros = new TreeMap<String, String>();

				// Keys "0" to "2" list the offered networks, each pairing the share id used by the
				// single-share cases (9, 10, 12) with a name. If a put throws, the map keeps only
				// the entries added before the failure.
				try {
					JSONObject jsonObjectFB = new JSONObject();
					jsonObjectFB.put("id_share",9);
					jsonObjectFB.put("id_name","FACEBOOK");
					parametros.put(String.valueOf(0), jsonObjectFB.toString());
					JSONObject jsonObjectTW = new JSONObject();
					jsonObjectTW.put("id_share",10);
					jsonObjectTW.put("id_name","TWITTER");
					parametros.put(String.valueOf(1), jsonObjectTW.toString());
					JSONObject jsonObjectLI = new JSONObject();
					jsonObjectLI.put("id_share",12);
					jsonObjectLI.put("id_name","LINKEDIN");
					parametros.put(String.valueOf(2), jsonObjectLI.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// cadena is parsed as JSON with a description field. If parsing fails, cadena is
				// null or the key is missing, the message stays empty and the dialog is still
				// shown.
				String descripcion = "";
				try {
					JSONObject jsonObject = new JSONObject(cadena);
					descripcion = jsonObject.getString("description");
				} catch (JSONException e) {
					e.printStackTrace();
				}catch (Exception e) {
					e.printStackTrace();
				}

				// Here the title is the WANT_TO_SHARE text and the message is the description,
				// instead of the app name and prompt used by the single-share cases; both numeric
				// codes passed are 13.
				customDialog.initShared(
                        con,
						ManagerInterno.TIPO_POUP_OK_GENERIC,
						Funciones_Utilidades.Obtener_String_Key(con,"WANT_TO_SHARE"),
						descripcion,
						0,
						13,
						parametros,
                        cadena,13);

				customDialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
			}catch (Exception e){

			}


			break;

		case ACCION_VIEW_MORE:

			TreeMap<String, String> parametrosM = new TreeMap<String, String>();
			// View-more reads nothing from item: module comes from cadena and item comes from
			// item_catalogo.
			parametrosM.put("module", cadena);
			parametrosM.put("item", String.valueOf(item_catalogo));

			Almacen_Navegacion.Aniadir_Elemento(new Navegacion(87, 0, parametrosM));
			ManagerInterno.show(87, MenuManager.getMeFragmentManager(),
					10, 0,
					String.valueOf(87));
			Logger.debugSR1_Full("PRUEBA_JSON", "ROOM_VIEW_MORE", "");
			break;

		case ACCION_SURVEY:
			// Survey failures are caught and nothing is shown.
			try {
				FragmentSurveyItem.llamadaSurvey();
			}catch (Exception e){
				e.printStackTrace();
			}
			break;

            default:
                Logger.debugSR1_Full("PRUEBA_JSON", "DEFAULT", "");
                break;
        }
    }

	/**
	 * Variant for when guest count, day and hour are known: wtdnInt is sent as pax and chollo
	 * becomes the voucher. Only the catalogue and booking codes are handled, and any other code
	 * does nothing and logs nothing.
	 */
	public static void Cargar_Ventana_Acction_WTDN(int action, Modulo_Generico item, Context con, int wtdnInt, String date
			, String schedule, int chollo) {
		String wtdnChollo = "";
		// Both 0 and -1 mean no voucher; for example chollo 12 is sent as "12".
		if (chollo != 0 && chollo != -1) {
			wtdnChollo = String.valueOf(chollo);
		}

		switch (action) {
			case ACCION_CATALOGO:
                TreeMap<String, String> parametrosMap = new TreeMap<String, String>();
                parametrosMap.put("module", String.valueOf(item.getid_modulo()));
                parametrosMap.put("item", String.valueOf(item.getid_Item()));
                parametrosMap.put("map", String.valueOf(0));
				parametrosMap.put("voucher", wtdnChollo);
				Almacen_Navegacion.Aniadir_Elemento(new Navegacion(64, 0, parametrosMap));
                ManagerInterno.show(64, MenuManager.getMeFragmentManager(),
                        10, 0,
                        String.valueOf(64));
				break;
			case ACCION_BOOKING:
				// Same three-way booking choice as in Cargar_Ventana_Acction. The in-app path adds
				// pax, day and hour, and the form path receives them through
				// va_a_booking_form_WTDN.
				if(item.getletsplayEnabled() == true && item.getbookingSystem() == 5 && item.getBookingEnable() == 1){
                    TreeMap<String, String> parametrosMap2 = new TreeMap<String, String>();
                    parametrosMap2.put("name", item.gettitulo());
                    parametrosMap2.put("module", String.valueOf(item.getid_modulo()));
                    parametrosMap2.put("item", String.valueOf(item.getid_Item()));
                    parametrosMap2.put("voucher", wtdnChollo);
                    parametrosMap2.put("pax", String.valueOf(wtdnInt));
                    parametrosMap2.put("day", date);
                    parametrosMap2.put("hour", schedule);
                    parametrosMap2.put("voucher", wtdnChollo);

                    Almacen_Navegacion.Aniadir_Elemento(new Navegacion(81, 0, parametrosMap2));
                    ManagerInterno.show(81, MenuManager.getMeFragmentManager(),
                            10, 0,
                            String.valueOf(81));
                } else if(item.getbookingSystem() == 4 && item.getBookingEnable() == 1){
                    if(item.getExternalBookingUrl() != null && item.getExternalBookingUrl().length() > 0){
                        UtilsNavegacion.aFragmentWebViewURL(con, item.getExternalBookingUrl());
                    }
                } else {
                    UtilsNavegacion.va_a_booking_form_WTDN(con, item, "", "", wtdnChollo, "", String.valueOf(wtdnInt), date, schedule);
                }
				break;
		}
	}

	/**
	 * Runs contact actions from one string: an address, a number or a URL. Every Intent and dialog
	 * goes through MenuManager.getMe() and its fragment manager, so that activity must be
	 * available. The email and both phone cases do nothing when value is null or empty.
	 */
	public static void LoadAction(int actionType, String value) {
		switch (actionType){

			case SEND_EMAIL:
				if(value != null && value.length() > 0){
					// ACTION_SENDTO with a mailto: URI limits the choice to email apps; the
					// subject and the chooser title are both empty.
					Intent intent=new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + value));
					intent.putExtra(Intent.EXTRA_SUBJECT, "");
					MenuManager.getMe().startActivity(Intent.createChooser(intent, ""));
				}
				break;

			case CALL_PHONE:
				if(value != null && value.length() > 0) {
					// Devices without telephony get an OK-only NO_DEVICE_TELEPHONE dialog instead
					// of a permission request.
					if (MenuManager.getMe().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
						try {
							// The call is started only from the permission callback and only when
							// CALL_PHONE is granted; a denial does nothing. ACTION_CALL dials
							// straight away, without a confirmation screen.
							Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
								@Override
								public void onPermissionResult(Permiso.ResultSet resultSet) {
									if (resultSet.isPermissionGranted(Manifest.permission.CALL_PHONE)) {
										MenuManager.getMe().startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + value)));
									}
								}

								@Override
								public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {
									Logger.debugSR1_Full("PERMISO", "DENTRO ANTES DE PEDIR EL DIALOG","");
									// The rationale dialog uses the literal texts Title and
									// Message, not localized keys.
									Permiso.getInstance().showRationaleInDialog("Title", "Message", null, callback);
								}
							}, Manifest.permission.CALL_PHONE);
						}catch (Exception e){
							e.printStackTrace();
						}
					} else {
						AlertSR1 customDialog = new AlertSR1();
						TreeMap<String, String> parametros = new TreeMap<String, String>();
						parametros.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"OK"));
						customDialog.init(
								MenuManager.getMe(),
								ManagerInterno.TIPO_POUP_OK_GENERIC,
								Utils.getNameComplex(),
								Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_DEVICE_TELEPHONE"),
								0,
								0,
								parametros);

						customDialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
					}
				}
				break;

			case CALL_PHONE_ALERT:
				if(value != null && value.length() > 0){
					// No permission is requested here. This case shows a yes/no dialog of type
					// TIPO_TELEHPONE_CALL_ALERT whose message ends with the number, and passes the
					// number to the dialog through init_m.
					if (MenuManager.getMe().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
						AlertSR1 customDialog = new AlertSR1();
						TreeMap<String, String> parametros = new TreeMap<String, String>();
						parametros.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES"));
						parametros.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO"));
						String mensaje = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"DO_YOU_WANT_CALL") + " " + value;
						customDialog.init_m(
								MenuManager.getMe(),
								ManagerInterno.TIPO_TELEHPONE_CALL_ALERT,
								Utils.getNameComplex(),
                                mensaje,
								0,
								0,
								parametros,
								true,value);

						customDialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");

					} else {
						AlertSR1 customDialog = new AlertSR1();
						TreeMap<String, String> parametros = new TreeMap<String, String>();
						parametros.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"OK"));
						customDialog.init(
								MenuManager.getMe(),
								ManagerInterno.TIPO_POUP_OK_GENERIC,
								Utils.getNameComplex(),
								Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_DEVICE_TELEPHONE"),
								0,
								0,
								parametros);

						customDialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
					}
				}
				break;

			case OPEN_WEBSITE:

                TreeMap<String, String> parametrosMap = new TreeMap<String, String>();
                // There is no empty check here: String.valueOf turns a null value into the text
                // "null", and arrows_yes_no is always "true".
                parametrosMap.put("url", String.valueOf(value));
                parametrosMap.put("arrows_yes_no", "true");
                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(213, 0, parametrosMap));
                ManagerInterno.show(213, MenuManager.getMeFragmentManager(),
                        10, 0,
                        String.valueOf(213));

				break;

		}
	}
}
