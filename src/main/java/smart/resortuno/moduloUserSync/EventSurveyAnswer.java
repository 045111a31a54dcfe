/*
 * Pairs a question id with the user's response and a flag saying whether it was the right answer.
 */
package smart.resortuno.moduloUserSync;

public class EventSurveyAnswer {
    private int question;
    /**
     * Typed as Object so the constructor can take any kind of value, while setResponse accepts
     * only a String.
     */
    private Object response;
    private boolean rightAnswer;

    public boolean isRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(boolean rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public EventSurveyAnswer(int question, Object response, boolean rightAnswer){
        this.question = question;
        this.response = response;
        this.rightAnswer = rightAnswer;
    }


    public Object getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public int getQuestion() {
        return question;
    }

    public void setQuestion(int question) {
        this.question = question;
    }
}
