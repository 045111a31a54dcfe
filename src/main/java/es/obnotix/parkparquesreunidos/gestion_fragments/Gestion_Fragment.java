/*
 * Builds one screen fragment per integer key, remembers the newest one, and routes navigation and
 * popup-option callbacks to it. All state is static and shared: each switchFragment call replaces
 * the current fragment and the three callback references (FNV, FRPS, FRPA) cast from it. getView
 * and show build on switchFragment, and show places the fragment in the tab frame layout on the UI
 * thread. Back and next actions go to FNV, and popup options go to FRPS or FRPA. iniGestion can
 * point FRPS and FRPA at an activity instead, so whichever of switchFragment or iniGestion ran
 * last decides who receives option callbacks.
 */
package es.obnotix.parkparquesreunidos.gestion_fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.fragments.Fragment_EstablishmentIntermedia;
import es.obnotix.parkparquesreunidos.fragments.Fragment_InicialGeolocation;
import es.obnotix.parkparquesreunidos.fragments.Fragment_InicialLocation;
import es.obnotix.parkparquesreunidos.fragments.Fragment_InicialRegisterPark;
import es.obnotix.parkparquesreunidos.fragments.Fragment_InicialRegisterSocial;
import es.obnotix.parkparquesreunidos.fragments.Fragment_Pasarela_Park;
import es.obnotix.parkparquesreunidos.fragments.Fragment_PerfilRegisterSocial;
import es.obnotix.parkparquesreunidos.fragments.Fragment_TabNP;
import es.obnotix.parkparquesreunidos.fragments.Fragment_TabPayTicket;
import es.obnotix.parkparquesreunidos.fragments.Fragment_TabSearchList;
import es.obnotix.parkparquesreunidos.fragments.Fragment_TabSearchMap;
import es.obnotix.parkparquesreunidos.fragments.Fragment_TabSearchRegions;
import es.obnotix.parkparquesreunidos.fragments.Fragment_TabSuggestHotel;
import es.obnotix.parkparquesreunidos.fragments.Fragment_TabTimePark;
import es.obnotix.parkparquesreunidos.fragments.Fragment_TabUserInfo;
import es.obnotix.parkparquesreunidos.fragments.Fragment_Webview;
import es.obnotix.parkparquesreunidos.function.UtilsPark;
import es.obnotix.parkparquesreunidos.inicio;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Nav_Control;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import es.obnotix.parkparquesreunidos.main;
import es.obnotix.parkparquesreunidos.views.View_Tab_View_AND_Button;

import smart.resortuno.lib.Logger;

public class Gestion_Fragment {

	/**
	 * Receives next and back navigation; when null, onBackPressed returns false and
	 * nextTabButtonAction does nothing.
	 */
	private static Fragment_Nav_Control FNV;
	private static Fragment_Return_Param_Simple FRPS;
	private static Fragment_Return_Param_Advanced FRPA;

	/**
	 * Last fragment built by a matched key; currentView holds that key and stays 0 until a key
	 * from 1 to 17 is switched to.
	 */
	private static Fragment currentViewV;
	private static int currentView;

	/**
	 * Returns currentViewV after switching, so a key outside 0 to 17 returns the previously built
	 * fragment, or null if none was ever built.
	 */
	public static Fragment getView(int key) {
		switchFragment(key);
		return currentViewV;
	}

