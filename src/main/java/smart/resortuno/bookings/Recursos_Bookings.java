/*
 * Moves the booking flow to its next view: for the action activitysurveyquestions the ids are
 * packed as strings into a navigation entry with class id 116, which is recorded in the navigation
 * store and shown.
 */
package smart.resortuno.bookings;

import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Navegacion;

public class Recursos_Bookings {

    public final static String CAMPOS_STEPPER_BOOKING_SHARED ="CAMPOS_STEPPER_BOOKING_SHARED";


    public static void nextBookingStep(String func_action,int id_activity,int id_event,int id_service_survey,int idQuestion,boolean show_before_fragment){


        TreeMap<String,String> datos_navegacion=new TreeMap<>();

        datos_navegacion.put("idactivity",String.valueOf(id_activity));
        datos_navegacion.put("idevent",String.valueOf(id_event));
        datos_navegacion.put("idsurvey",String.valueOf(id_service_survey));
        datos_navegacion.put("questionOrder",String.valueOf(idQuestion));


        int id_class=0;
        // func_action must not be null; only this action sets a class id, so any other action
        // leaves it 0 and nothing happens.
        if(func_action.equals("activitysurveyquestions")){
            id_class= 116;
        }

        if(id_class!=0) {
            Navegacion nav = new Navegacion(id_class, 0, datos_navegacion);
            // When show_before_fragment is set, the entry is placed before the current one instead
            // of being appended.
            if(!show_before_fragment) {
                Almacen_Navegacion.Aniadir_Elemento(nav);
            }else{
                Almacen_Navegacion.Elemento_anterior_al_actual(nav);
            }

            ManagerInterno.show(id_class, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(id_class));
        }
    }

}
