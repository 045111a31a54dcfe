package smart.resortuno.new_frontpage;

/**
 * Receives the front page built from the server's answer.
 */
public interface Interface_Class_Info {
    void onResponseClassFrontPage(Class_New_FrontPage class_New_FrontPage);
}
