package smart.resortuno.moduloUserSync;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.IOException;
import java.util.ArrayList;

/**
 * An alert of the user (users/get "alerts"); json_alert_original is the alert node as received.
 */
public class Alert {

    private String json_alert_original;
    private String id;
    private int type;
    private int alertTemplate;
    private int establishment;
    private int itemType;
    private int itemId;
    private String trigger;
    private JsonNode recipients;
    private boolean read;
    private String name;
    private String description;
    private String title;
    private ArrayList<Integer> images;
    private String ts;
    private String checkInOutInfoTriggerTime;
    private String geoInfo;
    private int cmsModule;
    private int serviceId;
    private int serviceType;
    private String alertVideoUrl;
    private String website;
    private int afterVisitingInfoService;
    private int itemIdAssociated;
    private int itemTypeAssociated;
    private String alertType;
    private ArrayList<Integer> beaconsToTrigger;
    private boolean hideOnManager;
    private int status;
    private int notificationId;
    private String promoCode;
    private String qrCode;
    private long ts_m;

    public Alert(String json_alert_original, String id, int type, int alertTemplate, int establishment, int itemType, int itemId, String trigger, JsonNode recipients, boolean read, String name, String description, String title, ArrayList<Integer> images, String ts, String checkInOutInfoTriggerTime, String geoInfo, int cmsModule, int serviceId, int serviceType, String alertVideoUrl, String website, int afterVisitingInfoService, int itemIdAssociated, int itemTypeAssociated, String alertType, ArrayList<Integer> beaconsToTrigger, boolean hideOnManager, int status, int notificationId) {
        this.json_alert_original = json_alert_original;
        this.id = id;
        this.type = type;
        this.alertTemplate = alertTemplate;
        this.establishment = establishment;
        this.itemType = itemType;
        this.itemId = itemId;
        this.trigger = trigger;
        this.recipients = recipients;
        this.read = read;
        this.name = name;
        this.description = description;
        this.title = title;
        this.images = images;
        this.ts = ts;
        this.checkInOutInfoTriggerTime = checkInOutInfoTriggerTime;
        this.geoInfo = geoInfo;
        this.cmsModule = cmsModule;
        this.serviceId = serviceId;
        this.serviceType = serviceType;
        this.alertVideoUrl = alertVideoUrl;
        this.website = website;
        this.afterVisitingInfoService = afterVisitingInfoService;
        this.itemIdAssociated = itemIdAssociated;
        this.itemTypeAssociated = itemTypeAssociated;
        this.alertType = alertType;
        this.beaconsToTrigger = beaconsToTrigger;
        this.hideOnManager = hideOnManager;
        this.status = status;
        this.notificationId = notificationId;
    }

    public int getAfterVisitingInfoService() {
        return afterVisitingInfoService;
    }

    public String getAlertVideoUrl() {
        return alertVideoUrl;
    }

    public String getCheckInOutInfoTriggerTime() {
        return checkInOutInfoTriggerTime;
    }

    public int getCmsModule() {
        return cmsModule;
    }

    public String getDescription() {
        return description;
    }

    public int getEstablishment() {
        return establishment;
    }

    public String getGeoInfo() {
        return geoInfo;
    }

    public String getId() {
        return id;
    }

    public int getItemId() {
        return itemId;
    }

    public int getItemIdAssociated() {
        return itemIdAssociated;
    }

    public int getItemType() {
        return itemType;
    }

    public int getItemTypeAssociated() {
        return itemTypeAssociated;
    }

    public String getName() {
        return name;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getTitle() {
        return title;
    }

    public String getTrigger() {
        return trigger;
    }

    public int getType() {
        return type;
    }

    public String getWebsite() {
        return website;
    }

    public ArrayList<Integer> getimages() {
        return images;
    }

    public String getjson_alert_original() {
        return json_alert_original;
    }

    public String getts2() {
        return ts;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setts_m(long ts_m) {
        this.ts_m = ts_m;
    }

    /** The image ids as strings, in order; an empty list when there are none. */
    public ArrayList<String> getimagesString() {
        ArrayList<String> res = new ArrayList<>();
        if (this.images != null) {
            for (int i = 0; i < this.images.size(); i++) {
                res.add(String.valueOf(this.images.get(i)));
            }
        }
        return res;
    }

    /** The alert node as received, parsed again; null when it cannot be read. */
    public JsonNode getNodo() {
        try {
            return new ObjectMapper().readTree(json_alert_original);
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The time set with setts_m (activation) when there is one, else ts in milliseconds. */
    public long getts_m3() {
        if (this.ts_m != 0) {
            return this.ts_m;
        }
        if (this.ts == null) {
            return 0;
        }
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(this.ts).getTime();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
