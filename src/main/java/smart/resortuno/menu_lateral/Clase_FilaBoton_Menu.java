package smart.resortuno.menu_lateral;

import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.imagescache.CacheImageView;

/**
 * Holds the views and settings of one side-menu row. The setters only replace stored values and
 * touch no view, so a caller that changes a key or a state must repaint the row itself.
 */
public class Clase_FilaBoton_Menu {
	
	private LinearLayout Fila=null;						    //Fila
	private TextView Texto =null;							//TextView de la fila
	private LinearLayout Separation =null;	                //Línea de separación
	private CacheImageView Flecha =null;					//Flecha
	private CacheImageView Event_Focus = null;				//Capa Transparente para poder acceder al cambio de estado cuando está en el menu expandible.
	private String Texto_String;                            //Texto de aparición de la fila en estado normal.
	private String Texto_Tracking;							//Texto a enviar en cada tracking.
	private int Tipo;							            //0=Botón normal, 1=Botón expandible.
	private int Altura; 									//Altura total de la fila.
	private int Anchura; 									//Anchura total de la fila.
	private int Colocation_Text;							//lugar en el que se colocaria el texto, es decir si va a centro a izquierda.
	private int Margen_Text_Left;							//Margen del texto en tanto por ciento respecto a la izquierda de la pantalla.
	/**
	 * The Key_* fields hold String keys, not resolved color values.
	 */
	private String Key_Text;									//Color del texto plegado o si solo tiene un estado.
	private String Key_Fila;								//Color de fila de un hijo plegado o que no es padre.
	private String Key_Flecha;								//Color de la flecha del menu.
	private String Key_Fila_Foco;							//Color de fila de un hijo seleccionado.
	private String Key_Text_Foco;							//Color de texto de un hijo pulsado o que es padre desplegado.
	private String Key_Flecha_Foco;							//Color de flecha de un hijo pulsado o que es padre desplegado.
	private String Key_Line_Separation;						//Color de la linea de separación.
	private boolean StatusSelected;							//Si está o no seleccionado.
	private boolean Expand;									//Si está o no expandido.
	private int Type_Menu;									//Tipo de menu 1 = desplegable con horario, 2 desplegable normal, 3 normal.
	
	/**
	 * Argument order differs from the field list: Key_Fila comes before Key_Text, and Event_Focus
	 * and Type_Menu come last. Swapping two String keys still compiles.
	 */
	public Clase_FilaBoton_Menu(String Texto_String, String Texto_Tracking, LinearLayout Fila, TextView Texto, LinearLayout Separation, CacheImageView Flecha, int Tipo,
			int Altura, int Anchura,int Colocation_Text, int Margen_Text_Left,  String Key_Fila, String Key_Text, String Key_Flecha, String Key_Fila_Foco,
			String Key_Text_Foco, String Key_Flecha_Foco, String Key_Line_Separation,boolean StatusSelected, boolean Expand, CacheImageView Event_Focus, int Type_Menu){
		this.Fila=Fila;
		this.Texto=Texto;
		this.Texto_String = Texto_String;
		this.Texto_Tracking = Texto_Tracking;
		this.Separation=Separation;
		this.Flecha=Flecha;
		this.Tipo=Tipo;
		this.Altura=Altura;
		this.Anchura=Anchura;
		this.Colocation_Text = Colocation_Text;
		this.Margen_Text_Left = Margen_Text_Left;
		this.Key_Text=Key_Text;
		this.Key_Fila=Key_Fila;
		this.Key_Flecha=Key_Flecha;
		this.Key_Fila_Foco=Key_Fila_Foco;
		this.Key_Text_Foco=Key_Text_Foco;
		this.Key_Flecha_Foco=Key_Flecha_Foco;
		this.Key_Line_Separation=Key_Line_Separation;
		this.StatusSelected=StatusSelected;
		this.Expand=Expand;
		this.Event_Focus = Event_Focus;
		this.Type_Menu = Type_Menu;
		
	}
	
	
	/**
	 * Type_Menu and Tipo are separate codes, and changing one never changes the other.
	 */
	public int getType_Menu() {
		return Type_Menu;
	}


	public void setType_Menu(int type_Menu) {
		this.Type_Menu = type_Menu;
	}


	public String getTexto_Tracking() {
		return Texto_Tracking;
	}


	public void setTexto_Tracking(String texto_Tracking) {
		this.Texto_Tracking = texto_Tracking;
	}


	/**
	 * @return the event_Focus
	 */
	public CacheImageView getEvent_Focus() {
		// Returns the stored overlay view itself, so changes made through it show on the row.
		return Event_Focus;
	}


	/**
	 * @param event_Focus the event_Focus to set
	 */
	public void setEvent_Focus(CacheImageView event_Focus) {
		this.Event_Focus = event_Focus;
	}


	/**
	 * @return the texto_String
	 */
	public String getTexto_String() {
		return Texto_String;
	}


	/**
	 * @param texto_String the texto_String to set
	 */
	public void setTexto_String(String texto_String) {
		Texto_String = texto_String;
	}


	/**
	 * @return the expand
	 */
	public boolean isExpand() {
		return Expand;
	}


	/**
	 * @param expand the expand to set
	 */
	public void setExpand(boolean expand) {
		// Only the flag changes; the row is not expanded or collapsed here.
		Expand = expand;
	}


