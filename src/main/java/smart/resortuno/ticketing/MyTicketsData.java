/*
 * Holds the fields getTicketUserData reads from a ticket document's "data" object, with the raw
 * tickets, categories and legal-conditions nodes kept as Jackson trees. The constructor copies
 * every argument and then derives num_tickets by flattening tickets through
 * FuncionesTicketing.getTicketsNodoActual(JsonNode). The remaining members are plain getters and
 * setters over these fields.
 */
package smart.resortuno.ticketing;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Summary of one stored ticket document. num_tickets is derived from tickets, not passed in.
 */
public class MyTicketsData {
    /**
     * 0 when the document has no locator or its value is not an integer, since intValue gives 0
     * then.
     */
    int locator;
    String completeName;
    String email;
    double price;
    /**
     * Only setNum_tickets() computes this value; there is no setter that takes a count.
     */
    int num_tickets;
    /**
     * Read with intValue, so a missing or non-numeric currency leaves 0.
     */
    int currency;
    /**
     * Category key mapped to an array of ticket objects, or null when the document had no
     * "tickets".
     */
    JsonNode tickets;
    JsonNode categories;
    /**
     * Keyed by category id, with each value holding that category's legal-conditions text.
     */
    JsonNode categoriesLegalConditions;

    public MyTicketsData(int localizador,String completeName,String email,double price,int currency,JsonNode tickets,JsonNode categories,JsonNode categoriesLegalConditions){
        this.completeName=completeName;
        this.email=email;
        this.price=price;
        this.currency=currency;
        this.tickets=tickets;
        this.categories=categories;
        this.locator=localizador;
        this.categoriesLegalConditions=categoriesLegalConditions;
        // Must run after tickets is assigned. The count is taken once: setTickets later does not
        // recount.
        setNum_tickets();
    }

    public String getCompleteName() {
        return completeName;
    }

    public void setCompleteName(String completeName) {
        this.completeName = completeName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public JsonNode getTickets() {
        return tickets;
    }

    public void setTickets(JsonNode tickets) {
        this.tickets = tickets;
    }

    public JsonNode getCategories() {
        return categories;
    }

    public void setCategories(JsonNode categories) {
        this.categories = categories;
    }

    public int getLocator() {
        return locator;
    }

    public void setLocator(int locator) {
        this.locator = locator;
    }

    /**
     * Returns the count fixed at construction; the checks here never change it.
     */
    public int getNum_tickets() {
        try {
            int i=  num_tickets;
            if(i>0) {
                num_tickets = i;
            }
        } catch (Exception e) {
            num_tickets=0;
            e.printStackTrace();
        }
        return num_tickets;
    }

    /**
     * Counts every element of every array under tickets, e.g. {"1":[a,b],"2":[c]} gives 3. A null
     * tickets gives 0.
     */
    public void setNum_tickets() {
        try {
            // The flattening helper returns an empty list, not null, for a null node, so a missing
            // tickets node yields 0 here without reaching the catch.
            int i=  FuncionesTicketing.getTicketsNodoActual(tickets).size();
            if(i>0) {
                num_tickets = i;
            }else{
                num_tickets=i;
            }
        } catch (Exception e) {
            // Resets the count to 0 if flattening throws, so it never keeps a stale value.
            num_tickets=0;
            e.printStackTrace();
        }
    }

    public JsonNode getCategoriesLegalConditions() {
        return categoriesLegalConditions;
    }

    public void setCategoriesLegalConditions(JsonNode categoriesLegalConditions) {
        this.categoriesLegalConditions = categoriesLegalConditions;
    }
}
