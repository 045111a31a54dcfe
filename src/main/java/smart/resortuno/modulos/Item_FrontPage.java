/*
 * Carries one front-page entry: layout values (gaptype, template, ancho, alto, order), text
 * (Titulo, Subtitulo and a fecha string), links to a service and an item by integer codes, a list
 * of Integer photograph values and a show-action string. The sole constructor sets every field,
 * and each getter or setter touches one field only, with no validation or derived state. Three
 * string constants name the show actions next, content and random. The class itself never compares
 * showAction against them, so any string, including null, is stored.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;

public class Item_FrontPage {

    /**
     * Compare against these with equals. showAction holds whatever string the constructor or
     * setter received, which need not be the same object as the constant.
     */
    public static final String SHOWACTION_NEXT    = "next";
    public static final String SHOWACTION_CONTENT = "content";
    public static final String SHOWACTION_RANDOM  = "random";

    /**
     * The empty default never survives construction, because the only constructor always
     * overwrites it with its last argument, which may be null.
     */
    private String showAction               = "";

    private String gaptype;
    private String fecha;
    private int template;
    private int id;
    private int cmsModule;
    private int serviceId;
    private float ancho;
    private float alto;
    private int order;
    private String Titulo;
    private String Subtitulo;
    private ArrayList<Integer> Photographs;
    private int itemId;
    private int itemType;
    private int serviceType;



    /**
     * There are sixteen positional arguments with runs of adjacent ints, (template, id, cmsModule,
     * serviceId) and (itemId, itemType, serviceType), so swapping two of them compiles silently.
     * showAction comes last here, although its field is declared first.
     */
    public Item_FrontPage(String gaptype,
                          String fecha,
                          int template,
                          int id,
                          int cmsModule,
                          int serviceId,
                          float ancho,
                          float alto,
                          int order,
                          String Titulo,
                          String Subtitulo,
                          ArrayList<Integer> Photographs,
                          int itemId,
                          int itemType,
                          int serviceType,
                          String showAction) {

        this.gaptype = gaptype;
        this.fecha = fecha;
        this.template = template;
        this.id = id;
        this.cmsModule = cmsModule;
        this.serviceId = serviceId;
        this.ancho = ancho;
        this.alto = alto;
        this.order = order;
        this.Titulo = Titulo;
        this.Subtitulo = Subtitulo;
        // The list is kept by reference, so later edits to the caller's list show up in
        // getPhotographs, and the reverse.
        this.Photographs = Photographs;
        this.itemId = itemId;
        this.itemType = itemType;
        this.serviceType = serviceType;
        this.showAction = showAction;
    }

    /**
     * Accessors for the first nine fields use the field name as written after get or set
     * (getgaptype, settemplate), while later ones are camel-cased (getItemId). Callers must use
     * the exact spelling.
     */
    public String getgaptype() {
        return gaptype;
    }

    public void setgaptype(String gaptype) {
        this.gaptype = gaptype;
    }

    public String getfecha() {
        return fecha;
    }

    public void setfecha(String fecha) {
        this.fecha = fecha;
    }

    public int gettemplate() {
        return template;
    }

    public void settemplate(int template) {
        this.template = template;
    }

    public int getid() {
        return id;
    }

    public void setid(int id) {
        this.id = id;
    }

    public int getcmsModule() {
        return cmsModule;
    }

    public void setcmsModule(int cmsModule) {
        this.cmsModule = cmsModule;
    }

    public int getserviceId() {
        return serviceId;
    }

    public void setserviceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public float getancho() {
        return ancho;
    }

    public void setancho(float ancho) {
        this.ancho = ancho;
    }

    public float getalto() {
        return alto;
    }

    public void setalto(float alto) {
        this.alto = alto;
    }

    public int getorder() {
        return order;
    }

    public void setorder(int order) {
        this.order = order;
    }

    public void setTitulo(String Titulo) {
        this.Titulo = Titulo;
    }

    public String getTitulo() {
        return Titulo;
    }

    public void setSubtitulo(String Subtitulo) {
        this.Subtitulo = Subtitulo;
    }

    public String getSubtitulo() {
        return Subtitulo;
    }

    public void setPhotographs(ArrayList<Integer> Photographs) {
        this.Photographs = Photographs;
    }

    public ArrayList<Integer> getPhotographs() {
        return Photographs;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getShowAction() {
        return showAction;
    }

    public void setShowAction(String showAction) {
        this.showAction = showAction;
    }
}
