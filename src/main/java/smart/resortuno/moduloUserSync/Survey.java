/*
 * Holds one establishment survey with its questions as unparsed text, together with an Android
 * Context; only the id is readable from outside, through getid.
 */
package smart.resortuno.moduloUserSync;

import android.content.Context;

/**
 * A survey of the establishment (establishments/get "surveys"); questions is its questions JSON text.
 */
public class Survey {

    /**
     * Stored as text; turning it into question objects is not done by this class.
     */
    private String questions;
    /**
     * The Context stays referenced for as long as this Survey object lives.
     */
    private Context context;
    private int id;
    private int establishment;
    private int createdBy;
    private String ts;
    private String createdOn;

    public Survey(String questions, Context context, int id, int establishment, int createdBy, String ts, String createdOn) {
        this.questions = questions;
        this.context = context;
        this.id = id;
        this.establishment = establishment;
        this.createdBy = createdBy;
        this.ts = ts;
        this.createdOn = createdOn;
    }

    public int getid() {
        return id;
    }
}
