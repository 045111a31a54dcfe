/*
 * Holds a user's profile in two forms: typed fields, and a Jackson tree parsed from the profile
 * JSON, whose "data" object each setter edits so that getjson_user_original can serialize the
 * changes. The modificandoUserInfo flag sets how strict the setters are: when it is off they
 * change only keys that already exist under "data", and when it is on they add or overwrite the
 * key. Data for each establishment is kept in lists that run in parallel with array_id_hotel by
 * index, and is also copied into "data.establishments.<id>" objects. The check methods look up the
 * user type stored for an establishment id and test it against a fixed set of type strings. The
 * Context overloads read that id from stored preferences first.
 */
package smart.resortuno.modulos;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesUser;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.meetme.model.UserSocialNetwork;

public class User_Info {

    /**
     * Each entry at index i belongs to the establishment at index i of array_id_hotel. Lookups
     * stop at the end of the shorter list or throw on it.
     */
    private ArrayList<String> array_user_room, array_user_travels_with;
    private String json_user_original;
    /**
     * The typed fields mirror keys under "data" in nodo. Each setter writes to both, so the two
     * copies stay in step only when they are changed through the setters.
     */
    private int age, UID, appId;
    private String country, ts, userkey, deviceKey, name, nationalIdNumber, lastname,
            birthdate, email;
    private int gender;
    private boolean autologin;
    private int photo;
    /**
     * This is the index key for every per-establishment list. It has to be set before the type,
     * check-in, check-out and travels-with setters, because they read its size and entries.
     */
    private ArrayList<Integer> array_id_hotel;
    private ArrayList<String> array_user_type, array_user_checkin, array_user_checkout;
    /**
     * This is the parsed profile tree. It stays null if the constructor's parse fails, and in that
     * case any later setter or getjson_user_original call throws a NullPointerException.
     */
    private JsonNode nodo;
    private JsonNode SocialNetworks;
    private long ts_m;

    /**
     * When false, most setters only update keys that are already present in "data". When true,
     * they also create missing keys.
     */
    private boolean modificandoUserInfo = false;
    public static final String USER_NAMEPASS = "name_pass";
    public static final String USER_ID = "id";
    public static final String USER_TYPE = "type";
    private String json_user_credentials;

    public static final String USER_ROOM = "room";

