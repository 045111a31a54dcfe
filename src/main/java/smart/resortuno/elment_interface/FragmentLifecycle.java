package smart.resortuno.elment_interface;

/**
 * A page fragment told by its pager when its page is shown (with the page position) and when it
 * is left.
 */
public interface FragmentLifecycle {

    void onResumeFragment(int position);

    void onPauseFragment();
}
