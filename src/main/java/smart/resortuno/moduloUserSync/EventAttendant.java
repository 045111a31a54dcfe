/*
 * Holds one attendant record of a congress: the person's ids, stay, room, contact fields, image
 * ids and social network links kept as raw JSON. Two fields are converted only on demand, and both
 * conversions rerun on every call. The text timestamp ts becomes epoch milliseconds in getts_m.
 * The social network JSON becomes model objects through FuncionesMeetme in getSocialNetworks.
 */
package smart.resortuno.moduloUserSync;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import smart.resortuno.lib.Logger;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.meetme.model.UserSocialNetwork;

public class EventAttendant {
    private int id, congress, userId, userStay;
    private String ts, name, roomNumber;
    private int uid;
    private String email, lastname;
    /**
     * The list passed to the constructor or to setimages is kept by reference, so later changes
     * the caller makes to it show up through getimages.
     */
    private ArrayList<Integer> images;
    private JsonNode socialNetworks;
    private long ts_m;

    public EventAttendant(int id, int congress, int userId, int userStay, String ts, String name, String roomNumber, int uid, String email, String lastname, ArrayList<Integer> images, JsonNode socialNetworks){
        this.id = id;
        this.congress = congress;
        this.userId = userId;
        this.userStay = userStay;
        this.ts = ts;
        this.name = name;
        this.roomNumber = roomNumber;
        this.uid = uid;
        this.email = email;
        this.lastname = lastname;
        this.images = images;
        this.socialNetworks = socialNetworks;
    }

    public String getts() {
        return ts;
    }

    public void setts(String ts) {
        this.ts = ts;
    }

    /**
     * Parses ts with the pattern yyyy-MM-dd HH:mm:ss in the device's default time zone and returns
     * epoch milliseconds. A null ts gives 0, and so does text that does not match, such as a value
     * holding only a time like 10:30:00. Callers therefore cannot tell a missing timestamp from
     * the epoch itself.
     */
    public long getts_m(){
        Date fecha;
        long milliseconds;

        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads calling this method.
        DateFormat dfm= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if(ts != null){
            try {
                fecha = dfm.parse(ts);
            } catch (ParseException e) {
                fecha = null;
                e.printStackTrace();
            }
            milliseconds = (fecha != null) ? fecha.getTime() : 0;
        }else{
            milliseconds = 0;
        }

        return milliseconds;
    }

    public void setts_m(long milliseconds){
        this.ts_m = milliseconds;
    }

    public ArrayList<Integer> getimages() {
        return images;
    }

    public void setimages(ArrayList<Integer> images) {
        this.images = images;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCongress() {
        return congress;
    }

    public void setCongress(int congress) {
        this.congress = congress;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserStay() {
        return userStay;
    }

    public void setUserStay(int userStay) {
        this.userStay = userStay;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    /**
     * Logs the raw JSON first, then delegates the conversion on every call, so the stored node is
     * reread each time and a node replaced through setSocialNetworks is picked up at once.
     */
    public ArrayList<UserSocialNetwork> getSocialNetworks() {
        Logger.debugSR1_Full("SOCIAL", "socialNetworks: " + socialNetworks, "");
        return FuncionesMeetme.getUserSocialNetworks(socialNetworks);
    }

    public void setSocialNetworks(JsonNode socialNetworks) {
        this.socialNetworks = socialNetworks;
    }
}
