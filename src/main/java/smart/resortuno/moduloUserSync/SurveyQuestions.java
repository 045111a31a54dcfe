/*
 * Holds one survey question with its possible responses as raw JsonNode items and the user's
 * answer as a node; there are no getters, so all state is whatever the constructor received.
 */
package smart.resortuno.moduloUserSync;

import android.content.Context;
import com.fasterxml.jackson.databind.JsonNode;
import java.util.ArrayList;

/**
 * A question of a survey with its possible responses.
 */
public class SurveyQuestions {

    private String question;
    /**
     * The caller's list reference is stored, not a copy, so later changes to that list show
     * through here.
     */
    private ArrayList<JsonNode> responses;
    private Context context;
    private int id;
    private int type;
    private int survey;
    private JsonNode answer;

    public SurveyQuestions(String question, ArrayList<JsonNode> responses, Context context, int id, int type, int survey, JsonNode answer) {
        this.question = question;
        this.responses = responses;
        this.context = context;
        this.id = id;
        this.type = type;
        this.survey = survey;
        this.answer = answer;
    }
}
