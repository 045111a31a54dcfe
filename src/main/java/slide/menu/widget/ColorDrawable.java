package slide.menu.widget;

/**
 * Drawable that fills its bounds with one colour (used as list selectors and backgrounds).
 */
public class ColorDrawable extends android.graphics.drawable.ColorDrawable {

    public ColorDrawable() {
        super();
    }

    public ColorDrawable(int color) {
        super(color);
    }
}