	/**
	 * @return the flecha
	 */
	public CacheImageView getFlecha() {
		return Flecha;
	}


	/**
	 * @param flecha the flecha to set
	 */
	public void setFlecha(CacheImageView flecha) {
		Flecha = flecha;
	}


	/**
	 * @return the key_Flecha
	 */
	public String getKey_Flecha() {
		return Key_Flecha;
	}


	/**
	 * @param key_Flecha the key_Flecha to set
	 */
	public void setKey_Flecha(String key_Flecha) {
		Key_Flecha = key_Flecha;
	}


	/**
	 * @return the key_Flecha_Foco
	 */
	public String getKey_Flecha_Foco() {
		return Key_Flecha_Foco;
	}


	/**
	 * @param key_Flecha_Foco the key_Flecha_Foco to set
	 */
	public void setKey_Flecha_Foco(String key_Flecha_Foco) {
		Key_Flecha_Foco = key_Flecha_Foco;
	}


	/**
	 * @return the key_Fila_Foco
	 */
	public String getKey_Fila_Foco() {
		return Key_Fila_Foco;
	}


	/**
	 * @param key_Fila_Foco the key_Fila_Foco to set
	 */
	public void setKey_Fila_Foco(String key_Fila_Foco) {
		Key_Fila_Foco = key_Fila_Foco;
	}


	/**
	 * @return the key_Text_Foco
	 */
	public String getKey_Text_Foco() {
		return Key_Text_Foco;
	}


	/**
	 * @param key_Text_Foco the key_Text_Foco to set
	 */
	public void setKey_Text_Foco(String key_Text_Foco) {
		Key_Text_Foco = key_Text_Foco;
	}


	/**
	 * @return the key_Line_Separation
	 */
	public String getKey_Line_Separation() {
		return Key_Line_Separation;
	}


	/**
	 * @param key_Line_Separation the key_Line_Separation to set
	 */
	public void setKey_Line_Separation(String key_Line_Separation) {
		Key_Line_Separation = key_Line_Separation;
	}


	/**
	 * @return the key_Fila
	 */
	public String getKey_Fila() {
		return Key_Fila;
	}


	/**
	 * @param key_Fila the key_Fila to set
	 */
	public void setKey_Fila(String key_Fila) {
		Key_Fila = key_Fila;
	}


	/**
	 * @return the key_Text
	 */
	public String getKey_Text() {
		return Key_Text;
	}


	/**
	 * @param key_Text the key_Text to set
	 */
	public void setKey_Text(String key_Text) {
		Key_Text = key_Text;
	}


	/**
	 * @return the margen_Text_Left
	 */
	public int getMargen_Text_Left() {
		return Margen_Text_Left;
	}


	/**
	 * @param margen_Text_Left the margen_Text_Left to set
	 */
	public void setMargen_Text_Left(int margen_Text_Left) {
		Margen_Text_Left = margen_Text_Left;
	}


	/**
	 * @return the colocation_Text
	 */
	public int getColocation_Text() {
		return Colocation_Text;
	}


	/**
	 * @param colocation_Text the colocation_Text to set
	 */
	public void setColocation_Text(int colocation_Text) {
		Colocation_Text = colocation_Text;
	}


	/**
	 * @return the altura
	 */
	public int getAltura() {
		// Altura and Anchura are stored values only, and setting them does not resize Fila.
		return Altura;
	}


	/**
	 * @param altura the altura to set
	 */
	public void setAltura(int altura) {
		Altura = altura;
	}


	/**
	 * @return the anchura
	 */
	public int getAnchura() {
		return Anchura;
	}


	/**
	 * @param anchura the anchura to set
	 */
	public void setAnchura(int anchura) {
		Anchura = anchura;
	}


	/**
	 * @return the fila
	 */
	public LinearLayout getFila() {
		return Fila;
	}

	/**
	 * @param fila the fila to set
	 */
	public void setFila(LinearLayout fila) {
		Fila = fila;
	}

	/**
	 * @return the texto
	 */
	public TextView getTexto() {
		return Texto;
	}

	/**
	 * @param texto the texto to set
	 */
	public void setTexto(TextView texto) {
		Texto = texto;
	}

	/**
	 * @return the id_Separation
	 */
	public LinearLayout getId_Separation() {
		// Returns the separator LinearLayout itself, not an identifier.
		return Separation;
	}

	/**
	 * @param id_Separation the id_Separation to set
	 */
	public void setId_Separation(LinearLayout id_Separation) {
		// Replaces only the stored reference; the old separator stays wherever it was added.
		Separation = id_Separation;
	}

	/**
	 * @return the tipo
	 */
	public int getTipo() {
		return Tipo;
	}

	/**
	 * @param tipo the tipo to set
	 */
	public void setTipo(int tipo) {
		Tipo = tipo;
	}
	/**
	 * @return the statusSelected
	 */
	public boolean isStatusSelected() {
		return StatusSelected;
	}

	/**
	 * @param statusSelected the statusSelected to set
	 */
	public void setStatusSelected(boolean statusSelected) {
		// Only the flag changes; the row colors are not switched to the Foco keys here.
		StatusSelected = statusSelected;
	}
}
