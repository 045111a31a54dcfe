package smart.resortuno.moduloUserSync;

/**
 * One possible answer of an event survey question.
 */
public class EventSurveyResponse {

    private int id;
    private String text;
    private boolean rightAnswer;

    public EventSurveyResponse(int id, String text, boolean rightAnswer) {
        this.id = id;
        this.text = text;
        this.rightAnswer = rightAnswer;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isRightAnswer() {
        return rightAnswer;
    }
}
