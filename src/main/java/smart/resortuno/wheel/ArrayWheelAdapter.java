/*
 * Shows an array as wheel rows: CharSequence items are shown as they are, other items through
 * toString(), and indexes outside the array give null.
 */
package smart.resortuno.wheel;

import android.content.Context;

/**
 * Wheel items are the given objects, shown through toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            // A null element in the array throws here.
            return item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
