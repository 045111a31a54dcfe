/*
 * Jackson instantiates it through the no-argument constructor, and ignoreUnknown makes it skip
 * keys with no matching property instead of failing.
 */
package smart.resortuno.checkin.Class;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * The guest data printed on the check-in signature, read with Jackson from "guestSignature" (field names are its JSON keys).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Class_guestSignature {

    /**
     * Kept as a raw JsonNode tree, so the address is held in whatever structure the JSON gives it.
     */
    private JsonNode address;
    private String dateOfBirth;
    private String documentNumber;
    private String documentType;
    private String lastName;
    private String name;
    private String nationality;
    private String treatment;

    /**
     * Needed for Jackson to create instances.
     */
    public Class_guestSignature() {
    }

    public JsonNode getAddress() {
        return address;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public String getTreatment() {
        return treatment;
    }
}
