/*
 * Works out campaign discounts for catalog items from the shared user-sync JSON in
 * FuncionesUserSync.node_user_sync, and builds Android views that show them. getTextDiscount and
 * getIdCampaign first try the campaign tied to an explicit voucher id. Otherwise they scan
 * data.campaigns for one whose item type and id match a candidate, whose redeem dates cover today,
 * and whose vouchers pass GetVoucherNoRedeemed. DiscountCampaign formats the label and
 * getPriceWidthDescuent the reduced price; the card and badge builders wrap these in layouts.
 * setInfoCampaign merges fetched campaigns into the shared node through saveCampaign, and the
 * scans only see campaigns present after that merge.
 */
package smart.resortuno.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesRoomServices;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.views.Utils_componets_View;
import smart.resortuno.webservices.WebServices;

public class UtilsCampaignVoucher {

    /**
     * Returns the discount label for the first campaign that fits the candidate ids, or "" when
     * none fits. When priceView is given, it also writes the discounted price into that view. The
     * voucher path and the catalog scan fill the same four locals: voucherValue, valueType,
     * currency and minimumPurchase. Those locals then feed both DiscountCampaign and
     * getPriceWidthDescuent, so the label and the price always come from one campaign.
     */
    public static String  getTextDiscount(Context context,ArrayList<Class_ItemType_Id> ids,int id_modulo,boolean useAbbreviated,int voucherID,  TextView priceView,double priceBu){

        // A minimumPurchase of "0" means any positive price passes the minimum check in
        // getPriceWidthDescuent when a campaign sets no other value. A currency of -1 is looked up
        // as is when nothing overrides it.
        int currency = -1;
        String minimumPurchase = "0";
        String voucherValue = "";
        String valueType ="";
        // Only a real voucher id takes this path; both -1 and 0 mean no voucher and go straight to
        // the catalog scan.
        if (voucherID != -1 && voucherID != 0){
            Voucher voucher = FuncionesUserSync.getVoucherById(MenuManager.user_sync_data,context,String.valueOf(voucherID));
            Campaign campaign = null;
            if (voucher !=null){
                campaign =FuncionesUserSync.getCampaignsById(context,MenuManager.user_sync_data,String.valueOf(voucher.getcampaign()));
            }
            if (campaign != null){
                // The voucher's campaign is used only if one of the candidate ids has the
                // campaign's exact item type and item id; the first match ends the loop.
                for (int i =0;i<ids.size();i++){
                    if (ids.get(i).getItemType() == campaign.getitemType() && ids.get(i).getItemId() == campaign.getitemId()){
                        voucherValue = String.valueOf(campaign.getvoucherValue());
                        valueType =String.valueOf(campaign.getvalueType());
                        currency = campaign.getCurrency();
                        minimumPurchase =String.valueOf(campaign.getminimumPurchase());
                        break;
                    }
                }
            }
        }
        JsonNode json_info = null;
        // The catalog scan runs only when the voucher path set neither value, so a matching
        // voucher always takes priority over automatic campaigns.
        if (!Utils.checkStr(voucherValue) && !Utils.checkStr(valueType)){
            Logger.debugSR1_Full("MOD-259","2 ifff: ","");
            try {
                // If data has no campaigns field, get returns null and fields() throws. The outer
                // catch logs it and the method goes on with empty values, which gives an empty
                // label.
                Iterator<Map.Entry<String, JsonNode>> fields = FuncionesUserSync.node_user_sync.path("data").get("campaigns").fields();
                while (fields.hasNext()) {
                    try {
                        Map.Entry<String, JsonNode> entry = fields.next();
                        // A campaign entry without itemType or itemId throws here. The inner catch
                        // logs it and skips only that entry.
                        Class_ItemType_Id itemType_id2 = new Class_ItemType_Id(entry.getValue().get("itemType").intValue(),entry.getValue().get("itemId").intValue());
                        for (int i = 0; i < ids.size(); i++) {

                            if (ids.get(i).getItemType() == itemType_id2.getItemType() && ids.get(i).getItemId() == itemType_id2.getItemId()) {
                                // Both UtilsDates checks on redeemFrom and redeemTo must pass. The
                                // map key is parsed as the campaign id, so a non-numeric key
                                // throws and that entry is skipped.
                                if (UtilsDates.check_date_inferior_o_igual_actual(entry.getValue().get("redeemFrom").textValue()) && UtilsDates.check_date_day_superior(entry.getValue().get("redeemTo").textValue())){
                                    if( GetVoucherNoRedeemed(Integer.valueOf(entry.getKey()))){
                                        // The first eligible campaign always wins at first. A
                                        // later one replaces it only if it has the same valueType
                                        // and a larger voucherValue, or a different valueType and
                                        // a voucherValue of exactly 1. Example in field order: A
                                        // (type 0, value 5), then B (type 0, value 8), then C
                                        // (type 1, value 20). B replaces A, and C is ignored.
                                        if (!Utils.checkStr(voucherValue)){
                                            voucherValue = String.valueOf(entry.getValue().get("voucherValue").intValue());
                                            json_info = entry.getValue();
                                            Logger.debugSR1_Full("MOD-259","json_info json_info 2 2: "+json_info,"");
                                            valueType = String.valueOf(json_info.get("valueType").intValue());
                                            currency = json_info.get("currency").intValue();
                                            minimumPurchase = String.valueOf(json_info.get("minimumPurchase").intValue());
                                        }else{
                                            if (valueType.equals(String.valueOf(entry.getValue().get("valueType").intValue()))){
                                                Logger.debugSR1_Full("MOD-259","json_info json_info: "+json_info,"");
                                                // The current best value is kept as a string and
                                                // parsed back for each comparison.
                                                if (entry.getValue().get("voucherValue").intValue() > Integer.valueOf(voucherValue)){
                                                    voucherValue = String.valueOf(entry.getValue().get("voucherValue").intValue());
                                                    json_info = entry.getValue();
                                                    valueType = String.valueOf(json_info.get("valueType").intValue());
                                                    currency = json_info.get("currency").intValue();
                                                    minimumPurchase = String.valueOf(json_info.get("minimumPurchase").intValue());
                                                }
                                            }else{
                                                if (entry.getValue().get("voucherValue").intValue() == 1){
                                                    voucherValue = String.valueOf(entry.getValue().get("voucherValue").intValue());
                                                    json_info = entry.getValue();
                                                    valueType = String.valueOf(json_info.get("valueType").intValue());
                                                    currency = json_info.get("currency").intValue();
                                                    minimumPurchase = String.valueOf(json_info.get("minimumPurchase").intValue());
                                                }

                                            }

                                        }


                                    }

                                }
                                // only the first matching item is considered
                                break;
                            }
                        }

                    } catch (Exception e) {
                        Logger.debugSR1_Full("MOD-259","error interno: "+e.toString(),"");
                    }
                }
            }catch (Exception e){
                Logger.debugSR1_Full("MOD-259","error general: "+e.toString(),"");
            }

        }
        // A valueType or voucherValue that cannot be parsed leaves discount as "" instead of
        // failing the call.
        String discount ="";
        try {
            if (Utils.checkStr(voucherValue)) {
                discount = DiscountCampaign(context,Integer.valueOf(valueType),Integer.valueOf(voucherValue),currency,useAbbreviated);
            }
        }catch (Exception e){

        }
        try {
            // The view is only updated for a non-zero price. Example: priceBu 50, valueType "1",
            // voucherValue "20", minimumPurchase "0" shows 40 plus the currency symbol. When no
            // campaign matched, valueType is "" and parsing it throws inside
            // getPriceWidthDescuent. The catch then leaves the view's text unchanged.
            if (priceView != null && Utils.checkPriceIsNotZero(String.valueOf(priceBu))){
                priceView.setText(getPriceWidthDescuent(context,priceBu,minimumPurchase,currency, valueType,voucherValue));
            }
        }catch (Exception e){

        }


        return discount;
    }

