/*
 * Holds one step of the check-in form as parsed data. It keeps the step's field groups and request
 * fields, its ids and labels, the policy urls, whether payment is required, and nested booking,
 * check-in, payment and signature objects. Everything is passed to the constructor and kept as
 * given. The lists are stored by reference, so code that edits a request field obtained through
 * getArray_requestFields changes this form too. Most values have getters, but checkIn, checkOut,
 * room and roomAssigned are stored without one.
 */
package smart.resortuno.checkin.Class;

import java.util.ArrayList;

/**
 * A step of the check-in form (checkin form "data").
 */
public class classform {

    private ArrayList<fieldGroups> array_fieldGroups;
    private ArrayList<requestFields> array_requestFields;
    private String formId;
    /**
     * Step number of this form; classFields records the same kind of value per screen field as
     * formStepId.
     */
    private int stepId;
    private String type;
    private String guestLabel;
    private String roomLabel;
    private String stepLabel;
    private String termsAndConditionsUrl;
    /**
     * Read through isPaymentRequired; the payment settings themselves are kept separately in
     * class_paymentConfig.
     */
    private boolean paymentRequired;
    private String privacyPolicyUrl;
    private Class_bookingData class_bookingData;
    private Class_checkInData class_checkInData;
    private String checkIn;
    private String checkOut;
    private String room;
    private boolean roomAssigned;
    private Class_paymentConfig class_paymentConfig;
    private Class_guestSignature class_guestSignature;

    /**
     * Takes nineteen values in field order; many adjacent parameters are Strings (labels, urls,
     * dates), so a swap between them is not caught at compile time.
     */
    public classform(ArrayList<fieldGroups> array_fieldGroups, ArrayList<requestFields> array_requestFields, String formId, int stepId, String type, String guestLabel, String roomLabel, String stepLabel, String termsAndConditionsUrl, boolean paymentRequired, String privacyPolicyUrl, Class_bookingData class_bookingData, Class_checkInData class_checkInData, String checkIn, String checkOut, String room, boolean roomAssigned, Class_paymentConfig class_paymentConfig, Class_guestSignature class_guestSignature) {
        this.array_fieldGroups = array_fieldGroups;
        this.array_requestFields = array_requestFields;
        this.formId = formId;
        this.stepId = stepId;
        this.type = type;
        this.guestLabel = guestLabel;
        this.roomLabel = roomLabel;
        this.stepLabel = stepLabel;
        this.termsAndConditionsUrl = termsAndConditionsUrl;
        this.paymentRequired = paymentRequired;
        this.privacyPolicyUrl = privacyPolicyUrl;
        this.class_bookingData = class_bookingData;
        this.class_checkInData = class_checkInData;
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        this.room = room;
        this.roomAssigned = roomAssigned;
        this.class_paymentConfig = class_paymentConfig;
        this.class_guestSignature = class_guestSignature;
    }

    public ArrayList<fieldGroups> getArray_fieldGroups() {
        return array_fieldGroups;
    }

    /**
     * Returns the stored list itself, not a copy, so additions, removals or setFieldValue calls on
     * its elements change this form's data.
     */
    public ArrayList<requestFields> getArray_requestFields() {
        return array_requestFields;
    }

    public Class_bookingData getClass_bookingData() {
        return class_bookingData;
    }

    public Class_checkInData getClass_checkInData() {
        return class_checkInData;
    }

    public Class_guestSignature getClass_guestSignature() {
        return class_guestSignature;
    }

    public Class_paymentConfig getClass_paymentConfig() {
        return class_paymentConfig;
    }

    public String getFormId() {
        return formId;
    }

    public String getGuestLabel() {
        return guestLabel;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String getRoomLabel() {
        return roomLabel;
    }

    public int getStepId() {
        return stepId;
    }

    public String getStepLabel() {
        return stepLabel;
    }

    public String getTermsAndConditionsUrl() {
        return termsAndConditionsUrl;
    }

    public String getType() {
        return type;
    }

    public boolean isPaymentRequired() {
        return paymentRequired;
    }
}
