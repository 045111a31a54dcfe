/*
 * Holds the look and wiring of one bottom-bar tab. Icon, background and text color each come as a
 * normal and a focus pair, alongside the tab's order, target fragment number, active flag, name
 * and three view ids. Config_Menu_Tab.getclase_Menu_Tab builds every instance through the single
 * constructor. Afterwards any field can be changed by its setter, so a tab can be restyled or
 * toggled in place.
 */
package es.obnotix.parkparquesreunidos.class_date;

public class Clase_Menu_Tab {

    private  int id;
    private  int icon_id;
    private  int icon_id_focus;
    private  int order;
    private  int fragment_id;
    private  int color_background;
    private  int color_background_focus;
    /**
     * Marks whether the tab is the selected one; Config_Menu_Tab sets it true only for position 0,
     * so the first tab starts active.
     */
    private boolean status_activo;
    /**
     * Stored exactly as passed; nothing in this class checks it for null or empty.
     */
    private  String name;
    private int text_color;
    private int text_color_focus;

    /**
     * View ids for the tab's image, text and container, filled from Config_Menu_Tab's ID_IMAGEN_n,
     * ID_TEXT_n and ID_TAB_LAYOUT_n, which come from Utils.getNumberId.
     */
    private int id_imagen;
    private int id_text;
    private int id_fondo;

    /**
     * Parameters are positional and mostly int. Swapping two of them, for example a color with its
     * focus color or icon_id with icon_id_focus, still compiles and only shows up as wrong styling
     * at run time, so keep this order in step with the calls in Config_Menu_Tab.
     */
    public Clase_Menu_Tab(int id,int icon_id,int icon_id_focus,int order, int fragment_id, int color_background, int color_background_focus, boolean status_activo, String name, int text_color, int text_color_focus,int id_imagen,int id_text,int id_fondo)
    {

        this.id=id;
        this.icon_id=icon_id;
        this.icon_id_focus=icon_id_focus;
        this.order=order;
        this.fragment_id=fragment_id;
        this.color_background=color_background;
        this.color_background_focus=color_background_focus;
        this.status_activo=status_activo;
        this.name=name;
        this.text_color=text_color;
        this.text_color_focus=text_color_focus;

        this.id_imagen=id_imagen;
        this.id_text=id_text;
        this.id_fondo=id_fondo;
    }

    public int getText_color() {
        return text_color;
    }

    public void setText_color(int text_color) {
        this.text_color = text_color;
    }

    public int getText_color_focus() {
        return text_color_focus;
    }

    public void setText_color_focus(int text_color_focus) {
        this.text_color_focus = text_color_focus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isStatus_activo() {
        return status_activo;
    }

    public void setStatus_activo(boolean status_activo) {
        this.status_activo = status_activo;
    }

    public int getColor_background() {
        return color_background;
    }

    public void setColor_background(int color_background) {
        this.color_background = color_background;
    }

    public int getColor_background_focus() {
        return color_background_focus;
    }

    public void setColor_background_focus(int color_background_focus) {
        this.color_background_focus = color_background_focus;
    }

    public int getIcon_id_focus() {
        return icon_id_focus;
    }

    public void setIcon_id_focus(int icon_id_focus) {
        this.icon_id_focus = icon_id_focus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIcon_id() {
        return icon_id;
    }

    public void setIcon_id(int icon_id) {
        this.icon_id = icon_id;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getFragment_id() {
        return fragment_id;
    }

    public void setFragment_id(int fragment_id) {
        this.fragment_id = fragment_id;
    }

    public int getId_imagen() {
        return id_imagen;
    }

    public void setId_imagen(int id_imagen) {
        this.id_imagen = id_imagen;
    }

    public int getId_text() {
        return id_text;
    }

    public void setId_text(int id_text) {
        this.id_text = id_text;
    }

    public int getId_fondo() {
        return id_fondo;
    }

    public void setId_fondo(int id_fondo) {
        this.id_fondo = id_fondo;
    }
}