	public static void switchFragment(int key) {
		// The three handlers are cleared first, so an unmatched key leaves no handlers at all; for
		// example, switchFragment(99) after key 3 leaves FNV, FRPS and FRPA null while currentView
		// stays 3 and currentViewV stays the Fragment_TabNP.
		FNV = null;
		FRPS = null;
		FRPA = null;
		Logger.debugSR1_Basic("key", "key " + key);
		switch (key) {
		case 0:
			currentViewV = new Fragment_InicialLocation();
			// Every case casts the new fragment to all three interfaces, so each fragment class
			// listed here must implement all of them or a ClassCastException propagates to the
			// caller.
			FNV = (Fragment_Nav_Control) currentViewV;
			FRPS = (Fragment_Return_Param_Simple) currentViewV;
			FRPA = (Fragment_Return_Param_Advanced) currentViewV;
			currentView = 0;
			break;
		case 1:
			currentViewV = new Fragment_InicialRegisterSocial();
			FNV = (Fragment_Nav_Control) currentViewV;
			FRPS = (Fragment_Return_Param_Simple) currentViewV;
			FRPA = (Fragment_Return_Param_Advanced) currentViewV;
			currentView = 1;
			break;
		case 2:
			currentViewV = new Fragment_InicialRegisterPark();
			FNV = (Fragment_Nav_Control) currentViewV;
			FRPS = (Fragment_Return_Param_Simple) currentViewV;
			FRPA = (Fragment_Return_Param_Advanced) currentViewV;
			currentView = 2;
			break;
		case 3:
			currentViewV = new Fragment_TabNP();
			FNV = (Fragment_Nav_Control) currentViewV;
			FRPS = (Fragment_Return_Param_Simple) currentViewV;
			FRPA = (Fragment_Return_Param_Advanced) currentViewV;
			currentView = 3;
			break;
		case 4:
			currentViewV = new Fragment_TabSearchMap();
			FNV = (Fragment_Nav_Control) currentViewV;
			FRPS = (Fragment_Return_Param_Simple) currentViewV;
			FRPA = (Fragment_Return_Param_Advanced) currentViewV;
			currentView = 4;
			break;
		case 5:
			currentViewV = new Fragment_TabSuggestHotel();
			FNV = (Fragment_Nav_Control) currentViewV;
			FRPS = (Fragment_Return_Param_Simple) currentViewV;
			FRPA = (Fragment_Return_Param_Advanced) currentViewV;
			currentView = 5;
			break;
		case 6:
			currentViewV = new Fragment_TabTimePark();
			FNV = (Fragment_Nav_Control) currentViewV;
			FRPS = (Fragment_Return_Param_Simple) currentViewV;
			FRPA = (Fragment_Return_Param_Advanced) currentViewV;
			currentView = 6;
			break;
		case 7:
			currentViewV = new Fragment_TabUserInfo();
			FNV = (Fragment_Nav_Control) currentViewV;
			FRPS = (Fragment_Return_Param_Simple) currentViewV;
			FRPA = (Fragment_Return_Param_Advanced) currentViewV;
			currentView = 7;
			break;
		case 8:
			currentViewV = new Fragment_InicialGeolocation();
			FNV = (Fragment_Nav_Control) currentViewV;
			FRPS = (Fragment_Return_Param_Simple) currentViewV;
			FRPA = (Fragment_Return_Param_Advanced) currentViewV;
			currentView = 8;
			break;
		case 9:
			currentViewV = new Fragment_Pasarela_Park();
			FNV = (Fragment_Nav_Control) currentViewV;
			FRPS = (Fragment_Return_Param_Simple) currentViewV;
			FRPA = (Fragment_Return_Param_Advanced) currentViewV;
			currentView = 9;
			break;
		case 10:
			currentViewV = new Fragment_PerfilRegisterSocial();
			FNV = (Fragment_Nav_Control) currentViewV;
			FRPS = (Fragment_Return_Param_Simple) currentViewV;
			FRPA = (Fragment_Return_Param_Advanced) currentViewV;
			currentView = 10;
			break;
		case 11:
			currentViewV = new Fragment_TabSearchRegions();
			FNV = (Fragment_Nav_Control) currentViewV;
			FRPS = (Fragment_Return_Param_Simple) currentViewV;
			FRPA = (Fragment_Return_Param_Advanced) currentViewV;
			currentView = 11;
			break;
		case 12:
			currentViewV = new Fragment_TabSearchList();
			FNV = (Fragment_Nav_Control) currentViewV;
			FRPS = (Fragment_Return_Param_Simple) currentViewV;
			FRPA = (Fragment_Return_Param_Advanced) currentViewV;
			currentView = 12;
			break;
		// Keys 12 and 13 build the same Fragment_TabSearchList type and differ only in the key
		// stored in currentView; keys 15 and 17 do the same with Fragment_Webview.
		case 13:
			currentViewV = new Fragment_TabSearchList();
			FNV = (Fragment_Nav_Control) currentViewV;
			FRPS = (Fragment_Return_Param_Simple) currentViewV;
			FRPA = (Fragment_Return_Param_Advanced) currentViewV;
			currentView = 13;
			break;

		case 14:
			currentViewV = new Fragment_EstablishmentIntermedia();
			FNV = (Fragment_Nav_Control) currentViewV;
			FRPS = (Fragment_Return_Param_Simple) currentViewV;
			FRPA = (Fragment_Return_Param_Advanced) currentViewV;
			currentView = 14;
			break;

		case 15:
			currentViewV = new Fragment_Webview();
			FNV = (Fragment_Nav_Control) currentViewV;
			FRPS = (Fragment_Return_Param_Simple) currentViewV;
			FRPA = (Fragment_Return_Param_Advanced) currentViewV;
			currentView = 15;
			break;

		case 16:
			currentViewV = new Fragment_TabPayTicket();
			FNV = (Fragment_Nav_Control) currentViewV;
			FRPS = (Fragment_Return_Param_Simple) currentViewV;
			FRPA = (Fragment_Return_Param_Advanced) currentViewV;
			currentView = 16;
			break;

		case 17:
			currentViewV = new Fragment_Webview();
			FNV = (Fragment_Nav_Control) currentViewV;
			FRPS = (Fragment_Return_Param_Simple) currentViewV;
			FRPA = (Fragment_Return_Param_Advanced) currentViewV;
			currentView = 17;
			break;
		}
	}