    /**
     * Returns the id of the campaign that getTextDiscount would choose for the same ids and
     * voucherID, or -1 when none qualifies. The selection rules are the same, but only the id is
     * kept.
     */
    public static int   getIdCampaign(Context context,ArrayList<Class_ItemType_Id> ids,int id_modulo,boolean useAbbreviated,int voucherID,  TextView priceView,double priceBu){

        int campaignId = -1;
        String voucherValue = "";
        String valueType ="";
        if (voucherID != -1 && voucherID != 0){
            Voucher voucher = FuncionesUserSync.getVoucherById(MenuManager.user_sync_data,context,String.valueOf(voucherID));
            Campaign campaign = null;
            if (voucher !=null){
                campaign =FuncionesUserSync.getCampaignsById(context,MenuManager.user_sync_data,String.valueOf(voucher.getcampaign()));
            }
            if (campaign != null){
                for (int i =0;i<ids.size();i++){
                    if (ids.get(i).getItemType() == campaign.getitemType() && ids.get(i).getItemId() == campaign.getitemId()){
                        // A matching voucher campaign is kept and the campaign list below is
                        // skipped.
                        campaignId = campaign.getid();
                        voucherValue = String.valueOf(campaign.getvoucherValue());
                        valueType =String.valueOf(campaign.getvalueType());
                        break;
                    }
                }
            }
        }
        JsonNode json_info = null;
        // The voucher path sets both strings together, so either both are filled or the scan runs.
        if (!Utils.checkStr(voucherValue) && !Utils.checkStr(valueType)){
            // Separate locals track the best candidate in the scan, so voucherValue and valueType
            // stay empty once the scan starts.
            String valueTyp1e = "";
            String voucherValue1 = "";
            try {
                Iterator<Map.Entry<String, JsonNode>> fields = FuncionesUserSync.node_user_sync.path("data").get("campaigns").fields();
                while (fields.hasNext()) {
                    try {
                        Map.Entry<String, JsonNode> entry = fields.next();
                        Class_ItemType_Id itemType_id2 = new Class_ItemType_Id(entry.getValue().get("itemType").intValue(),entry.getValue().get("itemId").intValue());
                        for (int i = 0; i < ids.size(); i++) {

                            if (ids.get(i).getItemType() == itemType_id2.getItemType() && ids.get(i).getItemId() == itemType_id2.getItemId()) {
                                if (UtilsDates.check_date_inferior_o_igual_actual(entry.getValue().get("redeemFrom").textValue()) && UtilsDates.check_date_day_superior(entry.getValue().get("redeemTo").textValue())){
                                    if( GetVoucherNoRedeemed(Integer.valueOf(entry.getKey()))){
                                        // The first eligible campaign sets campaignId. Later ones
                                        // replace it under the same rule as getTextDiscount: same
                                        // valueType with a larger value, or a different valueType
                                        // with value exactly 1.
                                        if (!Utils.checkStr(voucherValue1)){
                                            voucherValue1 = String.valueOf(entry.getValue().get("voucherValue").intValue());
                                            json_info = entry.getValue();
                                            Logger.debugSR1_Full("MOD-259","json_info json_info 2 2: "+json_info,"");
                                            valueTyp1e = String.valueOf(json_info.get("valueType").intValue());
                                            json_info.get("currency").intValue();
                                            String.valueOf(json_info.get("minimumPurchase").intValue());
                                            // If the entry lacks "id", the NPE is caught per
                                            // entry. campaignId then keeps whatever it held before
                                            // this entry.
                                            campaignId = json_info.get("id").intValue();
                                        }else{
                                            if (valueTyp1e.equals(String.valueOf(entry.getValue().get("valueType").intValue()))){
                                                Logger.debugSR1_Full("MOD-259","json_info json_info: "+json_info,"");
                                                if (entry.getValue().get("voucherValue").intValue() > Integer.valueOf(voucherValue1)){
                                                    voucherValue1 = String.valueOf(entry.getValue().get("voucherValue").intValue());
                                                    json_info = entry.getValue();
                                                    valueTyp1e = String.valueOf(json_info.get("valueType").intValue());
                                                    json_info.get("currency").intValue();
                                                    String.valueOf(json_info.get("minimumPurchase").intValue());
                                                    campaignId = json_info.get("id").intValue();
                                                }
                                            }else{
                                                if (entry.getValue().get("voucherValue").intValue() == 1){
                                                    voucherValue1 = String.valueOf(entry.getValue().get("voucherValue").intValue());
                                                    json_info = entry.getValue();
                                                    valueTyp1e = String.valueOf(json_info.get("valueType").intValue());
                                                    json_info.get("currency").intValue();
                                                    String.valueOf(json_info.get("minimumPurchase").intValue());
                                                    campaignId = json_info.get("id").intValue();
                                                }

                                            }

                                        }


                                    }

                                }
                                // only the first matching item is considered
                                break;
                            }
                        }

                    } catch (Exception e) {
                        Logger.debugSR1_Full("MOD-259","error interno: "+e.toString(),"");
                    }
                }
            }catch (Exception e){
                Logger.debugSR1_Full("MOD-259","error general: "+e.toString(),"");
            }

        }

        return campaignId;
    }

