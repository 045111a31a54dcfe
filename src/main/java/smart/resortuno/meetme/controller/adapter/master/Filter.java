package smart.resortuno.meetme.controller.adapter.master;

/**
 * Decides which items of an Adapter are shown.
 */
public interface Filter<T> {

    boolean isValid(T item);
}
