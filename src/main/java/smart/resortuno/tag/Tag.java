package smart.resortuno.tag;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * One tag of a TagView: its text and how it is drawn. The fields are read when the tag is added
 * to the view.
 */
public class Tag {

    public String text;
    public Typeface typeface;
    public int tagTextColor = Color.WHITE;
    public float tagTextSize = 14f;
    public int layoutColor = Color.GRAY;
    public int layoutColorPress = Color.DKGRAY;
    public int layoutBorderColor = Color.TRANSPARENT;
    public float layoutBorderSize = 0f;
    public float radius = 0f;

    public Tag(String text) {
        this.text = text;
    }
}