    // True when the campaign has no voucher or has one that is not redeemed (status 0)
    public static boolean GetVoucherNoRedeemed(int campaignID){
        boolean find =false;
        boolean noVoucherForCampaign = true;
        // Without a vouchers object under data, every campaign counts as not redeemed and the
        // method returns true.
        if (FuncionesUserSync.node_user_sync.path("data").has("vouchers")) {
            try {

                Iterator<Map.Entry<String, JsonNode>> fields = FuncionesUserSync.node_user_sync.path("data").get("vouchers").fields();
                while (fields.hasNext()) {
                    Map.Entry<String, JsonNode> entry = fields.next();
                    // The scan stops at the first status-0 voucher of the campaign; vouchers with
                    // any other status keep it searching. Example: campaign 7 with vouchers of
                    // status 1 and 0 gives true, while only status 1 gives false. If an entry
                    // lacks a field, the caught exception ends the scan, and the flags keep their
                    // state so far.
                    if (entry.getValue().get("campaign").intValue() == campaignID){
                        noVoucherForCampaign = false;
                        if (entry.getValue().get("status").intValue() == 0){
                            find = true;
                            break;
                        }
                    }

                }
            }catch (Exception e){

                Logger.debugSR1_Full("VOUCHER","error dentro del while: "+e.toString(), "");
            }

        }
        return noVoucherForCampaign || find;
    }
    /**
     * Returns the id of the first voucher whose campaign field equals campaignID and that has an
     * id, or -1. Matching vouchers without an id are passed over. A voucher entry without a
     * campaign field throws, and the catch ends the whole scan with the id found so far.
     */
    public static int GetVoucherID(int campaignID){
        int id = -1;

        if (FuncionesUserSync.node_user_sync.path("data").has("vouchers")) {
            try {

                Iterator<Map.Entry<String, JsonNode>> fields = FuncionesUserSync.node_user_sync.path("data").get("vouchers").fields();
                while (fields.hasNext()) {
                    Map.Entry<String, JsonNode> entry = fields.next();
                    if (entry.getValue().get("campaign").intValue() == campaignID){
                        if (entry.getValue().has("id")){
                            id = entry.getValue().get("id").intValue();
                            break;
                        }


                    }

                }
            }catch (Exception e){

                Logger.debugSR1_Full("VOUCHER","error dentro del while: "+e.toString(), "");
            }

        }

        return id;
    }

