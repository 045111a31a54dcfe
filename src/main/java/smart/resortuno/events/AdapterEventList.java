/*
 * Turns a list of ItemEventList objects into list-view rows, each showing a translated name, a
 * day/month date range, a lock icon for events that are not public and a background image keyed by
 * the event's first photograph id. The constructor derives the image sizes once from the screen
 * size. getView reuses recycled rows through a ViewHolderItem stored in each row's tag, so every
 * call must reset every view it touches.
 */
package smart.resortuno.events;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import smart.resortuno.R;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

//Adaptador de la lista de eventos

public class AdapterEventList extends ArrayAdapter<ItemEventList> {

    private Context mContext;
    private int screenWidth, screenHeigth,backgroundImageHeigth;
    private int lockImageSize;
    private ArrayList<ItemEventList> eventList;
    /**
     * Dates arrive as yyyy-MM-dd text and are shown as day/month only, so the row never shows the
     * year.
     */
    private DateFormat dbDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE);
    private DateFormat listViewDateFormat = new SimpleDateFormat("dd/MM", Locale.FRANCE);
    /**
     * One Calendar is reused by every row as a scratch value between parsing and formatting; no
     * row's state stays in it after getView returns.
     */
    private Calendar calendar = Calendar.getInstance();

    public AdapterEventList(Context context, ArrayList<ItemEventList> listEvent) {
        super(context, 0, listEvent);
        this.mContext = context;
        eventList = listEvent;
        this.screenHeigth = Utils.getHeightDevice(mContext);
        this.screenWidth = Utils.getWidthDevice(mContext);
        // The background height is 24% of screen height and the lock icon is a square 10% of
        // screen width; a screen 1920 high and 1080 wide gives 460 (460.8 truncated) and 108
        // pixels.
        this.backgroundImageHeigth = (int) (screenHeigth * 0.24);
        this.lockImageSize = (int) (screenWidth * 0.1);
    }

    /**
     * Caches a row's child views so findViewById runs only when the row is first inflated, not
     * each time it is scrolled back into view.
     */
    static class ViewHolderItem {

        CacheImageView imgViewEvent, imgViewBlack, imgViewLock;
        TextView tvEventName,tvEventDate;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolderItem viewHolder;

        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder is attached as the tag; otherwise the holder from that earlier inflation is read
        // back.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.item_event_info, parent, false);

            viewHolder = new AdapterEventList.ViewHolderItem();
            viewHolder.imgViewEvent = (CacheImageView) view.findViewById(R.id.imgViewEvent);
            viewHolder.imgViewBlack = (CacheImageView) view.findViewById(R.id.imgViewBlack);
            viewHolder.imgViewLock = (CacheImageView) view.findViewById(R.id.imgViewLock);
            viewHolder.tvEventDate = (TextView) view.findViewById(R.id.tvEventDate);
            viewHolder.tvEventName = (TextView) view.findViewById(R.id.tvEventName);

            view.setTag(viewHolder);
        } else viewHolder = (ViewHolderItem) convertView.getTag();

        Funciones_Utilidades.Pon_Atributos_texto_Full(eventList.get(position).getTranslatableName(), mContext, "MY_EVENTSV2_EVENT_NAME_FONT", viewHolder.tvEventName,
                        4,17,0,0,0,0);

        // Stays empty when the start date is missing or fails to parse, so a recycled row gets an
        // empty string instead of another event's dates.
        String fechaMostrar = "";

        if(eventList.get(position).getStartDate() != null && eventList.get(position).getStartDate().length() > 0){

            try{
                calendar.setTime(dbDateFormat.parse(eventList.get(position).getStartDate()));
                fechaMostrar = listViewDateFormat.format(calendar.getTime());

                // The end date is added only after the start date has parsed. A start date alone
                // gives "dd/MM" and both dates give "dd/MM - dd/MM". If the end date fails to
                // parse, the start part already built is kept.
                if(eventList.get(position).getEndDate() != null && eventList.get(position).getEndDate().length() > 0){
                    calendar.setTime(dbDateFormat.parse(eventList.get(position).getEndDate()));
                    fechaMostrar += " - "+ listViewDateFormat.format(calendar.getTime());
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        Funciones_Utilidades.Pon_Atributos_texto_Full(fechaMostrar, mContext, "MY_EVENTSV2_EVENT_DATE_FONT", viewHolder.tvEventDate,
                4,17,0,0,0,0);

        //SI NO ES UN EVENTO PÚBLICO SE MUESTRA EL ICONO DE BLOQUEO
        if(!eventList.get(position).isPublic()){

            Funciones_Utilidades.Obtener_Image_Template(mContext, viewHolder.imgViewLock, 8,"MY_EVENTS_PRIVATE_ICON",Utils.getTamanioImageDownload(3, mContext),lockImageSize,lockImageSize,0,0);
            viewHolder.imgViewLock.setLayoutParams(new LinearLayout.LayoutParams(lockImageSize,lockImageSize));
            viewHolder.imgViewLock.setVisibility(View.VISIBLE);
        }
        else{
            // Hiding the icon here matters because a recycled row may have shown it for a private
            // event.
            viewHolder.imgViewLock.setVisibility(View.GONE);
        }

        //Imagen de fondo
        Logger.debugSR1_Full("ACME_HOTELS","eventList.get(position).getId(): "+eventList.get(position).getId(),"");

        // Stays -1 when the event has no photographs list, the list is empty or its first entry is
        // not an Integer; the value is then passed on as the text "-1".
        int eventId = -1;
        try{
            eventId = (Integer) eventList.get(position).getPhotographs().get(0);
        }
        catch (Exception e){
        }

        viewHolder.imgViewEvent.setImageById_Mode(mContext,
                Integer.toString(eventId),
                Utils.getTamanioImageDownload(1, parent.getContext()),
                screenWidth,backgroundImageHeigth,
                0,
                true,
                3,
                2,
                0,
                0,
                0,false);

        // The event image and imgViewBlack get the same full width and derived height, so both
        // cover the same area of the row.
        viewHolder.imgViewEvent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                backgroundImageHeigth));

        viewHolder.imgViewBlack.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                backgroundImageHeigth));

        return view;
    }

}
