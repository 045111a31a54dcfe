package smart.resortuno.meetme.interactors;

/**
 * Told which item of an adapter row was clicked.
 */
public interface OnItemClickedListener<T> {

    void onItemClicked(T item);
}