    // Returns the voucher code, or the id as text when no code is found
    public static String GetVoucherCodeByID(int voucherID){
        String voucherCode  =String.valueOf(voucherID);
        if (FuncionesUserSync.node_user_sync.path("data").has("vouchers")) {
            try {

                Iterator<Map.Entry<String, JsonNode>> fields = FuncionesUserSync.node_user_sync.path("data").get("vouchers").fields();
                while (fields.hasNext()) {
                    Map.Entry<String, JsonNode> entry = fields.next();
                    // An entry without an id field throws and ends the scan, and the fallback text
                    // is returned. A matching entry without voucherCode is passed over. textValue
                    // yields null if voucherCode is not a JSON string.
                    if (entry.getValue().get("id").intValue() == voucherID){
                        Logger.debugSR1_Full("MOD-259","entry.getValue().textValue(): "+entry.getValue().toString(),"");
                        if (entry.getValue().has("voucherCode")){
                            voucherCode = entry.getValue().get("voucherCode").textValue();
                            break;
                        }
                    }

                }

            }catch (Exception e){

                Logger.debugSR1_Full("VOUCHER","error dentro del while: "+e.toString(), "");
            }

        }
        return voucherCode;
    }

    public static void deleteCampaign(Context context){
    }

    /**
     * Starts the active-campaigns request only when MenuManager.getMe() and MenuManager.net are
     * both set. Any exception from building or starting the request is swallowed.
     */
    public static void GetInfoCampaign(Context context){

        try {
            if (MenuManager.getMe() !=null && MenuManager.net !=null){
                new WebServices(MenuManager.getMe(),MenuManager.net,1).getOpCampaignsActive();
            }


        }catch (Exception e){

        }
    }

