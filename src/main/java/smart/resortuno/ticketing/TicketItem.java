/*
 * Holds one ticket's data, set once by the constructor, with no setters. ticketId and price are
 * doubles. The validity bounds, QR text, legal condition id and category id are strings kept
 * exactly as given. No parsing or checking happens here.
 */
package smart.resortuno.ticketing;

/**
 * A ticket of the user: id, type, validity, price, QR code, legal condition id and category id.
 */
public class TicketItem {

    /**
     * Being a double, the id prints in floating form when turned into text; for example, 42
     * becomes "42.0".
     */
    private double ticketId;
    private String ticketType;
    /**
     * Kept as given, with no date format checked or parsed here.
     */
    private String validFrom;
    private String validTo;
    private double price;
    private String qrCode;
    private String legalConditionTicket;
    private String categoryId;

    public TicketItem(double ticketId, String ticketType, String validFrom, String validTo, double price, String qrCode, String legalConditionTicket, String categoryId) {
        this.ticketId = ticketId;
        this.ticketType = ticketType;
        this.validFrom = validFrom;
        this.validTo = validTo;
        this.price = price;
        this.qrCode = qrCode;
        this.legalConditionTicket = legalConditionTicket;
        this.categoryId = categoryId;
    }

    public String getLegalConditionTicket() {
        return legalConditionTicket;
    }

    public double getPrice() {
        return price;
    }

    public String getQrCode() {
        return qrCode;
    }

    public double getTicketId() {
        return ticketId;
    }

    public String getTicketType() {
        return ticketType;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidTo() {
        return validTo;
    }
}
