package smart.resortuno.funnel;

/**
 * A question asked when booking a turn: its code, its text and whether an answer is required.
 */
public class QuestionClassTurn {

    private String code;
    private String text;
    private boolean required;

    public QuestionClassTurn(String code, String text, boolean required) {
        this.code = code;
        this.text = text;
        this.required = required;
    }

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public boolean isRequired() {
        return required;
    }
}
