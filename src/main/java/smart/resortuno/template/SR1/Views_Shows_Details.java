/*
 * Builds the Android views for a show or activity detail screen in code rather than from layout
 * files. Load_Template_Activities_Details_New wraps a parent layout.
 * Load_Info_Template_Shows_Details_New creates a list that fills most of the screen and loads
 * entries into a shared static adapter. getItemActivity builds a full card for one entry with
 * image, name, date, location and description. getItemSimplify builds a compact date row. Both can
 * attach the join toggle from getButtonJoin, whose state comes from FuncionesShow favorites.
 * getHeaderAttendees builds a header and a four-column grid of attendees, served by
 * AdapterActivityAttendants.
 */
package smart.resortuno.template.SR1;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.R;
import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.FuncionesShow;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.modulos.Clase_Attendas_Activities_Join;
import smart.resortuno.modulos.Clase_List_Show_Adapter;
import smart.resortuno.modulos.Clase_List_info_Adapter_Activities;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.new_frontpage.NewFrontPage_Static_Establishment;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

/**
 * Every member is static, so the class holds no per-instance state. The two fields below are
 * shared by every caller and hold whatever the last list build left in them.
 */
public class Views_Shows_Details {

  //LISTA DE ACTIVITIES
  public static ListView lista_activity;
  /**
   * Both fields are overwritten each time Load_Info_Template_Shows_Details_New runs. Code that
   * reads them only reaches the most recent list and adapter, never an earlier screen's.
   */
  public static Clase_List_Show_Adapter claseListActivityAdapter;



