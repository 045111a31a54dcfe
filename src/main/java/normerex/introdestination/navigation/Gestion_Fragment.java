/*
 * Maps integer module keys to newly created fragment instances and places them in the shared frame
 * container, keeping the most recently created fragment in static fields. switchFragment builds
 * the fragment and caches it under three callback interfaces. Back and next button events and
 * dialog answers are then routed to whichever fragment was created last. show is the entry point
 * the navigation stack uses: it builds the fragment on the calling thread and commits the
 * transaction on the UI thread. Answers from exit popups are handled here and are not forwarded.
 */
package normerex.introdestination.navigation;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain;
import clean.ui.fragment.selectorcomplejos.normerex.FragmentWebviewSelector;

import normerex.introdestination.fragments.FragmentSearchEstablishment;
import normerex.introdestination.fragments.Fragment_AllHotels;
import normerex.introdestination.fragments.Fragment_EstablishmentIntermedia;
import normerex.introdestination.fragments.Fragment_InicialGeolocation;
import normerex.introdestination.fragments.Fragment_InicialLocation;
import normerex.introdestination.fragments.Fragment_Pasarela_Stay;
import normerex.introdestination.fragments.Fragment_TabSearchList;
import normerex.introdestination.fragments.Fragment_TabSearchMap;
import normerex.introdestination.fragments.Fragment_TabSearchRegions;
import normerex.introdestination.functions.SelectorContextKt;
import normerex.introdestination.functions.UtilsStay;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Nav_Control;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import normerex.introdestination.views.View_Tab_View_AND_Button;

import smart.resortuno.lib.Logger;

public class Gestion_Fragment{

    /**
     * Holds the fragment built by the latest switchFragment call for a recognized key; an
     * unrecognized key leaves it unchanged.
     */
    private static Fragment currentViewV;
    /**
     * Key of that fragment. It can differ where two keys share a class: 12 and 13 both create
     * Fragment_TabSearchList.
     */
    private static int currentView;

    /**
     * The current fragment seen as its navigation and result callbacks. These are null before the
     * first switch and after an unrecognized key.
     */
    private static Fragment_Nav_Control FNV;
    private static Fragment_Return_Param_Simple FRPS;
    private static Fragment_Return_Param_Advanced FRPA;

    /**
     * Returns a new fragment for a known key. For an unknown key it returns the previously built
     * instance, or null if there is none, so show may receive a fragment that is already in use.
     */
    public static Fragment getView(int key){

        switchFragment(key);

        return currentViewV;
    }

    public static void  switchFragment(int key){

        // Cleared first so that, for an unknown key, events are dropped instead of reaching the
        // previous fragment.
        FNV = null;
        FRPS = null;
        FRPA = null;
        Logger.debugSR1_Basic("key","key " + key);
        switch (key){
            case 0:{
                currentViewV = new Fragment_InicialLocation();
                // Each case casts the new fragment to all three interfaces. A fragment class
                // lacking one throws ClassCastException out of switchFragment, after currentViewV
                // has already been replaced.
                FNV = (Fragment_Nav_Control) currentViewV;
                FRPS = (Fragment_Return_Param_Simple) currentViewV;
                FRPA = (Fragment_Return_Param_Advanced) currentViewV;
                currentView = 0;
                break;
            }
            case 3:{
                currentViewV = new FragmentTabSearchMain();
                FNV = (Fragment_Nav_Control) currentViewV;
                FRPS = (Fragment_Return_Param_Simple) currentViewV;
                FRPA = (Fragment_Return_Param_Advanced) currentViewV;
                currentView = 3;
                break;
            }
            case 4:{
                currentViewV = new Fragment_TabSearchMap();
                FNV = (Fragment_Nav_Control) currentViewV;
                FRPS = (Fragment_Return_Param_Simple) currentViewV;
                FRPA = (Fragment_Return_Param_Advanced) currentViewV;
                currentView = 4;
                break;
            }
            case 11:{
                currentViewV = new Fragment_TabSearchRegions();
                FNV = (Fragment_Nav_Control) currentViewV;
                FRPS = (Fragment_Return_Param_Simple) currentViewV;
                FRPA = (Fragment_Return_Param_Advanced) currentViewV;
                currentView = 11;
                break;
            }
            case 12:{
                currentViewV = new Fragment_TabSearchList();
                FNV = (Fragment_Nav_Control) currentViewV;
                FRPS = (Fragment_Return_Param_Simple) currentViewV;
                FRPA = (Fragment_Return_Param_Advanced) currentViewV;
                currentView = 12;
                break;
            }
            // Same fragment class as key 12; only currentView tells the two apart.
            case 13:{
                currentViewV = new Fragment_TabSearchList();
                FNV = (Fragment_Nav_Control) currentViewV;
                FRPS = (Fragment_Return_Param_Simple) currentViewV;
                FRPA = (Fragment_Return_Param_Advanced) currentViewV;
                currentView = 13;
                break;
            }
            case 16:{
                currentViewV = new Fragment_AllHotels();
                FNV = (Fragment_Nav_Control) currentViewV;
                FRPS = (Fragment_Return_Param_Simple) currentViewV;
                FRPA = (Fragment_Return_Param_Advanced) currentViewV;
                currentView = 16;
                break;
            }
            case 14:{
                currentViewV = new Fragment_EstablishmentIntermedia();
                FNV = (Fragment_Nav_Control) currentViewV;
                FRPS = (Fragment_Return_Param_Simple) currentViewV;
                FRPA = (Fragment_Return_Param_Advanced) currentViewV;
                currentView = 14;
                break;
            }
            case 15:{
                currentViewV = new FragmentWebviewSelector();
                FNV = (Fragment_Nav_Control) currentViewV;
                FRPS = (Fragment_Return_Param_Simple) currentViewV;
                FRPA = (Fragment_Return_Param_Advanced) currentViewV;
                currentView = 15;
                break;
            }
            case 17:{
                currentViewV = new FragmentSearchEstablishment();
                FNV = (Fragment_Nav_Control) currentViewV;
                FRPS = (Fragment_Return_Param_Simple) currentViewV;
                FRPA = (Fragment_Return_Param_Advanced) currentViewV;
                currentView = 17;
                break;
            }
            case 8:{
                currentViewV = new Fragment_InicialGeolocation();
                FNV = (Fragment_Nav_Control) currentViewV;
                FRPS = (Fragment_Return_Param_Simple) currentViewV;
                FRPA = (Fragment_Return_Param_Advanced) currentViewV;
                currentView = 8;
                break;
            }
            case 9:{
                currentViewV = new Fragment_Pasarela_Stay();
                FNV = (Fragment_Nav_Control) currentViewV;
                FRPS = (Fragment_Return_Param_Simple) currentViewV;
                FRPA = (Fragment_Return_Param_Advanced) currentViewV;
                currentView = 9;
                break;
            }        }

    }

