/*
 * Carries a set of values passed between parts of the app: int identifiers for a content layout,
 * edit-text and date-picker components and check-in and check-out fields, plus a room number,
 * autologin strings, a title and subtitle, and two int back codes. It also holds references to a
 * Response_Alert and a NetworkInterface. Everything arrives through one 22-argument constructor
 * and is read back through getters, and setters can change any single value later. The class runs
 * no logic of its own and never calls the alert or network objects it stores.
 */
package smart.resortuno.bookings;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.Response_Alert;

public class Class_Login_Booking {


  /**
   * These int fields are only stored and returned; nothing here checks that they refer to
   * anything.
   */
  private   int id_content_layout;
  private int id_component_edit_text_name;
  private int id_component_edit_text_room;
  private String RoomNumber;
  /**
   * The empty-string defaults on the autologin fields are always overwritten, since the single
   * constructor assigns them from its arguments, null included.
   */
  private String checkinautologin ="";
  private String checkoutautologin ="";
  /**
   * The Response_Alert and NetworkInterface references are held here but not used. Their getters
   * return the same objects, so any caller sharing this instance shares those objects too.
   */
  private Response_Alert response_Alert;
  private NetworkInterface net;
  private int id_field_name_check_in;
  private int id_field_name_check_out;
  private int id_value_check_in;
  private int id_value_check_out;
  private String passwordAutologin ="";
  private int id_component_edit_text_pass_autologin;
  /**
   * titulo and subtitulo are declared together but are separate fields, each with its own getter
   * and setter.
   */
  private String titulo,subtitulo;
  private int back_action;
  private int back_Redirection;

  /**
   * Twenty of the arguments are ints or Strings, many side by side, so passing one in the wrong
   * slot compiles silently. For example, swapping id_field_name_check_in and id_value_check_in,
   * the fifth and seventh arguments, would give each getter the other's number. The two
   * view-picker ints come first, the layout id is fourteenth, and the two action-picker strings
   * follow it.
   */
  public Class_Login_Booking(int Identificador_View_Picker_Date_checkIn, int Identificador_View_Picker_Date_checkOut, int id_component_edit_text_name, int id_component_edit_text_room,int id_field_name_check_in,int id_field_name_check_out,int id_value_check_in,int id_value_check_out, String RoomNumber, String checkinautologin, String checkoutautologin, Response_Alert response_Alert,NetworkInterface net,int id_content_layout,String identificador_Action_Picker_Date_checkIn,String identificador_Action_Picker_Date_checkOut,String passwordAutologin,int id_component_edit_text_pass_autologin,String titulo,String subtitulo,int back_action,int back_Redirection) {
    // These two fields, and the two action-picker strings, are declared further down the class;
    // Java lets the constructor assign them wherever they appear.
    this.Identificador_View_Picker_Date_checkIn = Identificador_View_Picker_Date_checkIn;
    this.Identificador_View_Picker_Date_checkOut = Identificador_View_Picker_Date_checkOut;
    this.id_component_edit_text_name = id_component_edit_text_name;
    this.id_component_edit_text_room = id_component_edit_text_room;
    this.id_field_name_check_in = id_field_name_check_in;
    this.id_field_name_check_out = id_field_name_check_out;
    this.id_value_check_in = id_value_check_in;
    this.id_value_check_out = id_value_check_out;
    this.RoomNumber = RoomNumber;
    this.checkinautologin = checkinautologin;
    this.checkoutautologin = checkoutautologin;
    this.response_Alert = response_Alert;
    this.net = net;
    this.id_content_layout=id_content_layout;
    this.identificador_Action_Picker_Date_checkIn=identificador_Action_Picker_Date_checkIn;
    this.identificador_Action_Picker_Date_checkOut=identificador_Action_Picker_Date_checkOut;
    this.passwordAutologin= passwordAutologin;
    this.id_component_edit_text_pass_autologin=id_component_edit_text_pass_autologin;
    this.titulo=titulo;
    this.subtitulo=subtitulo;
    // back_action and back_Redirection are the last two arguments, and nothing here relates one to
    // the other.
    this.back_action = back_action;
    this.back_Redirection = back_Redirection;

  }

  public int getBack_action() {
    return back_action;
  }

  public void setBack_action(int back_action) {
    this.back_action = back_action;
  }

  public int getBack_Redirection() {
    return back_Redirection;
  }

  public void setBack_Redirection(int back_Redirection) {
    this.back_Redirection = back_Redirection;
  }

  public int getId_field_name_check_in() {
    return id_field_name_check_in;
  }

  public void setId_field_name_check_in(int id_field_name_check_in) {
    this.id_field_name_check_in = id_field_name_check_in;
  }

  public int getId_field_name_check_out() {
    return id_field_name_check_out;
  }

