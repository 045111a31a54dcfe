/*
 * Holds the settings of one configurable form field as a mutable record. The constructor fills
 * almost every field in one call, and each field then has a getter and setter pair that stores or
 * returns the value as given, without checks or copies. getrequiere is the only method with logic:
 * it looks a name up in requiredFields. The button strings, the pos_array strings, turnos and
 * valueAux are not constructor arguments, so they keep their initial values until their setters
 * run, and no call order is enforced.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Describes one configurable field. Values come only from the constructor or the setters;
 * json_string and json_value stay raw strings and are never parsed here.
 */
public class Campos_Leads_Reservas {

    private String json_string = null;
    private String fieldName = null;
    private String fieldText = null;
    private String fieldDepends = null;
    private String textField = null;
    private String type = null;
    private String url = null;
    private String valueField = null;
    /**
     * Stored independently of requiredFields and optionalFields; nothing in this class keeps the
     * flag and those lists consistent with each other.
     */
    private boolean optional = false; //Este campo indica si el campo es opcional.
    /**
     * A TreeMap keeps its keys in natural String order, so iterating values gives keys sorted
     * case-sensitively (for example "B" before "a"), not in the order they were put in.
     */
    private TreeMap<String, String> values = null;
    private String json_value = null;
    /**
     * Read only by getrequiere; null there behaves the same as an empty list and yields false for
     * every lookup.
     */
    private ArrayList<String> requiredFields = null;
    private ArrayList<String> optionalFields = null;
    private boolean voucherInfoEnabled = false;
    private String voucherInfoField = null;
    private String onEmpty = null;
    private String onError = null;
    private String onSuccess = null;
    private String originField = null;
    private String originProperty = null;
    /**
     * The four button text fields, id_value_boton and both pos_array fields start as empty
     * strings, not null, so callers can compare or concatenate them before any setter runs. Their
     * setters accept null, which removes that guarantee.
     */
    private String pos_array_botones="";
    private String pos_array_clase="";
    private String text_value_boton="";
    private String text_value_aux_boton="";
    private String text_value_extra_boton="";
    private String id_value_boton="";
    /**
     * Defaults to 0, but the constructor always overwrites it, so 0 only means something if a
     * caller passes 0.
     */
    private int id_tipo = 0;
    /**
     * Stays null unless the caller supplies a list; getComposedFields then returns null, so
     * callers must check before iterating.
     */
    private ArrayList<String> composedFields = null;
    private String iconKey = null;
    /**
     * Unlike the other collections this starts as an empty list, so getTurnos returns non-null
     * until setTurnos is given null. The list is shared by reference with callers.
     */
    ArrayList<Turnos_Available> turnos = new ArrayList<>();
    /**
     * Not a constructor argument; it stays null until setValueAux is called.
     */
    private JSONObject valueAux;
    /**
     * Package-private, so classes in this package can read or write these directly without the
     * accessors.
     */
    String paymentProvider, clientDataId, clientDataProvider, clientDataSecretKey, clientDataPublishableKey;

    /**
     * Twenty-eight positional arguments, most of them String or ArrayList<String>. Swapping
     * neighbours, such as requiredFields and optionalFields or the clientData values, still
     * compiles, so match call sites to this exact order. fieldDepends comes near the end, not
     * beside fieldName.
     */
    public Campos_Leads_Reservas(String json_string,
                                 String fieldName,
                                 String fieldText,
                                 String textField,
                                 String type,
                                 TreeMap<String, String> values,
                                 String json_value,
                                 String url,
                                 String valueField,
                                 boolean optional,
                                 ArrayList<String> requiredFields,
                                 ArrayList<String> optionalFields,
                                 boolean voucherInfoEnabled,
                                 String voucherInfoField,
                                 String onEmpty,
                                 String onError,
                                 String onSuccess,
                                 String originField,
                                 String originProperty,
                                 int id_tipo,
                                 ArrayList<String> composedFields,
                                 String iconKey,
                                 String fieldDepends,
                                 String paymentProvider,
                                 String clientDataId,
                                 String clientDataProvider,
                                 String clientDataSecretKey,
                                 String clientDataPublishableKey) {
        // Each argument goes to the field of the same name. The button texts, both pos_array
        // fields, turnos and valueAux are not touched here and keep their declared starting
        // values.
        this.json_string = json_string;
        this.fieldName = fieldName;
        this.fieldText = fieldText;
        this.textField = textField;
        this.type = type;
        // The TreeMap and the ArrayList arguments are kept by reference, so later changes the
        // caller makes to them show through this object's getters.
        this.values = values;
        this.json_value =json_value;
        this.url = url;
        this.valueField = valueField;
        this.optional = optional;
        // optionalFields is assigned before requiredFields here, the reverse of the parameter
        // order, but each value still lands in its own field, so the order of these two lines has
        // no effect.
        this.optionalFields = optionalFields;
        this.requiredFields = requiredFields;
        this.voucherInfoEnabled = voucherInfoEnabled;
        this.voucherInfoField = voucherInfoField;
        this.onEmpty = onEmpty;
        this.onError = onError;
        this.onSuccess = onSuccess;
        this.originField = originField;
        this.originProperty = originProperty;
        this.id_tipo = id_tipo;
        this.composedFields = composedFields;
        this.iconKey = iconKey;
        this.fieldDepends = fieldDepends;
        this.paymentProvider = paymentProvider;
        this.clientDataId = clientDataId;
        this.clientDataProvider = clientDataProvider;
        this.clientDataSecretKey = clientDataSecretKey;
        this.clientDataPublishableKey = clientDataPublishableKey;
    }

