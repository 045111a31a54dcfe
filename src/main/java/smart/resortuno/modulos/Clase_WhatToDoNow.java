/*
 * Carries one "what to do now" entry: its module, category and service, display name, image, date
 * and times, booking settings, and price and currency symbol. It also holds the size, view ids and
 * LinearLayout parameters used to lay the entry out. Almost all values are fixed by the
 * constructor; only the time, the type container id, the display name and the price can be changed
 * afterwards through setters.
 */
package smart.resortuno.modulos;

import android.widget.LinearLayout;

/**
 * An item of the "what to do now" list, with the ids and layout of the views that show it.
 */
public class Clase_WhatToDoNow {

    private int modulo;
    private String modulo_Name;
    private int category;
    private int service;
    private int tipo_categori_WTDN;
    private String name_Mostrar;
    private String id_imagen;
    private String fecha;
    private String hora;
    private String hora_final;
    private String bookingDate;
    /**
     * bookingEnable and bookingSystem are ints, not booleans, and are returned unchanged by their
     * getters.
     */
    private int bookingEnable;
    private int bookingSystem;
    private int pax;
    /**
     * session_open and session_close are kept as text, separate from hora and hora_final.
     */
    private String session_open;
    private String session_close;
    /**
     * The booking settings URL is kept as a plain String, not parsed.
     */
    private String url_booking_settings;
    private boolean letsplayEnabled;
    private boolean productsCatalogEnabled;
    /**
     * precio is a float, so 19.99f is held as about 19.98999977; format it with rounding before
     * showing it next to symbol.
     */
    private float precio;
    private String symbol;
    private int ancho_contenedor;
    private int alto_contenedor;
    /**
     * These five ints are view ids kept as passed; only id_container_type can be replaced later,
     * through its setter.
     */
    private int id_container_principal;
    private int id_container_text;
    private int id_container_type;
    private int id_container_book;
    private int id_text_available;
    /**
     * LayoutParams objects are mutable and are stored and returned by reference. If one instance
     * is shared by several entries, changing its width or margins through any of them changes them
     * all.
     */
    private LinearLayout.LayoutParams layout_param;
    private LinearLayout.LayoutParams layout_param_type;

    /**
     * Takes 30 values in field order. Seven ints run together from ancho_contenedor to
     * id_text_available, and bookingEnable, bookingSystem and pax are three more, so a swapped
     * pair compiles and only shows up as a misplaced view or wrong booking data.
     */
    public Clase_WhatToDoNow(int modulo, String modulo_Name, int category, int service, int tipo_categori_WTDN, String name_Mostrar, String id_imagen, String fecha, String hora, String hora_final, String bookingDate, int bookingEnable, int bookingSystem, int pax, String session_open, String session_close, String url_booking_settings, boolean letsplayEnabled, boolean productsCatalogEnabled, float precio, String symbol, int ancho_contenedor, int alto_contenedor, int id_container_principal, int id_container_text, int id_container_type, int id_container_book, int id_text_available, LinearLayout.LayoutParams layout_param, LinearLayout.LayoutParams layout_param_type) {
        this.modulo = modulo;
        this.modulo_Name = modulo_Name;
        this.category = category;
        this.service = service;
        this.tipo_categori_WTDN = tipo_categori_WTDN;
        this.name_Mostrar = name_Mostrar;
        this.id_imagen = id_imagen;
        this.fecha = fecha;
        this.hora = hora;
        this.hora_final = hora_final;
        this.bookingDate = bookingDate;
        this.bookingEnable = bookingEnable;
        this.bookingSystem = bookingSystem;
        this.pax = pax;
        this.session_open = session_open;
        this.session_close = session_close;
        this.url_booking_settings = url_booking_settings;
        this.letsplayEnabled = letsplayEnabled;
        this.productsCatalogEnabled = productsCatalogEnabled;
        this.precio = precio;
        this.symbol = symbol;
        this.ancho_contenedor = ancho_contenedor;
        this.alto_contenedor = alto_contenedor;
        this.id_container_principal = id_container_principal;
        this.id_container_text = id_container_text;
        this.id_container_type = id_container_type;
        this.id_container_book = id_container_book;
        this.id_text_available = id_text_available;
        this.layout_param = layout_param;
        this.layout_param_type = layout_param_type;
    }

    public int getAlto_contenedor() {
        return alto_contenedor;
    }

    public int getAncho_contenedor() {
        return ancho_contenedor;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public int getBookingEnable() {
        return bookingEnable;
    }

    public int getBookingSystem() {
        return bookingSystem;
    }

    public int getCategory() {
        return category;
    }

    public String getFecha() {
        return fecha;
    }

    public String getHora() {
        return hora;
    }

    public String getHora_final() {
        return hora_final;
    }

    public int getId_container_book() {
        return id_container_book;
    }

    public int getId_container_principal() {
        return id_container_principal;
    }

    public int getId_container_text() {
        return id_container_text;
    }

    public int getId_container_type() {
        return id_container_type;
    }

    public String getId_imagen() {
        return id_imagen;
    }

    public int getId_text_available() {
        return id_text_available;
    }

    public LinearLayout.LayoutParams getLayout_param() {
        return layout_param;
    }

    public LinearLayout.LayoutParams getLayout_param_type() {
        return layout_param_type;
    }

    public int getModulo() {
        return modulo;
    }

    public String getModulo_Name() {
        return modulo_Name;
    }

    public String getName_Mostrar() {
        return name_Mostrar;
    }

    public int getPax() {
        return pax;
    }

    public float getPrecio() {
        return precio;
    }

    public int getService() {
        return service;
    }

    public String getSession_close() {
        return session_close;
    }

    public String getSession_open() {
        return session_open;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getTipo_categori_WTDN() {
        return tipo_categori_WTDN;
    }

    public String getUrl_booking_settings() {
        return url_booking_settings;
    }

    public boolean isLetsplayEnabled() {
        return letsplayEnabled;
    }

    public boolean isProductsCatalogEnabled() {
        return productsCatalogEnabled;
    }

    /**
     * Changes only hora; hora_final, session_open and session_close keep the values given to the
     * constructor.
     */
    public void setHora(String hora) {
        this.hora = hora;
    }

    public void setId_container_type(int id_container_type) {
        this.id_container_type = id_container_type;
    }

    /**
     * Replaces the text shown for the entry; modulo_Name is left as it was.
     */
    public void setName_Mostrar(String name_Mostrar) {
        this.name_Mostrar = name_Mostrar;
    }

    /**
     * Replaces the price only; symbol stays as constructed.
     */
    public void setPrecio(float precio) {
        this.precio = precio;
    }
}
