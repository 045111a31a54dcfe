/*
 * Holds an image URL and its caption in two final fields.
 */
package smart.resortuno.lobby;

public class Picture {

    public final String mUrl;
    public final String mCaption;

    public Picture(String url, String caption) {
        mUrl = url;
        mCaption = caption;
    }
}
