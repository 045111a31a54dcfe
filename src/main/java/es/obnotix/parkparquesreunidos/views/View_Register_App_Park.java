/*
 * Builds a full-screen login form in code, drawn over a background image, and handles its submit
 * button. Cargar_Template_Register_Park wraps a Contenido container in a screen-sized holder.
 * Cargar_Info_Register_Park fills a Contenido with a close icon, welcome texts, one to three
 * label-and-field rows, an optional check-in date box with a nights counter, and an action button;
 * the establishment's login type decides which of these appear. The helper builders give each
 * interactive view an id supplied by the caller, and the button's click handler later finds those
 * views by id on the Activity. Check-in and check-out dates pass through static fields of
 * Fragment_InicialRegisterPark, not through the views.
 */
package es.obnotix.parkparquesreunidos.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES;
import es.obnotix.parkparquesreunidos.fragments.Fragment_InicialRegisterPark;
import es.obnotix.parkparquesreunidos.function.Funciones_Park_Register;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Funciones_PMS;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

/**
 * Holds only static builder methods and no fields. Shared values live either in the static fields
 * of Fragment_InicialRegisterPark or in the view ids the caller passes in.
 */
public class View_Register_App_Park
{
    
    /**
     * Gives Contenido a vertical, top-centred layout the size of the whole screen, nests it in a
     * centred wrapper of the same size, and returns the wrapper for the caller to attach.
     * Cargar_Info_Register_Park also takes a LinearLayout named Contenido and adds its whole form
     * to it.
     */
    public static View Cargar_Template_Register_Park(final Context context, LinearLayout Contenido)
    {
        LinearLayout Master_estancia = new LinearLayout(context);
        Master_estancia.setGravity(Gravity.CENTER);
        Master_estancia.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));
        // An empty listener still makes the wrapper clickable, so taps on its empty area are
        // consumed here and do not fall through to views underneath.
        Master_estancia.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                
            }
        });
        LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        Contenido.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        Contenido.setOrientation(LinearLayout.VERTICAL);
        Contenido.setLayoutParams(par);
        // Same as on the wrapper: the empty listener makes Contenido clickable, so taps on blank
        // parts of the form stop at this view.
        Contenido.setOnClickListener(new View.OnClickListener()
                                     {
                                         @Override
                                         public void onClick(View v)
                                         {
                                         }
                                     }
        );
        // Sets a background colour as the base layer under the form. Cargar_Info_Register_Park
        // covers it with a full-screen image.
        Contenido.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);
        
        Master_estancia.addView(Contenido);
        
        return Master_estancia;
    }
    
    public static void Cargar_Info_Register_Park(final Context context, LinearLayout Contenido, final NetworkInterface net, final int id_component_Linear_info,
                                                 final int id_component_Margen_Footer, final int id_component_edit_text_name, final int id_component_edit_text_room,
                                                 final int id_button_Less_Nigth, final int id_button_Mas_Nigth, final int id_number_night, final int id_text_day_checkin, final int id_text_month_checkin,
                                                 final String Identificador_Action_Picker_Date_checkIn, final int Identificador_View_Picker_Date_checkIn, final Establishment establishment, User_Info info,
                                                 final int id_component_edit_text_autologinpass)
    {
        // Every size below is a fraction of the screen size, so the form scales with the display.
        // On a 1000 x 2000 screen, for example, the close icon is 120 x 120 (6% of the height in
        // both directions, so it stays square) and its margin is 40.
        final int Heigh_Device = Utils.getHeightDevice(context);
        int Width_Device = Utils.getWidthDevice(context);
        final int Heigh_Icon_Closed = (int) (Utils.getHeightDevice(context) * 0.06);
        final int Width_Icon_Closed = (int) (Utils.getHeightDevice(context) * 0.06);
        final int Margen_Icon_Closed = (int) (Utils.getHeightDevice(context) * 0.02);
        // The left margin takes half of what is left after the icon and one margin. With the
        // numbers above, (1000 - (120 + 40)) / 2 = 420, so the icon starts 420 pixels in and has a
        // 40-pixel right margin.
        final int Margen_Horizontal_Icon_Closed = ((Utils.getWidthDevice(context) - (Width_Icon_Closed + Margen_Icon_Closed)) / 2);
        
        // Used as the width of the establishment name text: 90% of the screen width, 900 on a
        // 1000-wide screen.
        int Heigh_Name_View = (int) (Utils.getWidthDevice(context) * 0.9);
        int Heigh_Hotel_View = (int) (Utils.getHeightDevice(context) * 0.02);
        
        int Width_Welcome_View = (int) (Utils.getWidthDevice(context) * 0.9);
        int Margen_Welcome_View = (int) (Utils.getHeightDevice(context) * 0.04);
        
        int Width_Linea = (int) (Utils.getWidthDevice(context) * 0.7);
        
        // Multiplying by zero makes this value 0, so the description text gets no bottom margin.
        int Height_Margen_To_Main_Description = Utils.getHeightDevice(context) * 0;
        
        //description
        int Width_Description = (int) (Utils.getWidthDevice(context) * 0.9);
        
        //Edit Name y Numero Habitacion
        int Width_Edit_Room = (int) (Utils.getWidthDevice(context) * 0.9);
        int Height_Edit_Room = (int) (Utils.getHeightDevice(context) * 0.08);
        
        int Width_Fecha = (int) (Utils.getWidthDevice(context) * 0.9);
        // One height shared by the date box and the nights box: 17.2% of the screen height, which
        // is 344 on a 2000-high screen. Their common container gets this height plus dateMargin.
        int Height_Fecha = (int) (Utils.getHeightDevice(context) * 0.172);
        int Margen_Fecha_to_Night = (int) (Utils.getWidthDevice(context) * 0.04);
        // Splits the 90% row into two equal boxes, each with one margin. On a 1000-wide screen
        // that is (900 - 2 * 40) / 2 = 410 per box, and 410 + 40 + 40 + 410 fills the 900 row
        // exactly.
        int Width_Fecha_aux = (((Width_Fecha) - (Margen_Fecha_to_Night * 2)) / 2);
        int Height_Fecha_aux = (Height_Fecha);
        
        int Width_Footer = (int) (Utils.getWidthDevice(context) * 0.9);
        int Height_Footer_Boton = (int) (Utils.getHeightDevice(context) * 0.1);
        
        // The result is cast to RelativeLayout, so type code 1 must produce one. Inside a
        // RelativeLayout, views added later are drawn on top, which puts the form column over the
        // background image added next.
        RelativeLayout MultiView = (RelativeLayout)Utils_componets_View.getView(1, context, Width_Device, Heigh_Device);
        Contenido.addView(MultiView);
        
        // The background image fills the screen. CENTER_CROP scales it to cover both dimensions,
        // cropping any overflow rather than leaving bands.
        final ImageView Background_Park = new ImageView(context);
        Background_Park.setLayoutParams(new LinearLayout.LayoutParams(Width_Device, Heigh_Device));
        Background_Park.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Background_Park.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_FREE_BACKGROUND);
        MultiView.addView(Background_Park);
        // Full-screen column that holds every form element from top to bottom, in the order they
        // are added below.
        LinearLayout Contenido_Logo_Complejo = (LinearLayout)Utils_componets_View.getView(0, context, Width_Device, Heigh_Device);
        Contenido_Logo_Complejo.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        MultiView.addView(Contenido_Logo_Complejo);
        ImageView icon_closed_Park = new ImageView(context);
        LinearLayout.LayoutParams parametro = new LinearLayout.LayoutParams(Width_Icon_Closed, Heigh_Icon_Closed);
        parametro.leftMargin = Margen_Horizontal_Icon_Closed;
        parametro.topMargin = Margen_Icon_Closed;
        parametro.rightMargin = Margen_Icon_Closed;
        icon_closed_Park.setLayoutParams(parametro);
        icon_closed_Park.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon_closed_Park.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_ICON_CLOSED);
        Contenido_Logo_Complejo.addView(icon_closed_Park);
        
        // Tapping the close icon asks Funciones_Stay.LoadInfoStaySR1 to load stay information for
        // this establishment. It passes the static Activity_Principal.net, not the net parameter
        // this method receives.
        icon_closed_Park.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Logger.debugSR1_Basic("ELASTIC", "PULSA ICON CLOSED EN GEO");
                Funciones_Stay.LoadInfoStaySR1(context, establishment, Activity_Principal.net);
            }
        });
        
        // Shows the establishment name, centred, in a single text view 90% of the screen wide.
        TextView Name_View_Hotel = new TextView(context);
        LinearLayout.LayoutParams parametro2 = new LinearLayout.LayoutParams(Heigh_Name_View, LinearLayout.LayoutParams.WRAP_CONTENT);
        parametro2.leftMargin = 0;
        parametro2.topMargin = 0;
        parametro2.rightMargin = 0;
        parametro2.bottomMargin = 0;
        Name_View_Hotel.setGravity(Gravity.CENTER);
        Name_View_Hotel.setLayoutParams(parametro2);
        Name_View_Hotel.setTextColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_HOTEL_NAME);
        Name_View_Hotel.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 17));
        Name_View_Hotel.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        Name_View_Hotel.setText(establishment.getname());
        Contenido_Logo_Complejo.addView(Name_View_Hotel);
        
        TextView View_Welcome_Hotel = new TextView(context);
        LinearLayout.LayoutParams parametro3 = new LinearLayout.LayoutParams(Width_Welcome_View, LinearLayout.LayoutParams.WRAP_CONTENT);
        parametro3.leftMargin = 0;
        parametro3.topMargin = Margen_Welcome_View;
        parametro3.rightMargin = 0;
        parametro3.bottomMargin = 0;
        View_Welcome_Hotel.setGravity(Gravity.CENTER);
        View_Welcome_Hotel.setLayoutParams(parametro3);
        
        View_Welcome_Hotel.setTextColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_WELCOME_HOTEL);
        View_Welcome_Hotel.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 16));
        View_Welcome_Hotel.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        // If the key lookup or info.getname() throws (for example when info is null), the
        // exception is swallowed and the welcome text stays empty, but the view is still added so
        // the layout keeps its spacing.
        try
        {
            View_Welcome_Hotel.setText(Funciones_Utilidades.Obtener_String_Key(context, "WELCOME") + " " + info.getname());
        }
        catch (Exception e)
        {
            
        }
        Contenido_Logo_Complejo.addView(View_Welcome_Hotel);
        
        //Linea de separacion
        LinearLayout linea = (LinearLayout)Utils_componets_View.getView_Margen(0, context, Width_Linea, 1,
                0, Heigh_Hotel_View, 0, Heigh_Hotel_View);
        // Thin separator: width 70% of the screen, height 1, with margins of 2% of the screen
        // height passed on both vertical sides.
        Contenido_Logo_Complejo.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        linea.setBackgroundColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_TEXT_ENTRADA_NOCHES);
        Contenido_Logo_Complejo.addView(linea);
        
        
        // Added empty here. Its text is chosen further down, once the login type has decided
        // whether the date and nights widgets appear.
        TextView Description_View_Register = new TextView(context);
        LinearLayout.LayoutParams parametro5 = new LinearLayout.LayoutParams(Width_Description, LinearLayout.LayoutParams.WRAP_CONTENT);
        parametro5.leftMargin = 0;
        parametro5.topMargin = 0;
        parametro5.rightMargin = 0;
        parametro5.bottomMargin = Height_Margen_To_Main_Description;
        Description_View_Register.setGravity(Gravity.CENTER);
        Description_View_Register.setLayoutParams(parametro5);
        
        Description_View_Register.setTextColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_DESCRIPTION_TEXT);
        Description_View_Register.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 14));
        Description_View_Register.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        
        Contenido_Logo_Complejo.addView(Description_View_Register);
        
        // Labels for the first, second and password rows, plus the text that pre-fills the first
        // field. They start empty, so a type with no matching branch below leaves that label
        // blank.
        String placeholdername = "";
        String placeholdercuarto = "";
        String placeholderLogin = "";
        String promptLogin = "";
        // The login type controls four things: the row labels, whether a second field is shown,
        // whether the date and nights widgets appear, and whether a password row is added. The
        // click handler reads the type again to pick its validation path.
        int valueTipologin = establishment.getlogin_type();
        
        try
        {
            // Types 1 and 7: the first row asks for the name and is pre-filled with the user's
            // name, and the second row asks for the room number.
            if (valueTipologin == 1 || valueTipologin == 7)
            {
                placeholdername = Funciones_Utilidades.Obtener_String_Key(context, "MAIN_NAME_AS_PROVIDED");
                placeholdercuarto = Funciones_Utilidades.Obtener_String_Key(context, "LOGIN_ROOM_NUMBER");
                promptLogin = info.getname();
                
            }
            else if (valueTipologin == 3) //solo una entrada, sin habitacion
            {
                // Type 3 has a single field, labelled as the room number. Later code skips the
                // second row and shows the date and nights widgets.
                placeholdername = Funciones_Utilidades.Obtener_String_Key(context, "LOGIN_ROOM_NUMBER");
            }
            else if (valueTipologin == 8)
            {
                // Type 8 uses the same two labels as types 1 and 7 plus a password label. Its
                // lookups use MenuManager.getMe() as the context instead of the context parameter.
                placeholdername = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MAIN_NAME_AS_PROVIDED");
                placeholdercuarto = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_ROOM_NUMBER");
                placeholderLogin = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_PASSWORD");
                promptLogin = info.getname();
            }
            else
            {
                // Every other type labels the first field as the room number and the second as the
                // password, with no pre-filled text.
                placeholdername = Funciones_Utilidades.Obtener_String_Key(context, "LOGIN_ROOM_NUMBER");
                placeholdercuarto = Funciones_Utilidades.Obtener_String_Key(context, "LOGIN_PASSWORD");
            }
        }
        catch (Exception e)
        {
            // If any lookup fails, the first and second labels and the pre-fill fall back to empty
            // strings, so the rows are still built, just without labels.
            placeholdername = "";
            promptLogin = "";
            placeholdercuarto = "";
        }
        
        // The first row is always present. Its EditText gets id_component_edit_text_name, which
        // the click handler reads as the name and, for type 3, as the room number.
        View LoginUserName = getEditComponent(context, id_component_edit_text_name, placeholdername, Width_Edit_Room, Height_Edit_Room, promptLogin);
        Contenido_Logo_Complejo.addView(LoginUserName);
        
        // Every type except 3 gets a second row whose EditText carries
        // id_component_edit_text_room. Type 3 gets an empty spacer of the same height instead.
        if (valueTipologin != 3)
        {
            View LoginRoomNumber = getEditComponent(context, id_component_edit_text_room, placeholdercuarto, Width_Edit_Room, Height_Edit_Room, "");
            Contenido_Logo_Complejo.addView(LoginRoomNumber);
        }
        else //caso de una sola entrada (TIPO 3)
        {
            // The spacer is as tall as an edit row, so for type 3 the date box and footer sit at
            // the same height as in the two-field layouts.
            LinearLayout espacio = new LinearLayout(context);
            espacio.setLayoutParams(new LinearLayout.LayoutParams(Width_Description, Height_Edit_Room));
            Contenido_Logo_Complejo.addView(espacio);
            
        }
        
        // Top margin for the date and nights boxes: 3% of the screen height, 60 on a 2000-high
        // screen. The container below adds it to Height_Fecha so the boxes fit, for example 344 +
        // 60 = 404.
        int dateMargin = (int) (Utils.getHeightDevice(context) * 0.03);
        
        LinearLayout DateNight = (LinearLayout)Utils_componets_View.getView(8, context, Width_Edit_Room, Height_Fecha + dateMargin);
        Contenido_Logo_Complejo.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        Contenido_Logo_Complejo.addView(DateNight);
        
        // Types 1, 3, 7 and 8 get the date box and nights counter with the MAIN_WE_NEED_THIS_DATA
        // description. All other types leave DateNight empty and show LOGIN_REQUEST_PASS instead.
        if (valueTipologin != 1 && valueTipologin != 7 && valueTipologin != 8)
        {
            if (valueTipologin == 3)
            {
                DateNight.addView(getViewDate(context, Width_Fecha_aux, Height_Fecha_aux, Margen_Fecha_to_Night, Funciones_Utilidades.Obtener_String_Key(context, "CHECK_IN"),
                        dateMargin, id_text_day_checkin, id_text_month_checkin, Identificador_Action_Picker_Date_checkIn, Identificador_View_Picker_Date_checkIn));
                DateNight.addView(getViewNight(context, Width_Fecha_aux, Height_Fecha_aux, Margen_Fecha_to_Night, Funciones_Utilidades.Obtener_String_Key(context, "LOGIN_NIGHTS"),
                        dateMargin, id_number_night, id_button_Less_Nigth, id_button_Mas_Nigth));
                Description_View_Register.setText(Funciones_Utilidades.Obtener_String_Key(context, "MAIN_WE_NEED_THIS_DATA"));
            }
            else
            {
                Description_View_Register.setText(Funciones_Utilidades.Obtener_String_Key(context, "LOGIN_REQUEST_PASS"));
            }
        }
        else
        {
            // For types 1, 7 and 8, the shared check-in is seeded here with
            // UtilsDates.getStrDateActualFormatStandar(), so the click handler has a check-in even
            // if the date box is never tapped. This method does not seed it for type 3.
            Fragment_InicialRegisterPark.checkinautologin = UtilsDates.getStrDateActualFormatStandar();
            
            DateNight.addView(getViewDate(context, Width_Fecha_aux, Height_Fecha_aux, Margen_Fecha_to_Night, Funciones_Utilidades.Obtener_String_Key(context, "CHECK_IN"),
                    dateMargin, id_text_day_checkin, id_text_month_checkin, Identificador_Action_Picker_Date_checkIn, Identificador_View_Picker_Date_checkIn));
            DateNight.addView(getViewNight(context, Width_Fecha_aux, Height_Fecha_aux, Margen_Fecha_to_Night, Funciones_Utilidades.Obtener_String_Key(context, "LOGIN_NIGHTS"),
                    dateMargin, id_number_night, id_button_Less_Nigth, id_button_Mas_Nigth));
            Description_View_Register.setText(Funciones_Utilidades.Obtener_String_Key(context, "MAIN_WE_NEED_THIS_DATA"));
        }
        
        // The type 8 password row is added after DateNight, so it appears below the date and
        // nights widgets. Its EditText carries id_component_edit_text_autologinpass.
        if (valueTipologin == 8)
        {
            View LoginPass = getEditComponent(context, id_component_edit_text_autologinpass, placeholderLogin, Width_Edit_Room, Height_Edit_Room, "");
            Contenido_Logo_Complejo.addView(LoginPass);
        }
        
        // The footer is added last. A height of -1 equals LayoutParams.MATCH_PARENT as a size, and
        // together with BOTTOM gravity this places the action button toward the lower edge of the
        // remaining space.
        LinearLayout Footer = (LinearLayout)Utils_componets_View.getView_Margen(0, context, Width_Device, -1,
                0, 0, 0, 0);
        Footer.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        Contenido_Logo_Complejo.addView(Footer);
        
        // Declared final so the touch listener below can change this button's background.
        final TextView TextView_Button_Action = new TextView(context);
        LinearLayout.LayoutParams paraemtros_Footer_Boton = new LinearLayout.LayoutParams(Width_Footer, Height_Footer_Boton);
        
        // The bottom margin is 5% of the screen width (50 on a 1000-wide screen), so the button
        // does not touch the screen edge.
        paraemtros_Footer_Boton.bottomMargin = (int) (Utils.getWidthDevice(context) * 0.05);
        TextView_Button_Action.setGravity(Gravity.CENTER);
        TextView_Button_Action.setLayoutParams(paraemtros_Footer_Boton);
        TextView_Button_Action.setTextColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_TEXT_BACKGROUND_BUTTON_TEXT);
        TextView_Button_Action.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 16));
        TextView_Button_Action.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        TextView_Button_Action.setText(Funciones_Utilidades.Obtener_String_Key(context, "ENTER_LOGIN"));
        TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_TEXT_BACKGROUND_BUTTON);
        Footer.addView(TextView_Button_Action);
        
        // Validates the form and starts one of two network calls. Type 3 goes to
        // Funciones_PMS.LlamadaPedirAuthenticator; every other type goes to
        // UtilsLoginAndUpdate.loginUpdateFunction. Each failed check shows a toast and returns
        // before any call is made.
        TextView_Button_Action.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Views are looked up on the Activity by the ids given to the builders. When no
                // room row was built (type 3), findViewById finds nothing, and edidroom is only
                // used in the branch for other types.
                final EditText edidname = (EditText)((Activity)context).findViewById(id_component_edit_text_name);
                final EditText edidroom = (EditText)((Activity)context).findViewById(id_component_edit_text_room);
                final TextView textoNight = (TextView)((Activity)context).findViewById(id_number_night);
                String LoginPassCode;
                // Only type 8 builds the password field. For other types the lookup finds nothing,
                // the call on it throws, and the catch falls back to an empty password.
                try
                {
                    LoginPassCode = ((EditText)((Activity)context).findViewById(id_component_edit_text_autologinpass)).getText().toString();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    LoginPassCode = "";
                }
                
                try
                {
                    // Check-out is check-in plus the number shown in the nights counter; with "3"
                    // in the counter, DateMoreDay is asked for the check-in date plus 3. If that
                    // fails (for example on non-numeric text), check-out becomes empty.
                    final String sumarDias = UtilsDates.DateMoreDay(Fragment_InicialRegisterPark.checkinautologin, Integer.valueOf(textoNight.getText().toString()));
                    Fragment_InicialRegisterPark.checkoutautologin = sumarDias;
                }
                catch (Exception e)
                {
                    Fragment_InicialRegisterPark.checkoutautologin = "";
                }
                // Stores the first field's text as the room number. For type 3 that field is the
                // one labelled as the room number.
                Fragment_InicialRegisterPark.RoomNumber = edidname.getText().toString();
                
                // Reads the login type again from establishment when the button is clicked, rather
                // than using the value captured while the form was built.
                int valueTipologin = establishment.getlogin_type();
                
                // The type 3 path checks connectivity first, then a non-empty entry, then the date
                // pair, and only then asks for authentication.
                if (valueTipologin == 3)
                {
                    if (Funciones_aux.NoHayConexion(context))
                    {
                        FuncionesUtils.createToast(context, Activity_Principal.getMeFragmentManager(), establishment.getname(),
                                Funciones_Utilidades.Obtener_String_Key_Precarga(context, "NO_CONNECTION", null));
                        return;
                    }
                    else
                    {
                        final String Room = edidname.getText().toString();
                        
                        // Utils.checkStr decides whether the single entry counts as filled. If it
                        // does not, MUST_FILL_FIELDS is shown and nothing is sent.
                        if (!Utils.checkStr(Room))
                        {
                            FuncionesUtils.createToast(context, Activity_Principal.getMeFragmentManager(), establishment.getname(),
                                    Funciones_Utilidades.Obtener_String_Key_Precarga(context, "MUST_FILL_FIELDS", null));
                            return;
                        }
                        else
                        {
                            // A true result from getShortDateResortCredit for the
                            // check-in/check-out pair is treated as a rejected date pair: the
                            // CHECKOUT_AFTER_CHECKIN message is shown and the request is not sent.
                            final boolean resultado = UtilsDates.getShortDateResortCredit(Fragment_InicialRegisterPark.checkinautologin, Fragment_InicialRegisterPark.checkoutautologin);
                            if (resultado)
                            {
                                FuncionesUtils.createToast(context, Activity_Principal.getMeFragmentManager(), Utils.getNameComplex(),
                                        Funciones_Utilidades.Obtener_String_Key_Precarga(context, "CHECKOUT_AFTER_CHECKIN", null));
                                return;
                            }
                            else
                            {
                                // Passes the entered room, the first EditText itself, both shared
                                // dates, the network interface, the device key and the
                                // establishment id to the authenticator request. The handler ends
                                // here.
                                Funciones_PMS.LlamadaPedirAuthenticator(context, Activity_Principal.getMeFragmentManager(), Room, edidname, Fragment_InicialRegisterPark.checkinautologin,
                                        Fragment_InicialRegisterPark.checkoutautologin, net, Funciones.getDeviceKeyFunction(context), establishment.getid_Establishment(), null);
                                return;
                            }
                        }
                    }
                    
                    
                }
                else
                {
                    // Types without the date widgets send empty check-in and check-out values,
                    // which clears any dates left in the shared fields from before.
                    if ((valueTipologin != 1 && valueTipologin != 7 && valueTipologin != 8))
                    {
                        Fragment_InicialRegisterPark.checkinautologin = "";
                        Fragment_InicialRegisterPark.checkoutautologin = "";
                        
                    }
                    else
                    {
                        // Types 1, 7 and 8 need both dates. An empty check-out here usually comes
                        // from the failed DateMoreDay call above.
                        if (!Utils.checkStr(Fragment_InicialRegisterPark.checkinautologin) || !Utils.checkStr(Fragment_InicialRegisterPark.checkoutautologin))
                        {
                            FuncionesUtils.createToast(context, Activity_Principal.getMeFragmentManager(), establishment.getname(),
                                    Funciones_Utilidades.Obtener_String_Key_Precarga(context, "MUST_FILL_FIELDS", null));
                            return;
                        }
                        else
                        {
                            // Type 8 also needs a non-empty password before the date pair is
                            // checked.
                            if (valueTipologin == 8 && !Utils.checkStr(LoginPassCode))
                            {
                                FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
                                        Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
                                return;
                            }
                            else
                            {
                                // Same date-pair rule as for type 3: a true result stops the login
                                // and shows CHECKOUT_AFTER_CHECKIN.
                                final boolean resultado = UtilsDates.getShortDateResortCredit(Fragment_InicialRegisterPark.checkinautologin, Fragment_InicialRegisterPark.checkoutautologin);
                                if (resultado)
                                {
                                    FuncionesUtils.createToast(context, Activity_Principal.getMeFragmentManager(), establishment.getname(),
                                            Funciones_Utilidades.Obtener_String_Key_Precarga(context, "CHECKOUT_AFTER_CHECKIN", null));
                                    return;
                                }
                            }
                        }
                    }
                    
                    // Unlike the type 3 path, the date checks here run before the connectivity
                    // check, so a bad date pair is reported even when offline.
                    if (!Funciones_aux.NoHayConexion(context))
                    {
                        // Both fields need at least one character. This uses the text length, not
                        // Utils.checkStr as the type 3 path does.
                        if (((edidname.getText().length() > 0) && (edidroom.getText().length() > 0)))
                        {
                            // Sends the name, room, both shared dates and the password field's
                            // text. For types other than 8 the password is the empty fallback from
                            // above.
                            UtilsLoginAndUpdate.loginUpdateFunction(net, context, edidname.getText().toString(), edidroom.getText().toString(),
                                    Fragment_InicialRegisterPark.checkinautologin, Fragment_InicialRegisterPark.checkoutautologin, 61,
                                    0, establishment, false, establishment.getname(), null, Activity_Principal.getMeFragmentManager(),
                                    false, LoginPassCode);
                            
                        }
                        else
                        {
                            FuncionesUtils.createToast(context, Activity_Principal.getMeFragmentManager(), establishment.getname(),
                                    Funciones_Utilidades.Obtener_String_Key_Precarga(context, "MUST_FILL_FIELDS", null));
                        }
                    }
                    else
                    {
                        FuncionesUtils.createToast(context, Activity_Principal.getMeFragmentManager(), establishment.getname(),
                                Funciones_Utilidades.Obtener_String_Key_Precarga(context, "NO_CONNECTION", null));
                    }
                    
                }
            }
        });
        // Gives visual feedback on press: the focus colour on ACTION_DOWN, and the normal colour
        // again on ACTION_UP or ACTION_CANCEL, so dragging off the button also restores it.
        TextView_Button_Action.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_TEXT_BACKGROUND_BUTTON_FOCUS);
                }
                else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                {
                    TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_TEXT_BACKGROUND_BUTTON);
                }
                // Returning false leaves the event unconsumed, so the button's OnClickListener
                // still receives the click.
                return false;
            }
        });
    }
    
    /**
     * Builds one form row: a label on the left and an EditText on the right, laid over a 1-pixel
     * bottom line. The EditText gets id_componente_edit so the click handler can find it. The
     * userName parameter is the label text and flag is the field's initial text.
     */
    public static View getEditComponent(final Context context, int id_componente_edit, String userName, int Width_Edit_Name, int Height_Edit_Name, String flag)
    {
        
        // Splits the row width 55/45 between label and field; a 900-wide row gives a 495-wide
        // label and a 405-wide field. The field width is computed as the remainder, so no pixel is
        // lost to rounding.
        final int Width_Edit_Left = (int) (Width_Edit_Name * 0.55);
        final int Width_Edit_Right = Width_Edit_Name - Width_Edit_Left;
        final int Height_Edit_Bottom = 1;
        
        //linear general
        
        LinearLayout Edit_Left = (LinearLayout)Utils_componets_View.getView_Margen(0, context, Width_Edit_Name, Height_Edit_Name,
                0, (int) (Utils.getHeightDevice(context) * 0.01), 0, 0);
        
        //relativo para el separador
        RelativeLayout MultiViewSeparador = (RelativeLayout)Utils_componets_View.getView_Margen(1, context, Width_Edit_Name,
                Height_Edit_Name, 0, 0, 0, 0);
        // A RelativeLayout inside the outer row lets the separator and the label-and-field row
        // overlap in the same area.
        Edit_Left.addView(MultiViewSeparador);
        
        //separador
        LinearLayout Separador = (LinearLayout)Utils_componets_View.getView_Margen(0, context, Width_Edit_Name, Height_Edit_Bottom,
                0, 0, 0, 0);
        // The line is one pixel high, pinned to the bottom and centred, so it reads as an
        // underline beneath both label and field.
        MultiViewSeparador.addView(Separador);
        RelativeLayout.LayoutParams linearlayout_paraemtros = (RelativeLayout.LayoutParams)Separador.getLayoutParams();
        linearlayout_paraemtros.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        linearlayout_paraemtros.addRule(RelativeLayout.CENTER_HORIZONTAL);
        Separador.setLayoutParams(linearlayout_paraemtros);
        Separador.setBackgroundColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_LINE_SEPARATION);
        
        // Added after the separator, so the label and field are drawn over the line. BOTTOM
        // gravity aligns their text with the underline.
        LinearLayout Edit_izquiera = (LinearLayout)Utils_componets_View.getView_Margen(8, context, Width_Edit_Name, Height_Edit_Name,
                0, 0, 0, 0);
        Edit_izquiera.setGravity(Gravity.BOTTOM);
        MultiViewSeparador.addView(Edit_izquiera);
        
        TextView TextView_Left = new TextView(context);
        ViewGroup.MarginLayoutParams parametros_Edit_Left = new LinearLayout.LayoutParams(Width_Edit_Left, Height_Edit_Name);
        parametros_Edit_Left.leftMargin = 0;
        parametros_Edit_Left.topMargin = 0;
        parametros_Edit_Left.rightMargin = 0;
        parametros_Edit_Left.bottomMargin = 0;
        TextView_Left.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        TextView_Left.setLayoutParams(parametros_Edit_Left);
        
        TextView_Left.setTextColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_EDIT_TEXT_NAME);
        TextView_Left.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 12));
        TextView_Left.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        // The label is single-line and cut with an ellipsis at the end, so a long translation
        // cannot push the field out of the row.
        TextView_Left.setText(userName);
        TextView_Left.setSingleLine();
        TextView_Left.setEllipsize(TextUtils.TruncateAt.END);
        
        Edit_izquiera.addView(TextView_Left);
        
        EditText EditText_Right = new EditText(context);
        ViewGroup.MarginLayoutParams parametros_Edit_Right = new LinearLayout.LayoutParams(Width_Edit_Right, Height_Edit_Name);
        parametros_Edit_Right.leftMargin = 0;
        parametros_Edit_Right.topMargin = 0;
        parametros_Edit_Right.rightMargin = 0;
        parametros_Edit_Right.bottomMargin = 0;
        EditText_Right.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        EditText_Right.setLayoutParams(parametros_Edit_Right);
        
        EditText_Right.setTextColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_EDIT_TEXT_NAME);
        EditText_Right.setHint("");
        // Pre-fills the field with the given text, for example the user's name for login types 1,
        // 7 and 8, or an empty string otherwise.
        EditText_Right.setText(flag);
        // The click handler depends on this id to read the entered value later, so each row needs
        // an id that is unique in the Activity.
        EditText_Right.setId(id_componente_edit);
        // A transparent background hides the platform's own EditText underline, so only the
        // separator line drawn underneath shows.
        EditText_Right.setBackgroundColor(Color.TRANSPARENT);
        EditText_Right.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 12));
        
        
        Edit_izquiera.addView(EditText_Right);
        
        return Edit_Left;
    }
    
    /**
     * Builds the check-in box: a calendar icon, the day number (id_text_day) and the month name
     * (id_text_month) in one row, with a label strip below. Tapping anywhere in the box hands the
     * picker identifiers to Funciones_Park_Register.pulsa_fecha.
     */
    public static View getViewDate(final Context context, int Width_Fecha, int Height_Fecha, int Margen, String Labelentrada, int margen_arriba, int id_text_day, int id_text_month,
                                    final String Identificador_Action_Picker_Date_checkIn, final int Identificador_View_Picker_Date_checkIn)
    {
        
        
        // Takes 0.8% of the screen height off for a gap. With Height_Fecha 344 on a 2000-high
        // screen this leaves 344 - 16 = 328 for the date row and the label.
        int Height_LinearVertical = Height_Fecha - (int) (Utils.getHeightDevice(context) * 0.008);
        int Height_Text_Entrada_Noche = (int) (Utils.getHeightDevice(context) * 0.008);
        
        int Height_Calendario_Entrada = (int) (Height_LinearVertical * 0.7);
        
        int Height_LinearFecha = Height_Calendario_Entrada;
        // The date row gets 70% of 328, which is 229, and the label the remaining 99. Adding the
        // 16-pixel gap given to the row gives 229 + 16 + 99 = 344, the full box height.
        int Height_LinearBoton = Height_LinearVertical - Height_LinearFecha;
        
        // Icon, day and month widths are 38%, 40% and 22% of the box, adding up to its full width
        // before rounding.
        int Width_Logo_Calendario_Entrada = (int) (Width_Fecha * 0.38);
        int Height_Logo_Calendario_Entrada = (int) (Height_LinearFecha * 0.80);
        
        int Height_Hoy_Edit_Entrada = (int) (Height_LinearFecha * 0.9);
        int Width_Hoy_Edit_Entrada = (int) (Width_Fecha * 0.40);
        
        int Width_Mes_Edit_Entrada = (int) (Width_Fecha * 0.22);
        int Height_Mes_Edit_Entrada = (int) (Height_LinearFecha * 0.6);
        int Margen_Mes_Edit_Entrada = (int) (Height_LinearFecha * 0.2);
        
        int Margen_Arriba_Icon_calendario = (int) (Height_LinearFecha * 0.05);
        
        // The box gets margen_arriba and Margen as margins. The nights box receives the same
        // Margen, so together they fill the row, as shown in the split above.
        LinearLayout Contenido_Date_Entrada = (LinearLayout)Utils_componets_View.getView_Margen(0, context,
                Width_Fecha, Height_Fecha, 0, margen_arriba, Margen, 0);
        
        LinearLayout LinearFecha_Date_Entrada = (LinearLayout)Utils_componets_View.getView_Margen(8, context,
                Width_Fecha, Height_LinearFecha, 0, 0, 0, Height_Text_Entrada_Noche);
        LinearFecha_Date_Entrada.setGravity(Gravity.CENTER_VERTICAL);
        
        Contenido_Date_Entrada.addView(LinearFecha_Date_Entrada);
        // The label text view has no click listener, so taps on it fall through to this box's
        // listener.
        Contenido_Date_Entrada.addView(getTextButton(context, Width_Fecha, Height_LinearBoton, Labelentrada));
        
        //cargar icon de entrada calendario
        ImageView iconClosedCalendario_Entrada = new ImageView(context);
        LinearLayout.LayoutParams parametro = new LinearLayout.LayoutParams(Width_Logo_Calendario_Entrada, Height_Logo_Calendario_Entrada);
        parametro.leftMargin = 0;
        parametro.topMargin = Margen_Arriba_Icon_calendario;
        parametro.rightMargin = 0;
        parametro.bottomMargin = 0;
        
        iconClosedCalendario_Entrada.setLayoutParams(parametro);
        iconClosedCalendario_Entrada.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconClosedCalendario_Entrada.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_CALENDARIO_ENTRADA);
        LinearFecha_Date_Entrada.addView(iconClosedCalendario_Entrada);
        
        
        // Shows UtilsDates.getDate_Day_Actual() in large text (relative size 34) under
        // id_text_day, so other code can update the day by id.
        View DonutsTextView = getText(context, Width_Hoy_Edit_Entrada, Height_Hoy_Edit_Entrada, UtilsDates.getDate_Day_Actual(), Margen_Arriba_Icon_calendario, 34, id_text_day);
        LinearFecha_Date_Entrada.addView(DonutsTextView);//Fecha checkIN
        
        //cargar text del mes
        TextView TextView_Fecha_nombre_mes = new TextView(context);
        
        ViewGroup.MarginLayoutParams parametros_Nombre_Mes = new LinearLayout.LayoutParams(Width_Mes_Edit_Entrada, Height_Mes_Edit_Entrada);
        parametros_Nombre_Mes.leftMargin = 0;
        parametros_Nombre_Mes.topMargin = 0;
        parametros_Nombre_Mes.rightMargin = 0;
        parametros_Nombre_Mes.bottomMargin = Margen_Mes_Edit_Entrada;
        
        TextView_Fecha_nombre_mes.setGravity(Gravity.CENTER_VERTICAL);
        TextView_Fecha_nombre_mes.setLayoutParams(parametros_Nombre_Mes);
        
        TextView_Fecha_nombre_mes.setTextColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_NUMBER_NIGHT);
        TextView_Fecha_nombre_mes.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 12));
        TextView_Fecha_nombre_mes.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        // Starts with UtilsDates.getDate_Month_Actual's counterpart getDate_Mes_Actual(). The id
        // set below lets the shown month be replaced by id.
        TextView_Fecha_nombre_mes.setText(UtilsDates.getDate_Mes_Actual());
        TextView_Fecha_nombre_mes.setSingleLine();
        TextView_Fecha_nombre_mes.setId(id_text_month);
        TextView_Fecha_nombre_mes.setEllipsize(TextUtils.TruncateAt.END);
        
        LinearFecha_Date_Entrada.addView(TextView_Fecha_nombre_mes);
        
        // The listener is on the whole box, so the icon, day, month and label all open the date
        // picker through pulsa_fecha.
        Contenido_Date_Entrada.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Funciones_Park_Register.pulsa_fecha(context, Identificador_Action_Picker_Date_checkIn, Identificador_View_Picker_Date_checkIn);
                
            }
        });
        
        //devolver todo para cargarlo el la vista
        return Contenido_Date_Entrada;
        
    }
    
    
    /**
     * Builds the nights box: a minus button, the count text (id_number_night, starting at "1") and
     * a plus button in one row, with a label below. The buttons change the count text directly,
     * and the click handler reads that text.
     */
    public static View getViewNight(Context context, int Width_Fecha, int Height_Fecha, int Margen, String Labelentrada, int margen_arriba,
                                     int id_number_night, final int id_button_Less_Nigth, final int id_button_Mas_Nigth)
    {
        
        // Same 0.8% gap as the date box. On a 2000-high screen with Height_Fecha 344 this leaves
        // 328.
        final int Height_Linear_Fecha_Noche = (Height_Fecha - (int) (Utils.getHeightDevice(context) * 0.008));
        int Height_Text_Entrada_Noche = (int) (Utils.getHeightDevice(context) * 0.008);
        
        
        // The gap between the buttons and the label is 6% of 328, which is 19. The label then gets
        // 328 - (209 + 19) = 100, so 209 + 16 + 19 + 100 = 344.
        int Margen_Entre_Boton_TextLabel = (int) (Height_Linear_Fecha_Noche * 0.06);
        
        // The button row is 64% of 328, which is 209.
        int Height_Linear_Boton = (int) (Height_Linear_Fecha_Noche * 0.64);
        
        // The buttons are square at 80% of the row height: 167 x 167 for a 209-high row.
        int Width_Fecha_Boton = (int) (Height_Linear_Boton * 0.8);
        int Height_Fecha_Boton = Width_Fecha_Boton;
        int Height_Hoy_Edit_Noches = Height_Fecha_Boton;
        // The count text takes what the two buttons leave. A 410-wide box gives 410 - 2 * 167 =
        // 76.
        int Width_Hoy_Edit_Noches = Width_Fecha - (Width_Fecha_Boton * 2);
        
        //linear total
        LinearLayout Contenido_Date_Nights = (LinearLayout)Utils_componets_View.getView_Margen(0, context,
                Width_Fecha, Height_Fecha, Margen, margen_arriba, 0, 0);
        
        //linear para el boton
        LinearLayout LinearBoton_Date_Nights = (LinearLayout)Utils_componets_View.getView_Margen(8, context,
                Width_Fecha, Height_Linear_Boton, 0, 0, 0, Height_Text_Entrada_Noche + Margen_Entre_Boton_TextLabel);
        // BOTTOM gravity pushes the buttons and the count to the bottom of their row, just above
        // the gap and the label.
        LinearBoton_Date_Nights.setGravity(Gravity.BOTTOM);
        Contenido_Date_Nights.addView(LinearBoton_Date_Nights);
        
        //boton < 1 >
        LinearBoton_Date_Nights.addView(getButtonMasoMenos(context, Width_Fecha_Boton, Height_Fecha_Boton, Config_Static_IMAGES.VIEW_REGISTER_STAY_CAJA_MENOS,
                id_number_night, id_button_Less_Nigth, -1));
        
        // The count starts at 1, which is also the lowest value the minus button allows.
        LinearBoton_Date_Nights.addView(getText(context, Width_Hoy_Edit_Noches, Height_Hoy_Edit_Noches, "1", 0, 26, id_number_night));
        //cargar boton <+>
        LinearBoton_Date_Nights.addView(getButtonMasoMenos(context, Width_Fecha_Boton, Height_Fecha_Boton, Config_Static_IMAGES.VIEW_REGISTER_STAY_CAJA_MAS,
                id_number_night, id_button_Mas_Nigth, 0));//+1
        
        //cargar texto nombre
        Contenido_Date_Nights.addView(getTextButton(context, Width_Fecha, Height_Linear_Fecha_Noche - (Height_Linear_Boton + Margen_Entre_Boton_TextLabel + 0), Labelentrada));
        
        //devolverlo a la vista
        return Contenido_Date_Nights;
        
    }
    
    /**
     * Builds the single-line, centred label strip with a background colour, used under both the
     * date and the nights boxes. It has no listener, so taps reach the enclosing box.
     */
    public static View getTextButton(Context context, int Width_Edit_Name, int Height_Edit_Name, String textoButton)
    {
        final TextView TextView_Right = new TextView(context);
        ViewGroup.MarginLayoutParams parametros_Edit_Right = new LinearLayout.LayoutParams(Width_Edit_Name, Height_Edit_Name);
        parametros_Edit_Right.leftMargin = 0;
        parametros_Edit_Right.topMargin = 0;
        parametros_Edit_Right.rightMargin = 0;
        parametros_Edit_Right.bottomMargin = 0;
        TextView_Right.setGravity(Gravity.CENTER);
        TextView_Right.setLayoutParams(parametros_Edit_Right);
        
        TextView_Right.setTextColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_TEXT_ENTRADA_NOCHES);
        TextView_Right.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 12));
        TextView_Right.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        TextView_Right.setBackgroundColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_TEXT_BACKGROUND_NOCHES_ENTRADA_TEXT);
        TextView_Right.setText(textoButton);
        TextView_Right.setSingleLine();
        TextView_Right.setEllipsize(TextUtils.TruncateAt.END);
        return TextView_Right;
    }
    
    /**
     * Builds a plus or minus image button. value -1 makes it decrement, and any other value (the
     * plus button passes 0) makes it increment. The image gets id_name_View.
     */
    public static View getButtonMasoMenos(final Context context, int Width_Button, int Height_Button, int ID_Image, final int id_number_night, int id_name_View, final int value)
    {
        ImageView image_Dentro = new ImageView(context);
        
        ViewGroup.MarginLayoutParams paraemtros = new LinearLayout.LayoutParams(Width_Button, Height_Button);
        paraemtros.leftMargin = 0;
        paraemtros.topMargin = 0;
        paraemtros.rightMargin = 0;
        paraemtros.bottomMargin = 0;
        
        image_Dentro.setLayoutParams(paraemtros);
        image_Dentro.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image_Dentro.setImageResource(ID_Image);
        image_Dentro.setId(id_name_View);
        // The count is read from the Activity by id at click time, so it always works on the text
        // currently shown.
        image_Dentro.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    final TextView textoNight = (TextView)((Activity)context).findViewById(id_number_night);
                    // Parsing non-numeric text throws, and the catch below only logs it, leaving
                    // the count unchanged.
                    int numNight = Integer.valueOf(textoNight.getText().toString());
                    if (value == -1)
                    {
                        // The minus button only acts when the count is at least 2, so it stops at
                        // 1: from 2 it goes to 1, and from 1 nothing happens.
                        if (numNight >= 2)
                        {
                            textoNight.setText(String.valueOf(numNight - 1));
                        }
                    }
                    else
                    {
                        // The plus button only acts below 14, so 13 becomes 14 and 14 stays 14.
                        if (numNight < 14)/// maximo 14 noches
                            
                        {
                            textoNight.setText(String.valueOf(numNight + 1));
                        }
                    }
                    
                    
                }
                catch (Exception e)
                {
                    // Any failure, such as a missing view, a context that is not an Activity or
                    // bad text, is logged and the tap is ignored.
                    Logger.debugSR1_Full("LOGIN___", "error de boton: " + e, "");
                }
            }
        });
        return image_Dentro;
        
    }
    
    
    /**
     * Builds a centred, single-line, ellipsized text view for large values. It is used for the
     * check-in day (size 34) and the night count (size 26), each under an id so it can be read or
     * changed later.
     */
    public static View getText(Context context, int Width_Edit_Name, int Height_Edit_Name, String textocentro, int Margen_Bottom, int size_letra, int id_text_view)
    {
        
        final TextView TextView_Right = new TextView(context);
        ViewGroup.MarginLayoutParams parametros_Edit_Right = new LinearLayout.LayoutParams(Width_Edit_Name, Height_Edit_Name);
        parametros_Edit_Right.leftMargin = 0;
        parametros_Edit_Right.topMargin = 0;
        parametros_Edit_Right.rightMargin = 0;
        // Only the bottom margin is configurable. The date box uses it to keep the day number
        // level with the calendar icon's top offset.
        parametros_Edit_Right.bottomMargin = Margen_Bottom;
        TextView_Right.setGravity(Gravity.CENTER);
        TextView_Right.setLayoutParams(parametros_Edit_Right);
        
        TextView_Right.setTextColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_NUMBER_NIGHT);
        TextView_Right.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, size_letra));
        TextView_Right.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        
        TextView_Right.setText(textocentro);
        // This id is how the buttons and the click handler find the night count, and how the month
        // and day can be found by id.
        TextView_Right.setId(id_text_view);
        TextView_Right.setSingleLine();
        TextView_Right.setEllipsize(TextUtils.TruncateAt.END);
        return TextView_Right;
    }
    
}