    /**
     * Handles a campaigns response and stores each campaign in the shared user-sync node. Nothing
     * is stored when flag_has_more_items is not 0 or getSuccess rejects the text.
     */
    public static void  setInfoCampaign(Context context,String infoCampaigns,int id_op,int flag_has_more_items){
        // Strips a trailing literal "null" from the text, so an input like a JSON body followed by
        // null still parses. Text of four characters or fewer is left as is.
        if (infoCampaigns.length()>4){
            if (infoCampaigns.substring(infoCampaigns.length()-4,infoCampaigns.length()).equals("null")){
                infoCampaigns = infoCampaigns.substring(0,infoCampaigns.length()-4);
            }
        }
        if (flag_has_more_items == 0){
            if (UtilsLoginAndUpdate.getSuccess(infoCampaigns)){
                try {


                    ObjectMapper mapper = new ObjectMapper();
                    JsonNode actualObj = mapper.readTree(infoCampaigns);
                    // Each element of the data array is wrapped as data.campaigns.<id> and saved
                    // on its own. One bad element is skipped without stopping the others. A
                    // missing data field throws, and the outer catch ignores it.
                    if (actualObj.get("data").isArray()) {
                        for (final JsonNode objNode : actualObj.get("data")) {
                            try {
                                ObjectNode part_json = mapper.createObjectNode();
                                String ind = String.valueOf(objNode.get("id").intValue());
                                part_json.with("data").with("campaigns").put(ind, objNode);
                                UtilsCampaignVoucher.saveCampaign(context, part_json);

                            } catch (Exception e) {

                            }
                        }
                    }
                }catch (Exception e){

                }
            }
        }

    }

    public static void saveCampaign(Context context,JsonNode node){
        // Replaces the shared node with the merged result, so readers of node_user_sync see the
        // new campaign right after this call.
        FuncionesUserSync.node_user_sync = FuncionesUserSync.updateElement(FuncionesUserSync.node_user_sync,node,context,"campaigns",false);

    }

