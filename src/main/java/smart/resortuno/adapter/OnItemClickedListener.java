package smart.resortuno.adapter;

/**
 * Told which item of a list was tapped.
 */
public interface OnItemClickedListener<T> {
    void onItemClicked(T item);
}
