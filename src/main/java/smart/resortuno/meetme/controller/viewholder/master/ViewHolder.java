package smart.resortuno.meetme.controller.viewholder.master;

import android.view.ViewGroup;

/**
 * Builds the views of one adapter row once (inflate) and fills them for each item shown in that
 * row (bind).
 */
public abstract class ViewHolder<T> {

    public abstract void inflate(ViewGroup parent);

    public abstract void bind(T item);
}
