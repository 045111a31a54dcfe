/*
 * Holds one user request as plain values, plus its staff and guest comments kept as raw JsonNode
 * trees. The comment trees are turned into RequestStaffComment lists only when getStaffComments or
 * getGuestComments is called, both through the same FuncionesShedule.getStaffCommentsArray helper,
 * so guest comments come out as RequestStaffComment objects too. cmsModule is the only field with
 * a setter; all other values stay as the constructor set them.
 */
package smart.resortuno.moduloUserSync;

import com.fasterxml.jackson.databind.JsonNode;
import java.util.ArrayList;
import smart.resortuno.lib.FuncionesShedule;

/**
 * A request/lead of the user (users/get "requests"), as read by FuncionesShedule.getRequests.
 */
public class RequestLead {

    private int cliId;
    private int cmsModule;
    private String creationDatetime;
    private int establishment;
    private int id;
    private String name;
    private int service;
    private int status;
    private int stay;
    private String ts;
    private int user;
    private String customData;
    private String info_json;
    private String customData_comment;
    private int customData_productType;
    private int customData_productId;
    private int zendeskId;
    /**
     * Kept as the node passed in rather than as a list, so conversion happens on read.
     */
    private JsonNode staffComments;
    private JsonNode guestComments;

    /**
     * Nineteen positional arguments, many of them ints; customData_comment, customData_productType
     * and customData_productId are passed in separately and are not derived from the customData
     * string here, so the two can disagree if the caller fills them differently.
     */
    public RequestLead(int cliId, int cmsModule, String creationDatetime, int establishment, int id, String name, int service, int status, int stay, String ts, int user, String customData, String info_json, String customData_comment, int customData_productType, int customData_productId, int zendeskId, JsonNode staffComments, JsonNode guestComments) {
        this.cliId = cliId;
        this.cmsModule = cmsModule;
        this.creationDatetime = creationDatetime;
        this.establishment = establishment;
        this.id = id;
        this.name = name;
        this.service = service;
        this.status = status;
        this.stay = stay;
        this.ts = ts;
        this.user = user;
        this.customData = customData;
        this.info_json = info_json;
        this.customData_comment = customData_comment;
        this.customData_productType = customData_productType;
        this.customData_productId = customData_productId;
        this.zendeskId = zendeskId;
        this.staffComments = staffComments;
        this.guestComments = guestComments;
    }

    public int getCmsModule() {
        return cmsModule;
    }

    public String getCreationDatetime() {
        return creationDatetime;
    }

    public String getCustomData_comment() {
        return customData_comment;
    }

    public int getCustomData_productId() {
        return customData_productId;
    }

    public int getCustomData_productType() {
        return customData_productType;
    }

    public int getId() {
        return id;
    }

    public String getInfo_json() {
        return info_json;
    }

    public String getName() {
        return name;
    }

    public int getService() {
        return service;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The only mutator, so getCmsModule can return a value other than the one given to the
     * constructor.
     */
    public void setCmsModule(int cmsModule) {
        this.cmsModule = cmsModule;
    }

    /** The staff comments of customData.staffComments, or null when there are none. */
    public ArrayList<RequestStaffComment> getStaffComments() {
        // The stored node is converted again on every call; the result is not cached in this
        // object.
        return FuncionesShedule.getStaffCommentsArray(staffComments);
    }

    /** The guest comments of customData.guestComments, or null when there are none. */
    public ArrayList<RequestStaffComment> getGuestComments() {
        // Uses the staff-comment converter for the guest node as well, so both getters return the
        // same element type.
        return FuncionesShedule.getStaffCommentsArray(guestComments);
    }
}
