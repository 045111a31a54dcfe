package smart.resortuno.elment_interface;

/**
 * A page fragment told when its page of the gallery pager becomes the one shown.
 */
public interface IShowedFragment {

    void onShowedFragment();
}