    public static void nextTabButtonAction(){

        if (FNV != null) {
            FNV.nextFragmentAction();
        }
    }

    /**
     * Returns true when a current fragment took the back event. It returns false when none is
     * registered, which leaves the event to the caller.
     */
    public static boolean onBackPressed(){

        if (FNV != null) {
            FNV.backFragmentAction();
            return true;
        }


        return false;
    }

    public static int getCurrentView(){
        return currentView;
    }

    public static Fragment getCurrentFragment(){
        return currentViewV;
    }

    public static void OptionTabButtonActionExtends(String identificador,int option, String info){

        Logger.debugSR1_Full("ALERT_NOTIFICATION","IDENTIFICADOR OptionTabButtonActionExtends: " + identificador + " OPTION: " + option + " INFO:" + info);
        //si es la de salir, especial
        if (identificador.equals("POPUP_EXIT_APP_STAY")) {
            // Only option 1 ends the process; other options on the exit popup are ignored and not
            // forwarded. A null identificador throws here, because equals is called on it.
            if (option == 1){
                System.exit(0);
            }
        }
        else {
            // Answers to other popups go to the current fragment's advanced callback. If the last
            // switch produced none, they are dropped.
            if (FRPA != null) {
                FRPA.Return_Param_Advanced(identificador, option, info);
            }
        }
    }

    /**
     * tipoInsercion 0 replaces the container content, while 1 and any other value add the fragment
     * with nameBackStack as its tag. Called off the UI thread, it returns the fragment before the
     * commit may have run. SelectorContextKt.getContext() must be an Activity for the cast to
     * succeed.
     */
    public static Fragment show(final int key, final FragmentManager fragmentManager,int tipoTrasition, int tipoInsercion, final String nameBackStack) {

        // The fragment and transaction are created on the caller's thread; only the replace or add
        // and the commit happen on the UI thread.
        final Fragment fragment = getView(key);
        final FragmentTransaction ft = fragmentManager.beginTransaction();
        // runOnUiThread runs the block at once when already on the UI thread. From another thread
        // it is queued; each block commits after its replace or add.
        if (tipoInsercion == 0){
            ((Activity)SelectorContextKt.getContext()).runOnUiThread(new Runnable() {
                public void run() {

                Logger.debugSR1_Basic("key","show antes");
                try {

                    ft.replace(View_Tab_View_AND_Button.frameLayout.getId(), fragment);
                } catch (Exception e) {
                    // Retry path: only when the first replace throws is a transition set and the
                    // change added to the back stack, so the usual path leaves no back-stack
                    // entry. If this also fails, the transaction is never committed.
                    try {
                        ft.replace(View_Tab_View_AND_Button.frameLayout.getId(), fragment);
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                        ft.addToBackStack(null);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
                Logger.debugSR1_Basic("key","show post");
                ft.commit();
                }
            });
        }
        else if (tipoInsercion == 1){
            ((Activity)SelectorContextKt.getContext()).runOnUiThread(new Runnable() {
                public void run() {
                // Adds on top of the existing container content. Here nameBackStack serves only as
                // the fragment tag, not as a back-stack name.
                ft.add(View_Tab_View_AND_Button.frameLayout.getId(), fragment, nameBackStack);
                ft.commit();
                }
            });
        }
        else {
            ((Activity)SelectorContextKt.getContext()).runOnUiThread(new Runnable() {
                public void run() {
                ft.add(View_Tab_View_AND_Button.frameLayout.getId(), fragment, nameBackStack);
                ft.commit();
                }
            });
        }

        // The same instance that was just cached as currentViewV.
        return fragment;
    }

    /**
     * Unlike OptionTabButtonActionExtends, every exception here is caught and logged, including a null
     * identificador.
     */
    public static void OptionButtonControl(String identificador,int option){

        try {
        Logger.debugSR1_Full("ALERT_NOTIFICATION","OptionButtonControl: " + identificador + " OPTION: " + option);
        //si es la de salir, especial
        if (identificador.equals("POPUP_EXIT_APP_STAY")) {
            if (option == 1){
                // The exit identifier is checked first, so its answers never reach FRPS, whatever
                // the option.
                System.exit(0);
            }
        } else if (identificador.equals("POPUP_EXIT_APP_STAY_BRANCH")) {
            if (option == 1) {
                UtilsStay.restart(SelectorContextKt.getActivity());
            }
        } else {
            if (FRPS != null){
                FRPS.Return_Param_Simple(identificador, option);
            }
        }

        }catch (Exception e){
            Log.e("ALERT_NOTIFICATION", "OptionButtonControl failed: " + identificador + " OPTION: " + option, e);
        }
    }

}