    /**
     * Formats a campaign value as a label. Type 0 puts the currency symbol after the amount, so 5
     * with symbol "$" gives "5$". Type 1 gives a percentage, so 20 gives "20%". Any other type
     * gives "". A failed or null currency lookup leaves the amount without a symbol.
     */
    public static String  DiscountCampaign(Context context,int valueType,int valueCampaign,int idCurrency,boolean useAbbreviated){
        String DiscountCampaign ="";
        if (valueType == 0){
            String currency_code ="";
            try {
                currency_code = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context,String.valueOf(idCurrency)).getsymbol();
                if (currency_code ==null)
                    currency_code ="";
            }catch (Exception e){

            }
            try {
                DiscountCampaign = valueCampaign+currency_code;
            }catch (Exception e){

            }

        }else if (valueType  == 1){
            try {
                DiscountCampaign = valueCampaign+"%";
            }catch (Exception e){

            }

        }
        // The DISCOUNT_ABBREVIATED text is appended when useAbbreviated is false, not when it is
        // true. An unknown type then yields just a space and that text.
        try {
            if (!useAbbreviated)
                DiscountCampaign = DiscountCampaign+" "+ Funciones_Utilidades.Obtener_String_Key(context,"DISCOUNT_ABBREVIATED");
        }catch (Exception e){

        }
        return DiscountCampaign;
    }

    /**
     * Builds a top-right discount badge sized from the screen, or returns null when there is no
     * discount text, so callers must handle null. Example: screen 1080x2000 gives heightCat 480,
     * topMargin 144, dWidth 194, dHeightIcon 75 and dMarginIcon 21. The alignment rules only take
     * effect inside a RelativeLayout parent.
     */
    public static View getCardDiscount(Context context,ArrayList<Class_ItemType_Id> ids, int idModule,int voucherID){
        double heightFraction = 0.24;
        int heightCat = (int) (Utils.getHeightDevice(context) * heightFraction);
        double topMarginFraction = 0.3;
        int topMargin = (int) (heightCat * topMarginFraction);
        double widthFraction = 0.18;
        int sWidth = Utils.getWidthDevice(context);
        int dWidth = (int)((double)sWidth *widthFraction);

        double heightFractionIcon = 0.07;
        int dHeightIcon = (int)((double) Utils.getWidthDevice(context) *heightFractionIcon);
        double marginIconFraction = 0.02;
        int dMarginIcon = (int)((double) Utils.getWidthDevice(context) *marginIconFraction);


        LinearLayout linearLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutParams =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,dHeightIcon);
        layoutParams.setMargins(0, topMargin, 0, 0);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setMinimumWidth(dWidth);


        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams1 =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,dHeightIcon);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        textView.setLayoutParams(layoutParams1);
        textView.setSingleLine();
        textView.setMinimumWidth(dWidth);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        linearLayout.addView(textView);
        // Passing a null priceView keeps getTextDiscount from touching any price. useAbbreviated
        // false adds the DISCOUNT_ABBREVIATED text to the label.
        String valorCampaign = getTextDiscount(context,ids,idModule,false, voucherID, null, -1);
        if (Utils.checkStr(valorCampaign)){
            textView.setText(valorCampaign);

        }else{
            return null;
        }
        try {
            // dMarginIcon/10 is integer division, so a margin of 21 gives 2 pixels of side
            // padding.
            Funciones_Utilidades.Pon_Atributos_texto(context,"CELL_DISCOUNT_STD_SECTIONV2_FONT",textView, 4,Gravity.CENTER_VERTICAL | Gravity.RIGHT,dMarginIcon/10,0,dMarginIcon/10,0);
        }catch (Exception e){

        }
        // The template image is set on the container, not the text, so it sits behind the label at
        // the badge's dWidth by dHeightIcon size.
        Funciones_Utilidades.Obtener_Image_Template(context,linearLayout, 2,"ITEM_CELL_DISCOUNT_IMAGE",Utils.getTamanioImageDownload(1,context),dWidth,dHeightIcon,0,0);
        return linearLayout;
    }

    /**
     * Adds a struck-out price and a discount badge to linearLayout for one product.
     * modulo_generico must be non-null, because its module id is read even when no candidate ids
     * are built.
     */
    public static void getViewDescuent(Context context,Modulo_Generico modulo_generico, int idModule,String discountFont,String priceStrikeOutFont,String price,LinearLayout linearLayout, final int Margen, final Products_Item products_item, String priceKeyFont, int voucherID, TextView priceView, double priceBu) {
        ArrayList<Class_ItemType_Id> ageNumbers  = new ArrayList<>();
        // Candidate ids are built only for a non-null product when booking enable is 2. The codes
        // 1, 2, 3, 6 and 5 pair with the module, its category, its item, the product's category
        // and the product. Otherwise the list stays empty, no campaign can match and the discount
        // is "".
        if(products_item !=null && modulo_generico.getBookingEnable() == 2){
            Class_ItemType_Id itemType_id = new Class_ItemType_Id(1, modulo_generico.getid_modulo());  // modulo
            ageNumbers.add(itemType_id);
            Class_ItemType_Id itemType_id2 = new Class_ItemType_Id(2,modulo_generico.getid_Categoria());
            ageNumbers.add(itemType_id2);
            Class_ItemType_Id itemType_id3 = new Class_ItemType_Id(3,modulo_generico.getid_Item());
            ageNumbers.add(itemType_id3);
            Class_ItemType_Id itemType_id6 = new Class_ItemType_Id(6,products_item.getid_category());
            ageNumbers.add(itemType_id6);
            Class_ItemType_Id itemType_id5 = new Class_ItemType_Id(5,products_item.getid());
            ageNumbers.add(itemType_id5);

        }
        String descuent =UtilsCampaignVoucher.getTextDiscount(context,ageNumbers,modulo_generico.getid_modulo(),true,voucherID,priceView,priceBu);

        // The original price is struck out only when a discount exists. It is added before the
        // badge, so it appears first in the row.
        if (Utils.checkStr(descuent)){
            try {
                View view = UtilsCampaignVoucher.getViewPriceStrike(context, price, Margen, priceKeyFont);
                linearLayout.addView(view);
            }catch (Exception e){
            }
        }

        // The badge is added whenever price is non-empty, even with an empty discount;
        // getViewDescuent then collapses it to zero height.
        if (Utils.checkStr(price)){
            try {
                View view = UtilsCampaignVoucher.getViewDescuent(context, descuent, discountFont, priceStrikeOutFont, Margen/2);
                linearLayout.addView(view);


            }catch (Exception e){
            }
        }
    }

    /**
     * Builds the discount badge text view with its background and font keys. Paddings use integer
     * arithmetic: on a 1080x2000 screen, (int)25.92/10 gives 2 horizontally and
     * (int)18.36*100/2000 gives 0 vertically.
     */
    public static View getViewDescuent(Context context, String descuent, String fontKey, String bgKeyImage, int margen){

        int paddingInternDicount  =(int)(Utils.getWidthDevice(context)*0.024)/10;
        int paddingInternDicount2= (int)(Utils.getWidthDevice(context)*0.017)*100/Utils.getHeightDevice(context);
        TextView iconStrikeOut = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,context
                ,descuent, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                "CATALOG_PRODUCT_DISCOUNT_BACKGROUND_IMAGE",
                5,
                paddingInternDicount, paddingInternDicount2, paddingInternDicount, paddingInternDicount2, Gravity.CENTER, "CATALOG_PRODUCT_DISCOUNT_FONT", Gravity.CENTER, 1,true);
        if (margen != -1 || margen != 0){
            // The cast relies on the view factory giving the view LinearLayout.LayoutParams. The
            // left margin is ten times margen, so Margen 4 halved by the caller to 2 gives 20.
            LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) iconStrikeOut.getLayoutParams();
            layoutparams.setMargins(margen*10,0,0,0);
            iconStrikeOut.setLayoutParams(layoutparams);
        }
        // An empty discount keeps the view in the layout but sets its height and weight to 0, so
        // it takes no space.
        if (!Utils.checkStr(descuent)){
            LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) iconStrikeOut.getLayoutParams();
            layoutparams.height = 0;
            layoutparams.weight= 0;
            iconStrikeOut.setLayoutParams(layoutparams);
        }

        return iconStrikeOut;
    }

    /**
     * Returns a struck-out price view. The price is reformatted with DecimalDos when it parses as
     * a number, otherwise the raw text is shown.
     */
    public static  View getViewPriceStrike(Context context, String price,final int Margen,String priceKeyFont){
        try {
            price = String.valueOf(FuncionesRoomServices.DecimalDos(Double.parseDouble(price)));
        }catch (Exception e){

        }
        TextView priceView = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,context
                ,price,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,null, -1,Margen, 0,0,0,Gravity.CENTER_VERTICAL,priceKeyFont,Gravity.CENTER_VERTICAL,1,true);
        Utilidades.Texto_Tachado(priceView);
        return priceView;
    }

    /**
     * Returns the price, reduced by the campaign when it applies, followed by the currency symbol.
     * A failed or null symbol lookup leaves just the number.
     */
    public static String getPriceWidthDescuent(Context context,double precio, String minimumPurchase, int currency, String typeDescuent, String ammountDescuent){
        String currency_code ="";
        try {
            currency_code = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context,String.valueOf(currency)).getsymbol();
            if (currency_code ==null)
                currency_code = "";
        }catch (Exception e){

        }
        String precioStr = FuncionesRoomServices.DecimalDos(precio)+currency_code;
        // typeDescuent is parsed outside the try, so an empty or non-numeric type throws to the
        // caller. Parse errors in minimumPurchase or ammountDescuent are caught and leave the
        // undiscounted string.
        int discountVal  = Integer.valueOf(typeDescuent);
        try {
            // The discount applies only when the price is strictly above minimumPurchase; a price
            // equal to the minimum stays full.
            if (precio > Double.valueOf(minimumPurchase)){
                double precio1 = 0;
                if (discountVal ==0){
                    // A fixed discount is subtracted and floored at 0, so price 30 with amount 50
                    // shows 0.
                    precio1 = precio-Double.valueOf(ammountDescuent);
                    if (precio1 <0){
                        precio1 = 0;
                    }
                }else if (discountVal ==1){
                    // A percentage scales the price, so 80 with 25 gives 80*0.75 = 60. Percentages
                    // over 100 are floored at 0.
                    precio1 = precio*((100- Double.valueOf(ammountDescuent))/100);
                    if (precio1 <0){
                        precio1 = 0;
                    }
                }
                precioStr = FuncionesRoomServices.DecimalDos(precio1)+currency_code;
            }
        }catch (Exception e){

        }
        return precioStr;
    }
}