    public String getIconKey() {
        return iconKey;
    }

    public void setIconKey(String iconKey) {
        this.iconKey = iconKey;
    }

    public ArrayList<String> getComposedFields() {
        return composedFields;
    }

    public void setComposedFields(ArrayList<String> composedFields) {
        this.composedFields = composedFields;
    }

    public String gettext_value_boton() {
        return text_value_boton;}

    public void settext_value_boton(String text_value_boton) {this.text_value_boton = text_value_boton;}

    public String gettext_value_aux_boton() {
        return text_value_aux_boton;}

    public void settext_value_aux_boton(String text_value_aux_boton) {this.text_value_aux_boton = text_value_aux_boton;}

    public String gettext_value_extra_boton() {
        return text_value_extra_boton;}

    public void settext_value_extra_boton(String text_value_extra_boton) {this.text_value_extra_boton = text_value_extra_boton;}

    public String getid_value_boton() {
        return id_value_boton;}

    public void setid_value_boton(String id_value_boton) {this.id_value_boton = id_value_boton;}

    public String getpos_array_clase( ) {
        return pos_array_clase;
    }

    public void setpos_array_clase(String pos_array_clase) {
        this.pos_array_clase = pos_array_clase;
    }

    public String getpos_array_botones( ) {
        return pos_array_botones;
    }

    public void setpos_array_botones(String pos_array_botones) {
        this.pos_array_botones = pos_array_botones;
    }

    public String getjson_string( ) {
        return json_string;
    }

    public void setjson_string(String json_string) {
        this.json_string = json_string;
    }

    public String getfieldName( ) {
        return fieldName;
    }

    public void setfieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * The getter is spelled getfielText while the setter is setfieldText; callers must use these
     * exact names, and renaming one breaks existing call sites.
     */
    public String getfielText( ) {
        return fieldText;
    }

    public void setfieldText(String fieldText) {
        this.fieldText = fieldText;
    }

    public String gettextField( ) {
        return textField;
    }

    public void settextField(String textField) {
        this.textField = textField;
    }

    public String gettype( ) {
        return type;
    }

    public void settype(String type) {
        this.type = type;
    }

    public void seturl(String url) {
        this.url=url;
    }

    public String geturl() {
        return this.url;
    }

    public void setvalueField(String valueField) {
        this.valueField=valueField;
    }

    public String getvalueField() {
        return this.valueField;
    }

    public void setoptional(boolean optional) {
        this.optional=optional;
    }

    /**
     * Named getoptional rather than isOptional, so code that finds accessors by the JavaBeans "is"
     * convention for booleans will not see this property.
     */
    public boolean getoptional() {
        return this.optional;
    }

    public void setrequiredFields(ArrayList<String> requiredFields) {
        this.requiredFields= requiredFields;
    }

    public ArrayList<String> getrequiredFields() {
        return this.requiredFields;
    }

    public void setoptionalFields(ArrayList<String> optionalFields) {
        this.optionalFields=optionalFields;
    }

    public ArrayList<String> getoptionalFields() {
        return this.optionalFields;
    }

    public void setvalues(TreeMap<String, String> values) {
        this.values=values;
    }

    /**
     * Returns the live map, so a put or remove by the caller changes this field too.
     */
    public TreeMap<String, String> getvalues() {
        return this.values;
    }

