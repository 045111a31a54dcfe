package smart.resortuno.elment_interface;

/**
 * Told by a PagerSlidingTabStrip which page became selected.
 */
public interface PageListenerChange {

    void onSelectedPage(int id_page);
}
