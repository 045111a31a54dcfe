/*
 * Intercepts Back while the soft keyboard is up, restores the side-menu drawer's touch mode when
 * that template is active, and dispatches the key to the field itself.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.templates.TemplateType;

public class ExtendedEditText extends EditText {
    public ExtendedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedEditText(Context context) {
        super(context);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Returning false leaves the event unconsumed, so the input method still receives Back;
        // other keys take the default path.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if(TemplateType.esMenuLateral()){
                Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
            }
            this.dispatchKeyEvent(event);
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
