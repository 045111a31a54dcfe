/*
 * Turns a voucher list into one programmatically built card per campaign for a card stack. The
 * constructor does all the grouping once: it keeps only status-0 vouchers, picks the first voucher
 * of each campaign as its representative, counts the rest into a tally, looks up each campaign
 * under the representative's voucher id, and loads the currency list and the base margin.
 * createView then reads only that prepared state: it builds a nested LinearLayout tree whose
 * section heights are fractions of screen height, fills it with campaign and voucher data, applies
 * template images and fonts by key, and wires the redeem area to open the voucher's detail.
 * Nothing is modified after construction, so a new adapter is needed to reflect changed vouchers.
 */
package smart.resortuno.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mutualmobile.cardstack.CardStackAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.AllowedCurrencies;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.newfragments.FragmentResortCredit;
import smart.resortuno.newfragments.FragmentResortCreditDetail;
import smart.resortuno.template.SR1.Views_Activities_Details;

/**
 * Card stack of unused vouchers with one card per campaign, showing how many vouchers of that
 * campaign are left.
 */
public class MyCardStackAdapter extends CardStackAdapter {

    /**
     * Used both to create every view in createView and for the data and template lookups.
     */
    private Context mContext;
    /**
     * Replaced at the end of the constructor by the reduced list, so after construction it no
     * longer holds the caller's list.
     */
    private ArrayList<Voucher> mArrayListVouchers;
    /**
     * Keyed by the representative voucher's id, not by campaign number; createView reads it with
     * voucher.getId().
     */
    private HashMap<Integer, Campaign> mArrayListCampaigns;
    /**
     * Count of status-0 vouchers per campaign id, e.g. campaigns 5, 5, 7 give {5=2, 7=1}.
     */
    private HashMap<Integer, Integer> mhashMapInsertedElements;
    /**
     * Loaded once in the constructor and read only when a campaign's value type is 0, to find a
     * currency symbol.
     */
    private ArrayList<AllowedCurrencies> mArr_currencies;

    /**
     * Pixel value set in the constructor; createView uses it as is, doubled or halved for the
     * various margins.
     */
    private int lateralMargin;
    /**
     * Passed to getLineSeparation when the separator row is built.
     */
    private int height_line_separation = 1;

    /**
     * The voucher list must not be null, because the constructor iterates it directly with a
     * for-each loop.
     */
    public MyCardStackAdapter(Context mContext, ArrayList<Voucher> mArrayListVouchers) {
        super(mContext);
        this.mContext = mContext;
        this.mArrayListVouchers = mArrayListVouchers;
        this.mArrayListCampaigns = new HashMap<>();
        this.mhashMapInsertedElements = new HashMap<>();
        // Collects the representatives in the order their campaigns first appear; it becomes
        // mArrayListVouchers once the loop ends.
        ArrayList<Voucher> mArrayListNewVouchers = new ArrayList<>();
        for (Voucher voucher : this.mArrayListVouchers) {
            // Only vouchers with status 0 become cards; the rest are not counted.
            if (voucher.getstatus() == 0) {
                // The first voucher seen for a campaign represents it; later ones only raise the
                // count.
                if (!mhashMapInsertedElements.containsKey(voucher.getcampaign())) {
                    // Starts the tally at 1 for this representative; e.g. vouchers of campaigns 5,
                    // 7, 5 give 5=1, 7=1, then 5=2.
                    mhashMapInsertedElements.put(voucher.getcampaign(), 1);
                    // Only the first status-0 voucher of a campaign is kept, so its id, item,
                    // currency and expiration date stand for the whole campaign.
                    mArrayListNewVouchers.add(voucher);
                    // Campaigns are keyed by the representative voucher's id, which createView
                    // uses to look them up.
                    this.mArrayListCampaigns.put(voucher.getId(), FuncionesUserSync.getCampaignsById(this.mContext, MenuManager.user_sync_data,
                            String.valueOf(voucher.getcampaign())));
                } else {
                    // The unboxing of get() cannot see a null here, because the else branch only
                    // runs once the key has been put.
                    mhashMapInsertedElements.put(voucher.getcampaign(), mhashMapInsertedElements.get(voucher.getcampaign()) + 1);
                }
            }
        }
        // After this, mArrayListVouchers holds one voucher per campaign, in the order first met,
        // so positions match getCount.
        this.mArrayListVouchers = mArrayListNewVouchers;
        // 3% of screen width, e.g. 1080 px gives 32 px; reused as the base unit for margins.
        this.lateralMargin = (int) (Utils.getWidthDevice(this.mContext) * 0.03);
        // Read once here so every createView call reuses the same list instead of reloading it.
        this.mArr_currencies = Funciones_Utilidades.Obtener_Datos_AllowedCurrencies(this.mContext);
    }

