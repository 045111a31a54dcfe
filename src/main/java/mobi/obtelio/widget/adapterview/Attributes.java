package mobi.obtelio.widget.adapterview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Base of the XML attributes of the adapter views in this package: subclasses read their own
 * attributes from attrs in their constructor. Keeps the context the view was built with.
 */
public abstract class Attributes {

    private final Context context;

    public Attributes(Context context, AttributeSet attrs) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