  public void setId_field_name_check_out(int id_field_name_check_out) {
    this.id_field_name_check_out = id_field_name_check_out;
  }

  public int getId_value_check_in() {
    return id_value_check_in;
  }

  public void setId_value_check_in(int id_value_check_in) {
    this.id_value_check_in = id_value_check_in;
  }

  public int getId_value_check_out() {
    return id_value_check_out;
  }

  public void setId_value_check_out(int id_value_check_out) {
    this.id_value_check_out = id_value_check_out;
  }

  /**
   * These are declared after several methods but are still plain instance fields set by the
   * constructor. They are ints, unlike the String action identifiers declared further on.
   */
  private int Identificador_View_Picker_Date_checkIn;
  private int Identificador_View_Picker_Date_checkOut;

  public int getIdentificador_View_Picker_Date_checkOut() {
    return Identificador_View_Picker_Date_checkOut;
  }

  public void setIdentificador_View_Picker_Date_checkOut(int identificador_View_Picker_Date_checkOut) {
    Identificador_View_Picker_Date_checkOut = identificador_View_Picker_Date_checkOut;
  }

  public String getIdentificador_Action_Picker_Date_checkOut() {
    return identificador_Action_Picker_Date_checkOut;
  }

  public void setIdentificador_Action_Picker_Date_checkOut(String identificador_Action_Picker_Date_checkOut) {
    this.identificador_Action_Picker_Date_checkOut = identificador_Action_Picker_Date_checkOut;
  }

  public String getTitulo() {
    return titulo;
  }

  public void setTitulo(String titulo) {
    this.titulo = titulo;
  }

  public String getSubtitulo() {
    return subtitulo;
  }

  public void setSubtitulo(String subtitulo) {
    this.subtitulo = subtitulo;
  }

  /**
   * String counterparts to the int view-picker identifiers above; the constructor takes them as
   * its fifteenth and sixteenth arguments.
   */
  private String identificador_Action_Picker_Date_checkIn;
  private String identificador_Action_Picker_Date_checkOut;

  public String getIdentificador_Action_Picker_Date_checkIn() {
    return identificador_Action_Picker_Date_checkIn;
  }

  public void setIdentificador_Action_Picker_Date_checkIn(String identificador_Action_Picker_Date_checkIn) {
    this.identificador_Action_Picker_Date_checkIn = identificador_Action_Picker_Date_checkIn;
  }

  public int getId_content_layout() {
    return id_content_layout;
  }

  public void setId_content_layout(int id_content_layout) {
    this.id_content_layout = id_content_layout;
  }

  public int getIdentificador_View_Picker_Date_checkIn() {
    return Identificador_View_Picker_Date_checkIn;
  }

  public void setIdentificador_View_Picker_Date_checkIn(int identificador_View_Picker_Date_checkIn) {
    Identificador_View_Picker_Date_checkIn = identificador_View_Picker_Date_checkIn;
  }

  public int getId_component_edit_text_name() {
    return id_component_edit_text_name;
  }

  public void setId_component_edit_text_name(int id_component_edit_text_name) {
    this.id_component_edit_text_name = id_component_edit_text_name;
  }

  public int getId_component_edit_text_room() {
    return id_component_edit_text_room;
  }

  public void setId_component_edit_text_room(int id_component_edit_text_room) {
    this.id_component_edit_text_room = id_component_edit_text_room;
  }

  public String getRoomNumber() {
    return RoomNumber;
  }

  public void setRoomNumber(String roomNumber) {
    RoomNumber = roomNumber;
  }

  public String getCheckinautologin() {
    return checkinautologin;
  }

  public void setCheckinautologin(String checkinautologin) {
    this.checkinautologin = checkinautologin;
  }

  public String getCheckoutautologin() {
    return checkoutautologin;
  }

  public void setCheckoutautologin(String checkoutautologin) {
    this.checkoutautologin = checkoutautologin;
  }

  public Response_Alert getResponse_Alert() {
    return response_Alert;
  }

  public void setResponse_Alert(Response_Alert response_Alert) {
    this.response_Alert = response_Alert;
  }

  public NetworkInterface getNet() {
    return net;
  }

  public void setNet(NetworkInterface net) {
    this.net = net;
  }

  public String getPasswordAutologin() {
    return passwordAutologin;
  }

  public void setPasswordAutologin(String passwordAutologin) {
    this.passwordAutologin = passwordAutologin;
  }

  public int getId_component_edit_text_pass_autologin() {
    return id_component_edit_text_pass_autologin;
  }

  public void setId_component_edit_text_pass_autologin(int id_component_edit_text_pass_autologin) {
    this.id_component_edit_text_pass_autologin = id_component_edit_text_pass_autologin;
  }
}