    /**
     * The card stack asks for this count and then calls createView with positions from 0 up to one
     * less.
     */
    @Override
    public int getCount() {
        // One card per distinct campaign, matching the size of the reduced voucher list when
        // voucher ids are distinct.
        return mArrayListCampaigns.size();
    }

    /*
     * Builds the card for the voucher at the given position
     * @param position  index of the voucher to show
     * @param container parent view in which the card will be placed
     *
     */
    @Override
    public View createView(int position, ViewGroup container) {
        // position indexes the reduced list built in the constructor, not the list passed in.
        Voucher voucher = mArrayListVouchers.get(position);
        // Uses the same voucher id key the constructor used when it stored the campaign.
        Campaign campaign = mArrayListCampaigns.get(voucher.getId());
        int itemType = voucher.getitemType();
        int itemId = voucher.getitemId();
        int cmsModule = voucher.getCmsModule();
        int serv_id = voucher.getServiceId();
        // The voucher's item type, item id, CMS module and service id together select which object
        // the voucher applies to; the result is only used to get a display name.
        Object object = FragmentResortCreditDetail.getObjectFromVoucher(mContext, itemType, itemId, cmsModule, serv_id);
        String name_element = "";
        // If the item name cannot be resolved, the card still shows with an empty name.
        try {
            name_element = FragmentResortCreditDetail.getNameFromObject(mContext, object, itemType, itemId, cmsModule);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Root of the returned tree; it is sized to 80% of screen height, e.g. 1920 px gives 1536
        // px.
        CardView card_voucher = new CardView(mContext);
        // The card is 80% of screen height; the sections below use 11% + 2% + 35% + 32% of it,
        // adding up to the same 80%.
        FrameLayout.LayoutParams param_card_voucher = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(mContext) * 0.8));
        card_voucher.setLayoutParams(param_card_voucher);
        // Transparent background and zero elevation leave the card itself invisible, so only the
        // template background drawn on layout_voucher shows.
        card_voucher.setCardBackgroundColor(Color.TRANSPARENT);
        card_voucher.setCardElevation(0);
        // Receives the voucher background image further down, and holds the inner layout that
        // carries the side margins.
        LinearLayout layout_voucher = new LinearLayout(mContext);
        layout_voucher.setOrientation(LinearLayout.VERTICAL);
        layout_voucher.setBackgroundColor(Color.TRANSPARENT);
        layout_voucher.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(mContext) * 0.8)));
        card_voucher.addView(layout_voucher);
        LinearLayout layout_voucher_real = new LinearLayout(mContext);
        layout_voucher_real.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params_layout_voucher_real = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(mContext) * 0.8));
        // Insets all card content by lateralMargin on both sides, e.g. 32 px at a width of 1080
        // px.
        params_layout_voucher_real.setMargins(lateralMargin, 0, lateralMargin, 0);
        layout_voucher_real.setLayoutParams(params_layout_voucher_real);
        layout_voucher.addView(layout_voucher_real);

        // Header row at 11% of screen height, e.g. 211 px at 1920 px.
        LinearLayout layout_header = new LinearLayout(mContext);
        layout_header.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(mContext) * 0.11)));
        layout_header.setGravity(Gravity.CENTER_VERTICAL);
        layout_header.setOrientation(LinearLayout.HORIZONTAL);
        layout_voucher_real.addView(layout_header);
        LinearLayout layout_content_header = new LinearLayout(mContext);
        // Header halves each get weight 1: campaign title on the left, discount label on the
        // right.
        layout_content_header.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        // Keeps the title against the start edge, while the promotion half below uses the end
        // edge.
        layout_content_header.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        layout_header.addView(layout_content_header);
        // Left empty here; its text and font are applied near the end of createView.
        TextView title_campaign = new TextView(mContext);
        layout_content_header.addView(title_campaign);
        LinearLayout layout_content_promotion = new LinearLayout(mContext);
        layout_content_promotion.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        layout_content_promotion.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        layout_header.addView(layout_content_promotion);
        // Filled with the same discount string as porc_promocion_real, but with the header font
        // key.
        TextView porc_promocion = new TextView(mContext);
        layout_content_promotion.addView(porc_promocion);

        // Stays empty when the campaign value type is neither 0 nor 1.
        String strporc_promocion = "";
        int value_type = campaign.getvalueType();
        // Type 0 is a fixed amount with the currency symbol, e.g. "-10" plus the symbol; type 1 is
        // a percentage, e.g. "15%"; any other type shows nothing.
        if (value_type == 0) {
            String strsymbolCurrency = Funciones_Utilidades.getSymbolCurrency(mArr_currencies, voucher.getcurrency());
            // A currency with no known symbol shows the bare amount.
            if (strsymbolCurrency == null) {
                strsymbolCurrency = "";
            }
            // Builds the fixed-amount label, e.g. a voucher value of 10 with symbol "€" gives
            // "-10€".
            strporc_promocion = "-" + campaign.getvoucherValue() + strsymbolCurrency;
        } else if (value_type == 1) {
            // Builds the percentage label, e.g. a voucher value of 15 gives "15%".
            strporc_promocion = campaign.getvoucherValue() + "%";
        }
        LinearLayout layout_linea = new LinearLayout(mContext);
        // Separator row at 2% of screen height, e.g. 38 px at 1920 px.
        FrameLayout.LayoutParams params_layout_linea = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(mContext) * 0.02));
        layout_linea.setGravity(Gravity.CENTER);
        layout_linea.setLayoutParams(params_layout_linea);
        layout_linea.setOrientation(LinearLayout.HORIZONTAL);
        layout_voucher_real.addView(layout_linea);
        layout_linea.addView(Views_Activities_Details.getLineSeparation(mContext, height_line_separation));

        // Item row at 35% of screen height, split into two weight-1 columns: text on the left,
        // campaign image on the right.
        LinearLayout layout_general_item = new LinearLayout(mContext);
        layout_general_item.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(mContext) * 0.35)));
        layout_general_item.setOrientation(LinearLayout.HORIZONTAL);
        layout_voucher_real.addView(layout_general_item);
        // Left column stacking three rows of height 0 and weight 1, so discount label, item name
        // and validity each take a third.
        LinearLayout layout_descuento_nombre_room = new LinearLayout(mContext);
        LinearLayout.LayoutParams params_layout_descuento_nombre_room = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        // Top margin of one lateralMargin pushes the text column down; the image column gets twice
        // that.
        params_layout_descuento_nombre_room.setMargins(0, lateralMargin, 0, 0);
        layout_descuento_nombre_room.setLayoutParams(params_layout_descuento_nombre_room);
        layout_descuento_nombre_room.setOrientation(LinearLayout.VERTICAL);
        layout_general_item.addView(layout_descuento_nombre_room);
        LinearLayout layout_descuento_promocion = new LinearLayout(mContext);
        LinearLayout.LayoutParams params_layout_descuento_promocion = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        layout_descuento_promocion.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        layout_descuento_promocion.setLayoutParams(params_layout_descuento_promocion);
        layout_descuento_nombre_room.addView(layout_descuento_promocion);
        // Wraps its content so the discount background image set later covers just the label and
        // its margins.
        LinearLayout layout_id_descuento = new LinearLayout(mContext);
        LinearLayout.LayoutParams params_layout_id_descuento = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_id_descuento.setGravity(Gravity.CENTER);
        layout_id_descuento.setLayoutParams(params_layout_id_descuento);
        layout_descuento_promocion.addView(layout_id_descuento);

        // Margins on both sides give the label padding inside the background image.
        TextView porc_promocion_real = new TextView(mContext);
        LinearLayout.LayoutParams params_porc_promocion_real = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params_porc_promocion_real.setMargins(lateralMargin, 0, lateralMargin, 0);
        porc_promocion_real.setLayoutParams(params_porc_promocion_real);
        layout_id_descuento.addView(porc_promocion_real);
        LinearLayout layout_nombre_room = new LinearLayout(mContext);
        LinearLayout.LayoutParams params_layout_nombre_room = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        layout_nombre_room.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        layout_nombre_room.setLayoutParams(params_layout_nombre_room);
        layout_descuento_nombre_room.addView(layout_nombre_room);
        TextView name_room = new TextView(mContext);
        name_room.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout_nombre_room.addView(name_room);
        // Vertical so the "valid until" label sits directly above the date.
        LinearLayout layout_validez_date = new LinearLayout(mContext);
        LinearLayout.LayoutParams params_layout_validez_date = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        layout_validez_date.setOrientation(LinearLayout.VERTICAL);
        layout_validez_date.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        layout_validez_date.setLayoutParams(params_layout_validez_date);
        layout_descuento_nombre_room.addView(layout_validez_date);
        TextView texto_valido_hasta = new TextView(mContext);
        texto_valido_hasta.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout_validez_date.addView(texto_valido_hasta);
        TextView date_valida = new TextView(mContext);
        date_valida.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout_validez_date.addView(date_valida);
        // Stays empty unless the voucher has a non-empty expiration date.
        String valid_date = "";
        // A null or empty expiration date leaves the date text empty.
        if (voucher.getexpirationDate() != null && voucher.getexpirationDate().length() > 0) {
            // The expiration date string is formatted for display; its expected input format is
            // decided by UtilsDates.
            valid_date = UtilsDates.getStrDateDay_DayWeek_Short_and_mes(mContext, voucher.getexpirationDate());
        }

        LinearLayout layout_image = new LinearLayout(mContext);
        LinearLayout.LayoutParams params_layout_image = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        // Twice the base margin, e.g. 64 px when lateralMargin is 32 px.
        params_layout_image.setMargins(0, lateralMargin * 2, 0, 0);
        layout_image.setLayoutParams(params_layout_image);
        layout_image.setOrientation(LinearLayout.VERTICAL);
        layout_general_item.addView(layout_image);
        // Sized to fill its column; the image request below uses the same 35% height for width and
        // height.
        CacheImageView image_campaign = new CacheImageView(mContext);
        image_campaign.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        layout_image.addView(image_campaign);

        LinearLayout layout_general_details = new LinearLayout(mContext);
        // Details section at 32% of screen height, completing 11% + 2% + 35% + 32% = 80%.
        FrameLayout.LayoutParams params_layout_general_details = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(mContext) * 0.32));
        params_layout_general_details.setMargins(0, lateralMargin, 0, 0);
        layout_general_details.setLayoutParams(params_layout_general_details);
        layout_general_details.setOrientation(LinearLayout.VERTICAL);
        layout_voucher_real.addView(layout_general_details);
        TextView description_campaign = new TextView(mContext);
        LinearLayout.LayoutParams params_description_campaign = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params_description_campaign.setMargins(0, lateralMargin, 0, 0);
        description_campaign.setLayoutParams(params_description_campaign);
        layout_general_details.addView(description_campaign);
        TextView vouchers_left = new TextView(mContext);
        LinearLayout.LayoutParams params_vouchers_left = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Half the base margin, e.g. 16 px when lateralMargin is 32 px, so the count sits close
        // under the description.
        params_vouchers_left.setMargins(0, lateralMargin / 2, 0, 0);
        vouchers_left.setLayoutParams(params_vouchers_left);
        layout_general_details.addView(vouchers_left);
        // Fills the space left in the details section and puts the redeem text at its bottom
        // center.
        LinearLayout layout_button = new LinearLayout(mContext);
        LinearLayout.LayoutParams params_layout_button = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout_button.setGravity(Gravity.CENTER | Gravity.BOTTOM);
        // Doubled top margin separates the button from the voucher count.
        params_layout_button.setMargins(lateralMargin, lateralMargin * 2, lateralMargin, lateralMargin);
        layout_button.setLayoutParams(params_layout_button);
        layout_general_details.addView(layout_button);

        TextView texto_redeem = new TextView(mContext);
        texto_redeem.setGravity(Gravity.CENTER);
        // The redeem text is 10% of screen height, while its template background is requested at
        // 12%.
        LinearLayout.LayoutParams params_texto_redeem = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(mContext) * 0.1));
        params_texto_redeem.gravity = Gravity.CENTER;
        texto_redeem.setLayoutParams(params_texto_redeem);
        layout_button.addView(texto_redeem);


        // Captured as final for the click listener; it opens the detail of the campaign's
        // representative voucher.
        final int finalIdVoucher = voucher.getId();

        // The listener is set on the whole button layout, so a tap anywhere in it opens the
        // detail, not only a tap on the text.
        layout_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only the representative voucher's id, so the detail opened is for that
                // voucher, not for the campaign as a whole.
                FragmentResortCredit.Open_Detail_ResortCredit(finalIdVoucher);
            }
        });

        // Matches the 35% height of the item row so the image fills its column.
        int size_image_campaign = (int) (Utils.getHeightDevice(mContext) * 0.35);
        //FONDO DEL VOUCHER
        Funciones_Utilidades.Obtener_Image_Template(mContext, layout_voucher, 2, "RESORT_CREDITV2_VOUCHER_BACKGROUND_IMAGE",
                Utils.getTamanioImageDownload(3, mContext), -1, -1, 0, 0);

        //FONDO DE DESCUENTO
        Funciones_Utilidades.Obtener_Image_Template(mContext, layout_id_descuento, 2, "RESORT_CREDITV2_VOUCHER_DISCOUNT_LABEL_BACKGROUND_IMAGE",
                Utils.getTamanioImageDownload(3, mContext), -2, -2, 0, 0);
        //FONDO DEL BOTON REDEEM
        Funciones_Utilidades.Obtener_Image_Template(mContext, texto_redeem, 4, "RESORT_CREDITV2_VOUCHER_REDEEM_BUTTON_IMAGE",
                Utils.getTamanioImageDownload(3, mContext), -1, (int) (Utils.getHeightDevice(mContext) * 0.12), 0, 0);

        // Falls back to the default image when the campaign has no images.
        if (campaign.getimages() != null && campaign.getimages().size() > 0) {
            // Only the first campaign image is shown, requested at the square size computed above.
            image_campaign.setImageById(mContext, String.valueOf(campaign.getimages().get(0)), Utils.getTamanioImageDownload(3, mContext), size_image_campaign, size_image_campaign, 0, true, 3, 2, 1, 1, 1);
        } else {
            // The default image key is resolved to a numeric id and then passed as a string, the
            // same form as a campaign image id.
            int codImage = Funciones_Utilidades.GetIDForKey("DEFAULT_IMAGE");
            // Uses the same size and options as the campaign-image branch, so both cases lay out
            // alike.
            image_campaign.setImageById(mContext, String.valueOf(codImage), Utils.getTamanioImageDownload(3, mContext), size_image_campaign, size_image_campaign, 0, true, 3, 2, 1, 1, 1);
        }
        // Each call sets a text on its view and styles it from the named font key; the numeric
        // arguments are passed through as given.
        Funciones_Utilidades.Pon_Atributos_texto_Full(campaign.getName(), mContext, "RESORT_CREDITV2_VOUCHER_CAMPAIGN_NAME_FONT", title_campaign, 4, 19, 0, 0, 0, 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(strporc_promocion, mContext, "RESORT_CREDITV2_VOUCHER_HEADER_DISCOUNT_LABEL_FONT", porc_promocion, 4, 21, 0, 0, 0, 0);
        // Shows the discount label inside the background image set on layout_id_descuento.
        Funciones_Utilidades.Pon_Atributos_texto_Full(strporc_promocion, mContext, "RESORT_CREDITV2_VOUCHER_DISCOUNT_LABEL_FONT", porc_promocion_real, 4, 3, 0, 0, 0, 0);
        // May be empty when the name lookup above threw.
        Funciones_Utilidades.Pon_Atributos_texto_Full(name_element, mContext, "RESORT_CREDITV2_VOUCHER_ITEM_NAME_FONT", name_room, 4, 3, 0, 0, 0, 0);
        // The label text is looked up by string key, not hard-coded.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(mContext, "VALID_UNTIL"), mContext, "RESORT_CREDITV2_VOUCHER_VALID_LABEL_FONT", texto_valido_hasta, 4, 3, 0, 0, 0, 0);
        // Shows the formatted expiration date, or an empty string when the voucher has none.
        Funciones_Utilidades.Pon_Atributos_texto_Full(valid_date, mContext, "RESORT_CREDITV2_VOUCHER_DATE_VALID_TO_FONT", date_valida, 4, 3, 0, 0, 0, 0);
        // Shows the campaign description under the item row.
        Funciones_Utilidades.Pon_Atributos_texto_Full(campaign.getDescription(), mContext, "RESORT_CREDITV2_VOUCHER_DESCRIPTION_FONT", description_campaign, 4, 3, 0, 0, 0, 0);
        // The count comes from the per-campaign tally built in the constructor, not from the
        // voucher list.
        Funciones_Utilidades.Pon_Atributos_texto_Full(mhashMapInsertedElements.get(campaign.getid()) + " " + Funciones_Utilidades.Obtener_String_Key(mContext, "VOUCHERS_LEFT"), mContext, "RESORT_CREDITV2_VOUCHER_VOUCHERS_LEFT_FONT", vouchers_left, 4, 3, 0, 0, 0, 0);
        // The redeem label is also a string key; taps are handled by the listener on
        // layout_button.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(mContext, "REDEEM"), mContext, "RESORT_CREDITV2_VOUCHER_REDEEM_BUTTON_FONT", texto_redeem, 4, 17, 0, 0, 0, 0);

        // createView builds a new view tree on every call; the adapter keeps no reference to the
        // returned card.
        return card_voucher;
    }
}
