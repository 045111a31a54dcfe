/*
 * Keeps a shared static cart of room-service entries and the helpers around it: adding, replacing
 * by id, filtering entries with a positive quantity, counting units and finding an entry by
 * product and type or by combo. Other static methods check whether a category's products, or any
 * combo, is served in a given turn. GetInfoOrder turns a stored order's JSON into readable text
 * with prices and a currency symbol. Many helpers build, shift, compare and reformat date strings
 * in dd-MM-yyyy or yyyy-MM-dd form and time strings in HH:mm:ss form, using the device's default
 * time zone. openDetailFromOrder turns a cart list into an orderData payload and pushes a
 * navigation entry for the order summary, while sendOrderRoomServices passes a finished value map
 * to the web-service layer.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.bookings.FunctionSumaryBooking;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Combos_Items;
import smart.resortuno.modulos.Datos_Pedido;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.modulos.Products_Item_Type;
import smart.resortuno.webservices.WebServices;

public class FuncionesRoomServices{
    /**
     * TYPE_PRODUCT and TYPE_COMBO pick the search mode of getElementId, and RESUME_ROOM_SERVICES
     * is sent as "tipo_detalle" by openDetailFromOrder.
     */
    public static final int TYPE_PRODUCT = 0;
    public static final int TYPE_COMBO = 1;
    public static final int RESUME_ROOM_SERVICES = 3;
    public static ArrayList<Class_Room_Services> ArrrayListClass_Room_Services_Detalle= new ArrayList<Class_Room_Services>();
    /**
     * The cart itself is static and mutable, so every method below that takes no list argument
     * reads and changes the same entries. Entries with quantity 0 stay in it;
     * ObtenerRoomServicesAvailable and ObtenerRoomNumberElementCart filter them out.
     */
    public static ArrayList<Class_Room_Services> ArrrayListClass_Room_Services= new ArrayList<Class_Room_Services>();

    /**
     * Empties the cart. clear() leaves the list empty whatever the index loop before it removed,
     * and a null or already empty list is left as it is.
     */
    public static void VaciarArray(){
        Logger.debugSR1_Basic("DETAILCATALOG","VaciarArray ");
        if(ArrrayListClass_Room_Services!=null && ArrrayListClass_Room_Services.size()>0){
            for (int i = 0; i < ArrrayListClass_Room_Services.size(); i++) {
                ArrrayListClass_Room_Services.remove(i);
            }
            ArrrayListClass_Room_Services.clear();
        }
    }

    /**
     * Appends without looking for an existing entry with the same id, so two entries can share an
     * id, and ActualizarClassRoomServices then replaces both of them.
     */
    public static void Aniadir_Elemento(Class_Room_Services elemento) {
        ArrrayListClass_Room_Services.add(elemento);
    }

    /**
     * Replaces every cart entry whose getId() matches the argument's id with the argument object
     * itself, so later changes made through that object show up in the cart. When nothing matches,
     * the cart is unchanged and the argument is not added. Any exception, for example from a null
     * argument with a non-empty cart, is printed and logged, and replacements already made stay in
     * place.
     */
    public static void ActualizarClassRoomServices(Class_Room_Services ClassRoomServices){
        try{
            for (int i = 0; i < ArrrayListClass_Room_Services.size(); i++) {
                if(ClassRoomServices.getId() == ArrrayListClass_Room_Services.get(i).getId())
                    ArrrayListClass_Room_Services.set(i,ClassRoomServices);
            }
        }catch(Exception e){
            e.printStackTrace();
            Logger.debugSR1_Basic("DETAILCATALOG","fallo al actualizar ");

        }

    }

    /**
     * Does the same replacement in the main cart list, not in
     * ArrrayListClass_Room_Services_Detalle, and has no try/catch, so exceptions reach the caller.
     */
    public static void ActualizarClassRoomServicesDetalle(Class_Room_Services ClassRoomServices){
        for (int i = 0; i < ArrrayListClass_Room_Services.size(); i++) {
            if(ClassRoomServices.getId() == ArrrayListClass_Room_Services.get(i).getId())
                ArrrayListClass_Room_Services.set(i,ClassRoomServices);
        }
    }

    /**
     * Returns a new list that holds the same entry objects whose quantity is above zero, in cart
     * order. Changing an entry through the result changes the cart entry too, and an empty cart
     * gives an empty list.
     */
    public static ArrayList<Class_Room_Services> ObtenerRoomServicesAvailable(){
        ArrayList<Class_Room_Services> array_room_available = new ArrayList<Class_Room_Services>();
        for (int i = 0; i < ArrrayListClass_Room_Services.size(); i++) {
            if(ArrrayListClass_Room_Services.get(i).getQuantity()>0) {
                array_room_available.add(ArrrayListClass_Room_Services.get(i));
            }
        }
        return array_room_available;
    }

    /**
     * Adds up the quantities that are above zero. For example, entries with 2, 0 and 3 give 5, and
     * negative quantities are skipped.
     */
    public static int ObtenerRoomNumberElementCart(){
        int cantidad = 0;
        for (int i = 0; i < ArrrayListClass_Room_Services.size(); i++) {
            if(ArrrayListClass_Room_Services.get(i).getQuantity()>0){
                cantidad = cantidad + ArrrayListClass_Room_Services.get(i).getQuantity();
            }
        }
        return cantidad;
    }

    /**
     * Returns the first match or null. In TYPE_PRODUCT mode both the product id and the product
     * type id must match, so one product bought in two types is held as two separate entries. In
     * TYPE_COMBO mode id_type is ignored, and any other value of from returns null.
     */
    public static Class_Room_Services getElementId(int from,int id,int id_type)
    {
        Class_Room_Services mClass_Room_Services = null;
        if(from == TYPE_PRODUCT){
            for(int i=0;i<ArrrayListClass_Room_Services.size();i++) {
                if((ArrrayListClass_Room_Services.get(i).getProduct_Id() == id) && (ArrrayListClass_Room_Services.get(i).getProduct_Type_Id() == id_type)) {
                    return ArrrayListClass_Room_Services.get(i);
                }
            }
        }
        else if(from == TYPE_COMBO){
            for(int i=0;i<ArrrayListClass_Room_Services.size();i++) {
                if((ArrrayListClass_Room_Services.get(i).getCombo_Id() == id)) {
                    return ArrrayListClass_Room_Services.get(i);
                }
            }
        }
        return mClass_Room_Services;
    }

    /**
     * Returns true when at least one product of the given category lists id_turn among its service
     * turns. Products of other categories and products with a null turn list are skipped. The
     * break only leaves the inner turn loop; the outer loop keeps going but can never set
     * available back to false.
     */
    public static boolean ProductTurnoAvailable(ArrayList<Products_Item> mArrayList_Products_Item,int id_turn,Product_Categories_Item mProduct_Categories_Item){
        int id_category = mProduct_Categories_Item.getid();
        boolean available = false;
        for(int i=0;i<mArrayList_Products_Item.size();i++){
            Products_Item mProducts_Item = mArrayList_Products_Item.get(i);
            int id_get_cate = mProducts_Item.getid_category();
            if(id_category == id_get_cate){

                try {
                    ArrayList<Integer> turnos = mProducts_Item.getServiceTurns();
                    if (turnos != null) {
                        for(int a=0;a<turnos.size();a++) {
                            int id_turno = turnos.get(a);
                            if (id_turn == id_turno) {
                                available = true;
                                break;
                            }
                        }
                    }

                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return available;
    }

    /**
     * Returns true when any combo in the list has id_turn among its turns. Unlike
     * ProductTurnoAvailable there is no category filter and no early exit, so the whole list is
     * always scanned, and an empty list gives false.
     */
    public static boolean CombosTurnoAvailable(ArrayList<Combos_Items> data_category,int id_turn){
        boolean available = false;
        for(int i=0;i<data_category.size();i++)
        {
            Combos_Items dataItem = data_category.get(i);
            ArrayList<Integer> turns = dataItem.getServiceTurns();
            for (int x = 0; x < turns.size(); x++) {
                int turno = turns.get(x);
                if (id_turn == turno)
                    available = true;
            }
        }
        return available;
    }

    /**
     * Reads the part before the first space as yyyy-MM-dd and builds "dayName, day monthName" in
     * the device's default locale. For example, "2024-03-05 10:30:00" gives "Tuesday, 5 March" in
     * an English locale. The day goes through Integer.valueOf, so it has no leading zero. On any
     * parse failure the input is returned unchanged, and mContext is not read.
     */
    public static String GetFechaFormat(String fecha,Context mContext,String zonaHoraria){
        String fechaText = fecha;
        try{
            String[] diahora = fecha.split(" ");
            String fecha_formatead = diahora[0];
            String HORARIO_VERANO = zonaHoraria;
            // TimeZone.getTimeZone returns GMT for an id it does not know, so a bad zonaHoraria
            // does not throw here.
            TimeZone timezone = TimeZone.getTimeZone(HORARIO_VERANO);
            Calendar calendar = new GregorianCalendar(timezone);
            int year = Integer.valueOf(fecha_formatead.split("-")[0]);
            int month_ = Integer.valueOf(fecha_formatead.split("-")[1])-1;
            int date = Integer.valueOf(fecha_formatead.split("-")[2]);
            // set changes only the year, month and day. The time fields keep the current time,
            // which has no effect on the month and weekday names.
            calendar.set(year,month_,date);
            String nombreMes = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, java.util.Locale.getDefault());
            String nombre_dia = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, java.util.Locale.getDefault());
            String date_fecha = nombre_dia + ", "+ Integer.valueOf(fecha_formatead.split("-")[2]) + " "+nombreMes;
            fechaText = date_fecha;

        }catch (Exception e) {}
        return fechaText;
    }

    /**
     * Returns "HH:mm" from the second space-separated part. For example, "2024-03-05 10:30:00"
     * gives "10:30". Input with no time part throws inside the try, and the input is then returned
     * unchanged. Neither mContext nor zonaHoraria is read.
     */
    public static String GetTimeFormat(String fecha,Context mContext,String zonaHoraria){
        String timeText = fecha;
        try{
            String[] diahora_ = timeText.split(" ");
            String fecha_formatead_ = diahora_[1];
            String hora = fecha_formatead_.split(":")[0] + ":"+fecha_formatead_.split(":")[1];
            timeText= hora;
        }catch (Exception e) {}
        return timeText;
    }

    /**
     * Looks up the currency id for the order's service, then the symbol of that currency. Any
     * failure in either step, such as a lookup returning null, gives "". The constant 18 is the
     * first lookup argument, as in GetInfoOrder.
     */
    public static String GetInfoSymbol(Datos_Pedido mData_Pedido,Context mContext){
        String info_order = "";
        try{
            info_order = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(mContext, String.valueOf(Funciones_Utilidades.Obtener_Currency_Item(String.valueOf(18), String.valueOf(mData_Pedido.getservice()), mContext))).getsymbol();
        }catch (Exception e){}
        return info_order;
    }

    /**
     * Builds one line per ordered product and per combo, each starting with "\r\n", so a non-empty
     * result always begins with a line break, and an order with neither key gives "". For example,
     * a product with quantity 2, type description "Large" and price "4.5", with symbol "€", adds
     * "\r\n2 x Name Large 4.50€".
     */
    public static String GetInfoOrder(Datos_Pedido mData_Pedido,Context mContext){
        String  info_order = "";
        // The currency lookup is outside any try, so an exception it throws reaches the caller.
        // Only the symbol lookup is guarded, and it falls back to "".
        int currency_item = Funciones_Utilidades.Obtener_Currency_Item(String.valueOf(18), String.valueOf(mData_Pedido.getservice()), mContext);
        String symbol = "";
        try {
            symbol = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(mContext, String.valueOf(currency_item)).getsymbol();
            if (symbol == null){
                symbol = "";
            }
        }catch (Exception e){
            symbol = "";
        }
        try {


            // Only JSONException is caught. It stops both loops and keeps the lines built so far,
            // while other exceptions from the lookups reach the caller.
            JSONObject data = new JSONObject(mData_Pedido.getorderData());
            if (data.has("products")) {
                // getString followed by new JSONArray handles both a stored array and a string
                // that holds one, because the value is turned into JSON text before it is parsed
                // again.
                JSONArray mJSONArray = new JSONArray(data.getString("products"));
                for(int x=0;x<mJSONArray.length();x++){
                    JSONObject mJSON = mJSONArray.getJSONObject(x);

                    Products_Item_Type mProducts_Item_Type = Funciones_Utilidades.Obtener_Products_Type(String.valueOf(18),
                            String.valueOf(mData_Pedido.getservice()),
                            String.valueOf(mJSON.getInt("product")),
                            String.valueOf(mJSON.getInt("type")),
                            mContext);
                    Products_Item productPrincipalItem = Funciones_Utilidades.Obtener_Products(String.valueOf(18),
                            String.valueOf(mData_Pedido.getservice()),
                            String.valueOf(mJSON.getInt("product")),
                            mContext);

                    // Product prices are formatted to two decimals with the default locale, so the
                    // separator can be a comma, while combo lines append getprice() as it is.
                    info_order = info_order+ "\r\n" + String.valueOf(mJSON.getInt("quantity")) + " x "+ productPrincipalItem.getName() + " " + mProducts_Item_Type.getDescription()+ " " +String.format("%.2f", Double.valueOf(mProducts_Item_Type.getprice())) + symbol;

                }

            }
            if (data.has("combos")) {
                JSONArray mJSONArray = new JSONArray(data.getString("combos"));
                for(int x=0;x<mJSONArray.length();x++){
                    JSONObject mJSON = mJSONArray.getJSONObject(x);

                    Combos_Items mCombos_Items = Funciones_Utilidades.Obtener_Combo(String.valueOf(18),
                            String.valueOf(mData_Pedido.getservice()),
                            String.valueOf(mJSON.getInt("combo")),
                            mContext);
                    info_order = info_order+ "\r\n" + String.valueOf(mJSON.getInt("quantity")) + " x "+ mCombos_Items.getName() + " " +mCombos_Items.getprice() + symbol;

                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("ROOM_SERVICE","EL ERROR ES: "+e.toString());

        }

        Log.d("ROOM_SERVICE","la info es del pedido es: "+info_order);
        return info_order;
    }

    /**
     * Returns today's date as dd-MM-yyyy, or tomorrow's when CompareHoraInicialCheck_v2 reports
     * that the slot no longer fits today. Example: at 22:00 with hora "21:30:00" and 30 minutes,
     * now plus the margin is 22:30, which is past 21:30, so one day is added.
     */
    public static String getDateActualComprobarTime(String hora,int mas_minutos){
        Calendar calendar = Calendar.getInstance();

        String calenderfecha = "";
        if(CompareHoraInicialCheck_v2(hora,mas_minutos)){
            calendar.add(Calendar.DATE,1);
            Log.d("ROOM_SERVICE","LA FECHAS HAY QUE ANADIR UN DIA");

        }
        // Calendar months start at 0, hence the +1. Day and month are padded to two digits, but
        // the year is not.
        int date = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH);
        month = month + 1;
        int year = calendar.get(Calendar.YEAR);
        String dateST = String.valueOf(date);
        String monthST = String.valueOf(month);
        String yearST = String.valueOf(year);

        if (dateST.length()==1){
            dateST = "0"+dateST;
        }
        if (monthST.length()==1){
            monthST = "0"+monthST;
        }
        calenderfecha = dateST+"-"+monthST+"-"+yearST;
        return calenderfecha;
    }

    /**
     * Gives today's date in the default time zone as dd-MM-yyyy. For example, 5 March 2024 gives
     * "05-03-2024", the form that getDateReverse, DateMoreDay and DayInsidDate read.
     */
    public static String getDateActual(){
        Calendar calendar = Calendar.getInstance();
        String calenderfecha = "";
        int date = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH);
        month = month + 1;
        int year = calendar.get(Calendar.YEAR);
        String dateST = String.valueOf(date);
        String monthST = String.valueOf(month);
        String yearST = String.valueOf(year);

        if (dateST.length()==1){
            dateST = "0"+dateST;
        }
        if (monthST.length()==1){
            monthST = "0"+monthST;
        }
        calenderfecha = dateST+"-"+monthST+"-"+yearST;
        return calenderfecha;
    }

    /**
     * Only the year text is lowered by agnos_menos, and day and month are copied unchanged. For
     * example, on 29-02-2024 with 1 the result is "29-02-2023".
     */
    public static String getDateActualMenosXAgnos(int agnos_menos){
        Calendar calendar = Calendar.getInstance();
        String calenderfecha = "";
        int date = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH);
        month = month + 1;
        int year = calendar.get(Calendar.YEAR);
        String dateST = String.valueOf(date);
        String monthST = String.valueOf(month);
        String yearST = String.valueOf(year-agnos_menos);

        if (dateST.length()==1){
            dateST = "0"+dateST;
        }
        if (monthST.length()==1){
            monthST = "0"+monthST;
        }
        calenderfecha = dateST+"-"+monthST+"-"+yearST;
        return calenderfecha;
    }

    /**
     * Shifts the date through Calendar.add, so month and year roll over. For example, 30-12-2024
     * plus 3 gives "02-01-2025", and a negative value moves back.
     */
    public static String getDateActual_mas_day(int mas_days){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE,mas_days);
        String calenderfecha = "";
        int date = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH);
        month = month + 1;
        int year = calendar.get(Calendar.YEAR);
        String dateST = String.valueOf(date);
        String monthST = String.valueOf(month);
        String yearST = String.valueOf(year);

        if (dateST.length()==1){
            dateST = "0"+dateST;
        }
        if (monthST.length()==1){
            monthST = "0"+monthST;
        }
        calenderfecha = dateST+"-"+monthST+"-"+yearST;
        return calenderfecha;
    }


    /**
     * Turns dd-MM-yyyy into yyyy-MM-dd and pads day and month. For example, "5-3-2024" gives
     * "2024-03-05". A non-numeric part throws NumberFormatException, which is not caught here.
     */
    public static String getDateReverse(String fecha){
        int dia = Integer.valueOf(fecha.split("-")[0]);
        int month = Integer.valueOf(fecha.split("-")[1]);
        int agno = Integer.valueOf(fecha.split("-")[2]);
        String day_int = String.valueOf(dia);
        String month_int = String.valueOf(month);
        if (day_int.length()==1){day_int = "0"+day_int;}
        if (month_int.length()==1){month_int = "0"+month_int;}
        String fechaActualInvertida = agno + "-" + month_int + "-" + day_int;
        return fechaActualInvertida;
    }

    /**
     * Returns hora plus mas_minutes when that time on date fecha_ok (yyyy-MM-dd) is later than now
     * plus mas_minutes, and otherwise returns now plus mas_minutes, both as HH:mm:ss. Example: at
     * 10:00 today with 15 minutes and hora "09:00:00", 09:15 is not after 10:15, so the current
     * time plus 15 minutes is returned, with its seconds.
     */
    public static String CompareHoraInicial(String fecha_ok, String hora, int mas_minutes){
        String fecha = getDateActual();
        Log.d("ROOM_SERVICE", "fecha: "+fecha_ok);
        String hora_act = getHourActual(mas_minutes);

        // The same margin is added to both sides, so away from midnight, for dates that match, the
        // test comes down to whether hora is later than now. The margin mostly shapes the value
        // that is returned.
        hora = getHora_add(hora, mas_minutes);

        String fecha_act = getDateReverse(fecha) +" "+ hora_act;
        fecha_ok = fecha_ok +" "+ hora;
        String OLD_FORMAT = "yyyy-MM-dd HH:mm:ss";
        String NEW_FORMAT = "yyyy-MM-dd HH:mm:ss";
        Date fecha_s = null;
        SimpleDateFormat sdf = new SimpleDateFormat(OLD_FORMAT);
        try{
            fecha_s =sdf.parse(fecha_act);
            Log.d("ROOM_SERVICE", "fecha_s: "+fecha_s);

        }catch(Exception e){
            e.printStackTrace();
        }
        SimpleDateFormat sdf10 = new SimpleDateFormat(NEW_FORMAT);
        Date fecha_f = null;
        try{
            fecha_f = sdf10.parse(fecha_ok);
            Log.d("ROOM_SERVICE", "fecha_f: "+fecha_f);

        }catch(Exception e){
            e.printStackTrace();
        }
        // Only a strictly later slot keeps the requested time; an equal time falls back to the
        // current time plus the margin.
        if (fecha_f.compareTo(fecha_s)>0){
            System.out.println("La fecha es posterior a la fechaActual");
        }else{

            System.out.println("La fecha es inferior a la fechaActual");
            hora = hora_act;

        }
        return hora;
    }

    /**
     * Both times stay on today's date string, because getHora_add wraps at midnight without
     * changing the day. For example, at 23:50 with 20 minutes: hora_act is 23:50:00 and
     * hora_actual_mas is 00:10:00 on the same date, which is earlier, so the result is true.
     */
    public static boolean CompareHoraInicialCheck_v2(String hora, int mas_minutes){
        String hora_act = getHourActual(0);
        String hora_actual_mas_minutos = getHora_add(hora_act, mas_minutes);
        String fecha = getDateActual();
        fecha = getDateReverse(fecha);

        hora_act = fecha +" "+ hora_act;
        hora_actual_mas_minutos = fecha +" "+ hora_actual_mas_minutos;
        hora = fecha +" "+ hora;

        String OLD_FORMAT = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(OLD_FORMAT);

        Date hora_actual = null;
        try{
            hora_actual =sdf.parse(hora_act);
        }catch(Exception e){
            e.printStackTrace();
        }

        Date hora_actual_mas = null;
        try{
            hora_actual_mas =sdf.parse(hora_actual_mas_minutos);
        }catch(Exception e){
            e.printStackTrace();
        }

        Date hora_final = null;

        try{
            hora_final = sdf.parse(hora);
        }catch(Exception e){
            e.printStackTrace();
        }

        // Returns true when adding the margin wrapped past midnight (first test), or when now plus
        // the margin is at or after hora. Example: at 10:00 with 30 minutes and hora "12:00:00",
        // 10:30 is before 12:00 and there is no wrap, so the result is false.
        if ((hora_actual.compareTo(hora_actual_mas)>=0) || (hora_actual_mas.compareTo(hora_final)>=0)) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * Adds mas_minutes both to now and to hora, then returns true when hora plus the margin is at
     * or before now plus the margin. Example: at 10:00 with 15 minutes and hora "09:50:00", 10:05
     * is not after 10:15, so the result is true.
     */
    public static boolean CompareHoraInicialCheck(String hora, int mas_minutes){

        String hora_act = getHourActual(mas_minutes);

        String hora_actual_mas_minutos = getHora_add(hora, mas_minutes);

        String fecha = getDateActual();

        fecha = getDateReverse(fecha);


        hora_act = fecha +" "+ hora_act;
        hora_actual_mas_minutos = fecha +" "+ hora_actual_mas_minutos;


        String OLD_FORMAT = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(OLD_FORMAT);

        Date hora_actual = null;
        try{
            hora_actual =sdf.parse(hora_act);

        }catch(Exception e){
            e.printStackTrace();
        }

        Date hora_final = null;
        SimpleDateFormat sdf10 = new SimpleDateFormat(OLD_FORMAT);

        try{
            hora_final = sdf10.parse(hora_actual_mas_minutos);

        }catch(Exception e){
            e.printStackTrace();
        }
        if (hora_final.compareTo(hora_actual)<=0) {
            return true;
        }else{
            return false;
        }
    }


    /**
     * Returns now plus mas_minutes as zero-padded 24-hour HH:mm:ss. For example, 9:05:07 with 0
     * gives "09:05:07". Crossing midnight changes only the hour text, because the date is dropped.
     */
    public static String getHourActual(int mas_minutes){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE,mas_minutes);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        String hourST = String.valueOf(hour);
        String minuteST = String.valueOf(minute);
        String secondST = String.valueOf(second);
        if(hourST.length() == 1)
            hourST = "0" + hourST;
        if(minuteST.length() == 1)
            minuteST = "0" + minuteST;
        if(secondST.length() == 1)
            secondST = "0" + secondST;
        String hourFinal = hourST + ":" + minuteST + ":" + secondST;
        return hourFinal;
    }

    /**
     * Needs "H:m:s" with three numeric parts. It sets them on today's calendar, adds the minutes
     * and formats only the time, so day overflow is lost. For example, "23:45:00" plus 30 gives
     * "00:15:00", and negative minutes move back.
     */
    public static String getHora_add(String hora, int minutes){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hora.split(":")[0]));
        calendar.set(Calendar.MINUTE, Integer.valueOf(hora.split(":")[1]));
        calendar.set(Calendar.SECOND, Integer.valueOf(hora.split(":")[2]));
        calendar.add(Calendar.MINUTE, minutes);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        int minute = calendar.get(Calendar.MINUTE);

        int second = calendar.get(Calendar.SECOND);

        String hourST = String.valueOf(hour);
        String minuteST = String.valueOf(minute);
        String secondST = String.valueOf(second);
        if(hourST.length() == 1)
            hourST = "0" + hourST;
        if(minuteST.length() == 1)
            minuteST = "0" + minuteST;
        if(secondST.length() == 1)
            secondST = "0" + secondST;
        String hourFinal = hourST + ":" + minuteST + ":" + secondST;
        return hourFinal;
    }

    /**
     * cal.set reads the parts as day-month-year: the third field is the year, the second is the
     * month (minus one for Calendar) and the first is the day. The result is yyyy-MM-dd after the
     * days are added. For example, "28-02-2024" plus 2 gives "2024-03-01".
     */
    public static String DateMoreDay(String fecha_dma, int day){
        Log.d("DATE","agno: "+fecha_dma.split("-")[0]);
        Log.d("DATE","mes: "+(Integer.valueOf(fecha_dma.split("-")[1])-1));
        Log.d("DATE","dia: "+(Integer.valueOf(fecha_dma.split("-")[2])));
        Calendar cal = Calendar.getInstance();
        cal.set(Integer.valueOf(fecha_dma.split("-")[2]), Integer.valueOf(fecha_dma.split("-")[1])-1, Integer.valueOf(fecha_dma.split("-")[0]));
        cal.add(Calendar.DATE, day);
        String dia = String.valueOf(cal.get(Calendar.DATE));
        if (dia.length()==1){dia = "0"+dia;}
        String mes = String.valueOf(cal.get(Calendar.MONTH) + 1);
        if (mes.length()==1){mes = "0"+mes;}
        String agno = String.valueOf(cal.get(Calendar.YEAR));
        return agno + "-" + mes + "-" + dia;
    }

    /**
     * Takes the same steps and formats as DateMoreDay, without the log lines.
     */
    public static String DateMoreDay_reverse(String fecha_dma, int day){
        Calendar cal = Calendar.getInstance();
        cal.set(Integer.valueOf(fecha_dma.split("-")[2]), Integer.valueOf(fecha_dma.split("-")[1])-1, Integer.valueOf(fecha_dma.split("-")[0]));
        cal.add(Calendar.DATE, day);
        String dia = String.valueOf(cal.get(Calendar.DATE));
        if (dia.length()==1){dia = "0"+dia;}
        String mes = String.valueOf(cal.get(Calendar.MONTH) + 1);
        if (mes.length()==1){mes = "0"+mes;}
        String agno = String.valueOf(cal.get(Calendar.YEAR));
        return agno + "-" + mes + "-" + dia;
    }

    /**
     * Parses both dates as dd-MM-yyyy and returns date_f minus date_i in days. The result is
     * negative when date_f comes first; for example, date_f three days before date_i gives -3.
     * Both calendars keep the time of day from when they were created, so the time parts nearly
     * cancel before rounding.
     */
    public static int DayInsidDate(String date_i,String date_f){
        int dias=0;
        Calendar calendar = Calendar.getInstance();
        Calendar fechaActual = new GregorianCalendar();
        fechaActual.set(Integer.valueOf(date_i.split("-")[2]), Integer.valueOf(date_i.split("-")[1])-1, Integer.valueOf(date_i.split("-")[0]));
        Calendar fechaInicio = new GregorianCalendar();
        fechaInicio.set(Integer.valueOf(date_f.split("-")[2]), Integer.valueOf(date_f.split("-")[1])-1, Integer.valueOf(date_f.split("-")[0]));
        Date fechaActualDate = fechaActual.getTime();
        Date fechaInicioDate = fechaInicio.getTime();
        long diferencia = (fechaInicioDate.getTime() - fechaActualDate.getTime());
        // The millisecond difference is rounded to whole days, so a daylight-saving hour does not
        // change the count. For example, 01-01-2024 to 11-01-2024 gives 10 days.
        calendar.setTimeInMillis(diferencia);
        //--Obtienes los días:
        // Nota: El primer día es 0 como en un vector.
        dias = (int) Math.round(diferencia / 86400000.0);
        return dias;
    }

    /**
     * Splits both dates as dd-MM-yyyy, rebuilds each with a midnight time, parses them and returns
     * true only when the second parses later than the first. Equal results, and any exception,
     * give false.
     */
    public static boolean Comprobar_FechaMayorActual_2fechas_a_m_d(String fecha1, String fecha2){
        boolean fecha_mayor = false;
        try {

            int agno1 = Integer.valueOf(fecha1.split("-")[2]);
            int mes1 = Integer.valueOf(fecha1.split("-")[1]);
            int dia1 = Integer.valueOf(fecha1.split("-")[0]);

            int agno2 = Integer.valueOf(fecha2.split("-")[2]);
            int mes2 = Integer.valueOf(fecha2.split("-")[1]);
            int dia2 = Integer.valueOf(fecha2.split("-")[0]);


            String fecha_actual = dia1+"-"+mes1+"-"+agno1 + " 00:00:00 UTC";
            String OLD_FORMAT = "yyyy-MM-dd HH:mm:ss";

            // The " UTC" suffix is removed before parsing, because the pattern has no zone field.
            String newString = fecha_actual.replaceAll("UTC", "").trim(); //Elimina "UTC" de la cadena de texto
            System.out.println(newString);

            Date fecha_actual_segundos = null;
            SimpleDateFormat sdf = new SimpleDateFormat(OLD_FORMAT);
            try
            {
                fecha_actual_segundos =sdf.parse(newString);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

            fecha1 = dia2+"-"+mes2+"-"+agno2 + " 00:00:00 UTC";

            Date fecha = null;
            SimpleDateFormat sdf10 = new SimpleDateFormat(OLD_FORMAT);

            newString = fecha1.replaceAll("UTC", "").trim(); //Elimina "UTC" de la cadena de texto
            System.out.println(newString);

            try
            {
                fecha = sdf10.parse(newString);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }


            if (fecha.compareTo(fecha_actual_segundos) > 0) {
                fecha_mayor = true;
            }
        } catch (Exception e) {

        }
        return fecha_mayor;

    }

    /**
     * Formats with two decimals in the default locale, rounding half up. For example, 3.456 gives
     * "3.46", or "3,46" in locales that use a comma.
     */
    public static String DecimalDos(double numero){
        String numero_si_2 = String.format("%.2f",numero);
        return numero_si_2;
    }

    /**
     * Splits the given list: entries whose combo id is not -1 go to "combos" as {combo, quantity},
     * and the rest go to "products" as {product, type, quantity}. Each array key is added only
     * when it has entries, which matches the has() checks in GetInfoOrder. Quantities are copied
     * as they are, zero included.
     */
    public static void openDetailFromOrder(Context context, int idservice, String urlPhoto, ArrayList<Class_Room_Services> ArrayListClass_Room_Services, String voucherCode, String module_name, String comment,int turn, String deliveryDatetime_) {
        TreeMap<String, Object> send_booking_tree_map = new TreeMap<>();
        JSONObject orderData = new JSONObject();
        JSONArray combos = new JSONArray();
        JSONArray products = new JSONArray();
        try {
            boolean flag_products = false;
            boolean flag_combos = false;
            for (int x =0;x<ArrayListClass_Room_Services.size();x++) {
                if (ArrayListClass_Room_Services.get(x).getCombo_Id()!=-1) {
                    JSONObject mJSON_combo = new JSONObject();
                    mJSON_combo.put("combo", ArrayListClass_Room_Services.get(x).getCombo_Id());
                    mJSON_combo.put("quantity", ArrayListClass_Room_Services.get(x).getQuantity());
                    combos.put(mJSON_combo);
                    flag_combos = true;
                } else {
                    JSONObject product_json = new JSONObject();
                    product_json.put("product", ArrayListClass_Room_Services.get(x).getProduct_Id());
                    product_json.put("type", ArrayListClass_Room_Services.get(x).getProduct_Type_Id());
                    product_json.put("quantity", ArrayListClass_Room_Services.get(x).getQuantity());
                    products.put(product_json);
                    flag_products = true;
                }
            }
            if(flag_products){
                orderData.put("products",products);
            }
            if(flag_combos){
                orderData.put("combos",combos);
            }
            // orderData is stored only when building the JSON succeeds. After a failure the map
            // has no orderData, but the navigation below still runs.
            send_booking_tree_map.put("orderData", orderData);
        }

        catch (Exception e){

        }
        // Service, turn and delivery datetime are always put in the map, and the comment is added
        // only when Utils.checkStrTrim accepts it.
        send_booking_tree_map.put("service", idservice);
        send_booking_tree_map.put("turn", turn);
        send_booking_tree_map.put("deliveryDatetime", deliveryDatetime_);
        if (Utils.checkStrTrim(comment)) {
            send_booking_tree_map.put("comment", comment);
        }
        // mMap is the argument map of the navigation entry. The whole order travels in it as one
        // JSON string under "send_booking_tree_map", next to the voucher code and the photo URL.
        TreeMap<String, String> mMap = new TreeMap<>();
        mMap.put("doble_back", "1");
        mMap.put("name", Utils.capitalize(Funciones_Utilidades.Obtener_String_Key(context, Funciones_Utilidades.Obtener_Modulo_Name_Ids(18, context))));
        mMap.put("title", Funciones_Utilidades.Obtener_String_Key(context, "ORDER_SUMARY"));
        mMap.put("info_json", "");
        mMap.put("module", module_name);
        mMap.put("id", String.valueOf(idservice));
        mMap.put("tipo_detalle", String.valueOf(RESUME_ROOM_SERVICES));
        mMap.put("viene_de_reservar", "viene_de_reservar");
        mMap.put("send_booking_tree_map", FunctionSumaryBooking.getJsonFromTreeMap(send_booking_tree_map));
        mMap.put("send_booking_VoucherCode", voucherCode);
        mMap.put("send_booking_url", urlPhoto);
        if(Utils.checkStrTrim(comment)){
            try {
                mMap.put("comment",comment);
            }catch(Exception e){

            }
        }
        // The navigation entry is stored first, and then the screen is shown. The same id 69 is
        // passed as a number and as a string.
        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(69, 0, mMap));
        ManagerInterno.show(69,MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));
    }

    /**
     * Creates a WebServices with 0 as its third argument and sends the caller's deviceKey together
     * with the device key of MenuManager.user_info, read at call time, to the "/v1/orders/create?"
     * path.
     */
    public static void sendOrderRoomServices(Context mContext, NetworkInterface mNetworkInterface, String deviceKey, TreeMap<String, Object> ValuesMap,String product){
        WebServices mWebServiceOne = new WebServices(mContext, mNetworkInterface, 0);
        String deviceKeyNUMBER = MenuManager.user_info.getdeviceKey();
        mWebServiceOne.getcreateOrderRoomServicesValues(String.valueOf(deviceKey), deviceKeyNUMBER, ValuesMap, "/v1/orders/create?",product);
    }
}