  //****************************************************************************************************************************************************************
  //ACTIVITY
  public static View Load_Template_Activities_Details_New(ViewGroup container, LinearLayout linear_padre) {
    // Wraps linear_padre in a new full-size LinearLayout and returns the wrapper. linear_padre is
    // changed in place: its orientation is forced to vertical and its layout params are replaced
    // with MATCH_PARENT in both directions. It must not already have a parent, because Android's
    // addView throws IllegalStateException for a child that is already attached.
    Context context = container.getContext();

    final LinearLayout Layout_Item = new LinearLayout(context);
    LinearLayout.LayoutParams param_item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    Layout_Item.setLayoutParams(param_item);
    // Setting a click listener, even an empty one, makes the wrapper clickable. Touches that land
    // on it are therefore consumed instead of reaching views behind it.
    Layout_Item.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
      }
    });


    LinearLayout.LayoutParams param_main = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    linear_padre.setOrientation(LinearLayout.VERTICAL);
    linear_padre.setLayoutParams(param_main);

    Layout_Item.addView(linear_padre);

    return Layout_Item;
  }

  /**
   * Adds a background container to linearLayout_info_show, puts a new ListView with a new shared
   * adapter inside it, and fills the adapter from WorkArray. The result is the background
   * container, not the list. If any step inside the try fails, the error is logged and the partly
   * built container is still returned. The getView_Key call sits outside the try, so a failure
   * there reaches the caller.
   */
  public static View Load_Info_Template_Shows_Details_New(Context context, LinearLayout linearLayout_info_show, ArrayList<Clase_List_info_Adapter_Activities> WorkArray, NetworkInterface net, final int autor, final String titulo, final String titulo_analytics, final String info_json, final Modulo_Generico Modulo_padre) {

    int ancho = Utils.getWidthDevice(context);
    // The background is sized from the device: full width and 90% of the height. For example, a
    // 2000 px tall screen gives alto_im = 1800.
    int alto_im = (int) ((Utils.getHeightDevice(context) * 0.90));

    // The cast relies on getView_Key with type 0 returning a LinearLayout. The list is added into
    // this view, so it must be able to hold children.
    LinearLayout child_view_back = (LinearLayout) Utils_componets_View.getView_Key(0, context, ancho, alto_im, "ACTIVITY_LIST_DETAIL_BACKGROUND_VIEW_IMAGE", 6);
    try {
      linearLayout_info_show.addView(child_view_back);

      // Replaces the static list reference, so any earlier list built by this method is no longer
      // reachable through lista_activity.
      lista_activity = new ListView(context);

      LinearLayout.LayoutParams param_list = new LinearLayout.LayoutParams(ancho, ViewGroup.LayoutParams.MATCH_PARENT);
      lista_activity.setLayoutParams(param_list);

      lista_activity.setId(Utils.getNumberId());
      lista_activity.setBackgroundColor(Color.TRANSPARENT);
      lista_activity.setCacheColorHint(Color.TRANSPARENT);
      // A null divider together with a divider height of 0 removes all gaps between rows, so the
      // row views control their own separation.
      lista_activity.setDivider(null);
      lista_activity.setVerticalScrollBarEnabled(false);
      lista_activity.setFocusable(false);
      lista_activity.setScrollingCacheEnabled(true);
      lista_activity.setDrawingCacheEnabled(false);
      lista_activity.setFocusableInTouchMode(false);
      // The transparent selector and the transparent cache hint stop the platform from drawing a
      // press highlight or a dark scroll background over the rows.
      lista_activity.setSelector(android.R.color.transparent);
      lista_activity.setDividerHeight(0);
      child_view_back.addView(lista_activity);

      // A new adapter is created on every call and stored in the static field. Items are added
      // below, after the adapter is already attached to the list.
      claseListActivityAdapter = new Clase_List_Show_Adapter(context, 0);

      lista_activity.setAdapter(claseListActivityAdapter);

      // Item clicks do nothing at list level, so any interaction has to come from listeners inside
      // the row views themselves.
      lista_activity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        }
      });

      lista_activity.setOnScrollListener(new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {}

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}});

      // Each element is added once, except element 0 when Utils.checkStr(titulo) is false. In that
      // case an extra edited copy is added before element 0. For example, with three elements and
      // a titulo that fails the check, the adapter receives copy0, item0, item1 and item2, which
      // is four entries. With a titulo that passes, it receives three.
      for (int i = 0; i < WorkArray.size(); i++) {

        // The i > 0 test confines the extra copy to the first element. Every later element is
        // added unchanged.
        if(Utils.checkStr(titulo) ||i > 0) {
          claseListActivityAdapter.add(WorkArray.get(i));
        }else{
          try{


            // The copy takes every constructor value from element 0, except that titulo_analytics
            // and titulo are passed as the fourth and fifth arguments in place of values read from
            // the element.
            Clase_List_info_Adapter_Activities clase_new = new Clase_List_info_Adapter_Activities(
            WorkArray.get(i).getItem(),
            WorkArray.get(i).getCategory(),
            WorkArray.get(i).getid_Modulo(),
            titulo_analytics,
            titulo,
            WorkArray.get(i).getHoras_Fin(),
            WorkArray.get(i).getName(),
            WorkArray.get(i).getInfo(),
            WorkArray.get(i).getTitulo_Analytics(),
            WorkArray.get(i).getArrayListClase_Attendas_Activities_Join(),
            WorkArray.get(i).getNet(),
            WorkArray.get(i).getJson()
            );


           // The copy goes in ahead of the original, so it becomes the first row of the list.
           claseListActivityAdapter.add(clase_new);

          }catch(Exception e){
            // If building the copy throws, only the copy is lost. The original element is still
            // added just below, so the list is one row shorter than in the success case.
            Logger.debugSR1_Full("ERROR_SHOW", " clase ERROR Load_Info_Template_Shows_Details_New: " +e.toString(), "");
          }

          // Runs whether or not the copy succeeded, so element 0 itself always appears in the
          // list.
          claseListActivityAdapter.add(WorkArray.get(i));
        }
      }

      // The client check runs only when Funciones_aux.NoHayConexion reports a connection. Its
      // boolean result is discarded here.
      if(!Funciones_aux.NoHayConexion(context)) {
        MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
      }
    } catch (Exception e) {
      // Any failure in the list setup or the loop stops the remaining adds. The container is
      // returned with whatever rows were added before the failure.
      Logger.debugSR1_Full("ERROR_SHOW", "ERROR Load_Info_Template_Shows_Details_New: " + e.toString(), "");
      e.printStackTrace();
    }



    return child_view_back;
  }

  /**
   * Builds one entry's detail card as a vertical stack inside content_activityImg, in this order:
   * the header image area, the name, the date and time row with an optional join button, the
   * location row, the description, and an optional schedule label. The module for the entry is
   * looked up by module id and item id. Many steps depend on that lookup succeeding. The whole
   * build is wrapped in a try, so a failure returns the card as far as it got.
   */
  public static View getItemActivity(final Context context, final Clase_List_info_Adapter_Activities clase_item_calendar, boolean showName) {
    int espacio_texto = 0;
    int espacio_join = 0;
    int ancho_total = Utils.getWidthDevice(context);
    int ancho_logo = (int) (Utils.getWidthDevice(context) * 0.08);

    int alto_total = (int) (Utils.getHeightDevice(context) * 0.10);
    int alto_text_date = (int) (Utils.getHeightDevice(context) * 0.10);
    int alto_info = (int) (Utils.getHeightDevice(context) * 0.10);
    int margen_icon_left = (int) (Utils.getWidthDevice(context) * 0.05);
    int margen_easy = (int) (Utils.getWidthDevice(context) * 0.03);

    int id_modulo = clase_item_calendar.getid_Modulo();
    int item_id = clase_item_calendar.getItem();
    int width_temp = ancho_total - margen_icon_left*3;
    // Splits the row between text and join button. For example, on a 1080 px wide screen:
    // margen_icon_left = 54, margen_easy = 32 and ancho_logo = 86, so width_temp = 1080 - 162 =
    // 918. Then espacio_texto = 642 - 86 - 64 = 492 and espacio_join = 275.
    espacio_texto = (int)(width_temp*0.7) - ancho_logo - margen_easy*2;
    espacio_join = (int)(width_temp*0.3);

    // May return null. The image block and the description step check for null.
    Modulo_Generico clase_item_agenda = Funciones_Utilidades.Obtener_Item_Modulo(id_modulo, item_id, context, null, null);
    // The result also feeds the join-button decision in the date row further down.
    boolean usuario_cliente = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());

    // The join width is kept only when the user is a client, or the app join is local, and
    // FuncionesShow.checkDatePos accepts the entry's date and hours. In every other case the join
    // width is folded into the text: 492 + 275 = 767 in the 1080 px example. The date row decides
    // whether to add the button with a different condition, so the button can be created with a
    // width of 0.
    if (usuario_cliente||Utils.isAppJoinLocal(context)){
      if(!FuncionesShow.checkDatePos(context,clase_item_calendar.getfecha(),clase_item_calendar.getHoras())){
        espacio_texto += espacio_join;
        espacio_join = 0;
      }
    }else{
      espacio_texto += espacio_join;
      espacio_join = 0;
    }

    // The outer card wraps its content vertically. Each row below is appended in order, so the
    // order of the addView calls is the visual order from top to bottom.
    LinearLayout content_activityImg = (LinearLayout) Utils_componets_View.getView_Key(0,context,ancho_total, ViewGroup.LayoutParams.WRAP_CONTENT,"ACTIVITY_LIST_DETAIL_BACKGROUND_VIEW_ITEM_SELECTION_IMAGE", 4);

    try {
      Logger.debugSR1_Full("ERROR_SHOW"," antes del relative","");
      RelativeLayout relative = new RelativeLayout(context);
      // Sizes are fractions of the screen height. On a 2000 px tall screen, the header area is 800
      // px, the background image 600, the overlay container 780, the crop frame 440 and the
      // circular image 400.
      RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.4));
      relative.setLayoutParams(param);
      content_activityImg.addView(relative);

      Logger.debugSR1_Full("ERROR_SHOW"," despues del relative","");

      CacheImageView content_imageView = new CacheImageView(context);
      RelativeLayout.LayoutParams param_1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.30));
      content_imageView.setLayoutParams(param_1);
      relative.addView(content_imageView);

      Logger.debugSR1_Full("ERROR_SHOW"," despues del relative 2","");

      // When the module lookup returns null, the images, the circular icon and the YouTube button
      // are all skipped. The header then shows an empty image view on the blank 40% area.
      if (clase_item_agenda != null) {
          if (clase_item_agenda.getimages() != null && clase_item_agenda.getimages().size() > 0) {
              // The first image id becomes the blurred background at full width and 30% of the
              // screen height.
              String ruta_image = String.valueOf(clase_item_agenda.getimages().get(0));
              content_imageView.setImageById_Mode_Blur(context, ruta_image, "original",Utils.getWidthDevice(context) , (int)(Utils.getHeightDevice(context) * 0.30), 0, true, 6, 2, 0, 0, 0, false,true);
              Logger.debugSR1_Full("ERROR_SHOW"," despues del relative e imagen","");
          } else {
              UtilsImagen.EstablecerImagenDefault(1,content_imageView, context, 8, 2, 3, "");
          }

        // -1 marks that no icon image was found.
        int image_2 = -1;

        //ICON
        if (clase_item_agenda.getimages() != null && clase_item_agenda.getimages().size() > 1) image_2 =clase_item_agenda.getimages().get(1);

        // The icon prefers the second image and falls back to the first. For example, images [12,
        // 34] give 34, [12] gives 12, and an empty or null list leaves -1, so no icon is drawn.
        if (image_2 == -1 && clase_item_agenda.getimages() != null && clase_item_agenda.getimages().size() > 0) image_2 =clase_item_agenda.getimages().get(0);

        // Two full-size layers are stacked on the header. Layout_Imagen holds the crop frame,
        // aligned to the bottom centre. content_over_imagen is 39% of the height and holds the
        // circular image. A RelativeLayout draws children in the order they were added, so the
        // circle appears on top of the frame.
        if (image_2 != -1){
          RelativeLayout Layout_Imagen = new RelativeLayout(context);
          RelativeLayout.LayoutParams param_Imagen = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
          Layout_Imagen.setLayoutParams(param_Imagen);
          Layout_Imagen.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
          relative.addView(Layout_Imagen);


          Logger.debugSR1_Full("ERROR_SHOW"," despues del otro relative ","");

          RelativeLayout content_over_imagen = new RelativeLayout(context);
          RelativeLayout.LayoutParams param_info = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.39));
          content_over_imagen.setLayoutParams(param_info);
          content_over_imagen.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
          relative.addView(content_over_imagen);


          CacheImageView image = new CacheImageView(context);
          RelativeLayout.LayoutParams param_i = new RelativeLayout.LayoutParams((int) (Utils.getHeightDevice(context) * 0.22), (int) (Utils.getHeightDevice(context) * 0.22));
          image.setLayoutParams(param_i);
          UtilsElementInterfaces.pintaColorCropFoto(image, (int) (Utils.getHeightDevice(context) * 0.22));

          Layout_Imagen.addView(image);

          View content_CircularImageView = Utils_componets_View.getView_Key_MargenFull(4, context, (int) (Utils.getHeightDevice(context) * 0.2), (int) (Utils.getHeightDevice(context) * 0.2), String.valueOf(image_2), 35, 0, 0, 0, 0, Gravity.CENTER);
          content_over_imagen.addView(content_CircularImageView);
        }


        //Video youtube
        if(Utils.checkStr(clase_item_agenda.getYoutube())) {
          // The play button is a square 7% of the screen height, placed at the top right with 2%
          // margins. Its layer is added last, so it is drawn above both images.
          int tamanio_view_play = (int) (Utils.getHeightDevice(context) * 0.07);
          int margin_view = (int) (Utils.getHeightDevice(context) * 0.02);

          RelativeLayout Layout_Imagen_video = new RelativeLayout(context);
          RelativeLayout.LayoutParams param_Imagen_video = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
          Layout_Imagen_video.setLayoutParams(param_Imagen_video);
          Layout_Imagen_video.setGravity(Gravity.RIGHT);
          relative.addView(Layout_Imagen_video);


          Logger.debugSR1_Basic("SHOWS_NEW","hay video");

          CacheImageView image_video_play = new CacheImageView(context);
          RelativeLayout.LayoutParams param_i_play = new RelativeLayout.LayoutParams(tamanio_view_play, tamanio_view_play);
          param_i_play.setMargins(0,margin_view,margin_view,0);
          image_video_play.setLayoutParams(param_i_play);
          Layout_Imagen_video.addView(image_video_play);


          FuncionesGenericModule.LoadPlayYoutube(image_video_play, clase_item_agenda.getYoutube());

        }


      }

      Logger.debugSR1_Full("ERROR_SHOW"," despues de todos los relative ","");


      // The name row spans the full width and is 10% of the screen height tall. A separator
      // follows it.
      String temp_name = clase_item_calendar.getName();

      TextView texto = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, temp_name, ancho_total, alto_total, null,
          Color.WHITE, 5, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT,
          "ACTIVITY_LIST_DETAIL_ITEM_NAME_FONT",Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);

      content_activityImg.addView(texto);
      content_activityImg.addView(getLineSeparation(context, 1));

      //FECHA
      int alto_fecha = alto_text_date;
      // The date row appears only when the hours string passes Utils.checkStr. Without it there is
      // no date, no time, no join button and no second separator.
      if (Utils.checkStr(clase_item_calendar.getHoras())){
        LinearLayout layaout_horizontal_fecha = (LinearLayout) Utils_componets_View.getView(8, context, ancho_total, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.LEFT);

        layaout_horizontal_fecha.setMinimumHeight(alto_fecha);
        content_activityImg.addView(layaout_horizontal_fecha);

        // The icon is indented by margen_icon_left + margen_easy on the left and keeps margen_easy
        // on its right. This matches the two margen_easy taken off espacio_texto above.
        CacheImageView icon_date = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, ancho_logo, alto_fecha, "DATE_ICON_MY_CONGRESSES_IMAGE", 10, margen_icon_left + margen_easy, 0, margen_easy,0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
        icon_date.setAdjustViewBounds(true);
        layaout_horizontal_fecha.addView(icon_date);

        //TexView Horizontal date
        LinearLayout icon_date_vertical = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, espacio_texto, alto_total, 0,0,margen_icon_left,0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // This column is espacio_texto wide. It stacks the date, aligned to the bottom, over the
        // time range, aligned to the top, so the two lines meet at the middle of the row.
        layaout_horizontal_fecha.addView(icon_date_vertical);

        // If formatting the date or the hours throws, the exception is swallowed. The column keeps
        // whatever text views were already added to it.
        try {
          TextView texto_date = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, UtilsDates.getShortDateActivityItemCalendar(clase_item_calendar.getfecha(), false), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null,
              Color.WHITE, 0, 0, 0, 0, Gravity.BOTTOM | Gravity.LEFT, "ACTIVITY_LIST_DETAIL_ITEM_DATE_FONT", Gravity.BOTTOM | Gravity.LEFT, 1, true);
          icon_date_vertical.addView(texto_date);

          // The second line shows the start and end hours, each formatted by
          // UtilsDates.getHourMinutesFull and joined with " - ".
          texto_date = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, UtilsDates.getHourMinutesFull(clase_item_calendar.getHoras()) +" - "+ UtilsDates.getHourMinutesFull(clase_item_calendar.getHoras_Fin()), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null,
              Color.WHITE, 0, 0, 0, 0, Gravity.TOP | Gravity.LEFT, "ACTIVITY_LIST_DETAIL_ITEM_TIME_FONT", Gravity.TOP | Gravity.LEFT, 1, true);
          icon_date_vertical.addView(texto_date);
        } catch (Exception e) {
        }

        // The button is added when the app join is local, or when the user is a client and the
        // establishment check passes. This does not repeat checkDatePos, so espacio_join may
        // already be 0 here.
        if (Utils.isAppJoinLocal(context)||(usuario_cliente && NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage())){

          Logger.debugSR1_Full("ERROR_SHOW"," antes del join ","");

          // The button is 60% of the row height. margen_icon_left is passed on as the label's
          // right margin.
          View layaout_horizontal_fecha_join = getButtonJoin(context,espacio_join,(int)(alto_total*0.6), margen_icon_left, clase_item_calendar);
          layaout_horizontal_fecha.addView(layaout_horizontal_fecha_join);

          Logger.debugSR1_Full("ERROR_SHOW"," despues del join ","");
        }

        content_activityImg.addView(getLineSeparation(context, 1));

      }

      //Localización
      LinearLayout layaout_horizontal_location = (LinearLayout) Utils_componets_View.getView(8, context, ancho_total, alto_total, Gravity.CENTER_VERTICAL | Gravity.LEFT);
      // The location row is always added, even when the module lookup failed. It then shows the
      // default label.
      layaout_horizontal_location.setMinimumHeight(alto_info);
      content_activityImg.addView(layaout_horizontal_location);

      // The icon reuses alto_fecha, which equals alto_text_date, so its height matches the date
      // icon even when the date row was skipped.
      CacheImageView icon_date = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, ancho_logo, alto_fecha, "LOCATION_ICON_MY_CONGRESSES_IMAGE", 10, margen_icon_left + margen_easy, 0, 0,0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
      icon_date.setAdjustViewBounds(true);
      layaout_horizontal_location.addView(icon_date);


      String datoloc = "LOCATION";
      // The default label is the localized "LOCATION" string. It is replaced by the name of the
      // place service item only when getPlace_service() is not -1. If clase_item_agenda is null,
      // the call throws inside the try below and the default label stays.
      datoloc = Funciones_Utilidades.Obtener_String_Key(context, datoloc);

      try {
        if(clase_item_agenda.getPlace_service()!=-1){
          datoloc = Funciones_Utilidades.Obtener_Name_Item(Funciones_Utilidades.OtbenerModuloForItem(String.valueOf(clase_item_agenda.getPlace_service())), String.valueOf(clase_item_agenda.getPlace_service()), context);
        }
      } catch (Exception e) {
      }


      TextView textView = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, datoloc, ViewGroup.LayoutParams.WRAP_CONTENT, alto_total, null,
          Color.WHITE, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT,
          "ACTIVITY_LIST_DETAIL_ITEM_LOCATION_FONT",Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);

      // The label is underlined because the whole row opens the map when tapped.
      Utilidades.Texto_Subrayado(textView);

      LinearLayout.LayoutParams paran_text = (LinearLayout.LayoutParams) textView.getLayoutParams();
      paran_text.setMargins(margen_easy, 0, 0, 0);
      textView.setLayoutParams(paran_text);
      layaout_horizontal_location.addView(textView);
      // The anonymous listener below needs a final variable. The module is captured as it is and
      // handed to LoadMap, even when the lookup returned null.
      final Modulo_Generico modulo_Generico = clase_item_agenda;

      layaout_horizontal_location.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Logger.debugSR1_Full("ACTIVITIES_NEW", "onclick en view_content_location: ", "");
          FuncionesGenericModule.LoadMap(modulo_Generico, null, -1);
        }
      });

      content_activityImg.addView(getLineSeparation(context, 1));




      //Description*******************************************
      if (modulo_Generico != null) {
      // The description appears only when the module exists. It shows the module's subtitle with a
      // margen_icon_left margin on all four sides. After it comes the extra-info view from
      // LoadExtraInfoDescription, wrapped in a full-width vertical container when that call
      // returns non-null.
      TextView text_Description_text = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, modulo_Generico.getsubtitulo(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null,
          Color.WHITE, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT,
          "ACTIVITY_LIST_DETAIL_ITEM_DESCRIPTION_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT);
      LinearLayout.LayoutParams para_Description_text = (LinearLayout.LayoutParams) text_Description_text.getLayoutParams();
      para_Description_text.setMargins(margen_icon_left,margen_icon_left,margen_icon_left,margen_icon_left);
      text_Description_text.setLayoutParams(para_Description_text);
      content_activityImg.addView(text_Description_text);

      View Descripcion_Done = null;
      Descripcion_Done = FuncionesGenericModule.LoadExtraInfoDescription(modulo_Generico,null,null,null,4, false);

      if(Descripcion_Done!=null) {
        LinearLayout Mcontent_Container_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams param_Layout_global = new LinearLayout.LayoutParams(ancho_total, ViewGroup.LayoutParams.WRAP_CONTENT);
        Mcontent_Container_Fondo.setOrientation(LinearLayout.VERTICAL);
        Mcontent_Container_Fondo.setLayoutParams(param_Layout_global);

        Mcontent_Container_Fondo.addView(Descripcion_Done);

        content_activityImg.addView(Mcontent_Container_Fondo);
      }
      }

      //OTHER DATES
      if(showName) {
        // When showName is true, the label is the entry name followed by the localized
        // "ACTIVITY_SCHEDULE" string. It is 80% of the row height and is followed by an
        // edge-to-edge separator, since the margin is 0.
        TextView texto_other_dates = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, clase_item_calendar.getName() + " " + Funciones_Utilidades.Obtener_String_Key(context, "ACTIVITY_SCHEDULE"), ViewGroup.LayoutParams.WRAP_CONTENT, (int)(alto_total * 0.8), null,
                Color.WHITE, 5, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT,
                "ACTIVITY_LIST_DETAIL_ITEM_OTHER_SESSION_FONT",Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);
        content_activityImg.addView(texto_other_dates);
        content_activityImg.addView(getLineSeparationOtherSesscion(context, 0));
      }

    } catch (Exception e) {
      // Failures are printed and logged. The partly built card is still returned, so the caller
      // never receives null from this method.
      e.printStackTrace();
      Logger.debugSR1_Basic("SHOWS_NEW","err pintando");
    }
    Logger.debugSR1_Full("ERROR_SHOW","final get activity: ","");
    return content_activityImg;
  }

  /**
   * The separator is the screen width minus 5% on each side and 2 px tall. On a 1080 px screen
   * that is a margin of 54 and a line of 972 px. The margen argument does not affect the result.
   */
  public static View getLineSeparation(Context context, int margen){
    int dimension_x = Utils.getWidthDevice(context);
    int margen_x = (int) (Utils.getWidthDevice(context)*0.05);
    int alto = 2;
    LinearLayout content_image_line = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(14,context,(dimension_x-(margen_x*2)), alto, "ACTIVITY_LIST_DETAIL_LINE_SEPARATION_TILMODE_IMAGE", 29, margen_x, 0, margen_x,0, Gravity.CENTER);
    return content_image_line;
  }

  /**
   * Has the same size rule as getLineSeparation, but builds an image view with its own key and
   * adjusts its bounds to the image.
   */
  public static View getLineSeparationSimply(Context context){
    int dimension_x = Utils.getWidthDevice(context);
    int margen_x = (int) (Utils.getWidthDevice(context)*0.05);
    int alto = 2;
    CacheImageView content_image_line = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4,context,(dimension_x-(margen_x*2)), alto, "ACTIVITY_LIST_DETAIL_LINE_SEPARATION_SIMPLY_ITEM_IMAGE", 29, margen_x, 0, margen_x,0, Gravity.CENTER);
    content_image_line.setAdjustViewBounds(true);
    return content_image_line;
  }

  /**
   * Unlike the other separators, the margin is given in pixels by the caller and the line is 4 px
   * tall. For example, a margen_x of 54 on a 1080 px screen gives a 972 px line, and 0 gives a
   * full-width line.
   */
  public static View getLineSeparationOtherSesscion(Context context, int margen_x){
    int dimension_x = (Utils.getWidthDevice(context)-((margen_x)*2));
    int alto_line = 4;
    LinearLayout content = new LinearLayout(context);
    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(dimension_x, alto_line);
    content.setGravity(Gravity.CENTER_HORIZONTAL);
    param.setMargins(margen_x, 0, margen_x,0);
    content.setLayoutParams(param);
    Funciones_Utilidades.Obtener_Image_Template(context, content, 2, "ACTIVITY_LIST_DETAIL_LINE_SEPARATION_OTHER_SESSION_ITEM_IMAGE", Utils.getTamanioImageDownload(1,context), dimension_x, 2, 0, 0, 3);
    return content;
  }

  /**
   * Builds a single compact row: the text "date, start - end", an optional join button on the
   * right, and a separator below.
   */
  public static View getItemSimplify(final Context context, final Clase_List_info_Adapter_Activities clase_item_calendar){
    int espacio_texto = 0;
    int espacio_join = 0;
    int ancho_total = Utils.getWidthDevice(context);

    int alto_total = (int) (Utils.getHeightDevice(context) * 0.10);

    int margen_easy = (int) (Utils.getWidthDevice(context) * 0.05);


    int width_temp = ancho_total - margen_easy*3;
    espacio_texto = (int)(width_temp*0.7);
    // On a 1080 px screen: margen_easy = 54 and width_temp = 918, so the text gets 642 and the
    // join button 275.
    espacio_join = (int)(width_temp*0.3);

    boolean usuario_cliente = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());

    // Same rule as in getItemActivity. Here the text also gains margen_easy when the button space
    // is dropped. For example, 642 + 275 + 54 = 971, and with its two 54 px margins that fills
    // 1079 of the 1080 px width.
    if (usuario_cliente || Utils.isAppJoinLocal(context)){
      if(!FuncionesShow.checkDatePos(context,clase_item_calendar.getfecha(),clase_item_calendar.getHoras())){
        espacio_texto += espacio_join + margen_easy;
        espacio_join = 0;
      }
    }else{
      espacio_texto += espacio_join + margen_easy;
      espacio_join = 0;
    }

    // Joins the short date, the start hour and the end hour, for example "<date>, <start> -
    // <end>". Each part comes from its own UtilsDates formatter.
    String texto = UtilsDates.getShortDateActivity(clase_item_calendar.getfecha(), false)+", "+UtilsDates.getHourMinutesFull(clase_item_calendar.getHoras())+" - "+UtilsDates.getHourMinutesFull(clase_item_calendar.getHoras_Fin());

    Logger.debugSR1_Full("ACTIVITIES_NEW","date: "+texto,"");
    Logger.debugSR1_Full("ACTIVITIES_NEW","getHoras: "+clase_item_calendar.getHoras(),"");
    Logger.debugSR1_Full("ACTIVITIES_NEW","getHora Final: "+clase_item_calendar.getHoras_Fin(),"");

    LinearLayout linear_padre = (LinearLayout) Utils_componets_View.getView_Key(0,context,ancho_total, ViewGroup.LayoutParams.WRAP_CONTENT,"ACTIVITY_LIST_DETAIL_BACKGROUND_VIEW_ITEM_SIMPLY_IMAGE", 29);

    // The container's minimum height is one pixel more than the row height, so the row never
    // collapses below alto_total.
    linear_padre.setMinimumHeight(alto_total+1);
    linear_padre.setGravity(Gravity.CENTER_HORIZONTAL);

    LinearLayout layaout_horizontal_fecha = (LinearLayout) Utils_componets_View.getView(8, context, ancho_total, alto_total );
    layaout_horizontal_fecha.setGravity(Gravity.CENTER_VERTICAL);
    linear_padre.addView(layaout_horizontal_fecha);

    //TEXTO
    TextView texto_Active= (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, texto, espacio_texto, alto_total, null,
        Color.WHITE, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT,
        "ACTIVITY_LIST_DETAIL_ITEM_DATE_AND_TIME_SIMPLY_FONT",Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);

    LinearLayout.LayoutParams parmas_texto_action = (LinearLayout.LayoutParams)texto_Active.getLayoutParams();
    parmas_texto_action.setMargins(margen_easy,0,margen_easy,0);
    texto_Active.setLayoutParams(parmas_texto_action);
    layaout_horizontal_fecha.addView(texto_Active);

    // Same visibility rule as the card's date row. It does not repeat checkDatePos, so
    // espacio_join can be 0 here as well.
    if (Utils.isAppJoinLocal(context) || (usuario_cliente && NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage())){
      View layaout_horizontal_fecha_join = getButtonJoin(context,espacio_join,(int)(alto_total*0.6), margen_easy, clase_item_calendar);
      layaout_horizontal_fecha.addView(layaout_horizontal_fecha_join);
    }

    linear_padre.addView(getLineSeparationSimply(context));

    return linear_padre;
  }


  /**
   * Builds a header with an icon and an "ATTENDEES" label, a separator, and a four-column grid of
   * attendees. The parent gets a fixed height computed from the number of rows, so the grid has
   * room to show every row.
   */
  public static View getHeaderAttendees(Context context, ArrayList<Clase_Attendas_Activities_Join> ArrayListClase_Attendas_Activities_Join){
    Logger.debugSR1_Full("ACTIVITIES_NEW","dentro de getHeaderAttendees: ","");

    int margen_easy = (int) (Utils.getWidthDevice(context) * 0.05);
    int espacio_total = Utils.getWidthDevice(context) - (margen_easy * 2);
    int alto_total = (int) (Utils.getHeightDevice(context) * 0.08);
    int espacio_lag = (int) (Utils.getWidthDevice(context) * 0.08);

    int width_grid_attendances =  Utils.getWidthDevice(MenuManager.getMe());
    int columnas_Grid = 4;
    int filas_grid = ArrayListClase_Attendas_Activities_Join.size()/columnas_Grid;
    // The row count is a ceiling division by 4. For example, 10 attendees give 2 rows plus 1 for
    // the remainder, which is 3 rows. An empty list gives 0 rows, so only the header space is
    // reserved.
    if(ArrayListClase_Attendas_Activities_Join.size()%columnas_Grid > 0) filas_grid++;
    int width_grid_verticalSpacing = (int)(Utils.getWidthDevice(MenuManager.getMe())*0.025);
    // Subtracts the two side margins and the three gaps between four columns. On a 1080 px screen:
    // margin 54, gap 27, so (1080 - 108 - 81) / 4 = 222 px. The cell height is then 266 px.
    int width_item_attendance = (width_grid_attendances - (margen_easy * 2 +(width_grid_verticalSpacing*(3))))/columnas_Grid;
    int height_item_attendance = (int) (width_item_attendance * 1.2);

    // Continuing the example with a 2000 px tall screen, alto_total = 160, so the height is (266 +
    // 27) * 3 + (160 + 54) = 1093 px.
    int alto_grid_attendances = (height_item_attendance+width_grid_verticalSpacing)*filas_grid + (alto_total+margen_easy);

    LinearLayout linear_padre = (LinearLayout) Utils_componets_View.getView(0, context, espacio_total, alto_grid_attendances);

    linear_padre.setGravity(Gravity.CENTER_HORIZONTAL);

    LinearLayout layaout_horizontal_info_attendances = (LinearLayout) Utils_componets_View.getView(8, context, espacio_total, alto_total );
    layaout_horizontal_info_attendances.setGravity(Gravity.CENTER_VERTICAL);
    linear_padre.addView(layaout_horizontal_info_attendances);

    //ICONO ATTENDEES
    CacheImageView image_attendas;
    image_attendas = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4,context,espacio_lag, alto_total, "ICON_ATTENDANTS_MY_CONGRESSES_IMAGE", 10,margen_easy,0, 0,0,Gravity.CENTER_VERTICAL | Gravity.LEFT);
    image_attendas.setAdjustViewBounds(true);
    layaout_horizontal_info_attendances.addView(image_attendas);

    //TEXTO NUEVA
    TextView texto_Active= (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(context, "ATTENDEES"), ViewGroup.LayoutParams.WRAP_CONTENT, alto_total, null,
        Color.WHITE, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT,
        "ACTIVITY_LIST_DETAIL_TEXT_HEADER_ATTENDANT_FONT",Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);

    LinearLayout.LayoutParams parmas_texto = (LinearLayout.LayoutParams)texto_Active.getLayoutParams();
    parmas_texto.setMargins(margen_easy,0,margen_easy,0);
    texto_Active.setLayoutParams(parmas_texto);
    layaout_horizontal_info_attendances.addView(texto_Active);

    linear_padre.addView(getLineSeparationOtherSesscion(context, margen_easy));

    // The grid and its adapter are built with MenuManager.getMe() rather than the context
    // argument. Its width math above uses the same source.
    GridView Grid_New = new GridView(MenuManager.getMe());

    LinearLayout.LayoutParams parametros_Modulos = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    parametros_Modulos.setMargins(0,margen_easy/2,0,margen_easy/2);
    Grid_New.setLayoutParams(parametros_Modulos);

    Grid_New.setNumColumns(columnas_Grid);
    Grid_New.setFadingEdgeLength(0);
    Grid_New.setScrollBarSize(0);
    Grid_New.setColumnWidth(width_item_attendance);
    Grid_New.setVerticalSpacing(width_grid_verticalSpacing);
    Grid_New.setHorizontalSpacing(width_grid_verticalSpacing);
    Grid_New.setSelector(R.drawable.transparente);
    Grid_New.setCacheColorHint(Color.TRANSPARENT);

    // The adapter receives the computed cell size. All four margins are 0.
    Grid_New.setAdapter(new AdapterActivityAttendants(MenuManager.getMe(), ArrayListClase_Attendas_Activities_Join, width_item_attendance,height_item_attendance, 0, 0, 0, 0));

    linear_padre.addView(Grid_New);


    Grid_New.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
      }
    });

    return linear_padre;
  }

  /**
   * Serves one vertical cell per attendee, sized width by height. The photo takes the top 80% and
   * the name the bottom 20%. For a 222 by 266 cell, that is a 212 px image and a 54 px label.
   * Recycled cells are reused through a ViewHolder stored in the view's tag.
   */
  public static class AdapterActivityAttendants extends BaseAdapter {
    private Context context;
    /**
     * Holds the caller's list itself. getCount and getView read it on every call.
     */
    private ArrayList<Clase_Attendas_Activities_Join> ArrayListClase_Attendas_Activities_Join;
    private int width;
    private int height;
    private int margen_left;
    private int margen_top;
    private int margen_right;
    private int margen_botton;

    LayoutInflater inflater;
    static class ViewHolder {
      TextView TextView_Name;
      CacheImageView Imagen_Item;
      LinearLayout Layout_Container_Fondo_Item;
    }

    public AdapterActivityAttendants(Context context, ArrayList<Clase_Attendas_Activities_Join> ArrayListClase_Attendas_Activities_Join, int width, int height, int margen_left, int margen_top, int margen_right, int margen_botton) {
      this.context = context;
      this.ArrayListClase_Attendas_Activities_Join = ArrayListClase_Attendas_Activities_Join;
      this.width = width;
      this.height = height;
      this.margen_left = margen_left;
      this.margen_top = margen_top;
      this.margen_right = margen_right;
      this.margen_botton = margen_botton;
    }

    @Override public int getCount() {
      return ArrayListClase_Attendas_Activities_Join.size();
    }

    @Override public Object getItem(int i) {
      return ArrayListClase_Attendas_Activities_Join.get(i);
    }

    /**
     * Every position reports id 0, so item ids cannot tell attendees apart.
     */
    @Override public long getItemId(int i) {
      return 0;
    }

    @Override public View getView(final int i, View view, ViewGroup viewGroup) {

      View CurrentView;
      ViewHolder holder = null;

      int dimension_x_imagen = width;
      int dimension_y_imagen = height;

      int ancho_imagen = width;
      int alto_imagen = (int) (dimension_y_imagen*.8);

      int alto_text = dimension_y_imagen - alto_imagen;

      // A cell's views are created only when no recycled view is offered. Otherwise the holder is
      // taken back from the tag.
      if (view == null) {
        holder = new ViewHolder();
        holder.Layout_Container_Fondo_Item = new LinearLayout(context);
        holder.Layout_Container_Fondo_Item.setGravity(Gravity.LEFT | Gravity.TOP);
        holder.Layout_Container_Fondo_Item.setOrientation(LinearLayout.VERTICAL);
        holder.Layout_Container_Fondo_Item.setLayoutParams(new AbsListView.LayoutParams(width, height));

        holder.Imagen_Item = new CacheImageView(context);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ancho_imagen, alto_imagen);
        holder.Imagen_Item.setLayoutParams(param);
        holder.Layout_Container_Fondo_Item.addView(holder.Imagen_Item);

        holder.TextView_Name = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, "", dimension_x_imagen, alto_text, null,
                Color.WHITE, 0, 0, 0, 0, Gravity.CENTER,
                "DEFAULT_FONT",Gravity.CENTER, 1, true);

        // This log runs only when a new cell is created, not when a cell is recycled.
        Logger.debugSR1_Full("SHOWS_NEW"," ArrayListClase_Attendas_Activities_Join.get(position).getName(): "+ArrayListClase_Attendas_Activities_Join.get(i).getName(),"");

        LinearLayout.LayoutParams texto_action_param = (LinearLayout.LayoutParams) holder.TextView_Name.getLayoutParams();
        texto_action_param.setMargins(0,0,0,0);
        holder.TextView_Name.setLayoutParams(texto_action_param);
        holder.Layout_Container_Fondo_Item.addView(holder.TextView_Name);

        view = holder.Layout_Container_Fondo_Item;
        view.setTag(holder);
      } else {
        holder = (ViewHolder) view.getTag();
      }

      // The name and its font are applied on every call, including for recycled cells, so a reused
      // cell shows the current attendee.
      Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayListClase_Attendas_Activities_Join.get(i).getName(), context, "ACTIVITY_LIST_DETAIL_ATTENDANT_NAME_FONT", holder.TextView_Name, 4, Gravity.CENTER, 0, 0, 0,0);

      String rutaimage = FuncionesShow.getPhoto(context, ArrayListClase_Attendas_Activities_Join.get(i).getSocialNetworks());

      // If FuncionesShow.getPhoto yields a string that passes Utils.checkStr, the photo is loaded
      // from that URL at the cell width by alto_imagen. Otherwise a default image is set. Both
      // branches assign an image, so a recycled cell is always given one for the current position.
      if(Utils.checkStr(rutaimage)) {
        holder.Imagen_Item.setImageByUrl(context, rutaimage, Utils.getTamanioImageDownload(4,context), width, alto_imagen, 0, true, 7, 2, 0, 8, 1, false);
      }else{
        //sin foto: imagen por defecto
        UtilsImagen.EstablecerImagenDefault(8,holder.Imagen_Item, context, 8, 2, 5, String.valueOf(0));
      }

      CurrentView = view;

      return CurrentView;
    }
  }

  /**
   * Builds a join toggle as a RelativeLayout of width_button by height_item: a background image
   * with a centered localized label on top. A tap adds the entry to FuncionesShow favorites or
   * removes it, keyed by item id, date and hours.
   */
  public static View getButtonJoin(Context context, int width_button, int height_item, int margen_right, final Clase_List_info_Adapter_Activities clase_item_calendar){

    final int ancho_items = width_button;
    final int alto_items = height_item;

    CacheImageView icon_iv;
    // Both view ids are final because the click listener captures them and passes them, with the
    // button size, to the add and delete calls.
    final int number_id_view_icon_calendar, number_id_text_bottom;
    final RelativeLayout relative_layaout = new RelativeLayout(context);
    relative_layaout.setLayoutParams(new LinearLayout.LayoutParams(ancho_items, alto_items));

    try{

      //Pintamos el icon añadir a calendar

      number_id_view_icon_calendar = Utils.getNumberId();

      // The favorite key joins the item id, the date and the hours with underscores. Two sessions
      // of the same item at different times therefore get different keys.
      final String item = clase_item_calendar.getItem()+"_"+clase_item_calendar.getfecha()+"_"+clase_item_calendar.getHoras();
      String image_result = "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOIN_IMAGE";
      String text_result = "JOIN";
      Logger.debugSR1_Full("ACTIVITIES_NEW","getButtonJoin item: "+item,"");

      // The initial JOIN or JOINED look comes from FuncionesShow.checkItemAddFavorite, while the
      // tap handler decides with checkItemAddFavoriteNew.
      if(FuncionesShow.checkItemAddFavorite(item, context)){
        image_result = "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOINED_IMAGE";
        text_result = "JOINED";
      }

      Logger.debugSR1_Full("ERROR_SHOW","antes de cacheimageview: "+item,"");

      icon_iv = (CacheImageView) Utils_componets_View.getView_Key(5, context, ancho_items, alto_items, image_result, 29);
      icon_iv.setId(number_id_view_icon_calendar);
      relative_layaout.addView(icon_iv);

      Logger.debugSR1_Full("ERROR_SHOW","despues de cacheimageview: "+item,"");

      //Pintamos el texto añadir a tu calendar
      number_id_text_bottom = Utils.getNumberId();
      Logger.debugSR1_Full("ERROR_SHOW","antes de textview: "+item,"");
      final TextView text = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(9, context, Funciones_Utilidades.Obtener_String_Key(context, text_result), ancho_items, alto_items, null,
          Color.WHITE, 0, 0, 0, 0, Gravity.CENTER,
          "ACTIVITY_LIST_DETAIL_ITEM_TEXT_JOIN_FONT",Gravity.CENTER, 1, true);

      text.setId(number_id_text_bottom);
      Logger.debugSR1_Full("ERROR_SHOW","despues de textview: "+item,"");

      // The cast assumes getView_Key_Margen_Font_Limit with type 9 returns a view holding
      // RelativeLayout params. The right margin is margen_right from the caller.
      RelativeLayout.LayoutParams relative_padding = (RelativeLayout.LayoutParams) text.getLayoutParams();
      relative_padding.setMargins(0, 0, margen_right, 0);
      text.setLayoutParams(relative_padding);
      relative_layaout.addView(text);

      Logger.debugSR1_Full("ERROR_SHOW","despues de param textview: "+item,"");

      text.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          // Toggles the membership: an existing key is deleted, otherwise it is added. Both calls
          // receive the entry's JSON, its network interface, the two view ids, the size and
          // "TYPE_DETAIL".
          if(FuncionesShow.checkItemAddFavoriteNew(item, context)) {

            FuncionesShow.DeleteItemFavoriteNew(item, clase_item_calendar.getJson(), context, clase_item_calendar.getNet(), number_id_view_icon_calendar, number_id_text_bottom,ancho_items,alto_items,"TYPE_DETAIL");
          }else{
            FuncionesShow.AddItemFavoriteNew(item, clase_item_calendar.getJson(), context, clase_item_calendar.getNet(), number_id_view_icon_calendar, number_id_text_bottom,ancho_items,alto_items,"TYPE_DETAIL");

          }
        }
      });

      text.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
          // Returning false leaves the touch unconsumed, so the click listener above still fires.
          return false;
        }
      });

    }catch(Exception e){
      // On failure the error is logged. The layout is returned empty or partly filled rather than
      // null.
      Logger.debugSR1_Full("ERROR_SHOW","ERROR AL CREAR EL BOTON item: "+e.toString(),"");
    }
    return relative_layaout;
  }



}