    /**
     * The lists passed in are stored as references, not copies. The JSON string is then parsed
     * into nodo, and a parse error is printed and swallowed.
     */
    public User_Info(String json_user_original, int age, int UID, int appId,
                     String country, String ts, String userkey, String deviceKey,
                     String name, String nationalIdNumber,
                     String lastname, String birthdate, String email,
                     int gender, boolean autologin, int photo,
                     ArrayList<Integer> array_id_hotel, ArrayList<String> array_user_type,
                     String json_user_credentials, ArrayList<String> array_user_checkin,
                     ArrayList<String> array_user_checkout, ArrayList<String> array_user_room, JsonNode nodo_data, ArrayList<String> array_in_user_travels_with) {
        this.json_user_original = json_user_original;
        this.age = age;
        this.UID = UID;
        this.appId = appId;
        this.country = country;
        this.ts = ts;
        this.userkey = userkey;
        this.deviceKey = deviceKey;
        this.name = name;
        this.nationalIdNumber = nationalIdNumber;
        this.lastname = lastname;
        this.birthdate = birthdate;
        this.email = email;
        this.gender = gender;
        this.autologin = autologin;
        this.photo = photo;
        this.array_id_hotel = array_id_hotel;
        this.array_user_type = array_user_type;
        this.json_user_credentials = json_user_credentials;
        this.array_user_checkin = array_user_checkin;
        this.array_user_checkout = array_user_checkout;
        this.array_user_room = array_user_room;
        this.array_user_travels_with = array_in_user_travels_with;

        // This stores the social-networks node as given. getSocialNetworks(Context) converts it
        // only if it is a JSON array.
        this.SocialNetworks = nodo_data;

        ObjectMapper mapper = new ObjectMapper();

        try {
            // Parsing comes after the fields are assigned. The typed values and the tree are
            // therefore independent copies, and only the setters keep them aligned.
            nodo = mapper.readTree(this.json_user_original);
        } catch (JsonProcessingException jpe) {
            jpe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    public ArrayList<String> getArray_user_room() {
        return array_user_room;
    }

    public void setArray_user_room(ArrayList<String> array_user_room) {
        this.array_user_room = array_user_room;
    }


    /**
     * This serializes the current tree rather than returning the stored string, so every edit made
     * by a setter since construction appears in the result.
     */
    public String getjson_user_original() {
        return nodo.toString();
    }

    public JsonNode getSocialNetworks() {
        return this.SocialNetworks;
    }

    public void setSocialNetworks(JsonNode nodo)
    {
        this.SocialNetworks = nodo;
    }


    /**
     * The tree is rebuilt from the new string, and edits made earlier through setters are lost.
     * The typed fields keep their old values, so they can drift from the tree.
     */
    public void setjson_user_original(String json_user_original) {
        this.json_user_original = json_user_original;

        ObjectMapper mapper = new ObjectMapper();

        try {
            nodo = mapper.readTree(json_user_original);
        } catch (JsonProcessingException jpe) {
            jpe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

    }

    public int getAge() {
        return age;
    }
    public void setAge(int age) {
        // This ignores modificandoUserInfo. The age is updated only if "data.age" already exists;
        // otherwise both the field and the tree keep their old values.
        if (nodo.path("data").has("age")) {
            this.age = age;
            ((ObjectNode) nodo.path("data")).put("age", age);
        }
    }

    public int getUID() {
        return UID;
    }
    public void setUID(int UID) {
        // Like setAge, this needs "data.uid" to exist whatever the flag is. Otherwise the call has
        // no effect.
        if (nodo.path("data").has("uid")) {
            this.UID = UID;
            ((ObjectNode) nodo.path("data")).put("uid", UID);
        }
    }

    public int getappId() {
        return appId;
    }
    public void setappId(int appId) {
        if(!getModificandoUserInfo()){
            if (nodo.path("data").has("appId")) {
                this.appId = appId;
                ((ObjectNode) nodo.path("data")).put("appId", appId);
            }
        }else {
            // With the flag on, the key is written even when absent. This still needs "data" to be
            // a JSON object, or the ObjectNode cast throws.
            this.appId = appId;
            ((ObjectNode) nodo.path("data")).put("appId", appId);
        }

    }

    public String getcountry() {
        return country;
    }
    public void setcountry(String country) {


        if(!getModificandoUserInfo()){
            if (nodo.path("data").has("country")) {
                this.country = country;
                ((ObjectNode) nodo.path("data")).put("country", country);
            }
        }else{
            this.country = country;
            ((ObjectNode) nodo.path("data")).put("country", country);
        }
    }

    public String getts() {return ts;}

    public void setts(String ts) {
        if(!getModificandoUserInfo()){
            if (nodo.path("data").has("ts")) {
                this.ts = ts;
                ((ObjectNode) nodo.path("data")).put("ts", ts);
            }
        }else{
            this.ts = ts;
            ((ObjectNode) nodo.path("data")).put("ts", ts);
        }
    }

    /**
     * This parses ts with the pattern "yyyy-MM-dd HH:mm:ss" in the default time zone and returns
     * epoch milliseconds. It returns 0 when ts is null or does not match the pattern, and it does
     * not read the ts_m field.
     */
    public long getts_m() {
        String fs = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat formateador = new SimpleDateFormat(fs);
        Date d = null;

        if(ts!=null){
            try {
                // A ParseException leaves d null, and the check below turns that into 0 instead of
                // throwing.
                d = formateador.parse(ts);
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
            if (d == null) {
                return 0;
            }
            return d.getTime();
        }else {
            return 0;
        }

    }

    public void setts_m(long ts_m) {
        this.ts_m = ts_m;
    }

    public void setuserkey(String userkey) {
        if(!getModificandoUserInfo()){
            if (nodo.path("data").has("userkey")) {
                this.userkey = userkey;
                ((ObjectNode) nodo.path("data")).put("userkey", userkey);
            }
        }else{
            this.userkey = userkey;
            ((ObjectNode) nodo.path("data")).put("userkey", userkey);
        }
    }
    public String getuserkey() {
        return userkey;
    }

    public void setdeviceKey(String deviceKey) {
        if(!getModificandoUserInfo()){
            if (nodo.path("data").has("deviceKey")) {
                this.deviceKey = deviceKey;
                ((ObjectNode) nodo.path("data")).put("deviceKey", deviceKey);
            }
        }else{
            this.deviceKey = deviceKey;
            ((ObjectNode) nodo.path("data")).put("deviceKey", deviceKey);
        }
    }
    public String getdeviceKey() {
        return deviceKey;
    }

    public void setname(String name) {
        if(!getModificandoUserInfo()){
            if (nodo.path("data").has("name")) {
                this.name = name;
                ((ObjectNode) nodo.path("data")).put("name", name);
            }
        }else{
            this.name = name;
            ((ObjectNode) nodo.path("data")).put("name", name);
        }
    }
    /**
     * This prefers the name returned by FuncionesUser.getNameStayDate for the current
     * establishment, and falls back to the profile name when Utils.checkStr rejects that value.
     */
    public String getname() {
        String aux = "";

        try {
            // Any exception is swallowed here, including one from a null
            // MenuManager.establishment. That leaves aux as "", so the fallback name is used.
            aux = FuncionesUser.getNameStayDate(String.valueOf(MenuManager.establishment.getid_Establishment()));
        } catch (Exception h) { }

        if(Utils.checkStr(aux)){
            return aux;
        }else{
            return name;
        }


    }

    public void setnationalIdNumber(String nationalIdNumber) {
        if(!getModificandoUserInfo()){
            if (nodo.path("data").has("nationalIdNumber")) {
                this.nationalIdNumber = nationalIdNumber;
                ((ObjectNode) nodo.path("data")).put("nationalIdNumber", nationalIdNumber);
            }
        }else{
            this.nationalIdNumber = nationalIdNumber;
            ((ObjectNode) nodo.path("data")).put("nationalIdNumber", nationalIdNumber);
        }
    }
    public String getnationalIdNumber() {
        return nationalIdNumber;
    }

    public void setlastname(String lastname) {
        if(!getModificandoUserInfo()){
            if (nodo.path("data").has("lastname")) {
                this.lastname = lastname;
                ((ObjectNode) nodo.path("data")).put("lastname", lastname);
            }
        }else{
            this.lastname = lastname;
            ((ObjectNode) nodo.path("data")).put("lastname", lastname);
        }
    }
    public String getlastname() {
        return lastname;
    }

    public void setbirthdate(String birthdate) {
        if(!getModificandoUserInfo()){
            if (nodo.path("data").has("birthdate")) {
                this.birthdate = birthdate;
                ((ObjectNode) nodo.path("data")).put("birthdate", birthdate);
            }
        }else{
            this.birthdate = birthdate;
            ((ObjectNode) nodo.path("data")).put("birthdate", birthdate);
        }
    }
    public String getbirthdate() {
        return birthdate;
    }

    public void setemail(String email) {
        if(!getModificandoUserInfo()){
            if (nodo.path("data").has("email")) {
                this.email = email;
                ((ObjectNode) nodo.path("data")).put("email", email);
            }
        }else{
            this.email = email;
            ((ObjectNode) nodo.path("data")).put("email", email);
        }
    }
    public String getemail() {
        return email;
    }

    public void setgender(int gender) {
        if(!getModificandoUserInfo()){
            if (nodo.path("data").has("gender")) {
                this.gender = gender;
                ((ObjectNode) nodo.path("data")).put("gender", gender);
            }
        }else{
            this.gender = gender;
            ((ObjectNode) nodo.path("data")).put("gender", gender);
        }
    }
    /**
     * This maps the value -1 to 0 for callers. For example, a stored gender of -1 returns 0, while
     * 2 returns 2.
     */
    public int getgender() {

        if(gender == -1){
            return 0;
        }
        return gender;
    }

    /**
     * This returns the stored gender without the -1 to 0 mapping, so callers can tell that case
     * apart.
     */
    public int getgenderAutentico(){
        return gender;
    }

    public void setautologin(boolean autologin) {
        if(!getModificandoUserInfo()){
            if (nodo.path("data").has("autologin")) {
                this.autologin = autologin;
                ((ObjectNode) nodo.path("data")).put("autologin", autologin);
            }
        }else{
            this.autologin = autologin;
            ((ObjectNode) nodo.path("data")).put("autologin", autologin);
        }
    }
    public boolean getautologin() {
        return autologin;
    }

    public void setphoto(int photo) {
        if(!getModificandoUserInfo()){
            if (nodo.path("data").has("photo")) {
                this.photo = photo;
                ((ObjectNode) nodo.path("data")).put("photo", photo);
            }
        }else{
            this.photo = photo;
            ((ObjectNode) nodo.path("data")).put("photo", photo);
        }

    }
    public int getphoto() {
        return photo;
    }

    /**
     * The list is stored, and then an entry is added for every id that has no object under
     * "data.establishments". It requires "establishments" to be a JSON object for the cast.
     */
    public void setarray_id_hotel(ArrayList<Integer> array_id_hotel) {

        this.array_id_hotel = array_id_hotel;

        for(int i = 0;i < array_id_hotel.size();i++){
            // Existing entries are left untouched. For ids [12, 15] with only "12" present, just
            // "15" gets a new object whose userType is the text "null".
            if(!nodo.path("data").path("establishments").has(array_id_hotel.get(i).toString())){
                ((ObjectNode) nodo.path("data").path("establishments")).putObject(array_id_hotel.get(i).toString()).put("userType","null");
            }
        }

    }
    public ArrayList<Integer> getarray_id_hotel() {
        return array_id_hotel;
    }

    /**
     * Types are paired with hotel ids by index. An index beyond array_id_hotel, or an id that has
     * no establishment entry, is kept only in the field and not in the tree.
     */
    public void setarray_user_type(ArrayList<String> array_user_type) {
        this.array_user_type = array_user_type;


        for (int i = 0; i < array_user_type.size(); i++) {

            // This bound check skips extra types. For example, with 3 types and 2 hotel ids, the
            // third type is never written to the tree.
            if(array_id_hotel.size()>i ){
                if(nodo.path("data").path("establishments").has(array_id_hotel.get(i).toString())) {
                    ((ObjectNode) nodo.path("data").path("establishments").path(array_id_hotel.get(i).toString())).put("userType", array_user_type.get(i).toString());
                }
            }
        }
    }

    public ArrayList<String> getarray_user_type() {
        return array_user_type;
    }

    /**
     * This returns the type paired with the first index whose hotel id equals id. It returns null
     * if there is no match, or if either list is null or too short, because the exception is
     * swallowed.
     */
    public String getUser_type(int id) {
        String aux = null;

        try {
            for (int i = 0; i < array_user_type.size(); i++) {

                // Here the Integer is unboxed and compared by value with the int parameter. It is
                // not a reference comparison.
                if (array_id_hotel.get(i) == id) {
                    aux = array_user_type.get(i).toString();
                    break;
                }
            }
            Log.i("testinapp8","array user: "+array_user_type.toString()+" "+id);
        }catch (Exception e){
        }

        Log.i("testin app4","ret usertype: "+aux+" "+id);
        return aux;
    }

    /**
     * This returns true for VISITOR, CLIENT or PRECLIENT at the given establishment. It returns
     * false for any other type, for no match, for null lists, or for id 0.
     */
    public boolean checkUserInComplex(int id) {
        boolean aux = true;
        //Obtiene el tipo del hotel elegido y verifica si es un usuario registrado

        String user_type = null;

        if(array_user_type == null || array_id_hotel == null || id == 0){
            aux = false;
            return aux;
        }

        try {
            for (int i = 0; i < array_user_type.size(); i++) {

                if (array_id_hotel.get(i) == id) {
                    user_type = array_user_type.get(i).toString();
                    break;
                }
            }
        }catch (Exception e){
        }

        // VISITOR returns early. For example, the types ["CLIENT","VISITOR"] with ids [5, 9] give
        // true for id 9 and for id 5, and false for id 7.
        if(Utils.checkStr(user_type) && user_type.equals("VISITOR")){
            aux = true;
            return aux;
        }

        if(Utils.checkStr(user_type) && user_type.equals("CLIENT")){
            aux = true;

        }else if(Utils.checkStr(user_type) && user_type.equals("PRECLIENT")){
            aux = true;
        }else {
            aux = false;
        }

        return aux;
    }

    /**
     * This is stricter than checkUserInComplex: only the type CLIENT gives true for the
     * establishment.
     */
    public boolean checkUserInComplexStay(int id) {

        boolean aux = true;

        String user_type = null;

        if(array_user_type == null || array_id_hotel == null || id == 0){
            aux = false;
            return aux;
        }

        try {
            for (int i = 0; i < array_user_type.size(); i++) {

                if (array_id_hotel.get(i) == id) {
                    user_type = array_user_type.get(i).toString();
                    break;
                }
            }
        }catch (Exception e){
        }

        if(Utils.checkStr(user_type) && user_type.equals("CLIENT")){
            aux = true;

        }else {
            aux = false;
        }

        return aux;
    }

    /**
     * The establishment id comes from the "id_complex_app" preference. When that key is absent it
     * reads 0, which makes checkUser return false.
     */
    public boolean checkUserIsClientInComplex(Context c) {
        Utils.openShared(c, "3");
        int estab_id = Utils.shared_pref_user_preferences.getInt("id_complex_app", 0);
        return checkUser(estab_id);
    }

    /**
     * This uses the same preference lookup as the method above, but accepts CLIENT or VISITOR.
     */
    public boolean checkUserIsClientOrVisitorInComplex(Context c) {
        Utils.openShared(c, "3");
        int estab_id = Utils.shared_pref_user_preferences.getInt("id_complex_app", 0);
        return checkUserClientOrVisitor(estab_id);
    }

    /**
     * This uses the same preference lookup, and only the type VISITOR gives true.
     */
    public boolean checkUserIsVisitorInComplex(Context c) {
        Utils.openShared(c, "3");
        int estab_id = Utils.shared_pref_user_preferences.getInt("id_complex_app", 0);
        return checkUserVisitor(estab_id);
    }

    /**
     * This uses the same preference lookup, and gives true for VISITOR or POSTCLIENT.
     */
    public boolean checkUserIsVisitorPostClientInComplex(Context c) {
        Utils.openShared(c, "3");
        int estab_id = Utils.shared_pref_user_preferences.getInt("id_complex_app", 0);
        return checkUserVisitorPostClient(estab_id);
    }

    public boolean checkUserIsClientInComplex(int id) {
        return checkUser(id);
    }


    /**
     * This gives true only when the type matched for id is CLIENT or PRECLIENT. Null lists or id 0
     * return false before any lookup.
     */
    public boolean checkUser(int id) {
        boolean estoEsLaClave_clienteoVisita = true;
        String user_type = null;

        if(array_user_type == null || array_id_hotel == null || id == 0){
            estoEsLaClave_clienteoVisita = false;
            Logger.debugSR1_Basic("testinapp8","checkUser array_user_type vacio");
            return estoEsLaClave_clienteoVisita;
        }
        Logger.debugSR1_Basic("testinapp8",id + " checkUser checkuser arr: "+array_user_type.toString());
        try {
            // The loop runs to the size of the type list and indexes the hotel list. A shorter
            // hotel list throws IndexOutOfBoundsException, which is caught, and the type matched
            // so far is kept.
            for (int i = 0; i < array_user_type.size(); i++) {

                if (array_id_hotel.get(i) == id) {
                    user_type = array_user_type.get(i).toString();
                    break;
                }
            }
        }catch (Exception e){
        }
        Logger.debugSR1_Basic("testinapp8","checkUser userType "+user_type);
        if(Utils.checkStr(user_type) && user_type.equals("CLIENT")){
            estoEsLaClave_clienteoVisita = true;
            return estoEsLaClave_clienteoVisita;
        }else if(Utils.checkStr(user_type) && user_type.equals("PRECLIENT")){
            estoEsLaClave_clienteoVisita = true;
            return estoEsLaClave_clienteoVisita;
        }

        return false;
    }

    /**
     * This returns true for CLIENT or VISITOR. PRECLIENT and POSTCLIENT give false.
     */
    public boolean checkUserClientOrVisitor(int id) {
        boolean estoEsLaClave_clienteoVisita = true;
        String user_type = null;

        if(array_user_type == null || array_id_hotel == null || id == 0){
            estoEsLaClave_clienteoVisita = false;
            Logger.debugSR1_Basic("testinapp8","checkUserClientOrVisitor array_user_type vacio");
            return estoEsLaClave_clienteoVisita;
        }
        Logger.debugSR1_Basic("testinapp8",id + " checkUserClientOrVisitor checkuser arr: "+array_user_type.toString());
        try {
            for (int i = 0; i < array_user_type.size(); i++) {

                if (array_id_hotel.get(i) == id) {
                    user_type = array_user_type.get(i).toString();
                    break;
                }
            }
        }catch (Exception e){
        }
        Logger.debugSR1_Basic("testinapp8","checkUserClientOrVisitor userType "+user_type);
        if(Utils.checkStr(user_type) && user_type.equals("CLIENT")){
            estoEsLaClave_clienteoVisita = true;
            return estoEsLaClave_clienteoVisita;
        }else if(Utils.checkStr(user_type) && user_type.equals("VISITOR")){
            estoEsLaClave_clienteoVisita = true;
            return estoEsLaClave_clienteoVisita;
        }

        return false;
    }


    /**
     * This returns true only for VISITOR at the given establishment.
     */
    public boolean checkUserVisitor(int id) {
        boolean estoEsLaClave_clienteoVisita = true;
        String user_type = null;

        if(array_user_type == null || array_id_hotel == null || id == 0){
            estoEsLaClave_clienteoVisita = false;
            Logger.debugSR1_Basic("testinapp8","checkUserClientOrVisitor array_user_type vacio");
            return estoEsLaClave_clienteoVisita;
        }
        Logger.debugSR1_Basic("testinapp8",id + " checkUserClientOrVisitor checkuser arr: "+array_user_type.toString());
        try {
            for (int i = 0; i < array_user_type.size(); i++) {

                if (array_id_hotel.get(i) == id) {
                    user_type = array_user_type.get(i).toString();
                    break;
                }
            }
        }catch (Exception e){
        }
        Logger.debugSR1_Basic("testinapp8","checkUserClientOrVisitor userType "+user_type);

        if(Utils.checkStr(user_type) && user_type.equals("VISITOR")){
            estoEsLaClave_clienteoVisita = true;
            return estoEsLaClave_clienteoVisita;
        }

        return false;
    }


    /**
     * This returns true for VISITOR or POSTCLIENT, and false for CLIENT and PRECLIENT.
     */
    public boolean checkUserVisitorPostClient(int id) {
        boolean estoEsLaClave_clienteoVisita = true;
        String user_type = null;

        if(array_user_type == null || array_id_hotel == null || id == 0){
            estoEsLaClave_clienteoVisita = false;
            Logger.debugSR1_Basic("testinapp8","checkUserClientOrVisitor array_user_type vacio");
            return estoEsLaClave_clienteoVisita;
        }
        Logger.debugSR1_Basic("testinapp8",id + " checkUserClientOrVisitor checkuser arr: "+array_user_type.toString());
        try {
            for (int i = 0; i < array_user_type.size(); i++) {

                if (array_id_hotel.get(i) == id) {
                    user_type = array_user_type.get(i).toString();
                    break;
                }
            }
        }catch (Exception e){
        }
        Logger.debugSR1_Basic("testinapp8","checkUserClientOrVisitor userType "+user_type);
        if(Utils.checkStr(user_type) && user_type.equals("VISITOR")){
            estoEsLaClave_clienteoVisita = true;
            return estoEsLaClave_clienteoVisita;
        }else if(Utils.checkStr(user_type) && user_type.equals("POSTCLIENT")){
            estoEsLaClave_clienteoVisita = true;
            return estoEsLaClave_clienteoVisita;
        }

        return false;
    }

    /**
     * The string is stored in the tree as a JSON text value, not as a nested object.
     * getCredentials parses the string again when it is read.
     */
    public void setUserCredentials(String json_user_credentials) {
        this.json_user_credentials = json_user_credentials;
        ((ObjectNode) nodo.path("data")).put("credentials", json_user_credentials);
    }
    /**
     * This returns null when no credentials were set or when the string is not a valid JSON
     * object, because the JSONException is printed and swallowed.
     */
    public JSONObject getCredentials() {

        if(json_user_credentials == null){
            return null;
        }

        JSONObject aux = null;

        try {
            aux = new JSONObject(json_user_credentials);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return aux;
    }

    /**
     * This looks up the key String.valueOf(id) and parses its string value as a JSON object. A
     * null credentials string, a missing key or bad JSON all give null.
     */
    public JSONObject getCredentials(int id) {
        JSONObject j = null;
        JSONObject aux = null;

        try {
            j = new JSONObject(json_user_credentials);
            String str_j = j.getString(String.valueOf(id));

            aux = new JSONObject(str_j);

        } catch (Exception e) {
        }

        return aux;
    }

    /**
     * Set this to true before a bulk update so that setters can add keys missing from "data", and
     * reset it afterwards to go back to update-only behaviour.
     */
    public void setModificandoUserInfo(boolean modificandoUserInfo) {
        this.modificandoUserInfo = modificandoUserInfo;
    }

    public boolean getModificandoUserInfo() {
        return modificandoUserInfo;
    }

    /**
     * Check-in values are written as "checkIn" into existing establishment entries, with the same
     * index pairing and bounds rule as setarray_user_type.
     */
    public void setarray_user_checkin(ArrayList<String> array_user_checkin) {
        this.array_user_checkin = array_user_checkin;

        for (int i = 0; i < array_user_checkin.size(); i++) {

            if(array_id_hotel.size()>i ){
                if(nodo.path("data").path("establishments").has(array_id_hotel.get(i).toString())) {
                    ((ObjectNode) nodo.path("data").path("establishments").path(array_id_hotel.get(i).toString())).put("checkIn", array_user_checkin.get(i).toString());
                }
            }
        }
    }
    /**
     * This reads "data.establishments.<id>.name" from the tree and returns "" if the entry or the
     * name is missing. A name that is not text gives null, because textValue returns null for
     * non-textual nodes.
     */
    public String getNameStayDate(String id){

        Logger.debugSR1_Full("NAME_USER","result getNameStayDate nodo: "+nodo.toString(),"");

        String aux = "";

        if(nodo.path("data").path("establishments").has(id)){
            if(nodo.path("data").path("establishments").path(id).has("name")){
                JsonNode aa = nodo.path("data").path("establishments").path(id).get("name");
                String b = aa.textValue();
                aux = b;
            }
        }

        return aux;
    }

    public ArrayList<String> getarray_user_checkin() {
        return array_user_checkin;
    }

    /**
     * Unlike getUser_type there is no break here, so the last matching index wins. For ids [5, 5]
     * and check-ins ["a","b"], id 5 returns "b".
     */
    public String getUser_checkin(int id) {
        String aux = null;

        try {
            for (int i = 0; i < array_user_checkin.size(); i++) {

                if (array_id_hotel.get(i) == id) {
                    aux = array_user_checkin.get(i).toString();
                }
            }
        }catch (Exception e){
        }

        return aux;
    }

    /**
     * Check-out values are written as "checkOut", with the same pairing, bounds and existing-entry
     * rules as check-in.
     */
    public void setarray_user_checkout(ArrayList<String> array_user_checkout) {
        this.array_user_checkout = array_user_checkout;

        for (int i = 0; i < array_user_checkout.size(); i++) {

            if(array_id_hotel.size()>i ){
                if(nodo.path("data").path("establishments").has(array_id_hotel.get(i).toString())) {
                    ((ObjectNode) nodo.path("data").path("establishments").path(array_id_hotel.get(i).toString())).put("checkOut", array_user_checkout.get(i).toString());
                }
            }
        }
    }

    public ArrayList<String> getarray_user_checkout() {
        return array_user_checkout;
    }

    /**
     * The last match wins here too, and any exception from null or short lists gives null.
     */
    public String getUser_checkout(int id) {
        String aux = null;

        try {
            for (int i = 0; i < array_user_checkout.size(); i++) {

                if (array_id_hotel.get(i) == id) {
                    aux = array_user_checkout.get(i).toString();
                }
            }
        }catch (Exception e){
        }

        return aux;
    }

    /**
     * This converts the social-networks node through Funciones_Utilidades only when it is an
     * array. A non-array gives null, and a null node throws a NullPointerException, which is
     * caught and also gives null.
     */
    public ArrayList<UserSocialNetwork> getSocialNetworks(Context context)
    {
        try
        {
            if(this.SocialNetworks.isArray())
                return Funciones_Utilidades.getUserSocialNetworks(this.SocialNetworks, context);

        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * The names are stored as "travelsWith" on existing establishment entries, paired by index
     * with array_id_hotel in the same way as the other per-establishment setters.
     */
    public void setarray_user_travelswith(ArrayList<String> array_in_nombres) {
        this.array_user_travels_with = array_in_nombres;

        for (int i = 0; i < array_in_nombres.size(); i++) {

            if(array_id_hotel.size()>i ){
                if(nodo.path("data").path("establishments").has(array_id_hotel.get(i).toString())) {
                    ((ObjectNode) nodo.path("data").path("establishments").path(array_id_hotel.get(i).toString())).put("travelsWith", array_in_nombres.get(i).toString());
                }
            }
        }
    }

    public ArrayList<String> getarray_user_travelswith() {
        return array_user_travels_with;
    }

    /**
     * This returns the travels-with value for the last index whose hotel id matches. No match, a
     * null list or a short list gives null.
     */
    public String getUser_travelswith(int id) {
        String aux = null;

        try {
            for (int i = 0; i < array_user_travels_with.size(); i++) {

                if (array_id_hotel.get(i) == id) {
                    aux = array_user_travels_with.get(i).toString();
                }
            }
        }catch (Exception e){
        }

        return aux;
    }


}