    public void setjson_value(String json_value) {
        this.json_value=json_value;
    }

    public String getjson_value() { return this.json_value; }

    /**
     * Returns true when valor equals any non-null entry of requiredFields. A null list, an empty
     * list or a null valor all give false, since equals(null) is false. Null entries are skipped
     * and duplicates change nothing. Only requiredFields is consulted; optional and optionalFields
     * play no part.
     */
    public boolean getrequiere(String valor){
        // Starting at false is what makes a null or empty requiredFields give false without any
        // extra branch.
        boolean retorno = false;
        // Without this check, calling size() on a null list would throw a NullPointerException.
        if (this.requiredFields != null) {
            // The loop keeps scanning after a match. The result is the same either way; only the
            // cost grows with the list length.
            for (int i = 0; i < this.requiredFields.size(); i++) {
                if (this.requiredFields.get(i) != null) {
                    // The comparison is exact and case-sensitive. With requiredFields ["email",
                    // null, "phone"] and valor "phone": index 0 does not match, index 1 is skipped
                    // by the null check, index 2 sets true. With valor "Phone" the result is
                    // false.
                    if (this.requiredFields.get(i).equals(valor)) {
                        retorno = true;
                    }
                }
            }
        }
        return retorno;
    }

    public void setvoucherInfoEnabled(boolean valor) { this.voucherInfoEnabled=valor; }

    public boolean getvoucherInfoEnabled() { return this.voucherInfoEnabled; }

    public void setvoucherInfoField(String valor) { this.voucherInfoField=valor; }

    public String getvoucherInfoField() { return this.voucherInfoField; }

    public void setonEmpty(String valor) { this.onEmpty=valor; }

    public String getonEmpty() { return this.onEmpty; }

    public void setonError(String valor) { this.onError=valor; }

    public String getonError() { return this.onError; }

    public void setonSuccess(String valor) { this.onSuccess=valor; }

    public String getonSuccess() { return this.onSuccess; }

    public void setoriginField(String valor) { this.originField=valor; }

    public String getoriginField() { return this.originField; }

    public void setoriginProperty(String valor) { this.originProperty=valor; }

    public String getoriginProperty() { return this.originProperty; }

    public void setid_tipo(int id_tipo) {
        this.id_tipo=id_tipo;
    }

    public int getid_tipo() { return this.id_tipo; }

    /**
     * fieldDepends comes in as the twenty-third constructor argument and is held as a raw string;
     * this class never resolves it against another field.
     */
    public String getFieldDepends(){return fieldDepends;}

    public void setFieldDepends(String fieldDepends){this.fieldDepends=fieldDepends;}

    /**
     * Returns null until setValueAux has been called, so callers must handle null before reading
     * keys.
     */
    public JSONObject getValueAux() {
        return valueAux;
    }

    public void setValueAux(JSONObject valueAux) {
        this.valueAux = valueAux;
    }

    /**
     * Returns the same list object held here, so adding to or clearing the returned list changes
     * this field.
     */
    public ArrayList<Turnos_Available> getTurnos() {
        return turnos;
    }

    /**
     * Passing null replaces the initially empty list, after which getTurnos returns null.
     */
    public void setTurnos(ArrayList<Turnos_Available> turnos) {
        this.turnos = turnos;
    }

    /**
     * Like the other payment and client data accessors below, this reads a package-private field
     * that classes in this package can also change directly, so a value may differ from what was
     * last passed to the setter.
     */
    public String getClientDataPublishableKey() {
        return clientDataPublishableKey;
    }

    public void setClientDataPublishableKey(String clientDataPublishableKey) {
        this.clientDataPublishableKey = clientDataPublishableKey;
    }

    public String getPaymentProvider() {
        return paymentProvider;
    }

    public void setPaymentProvider(String paymentProvider) {
        this.paymentProvider = paymentProvider;
    }

    public String getClientDataId() {
        return clientDataId;
    }

    public void setClientDataId(String clientDataId) {
        this.clientDataId = clientDataId;
    }

    public String getClientDataProvider() {
        return clientDataProvider;
    }

    public void setClientDataProvider(String clientDataProvider) {
        this.clientDataProvider = clientDataProvider;
    }

    public String getClientDataSecretKey() {
        return clientDataSecretKey;
    }

    public void setClientDataSecretKey(String clientDataSecretKey) {
        this.clientDataSecretKey = clientDataSecretKey;
    }
}