	// Navigation Button Control
	public static void nextTabButtonAction() {
		if (FNV != null) {
			FNV.nextFragmentAction();
		}
	}

	/**
	 * True means the current fragment handled back through backFragmentAction; false leaves the
	 * back press to the caller.
	 */
	public static boolean onBackPressed() {
		if (FNV != null) {
			FNV.backFragmentAction();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The transaction is begun on the calling thread but filled and committed later on the UI
	 * thread, so the returned fragment may not be attached yet; num is not read.
	 */
	public static Fragment show(int key, FragmentManager fr, int num,
			int modo, final String tag) {

		final Fragment fragment;
		fragment = getView(key);
		final FragmentTransaction ft = fr.beginTransaction();
		// Mode 0 first replaces without a back-stack entry; only if that throws does it retry with
		// an open transition and a back-stack entry, and if the retry also throws, nothing is
		// committed.
		if (modo == 0) {
			Activity_Principal.getMe().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						ft.replace(
								View_Tab_View_AND_Button.frameLayout.getId(),
								fragment);
					} catch (Exception e) {
						try {
							ft.replace(
									View_Tab_View_AND_Button.frameLayout.getId(),
									fragment);
							ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
							ft.addToBackStack(null);
						} catch (Exception e2) {
							e2.printStackTrace();
							return;
						}
					}
					ft.commit();
				}
			});
		} else if (modo == 1) {
			Activity_Principal.getMe().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ft.add(View_Tab_View_AND_Button.frameLayout.getId(),
							fragment, tag);
					ft.commit();
				}
			});
		} else {
			Activity_Principal.getMe().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ft.add(View_Tab_View_AND_Button.frameLayout.getId(),
							fragment, tag);
					ft.commit();
				}
			});
		}
		return fragment;
	}

	public static int getCurrentView() {
		return currentView;
	}

	// Methodo de inicialización del gestor;
	// /NO LLAMAR HASTA QUE MAIN NO ESTE CREADO/
	public static void iniGestion(FragmentActivity mainFA) {
		try {
			FRPS = null;
			FRPA = null;
			FRPS = (Fragment_Return_Param_Simple) mainFA;
			FRPA = (Fragment_Return_Param_Advanced) mainFA;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Alert Button Control
	public static void OptionTabButtonActionExtends(String Identificador,
			int optionTab, String info) {

		Logger.debugSR1_Full("ALERT_NOTIFICATION", "IDENTIFICADOR OptionTabButtonActionExtends: " + Identificador + " OPTION: "+ optionTab + " INFO:" + info);

		// Only option 1 of this popup exits the process; any other option on it is ignored and not
		// forwarded.
		if (Identificador.equals("POPUP_EXIT_APP_STAY")) {
			if (optionTab == 1) {
				System.exit(0);
			}
		} else {
			// When FRPA is null, for example after an unmatched switch key, the handler falls back
			// to the main activity before forwarding.
			if (FRPA == null) {
				Gestion_Fragment.iniGestion(main.getMe());
			}

			// If the fallback cast also failed, the option is only logged and dropped.
			if (FRPA != null)
				FRPA.Return_Param_Advanced(Identificador, optionTab, info);
			else {
				Logger.debugSR1_Full("ALERT_NOTIFICATION","error, no tiene FRPA" );
			}
		}

	}

	/**
	 * Simple-result counterpart of OptionTabButtonActionExtends, which also handles the
	 * branch-restart popup.
	 */
	public static void OptionButtonControl(String Identificador, int optionTab) {
		// Any exception, including one from a null identifier or a callback, is caught and
		// its stack trace printed.
		try {

			Logger.debugSR1_Full("ALERT_NOTIFICATION","OptionButtonControl: " + Identificador + " OPTION: " + optionTab);
			if (Identificador.equals("POPUP_EXIT_APP_STAY")) {
				if (optionTab == 1) {
					System.exit(0);
				}
			} else if (Identificador.equals("POPUP_EXIT_APP_STAY_BRANCH")) {
				if (optionTab == 1) {

					// Option 1 of the branch popup restarts through UtilsPark, using the inicio
					// instance rather than main; other options are ignored.
					UtilsPark.restart(inicio.getMe());

				}

			} else {

				// Same lazy fallback to the main activity as in OptionTabButtonActionExtends, but
				// when FRPS is still null the option is dropped without logging.
				if (FRPS == null) {
					iniGestion(main.getMe());
				}

				if (FRPS != null)
					FRPS.Return_Param_Simple(Identificador, optionTab);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
